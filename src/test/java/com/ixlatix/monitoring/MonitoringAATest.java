/*
 * Tests MonitoringAA, which has the camera and device tabs of MonitorNewA plus a split control for
 * larger grids. The first test swaps the SDK singleton for a subclass that records the stream type
 * each preview asks for. It then walks through tab switching, a 3x3 split, quality changes, the
 * single-channel view and a long press to full screen. The other tests follow house readings,
 * relay control under auto, the auto button and the sensor screen, each for a farmer of farm 3.
 */
package com.ixlatix.monitoring;

import static com.ixlatix.monitoring.MonitoringGaugeTest.bg;
import static com.ixlatix.monitoring.MonitoringGaugeTest.camera;
import static com.ixlatix.monitoring.MonitoringGaugeTest.cells;
import static com.ixlatix.monitoring.MonitoringGaugeTest.dialog;
import static com.ixlatix.monitoring.MonitoringGaugeTest.image;
import static com.ixlatix.monitoring.MonitoringGaugeTest.longPress;
import static com.ixlatix.monitoring.MonitoringGaugeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;
import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.InnerSensorViewA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitoringAATest extends FarmTest {

	/** The Sp state the start path leaves for a farmer of farm 3, with its camera. */
	void farmer() {
		// The camera values are stored together with the login, before any screen opens.
		camera(login("farmer01", "김농부", 3, 4));
	}

	@Test
	public void opensOnTheAskedTabAndASplitPlaysAGridThenOneChannel() throws Exception {
		// the SDK, watched for the stream each preview asks for
		List<Integer> streams = new ArrayList<>();
		// The HCNetSDK singleton is held in a private static field named instance. It is replaced
		// through reflection with a subclass that records dwStreamType and then calls the real
		// method, so previews still start as before.
		Field instance = HCNetSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object sdk = instance.get(null);
		instance.set(null, new HCNetSDK() {
			@Override
			public int NET_DVR_RealPlay_V40(int lUserID, NET_DVR_PREVIEWINFO lpPreviewInfo, RealPlayCallBack fRealDataCallBack) {
				streams.add(lpPreviewInfo.dwStreamType);
				return super.NET_DVR_RealPlay_V40(lUserID, lpPreviewInfo, fRealDataCallBack);
			}
		});
		// The finally block puts the original SDK back even when an assertion fails, so later
		// tests in the same process do not run against the recording subclass.
		try {
			gridThenOneChannel(streams);
		} finally {
			instance.set(null, sdk);
		}
	}

	void gridThenOneChannel(List<Integer> streams) {
		farmer();
		// With btnCheck true the screen opens on the camera tab (ll1 shown, ll2 gone). The plain
		// open in the other tests shows ll2 instead.
		MonitoringAA a = open(MonitoringAA.class,
				new Intent(RuntimeEnvironment.getApplication(), MonitoringAA.class).putExtra("btnCheck", true));
		View g = a.getWindow().getDecorView();
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll1).getVisibility());
		assertEquals(View.GONE, g.findViewById(R.id.ll2).getVisibility());
		assertEquals(R.drawable.menu_camera_on, image(g, R.id.iv1));
		assertEquals("저화질", text(g, R.id.btn12));
		a.onClick(g.findViewById(R.id.ll_btn2));
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll2).getVisibility());
		assertEquals(R.drawable.menu_device_on, image(g, R.id.iv2));
		a.onClick(g.findViewById(R.id.ll_btn1));
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll1).getVisibility());

		// split3 lays out nine cells. Not all of them start: cell 3 gets a handle, while cell 4
		// keeps -1.
		a.split(g.findViewById(R.id.split3));
		List<PlaySurfaceView> grid = cells(a);
		assertEquals(9, grid.size());
		assertTrue(grid.get(3).m_iPreviewHandle >= 0);
		assertEquals(-1, grid.get(4).m_iPreviewHandle);
		// the quality button restarts the chosen grid in place, its cells playing the chosen stream
		a.onClick(g.findViewById(R.id.btn12));
		assertEquals(9, cells(a).size());
		assertEquals(Integer.valueOf(0), streams.get(streams.size() - 1));
		a.onClick(g.findViewById(R.id.btn12));
		assertEquals(Integer.valueOf(1), streams.get(streams.size() - 1));
		grid = cells(a);
		a.onClick(g.findViewById(R.id.btn13));
		// Capture fails while the grid is showing.
		assertEquals("캡처 실패.", ShadowToast.getTextOfLatestToast());

		// Unlike MonitorNewA, one click does not switch here. Two clicks on cell 0 leave a single
		// cell, which plays stream 1, the quality chosen last.
		grid.get(0).performClick();
		grid.get(0).performClick();
		assertEquals(1, cells(a).size());
		assertEquals(Integer.valueOf(1), streams.get(streams.size() - 1));
		a.onClick(g.findViewById(R.id.btn13));
		assertEquals("캡처 완료.", ShadowToast.getTextOfLatestToast());
		a.onClick(g.findViewById(R.id.btn12));
		assertEquals("고화질", text(g, R.id.btn12));
		// Switching to high quality stores stream 0; the default 1 given to getValue shows that
		// the 0 was really written.
		assertEquals(0, new Sp(a).getValue("stream", 1));

		// The long press targets the single cell left from cell 0 of the grid. The intent carries
		// channel 1 (cell index plus one) and screenDivide 3, the 3x3 split the grid was in.
		longPress(cells(a).get(cells(a).size() - 1));
		Intent full = next(a);
		assertEquals(MonitorFullSingleA.class.getName(), full.getComponent().getClassName());
		assertEquals(1, full.getIntExtra("channel", 0));
		assertEquals(3, full.getIntExtra("screenDivide", 0));
	}

	@Test
	public void aHouseShowsItsSensorsAndRelaysWhichAutoControlBlocksUntilCancelled() {
		farmer();
		MonitoringAA a = open(MonitoringAA.class);
		View g = a.getWindow().getDecorView();
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll2).getVisibility());
		waitFor(() -> "측창1".equals(text(g, R.id.dtv1)) && "24.5".equals(text(g, R.id.tv21)));
		assertEquals("61.0", text(g, R.id.tv22));
		assertEquals("18.4", text(g, R.id.tv23));
		assertEquals("33.0", text(g, R.id.tv24));
		assertEquals("12-15 09:00 기준 센서정보", text(g, R.id.tv25));
		assertEquals("자동설정", text(g, R.id.tv1));
		// Waiting for rb6_2 to show the stop image makes sure the relay states have loaded before
		// the tap.
		waitFor(() -> bg(g, R.id.rb6_2) == R.drawable.dbtn_stop);

		tap(g.findViewById(R.id.rb6_1));
		assertEquals("제어를 시작합니다.", shadowOf(dialog()).getMessage().toString());
		// The negative button confirms here. rb6_1 shows the on image at once, and the server
		// later gets a relay row for house 0 with r6 = 1.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.dbtn_on, bg(g, R.id.rb6_1));
		waitFor(() -> server.first("relay", "basicNO", "3", "dong", "0") != null);
		assertEquals("1", server.first("relay", "basicNO", "3", "dong", "0").get("r6"));

		// House 2 is under high-temperature and rain control: relays are blocked until it is cancelled.
		((Spinner) g.findViewById(R.id.sp1)).setSelection(1);
		waitFor(() -> "자동해제".equals(text(g, R.id.tv1)) && "19.0".equals(text(g, R.id.tv21)));
		// House 2's soil temperature text is empty and its soil-temperature row is hidden, while
		// soil moisture still shows 40.1.
		assertEquals("", text(g, R.id.tv23));
		assertEquals("40.1", text(g, R.id.tv24));
		assertEquals(View.GONE, g.findViewById(R.id.soil_temp_ll1).getVisibility());
		// Opening a house under auto control toasts which modes are running, here high temperature
		// and rain.
		assertEquals("2동 고온 우적 자동제어중입니다.\n\n수동으로 제어하려면\n자동설정을 해제하세요.", ShadowToast.getTextOfLatestToast());
		// With auto on, the relay tap opens no new dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		tap(g.findViewById(R.id.rb1_1));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// When auto is on, the auto button asks to cancel the running modes. Its positive answer
		// sets rain = 0 in house 2's houseAuto row and resets the label.
		g.findViewById(R.id.ll_btn3).performClick();
		assertEquals("현재 고온 우적 자동제어중입니다.\n해제하시겠습니까?", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("0", server.first("houseAuto", "basicNO", "3", "dongNO", "2").get("rain"));
		assertEquals("자동설정", text(g, R.id.tv1));
		tap(g.findViewById(R.id.rb1_1));
		assertEquals("제어를 시작합니다.", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);

		// When auto is off, the button asks to set up auto control and then opens
		// MonitorAutomaticUse with house number 2 and spinner position 1.
		g.findViewById(R.id.ll_btn3).performClick();
		assertEquals("자동제어 설정을 하시겠습니까?", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent use = next(a);
		assertEquals(MonitorAutomaticUse.class.getName(), use.getComponent().getClassName());
		assertEquals(2, use.getIntExtra("_selectDongNO", 0));
		assertEquals(1, use.getIntExtra("_dongPosition", 0));
	}

	@Test
	public void sensorButtonOpensInnerSensorsAndBackGoesToMain() {
		farmer();
		MonitoringAA a = open(MonitoringAA.class);
		a.onClick(a.findViewById(R.id.ll_btn4));
		assertEquals("센서정보 화면으로 이동합니다.", shadowOf(dialog()).getMessage().toString());
		// On this screen the positive answer is the one that leads on to InnerSensorViewA.
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(InnerSensorViewA.class.getName(), next(a).getComponent().getClassName());
		a.onBackPressed();
		assertEquals(MainA.class.getName(), next(a).getComponent().getClassName());
	}
}
