/*
 * Robolectric tests for the settings menu: which rows a lower-level user sees, which screen each
 * row starts, how home and back return to MainA, editing the user's own data, logging out and
 * resetting the controller. ADMIN_ROWS lists the rows hidden from the farmer login. reset() clicks
 * the reset row, confirms the dialog and returns the message of the dialog that follows.
 */
package com.ixlatix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.Sp;
import com.ixlatix.common.Splash;
import com.ixlatix.farmingnote.FarmingNotedongA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingATest extends FarmTest {

	/**
	 * Rows that must be gone for the farmer login, while the second loop lists the rows that stay
	 * visible.
	 */
	static final int[] ADMIN_ROWS = {R.id.ll1, R.id.ll2, R.id.ll7, R.id.ll8, R.id.ll10, R.id.ll12, R.id.ll13, R.id.ll14,
			R.id.ll22, R.id.ll23};

	@Test
	public void menuHidesAdminRowsFromLevelTwo() {
		// Same farm 3 as the admin, but with level 4.
		login("farmer01", "김농부", 3, 4);
		SettingA a = open(SettingA.class);
		for (int id : ADMIN_ROWS) {
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		}
		for (int id : new int[] {R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll11, R.id.ll15}) {
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		}
	}

	@Test
	public void eachRowOpensItsScreen() {
		Sp sp = login("admin01", "관리자", 3, 1);
		SettingA a = open(SettingA.class);
		// rows and screens pair by index, so row i must start screens[i].
		int[] rows = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll6, R.id.ll8, R.id.ll10, R.id.ll12, R.id.ll13,
				R.id.ll14, R.id.ll15, R.id.ll22, R.id.ll23};
		Class<?>[] screens = {SettingCameraA.class, DeviceNetworkA.class, NoticeSetA.class, UserInfoA.class,
				ButtonNameA.class, SensorSettingA.class, FarmManagerListA.class, SensorNotice.class, SensorCheck.class,
				SensorCorrection.class, SettingProperValueA.class, PushTest.class, SensorUseSettingA.class};
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
		}
		// With agentType 2 the same ll6 row starts the timer variant of the button names screen.
		sp.put("agentType", 2);
		a.findViewById(R.id.ll6).performClick();
		assertEquals(ButtonNameTimerA.class.getName(), next(a).getComponent().getClassName());
		// testOnclick with a null view still starts the farming note house screen.
		a.testOnclick(null);
		assertEquals(FarmingNotedongA.class.getName(), next(a).getComponent().getClassName());

		// Both the home item and back lead to MainA, and back also finishes the menu.
		a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(MainA.class.getName(), next(a).getComponent().getClassName());
		a.onBackPressed();
		assertEquals(MainA.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** ll7 edits the logged-in user with his stored values: saving them unchanged keeps them. */
	@Test
	public void ll7OpensOwnUserModify() {
		login("admin01", "관리자", 3, 1);
		SettingA a = open(SettingA.class);
		a.findViewById(R.id.ll7).performClick();
		// The edit screen is started later, not within the click, so the test waits for the
		// intent.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent edit = next(a);
		// Opened with that intent, the popup shows the stored id, name and email.
		UserModifyPopA pop = open(UserModifyPopA.class, edit);
		assertEquals("admin01", text(pop, R.id.et1));
		assertEquals("관리자", text(pop, R.id.et5));
		assertEquals("admin@farm.test", text(pop, R.id.et6));
		// Saving unchanged must leave email and phone as stored.
		pop.findViewById(R.id.btn1).performClick();
		assertEquals("admin@farm.test", server.first("member", "id", "admin01").get("email"));
		assertEquals("010-1111-2222", server.first("member", "id", "admin01").get("phone"));
	}

	@Test
	public void logoutClosesAllAndStartsSplash() {
		login("admin01", "관리자", 3, 1);
		// A second open screen shows that logout finishes more than the menu itself.
		UserInfoA other = open(UserInfoA.class);
		SettingA a = open(SettingA.class);
		a.findViewById(R.id.ll5).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Splash.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing() && other.isFinishing());
		// The stored id and basicNO return to their defaults, and the server marks the member with
		// loginState "0".
		assertEquals("", new Sp(a).getValue("id", ""));
		assertEquals(0, new Sp(a).getValue("basicNO", 0));
		waitFor(() -> "0".equals(server.first("member", "id", "admin01").get("loginState")));
	}

	@Test
	public void controllerResetSucceedsWhileConnected() {
		login("admin01", "관리자", 3, 1);
		SettingA a = open(SettingA.class);
		// While connection is on, a reset adds one controllerReset row, and once connection is "0"
		// the next reset fails.
		assertEquals("Reset Success!!", reset(a));
		assertEquals(1, server.rows("controllerReset", "basicNO", "3").size());
		server.first("farm", "basicNO", "3").put("connection", "0");
		assertEquals("Reset Failed..", reset(a));
	}

	/**
	 * Returns the message of the latest dialog, the result shown after the confirmation.
	 */
	static String reset(SettingA a) {
		a.findViewById(R.id.ll11).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}
}
