/*
 * Tests the automatic schedule list for farm 3 under Robolectric. It covers the rows built for the
 * two seeded schedules (one dated, one daily) and the empty state of the second house. It also
 * covers registration, where a past time is refused and a clash is overwritten, selection and
 * deletion, and the modify button that hands a schedule to the editor by intent extras. The static
 * pick, setDateTime and setTime helpers at the end operate the real spinners and picker dialogs,
 * and the other schedule and rule tests use them too.
 */
package com.ixlatix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutomaticScheduleTest extends FarmTest {
	/**
	 * The toast expected when the chosen date and time are already past. It is kept as one
	 * constant for the registration test.
	 */
	static final String PAST = "\uc124\uc815\uc2dc\uac04\uc774 \ud604\uc7ac\uc2dc\uac04\ubcf4\ub2e4 \ub290\ub824\uc11c \ub4f1\ub85d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";

	@Before
	public void farmer() {
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void listsTheHouseSchedulesOrSaysThereAreNone() {
		AutomaticSchedule a = open(AutomaticSchedule.class);
		ListView lv = a.findViewById(R.id.lv1);
		// The list loads asynchronously. The two seeded schedules give an adapter count of 2.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// The select-all label ends with a selected/total count, (0/2) before any row is checked.
		assertEquals("  \uc804\uccb4\uc120\ud0dd(0/2)", text(a, R.id.cb1));
		// A fresh view for position 0, the one-off schedule dated 2099-05-01 at 9:05.
		View once = lv.getAdapter().getView(0, null, lv);
		assertEquals("2099-05-01", text(once, R.id.list_tv));
		assertEquals("\uc624\uc804 9 : 05", text(once, R.id.list_tv0));
		assertEquals("측창1", text(once, R.id.list_tv1_1));
		assertEquals("\uc5f4\ub9bc", text(once, R.id.list_tv1_2));
		assertEquals("\uc791\ub3d9", text(once, R.id.list_tv6_2));
		assertEquals(View.GONE, once.findViewById(R.id.list_ll8).getVisibility());
		// The row's switch image is created from switch_on because this schedule is stored as in
		// use.
		assertEquals(R.drawable.switch_on, shadowOf(((ImageView) once.findViewById(R.id.list_image)).getDrawable()).getCreatedFromResId());
		// Position 1 is the daily schedule. Its date column shows a daily label instead of a date,
		// and its time is 6:30 in the afternoon.
		View daily = lv.getAdapter().getView(1, null, lv);
		assertEquals("\ub9e4\uc77c", text(daily, R.id.list_tv));
		assertEquals("\uc624\ud6c4 6 : 30", text(daily, R.id.list_tv0));
		assertEquals("\ub2eb\ud798", text(daily, R.id.list_tv2_2));

		// The second house has no schedules. tv1 appears and the list is hidden.
		pick(a.findViewById(R.id.sp1), 1);
		waitFor(() -> a.findViewById(R.id.tv1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, lv.getVisibility());
	}

	@Test
	public void registersRefusingThePastAndOverwritesOnAClash() {
		AutomaticSchedule a = open(AutomaticSchedule.class);
		waitFor(() -> ((ListView) a.findViewById(R.id.lv1)).getAdapter() != null);
		// btn_setting reveals the ll3 registration panel with the house's devices. As elsewhere,
		// the eighth device row is hidden.
		a.findViewById(R.id.btn_setting).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll3).getVisibility());
		assertEquals("측창1", text(a, R.id.dtv1));
		assertEquals(View.GONE, a.findViewById(R.id.d_ll8).getVisibility());

		LocalDateTime hourAgo = LocalDateTime.now().minusHours(1);
		setDateTime(a, hourAgo);
		a.findViewById(R.id.btn_registration).performClick();
		assertEquals(PAST, ShadowToast.getTextOfLatestToast());

		// Tomorrow at 7:30 is always in the future, whatever time the test runs.
		LocalDateTime tomorrow = LocalDateTime.now().plusDays(1).withHour(7).withMinute(30);
		setDateTime(a, tomorrow);
		// rb1_2 and rb6_1 are stored as deviceUse2 1 and deviceUse11 1.
		a.findViewById(R.id.rb1_2).performClick();
		a.findViewById(R.id.rb6_1).performClick();
		a.findViewById(R.id.btn_registration).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Rows are looked up by farm, house and the ISO date string of tomorrow.
		List<Map<String, String>> kept = server.rows("autoSchedule", "basicNO", "3", "dongNo", "1", "date", tomorrow.toLocalDate().toString());
		assertEquals(1, kept.size());
		assertEquals("7", kept.get(0).get("hour"));
		assertEquals("30", kept.get(0).get("minute"));
		assertEquals("1", kept.get(0).get("deviceUse2"));
		assertEquals("1", kept.get(0).get("deviceUse11"));

		// The same date and time registered again with rb1_1 clashes. Answering the clash alert's
		// negative button overwrites the row, so there is still one row, now with deviceUse1 1 and
		// deviceUse2 0.
		a.findViewById(R.id.rb1_1).performClick();
		a.findViewById(R.id.btn_registration).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		AlertDialog clash = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("\uc911\ubcf5\ud655\uc778", shadowOf(clash).getTitle().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);
		kept = server.rows("autoSchedule", "basicNO", "3", "dongNo", "1", "date", tomorrow.toLocalDate().toString());
		assertEquals(1, kept.size());
		assertEquals("1", kept.get(0).get("deviceUse1"));
		assertEquals("0", kept.get(0).get("deviceUse2"));
	}

	@Test
	public void selectsRowsOrAllAndDeletesTheChecked() {
		AutomaticSchedule a = open(AutomaticSchedule.class);
		ListView lv = a.findViewById(R.id.lv1);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// Delete with no row checked only shows a toast, with no confirmation dialog.
		a.findViewById(R.id.btn_delete).performClick();
		assertEquals("\uc0ad\uc81c\ud560 \uc2a4\ucf00\uc904\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.", ShadowToast.getTextOfLatestToast());

		// cb1 toggles every row: the count goes to (2/2), then back to (0/2).
		a.findViewById(R.id.cb1).performClick();
		assertEquals("  \uc804\uccb4\uc120\ud0dd(2/2)", text(a, R.id.cb1));
		a.findViewById(R.id.cb1).performClick();
		assertEquals("  \uc804\uccb4\uc120\ud0dd(0/2)", text(a, R.id.cb1));
		// Clicking the box on a freshly built view for row 1 still updates the shared count, to
		// (1/2).
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.list_ll_cbox).performClick();
		assertEquals("  \uc804\uccb4\uc120\ud0dd(1/2)", text(a, R.id.cb1));

		// Confirming deletes schedule no 2, the daily one at position 1. The 2099 schedule is left
		// as the only row.
		a.findViewById(R.id.btn_delete).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals(null, server.first("autoSchedule", "no", "2"));
		assertEquals("2099-05-01", text(lv.getAdapter().getView(0, null, lv), R.id.list_tv));

		// once the list is empty nothing is left to delete
		a.findViewById(R.id.cb1).performClick();
		// The last row is deleted, and the empty list is hidden.
		a.findViewById(R.id.btn_delete).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.GONE, lv.getVisibility());
		// Toasts are cleared so that the final assertion can only match a toast from the click
		// that follows.
		ShadowToast.reset();
		a.findViewById(R.id.btn_delete).performClick();
		assertEquals("\uc0ad\uc81c\ud560 \uc2a4\ucf00\uc904\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void modifyButtonOpensTheEditorWithTheSchedule() {
		LocalDate date = LocalDate.now().plusDays(3); // a weekday other than today's
		// The first schedule is moved to that date in the server before the list loads it.
		server.first("autoSchedule", "no", "1").put("date", date.toString());
		AutomaticSchedule a = open(AutomaticSchedule.class);
		ListView lv = a.findViewById(R.id.lv1);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_modify).performClick();
		// Modify starts the editor and finishes the list. Ids and device flags go as int extras;
		// the house name, date and time parts go as strings.
		Intent edit = next(a);
		assertEquals(AutomaticScheduleModify.class.getName(), edit.getComponent().getClassName());
		assertEquals(1, edit.getIntExtra("no", 0));
		assertEquals(1, edit.getIntExtra("deviceUse1", 0));
		assertEquals(1, edit.getIntExtra("deviceUse11", 0));
		assertEquals(1, edit.getIntExtra("useCheck", 0));
		assertEquals("1동", edit.getStringExtra("selectHouseName"));
		// A date string such as YYYY-MM-DD becomes YYYY|MM|DD. The hour is sent unpadded as 9,
		// while the minute keeps its padding as 05.
		assertEquals(date.toString().replace("-", "|") + "|9|05", String.join("|", edit.getStringExtra("year"), edit.getStringExtra("month"),
				edit.getStringExtra("day"), edit.getStringExtra("hour"), edit.getStringExtra("minute")));
		// The weekday is sent in parentheses as the short Korean day name of that date.
		assertEquals("(" + date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.KOREAN) + ")", edit.getStringExtra("weekDay"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aFarmWithoutHousesOpensAndAFailedReloadLeavesNoStaleRows() throws Exception {
		AutomaticSchedule empty = openWithoutHouses(AutomaticSchedule.class);
		// Without houses the house spinner has no items.
		assertEquals(0, ((Spinner) empty.findViewById(R.id.sp1)).getCount());

		server.reset();
		AutomaticSchedule a = open(AutomaticSchedule.class);
		ListView lv = a.findViewById(R.id.lv1);
		// Rows must be on screen before the server goes down, so the reload has something to
		// clear.
		waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
		serverDown();
		a.findViewById(R.id.btn_list).performClick();
		idle();
		// A failed reload clears the rows instead of leaving the earlier ones on screen.
		assertEquals(0, lv.getChildCount());
	}

	// ---- shared by the schedule and rule tests ----

	/** Selects a spinner item and lets its listener run (it fires on the next layout pass). */
	static void pick(Spinner s, int position) {
		s.setSelection(position);
		// Idles 100 ms of main looper time, so a listener posted for the next layout pass has run
		// when pick returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Sets the date (btn1) and time (btn2) through the screen's own pickers. */
	static void setDateTime(Activity a, LocalDateTime t) {
		// btn1 opens a DatePickerDialog, taken here as the latest dialog.
		a.findViewById(R.id.btn1).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so May, value 5, is passed as 4.
		date.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		setTime(a, t.getHour(), t.getMinute());
	}

	static void setTime(Activity a, int hour, int minute) {
		a.findViewById(R.id.btn2).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling after OK lets the screen's time listener update btn2 before the caller goes on.
		idle();
	}
}
