/*
 * Runs a camera-and-sensor monitoring screen. onCreate starts HCNetSDK, binds the views (which
 * also waits on a sensor-setting request), logs in with stored credentials and probes which
 * channels answer, while ListHouseTask fills the house spinner. Each spinner selection loads
 * device labels, relay states, automatic-control flags and sensor rows for the house held in
 * selectDongNO. Video shows either as one full-size PlaySurfaceView or as a square grid of tiles;
 * singlePlay and multiPlay track which, and m_iPlayID is the handle that pan, tilt and zoom
 * commands use. Sensor rows collect in alp15, which the inner list and the outer panel both clear
 * and refill, and a timer started in onResume reloads the inner rows on the main thread. Back,
 * long press and the sensor-info and auto-setting dialogs stop the preview, call Cleanup and kill
 * the process; onPause does the same only while a preview runs.
 */
package com.ixlatix.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.RepeatListener;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;
import com.ixlatix.list.ListParam32;
import com.ixlatix.sensor.CurrentSensorInfo;
import com.ixlatix.sensor.InnerSensorViewA;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_COMPRESSIONCFG_V30;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_DIGITAL_CHANNEL_STATE;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.sccomponents.gauges.ScArcGauge;
import com.sccomponents.gauges.ScFeature;
import com.sccomponents.gauges.ScGauge;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import org.MediaPlayer.PlayM4.Player;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Monitoring screen: logs in to the camera device, shows its previews, moves the camera by
// gestures, and refreshes the sensor data once a minute.
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {
    /**
     * Copied from the starting intent's "_selectDongNO" extra in onCreate.
     */
    private int _selectDongNO;
    /**
     * Starting spinner position, from the "_dongPosition" extra; ListHouseTask applies it with
     * setSelection once the house list arrives.
     */
    private int _dong;
    /**
     * Spinner position of the selected house. Requests send it as "dong", and RelayStateTask uses
     * it (0 to 4) to pick which relay state pair to show.
     */
    private int dong;
    Spinner spinner1;
    Adapter1 adapter1;
    ListView lv1 = null;
    /**
     * Sensor rows that Adapter1 draws. getCurrentInnerSensorData and getCurrentOuterSensorData
     * each clear it before refilling, so the inner list and the outer panel share one list.
     */
    ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
    LinearLayout parent_l1;
    View svl = null;
    LinearLayout llOuter;
    LinearLayout llBtn1 = null;
    LinearLayout llBtn2 = null;
    LinearLayout iv_camoff;
    private Activity activity;
    ImageView iv1 = null;
    ImageView iv2 = null;
    View v1 = null;
    View v2 = null;
    private View view;

    private TextView tv1;
    private TextView tv10;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    TextView info_channel = null;
    TextView info_temp = null;
    TextView info_humi = null;
    /**
     * House names from ListHouseTask, in the same order as listHouse.
     */
    private String[] channel;
    /**
     * Channel to open in single view when the window first gets focus; 0 means start without a
     * single view.
     */
    private int _channel;
    Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    boolean btnDelay = false;//버튼 연속클릭 방지
    private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
    /**
     * Spinner labels. ListHouseTask appends one house name per row, in listHouse order.
     */
    private ArrayList<String> list1 = new ArrayList<String>();
    /**
     * Device channel numbers that passed Config.showString in onCreate. Grid tile i plays
     * validChannel.get(i), and the list size picks the grid size when play starts.
     */
    private ArrayList<Integer> validChannel = new ArrayList<>();
    private ArrayList<ListParam32> listParam32 = new ArrayList<ListParam32>();

    /**
     * Set again each time the quality dialog opens in onClick.
     */
    public static ListView listview;
    public static ListViewAdapter listviewadapter;

    /**
     * Created in onResume and cancelled in onPause. A cancelled Timer cannot take new tasks, so
     * each resume builds a new one.
     */
    private Timer timer;
    private TimerTask timerTask;

    private SurfaceView sv1 = null;
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;
    private int m_iLogID = -1;    // login handle from loginDevice()
    /**
     * Live handle that PTZ commands and stopSinglePreview use. In grid mode it holds tile 0's
     * preview handle; -1 means no live stream.
     */
    private int m_iPlayID = -1;
    /**
     * Stays at -1 in this class. startSinglePreview refuses to start while it is non-negative, and
     * processRealData retries rejected data only while it is non-negative.
     */
    private int m_iPlaybackID = -1;
    private int m_iPort = -1;    // play port
    private int m_iStartChan = 0;    // start channel no
    private int m_iChanNum = 0;    // channel number
    /**
     * Channel shown in single view; set to 0 when the grid shows. Capture, paramCfg and the
     * long-press hand-off read it.
     */
    private int m_currentChan = 0;
    private final String TAG = "DemoActivity";

    /**
     * singlePlay and multiPlay say which preview mode runs. The stop paths check for exactly one
     * of them being true and do nothing when both are false.
     */
    private boolean singlePlay = false;
    private boolean multiPlay = false;
    private int selectDongNO;
    private String selectHouseName;
    /**
     * Toggled by btn_play in onClick: true while the play button shows the stop icon and a grid or
     * single view runs.
     */
    private boolean play = false;
    /**
     * Tiles now on screen. Both start methods pass it to PlaySurfaceView.removeAll first and then
     * replace it with a new array.
     */
    private static PlaySurfaceView[] playView;
    /**
     * Starts true and nothing here changes it; processRealData does nothing when it is false.
     */
    private boolean m_bNeedDecode = true;
    private boolean mlond = false;//로드변경 o:로드/x:통신
    String cueName ="";
    String controlName;
    /**
     * controlNo and controlCue are set by rbOnclick before ControlTask sends them. ControlTask
     * reads them from its background thread when it runs.
     */
    int controlNo = 0;
    int controlCue = 0;
    int btnStateCheeck = 0;
    String url = "";
    /**
     * houseState rebuilds the list of active automatic modes here, and its cancel dialog reads it
     * again when the button is pressed.
     */
    String msg = "";
    private boolean firstExecute = false;
    int autoUseTemp = 0;
    int outerSensorUse = 0;//0:내부/1:외부/2:외부 백업
    int rainSensorType = 0;//NC/NO
    String rainSensor = null;//0:비온다/1:비 안온다
    /**
     * ListViewAdapter maps position 0 to "stream" 0 and any later position to "stream" 1.
     */
    private String[] cameraQuality = {"고화질","저화질"};
    LinearLayout btn_autoset;
    TextView tv_autoset;
    TextView tv_notice;
    Animation startAnimation;

    //터치이벤트
    static final int NONE = 0;
    /**
     * NONE, DRAG and ZOOM are the states of mode in the single-view touch listener. ACTION_DOWN
     * sets DRAG, a second finger sets ZOOM, and lifting any finger sets NONE.
     */
    static final int DRAG = 1;
    static final int ZOOM = 2;

    private GestureDetector ges;

    /**
     * Anchor point of the current drag. onScroll measures the 50 px pan and tilt thresholds from
     * it and moves it when the finger turns back.
     */
    private float firstX  = 0;
    private float firstY  = 0;
    /**
     * Position from the previous onScroll call. The threshold tests compare it, not the current
     * event, with the anchor.
     */
    private float gestureX  = 0;
    private float gestureY  = 0;
    /**
     * Counts onScroll calls since the last onDown; the first call only records a position.
     */
    private int gestureCnt = 0;

    /**
     * The grid tiles reuse this as the time of the last tile click, to spot a second click within
     * 250 ms.
     */
    private long backKeyPressedTime = 0;

    /**
     * Side length of the grid: 2, 3 or 4 gives 4, 9 or 16 tiles. It comes from the intent and is
     * recomputed from validChannel.size() when play starts.
     */
    private int screenDivide = 0;

    /**
     * Current touch state for pinch handling in single view.
     */
    int mode = NONE;

    /**
     * Last drag point. Single view updates it only after a move of more than 20 px on either axis.
     */
    int posX1, posX2, posY1, posY2;

    /**
     * Finger spread at the last zoom step, and the current spread. A change of more than 20 px
     * between them sends one zoom command.
     */
    float oldDist = 1;
    float newDist = 1;

    TextView ltv1;
    TextView ltv2;
    TextView ltv3;
    TextView ltv4;
    TextView ltv5;
    TextView ltv6;
    TextView ltv9;
    TextView ltitle1;
    TextView ltitle2;
    TextView ltitle3;
    TextView ltitle4;
    TextView ltitle5;
    TextView ltitle6;
    Intent intent;
    AdapterSpinner1 adapterSpinner1;

    LinearLayout ll1;
    LinearLayout ll2;
    TextView includeTv1;
    TextView includeTv2;

    ImageView includeIv1;
    ImageView includeIv2;

    View includeView1;
    View includeView2;

    LinearLayout includeLl1;
    LinearLayout includeLl2;

    ImageView monitor_logo;

    TextView dtv1;
    TextView dtv2;
    TextView dtv3;
    TextView dtv4;
    TextView dtv5;
    TextView dtv6;
    TextView dtv7;
    TextView dtv8;
    TextView dtv9;
    TextView dtv10;
    TextView dtv11;

    RadioButton rb1_1;
    RadioButton rb1_2;
    RadioButton rb1_3;
    RadioButton rb2_1;
    RadioButton rb2_2;
    RadioButton rb2_3;
    RadioButton rb3_1;
    RadioButton rb3_2;
    RadioButton rb3_3;
    RadioButton rb4_1;
    RadioButton rb4_2;
    RadioButton rb4_3;
    RadioButton rb5_1;
    RadioButton rb5_2;
    RadioButton rb5_3;
    RadioButton rb6_1;
    RadioButton rb6_2;
    RadioButton rb7_1;
    RadioButton rb7_2;
    RadioButton rb8_1;
    RadioButton rb8_2;
    RadioButton rb9_1;
    RadioButton rb9_2;
    RadioButton rb10_1;
    RadioButton rb10_2;

    RadioButton rb11_1;
    RadioButton rb11_2;
    /**
     * The rbOff arrays hold the radio buttons of one control group each; setData fills them once
     * setLayout has bound the buttons.
     */
    RadioButton []rbOff0;
    RadioButton []rbOff1;
    RadioButton []rbOff11;
    /**
     * rbOffBtn2 collects the two-button groups and rbOffBtn3 the three-button groups, so
     * houseState and RelayStateTask can loop over all groups.
     */
    RadioButton [][]rbOffBtn2;
    RadioButton []rbOff2;
    RadioButton []rbOff3;
    RadioButton [][]rbOffBtn3;
    RadioButton []rbOff4;
    RadioButton []rbOff5;
    RadioButton []rbOff6;
    RadioButton []rbOff7;
    RadioButton []rbOff8;
    RadioButton []rbOff9;


    /**
     * The order matters. The SDK is set up before anything else, and initeActivity binds sv1 and
     * registers the surface callback. A failure in either step finishes the activity at once.
     * ListHouseTask starts before setLayout, but its onPostExecute runs on the main thread only
     * after onCreate returns, so spinner1 is bound by then. Login and the channel probe run
     * synchronously on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitoring_b); //레이아웃 xml 인플레이션
        activity = this;

        Intent intent = getIntent();
        // A non-zero "channel" extra makes onWindowFocusChanged open that channel in single view.
        // "screenDivide" is the grid side that double tap, long press and quality changes reuse.
        _channel = intent.getIntExtra("channel", 0);
        screenDivide = intent.getIntExtra("screenDivide", 0);

        if (!initeSdk()) {
            this.finish();
            return;
        }
        if (!initeActivity()) {
            this.finish();
            return;
        }

        // Keeps the display on while this window is visible, so the screen timeout does not cut
        // the video.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(useFul.isNetWork()){
            // Without a network the house list is not requested here, so the spinner stays empty
            // and no per-house load runs.
            new ListHouseTask().execute("http://app.monitor.example/production.jsp");
        }
        else
            useFul.networkAlert();

        _selectDongNO = intent.getIntExtra("_selectDongNO", 0);
        _dong = intent.getIntExtra("_dongPosition", 0);
        // setLayout ends in setData, whose rainType call waits for its HTTP reply. onCreate
        // therefore blocks here until the sensor-setting request returns or fails.
        setLayout();

        // m_iLogID starts at -1, so a fresh activity always tries to log in here.
        if (m_iLogID < 0) {
            // login on the device
            m_iLogID = loginDevice();
            // After a failed login, logout is called with the negative id. If it reports failure,
            // a toast shows and onCreate returns early, which skips the exception callback, the
            // PTZ buttons and the channel probe. If logout succeeds, m_iLogID is set to -1 and the
            // probe still runs.
            if (m_iLogID < 0) {
                if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
                    Log.e(TAG, " NET_DVR_Logout is failed!");
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                m_iLogID = -1;
            } else      //login sucess
            {
                Log.d("m_iLogID",String.valueOf(m_iLogID));
                // If the callback cannot be built or registered, onCreate returns before
                // setPTZControl, so the direction and zoom buttons get no listeners.
                ExceptionCallBack oexceptionCbf = getExceptiongCbf();
                if (oexceptionCbf == null) {
                    Log.e(TAG, "ExceptionCallBack object is failed!");
                    return;
                }

                if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                    Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
                    return;
                }

                // PTZ buttons are wired only after a successful login. Each button passes the
                // m_iPlayID current at click time, which is -1 until a preview starts.
                setPTZControl();
                setPlay();
                Log.i(TAG, "Login sucess ****************************1***************************");
            }
        }
        // Builds validChannel by asking Config.showString about channels from m_iStartChan upward.
        // Example with start 33, where 33, 34 and 36 answer and 35 does not: basicNO 88 probes
        // until the first miss and keeps [33, 34]; any other value tests exactly 33 to 36 and
        // keeps [33, 34, 36]. It runs with whatever m_iLogID holds.
        if (sp.getValue("basicNO", 0) == 88) {
            validChannel.clear();
            int i = 0;
            while (Config.showString(m_iLogID, m_iStartChan + i)) {
                validChannel.add(m_iStartChan + i);
                i++;
            }
        } else {
            validChannel.clear();
            for (int i = 0; i < 4; i++) {
                if (Config.showString(m_iLogID, m_iStartChan + i)) {
                    Log.d("유효채널   ", String.valueOf(Config.showString(m_iLogID, m_iStartChan + i)));
                    validChannel.add(m_iStartChan + i);
                }
            }
        }

    }

    /**
     * The task runs once straight away and then every 60000 ms (one minute) on the Timer's own
     * thread, so it only counts ticks and hands the reload to Update.
     */
    private void startTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("Test", "Timer start");
                Update();
                // Counts ticks, not seconds: after three runs it is 3. Only the log in Update
                // reads it.
                timer_sec += 1;
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 60000);
    }

    /**
     * Created while the activity is built on the main thread, so runnables posted to it run on the
     * main thread.
     */
    private final Handler handler = new Handler();

    int timer_sec = 0;

    /**
     * Called from the timer thread. Posting through handler moves getCurrentInnerSensorData, which
     * touches views and alp15, onto the main thread, where its blocking requests then run.
     */
    protected void Update() {
        Runnable updater = new Runnable() {
            @Override
            public void run() {
                Log.i("timer_sec", String.valueOf(timer_sec));
                MonitoringA_gauge.this.getCurrentInnerSensorData();
            }
        };
        handler.post(updater);
    }
    int autoUseHigh = 0;
    int autoUseLow = 0;
    int autoUseRain = 0;

    /**
     * houseState calls this when any automatic mode is on. It stops the blink with clearAnimation
     * when none is.
     */
    public void startBlinkingAnimation(){
        startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        tv_autoset.startAnimation(startAnimation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new configuration before handing it to the framework.
        Log.d("onConfigurationChanged",String.valueOf(newConfig));
        Log.d("onConfigurationChanged",String.valueOf(newConfig.orientation));

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds a new GestureDetector each time a single preview starts; the single-view touch
     * listener feeds it every event. The callbacks share the anchor, previous position and counter
     * fields to turn a drag into pan and tilt commands. A double tap switches to the grid and a
     * long press opens the full-screen activity.
     */
    private void gestureDetector(){

        ges = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {

                // Each new touch resets the scroll counter and records the anchor that the 50 px
                // thresholds are measured from.
                gestureCnt = 0;

                firstX = motionEvent.getX();
                firstY = motionEvent.getY();

                // Returning false leaves the press unclaimed by the detector. The touch listener
                // passes that result on, so the view's own onTouchEvent still receives the press.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // Claims flings without acting, so a quick swipe sends nothing beyond what
                // onScroll already sent.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {

                // Only leaves single view; a double tap while the grid shows does nothing.
                // m_currentChan goes to 0 because no single channel is selected in the grid.
                if(!multiPlay) {
                    stopSinglePreview();
                    singlePlay = false;

                    m_currentChan = 0;
                    startMultiPreview1(screenDivide);

                    multiPlay = true;

                }

                return super.onDoubleTap(motionEvent);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return super.onDoubleTapEvent(motionEvent);
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            // Called for each move of a drag. The first call after onDown only records the
            // position, because gestureCnt is still 0. Horizontal movement is tested first, then
            // up, then down, so a diagonal drag pans before it tilts. Returning false leaves the
            // event unclaimed.
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

                // pan or tilt the camera once the drag has moved more than 50 px
                if (gestureCnt > 0) {
                    // Example: anchor x is 100, previous x is 160 and current x is 170. 100 + 50 <
                    // 160, so the camera pans right. The current x is not behind 160, so the
                    // anchor stays at 100 and the next move pans right again.
                    if (firstX + 50 < gestureX) {
                        // If the finger has moved back (current x left of the previous x), the
                        // anchor jumps to the current x, so the drag must exceed 50 px again from
                        // there.
                        if (gestureX > motionEvent1.getX()) {
                            firstX = motionEvent1.getX();
                        }
                        PTZControl.PTZControlRight(m_iPlayID);
                    }
                    else if (firstX - 50 > gestureX){
                        if (gestureX < motionEvent1.getX()) {
                            firstX = motionEvent1.getX();
                        }
                        PTZControl.PTZControlLeft(m_iPlayID);
                    }
                    else if (firstY - 50 > gestureY) {
                        // Screen y grows downward. A previous y more than 50 px above the anchor
                        // therefore means an upward drag and a tilt up.
                        if (gestureY < motionEvent1.getY()) {
                            firstY = motionEvent1.getY();
                        }
                        PTZControl.PTZControlUp(m_iPlayID);
                    }
                    else if (firstY + 50 < gestureY) {
                        if (gestureY > motionEvent1.getY()) {
                            firstY = motionEvent1.getY();
                        }
                        PTZControl.PTZControlDown(m_iPlayID);
                    }
                }

                // Stored after the tests, so the next call compares against this event's position.
                gestureX = motionEvent1.getX();
                gestureY = motionEvent1.getY();
                gestureCnt++;

                return false;
            }

            // Hands the current channel and grid size to MonitorFullSingleA. The preview is
            // stopped, and Cleanup frees the player port and the SDK before the process is killed,
            // so no code after killProcess runs.
            @Override
            public void onLongPress(MotionEvent motionEvent) {

                // When neither flag is set nothing is stopped, but the hand-off and process kill
                // still happen.
                if(singlePlay && !multiPlay) {
                    stopSinglePreview();
                } else if(!singlePlay && multiPlay) {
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

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                return super.onSingleTapConfirmed(motionEvent);
            }

            @Override
            public boolean onContextClick(MotionEvent motionEvent) {
                return super.onContextClick(motionEvent);
            }
        });
    }

    /**
     * Starts the single preview once, on the first focus gain, when the intent named a non-zero
     * channel; channel 0 means start without one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        // Focus comes back after every dialog closes; clearing _channel keeps those returns from
        // restarting the preview. Waiting for focus also means svl is laid out, so
        // startSinglePreview reads its real width and height.
        if(hasFocus && _channel != 0) {
            multiPlay = false;
            startSinglePreview(_channel);
            m_currentChan = _channel;
            singlePlay = true;
            _channel = 0;
        }
    }

    @Override
    protected void onResume() {

        // A new timer starts on every resume. Its first run is immediate, so the inner sensor rows
        // reload as soon as the screen returns.
        startTimerTask();

        // Blocks the main thread until the notice request returns.
        simpleNoticeRead();

        super.onResume();

    }

    /**
     * Cancelling the timer first stops further reloads. While a preview runs, pausing is treated
     * like back: MainA is brought up, the port and SDK are released and the process is killed, so
     * super.onPause is not reached on that path.
     */
    @Override
    protected void onPause() {
        Log.d("onPauseonPause","onPauseonPause");

        timer.cancel();

        if(singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if(!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        if(singlePlay || multiPlay) {

            Intent intent = new Intent(getApplicationContext(), MainA.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            Cleanup();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("dddddddddd","dddddddddd");
        super.onDestroy();
    }

    /**
     * 뒤로(<)가기 버튼 클릭 이벤트
     */
    @Override
    public void onBackPressed() {
        // Never calls super. It stops the active preview, brings MainA forward with CLEAR_TOP and
        // SINGLE_TOP, releases the port and SDK in Cleanup and kills the process. ListHouseTask's
        // empty-list alert reuses this as its exit.
        if(singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if(!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        Cleanup();
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Binds every view the screen uses, then calls setData, which puts the radio buttons into
     * group arrays. Any button field not yet bound at that point would end up as null inside its
     * group.
     */
    public void setLayout() {
        parent_l1 = (LinearLayout)findViewById(R.id.parent_l1);
        lv1 = (ListView)findViewById(R.id.lv1);
        tv10 = (TextView)findViewById(R.id.tv10);
        monitor_logo = (ImageView)findViewById(R.id.monitor_logo);
        iv_camoff = (LinearLayout)findViewById(R.id.iv_camoff);
        tv_autoset = (TextView)findViewById(R.id.tv_autoset);
        btn_autoset = (LinearLayout)findViewById(R.id.btn_autoset);

        svl = findViewById(R.id.sv_ll1);
        ll1 = (LinearLayout)findViewById(R.id.ll1);
        ll2 = (LinearLayout)findViewById(R.id.ll2);
        includeLl1 = (LinearLayout)findViewById(R.id.include_ll1);
        includeLl2 = (LinearLayout)findViewById(R.id.include_ll2);
        includeIv1 = (ImageView)findViewById(R.id.include_iv1);
        includeIv2 = (ImageView)findViewById(R.id.include_iv2);
        includeTv1 = (TextView)findViewById(R.id.include_tv1);
        includeTv2 = (TextView)findViewById(R.id.include_tv2);
        includeView1 = findViewById(R.id.include_view1);
        includeView2 = findViewById(R.id.include_view2);

        llBtn1 = (LinearLayout)findViewById(R.id.ll_btn1);
        llBtn2 = (LinearLayout)findViewById(R.id.ll_btn2);
        iv1 = (ImageView)findViewById(R.id.iv1);
        iv2 = (ImageView)findViewById(R.id.iv2);
        v1 = findViewById(R.id.view1);
        v2 = findViewById(R.id.view2);
        //외부센서
        llOuter = (LinearLayout)findViewById(R.id.include_llo);
        dtv1 = (TextView)findViewById(R.id.dtv1);
        dtv2 = (TextView)findViewById(R.id.dtv2);
        dtv3 = (TextView)findViewById(R.id.dtv3);
        dtv4 = (TextView)findViewById(R.id.dtv4);
        dtv5 = (TextView)findViewById(R.id.dtv5);
        dtv6 = (TextView)findViewById(R.id.dtv6);
        dtv7 = (TextView)findViewById(R.id.dtv7);
        dtv8 = (TextView)findViewById(R.id.dtv8);
        dtv9 = (TextView)findViewById(R.id.dtv9);
        dtv10 = (TextView)findViewById(R.id.dtv10);
        dtv11 = (TextView)findViewById(R.id.dtv11);

        ltitle1 = (TextView)findViewById(R.id.list_title1);
        ltitle2 = (TextView)findViewById(R.id.list_title2);
        ltitle3 = (TextView)findViewById(R.id.list_title3);
        ltitle4 = (TextView)findViewById(R.id.list_title4);
        ltitle5 = (TextView)findViewById(R.id.list_title5);
        ltitle6 = (TextView)findViewById(R.id.list_title6);

        ltv1 = (TextView) findViewById(R.id.list_tv1);
        ltv2 = (TextView) findViewById(R.id.list_tv2);
        ltv3 = (TextView) findViewById(R.id.list_tv3);
        ltv4 = (TextView) findViewById(R.id.list_tv4);
        ltv5 = (TextView) findViewById(R.id.list_tv5);
        ltv6 = (TextView) findViewById(R.id.list_tv6);
        ltv9 = (TextView) findViewById(R.id.list_tv9);

        rb1_1 = (RadioButton)findViewById(R.id.rb1_1);
        rb1_2 = (RadioButton)findViewById(R.id.rb1_2);
        rb1_3 = (RadioButton)findViewById(R.id.rb1_3);
        rb2_1 = (RadioButton)findViewById(R.id.rb2_1);
        rb2_2 = (RadioButton)findViewById(R.id.rb2_2);
        rb2_3 = (RadioButton)findViewById(R.id.rb2_3);
        rb3_1 = (RadioButton)findViewById(R.id.rb3_1);
        rb3_2 = (RadioButton)findViewById(R.id.rb3_2);
        rb3_3 = (RadioButton)findViewById(R.id.rb3_3);
        rb4_1 = (RadioButton)findViewById(R.id.rb4_1);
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
        spinner1 = (Spinner)findViewById(R.id.sp1);

        setData();
    }//setLayout

    /**
     * Switches between the inner list and the outer panel by swapping icons, colours and
     * visibility, then reloads the chosen side. Both loads clear and refill alp15, so each tab
     * switch is a fresh blocking fetch rather than a cached view.
     */
    public void includeOnClick(View v) {
        switch (v.getId()) {
            case R.id.include_ll1: //내부
                includeIv1.setImageResource(R.drawable.inner_on);
                includeTv1.setTextColor(Color.parseColor("#595959"));
                includeView1.setBackgroundColor(Color.parseColor("#595959"));
                includeIv2.setImageResource(R.drawable.outer_off);
                includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
                includeView2.setBackgroundColor(Color.parseColor("#ececec"));
                lv1.setVisibility(View.VISIBLE);
                llOuter.setVisibility(View.GONE);
                tv10.setVisibility(View.GONE);
                getCurrentInnerSensorData();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.include_ll2: //외부
                includeIv1.setImageResource(R.drawable.inner_off);
                includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
                includeView1.setBackgroundColor(Color.parseColor("#ececec"));
                includeIv2.setImageResource(R.drawable.outer_on);
                includeTv2.setTextColor(Color.parseColor("#595959"));
                includeView2.setBackgroundColor(Color.parseColor("#595959"));
                lv1.setVisibility(View.GONE);
                llOuter.setVisibility(View.VISIBLE);
                tv10.setVisibility(View.GONE);
                getCurrentOuterSensorData();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * Applies the inner-tab look as the default and groups the radio buttons. rainType runs first
     * and waits for the server, so rainSensorType is set before any outer load reads it.
     */
    public void setData() {
        rainType(); //강우센서

        includeIv1.setImageResource(R.drawable.inner_on);
        includeTv1.setTextColor(Color.parseColor("#595959"));
        includeView1.setBackgroundColor(Color.parseColor("#595959"));
        includeIv2.setImageResource(R.drawable.outer_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

        // Groups 1 to 5 have three buttons: index 0 on, 1 close, 2 stop in rbOnclick and
        // RelayStateTask. Groups 6 to 11 have two: on and stop. rbOff0 holds group 10.
        rbOff1 = new RadioButton[]{rb1_1, rb1_2, rb1_3};
        rbOff2 = new RadioButton[]{rb2_1, rb2_2, rb2_3};
        rbOff3 = new RadioButton[]{rb3_1, rb3_2, rb3_3};
        rbOff4 = new RadioButton[]{rb4_1, rb4_2, rb4_3};
        rbOff5 = new RadioButton[]{rb5_1, rb5_2, rb5_3};
        rbOff6 = new RadioButton[]{rb6_1, rb6_2};
        rbOff7 = new RadioButton[]{rb7_1, rb7_2};
        rbOff8 = new RadioButton[]{rb8_1, rb8_2};
        rbOff9 = new RadioButton[]{rb9_1, rb9_2};
        rbOff0 = new RadioButton[]{rb10_1, rb10_2};
        rbOff11 = new RadioButton[]{rb11_1, rb11_2};
        // groups of three-state and two-state buttons
        rbOffBtn3 = new RadioButton[][]{rbOff1, rbOff2, rbOff3, rbOff4, rbOff5};
        // rbOff0 (group 10) comes before rbOff11, so this list runs in group order from 6 to 11.
        rbOffBtn2 = new RadioButton[][]{rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11};
    }//setData

    //카메라제어
    private void setPTZControl(){
        ((ImageView)findViewById(R.id.btn7)).setOnClickListener(new View.OnClickListener() {
            // btn7 only flips mlond. The direction buttons below pass the m_iPlayID current at
            // click time: the single view's handle, tile 0's handle in the grid, or -1 when
            // nothing plays.
            public void onClick(View arg0) {
                if (!mlond) {
                    mlond = true;
                } else {
                    mlond = false;
                }
            }
        });


        ((ImageView)findViewById(R.id.btn3)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            // Each direction button is wrapped in a RepeatListener built with 0 and 100, while the
            // zoom buttons use 0 and 600. Each time the wrapped click fires, one PTZControl
            // command is sent.
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlUpLeft(m_iPlayID);
            }
        }));

        ((ImageView)findViewById(R.id.btn5)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlUpRight(m_iPlayID);
            }
        }));
        ((ImageView)findViewById(R.id.btn9)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlDownLeft(m_iPlayID);
            }
        }));

        ((ImageView)findViewById(R.id.btn11)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlDownRight(m_iPlayID);
            }
        }));
        ((ImageView)findViewById(R.id.btn4)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlUp(m_iPlayID);
            }
        }));
        ((ImageView)findViewById(R.id.btn10)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlDown(m_iPlayID);
            }
        }));
        ((ImageView)findViewById(R.id.btn6)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlLeft(m_iPlayID);
            }
        }));
        ((ImageView)findViewById(R.id.btn8)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZControlRight(m_iPlayID);
            }
        }));
        //확대
        ((Button)findViewById(R.id.btn14)).setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            // Uses the same zoom calls that the pinch handling in startSinglePreview sends.
            public void onClick(View arg0) {
                PTZControl.PTZSelZoomIn(m_iPlayID);
            }
        }));
        //축소
        ((Button)findViewById(R.id.btn15)).setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            public void onClick(View arg0) {
                PTZControl.PTZSelZoomOut(m_iPlayID);
            }
        }));
    }

    public static void startFileMediaScan(Context c, String filename) {
        String uri = "file://" + filename;
        c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
    }

    /**
     * Shared click handler for the capture, play, quality and sensor-info buttons, chosen by view
     * id. Other ids do nothing.
     */
    public void onClick(View v) {
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        AlertDialog.Builder alSensor;

        switch (v.getId()) {
            case R.id.btn_capture: //포토
                // An empty file name means the capture failed. It captures m_currentChan, which is
                // 0 while the grid shows.
                String GetFileName = OtherFunction.Test_CaptureJpegPicture(m_iLogID, m_currentChan);
                if (!GetFileName.equals("")) {
                    Toast.makeText(this, "캡처 성공", Toast.LENGTH_SHORT).show();
                    startFileMediaScan(this, GetFileName);
                } else
                    Toast.makeText(this, "캡처 실패.\n권한이 없거나 영상재생 시 가능합니다. ", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_play: //동영상
                ImageView iv_picture = (ImageView) findViewById(R.id.iv_picture);

                Log.d("validChannel", String.valueOf(validChannel.size()));

                // Three outcomes: with no login, the camera-off placeholder and a toast appear;
                // while playing, the active view stops and the sensor list comes forward and
                // refreshes; otherwise the grid starts.
                if (m_iLogID < 0 ) {
                    sv1.setVisibility(View.GONE);
                    iv_camoff.setVisibility(View.VISIBLE);
                    iv_picture.setImageResource(R.drawable.monitor_play);
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();

                } else if (play) {
                    iv_picture.setImageResource(R.drawable.monitor_play);
                    sv1.setVisibility(View.GONE);
                    iv_camoff.setVisibility(View.VISIBLE);
                    // Only the running mode is stopped and its flag cleared. play becomes false,
                    // so the next press starts the grid again.
                    if (singlePlay) {stopSinglePreview(); singlePlay = false;}
                    else if (multiPlay) {stopMultiPreview1(); multiPlay = false;}
                    play = false;

                    // Moves parent_l1 to the front of its parent's drawing order before the sensor
                    // list reloads.
                    parent_l1.bringToFront();
                    getCurrentInnerSensorData();

                } else {
                    iv_picture.setImageResource(R.drawable.monitor_stop);
                    sv1.setVisibility(View.VISIBLE);
                    iv_camoff.setVisibility(View.GONE);

                    // split the screen by the number of channels
                    if (validChannel.size() < 5) screenDivide = 2;
                    else if (validChannel.size() > 4 && validChannel.size() < 10) screenDivide = 3;
                    else screenDivide = 4;

                    // Examples: 3 valid channels give screenDivide 2 and a 2x2 grid of 4 tiles; 6
                    // give 3 and 9 tiles; 12 give 4 and 16 tiles.
                    startMultiPreview1(screenDivide);
                    multiPlay = true;

                    play = true;
                }
                break;

            case R.id.btn_quality: //영상화질 listView
                // Shows the quality choices in a dialog. ListViewAdapter's row click handles a
                // pick, and the dialog's confirm button only closes it.
                listviewadapter = new ListViewAdapter(activity, cameraQuality);
                View v1 = activity.getLayoutInflater().inflate(R.layout.ex_listview, null);
                listview = (ListView) v1.findViewById(R.id.listview);
                listview.setAdapter(listviewadapter);
                alBuilder.setView(v1);
                alBuilder.setPositiveButton("확인", null);
                alBuilder.setTitle("카메라 영상화질");
                alBuilder.show();
                break;

            case R.id.btn_sensorinfo: //센서정보
                // The "yes" answer is attached as the negative button. basicNO 54 opens
                // CurrentSensorInfo and any other value opens InnerSensorViewA. The process is
                // then killed after Cleanup, as on back.
                alSensor = new AlertDialog.Builder(this);
                alSensor.setTitle("센서정보확인");
                alSensor.setMessage("센서정보 화면으로 이동합니다.")
                        .setCancelable(false)
                        .setNegativeButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (singlePlay && !multiPlay) stopSinglePreview();
                                else if (!singlePlay && multiPlay) stopMultiPreview1();

                                Intent intent;
                                if (sp.getValue("basicNO",0) == 54) intent = new Intent(getApplicationContext(), CurrentSensorInfo.class);
                                else intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                Cleanup();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertSensor = alSensor.create();
                alertSensor.show();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The pixel format is set before any player is attached. m_iPort stays -1 until
        // processRealData opens a stream, so a surface created before the first stream header is
        // left alone; play() in processRealData passes the holder itself at that point.
        sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.i("DemoActivity", "surface is created" + m_iPort);
        if (-1 == m_iPort){
            return;
        }

        if (true == holder.getSurface().isValid()) {
            // Attaches an already open player port to the new surface, for example after the
            // surface was recreated.
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                Log.e("DemoActivity", "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("DemoActivity", "Player setVideoWindow release!" + m_iPort);
        if (-1 == m_iPort){
            return;
        }
        if (true == holder.getSurface().isValid()) {
            // A null holder detaches the player from a surface that is going away; the port stays
            // open.
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                Log.e("DemoActivity", "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the player port is kept across recreation; the login and preview handles are not
        // saved.
        outState.putInt("m_iPort", m_iPort);
        super.onSaveInstanceState(outState);
        Log.i("DemoActivity", "onSaveInstanceState");
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("DemoActivity", "onRestoreInstanceState");
    }

    /**
     * Must succeed before any other HCNetSDK call; a false result makes onCreate finish the
     * activity. After that, SDK logging is sent to files on external storage.
     */
    private boolean initeSdk(){
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e("DemoActivity", "HCNetSDK init is failed!");
            return false;
        }
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true);
        return true;
    }

    /**
     * findViews must run first because the surface callback is registered on sv1. The method
     * returns true in every case, so onCreate's check on it does not end the activity.
     */
    private boolean initeActivity(){
        findViews();
        sv1.getHolder().addCallback(this);
        setListeners();
        return true;
    }


    private void findViews() {
        sv1 = (SurfaceView) findViewById(R.id.sv1);

    }

    private void setListeners() {
        Log.d("dgsdg","asdfasdfa");
    }

    /**
     * Distance between the first two pointers; it is called only while at least two are down.
     * Example: pointers at (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //단일 재생
    private void startSinglePreview(int m_iStartChan)
    {
        // The parameter shadows the field m_iStartChan, so the log and previewInfo below use the
        // channel passed in, not the device's first channel. Earlier tiles are removed, then one
        // PlaySurfaceView sized to svl with a 1 by 1 split is made.
        PlaySurfaceView.removeAll(playView);
        playView = new PlaySurfaceView[1];

        playView[0] = new PlaySurfaceView(this);
        playView[0].setParam(svl.getWidth(), svl.getHeight(), 1, 1);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin =0;
        params.leftMargin =0;
        // addContentView layers the tile above the activity layout. It stays there until the next
        // PlaySurfaceView.removeAll call.
        addContentView(playView[0], params);
        playView[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("setOnClickListener",String.valueOf(playView.length));
            }
        });
        // A new detector is built for each start; the touch listener below uses whichever ges is
        // current when an event arrives.
        gestureDetector();

        // Handles pinch zoom itself and passes every event on to the gesture detector, whose
        // result becomes the return value. DRAG only keeps posX1 and posY1 in step with moves of
        // more than 20 px. ZOOM sends a zoom command each time the finger spread changes by more
        // than 20 px.
        playView[0].setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        posX1 = (int) event.getX();
                        posY1 = (int) event.getY();
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = ZOOM;
                        // Both distances start equal when the second finger lands, so the first
                        // zoom needs a full 20 px change from there.
                        newDist = spacing(event);
                        oldDist = spacing(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            posX2 = (int) event.getX();
                            posY2 = (int) event.getY();

                            if(Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
                                posX1 = posX2;
                                posY1 = posY2;
                            }
                        } else if (mode == ZOOM) {
                            newDist = spacing(event);
                            // Example: oldDist is 100 and the fingers spread to 125. 25 > 20, so
                            // zoom in is sent and oldDist becomes 125; pinching back to 100 then
                            // sends zoom out. Re-anchoring keeps one long pinch from sending a
                            // command on every move event.
                            if (newDist - oldDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomIn(m_iPlayID);
                            } else if (oldDist - newDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomOut(m_iPlayID);
                            }
                        }
                        break;

                }
                // The view's own onTouchEvent runs only for events the detector leaves unclaimed,
                // because a true result here consumes the event.
                return ges.onTouchEvent(event);
            }

        });

        // The tile is already on screen at this point, so while a playback handle exists the view
        // shows but no live stream starts.
        if (m_iPlaybackID >= 0) {
            Log.i("DemoActivity", "Please stop palyback first");
            return;
        }

        //이 콜백으로 데이터 받아옴
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e("DemoActivity", "fRealDataCallBack object is failed!");
            return;
        }

        Log.i("DemoActivity", "m_iStartChan:" +m_iStartChan);
        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        // The shadowing parameter, i.e. the channel the caller asked for.
        previewInfo.lChannel =m_iStartChan;
        // ListViewAdapter stores "stream": 0 for the first quality entry, 1 for any other. It
        // defaults to 1 before any choice.
        previewInfo.dwStreamType = sp.getValue("stream",1); // substream 상태 확인
        previewInfo.bBlocked = 1;
        // m_iPlayID becomes the handle that PTZ commands and stopSinglePreview use. A negative
        // result is logged with the SDK's last error and stays negative.
        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, previewInfo, fRealDataCallBack);
        if (m_iPlayID < 0) {
            Log.e("DemoActivity", "NET_DVR_RealPlay is failed!Err:"+HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        Log.i("DemoActivity", "NetSdk Play sucess ***********************3***************************");
    }


    /**
     * Shows a multy by multy grid. Each tile is new, sized to svl split multy ways, placed by its
     * margins and given a double-click listener, and tiles 0 to 8 start a preview when
     * validChannel has that many entries. Example: multy 2 with 3 valid channels gives four tiles,
     * three of them playing. Branches exist only for indexes 0 to 8, so in a 4x4 grid tiles 9 to
     * 15 are laid out without a preview.
     */
    private void startMultiPreview1(int multy)
    {
        PlaySurfaceView.removeAll(playView);
        // A new array holds only nulls, so the null check below creates every tile.
        playView = new PlaySurfaceView[multy * multy];


        Log.d("preview size ",svl.getWidth() +"   "+svl.getHeight());
        Log.d("playView.length",String.valueOf(playView.length));
        Log.d("validChannel",String.valueOf(validChannel.size()));

        for (int i = 0; i < playView.length; i++)
        {
            if (playView[i] == null) {

                playView[i] = new PlaySurfaceView(this);

                // setParam gets svl's full size and the split count before any margin is set.
                playView[i].setParam(svl.getWidth(), svl.getHeight(), multy, multy);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

                // 서피스뷰 컨테이너

                final int finalI = i;

                Log.d("aassdd1",String.valueOf(singlePlay));
                Log.d("aassdd2",String.valueOf(multiPlay));

                // A click counts as the second of a double click only within 250 ms of the
                // previous one. The first click stores the time and returns; the second resets it
                // and switches modes. Example: clicks at 1000 and 1180 ms switch, while clicks at
                // 1000 and 1400 ms just make the second a new first click.
                playView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //터치 이벤트인데 이벤트가 두개가 받혀서 일단은 이렇게 >>>>>>>그래도 터치 이벤트 두 개나옴
                        Log.d("iiiiiiii",String.valueOf(finalI));
                        Log.d("playView.length",String.valueOf(playView.length));
                        Log.d("validChannel",String.valueOf(validChannel.size()));
                        if (System.currentTimeMillis() > backKeyPressedTime + 250) {
                            backKeyPressedTime = System.currentTimeMillis();
                            return;
                        }
                        if (System.currentTimeMillis() <= backKeyPressedTime + 250) {
                            backKeyPressedTime = 0;
                            Log.d("playViewOnclick ",String.valueOf(finalI));
                            // With one channel or fewer, nothing switches. When multiPlay is
                            // false, a double click rebuilds the grid. In the grid it opens the
                            // clicked tile's channel, but only for tiles that map to an entry in
                            // validChannel.
                            if(m_iChanNum>1)//채널 한개 이상일 때 터치로 만
                            {
                                if(multiPlay==false)
                                {
                                    stopSinglePreview();
                                    singlePlay=false;
                                    m_currentChan=0;
                                    startMultiPreview1(multy);
                                    multiPlay=true;
                                }
                                else if(finalI<=validChannel.size()-1)
                                {

                                    stopMultiPreview1();
                                    multiPlay=false;
                                    // The single view starts before m_currentChan is set, and
                                    // capture and quality changes then use the tile's channel.
                                    startSinglePreview(validChannel.get(finalI));
                                    m_currentChan=validChannel.get(finalI);
                                    singlePlay=true;
                                }

                            }
                        }
                    }
                });

                // Column offset is (i % multy) times a tile width; the row offset is a tile height
                // times the row picked by index range. Example: multy 3 on a 900x600 svl puts tile
                // 4 at left 1 * 300 = 300 and top 200. Row 0 keeps the default top margin of 0.
                if(multy==4)
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);

                    if(i>3&&i<8)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }
                    else if(i>7&&i<12)
                    {
                        params.topMargin = (svl.getHeight() / multy)*2;
                    }
                    else if(i>11&&i<16)
                    {
                        params.topMargin = (svl.getHeight() / multy)*3;
                    }

                }
                else if(multy==3)
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);

                    if(i>2&&i<6)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }
                    else if(i>5&&i<9)
                    {
                        params.topMargin = (svl.getHeight() / multy)*2;
                    }

                }
                else if(multy==2)
                {
                    params.leftMargin = i % multy * (svl.getWidth() / multy);
                    if(i>1&&i<4)
                    {
                        params.topMargin = (svl.getHeight() / multy);
                    }

                }
                else
                {
                    // Any other split, such as 1, sets only the column offset, so every tile stays
                    // in the top row.
                    params.leftMargin = i % multy * (svl.getWidth() / multy);
                }

                // Width and height stay MATCH_PARENT, so each tile's placement comes from its
                // margins and setParam.
                addContentView(playView[i], params);


                Log.d(i+"#####   ",String.valueOf(i % (multy*(i+1)) * (svl.getHeight() / multy)));

            }

            Log.d("playView.length",String.valueOf(playView.length));

            // Tile i plays validChannel.get(i). The size checks keep tiles without a channel empty
            // instead of indexing past the list.
            if(i==0)
            {
                if(validChannel.size()>0)
                {
                    playView[0].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==1)
            {
                if(validChannel.size()>1)
                {
                    playView[1].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==2)
            {
                if(validChannel.size()>2)
                {
                    playView[2].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==3)
            {
                if(validChannel.size()>3)
                {
                    playView[3].startPreview(m_iLogID, validChannel.get(i));
                }
            }

            else if(i==4)
            {
                if(validChannel.size()>4)
                {
                    playView[4].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==5)
            {
                if(validChannel.size()>5)
                {
                    playView[5].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==6)
            {
                if(validChannel.size()>6)
                {
                    playView[6].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==7)
            {
                if(validChannel.size()>7)
                {
                    playView[7].startPreview(m_iLogID, validChannel.get(i));
                }
            }
            else if(i==8)
            {
                if(validChannel.size()>8)
                {
                    playView[8].startPreview(m_iLogID, validChannel.get(i));
                }
            }
        }
        // The grid's PTZ handle is tile 0's preview handle, so direction and zoom commands in grid
        // mode act on the first channel.
        m_iPlayID = playView[0].m_iPreviewHandle;
    }

    //멀티 스크린 중지
    private void stopMultiPreview1() {
        // Stops each tile's stream but leaves the tiles on screen; removeAll takes them away at
        // the next start. Each tile's touch listener is replaced with one that consumes every
        // touch, so stopped tiles ignore taps and their click listeners no longer fire.
        Log.d("playView[i]",String.valueOf(playView.length));

        for (int i = 0; i < playView.length; i++) {
            playView[i].stopPreview();

            playView[i].setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }

            });

        }
        // No grid handle remains, so PTZ commands sent after this pass -1.
        m_iPlayID = -1;
    }


    private void stopSinglePreview()
    {
        // With no live handle there is nothing to stop, and the player port is left as it is.
        if(m_iPlayID < 0)
        {
            Log.e("DemoActivity", "m_iPlayID < 0");
            return;
        }

        // If the SDK refuses to stop, m_iPlayID keeps its value and the player port stays open.
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID))
        {
            Log.e("DemoActivity", "StopRealPlay is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        // The handle is cleared before the player is released, so a failure inside
        // stopSinglePlayer still leaves m_iPlayID at -1.
        m_iPlayID = -1;
        stopSinglePlayer();
    }

    private void stopSinglePlayer()
    {
        // Releases the player in order: sound, playback, stream, then port. A failed step logs and
        // returns with m_iPort still set, so surfaceCreated and Cleanup still see the port.
        Player.getInstance().stopSound();
        //player stop play
        if (!Player.getInstance().stop(m_iPort))
        {
            Log.e("DemoActivity", "stop is failed!");
            return;
        }

        if(!Player.getInstance().closeStream(m_iPort))
        {
            Log.e("DemoActivity", "closeStream is failed!");
            return;
        }
        if(!Player.getInstance().freePort(m_iPort))
        {
            Log.e("DemoActivity", "freePort is failed!" + m_iPort);
            return;
        }
        // The port is marked free only after all three releases succeed. That lets processRealData
        // open a new one on the next stream header.
        m_iPort = -1;
    }


    /**
     * Logs in with the address, port, user and password read through sp, and returns the login
     * handle or -1. On success it also fills the device info and takes m_iStartChan and m_iChanNum
     * from it; a failed login leaves those fields as they were.
     */
    private int loginDevice() {
        // login on the device
        int iLogID = -1;
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        NET_DVR_DIGITAL_CHANNEL_STATE dds = new NET_DVR_DIGITAL_CHANNEL_STATE();
        if (null == m_oNetDvrDeviceInfoV30) {
            Log.e("DemoActivity", "HKNetDvrDeviceInfoV30 new is failed!");
            return iLogID;
        }


        String strIP = sp.getValue("cIp","");
        int nPort =sp.getValue("cDevicePort",0);
        String strUser = sp.getValue("cId","");
        String strPsd=sp.getValue("cPw","");

        Log.d("strIP",strIP);
        Log.d("nPort",String.valueOf(nPort));
        Log.d("strUser",strUser);
        // The password itself stays out of the log.
        Log.d("strPsd","****");


        iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort,
                strUser, strPsd, m_oNetDvrDeviceInfoV30);

        if(iLogID < 0)
        {

            Log.e("DemoActivity", "NET_DVR_Login is failed!Err:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());

            return -1;
        }



        // Analog channels are used when the device reports any, otherwise IP channels. If neither
        // count is positive, m_iStartChan and m_iChanNum keep their earlier values, 0 on a fresh
        // activity.
        if (m_oNetDvrDeviceInfoV30.byChanNum > 0)
        {
            // analog channels
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
        }
        else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0)
        {
            // IP channels
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
            // The IP channel count joins a low and a high part: byIPChanNum 32 and byHighDChanNum
            // 1 give 32 + 1 * 256 = 288.
            m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum + m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
        }
        Log.d("aaaam_iStartChan",String.valueOf(m_iStartChan));
        Log.d("aaaam_iChanNum",String.valueOf(m_iChanNum));
        Log.i("DemoActivity", "NET_DVR_Login is Successful!");
        return iLogID;
    }


    //화질 지정 테스트
    private void paramCfg(int iUserID) {
        // Reads the compression settings of m_currentChan, sets the high-record resolution and
        // bitrate codes from the "stream" value and writes them back. ListViewAdapter calls this
        // after restarting the preview with the new stream type.
        if(iUserID < 0)
        {
            Log.e("DemoActivity", "iUserID < 0");
            return;
        }
        NET_DVR_COMPRESSIONCFG_V30 m_strCompress = new NET_DVR_COMPRESSIONCFG_V30();

        // A failed read is logged and ends here, so no default struct is sent.
        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        // Stream values other than 0 and 1 leave the struct as read, so the set call writes back
        // the settings unchanged.
        int streamType=sp.getValue("stream",1);

        switch (streamType)
        {
            case 0:
                //main stream
                m_strCompress.struNormHighRecordPara.byResolution = 27;
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 26;
                Log.d("quality chaneel",String.valueOf(m_currentChan));
                break;
            case 1:
                m_strCompress.struNormHighRecordPara.byResolution = 19;
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 23;
                Log.d("quality chaneel",String.valueOf(m_currentChan));
        }
        // m_currentChan is 0 while the grid shows, so in grid mode channel 0's settings are read
        // and written.
        if(!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity",  "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * Unlike paramCfg, a failed read is only logged and the set call still goes ahead. Only the
     * bitrate code is changed, not the resolution.
     */
    private void paramCfgTest(int iUserID) {
        if(iUserID < 0)
        {
            Log.e("DemoActivity", "iUserID < 0");
            return;
        }
        NET_DVR_COMPRESSIONCFG_V30 m_strCompress = new NET_DVR_COMPRESSIONCFG_V30();

        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        int streamType=sp.getValue("stream",1);

        switch (streamType)
        {
            case 0:
                //main stream
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 25;
                Log.d("mainstream",String.valueOf(m_currentChan));
                break;
            case 1:
                m_strCompress.struNormHighRecordPara.dwVideoBitrate = 19;
                Log.d("substream",String.valueOf(m_currentChan));
        }
        if(!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_strCompress))
        {
            Log.e("DemoActivity",  "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"+ HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        else
        {
            Log.i("DemoActivity", "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * The callback only prints the exception type; no state changes and nothing reconnects.
     */
    private ExceptionCallBack getExceptiongCbf()
    {
        ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
            public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                System.out.println("recv exception, type:" + iType);
            }
        };
        return oExceptionCbf;
    }

    /**
     * Hands each live data block to processRealData in real-time stream mode; the view number
     * passed is the constant 1.
     */
    private RealPlayCallBack getRealPlayerCbf() {
        RealPlayCallBack cbf = new RealPlayCallBack() {
            public void fRealDataCallBack(int iRealHandle, int iDataType,
                                          byte[] pDataBuffer, int iDataSize) {
                // player channel 1
                processRealData(1, iDataType, pDataBuffer, iDataSize,
                        Player.STREAM_REALTIME);
            }
        };
        return cbf;
    }

    /**
     * Same routing as the live callback, but the player is opened in file stream mode.
     */
    private PlaybackCallBack getPlayerbackPlayerCbf() {
        PlaybackCallBack cbf = new PlaybackCallBack() {
            public void fPlayDataCallBack(int iPlaybackHandle, int iDataType,
                                          byte[] pDataBuffer, int iDataSize) {
                // player channel 1
                //播放视频
                processRealData(1, iDataType, pDataBuffer, iDataSize,
                        Player.STREAM_FILE);
            }
        };
        return cbf;
    }

    /**
     * Feeds SDK data into one shared player port. The first system-header block opens a port, sets
     * the stream mode and opens the stream with the header and a 2 MiB buffer (2 * 1024 * 1024 =
     * 2097152 bytes). It then starts video into sv1's holder and starts sound. Later blocks are
     * pushed with inputData. m_iPort is shared with the stop, surface and Cleanup methods.
     */
    public void processRealData(int iPlayViewNo, int iDataType,
                                byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (m_bNeedDecode) {
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                // A header that arrives while a port is open is ignored. The port stays bound to
                // its first stream until stopSinglePlayer or Cleanup sets it back to -1.
                if (m_iPort >= 0) {
                    return;
                }
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e("DemoActivity", "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i("DemoActivity", "getPort succ with: " + m_iPort);
                // A header with no bytes still takes a port, but no stream is opened on it.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort,
                            iStreamMode)) // set stream mode
                    {
                        Log.e("DemoActivity", "setStreamOpenMode failed");
                        return;
                    }
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer,
                            iDataSize, 2 * 1024 * 1024)) // open stream
                    {
                        Log.e("DemoActivity", "openStream failed");
                        return;
                    }



                    // 화면 띄우기 부분


                    if (!Player.getInstance().play(m_iPort, sv1.getHolder())) {
                        Log.e("DemoActivity", "play failed");
                        return;
                    }
                    if (!Player.getInstance().playSound(m_iPort))
                    {
                        Log.e("DemoActivity", "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
                        return;
                    }
                }
            }
            else
            {
                // A rejected block is retried every 10 ms, up to 4000 times (about 40 s), only
                // while m_iPlaybackID is non-negative. With its initial -1 the loop does not run
                // and the block is dropped.
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize))
                {
                    // retry until the player accepts the data
                    for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++)
                    {
                        if (Player.getInstance().inputData(m_iPort, pDataBuffer,iDataSize))
                            break;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // 재생 포트 해제 후 SDK 정리
    public void Cleanup() {
        // Frees the player port and shuts down the whole SDK. Each path that kills the process
        // calls this first; when no port is open, -1 is passed to freePort.
        Player.getInstance().freePort(m_iPort);
        m_iPort = -1;
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    /**
     * The view is final so the dialog callback can read which button was pressed. The "yes" answer
     * is attached as the negative button, so "no" only closes the dialog and changes nothing.
     */
    public void rbOnclick(final View view) {
        AlertDialog.Builder popup = new AlertDialog.Builder(this);
        popup.setTitle("제어확인");
        popup.setMessage("제어를 시작합니다.")
                .setCancelable(false)
                .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setNegativeButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Records which group (controlNo 1 to 11) and which state (controlCue) was chosen,
                // and redraws that group. Example: rb3_2 sets controlNo 3 and controlCue 2, shows
                // rb3_2 as close and turns rb3_1 and rb3_3 off. An id not listed leaves controlNo
                // and controlCue from the previous command.
                switch (view.getId()) {
                    case R.id.rb1_1:
                        controlNo = 1;
                        controlCue = 1;
                        rb1_1.setChecked(true);
                        rb1_2.setChecked(false);
                        rb1_3.setChecked(false);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb1_2:
                        controlNo = 1;
                        controlCue = 2;
                        rb1_1.setChecked(false);
                        rb1_2.setChecked(true);
                        rb1_3.setChecked(false);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb1_3:
                        controlNo = 1;
                        controlCue = 3;
                        rb1_1.setChecked(false);
                        rb1_2.setChecked(false);
                        rb1_3.setChecked(true);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb2_1:
                        controlNo = 2;
                        controlCue = 1;
                        rb2_1.setChecked(true);
                        rb2_2.setChecked(false);
                        rb2_3.setChecked(false);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb2_2:
                        controlNo = 2;
                        controlCue = 2;
                        rb2_1.setChecked(false);
                        rb2_2.setChecked(true);
                        rb2_3.setChecked(false);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb2_3:
                        controlNo = 2;
                        controlCue = 3;
                        rb2_1.setChecked(false);
                        rb2_2.setChecked(false);
                        rb2_3.setChecked(true);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb3_1:
                        controlNo = 3;
                        controlCue = 1;
                        rb3_1.setChecked(true);
                        rb3_2.setChecked(false);
                        rb3_3.setChecked(false);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb3_2:
                        controlNo = 3;
                        controlCue = 2;
                        rb3_1.setChecked(false);
                        rb3_2.setChecked(true);
                        rb3_3.setChecked(false);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb3_3:
                        controlNo = 3;
                        controlCue = 3;
                        rb3_1.setChecked(false);
                        rb3_2.setChecked(false);
                        rb3_3.setChecked(true);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb4_1:
                        controlNo = 4;
                        controlCue = 1;
                        rb4_1.setChecked(true);
                        rb4_2.setChecked(false);
                        rb4_3.setChecked(false);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb4_2:
                        controlNo = 4;
                        controlCue = 2;
                        rb4_1.setChecked(false);
                        rb4_2.setChecked(true);
                        rb4_3.setChecked(false);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb4_3:
                        controlNo = 4;
                        controlCue = 3;
                        rb4_1.setChecked(false);
                        rb4_2.setChecked(false);
                        rb4_3.setChecked(true);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb5_1:
                        controlNo = 5;
                        controlCue = 1;
                        rb5_1.setChecked(true);
                        rb5_2.setChecked(false);
                        rb5_3.setChecked(false);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb5_2:
                        controlNo = 5;
                        controlCue = 2;
                        rb5_1.setChecked(false);
                        rb5_2.setChecked(true);
                        rb5_3.setChecked(false);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb5_3:
                        controlNo = 5;
                        controlCue = 3;
                        rb5_1.setChecked(false);
                        rb5_2.setChecked(false);
                        rb5_3.setChecked(true);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    // Groups 6 to 11 have no close state, so their second button carries cue 2
                    // with the stop drawable.
                    case R.id.rb6_1:
                        controlNo = 6;
                        controlCue = 1;
                        rb6_1.setChecked(true);
                        rb6_2.setChecked(false);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb6_2:
                        controlNo = 6;
                        controlCue = 2;
                        rb6_1.setChecked(false);
                        rb6_2.setChecked(true);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb7_1:
                        controlNo = 7;
                        controlCue = 1;
                        rb7_1.setChecked(true);
                        rb7_2.setChecked(false);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb7_2:
                        controlNo = 7;
                        controlCue = 2;
                        rb7_1.setChecked(false);
                        rb7_2.setChecked(true);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb8_1:
                        controlNo = 8;
                        controlCue = 1;
                        rb8_1.setChecked(true);
                        rb8_2.setChecked(false);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb8_2:
                        controlNo = 8;
                        controlCue = 2;
                        rb8_1.setChecked(false);
                        rb8_2.setChecked(true);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb9_1:
                        controlNo = 9;
                        controlCue = 1;
                        rb9_1.setChecked(true);
                        rb9_2.setChecked(false);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb9_2:
                        controlNo = 9;
                        controlCue = 2;
                        rb9_1.setChecked(false);
                        rb9_2.setChecked(true);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb10_1:
                        controlNo = 10;
                        controlCue = 1;
                        rb10_1.setChecked(true);
                        rb10_2.setChecked(false);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb10_2:
                        controlNo = 10;
                        controlCue = 2;
                        rb10_1.setChecked(false);
                        rb10_2.setChecked(true);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;

                    case R.id.rb11_1:
                        controlNo = 11;
                        controlCue = 1;
                        rb11_1.setChecked(true);
                        rb11_2.setChecked(false);
                        rb11_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_off);
                        break;

                    case R.id.rb11_2:
                        controlNo = 11;
                        controlCue = 2;
                        rb11_1.setChecked(false);
                        rb11_2.setChecked(true);
                        rb11_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_stop);
                        break;
                }
                // The control name is the device label that asyncTask1 put in the matching dtv
                // field, so it belongs to the house selected when the labels were last loaded.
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
                    default:
                        break;
                }

                Log.d("controlName  ",controlName);
				// ControlTask starts after the radio state is already redrawn. It reads controlNo,
				// controlCue, controlName, selectDongNO and dong from the fields when its
				// background work runs.
				new ControlTask().execute(new String[]{"http://app.relay-service.example/relay_control_new.jsp"});
			}
		});
		AlertDialog alert = popup.create();
		alert.show();
	}

    /**
     * Loads the device labels for the selected house and waits for them with get(), so the main
     * thread blocks until the reply comes. Labels whose text is "null" or only spaces hide their
     * row and divider; the others are shown. All eleven texts go into dtv1 to dtv11.
     */
    public void asyncTask1() {
        AsyncType2 asyncType2Task1 = new AsyncType2("DeviceName_Task1", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);

        try {

            // Interruption or a failed task is printed and leaves the labels as they were.
            String json = asyncType2Task1.execute("http://app.example/setting.jsp").get();
            Log.d("result", json);

            JSONArray saa = null;
            JSONObject sjo = null;

            String data1 = "", data2 = "", data3 = "", data4 = "", data5 = "", data6 = "", data7 = "", data8 = "", data9 = "", data10 = "", data11 = "";
            try {
                sjo = new JSONObject(json);
                saa = sjo.getJSONArray("result");

                // Later rows overwrite earlier ones, so with several rows only the last row's
                // values survive.
                for (int i = 0; i < saa.length(); i++) {
                    sjo = saa.getJSONObject(i);
                    data1 = sjo.getString("data1");
                    data2 = sjo.getString("data2");
                    data3 = sjo.getString("data3");
                    data4 = sjo.getString("data4");
                    data5 = sjo.getString("data5");
                    data6 = sjo.getString("data6");
                    data7 = sjo.getString("data7");
                    data8 = sjo.getString("data8");
                    data9 = sjo.getString("data9");
                    data10 = sjo.getString("data10");
                    data11 = sjo.getString("data11");
                }

                LinearLayout d_ll1 = (LinearLayout) findViewById(R.id.d_ll1);
                LinearLayout d_ll2 = (LinearLayout) findViewById(R.id.d_ll2);
                LinearLayout d_ll3 = (LinearLayout) findViewById(R.id.d_ll3);
                LinearLayout d_ll4 = (LinearLayout) findViewById(R.id.d_ll4);
                LinearLayout d_ll5 = (LinearLayout) findViewById(R.id.d_ll5);
                LinearLayout d_ll6 = (LinearLayout) findViewById(R.id.d_ll6);
                LinearLayout d_ll7 = (LinearLayout) findViewById(R.id.d_ll7);
                LinearLayout d_ll8 = (LinearLayout) findViewById(R.id.d_ll8);
                LinearLayout d_ll9 = (LinearLayout) findViewById(R.id.d_ll9);
                LinearLayout d_ll10 = (LinearLayout) findViewById(R.id.d_ll10);
                LinearLayout d_ll11 = (LinearLayout) findViewById(R.id.d_ll11);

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

                LinearLayout d_llL[] = {d_ll1, d_ll2, d_ll3, d_ll4, d_ll5, d_ll6, d_ll7, d_ll8, d_ll9, d_ll10, d_ll11};
                View vL[] = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
                String dataL[] = {data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11};

                for (int i = 0; i < dataL.length; i++) {
                    // Spaces are removed before the empty test. Example: "  " hides the row, while
                    // "Pump 2" shows it.
                    if (dataL[i].equals("null") || (dataL[i].replaceAll(" ", "").equals(""))) {
                        d_llL[i].setVisibility(View.GONE);
                        vL[i].setVisibility(View.GONE);
                    } else {
                        d_llL[i].setVisibility(View.VISIBLE);
                        vL[i].setVisibility(View.VISIBLE);
                    }
                }

                // Text is set on every label, shown or hidden, so rbOnclick can always read a name
                // from the matching field.
                dtv1.setText(data1);
                dtv2.setText(data2);
                dtv3.setText(data3);
                dtv4.setText(data4);
                dtv5.setText(data5);
                dtv6.setText(data6);
                dtv7.setText(data7);
                dtv8.setText(data8);
                dtv9.setText(data9);
                dtv10.setText(data10);
                dtv11.setText(data11);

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
     * Waits for the house's automatic-control flags, then sets btn_autoset to match. From the last
     * row, data3, data4 and data5 are read as integers for the high-temperature, low-temperature
     * and rain modes; 1 means on. With any mode on, the button blinks and offers to cancel. With
     * none on, it leads to the automatic-settings screen.
     */
    public void houseState() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task1 = new AsyncType2("houseState", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);
            try {
                String json = asyncType2Task1.execute("http://app.example/house_state.jsp").get();
                Log.d("result", json);
                JSONArray saa = null;
                JSONObject sjo = null;

                try {
                    sjo = new JSONObject(json);
                    saa = sjo.getJSONArray("result");

                    for (int i = 0; i < saa.length(); i++) {
                        sjo = saa.getJSONObject(i);

                        autoUseHigh = sjo.getInt("data3");
                        autoUseLow = sjo.getInt("data4");
                        autoUseRain = sjo.getInt("data5");

                    }

                    Log.d("autoUseHigh", String.valueOf(autoUseHigh));
                    Log.d("autoUseLow", String.valueOf(autoUseLow));
                    Log.d("autoUseRain", String.valueOf(autoUseRain));
                    // msg is rebuilt on each call. Example: high 1, low 0 and rain 1 give the
                    // high-temperature word and the rain word, each followed by a space.
                    msg = "";

                    if (autoUseHigh == 1) {
                        msg += "고온 ";
                    }
                    if (autoUseLow == 1) {
                        msg += "저온 ";
                    }
                    if (autoUseRain == 1) {
                        msg += "우적 ";
                    }

                    // Each call replaces btn_autoset's click listener, so the button acts on the
                    // flags from the latest reply.
                    if (autoUseHigh == 1 || autoUseLow == 1 || autoUseRain == 1) {
                        startBlinkingAnimation();
                        tv_autoset.setText("자동해제");
                        Toast.makeText(getApplicationContext(), selectHouseName + " " + msg + "자동제어중입니다.", Toast.LENGTH_LONG).show();

                        btn_autoset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA_gauge.this);
                                builder.setTitle("자동제어확인");
                                builder.setMessage("현재 " + msg + "자동제어중입니다.\n해제하시겠습니까?").setCancelable(false).setPositiveButton("예",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Sends the cancel request without waiting for it,
                                                // re-reads the flags to redraw the button, then
                                                // gives each relay button a touch listener that
                                                // returns false, so touches reach the buttons'
                                                // normal handling.
                                                automaticCancel();
                                                houseState();

                                                // Touch listeners that no longer consume touches, so the buttons respond again
                                                for (int l = 0; l < rbOffBtn3.length; l++) {
                                                    rbOffBtn3[l][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(final View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[l][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(final View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[l][2].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(final View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                }
                                                for (int l = 0; l < rbOffBtn2.length; l++) {
                                                    rbOffBtn2[l][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(final View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn2[l][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(final View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                }
                                            }
                                        }).setNegativeButton("아니오",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    } else {
                        // With no automatic mode on, the blink stops and the button leads to
                        // MonitorAutomaticUse.
                        tv_autoset.clearAnimation();
                        tv_autoset.setText("자동설정");

                        btn_autoset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA_gauge.this);
                                builder.setTitle("자동제어설정");
                                builder.setMessage("자동제어 설정으로 이동합니다.").setCancelable(false).setNegativeButton("예",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                if (singlePlay && !multiPlay) {
                                                    stopSinglePreview();
                                                } else if (!singlePlay && multiPlay) {
                                                    stopMultiPreview1();
                                                }

                                                // The selected house number and spinner position
                                                // travel with the intent; Cleanup and killProcess
                                                // follow, as on back.
                                                Intent intent = new Intent(getApplicationContext(), MonitorAutomaticUse.class);
                                                intent.putExtra("_selectDongNO", selectDongNO);
                                                intent.putExtra("_dongPosition", dong);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                                Cleanup();
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                            }
                                        }).setPositiveButton("아니오",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });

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
            useFul.networkAlert();
        }
    }


    /**
     * Sends the cancel request without blocking. The reply is parsed on the main thread, but
     * nothing on screen changes from it.
     */
    public void automaticCancel() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task1 = new AsyncType2("automaticCancel", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null) {
                @Override
                protected void onPostExecute(String json) {
                    Log.d("result", json);

                    JSONArray saa = null;
                    JSONObject sjo = null;

                    try {
                        sjo = new JSONObject(json);
                        saa = sjo.getJSONArray("result");

                        for (int i = 0; i < saa.length(); i++) {
                            sjo = saa.getJSONObject(i);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            asyncType2Task1.execute("http://app.example/automatic_setting.jsp");
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Called on every resume and blocks until the notice request returns. Each row's content is
     * read into a local variable inside the loop.
     */
    public void simpleNoticeRead() {
        Log.d("simpleNotice", "simpleNotice");
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task1 = new AsyncType2("simpleNotice", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);

            try {

                String json = asyncType2Task1.execute("http://app.example/simple_notice.jsp").get();

                Log.d("result notice", json);

                JSONArray saa = null;
                JSONObject sjo = null;

                try {
                    sjo = new JSONObject(json);
                    saa = sjo.getJSONArray("result");

                    for (int i = 0; i < saa.length(); i++) {
                        sjo = saa.getJSONObject(i);
                        String content = sjo.getString("content");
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
            useFul.networkAlert();
        }
    }

    /**
     * Rebuilds the inner sensor rows in alp15. A first request returns basicNo and dongNo pairs;
     * for each pair selectDongNO is set to that dongNo and either getCurrentInnerSensorData2 or
     * getCurrentIxlatixSensorData appends rows. Each of those helpers sends selectDongNO with its
     * own request. All of these requests block the main thread.
     */
    public void getCurrentInnerSensorData() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task = new AsyncType2("getCurrentInnerSensorData", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);

            alp15.clear();
            int pickedDongNO = selectDongNO; // the rows below lend their dongNo to the requests; the house picked in sp1 is put back after
            try {
                // Each nested request also waits with get(), so one call makes one request plus
                // one per returned pair, and possibly one more at the end.
                String json = asyncType2Task.execute("http://app.example/currentSensorInfoTest.jsp").get();

                JSONArray saa = null;
                JSONObject sjo = null;
                String basicNo = "", dongNo = "";

                try {
                    sjo = new JSONObject(json);
                    saa = sjo.getJSONArray("result");

                    for (int i = 0; i < saa.length(); i++) {
                        sjo = saa.getJSONObject(i);
                        basicNo = sjo.getString("basicNo");
                        dongNo = sjo.getString("dongNo");


                        // Routing example: basicNo "88" with dongNo "210" goes to
                        // getCurrentInnerSensorData2, basicNo "88" with "300" goes to
                        // getCurrentIxlatixSensorData, and any other basicNo goes to
                        // getCurrentInnerSensorData2. A non-numeric dongNo makes parseInt throw
                        // NumberFormatException, which is not a JSONException.
                        if (basicNo.equals("88")) {
                            if (dongNo.equals("209") || dongNo.equals("210") || dongNo.equals("212") || dongNo.equals("213")) {
                                selectDongNO = Integer.parseInt(dongNo);
                                getCurrentInnerSensorData2();

                            } else {
                                selectDongNO = Integer.parseInt(dongNo);
                                getCurrentIxlatixSensorData();
                            }
                        } else {
                            selectDongNO = Integer.parseInt(dongNo);
                            getCurrentInnerSensorData2();
                        }
                    }

                    // With no rows, the empty-data message shows and the list adapter is left as
                    // it was.
                    if (alp15.size() < 1) {
                        tv10.setVisibility(View.VISIBLE);
                        tv10.setText("등록된 데이터가 없습니다.");
                    } else {

                        // If the first row's slot 0 is not "88", getCurrentIxlatixSensorData runs
                        // once more, still for the last pair's dongNo. Its adapter rebuild is what
                        // redraws the list, since getCurrentInnerSensorData2 never sets an
                        // adapter.
                        if (!alp15.get(0).getData(0).equals("88")) {

                            getCurrentIxlatixSensorData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Restored after the try blocks, so the spinner's house number comes back even when
            // parsing or a task failed.
            selectDongNO = pickedDongNO;
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Appends one ArrayListParam15 per result row for the house in selectDongNO, passed as the
     * eighth AsyncType2 argument. Slots 0 to 10 hold data1 to data11, slots 11 to 13 hold the
     * integers data12 to data14 as text, and slot 14 holds data15. It neither clears alp15 nor
     * redraws the list; the caller does both.
     */
    public void getCurrentInnerSensorData2() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task = new AsyncType2("getCurrentInnerSensorData", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, String.valueOf(selectDongNO), null, null);

            try {

                String json = asyncType2Task.execute("http://app.example/currentSensorInfoTest2.jsp").get();

                JSONArray saa = null;
                JSONObject sjo = null;

                try {
                    sjo = new JSONObject(json);
                    saa = sjo.getJSONArray("result");

                    for (int i = 0; i < saa.length(); i++) {
                        sjo = saa.getJSONObject(i);

                        String data1 = sjo.getString("data1");
                        String data2 = sjo.getString("data2");
                        String data3 = sjo.getString("data3");
                        String data4 = sjo.getString("data4");
                        String data5 = sjo.getString("data5");
                        String data6 = sjo.getString("data6");
                        String data7 = sjo.getString("data7");
                        String data8 = sjo.getString("data8");
                        String data9 = sjo.getString("data9");
                        String data10 = sjo.getString("data10");
                        String data11 = sjo.getString("data11");
                        String data15 = sjo.getString("data15");

                        // getInt throws when a key is missing or its value is not a number. The
                        // catch then skips the remaining rows, and rows already appended stay in
                        // alp15.
                        int data12 = sjo.getInt("data12");
                        int data13 = sjo.getInt("data13");
                        int data14 = sjo.getInt("data14");

                        alp15.add(new ArrayListParam15(data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, String.valueOf(data12), String.valueOf(data13), String.valueOf(data14), data15));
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
            useFul.networkAlert();
        }
    }

    /**
     * 저장된 값 조회 데이터를 가져온다.
     */
    public void getCurrentIxlatixSensorData(){
        // Appends rows from a second sensor endpoint for selectDongNO, then redraws the list.
        // data2 to data12 fill slots 0 to 10 and slots 11 to 14 stay null, so slot 1, which
        // Adapter1 compares with "220" and "221", holds data3.
        if (useFul.isNetWork()) {
            AsyncType2 type = new AsyncType2(
                    "getIxlatixSensor",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    String.valueOf(selectDongNO),
                    null,
                    null
            );
            try {
                String result = type.execute(new String[]{"http://app.example/ixlatixSensorTest.jsp"}).get();

                try {
                    JSONObject root = new JSONObject(result);
                    JSONArray ja = root.getJSONArray("result");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);

                        // data1 is read only so that a row without it throws JSONException and
                        // ends the loop; its value is discarded.
                        jo.getString("data1");
                        String data2 = jo.getString("data2");
                        String data3 = jo.getString("data3");
                        String data4 = jo.getString("data4");
                        String data5 = jo.getString("data5");
                        String data6 = jo.getString("data6");
                        String data7 = jo.getString("data7");
                        String data8 = jo.getString("data8");
                        String data9 = jo.getString("data9");
                        String data10 = jo.getString("data10");
                        String data11 = jo.getString("data11");
                        String data12 = jo.getString("data12");


                        alp15.add(new ArrayListParam15(
                                data2, data3, data4, data5,
                                data6, data7, data8,
                                data9, data10, data11, data12,
                                null, null, null, null));
                        Log.d("alp15 temp/humi   ", alp15.get(i).getData(3) + "   " + alp15.get(i).getData(4));
                    }

                    // 목록을 다시 그려도 스크롤 위치를 유지한다.
                    int index = lv1.getFirstVisiblePosition();
                    View v = lv1.getChildAt(0);
                    // The offset is the first visible child's top minus the list's top padding, or
                    // 0 when no child exists. Example: first visible item 3 at top -40 with no
                    // padding comes back as item 3 at -40, so a half-scrolled row stays half
                    // scrolled.
                    int top = (v == null) ? 0 : (v.getTop() - lv1.getPaddingTop());

                    // A new adapter instance makes the list rebuild every row view from alp15.
                    adapter1 = new Adapter1(this, R.layout.a_currentsensorinfo_b);
                    lv1.setAdapter(adapter1);

                    lv1.setSelectionFromTop(index, top);


                } catch (JSONException ie) {
                    ie.printStackTrace();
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
     *
     * 외부 센서에서 전달되는 센서값을 조회한다.
     */
    public void getCurrentOuterSensorData(){
        // Loads the outer sensor values into the ltv labels and alp15. The rain label depends on
        // rainSensorType from rainType: 0 shows data8 under one title, any other value shows
        // data13 under the other. With several rows, the labels end up showing the last one.
        if (useFul.isNetWork()) {
            AsyncType2 type = new AsyncType2(
                    "OuterSensorValueTask",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    null,
                    null,
                    null
            );
            // alp15 is shared with the inner list, so opening the outer tab empties the inner rows
            // until the next inner load.
            alp15.clear();
            try {
                String result = type.execute(new String[]{"http://app.example/currentOuterSensorInfoTest.jsp"}).get();
                Log.d("result", result);

                try {
                    JSONObject root = new JSONObject(result);
                    JSONArray ja = root.getJSONArray("result");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        String data1 = jo.getString("data1");
                        String data2 = jo.getString("data2");
                        String data3 = jo.getString("data3");
                        String data4 = jo.getString("data4");
                        String data5 = jo.getString("data5");
                        String data6 = jo.getString("data6");
                        String data7 = jo.getString("data7");
                        String data8 = jo.getString("data8");
                        String data9 = jo.getString("data9");
                        String data10 = jo.getString("data10");
                        String data11 = jo.getString("data11");
                        String data12 = jo.getString("data12");
                        String data13 = jo.getString("data13");
                        String data14 = jo.getString("data14");


                        Log.d("regDate ", data13);
                        alp15.add(new ArrayListParam15(data1, data2, data3, data4, data5,
                                                        data6, data7, data8, data9, data10,
                                                        data11, data12, data13, data14, null)
                        );

                        ltv1.setText(data3);
                        ltv2.setText(data4);
                        if(rainSensorType == 0 ){
                            ltitle3.setText("우적");
                            rainSensor = data8;
                        }else{
                            ltitle3.setText("감우");
                            rainSensor = data13;
                        }

                        ltv3.setText(rainSensor);
                        ltv4.setText(data5);
                        ltv5.setText(data6);
                        ltv6.setText(data12);
                        ltv9.setText(data11);
                    }

                    // No rows hides the panel and shows the empty-data message; one or more rows
                    // shows the panel.
                    if( alp15.size() < 1){
                        llOuter.setVisibility(View.GONE);
                        tv10.setVisibility(View.VISIBLE);
                        tv10.setText("등록된 데이터가 없습니다.");
                    }else{
                        tv10.setVisibility(View.GONE);
                        llOuter.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException ie) {
                    ie.printStackTrace();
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
     * 외부 센서 사용중인지 강우 센서 종류는 어떤것인지 조회한다.
     */
    private void rainType(){
        // Blocks on get() while setData runs inside onCreate, so rainSensorType is set before any
        // outer load reads it. A failed request or an empty result leaves both values at 0, and
        // with several rows the last row wins.
        if (useFul.isNetWork()) {
            AsyncType2 type = new AsyncType2(
                    "outerSensor",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    null,
                    null,
                    null
            );
            try {
                String result = type.execute(new String[]{"http://app.example/sensor_setting.jsp"}).get();
                Log.d("result", result);

                try {
                    JSONObject root = new JSONObject(result);
                    JSONArray ja = root.getJSONArray("result");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);

                        outerSensorUse = jo.getInt("data1");
                        rainSensorType  = jo.getInt("data2");
                    }

                } catch (JSONException ie) {
                    ie.printStackTrace();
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
     * Draws each alp15 entry as a row of arc gauges with needle images. Which gauges and slots are
     * used depends on basicNO and on slot 1 of the row.
     */
    class Adapter1 extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        int layout;

        public Adapter1(Context context, int alayout) {
            con = context;
            inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = alayout;
        }

        @Override
        public int getCount() {
            // The row count reads alp15 directly, so after alp15 changes the list has to be
            // redrawn, as the new adapter in getCurrentIxlatixSensorData does.
            return alp15.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns slot 0 of the row, not the row object.
            return alp15.get(position).getData(0);
        }

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their earlier views, so each gauge, text and visibility below is
            // set again for every row.
            if (convertView == null) {
                convertView = inflater.inflate(layout, parent, false);
            }
            LinearLayout l = (LinearLayout) convertView.findViewById(R.id.l1);
            FrameLayout fl1 = (FrameLayout) convertView.findViewById(R.id.fl1);
            FrameLayout fl2 = (FrameLayout) convertView.findViewById(R.id.fl2);
            LinearLayout l3 = (LinearLayout) convertView.findViewById(R.id.rl4);
            LinearLayout l4 = (LinearLayout) convertView.findViewById(R.id.rl6);

            TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
            TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
            TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
            TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
            TextView tv5 = (TextView) convertView.findViewById(R.id.list_tv5);
            TextView tv6 = (TextView) convertView.findViewById(R.id.tv6);
            TextView tv7 = (TextView) convertView.findViewById(R.id.list_tv6);
            TextView nodata = (TextView) convertView.findViewById(R.id.nodata);
            TextView tv2_2 = (TextView) convertView.findViewById(R.id.list_tv2_2);
            TextView tv3_2 = (TextView) convertView.findViewById(R.id.list_tv3_2);
            TextView tv4_2 = (TextView) convertView.findViewById(R.id.list_tv4_2);
            TextView tv5_2 = (TextView) convertView.findViewById(R.id.list_tv5_2);
            TextView tv6_2 = (TextView) convertView.findViewById(R.id.list_tv6_2);

            final ScArcGauge sc = (ScArcGauge) convertView.findViewById(R.id.sc1);
            final ImageView item1 = (ImageView) convertView.findViewById(R.id.item1);
            final ScArcGauge sc2 = (ScArcGauge) convertView.findViewById(R.id.sc2);
            final ImageView item2 = (ImageView) convertView.findViewById(R.id.item2);
            final ScArcGauge sc3 = (ScArcGauge) convertView.findViewById(R.id.sc3);
            final ImageView item3 = (ImageView) convertView.findViewById(R.id.item3);
            final ScArcGauge sc4 = (ScArcGauge) convertView.findViewById(R.id.sc4);
            final ImageView item4 = (ImageView) convertView.findViewById(R.id.item4);
            final ScArcGauge sc5 = (ScArcGauge) convertView.findViewById(R.id.sc5); //CO2,일사량
            final ImageView item5 = (ImageView) convertView.findViewById(R.id.item5);

            final ScArcGauge sc1_2 = (ScArcGauge) convertView.findViewById(R.id.sc1_2);
            final ImageView item1_2 = (ImageView) convertView.findViewById(R.id.item1_2);
            final ScArcGauge sc2_2 = (ScArcGauge) convertView.findViewById(R.id.sc2_2);
            final ImageView item2_2 = (ImageView) convertView.findViewById(R.id.item2_2);
            final ScArcGauge sc3_2 = (ScArcGauge) convertView.findViewById(R.id.sc3_2);
            final ImageView item3_2 = (ImageView) convertView.findViewById(R.id.item3_2);
            final ScArcGauge sc4_2 = (ScArcGauge) convertView.findViewById(R.id.sc4_2);
            final ImageView item4_2 = (ImageView) convertView.findViewById(R.id.item4_2);
            final ScArcGauge sc5_2 = (ScArcGauge) convertView.findViewById(R.id.sc5_2);
            final ImageView item5_2 = (ImageView) convertView.findViewById(R.id.item5_2);

            // Puts each needle's rotation pivot at (25, 35) pixels inside its image, the point the
            // onValueChange rotation turns around.
            item1.setPivotX(25);
            item1.setPivotY(35);
            item2.setPivotX(25);
            item2.setPivotY(35);
            item3.setPivotX(25);
            item3.setPivotY(35);
            item4.setPivotX(25);
            item4.setPivotY(35);
            item5.setPivotX(25);
            item5.setPivotY(35);

            item1_2.setPivotX(25);
            item1_2.setPivotY(35);
            item2_2.setPivotX(25);
            item2_2.setPivotY(35);
            item3_2.setPivotX(25);
            item3_2.setPivotY(35);
            item4_2.setPivotX(25);
            item4_2.setPivotY(35);
            item5_2.setPivotX(25);
            item5_2.setPivotY(35);


            // Each gauge is reset to 1 before the branches. A recycled row therefore does not keep
            // the previous row's value on a gauge the current branch leaves alone.
            sc.setHighValue(1);
            sc2.setHighValue(1);
            sc3.setHighValue(1);
            sc4.setHighValue(1);
            sc5.setHighValue(1);

            sc1_2.setHighValue(1);
            sc2_2.setHighValue(1);
            sc3_2.setHighValue(1);
            sc4_2.setHighValue(1);
            sc5_2.setHighValue(1);

            // basicNO 88 with slot 1 equal to "220" or "221" uses the second layout (fl2) with
            // five gauges; every other row uses fl1.
            if(sp.getValue("basicNO", 0)== 88) {
                if(alp15.get(position).getData(1).equals("220") || alp15.get(position).getData(1).equals("221")){
                    tv1.setText(alp15.get(position).getData(10));
                    fl1.setVisibility(View.GONE);
                    fl2.setVisibility(View.VISIBLE);

                    String frist = alp15.get(position).getData(2);
                    String sec = alp15.get(position).getData(3);

                    String a = alp15.get(position).getData(4);
                    String b = alp15.get(position).getData(5);
                    String c = alp15.get(position).getData(7);
                    String d = alp15.get(position).getData(8);

                    // A gauge turns blue below its low bound, red at or above its high bound and
                    // green in between, then takes the value itself. Bounds: slot 2 below 20 /
                    // from 25.1, slot 3 below 9 / from 20.1, slot 5 below 40 / from 70.1, slot 7
                    // below 9 / from 10.1, slot 8 below 3 / from 8.1. Example: slot 2 "22.5" is
                    // green and the gauge goes to 22.5. Float.parseFloat throws on a null or
                    // non-numeric slot.
                    Float e = Float.parseFloat(alp15.get(position).getData(2));
                    if(e < 20){
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(e >= 25.1){
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc1_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc1_2.setHighValue(e);


                    Float f = Float.parseFloat(alp15.get(position).getData(3));
                    if(f < 9){
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(f >= 20.1){
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc2_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2_2.setHighValue(f);


                    Float g = Float.parseFloat(alp15.get(position).getData(5));
                    if(g < 40){
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(g >= 70.1){
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc3_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc3_2.setHighValue(g);

                    Float h = Float.parseFloat(alp15.get(position).getData(7));
                    if(h < 9){
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(h >= 10.1){
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4_2.setHighValue(h);

                    Float k = Float.parseFloat(alp15.get(position).getData(8));
                    if(k < 3){
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#0100FF") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if(k >= 8.1){
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#FF0000") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc5_2.setStrokeColors(new int[] { Color.parseColor("#1DDB16") });
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc5_2.setHighValue(k);

                    // The labels show slots 2, 3, 5, 7 and 8, the same slots the five gauges use.
                    tv2_2.setText(frist);
                    tv3_2.setText(sec);
                    tv4_2.setText(b);
                    tv5_2.setText(c);
                    tv6_2.setText(d);

                    // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                    sc1_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            // When a gauge's value changes, percentageToAngle turns the new value
                            // into an angle and the matching needle image is rotated to it.
                            float angle = sc1_2.percentageToAngle(newValue);
                            item1_2.setRotation(angle);
                        }
                    });

                    sc2_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc2_2.percentageToAngle(newValue);
                            item2_2.setRotation(angle);
                        }
                    });
                    sc3_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc3_2.percentageToAngle(newValue);
                            item3_2.setRotation(angle);
                        }
                    });
                    sc4_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc4_2.percentageToAngle(newValue);
                            item4_2.setRotation(angle);
                        }
                    });
                    sc5_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc5_2.percentageToAngle(newValue);
                            item5_2.setRotation(angle);
                        }
                    });
                } else {
                    fl1.setVisibility(View.VISIBLE);
                    fl2.setVisibility(View.GONE);

                    // Slot 11 (read as fan) decides whether gauge 3 shows, and slot 12 picks the
                    // fifth gauge (1 CO2, 2 solar). Both go through Integer.parseInt, so a null or
                    // non-integer slot throws.
                    int fan = Integer.parseInt(alp15.get(position).getData(11));
                    int co2 = Integer.parseInt(alp15.get(position).getData(12)); // 1: CO2, 2: 일사량

                    String a = alp15.get(position).getData(4);
                    String b = alp15.get(position).getData(5);
                    String c = alp15.get(position).getData(6);

                    // The first gauge shows slot 2 raised by 20, so its bounds of 40 and 45.1
                    // match raw values below 20 and from 25.1. Example: raw 18 gives 38 and blue;
                    // raw 22 gives 42 and green. tv2 still shows the raw slot text.
                    float p1 = Float.parseFloat(alp15.get(position).getData(2)) + 20;
                    if (p1 < 40) {
                        sc.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p1 >= 45.1) {
                        sc.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc.setHighValue(p1);


                    // Second gauge: slot 3, blue below 40, red from 70.1.
                    float p2 = Float.parseFloat(alp15.get(position).getData(3));
                    if (p2 < 40) {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p2 >= 70.1) {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc2.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2.setHighValue(p2);

                    // Gauge 4 first takes slot 4 (bounds 40 and 60.1). When slot 11 is 1, slot 5
                    // overwrites it further down.
                    float p4 = Float.parseFloat(alp15.get(position).getData(4));
                    if (p4 < 40) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p4 >= 60.1) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4.setHighValue(p4);

                    // When slot 11 is 1, gauge 3's row shows slot 6 unless basicNO is 73, which
                    // hides that row, and tv5 and gauge 4 switch to slot 5. Otherwise gauge 3's
                    // row is hidden and tv5 shows slot 4.
                    if(fan == 1){
                        if(sp.getValue("basicNO", 0)== 73) {
                            l3.setVisibility(View.GONE);
                        } else {
                            l3.setVisibility(View.VISIBLE);
                            tv4.setText(c);


                            // Gauge 3 bounds: blue below 10, red from 20.1.
                            float p3 = Float.parseFloat(alp15.get(position).getData(6));
                            if (p3 < 10) {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            } else if (p3 >= 20.1) {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            } else {
                                sc3.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                                sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                            }
                            sc3.setHighValue(p3);
                        }

                        tv5.setText(b);



                        float p5 = Float.parseFloat(alp15.get(position).getData(5));
                        if (p5 < 40) {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (p5 >= 60.1) {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc4.setHighValue(p5);
                    } else {
                        l3.setVisibility(View.GONE);

                        tv5.setText(a);
                    }

                    if (co2 == 1) { //CO2사용시
                        l4.setVisibility(View.VISIBLE);
                        tv6.setText("CO2");
                        tv7.setText(alp15.get(position).getData(7));

                        // The CO2 value is divided by 30 before it reaches the gauge, so the
                        // bounds 13.33 and 26.67 match about 400 and 800 in raw units. Example:
                        // 600 / 30 = 20, which is green.
                        float co = Float.parseFloat(alp15.get(position).getData(7));
                        float p6 = co / 30;
                        double test = p6;
                        if (test < 13.33) {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (test >= 26.67) {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc5.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc5.setHighValue(p6);
                    } else if (co2 == 2) {  //일사량 사용시
                        // The solar value is divided by 20 and drawn grey with no colour bands.
                        // Example: 1000 becomes 50.
                        l4.setVisibility(View.VISIBLE);
                        tv6.setText("일사량");
                        tv7.setText(alp15.get(position).getData(13));

                        float co = Float.parseFloat(alp15.get(position).getData(13));
                        float p6 = co / 20;
                        sc5.setStrokeColors(new int[]{Color.parseColor("#747474")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        sc5.setHighValue(p6);
                    } else {
                        // Any other slot 12 value hides the fifth gauge's row.
                        l4.setVisibility(View.GONE);
                    }

                    // tv1 shows slot 10 in both fl1 branches and in the fl2 branch.
                    tv1.setText(alp15.get(position).getData(10));
                    tv2.setText(alp15.get(position).getData(2));
                    tv3.setText(alp15.get(position).getData(3));

                    // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                    sc.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc.percentageToAngle(newValue);
                            item1.setRotation(angle);
                        }
                    });

                    sc2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc2.percentageToAngle(newValue);
                            item2.setRotation(angle);
                        }
                    });
                    sc3.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc3.percentageToAngle(newValue);
                            item3.setRotation(angle);
                        }
                    });
                    sc4.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc4.percentageToAngle(newValue);
                            item4.setRotation(angle);
                        }
                    });
                    sc5.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldValue, float newValue) {
                            float angle = sc5.percentageToAngle(newValue);
                            item5.setRotation(angle);
                        }
                    });


                }
            } else {
                // Same drawing as the fl1 branch used for basicNO 88 above: slots 2 to 7 and 13
                // drive the five gauges with the same bounds and the same fan and CO2 choices.
                fl1.setVisibility(View.VISIBLE);
                fl2.setVisibility(View.GONE);

                int fan = Integer.parseInt(alp15.get(position).getData(11));
                int co2 = Integer.parseInt(alp15.get(position).getData(12)); // 1: CO2, 2: 일사량

                String a = alp15.get(position).getData(4);
                String b = alp15.get(position).getData(5);
                String c = alp15.get(position).getData(6);

                float p1 = Float.parseFloat(alp15.get(position).getData(2)) + 20;
                if (p1 < 40) {
                    sc.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p1 >= 45.1) {
                    sc.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc.setHighValue(p1);


                float p2 = Float.parseFloat(alp15.get(position).getData(3));
                if (p2 < 40) {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p2 >= 70.1) {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc2.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc2.setHighValue(p2);

                float p4 = Float.parseFloat(alp15.get(position).getData(4));
                if (p4 < 40) {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else if (p4 >= 60.1) {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                } else {
                    sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                    sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                }
                sc4.setHighValue(p4);

                if(fan == 1){

                    if(sp.getValue("basicNO", 0)== 73) {
                        l3.setVisibility(View.GONE);
                    } else {
                        l3.setVisibility(View.VISIBLE);
                        tv4.setText(c);


                        float p3 = Float.parseFloat(alp15.get(position).getData(6));
                        if (p3 < 10) {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (p3 >= 20.1) {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc3.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                        sc3.setHighValue(p3);
                    }

                    tv5.setText(b);



                    float p5 = Float.parseFloat(alp15.get(position).getData(5));
                    if (p5 < 40) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (p5 >= 60.1) {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc4.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4.setHighValue(p5);
                } else {
                    l3.setVisibility(View.GONE);

                    tv5.setText(a);
                }

                if (co2 == 1) { //CO2사용시
                    l4.setVisibility(View.VISIBLE);
                    tv6.setText("CO2");
                    tv7.setText(alp15.get(position).getData(7));

                    float co = Float.parseFloat(alp15.get(position).getData(7));
                    float p6 = co / 30;
                    double test = p6;
                    if (test < 13.33) {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#0100FF")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else if (test >= 26.67) {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#FF0000")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    } else {
                        sc5.setStrokeColors(new int[]{Color.parseColor("#1DDB16")});
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc5.setHighValue(p6);
                } else if (co2 == 2) {  //일사량 사용시
                    l4.setVisibility(View.VISIBLE);
                    tv6.setText("일사량");
                    tv7.setText(alp15.get(position).getData(13));

                    float co = Float.parseFloat(alp15.get(position).getData(13));
                    float p6 = co / 20;
                    sc5.setStrokeColors(new int[]{Color.parseColor("#747474")});
                    sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    sc5.setHighValue(p6);
                } else {
                    l4.setVisibility(View.GONE);
                }

                tv1.setText(alp15.get(position).getData(10));
                tv2.setText(alp15.get(position).getData(2));
                tv3.setText(alp15.get(position).getData(3));

                // 게이지 값이 바뀌면 바늘 이미지를 해당 각도로 회전
                sc.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc.percentageToAngle(newValue);
                        item1.setRotation(angle);
                    }
                });

                sc2.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc2.percentageToAngle(newValue);
                        item2.setRotation(angle);
                    }
                });
                sc3.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc3.percentageToAngle(newValue);
                        item3.setRotation(angle);
                    }
                });
                sc4.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc4.percentageToAngle(newValue);
                        item4.setRotation(angle);
                    }
                });
                sc5.setOnEventListener(new ScGauge.OnEventListener() {
                    @Override
                    public void onValueChange(float oldValue, float newValue) {
                        float angle = sc5.percentageToAngle(newValue);
                        item5.setRotation(angle);
                    }
                });

            }




            return convertView;
        }

    }

    /**
     * Has an empty body; onCreate still calls it after setPTZControl once login succeeds.
     */
    private void setPlay() {
    }

    /**
     * Overridden with an empty body, so the base version is not called when the user leaves via
     * Home.
     */
    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * Size and format changes need no action; the player keeps the holder it was given in
     * processRealData or surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
	
	
	/**
	 * Lists the quality choices and handles a pick itself. The running view, single or grid, is
	 * restarted so startSinglePreview reads the new "stream" value. paramCfg then writes matching
	 * compression settings for m_currentChan.
	 */
	public class ListViewAdapter extends BaseAdapter{
		private class ListViewHolder{
			TextView name;
		}
	 
		private Activity activity;
		String[] data;
		
		ListViewAdapter(Activity activity, String[] ringName){
			this.activity = activity;
			this.data = ringName;
		}
		 
		@Override
		public int getCount() {
			// A null array gives an empty list.
			if(data != null){
			return data.length;
			}else return 0 ;
		}
	 
		@Override
		public Object getItem(int position) {
			return data[position];
		}
	 
		@Override
		public long getItemId(int position) {
			return position;
		}
	 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			TextView name;
	 
	     // Each row view is inflated once and then reuses the TextView kept in its tag.
	     if (view == null) {
	    	 LayoutInflater inflator = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 view = inflator.inflate(R.layout.ex_textview, parent, false);
	    	 
	    	name = (TextView)view.findViewById(R.id.name_text);
	    	
	    	ListViewHolder viewHolder = new ListViewHolder();
	    	viewHolder.name = name;
	    	 view.setTag(viewHolder);
	    	 name.setVisibility(View.VISIBLE);
	     }else{
	    	 ListViewHolder viewHolder = (ListViewHolder) view.getTag();
	    	 name = viewHolder.name;
	     }
	     name.setText(data[position]);
	     
	     // The listener is replaced on each bind, so it carries the position the row currently
	     // shows.
	     view.setOnClickListener(new View.OnClickListener() {
	    	 	
				@Override
				public void onClick(View v) {
 
		            Toast.makeText(activity.getApplicationContext(),"선택화질 : "+data[position],Toast.LENGTH_SHORT).show()  ;
		            
		            final AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA_gauge.this);
		      	  									    
					builder.setTitle("확인");
		      	  	
					builder.setMessage("선택화질로 변경합니다.").setCancelable(false).setNegativeButton("예"	,
		      	           new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
			 
					// Example: choosing the second entry stores "stream" 1, and the
					// stop-then-start picks it up. The preview restarts before paramCfg changes
					// the device settings.
					if(position > 0){
						sp.put("stream", 1);
						
						if(singlePlay){
							stopSinglePreview();
							startSinglePreview(m_currentChan);
						}else if(multiPlay){
							stopMultiPreview1();
							startMultiPreview1(screenDivide);
						}
						paramCfg(m_iLogID);
					}else{	
						sp.put("stream", 0);
						
						if(singlePlay){
							stopSinglePreview();
							startSinglePreview(m_currentChan);
						}else if(multiPlay){
							stopMultiPreview1();
							startMultiPreview1(screenDivide);
						}
						paramCfg(m_iLogID);
					}
					}})
					.setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					                public void onClick(DialogInterface dialog, int which) {
					                    dialog.cancel();
					                }
					            });
					 
					 
					AlertDialog alert = builder.create();
					alert.show();
	  }
});
	     return view;
		}
	}
	
	
	/**
	 * Posts the current control choice to the given URL and returns the reply body, or an empty
	 * string after any exception or a non-200 status. onPostExecute expects cbState plus msbState1
	 * to 5 and lsbState1 to 5, logs the states and alerts when cbState is "false".
	 */
	private class TestTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) 
		{
			String url = params[0];
			
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter writer = null;
			BufferedReader reader = null;
			
			try{
				URL phpUrl = new URL(url);
				conn = (HttpURLConnection)phpUrl.openConnection();
				if(conn != null){
					// Only connecting is limited to 10 s; no read timeout is set here.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");	
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					
					// free-text values are form-encoded so they cannot break into other parameters
					StringBuffer buffer = new StringBuffer();		
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("id", "")), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("name", "")), "UTF-8")).append("&");								
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");	
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("controlCue").append("=").append(controlCue).append("&");
					buffer.append("controlNo").append("=").append(controlNo).append("&");
					buffer.append("selectDongNO").append("=").append(selectDongNO).append("&");
					buffer.append("controlName").append("=").append(URLEncoder.encode(String.valueOf(controlName), "UTF-8")).append("&");
					buffer.append("dong").append("=").append(dong).append("&");
					
					writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					
					// A non-200 reply leaves the body empty, and the JSON parse in onPostExecute
					// then fails.
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
						InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
						reader = new BufferedReader(tmp);
						String str;
						while((str = reader.readLine()) != null){
							jsonHtml.append(str + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(reader);
				if(conn != null) conn.disconnect();
			}
			
			return jsonHtml.toString();				 
		}
		@Override
		protected void onPostExecute(String str)
		{  	
			Log.d("controlTaskCall","controlTaskCall");
			String cbState = "";
			try{
				// cbState is read before the state keys. In the catch it is therefore still ""
				// when the body was not JSON, and "false" only when a later key was missing.
				JSONObject root = new JSONObject(str);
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
			    
			    Log.d("cbState",String.valueOf(cbState));
			    Log.d("msbState1",String.valueOf(msbState1));
			    Log.d("msbState2",String.valueOf(msbState2));
			    Log.d("msbState3",String.valueOf(msbState3));
			    Log.d("msbState4",String.valueOf(msbState4));
			    Log.d("msbState5",String.valueOf(msbState5));
			    
			    Log.d("lsbState1",String.valueOf(lsbState1));
			    Log.d("lsbState2",String.valueOf(lsbState2));
			    Log.d("lsbState3",String.valueOf(lsbState3));
			    Log.d("lsbState4",String.valueOf(lsbState4));
			    Log.d("lsbState5",String.valueOf(lsbState5));
			    
			    if(cbState.equals("false")){
			    	final AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringA_gauge.this);    
			    	
			    	alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();    
		        		}
		        	});  
			    	alert.setMessage("새싹 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
			    	alert.show();
			    }
			}catch(JSONException e){
				if(cbState.equals("false")){
					final AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringA_gauge.this);    
			    	
			    	alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();    
		        		}
		        	});  
			    	alert.setMessage("새싹 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
			    	alert.show();
			    }
			    e.printStackTrace();
			}
		
		}
	}

	/**
	 * Fetches relay states for the selected house and redraws every radio group to match.
	 * doInBackground posts id, name, basicNO, levelNO and dong; onPostExecute decodes the msb and
	 * lsb pair that dong picks into checked buttons and drawables.
	 */
	private class RelayStateTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) 
		{
			String url = params[0];
			
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter writer = null;
			BufferedReader reader = null;
			
			try{
				URL phpUrl = new URL(url);
				conn = (HttpURLConnection)phpUrl.openConnection();
				if(conn != null){
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");	
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					
					// free-text values are form-encoded so they cannot break into other parameters
					StringBuffer buffer = new StringBuffer();		
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("id", "")), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("name", "")), "UTF-8")).append("&");								
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");	
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("dong").append("=").append(dong).append("&");
					
					writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
						InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
						reader = new BufferedReader(tmp);
						String str;
						
						while((str = reader.readLine()) != null){
							jsonHtml.append(str + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
				
			}catch(Exception ex){
				System.out.print(ex);
				ex.printStackTrace();
			}finally{
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(reader);
				if(conn != null) conn.disconnect();
			}
			
			return jsonHtml.toString();
		}	

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so the redraw below can change the radio
			// buttons directly.
			Log.d("RelayStateTask", result);

			String cbState = "";
			try {
				JSONObject jsonObject = new JSONObject(result);

				   cbState = jsonObject.getString("cbState");
				   int msbState1, lsbState1,msbState2, lsbState2,msbState3, lsbState3,msbState4, lsbState4,msbState5, lsbState5;

					// basicNO 12 and 14 only report the first relay state pair
				   if(sp.getValue("basicNO", 0) == 12 || sp.getValue("basicNO", 0) == 14 )
					{
					   // Pairs 2 to 5 are set to 0 here. A dong of 1 to 4 therefore decodes to
					   // nothing, and each group ends up showing stop.
					   msbState1 = jsonObject.getInt("msbState1");
					   lsbState1 = jsonObject.getInt("lsbState1");
						Log.d("cbState", String.valueOf(cbState));
						Log.d("msbState1", String.valueOf(msbState1));
						Log.d("lsbState1", String.valueOf(lsbState1));
						msbState2 = 0;
						lsbState2 = 0;
						msbState3 = 0;
						lsbState3 = 0;
						msbState4 = 0;
						lsbState4 = 0;
						msbState5 = 0;
						lsbState5 = 0;
					}
				   	else
					{
						   msbState1 = jsonObject.getInt("msbState1");
						   lsbState1 = jsonObject.getInt("lsbState1");
						   msbState2 = jsonObject.getInt("msbState2");
						   lsbState2 = jsonObject.getInt("lsbState2");
						   msbState3 = jsonObject.getInt("msbState3");
						   lsbState3 = jsonObject.getInt("lsbState3");
						   msbState4 = jsonObject.getInt("msbState4");
						   lsbState4 = jsonObject.getInt("lsbState4");
						   msbState5 = jsonObject.getInt("msbState5");
						   lsbState5 = jsonObject.getInt("lsbState5");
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

					// When cbState is "false" the connection alert shows and the buttons are left
					// as they were.
					if (cbState.equals("false")) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
								MonitoringA_gauge.this);

						alertDialogBuilder.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();

									}
								});
						alertDialogBuilder
								.setMessage("젤토 제어보드에 "
										+ "연결 할 수 없습니다."
										+ "\n제어보드의 상태를 확인하거나"
										+ "\n관리자에게 문의하세요.");
						alertDialogBuilder.show();
					} else {
						Log.d("연결성공", "연결성공");

						// tabFlow is matched against the msb value and drives groups 1 to 4
						// through rbTabFlow. tabButton is matched against the lsb value and drives
						// rbTabFlow2. Entry i in either table belongs to button i of the matching
						// array.
						int[] tabFlow = {    0xC0 ,   0x80  ,       0x30        ,   0x20        ,   0x0C     ,   0x08 ,  
							   0x03  ,   0x02  };
						int[] tabButton = {     0xC0 ,     0x80 ,        0x20 ,   0x10  , 0x08   , 0x04  ,  0x02,   0x01};

						// First and second buttons of groups 1 to 4. Even indexes hold a group's
						// first button and odd indexes its second.
						RadioButton[] rbTabFlow = {rb1_1,rb1_2,rb2_1,rb2_2,rb3_1,rb3_2,rb4_1,rb4_2};
						// rb5_1, rb5_2 and rb6_1 take indexes 0 to 2; the remaining indexes hold
						// the first buttons of groups 7 to 11.
						RadioButton[] rbTabFlow2 = {rb5_1,rb5_2,rb6_1,rb7_1,rb8_1,rb9_1,rb10_1,rb11_1};

						// button1 and button2 record, per index, either the table entry found
						// present or 0. The display loop compares them back with the tables.
						ArrayList<Integer> button1 = new ArrayList<Integer>();
						ArrayList<Integer> button2 = new ArrayList<Integer>();

						// clear
						for(int i = 0; i < rbOffBtn3.length;i++)
						{
							// Each button is first set checked and then, in the next loop,
							// unchecked with the off drawable, so all groups start blank before
							// the decoded state is applied.
							rbOffBtn3[i][0].setChecked(true);
							rbOffBtn3[i][1].setChecked(true);
							rbOffBtn3[i][2].setChecked(true);
						}
						for(int i = 0; i < rbOffBtn2.length;i++)
						{
							rbOffBtn2[i][0].setChecked(true);
							rbOffBtn2[i][1].setChecked(true);
						}

						for(int i = 0; i < rbOffBtn3.length;i++)
						{
							rbOffBtn3[i][0].setChecked(false);
							rbOffBtn3[i][1].setChecked(false);
							rbOffBtn3[i][2].setChecked(false);
							rbOffBtn3[i][0].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn3[i][1].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
						}
						for(int i = 0; i < rbOffBtn2.length;i++)
						{
							rbOffBtn2[i][0].setChecked(false);
							rbOffBtn2[i][1].setChecked(false);
							rbOffBtn2[i][0].setBackgroundResource(R.drawable.dbtn_off);
							rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
						}

						// dong picks the pair: 0 uses msbState1 and lsbState1, 1 uses pair 2, and
						// so on up to 4 with pair 5. Any other position leaves all groups blank.
						switch (dong) {
						case 0:

							// flow_relay msbState 판단
							int flowsum0 = 0;
							int sum1_tabbutton = 0;
							// Greedy decode over the eight entries in order. While the running sum
							// differs from the reported state, an entry is added if the state is
							// above the sum and taken back if that overshoots. It is recorded as
							// present only if it fits. Once the sum equals the state, the
							// remaining entries are recorded as 0. The lsb value is decoded the
							// same way against the other table.
							for (int i = 0; i < 8; i++) {

								if (flowsum0 != msbState1) {
									if (msbState1  > flowsum0)

									{
										flowsum0 += tabFlow[i];

									}
									boolean isbig = msbState1 < flowsum0;
									if (isbig) {
										flowsum0 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum1_tabbutton != lsbState1) {
									if (lsbState1 > sum1_tabbutton)

									{
										sum1_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState1 < sum1_tabbutton;
									if (isbig) {
										sum1_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								// A present msb entry checks its button: a group's first button
								// (even index) gets the on drawable and its second gets the close
								// drawable.
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									// Lsb indexes 0 to 2 follow the same on and close pattern for
									// group 5 and rb6_1; higher indexes show on.
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							// A three-button group with neither its first nor its second button
							// checked shows the third as stop; otherwise the third is cleared.
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							// A two-button group whose first button is unchecked shows its second
							// as stop; otherwise the second is cleared.
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						// Same decode and display as case 0, using msbState2 and lsbState2.
						case 1:

							// flow_relay msbState 판단
							int flowsum1 = 0;
							int sum2_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum1 != msbState2) {
									if (msbState2  > flowsum1)

									{
										flowsum1 += tabFlow[i];

									}
									boolean isbig = msbState2 < flowsum1;
									if (isbig) {
										flowsum1 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum2_tabbutton != lsbState2) {
									if (lsbState2 > sum2_tabbutton)

									{
										sum2_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState2 < sum2_tabbutton;
									if (isbig) {
										sum2_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						// Same decode and display as case 0, using msbState3 and lsbState3.
						case 2:

							// flow_relay msbState 판단
							int flowsum2 = 0;
							int sum3_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum2 != msbState3) {
									if (msbState3  > flowsum2)

									{
										flowsum2 += tabFlow[i];

									}
									boolean isbig = msbState3 < flowsum2;
									if (isbig) {
										flowsum2 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum3_tabbutton != lsbState3) {
									if (lsbState3 > sum3_tabbutton)

									{
										sum3_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState3 < sum3_tabbutton;
									if (isbig) {
										sum3_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							break;

						// Same decode and display as case 0, using msbState4 and lsbState4.
						case 3:

							// flow_relay msbState 판단
							int flowsum3 = 0;
							int sum4_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum3 != msbState4) {
									if (msbState4  > flowsum3)

									{
										flowsum3 += tabFlow[i];

									}
									boolean isbig = msbState4 < flowsum3;
									if (isbig) {
										flowsum3 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum4_tabbutton != lsbState4) {
									if (lsbState4 > sum4_tabbutton)

									{
										sum4_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState4 < sum4_tabbutton;
									if (isbig) {
										sum4_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							break;

						// Same decode and display as case 0, using msbState5 and lsbState5.
						case 4:

							// flow_relay msbState 판단
							int flowsum4 = 0;
							int sum5_tabbutton = 0;
							for (int i = 0; i < 8; i++) {

								if (flowsum4 != msbState5) {
									if (msbState5  > flowsum4)

									{
										flowsum4 += tabFlow[i];

									}
									boolean isbig = msbState5 < flowsum4;
									if (isbig) {
										flowsum4 -= tabFlow[i];
									}

									if (!isbig) {
										button1.add(tabFlow[i]);

									} else {
										button1.add(0);
									}

								} else {
									button1.add(0);
								}

								// button 2
								if (sum5_tabbutton != lsbState5) {
									if (lsbState5 > sum5_tabbutton)

									{
										sum5_tabbutton += tabButton[i];

									}
									boolean isbig = lsbState5 < sum5_tabbutton;
									if (isbig) {
										sum5_tabbutton -= tabButton[i];

									}

									if (!isbig) {
										button2.add(tabButton[i]);

									} else {
										button2.add(0);
									}

								} else {
									button2.add(0);
								}

							}
							// state 표시
							for (int i = 0; i < 8; i++) {
								if (tabFlow[i] == button1.get(i)) {
									if (i % 2 == 0)
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_on);
									}
									else
									{
										rbTabFlow[i].setChecked(true);
										rbTabFlow[i].setBackgroundResource(R.drawable.dbtn_close);
									}
								}
								if (tabButton[i] == button2.get(i)) {
									if (i <= 2) {
										if (i % 2 == 0)
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
										}
										else
										{
											rbTabFlow2[i].setChecked(true);
											rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_close);
										}
									} else {
										rbTabFlow2[i].setChecked(true);
										rbTabFlow2[i].setBackgroundResource(R.drawable.dbtn_on);
									}
								}

							}
							for(int i =0; i < rbOffBtn3.length;i++)
							{

								if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked()))
								{
									rbOffBtn3[i][2].setChecked(true);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn3[i][2].setChecked(false);
									rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
								}

							}
							for(int i =0; i < rbOffBtn2.length;i++)
							{

								if(!rbOffBtn2[i][0].isChecked())
								{
									rbOffBtn2[i][1].setChecked(true);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);

								}
								else
								{
									rbOffBtn2[i][1].setChecked(false);
									rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
								}

							}

							break;

						}
					}
			} catch (JSONException e) {
				// cbState is still "" when the body could not be parsed, so the alert shows only
				// when cbState was "false" and a later state key was missing.
				if (cbState.equals("false")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);

					alertDialogBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							});
					alertDialogBuilder
							.setMessage("젤토 제어보드에 "
									+ "연결 할 수 없습니다."
									+ "\n제어보드의 상태를 확인하거나"
									+ "\n관리자에게 문의하세요.");
					alertDialogBuilder.show();
				}
				e.printStackTrace();
				Log.d("eeeeeeeeee  ", String.valueOf(e));
			}
		}


	}

	/**
	 * Shows the house names in the spinner. It uses one layout for the closed spinner and another
	 * for the drop-down; both fill the same spinnerText view.
	 */
	public class AdapterSpinner1 extends BaseAdapter {

		ArrayList<String> data;
		Context context;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (this.data != null) {
				return this.data.size();
			}
			return 0;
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
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.spinner_normal_channel_white, parent, false);
			}
			if (this.data != null) {
				String value = data.get(position);
				((TextView) convertView.findViewById(R.id.spinnerText))
						.setText(value);
			}
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel,
						parent, false);
			}
			// Unlike getView, this does not check data for null; getCount returns 0 for null, so
			// no rows are asked for in that case.
			String value = data.get(position);
			((TextView) convertView.findViewById(R.id.spinnerText))
					.setText(value);
			return convertView;
		}

	}

	/**
	 * Loads the user's houses, fills the spinner and sets the selection listener that drives every
	 * per-house load.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {

		/*
		 * 네트워크를 통한 json 어레이 호출
		 */
		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			OutputStreamWriter writer = null;
			BufferedReader bfReader = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					writer = new OutputStreamWriter(
							con.getOutputStream(), "euc-kr");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(bfReader);
				if (con != null) con.disconnect();
			}

			// Returns an empty string after any exception or a non-200 reply. The JSON parse in
			// onPostExecute then fails and shows the load-failure toast.
			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			// listHouse is cleared here while list1 is only appended to. onCreate starts this task
			// once, so the two lists match index by index.
			listHouse.clear();
			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");
				// Sized to the row count and filled with house names in listHouse order.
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

				// An empty list shows an alert whose confirm button calls onBackPressed, which
				// leaves for MainA and kills the process.
				if (listHouse.size() == 0) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									onBackPressed();
									arg0.dismiss();
								}
							});
					alertBuilder
							.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
					alertBuilder.show();
				} else {
					// The first house's number is used until the spinner reports a selection.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				adapterSpinner1 = new AdapterSpinner1(
						MonitoringA_gauge.this, list1);
				spinner1.setAdapter(adapterSpinner1);
				// _dong comes from the starting intent. The spinner also reports its starting
				// selection to the listener set below, so the per-house loads run once without a
				// tap.
				spinner1.setSelection(_dong);
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						// dong takes the spinner position, selectDongNO the house number in slot 3
						// and selectHouseName the name in slot 2; the loads below read these
						// fields.
						dong = arg2;
						selectDongNO = Integer
								.parseInt(listHouse.get(arg2).getData(3));
						selectHouseName = listHouse.get(arg2).getData(2);
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dong", String.valueOf(dong));
						if (useFul.isNetWork()) {
							// asyncTask1, houseState and getCurrentInnerSensorData wait for their
							// replies on the main thread. RelayStateTask and SensorStateInfoTask
							// run in the background and finish later, so the relay redraw can land
							// after the labels and sensor rows are shown.
							asyncTask1();
							RelayStateTask relayStateTask = new RelayStateTask();
							relayStateTask
									.execute(new String[]{"http://app.agri-monitor.example/relay_state.jsp"});
							SensorStateInfoTask sensorStateInfoTask = new SensorStateInfoTask();
							sensorStateInfoTask
									.execute(new String[]{"http://app.agri-monitor.example/sensor_info.jsp"});
							houseState();
							getCurrentInnerSensorData();
						} else {
							useFul.networkAlert();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(MonitoringA_gauge.this, "목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends the relay command chosen in rbOnclick: controlCue, controlNo, selectDongNO, the
	 * encoded controlName and dong. Only cbState is read from the reply.
	 */
	private class ControlTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			OutputStreamWriter writer = null;
			BufferedReader bfReader = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					postData.append("controlCue").append("=")
							.append(controlCue).append("&");
					postData.append("controlNo").append("=")
							.append(controlNo).append("&");
					postData.append("selectDongNO").append("=")
							.append(selectDongNO).append("&");
					// controlName goes through String.valueOf before encoding, so a null name is
					// sent as the text "null".
					postData.append("controlName").append("=")
							.append(URLEncoder.encode(String.valueOf(controlName), "UTF-8")).append("&");
					postData.append("dong").append("=").append(dong)
							.append("&");
					writer = new OutputStreamWriter(
							con.getOutputStream(), "UTF-8");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(bfReader);
				if (con != null) con.disconnect();
			}

			// Empty after any exception or a non-200 status, which onPostExecute reports as a
			// failed board connection.
			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("controlTaskCall", "controlTaskCall");
			String cbState = "";
			try {
				JSONObject root = new JSONObject(str);
				cbState = root.getString("cbState");
				Log.d("cbState ", cbState);
				if (cbState.equals("false")) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									arg0.dismiss();
								}
							});
					alertBuilder.setMessage("누리온 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
					alertBuilder.show();
				}
			} catch (JSONException e) {
				// Here an empty cbState also triggers the alert, so an empty or non-JSON reply is
				// reported as a board connection failure.
				if (cbState.equals("false") || cbState.equals("")) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									arg0.dismiss();
								}
							});
					alertBuilder.setMessage("누리온 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
					alertBuilder.show();
				}
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts the selected house number and parses each result row's fields into local variables; no
	 * view or field changes from them.
	 */
	private class SensorStateInfoTask extends
			AsyncTask<String, Integer, String> {

		/*
		 * 네트워크를 통한 json 어레이 호출
		 */
		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			OutputStreamWriter writer = null;
			BufferedReader bfReader = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					// selectDongNO is read when doInBackground runs on its worker thread, not when
					// the task is created.
					postData.append("selectDongNO").append("=")
							.append(selectDongNO).append("&");

					writer = new OutputStreamWriter(
							con.getOutputStream(), "UTF-8");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(bfReader);
				if (con != null) con.disconnect();
			}

			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String dongNo = jo.getString("dongNo");
					String temp = jo.getString("temp");
					String humi = jo.getString("humi");
					String soilWater = jo.getString("soilWater");
					String state = jo.getString("state");
					String regDate = jo.getString("regDate");
					String regDate2 = jo.getString("regDate2");
					int soilSensorUse = jo.getInt("soilSensorUse");
					String newSoilTemp = jo.getString("newSoilTemp");
					String newSoilWater = jo.getString("newSoilWater");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
