/*
 * Robolectric tests for the camera, device network, notice switch and button name screens, mostly
 * on farm 3's fixture. Each test waits for the loaded values, edits them through views and the
 * static set() helper, then waits for the saved values in the Sp preferences and in the fake
 * server rows. The button name tests follow a rename through ButtonNamePopA and back to the plain
 * or the timer screen. The last tests cover a farm without houses and saves made while the server
 * is down, and SensorSetupTest imports set() as well.
 */
package com.ixlatix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.common.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends FarmTest {

	@Test
	public void cameraShowsAndSavesTheFarmsCamera() {
		// The Sp from login is kept to read what the screen stores locally after the save.
		Sp sp = login("admin01", "관리자", 3, 1);
		SettingCameraA a = open(SettingCameraA.class);
		// The fields fill after the camera row arrives, and et1 reading "cam" marks that.
		waitFor(() -> text(a, R.id.et1).equals("cam"));
		assertEquals("cam1234 127.0.0.1 80 8000 푸른농원", text(a, R.id.et2) + " " + text(a, R.id.et3) + " " + text(a, R.id.et4)
				+ " " + text(a, R.id.et5) + " " + text(a, R.id.et6));
		set(a, R.id.et3, "");
		// An empty IP in et3 must block the save with the fill-all toast.
		a.findViewById(R.id.btn1).performClick();
		assertEquals("모든 항목을 입력하여야 합니다.", ShadowToast.getTextOfLatestToast());
		set(a, R.id.et3, "10.0.0.5");
		set(a, R.id.et5, "99999999999");
		// The port 99999999999 is beyond int range and must get the number-only toast.
		a.findViewById(R.id.btn1).performClick();
		assertEquals("포트는 숫자로 입력하여야 합니다.", ShadowToast.getTextOfLatestToast());
		set(a, R.id.et1, "cam2");
		set(a, R.id.et3, "10.0.0.5");
		set(a, R.id.et5, "8001");
		a.findViewById(R.id.btn1).performClick();
		waitFor(() -> "저장완료.".equals(ShadowToast.getTextOfLatestToast()));
		// Ports are stored in Sp as ints, with the device port now 8001 and the web port still 80,
		// and the camera row uses the key "basicNo".
		assertEquals("cam2 10.0.0.5 8001 80", sp.getValue("cId", "") + " " + sp.getValue("cIp", "") + " "
				+ sp.getValue("cDevicePort", 0) + " " + sp.getValue("cWebPort", 0));
		waitFor(() -> "cam2".equals(server.first("camera", "basicNo", "3").get("id")));
		assertEquals("10.0.0.5", server.first("camera", "basicNo", "3").get("cameraIp"));
		assertEquals("8001", server.first("camera", "basicNo", "3").get("devicePort"));
	}

	@Test
	public void deviceNetworkShowsAndSavesTheBoard() {
		Sp sp = login("admin01", "관리자", 3, 1);
		DeviceNetworkA a = open(DeviceNetworkA.class);
		waitFor(() -> text(a, R.id.et2).equals("192.168.0.10"));
		assertEquals("푸른농원 5000", text(a, R.id.et1) + " " + text(a, R.id.et3));
		assertTrue(checked(a, R.id.rbtn1) && checked(a, R.id.rbtn4));

		// Clicking rbtn5 stores agentType 2 at once, without the save button.
		a.findViewById(R.id.rbtn5).performClick();
		assertEquals(2, sp.getValue("agentType", 0));
		set(a, R.id.et2, "192.168.0.20");
		set(a, R.id.et3, "5001");
		a.findViewById(R.id.btn1).performClick();
		waitFor(() -> "192.168.0.20".equals(sp.getValue("nIp", "")));
		waitFor(() -> "5001".equals(server.first("cntBoard", "basicNo", "3").get("port")));
		// rbtn2 sets the farm's connection to "0" on the server.
		a.findViewById(R.id.rbtn2).performClick();
		waitFor(() -> "0".equals(server.first("farm", "basicNO", "3").get("connection")));

		DeviceNetworkA again = open(DeviceNetworkA.class);
		waitFor(() -> text(again, R.id.et2).equals("192.168.0.20"));
		assertTrue(checked(again, R.id.rbtn2) && checked(again, R.id.rbtn5));

		// the controller type is kept with the board, also on a farm without a camera
		server.table("camera").clear();
		DeviceNetworkA noCamera = open(DeviceNetworkA.class);
		waitFor(() -> text(noCamera, R.id.et2).equals("192.168.0.20"));
		assertTrue(checked(noCamera, R.id.rbtn5));
	}

	@Test
	public void noticeSwitchesShowAndStoreTheirState() {
		// Notice switches belong to a user, so the farmer's pushUse row is found by id.
		login("farmer01", "김농부", 3, 4);
		NoticeSetA a = open(NoticeSetA.class);
		assertTrue(checked(a, R.id.tb1) && checked(a, R.id.tb2) && checked(a, R.id.tb3) && checked(a, R.id.tb4));
		// A click on tb2 alone stores data2 "0".
		a.findViewById(R.id.tb2).performClick();
		waitFor(() -> "0".equals(server.first("pushUse", "id", "farmer01").get("data2")));
		NoticeSetA again = open(NoticeSetA.class);
		assertFalse(checked(again, R.id.tb2));
		assertTrue(checked(again, R.id.tb1));
	}

	@Test
	public void buttonNamesPerHouseAndARename() {
		login("admin01", "관리자", 3, 1);
		ButtonNameA a = open(ButtonNameA.class);
		Spinner houses = a.findViewById(R.id.sp1);
		// Houses come first, then house 1's names, so the test waits for both.
		waitFor(() -> houses.getAdapter() != null && text(a, R.id.deviceBtn1).equals("측창1"));
		assertEquals("유동팬", text(a, R.id.deviceBtn6));
		houses.setSelection(1);
		// House 2 has its own names, and its button 3 has none.
		waitFor(() -> text(a, R.id.deviceBtn1).equals("측창"));
		assertEquals("", text(a, R.id.deviceBtn3));

		a.findViewById(R.id.deviceBtn3).performClick();
		Intent rename = next(a);
		// The rename intent carries button number 3, selectDongNO 2 and spinner position 1 as
		// dong.
		assertEquals("3 2 1", rename.getIntExtra("number", 0) + " " + rename.getIntExtra("selectDongNO", 0) + " "
				+ rename.getIntExtra("dong", 0));
		ButtonNamePopA pop = open(ButtonNamePopA.class, rename);
		assertEquals("버튼3의 이름을 지정합니다.", text(pop, R.id.tv1));
		set(pop, R.id.et1, "보온커튼 ");
		// The typed name ends in a space, and the stored name has none.
		pop.findViewById(R.id.btn1).performClick();
		Intent back = next(pop);
		assertEquals(ButtonNameA.class.getName(), back.getComponent().getClassName());
		// Spinner position 1 goes back as _dong.
		assertEquals(1, back.getIntExtra("_dong", 0));
		// DeviceName_Task1, which the monitoring screens read, now names relay 3 of house 2.
		assertEquals("보온커튼", server.first("relayName", "basicNO", "3", "dongNO", "2").get("data3"));
		// Leaving house 2 and returning reloads its names, which now show the rename.
		houses.setSelection(0);
		idle();
		houses.setSelection(1);
		waitFor(() -> text(a, R.id.deviceBtn3).equals("보온커튼"));
	}

	/** A farm without houses opens its button names (also the timer farm's) with an empty house list. */
	@Test
	public void buttonNamesOnAFarmWithoutHouses() {
		login("admin01", "관리자", 3, 1);
		// With farm 3's houses gone, both the plain and the timer screen must still set an empty
		// adapter.
		server.table("house").removeAll(server.rows("house", "basicNO", "3"));
		ButtonNameA a = open(ButtonNameA.class);
		Spinner houses = a.findViewById(R.id.sp1);
		waitFor(() -> houses.getAdapter() != null);
		assertEquals(0, houses.getAdapter().getCount());
		ButtonNameTimerA timer = open(ButtonNameTimerA.class);
		waitFor(() -> ((Spinner) timer.findViewById(R.id.sp1)).getAdapter() != null);
	}

	@Test
	public void timerButtonNamesRenameBackToTheTimerScreen() {
		Sp sp = login("admin01", "관리자", 3, 1);
		// agentType 2 is the setting under which the menu opens ButtonNameTimerA.
		sp.put("agentType", 2);
		ButtonNameTimerA a = open(ButtonNameTimerA.class);
		waitFor(() -> text(a, R.id.deviceBtn1).equals("측창1"));
		// Button 10 of house 1 is renamed, stored as data10 of its relayName row, and the popup
		// returns to the timer screen.
		a.findViewById(R.id.deviceBtn10).performClick();
		ButtonNamePopA pop = open(ButtonNamePopA.class, next(a));
		set(pop, R.id.et1, "관수2");
		pop.findViewById(R.id.btn1).performClick();
		assertEquals(ButtonNameTimerA.class.getName(), next(pop).getComponent().getClassName());
		assertEquals("관수2", server.first("relayName", "basicNO", "3", "dongNO", "1").get("data10"));
	}

	/** Out of the farm server's reach no save is reported done or kept: the button names come without names. */
	@Test
	public void savesOutOfTheServersReach() {
		login("admin01", "관리자", 3, 1);
		serverDown();
		ButtonNameA names = open(ButtonNameA.class);
		names.findViewById(R.id.deviceBtn1).performClick();
		ButtonNamePopA pop = open(ButtonNamePopA.class, next(names));
		// With the server down no names load, so the popup starts blank.
		assertEquals("", text(pop, R.id.et1));
		set(pop, R.id.et1, "측창");
		pop.findViewById(R.id.btn1).performClick();
		assertEquals("저장에 실패했습니다.", ShadowToast.getTextOfLatestToast());
		// After the failed save the popup starts no screen.
		assertNull(next(pop));

		// Sp is read through the popup to check later that nIp was never stored.
		Sp sp = new Sp(pop);
		DeviceNetworkA net = open(DeviceNetworkA.class);
		// Opening the network screen already reports the error, and reset() clears it so the next
		// wait sees only the toast from the save.
		waitFor(() -> "서버와 통신할 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		set(net, R.id.et2, "192.168.0.20");
		set(net, R.id.et3, "5001");
		net.findViewById(R.id.btn1).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("서버와 통신할 수 없습니다.", ShadowToast.getTextOfLatestToast());
		// nIp stays unset because the server save failed.
		assertEquals("", sp.getValue("nIp", ""));
	}

	/**
	 * Sets the text of an EditText by id, and SensorSetupTest shares it through a static import.
	 */
	static void set(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}
}
