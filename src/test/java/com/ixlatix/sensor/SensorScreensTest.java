/*
 * Tests the sensor screens for the basicNO 3 farmer, who is logged in before each test. It covers
 * the current view with gauges coloured by threshold bands and the outer panel, the tab
 * navigation, the inner view with date range, house choice, panels by sensor type, highs and lows
 * and Excel export, and the outer view likewise. Dates are picked through DatePickerDialog
 * helpers. Exported .xls files are read back from Download with Apache POI, and sharing is checked
 * through the chooser intent and its FileProvider URI.
 */
package com.ixlatix.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.sccomponents.gauges.ScArcGauge;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest extends FarmTest {

	@Before
	public void farmer() {
		// Tests that need another farm log in again on top of this one.
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void currentShowsGaugesByThresholdsPerHouseAndTheOuterPanel() {
		// the outer panel shows the newest reading, stored last here
		Map<String, String> newest = new HashMap<>(server.first("outerSensor", "basicNO", "3"));
		newest.put("day", "20210603");
		newest.put("data14", "06-03 08:00");
		newest.put("data3", "25.0");
		server.table("outerSensor").add(newest);
		CurrentSensorViewA a = open(CurrentSensorViewA.class);
		ListView lv = a.findViewById(R.id.lv1);
		// Waits until both houses have rows.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		View in = lv.getAdapter().getView(0, null, lv);
		View out = lv.getAdapter().getView(1, null, lv);
		assertEquals("1동", text(in, R.id.list_tv0));
		assertEquals("24.5", text(in, R.id.list_tv1));
		// 1동 at 600 lies in the day window: first band 15..30; 2동 at 1200 is outside: second band 10..18.
		assertEquals(Color.parseColor("#1DDB16"), colour(in, R.id.sc1));
		assertEquals(Color.parseColor("#FF0000"), colour(out, R.id.sc1));
		// The rl3 gauge's second band is data92..data93 (3..8), so 5 is green.
		assertEquals(Color.parseColor("#1DDB16"), colour(out, R.id.sc3));
		// rl2 is hidden in 2동's row.
		assertEquals(View.GONE, out.findViewById(R.id.rl2).getVisibility());

		// The outer panel shows temperature, wind direction, insolation and an unused rain
		// detector.
		assertEquals("25.0", text(a, R.id.list_tv1));
		assertEquals("남동", text(a, R.id.list_tv4));
		assertEquals("410", text(a, R.id.list_tv6));
		assertEquals("미사용", text(a, R.id.list_tv7));
	}

	@Test
	public void tabsSwitchScreensAndBackGoesToMain() {
		CurrentSensorViewA current = open(CurrentSensorViewA.class);
		// include_ll2 starts the inner view. include_ll3 starts the outer view and finishes the
		// current one.
		current.findViewById(R.id.include_ll2).performClick();
		assertEquals(InnerSensorViewA.class.getName(), next(current).getComponent().getClassName());
		current.findViewById(R.id.include_ll3).performClick();
		Intent outer = next(current);
		assertEquals(OuterSensorViewA.class.getName(), outer.getComponent().getClassName());
		assertTrue(current.isFinishing());

		OuterSensorViewA o = open(OuterSensorViewA.class, outer);
		o.findViewById(R.id.include_ll1).performClick();
		assertEquals(CurrentSensorViewA.class.getName(), next(o).getComponent().getClassName());
		o.onBackPressed();
		Intent main = next(o);
		assertEquals(MainA.class.getName(), main.getComponent().getClassName());
		// Back on the outer view returns to MainA with FLAG_ACTIVITY_CLEAR_TOP set.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void innerListsTheHouseReadingsOfTheDatesWithPanelsByType() {
		InnerSensorViewA a = open(InnerSensorViewA.class);
		TextView none = a.findViewById(R.id.tv6);
		// Before any date is picked, tv6 ends with the no-data text.
		waitFor(() -> none.getVisibility() == View.VISIBLE);
		assertTrue(none.getText().toString().endsWith("등록된 데이터가 없습니다."));

		ListView lv = a.findViewById(R.id.lv1);
		// A start date alone lists three rows. Setting the end date to the same day narrows the
		// list to two.
		pick(a, R.id.btn1, 2021, 6, 1);
		assertEquals(3, lv.getAdapter().getCount());
		pick(a, R.id.btn2, 2021, 6, 1);
		assertEquals("2021-06-01 (화)", text(a, R.id.btn2));
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("23.5", text(row, R.id.list_tv1));
		assertEquals("2021-06-01 13:00", text(row, R.id.list_tv5));
		// House 1 shows the ll1 panel and hides ll3 and ll8.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll3).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll8).getVisibility());

		// 2동 has a soil sensor and CO2.
		select(a, 1);
		assertEquals(1, lv.getAdapter().getCount());
		row = lv.getAdapter().getView(0, null, lv);
		assertEquals("17.5", text(row, R.id.list_tv3));
		assertEquals("520", text(row, R.id.list_tv6));
		assertEquals(View.GONE, a.findViewById(R.id.ll1).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll3).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll8).getVisibility());
		assertEquals("CO2", text(a, R.id.tv8));
	}

	@Test
	public void innerDeviceHouseListsItsDeviceReadings() {
		// The added house with dongNO 220 comes third in sp1. Selecting it shows the
		// ll_farmtalksensor panel instead of ll.
		server.row("house", "basicNO", "3", "companyName", "푸른농원", "ceoName", "김농부", "houseName", "3동", "dongNO", "220", "line", "4");
		InnerSensorViewA a = open(InnerSensorViewA.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		pick(a, R.id.btn1, 2021, 6, 1);
		select(a, 2);
		ListView lv = a.findViewById(R.id.lv1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_farmtalksensor).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("21.0", text(row, R.id.list_tv1));
		assertEquals("12.5", text(row, R.id.list_tv4));
	}

	@Test
	public void innerShowsTheDaysHighsAndLows() {
		InnerSensorViewA a = open(InnerSensorViewA.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		// btn3, the negative answer and a date show that day's highs and lows with their times in
		// ll7. The soil-temperature row stays hidden.
		a.findViewById(R.id.btn3).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		pickDate(2021, 6, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll7).getVisibility());
		assertEquals("23.5", text(a, R.id.tv1_1));
		assertEquals("18.2", text(a, R.id.tv1_2));
		assertEquals("06-01 13:00", text(a, R.id.tv2_1));
		assertEquals("06-01 06:00", text(a, R.id.tv2_2));
		assertEquals("75.0", text(a, R.id.tv3_1));
		assertEquals("35.0", text(a, R.id.tv7_1));
		assertEquals(View.GONE, a.findViewById(R.id.soil_temp_ll).getVisibility());
	}

	@Test
	public void innerExcelHoldsTheListedRowsOldestFirstEachTimeAndIsShared() throws Exception {
		InnerSensorViewA a = open(InnerSensorViewA.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		pick(a, R.id.btn1, 2021, 6, 1);
		pick(a, R.id.btn2, 2021, 6, 2);
		// The export runs twice, and each time every matching file is checked. Rows 0 and 1 are
		// the title and header, and data rows follow oldest first.
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.btn_excel).performClick();
			answer(AlertDialog.BUTTON_NEGATIVE);
			for (File f : xls("in_sensordata3_")) {
				Sheet sheet = sheet(f);
				assertEquals("푸른농원 1동 내부환경센서", cell(sheet.getRow(0), 0));
				assertEquals("시간 온도 습도 지습", cells(sheet.getRow(1)));
				assertEquals("06-01 06:00 18.2 75.0 35.0", cells(sheet.getRow(2)));
				assertEquals("06-02 10:00 25.0 58.0 31.0", cells(sheet.getRow(4)));
			}
		}
		// After the second export, the share dialog still open is answered.
		shared(a, "in_sensordata3_");
	}

	@Test
	public void innerOfAFarmWithoutHousesOpensAndItsExcelSaysThereIsNoData() {
		login("farmer07", "박농부", 7, 4);
		InnerSensorViewA a = open(InnerSensorViewA.class);
		Spinner houses = a.findViewById(R.id.sp1);
		waitFor(() -> houses.getAdapter() != null);
		// basicNO 7 has no houses: sp1 is empty and the export only toasts the no-data text.
		assertEquals(0, houses.getAdapter().getCount());
		a.findViewById(R.id.btn_excel).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("등록된 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void outerListsTheDatesReadingsWithTheRainDetectorAndTheDaysHighsAndLows() {
		OuterSensorViewA a = open(OuterSensorViewA.class);
		ListView lv = a.findViewById(R.id.lv1);
		pick(a, R.id.btn1, 2021, 6, 1);
		// Outer: the start date alone gives three rows, and the same end date gives two.
		assertEquals(3, lv.getAdapter().getCount());
		pick(a, R.id.btn2, 2021, 6, 1);
		assertEquals(2, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		// The rain-detector column is titled "감우" and reads 1 in the first row.
		assertEquals("감우", text(row, R.id.list_title3));
		assertEquals("1", text(row, R.id.list_tv3));
		assertEquals("18.3", text(row, R.id.list_tv1));
		assertEquals("북서", text(row, R.id.list_tv4));

		a.findViewById(R.id.btn3).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		pickDate(2021, 6, 1);
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll7).getVisibility());
		assertEquals("18.3", text(a, R.id.tv1_1));
		assertEquals("16.0", text(a, R.id.tv1_2));
		assertEquals("06-01 09:30", text(a, R.id.tv2_1));
		assertEquals("70.0", text(a, R.id.tv3_1));
		// wind speed high/low and their times, the rain high, insolation high/low
		StringBuilder rest = new StringBuilder();
		// Joins the seven labels with single spaces and no space after tv9_2, so one assertEquals
		// checks them all.
		for (int id : new int[] {R.id.tv5_1, R.id.tv5_2, R.id.tv7_1, R.id.tv7_2, R.id.tv8_1, R.id.tv9_1, R.id.tv9_2}) {
			rest.append(text(a, id)).append(id == R.id.tv9_2 ? "" : " ");
		}
		assertEquals("3.1 2.0 06-01 09:30 06-01 09:00 0.8 120 90", rest.toString());
	}

	@Test
	public void outerExcelSavesTheRowsOldestFirstEachTimeUnderTheRainDetectorHeaderAndIsShared() throws Exception {
		OuterSensorViewA a = open(OuterSensorViewA.class);
		pick(a, R.id.btn1, 2021, 6, 1);
		pick(a, R.id.btn2, 2021, 6, 1);
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.btn_excel).performClick();
			answer(AlertDialog.BUTTON_NEGATIVE);
			// Each export toasts "저장되었습니다".
			assertEquals("저장되었습니다", ShadowToast.getTextOfLatestToast());
			for (File f : xls("out_greenfield3_")) {
				Sheet sheet = sheet(f);
				assertEquals("푸른농원 외부환경센서", cell(sheet.getRow(0), 0));
				assertEquals("시간 온도 습도 풍향 풍속 감우 일사량", cells(sheet.getRow(1)));
				// The two rows of 2021-06-01 come oldest first: 09:00, then 09:30.
				assertEquals("06-01 09:00 16.0 70.0 북 2.0 1 90", cells(sheet.getRow(2)));
				assertEquals("06-01 09:30 18.3 65.0 북서 3.1 1 120", cells(sheet.getRow(3)));
			}
		}
		shared(a, "out_greenfield3_");
	}

	/** Picks a date through the button's date picker. */
	public static void pick(Activity a, int button, int y, int m, int d) {
		// m is a calendar month from 1 to 12, converted in pickDate.
		a.findViewById(button).performClick();
		pickDate(y, m, d);
	}

	static void pickDate(int y, int m, int d) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so June passed as 6 becomes 5.
		dialog.updateDate(y, m - 1, d);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the date listener's reload finish before the caller asserts.
		idle();
	}

	static void select(InnerSensorViewA a, int position) {
		Spinner sp = a.findViewById(R.id.sp1);
		sp.setSelection(position);
		// Idling lets the spinner's selection listener reload the list.
		idle();
	}

	static int colour(View row, int id) {
		ScArcGauge gauge = row.findViewById(id);
		// strokeColors is private in ScArcGauge, so it is read by reflection. Its first entry is
		// the colour the tests compare.
		return ((int[]) ReflectionHelpers.getField(gauge, "strokeColors"))[0];
	}

	static List<File> xls(String prefix) {
		List<File> out = new ArrayList<>();
		for (File f : new File(Environment.getExternalStorageDirectory(), "Download").listFiles()) {
			// Keeps only .xls files in external storage's Download whose names start with prefix.
			// The list must not be empty.
			if (f.getName().startsWith(prefix) && f.getName().endsWith(".xls")) {
				out.add(f);
			}
		}
		assertTrue(!out.isEmpty());
		return out;
	}

	static Sheet sheet(File f) throws Exception {
		try (FileInputStream in = new FileInputStream(f)) {
			// HSSFWorkbook reads the whole .xls stream, so the sheet stays usable after the stream
			// closes.
			return new HSSFWorkbook(in).getSheetAt(0);
		}
	}

	static String cell(Row row, int i) {
		// getStringCellValue throws for numeric cells, so every checked cell must be stored as
		// text.
		return row.getCell(i).getStringCellValue();
	}

	static String cells(Row row) {
		StringBuilder sb = new StringBuilder();
		// getLastCellNum is one past the last cell's index, so the loop joins every cell with
		// single spaces.
		for (int i = 0; i < row.getLastCellNum(); i++) {
			sb.append(i > 0 ? " " : "").append(cell(row, i));
		}
		return sb.toString();
	}

	/** The share dialog's "예" offers the file through the FileProvider. */
	static void shared(Activity a, String prefix) {
		// FileProvider keeps the roots of the first test's storage directory; each test has its own.
		ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The chooser must wrap an ACTION_SEND of application/excel. Its stream URI comes from the
		// com.ixlatix.fileprovider authority and names a file with the given prefix.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/excel", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ixlatix.fileprovider", uri.getAuthority());
		assertTrue(uri.getLastPathSegment().startsWith(prefix));
	}
}
