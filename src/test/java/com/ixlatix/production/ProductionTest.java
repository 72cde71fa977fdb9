/*
 * Tests the production screens against the fake server: the list of days with their percentages,
 * the write form, the single-day view with totals and a date picker, the record pop-up that edits,
 * deletes and reports failures, and the crop search that opens proper values. Most tests log in as
 * the basicNO 3 farmer. basicNO 7 is used as a farm with no houses. Every asynchronous load is
 * awaited with waitFor before asserting, and saves are checked through server rows.
 */
package com.ixlatix.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.setting.SettingProperValueA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProductionTest extends FarmTest {
	/**
	 * Computed once when the class loads, this is the date under which the write test expects its
	 * new record and the list's new first day.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	static Intent day(String date) {
		// Builds the ProductionViewA intent for one day. The _date value uses the yyyy-MM-dd form.
		return new Intent(RuntimeEnvironment.getApplication(), ProductionViewA.class).putExtra("_date", date);
	}

	static void waitForList(android.app.Activity a) {
		// The list adapter stays null until the asynchronous load sets it.
		waitFor(() -> ((ListView) a.findViewById(R.id.lv1)).getAdapter() != null);
	}

	@Test
	public void theListShowsEachDaysShareOpensTheDayAndWritingAddsARecord() {
		login("farmer01", "김농부", 3, 4);
		ProductionListA list = open(ProductionListA.class);
		waitForList(list);
		ListView lv1 = list.findViewById(R.id.lv1);
		// The fixture has two days, newest first: "2021-03-15" at 11% and the next at 5%.
		assertEquals(2, lv1.getAdapter().getCount());
		assertEquals("2021-03-15", text(row(lv1, 0), R.id.list_tv1));
		assertEquals("11%", text(row(lv1, 0), R.id.list_tv2));
		assertEquals("5%", text(row(lv1, 1), R.id.list_tv2));

		// A row tap opens ProductionViewA for that row's date. onClick with lv1 as the view starts
		// the next screen, which the test opens as ProductionWriteA.
		row(lv1, 0).findViewById(R.id.list_ll1).performClick();
		Intent view = next(list);
		assertEquals(ProductionViewA.class.getName(), view.getComponent().getClassName());
		assertEquals("2021-03-15", view.getStringExtra("_date"));
		list.onClick(lv1);
		ProductionWriteA write = open(ProductionWriteA.class, next(list));
		Spinner houses = write.findViewById(R.id.sp1);
		// Waits for both of basicNO 3's houses, then picks the second one.
		waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() == 2);
		houses.setSelection(1);
		idle();
		((EditText) write.findViewById(R.id.et1)).setText("900");
		((EditText) write.findViewById(R.id.et2)).setText("15");
		((EditText) write.findViewById(R.id.et5)).setText("45");
		// Stored currentQ is 885, which is et1 900 minus et2 15.
		write.findViewById(R.id.btn1).performClick();
		waitFor(() -> shadowOf(write).peekNextStartedActivity() != null);
		assertEquals(ProductionListA.class.getName(), next(write).getComponent().getClassName());
		Map<String, String> record = server.first("production", "date", TODAY);
		// The record is stored under today with dongNO 2, the second house, and saving returns to
		// the list.
		assertEquals("2", record.get("dongNO"));
		assertEquals("885", record.get("currentQ"));

		ProductionListA again = open(ProductionListA.class);
		waitForList(again);
		ListView days = again.findViewById(R.id.lv1);
		// The list now has three days, with today first at 5%.
		assertEquals(3, days.getAdapter().getCount());
		assertEquals(TODAY, text(row(days, 0), R.id.list_tv1));
		assertEquals("5%", text(row(days, 0), R.id.list_tv2));
	}

	@Test
	public void writingWithoutHousesAlertsAndSendsNothing() {
		// farmer07 (basicNO 7) has no houses, so saving shows the house-list alert and stores no
		// production row.
		login("farmer07", "박농부", 7, 4);
		ProductionWriteA write = open(ProductionWriteA.class);
		Spinner houses = write.findViewById(R.id.sp1);
		waitFor(() -> houses.getAdapter() != null);
		((EditText) write.findViewById(R.id.et1)).setText("900");
		write.findViewById(R.id.btn1).performClick();
		idle();
		assertEquals("동 목록을 불러오지 못하였습니다.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertNull(server.first("production", "basicNO", "7"));
	}

	@Test
	public void aDayListsItsLinesWithTotalsAndADateChangesIt() {
		login("farmer01", "김농부", 3, 4);
		ProductionViewA view = open(ProductionViewA.class, day("2021-03-15"));
		waitForList(view);
		View root = view.getWindow().getDecorView();
		ListView lv1 = view.findViewById(R.id.lv1);
		assertEquals(2, lv1.getAdapter().getCount());
		// The button shows the date with its weekday.
		assertEquals("2021-03-15 (월)", text(root, R.id.btn1));
		// The day totals are 1,800 and 40, and tv11 is their difference: 1,800 − 40 = 1,760.
		assertEquals("1,800", text(root, R.id.tv9));
		assertEquals("40", text(root, R.id.tv10));
		assertEquals("1,760", text(root, R.id.tv11));
		assertEquals("100", text(root, R.id.tv13));
		assertEquals("2동-1", text(row(lv1, 1), R.id.list_tv1));
		assertEquals("790", text(row(lv1, 1), R.id.list_tv4));

		view.findViewById(R.id.btn1).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so 2 selects March and the day becomes
		// 2021-03-14.
		picker.updateDate(2021, 2, 14);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 2021-03-14 has a single line with a total of 1,000.
		waitFor(() -> text(root, R.id.tv9).equals("1,000"));
		assertEquals(1, lv1.getAdapter().getCount());

		row(lv1, 0).findViewById(R.id.list_ll1).performClick();
		Intent pop = next(view);
		assertEquals(ProductionViewPopA.class.getName(), pop.getComponent().getClassName());
		// The pop-up receives the record's _no, its house name and its full date-time.
		assertEquals(1, pop.getIntExtra("_no", 0));
		assertEquals("1동", pop.getStringExtra("_houseName"));
		assertEquals("2021-03-14 09:00:00", pop.getStringExtra("_date"));

		view.findViewById(R.id.btn1).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// 2021-03-13 has no records, so the list is hidden and invisTv1 shows the no-data text.
		picker.updateDate(2021, 2, 13);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> lv1.getVisibility() == View.GONE);
		assertEquals("등록된 데이터가 없습니다.", text(root, R.id.invisTv1));
	}

	@Test
	public void thePopEditsARecordAndTheDayShowsIt() {
		login("farmer01", "김농부", 3, 4);
		// The controller is kept so the day view can be paused and resumed after the edit, which
		// makes it load again.
		ActivityController<ProductionViewA> day = Robolectric.buildActivity(ProductionViewA.class, day("2021-03-15")).setup();
		ListView lv1 = day.get().findViewById(R.id.lv1);
		waitFor(() -> lv1.getAdapter() != null);
		row(lv1, 0).findViewById(R.id.list_ll1).performClick();
		ProductionViewPopA pop = open(ProductionViewPopA.class, next(day.get()));
		View root = pop.getWindow().getDecorView();
		assertEquals("1동-1", text(root, R.id.tv1));
		// Record 1동-1 opens with quality radio rbtn2 checked.
		assertTrue(((RadioButton) pop.findViewById(R.id.rbtn2)).isChecked());

		((EditText) pop.findViewById(R.id.et1)).setText("1200");
		// et1 is shown with grouping, and et3 is recalculated from it.
		assertEquals("1,200", text(root, R.id.et1));
		assertEquals("1,170", text(root, R.id.et3));
		((EditText) pop.findViewById(R.id.et4)).setText("0");
		((EditText) pop.findViewById(R.id.et5)).setText("70");
		// et6 follows et4 plus et5: 0 + 70 = 70. After btn4 fills et4 with 50, it shows 50 + 70 =
		// 120.
		assertEquals("70", text(root, R.id.et6));
		pop.findViewById(R.id.btn4).performClick();
		waitFor(() -> text(root, R.id.et4).equals("50"));
		assertEquals("120", text(root, R.id.et6));
		pop.findViewById(R.id.rbtn3).performClick();
		((EditText) pop.findViewById(R.id.et7)).setText("잎마름");

		pop.findViewById(R.id.btn1).performClick();
		waitFor(() -> shadowOf(pop).peekNextStartedActivity() != null);
		assertEquals(ProductionViewA.class.getName(), next(pop).getComponent().getClassName());
		Map<String, String> record = server.first("production", "no", "2");
		// The server receives the values without grouping separators, rbtn3 as quality 3, and the
		// note text.
		assertEquals("1200", record.get("baejiQ"));
		assertEquals("1170", record.get("currentQ"));
		assertEquals("120", record.get("sum"));
		assertEquals("3", record.get("quality"));
		assertEquals("잎마름", record.get("others"));
		// After pause and resume the day view reloads, and its total shows 2,000.
		day.pause().resume();
		waitFor(() -> text(day.get().getWindow().getDecorView(), R.id.tv9).equals("2,000"));

		// btn3 closes the pop-up.
		pop.findViewById(R.id.btn3).performClick();
		assertTrue(pop.isFinishing());
	}

	@Test
	public void thePopDeletesARecordAndAFailedUpdateAlerts() {
		login("farmer01", "김농부", 3, 4);
		ProductionViewA day = open(ProductionViewA.class, day("2021-03-15"));
		waitForList(day);
		row(day.findViewById(R.id.lv1), 1).findViewById(R.id.list_ll1).performClick();
		ProductionViewPopA pop = open(ProductionViewPopA.class, next(day));
		// 2동-1 has no record the day before.
		pop.findViewById(R.id.btn4).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("전일 데이터가 존재하지 않습니다.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

		pop.findViewById(R.id.btn2).performClick();
		// Confirming the delete removes record 3 and then starts the next screen.
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> server.first("production", "no", "3") == null);
		waitFor(() -> shadowOf(pop).peekNextStartedActivity() != null);
		// Taking the started intent out of the queue lets assertNull(next(pop)) below see only new
		// starts.
		next(pop);

		// Clearing dialogs makes the wait below see the new alert rather than the earlier one.
		ShadowDialog.reset();
		// Updating the deleted record fails with an alert and starts nothing.
		pop.findViewById(R.id.btn1).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("수정하지 못하였습니다.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertNull(next(pop));

		// With the server down, the same failure appears as a toast instead.
		serverDown();
		pop.findViewById(R.id.btn1).performClick();
		waitFor(() -> "수정하지 못하였습니다.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void growItemSearchOpensTheProperValuesOfTheChosenCrop() {
		login("farmer01", "김농부", 3, 4);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowItemViewA.class).putExtra("_dongPosition", 1);
		GrowItemViewA a = open(GrowItemViewA.class, intent);
		((EditText) a.findViewById(R.id.et1)).setText("딸기");
		a.findViewById(R.id.btn1).performClick();
		ListView lv1 = a.findViewById(R.id.lv1);
		// Searching "딸기" lists two entries, and the second is at the "생육기" stage.
		assertEquals(2, lv1.getAdapter().getCount());
		View second = row(lv1, 1);
		assertEquals("생육기", text(second, R.id.list_tv3));

		// The row's btn2 passes _dongPosition and the three names to SettingProperValueA and
		// finishes the search screen.
		second.findViewById(R.id.btn2).performClick();
		Intent next = next(a);
		assertEquals(SettingProperValueA.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("_dongPosition", 0));
		assertEquals("딸기", next.getStringExtra("name1"));
		assertEquals("설향", next.getStringExtra("name2"));
		assertEquals("생육기", next.getStringExtra("name3"));
		assertTrue(a.isFinishing());
	}
}
