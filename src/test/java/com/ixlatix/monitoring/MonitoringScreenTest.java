/*
 * Abstract Robolectric base that runs one set of monitoring-screen tests against each concrete
 * screen. Subclasses supply the activity, its full-screen single-channel activity and the
 * controller type through the three abstract hooks. Each test seeds the shared Sp state with
 * member, then opens the screen with start and drives it with clicks, synthetic touches and dialog
 * answers. Static helpers read what the screen produced: dialog text, the next started activity,
 * drawable resource ids, the number of playing cells, and the broadcast that a capture sends.
 * Assertions cover both the widgets and the fake server's tables.
 */
package com.ixlatix.monitoring;

import static com.ixlatix.monitoring.MonitoringGaugeTest.camera;
import static com.ixlatix.monitoring.MonitoringGaugeTest.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CONFIG;
import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.CurrentSensorInfo;
import com.ixlatix.sensor.CurrentSensorViewA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The jobs MonitoringA and MonitoringT share, run on each (see MonitoringATest, MonitoringTTest). */
public abstract class MonitoringScreenTest extends FarmTest {

	/**
	 * start opens this activity. The Back and return tests compare started intents against its
	 * name.
	 */
	protected abstract Class<? extends Activity> screen();

	/**
	 * The activity that a long press on a single channel must start, and that the test then opens
	 * with the received intent.
	 */
	protected abstract Class<? extends Activity> fullSingle();

	/**
	 * Stored by member under "agentType" in the same Sp as the login and camera values.
	 */
	protected abstract int agentType();

	/** The Sp state the start path leaves: the member, the farm's camera and its controller type. */
	protected Sp member(int basicNO, int levelNO) {
		// The returned Sp is the one tests read or change later, for example
		// qualityDialogStoresStreamAndRestartsThePicture reads "stream" from it.
		Sp sp = camera(login("admin01", "관리자", basicNO, levelNO));
		sp.put("agentType", agentType());
		return sp;
	}

	/** Opens the screen as MainA does (or with the extras a screen coming back puts), gives its window the focus and waits for the house's reads. */
	protected Activity start(Intent extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen());
		// "btnCheck" is put before the caller's extras, so an extras Intent carrying the same key
		// replaces it.
		intent.putExtra("btnCheck", false);
		if (extras != null) {
			intent.putExtras(extras);
		}
		Activity a = open(screen(), intent);
		// Focus is delivered explicitly after opening. The resume test later toggles it off and on
		// to check that the grid is not rebuilt.
		a.onWindowFocusChanged(true);
		// start returns only once info_temp carries the "온도 : " prefix, so every test begins with
		// the house's sensor read already on screen.
		waitFor(() -> text(a, R.id.info_temp).startsWith("온도 : "));
		return a;
	}

	protected Activity start() {
		return start(null);
	}

	/** Presses the latest dialog's button with the label. */
	static void answer(String label) {
		// The button slots are tried in the order positive, negative, neutral. The first whose
		// text equals label is clicked.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button b = d.getButton(which);
			// A slot the dialog never set gives a null button and is skipped.
			if (b != null && label.contentEquals(b.getText())) {
				b.performClick();
				// The looper is idled before returning, so callers can assert on toasts, started
				// intents or server writes right away.
				idle();
				return;
			}
		}
		// When no slot matches the label, the test fails instead of continuing without an answer.
		fail("no button " + label);
	}

	static String dialogMessage() {
		// Casts the latest dialog to AlertDialog, so it only suits tests whose last dialog is an
		// alert with a message.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	static String nextName(Activity a) {
		Intent next = next(a);
		// Returns null when the activity started nothing; otherwise returns the started
		// component's class name.
		return next == null ? null : next.getComponent().getClassName();
	}

	static int background(Activity a, int id) {
		// Returns the resource id the background was created from, so it can be compared with
		// R.drawable constants.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static int drawable(ImageView v) {
		// Same as background, but reads the ImageView's drawable.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static int playing(Activity a) {
		int n = 0;
		for (PlaySurfaceView v : cells(a)) {
			// A cell counts as playing when its preview handle is zero or more. Negative handles
			// are not counted.
			n += v.m_iPreviewHandle >= 0 ? 1 : 0;
		}
		return n;
	}

	static PlaySurfaceView last(Activity a) {
		List<PlaySurfaceView> all = cells(a);
		// Needs at least one cell. With one cell it is that cell; otherwise it is the last one in
		// the grid.
		return all.get(all.size() - 1);
	}

	static void touch(View v, int action, long down, long at) {
		// The event lands at (20, 20) with no meta state. Separate down and event times let
		// callers build held presses and taps of a chosen length.
		MotionEvent e = MotionEvent.obtain(down, at, action, 20, 20, 0);
		v.dispatchTouchEvent(e);
		// The event is recycled after dispatch, so the view must not keep it.
		e.recycle();
	}

	static void doubleTap(View v) {
		// Two 50 ms taps 100 ms apart: downs at t and t+100, ups at t+50 and t+150.
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t);
		touch(v, MotionEvent.ACTION_UP, t, t + 50);
		touch(v, MotionEvent.ACTION_DOWN, t + 100, t + 100);
		touch(v, MotionEvent.ACTION_UP, t + 100, t + 150);
	}

	/** Captures the shown channel; returns the saved file ("" when the capture failed). */
	static String capture(Activity a) {
		// The broadcast count before the click is the baseline. If the click adds no broadcast,
		// the capture failed and "" is returned.
		int before = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
		a.findViewById(R.id.btn_capture).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		if (sent.size() == before) {
			return "";
		}
		// The newest broadcast must be a media-scanner request, and the path of its data URI is
		// the saved file.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		return scan.getData().getPath();
	}

	// Open: the camera logs in and its 4 channels are found; the houses fill sp1 at _dongPosition.
	@Test
	public void openLogsInCameraAndListsHousesAtPosition() {
		// basicNO 3, level 1. With _dongPosition 1 the second of the two houses is preselected,
		// which info_channel shows as "2동".
		member(3, 1);
		Activity a = start(extra("_dongPosition", 1));
		Spinner sp1 = a.findViewById(R.id.sp1);
		assertEquals(2, sp1.getCount());
		assertEquals(1, sp1.getSelectedItemPosition());
		assertEquals("2동", text(a, R.id.info_channel));
		a.findViewById(R.id.btn_play).performClick();
		// Play starts one preview for each of the four found channels.
		assertEquals(4, playing(a));
	}

	@Test
	public void openWithoutHouseAlertsAndGoesBack() {
		member(3, 1);
		// With the house table emptied, the screen shows the no-channel alert, and "확인" starts
		// MainA.
		server.table("house").clear();
		// Uses open rather than start, because start waits for a temperature label that this path
		// never fills.
		Activity a = open(screen());
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("채널이 없습니다.\n채널을 추가해주세요.", dialogMessage());
		answer("확인");
		assertEquals(MainA.class.getName(), nextName(a));
	}

	// A house: relay names label and hide rows, sensor values, automatic-control state.
	@Test
	public void pickingAHouseShowsItsRelaysSensorsAndAutoState() {
		member(3, 1);
		Activity a = start();
		// House 1: relay row 1 is labelled "측창1", row 7 is shown, rows 8 and 10 are hidden,
		// humidity reads 61.0, and automatic control is off ("자동설정").
		assertEquals("측창1", text(a, R.id.dtv1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.d_ll7).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.d_ll8).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.d_ll10).getVisibility());
		assertEquals("습도 : 61.0", text(a, R.id.info_humi));
		assertEquals("자동설정", text(a, R.id.tv_autoset));

		((Spinner) a.findViewById(R.id.sp1)).setSelection(1);
		waitFor(() -> text(a, R.id.info_temp).equals("온도 : 19.0"));
		assertEquals("측창", text(a, R.id.dtv1));
		assertEquals(View.GONE, a.findViewById(R.id.d_ll3).getVisibility());
		// In house 2 automatic control is on: the label reads "자동해제", it carries an animation, and
		// a toast names the house and its automatic items.
		assertEquals("자동해제", text(a, R.id.tv_autoset));
		assertNotNull(a.findViewById(R.id.tv_autoset).getAnimation());
		assertEquals("2동 온도 우적 자동제어중입니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshReadsSensorsAgain() {
		member(3, 1);
		Activity a = start();
		// The server's current reading for basicNO 3, dong 1 changes before the click, so 27.5 on
		// screen proves a fresh read.
		server.first("sensorNow", "basicNO", "3", "dongNo", "1").put("temp", "27.5");
		View refresh = a.findViewById(R.id.btn_refresh);
		refresh.performClick();
		// Refresh is disabled right after the click and enabled again once 3 s of main-looper time
		// have passed.
		assertFalse(refresh.isEnabled());
		waitFor(() -> text(a, R.id.info_temp).equals("온도 : 27.5"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(refresh.isEnabled());
	}

	@Test
	public void playStartsAndStopsTheGridOrToastsWithoutCamera() {
		member(3, 1);
		Activity a = start();
		ImageView picture = a.findViewById(R.id.iv_picture);
		a.findViewById(R.id.btn_play).performClick();
		// Play toggles. The first click shows the stop icon with four previews; the second shows
		// the play icon, no previews and the camera-off image.
		assertEquals(R.drawable.monitor_stop, drawable(picture));
		assertEquals(4, playing(a));
		a.findViewById(R.id.btn_play).performClick();
		assertEquals(R.drawable.monitor_play, drawable(picture));
		assertEquals(0, playing(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_camoff).getVisibility());

		// With an empty cIp the screen opens without a camera. It toasts on start, toasts once
		// more on each Play, and builds no cells.
		member(3, 1).put("cIp", "");
		Activity off = start();
		assertEquals("카메라가 연결되지 않았습니다.", ShadowToast.getTextOfLatestToast());
		// The toast count is taken before the click, so the assertion proves that Play added
		// exactly one toast.
		int toasts = ShadowToast.shownToastCount();
		off.findViewById(R.id.btn_play).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(0, cells(off).size());
	}

	// A recorder with more than 16 channels fills a 4x4 grid.
	@Test
	public void playFillsAFourByFourGridForMoreThanSixteenChannels() throws Exception {
		// The static HCNetSDK instance is replaced through reflection with one whose config lookup
		// succeeds for channels up to 20. The recorder then reports more than 16 channels, yet
		// Play builds only 16 cells.
		Field instance = HCNetSDK.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object sdk = instance.get(null);
		instance.set(null, new HCNetSDK() {
			@Override
			public boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, NET_DVR_CONFIG lpOutBuffer) {
				return lChannel <= 20;
			}
		});
		try {
			member(88, 1);
			Activity a = open(screen());
			a.findViewById(R.id.btn_play).performClick();
			assertEquals(16, cells(a).size());
		} finally {
			instance.set(null, sdk);
		}
	}

	// Two taps on a cell play its channel alone; a double tap goes back to the grid.
	@Test
	public void doubleTapSwitchesBetweenGridAndOneChannel() {
		member(3, 1);
		Activity a = start();
		a.findViewById(R.id.btn_play).performClick();
		PlaySurfaceView second = cells(a).get(1);
		// Two clicks on the second cell switch to that channel alone: no previews remain counted,
		// and capture saves a file whose path contains "/ch2_".
		second.performClick();
		second.performClick();
		assertEquals(0, playing(a));
		assertTrue(capture(a).contains("/ch2_"));

		// A double tap on the single view brings back the four-preview grid. In grid mode capture
		// saves nothing.
		doubleTap(last(a));
		assertEquals(4, playing(a));
		assertEquals("", capture(a));
	}

	// A long press opens the full-screen view; its Back resumes that channel here, once.
	@Test
	public void longPressOpensFullScreenAndBackResumesTheChannel() {
		member(3, 1);
		Activity a = start();
		a.findViewById(R.id.btn_play).performClick();
		// Two clicks on the third cell select channel 3. A down event left held for one second of
		// looper time then starts fullSingle with channel 3 and screenDivide 2.
		cells(a).get(2).performClick();
		cells(a).get(2).performClick();
		long t = SystemClock.uptimeMillis();
		touch(last(a), MotionEvent.ACTION_DOWN, t, t);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent full = next(a);
		assertEquals(fullSingle().getName(), full.getComponent().getClassName());
		assertEquals(3, full.getIntExtra("channel", 0));
		assertEquals(2, full.getIntExtra("screenDivide", 0));

		Activity f = open(fullSingle(), full);
		f.onWindowFocusChanged(true);
		// After focus, the full-screen view's only child in fl_full must hold a live preview
		// handle.
		assertTrue(((PlaySurfaceView) ((ViewGroup) f.findViewById(R.id.fl_full)).getChildAt(0)).m_iPreviewHandle >= 0);
		// Back in the full-screen view starts screen() again. The test feeds that intent's extras
		// to start.
		f.onBackPressed();
		Intent back = next(f);
		assertEquals(screen().getName(), back.getComponent().getClassName());

		Activity resumed = start(back);
		// The resumed screen shows that channel in one cell. Losing and regaining focus must not
		// rebuild the grid.
		assertEquals(1, cells(resumed).size());
		resumed.onWindowFocusChanged(false);
		resumed.onWindowFocusChanged(true);
		assertEquals(1, cells(resumed).size());
		assertTrue(capture(resumed).contains("/ch3_"));
		// Play now stops the channel: the icon turns to play and the single cell stays.
		resumed.findViewById(R.id.btn_play).performClick();
		assertEquals(R.drawable.monitor_play, drawable(resumed.findViewById(R.id.iv_picture)));
		assertEquals(1, cells(resumed).size());
	}

	// Held PTZ buttons step the camera; onClick_tab1 switches the panels.
	@Test
	public void ptzButtonsStepTheCameraAndTabsSwitchPanels() throws Exception {
		member(3, 1);
		Activity a = start();
		// The PTZ tab shows the camera-control list, hides the relay panel and switches iv_ptz to
		// g1_on_type1.
		a.findViewById(R.id.btn_ptz).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.lv_cameraControl).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.sv_relayControl).getVisibility());
		assertEquals(R.drawable.g1_on_type1, drawable(a.findViewById(R.id.iv_ptz)));

		// The PTZ steps are reported on System.out, so stdout goes to a UTF-8 buffer during the
		// gestures. The finally block restores it even if a touch throws.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			View up = a.findViewById(R.id.btn4);
			long t = SystemClock.uptimeMillis();
			// A 50 ms tap on btn4 must log one "TILT_UP 0 succ" and one "TILT_UP 1 succ".
			touch(up, MotionEvent.ACTION_DOWN, t, t);
			touch(up, MotionEvent.ACTION_UP, t, t + 50);
			View zoom = a.findViewById(R.id.btn14);
			// btn14 is held down for 1300 ms of looper time. The extra 2 s after the release lets
			// every queued step run.
			touch(zoom, MotionEvent.ACTION_DOWN, t, t);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
			touch(zoom, MotionEvent.ACTION_UP, t, t + 1300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		} finally {
			System.setOut(out);
		}
		String steps = log.toString("UTF-8");
		assertTrue(steps.contains("TILT_UP 0 succ") && steps.contains("TILT_UP 1 succ"));
		// A split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
		// occurrences. For example, "xZyZ" split on "Z" gives 3 pieces and 2 occurrences. At least
		// three "ZoomIn 0" steps are required.
		assertTrue(steps.split("ZoomIn 0 succ", -1).length - 1 >= 3);
		// Equal piece counts mean each "ZoomIn 0 succ" line is matched by a "ZoomIn 1 succ" line.
		assertEquals(steps.split("ZoomIn 0 succ", -1).length, steps.split("ZoomIn 1 succ", -1).length);

		// The control tab switches back: the relay panel shows and iv_ptz turns to off_type1.
		a.findViewById(R.id.btn_control).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.sv_relayControl).getVisibility());
		assertEquals(R.drawable.off_type1, drawable(a.findViewById(R.id.iv_ptz)));
	}

	@Test
	public void captureSavesAJpegOfTheChannelOrTellsTheFailure() throws Exception {
		member(3, 1);
		Activity grid = start();
		// In the grid no channel is selected, so capture sends no broadcast and the toast begins
		// with "캡처 실패.".
		assertEquals("", capture(grid));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("캡처 실패."));

		// Opened with channel 4 the screen shows one channel. The saved file must start with the
		// JPEG marker bytes FF D8.
		Activity one = start(extra("channel", 4));
		String path = capture(one);
		assertEquals("캡처 성공", ShadowToast.getTextOfLatestToast());
		byte[] jpeg = Files.readAllBytes(new File(path).toPath());
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
	}

	@Test
	public void qualityDialogStoresStreamAndRestartsThePicture() {
		Sp sp = member(3, 1);
		Activity a = start();
		a.findViewById(R.id.btn_play).performClick();
		a.findViewById(R.id.btn_quality).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// The quality dialog offers two entries. Picking the first toasts "고화질", and "예" stores
		// stream 0 (getValue defaults to 1) and restarts all four previews.
		assertEquals(2, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("선택화질 : 고화질", ShadowToast.getTextOfLatestToast());
		answer("예");
		assertEquals(0, sp.getValue("stream", 1));
		assertEquals(4, cells(a).size());
		assertEquals(4, playing(a));
	}

	@Test
	public void sensorInfoOpensTheFarmsSensorScreen() {
		Sp sp = member(3, 1);
		Activity a = start();
		// For basicNO 3 the sensor button leads to CurrentSensorViewA. After basicNO is set to 54
		// in Sp, the same button leads to CurrentSensorInfo.
		a.findViewById(R.id.btn_sensorinfo).performClick();
		answer("예");
		assertEquals(CurrentSensorViewA.class.getName(), nextName(a));
		sp.put("basicNO", 54);
		a.findViewById(R.id.btn_sensorinfo).performClick();
		answer("예");
		assertEquals(CurrentSensorInfo.class.getName(), nextName(a));
	}

	// Automatic control: turned on through MonitorAutomaticUse, turned off here.
	@Test
	public void autoSetTurnsAutomaticControlOnAndOff() {
		member(3, 1);
		Activity a = start();
		// With automatic control off, confirming starts MonitorAutomaticUse for _selectDongNO 1.
		a.findViewById(R.id.btn_autoset).performClick();
		answer("예");
		Intent use = next(a);
		assertEquals(MonitorAutomaticUse.class.getName(), use.getComponent().getClassName());
		assertEquals(1, use.getIntExtra("_selectDongNO", 0));

		Activity u = open(MonitorAutomaticUse.class, use);
		waitFor(() -> text(u, R.id.tv_house).equals("1동"));
		// Ticking cb_temp and pressing btn_use writes high "1" to the houseAuto row of basicNO 3,
		// dong 1, and then starts screen() again.
		u.findViewById(R.id.cb_temp).performClick();
		u.findViewById(R.id.btn_use).performClick();
		waitFor(() -> "1".equals(server.first("houseAuto", "basicNO", "3", "dongNO", "1").get("high")));
		Intent back = next(u);
		assertEquals(screen().getName(), back.getComponent().getClassName());

		// Reopened with the returned extras, the label reads "자동해제". Turning control off here sets
		// the label back and writes high "0".
		Activity on = start(back);
		assertEquals("자동해제", text(on, R.id.tv_autoset));
		on.findViewById(R.id.btn_autoset).performClick();
		answer("예");
		assertEquals("자동설정", text(on, R.id.tv_autoset));
		waitFor(() -> "0".equals(server.first("houseAuto", "basicNO", "3", "dongNO", "1").get("high")));
	}

	// 14 and 2. The logo's long press edits the notice; the screen shows it when it resumes.
	@Test
	public void logoLongPressEditsTheNoticeAndResumeShowsIt() {
		member(3, 1);
		// The notice row is seeded before start, so tv_notice shows it. A long click on the logo
		// passes the current text in the "tv_notice" extra.
		server.row("notice", "basicNO", "3").put("content", "오늘 관수 점검");
		Activity a = start();
		assertEquals("오늘 관수 점검", text(a, R.id.tv_notice));
		a.findViewById(R.id.monitor_logo).performLongClick();
		Intent edit = next(a);
		assertEquals("오늘 관수 점검", edit.getStringExtra("tv_notice"));

		Activity n = open(MonitoringNotice.class, edit);
		((EditText) n.findViewById(R.id.et_notice)).setText("내일 방제");
		// Saving writes the new text to the notice table and returns to screen(). A fresh start
		// shows the new text.
		n.findViewById(R.id.btn1_notice).performClick();
		waitFor(() -> "내일 방제".equals(server.first("notice", "basicNO", "3").get("content")));
		assertEquals(screen().getName(), nextName(n));
		assertEquals("내일 방제", text(start(), R.id.tv_notice));
	}

	@Test
	public void backStopsThePictureAndGoesToMain() {
		member(3, 1);
		Activity a = start();
		a.findViewById(R.id.btn_play).performClick();
		// Back stops every preview before starting MainA.
		a.onBackPressed();
		assertEquals(0, playing(a));
		assertEquals(MainA.class.getName(), nextName(a));
	}

	static Intent extra(String key, int value) {
		// Builds an extras-only Intent with one int, for start(Intent).
		return new Intent().putExtra(key, value);
	}
}
