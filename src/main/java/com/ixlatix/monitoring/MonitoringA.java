/*
 * Logs into a network video device through HCNetSDK, shows its channels as a tile grid or as one
 * view, and steers the camera by PTZ buttons, drags and pinches. A web server is queried by form
 * posts: the house list fills the spinner, and each house choice loads relay names, relay states,
 * sensor readings and automatic-control state, while relay buttons send commands. Preview, gesture
 * and dialog code share m_iLogID, m_iPlayID, m_iPort, the play flags and the static playView.
 * Leaving by back, long press, sensor info or automatic settings stops the preview, starts the
 * next screen, calls Cleanup and ends the process.
 */
package com.ixlatix.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.RepeatListener;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;
import com.ixlatix.list.ListParam32;
import com.ixlatix.sensor.CurrentSensorInfo;
import com.ixlatix.sensor.CurrentSensorViewA;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_DIGITAL_CHANNEL_STATE;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.MediaPlayer.PlayM4.Player;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the SurfaceHolder callback of sv1, so the decoder port held in m_iPort can
 * be bound to that surface or released from it whenever the surface is created or destroyed.
 */
public class MonitoringA extends ActivityManagerAdd implements SurfaceHolder.Callback {
	Sp sp = new Sp(MonitoringA.this);
	private UseFul useFul = new UseFul(MonitoringA.this);
	private Activity activity;
	private View view;
	/**
	 * Spinner position of the selected house; RelayStateTask uses it to choose which
	 * msbState/lsbState pair to apply, and every form post sends it as the dong field.
	 */
	private int dong;
	String controlName;
	Spinner spinner1;
	ImageView monitor_logo;
	LinearLayout iv_camoff;
	Button btn_refresh;
	TextView tv_autoset, tv_notice;
	Animation startAnimation;

	LinearLayout btn_autoset, parentlayout, ll1, ll2;

	View svl = null;

	TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;

	LinearLayout llBtn1 = null;
	LinearLayout llBtn2 = null;
	ImageView iv1 = null;
	ImageView iv2 = null;
	View v1 = null;
	View v2 = null;

	RadioButton rb1_1, rb1_2, rb1_3;
	RadioButton rb2_1, rb2_2, rb2_3;
	RadioButton rb3_1, rb3_2, rb3_3;
	RadioButton rb4_1, rb4_2, rb4_3;
	RadioButton rb5_1, rb5_2, rb5_3;
	RadioButton rb6_1, rb6_2;
	RadioButton rb7_1, rb7_2;
	RadioButton rb8_1, rb8_2;
	RadioButton rb9_1, rb9_2;
	RadioButton rb10_1, rb10_2;
	RadioButton rb11_1, rb11_2;
	RadioButton[] rbOff1, rbOff2, rbOff3, rbOff4, rbOff5, rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11;
	RadioButton[][] rbOffBtn3;
	RadioButton[][] rbOffBtn2;

	TextView info_channel = null; // 비디오 타이틀
	TextView info_temp = null; // 비디오 타이틀(온도)
	TextView info_humi = null; // 비디오 타이틀(습도)

	boolean btnDelay = false;

	/**
	 * selectDongNO is the numeric house id parsed from the selected list entry and sent to the
	 * server; _selectDongNO only keeps the value passed in by the launching intent.
	 */
	private int selectDongNO, _selectDongNO;
	/**
	 * Spinner position handed in by the launching intent; ListHouseTask restores it with
	 * setSelection once the house list has arrived.
	 */
	private int _dong;
	private String selectHouseName;
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();
	AdapterSpinner1 adapterSpinner1;

	/**
	 * Channel numbers that previews start on, in tile order: tile i shows validChannel.get(i), and
	 * the list size decides how large the grid is when play is pressed.
	 */
	private ArrayList<Integer> validChannel = new ArrayList<>();
	private ArrayList<ListParam32> listParam32 = new ArrayList<>();
	private String[] channel;

	private SurfaceView sv1 = null;
	private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

	private int m_iLogID = -1; // return by NET_DVR_Login_v30
	private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V40
	private int m_iPlaybackID = -1; // playback handle
	private int m_iPort = -1; // play port
	private int m_iStartChan = 0; // start channel no
	private int m_iChanNum = 0; // channel number
	/**
	 * Channel currently shown in single view, or 0 while the grid is active; capture, the
	 * compression settings and the full-screen handoff all read it.
	 */
	private int m_currentChan = 0;
	private final String TAG = "DemoActivity";

	/**
	 * singlePlay and multiPlay record which kind of preview runs; the stop paths act only when
	 * exactly one of them is true. play mirrors the state of the play/stop button.
	 */
	private boolean singlePlay = false;
	private boolean multiPlay = false;
	private boolean play = false;
	/**
	 * While true, processRealData hands every received packet to the Player decoder.
	 */
	private boolean m_bNeedDecode = true;
	private boolean mlond = false;

	String cueName = "";
	int controlNo = 0;
	int controlCue = 0;
	int btnStateCheeck = 0;
	String url = "";
	String msg = "";

	private boolean firstExecute = false;
	/**
	 * Automatic-control flags filled by houseState from data4 and data5 of the reply; a value of 1
	 * means that kind of automatic control is active.
	 */
	int autoUseTemp = 0;
	int autoUseHigh = 0;
	int autoUseLow = 0;
	int autoUseRain = 0;

	/**
	 * Entries of the quality dialog; tapping position 0 stores stream 0 and any later position
	 * stores stream 1.
	 */
	private String[] cameraQuality = { "고화질", "저화질" };
	/**
	 * gestureX/gestureY hold the previous scroll position and gestureCnt counts scroll events
	 * since the last down; firstX/firstY are the anchor the 50-pixel pan threshold is measured
	 * from.
	 */
	private float gestureX = 0, gestureY = 0;
	private int gestureCnt = 0;
	/**
	 * Holds the time of the last tile click, so a second click within 250 ms counts as a double
	 * click; it is reset to 0 after a handled pair.
	 */
	private long backKeyPressedTime = 0;
	private GestureDetector ges;
	private float firstX=0,firstY=0;

	/**
	 * Touch modes of the single-view listener: DRAG after the first finger goes down, ZOOM once a
	 * second finger goes down, NONE after any finger lifts.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * Tiles per row and per column in grid mode, so the grid holds screenDivide squared views; it
	 * comes from the intent and the play button recomputes it.
	 */
	private int screenDivide = 0;
	int mode = NONE;
	/**
	 * Drag start and current position in whole pixels; the start follows the finger once it has
	 * moved more than 20 pixels on either axis.
	 */
	int posX1 = 0;
	int posX2 = 0;
	int posY1 = 0;
	int posY2 = 0;

	public static ListView listview;
	public static ListViewAdapter listviewadapter;

	/**
	 * Finger spacing at the last zoom step and now; a change of more than 20 pixels sends one zoom
	 * command and moves oldDist to newDist.
	 */
	float oldDist = 1f;
	float newDist = 1f;


	/**
	 * Channel from the launching intent; a non-zero value opens single view at the first window
	 * focus and is then cleared, so 0 means no preset channel.
	 */
	private int _channel = 0;

	final String CONNECTION_ERROR_MESSAGE = "그린링크제어기와의 통신이 원활하지 않습니다.\n"
			+ "잠시 후 다시 시도해주세요.";
	/**
	 * Static, so the views outlive a single instance of this activity; both start methods first
	 * remove the previous set through PlaySurfaceView.removeAll and then build a new array.
	 */
	private static PlaySurfaceView[] playView;

	/********************************************** onCreat ******************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_monitoring);
		activity = MonitoringA.this;
		Log.d("getLocalClassName ", getLocalClassName());

		Intent intent = getIntent();
		// Extras read here: channel and screenDivide decide the first view, while _selectDongNO
		// and _dongPosition below restore the house selection.
		_channel = intent.getIntExtra("channel", 0);

		screenDivide = intent.getIntExtra("screenDivide", 0);

		// SDK init has to succeed before any login or preview, so on failure the activity finishes
		// at once.
		if (!initeSdk()) {
			this.finish();
			return;
		}
		// Looks up sv1 and registers this activity as its surface callback before any video
		// starts.
		if (!initeActivity()) {
			this.finish();
			return;
		}

		// 화면 켜짐 유지
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The house-list request starts before setLayout, but its onPostExecute runs on the main
		// thread only after onCreate returns, so spinner1 and the other views are looked up by
		// then.
		if (useFul.isNetWork()) {
			new ListHouseTask()
					.execute("http://app.greenhouse.example/production.jsp");
		} else {
			useFul.networkAlert();
		}

		_selectDongNO = intent.getIntExtra("_selectDongNO", 0);
		_dong = intent.getIntExtra("_dongPosition", 0);

		setLayout();

		// Login only runs when no handle is held; loginDevice returns -1 on failure and fills
		// m_iStartChan and m_iChanNum on success.
		if (m_iLogID < 0) {

			// login on device
			m_iLogID = loginDevice();
			if (m_iLogID < 0) {

				if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
					Log.e(TAG, " NET_DVR_Logout is failed!");

					Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.",
							Toast.LENGTH_SHORT).show();

					return;
				}
				m_iLogID = -1;
			} else {
				Log.d("m_iLogID", String.valueOf(m_iLogID));

				// The exception callback and the PTZ buttons are set only after a successful
				// login; an early return here also skips building validChannel below.
				ExceptionCallBack oexceptionCbf = getExceptiongCbf();
				if (oexceptionCbf == null) {
					Log.e(TAG, "ExceptionCallBack object is failed!");
					return;
				}

				if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(
						oexceptionCbf)) {
					Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
					return;
				}

				setPTZControl();
				setPlay();

				Log.i(TAG,
						"Login sucess ****************************1***************************");
			}
		}

		// Builds the channel list by basicNO. For 88, 90, 93 and 103 it adds consecutive channels
		// from m_iStartChan until Config.showString first returns false; for 111 it adds twelve
		// consecutive channels without checking; otherwise it checks the first four and keeps each
		// that passes. Example: start 1 with checks true, true, false, true gives [1, 2] in the
		// first case and [1, 2, 4] in the last.
		validChannel.clear();
		if (sp.getValue("basicNO", 0)==88|| sp.getValue("basicNO", 0)==90|| sp.getValue("basicNO", 0)==93|| sp.getValue("basicNO", 0)==103) {
			System.out.println("채널카운트 "
					+ Config.showString(m_iLogID, m_iStartChan + 0));
			for (int a = 0; Config.showString(m_iLogID, m_iStartChan + a); a++) {
				validChannel.add(m_iStartChan + a);
				System.out.println("m_iStartChan+a " + m_iStartChan + a);
			}

		} else if(sp.getValue("basicNO", 0)==111){
			Log.d("MonitoringA 111 !!!!", "춘포 111번");
			validChannel.add(m_iStartChan + 0);
			validChannel.add(m_iStartChan + 1);
			validChannel.add(m_iStartChan + 2);
			validChannel.add(m_iStartChan + 3);
			validChannel.add(m_iStartChan + 4);
			validChannel.add(m_iStartChan + 5);
			validChannel.add(m_iStartChan + 6);
			validChannel.add(m_iStartChan + 7);
			validChannel.add(m_iStartChan + 8);
			validChannel.add(m_iStartChan + 9);
			validChannel.add(m_iStartChan + 10);
			validChannel.add(m_iStartChan + 11);
		}else {

			for (int a = 0; a < 4; a++) {
				if (Config.showString(m_iLogID, m_iStartChan + a)) {
					Log.d("유효채널   ",
							String.valueOf(Config.showString(m_iLogID,
									m_iStartChan + a)));
					validChannel.add(m_iStartChan + a);
				}
			}
		}


	}

	/***************************************blinking tv autoset***********************************************/
	public void startBlinkingAnimation() {
		// Loads the blink animation on every call and runs it on the auto-control label;
		// houseState calls this when an automatic mode is active and clears the animation
		// otherwise.
		startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink_animation);
		tv_autoset.startAnimation(startAnimation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only logs the new configuration before the default handling; no view is rebuilt here.
		Log.d("onConfigurationChanged", String.valueOf(newConfig));
		Log.d("onConfigurationChanged", String.valueOf(newConfig.orientation));
		super.onConfigurationChanged(newConfig);
	}

	private void gestureDetector() {

		// Builds a new detector on each call; startSinglePreview calls it, and the single view's
		// touch listener forwards every event to it after its own pinch handling.
		ges = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Every new touch resets the scroll count and moves the pan anchor to the
						// down point.
						gestureCnt = 0;
						firstX = e.getX();
						firstY = e.getY();

						return false;
					}

					@Override
					public boolean onDoubleTapEvent(MotionEvent e) {
						return super.onDoubleTapEvent(e);
					}

					@Override
					public boolean onContextClick(MotionEvent e) {
						return super.onContextClick(e);
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {

						// Switches from single view back to the grid with the current
						// screenDivide; channel 0 marks that no single channel is selected.
						if (multiPlay == false) {
							stopSinglePreview();
							singlePlay = false;
							m_currentChan = 0;
							startMultiPreview1(screenDivide);
							multiPlay = true;
						}

						return super.onDoubleTap(e);
					}

					@Override
					public void onLongPress(MotionEvent e) {
						// Stops whichever preview runs and hands the current channel and grid size
						// to the full-screen activity; after Cleanup the process ends, so nothing
						// after this call runs.
						if(singlePlay == true && multiPlay==false){
							stopSinglePreview();
						}else if(singlePlay == false && multiPlay==true){
							stopMultiPreview1();
						}

						Intent intent = new Intent(getApplicationContext(), MonitorFullSingleA.class);
						intent.putExtra("channel", m_currentChan);
						intent.putExtra("screenDivide", screenDivide);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						Cleanup();
						android.os.Process.killProcess(android.os.Process.myPid());
					}

					// Pans through m_iPlayID. The first event after a down only records the
					// position; later events compare the previous position with the anchor,
					// testing right, left, up and down in that order, so one direction is sent per
					// event. Example: anchor x 100 and previous x 160 gives 100 + 50 < 160, so the
					// camera pans right; the anchor jumps to the current x only when the finger
					// has moved back left.
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
											float distanceX, float distanceY) {
						// 드래그동작 시...

						if (gestureCnt > 0) {
							// 오른쪽이동
							if (firstX + 50 < gestureX) {
								if (gestureX > e2.getX()) {
									firstX = e2.getX();
								}
								PTZControl.PTZControlRight(m_iPlayID);
								// 왼쪽이동
							} else if (firstX - 50 > gestureX) {
								if (gestureX < e2.getX()) {
									firstX = e2.getX();
								}
								PTZControl.PTZControlLeft(m_iPlayID);
								// Up
							} else if (firstY - 50 > gestureY) {
								if (gestureY < e2.getY()) {
									firstY = e2.getY();
								}
								PTZControl.PTZControlUp(m_iPlayID);
								// Down
							} else if (firstY + 50 < gestureY) {
								if (gestureY > e2.getY()) {
									firstY = e2.getY();
								}
								PTZControl.PTZControlDown(m_iPlayID);

							}

						}

						// Stored after the direction test, so each event is judged by where the
						// previous event was.
						gestureX = e2.getX();
						gestureY = e2.getY();
						gestureCnt++;
						return false;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return super.onSingleTapConfirmed(e);
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
										   float velocityX, float velocityY) {
						// Marks the fling as consumed; no camera command is sent for it.
						return true;
					}

					@Override
					public void onShowPress(MotionEvent e) {

					}

					public boolean onSingleTapUp(MotionEvent e) {
						return false;
					}
				});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Runs on every focus change but acts once, since _channel is cleared afterwards. By the
		// time the window has focus the layout has run, and startSinglePreview sizes its view from
		// svl's width and height.
		if (_channel != 0) {

			multiPlay = false;
			startSinglePreview(_channel);

			m_currentChan = _channel;
			singlePlay = true;
			play = true;
			_channel = 0;
		}
	}

	@Override
	protected void onResume() {
		// Reloads the notice text on every resume; the call waits for the server reply before
		// super.onResume runs.
		simpleNoticeRead();

		super.onResume();
	}

	/**
	 * Empty override; leaving while video is active is handled in onPause.
	 */
	@Override
	protected void onUserLeaveHint() {
	}

	@Override
	protected void onPause() {

		Log.d("onPauseonPause", "onPauseonPause");
		// The stop calls do not clear singlePlay or multiPlay, so any running preview leads into
		// the branch below, which opens MainA, releases the SDK and ends the process instead of
		// pausing.
		if (singlePlay == true && multiPlay == false) {
			stopSinglePreview();
		} else if (singlePlay == false && multiPlay == true) {
			stopMultiPreview1();
		}

		if (singlePlay == true || multiPlay == true) {
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			Cleanup();
			android.os.Process.killProcess(android.os.Process.myPid());
		
		}

		super.onPause();
	}

	@Override
	protected void onDestroy(){
		// Logs only; SDK cleanup happens in the exit paths before the process ends, not here.
		Log.d("dddddddddd", "dddddddddd");
		super.onDestroy();
	}

	/*
	 * 백키
	 */

	@Override
	public void onBackPressed() {
		// Back stops the running preview kind and then leaves through MainA with the process
		// ended, so this screen never goes back to its caller in the usual way.
		if (singlePlay == true && multiPlay == false) {
			stopSinglePreview();
		} else if (singlePlay == false && multiPlay == true) {
			stopMultiPreview1();
		}
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		Cleanup();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * 레이아웃 설정
	 */

	public void setLayout() {


		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		tv_notice = (TextView) findViewById(R.id.tv_notice);
		monitor_logo = (ImageView) findViewById(R.id.monitor_logo);
		iv_camoff = (LinearLayout) findViewById(R.id.iv_camoff);
		tv_autoset = (TextView) findViewById(R.id.tv_autoset);
		btn_autoset = (LinearLayout) findViewById(R.id.btn_autoset);

		// svl is the area every preview tile is sized and positioned against.
		svl = findViewById(R.id.sv_ll1);

		parentlayout = (LinearLayout) findViewById(R.id.parentlayout);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);

		llBtn1 = (LinearLayout) findViewById(R.id.ll_btn1);
		llBtn2 = (LinearLayout) findViewById(R.id.ll_btn2);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		v1 = findViewById(R.id.view1);
		v2 = findViewById(R.id.view2);
		info_channel = (TextView) findViewById(R.id.info_channel);
		info_temp = (TextView) findViewById(R.id.info_temp);
		info_humi = (TextView) findViewById(R.id.info_humi);

		dtv1 = (TextView) findViewById(R.id.dtv1);
		dtv2 = (TextView) findViewById(R.id.dtv2);
		dtv3 = (TextView) findViewById(R.id.dtv3);
		dtv4 = (TextView) findViewById(R.id.dtv4);
		dtv5 = (TextView) findViewById(R.id.dtv5);
		dtv6 = (TextView) findViewById(R.id.dtv6);
		dtv7 = (TextView) findViewById(R.id.dtv7);
		dtv8 = (TextView) findViewById(R.id.dtv8);
		dtv9 = (TextView) findViewById(R.id.dtv9);
		dtv10 = (TextView) findViewById(R.id.dtv10);
		dtv11 = (TextView) findViewById(R.id.dtv11);

		rb1_1 = (RadioButton) findViewById(R.id.rb1_1);
		rb1_2 = (RadioButton) findViewById(R.id.rb1_2);
		rb1_3 = (RadioButton) findViewById(R.id.rb1_3);
		rb2_1 = (RadioButton) findViewById(R.id.rb2_1);
		rb2_2 = (RadioButton) findViewById(R.id.rb2_2);
		rb2_3 = (RadioButton) findViewById(R.id.rb2_3);
		rb3_1 = (RadioButton) findViewById(R.id.rb3_1);
		rb3_2 = (RadioButton) findViewById(R.id.rb3_2);
		rb3_3 = (RadioButton) findViewById(R.id.rb3_3);
		rb4_1 = (RadioButton) findViewById(R.id.rb4_1);
		rb4_2 = (RadioButton) findViewById(R.id.rb4_2);
		rb4_3 = (RadioButton) findViewById(R.id.rb4_3);
		rb5_1 = (RadioButton) findViewById(R.id.rb5_1);
		rb5_2 = (RadioButton) findViewById(R.id.rb5_2);
		rb5_3 = (RadioButton) findViewById(R.id.rb5_3);
		rb6_1 = (RadioButton) findViewById(R.id.rb6_1);
		rb6_2 = (RadioButton) findViewById(R.id.rb6_2);
		rb7_1 = (RadioButton) findViewById(R.id.rb7_1);
		rb7_2 = (RadioButton) findViewById(R.id.rb7_2);
		rb8_1 = (RadioButton) findViewById(R.id.rb8_1);
		rb8_2 = (RadioButton) findViewById(R.id.rb8_2);
		rb9_1 = (RadioButton) findViewById(R.id.rb9_1);
		rb9_2 = (RadioButton) findViewById(R.id.rb9_2);
		rb10_1 = (RadioButton) findViewById(R.id.rb10_1);
		rb10_2 = (RadioButton) findViewById(R.id.rb10_2);
		rb11_1 = (RadioButton) findViewById(R.id.rb11_1);
		rb11_2 = (RadioButton) findViewById(R.id.rb11_2);

		spinner1 = (Spinner) findViewById(R.id.sp1);

		// setData groups the radio buttons looked up above, so it has to run after these lookups.
		setData();

	}

	/**
	 * 레이아웃 셋팅
	 */

	public void setData() {

		// The button stays disabled until splashhandler runs 3000 ms later, so taps in that time
		// start no further request; only the sensor readings are reloaded.
		btn_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_refresh.setEnabled(false);

				Handler handler = new Handler();
				handler.postDelayed(new splashhandler(), 3000);

				if (useFul.isNetWork()) {
					new SensorStateInfoTask()
							.execute("http://app.greenhouse.example/sensor_realtime.jsp");
				} else {
					useFul.networkAlert();
				}

			}
		});

		tv_notice.setMovementMethod(new ScrollingMovementMethod());
		// The long-press link to the notice screen is wired only for levelNO 1 and passes the
		// notice text shown now.
		if (sp.getValue("levelNO", 0) == 1) {
			monitor_logo.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),
							MonitoringNotice.class);
					intent.putExtra("tv_notice", tv_notice.getText().toString());
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					return false;
				}
			});
		}

		// Groups the relay buttons by control: rbOffBtn3 holds controls 1 to 5 with three buttons
		// each, rbOffBtn2 holds controls 6 to 11 with two. RelayStateTask and houseState walk
		// these arrays, so their order has to follow control number order.
		rbOff1 = new RadioButton[] { rb1_1, rb1_2, rb1_3 };
		rbOff2 = new RadioButton[] { rb2_1, rb2_2, rb2_3 };
		rbOff3 = new RadioButton[] { rb3_1, rb3_2, rb3_3 };
		rbOff4 = new RadioButton[] { rb4_1, rb4_2, rb4_3 };
		rbOff5 = new RadioButton[] { rb5_1, rb5_2, rb5_3 };
		rbOff6 = new RadioButton[] { rb6_1, rb6_2 };
		rbOff7 = new RadioButton[] { rb7_1, rb7_2 };
		rbOff8 = new RadioButton[] { rb8_1, rb8_2 };
		rbOff9 = new RadioButton[] { rb9_1, rb9_2 };
		rbOff0 = new RadioButton[] { rb10_1, rb10_2 };
		rbOff11 = new RadioButton[] { rb11_1, rb11_2 };
		rbOffBtn3 = new RadioButton[][] { rbOff1, rbOff2, rbOff3, rbOff4,
				rbOff5 };
		rbOffBtn2 = new RadioButton[][] { rbOff6, rbOff7, rbOff8, rbOff9,
				rbOff0, rbOff11 };
	}

	/**
	 * PTZControl
	 */

	private void setPTZControl() {

		ImageView btn7 = (ImageView) findViewById(R.id.btn7);
		btn7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips mlond on each tap of this button.
				if (!mlond) {
					mlond = true;
				} else {
					mlond = false;
				}
			}
		});

		// Variable names differ from the layout ids they are bound to; go by the id. Each
		// direction button wraps its PTZ command in a RepeatListener with arguments 0 and 100, and
		// each command uses the current m_iPlayID, which is -1 while no preview runs.
		ImageView btn2 = (ImageView) findViewById(R.id.btn3);
		btn2.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlUpLeft(m_iPlayID);

					}
				}));

		ImageView btn3 = (ImageView) findViewById(R.id.btn5);
		btn3.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlUpRight(m_iPlayID);
					}
				}));

		ImageView btn4 = (ImageView) findViewById(R.id.btn9);
		btn4.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlDownLeft(m_iPlayID);
					}
				}));

		ImageView btn5 = (ImageView) findViewById(R.id.btn11);
		btn5.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlDownRight(m_iPlayID);

					}
				}));

		ImageView btn6 = (ImageView) findViewById(R.id.btn4);
		btn6.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlUp(m_iPlayID);
					}
				}));

		ImageView btn8 = (ImageView) findViewById(R.id.btn10);
		btn8.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlDown(m_iPlayID);
					}
				}));

		ImageView btn9 = (ImageView) findViewById(R.id.btn6);
		btn9.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlLeft(m_iPlayID);
					}
				}));

		ImageView btn10 = (ImageView) findViewById(R.id.btn8);
		btn10.setOnTouchListener(new RepeatListener(0, 100,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZControlRight(m_iPlayID);

					}
				}));

		// The zoom buttons pass 600 instead of 100 as the second RepeatListener argument.
		Button btn17 = (Button) findViewById(R.id.btn14);
		btn17.setOnTouchListener(new RepeatListener(0, 600,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZSelZoomIn(m_iPlayID);
					}
				}));

		Button btn18 = (Button) findViewById(R.id.btn15);
		btn18.setOnTouchListener(new RepeatListener(0, 600,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PTZControl.PTZSelZoomOut(m_iPlayID);
					}
				}));
	}

	/**
	 * tab 1 모니터링
	 *
	 */
	public void onClick_tab1(View target) {
		// Switches the lower panel between relay control and PTZ control by visibility and swaps
		// the two tab icons to match; any other id changes nothing.
		LinearLayout lv_cameraControl = (LinearLayout) findViewById(R.id.lv_cameraControl);
		ScrollView sv_relayControl = (ScrollView) findViewById(R.id.sv_relayControl);
		ImageView iv_control = (ImageView) findViewById(R.id.iv_control);
		ImageView iv_ptz = (ImageView) findViewById(R.id.iv_ptz);

		switch (target.getId()) {

			case R.id.btn_control:
				lv_cameraControl.setVisibility(View.GONE);
				sv_relayControl.setVisibility(View.VISIBLE);
				iv_control.setImageResource(R.drawable.g1_on_type1);
				iv_ptz.setImageResource(R.drawable.off_type1);

				break;

			case R.id.btn_ptz:
				lv_cameraControl.setVisibility(View.VISIBLE);
				sv_relayControl.setVisibility(View.GONE);
				iv_control.setImageResource(R.drawable.off_type1);
				iv_ptz.setImageResource(R.drawable.g1_on_type1);

				break;
		}
	}

	/**
	 * 스캔 기능
	 *
	 * @param context
	 * @param filePath
	 */

	public static void startFileMediaScan(Context context, String filePath) {
		// File Path + 파일명
		// ex) /mnt/sdcard/DCIM/test.png

		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
				.parse("file://" + filePath)));
	}

	/**
	 * 클릭 이벤트
	 */

	public void onClick(View v) {
		// Dispatches the capture, play, quality and sensor-info buttons by view id; alertbuilder
		// is only shown in the quality case.
		final AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
				activity);
		switch (v.getId()) {

			case R.id.btn_capture:

				// The capture helper returns the path of the saved picture, or an empty string
				// when nothing was saved.
				String strResult = OtherFunction.Test_CaptureJpegPicture(
						m_iLogID, m_currentChan);
				if (!strResult.equals("")) {

					Toast.makeText(MonitoringA.this, "캡처 성공",
							Toast.LENGTH_SHORT).show();
					// Broadcasts a media-scan request for the saved file so it appears in media
					// listings.
					MonitoringA.startFileMediaScan(MonitoringA.this, strResult);
				} else {
					Toast.makeText(MonitoringA.this, "캡처 실패.\n권한이 없거나 영상재생 시 가능합니다. ",
							Toast.LENGTH_SHORT).show();

				}
				break;

			case R.id.btn_play:
				ImageView iv_picture = (ImageView) findViewById(R.id.iv_picture);
				Log.d("validChannel", String.valueOf(validChannel.size()));

				// Without a login handle the play button only shows the stopped state and a toast.
				if (m_iLogID < 0) {
					sv1.setVisibility(View.GONE);
					iv_camoff.setVisibility(View.VISIBLE);
					iv_picture.setImageResource(R.drawable.monitor_play);
					Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.",
							Toast.LENGTH_SHORT).show();
					break;
				}

				// A second press stops whichever preview runs and clears the flags, which makes
				// the button a toggle.
				if (play) {
					iv_picture.setImageResource(R.drawable.monitor_play);
					sv1.setVisibility(View.GONE);
					iv_camoff.setVisibility(View.VISIBLE);
					if (singlePlay) {
						stopSinglePreview();
						singlePlay = false;
					} else if (multiPlay) {
						stopMultiPreview1();
						multiPlay = false;
					}
					play = false;
					parentlayout.bringToFront();
					break;
				}

				iv_picture.setImageResource(R.drawable.monitor_stop);
				sv1.setVisibility(View.VISIBLE);
				iv_camoff.setVisibility(View.GONE);

				// 유효채널 수에 따라 화면 분할 수 결정
				if (validChannel.size() < 5) {
					screenDivide = 2;
				} else if (validChannel.size() > 4 && validChannel.size() < 10) {
					screenDivide = 3;
				} else {
					screenDivide = 4;
				}
				// Example of the sizing above: 3 valid channels give 2 (4 tiles), 6 give 3 (9
				// tiles with the last three left without video), and 12 give 4 (16 tiles).
				startMultiPreview1(screenDivide);
				multiPlay = true;
				play = true;
				break;

			case R.id.btn_quality:
				// Tapping an entry makes the adapter open its own confirm dialog; the OK button
				// here only closes the list.
				listviewadapter = new ListViewAdapter(activity, cameraQuality);
				view = activity.getLayoutInflater().inflate(R.layout.ex_listview,
						null);

				listview = (ListView) view.findViewById(R.id.listview);
				listview.setAdapter(listviewadapter);

				alertbuilder.setView(view);
				alertbuilder.setPositiveButton("확인", null);
				alertbuilder.setTitle("카메라 영상화질");
				alertbuilder.show();
				break;

			case R.id.btn_sensorinfo:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("센서정보확인");
				builder.setMessage("센서정보 화면으로 이동합니다.").setCancelable(false)
						.setNegativeButton("예", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

								if (singlePlay == true && multiPlay == false) {
									stopSinglePreview();
								} else if (singlePlay == false && multiPlay == true) {
									stopMultiPreview1();
								}
								Intent intent = null;

								// basicNO 54 opens CurrentSensorInfo and any other value
								// CurrentSensorViewA. The 예 answer is attached as the negative
								// button, so the leaving action sits in the negative handler.
								if (sp.getValue("basicNO", 0) == 54) {
									intent = new Intent(getApplicationContext(), CurrentSensorInfo.class);
								}else {
									intent = new Intent(getApplicationContext(), CurrentSensorViewA.class);
								}

								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								Cleanup();
								android.os.Process.killProcess(android.os.Process.myPid());


							}

						}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int which) {
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				break;
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Binds decoder output to the new surface only while a port is held, for example when the
		// surface is recreated during playback; otherwise processRealData binds it through play.
		sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);

		Log.i(TAG, "surface is created" + m_iPort);
		if (-1 == m_iPort) {
			return;
		}
		Surface surface = holder.getSurface();
		if (true == surface.isValid()) {
			if (Player.getInstance().setVideoWindow(m_iPort, 0, holder) == false) {
				Log.e(TAG, "Player setVideoWindow failed!");
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the decoder from the surface before it goes away, again only while a port is
		// held.
		Log.i(TAG, "Player setVideoWindow release!" + m_iPort);
		if (-1 == m_iPort) {
			return;
		}
		Surface surface = holder.getSurface();
		if (true == surface.isValid()) {
			if (false == Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
				Log.e(TAG, "Player setVideoWindow failed!");
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the decoder port so onRestoreInstanceState can put it back after recreation.
		outState.putInt("m_iPort", m_iPort);
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		m_iPort = savedInstanceState.getInt("m_iPort");
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, "onRestoreInstanceState");
	}

	private boolean initeSdk() {

		// init net sdk
		if (!HCNetSDK.getInstance().NET_DVR_Init()) {
			Log.e(TAG, "HCNetSDK init is failed!");
			return false;
		}
		// Log-to-file setup runs only after a successful init, and its result is not checked.
		HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/",
				true);

		return true;
	}

	/**
	 * Returns true in every case, so the failure branch for it in onCreate is not taken.
	 */
	private boolean initeActivity() {
		findViews();
		sv1.getHolder().addCallback(this);

		setListeners();
		return true;
	}

	private void findViews() {
		sv1 = (SurfaceView) findViewById(R.id.sv1);
	}

	private void setListeners() {
		Log.d("dgsdg", "asdfasdfa");
	}

	/**
	 * Distance in pixels between the first two pointers; it needs two pointers down, which holds
	 * in the POINTER_DOWN path and while mode is ZOOM. Example: pointers at (0, 0) and (30, 40)
	 * give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// get a realplay handle, and then start realplay
	private void startSinglePreview(int channel) {
		// Replaces all tiles with one view over svl and wires its touch handling. The video itself
		// comes from a separate real-play handle whose data runs through processRealData into sv1,
		// not through the view created here.
		PlaySurfaceView.removeAll(playView);
		playView = new PlaySurfaceView[1];
		playView[0] = new PlaySurfaceView(MonitoringA.this);
		playView[0].setParam(svl.getWidth(), svl.getHeight(), 1, 1);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.topMargin = 0;
		params.leftMargin = 0;
		addContentView(playView[0], params);

		playView[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("setOnClickListener", String.valueOf(playView.length));

			}
		});

		gestureDetector();
		playView[0].setOnTouchListener(new View.OnTouchListener() {

			// Handles pinch zoom itself and then passes every event to the gesture detector,
			// returning its result. One finger sets DRAG, a second sets ZOOM, and any lift returns
			// to NONE.
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						posX1 = (int) event.getX();
						posY1 = (int) event.getY();
						mode = DRAG;

						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						mode = ZOOM;
						newDist = spacing(event);
						oldDist = spacing(event);
						break;
					case MotionEvent.ACTION_MOVE:
						if (mode == DRAG) {
							posX2 = (int) event.getX();
							posY2 = (int) event.getY();

							// Drag only tracks the position here; panning commands come from the
							// gesture detector's onScroll.
							if (Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
								posX1 = posX2;
								posY1 = posY2;
							}
						} else if (mode == ZOOM) {
							newDist = spacing(event);
							// Example: fingers 100 px apart at the start and 125 px now give 25 >
							// 20, so one zoom-in is sent and 125 becomes the base; the next
							// zoom-in needs a gap above 145.
							if (newDist - oldDist > 20f) {
								oldDist = newDist;
								PTZControl.PTZSelZoomIn(m_iPlayID);
							} else if (oldDist - newDist > 20f) {
								oldDist = newDist;
								PTZControl.PTZSelZoomOut(m_iPlayID);

							}
						}
						break;
					case MotionEvent.ACTION_UP:
						mode = NONE;
						break;
					case MotionEvent.ACTION_POINTER_UP:
						mode = NONE;
						break;
				}
				/* 제스쳐사용 */
				return ges.onTouchEvent(event);
			}

		});

		// some special process when in playback state
		if (m_iPlaybackID >= 0) {
			Log.i(TAG, "Please stop palyback first");
			return;
		}

		RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
		if (fRealDataCallBack == null) {
			Log.e(TAG, "fRealDataCallBack object is failed!");
			return;
		}
		Log.i(TAG, "m_iStartChan:" + channel);

		NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
		previewInfo.lChannel = channel;
		// Stream type is the stream value saved by the quality dialog, default 1; lChannel is a
		// device channel number, not a tile index.
		previewInfo.dwStreamType = sp.getValue("stream", 1); // substream
		previewInfo.bBlocked = 1; // blocked TCP
		// 1 == TCP 方式,0 == UDP 方式
		m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID,
				previewInfo, fRealDataCallBack);

		// On failure m_iPlayID stays negative, so PTZ commands and stopSinglePreview have no
		// handle to act on.
		if (m_iPlayID < 0) {
			Log.e(TAG, "NET_DVR_RealPlay is failed!" + "Err:"
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		}

		Log.i(TAG,
				"NetSdk Play sucess ***********************3***************************");
	}

	/**
	 * Builds colRowCount squared tiles over svl, places each by row and column margins, starts
	 * live view on every tile that has a valid channel and takes tile 0's handle as m_iPlayID for
	 * PTZ.
	 */
	private void startMultiPreview1(int colRowCount) {

		PlaySurfaceView.removeAll(playView);
		playView = new PlaySurfaceView[colRowCount * colRowCount];

		Log.d("preview size ", svl.getWidth() + "   " + svl.getHeight());
		Log.d("playView.length", String.valueOf(playView.length));
		Log.d("validChannel", String.valueOf(validChannel.size()));

		for (int i = 0; i < playView.length; i++) {

			// A new array holds only nulls, so this branch runs for every tile.
			if (playView[i] == null) {
				playView[i] = new PlaySurfaceView(MonitoringA.this);
				playView[i].setParam(svl.getWidth(), svl.getHeight(),
						colRowCount, colRowCount);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

				Log.d("aassdd1", String.valueOf(singlePlay));
				Log.d("aassdd2", String.valueOf(multiPlay));
				// Copy of the loop index for the click listener below.
				final int channelIndex = i;
				playView[i]
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Log.d("iiiiiiii", String.valueOf(channelIndex));
								Log.d("playView.length",
										String.valueOf(playView.length));
								Log.d("validChannel",
										String.valueOf(validChannel.size()));

								// 250ms 이내 두 번 클릭 시에만 동작
								if (System.currentTimeMillis() > backKeyPressedTime + 250) {
									// The first click of a pair only records its time. Example:
									// clicks at 1000 ms and 1200 ms fall within 1000 + 250, so the
									// second acts and the time resets to 0; a second click at 1300
									// ms would instead start a new pair.
									backKeyPressedTime = System.currentTimeMillis();
									return;
								}
								if (System.currentTimeMillis() <= backKeyPressedTime + 250) {
									backKeyPressedTime = 0;

									Log.d("playViewOnclick ",
											String.valueOf(channelIndex));
									// Only devices reporting more than one channel switch views.
									// In the grid, a tile with a channel stops the grid and opens
									// that channel alone; tiles past the end of validChannel do
									// nothing.
									if (m_iChanNum > 1) {// preview more than a
										if (multiPlay == false) {
											stopSinglePreview();
											singlePlay = false;

											m_currentChan = 0;

											startMultiPreview1(colRowCount);
											multiPlay = true;

										} else if (channelIndex <= validChannel
												.size() - 1) {
											//스토프 멀티프리뷰에선 프리뷰아이디가 -1이 됨.
											stopMultiPreview1();
											multiPlay = false;

											startSinglePreview(validChannel
													.get(channelIndex));
											m_currentChan = validChannel
													.get(channelIndex);
											singlePlay = true;
										}
									}
								}

							}
						});

				// Top margin is the row number times svl height over colRowCount and left margin
				// the column times width over colRowCount. Example: 3 by 3 over a 900 by 600 area
				// puts tile 7 in row 2, column 1, so top 400 and left 300; row 0 keeps top 0.
				if (colRowCount == 2) {
					if (i > 1 && i < 4) {
						params.topMargin = svl.getHeight() / colRowCount;
					}
				} else if (colRowCount == 3) {
					if (i > 2 && i < 6) {
						params.topMargin = svl.getHeight() / colRowCount;
					} else if (i > 5 && i < 9) {
						params.topMargin = svl.getHeight() / colRowCount * 2;
					}
				} else if (colRowCount == 4) {
					if (i > 3 && i < 8) {
						params.topMargin = svl.getHeight() / colRowCount;
					} else if (i > 7 && i < 12) {
						params.topMargin = svl.getHeight() / colRowCount * 2;
					} else if (i > 11 && i < 16) {
						params.topMargin = svl.getHeight() / colRowCount * 3;
					}
				}
				params.leftMargin = (i % colRowCount) * (svl.getWidth() / colRowCount);
				addContentView(playView[i], params);

				Log.d(i + "#####   ", String.valueOf(i % ((i + 1) * colRowCount)
						* (svl.getHeight() / colRowCount)));
			}
			Log.d("playView.length", String.valueOf(playView.length));
			// Each case starts tile i only when validChannel has an entry at i, so the sixteen
			// cases amount to the test i < validChannel.size() for grids up to 4 by 4.
			switch (i) {
				case 0:
					if (validChannel.size() > 0) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 1:
					if (validChannel.size() > 1) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 2:
					if (validChannel.size() > 2) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 3:
					if (validChannel.size() > 3) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 4:
					if (validChannel.size() > 4) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 5:
					if (validChannel.size() > 5) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 6:
					if (validChannel.size() > 6) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 7:
					if (validChannel.size() > 7) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 8:
					if (validChannel.size() > 8) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 9:
					if (validChannel.size() > 9) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 10:
					if (validChannel.size() > 10) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 11:
					if (validChannel.size() > 11) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 12:
					if (validChannel.size() > 12) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 13:
					if (validChannel.size() > 13) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 14:
					if (validChannel.size() > 14) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
				case 15:
					if (validChannel.size() > 15) {
						playView[i].startPreview(m_iLogID, validChannel.get(i));
					}
					break;
			}
		}

		// PTZ commands and stopSinglePreview use this handle, so after a grid start they act on
		// the first tile's channel.
		m_iPlayID = playView[0].m_iPreviewHandle;
	}

	/**
	 * Stops every tile and gives each a touch listener that consumes all touches, so stopped tiles
	 * no longer react; clearing m_iPlayID makes a later stopSinglePreview return at once.
	 */
	private void stopMultiPreview1() {

		Log.d("playView[i]", String.valueOf(playView.length));

		for (int i = 0; i < playView.length; i++) {
			playView[i].stopPreview();

			playView[i].setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

		}
		m_iPlayID = -1;
	}

	/**
	 * Stops the real-play handle first and then the decoder; on SDK failure it returns early and
	 * keeps m_iPlayID, so the same handle can be stopped again later.
	 */
	private void stopSinglePreview() {
		if (m_iPlayID < 0) {
			Log.e(TAG, "m_iPlayID < 0");
			return;
		}

		// net sdk stop preview
		if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
			Log.e(TAG, "StopRealPlay is failed!" + "Err:"
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		}

		m_iPlayID = -1;
		stopSinglePlayer();
	}

	/**
	 * Releases the decoder in the order stop, closeStream, freePort; a failing step returns and
	 * leaves m_iPort set, and processRealData takes no new port while it is set.
	 */
	private void stopSinglePlayer() {
		Player.getInstance().stopSound();
		// player stop play
		if (!Player.getInstance().stop(m_iPort)) {
			Log.e(TAG, "stop is failed!");
			return;
		}

		if (!Player.getInstance().closeStream(m_iPort)) {
			Log.e(TAG, "closeStream is failed!");
			return;
		}
		if (!Player.getInstance().freePort(m_iPort)) {
			Log.e(TAG, "freePort is failed!" + m_iPort);
			return;
		}
		m_iPort = -1;
	}

	/**
	 * login on device
	 */

	private int loginDevice() {
		// get instance
		m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();

		new NET_DVR_DIGITAL_CHANNEL_STATE();

		if (null == m_oNetDvrDeviceInfoV30) {
			Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
			return -1;
		}
		// Login values come from sp keys cIp, cDevicePort, cId and cPw with empty or 0 defaults;
		// the password is not logged.
		String strIP = sp.getValue("cIp", "");
		int nPort = sp.getValue("cDevicePort", 0);
		String strUser = sp.getValue("cId", "");
		String strPsd = sp.getValue("cPw", "");

		Log.d("strIP", strIP);
		Log.d("nPort", String.valueOf(nPort));
		Log.d("strUser", strUser);

		// The SDK fills m_oNetDvrDeviceInfoV30 during login; the channel fields below are read
		// only after a non-negative handle.
		int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort,
				strUser, strPsd, m_oNetDvrDeviceInfoV30);
		if (iLogID < 0) {
			Log.e(TAG, "NET_DVR_Login is failed!" + "Err:"
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return -1;
		}

		// Analog channels come first; only when none are reported does the IP channel range apply,
		// with byHighDChanNum as the high byte of the count. Example: byIPChanNum 4 and
		// byHighDChanNum 1 give 4 + 256 = 260. With neither, m_iStartChan and m_iChanNum keep
		// their earlier values.
		if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
			m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
			m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
		} else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {

			m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
			m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum
					+ m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
		}

		Log.d("aaaam_iStartChan", String.valueOf(m_iStartChan));
		Log.d("aaaam_iChanNum", String.valueOf(m_iChanNum));

		Log.i(TAG, "NET_DVR_Login is Successful!");

		return iLogID;
	}

	/**
	 * Reads the compression settings of m_currentChan, overwrites resolution and bitrate of the
	 * normal high record parameters for the saved stream choice and writes them back; a failed
	 * read returns before writing. The numeric codes go unchanged into the SDK structure.
	 */
	private void paramCfg(int iUserID) {

		if (iUserID < 0) {
			Log.e(TAG, "iUserID < 0");
			return;
		}

		NET_DVR_COMPRESSIONCFG_V30 struCompress = new NET_DVR_COMPRESSIONCFG_V30();

		// 【获取通道硬盘录象压缩参数】 (1040 = NET_DVR_GET_COMPRESSCFG_V30)
		if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID,
				1040, m_currentChan,
				struCompress)) {

			Log.e(TAG,
					"NET_DVR_GET_COMPRESSCFG_V30 failed with error code:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			return;
		} else {
			Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
		}

		int stream = sp.getValue("stream", 1);
		if (0 == stream) {// 主码流
			struCompress.struNormHighRecordPara.byResolution = 27;// 主码流分辨率
			struCompress.struNormHighRecordPara.dwVideoBitrate = 26;// 主码流码率

			Log.d("quality chaneel", String.valueOf(m_currentChan));
		} else if (1 == stream) {// 子码流
			struCompress.struNormHighRecordPara.byResolution = 19;// 子码流分辨率
			struCompress.struNormHighRecordPara.dwVideoBitrate = 23;// 子码流码率

			Log.d("quality chaneel", String.valueOf(m_currentChan));
		}

		// 1041 = NET_DVR_SET_COMPRESSCFG_V30
		if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID,
				1041, m_currentChan,
				struCompress)) {
			Log.e(TAG,
					"NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());

		} else {
			Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
		}

	}

	/**
	 * Same read-modify-write as paramCfg but only the bitrate changes, and it goes on to the write
	 * even when the read fails.
	 */
	private void paramCfgTest(int iUserID) {

		if (iUserID < 0) {
			Log.e(TAG, "iUserID < 0");
			return;
		}

		NET_DVR_COMPRESSIONCFG_V30 struCompress = new NET_DVR_COMPRESSIONCFG_V30();

		// 【获取通道硬盘录象压缩参数】 (1040 = NET_DVR_GET_COMPRESSCFG_V30)
		if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID,
				1040, m_currentChan,
				struCompress)) {

			Log.e(TAG,
					"NET_DVR_GET_COMPRESSCFG_V30 failed with error code:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());
		} else {
			Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
		}

		int stream = sp.getValue("stream", 1);
		if (0 == stream) {// 主码流
			struCompress.struNormHighRecordPara.dwVideoBitrate = 25;// 主码流码率

			Log.d("mainstream", String.valueOf(m_currentChan));
		} else if (1 == stream) {// 子码流
			struCompress.struNormHighRecordPara.dwVideoBitrate = 19;// 子码流码率

			Log.d("substream", String.valueOf(m_currentChan));
		}

		// 1041 = NET_DVR_SET_COMPRESSCFG_V30
		if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID,
				1041, m_currentChan,
				struCompress)) {
			Log.e(TAG,
					"NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"
							+ HCNetSDK.getInstance().NET_DVR_GetLastError());

		} else {
			Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
		}

	}

	/**
	 * The callback only prints the exception type; no state changes.
	 */
	private ExceptionCallBack getExceptiongCbf() {
		ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
			public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
				System.out.println("recv exception, type:" + iType);
			}
		};
		return oExceptionCbf;
	}

	private void setPlay() {
	}

	/**
	 * Live data reaches processRealData with stream mode 0; the first argument is not read there.
	 */
	private RealPlayCallBack getRealPlayerCbf() {
		RealPlayCallBack cbf = new RealPlayCallBack() {
			public void fRealDataCallBack(int iRealHandle, int iDataType,
										  byte[] pDataBuffer, int iDataSize) {
				// player channel 1, realtime stream mode
				processRealData(1, iDataType, pDataBuffer, iDataSize,
						0);
			}
		};
		return cbf;
	}

	/**
	 * File playback data uses stream mode 1 but otherwise takes the same path as live data.
	 */
	private PlaybackCallBack getPlayerbackPlayerCbf() {
		PlaybackCallBack cbf = new PlaybackCallBack() {
			public void fPlayDataCallBack(int iPlaybackHandle, int iDataType,
										  byte[] pDataBuffer, int iDataSize) {
				// player channel 1, file stream mode
				processRealData(1, iDataType, pDataBuffer, iDataSize,
						1);
			}
		};
		return cbf;
	}

	/**
	 * A header packet (type 1) takes a decoder port, opens the stream with a 2 MiB (2097152-byte)
	 * buffer, renders into sv1 and starts sound; any other packet is fed to that port.
	 */
	public void processRealData(int iPlayViewNo, int iDataType,
								byte[] pDataBuffer, int iDataSize, int iStreamMode) {
		if (m_bNeedDecode) {
			// 1 == system header
			if (1 == iDataType) {
				// A header arriving while a port is held is ignored, so one stream keeps its port
				// until stopSinglePlayer or Cleanup frees it.
				if (m_iPort >= 0) {
					return;
				}
				m_iPort = Player.getInstance().getPort();
				if (m_iPort == -1) {
					Log.e(TAG,
							"getPort is failed with: "
									+ Player.getInstance().getLastError(m_iPort));
					return;
				}
				Log.i(TAG, "getPort succ with: " + m_iPort);
				// A zero-size header leaves the port taken but not opened.
				if (iDataSize > 0) {
					if (!Player.getInstance().setStreamOpenMode(m_iPort,
							iStreamMode)) // set stream mode
					{
						Log.e(TAG, "setStreamOpenMode failed");
						return;
					}
					if (!Player.getInstance().openStream(m_iPort, pDataBuffer,
							iDataSize, 2 * 1024 * 1024)) // open stream
					{
						Log.e(TAG, "openStream failed");
						return;
					}
					if (!Player.getInstance().play(m_iPort, sv1.getHolder())) {
						Log.e(TAG, "play failed");
						return;
					}
					if (!Player.getInstance().playSound(m_iPort)) {
						Log.e(TAG,
								"playSound failed with error code:"
										+ Player.getInstance().getLastError(m_iPort));
						return;
					}
				}

			} else {
				if (!Player.getInstance().inputData(m_iPort, pDataBuffer,
						iDataSize)) {
					// Retries apply only while a playback handle is open: up to 4000 attempts 10
					// ms apart, about 40 seconds at most, ending at the first accepted write. For
					// live view a rejected packet is dropped.
					for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++) {
						if (!Player.getInstance().inputData(m_iPort,
								pDataBuffer, iDataSize))
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						else
							break;
					}
				}
			}
		}
	}

	/**
	 * Frees the decoder port and shuts the SDK down; every caller ends the process right after it,
	 * so no SDK call may follow.
	 */
	public void Cleanup() {

		Player.getInstance().freePort(m_iPort);

		m_iPort = -1;

		HCNetSDK.getInstance().NET_DVR_Cleanup();

	}

	/**
	 * Fetches relay states for the selected house and sets the relay buttons to match; the request
	 * runs off the main thread and onPostExecute updates views on the main thread.
	 */
	class RelayStateTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();

			HttpURLConnection conn = null;
			OutputStreamWriter osw = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					// task is the simple name of this inner class, RelayStateTask, since getClass
					// is evaluated inside it; values are appended without URL encoding.
					StringBuffer buf = new StringBuffer();
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&")
							.append("dong").append("=").append(dong)
							.append("&");

					osw = new OutputStreamWriter(
							conn.getOutputStream(), "UTF-8");
					osw.write(buf.toString());
					osw.flush();

					// A non-200 reply leaves the result empty, which makes the JSON parse in
					// onPostExecute fail.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						for (;;) {
							String line = reader.readLine();
							if (line == null)
								break;
							jsonHtml.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				System.out.print(ex);
				ex.printStackTrace();
			} finally {
				UseFul.closeQuietly(osw);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			// After any exception the text read so far is returned, possibly empty.
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("RelayStateTask", str);
			String cbState = "";

			int msbState1 = 0, msbState2 = 0, msbState3 = 0, msbState4 = 0, msbState5 = 0, lsbState1 = 0, lsbState2 = 0, lsbState3 = 0, lsbState4 = 0, lsbState5 = 0;
			try {
				JSONObject root = new JSONObject(str);
				cbState = root.getString("cbState");

				// basicNO 12 and 14 read only the first pair; the other pairs stay 0.
				if (sp.getValue("basicNO", 0) == 12 || sp.getValue("basicNO", 0) == 14) {
					msbState1 = root.getInt("msbState1");
					lsbState1 = root.getInt("lsbState1");

					Log.d("cbState", String.valueOf(cbState));
					Log.d("msbState1", String.valueOf(msbState1));
					Log.d("lsbState1", String.valueOf(lsbState1));
				} else {
					msbState1 = root.getInt("msbState1");
					lsbState1 = root.getInt("lsbState1");
					msbState2 = root.getInt("msbState2");
					lsbState2 = root.getInt("lsbState2");
					msbState3 = root.getInt("msbState3");
					lsbState3 = root.getInt("lsbState3");
					msbState4 = root.getInt("msbState4");
					lsbState4 = root.getInt("lsbState4");
					msbState5 = root.getInt("msbState5");
					lsbState5 = root.getInt("lsbState5");

					Log.d("cbState", String.valueOf(cbState));
					Log.d("msbState1", String.valueOf(msbState1));
					Log.d("lsbState1", String.valueOf(lsbState1));
					Log.d("msbState2", String.valueOf(msbState2));
					Log.d("lsbState2", String.valueOf(lsbState2));
					Log.d("msbState3", String.valueOf(msbState3));
					Log.d("lsbState3", String.valueOf(lsbState3));
					Log.d("msbState4", String.valueOf(msbState4));
					Log.d("lsbState4", String.valueOf(lsbState4));
					Log.d("msbState5", String.valueOf(msbState5));
					Log.d("lsbState5", String.valueOf(lsbState5));

				}

				// cbState false shows the connection alert and changes no button.
				if (cbState.equals("false")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
					return;
				}

				if (true) {
					// success
					Log.d("연결성공", "연결성공");

					int countMsb = 0;
					int countLsb = 0;
					int countValue = 0;

					// Bit weights scanned high to low. msbMath covers controls 1 to 4 with two
					// entries each; lsbMath covers control 5's two entries, then one entry for
					// each of controls 6 to 11. msbRb and lsbRb hold the button for the weight at
					// the same index.
					int[] msbMath = { 192, 128, 48, 32, 12, 8, 3, 2 };
					int[] lsbMath = { 192, 128, 32, 16, 8, 4, 2, 1 };
					RadioButton[] msbRb = { rb1_1, rb1_2, rb2_1, rb2_2, rb3_1, rb3_2, rb4_1,
							rb4_2 };
					RadioButton[] lsbRb = { rb5_1, rb5_2, rb6_1, rb7_1, rb8_1, rb9_1, rb10_1,
							rb11_1 };

					ArrayList<Integer> arrMsb = new ArrayList<Integer>();
					ArrayList<Integer> arrLsb = new ArrayList<Integer>();

					// After these four loops every relay button is unchecked with the off
					// background, so only states decoded below show as set.
					for (int x = 0; x < rbOffBtn3.length; x++) {
						rbOffBtn3[x][0].setChecked(true);
						rbOffBtn3[x][1].setChecked(true);
						rbOffBtn3[x][2].setChecked(true);
					}
					for (int x = 0; x < rbOffBtn2.length; x++) {
						rbOffBtn2[x][0].setChecked(true);
						rbOffBtn2[x][1].setChecked(true);
					}
					for (int x = 0; x < rbOffBtn3.length; x++) {
						rbOffBtn3[x][0].setChecked(false);
						rbOffBtn3[x][1].setChecked(false);
						rbOffBtn3[x][2].setChecked(false);
						rbOffBtn3[x][0].setBackgroundResource(R.drawable.dbtn_off);
						rbOffBtn3[x][1].setBackgroundResource(R.drawable.dbtn_off);
						rbOffBtn3[x][2].setBackgroundResource(R.drawable.dbtn_off);
					}
					for (int x = 0; x < rbOffBtn2.length; x++) {
						rbOffBtn2[x][0].setChecked(false);
						rbOffBtn2[x][1].setChecked(false);
						rbOffBtn2[x][0].setBackgroundResource(R.drawable.dbtn_off);
						rbOffBtn2[x][1].setBackgroundResource(R.drawable.dbtn_off);
					}

					// dong picks the state pair: position 0 uses msbState1/lsbState1 up to
					// position 4 with msbState5/lsbState5; any other position leaves all buttons
					// off. The five cases differ only in that pair.
					switch (dong) {

						case 0:

							// Greedy match of the state against the weights: a weight is kept when
							// adding it does not overshoot, otherwise it is taken back and 0
							// recorded; once the sum equals the state the remaining slots get 0.
							// Example: 192 keeps 192 at index 0, checking rb1_1; 128 first adds
							// 192, overshoots and takes it back, then keeps 128 at index 1,
							// checking rb1_2.
							for (int x = 0; x < 8; x++) {
								if (countMsb != msbState1) {
									if (msbState1 > countMsb) {
										countMsb = countMsb + msbMath[x];
									}
									if (msbState1 < countMsb) {
										countMsb = countMsb - msbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrMsb.add(msbMath[x]);
									} else {
										arrMsb.add(0);
									}
								} else {
									arrMsb.add(0);
								}

								if (countLsb != lsbState1) {
									if (lsbState1 > countLsb) {
										countLsb = countLsb + lsbMath[x];
									}
									if (lsbState1 < countLsb) {
										countLsb = countLsb - lsbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrLsb.add(lsbMath[x]);
									} else {
										arrLsb.add(0);
									}
								} else {
									arrLsb.add(0);
								}
							}

							// A kept weight checks its button: even msb indexes get the on
							// background and odd ones close; for lsb the first three indexes
							// follow the same even/odd rule and the rest get on.
							for (int x = 0; x < 8; x++) {
								if (msbMath[x] == arrMsb.get(x)) {
									if (x % 2 == 0) {
										msbRb[x].setChecked(true);
										msbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									} else {
										msbRb[x].setChecked(true);
										msbRb[x]
												.setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (lsbMath[x] == arrLsb.get(x)) {
									if (x <= 2) {
										if (x % 2 == 0) {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_on);
										} else {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										lsbRb[x].setChecked(true);
										lsbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									}
								}
							}

							/****************** 예스 버튼 현재상태에 따라 정지버튼 셋팅 ********************************/

							for (int x = 0; x < rbOffBtn3.length; x++) {
								// A three-button control with neither of its first two buttons
								// checked gets its third checked with the stop background;
								// otherwise the third shows off.
								if (rbOffBtn3[x][0].isChecked()
										|| rbOffBtn3[x][1].isChecked()) {
									rbOffBtn3[x][2].setChecked(false);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_off);
								} else {
									rbOffBtn3[x][2].setChecked(true);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							// A two-button control follows the same rule with its first button
							// deciding the second.
							for (int x = 0; x < rbOffBtn2.length; x++) {
								if (rbOffBtn2[x][0].isChecked()) {
									rbOffBtn2[x][1].setChecked(false);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_off);

								} else {
									rbOffBtn2[x][1].setChecked(true);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							break;
						// Same decoding as position 0, using msbState2 and lsbState2.
						case 1:

							for (int x = 0; x < 8; x++) {
								if (countMsb != msbState2) {
									if (msbState2 > countMsb) {
										countMsb = countMsb + msbMath[x];
									}
									if (msbState2 < countMsb) {
										countMsb = countMsb - msbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrMsb.add(msbMath[x]);
									} else {
										arrMsb.add(0);
									}
								} else {
									arrMsb.add(0);
								}

								if (countLsb != lsbState2) {
									if (lsbState2 > countLsb) {
										countLsb = countLsb + lsbMath[x];
									}
									if (lsbState2 < countLsb) {
										countLsb = countLsb - lsbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrLsb.add(lsbMath[x]);
									} else {
										arrLsb.add(0);
									}
								} else {
									arrLsb.add(0);
								}
							}

							for (int x = 0; x < 8; x++) {
								if (msbMath[x] == arrMsb.get(x)) {
									if (x % 2 == 0) {
										msbRb[x].setChecked(true);
										msbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									} else {
										msbRb[x].setChecked(true);
										msbRb[x]
												.setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (lsbMath[x] == arrLsb.get(x)) {
									if (x <= 2) {
										if (x % 2 == 0) {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_on);
										} else {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										lsbRb[x].setChecked(true);
										lsbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									}
								}
							}

							/****************** 예스 버튼 현재상태에 따라 정지버튼 셋팅 ********************************/

							for (int x = 0; x < rbOffBtn3.length; x++) {
								if (rbOffBtn3[x][0].isChecked()
										|| rbOffBtn3[x][1].isChecked()) {
									rbOffBtn3[x][2].setChecked(false);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_off);
								} else {
									rbOffBtn3[x][2].setChecked(true);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							for (int x = 0; x < rbOffBtn2.length; x++) {
								if (rbOffBtn2[x][0].isChecked()) {
									rbOffBtn2[x][1].setChecked(false);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_off);

								} else {
									rbOffBtn2[x][1].setChecked(true);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							break;
						// Same decoding as position 0, using msbState3 and lsbState3.
						case 2:

							for (int x = 0; x < 8; x++) {
								if (countMsb != msbState3) {
									if (msbState3 > countMsb) {
										countMsb = countMsb + msbMath[x];
									}
									if (msbState3 < countMsb) {
										countMsb = countMsb - msbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrMsb.add(msbMath[x]);
									} else {
										arrMsb.add(0);
									}
								} else {
									arrMsb.add(0);
								}

								if (countLsb != lsbState3) {
									if (lsbState3 > countLsb) {
										countLsb = countLsb + lsbMath[x];
									}
									if (lsbState3 < countLsb) {
										countLsb = countLsb - lsbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrLsb.add(lsbMath[x]);
									} else {
										arrLsb.add(0);
									}
								} else {
									arrLsb.add(0);
								}
							}

							for (int x = 0; x < 8; x++) {
								if (msbMath[x] == arrMsb.get(x)) {
									if (x % 2 == 0) {
										msbRb[x].setChecked(true);
										msbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									} else {
										msbRb[x].setChecked(true);
										msbRb[x]
												.setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (lsbMath[x] == arrLsb.get(x)) {
									if (x <= 2) {
										if (x % 2 == 0) {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_on);
										} else {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										lsbRb[x].setChecked(true);
										lsbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									}
								}
							}

							/****************** 예스 버튼 현재상태에 따라 정지버튼 셋팅 ********************************/

							for (int x = 0; x < rbOffBtn3.length; x++) {
								if (rbOffBtn3[x][0].isChecked()
										|| rbOffBtn3[x][1].isChecked()) {
									rbOffBtn3[x][2].setChecked(false);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_off);
								} else {
									rbOffBtn3[x][2].setChecked(true);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							for (int x = 0; x < rbOffBtn2.length; x++) {
								if (rbOffBtn2[x][0].isChecked()) {
									rbOffBtn2[x][1].setChecked(false);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_off);

								} else {
									rbOffBtn2[x][1].setChecked(true);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							break;
						// Same decoding as position 0, using msbState4 and lsbState4.
						case 3:

							for (int x = 0; x < 8; x++) {
								if (countMsb != msbState4) {
									if (msbState4 > countMsb) {
										countMsb = countMsb + msbMath[x];
									}
									if (msbState4 < countMsb) {
										countMsb = countMsb - msbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrMsb.add(msbMath[x]);
									} else {
										arrMsb.add(0);
									}
								} else {
									arrMsb.add(0);
								}

								if (countLsb != lsbState4) {
									if (lsbState4 > countLsb) {
										countLsb = countLsb + lsbMath[x];
									}
									if (lsbState4 < countLsb) {
										countLsb = countLsb - lsbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrLsb.add(lsbMath[x]);
									} else {
										arrLsb.add(0);
									}
								} else {
									arrLsb.add(0);
								}
							}

							for (int x = 0; x < 8; x++) {
								if (msbMath[x] == arrMsb.get(x)) {
									if (x % 2 == 0) {
										msbRb[x].setChecked(true);
										msbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									} else {
										msbRb[x].setChecked(true);
										msbRb[x]
												.setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (lsbMath[x] == arrLsb.get(x)) {
									if (x <= 2) {
										if (x % 2 == 0) {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_on);
										} else {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										lsbRb[x].setChecked(true);
										lsbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									}
								}
							}

							/****************** 예스 버튼 현재상태에 따라 정지버튼 셋팅 ********************************/

							for (int x = 0; x < rbOffBtn3.length; x++) {
								if (rbOffBtn3[x][0].isChecked()
										|| rbOffBtn3[x][1].isChecked()) {
									rbOffBtn3[x][2].setChecked(false);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_off);
								} else {
									rbOffBtn3[x][2].setChecked(true);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							for (int x = 0; x < rbOffBtn2.length; x++) {
								if (rbOffBtn2[x][0].isChecked()) {
									rbOffBtn2[x][1].setChecked(false);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_off);

								} else {
									rbOffBtn2[x][1].setChecked(true);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							break;
						// Same decoding as position 0, using msbState5 and lsbState5.
						case 4:

							for (int x = 0; x < 8; x++) {
								if (countMsb != msbState5) {
									if (msbState5 > countMsb) {
										countMsb = countMsb + msbMath[x];
									}
									if (msbState5 < countMsb) {
										countMsb = countMsb - msbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrMsb.add(msbMath[x]);
									} else {
										arrMsb.add(0);
									}
								} else {
									arrMsb.add(0);
								}

								if (countLsb != lsbState5) {
									if (lsbState5 > countLsb) {
										countLsb = countLsb + lsbMath[x];
									}
									if (lsbState5 < countLsb) {
										countLsb = countLsb - lsbMath[x];
										countValue = 1;
									} else {
										countValue = 0;
									}
									if (countValue == 0) {
										arrLsb.add(lsbMath[x]);
									} else {
										arrLsb.add(0);
									}
								} else {
									arrLsb.add(0);
								}
							}

							for (int x = 0; x < 8; x++) {
								if (msbMath[x] == arrMsb.get(x)) {
									if (x % 2 == 0) {
										msbRb[x].setChecked(true);
										msbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									} else {
										msbRb[x].setChecked(true);
										msbRb[x]
												.setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (lsbMath[x] == arrLsb.get(x)) {
									if (x <= 2) {
										if (x % 2 == 0) {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_on);
										} else {
											lsbRb[x].setChecked(true);
											lsbRb[x]
													.setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										lsbRb[x].setChecked(true);
										lsbRb[x].setBackgroundResource(R.drawable.dbtn_on);
									}
								}
							}

							/****************** 예스 버튼 현재상태에 따라 정지버튼 셋팅 ********************************/

							for (int x = 0; x < rbOffBtn3.length; x++) {
								if (rbOffBtn3[x][0].isChecked()
										|| rbOffBtn3[x][1].isChecked()) {
									rbOffBtn3[x][2].setChecked(false);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_off);
								} else {
									rbOffBtn3[x][2].setChecked(true);
									rbOffBtn3[x][2]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							for (int x = 0; x < rbOffBtn2.length; x++) {
								if (rbOffBtn2[x][0].isChecked()) {
									rbOffBtn2[x][1].setChecked(false);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_off);

								} else {
									rbOffBtn2[x][1].setChecked(true);
									rbOffBtn2[x][1]
											.setBackgroundResource(R.drawable.dbtn_stop);
								}
							}

							break;

					}
				}

			} catch (JSONException e) {
				// cbState is still empty when the reply could not be parsed at all, so this alert
				// only appears when cbState was read as false before a later field failed.
				if (cbState.equals("false")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
				}
				e.printStackTrace();
				Log.d("eeeeeeeeee  ", String.valueOf(e));
			}
		}
	}

	// 계전기제어

	class ControlTask extends AsyncTask<String, Integer, String> {
		/**
		 * Sends one relay command built from controlNo, controlCue, controlName, selectDongNO and
		 * dong, and on success marks the pressed button.
		 */
		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();

			try {
				URL url = new URL(params[0]);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buf = new StringBuffer();

					// name and controlName are URL-encoded as UTF-8 here; task is ControlTask, the
					// simple name of this inner class.
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&")
							.append("controlCue").append("=")
							.append(controlCue).append("&")
							.append("controlNo").append("=")
							.append(controlNo).append("&")
							.append("selectDongNO").append("=")
							.append(selectDongNO).append("&")
							.append("controlName").append("=")
							.append(URLEncoder.encode(controlName, "UTF-8")).append("&").append("dong")
							.append("=").append(dong).append("&");

					OutputStreamWriter osw = null;
					BufferedReader reader = null;
					// The inner finally closes both streams and disconnects on every path,
					// including a failed write.
					try {
						osw = new OutputStreamWriter(
								conn.getOutputStream(), "UTF-8");
						osw.write(buf.toString());
						osw.flush();

						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							reader = new BufferedReader(
									new InputStreamReader(conn.getInputStream(),
											"UTF-8"));
							for (;;) {
								String line = reader.readLine();
								if (line == null)
									break;
								jsonHtml.append(line + "\n");
							}
						}
					} finally {
						UseFul.closeQuietly(reader);
						UseFul.closeQuietly(osw);
						conn.disconnect();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("controlTaskCall", "controlTaskCall");
			String cbState = "";
			try {
				JSONObject root = new JSONObject(str);
				cbState = root.getString("cbState");
				Log.d("cbState ", cbState);

				// Any cbState other than false counts as success.
				if (cbState.equals("false")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
				} else {
					// 계전기제어 탭 버튼 상태 갱신
					switch (controlNo) {
						// controlCue picks the button inside the control: for controls 1 to 5, 1
						// shows on, 2 close and 3 stop; for controls 6 to 11, 1 shows on and 2
						// stop. The other buttons of that control get the off background.
						case 1:
							if (controlCue == 1) {
								rb1_1.setChecked(true);
								rb1_1.setBackgroundResource(R.drawable.dbtn_on);
								rb1_2.setBackgroundResource(R.drawable.dbtn_off);
								rb1_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb1_2.setChecked(true);
								rb1_1.setBackgroundResource(R.drawable.dbtn_off);
								rb1_2.setBackgroundResource(R.drawable.dbtn_close);
								rb1_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 3) {
								rb1_3.setChecked(true);
								rb1_1.setBackgroundResource(R.drawable.dbtn_off);
								rb1_2.setBackgroundResource(R.drawable.dbtn_off);
								rb1_3.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 2:
							if (controlCue == 1) {
								rb2_1.setChecked(true);
								rb2_1.setBackgroundResource(R.drawable.dbtn_on);
								rb2_2.setBackgroundResource(R.drawable.dbtn_off);
								rb2_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb2_2.setChecked(true);
								rb2_1.setBackgroundResource(R.drawable.dbtn_off);
								rb2_2.setBackgroundResource(R.drawable.dbtn_close);
								rb2_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 3) {
								rb2_3.setChecked(true);
								rb2_1.setBackgroundResource(R.drawable.dbtn_off);
								rb2_2.setBackgroundResource(R.drawable.dbtn_off);
								rb2_3.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 3:
							if (controlCue == 1) {
								rb3_1.setChecked(true);
								rb3_1.setBackgroundResource(R.drawable.dbtn_on);
								rb3_2.setBackgroundResource(R.drawable.dbtn_off);
								rb3_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb3_2.setChecked(true);
								rb3_1.setBackgroundResource(R.drawable.dbtn_off);
								rb3_2.setBackgroundResource(R.drawable.dbtn_close);
								rb3_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 3) {
								rb3_3.setChecked(true);
								rb3_1.setBackgroundResource(R.drawable.dbtn_off);
								rb3_2.setBackgroundResource(R.drawable.dbtn_off);
								rb3_3.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 4:
							if (controlCue == 1) {
								rb4_1.setChecked(true);
								rb4_1.setBackgroundResource(R.drawable.dbtn_on);
								rb4_2.setBackgroundResource(R.drawable.dbtn_off);
								rb4_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb4_2.setChecked(true);
								rb4_1.setBackgroundResource(R.drawable.dbtn_off);
								rb4_2.setBackgroundResource(R.drawable.dbtn_close);
								rb4_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 3) {
								rb4_3.setChecked(true);
								rb4_1.setBackgroundResource(R.drawable.dbtn_off);
								rb4_2.setBackgroundResource(R.drawable.dbtn_off);
								rb4_3.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 5:
							if (controlCue == 1) {
								rb5_1.setChecked(true);
								rb5_1.setBackgroundResource(R.drawable.dbtn_on);
								rb5_2.setBackgroundResource(R.drawable.dbtn_off);
								rb5_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb5_2.setChecked(true);
								rb5_1.setBackgroundResource(R.drawable.dbtn_off);
								rb5_2.setBackgroundResource(R.drawable.dbtn_close);
								rb5_3.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 3) {
								rb5_3.setChecked(true);
								rb5_1.setBackgroundResource(R.drawable.dbtn_off);
								rb5_2.setBackgroundResource(R.drawable.dbtn_off);
								rb5_3.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 6:
							if (controlCue == 1) {
								rb6_1.setChecked(true);
								rb6_1.setBackgroundResource(R.drawable.dbtn_on);
								rb6_2.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb6_2.setChecked(true);
								rb6_1.setBackgroundResource(R.drawable.dbtn_off);
								rb6_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 7:
							if (controlCue == 1) {
								rb7_1.setChecked(true);
								rb7_1.setBackgroundResource(R.drawable.dbtn_on);
								rb7_2.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb7_2.setChecked(true);
								rb7_1.setBackgroundResource(R.drawable.dbtn_off);
								rb7_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 8:
							if (controlCue == 1) {
								rb8_1.setChecked(true);
								rb8_1.setBackgroundResource(R.drawable.dbtn_on);
								rb8_2.setBackgroundResource(R.drawable.dbtn_off);

							} else if (controlCue == 2) {
								rb8_2.setChecked(true);
								rb8_1.setBackgroundResource(R.drawable.dbtn_off);
								rb8_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 9:
							if (controlCue == 1) {
								rb9_1.setChecked(true);
								rb9_1.setBackgroundResource(R.drawable.dbtn_on);
								rb9_2.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb9_2.setChecked(true);
								rb9_1.setBackgroundResource(R.drawable.dbtn_off);
								rb9_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 10:
							if (controlCue == 1) {
								rb10_1.setChecked(true);
								rb10_1.setBackgroundResource(R.drawable.dbtn_on);
								rb10_2.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb10_2.setChecked(true);
								rb10_1.setBackgroundResource(R.drawable.dbtn_off);
								rb10_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
						case 11:
							if (controlCue == 1) {
								rb11_1.setChecked(true);
								rb11_1.setBackgroundResource(R.drawable.dbtn_on);
								rb11_2.setBackgroundResource(R.drawable.dbtn_off);
							} else if (controlCue == 2) {
								rb11_2.setChecked(true);
								rb11_1.setBackgroundResource(R.drawable.dbtn_off);
								rb11_2.setBackgroundResource(R.drawable.dbtn_stop);
							}
							break;
					}
				}
			} catch (JSONException e) {
				// Here an empty cbState, as after an empty or non-JSON reply, also raises the
				// alert.
				if (cbState.equals("false") || cbState.equals("")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
				}
				e.printStackTrace();
			}
		}
	}

	// 제어명 및 각 제어명 상태 조회
	class TestTask extends AsyncTask<String, Integer, String> {
		/**
		 * Posts the same command fields as ControlTask without encoding; the reply is only parsed
		 * and logged, with an alert when cbState is false and no button change.
		 */
		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();

			HttpURLConnection conn = null;
			OutputStreamWriter osw = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buf = new StringBuffer();
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&")
							.append("controlCue").append("=")
							.append(controlCue).append("&")
							.append("controlNo").append("=")
							.append(controlNo).append("&")
							.append("selectDongNO").append("=")
							.append(selectDongNO).append("&")
							.append("controlName").append("=")
							.append(controlName).append("&").append("dong")
							.append("=").append(dong).append("&");

					osw = new OutputStreamWriter(
							conn.getOutputStream(), "UTF-8");
					osw.write(buf.toString());
					osw.flush();

					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						for (;;) {
							String line = reader.readLine();
							if (line == null)
								break;
							jsonHtml.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				UseFul.closeQuietly(osw);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("controlTaskCall", "controlTaskCall");
			String cbState = "";
			try {
				JSONObject root = new JSONObject(str);
				// All ten fields are required; a missing one throws before the cbState check
				// below.
				cbState = root.getString("cbState");
				int msbState1 = root.getInt("msbState1");
				int msbState2 = root.getInt("msbState2");
				int msbState3 = root.getInt("msbState3");
				int msbState4 = root.getInt("msbState4");
				int msbState5 = root.getInt("msbState5");
				int lsbState1 = root.getInt("lsbState1");
				int lsbState2 = root.getInt("lsbState2");
				int lsbState3 = root.getInt("lsbState3");
				int lsbState4 = root.getInt("lsbState4");
				int lsbState5 = root.getInt("lsbState5");

				Log.d("cbState", String.valueOf(cbState));
				Log.d("msbState1", String.valueOf(msbState1));
				Log.d("msbState2", String.valueOf(msbState2));
				Log.d("msbState3", String.valueOf(msbState3));
				Log.d("msbState4", String.valueOf(msbState4));
				Log.d("msbState5", String.valueOf(msbState5));
				Log.d("lsbState1", String.valueOf(lsbState1));
				Log.d("lsbState2", String.valueOf(lsbState2));
				Log.d("lsbState3", String.valueOf(lsbState3));
				Log.d("lsbState4", String.valueOf(lsbState4));
				Log.d("lsbState5", String.valueOf(lsbState5));

				if (cbState.equals("false")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
				}

			} catch (JSONException e) {
				if (cbState.equals("false")) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage(CONNECTION_ERROR_MESSAGE);
					alertbuilder.show();
				}
				e.printStackTrace();
			}
		}
	}

	/*********************************
	 * 계전기 버튼 클릭시 control type 및 controlNo 선언
	 *********************************************/
	public void rbOnclick(View target) {
		// Every relay command is confirmed first. The 예 answer is the negative button; only it
		// maps the tapped id to controlNo and controlCue, reads the label of that control as
		// controlName and starts ControlTask.
		AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
		alertbuilder.setTitle("제어확인");
		alertbuilder.setMessage("제어를 시작합니다.").setCancelable(false)
				.setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int which) {
						dialog.cancel();
					}
				})
				.setNegativeButton("예", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int which) {
						// Ids map as rbN_M to controlNo N and controlCue M. Example: rb4_2 gives
						// controlNo 4 and controlCue 2.
						switch (target.getId()) {
							case R.id.rb1_1:
								controlNo = 1;
								controlCue = 1;
								break;

							case R.id.rb1_2:
								controlNo = 1;
								controlCue = 2;
								break;

							case R.id.rb1_3:
								controlNo = 1;
								controlCue = 3;
								break;

							case R.id.rb2_1:
								controlNo = 2;
								controlCue = 1;
								break;

							case R.id.rb2_2:
								controlNo = 2;
								controlCue = 2;
								break;

							case R.id.rb2_3:
								controlNo = 2;
								controlCue = 3;
								break;

							case R.id.rb3_1:
								controlNo = 3;
								controlCue = 1;
								break;

							case R.id.rb3_2:
								controlNo = 3;
								controlCue = 2;
								break;

							case R.id.rb3_3:
								controlNo = 3;
								controlCue = 3;
								break;

							case R.id.rb4_1:
								controlNo = 4;
								controlCue = 1;
								break;

							case R.id.rb4_2:
								controlNo = 4;
								controlCue = 2;
								break;

							case R.id.rb4_3:
								controlNo = 4;
								controlCue = 3;
								break;

							case R.id.rb5_1:
								controlNo = 5;
								controlCue = 1;
								break;

							case R.id.rb5_2:
								controlNo = 5;
								controlCue = 2;
								break;

							case R.id.rb5_3:
								controlNo = 5;
								controlCue = 3;
								break;

							case R.id.rb6_1:
								controlNo = 6;
								controlCue = 1;
								break;

							case R.id.rb6_2:
								controlNo = 6;
								controlCue = 2;
								break;

							case R.id.rb7_1:
								controlNo = 7;
								controlCue = 1;
								break;

							case R.id.rb7_2:
								controlNo = 7;
								controlCue = 2;
								break;

							case R.id.rb8_1:
								controlNo = 8;
								controlCue = 1;
								break;

							case R.id.rb8_2:
								controlNo = 8;
								controlCue = 2;
								break;

							case R.id.rb9_1:
								controlNo = 9;
								controlCue = 1;
								break;

							case R.id.rb9_2:
								controlNo = 9;
								controlCue = 2;
								break;

							case R.id.rb10_1:
								controlNo = 10;
								controlCue = 1;
								break;

							case R.id.rb10_2:
								controlNo = 10;
								controlCue = 2;
								break;

							case R.id.rb11_1:
								controlNo = 11;
								controlCue = 1;
								break;

							case R.id.rb11_2:
								controlNo = 11;
								controlCue = 2;
								break;
						}

						// controlName is the label shown for that control, as filled in by
						// asyncTask1.
						switch (controlNo) {
							case 1:
								controlName = dtv1.getText().toString();
								break;
							case 2:
								controlName = dtv2.getText().toString();
								break;
							case 3:
								controlName = dtv3.getText().toString();
								break;
							case 4:
								controlName = dtv4.getText().toString();
								break;
							case 5:
								controlName = dtv5.getText().toString();
								break;
							case 6:
								controlName = dtv6.getText().toString();
								break;
							case 7:
								controlName = dtv7.getText().toString();
								break;
							case 8:
								controlName = dtv8.getText().toString();
								break;
							case 9:
								controlName = dtv9.getText().toString();
								break;
							case 10:
								controlName = dtv10.getText().toString();
								break;
							case 11:
								controlName = dtv11.getText().toString();
								break;
						}

						Log.d("controlName  ", controlName);
						new ControlTask()
								.execute("http://app.greenhouse.example/relay_"
										+ "control_new.jsp");

					}
				});
		AlertDialog alert = alertbuilder.create();
		alert.show();

	}

	/*******************
	 * tab2 선택된 계전기명 조회
	 ****************/
	public void asyncTask1() {

		// Loads relay names for selectDongNO and waits for the reply with get, so the calling
		// thread is held until the request ends.
		AsyncType2 async = new AsyncType2("DeviceName_Task1",
				sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(selectDongNO), null, null, null, null);

		try {
			String result = async.execute(
					"http://app.greenhouse.example/setting.jsp").get();
			Log.d("result", result);
			String d1 = "", d2 = "", d3 = "", d4 = "", d5 = "", d6 = "", d7 = "", d8 = "", d9 = "", d10 = "", d11 = "";
			try {
				JSONObject root = new JSONObject(result);
				JSONArray ja = root.getJSONArray("result");
				// Only the last array element's names are kept.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					d1 = jo.getString("data1");
					d2 = jo.getString("data2");
					d3 = jo.getString("data3");
					d4 = jo.getString("data4");
					d5 = jo.getString("data5");
					d6 = jo.getString("data6");
					d7 = jo.getString("data7");
					d8 = jo.getString("data8");
					d9 = jo.getString("data9");
					d10 = jo.getString("data10");
					d11 = jo.getString("data11");

				}

				LinearLayout data1 = (LinearLayout) findViewById(R.id.d_ll1);
				LinearLayout data2 = (LinearLayout) findViewById(R.id.d_ll2);
				LinearLayout data3 = (LinearLayout) findViewById(R.id.d_ll3);
				LinearLayout data4 = (LinearLayout) findViewById(R.id.d_ll4);
				LinearLayout data5 = (LinearLayout) findViewById(R.id.d_ll5);
				LinearLayout data6 = (LinearLayout) findViewById(R.id.d_ll6);
				LinearLayout data7 = (LinearLayout) findViewById(R.id.d_ll7);
				LinearLayout data8 = (LinearLayout) findViewById(R.id.d_ll8);
				LinearLayout data9 = (LinearLayout) findViewById(R.id.d_ll9);
				LinearLayout data10 = (LinearLayout) findViewById(R.id.d_ll10);
				LinearLayout data11 = (LinearLayout) findViewById(R.id.d_ll11);

				View v1 = findViewById(R.id.v1);
				View v2 = findViewById(R.id.v2);
				View v3 = findViewById(R.id.v3);
				View v4 = findViewById(R.id.v4);
				View v5 = findViewById(R.id.v5);
				View v6 = findViewById(R.id.v6);
				View v7 = findViewById(R.id.v7);
				View v8 = findViewById(R.id.v8);
				View v9 = findViewById(R.id.v9);
				View v10 = findViewById(R.id.v10);
				View v11 = findViewById(R.id.v11);

				LinearLayout[] data = { data1, data2, data3, data4, data5,
						data6, data7, data8, data9, data10, data11 };
				View[] v = { v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11 };

				String[] finalD = { d1, d2, d3, d4, d5, d6, d7, d8, d9,
						d10, d11 };

				// null, 공백시 라인 gone
				for (int i = 0; i < finalD.length; i++) {
					// Rows whose name is the text null or only spaces are hidden together with
					// their divider. Example: two spaces become empty after replaceAll and the row
					// is hidden.
					if (finalD[i].equals("null")
							|| finalD[i].replaceAll(" ", "").equals("")) {
						data[i].setVisibility(View.GONE);
						v[i].setVisibility(View.GONE);
					} else {
						data[i].setVisibility(View.VISIBLE);
						v[i].setVisibility(View.VISIBLE);
					}
				}

				/*** 각 계전기명 배치 *********************************************/
				dtv1.setText(d1); // 1~3
				dtv2.setText(d2); // 1~3
				dtv3.setText(d3); // 1~3
				dtv4.setText(d4); // 1~3
				dtv5.setText(d5); // 1~3
				dtv6.setText(d6); // 1~2
				dtv7.setText(d7); // 1~2
				dtv8.setText(d8); // 1~2
				dtv9.setText(d9); // 1~2
				dtv10.setText(d10); // 1~2
				dtv11.setText(d11); // 1~2

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 자동제어 상태 조회
	 */
	public void houseState() {
		// Reads the automatic-control flags for selectDongNO, waiting on get, then rewires
		// btn_autoset: with no mode active it offers the move to the automatic settings screen,
		// otherwise it blinks and offers cancellation.
		if (useFul.isNetWork()) {

			AsyncType2 async = new AsyncType2("autoControlState",
					sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO), null, null, null, null);

			try {
				String result = async.execute(
						"http://app.greenhouse.example/"
								+ "autocontrol_simple_setting.jsp").get();
				Log.d("result", result);

				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						// With an empty result array, autoUseTemp and autoUseRain keep their
						// previous values.
						autoUseTemp = jo.getInt("data4");
						autoUseRain = jo.getInt("data5");

					}

					// msg is rebuilt on every call and used by the cancel dialog and the toast.
					// Example: both flags at 1 give "온도 우적 ".
					msg = "";

					if (autoUseTemp == 1) {
						msg += "온도 ";
					}
					if (autoUseRain == 1) {
						msg += "우적 ";
					}

					if (autoUseTemp != 1 && autoUseRain != 1) {
						tv_autoset.clearAnimation();
						tv_autoset.setText("자동설정");
						
						btn_autoset.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA.this);
								builder.setTitle("자동제어설정");
								builder.setMessage("자동제어 설정으로 이동합니다.").setCancelable(false)
										.setNegativeButton("예", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {

												if (singlePlay == true && multiPlay == false) {
													stopSinglePreview();
												} else if (singlePlay == false && multiPlay == true) {
													stopMultiPreview1();
												}

												// Passes the house id and spinner position so the
												// next screen can come back to the same house.
												Intent intent = new Intent(getApplicationContext(), MonitorAutomaticUse.class);
												intent.putExtra("_selectDongNO", selectDongNO);
												intent.putExtra("_dongPosition", dong);
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
												startActivity(intent);
												Cleanup();
												android.os.Process.killProcess(android.os.Process.myPid());

											}
										}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, final int which) {
										dialog.cancel();
									}
								});
								AlertDialog alert = builder.create();
								alert.show();
							}
						});
					} else {
						startBlinkingAnimation();
						tv_autoset.setText("자동해제");
						
						btn_autoset.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
	
								AlertDialog.Builder alertbuilder = new AlertDialog.Builder(MonitoringA.this);
								alertbuilder.setTitle("자동제어확인");
								alertbuilder.setMessage("현재 " +msg+ "자동제어중입니다.\n해제하시겠습니까?")
										.setCancelable(false)
										.setPositiveButton("예", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,int which) {
												// automaticCancel starts its request without waiting
												// for it; houseState then reloads the state and
												// rewires the button.
												automaticCancel(); // 자동모드 해제
												houseState();
												
												// The relay buttons get touch listeners that return
												// false, so touches go on to their normal click
												// handling.
												for(int x=0; x<rbOffBtn3.length; x++){
													rbOffBtn3[x][0].setOnTouchListener(new View.OnTouchListener() {
														
														@Override
														public boolean onTouch(View arg0, MotionEvent arg1) {
															return false;
														}
													});
													rbOffBtn3[x][1].setOnTouchListener(new View.OnTouchListener() {
														
														@Override
														public boolean onTouch(View arg0, MotionEvent arg1) {
															return false;
														}
													});
													rbOffBtn3[x][2].setOnTouchListener(new View.OnTouchListener() {
														
														@Override
														public boolean onTouch(View arg0, MotionEvent arg1) {
															return false;
														}
													});
												}
												
												for(int x=0; x<rbOffBtn2.length; x++){
													rbOffBtn2[x][0].setOnTouchListener(new View.OnTouchListener() {
														
														@Override
														public boolean onTouch(View arg0, MotionEvent arg1) {

															return false;
														}
													});
													rbOffBtn2[x][1].setOnTouchListener(new View.OnTouchListener() {
														
														@Override
														public boolean onTouch(View arg0, MotionEvent arg1) {

															return false;
														}
													});
												}
												
											}
										}).setNegativeButton("아니오",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, final int which) {
												dialog.cancel();
											}
										});
								AlertDialog alert = alertbuilder.create();
								alert.show();
							}
						});
						
						// Shown each time houseState finds an automatic mode active.
						Toast.makeText(getApplicationContext(), selectHouseName + " "+msg+"자동제어중입니다.", Toast.LENGTH_LONG).show();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			// 네트워크 연결 불가
			useFul.networkAlert();
		}
	}

	/**
	 * 자동제어해제
	 */

	public void automaticCancel() {
		// Sends the cancel request, task autoControlCancel, to the same endpoint houseState reads;
		// the reply is only parsed.
		if (useFul.isNetWork()) {
			AsyncType2 async = new AsyncType2("autoControlCancel",
					sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO), null, null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);
					try {
						JSONObject root = new JSONObject(result);
						JSONArray ja = root.getJSONArray("result");
						for (int i = 0; i < ja.length(); i++) {
							ja.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};

			async.execute(
					"http://app.greenhouse.example/"
							+ "autocontrol_simple_setting.jsp");
		} else {
				useFul.networkAlert();
		}
	
	}

	/**
	 * 간편공지사항 조회
	 */

	public void simpleNoticeRead() {
		// Fetches the notice text and waits for it with get; the last element's content is shown,
		// and an empty array clears tv_notice.
		Log.d("simpleNotice", "simpleNotice");
		if (useFul.isNetWork()) {
			String content = "";

			AsyncType2 async = new AsyncType2("simpleNotice",
					sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)), null, null,
					null, null, null);

			try {
				String result = async.execute(
						"http://app.greenhouse.example/simple_notice.jsp").get();
				Log.d("result notice", result);
				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						content = jo.getString("content");

					}

					tv_notice.setText(content);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
	}

	/**
	 * Adapter over the house names of spinner1; getCount treats a null list as empty.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		ArrayList<String> data;
		Context context;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> list) {
			this.context = context;
			this.data = list;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (data != null) {
				return data.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given and inflates the closed-spinner row only when none is
			// passed.
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.spinner_normal_channel_white,
						parent, false);
			}

			if (data != null) {
				String categorydata = data.get(position);
				TextView spinnerText = (TextView) v
						.findViewById(R.id.spinnerText);
				spinnerText.setText(categorydata);
			}
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			// Drop-down rows inflate their own layout but show the same name.
			View v = convertView;
			if (v == null) {
				v = inflater
						.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			String categorydata = data.get(position);
			TextView spinnerText = (TextView) v.findViewById(R.id.spinnerText);
			spinnerText.setText(categorydata);

			return v;
		}

	}

	/**
	 * Loads the user's houses, fills listHouse, list1 and channel, then installs the spinner
	 * adapter and its selection listener.
	 */
	class ListHouseTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();

			HttpURLConnection conn = null;
			OutputStreamWriter osw = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buf = new StringBuffer();
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");

					// The body is written as EUC-KR while the reply is read as UTF-8.
					osw = new OutputStreamWriter(
							conn.getOutputStream(), "euc-kr");
					osw.write(buf.toString());
					osw.flush();

					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						for (;;) {
							String line = reader.readLine();
							if (line == null)
								break;
							jsonHtml.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(osw);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			listHouse.clear();

			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");

				channel = new String[ja.length()];

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);

					String companyName = jo.getString("companyName");
					String ceoName = jo.getString("ceoName");
					String houseName = jo.getString("houseName");
					String dongNO = jo.getString("dongNO");
					String line = jo.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName,
							houseName, dongNO, line));

					list1.add(houseName);
					channel[i] = houseName;
				}
				// With no houses the user is asked to add a channel, and confirming leaves through
				// onBackPressed, which ends the process.
				if (listHouse.size() == 0) {
					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);

					alertbuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									onBackPressed();
									dialog.dismiss();
								}
							});
					alertbuilder.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
					alertbuilder.show();
				} else {

					// The first house's getData(3), parsed as an integer, is the default
					// selectDongNO until a selection arrives.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				adapterSpinner1 = new AdapterSpinner1(MonitoringA.this, list1);

				spinner1.setAdapter(adapterSpinner1);
				// Restores the spinner position passed in as _dongPosition before the listener is
				// attached.
				spinner1.setSelection(_dong);

				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Each selection updates dong, selectDongNO and selectHouseName first,
						// since every request below reads them.
						dong = position;

						selectDongNO = Integer.parseInt(listHouse.get(position)
								.getData(3));

						selectHouseName = listHouse.get(position).getData(2);
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dong", String.valueOf(dong));

					if (useFul.isNetWork()) {
							// asyncTask1 and houseState wait for their replies on this thread,
							// while RelayStateTask and SensorStateInfoTask run without waiting.
							asyncTask1(); // 각 계전기 명 조회

							new RelayStateTask() // 각채널별 계전기 조회
									.execute("http://app.greenhouse.example/relay_state.jsp");

							new SensorStateInfoTask() // 센서 조회
									.execute("http://app.greenhouse.example/sensor_realtime.jsp");

							houseState(); // 자동제어 조회

						} else {
							useFul.networkAlert();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(MonitoringA.this, "목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * SensorStateTask
	 * 온도, 습도 조회
	 */
	class SensorStateInfoTask extends AsyncTask<String, Integer, String> {

		/**
		 * Posts selectDongNO and shows the last result element's data1 and data2 as temperature
		 * and humidity below the house name.
		 */
		@Override
		protected String doInBackground(String... params) {
			StringBuilder sb = new StringBuilder();

			HttpURLConnection conn = null;
			OutputStreamWriter osw = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buf = new StringBuffer();
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&")
							.append("selectDongNO").append("=")
							.append(selectDongNO).append("&");

					osw = new OutputStreamWriter(
							conn.getOutputStream(), "UTF-8");
					osw.write(buf.toString());
					osw.flush();

					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						for (;;) {
							String line = reader.readLine();
							if (line == null)
								break;
							sb.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(osw);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			// With an empty array both stay null and the labels read "온도 : null" and "습도 : null".
			String data1 = null;
			String data2 = null;

			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);

					data1 = jo.getString("data1");
					data2 = jo.getString("data2");

				}

				info_channel.setText(selectHouseName);
				info_temp.setText("온도 : " + data1);
				info_humi.setText("습도 : " + data2);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * 선택화질 ListAdapter
	 */

	public class ListViewAdapter extends BaseAdapter {
		/**
		 * Adapter for the quality dialog; each row's click opens a confirm dialog that saves the
		 * stream choice, restarts the running preview and writes the compression settings.
		 */
		String[] dataStr;
		private Activity activity;

		ListViewAdapter(Activity activity, String[] dataStr) {
			this.activity = activity;
			this.dataStr = dataStr;
		}

		@Override
		public int getCount() {
			if (dataStr != null) {
				return dataStr.length;
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return dataStr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ListViewHolder holder;
			View v = convertView;

			// A new row stores its TextView in the tag, a recycled row reads it back from there.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) activity
						.getApplicationContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.ex_textview, parent, false);

				TextView nameText = (TextView) v.findViewById(R.id.name_text);

				holder = new ListViewHolder();

				holder.name = nameText;

				v.setTag(holder);

				holder.name.setVisibility(View.VISIBLE);

			} else {
				holder = (ListViewHolder) v.getTag();
			}

			holder.name.setText(dataStr[position]);

			// The click listener is set again on each bind so position matches the row shown now.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Toast.makeText(activity.getApplicationContext(),
							"선택화질 : " + dataStr[position], Toast.LENGTH_SHORT).show();

					AlertDialog.Builder alertbuilder = new AlertDialog.Builder(
							MonitoringA.this);
					alertbuilder.setTitle("확인");
					alertbuilder.setMessage("선택화질로 변경합니다.").setCancelable(false)
							.setPositiveButton("아니오", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, final int which) {
									dialog.cancel();
								}
							}).setNegativeButton("예", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, final int which) {

							// Position 0 stores stream 0, any other position stream 1; the
							// restarted preview reads the new stream type and paramCfg writes the
							// settings for m_currentChan. The 예 answer is the negative button here
							// too.
							if (position > 0) {
								sp.put("stream", 1);

								if (singlePlay) {
									stopSinglePreview();
									startSinglePreview(m_currentChan);
								} else if (multiPlay) {
									stopMultiPreview1();
									startMultiPreview1(screenDivide);
								}

								paramCfg(m_iLogID);

							} else {
								sp.put("stream", 0);

								if (singlePlay) {
									stopSinglePreview();
									startSinglePreview(m_currentChan);
								} else if (multiPlay) {
									stopMultiPreview1();
									startMultiPreview1(screenDivide);
								}

								paramCfg(m_iLogID);
							}
						}
					});
					AlertDialog alert = alertbuilder.create();
					alert.show();
				}
			});

			return v;
		}

		private class ListViewHolder {

			TextView name;
		}

	}

	/**
	 * Runs 3000 ms after a refresh tap and enables the refresh button again.
	 */
	class splashhandler implements Runnable {
		public void run() {
			btn_refresh.setEnabled(true);
		}
	}

}
