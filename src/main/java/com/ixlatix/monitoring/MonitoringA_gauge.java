package com.ixlatix.monitoring;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;
import com.ixlatix.list.ListParam32;
import com.hikvision.netsdk.ExceptionCallBack;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

// Monitoring screen: logs in to the camera device, shows its previews, moves the camera by
// gestures, and refreshes the sensor data once a minute.
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {
    private int _selectDongNO;
    private int _dong;
    private int dong;
    Spinner spinner1;
    Adapter1 adapter1;
    ListView lv1 = null;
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
    private String[] channel;
    private int _channel;
    Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    boolean btnDelay = false;//버튼 연속클릭 방지
    private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
    private ArrayList<String> list1 = new ArrayList<String>();
    private ArrayList<Integer> validChannel = new ArrayList<>();
    private ArrayList<ListParam32> listParam32 = new ArrayList<ListParam32>();

    public static ListView listview;
    public static ListViewAdapter listviewadapter;

    private Timer timer;
    private TimerTask timerTask;

    private SurfaceView sv1 = null;
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;
    /**
     * -1 means not logged in; onCreate only tries to log in while the handle is negative.
     */
    private int m_iLogID = -1;    // login handle from loginDevice()
    private int m_iPlayID = -1;
    private int m_iPlaybackID = -1;
    private int m_iPort = -1;    // play port
    private int m_iStartChan = 0;    // start channel no
    private int m_iChanNum = 0;    // channel number
    private int m_currentChan = 0;
    private final String TAG = "DemoActivity";

    private boolean singlePlay = false;
    private boolean multiPlay = false;
    private int selectDongNO;
    private String selectHouseName;
    private boolean play = false;
    private static PlaySurfaceView[] playView;
    private boolean m_bNeedDecode = true;
    private boolean mlond = false;//로드변경 o:로드/x:통신
    String cueName ="";
    String controlName;
    int controlNo = 0;
    int controlCue = 0;
    int btnStateCheeck = 0;
    String url = "";
    String msg = "";
    private boolean firstExecute = false;
    int autoUseTemp = 0;
    int outerSensorUse = 0;//0:내부/1:외부/2:외부 백업
    int rainSensorType = 0;//NC/NO
    String rainSensor = null;//0:비온다/1:비 안온다
    private String[] cameraQuality = {"고화질","저화질"};
    LinearLayout btn_autoset;
    TextView tv_autoset;
    TextView tv_notice;
    Animation startAnimation;

    //터치이벤트
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    private GestureDetector ges;

    private float firstX  = 0;
    private float firstY  = 0;
    private float gestureX  = 0;
    private float gestureY  = 0;
    private int gestureCnt = 0;

    private long backKeyPressedTime = 0;

    private int screenDivide = 0;

    int mode = 0;

    int posX1, posX2, posY1, posY2;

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
    RadioButton []rbOff0;
    RadioButton []rbOff1;
    RadioButton []rbOff11;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitoring_b); //레이아웃 xml 인플레이션
        activity = this;

        Intent intent = getIntent();
        _channel = intent.getIntExtra("channel", 0);
        screenDivide = intent.getIntExtra("screenDivide", 0);

        // The SDK is set up before the activity setup and the login. If either step fails, the
        // activity closes without logging in.
        if (!initeSdk()) {
            this.finish();
            return;
        }
        if (!initeActivity()) {
            this.finish();
            return;
        }

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The house list is only requested when a network is available. Otherwise an alert is
        // shown and the rest of onCreate still runs.
        if(useFul.isNetWork()){
            new ListHouseTask().execute("http://app.monitor.example/production.jsp");
        }
        else
            useFul.networkAlert();

        _selectDongNO = intent.getIntExtra("_selectDongNO", 0);
        _dong = intent.getIntExtra("_dongPosition", 0);
        setLayout();

        if (m_iLogID < 0) {
            // login on the device
            m_iLogID = loginDevice();
            if (m_iLogID < 0) {
                // Logout is called with the negative handle. If it reports failure, a toast is
                // shown and onCreate returns before the channel scan, so validChannel stays empty.
                if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
                    Log.e(TAG, " NET_DVR_Logout is failed!");
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                m_iLogID = -1;
            } else      //login sucess
            {
                Log.d("m_iLogID",String.valueOf(m_iLogID));
                ExceptionCallBack oexceptionCbf = getExceptiongCbf();
                if (oexceptionCbf == null) {
                    Log.e(TAG, "ExceptionCallBack object is failed!");
                    return;
                }

                // The exception callback is registered before setPlay. If either step fails,
                // onCreate returns with no preview and no channel scan.
                if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                    Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
                    return;
                }

                setPlay();
                Log.i(TAG, "Login sucess ****************************1***************************");
            }
        }
        // This scan also runs after a failed login with m_iLogID at -1, unless the logout branch
        // above returned first.
        if (sp.getValue("basicNO", 0) == 88) {
            validChannel.clear();
            int i = 0;
            // With basicNO 88, probe consecutive channels from m_iStartChan and stop at the first
            // one showString rejects. With start 1, where 1 and 2 are valid but 3 is not, the list
            // is [1, 2] even if 4 is valid.
            while (Config.showString(m_iLogID, m_iStartChan + i)) {
                validChannel.add(m_iStartChan + i);
                i++;
            }
        } else {
            validChannel.clear();
            // Otherwise only the first four channels are probed and gaps are skipped, so the same
            // device gives [1, 2, 4].
            for (int i = 0; i < 4; i++) {
                if (Config.showString(m_iLogID, m_iStartChan + i)) {
                    Log.d("유효채널   ", String.valueOf(Config.showString(m_iLogID, m_iStartChan + i)));
                    validChannel.add(m_iStartChan + i);
                }
            }
        }

    }

    /**
     * A new Timer is built on each resume because onPause cancels the old one, and a cancelled
     * Timer cannot be scheduled again. The first tick runs at once, then every 60000 ms, which is
     * once a minute.
     */
    private void startTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("Test", "Timer start");
                Update();
                timer_sec += 1;
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 60000);
    }

    /**
     * Created at construction on the main thread, so runnables posted from the Timer thread run on
     * the UI thread.
     */
    private final Handler handler = new Handler();

    int timer_sec = 0;

    /**
     * Called from the Timer thread. The sensor read is posted to handler so it runs on the main
     * thread, where views may be touched.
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

    public void startBlinkingAnimation(){
        startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        tv_autoset.startAnimation(startAnimation);
    }

    /**
     * Called only for changes the manifest declares as handled. Other changes recreate the
     * activity and run onCreate, including the login, again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("onConfigurationChanged",String.valueOf(newConfig));
        Log.d("onConfigurationChanged",String.valueOf(newConfig.orientation));

        super.onConfigurationChanged(newConfig);
    }

    private void gestureDetector(){

        ges = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {

                // A new touch resets the event count, so the first scroll event only records a
                // position and sends no command.
                gestureCnt = 0;

                firstX = motionEvent.getX();
                firstY = motionEvent.getY();

                return false;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {

                // Switches from one channel to the split view, with m_currentChan reset to 0. A
                // double tap while already split does nothing.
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

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

                // pan or tilt the camera once the drag has moved more than 50 px
                if (gestureCnt > 0) {
                    // Each check compares the start point with the previous scroll event's
                    // position, not the current one. Horizontal moves are tested before vertical
                    // ones, so firstX 100 and gestureX 160 pans right even if Y moved too. The
                    // start point follows the finger only when it turns back, so a steady drag
                    // keeps sending the same command.
                    if (firstX + 50 < gestureX) {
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

                gestureX = motionEvent1.getX();
                gestureY = motionEvent1.getY();
                gestureCnt++;

                return false;
            }

            // Stops whichever preview is running and hands the current channel and split count to
            // the full screen. It then cleans up and ends this process.
            @Override
            public void onLongPress(MotionEvent motionEvent) {

                // Exactly one of singlePlay and multiPlay is true during a preview. If both or
                // neither are set, nothing is stopped.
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
     * Runs on focus gain and on focus loss alike. Each time it restarts the single preview when
     * the intent named a non-zero channel; channel 0 means start without one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        if(_channel != 0) {
            multiPlay = false;
            startSinglePreview(_channel);
            m_currentChan = _channel;
            singlePlay = true;
        }
    }

    @Override
    protected void onResume() {

        startTimerTask();

        simpleNoticeRead();

        super.onResume();

    }

    /**
     * Cancelling the timer first stops any further sensor update from being posted after pause. If
     * a preview was playing, pausing returns to MainA and ends the process, so super.onPause is
     * reached only when nothing was playing.
     */
    @Override
    protected void onPause() {
        Log.d("onPauseonPause","onPauseonPause");

        // timer is set in onResume, which always runs before onPause.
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
        // Back does not call super. It always stops the active preview, returns to MainA and ends
        // the process.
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
}
