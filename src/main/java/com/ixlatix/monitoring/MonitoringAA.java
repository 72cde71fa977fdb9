/*
 * Shows live video from a networked camera recorder next to a greenhouse relay control panel and a
 * sensor readout for the dong picked in a spinner. onCreate starts the HCNetSDK, logs in with the
 * camera address and credentials held in Sp, rewrites the start channel's compression settings and
 * probes up to four channels into validChannel. ListHouseTask fills the dong spinner, and each
 * selection runs the relay-name, relay-state, sensor and automatic-mode requests that redraw the
 * panel. Video runs as one PlaySurfaceView (singlePlay) or as a divide-by-divide grid (multiPlay);
 * taps, gestures and buttons switch between the two and send PTZ commands to m_iPlayID. Back,
 * onPause and the navigation dialogs stop playback, call Cleanup and end the process.
 */
package com.ixlatix.monitoring;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ixlatix.sensor.InnerSensorViewA;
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
 * Registered in initeActivity as sv1's SurfaceHolder callback, so the PlayM4 port opened in
 * processRealData is bound to and released from sv1's surface as it appears and goes away. Fields
 * hold all shared state: login and play handles, the preview-mode flags, the selected dong and the
 * relay values a control request sends.
 */
public class MonitoringAA extends ActivityManagerAdd implements SurfaceHolder.Callback {

    /**
     * Sp and UseFul are built from the activity when its fields are set up. Sp supplies the user
     * id, name, basicNO and levelNO sent with every request, the camera login values read in
     * loginDevice and the stored stream preference; UseFul answers the network checks and shows
     * the offline alert.
     */
    Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);

    /**
     * sv_ll1 container. Its measured width and height set every PlaySurfaceView's size and the
     * grid margins, so a preview laid out before svl has been measured gets zero sizes.
     */
    View svl = null;
    /**
     * ll1 and ll2 are the two panels swapped by the ll_btn1/ll_btn2 cases in onClick and by
     * setData; each swap shows one panel and hides the other, while iv1/iv2 and v1/v2 mark the
     * active tab with on/off icons and a dark or light bar.
     */
    LinearLayout llBtn1 = null, llBtn2 = null, ll1, ll2;
    ImageView iv1 = null, iv2 = null;
    View v1 = null, v2 = null;
    /**
     * Sensor labels filled by SensorStateInfoTask: tv21 temperature, tv22 humidity, tv23 soil
     * temperature, tv24 soil water and tv25 the timestamp line built from regDate2.
     */
    TextView tv21 = null, tv22 = null, tv23 = null, tv24 = null, tv25 = null;
    /**
     * Holds the btnCheck extra until setData runs, and setData inverts it while choosing the
     * panel: true shows the camera panel ll1 and stores false, false shows the device panel ll2
     * and stores true. The ll_btn1/ll_btn2 clicks then keep it in step with the visible tab.
     */
    boolean btnCheck = false;
    boolean btnDelay = false;

    // 최종 동 초기화
    private int _dong;

    /**
     * ListHouseTask fills listHouse and list1 in the same loop, so spinner position p shows
     * list1.get(p) and maps to listHouse.get(p) for its dong number and house name.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
    private ArrayList<String> list1 = new ArrayList<String>();

    /**
     * Channel numbers, counted from m_iStartChan, for which Config.showString returned true in
     * onCreate. Only four channels are probed, and grid tile i previews validChannel.get(i) only
     * when that index exists.
     */
    private ArrayList<Integer> validChannel = new ArrayList<Integer>();
    private ArrayList<ListParam32> listParam32 = new ArrayList<ListParam32>();
    private int _selectDongNO;
    private SurfaceView sv1 = null;

    /**
     * Filled by NET_DVR_Login_V30 in loginDevice; its channel counts set m_iStartChan and
     * m_iChanNum.
     */
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

    /**
     * -1 means no session; onCreate logs in only while it is negative, and every later SDK call
     * (config, preview, capture, channel probe) passes this value.
     */
    private int m_iLogID = -1;        // return by NET_DVR_Login_v30
    /**
     * Handle of the running single preview, or in grid mode the first tile's preview handle. Every
     * PTZ call and stopSinglePreview use it, and -1 marks that no preview is held.
     */
    private int m_iPlayID = -1;        // return by NET_DVR_RealPlay_V40
    /**
     * Stays -1 in this class. startSinglePreview refuses to start while it is 0 or more, and
     * processRealData retries rejected input only while it is 0 or more.
     */
    private int m_iPlaybackID = -1;
    /**
     * PlayM4 port opened on the first stream header in processRealData and released by
     * stopSinglePlayer or Cleanup. -1 means no port, which surfaceCreated and surfaceDestroyed
     * check before touching the video window, and which processRealData needs before it will open
     * a new one.
     */
    private int m_iPort = -1;        // play port
    private int m_iStartChan = 0;    // start channel no

    /**
     * Device channel count from login; the grid's double-click switch to a single channel only
     * acts when it is above 1.
     */
    private int m_iChanNum = 0;        // channel number

    /**
     * Channel shown in single mode, reset to 0 when the grid starts. The capture button, the
     * quality toggle's restart and the long-press hand-off to MonitorFullSingleA all read it.
     */
    private int m_currentChan = 0;

    private final String TAG = "DemoActivity";
    /**
     * singlePlay and multiPlay record which preview layout is running. Each transition in this
     * class clears one before setting the other, so at most one is true. The exit paths pick
     * stopSinglePreview or stopMultiPreview1 from them, and with both false they stop nothing.
     */
    private boolean singlePlay = false;
    private boolean multiPlay = false;

    /**
     * When false, processRealData ignores every packet and nothing is decoded into sv1.
     */
    private boolean m_bNeedDecode = true;

    private boolean mlond = false;
    // 최종 채널 초기화
    private int _channel = 0;

    private int stream = 1;

    Spinner spinner1;
    Spinner screet_sp1;

    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;

    /**
     * controlNo, controlCue and controlName are set together by the confirmed rbOnclick dialog and
     * read by ControlTask while it builds its form body, so they must be set before that task is
     * executed.
     */
    String cueName = "";
    int controlNo = 0;
    int controlCue = 0;
    /**
     * Dong number of the spinner's current entry, sent by the relay-name, sensor, automatic-state
     * and control requests. ListHouseTask sets it to the first entry's number and the spinner
     * listener replaces it on each selection.
     */
    private int selectDongNO;
    /**
     * Spinner position of the selected dong. RelayStateTask sends it and uses it to pick which
     * msbStateN/lsbStateN pair to draw (0 to 4); the automatic-setting hand-off passes it on as
     * _dongPosition.
     */
    private int dong;
    int btnStateCheeck = 0;

    String url = "";
    String controlName;
    /**
     * Built by houseState from the three automatic flags; the release dialog and toast read it
     * later, so it reflects the most recent houseState call.
     */
    String msg = "";

    private boolean firstExecute = false;
    private String selectHouseName;
    /**
     * Set from data3, data4 and data5 of the house_state reply. A 1 in any of them puts the relay
     * buttons into the blocked automatic state in houseState.
     */
    int autoUseHigh = 0;
    int autoUseLow = 0;
    int autoUseRain = 0;

    /**
     * Relay name labels filled from data1 to data11 by asyncTask1; rbOnclick sends the label of
     * the pressed row as controlName.
     */
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;

    // 해상도
    private int[] resolutions = {
            0, 1, 2, 3, 4,
            5, 6, 7, 8, 9,
            10, 11, 12, 13, 14,
            15, 16, 17, 18, 19,
            20, 21, 22, 23, 24,
            25, 26, 27, 28, 29,
            30, 31, 32, 33, 34,
            35, 36, 37, 38, 39,
            40, 41, 42, 43, 44,
            45, 46, 47, 48, 49,
            50, 51, 52, 53, 54,
            55, 56, 57, 58, 59};
    // 화질
    private int[] videoBitrates = {
            0, 1, 2, 3, 4,
            5, 6, 7, 8, 9,
            10, 11, 12, 13, 14,
            15, 16, 17, 18, 19,
            20, 21, 22, 23, 24,
            25, 26, 27};

    /**
     * Strings "0" to "60" (61 entries) built in onCreate before setLayout, because setData hands
     * this list to the screet_sp1 adapter.
     */
    private ArrayList<String> maximum = new ArrayList<String>();

    /**
     * firstX/firstY anchor the current drag: onDown sets them, and onScroll moves them when a drag
     * turns back. gestureX/gestureY keep the previous scroll position, and gestureCnt counts
     * scroll events since the last down.
     */
    private float firstX = 0; // onDown True
    private float firstY = 0; // onDown True
    private float gestureX = 0;  // onScroll True
    private float gestureY = 0; // onScroll True
    private int gestureCnt = 0;

    /**
     * Time of the last tile click in grid mode; a second click within 250 ms of it counts as a
     * double click and resets it to 0.
     */
    private long backKeyPressedTime = 0;

    Button btn12;

    /**
     * Tiles per side of the grid: the intent extra at first, then 2, 3 or 4 after split.
     * startMultiPreview1 builds screenDivide squared tiles.
     */
    private int screenDivide = 0; // 화면 구분

    /**
     * The steps run in a fixed order: SDK init and surface binding first, then the dong list
     * request, then the intent extras and the maximum list that setLayout and setData need, then
     * camera login, configuration and channel probing. ListHouseTask's result is posted to the UI
     * thread, so it arrives after onCreate returns, when spinner1 and the relay arrays from
     * setLayout already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitoring_20180918);

        Intent intent = getIntent();
        // screenDivide and _channel decide the first layout: onWindowFocusChanged starts a single
        // preview of _channel when it is non-zero; otherwise no preview starts until split builds
        // a grid.
        screenDivide = intent.getIntExtra("screenDivide", 0);
        _channel = intent.getIntExtra("channel", 0); // 채널 번호
        // Either failure finishes the activity before the window flag is set, the dong list is
        // requested or any layout field is bound.
        if (!initeSdk()) {
            finish();
            return;
        }

        if (!initeActivity()) {
            finish();
            return;
        }

        Log.d("firstSingle", String.valueOf(singlePlay));
        Log.d("firstmulti", String.valueOf(multiPlay));

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without a network the dong list is never requested, so the spinner stays empty and none
        // of the per-dong requests started from its listener run.
        if (useFul.isNetWork()) {
            new ListHouseTask().execute("http://app.greenhouse-control.example/production.jsp");
        } else {
            useFul.networkAlert();
        }

        // 최종 동 초기화
        btnCheck = intent.getBooleanExtra("btnCheck", false);
        _selectDongNO = intent.getIntExtra("_selectDongNO", 0);

        _dong = intent.getIntExtra("_dongPosition", 0);


        // Produces 61 strings, "0" through "60", before setLayout runs, since setData binds this
        // list to screet_sp1.
        for (int i = 0; i < 61; i++) {
            maximum.add(String.valueOf(i));
        }

        // setLayout binds every view and then calls setData, which reads the btnCheck extra stored
        // just above.
        setLayout();

        // Login is attempted only when no session exists; loginDevice returns -1 on any failure.
        if (m_iLogID < 0) {
            m_iLogID = loginDevice();
            if (m_iLogID < 0) {
                // On a failed login the logout result picks the path: false shows the
                // not-connected toast and leaves onCreate before channel probing, while true
                // resets m_iLogID to -1 and continues to the probe with that -1.
                if (HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID) == false) {
                    Log.e(TAG, " NET_DVR_Logout is failed!");
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                m_iLogID = -1;
            } else {
                Log.d("m_iLogID", String.valueOf(m_iLogID));
                // The exception callback only prints the type. If it cannot be registered,
                // onCreate returns before paramCfg and before channel probing, leaving
                // validChannel empty.
                ExceptionCallBack oexceptionCbf = getExceptiongCbf();
                if (oexceptionCbf == null) {
                    Log.e(TAG, "ExceptionCallBack object is failed!");
                    return;
                }

                if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                    Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
                    return;
                }

                // paramCfg rewrites the start channel's network compression settings before any
                // preview starts; setPlay has an empty body.
                paramCfg(m_iLogID);
                setPlay();
                Log.i(TAG, "Login sucess ****************************1***************************");
            }
        }

        // Probes four consecutive channels from m_iStartChan. With m_iStartChan 1 and only
        // channels 1 and 3 accepted, validChannel becomes [1, 3], so grid tiles 0 and 1 preview
        // channels 1 and 3 and the other tiles stay blank.
        validChannel.clear();
        for (int i = 0; i < 4; i++)
            if (Config.showString(m_iLogID, m_iStartChan + i)) {
                validChannel.add(m_iStartChan + i);
            }

        for (int i = 0; i < validChannel.size(); i++) {
            Log.d("validChannel", String.valueOf(validChannel.get(i)));
        }

        Log.d("validChannel.size()", String.valueOf(validChannel.size()));

    }

    /**
     * Created by gestureDetector each time startSinglePreview builds its view; that view's touch
     * listener forwards every event to it and returns its result.
     */
    private GestureDetector ges;

    /**
     * Maps gestures on the single view to actions: a double tap switches to the grid, a long press
     * hands the current channel to MonitorFullSingleA and ends the process, and scrolling pans the
     * camera one step per qualifying event.
     */
    private void gestureDetector() {
        ges = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch clears the scroll count and sets the drag anchor, so the first
                // scroll event after a down only records a position.
                gestureCnt = 0;
                firstX = e.getX();
                firstY = e.getY();
                Log.d("onDown ", e.getX() + "     " + e.getY());
                // Returning false reports the down as unhandled, so the touch listener returns
                // false and the view's own click handling also sees the touch.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Log.d("onDoubleTapEvent ", "onDoubleTapEvent");
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onContextClick(MotionEvent e) {
                Log.d("onContextClick ", "onContextClick");
                return super.onContextClick(e);
            }

            // Acts only outside grid mode: it stops the single preview, resets m_currentChan to 0
            // and rebuilds the grid with the current screenDivide. screenDivide must be at least 1
            // here, because startMultiPreview1 reads playView[0] after allocating screenDivide
            // squared tiles.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("onDoubleTap ", String.valueOf(multiPlay));
                if (!multiPlay) {
                    Log.d("onDoubleTap ", String.valueOf(multiPlay));
                    Log.d("screenDivide ", String.valueOf(screenDivide));
                    stopSinglePreview();
                    singlePlay = false;
                    m_currentChan = 0;
                    startMultiPreview1(screenDivide);
                    multiPlay = true;
                }
                return super.onDoubleTap(e);
            }

            // Stops whichever preview is running, passes m_currentChan and screenDivide to
            // MonitorFullSingleA with CLEAR_TOP and SINGLE_TOP, then frees the player port and SDK
            // through Cleanup and ends the process.
            @Override
            public void onLongPress(MotionEvent e) {
                Log.d("onLongPress ", "onLongPress");
                if (singlePlay && !multiPlay) {
                    stopSinglePreview();
                } else if (!singlePlay && multiPlay) {
                    stopMultiPreview1();
                }

                // 액티비티 이동
                Intent intent = new Intent(getApplicationContext(), MonitorFullSingleA.class);
                intent.putExtra("channel", m_currentChan);
                intent.putExtra("screenDivide", screenDivide);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                Cleanup();

                // 전체 프로세스 종료
                android.os.Process.killProcess(android.os.Process.myPid());
            }


            // Panning compares the anchor with the previous event's position, not the current one.
            // Right, left, up and down are tested in that order, so a horizontal move past 50 px
            // wins over a vertical one. Example: down at x 100, then scrolls at 120, 160 and 170:
            // the 120 event only records, at 160 the stored 120 is within 150, and at 170 the
            // stored 160 passes 150, so one right step is sent.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("firstX", String.valueOf(firstX));

                if (gestureCnt > 0) {
                    if (firstX + 50 < gestureX) {
                        Log.d("Right", String.valueOf(e2.getX()));
                        // Once the finger starts back towards the anchor, the anchor jumps to the
                        // current point. The step still goes out on this event, but the opposite
                        // direction then needs a fresh 50 px from the new anchor.
                        if (gestureX > e2.getX()) {
                            firstX = e2.getX();
                        }
                        PTZControl.PTZControlRight(m_iPlayID);
                    } else if (firstX - 50 > gestureX) {
                        Log.d("Left", String.valueOf(e2.getX()));
                        if (gestureX < e2.getX()) {
                            firstX = e2.getX();
                        }
                        PTZControl.PTZControlLeft(m_iPlayID);
                    } else if (firstY - 50 > gestureY) {
                        Log.d("Up", String.valueOf(e2.getY()));
                        if (gestureY < e2.getY()) {
                            firstY = e2.getY();
                        }
                        PTZControl.PTZControlUp(m_iPlayID);
                    } else if (firstY + 50 < gestureY) {
                        Log.d("Down", String.valueOf(e2.getY()));
                        if (gestureY > e2.getY()) {
                            firstY = e2.getY();
                        }
                        PTZControl.PTZControlDown(m_iPlayID);
                    }
                }

                gestureX = e2.getX();
                gestureY = e2.getY();
                // The current point becomes the previous position for the next event. Returning
                // false leaves the scroll unconsumed, which is what the touch listener passes
                // back.
                gestureCnt += 1;
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d("onShowPress ", "onShowPress");
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("onSingleTapConfirmed ", "onSingleTapConfirmed");
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("onSingleTapUp ", "onSingleTapUp");
                return false;
            }

            // Flings are reported as handled but send no PTZ command.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }
        });

    }


    /**
     * Posts the control fields (task name, user, controlCue, controlNo, selectDongNO, controlName,
     * dong) as a hand-built form with values appended as stored. It parses ten relay state values
     * only to log them, and its one visible effect is the board-unreachable dialog.
     */
    private class TestTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urls) {

            StringBuilder jsonHtml = new StringBuilder();

            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            // An exception or a non-200 status leaves jsonHtml empty, and onPostExecute then fails
            // to parse the empty reply.
            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();

                    // The task field is the inner class's simple name, "TestTask" here. Fields are
                    // joined with & and the body ends with a trailing &.
                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&"); // 유저 아이디
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&"); // 유저 이름
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&"); // 유저권한 번호
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&"); // 유저 업무 레벨 번호
                    buffer.append("controlCue").append("=").append(controlCue).append("&"); // 열기, 닫기, 멈춤 구분
                    buffer.append("controlNo").append("=").append(controlNo).append("&"); // 컨트롤 번호
                    buffer.append("selectDongNO").append("=").append(selectDongNO).append("&"); // 동 번호
                    buffer.append("controlName").append("=").append(controlName).append("&"); // 컨트롤 이름
                    buffer.append("dong").append("=").append(dong).append("&"); // 동

                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // The reply is read only on HTTP 200, line by line with a newline added back
                    // after each line.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        for (; ; ) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            jsonHtml.append(line + "\n");
                        }
                        reader.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure alike, closing both streams and disconnecting; on
                // success disconnect has already been called once above.
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        // doInBackground 작업이 끝나면.
        @Override
        protected void onPostExecute(String s) {
            Log.d("controlTaskCall", "controlTaskCall");
            String cbState = "";
            try {
                // getString and getInt throw JSONException for a missing key, so a single absent
                // state field moves control to the catch block and skips the dialog check below.
                JSONObject jsonObject = new JSONObject(s);
                cbState = jsonObject.getString("cbState");
                int msbState1 = jsonObject.getInt("msbState1");
                int msbState2 = jsonObject.getInt("msbState2");
                int msbState3 = jsonObject.getInt("msbState3");
                int msbState4 = jsonObject.getInt("msbState4");
                int msbState5 = jsonObject.getInt("msbState5");
                int lsbState1 = jsonObject.getInt("lsbState1");
                int lsbState2 = jsonObject.getInt("lsbState2");
                int lsbState3 = jsonObject.getInt("lsbState3");
                int lsbState4 = jsonObject.getInt("lsbState4");
                int lsbState5 = jsonObject.getInt("lsbState5");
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

                // 제어보드와 연결이 안되면 cbState 값이 false로 전송됨.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
            } catch (JSONException e) {
                // cbState keeps whatever was read before the failure. A reply with cbState "false"
                // but no msbState1 still shows the dialog, while an empty reply leaves cbState
                // empty and shows nothing.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
            }
        }
    }

    // 동별 상태값 조회
    private class RelayStateTask extends AsyncTask<String, Integer, String> {
        /**
         * Fetches the relay state words for the selected dong position and redraws the control
         * radio buttons from them. Like the other tasks it returns an empty string on any network
         * failure or non-200 status.
         */
        @Override
        protected String doInBackground(String... urls) {

            StringBuilder jsonHtml = new StringBuilder();

            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");


                    StringBuffer buffer = new StringBuffer();

                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&"); // 유저 아이디
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&"); // 유저 이름
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&"); // 유저권한 번호
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&"); // 유저 업무 레벨 번호
                    // Only the spinner position dong goes into this request, not selectDongNO.
                    buffer.append("dong").append("=").append(dong).append("&"); // 동
                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        // 스트링 변수에 저장
                        for (; ; ) {
                            String line = reader.readLine();
                            if (line == null) {

                                break;
                            }
                            jsonHtml.append(line + "\n");
                        }
                        reader.close(); // 스트림 해제
                    }
                    conn.disconnect(); // 연결 끊기
                }
            } catch (Exception ex) {
                System.out.print(ex);
                ex.printStackTrace();
            } finally {
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }


        // doInBackground 작업이 끝나면.
        @Override
        protected void onPostExecute(String s) {
            // Decodes the chosen dong's msb and lsb values against bitMsb and bitLsb, then checks
            // the matching buttons. rb_Btn_3 takes the msb matches (even index on, odd index
            // close), and rb_Btn_2 takes the lsb matches (indexes 0 to 2 alternate on/close, later
            // ones on). Any row left with nothing checked shows its stop button.
            Log.d("RelayStateTask", s);
            // The two tables are walked in step: index i of each is compared with the reply value,
            // and index i of rb_Btn_3 or rb_Btn_2 is the button it lights.
            int[] bitMsb = {192, 128, 48, 32, 12, 8, 3, 2};
            int[] bitLsb = {192, 128, 32, 16, 8, 4, 2, 1};
            String cbState = "";
            int msbState1 = 0;
            int lsbState1 = 0;
            int msbState2 = 0;
            int lsbState2 = 0;
            int msbState3 = 0;
            int lsbState3 = 0;
            int msbState4 = 0;
            int lsbState4 = 0;
            int msbState5 = 0;
            int lsbState5 = 0;

            try {
                JSONObject jsonObject = new JSONObject(s);
                cbState = jsonObject.getString("cbState");
                // For basicNO 11, 12 or 14 only the first pair is read, so dong positions 1 to 4
                // keep the zeros set above and decode to every row on its stop button.
                if (sp.getValue("basicNO", 0) == 11 || sp.getValue("basicNO", 0) == 12 || sp.getValue("basicNO", 0) == 14) {
                    msbState1 = jsonObject.getInt("msbState1");
                    lsbState1 = jsonObject.getInt("lsbState1");
                    Log.d("cbState", String.valueOf(cbState));
                    Log.d("msbState1", String.valueOf(msbState1));
                    Log.d("lsbState1", String.valueOf(lsbState1));
                } else {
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

                // 제어보드와 연결이 안되면 cbState 값이 false로 전송됨.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                } else {
                    Log.d("연결성공", "연결성공");
                    // rb_Btn_3 holds the first two buttons of rows 1 to 4, and rb_Btn_2 holds both
                    // first buttons of row 5 plus the first button of rows 6 to 11: eight each,
                    // matching the eight entries of bitMsb and bitLsb. Row 5 sits in rbOffBtn3 but
                    // is lit from the lsb value.
                    RadioButton[] rb_Btn_3 =
                            new RadioButton[]{
                                    rb1_1, rb1_2,
                                    rb2_1, rb2_2,
                                    rb3_1, rb3_2,
                                    rb4_1, rb4_2};
                    RadioButton[] rb_Btn_2 =
                            new RadioButton[]{
                                    rb5_1, rb5_2,
                                    rb6_1,
                                    rb7_1,
                                    rb8_1,
                                    rb9_1,
                                    rb10_1,
                                    rb11_1};
                    // CButton is rebuilt at each step as a one-element array holding whether the
                    // running sum overshot the reply value.
                    boolean[] CButton = null;
                    ArrayList<Integer> mData_msb = new ArrayList<>();
                    ArrayList<Integer> mData_lsb = new ArrayList<>();
                    // Every button is checked here and unchecked with the off drawable in the next
                    // loops, so decoding starts from an all-off panel.
                    for (int i = 0; i < rbOffBtn3.length; i++) {
                        rbOffBtn3[i][0].setChecked(true);
                        rbOffBtn3[i][1].setChecked(true);
                        rbOffBtn3[i][2].setChecked(true);
                    }

                    for (int j = 0; j < rbOffBtn2.length; j++) {
                        rbOffBtn2[j][0].setChecked(true);
                        rbOffBtn2[j][1].setChecked(true);
                    }
                    for (int i = 0; i < rbOffBtn3.length; i++) {
                        rbOffBtn3[i][0].setChecked(false);
                        rbOffBtn3[i][1].setChecked(false);
                        rbOffBtn3[i][2].setChecked(false);

                        rbOffBtn3[i][0].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn3[i][1].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                    }

                    for (int i = 0; i < rbOffBtn2.length; i++) {
                        rbOffBtn2[i][0].setChecked(false);
                        rbOffBtn2[i][1].setChecked(false);

                        rbOffBtn2[i][0].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                    }

                    // dong picks the pair to decode: 0 uses msbState1/lsbState1, up through 4 with
                    // msbState5/lsbState5. Any other position matches no case and leaves the whole
                    // panel off, without stop buttons.
                    switch (dong) {
                        case 0:
                            // Greedy decode. While the running sum differs from the reply value,
                            // it adds bitMsb[i] if the sum is below the value. It keeps and
                            // records the entry if the sum does not overshoot; otherwise it
                            // records 0 and backs the entry out. Once the sum equals the value,
                            // each remaining step records 0. Example msbState1 = 128: at i 0 the
                            // sum 192 overshoots, so 0 is recorded and the sum returns to 0; at i
                            // 1 it reaches 128 and records 128, and later steps record 0, giving
                            // [0,128,0,0,0,0,0,0].
                            int sum1 = 0;
                            int sum2 = 0;
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (sum1 != msbState1) {
                                    if (msbState1 > sum1) {
                                        sum1 = sum1 + bitMsb[i];
                                    }
                                    CButton = new boolean[]{msbState1 < sum1};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_msb.add(bitMsb[i]);
                                    } else mData_msb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum1 = sum1 - bitMsb[i];
                                    }
                                } else mData_msb.add(0);

                                // The lsb value decodes the same way. Example lsbState1 = 33: 192
                                // and 128 overshoot and are backed out, 32 is kept, 16, 8, 4 and 2
                                // each overshoot 33 and are backed out, and 1 completes the sum,
                                // giving [0,0,32,0,0,0,0,1].
                                if (sum2 != lsbState1) {
                                    if (lsbState1 > sum2) {
                                        sum2 = sum2 + bitLsb[i];
                                    }
                                    CButton = new boolean[]{lsbState1 < sum2};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_lsb.add(bitLsb[i]);
                                    } else mData_lsb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum2 = sum2 - bitLsb[i];
                                    }
                                } else mData_lsb.add(0);
                            }

                            // A button lights only where the recorded value equals the table
                            // entry. With the examples above, rb1_2 gets the close drawable and
                            // rb6_1 and rb11_1 get the on drawable.
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (bitMsb[i] == mData_msb.get(i)) {
                                    if (i % 2 == 0) {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (bitLsb[i] == mData_lsb.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rb_Btn_2[i].setChecked(true);
                                        rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }
                            // A three-button row with neither its first nor its second button
                            // checked falls back to its stop button; a row with either checked has
                            // its stop button cleared.
                            for (int i = 0; i < rbOffBtn3.length; i++) {
                                if (!rbOffBtn3[i][0].isChecked() && !rbOffBtn3[i][1].isChecked()) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);

                                }
                            }

                            // Two-button rows are judged by their first button alone: when it is
                            // unchecked, the second button shows the stop drawable.
                            for (int i = 0; i < rbOffBtn2.length; i++) {
                                if (!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same decode and drawing as position 0, using the second pair.
                        case 1:
                            int sum3 = 0;
                            int sum4 = 0;
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (sum3 != msbState2) {
                                    if (msbState2 > sum3) {
                                        sum3 = sum3 + bitMsb[i];
                                    }
                                    CButton = new boolean[]{msbState2 < sum3};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_msb.add(bitMsb[i]);
                                    } else mData_msb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum3 = sum3 - bitMsb[i];
                                    }
                                } else mData_msb.add(0);

                                if (sum4 != lsbState2) {
                                    if (lsbState2 > sum4) {
                                        sum4 = sum4 + bitLsb[i];
                                    }
                                    CButton = new boolean[]{lsbState2 < sum4};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_lsb.add(bitLsb[i]);
                                    } else mData_lsb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum4 = sum4 - bitLsb[i];
                                    }
                                } else mData_lsb.add(0);
                            }

                            for (int i = 0; i < bitMsb.length; i++) {
                                if (bitMsb[i] == mData_msb.get(i)) {
                                    if (i % 2 == 0) {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (bitLsb[i] == mData_lsb.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rb_Btn_2[i].setChecked(true);
                                        rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }
                            for (int i = 0; i < rbOffBtn3.length; i++) {
                                if (!rbOffBtn3[i][0].isChecked() && !rbOffBtn3[i][1].isChecked()) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);

                                }
                            }

                            for (int i = 0; i < rbOffBtn2.length; i++) {
                                if (!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }


                            break;
                        // Same decode and drawing, using the third pair.
                        case 2:
                            int sum5 = 0;
                            int sum6 = 0;
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (sum5 != msbState3) {
                                    if (msbState3 > sum5) {
                                        sum5 = sum5 + bitMsb[i];
                                    }
                                    CButton = new boolean[]{msbState3 < sum5};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_msb.add(bitMsb[i]);
                                    } else mData_msb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum5 = sum5 - bitMsb[i];
                                    }
                                } else mData_msb.add(0);

                                if (sum6 != lsbState3) {
                                    if (lsbState3 > sum6) {
                                        sum6 = sum6 + bitLsb[i];
                                    }
                                    CButton = new boolean[]{lsbState3 < sum6};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_lsb.add(bitLsb[i]);
                                    } else mData_lsb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum6 = sum6 - bitLsb[i];
                                    }
                                } else mData_lsb.add(0);
                            }

                            for (int i = 0; i < bitMsb.length; i++) {
                                if (bitMsb[i] == mData_msb.get(i)) {
                                    if (i % 2 == 0) {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (bitLsb[i] == mData_lsb.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rb_Btn_2[i].setChecked(true);
                                        rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }
                            for (int i = 0; i < rbOffBtn3.length; i++) {
                                if (!rbOffBtn3[i][0].isChecked() && !rbOffBtn3[i][1].isChecked()) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);

                                }
                            }

                            for (int i = 0; i < rbOffBtn2.length; i++) {
                                if (!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            break;
                        // Same decode and drawing, using the fourth pair.
                        case 3:
                            int sum7 = 0;
                            int sum8 = 0;
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (sum7 != msbState4) {
                                    if (msbState4 > sum7) {
                                        sum7 = sum7 + bitMsb[i];
                                    }
                                    CButton = new boolean[]{msbState4 < sum7};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_msb.add(bitMsb[i]);
                                    } else mData_msb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum7 = sum7 - bitMsb[i];
                                    }
                                } else mData_msb.add(0);

                                if (sum8 != lsbState4) {
                                    if (lsbState4 > sum8) {
                                        sum8 = sum8 + bitLsb[i];
                                    }
                                    CButton = new boolean[]{lsbState4 < sum8};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_lsb.add(bitLsb[i]);
                                    } else mData_lsb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum8 = sum8 - bitLsb[i];
                                    }
                                } else mData_lsb.add(0);
                            }

                            for (int i = 0; i < bitMsb.length; i++) {
                                if (bitMsb[i] == mData_msb.get(i)) {
                                    if (i % 2 == 0) {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (bitLsb[i] == mData_lsb.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rb_Btn_2[i].setChecked(true);
                                        rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }
                            for (int i = 0; i < rbOffBtn3.length; i++) {
                                if (!rbOffBtn3[i][0].isChecked() && !rbOffBtn3[i][1].isChecked()) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);

                                }
                            }

                            for (int i = 0; i < rbOffBtn2.length; i++) {
                                if (!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same decode and drawing, using the fifth pair.
                        case 4:
                            int sum9 = 0;
                            int sum10 = 0;
                            for (int i = 0; i < bitMsb.length; i++) {
                                if (sum9 != msbState5) {

                                    if (msbState5 > sum9) {
                                        sum9 = sum9 + bitMsb[i];
                                    }
                                    CButton = new boolean[]{msbState5 < sum9};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_msb.add(bitMsb[i]);
                                    } else mData_msb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum9 = sum9 - bitMsb[i];
                                    }
                                } else mData_msb.add(0);

                                if (sum10 != lsbState5) {
                                    if (lsbState5 > sum10) {
                                        sum10 = sum10 + bitLsb[i];
                                    }
                                    CButton = new boolean[]{lsbState5 < sum10};
                                    if (!CButton[CButton.length - 1]) {
                                        mData_lsb.add(bitLsb[i]);
                                    } else mData_lsb.add(0);
                                    if (CButton[CButton.length - 1]) {
                                        sum10 = sum10 - bitLsb[i];
                                    }
                                } else mData_lsb.add(0);
                            }

                            for (int i = 0; i < bitMsb.length; i++) {
                                if (bitMsb[i] == mData_msb.get(i)) {
                                    if (i % 2 == 0) {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb_Btn_3[i].setChecked(true);
                                        rb_Btn_3[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (bitLsb[i] == mData_lsb.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rb_Btn_2[i].setChecked(true);
                                            rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rb_Btn_2[i].setChecked(true);
                                        rb_Btn_2[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }
                            for (int i = 0; i < rbOffBtn3.length; i++) {
                                if (!rbOffBtn3[i][0].isChecked() && !rbOffBtn3[i][1].isChecked()) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);

                                }
                            }

                            for (int i = 0; i < rbOffBtn2.length; i++) {
                                if (!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // Reached on an empty or unparsable reply, or when a state key for the user's
                // branch is missing. The dialog shows only if cbState was already read as "false".
                // The panel keeps whatever it showed before, since the reset loops run only after
                // parsing succeeds.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
                Log.d("eeeeeeeeee  ", String.valueOf(e));
            }
        }
    }

    // 동별 제어
    private class ControlTask extends AsyncTask<String, Integer, String> {
        /**
         * Sends the relay command chosen in rbOnclick. id, name and controlName are URL-encoded as
         * UTF-8; the numeric fields are appended as they are.
         */
        @Override
        protected String doInBackground(String... urls) {

            StringBuilder jsonHtml = new StringBuilder();

            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();

                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8")).append("&"); // 유저 아이디
                    buffer.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&"); // 유저 이름
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&"); // 유저권한 번호
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&"); // 유저 업무 레벨 번호
                    buffer.append("controlCue").append("=").append(controlCue).append("&"); // 열기, 닫기, 멈춤 구분
                    buffer.append("controlNo").append("=").append(controlNo).append("&"); // 컨트롤 번호
                    buffer.append("selectDongNO").append("=").append(selectDongNO).append("&"); // 동 번호
                    buffer.append("controlName").append("=").append(URLEncoder.encode(String.valueOf(controlName), "UTF-8")).append("&"); // 컨트롤 이름
                    buffer.append("dong").append("=").append(dong).append("&"); // 동

                    // Nested finally blocks close the writer, then the reader, then the
                    // connection, even when a step throws. The exception then reaches the outer
                    // catch and the result stays empty.
                    try {
                        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                        try {
                            writer.write(buffer.toString());
                            writer.flush();
                        } finally {
                            writer.close();
                        }

                        // A non-200 status skips reading, so the task returns an empty string.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                            try {
                                for (; ; ) {
                                    String line = reader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    jsonHtml.append(line + "\n");
                                }
                            } finally {
                                reader.close();
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonHtml.toString();
        }

        // doInBackground 작업이 끝나면.
        @Override
        protected void onPostExecute(String s) {
            Log.d("controlTaskCall", "controlTaskCall");
            String cbState = "";
            try {
                JSONObject jsonObject = new JSONObject(s);
                cbState = jsonObject.getString("cbState");
                Log.d("cbState ", cbState);

                // 제어보드와 연결이 안되면 cbState 값이 false로 전송됨.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
            } catch (JSONException e) {
                // An empty cbState also shows the dialog here, so a failed request or a non-200
                // status, both of which return an empty reply, is reported as the board being
                // unreachable.
                if (cbState.equals("false") || cbState.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("그린컨트롤 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
            }
        }
    }

    // 센서 정보 받아오는 Task
    private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
        /**
         * Fetches the latest sensor readings for selectDongNO and writes them into tv21 to tv25,
         * showing or hiding the soil temperature row.
         */
        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();

                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&"); // 유저 아이디
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&"); // 유저 이름
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&"); // 유저권한 번호
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&"); // 유저 업무 레벨 번호
                    // The dong number is the last field; no controlName or dong position is sent.
                    buffer.append("selectDongNO").append("=").append(selectDongNO).append("&");
                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        // 스트링 변수에 저장
                        for (; ; ) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            jsonHtml.append(line + "\n");
                        }
                        reader.close(); // 스트림 해제
                    }
                    conn.disconnect(); // 연결 끊기
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        // doInBackground 작업이 끝나면.
        @Override
        protected void onPostExecute(String s) {
            Log.d("str ", s);

            String temp = null;
            String humi = null;
            String soilWater = null;
            String regDate2 = null;
            String newSoilTemp = null;
            String newSoilWater = null;
            int soilSensorUse = 0;

            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Each array element overwrites the previous values, so only the last element is
                // shown. With an empty array the strings stay null and soilSensorUse stays 0.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    jsonObject.getString("dongNo");
                    temp = jsonObject.getString("temp");
                    humi = jsonObject.getString("humi");
                    soilWater = jsonObject.getString("soilWater");
                    jsonObject.getString("state");
                    jsonObject.getString("regDate");
                    regDate2 = jsonObject.getString("regDate2");
                    soilSensorUse = jsonObject.getInt("soilSensorUse");
                    newSoilTemp = jsonObject.getString("newSoilTemp");
                    newSoilWater = jsonObject.getString("newSoilWater");
                }

                LinearLayout soil_temp_ll1 = (LinearLayout) findViewById(R.id.soil_temp_ll1);
                tv21.setText(temp); // 온도
                tv22.setText(humi); // 습도
                tv25.setText(regDate2 + " " + "기준" + " " + "센서정보");
                // soilSensorUse 0 hides the soil temperature row and shows soilWater; any other
                // value shows the row with newSoilTemp and newSoilWater.
                if (soilSensorUse == 0) {
                    tv23.setText(""); // 토양온도
                    tv24.setText(soilWater); // 토양수분
                    soil_temp_ll1.setVisibility(View.GONE);
                } else {
                    tv23.setText(newSoilTemp); // 토양온도
                    tv24.setText(newSoilWater); // 토양수분
                    soil_temp_ll1.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the user's houses and, from the reply, builds the dong spinner whose selections drive
     * all per-dong loading.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(urls[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();

                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&");
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&");
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    // The request body is written as EUC-KR, while the reply is read as UTF-8.
                    writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    writer.write(buffer.toString());
                    writer.flush();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        for (; ; ) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            jsonHtml.append(line + "\n");
                        }
                        reader.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            // listHouse is cleared first while list1 is only appended to; onCreate is the only
            // place this task starts, so both lists end up with the same entries in the same
            // order.
            listHouse.clear();

            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    String companyName = jsonObject.getString("companyName");
                    String ceoName = jsonObject.getString("ceoName");
                    String houseName = jsonObject.getString("houseName");
                    String dongNO = jsonObject.getString("dongNO");
                    String line = jsonObject.getString("line");
                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
                    list1.add(houseName);
                }

                // An empty list shows a dialog whose button runs onBackPressed, which stops
                // playback, opens MainA and ends the process.
                if (listHouse.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onBackPressed();
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
                    builder.show();
                } else {
                    // The first entry's dong number stays in effect until the spinner listener
                    // fires; getData(3) must parse as an integer or NumberFormatException is
                    // thrown, which the JSONException catch does not handle.
                    selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                }

                // 스피너 어댑터
                adapterSpinner1 = new AdapterSpinner1(MonitoringAA.this, list1);
                // The adapter is set, the _dongPosition extra restored with setSelection, and only
                // then the listener attached. A Spinner reports its selection after layout, so the
                // listener still receives the restored position and runs the first per-dong load.
                spinner1.setAdapter(adapterSpinner1);

                // 최종 실행 동 선택
                spinner1.setSelection(_dong);

                // asyncTask1 and houseState wait for their replies on the UI thread, while
                // RelayStateTask and SensorStateInfoTask finish in the background. The relay
                // labels are therefore already set when RelayStateTask is started.
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // dong, selectDongNO and selectHouseName must be updated before the
                        // requests below start, because each request reads them when it builds its
                        // body.
                        dong = position;
                        Log.d("sssssssssssssssss", "ssssssssssssssss");
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
                        selectHouseName = listHouse.get(position).getData(2);
                        // 네트워크 체크
                        if (useFul.isNetWork()) {
                            asyncTask1();
                            new RelayStateTask().execute("http://app.greenhouse-control.example/relay_state.jsp");
                            new SensorStateInfoTask().execute("http://app.greenhouse-control.example/sensor_info.jsp");
                            houseState();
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
                Toast.makeText(MonitoringAA.this, "목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adapter over the house names for spinner1. The closed spinner and its dropdown use different
     * row layouts, both holding a spinnerText view.
     */
    public class AdapterSpinner1 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty; getItem and getDropDownView index the list without that
            // check.
            return data != null ? data.size() : 0;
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
            // A recycled row is reused when the spinner offers one, so only its text is reset.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_normal_channel_white, parent, false);
            }
            if (data != null) {
                String wsData = data.get(position); // list
                TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
                spinnerText.setText(wsData);
            }
            return convertView;
        }

        /**
         * Dropdown rows use their own layout but fill the same spinnerText view.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            String wsData = data.get(position);
            TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
            spinnerText.setText(wsData);
            return convertView;
        }
    }

    /**
     * Same behaviour as AdapterSpinner1 with the simple row layouts; setData uses it for the "0"
     * to "60" list in screet_sp1.
     */
    public class AdapterSpinner2 extends BaseAdapter {
        Context context;
        ArrayList<String> data;

        LayoutInflater inflater;

        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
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
                convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
            }
            if (data != null) {
                String wsData = data.get(position); // list
                TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
                spinnerText.setText(wsData);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            }
            String wsData = data.get(position);
            TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
            spinnerText.setText(wsData);
            return convertView;
        }
    }

    /**
     * Wires the PTZ pad: eight direction buttons and two zoom buttons each call PTZControl with
     * m_iPlayID through a RepeatListener, so in grid mode they steer the first tile's camera. btn7
     * only toggles mlond.
     */
    private void setPTZControl() {
        ImageView btn7 = (ImageView) findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mlond) {
                    mlond = true;
                } else {
                    mlond = false;
                }
            }
        });

        ImageView btn3 = (ImageView) findViewById(R.id.btn3);
        // Each diagonal and straight button maps to one PTZControl direction call; with m_iPlayID
        // at -1 the call gets -1.
        btn3.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlUpLeft(m_iPlayID);
            }
        }));

        ImageView btn5 = (ImageView) findViewById(R.id.btn5);
        btn5.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlUpRight(m_iPlayID);
            }
        }));

        ImageView btn9 = (ImageView) findViewById(R.id.btn9);
        btn9.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PTZControl.PTZControlDownLeft(m_iPlayID);
            }
        }));

        ImageView btn11 = (ImageView) findViewById(R.id.btn11);
        btn11.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlDownRight(m_iPlayID);
            }
        }));

        ImageView btn4 = (ImageView) findViewById(R.id.btn4);
        btn4.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlUp(m_iPlayID);
            }
        }));

        ImageView btn10 = (ImageView) findViewById(R.id.btn10);
        btn10.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlDown(m_iPlayID);
            }
        }));

        ImageView btn6 = (ImageView) findViewById(R.id.btn6);
        btn6.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlLeft(m_iPlayID);
            }
        }));

        ImageView btn8 = (ImageView) findViewById(R.id.btn8);
        btn8.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZControlRight(m_iPlayID);
            }
        }));

        // The zoom buttons use 600 as RepeatListener's second argument where the direction buttons
        // use 100.
        Button btn14 = (Button) findViewById(R.id.btn14); // 확대
        btn14.setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZSelZoomIn(m_iPlayID);
            }
        }));

        Button btn15 = (Button) findViewById(R.id.btn15); // 축소
        btn15.setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PTZControl.PTZSelZoomOut(m_iPlayID);
            }
        }));
    }


    /**
     * Touch mode of the single view: DRAG after one finger goes down, ZOOM while a second finger
     * is down, NONE after either finger lifts.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;

    /**
     * posX1/posY1 hold the drag reference point and posX2/posY2 the latest point.
     */
    int posX1 = 0, posX2 = 0, posY1 = 0, posY2 = 0;
    /**
     * oldDist is the finger distance at the last zoom step and newDist the current one.
     */
    float oldDist = 1f, newDist = 1f;

    /**
     * Sets the grid size from the pressed button and rebuilds the grid. If a single preview is
     * running, nothing new starts; any other id keeps the previous screenDivide. Example: split3
     * gives a 3 by 3 grid of nine tiles, at most four of which show video.
     */
    public void split(View view) {
        switch (view.getId()) {
            case R.id.split2:
                screenDivide = 2;
                break;
            case R.id.split3:
                screenDivide = 3;
                break;
            case R.id.split4:
                screenDivide = 4;
                break;
        }
        // A running grid is torn down first, so the new size replaces it rather than stacking
        // views over it.
        if (multiPlay) {
            stopMultiPreview1();
            multiPlay = false;
        }

        if (!multiPlay && !singlePlay) {
            startMultiPreview1(screenDivide);
            multiPlay = true;
        }

    }

    public static void startFileMediaScan(Context context, String result) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result));
        context.sendBroadcast(intent);
    }

    /**
     * Dispatches the layout's buttons by id: stream quality, capture, the two panel tabs and the
     * sensor-screen jump. Any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn12:
                // Sp's stream value (0 or 1, default 1) is passed as dwStreamType. The button text
                // names the stream now in use (0 high, 1 low), and the running preview is stopped
                // and restarted so the new type is requested. With no preview running, neither
                // branch runs and nothing changes.
                if (singlePlay) {
                    if (sp.getValue("stream", 1) == 0) {
                        btn12.setText("저화질");
                        sp.put("stream", 1);

                        stopSinglePreview();
                        startSinglePreview(m_currentChan);
                    } else {
                        btn12.setText("고화질");
                        sp.put("stream", 0);

                        stopSinglePreview();
                        startSinglePreview(m_currentChan);
                    }
                } else if (multiPlay) {
                    if (sp.getValue("stream", 1) == 0) {
                        btn12.setText("저화질");
                        sp.put("stream", 1);

                        stopMultiPreview1();
                        startMultiPreview1(screenDivide);
                    } else {
                        btn12.setText("고화질");
                        sp.put("stream", 0);

                        stopMultiPreview1();
                        startMultiPreview1(screenDivide);
                    }
                }
                break;
            case R.id.btn13:
                // Captures m_currentChan, which is 0 in grid mode. A non-empty result is taken as
                // the saved file's path and handed to the media scanner.
                String result = OtherFunction.Test_CaptureJpegPicture(m_iLogID, m_currentChan);
                if (!result.equals("")) {
                    Toast.makeText(this, "캡처 완료.", Toast.LENGTH_SHORT).show();
                    startFileMediaScan(this, result);
                } else {
                    Toast.makeText(this, "캡처 실패.", Toast.LENGTH_SHORT).show();
                }
                Log.d("capture", result);
                break;
            // Same visuals as setData's two branches; btnCheck records which tab is showing.
            case R.id.ll_btn1:
                btnCheck = false;
                iv1.setImageResource(R.drawable.menu_camera_on);
                iv2.setImageResource(R.drawable.menu_device_off);
                v1.setBackgroundColor(Color.parseColor("#595959"));
                v2.setBackgroundColor(Color.parseColor("#ececec"));
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                break;
            case R.id.ll_btn2:
                btnCheck = true;
                iv1.setImageResource(R.drawable.menu_camera_off);
                iv2.setImageResource(R.drawable.menu_device_on);
                v1.setBackgroundColor(Color.parseColor("#ececec"));
                v2.setBackgroundColor(Color.parseColor("#595959"));
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_btn4:
                // Confirming stops the running preview, opens InnerSensorViewA with CLEAR_TOP and
                // SINGLE_TOP, frees the player and SDK with Cleanup and ends the process;
                // cancelling only closes the dialog.
                AlertDialog.Builder builder4 = new AlertDialog.Builder(MonitoringAA.this);
                builder4.setTitle("센서정보확인");
                builder4.setMessage("센서정보 화면으로 이동합니다.")
                        .setCancelable(false)
                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (singlePlay && !multiPlay) {
                                    stopSinglePreview();
                                } else if (!singlePlay && multiPlay) {
                                    stopMultiPreview1();
                                }


                                // 액티비티 이동
                                Intent intent = new Intent(getApplicationContext(), InnerSensorViewA.class);

                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);

                                Cleanup();

                                // 전체 프로세스 종료
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert4 = builder4.create();
                alert4.show();
                break;
        }
    }

    /**
     * The surface can appear before or after processRealData opens a port. Without a port this
     * returns, and processRealData's play call binds sv1's holder itself; with one, the new
     * surface is attached here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.i(TAG, "surface is created" + m_iPort);
        if (-1 == m_iPort) {
            return;
        }
        Surface surface = holder.getSurface();
        if (true == surface.isValid()) {
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                Log.e(TAG, "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Detaches the video window from the port while the surface is going away; with no port it
     * only logs.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "Player setVideoWindow release!" + m_iPort);
        if (-1 == m_iPort) {
            return;
        }
        if (true == holder.getSurface().isValid()) {
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                Log.e(TAG, "Player setVideoWindow failed!");
            }
        }
    }

    /**
     * Only m_iPort is saved and restored; the login and preview handles are not part of the saved
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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

    /**
     * NET_DVR_Init must succeed before any other HCNetSDK call. SDK logging to files is then
     * switched on, and its result is ignored.
     */
    private boolean initeSdk() {
        //init net sdk
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e(TAG, "HCNetSDK init is failed!");
            return false;
        }
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true);
        return true;
    }

    /**
     * Binds sv1 and registers this activity as its surface callback. It always returns true, so
     * only SDK init can stop onCreate.
     */
    private boolean initeActivity() {
        findViews();
        sv1.getHolder().addCallback(this);

        setListeners();
        return true;
    }

    private void findViews() {
        sv1 = (SurfaceView) this.findViewById(R.id.sv1);
    }

    private void setListeners() {

    }

    private void setPlay() {

    }

    /**
     * Distance between the first two pointers: fingers at (0, 0) and (30, 40) give 50. It needs
     * two pointers, which the ACTION_POINTER_DOWN and ZOOM paths guarantee.
     */
    private float spacing(MotionEvent event) { // 핀치 줌
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Static, so it is shared by every instance of this class in the process. Each start method
     * replaces the array, and each stop method works on the current one.
     */
    private static PlaySurfaceView[] playView;

    /**
     * Builds one full-size PlaySurfaceView over the content, attaches touch and gesture handling,
     * then starts SDK real play of mChannel with the stream type from Sp. Frames then flow through
     * getRealPlayerCbf into processRealData. Each call adds a new view with addContentView, and
     * stopSinglePreview removes the views through PlaySurfaceView.removeAll.
     */
    private void startSinglePreview(int mChannel) {
        playView = new PlaySurfaceView[1];

        // setParam gets svl's current size and a 1 by 1 split; before svl is laid out these sizes
        // are 0.
        playView[0] = new PlaySurfaceView(this);
        // 해상도 설정
        playView[0].setParam(svl.getWidth(), svl.getHeight(), 1, 1);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams1.topMargin = 0;
        layoutParams1.leftMargin = 0;
        addContentView(playView[0], layoutParams1);

        // The click listener only logs; its presence makes the view clickable, so touches the
        // gesture detector leaves unhandled are still consumed.
        playView[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("setOnClickListener", String.valueOf(playView.length));
            }
        });

        // ges must exist before the touch listener below forwards events to it.
        gestureDetector();

        playView[0].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("first onTouch ", String.valueOf(event.getX()));
                // Updates the DRAG/ZOOM state, then passes every event to ges and returns its
                // result, so gesture handling sees the same stream as the pinch logic.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        posX1 = (int) event.getX();
                        posY1 = (int) event.getY();
                        Log.d("zoom", "mode=DRAG");
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            posX2 = (int) event.getX();
                            posY2 = (int) event.getY();
                            // A drag of more than 20 px on either axis moves the reference point
                            // and shows a toast; no PTZ command is sent for it.
                            if (Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
                                posX1 = posX2;
                                posY1 = posY2;
                                Toast.makeText(MonitoringAA.this, "drag", Toast.LENGTH_SHORT).show();
                            }
                        } else if (mode == ZOOM) {
                            newDist = spacing(event);
                            Log.d("zoom", "newDist=" + newDist);
                            Log.d("zoom", "oldDist=" + oldDist);
                            // A zoom step fires each time the finger distance changes by more than
                            // 20 px from the last step. Example: fingers start 100 px apart; at
                            // 125 the difference of 25 zooms in and 125 becomes the base, and
                            // coming back to 100 zooms out.
                            if (newDist - oldDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomIn(m_iPlayID);
                                Toast.makeText(MonitoringAA.this, "zoom in", Toast.LENGTH_SHORT).show();

                            } else if (oldDist - newDist > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomOut(m_iPlayID);
                                Toast.makeText(MonitoringAA.this, "zoom out", Toast.LENGTH_SHORT).show();

                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mode = NONE;
                        break;
                    // Both distances start at the current spacing, so the first move is compared
                    // with where the pinch began.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = ZOOM;
                        newDist = spacing(event);
                        oldDist = spacing(event);
                        Log.d("zoom", "newDist=" + newDist);
                        Log.d("zoom", "oldDist=" + oldDist);
                        Log.d("zoom", "mode=ZOOM");
                        break;
                    // Lifting either finger ends both drag and zoom until the next down.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                }
                return ges.onTouchEvent(event);
            }
        });


        // Real play is refused while a playback handle is held.
        if (m_iPlaybackID >= 0) {
            Log.i(TAG, "Please stop palyback first");
            return;
        }
        // The callback sends each packet to processRealData, which opens the player port on the
        // stream header.
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e(TAG, "fRealDataCallBack object is failed!");
            return;
        }
        Log.i(TAG, "m_iStartChan:" + mChannel);
        // 채널에 따른 스트리밍을 결정 해준다.
        NET_DVR_PREVIEWINFO netDvrPreviewInfo = new NET_DVR_PREVIEWINFO();
        // Channel and blocking mode go into the preview request; the returned handle becomes
        // m_iPlayID for PTZ and stop, and a negative value leaves no preview running.
        netDvrPreviewInfo.lChannel = mChannel;
        netDvrPreviewInfo.dwStreamType = sp.getValue("stream", 1); // 음 메인, 0번이 제일 해상도가 왔는듯
        netDvrPreviewInfo.bBlocked = 1;
        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, netDvrPreviewInfo, fRealDataCallBack);
        if (m_iPlayID < 0) {
            Log.e(TAG, "NET_DVR_RealPlay is failed!" + "Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }
        Log.i(TAG, "NetSdk Play sucess ***********************3***************************");
    }

    /**
     * Replaces playView with divide squared new tiles, places each by row and column inside svl's
     * area and gives each a click handler for double-click switching. The first four tiles then
     * preview validChannel entries, and m_iPlayID takes the first tile's handle.
     */
    private void startMultiPreview1(int divide) {
        playView = new PlaySurfaceView[divide * divide];
        Log.d("preview size ", svl.getWidth() + "   " + svl.getHeight());

        Log.d("playView.length", String.valueOf(playView.length));
        Log.d("validChannel", String.valueOf(validChannel.size()));

        for (int i = 0; i < playView.length; i++) {
            // The array is new, so every slot is null and each tile is created here.
            if (playView[i] == null) {
                playView[i] = new PlaySurfaceView(this);
                // 해상도 설정
                playView[i].setParam(svl.getWidth(), svl.getHeight(), divide, divide);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                // finalI fixes the tile index for the click handler, which maps it to
                // validChannel.get(finalI).
                final int finalI = i;

                Log.d("aassdd1", String.valueOf(singlePlay));
                Log.d("aassdd2", String.valueOf(multiPlay));

                playView[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("iiiiiiii", String.valueOf(finalI));
                        Log.d("playView.length", String.valueOf(playView.length));
                        Log.d("validChannel", String.valueOf(validChannel.size()));
                        // Double-click detection by time: a click more than 250 ms after the
                        // stored time stores its own time, and a click within 250 ms resets it to
                        // 0 and acts. Example: clicks at 1000 and 1200 ms act on the second; a
                        // third at 1300 compares with 0 and only stores.
                        if (System.currentTimeMillis() > backKeyPressedTime + 250) {
                            backKeyPressedTime = System.currentTimeMillis();

                        } else if (System.currentTimeMillis() <= backKeyPressedTime + 250) {
                            backKeyPressedTime = 0;

                            Log.d("playViewOnclick ", String.valueOf(finalI));
                            // Acts only when the device has more than one channel. In grid mode, a
                            // tile with a validChannel entry switches to a single preview of that
                            // channel; outside grid mode the grid is rebuilt.
                            if (m_iChanNum > 1) {
                                if (!multiPlay) {
                                    stopSinglePreview();
                                    singlePlay = false;
                                    m_currentChan = 0;
                                    startMultiPreview1(divide);
                                    multiPlay = true;
                                } else if (multiPlay && finalI <= validChannel.size() - 1) {
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                }
                            }
                        }
                    }
                });

                // 분할 수에 따른 행 마진 결정
                switch (divide) {
                    // Row offset is the row times svl's height / divide, using integer division.
                    // With divide 2, tiles 2 and 3 get height / 2; with divide 3, tile 7 is in row
                    // 2 (tiles 6 to 8) and gets height / 3 * 2. Tiles in row 0 keep 0.
                    case 2:
                        if (i > 1 && i < 4) {
                            layoutParams.topMargin = svl.getHeight() / divide;
                        }
                        break;
                    case 3:
                        if (i > 2 && i < 6) {
                            layoutParams.topMargin = svl.getHeight() / divide;
                        } else if (i > 5 && i < 9) {
                            layoutParams.topMargin = svl.getHeight() / divide * 2;
                        }
                        break;
                    case 4:
                        if (i > 3 && i < 8) {
                            layoutParams.topMargin = svl.getHeight() / divide;
                        } else if (i > 7 && i < 12) {
                            layoutParams.topMargin = svl.getHeight() / divide * 2;
                        } else if (i > 11 && i < 16) {
                            layoutParams.topMargin = svl.getHeight() / divide * 3;
                        }
                        break;
                }

                // Column offset: with divide 3, tile 7 is column 7 % 3 = 1, so its left margin is
                // one third of svl's width.
                layoutParams.leftMargin = ((i % divide) * (svl.getWidth() / divide));
                // 열 마진 결정 . 열 (% : 나머지) * (svl.getWidth() / divide) : 가로 해상도 / 분할 개수
                addContentView(playView[i], layoutParams);
                Log.d(i + "#####   ", String.valueOf(i % ((i + 1) * divide) * (svl.getHeight() / divide)));

            }
            Log.d("playView.length", String.valueOf(playView.length));

            // Tiles 0 to 3 preview validChannel.get(i) when that entry exists; tiles from index 4
            // on never get a preview.
            if (i == 0) {
                if (validChannel.size() > 0) {
                    playView[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 1) {
                if (validChannel.size() > 1) {
                    playView[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 2) {
                if (validChannel.size() > 2) {
                    playView[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 3) {
                if (validChannel.size() > 3) {
                    playView[i].startPreview(m_iLogID, validChannel.get(i));
                }
            }
        }
        // PTZ calls and stopSinglePreview use m_iPlayID, so in grid mode they act on the first
        // tile's handle.
        m_iPlayID = playView[0].m_iPreviewHandle;
    }

    /**
     * Stops each tile's preview, removes the tiles and clears m_iPlayID; playView must already be
     * built.
     */
    private void stopMultiPreview1() {
        Log.d("playView[i]", String.valueOf(playView.length));
        // 프리뷰 중지
        for (int i = 0; i < playView.length; i++) {
            playView[i].stopPreview();
        }
        // Tiles are removed only after every preview has been stopped.
        PlaySurfaceView.removeAll(playView);

        m_iPlayID = -1;
    }

    /**
     * Removes the views first, so they go even when no handle exists or StopRealPlay fails. Only a
     * successful stop clears m_iPlayID and releases the player port.
     */
    private void stopSinglePreview() {
        PlaySurfaceView.removeAll(playView);
        if (m_iPlayID < 0) {
            Log.e(TAG, "m_iPlayID < 0");
            return;
        }

        //net sdk stop preview
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
            Log.e(TAG, "StopRealPlay is failed!" + "Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }

        // The handle is cleared before the port is released, so PTZ calls from here on get -1.
        m_iPlayID = -1;
        stopSinglePlayer();
    }

    /**
     * Releases the port in the order stop, closeStream, freePort. A failure at any step returns
     * and leaves m_iPort set, so processRealData will not open a new port on the next stream
     * header.
     */
    private void stopSinglePlayer() {
        Player.getInstance().stopSound();
        //player stop play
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
     * Logs in with cIp, cDevicePort, cId and cPw from Sp and sets the channel range from the
     * reply. Returns the SDK user id, or -1 on failure.
     */
    private int loginDevice() {
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        new NET_DVR_DIGITAL_CHANNEL_STATE();
        if (m_oNetDvrDeviceInfoV30 == null) {
            Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
            return -1;
        }

        String strIP = sp.getValue("cIp", "");
        int nPort = sp.getValue("cDevicePort", 0);
        String strUser = sp.getValue("cId", "");
        String strPsd = sp.getValue("cPw", "");

        Log.d("strIP", strIP);
        Log.d("nPort", String.valueOf(nPort));
        Log.d("strUser", strUser);

        //call NET_DVR_Login_v30 to login on
        int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort, strUser, strPsd, m_oNetDvrDeviceInfoV30);
        if (iLogID < 0) {
            Log.e(TAG, "NET_DVR_Login is failed!" + "Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return -1;
        }

        // Analog channels are used when the device reports any; otherwise IP channels start at
        // byStartDChan. With neither, m_iStartChan and m_iChanNum keep their earlier values (0 on
        // the first login).
        if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
        } else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
            // The IP channel count spans two bytes: byIPChanNum 4 with byHighDChanNum 1 gives 4 +
            // 1 * 256 = 260.
            m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum + m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
        }

        Log.d("aaaam_iStartChan", String.valueOf(m_iStartChan));
        Log.d("aaaam_iChanNum", String.valueOf(m_iChanNum));

        Log.i(TAG, "NET_DVR_Login is Successful!");

        return iLogID;
    }


    /**
     * Reads the compression config of m_iStartChan, overwrites three fields of its network stream
     * parameters with fixed codes and writes it back. A failed read returns before writing, and a
     * failed write is only logged.
     */
    private void paramCfg(int iUserID) {
        if (iUserID < 0) {
            Log.e(TAG, "iUserID < 0");
            return;
        }

        {
            NET_DVR_COMPRESSIONCFG_V30 m_struCompress = new NET_DVR_COMPRESSIONCFG_V30();
            if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30, m_iStartChan, m_struCompress)) {
                Log.e(TAG, "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
                return;
            } else {
                Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
            }
            // Only the network-stream part of the structure is changed; everything else read above
            // is written back as it was.
            m_struCompress.struNetPara.byResolution = 27;
            m_struCompress.struNetPara.dwVideoBitrate = 26;
            m_struCompress.struNetPara.dwVideoFrameRate = 18;
            if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_iStartChan, m_struCompress)) {
                Log.e(TAG, "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            } else {
                Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
            }


        }
    }

    /**
     * Prints the exception type and nothing else; no state here changes when the SDK reports an
     * exception.
     */
    private ExceptionCallBack getExceptiongCbf() {
        ExceptionCallBack oExceptionCbf = new ExceptionCallBack() {
            public void fExceptionCallBack(int iType, int iUserID, int iHandle) {
                System.out.println("recv exception, type:" + iType);
            }
        };
        return oExceptionCbf;
    }


    /**
     * Routes every real-play packet into processRealData in real-time stream mode.
     */
    private RealPlayCallBack getRealPlayerCbf() {
        RealPlayCallBack cbf = new RealPlayCallBack() {
            public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                // player channel 1
                processRealData(1, iDataType, pDataBuffer, iDataSize, Player.STREAM_REALTIME);
            }
        };
        return cbf;
    }

    /**
     * File-mode counterpart to getRealPlayerCbf, passing Player.STREAM_FILE.
     */
    private PlaybackCallBack getPlayerbackPlayerCbf() {
        PlaybackCallBack cbf = new PlaybackCallBack() {
            @Override
            public void fPlayDataCallBack(int iPlaybackHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                processRealData(1, iDataType, pDataBuffer, iDataSize, Player.STREAM_FILE);
            }
        };
        return cbf;
    }

    /**
     * Feeds SDK packets to the PlayM4 player. The system header opens a port and starts playback
     * into sv1 with sound, and every other packet is pushed with inputData. Nothing happens when
     * m_bNeedDecode is false.
     */
    public void processRealData(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (m_bNeedDecode) {
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                // Only the first header opens a port; later headers are ignored while m_iPort is
                // held.
                if (m_iPort >= 0) {
                    return;
                }
                // A port of -1 means the player had none free; the header is dropped.
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i(TAG, "getPort succ with: " + m_iPort);
                // A header with no data still takes a port but opens no stream.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode)) {
                        Log.e(TAG, "setStreamOpenMode failed");
                        return;
                    }
                    // Stream buffer of 2 * 1024 * 1024 = 2,097,152 bytes.
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) {
                        Log.e(TAG, "openStream failed");
                        return;
                    }
                    // Playback draws into sv1's holder directly; surfaceCreated rebinds it when
                    // the surface is recreated.
                    if (!Player.getInstance().play(m_iPort, sv1.getHolder())) {
                        Log.e(TAG, "play failed");
                        return;
                    }
                    if (!Player.getInstance().playSound(m_iPort)) {
                        Log.e(TAG, "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
                        return;
                    }
                }
            } else {
                // Data packets go to the current port; a rejected packet falls through to the
                // retry loop.
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                    // Retries only while a playback handle is held, up to 4000 times with 10 ms
                    // sleeps, about 40 s. m_iPlaybackID stays -1 here, so for live data a rejected
                    // packet is dropped.
                    for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++) {
                        if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * Starts the single preview of the _channel extra once the window has focus and nothing is
     * playing; by then svl has normally been laid out, so its size can size the view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Later focus changes pass through without restarting, because singlePlay is then true.
        if (hasFocus && _channel != 0 && !singlePlay && !multiPlay) {
            multiPlay = false;
            startSinglePreview(_channel);
            m_currentChan = _channel;
            singlePlay = true;
        }

        Log.w("svl Width - ", String.valueOf(svl.getWidth()));
        Log.w("svl Height - ", String.valueOf(svl.getHeight()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each pause stops the running preview, opens MainA, calls Cleanup and kills the process, so
     * returning to this screen goes through onCreate again.
     */
    @Override
    protected void onPause() {
        Log.d("pppppppppp", "pppppppppp");
        // The flags choose the stop method; with both false, neither runs.
        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        // 메인 액티비티로 이동
        Intent intent = new Intent(getApplicationContext(), MainA.class); // 메인
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainA on the task stack instead of stacking
        // a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        Cleanup();
        // 전체 프로세스 종료
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("dddddddddd", "dddddddddd");
        super.onDestroy();
    }

    /**
     * Same exit path as onPause: stop the preview, open MainA, Cleanup, end the process.
     */
    @Override
    public void onBackPressed() {
        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        // 메인 액티비티로 이동
        Intent intent = new Intent(getApplicationContext(), MainA.class); // 메인
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        Cleanup();
        // 전체 프로세스 종료
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Frees the player port without stopping it first, marks it -1 and shuts the SDK down; each
     * caller ends the process right after.
     */
    public void Cleanup() {
        Player.getInstance().freePort(m_iPort);

        m_iPort = -1;
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }


    /**
     * Relay buttons. Rows 1 to 5 have three buttons whose drawables in rbOnclick are on, close and
     * stop; rows 6 to 11 have two, on and stop.
     */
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

    /**
     * Each rbOffN groups one row's buttons, with rbOff0 holding row 10.
     */
    RadioButton[] rbOff0;
    RadioButton[] rbOff1;
    RadioButton[] rbOff2;
    RadioButton[] rbOff3;
    RadioButton[] rbOff4;
    RadioButton[] rbOff5;
    RadioButton[] rbOff6;
    RadioButton[] rbOff7;
    RadioButton[] rbOff8;
    RadioButton[] rbOff9;
    RadioButton[] rbOff11;

    /**
     * rbOffBtn3 stacks rows 1 to 5 and rbOffBtn2 rows 6 to 11 for the loops in RelayStateTask and
     * houseState.
     */
    RadioButton[][] rbOffBtn2;
    RadioButton[][] rbOffBtn3;

    /**
     * Builds the row arrays, picks the visible panel from btnCheck, labels the quality button from
     * the stored stream and binds screet_sp1 to maximum. It must run after the rb fields are
     * bound, because the arrays copy the references those fields hold at this moment.
     */
    public void setData() {
        Log.d("listParam32", String.valueOf(listParam32.size()));
        Log.d("btnCheck", String.valueOf(btnCheck));

        // Row N of the panel is rbOffN, except row 10 which is rbOff0.
        rbOff1 = new RadioButton[]{rb1_1, rb1_2, rb1_3}; // btn3
        rbOff2 = new RadioButton[]{rb2_1, rb2_2, rb2_3}; // btn3
        rbOff3 = new RadioButton[]{rb3_1, rb3_2, rb3_3}; // btn3
        rbOff4 = new RadioButton[]{rb4_1, rb4_2, rb4_3}; // btn3
        rbOff5 = new RadioButton[]{rb5_1, rb5_2, rb5_3}; // btn3
        rbOff6 = new RadioButton[]{rb6_1, rb6_2}; // btn2
        rbOff7 = new RadioButton[]{rb7_1, rb7_2}; // btn2
        rbOff8 = new RadioButton[]{rb8_1, rb8_2}; // btn2
        rbOff9 = new RadioButton[]{rb9_1, rb9_2}; // btn2
        rbOff0 = new RadioButton[]{rb10_1, rb10_2}; // btn2
        rbOff11 = new RadioButton[]{rb11_1, rb11_2}; // btn2

        // Row order in these arrays is the order RelayStateTask walks when deciding stop buttons.
        rbOffBtn3 = new RadioButton[][]{rbOff1, rbOff2, rbOff3, rbOff4, rbOff5};
        rbOffBtn2 = new RadioButton[][]{rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11};

        // The extra is inverted as it is used: true shows the camera panel and stores false.
        if (btnCheck) {
            btnCheck = false;
            iv1.setImageResource(R.drawable.menu_camera_on);
            iv2.setImageResource(R.drawable.menu_device_off);
            v1.setBackgroundColor(Color.parseColor("#595959"));
            v2.setBackgroundColor(Color.parseColor("#ececec"));
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        } else {
            btnCheck = true;
            iv1.setImageResource(R.drawable.menu_camera_off);
            iv2.setImageResource(R.drawable.menu_device_on);
            v1.setBackgroundColor(Color.parseColor("#ececec"));
            v2.setBackgroundColor(Color.parseColor("#595959"));
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        }

        // Label follows the stored stream: 0 reads high quality, anything else low.
        if (sp.getValue("stream", 1) == 0) {
            btn12.setText("고화질");
        } else {
            btn12.setText("저화질");
        }

        // Selection in screet_sp1 only logs the chosen value.
        adapterSpinner2 = new AdapterSpinner2(getApplicationContext(), maximum);
        screet_sp1.setAdapter(adapterSpinner2);
        screet_sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("aaaaaaaaaaa", "aaaaaaaaaa");
                Log.d("screet_sp1 ", maximum.get(position));
                Log.d("screet_sp1 ", String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Binds all fields from the content view set in onCreate, then ends with setData, which needs
     * those bindings.
     */
    public void setLayout() {
        // svl must be bound here before any preview starts, since both start methods read its
        // size.
        svl = findViewById(R.id.sv_ll1);

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);

        llBtn1 = (LinearLayout) findViewById(R.id.ll_btn1);
        llBtn2 = (LinearLayout) findViewById(R.id.ll_btn2);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);

        v1 = findViewById(R.id.view1);
        v2 = findViewById(R.id.view2);

        tv21 = (TextView) findViewById(R.id.tv21);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);
        tv24 = (TextView) findViewById(R.id.tv24);
        tv25 = (TextView) findViewById(R.id.tv25);

        btn12 = (Button) findViewById(R.id.btn12);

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

        screet_sp1 = (Spinner) findViewById(R.id.screet_sp1);

        // setData runs last because it copies the rb references bound above into the row arrays.
        setData();
    }

    // 라디오버튼 제어 체크
    public void rbOnclick(View v) {

        // Asks for confirmation before a relay command. The "예" label sits on the negative button,
        // which sends the command, while the positive "아니오" button cancels; v is the pressed
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
        builder.setTitle("제어확인");
        builder.setMessage("제어를 시작합니다.")
                .setCancelable(false)
                .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("예", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks the pressed button alone in its row with its drawable, and sets
                        // controlNo to the row and controlCue to the button's place: 1 for the
                        // first, 2 for the second, 3 for the third of rows 1 to 5. Example: rb3_2
                        // gives controlNo 3 and controlCue 2 and shows the close drawable.
                        switch (v.getId()) {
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

                        // controlName is the row's relay label from asyncTask1. An id outside
                        // these cases leaves controlNo, controlCue and controlName from the
                        // previous command.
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
                        // ControlTask reads controlNo, controlCue, controlName, selectDongNO and
                        // dong when it runs, so the values set above are the ones sent.
                        new ControlTask().execute("http://app.greenhouse-control.example/relay_control_new.jsp");
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Loads the eleven relay names for selectDongNO and waits for them with get(), blocking the
     * caller, which is the spinner listener on the UI thread.
     */
    public void asyncTask1() {
        String dong1 = "", dong2 = "", dong3 = "", dong4 = "", dong5 = "", dong6 = "", dong7 = "", dong8 = "", dong9 = "", dong10 = "", dong11 = "";
        AsyncType2 asyncType2 = new AsyncType2("DeviceName_Task1",
                sp.getValue("id", ""),
                sp.getValue("name", ""),
                String.valueOf(sp.getValue("basicNO", 0)),
                String.valueOf(sp.getValue("levelNO", 0)),
                String.valueOf(selectDongNO), null, null, null, null);

        try {
            // An interrupted or failed wait is only logged, and the labels keep their earlier
            // text.
            String result = asyncType2.execute("http://app.greenhouse-control.example/setting.jsp").get();
            Log.d("result", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Each array element overwrites the names, so the last element wins; with an empty
                // array all eleven stay empty and every row is hidden.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    dong1 = jsonObject.getString("data1");
                    dong2 = jsonObject.getString("data2");
                    dong3 = jsonObject.getString("data3");
                    dong4 = jsonObject.getString("data4");
                    dong5 = jsonObject.getString("data5");
                    dong6 = jsonObject.getString("data6");
                    dong7 = jsonObject.getString("data7");
                    dong8 = jsonObject.getString("data8");
                    dong9 = jsonObject.getString("data9");
                    dong10 = jsonObject.getString("data10");
                    dong11 = jsonObject.getString("data11");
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

                // These local v1 and v2 are row dividers and shadow the tab-bar fields of the same
                // name.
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

                // The three arrays line up by row, so index i hides or shows row i + 1 together
                // with its divider.
                LinearLayout[] d_ll = new LinearLayout[]{d_ll1, d_ll2, d_ll3, d_ll4, d_ll5, d_ll6, d_ll7, d_ll8, d_ll9, d_ll10, d_ll11};
                View[] v = new View[]{v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
                String[] dong = new String[]{dong1, dong2, dong3, dong4, dong5, dong6, dong7, dong8, dong9, dong10, dong11};
                for (int i = 0; i < 11; i++) {
                    // A name equal to the text "null", or made only of spaces, hides its row and
                    // divider. " " becomes "" after the spaces are removed and is hidden, while
                    // "Fan 1" is shown.
                    if (dong[i].equals("null") || dong[i].replaceAll(" ", "").equals("")) {
                        d_ll[i].setVisibility(View.GONE);
                        v[i].setVisibility(View.GONE);
                    } else {
                        d_ll[i].setVisibility(View.VISIBLE);
                        v[i].setVisibility(View.VISIBLE);
                    }
                }

                // Labels are set even for hidden rows; rbOnclick reads them as controlName.
                dtv1.setText(dong1);
                dtv2.setText(dong2);
                dtv3.setText(dong3);
                dtv4.setText(dong4);
                dtv5.setText(dong5);
                dtv6.setText(dong6);
                dtv7.setText(dong7);
                dtv8.setText(dong8);
                dtv9.setText(dong9);
                dtv10.setText(dong10);
                dtv11.setText(dong11);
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
     * Reads the three automatic-control flags for selectDongNO, waiting for the reply, and sets
     * ll_btn3 and the relay buttons to match. Any flag at 1 blocks manual touches and offers
     * release; all zero unblocks them and offers the automatic settings screen. A failed request
     * only logs the exception.
     */
    public void houseState() {

        if (useFul.isNetWork()) {
            AsyncType2 asyncType2 = new AsyncType2("houseState",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null);

            // ll_btn3 gets a new click listener on every call, replacing the previous one, and tv1
            // shows which action it offers.
            LinearLayout ll_btn3 = (LinearLayout) findViewById(R.id.ll_btn3);
            TextView tv1 = (TextView) findViewById(R.id.tv1);

            try {
                // get() blocks the calling thread until the reply arrives.
                String result = asyncType2.execute("http://app.greenhouse-control.example/house_state.jsp").get();
                Log.d("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // The last array element's flags win; with an empty array the flags keep their
                    // previous values.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        autoUseHigh = jsonObject.getInt("data3");
                        autoUseLow = jsonObject.getInt("data4");
                        autoUseRain = jsonObject.getInt("data5");
                    }
                    Log.d("autoUseHigh", String.valueOf(autoUseHigh));
                    Log.d("autoUseLow", String.valueOf(autoUseLow));
                    Log.d("autoUseRain", String.valueOf(autoUseRain));

                    // Flags 1, 0, 1 give "고온 우적 ", which the dialog and toast put into their text.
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

                    // Any single flag at 1 puts the screen into automatic mode.
                    if (autoUseHigh == 1 || autoUseLow == 1 || autoUseRain == 1) {
                        tv1.setText("자동해제");
                        ll_btn3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                                builder.setTitle("자동제어확인");
                                builder.setMessage("현재 " + msg + "자동제어중입니다.\n해제하시겠습니까?")
                                        .setCancelable(false)
                                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // automaticCancel runs in the background while
                                                // houseState is called straight after to re-read the
                                                // flags. The listeners below return false, so
                                                // touches reach the buttons again.
                                                automaticCancel();
                                                houseState();
                                                for (int i = 0; i < rbOffBtn3.length; i++) {
                                                    rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                                            return false;
                                                        }
                                                    });
                                                }

                                                for (int j = 0; j < rbOffBtn2.length; j++) {
                                                    rbOffBtn2[j][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn2[j][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View view, MotionEvent motionEvent) {
                                                            return false;
                                                        }
                                                    });
                                                }
                                            }
                                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                        // Toast names the selected house and the active automatic modes.
                        Toast.makeText(getApplicationContext(), selectHouseName + " " + msg + "자동제어중입니다.\n\n수동으로 제어하려면\n자동설정을 해제하세요.", Toast.LENGTH_LONG).show();
                        // Listeners returning true consume every touch, so the relay buttons
                        // cannot be pressed while automatic control is on.
                        for (int i = 0; i < rbOffBtn3.length; i++) {
                            rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                            rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                            rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                        }

                        for (int j = 0; j < rbOffBtn2.length; j++) {
                            rbOffBtn2[j][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                            rbOffBtn2[j][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return true;
                                }
                            });
                        }
                    } else {
                        // Listeners returning false let touches through to the buttons' normal
                        // handling.
                        for (int i = 0; i < rbOffBtn3.length; i++) {
                            rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                            rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                            rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                        }

                        for (int j = 0; j < rbOffBtn2.length; j++) {
                            rbOffBtn2[j][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                            rbOffBtn2[j][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    return false;
                                }
                            });
                        }

                        // With no automatic mode active, ll_btn3 offers to open the automatic
                        // settings.
                        tv1.setText("자동설정");
                        ll_btn3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringAA.this);
                                builder.setTitle("자동제어설정");
                                builder.setMessage("자동제어 설정을 하시겠습니까?")
                                        .setCancelable(false)
                                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming stops the preview and opens
                                                // MonitorAutomaticUse with the same _selectDongNO
                                                // and _dongPosition keys that onCreate reads, then
                                                // frees the camera resources and ends the process.
                                                if (singlePlay && !multiPlay) {
                                                    stopSinglePreview();
                                                } else if (!singlePlay && multiPlay) {
                                                    stopMultiPreview1();
                                                }

                                                // 액티비티 이동
                                                Intent intent = new Intent(getApplicationContext(), MonitorAutomaticUse.class);
                                                intent.putExtra("_selectDongNO", selectDongNO);
                                                intent.putExtra("_dongPosition", dong);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);

                                                // 카메라 연결 해제
                                                Cleanup();

                                                // 전체 프로세스 종료
                                                android.os.Process.killProcess(android.os.Process.myPid());
                                            }
                                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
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
     * Posts the cancel request for selectDongNO without waiting; offline, only the network alert
     * shows.
     */
    public void automaticCancel() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2 = new AsyncType2("automaticCancel",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null) {
                // The reply is only logged and parsed; nothing on screen changes here.
                @Override
                protected void onPostExecute(String result) {
                    Log.d("result", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            // Runs in the background, so the caller continues before the server has handled the
            // cancel.
            asyncType2.execute("http://app.greenhouse-control.example/automatic_setting.jsp");
        } else {
            useFul.networkAlert();
        }
    }
}
