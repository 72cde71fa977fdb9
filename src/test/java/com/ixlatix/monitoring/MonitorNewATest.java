/*
 * Tests MonitorNewA using the static helpers of MonitoringGaugeTest. One test starts the 2x2
 * camera grid on window focus, switches between one channel and the grid, and checks capture and
 * quality. One follows a house's readings and relay buttons while auto control is on and off. One
 * follows the sensor button and Back. Each test starts from open(), which logs in a farmer of farm
 * 3 and adds the camera values before the activity is built.
 */
package com.ixlatix.monitoring;

import static com.ixlatix.monitoring.MonitoringGaugeTest.bg;
import static com.ixlatix.monitoring.MonitoringGaugeTest.camera;
import static com.ixlatix.monitoring.MonitoringGaugeTest.cells;
import static com.ixlatix.monitoring.MonitoringGaugeTest.dialog;
import static com.ixlatix.monitoring.MonitoringGaugeTest.image;
import static com.ixlatix.monitoring.MonitoringGaugeTest.ptz;
import static com.ixlatix.monitoring.MonitoringGaugeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.RepeatListener;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.InnerSensorViewA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorNewATest extends FarmTest {

	/**
	 * The camera values go into Sp before open() builds the activity, so they are in place from
	 * the first lifecycle call.
	 */
	MonitorNewA open() {
		camera(login("farmer01", "김농부", 3, 4));
		return open(MonitorNewA.class);
	}

	/** The only test that lets the window take focus: the 2x2 grid lives in a static field, as one process holds it. */
	@Test
	public void focusStartsTheGridATapPlaysOneChannelAndAnotherTapReturns() {
		MonitorNewA a = open();
		View g = a.getWindow().getDecorView();
		// The device tab ll2 is showing when the screen opens; ll_btn1 switches to the camera tab
		// ll1 and lights its icon.
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll2).getVisibility());
		a.onClick(g.findViewById(R.id.ll_btn1));
		assertEquals(View.VISIBLE, g.findViewById(R.id.ll1).getVisibility());
		assertEquals(R.drawable.menu_camera_on, image(g, R.id.iv1));
		assertEquals("저화질", text(g, R.id.btn12));
		assertTrue(ptz(g, R.id.btn4) instanceof RepeatListener);

		// No cells exist after the tab click, so the grid seen next comes from
		// onWindowFocusChanged alone.
		assertEquals(0, cells(a).size());
		a.onWindowFocusChanged(true);
		List<PlaySurfaceView> grid = cells(a);
		assertEquals(4, grid.size());
		// A handle of 0 or more marks a cell whose preview started; -1 marks one that is not
		// playing.
		assertTrue(grid.get(3).m_iPreviewHandle >= 0);

		// In this screen one click switches to a single channel: cell 1's grid handle drops to -1
		// and capture then succeeds.
		grid.get(1).performClick();
		assertEquals(-1, grid.get(1).m_iPreviewHandle);
		a.onClick(g.findViewById(R.id.btn13));
		assertEquals("캡처 완료.", ShadowToast.getTextOfLatestToast());
		// The quality button flips its label and writes the stream choice; high quality stores
		// stream 0, which differs from the default 1 given to getValue.
		a.onClick(g.findViewById(R.id.btn12));
		assertEquals("고화질", text(g, R.id.btn12));
		assertEquals(0, new Sp(a).getValue("stream", 1));

		// A click on cell 0 goes back to the grid: cell 1 plays again, and capture on the grid
		// fails.
		grid.get(0).performClick();
		assertTrue(grid.get(1).m_iPreviewHandle >= 0);
		a.onClick(g.findViewById(R.id.btn13));
		assertEquals("캡처 실패.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aHouseShowsItsSensorsAndRelaysWhichAutoControlBlocksUntilCancelled() {
		MonitorNewA a = open();
		View g = a.getWindow().getDecorView();
		waitFor(() -> "측창1".equals(text(g, R.id.dtv1)) && "24.5".equals(text(g, R.id.tv21)));
		assertEquals("18.4", text(g, R.id.tv23));
		assertEquals("자동설정", text(g, R.id.tv1));
		// Waiting for rb1_3 to show the stop image makes sure the relay states have loaded before
		// the tap.
		waitFor(() -> bg(g, R.id.rb1_3) == R.drawable.dbtn_stop);
		// tap sends real touch events, so the relay buttons' touch listeners run. On this screen
		// the negative dialog button is the one that confirms: afterwards the server holds a relay
		// row for farm 3, house 0 with r1 = 1.
		tap(g.findViewById(R.id.rb1_1));
		answer(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> server.first("relay", "basicNO", "3", "dong", "0") != null);
		assertEquals("1", server.first("relay", "basicNO", "3", "dong", "0").get("r1"));

		((Spinner) g.findViewById(R.id.sp1)).setSelection(1);
		waitFor(() -> "자동해제".equals(text(g, R.id.tv1)) && "19.0".equals(text(g, R.id.tv21)));
		assertEquals(View.GONE, g.findViewById(R.id.soil_temp_ll1).getVisibility());
		// While auto control is on, a relay tap opens no dialog, so the count of shown dialogs
		// stays the same.
		int shown = ShadowDialog.getShownDialogs().size();
		tap(g.findViewById(R.id.rb6_1));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		// With auto on, the confirmed auto button cancels it. House 2's houseAuto row gets high =
		// 0, the label returns to 자동설정, and relay taps ask for confirmation again.
		g.findViewById(R.id.ll_btn3).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("0", server.first("houseAuto", "basicNO", "3", "dongNO", "2").get("high"));
		assertEquals("자동설정", text(g, R.id.tv1));
		tap(g.findViewById(R.id.rb6_1));
		assertEquals("제어를 시작합니다.", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);

		// With auto off, the same button opens MonitorAutomaticUse and passes house number 2 and
		// spinner position 1.
		g.findViewById(R.id.ll_btn3).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent use = next(a);
		assertEquals(MonitorAutomaticUse.class.getName(), use.getComponent().getClassName());
		assertEquals(2, use.getIntExtra("_selectDongNO", 0));
		assertEquals(1, use.getIntExtra("_dongPosition", 0));
	}

	@Test
	public void sensorButtonOpensInnerSensorsAndBackGoesToMain() {
		MonitorNewA a = open();
		// The sensor button asks first; only after the positive answer does the next intent name
		// InnerSensorViewA.
		a.onClick(a.findViewById(R.id.ll_btn4));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(InnerSensorViewA.class.getName(), next(a).getComponent().getClassName());
		a.onBackPressed();
		assertEquals(MainA.class.getName(), next(a).getComponent().getClassName());
	}
}
