/*
 * Tests the schedule editor, reached the way a user reaches it: a list screen is opened and a
 * row's modify button is clicked, and the intent that click sends starts the editor. openEditor
 * performs that whole path and returns the loaded editor for the first seeded schedule. The tests
 * check the preset fields, a save written to the autoSchedule row, refusal of a past time, the
 * clash alert against the daily schedule, cancel, and a save with the server down. The picker and
 * failed-save check is a static method so that another schedule editor can run it too.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutomaticScheduleTest.setDateTime;
import static com.ixlatix.control.AutomaticScheduleTest.setTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutomaticScheduleModifyTest extends FarmTest {

	/** The editor as the list's modify button opens it, for the first (9:05, one-off) schedule. */
	AutomaticScheduleModify openEditor() {
		// This class has no @Before, so the login happens here, and each test gets it by calling
		// openEditor.
		login("farmer01", "김농부", 3, 4);
		AutomaticSchedule list = open(AutomaticSchedule.class);
		ListView lv = list.findViewById(R.id.lv1);
		// Both seeded schedules must be listed before row 0 is used.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// getView with a null convertView builds a fresh row for position 0. Its modify button
		// makes the list screen start the editor, and next(list) picks up that intent.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_modify).performClick();
		AutomaticScheduleModify m = open(AutomaticScheduleModify.class, next(list));
		// The editor loads device names asynchronously. A non-empty dtv1 marks the point where the
		// presets can be read.
		waitFor(() -> text(m, R.id.dtv1).length() > 0);
		return m;
	}

	@Test
	public void opensPresetAndSavesBackToTheList() {
		AutomaticScheduleModify m = openEditor();
		assertEquals("1동", text(m, R.id.tv_channel));
		assertEquals("측창1", text(m, R.id.dtv1));
		// The eighth device row is hidden for this house, as it is on the list and rule screens.
		assertEquals(View.GONE, m.findViewById(R.id.d_ll8).getVisibility());
		assertTrue(checked(m, R.id.rb1_1) && checked(m, R.id.rb2_3) && checked(m, R.id.rb6_1) && checked(m, R.id.rb7_2));
		assertTrue(checked(m, R.id.rBtn_use));
		// Only the date part of the button label is fixed. Whatever follows the trailing space is
		// not checked.
		assertTrue(text(m, R.id.btn1).startsWith("2099-05-01 "));
		assertEquals("오전 9 : 05", text(m, R.id.btn2));

		m.findViewById(R.id.rb1_2).performClick();
		m.findViewById(R.id.rBtn_unUsed).performClick();
		m.findViewById(R.id.btn_registration).performClick();
		// Answering with the negative button is what lets the save go ahead in these tests. Before
		// that answer the row is unchanged.
		answer(AlertDialog.BUTTON_NEGATIVE);
		Map<String, String> kept = server.first("autoSchedule", "no", "1");
		// Choosing rb1_2 turns deviceUse1 from 1 to 0 and sets deviceUse2 to 1. rBtn_unUsed stores
		// useCheck 0.
		assertEquals("0", kept.get("deviceUse1"));
		assertEquals("1", kept.get("deviceUse2"));
		assertEquals("0", kept.get("useCheck"));
		// On success the editor returns to the list on house position 0, with the schedule
		// position as an extra, and finishes.
		Intent back = next(m);
		assertEquals(AutomaticSchedule.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("_dongPosition", -1));
		assertTrue(back.hasExtra("_schedulePosition"));
		assertTrue(m.isFinishing());
	}

	@Test
	public void refusesThePastAlertsAClashAndCancelReturns() {
		AutomaticScheduleModify m = openEditor();
		// An hour before now is always in the past, so registration is refused before any dialog
		// opens.
		setDateTime(m, LocalDateTime.now().minusHours(1));
		m.findViewById(R.id.btn_registration).performClick();
		assertEquals("설정시간이 현재시간보다 느려서 등록할 수 없습니다.", ShadowToast.getTextOfLatestToast());

		// Daily mode hides the date row. 18:30 daily matches the seeded daily schedule, so the
		// first answer leads to the clash alert instead of a save.
		m.findViewById(R.id.cb_daily).performClick();
		assertEquals(View.GONE, m.findViewById(R.id.ll_date).getVisibility());
		setTime(m, 18, 30);
		m.findViewById(R.id.btn_registration).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("중복확인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// While the clash alert is open, the row still has dailyCheck 0 and the editor has not
		// left the screen.
		assertEquals("0", server.first("autoSchedule", "no", "1").get("dailyCheck"));
		assertEquals(null, next(m));

		// Cancel leaves without saving: the editor goes back to the list, and the stored hour is
		// still the seeded 9.
		m.findViewById(R.id.btn_cancel).performClick();
		Intent back = next(m);
		assertEquals(AutomaticSchedule.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("_dongPosition", -1));
		assertTrue(m.isFinishing());
		assertEquals("9", server.first("autoSchedule", "no", "1").get("hour"));
	}

	@Test
	public void theTimePickerReopensOnTheChosenTimeAndAFailedSaveSaysSo() {
		pickerReopensOnTheChosenTimeAndAFailedSaveSaysSo(openEditor());
	}

	/** The same for both schedule editors: the picker starts from the time just chosen; a save without a server says so and stays. */
	static void pickerReopensOnTheChosenTimeAndAFailedSaveSaysSo(Activity m) {
		setTime(m, 18, 30);
		// Reopening the picker after 18:30 was chosen must show 18:30 rather than the schedule's
		// original 9:05.
		m.findViewById(R.id.btn2).performClick();
		TimePickerDialog again = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals("18:30", shadowOf(again).getHourOfDay() + ":" + shadowOf(again).getMinute());
		// Dismissed so that it does not stay the latest dialog when the registration dialog is
		// answered.
		again.dismiss();

		// With the server down, the confirmed save must end in the failure toast, and the editor
		// must stay open.
		serverDown();
		m.findViewById(R.id.btn_registration).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("스케줄 변경에 실패했습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
	}
}
