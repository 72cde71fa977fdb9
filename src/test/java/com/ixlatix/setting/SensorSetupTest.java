/*
 * Robolectric tests for farm 3's sensor setup screens: the sensor list with outer and rain
 * switches and a row per house, the inner and outer use-switch screens that link to each other,
 * and correction ranges per house and sensor. Each test reads the loaded state, clicks views,
 * compares the rows kept by the fake server and often reopens the screen to see the change loaded
 * back. row() builds a list row straight from the adapter, so each call binds the current data.
 * Further tests cover saves with the server down and a farm without houses.
 */
package com.ixlatix.setting;

import static com.ixlatix.setting.SettingScreensTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SensorSetupTest extends FarmTest {

	@Before
	public void admin() {
		login("admin01", "관리자", 3, 1);
	}

	@Test
	public void sensorSettingShowsAndStoresEachChange() {
		SensorSettingA a = open(SensorSettingA.class);
		// The fixture starts with rbtn1 and rb_rain2, and house 1's row has cb1 and cb3 checked.
		assertTrue(checked(a, R.id.rbtn1) && checked(a, R.id.rb_rain2));
		View house1 = row(a, 0);
		assertTrue(((CompoundButton) house1.findViewById(R.id.list_cb1)).isChecked());
		assertTrue(((CompoundButton) house1.findViewById(R.id.list_cb3)).isChecked());

		a.findViewById(R.id.rbtn2).performClick();
		a.findViewById(R.id.rb_rain1).performClick();
		// Each change reloads the list, so each click is on a fresh row.
		row(a, 1).findViewById(R.id.list_cb2).performClick();
		row(a, 1).findViewById(R.id.list_cb3).performClick();
		row(a, 1).findViewById(R.id.list_rbtn2).performClick();
		// idle() lets the saves and list reloads queued by the clicks finish before lv3 is read.
		idle();
		// lv3 holds a sensor-number spinner per house, and position 0 on house 2 is stored as
		// sensorNo "0", which the wait checks.
		ListView lv3 = a.findViewById(R.id.lv3);
		((Spinner) lv3.getChildAt(1).findViewById(R.id.list_sp1)).setSelection(0);
		waitFor(() -> "0".equals(server.first("houseSensor", "basicNO", "3", "dongNO", "2").get("sensorNo")));

		Map<String, String> farm = server.first("farm", "basicNO", "3");
		// rbtn2 and rb_rain1 are both stored as "0".
		assertEquals("0 0", farm.get("outerSensorUse") + " " + farm.get("rainSensorType"));
		Map<String, String> h2 = server.first("houseSensor", "basicNO", "3", "dongNO", "2");
		// Expected values for house 2 after the cb2, cb3 and rbtn2 clicks: sensorUse, co2Use,
		// soilSensorUse, sensorNo.
		assertEquals("0 2 1 0", h2.get("sensorUse") + " " + h2.get("co2Use") + " " + h2.get("soilSensorUse") + " " + h2.get("sensorNo"));
		// The soil switch is also written to sensorNow, whose key is spelled "dongNo" and not
		// "dongNO".
		assertEquals("1", server.first("sensorNow", "basicNO", "3", "dongNo", "2").get("soilSensorUse"));

		// Reopening must load the stored choices back into the radios, the row controls and the
		// spinner.
		SensorSettingA again = open(SensorSettingA.class);
		assertTrue(checked(again, R.id.rbtn2) && checked(again, R.id.rb_rain1));
		assertTrue(((CompoundButton) row(again, 1).findViewById(R.id.list_rbtn2)).isChecked());
		assertTrue(((CompoundButton) row(again, 1).findViewById(R.id.list_cb2)).isChecked());
		assertEquals(0, ((Spinner) again.<ListView>findViewById(R.id.lv3).getChildAt(1).findViewById(R.id.list_sp1)).getSelectedItemPosition());
	}

	/** A row drawn in a reused view shows only its own house's CO2 option. */
	@Test
	public void reusedRowShowsItsOwnCo2Option() {
		// House 2 is given co2Use "2" before opening, so its row must show cb2 and not cb1, unlike
		// house 1.
		server.first("houseSensor", "basicNO", "3", "dongNO", "2").put("co2Use", "2");
		SensorSettingA a = open(SensorSettingA.class);
		ListView lv = a.findViewById(R.id.lv1);
		// House 1's row is passed in as the view to reuse, so a cb1 check left over from house 1
		// would fail here.
		View house2 = lv.getAdapter().getView(1, row(a, 0), lv);
		assertFalse(((CompoundButton) house2.findViewById(R.id.list_cb1)).isChecked());
		assertTrue(((CompoundButton) house2.findViewById(R.id.list_cb2)).isChecked());
	}

	@Test
	public void innerUseSwitchesLoadAndSavePerHouse() {
		SensorUseSettingA a = open(SensorUseSettingA.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getAdapter() != null);
		idle();
		// House 1 starts with rbtn2 and rbtn16 checked.
		assertTrue(checked(a, R.id.rbtn2) && checked(a, R.id.rbtn16));
		a.findViewById(R.id.rbtn1).performClick();
		a.findViewById(R.id.rbtn15).performClick();
		a.findViewById(R.id.rbtn17).performClick();
		a.findViewById(R.id.btn1).performClick();
		assertEquals("저장완료", ShadowToast.getTextOfLatestToast());
		Map<String, String> use = server.first("houseSensorUse", "basicNO", "3", "dongNO", "1");
		// After rbtn1, rbtn15 and rbtn17, house 1 holds data3, data16 and data11 as 1 and data12
		// as 0.
		assertEquals("1 1 1 0", use.get("data3") + " " + use.get("data16") + " " + use.get("data11") + " " + use.get("data12"));

		SensorUseSettingA again = open(SensorUseSettingA.class);
		// The stored switches arrive after the screen opens, so the test waits on rbtn1.
		waitFor(() -> checked(again, R.id.rbtn1));
		assertTrue(checked(again, R.id.rbtn15) && checked(again, R.id.rbtn17) && checked(again, R.id.rbtn20));

		// include_ll2 leads to the outer switches, while back goes to MainA and not to the screen
		// before.
		again.findViewById(R.id.include_ll2).performClick();
		assertEquals(OutSensorUseSettingA.class.getName(), next(again).getComponent().getClassName());
		again.onBackPressed();
		assertEquals(MainA.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void outerUseSwitchesLoadAndSave() {
		OutSensorUseSettingA a = open(OutSensorUseSettingA.class);
		// Farm 3's outer switches start as rbtn1 and rbtn12.
		assertTrue(checked(a, R.id.rbtn1) && checked(a, R.id.rbtn12));
		a.findViewById(R.id.rbtn2).performClick();
		a.findViewById(R.id.rbtn11).performClick();
		a.findViewById(R.id.btn1).performClick();
		// The choices stay shown after saving, and the row holds data2 "0" and data7, data8 "1".
		assertTrue(checked(a, R.id.rbtn2) && checked(a, R.id.rbtn11));
		Map<String, String> use = server.first("outSensorUse", "basicNO", "3");
		assertEquals("0 1 1", use.get("data2") + " " + use.get("data7") + " " + use.get("data8"));
		a.findViewById(R.id.include_ll1).performClick();
		assertEquals(SensorUseSettingA.class.getName(), next(a).getComponent().getClassName());

		// a farm with no stored switches shows them off
		login("admin01", "관리자", 5, 1);
		OutSensorUseSettingA none = open(OutSensorUseSettingA.class);
		assertTrue(checked(none, R.id.rbtn2) && checked(none, R.id.rbtn12));
	}

	/** Out of the farm server's reach a save of the use switches is not reported done. */
	@Test
	public void useSwitchSavesOutOfTheServersReach() {
		// With the server down, saving from both the inner and the outer screen must show the
		// failure toast.
		serverDown();
		SensorUseSettingA in = open(SensorUseSettingA.class);
		in.findViewById(R.id.btn1).performClick();
		assertEquals("저장실패", ShadowToast.getTextOfLatestToast());
		OutSensorUseSettingA out = open(OutSensorUseSettingA.class);
		out.findViewById(R.id.btn1).performClick();
		assertEquals("저장실패", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void correctionRangesLoadPerHouseAndSensorAndSave() {
		SensorCorrection a = open(SensorCorrection.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.spinner1)).getAdapter() != null);
		// radioOnClick is called directly with the sensor-type view, and a sensor with no stored
		// ranges shows "0".
		a.radioOnClick(a.findViewById(R.id.sensor_type1_2));
		assertEquals("0", text(a, R.id.et1));
		int[] ets = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6, R.id.et7, R.id.et8, R.id.et9, R.id.et10,
				R.id.et11, R.id.et12};
		// Fills et1 to et12 with 1 to 12, so et1 holds "1" and et12 holds "12".
		for (int i = 0; i < ets.length; i++) {
			set(a, ets[i], String.valueOf(i + 1));
		}
		// rb1 is chosen before saving and is stored as data18 "1" for house 1, sensor 2.
		a.findViewById(R.id.rb1).performClick();
		a.findViewById(R.id.btn_correction_save).performClick();

		// Sensor type 3_1 shows its own zeros and rb2, not the values just typed.
		a.radioOnClick(a.findViewById(R.id.sensor_type3_1));
		assertEquals("0", text(a, R.id.et12));
		assertTrue(checked(a, R.id.rb2));
		// Back on 1_2, the saved values and rb1 return, only that radio is checked and tv1 takes
		// its label.
		a.radioOnClick(a.findViewById(R.id.sensor_type1_2));
		assertEquals("1 2 3 10 11 12", text(a, R.id.et1) + " " + text(a, R.id.et2) + " " + text(a, R.id.et3) + " "
				+ text(a, R.id.et10) + " " + text(a, R.id.et11) + " " + text(a, R.id.et12));
		assertTrue(checked(a, R.id.rb1) && checked(a, R.id.sensor_type1_2));
		assertFalse(checked(a, R.id.sensor_type3_1));
		assertEquals(text(a, R.id.sensor_type1_2), text(a, R.id.tv1));
		assertEquals("1", server.first("sensorCorrection", "dongNO", "1", "sensorNo", "2").get("data18"));
	}

	/** A farm without houses opens the correction screen with an empty house list. */
	@Test
	public void correctionOnAFarmWithoutHouses() {
		// With all of farm 3's houses removed, the spinner must still get an adapter, with no
		// entries.
		server.table("house").removeAll(server.rows("house", "basicNO", "3"));
		SensorCorrection a = open(SensorCorrection.class);
		Spinner houses = a.findViewById(R.id.spinner1);
		waitFor(() -> houses.getAdapter() != null);
		assertEquals(0, houses.getAdapter().getCount());
	}

	/**
	 * Binds the row at position with no view to reuse, so every call reflects the adapter's
	 * current data.
	 */
	static View row(SensorSettingA a, int position) {
		ListView lv = a.findViewById(R.id.lv1);
		return lv.getAdapter().getView(position, null, lv);
	}
}
