/*
 * Robolectric tests for the schedule editor ScheduleModify, opened with the extras a schedule list
 * would pass. Every test starts from openEditor, which logs in, starts the editor and waits until
 * the preset has been applied. The tests then drive the screen through clicks and the shared
 * setDateTime and setTime helpers. They check both the widgets and the autoSchedule row that the
 * fake server keeps.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutomaticScheduleModifyTest.pickerReopensOnTheChosenTimeAndAFailedSaveSaysSo;
import static com.ixlatix.control.AutomaticScheduleTest.setDateTime;
import static com.ixlatix.control.AutomaticScheduleTest.setTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleModifyTest extends FarmTest {

	/** The editor with the extras a schedule list gives it: schedule 1 of house 1 at 14:00, side window 1 closing. */
	ScheduleModify openEditor() {
		// The login comes before the intent is built so the editor starts as a signed-in farmer of
		// farm 3.
		login("farmer01", "김농부", 3, 4);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ScheduleModify.class);
		i.putExtra("no", 1).putExtra("dongNo", 1).putExtra("dongPosition", 0).putExtra("useCheck", 1);
		i.putExtra("d1", 2).putExtra("d6", 1).putExtra("selectHouseName", "1동").putExtra("weekDay", "(금)");
		i.putExtra("year", "2099").putExtra("month", "05").putExtra("day", "01").putExtra("hour", "14").putExtra("minute", "00");
		ScheduleModify m = open(ScheduleModify.class, i);
		// The device label is filled only after the activity starts, so returning earlier would
		// let tests read an unapplied preset.
		waitFor(() -> text(m, R.id.dtv1).length() > 0);
		return m;
	}

	@Test
	public void opensPresetAndSavesBackToTheList() {
		ScheduleModify m = openEditor();
		assertEquals("측창1", text(m, R.id.dtv1));
		// The extra d1 = 2 shows as cb1_2 checked, d6 = 1 as cb6_1 and useCheck = 1 as the use
		// radio button; group 2 gets no extra, so none of its boxes is checked.
		assertTrue(checked(m, R.id.cb1_2) && checked(m, R.id.cb6_1) && checked(m, R.id.rBtn_use));
		assertFalse(checked(m, R.id.cb2_1) || checked(m, R.id.cb2_2) || checked(m, R.id.cb2_3));
		assertEquals("2099-05-01 (금)", text(m, R.id.btn1));
		assertEquals("오후 2 : 00", text(m, R.id.btn2));

		// After these two clicks the saved row is expected to read deviceUse1 = 1, deviceUse2 = 0
		// and deviceUse11 = 0, with the preset 14:00 unchanged.
		m.findViewById(R.id.cb1_1).performClick();
		m.findViewById(R.id.cb6_2).performClick();
		m.findViewById(R.id.btn_registration).performClick();
		// The change reaches the server only after the confirmation dialog is answered with its
		// negative button.
		answer(AlertDialog.BUTTON_NEGATIVE);
		Map<String, String> kept = server.first("autoSchedule", "no", "1");
		assertEquals("1|0|0|14|00", String.join("|", kept.get("deviceUse1"), kept.get("deviceUse2"),
				kept.get("deviceUse11"), kept.get("hour"), kept.get("minute")));
		// Saving also returns to AutomaticSchedule with the house position 0 the editor was opened
		// with, and finishes the editor.
		Intent back = next(m);
		assertEquals(AutomaticSchedule.class.getName(), back.getComponent().getClassName());
		assertEquals(0, back.getIntExtra("_dongPosition", -1));
		assertTrue(m.isFinishing());
	}

	@Test
	public void refusesThePastAlertsAClashAndBackReturns() {
		ScheduleModify m = openEditor();
		// A time one hour before now is refused with a toast instead of being saved.
		setDateTime(m, LocalDateTime.now().minusHours(1));
		m.findViewById(R.id.btn_registration).performClick();
		assertEquals("설정시간이 현재시간보다 느려서 등록할 수 없습니다.", ShadowToast.getTextOfLatestToast());

		// With daily repetition on, 18:30 is answered by a clash-check alert after confirming, and
		// row 1 keeps its stored hour 9, so nothing was written.
		m.findViewById(R.id.cb_daily).performClick();
		setTime(m, 18, 30);
		m.findViewById(R.id.btn_registration).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("중복확인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("9", server.first("autoSchedule", "no", "1").get("hour"));

		// Back navigation starts AutomaticSchedule again rather than only closing the editor.
		m.onBackPressed();
		Intent back = next(m);
		assertEquals(AutomaticSchedule.class.getName(), back.getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void theTimePickerReopensOnTheChosenTimeAndAFailedSaveSaysSo() {
		// The picker and failed-save checks are shared with the automatic schedule editor and run
		// here against this editor.
		pickerReopensOnTheChosenTimeAndAFailedSaveSaysSo(openEditor());
	}
}
