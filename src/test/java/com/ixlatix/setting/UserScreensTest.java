/*
 * Robolectric tests that drive the user-administration and farm-manager screens through their
 * views and check three things: the intents they start, the toasts they show and the rows the test
 * server holds afterwards. Each test signs in a user, opens a screen, clicks or types, and reads
 * the outcome back from the activity shadow or the server tables. Screens fill lists and spinners
 * asynchronously, so the tests wait on those before asserting. modify, checkAndConfirm, fill and
 * select are shared setup steps.
 */
package com.ixlatix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.common.Sp;
import com.ixlatix.common.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends FarmTest {

	@Test
	public void userInfoListsTheFarmsUsersAndOpensOnATap() {
		login("admin01", "관리자", 3, 1);
		UserInfoA a = open(UserInfoA.class);
		ListView lv = a.findViewById(R.id.lv1);
		// The farm has two users: row 0 shows the expert label and row 1 is farmer01.
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("farmer01 김농부 일반사용자", text(row, R.id.list_tv1) + " " + text(row, R.id.list_tv2) + " " + text(row, R.id.list_tv3));
		assertEquals("전문가", text(lv.getAdapter().getView(0, null, lv), R.id.list_tv3));
		a.findViewById(R.id.btn1).performClick();
		// The add button leads to registration; the intent taken here is consumed, so the next
		// call sees only the tap below.
		assertEquals(UserRegistrationA.class.getName(), next(a).getComponent().getClassName());
		row.findViewById(R.id.list_ll1).performClick();
		Intent edit = next(a);
		assertEquals(UserModifyPopA.class.getName(), edit.getComponent().getClassName());
		// The extras mirror modify(): data1 id, data5 email, data7 level "4", data8 farm "3".
		assertEquals("farmer01 4 3 farmer@farm.test", edit.getStringExtra("data1") + " " + edit.getStringExtra("data7") + " "
				+ edit.getStringExtra("data8") + " " + edit.getStringExtra("data5"));
	}

	/** From level 2 the add button is hidden and drawing a row opens nothing; a tap does. */
	@Test
	public void userInfoOpensModifyOnlyOnATapFromLevelTwo() {
		login("farmer01", "김농부", 3, 4);
		UserInfoA a = open(UserInfoA.class);
		assertEquals(View.GONE, a.findViewById(R.id.btn1).getVisibility());
		ListView lv = a.findViewById(R.id.lv1);
		View row = lv.getAdapter().getView(1, null, lv);
		// Building the row view alone starts nothing; only the tap on list_ll1 below produces an
		// intent.
		assertNull(next(a));
		row.findViewById(R.id.list_ll1).performClick();
		assertEquals("farmer01", next(a).getStringExtra("data1"));
	}

	@Test
	public void registrationChecksAndStoresAUserWithEmail() {
		login("admin01", "관리자", 3, 1);
		UserRegistrationA a = open(UserRegistrationA.class);
		// The farm spinner's adapter arrives after a background load, so counting before this
		// would see null.
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		assertEquals(2, ((Spinner) a.findViewById(R.id.sp1)).getAdapter().getCount());
		select(a, R.id.sp2, 3);
		assertEquals(View.VISIBLE, a.findViewById(R.id.sp1).getVisibility());
		select(a, R.id.sp1, 1);
		// Each failing fill breaks one rule in turn: the id "new" fails the id rule, then the
		// password lacks a special character, then the confirmation differs.
		fill(a, "new", "pass1234!", "pass1234!", "이순신", "soon@farm.test");
		a.findViewById(R.id.btn1).performClick();
		assertEquals("아이디는 영문+숫자 포함 6~20자 이내로 입력해주세요.", ShadowToast.getTextOfLatestToast());
		fill(a, "farmer01", "pass12345", "pass12345", "이순신", "soon@farm.test");
		a.findViewById(R.id.btn1).performClick();
		assertEquals("암호는 영문+숫자+특수문자 포함 8~20자 이내로 입력해주세요.", ShadowToast.getTextOfLatestToast());
		fill(a, "farmer01", "pass1234!", "pass1234?", "이순신", "soon@farm.test");
		a.findViewById(R.id.btn1).performClick();
		assertEquals("비밀번호와 비밀번호확인이 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		fill(a, "farmer01", "pass1234!", "pass1234!", "이순신", "soon@farm.test");
		a.findViewById(R.id.btn1).performClick();
		// The duplicate check needs a server round trip, so the toast is awaited rather than read
		// at once.
		waitFor(() -> "중복된 아이디 입니다.".equals(ShadowToast.getTextOfLatestToast()));

		fill(a, "soon01", "pass1234!", "pass1234!", "이순신", "soon@farm.test");
		a.findViewById(R.id.btn1).performClick();
		// peek leaves the intent in place for next(a) on the following line.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(UserInfoA.class.getName(), next(a).getComponent().getClassName());
		Map<String, String> m = server.first("member", "id", "soon01");
		// Phone is joined from fill's fixed parts 010/1234/5678, and farm position 1 gives basicNO
		// 5; status starts at 1.
		assertEquals("pass1234! 이순신 soon@farm.test 010-1234-5678 4 5 1", m.get("pwd") + " " + m.get("name") + " "
				+ m.get("email") + " " + m.get("phone") + " " + m.get("levelNO") + " " + m.get("basicNO") + " " + m.get("status"));
	}

	/** A farm manager's farms are picked in FarmListPopA and assigned when he is registered. */
	@Test
	public void registeringAManagerAssignsThePickedFarms() {
		login("admin01", "관리자", 3, 1);
		// The controller is kept so the pop's reply can be delivered later as a new intent to this
		// same activity.
		ActivityController<UserRegistrationA> c = Robolectric.buildActivity(UserRegistrationA.class).setup();
		UserRegistrationA a = c.get();
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		select(a, R.id.sp2, 2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn3).getVisibility());
		a.findViewById(R.id.btn3).performClick();
		Intent pick = next(a);
		assertEquals("UserRegistrationA", pick.getStringExtra("location"));
		FarmListPopA pop = open(FarmListPopA.class, pick);
		Intent back = checkAndConfirm(pop, 1);
		assertEquals(UserRegistrationA.class.getName(), back.getComponent().getClassName());
		// Pausing, stopping, handing over the intent and resuming mimics returning to the existing
		// screen; tv1 then lists the picked farm with its number.
		c.pause().stop().newIntent(back).restart().resume();
		assertEquals("햇살농장(5)\n", text(a.getWindow().getDecorView(), R.id.tv1));

		// an id that is taken gets no farms
		fill(a, "farmer01", "pass1234!", "pass1234!", "박관리", "");
		a.findViewById(R.id.btn1).performClick();
		waitFor(() -> "중복된 아이디 입니다.".equals(ShadowToast.getTextOfLatestToast()));
		// The rejected registration left no farmManager rows behind.
		assertTrue(server.rows("farmManager", "managerId", "farmer01").isEmpty());
		fill(a, "manager01", "pass1234!", "pass1234!", "박관리", "");
		a.findViewById(R.id.btn1).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals("3", server.first("member", "id", "manager01").get("levelNO"));
		// The farm assignment lands after the member row, hence a separate wait.
		waitFor(() -> server.rows("farmManager", "basicNO", "5", "managerId", "manager01").size() == 1);
	}

	@Test
	public void userModifySavesChangesAndPassword() {
		login("admin01", "관리자", 3, 1);
		UserModifyPopA a = open(UserModifyPopA.class, modify("010-3333-4444"));
		assertEquals("farmer01", text(a.getWindow().getDecorView(), R.id.et1));
		// The phone "010-3333-4444" is split across fields, and et8 holds its middle part.
		assertEquals("3333", text(a.getWindow().getDecorView(), R.id.et8));
		assertEquals("farmer@farm.test", text(a.getWindow().getDecorView(), R.id.et6));
		((EditText) a.findViewById(R.id.et5)).setText("김농부2");
		a.findViewById(R.id.btn1).performClick();
		assertEquals(UserInfoA.class.getName(), next(a).getComponent().getClassName());
		Map<String, String> m = server.first("member", "id", "farmer01");
		// With the password fields left empty the stored password stays data2, "farmer1234!",
		// while the name changes.
		assertEquals("김농부2 010-3333-4444 4 3 1 farmer1234!", m.get("name") + " " + m.get("phone") + " " + m.get("levelNO")
				+ " " + m.get("basicNO") + " " + m.get("status") + " " + m.get("pwd"));

		((EditText) a.findViewById(R.id.et3)).setText("newpass12!");
		((EditText) a.findViewById(R.id.et4)).setText("newpass12!");
		a.findViewById(R.id.btn1).performClick();
		// Filling both password fields with the same text replaces the stored password on the next
		// save.
		assertEquals("newpass12!", server.first("member", "id", "farmer01").get("pwd"));
	}

	@Test
	public void adminDeletesAUser() {
		login("admin01", "관리자", 3, 1);
		UserModifyPopA a = open(UserModifyPopA.class, modify("null"));
		a.findViewById(R.id.btn3).performClick();
		// Confirming the dialog performs the delete, after which the screen finishes.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(server.first("member", "id", "farmer01"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aFarmerEditsAndWithdrawsHimself() {
		login("farmer01", "김농부", 3, 4);
		UserModifyPopA a = open(UserModifyPopA.class, modify("010-3333-4444"));
		a.findViewById(R.id.btn1).performClick();
		Map<String, String> m = server.first("member", "id", "farmer01");
		// A level-4 user saving himself keeps levelNO 4, basicNO 3 and status 1 from the extras.
		assertEquals("4 3 1", m.get("levelNO") + " " + m.get("basicNO") + " " + m.get("status"));
		assertEquals("탈퇴", ((TextView) a.findViewById(R.id.btn3)).getText().toString());
		a.findViewById(R.id.btn3).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertNull(server.first("member", "id", "farmer01"));
		// Withdrawal empties the saved id, which signs the user out, and sends him to Splash.
		assertEquals("", new Sp(a).getValue("id", ""));
		assertEquals(Splash.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** A withdrawal that the server never got keeps the farmer signed in. */
	@Test
	public void aWithdrawalOutOfTheServersReach() {
		login("farmer01", "김농부", 3, 4);
		// The server is cut before the screen opens, so every request from it fails.
		serverDown();
		UserModifyPopA a = open(UserModifyPopA.class, modify("010-3333-4444"));
		a.findViewById(R.id.btn3).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("처리에 실패했습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals("farmer01", new Sp(a).getValue("id", ""));
		// A failed withdrawal starts no activity and leaves the saved id untouched.
		assertNull(next(a));
	}

	@Test
	public void farmManagersAndTheirFarms() {
		login("admin01", "관리자", 3, 1);
		// The copy keeps farmer01's row unchanged while the new row becomes a level-3 manager.
		Map<String, String> mgr = new LinkedHashMap<>(server.first("member", "id", "farmer01"));
		mgr.put("id", "manager01");
		mgr.put("levelNO", "3");
		server.table("member").add(mgr);
		FarmManagerListA list = open(FarmManagerListA.class);
		ListView lv = list.findViewById(R.id.lv1);
		// Only the added level-3 member is listed.
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("농장관리자", text(row, R.id.list_tv3));
		row.findViewById(R.id.list_ll1).performClick();
		Intent open = next(list);
		assertEquals("manager01", open.getStringExtra("data1"));

		ActivityController<FarmManagerModifyA> c = Robolectric.buildActivity(FarmManagerModifyA.class, open).setup();
		FarmManagerModifyA m = c.get();
		ListView farms = m.findViewById(R.id.lv1);
		waitFor(() -> farms.getAdapter() != null);
		// A new manager starts with no farms.
		assertEquals(0, farms.getAdapter().getCount());
		m.findViewById(R.id.btn3).performClick();
		Intent pick = next(m);
		assertEquals("manager01", pick.getStringExtra("managerId"));
		// Picking position 0 in the pop assigns farm 3 and returns its intent to the kept
		// controller.
		c.pause().stop().newIntent(checkAndConfirm(open(FarmListPopA.class, pick), 0)).restart().resume();
		waitFor(() -> server.rows("farmManager", "basicNO", "3", "managerId", "manager01").size() == 1);
		waitFor(() -> farms.getAdapter().getCount() == 1);
		assertEquals("푸른농원 (3)", ((TextView) farms.getAdapter().getView(0, null, farms).findViewById(R.id.main_check_box)).getText().toString());
		// Checking row 0 and pressing btn1 removes that farm, emptying both the list and the
		// farmManager rows.
		farms.performItemClick(null, 0, 0);
		m.findViewById(R.id.btn1).performClick();
		waitFor(() -> farms.getAdapter().getCount() == 0);
		assertTrue(server.rows("farmManager", "managerId", "manager01").isEmpty());
	}

	/** Out of the farm server's reach the farm lists stay empty, their buttons open nothing and a permission can still be picked. */
	@Test
	public void farmListsOutOfTheServersReach() {
		login("admin01", "관리자", 3, 1);
		serverDown();
		UserRegistrationA r = open(UserRegistrationA.class);
		select(r, R.id.sp2, 3);
		// Without the server the permission spinner still works and reveals the farm spinner.
		assertEquals(View.VISIBLE, r.findViewById(R.id.sp1).getVisibility());
		UserModifyPopA u = open(UserModifyPopA.class, modify("null"));
		// On the modify screen the roles of sp1 and sp2 are swapped relative to registration.
		select(u, R.id.sp1, 3);
		assertEquals(View.VISIBLE, u.findViewById(R.id.sp2).getVisibility());

		// The pop is opened directly with the location registration would send.
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), FarmListPopA.class).putExtra("location", "UserRegistrationA");
		FarmListPopA pop = open(FarmListPopA.class, pick);
		pop.findViewById(R.id.btn1).performClick();
		// With an empty farm list, confirming starts nothing.
		assertNull(next(pop));

		FarmManagerModifyA m = open(FarmManagerModifyA.class,
				new Intent(RuntimeEnvironment.getApplication(), FarmManagerModifyA.class).putExtra("data1", "manager01"));
		m.findViewById(R.id.btn1).performClick();
		// The manager screen reports the failed load with a toast, which is awaited because the
		// load is asynchronous.
		waitFor(() -> "농가 목록을 불러오지 못했습니다.".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** UserInfoA's extras for farmer01 with the given phone. */
	static Intent modify(String phone) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), UserModifyPopA.class);
		// Order fixes the extras: data1 id, data2 password, data3 name, data4 phone, data5 email,
		// data6 status, data7 level, data8 farm.
		String[] v = {"farmer01", "farmer1234!", "김농부", phone, "farmer@farm.test", "1", "4", "3"};
		for (int k = 0; k < v.length; k++) {
			i.putExtra("data" + (k + 1), v[k]);
		}
		return i;
	}

	/** Checks the farm at the position in FarmListPopA, confirms, and returns where it goes back to. */
	static Intent checkAndConfirm(FarmListPopA pop, int position) {
		ListView lv = pop.findViewById(R.id.lv1);
		// The pop's list loads asynchronously; clicking before the adapter exists would fail.
		waitFor(() -> lv.getAdapter() != null);
		lv.performItemClick(null, position, 0);
		pop.findViewById(R.id.btn1).performClick();
		// The intent is the one confirming starts, and it is consumed here.
		return next(pop);
	}

	static void fill(Activity a, String id, String pw, String pw2, String name, String email) {
		// The phone always goes in as 010, 1234 and 5678, which the server stores as
		// 010-1234-5678.
		String[] v = {id, pw, pw2, name, email, "010", "1234", "5678"};
		int[] ids = {R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8, R.id.et9};
		for (int k = 0; k < ids.length; k++) {
			((EditText) a.findViewById(ids[k])).setText(v[k]);
		}
	}

	static void select(Activity a, int spinner, int position) {
		Spinner sp = a.findViewById(spinner);
		sp.setSelection(position);
		// idle lets the selection listener run before the assertion and before callers check
		// visibility.
		idle();
		assertEquals(position, sp.getSelectedItemPosition());
	}

}
