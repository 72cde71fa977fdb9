/*
 * Tests MonitoringA_gauge, the screen that shows each house's sensors as arc gauges. It also holds
 * the static helpers the other monitoring tests import: camera values, background and image
 * resource ids, a gauge's drawn arc, a button's touch listener, the latest dialog, the camera
 * cells laid over the content, and tap and long-press gestures. The screen is built through an
 * ActivityController kept in a field, so it can be paused before another screen opens and after
 * each test. The tests cover the house view and gauges, the outer-sensor tab, camera playback,
 * relay control, the auto button and the sensor-info button.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.RepeatListener;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.CurrentSensorInfo;
import com.ixlatix.sensor.InnerSensorViewA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MonitoringGaugeTest extends FarmTest {
	/**
	 * Only one controller is kept, so a test that opens a second farm pauses the first screen
	 * before building the next.
	 */
	private ActivityController<MonitoringA_gauge> screen;

	/** Opens the gauge screen for a farmer of the farm with the camera the start path keeps. */
	private MonitoringA_gauge open(int basicNO) {
		return open(basicNO, new Intent(RuntimeEnvironment.getApplication(), MonitoringA_gauge.class));
	}

	private MonitoringA_gauge open(int basicNO, Intent intent) {
		camera(login("farmer01", "김농부", basicNO, 4));
		// This pauses any screen still open from an earlier call before the new one is built.
		leave();
		// setup() takes the activity through create, start and resume until it is visible, so its
		// first loads have been started before this returns.
		screen = Robolectric.buildActivity(MonitoringA_gauge.class, intent).setup();
		idle();
		return screen.get();
	}

	/** The farm's camera as SelectFarmA keeps it in Sp. */
	static Sp camera(Sp sp) {
		sp.put("cIp", "127.0.0.1");
		sp.put("cDevicePort", 8000);
		sp.put("cId", "cam");
		sp.put("cPw", "cam1234");
		return sp;
	}

	/** Pausing stops the screen's 60 s timer. */
	@After
	public void leave() {
		if (screen != null) {
			screen.pause();
			screen = null;
		}
	}

	/** The background a relay button shows. */
	static int bg(View root, int id) {
		// Reads the resource id the drawable was created from off the Robolectric shadow, so tests
		// can compare against R.drawable ids instead of pixels.
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The arc a gauge draws: its sweep (360 degrees is 100) and colour. */
	static ShadowCanvas.ArcPaintHistoryEvent arc(View root, int id) {
		Canvas canvas = new Canvas();
		// The view draws into a fresh Canvas, and the first recorded arc is returned. Its sweep is
		// 3.6 times the reading, so 44.5 gives 160.2 degrees.
		root.findViewById(id).draw(canvas);
		return shadowOf(canvas).getDrawnArc(0);
	}

	static View.OnTouchListener ptz(View root, int id) {
		View button = root.findViewById(id);
		// This returns the listener set with setOnTouchListener, which is how the PTZ buttons are
		// checked for RepeatListener.
		return shadowOf(button).getOnTouchListener();
	}

	static AlertDialog dialog() {
		// The cast relies on the latest dialog being an AlertDialog; the quality picker's list is
		// also reached through it.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The camera cells a screen has added over its content, oldest first. */
	static List<PlaySurfaceView> cells(Activity a) {
		// Camera cells are added as children of android.R.id.content beside the layout, so only
		// PlaySurfaceView children count. An empty list means no grid is playing.
		ViewGroup content = a.findViewById(android.R.id.content);
		List<PlaySurfaceView> out = new ArrayList<>();
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof PlaySurfaceView) {
				out.add((PlaySurfaceView) content.getChildAt(i));
			}
		}
		return out;
	}

	static int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** A finger's tap, through the touch listeners a view has. */
	static void tap(View v) {
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point make a tap for the touch listeners; the
		// looper is then idled.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	static void longPress(View v) {
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent. Advancing the main looper by one second lets the long-press
		// timeout fire while the finger is still down.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void opensOnTheHouseWithItsRelaysAutoStateAndSensorGauges() {
		// r1 = 1 is stored for farm 3, house 0 before opening, so rb1_1 showing the on image
		// proves the relay state is read from the server.
		server.row("relay", "basicNO", "3", "dong", "0").put("r1", "1");
		View g = open(3).getWindow().getDecorView();
		Spinner sp1 = g.findViewById(R.id.sp1);
		waitFor(() -> "측창1".equals(text(g, R.id.dtv1)) && bg(g, R.id.rb1_1) == R.drawable.dbtn_on);
		// Farm 3 has two houses, and the screen opens on the first.
		assertEquals(2, sp1.getCount());
		assertEquals("1동", sp1.getSelectedItem());
		assertEquals(View.GONE, g.findViewById(R.id.d_ll8).getVisibility());
		assertEquals(R.drawable.dbtn_stop, bg(g, R.id.rb2_3));
		assertEquals("자동설정", text(g, R.id.tv_autoset));

		ListView lv1 = g.findViewById(R.id.lv1);
		// The sensor list is waited on separately and holds one row per house.
		waitFor(() -> lv1.getAdapter() != null && lv1.getAdapter().getCount() == 2);
		View row1 = lv1.getAdapter().getView(0, null, lv1);
		assertEquals("1동", text(row1, R.id.list_tv1));
		assertEquals("24.5", text(row1, R.id.list_tv2));
		assertEquals("18.4", text(row1, R.id.list_tv4));
		assertEquals("CO2", text(row1, R.id.tv6));
		// The CO2 reading 44.5 gives a 160.2-degree sweep; the colour asserts pin each gauge's
		// colour for these readings.
		assertEquals(3.6f * 44.5f, arc(row1, R.id.sc1).sweepAngle, 0.01f);
		assertEquals(Color.parseColor("#1DDB16"), arc(row1, R.id.sc1).paint.getColor());
		assertEquals(Color.parseColor("#0100FF"), arc(row1, R.id.sc4).paint.getColor());
		View row2 = lv1.getAdapter().getView(1, null, lv1);
		assertEquals("2동", text(row2, R.id.list_tv1));
		// House 2 has no fourth gauge row (rl4 hidden) and shows solar radiation in the sixth
		// slot, where 16 gives a 57.6-degree sweep.
		assertEquals(View.GONE, row2.findViewById(R.id.rl4).getVisibility());
		assertEquals(Color.parseColor("#0100FF"), arc(row2, R.id.sc1).paint.getColor());
		assertEquals(Color.parseColor("#FF0000"), arc(row2, R.id.sc2).paint.getColor());
		assertEquals("일사량", text(row2, R.id.tv6));
		assertEquals(3.6f * 16f, arc(row2, R.id.sc5).sweepAngle, 0.01f);
		assertEquals(Color.parseColor("#747474"), arc(row2, R.id.sc5).paint.getColor());
	}

	@Test
	public void outerTabShowsTheFarmsOuterSensorsAndBothTabsTellWhenThereIsNone() {
		MonitoringA_gauge a = open(3);
		View g = a.getWindow().getDecorView();
		waitFor(() -> "측창1".equals(text(g, R.id.dtv1)));
		// The second tab swaps the gauge list for the outer-sensor panel and lights the outer
		// icon; the first tab swaps back.
		a.includeOnClick(g.findViewById(R.id.include_ll2));
		View o = g.findViewById(R.id.include_llo);
		assertEquals(View.VISIBLE, o.getVisibility());
		assertEquals(View.GONE, g.findViewById(R.id.lv1).getVisibility());
		assertEquals("8.5", text(o, R.id.list_tv1));
		assertEquals("55.0", text(o, R.id.list_tv2));
		assertEquals("감우", text(o, R.id.list_title3));
		assertEquals("1", text(o, R.id.list_tv3));
		assertEquals("북서", text(o, R.id.list_tv4));
		assertEquals("2.4", text(o, R.id.list_tv5));
		assertEquals("320", text(o, R.id.list_tv6));
		assertEquals(R.drawable.outer_on, image(g, R.id.include_iv2));
		a.includeOnClick(g.findViewById(R.id.include_ll1));
		assertEquals(View.GONE, o.getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.lv1).getVisibility());

		// Farm 5 has no gauge sensors and no outer readings.
		MonitoringA_gauge b = open(5);
		View h = b.getWindow().getDecorView();
		waitFor(() -> "등록된 데이터가 없습니다.".equals(text(h, R.id.tv10)));
		b.includeOnClick(h.findViewById(R.id.include_ll2));
		// With no outer readings the panel stays hidden and tv10 keeps the empty-data message.
		assertEquals(View.GONE, h.findViewById(R.id.include_llo).getVisibility());
		assertEquals(View.VISIBLE, h.findViewById(R.id.tv10).getVisibility());
		assertEquals("등록된 데이터가 없습니다.", text(h, R.id.tv10));
	}

	@Test
	public void playStartsTheGridADoubleTapPlaysOneChannelAndALongPressGoesFullScreen() {
		MonitoringA_gauge a = open(3);
		View g = a.getWindow().getDecorView();
		// Here play starts the 2x2 grid at once, with every cell holding a handle, and swaps the
		// play icon for a stop icon.
		a.onClick(g.findViewById(R.id.btn_play));
		assertEquals(R.drawable.monitor_stop, image(g, R.id.iv_picture));
		List<PlaySurfaceView> cells = cells(a);
		assertEquals(4, cells.size());
		for (PlaySurfaceView c : cells) {
			assertTrue(c.m_iPreviewHandle >= 0);
		}
		a.onClick(g.findViewById(R.id.btn_capture));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("캡처 실패."));

		// Two clicks on cell 1 leave one cell, and capture then succeeds.
		cells.get(1).performClick();
		cells.get(1).performClick();
		assertEquals(1, cells(a).size());
		a.onClick(g.findViewById(R.id.btn_capture));
		assertEquals("캡처 성공", ShadowToast.getTextOfLatestToast());

		// Quality: row 0 (고화질), then "예", keeps the main stream.
		a.onClick(g.findViewById(R.id.btn_quality));
		ListView qualities = dialog().findViewById(R.id.listview);
		assertEquals(2, qualities.getAdapter().getCount());
		qualities.getAdapter().getView(0, null, qualities).performClick();
		assertEquals("선택화질 : 고화질", ShadowToast.getTextOfLatestToast());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// The default 1 given to getValue shows that the 0 was really written.
		assertEquals(0, new Sp(a).getValue("stream", 1));

		// The PTZ buttons are wired after the good login.
		assertTrue(ptz(g, R.id.btn4) instanceof RepeatListener);
		assertTrue(ptz(g, R.id.btn15) instanceof RepeatListener);
		assertTrue(g.findViewById(R.id.btn7).hasOnClickListeners());

		// A long press on the single view hands channel 2 of the 2x2 grid to the full screen.
		longPress(cells(a).get(0));
		Intent full = next(a);
		assertEquals(MonitorFullSingleA.class.getName(), full.getComponent().getClassName());
		assertEquals(2, full.getIntExtra("channel", 0));
		assertEquals(2, full.getIntExtra("screenDivide", 0));
	}

	@Test
	public void aConfirmedRelayButtonSendsControlTaskAndTheRowShowsIt() {
		// _dongPosition 1 opens the screen on the second house, as the spinner's selected item
		// shows.
		MonitoringA_gauge a = open(3, new Intent(RuntimeEnvironment.getApplication(), MonitoringA_gauge.class).putExtra("_dongPosition", 1));
		View g = a.getWindow().getDecorView();
		waitFor(() -> "측창".equals(text(g, R.id.dtv1)) && bg(g, R.id.rb1_3) == R.drawable.dbtn_stop);
		assertEquals("2동", ((Spinner) g.findViewById(R.id.sp1)).getSelectedItem());
		a.rbOnclick(g.findViewById(R.id.rb1_2));
		assertEquals("제어를 시작합니다.", shadowOf(dialog()).getMessage().toString());
		// The negative button confirms. rb1_2 shows the close image right away, before the server
		// row for house 1 gets r1 = 2.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(R.drawable.dbtn_close, bg(g, R.id.rb1_2));
		waitFor(() -> server.first("relay", "basicNO", "3", "dong", "1") != null);
		assertEquals("2", server.first("relay", "basicNO", "3", "dong", "1").get("r1"));
	}

	/** The house picked stays the one the auto buttons act on, after the sensor list has read every house. */
	@Test
	public void autoButtonCancelsWhenOnAndOpensAutomaticUseWhenOff() {
		// House 1's low-temperature auto is on before opening, so the screen opens in the 자동해제
		// state and toasts it.
		server.row("houseAuto", "basicNO", "3", "dongNO", "1").put("low", "1");
		MonitoringA_gauge a = open(3);
		View g = a.getWindow().getDecorView();
		ListView lv1 = g.findViewById(R.id.lv1);
		waitFor(() -> "자동해제".equals(text(g, R.id.tv_autoset)) && lv1.getAdapter() != null);
		assertEquals("1동 저온 자동제어중입니다.", ShadowToast.getTextOfLatestToast());
		// The toast count is kept so the cancel can be shown to add no toast.
		int toasts = ShadowToast.shownToastCount();

		g.findViewById(R.id.btn_autoset).performClick();
		assertEquals("현재 저온 자동제어중입니다.\n해제하시겠습니까?", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("0", server.first("houseAuto", "basicNO", "3", "dongNO", "1").get("low"));
		// Only house 1's row changes while house 2's high stays 1, so the cancel acts on the
		// picked house.
		assertEquals("1", server.first("houseAuto", "basicNO", "3", "dongNO", "2").get("high"));
		assertEquals("자동설정", text(g, R.id.tv_autoset));
		assertEquals(toasts, ShadowToast.shownToastCount());

		g.findViewById(R.id.btn_autoset).performClick();
		assertEquals("자동제어 설정으로 이동합니다.", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);
		Intent use = next(a);
		assertEquals(MonitorAutomaticUse.class.getName(), use.getComponent().getClassName());
		assertEquals(1, use.getIntExtra("_selectDongNO", 0));
		// -1 as the default shows that position 0 was really sent for house number 1.
		assertEquals(0, use.getIntExtra("_dongPosition", -1));
	}

	@Test
	public void sensorInfoOpensTheFarmsSensorScreenAndBackGoesToMain() {
		MonitoringA_gauge a = open(3);
		a.onClick(a.findViewById(R.id.btn_sensorinfo));
		assertEquals("센서정보 화면으로 이동합니다.", shadowOf(dialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(InnerSensorViewA.class.getName(), next(a).getComponent().getClassName());
		a.onBackPressed();
		assertEquals(MainA.class.getName(), next(a).getComponent().getClassName());

		// Farm 54 with outerSensorUse and rainSensorType both 0 makes the same button open
		// CurrentSensorInfo instead of InnerSensorViewA.
		Map<String, String> farm54 = server.row("farm", "basicNO", "54");
		farm54.put("outerSensorUse", "0");
		farm54.put("rainSensorType", "0");
		MonitoringA_gauge b = open(54);
		b.onClick(b.findViewById(R.id.btn_sensorinfo));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(CurrentSensorInfo.class.getName(), next(b).getComponent().getClassName());
	}
}
