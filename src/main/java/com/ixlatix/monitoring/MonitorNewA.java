/*
 * Shows up to four camera channels through HCNetSDK and the PlayM4 Player next to a relay and
 * sensor panel filled by HTTP POST tasks. onCreate initialises the SDK, logs in and keeps the
 * usable channels among the first four. The first window-focus change lays out a 2x2 tile grid,
 * and tapping a tile swaps to one full preview whose data passes through processRealData onto sv1.
 * singlePlay, multiPlay, m_iPlayID and m_iPort record which mode owns the stream. Choosing a house
 * in spinner1 sets selectDongNO and dong, which the loading tasks and rbOnclick's relay command
 * then send.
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
 * The activity is also sv1's SurfaceHolder.Callback, so the single-preview surface can be bound to
 * the Player port when it is created and released from it when it is destroyed.
 */
public class MonitorNewA extends ActivityManagerAdd implements SurfaceHolder.Callback {
    /**
     * Every stored setting read in this class, such as stream, cIp, id, name, basicNO and levelNO,
     * is read through this one sp instance; btn12's click writes stream back through it.
     */
    Sp sp = new Sp(this);
    /**
     * Provides the isNetWork check that guards each network load, and networkAlert, which is shown
     * instead of loading when that check fails.
     */
    private UseFul useFul = new UseFul(this);

    View svl = null;
    LinearLayout ll1, ll2, llBtn1, llBtn2;
    ImageView iv1, iv2;
    View v1, v2;
    TextView tv21, tv22, tv23, tv24, tv25;
    Button btn12;
    RadioButton rb1_1, rb1_2, rb1_3,
            rb2_1, rb2_2, rb2_3,
            rb3_1, rb3_2, rb3_3,
            rb4_1, rb4_2, rb4_3,
            rb5_1, rb5_2, rb5_3,
            rb6_1, rb6_2,
            rb7_1, rb7_2,
            rb8_1, rb8_2,
            rb9_1, rb9_2,
            rb10_1, rb10_2,
            rb11_1, rb11_2;
    /**
     * Each array is one relay row built in setData: rows 1 to 5 have open, close and stop buttons,
     * and rows 6 to 11 have two buttons; rbOff0 holds row 10.
     */
    RadioButton[] rbOff1, rbOff2, rbOff3, rbOff4, rbOff5, rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11;
    /**
     * houseState and RelayStateTask walk these groups by index, so index i of rbOffBtn3 must stay
     * row i+1 and index i of rbOffBtn2 must stay row i+6.
     */
    RadioButton[][] rbOffBtn3, rbOffBtn2;
    /**
     * True while the ll2 panel is shown and false while ll1 is shown. It is first read from the
     * launching intent, inverted by setData, and then set directly by the ll_btn1 and ll_btn2
     * clicks.
     */
    boolean btnCheck = false;
    boolean btnDelay = false;
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
    Spinner spinner1, screet_sp1;
    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;
    /**
     * Rows returned by ListHouseTask; list1 receives the house names in the same order, so a
     * spinner1 position indexes straight into this list.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();
    /**
     * House number sent to the server as selectDongNO. It is first taken from listHouse row 0 and
     * then replaced on every spinner1 selection.
     */
    private int selectDongNO;
    /**
     * Channel numbers from m_iStartChan to m_iStartChan+3 that Config.showString accepted, in
     * ascending order; tile i previews validChannel.get(i) only when i is below its size.
     */
    private ArrayList<Integer> validChannel = new ArrayList<>();
    private ArrayList<ListParam32> listParam32 = new ArrayList<>();

    private SurfaceView sv1 = null;

    /**
     * Filled in by NET_DVR_Login_V30 inside loginDevice; the channel start and count are copied
     * out of it into m_iStartChan and m_iChanNum.
     */
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

    private int m_iLogID = -1; // return by NET_DVR_Login_v30
    /**
     * The handle the PTZ buttons and stopSinglePreview act on. It is the single preview's handle,
     * or tile 0's handle in grid mode, and it is -1 after either stop.
     */
    private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V30
    private int m_iPlaybackID = -1; // return by NET_DVR_PlayBackByTime

    /**
     * Player port of the single preview, or -1 when none is open. processRealData claims it from
     * the first system-header packet; stopSinglePlayer and Cleanup free it and reset it to -1.
     */
    private int m_iPort = -1; // play port
    /**
     * Both values are set by loginDevice from the device info; m_iChanNum stays 0 if login fails,
     * and a value of 0 or 1 makes tile taps do nothing.
     */
    private int m_iStartChan = 0; // start channel no
    private int m_iChanNum = 0; // channel number
    /**
     * Channel shown by the single preview. Capture uses it, btn12 restarts the preview on it, and
     * it is reset to 0 when a tap returns to the grid.
     */
    private int m_currentChan = 0;

    /**
     * Spinner position passed in by the launching intent. ListHouseTask applies it with
     * setSelection once the house list has arrived.
     */
    private int _dong;
    private final String TAG = "DemoActivity";
    /**
     * After the first focus change at most one of these flags is true. Every stop site checks them
     * to choose between stopSinglePreview and stopMultiPreview1; when both are false it stops
     * nothing.
     */
    private boolean singlePlay = false;
    private boolean multiPlay = false;
    /**
     * processRealData decodes packets only while this flag is true.
     */
    private boolean m_bNeedDecode = true;

    /* 멀티화면*/
    private static PlaySurfaceView[] playView1 = new PlaySurfaceView[4];

    /**
     * Flipped on each btn7 tap in setPTZControl.
     */
    private boolean mlond = false;
    private int stream = 1;

    /**
     * Copied from the launching intent's _selectDongNO extra in onCreate.
     */
    private int _selectDongNO;

    /**
     * Name of the house chosen in spinner1; houseState puts it at the start of its
     * automatic-control toast.
     */
    private String selectHouseName;

    /**
     * The relay command that rbOnclick builds and ControlTask posts. controlNo is the row from 1
     * to 11, controlCue is the button within the row (1 to 3 for rows 1 to 5, 1 or 2 for the
     * others), and controlName is that row's dtv label text.
     */
    int controlNo;
    String cueName, controlName, url;
    int controlCue;

    int btnStateCheeck;

    /**
     * Names of the automatic modes that are active. Each houseState call rebuilds it, and the
     * cancel dialog reads it later when ll_btn3 is tapped.
     */
    String msg;

    private boolean firstExecute;

    /**
     * Gives the command and message fields known starting values. Field initialisers such as
     * maximum, listHouse and validChannel run before this body, so those lists already exist here.
     */
    public MonitorNewA() {
        super();
        btnStateCheeck = 0;
        controlNo = 0;
        controlCue = 0;
        cueName = "";
        url = "";
        msg = "";
        firstExecute = false;

    }

    /**
     * The order of steps matters here. The SDK is initialised before any login, the surface
     * callback is registered before the surface can appear, and maximum is filled before
     * setLayout, because setData builds the screet_sp1 adapter from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitornew);

        // Nothing on this screen can play without a working SDK, so the activity closes at once
        // and the later steps never run.
        if (!initeSdk()) {
            this.finish();
            return;
        }

        if (!initeActivity()) {
            this.finish();
            return;
        }

        Log.d("firstSingle", String.valueOf(singlePlay));
        Log.d("firstmulti", String.valueOf(multiPlay));

        // Keeps the display on while the activity's window is visible, so watching a stream does
        // not let the screen time out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The house list loads in the background. Its onPostExecute fills spinner1, and the
        // spinner's selection then starts the loads for the chosen house.
        if (useFul.isNetWork()) {
            new ListHouseTask().execute("http://server.example/production.jsp");
        } else {
            useFul.networkAlert();
        }

        Intent intent = getIntent();

        // setData inverts btnCheck again, so an incoming false ends with btnCheck true and the ll2
        // panel showing, and an incoming true shows ll1.
        btnCheck = intent.getBooleanExtra("btnCheck", false);
        _selectDongNO = intent.getIntExtra("_selectDongNO", 0);
        _dong = intent.getIntExtra("_dongPosition", 0);

        // Fills maximum with the strings "0" through "60" (61 entries), which screet_sp1 displays
        // through AdapterSpinner2.
        for (int i = 0; i < 61; i++) {
            maximum.add(String.valueOf(i));
        }

        setLayout();

        // m_iLogID is -1 on a new instance, so this branch logs in. The else branch logs out a
        // session that is still held and resets the handle to -1.
        if (m_iLogID < 0) {
            m_iLogID = loginDevice(); // login the device
            // The PTZ handlers are attached even when login fails. They read m_iPlayID at the
            // moment of the tap, and it stays -1 until a preview starts.
            setPTZControl();
            Log.d("m_iLogID-1", String.valueOf(m_iLogID));
            // After a failed login the method returns before the channel scan, so validChannel
            // stays empty and the grid later starts no previews.
            if (m_iLogID < 0) {
                Log.e(TAG, "This device logins failed!");
                Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The callback built here only prints the exception type. A failure to build or
            // register it also returns before the channel scan, leaving validChannel empty.
            ExceptionCallBack oexceptionCbf = getExceptiongCbf();
            if (oexceptionCbf == null) {
                Log.e(TAG, "ExceptionCallBack object is failed!");
                return;
            }
            if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
                return;
            }

            Log.i(TAG, "Login sucess ****************************1***************************");

        } else {

            if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
                Log.e(TAG, " NET_DVR_Logout is failed!");
                return;
            }
            m_iLogID = -1;
        }

        validChannel.clear();
        // Checks only the first four channels after m_iStartChan, one per tile. For example, with
        // a start of 33 it tests 33 to 36 and keeps, in order, those that Config.showString
        // accepts.
        for (int i = 0; i < 4; i++) {
            if (Config.showString(m_iLogID, m_iStartChan + i)) {
                validChannel.add(m_iStartChan + i);
            }
        }

        Log.d("validChannel.size()", String.valueOf(validChannel.size()));


    }

    /**
     * The grid is started here rather than in onCreate because tile sizes and margins come from
     * svl's width and height, which stay 0 until the layout has been measured. The two flags stop
     * the grid from restarting on later focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        svl = findViewById(R.id.sv_ll1);
        // The first focus change after creation finds both flags false and starts the 2x2 grid.
        // After that multiPlay or singlePlay is set and this does nothing.
        if (!multiPlay && !singlePlay) {
            startMultiPreview1(2, 2);
            multiPlay = true;
        }
        Log.w("svl Width - ", String.valueOf(svl.getWidth()));
        Log.w("svl Height - ", String.valueOf(svl.getHeight()));
    }

    @Override
    protected void onUserLeaveHint() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen ends the whole session. The active mode is stopped first so its stream
     * handles are released, MainA is brought forward, Cleanup frees the Player port and the SDK,
     * and then the process is killed.
     */
    @Override
    protected void onPause() {
        Log.d("pppppppppp", "pppppppppp");

        // The mode to stop is chosen by the two flags. Before the first focus change both are
        // false, so nothing is stopped.
        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        Intent intent = new Intent(getApplicationContext(), MainA.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainA in the task to the front
        // instead of stacking a new copy on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        Cleanup();

        // Killing the process here means no later lifecycle callback of this activity does further
        // work. The stop, start and Cleanup calls must therefore come before this line.
        android.os.Process.killProcess(android.os.Process.myPid());

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("dddddddddd", "dddddddddd");

        super.onDestroy();
    }

    /**
     * Performs the same teardown as onPause. ListHouseTask's empty-list dialog also calls this
     * method to leave the screen.
     */
    @Override
    public void onBackPressed() {

        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }

        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        Cleanup();

        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * Looks up every view that later code uses and then calls setData, which relies on all of
     * these references already being set.
     */
    public void setLayout() {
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
        // spinner1 receives its adapter only later, in ListHouseTask.onPostExecute; screet_sp1
        // receives its adapter in setData.
        spinner1 = (Spinner) findViewById(R.id.sp1);
        screet_sp1 = (Spinner) findViewById(R.id.screet_sp1);

        setData();

    }

    /**
     * Spinner position of the chosen house. The tasks send it as dong, and RelayStateTask uses it
     * to pick which msbState/lsbState pair to display.
     */
    private int dong;

    /**
     * Groups the relay buttons, applies the panel state from btnCheck, labels btn12 for the
     * current stream value, and attaches screet_sp1's adapter over maximum.
     */
    public void setData() {

        Log.d("listParam32", String.valueOf(listParam32.size()));
        Log.d("btnCheck", String.valueOf(btnCheck));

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

        // The two arrays are rebuilt from the row arrays on every call, so they always reference
        // the buttons that setLayout just found.
        rbOffBtn3 = new RadioButton[][]{rbOff1, rbOff2, rbOff3, rbOff4, rbOff5};
        rbOffBtn2 = new RadioButton[][]{rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11};

        // Each branch draws the same visuals as the matching onClick tab case, ll_btn2 for the
        // first branch and ll_btn1 for the second, so the panel state stays consistent with
        // btnCheck.
        if (!btnCheck) {
            btnCheck = true;

            iv1.setImageResource(R.drawable.menu_camera_off);
            iv2.setImageResource(R.drawable.menu_device_on);
            v1.setBackgroundColor(Color.parseColor("#ececec"));
            v2.setBackgroundColor(Color.parseColor("#595959"));
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        } else {
            btnCheck = false;

            iv1.setImageResource(R.drawable.menu_camera_on);
            iv2.setImageResource(R.drawable.menu_device_off);
            v1.setBackgroundColor(Color.parseColor("#595959"));
            v2.setBackgroundColor(Color.parseColor("#ececec"));
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }

        // stream defaults to 1 when unset. The first label is shown for stream 0 and the second
        // for stream 1, and btn12's click keeps the same pairing when it flips the value.
        if (sp.getValue("stream", 1) == 0) {
            btn12.setText("고화질");
        } else {
            btn12.setText("저화질");
        }

        adapterSpinner2 = new AdapterSpinner2(getApplicationContext(), maximum);
        screet_sp1.setAdapter(adapterSpinner2);

        // A selection is only logged; the chosen value is not stored anywhere.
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
     * Each direction handler sends its PTZ command against m_iPlayID as it stands at the moment of
     * the tap, so the same buttons steer whichever preview is current.
     */
    private void setPTZControl() {
        ImageView btn1 = (ImageView) findViewById(R.id.btn7);
        // A plain click listener on btn7 that only flips mlond between true and false.
        btn1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (mlond == false) {
                    mlond = true;
                } else {
                    mlond = false;
                }

            }
        });
        btn1 = (ImageView) findViewById(R.id.btn3);
        // Each direction button wraps its click handler in RepeatListener(0, 100, ...). The zoom
        // buttons below pass 600 as the second argument instead.
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlUpLeft(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn5);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlUpRight(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn9);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlDownLeft(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn11);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlDownRight(m_iPlayID);
            }
        }));

        btn1 = (ImageView) findViewById(R.id.btn4);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlUp(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn10);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlDown(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn6);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlLeft(m_iPlayID);
            }
        }));
        btn1 = (ImageView) findViewById(R.id.btn8);
        btn1.setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZControlRight(m_iPlayID);
            }
        }));

        // Zoom in and out follow the same pattern as the direction buttons and also act on
        // m_iPlayID.
        Button zoomBtn = (Button) findViewById(R.id.btn14);
        zoomBtn.setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZSelZoomIn(m_iPlayID);
            }
        }));
        zoomBtn = (Button) findViewById(R.id.btn15);
        zoomBtn.setOnTouchListener(new RepeatListener(0, 600, new View.OnClickListener() {
            public void onClick(View v) {
                PTZControl.PTZSelZoomOut(m_iPlayID);
            }
        }));
        //zoom end

    }

    public static void startFileMediaScan(Context currentContext, String fileName) {
        currentContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + fileName)));
    }

    /**
     * Handler for clicks declared in the layout, dispatched by view id; ids that match no case are
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the ll1 panel and marks it with btnCheck false, drawing the same visuals as
            // setData's else branch.
            case R.id.ll_btn1:
                btnCheck = false;

                iv1.setImageResource(R.drawable.menu_camera_on);
                iv2.setImageResource(R.drawable.menu_device_off);
                v1.setBackgroundColor(Color.parseColor("#595959"));
                v2.setBackgroundColor(Color.parseColor("#ececec"));
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);

                break;

            // Shows the ll2 panel and marks it with btnCheck true, drawing the same visuals as
            // setData's first branch.
            case R.id.ll_btn2:
                btnCheck = true;

                iv1.setImageResource(R.drawable.menu_camera_off);
                iv2.setImageResource(R.drawable.menu_device_on);
                v1.setBackgroundColor(Color.parseColor("#ececec"));
                v2.setBackgroundColor(Color.parseColor("#595959"));
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);

                break;

            case R.id.btn13: {
                String fileName;
                // Captures a JPEG of m_currentChan through the logged-in session. The code treats
                // an empty file name as failure and skips the media scan in that case.
                fileName = OtherFunction.Test_CaptureJpegPicture(m_iLogID, m_currentChan);
                if (!fileName.equals("")) {
                    Toast.makeText(this, "캡처 완료.", Toast.LENGTH_SHORT).show();
                    startFileMediaScan(this, fileName);
                } else {
                    Toast.makeText(this, "캡처 실패.", Toast.LENGTH_SHORT).show();
                }
                Log.d("capture", fileName);
            }
            break;

            // Flips stream between 0 and 1 and restarts the active mode so that the new
            // dwStreamType takes effect. For example, in grid mode with stream 1 it writes 0,
            // stops all tiles and reopens the 2x2 grid. With neither mode active nothing changes.
            case R.id.btn12:
                if (singlePlay) {
                    if (sp.getValue("stream", 1) == 0) {
                        btn12.setText("저화질");
                        sp.put("stream", 1);
                        stopSinglePreview();
                        startSinglePreview2(m_currentChan);
                    } else {
                        btn12.setText("고화질");
                        sp.put("stream", 0);
                        stopSinglePreview();
                        startSinglePreview2(m_currentChan);
                    }
                } else if (multiPlay) {
                    if (sp.getValue("stream", 1) == 0) {
                        btn12.setText("저화질");
                        sp.put("stream", 1);
                        stopMultiPreview1();
                        startMultiPreview1(2, 2);
                    } else {
                        btn12.setText("고화질");
                        sp.put("stream", 0);
                        stopMultiPreview1();
                        startMultiPreview1(2, 2);
                    }
                }


                break;

            // Asks for confirmation before switching to the sensor screen; cancelling only closes
            // the dialog.
            case R.id.ll_btn4:

                AlertDialog.Builder alertDialog4 = new AlertDialog.Builder(this);
                alertDialog4.setTitle("센서정보확인");
                // Setting Dialog Message
                alertDialog4.setMessage("센서정보 화면으로 이동합니다.").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Stops the active mode, then performs the same launch, Cleanup and kill
                        // sequence as onPause, with InnerSensorViewA as the target.
                        if (singlePlay && !multiPlay) {
                            stopSinglePreview();
                        } else if (!singlePlay && multiPlay) {
                            stopMultiPreview1();
                        }

                        Intent intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        Cleanup();

                        android.os.Process.killProcess(android.os.Process.myPid());

                    }
                }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog11 = alertDialog4.create();
                // Showing Alert Message
                alertDialog11.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    }

    /**
     * Binds the Player output to sv1 once the surface exists. If no port is open yet it returns
     * early, and processRealData later passes the holder to play() itself.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Requests a translucent pixel format for sv1's surface before any binding.
        sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.i(TAG, "surface is created" + m_iPort);
        if (-1 == m_iPort) {
            return;
        }
        Surface surface = holder.getSurface();
        if (true == surface.isValid()) {
            // setVideoWindow is only called while the surface reports itself valid; a failure is
            // logged and not retried.
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                Log.e(TAG, "Player setVideoWindow failed!");
            }
        }
    }

    /**
     * Detaches the Player from the surface by passing null before the surface goes away. Without
     * an open port there is nothing to detach.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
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

    /**
     * Keeps m_iPort across recreation, so the surface callbacks can rebind the same Player port
     * after restore.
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
     * NET_DVR_Init must succeed before any other HCNetSDK call. File logging is then switched on
     * with level argument 3 and the given directory. The method returns false only when init
     * fails.
     */
    private boolean initeSdk() {
        // init net sdk
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e(TAG, "HCNetSDK init is failed!");
            return false;
        }
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true);

        return true;
    }

    /**
     * Always returns true. It registers this activity as sv1's callback so that surfaceCreated and
     * surfaceDestroyed can bind and unbind the Player.
     */
    private boolean initeActivity() {
        findViews();
        sv1.getHolder().addCallback(this);

        setListeners();
        return true;
    }

    /**
     * sv1 is the surface the single preview renders to, both through play() in processRealData and
     * through setVideoWindow in the surface callbacks.
     */
    private void findViews() {
        sv1 = (SurfaceView) findViewById(R.id.sv1);

    }

    /**
     * Starts a real-time stream of one channel for sv1. HCNetSDK hands the data to the callback
     * from getRealPlayerCbf, which feeds processRealData. On failure m_iPlayID becomes negative
     * and the SDK error code is logged.
     */
    private void startSinglePreview2(int chann) {

        RealPlayCallBack fRealDataCallBack;

        // Refuses to start while a playback handle is held, so a live and a recorded stream never
        // share the one Player port.
        if (m_iPlaybackID >= 0) {
            Log.i(TAG, "Please stop palyback first");
            return;
        }
        fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e(TAG, "fRealDataCallBack object is failed!");
            return;
        }

        Log.i(TAG, "m_iStartChan:" + chann);

        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel = chann;
        // The stream type is the stored stream value (default 1), which btn12 flips between 0 and
        // 1; bBlocked is set to 1.
        previewInfo.dwStreamType = sp.getValue("stream", 1);
        previewInfo.bBlocked = 1;
        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, previewInfo, fRealDataCallBack);
        if (m_iPlayID < 0) {
            Log.e(TAG, "NET_DVR_RealPlay is failed!" + "Err:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }

        Log.i(TAG, "NetSdk Play sucess ***********************3***************************");
    }


    /**
     * Builds the four tiles once, because playView1 is static and an entry is only created while
     * it is null. Every call then starts previews on the tiles that have a channel. w and h are
     * passed to setParam together with svl's measured size.
     */
    private void startMultiPreview1(int w, int h) {

        for (int i = 0; i < playView1.length; i++) {

            if (playView1[i] == null) {
                playView1[i] = new PlaySurfaceView(this);
                // setParam reads svl's size, which onWindowFocusChanged ensures has been measured
                // before the first call here.
                playView1[i].setParam(svl.getWidth(), svl.getHeight(), w, h);
                FrameLayout.LayoutParams param=new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                Log.d("aassdd1", String.valueOf(singlePlay));
                Log.d("aassdd2", String.valueOf(multiPlay));

                // The loop index is copied into a final local so each tile's click listener
                // remembers which tile it belongs to.
                final int finalI = i;
                playView1[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tile taps do nothing unless the device reported more than one channel in
                        // loginDevice.
                        if (m_iChanNum > 1) {

                            // While in single mode, a tap on any tile stops the single stream,
                            // resets m_currentChan to 0 and reopens the full grid.
                            if (!multiPlay) {
                                stopSinglePreview();
                                singlePlay = false;
                                m_currentChan = 0;
                                startMultiPreview1(2, 2);
                                multiPlay = true;
                            } else if (validChannel.size() == 1) {

                                if (finalI == 0) {
                                    Log.d("finalI == 0", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                }

                            } else if (validChannel.size() == 2) {

                                if (finalI == 0) {
                                    Log.d("finalI == 0", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 1) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                }

                            } else if (validChannel.size() == 3) {

                                if (finalI == 0) {
                                    Log.d("finalI == 0", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 1) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 2) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                }
                            } else if (validChannel.size() == 4) {

                                if (finalI == 0) {
                                    Log.d("finalI == 0", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 1) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 2) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                } else if (finalI == 3) {
                                    Log.d("finalI == 1", String.valueOf(validChannel.get(finalI)));
                                    stopMultiPreview1();
                                    multiPlay = false;
                                    startSinglePreview2(validChannel.get(finalI));
                                    m_currentChan = validChannel.get(finalI);
                                    singlePlay = true;
                                }
                            }

                        }
                    }
                });

                // Top margins by tile index: tile 0 gets 0, tile 1 keeps the default 0, tile 2
                // gets 2*(height/4) and tile 3 gets height/2. Left margins are 0 for even tiles
                // and width/2 for odd ones. With an 800x600 svl, tile 2 sits at (0,300) and tile 3
                // at (400,300).
                if (i == 1) {
                } else if (i == 3) {
                    param.topMargin = (i%2)*(svl.getHeight()/2);
                } else {
                    param.topMargin = (i%4)*(svl.getHeight()/4);
                }
                param.leftMargin = (i%2)*(svl.getWidth()/2);
                // Each tile is added on top of the activity's content with its margins, rather
                // than inside svl.
                addContentView(playView1[i], param);

            }

            Log.d("playView1.length", String.valueOf(playView1.length));

            // Tile i starts only if validChannel has an entry at index i, so with two valid
            // channels tiles 2 and 3 stay idle.
            if (i == 0) {
                if (validChannel.size() > 0) {
                    playView1[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 1) {
                if (validChannel.size() > 1) {
                    playView1[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 2) {
                if (validChannel.size() > 2) {
                    playView1[i].startPreview(m_iLogID, validChannel.get(i));
                }
            } else if (i == 3) {
                if (validChannel.size() > 3) {
                    playView1[i].startPreview(m_iLogID, validChannel.get(i));
                }
            }
        }

        // Tile 0's handle becomes m_iPlayID, so in grid mode the PTZ and zoom buttons steer the
        // first tile.
        m_iPlayID = playView1[0].m_iPreviewHandle;
    }

    /**
     * Stops all four tiles and clears m_iPlayID, so the PTZ buttons no longer target a handle that
     * has been stopped.
     */
    private void stopMultiPreview1() {
        Log.d("playView1[i]", String.valueOf(playView1.length));
        for (int i = 0; i < playView1.length; i++) {
            playView1[i].stopPreview();
        }
        m_iPlayID = -1;
    }

    /**
     * The network stream is stopped before the Player is released, so no further callbacks feed a
     * port that has been freed. If the stop fails the method returns early and keeps m_iPlayID.
     */
    private void stopSinglePreview() {
        if (m_iPlayID < 0) {
            Log.e(TAG, "m_iPlayID < 0");
            return;
        }

        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
            Log.e(TAG, "StopRealPlay is failed!" + "Err:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }

        m_iPlayID = -1;
        stopSinglePlayer();
    }

    /**
     * Tears down the Player in the reverse order of processRealData's setup: sound, playback,
     * stream, then port. Any failure returns early and leaves m_iPort set, and Cleanup frees that
     * port later.
     */
    private void stopSinglePlayer() {
        Player.getInstance().stopSound();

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
     * Logs in with the stored address, port, user and password. On success it records where the
     * channels start and how many there are, and returns the login handle; it returns -1
     * otherwise.
     */
    private int loginDevice() {
        // get instance
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();

        NET_DVR_DIGITAL_CHANNEL_STATE ch_state = new NET_DVR_DIGITAL_CHANNEL_STATE();

        if (null == m_oNetDvrDeviceInfoV30) {
            Log.e(TAG, "HKNetDvrDeviceInfoV30 new is failed!");
            return -1;
        }

        // Unset settings fall back to an empty string, or to 0 for the port, and those values are
        // passed to the login as they are.
        String strIP = sp.getValue("cIp", "");
        int nPort = sp.getValue("cDevicePort", 0);
        String strUser = sp.getValue("cId", "");
        String strPsd = sp.getValue("cPw", "");

        // The address, port and user are logged; the password is not.
        Log.d("strIP", strIP);
        Log.d("nPort", String.valueOf(nPort));
        Log.d("strUser", strUser);

        // call NET_DVR_Login_v30 to login on
        int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort,
                strUser, strPsd, m_oNetDvrDeviceInfoV30);
        if (iLogID < 0) {
            Log.e(TAG, "NET_DVR_Login is failed!" + "Err:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return -1;
        }
        // Analog channels take priority. Only a device with none falls back to its IP channels,
        // whose count combines a low byte and a high byte: byIPChanNum 32 with byHighDChanNum 1
        // gives 32 + 256 = 288. If both counts are 0, the fields keep their earlier values.
        if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
        } else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum + m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
        }

        Log.d("aaaam_iStartChan", String.valueOf(m_iStartChan));
        Log.d("aaaam_iChanNum", String.valueOf(m_iChanNum));

        Log.i(TAG, "NET_DVR_Login is Successful!");

        return iLogID;
    }

    /**
     * Reads the compression settings of m_iStartChan, sets struNetPara.byResolution to 1 and
     * writes the structure back. A negative user id returns before any SDK call, and each failed
     * step is only logged with its error code.
     */
    private void paramCfg(int _iUserID) {

        if (_iUserID < 0) {
            Log.e(TAG, "iUserID < 0");
            return;
        }
        //get compress cfg ablity
        NET_DVR_COMPRESSIONCFG_V30 dvrCompresscfgV30 = new NET_DVR_COMPRESSIONCFG_V30();
        if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(_iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30,
                m_iStartChan, dvrCompresscfgV30)) {
            Log.e(TAG, "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }

        //set compress cfg ablity
        dvrCompresscfgV30.struNetPara.byResolution = 1;
        if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(_iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30,
                m_iStartChan, dvrCompresscfgV30)) {
            Log.e(TAG, "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * Builds the callback that onCreate registers. It only prints the exception type and does not
     * change any state of the activity.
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
     * Routes live stream data into processRealData in real-time stream mode. processRealData does
     * not use its first argument.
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
     * The same routing as getRealPlayerCbf, but the Player opens the stream in file mode for
     * playback data.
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
     * The first system-header packet claims a Player port, opens the stream with that header and a
     * 2048*1024 = 2,097,152-byte buffer, and starts playback on sv1 with sound. Further headers
     * are ignored while a port is held, and all other packets go to inputData.
     */
    public void processRealData(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (!m_bNeedDecode) {
        } else {
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                // A second header while a port is already open is ignored, so one stream owns the
                // port until stopSinglePlayer or Cleanup frees it.
                if (m_iPort >= 0) {
                    return;
                }
                // A port is requested only when a header arrives. Each open step below returns on
                // failure, leaving m_iPort set but the stream not playing.
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i(TAG, "getPort succ with: " + m_iPort);
                // A header with no bytes still claims the port but skips opening and playing.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode))  // set stream mode
                    {
                        Log.e(TAG, "setStreamOpenMode failed");
                        return;
                    }
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2048 * 1024)) // open stream
                    {
                        Log.e(TAG, "openStream failed");
                        return;
                    }
                    if (!Player.getInstance().play(m_iPort, sv1.getHolder())) {
                        Log.e(TAG, "play failed");
                        return;
                    }
                    if (!Player.getInstance().playSound(m_iPort)) {
                        Log.e(TAG, "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
                        return;
                    }
                }
            } else if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                // When inputData refuses a packet and a playback handle is held, the loop retries
                // every 10 ms up to 4000 times, which is about 40 seconds, until the packet is
                // accepted. Live streams do not retry.
                for (int i = 0; i < 4000 && m_iPlaybackID >= 0; i++) {
                    if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize))
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Frees the Player port and shuts down HCNetSDK. No SDK call works again until NET_DVR_Init
     * runs, so each caller in this class kills the process right after calling this.
     */
    public void Cleanup() {
        // release player resource
        Player.getInstance().freePort(m_iPort);
        m_iPort = -1;
        // release net SDK resource
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    private void setListeners() {

    }

    /**
     * Click handler for the relay radio buttons. After confirmation it sets controlNo and
     * controlCue from the tapped id, redraws that row, takes the row's dtv label as controlName
     * and posts ControlTask. The confirming label sits on the negative button, so the work runs in
     * the negative listener and the positive one only cancels.
     */
    public void rbOnclick(final View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("제어확인");
        alertDialog.setMessage("제어를 시작합니다.").setCancelable(false).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setNegativeButton("예", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Within a three-button row, cue 1 is drawn as dbtn_on, cue 2 as dbtn_close and
                // cue 3 as dbtn_stop. The other buttons of the row are unchecked and drawn as
                // dbtn_off.
                switch (view.getId()) {

                    // For example, tapping rb1_1 gives controlNo 1 and controlCue 1, checks only
                    // rb1_1 in row 1 and draws it on.
                    case R.id.rb1_1:   //열림1, 닫힘2, 정지3
                        controlNo = 1;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 ture 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 ture 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 ture 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 ture 정지값 false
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

                        // 현재값 true 정지값 false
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

                        // 현재값 true 정지값 false
                        rb5_1.setChecked(false);
                        rb5_2.setChecked(false);
                        rb5_3.setChecked(true);

                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    // Rows 6 to 11 have two buttons each: cue 1 is drawn on and cue 2 is drawn
                    // with the stop image.
                    case R.id.rb6_1:
                        controlNo = 6;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb6_1.setChecked(true);
                        rb6_2.setChecked(false);

                        rb6_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb6_2:
                        controlNo = 6;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb6_1.setChecked(false);
                        rb6_2.setChecked(true);

                        rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    case R.id.rb7_1:
                        controlNo = 7;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb7_1.setChecked(true);
                        rb7_2.setChecked(false);

                        rb7_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb7_2:
                        controlNo = 7;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb7_1.setChecked(false);
                        rb7_2.setChecked(true);

                        rb7_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    case R.id.rb8_1:
                        controlNo = 8;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb8_1.setChecked(true);
                        rb8_2.setChecked(false);

                        rb8_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb8_2:
                        controlNo = 8;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb8_1.setChecked(false);
                        rb8_2.setChecked(true);

                        rb8_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    case R.id.rb9_1:
                        controlNo = 9;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb9_1.setChecked(true);
                        rb9_2.setChecked(false);

                        rb9_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb9_2:
                        controlNo = 9;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb9_1.setChecked(false);
                        rb9_2.setChecked(true);

                        rb9_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    case R.id.rb10_1:
                        controlNo = 10;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb10_1.setChecked(true);
                        rb10_2.setChecked(false);

                        rb10_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb10_2:
                        controlNo = 10;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb10_1.setChecked(false);
                        rb10_2.setChecked(true);

                        rb10_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;

                    case R.id.rb11_1:
                        controlNo = 11;
                        controlCue = 1;

                        // 현재값 ture 정지값 false
                        rb11_1.setChecked(true);
                        rb11_2.setChecked(false);

                        rb11_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_off);

                        break;

                    case R.id.rb11_2:
                        controlNo = 11;
                        controlCue = 2;

                        // 현재값 true 정지값 false
                        rb11_1.setChecked(false);
                        rb11_2.setChecked(true);

                        rb11_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb11_2.setBackgroundResource(R.drawable.dbtn_stop);

                        break;
                }

                // controlNo selects the row's label as controlName. An id outside the cases leaves
                // controlNo and controlName as they were for the previous command.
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

                // ControlTask reads controlNo, controlCue, controlName, selectDongNO and dong when
                // its background work runs, so all of them must be set before execute is called.
                new ControlTask().execute("http://server.example/relay_control_new.jsp");

            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();

    }

    /**
     * Fetches the eleven row labels for selectDongNO and shows or hides rows. It blocks on get()
     * until the AsyncType2 request returns, so the views are updated within the same call. Only
     * the last element of the result array is kept.
     */
    public void asyncTask1() {

        AsyncType2 asyncType2 = new AsyncType2("DeviceName_Task1", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
                String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);
        try {
            String result = asyncType2.execute("http://server.example/setting.jsp").get();

            Log.d("result", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                String data1 = "", data2 = "", data3 = "", data4 = "", data5 = "", data6 = "", data7 = "", data8 = "", data9 = "", data10 = "", data11 = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.getJSONObject(i);
                    data1 = order.getString("data1");
                    data2 = order.getString("data2");
                    data3 = order.getString("data3");
                    data4 = order.getString("data4");
                    data5 = order.getString("data5");
                    data6 = order.getString("data6");
                    data7 = order.getString("data7");
                    data8 = order.getString("data8");
                    data9 = order.getString("data9");
                    data10 = order.getString("data10");
                    data11 = order.getString("data11");
                }
                final LinearLayout dll1 = (LinearLayout) findViewById(R.id.d_ll1);
                final LinearLayout dll2 = (LinearLayout) findViewById(R.id.d_ll2);
                final LinearLayout dll3 = (LinearLayout) findViewById(R.id.d_ll3);
                final LinearLayout dll4 = (LinearLayout) findViewById(R.id.d_ll4);
                final LinearLayout dll5 = (LinearLayout) findViewById(R.id.d_ll5);
                final LinearLayout dll6 = (LinearLayout) findViewById(R.id.d_ll6);
                final LinearLayout dll7 = (LinearLayout) findViewById(R.id.d_ll7);
                final LinearLayout dll8 = (LinearLayout) findViewById(R.id.d_ll8);
                final LinearLayout dll9 = (LinearLayout) findViewById(R.id.d_ll9);
                final LinearLayout dll10 = (LinearLayout) findViewById(R.id.d_ll10);
                final LinearLayout dll11 = (LinearLayout) findViewById(R.id.d_ll11);
                final View v1 = findViewById(R.id.v1);
                final View v2 = findViewById(R.id.v2);
                final View v3 = findViewById(R.id.v3);
                final View v4 = findViewById(R.id.v4);
                final View v5 = findViewById(R.id.v5);
                final View v6 = findViewById(R.id.v6);
                final View v7 = findViewById(R.id.v7);
                final View v8 = findViewById(R.id.v8);
                final View v9 = findViewById(R.id.v9);
                final View v10 = findViewById(R.id.v10);
                final View v11 = findViewById(R.id.v11);

                String[] arr = {data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11};
                LinearLayout[] ll = {dll1, dll2, dll3, dll4, dll5, dll6, dll7, dll8, dll9, dll10, dll11};
                View[] vv = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};

                for (int i = 0; i < ll.length; i++) {
                    // A row and its divider are hidden when the label is the text "null" or only
                    // spaces. For example, "  " becomes "" and hides the row, while a label made
                    // of a tab stays visible.
                    if (arr[i].equals("null") || arr[i].replaceAll(" ", "").equals("")) {
                        ll[i].setVisibility(View.GONE);
                        vv[i].setVisibility(View.GONE);
                    } else {
                        ll[i].setVisibility(View.VISIBLE);
                        vv[i].setVisibility(View.VISIBLE);
                    }
                }

                // Labels are set even on hidden rows. rbOnclick later reads controlName from these
                // views.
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
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
    }

    /*   자동 제어   */

    int autoUseHigh = 0, autoUseLow = 0, autoUseRain = 0;

    /**
     * Reads the automatic-control flags data3, data4 and data5 for selectDongNO, where the last
     * array element wins, and builds msg from those equal to 1. ll_btn3 then offers cancellation
     * or setup. While any flag is 1, every relay button gets a touch listener returning true,
     * which consumes the touch so the button cannot be pressed.
     */
    public void houseState() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2 = new AsyncType2("houseState", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);

            final LinearLayout ll_btn3 = (LinearLayout) findViewById(R.id.ll_btn3);
            final TextView tv1 = (TextView) findViewById(R.id.tv1);

            try {
                String result = asyncType2.execute("http://server.example/house_state.jsp").get();

                Log.d("result", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject order = jsonArray.getJSONObject(i);

                        autoUseHigh = order.getInt("data3");
                        autoUseLow = order.getInt("data4");
                        autoUseRain = order.getInt("data5");

                    }

                    Log.d("autoUseHigh", String.valueOf(autoUseHigh));
                    Log.d("autoUseLow", String.valueOf(autoUseLow));
                    Log.d("autoUseRain", String.valueOf(autoUseRain));

                    // msg is cleared first so that names from an earlier house or an earlier call
                    // do not carry over into the next dialog or toast.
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

                    // Any single flag equal to 1 is enough to lock the buttons and switch ll_btn3
                    // to the cancel dialog.
                    if (autoUseHigh == 1 || autoUseLow == 1 || autoUseRain == 1) {

                        tv1.setText("자동해제");
                        ll_btn3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);
                                builder.setTitle("자동제어확인");

                                // Setting Dialog Message

                                builder.setMessage("현재 " + msg + "자동제어중입니다.\n해제하시겠습니까?").setCancelable(false).setPositiveButton("예",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // automaticCancel posts its request without waiting,
                                                // and houseState then re-reads the state with a
                                                // blocking request. The loops that follow replace
                                                // the consuming listeners so the buttons accept
                                                // touches again.
                                                automaticCancel();
                                                houseState();

                                                for(int i = 0; i<rbOffBtn3.length; i++) {
                                                    rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                }

                                                for(int i = 0; i<rbOffBtn2.length; i++) {
                                                    rbOffBtn2[i][0].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                    rbOffBtn2[i][1].setOnTouchListener(new View.OnTouchListener() {
                                                        @Override
                                                        public boolean onTouch(View v, MotionEvent event) {
                                                            return false;
                                                        }
                                                    });
                                                }
                                            }
                                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                // Create Alert Dialog
                                AlertDialog alertDialog11 = builder.create();
                                // Showing Alert Message
                                alertDialog11.show();
                            }
                        });
                        // The toast names the house and the active modes, and tells the user to
                        // cancel the automatic setting before controlling the relays by hand.
                        Toast.makeText(getApplicationContext(),selectHouseName + " " + msg + "자동제어중입니다.\n\n수동으로 제어하려면\n자동설정을 해제하세요.",
                                Toast.LENGTH_LONG).show();
                        // Covers all 27 buttons: 5 rows of 3 in rbOffBtn3 and 6 rows of 2 in
                        // rbOffBtn2.
                        for(int i = 0; i<rbOffBtn3.length; i++) {
                            rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }

                        for(int i = 0; i<rbOffBtn2.length; i++) {
                            rbOffBtn2[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            rbOffBtn2[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }
                    } else {
                        // With no automatic mode active, listeners returning false leave each
                        // touch to the button's own handling, so rbOnclick can run.
                        for(int i = 0; i<rbOffBtn3.length; i++) {
                            rbOffBtn3[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            rbOffBtn3[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            rbOffBtn3[i][2].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }

                        for(int i = 0; i<rbOffBtn2.length; i++) {
                            rbOffBtn2[i][0].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                            rbOffBtn2[i][1].setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        }

                        tv1.setText("자동설정");
                        ll_btn3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);
                                builder.setTitle("자동제어설정");

                                // Setting Dialog Message

                                builder.setMessage("자동제어 설정을 하시겠습니까?").setCancelable(false).setPositiveButton("예",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Stops the active mode before leaving the screen,
                                                // in the same way onPause does.
                                                if (singlePlay && !multiPlay) {
                                                    stopSinglePreview();
                                                } else if (!singlePlay && multiPlay) {
                                                    stopMultiPreview1();
                                                }

                                                Intent intent = new Intent(getApplicationContext(), MonitorAutomaticUse.class);

                                                // These extra keys are the same ones onCreate reads
                                                // from its own intent, so the house and spinner
                                                // position travel on to the next screen.
                                                intent.putExtra("_selectDongNO", selectDongNO);
                                                intent.putExtra("_dongPosition", dong);

                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);

                                                Cleanup();

                                                android.os.Process.killProcess(android.os.Process.myPid());

                                            }
                                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                // Create Alert Dialog
                                AlertDialog alertDialog11 = builder.create();
                                // Showing Alert Message
                                alertDialog11.show();
                            }
                        });
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (ExecutionException e1) {
                e1.printStackTrace();
            }
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Posts the cancel request without waiting for it. onPostExecute logs and parses the reply,
     * and a JSON error only prints a stack trace.
     */
    public void automaticCancel() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2 = new AsyncType2("automaticCancel", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null) {
                @Override
                protected void onPostExecute(String result) {
                    Log.d("result", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject order = jsonArray.getJSONObject(i);

                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            };

            asyncType2.execute("http://server.example/automatic_setting.jsp");
        } else {
            useFul.networkAlert();
        }
    }


    /**
     * Posts the same command fields as ControlTask, but without URL-encoding name or controlName.
     * It expects cbState plus msbState1 to 5 and lsbState1 to 5 in the reply.
     */
    private class TestTask extends AsyncTask<String, Integer, String> {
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
                    // Only a 10-second connect timeout is set, as in the other tasks in this file.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type",
                            "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // The task value sent is the inner class's simple name, here TestTask, so
                    // renaming the class changes what the server receives. The same holds for
                    // every task in this file.
                    buffer.append("task").append("=")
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
                            .append(controlName).append("&")
                            .append("dong").append("=")
                            .append(dong).append("&");

                    writer = new OutputStreamWriter(
                            conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(
                                new InputStreamReader(conn.getInputStream(),
                                        "UTF-8"));
                        // The reply is read line by line and each line is appended with a newline,
                        // until readLine returns null at end of stream.
                        for (;;) {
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

            // On any exception or a non-200 reply this returns an empty string, which
            // onPostExecute then fails to parse.
            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // Every msbState and lsbState field must be present; a missing one throws
            // JSONException before cbState is checked.
            Log.d("controlTaskCall", "controlTaskCall");
            String cbState = "";
            try {
                JSONObject jsonObject = new JSONObject(str);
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

                // cbState "false" shows the board-connection dialog, whose only button dismisses
                // it.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
            } catch (JSONException e) {
                // Reaching this handler after cbState was read shows the same dialog when cbState
                // is "false"; if the parse failed earlier, cbState is still empty and no dialog
                // appears.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
            }
        }
    }

    // 비동기 처리를 위한 AsyncTask 클래스 - HTTP 통신 시 주로 쓰임
    private class ControlTask extends AsyncTask<String, Integer, String> {
        // 제일 처음 실행되는 부분 - 실제 웹서버로 접속 및 응답을 받음
        protected String doInBackground(String... urls) {
            // ControlTask posts the relay command that rbOnclick prepared, writing the form body
            // as UTF-8 and collecting the reply text.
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
                    conn.setRequestProperty("content-type",
                            "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // name and controlName are URL-encoded as UTF-8, so label text with spaces, &
                    // or = keeps the form fields intact; the numeric fields are appended as they
                    // are.
                    buffer.append("task").append("=")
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
                            .append(URLEncoder.encode(controlName, "UTF-8")).append("&")
                            .append("dong").append("=")
                            .append(dong).append("&");

                    writer = new OutputStreamWriter(
                            conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(
                                new InputStreamReader(conn.getInputStream(),
                                        "UTF-8"));
                        for (;;) {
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

            // On any exception or a non-200 reply this returns an empty string, and onPostExecute
            // treats that as a board failure.
            return jsonHtml.toString();
        }

        // 끝나면 실행되는 부분.
        protected void onPostExecute(String str) {
            // Only cbState is read from the reply; the other fields are not needed to confirm a
            // command.
            Log.d("controlTaskCall", "controlTaskCall");
            String cbState = "";
            try {
                JSONObject jsonObject = new JSONObject(str);
                cbState = jsonObject.getString("cbState");
                Log.d("cbState ", cbState);

                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
            } catch (JSONException e) {
                // An empty body makes the parse throw while cbState is still "", so a network
                // failure also shows the board-connection dialog here.
                if (cbState.equals("false") || cbState.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
            }
        }

    }

    /**
     * Fetches relay state for the account and dong, then turns it into checked buttons. No
     * selectDongNO is sent; onPostExecute shows state pair dong+1.
     */
    private class RelayStateTask extends AsyncTask<String, Integer, String> {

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
                    buffer.append("task").append("=")
                            .append(getClass().getSimpleName()).append("&")
                            .append("id").append("=")
                            .append(sp.getValue("id", "")).append("&")
                            .append("name").append("=")
                            .append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=")
                            .append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=")
                            .append(sp.getValue("levelNO", 0)).append("&")
                            .append("dong").append("=")
                            .append(dong).append("&");

                    writer = new OutputStreamWriter(
                            conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.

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
                System.out.print(e);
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
        protected void onPostExecute(String str) {
            Log.d("RelayStateTask", str);

            String cbState = "";
            int msbState1 = 0, msbState2 = 0, msbState3 = 0, msbState4 = 0, msbState5 = 0;
            int lsbState1 = 0, lsbState2 = 0, lsbState3 = 0, lsbState4 = 0, lsbState5 = 0;

            try {
                JSONObject jsonObject = new JSONObject(str);
                cbState = jsonObject.getString("cbState");

                // For basicNO 11, 12 or 14 only pair 1 is read, and the other pairs stay 0. With
                // dong above 0, every row then falls through to its stop state.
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

                // cbState "false" shows the board dialog and leaves the buttons as they were; any
                // other value redraws them.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                } else {

                    Log.d("연결성공", "연결성공");

                    // ints and keySumHigh hold the same eight numbers: 0xC0 is 192, 0x80 is 128,
                    // 0x30 is 48, 0x20 is 32, 0x0C is 12, 0x08 is 8, 0x03 is 3 and 0x02 is 2.
                    int[] ints =       {0xC0, 0x80, 0x30, 0x20, 0x0C, 0x08, 0x03, 0x02};
                    int[] keySumHigh = {192, 128, 48, 32, 12, 8, 3, 2};

                    int[] keySumLow = {192, 128, 32, 16, 8, 4, 2, 1};

                    // rb pairs positions 0 to 7 with rows 1 to 4, open then close. rbTemp pairs
                    // keySumLow positions with row 5's open and close buttons and the first button
                    // of rows 6 to 11.
                    RadioButton[] rb = {rb1_1, rb1_2, rb2_1, rb2_2, rb3_1, rb3_2, rb4_1, rb4_2};
                    RadioButton[] rbTemp = {rb5_1, rb5_2, rb6_1, rb7_1, rb8_1, rb9_1, rb10_1, rb11_1};

                    // Each of the eight loop steps adds exactly one entry to both lists, so get(i)
                    // in the marking loop below is always defined.
                    ArrayList<Integer> controlledUnit1 = new ArrayList<>();
                    ArrayList<Integer> controlledUnitTemp = new ArrayList<>();

                    // 버튼 비활성화
                    for (int i = 0; i < rbOffBtn3.length; i++) {
                        rbOffBtn3[i][0].setChecked(true);
                        rbOffBtn3[i][1].setChecked(true);
                        rbOffBtn3[i][2].setChecked(true);
                    }
                    for (int i = 0; i < rbOffBtn2.length; i++) {
                        rbOffBtn2[i][0].setChecked(true);
                        rbOffBtn2[i][1].setChecked(true);
                    }

                    // After these loops every button is unchecked and drawn off, so nothing from
                    // an earlier reply or an earlier house remains before the new state is drawn.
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

                    // dong selects pair dong+1. A dong above 4 matches no case and leaves every
                    // button off.
                    switch (dong) {
                        case 0:
                            // Walks keySumHigh greedily: at each step it adds the value when the
                            // running sum is below the state, keeps it if the sum does not
                            // overshoot, and records the value or 0. For example, state 240 gives
                            // 192 (sum 192), then 0 (192+128 overshoots), then 48 (sum 240), then
                            // 0 for the rest.
                            int sum = 0, lSmb = 0;
                            for (int i = 0; i < 8; i++) {
                                if (sum == msbState1) {
                                    controlledUnit1.add(0);
                                } else {

                                    if(msbState1 > sum) {
                                        sum += keySumHigh[i];
                                    }

                                    boolean flag = false;

                                    if(msbState1 < sum) {
                                        sum -= keySumHigh[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnit1.add(keySumHigh[i]);
                                    } else {
                                        controlledUnit1.add(0);
                                    }
                                }

                                // The low byte uses the same greedy walk over keySumLow. For
                                // example, state 32 tries 192 and then 128, undoes both and
                                // records 0, then keeps 32 at step 2, and records 0 once the sum
                                // matches.
                                if (lSmb == lsbState1) {
                                    controlledUnitTemp.add(0);
                                } else {

                                    if(lsbState1 > lSmb) {
                                        lSmb += keySumLow[i];
                                    }

                                    boolean flag = false;

                                    if(lsbState1 < lSmb) {
                                        lSmb -= keySumLow[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnitTemp.add(keySumLow[i]);
                                    } else {
                                        controlledUnitTemp.add(0);
                                    }
                                }

                            }

                            // A position whose recorded value equals its ints entry is checked.
                            // Even positions draw the open image and odd positions draw the close
                            // image, so state 240 checks rb1_1 and rb2_1.
                            for (int i = 0; i < 8; ++i) {
                                if (ints[i] == controlledUnit1.get(i)) {
                                    if (i % 2 == 0) {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (keySumLow[i] == controlledUnitTemp.get(i)) {
                                    // The first three rbTemp positions are row 5 open, row 5 close
                                    // and row 6's first button. Only position 1 draws the close
                                    // image; every other matched position draws on.
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rbTemp[i].setChecked(true);
                                        rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }

                            // A three-button row with neither open nor close checked is marked as
                            // stopped, and a row with either one checked has its stop button
                            // cleared.
                            for(int i = 0; i < rbOffBtn3.length; i++) {
                                if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked())) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            // A two-button row whose first button is unchecked gets its second
                            // button drawn with the stop image.
                            for(int i = 0; i < rbOffBtn2.length; i++) {
                                if(!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            break;

                        // Cases 1 to 4 repeat case 0's steps using pairs 2, 3, 4 and 5
                        // respectively.
                        case 1:
                            sum = 0; lSmb = 0;
                            for (int i = 0; i < 8; i++) {
                                if (sum == msbState2) {
                                    controlledUnit1.add(0);
                                } else {

                                    if(msbState2 > sum) {
                                        sum += keySumHigh[i];
                                    }

                                    boolean flag = false;

                                    if(msbState2 < sum) {
                                        sum -= keySumHigh[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnit1.add(keySumHigh[i]);
                                    } else {
                                        controlledUnit1.add(0);
                                    }
                                }

                                if (lSmb == lsbState2) {
                                    controlledUnitTemp.add(0);
                                } else {

                                    if(lsbState2 > lSmb) {
                                        lSmb += keySumLow[i];
                                    }

                                    boolean flag = false;

                                    if(lsbState2 < lSmb) {
                                        lSmb -= keySumLow[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnitTemp.add(keySumLow[i]);
                                    } else {
                                        controlledUnitTemp.add(0);
                                    }
                                }

                            }

                            for (int i = 0; i < 8; ++i) {
                                if (ints[i] == controlledUnit1.get(i)) {
                                    if (i % 2 == 0) {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (keySumLow[i] == controlledUnitTemp.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rbTemp[i].setChecked(true);
                                        rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }

                            for(int i = 0; i < rbOffBtn3.length; i++) {
                                if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked())) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            for(int i = 0; i < rbOffBtn2.length; i++) {
                                if(!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            break;

                        // Same steps as case 0, using msbState3 and lsbState3.
                        case 2:
                            sum = 0; lSmb = 0;
                            for (int i = 0; i < 8; i++) {
                                if (sum == msbState3) {
                                    controlledUnit1.add(0);
                                } else {

                                    if(msbState3 > sum) {
                                        sum += keySumHigh[i];
                                    }

                                    boolean flag = false;

                                    if(msbState3 < sum) {
                                        sum -= keySumHigh[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnit1.add(keySumHigh[i]);
                                    } else {
                                        controlledUnit1.add(0);
                                    }
                                }

                                if (lSmb == lsbState3) {
                                    controlledUnitTemp.add(0);
                                } else {

                                    if(lsbState3 > lSmb) {
                                        lSmb += keySumLow[i];
                                    }

                                    boolean flag = false;

                                    if(lsbState3 < lSmb) {
                                        lSmb -= keySumLow[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnitTemp.add(keySumLow[i]);
                                    } else {
                                        controlledUnitTemp.add(0);
                                    }
                                }

                            }

                            for (int i = 0; i < 8; ++i) {
                                if (ints[i] == controlledUnit1.get(i)) {
                                    if (i % 2 == 0) {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (keySumLow[i] == controlledUnitTemp.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rbTemp[i].setChecked(true);
                                        rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }

                            for(int i = 0; i < rbOffBtn3.length; i++) {
                                if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked())) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            for(int i = 0; i < rbOffBtn2.length; i++) {
                                if(!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            break;

                        // Same steps as case 0, using msbState4 and lsbState4.
                        case 3:
                            sum = 0; lSmb = 0;
                            for (int i = 0; i < 8; i++) {
                                if (sum == msbState4) {
                                    controlledUnit1.add(0);
                                } else {

                                    if(msbState4 > sum) {
                                        sum += keySumHigh[i];
                                    }

                                    boolean flag = false;

                                    if(msbState4 < sum) {
                                        sum -= keySumHigh[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnit1.add(keySumHigh[i]);
                                    } else {
                                        controlledUnit1.add(0);
                                    }
                                }

                                if (lSmb == lsbState4) {
                                    controlledUnitTemp.add(0);
                                } else {

                                    if(lsbState4 > lSmb) {
                                        lSmb += keySumLow[i];
                                    }

                                    boolean flag = false;

                                    if(lsbState4 < lSmb) {
                                        lSmb -= keySumLow[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnitTemp.add(keySumLow[i]);
                                    } else {
                                        controlledUnitTemp.add(0);
                                    }
                                }

                            }

                            for (int i = 0; i < 8; ++i) {
                                if (ints[i] == controlledUnit1.get(i)) {
                                    if (i % 2 == 0) {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (keySumLow[i] == controlledUnitTemp.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rbTemp[i].setChecked(true);
                                        rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }

                            for(int i = 0; i < rbOffBtn3.length; i++) {
                                if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked())) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            for(int i = 0; i < rbOffBtn2.length; i++) {
                                if(!rbOffBtn2[i][0].isChecked()) {
                                    rbOffBtn2[i][1].setChecked(true);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[i][1].setChecked(false);
                                    rbOffBtn2[i][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            break;

                        // Same steps as case 0, using msbState5 and lsbState5.
                        case 4:
                            sum = 0; lSmb = 0;
                            for (int i = 0; i < 8; i++) {
                                if (sum == msbState5) {
                                    controlledUnit1.add(0);
                                } else {

                                    if(msbState5 > sum) {
                                        sum += keySumHigh[i];
                                    }

                                    boolean flag = false;

                                    if(msbState5 < sum) {
                                        sum -= keySumHigh[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnit1.add(keySumHigh[i]);
                                    } else {
                                        controlledUnit1.add(0);
                                    }
                                }

                                if (lSmb == lsbState5) {
                                    controlledUnitTemp.add(0);
                                } else {

                                    if(lsbState5 > lSmb) {
                                        lSmb += keySumLow[i];
                                    }

                                    boolean flag = false;

                                    if(lsbState5 < lSmb) {
                                        lSmb -= keySumLow[i];
                                        flag = true;
                                    }

                                    if (flag == false) {
                                        controlledUnitTemp.add(keySumLow[i]);
                                    } else {
                                        controlledUnitTemp.add(0);
                                    }
                                }

                            }

                            for (int i = 0; i < 8; ++i) {
                                if (ints[i] == controlledUnit1.get(i)) {
                                    if (i % 2 == 0) {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_on);
                                    } else {
                                        rb[i].setChecked(true);
                                        rb[i].setBackgroundResource(R.drawable.dbtn_close);
                                    }
                                }
                                if (keySumLow[i] == controlledUnitTemp.get(i)) {
                                    if (i <= 2) {
                                        if (i % 2 == 0) {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                        } else {
                                            rbTemp[i].setChecked(true);
                                            rbTemp[i].setBackgroundResource(R.drawable.dbtn_close);
                                        }
                                    } else {
                                        rbTemp[i].setChecked(true);
                                        rbTemp[i].setBackgroundResource(R.drawable.dbtn_on);
                                    }
                                }
                            }

                            for(int i = 0; i < rbOffBtn3.length; i++) {
                                if((!rbOffBtn3[i][0].isChecked()) && (!rbOffBtn3[i][1].isChecked())) {
                                    rbOffBtn3[i][2].setChecked(true);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[i][2].setChecked(false);
                                    rbOffBtn3[i][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }

                            for(int i = 0; i < rbOffBtn2.length; i++) {
                                if(!rbOffBtn2[i][0].isChecked()) {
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
                // A parse failure after cbState was read as "false" still shows the board dialog.
                // An empty or malformed body leaves cbState empty and only logs the error.
                if (cbState.equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);
                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                        }
                    });

                    builder.setMessage("한울 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
                    builder.show();
                }
                e.printStackTrace();
                Log.d("eeeeeeeeee  ", String.valueOf(e));
            }
        }
    }

    /**
     * Adapter for spinner1 over list1's house names. Rows are inflated only when convertView is
     * null and are otherwise reused.
     */
    public class AdapterSpinner1 extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<String> data;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list gives a count of 0, so the spinner never asks for positions and
            // getDropDownView's unchecked get is not reached.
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
                convertView = inflater.inflate(R.layout.spinner_normal_channel_white, parent, false);
            }

            if (data != null) {
                String lb = data.get(position);
                TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
                txt.setText(lb);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            // The drop-down uses its own layout, while getView uses the closed-spinner layout;
            // both write into the same spinnerText view.
            String lb = data.get(position);

            TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
            txt.setText(lb);

            return convertView;
        }
    }

    /**
     * Loads the account's houses. The form body is encoded as euc-kr, while the reply is read as
     * UTF-8.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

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
                    buffer.append("task").append("=")
                            .append(getClass().getSimpleName()).append("&")
                            .append("id").append("=")
                            .append(sp.getValue("id", "")).append("&")
                            .append("name").append("=")
                            .append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=")
                            .append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=")
                            .append(sp.getValue("levelNO", 0)).append("&");

                    writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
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

        /**
         * Rebuilds listHouse, selects the first house's number, then wires spinner1. The selection
         * listener is what triggers the loads for the chosen house.
         */
        protected void onPostExecute(String str) {

            listHouse.clear();

            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.getJSONObject(i);
                    String companyName = order.getString("companyName");
                    String ceoName = order.getString("ceoName");
                    String houseName = order.getString("houseName");
                    String dongNO = order.getString("dongNO");
                    String line = order.getString("line");

                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
                    list1.add(houseName);
                }

                // With no houses, a dialog explains that there are no channels, and its button
                // runs onBackPressed, which tears down and kills the process.
                if (listHouse.size() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitorNewA.this);

                    builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            onBackPressed();
                            dialog.dismiss();
                        }
                    });

                    builder.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
                    builder.show();
                } else {
                    // getData(3) of row 0 is parsed as the initial selectDongNO, the same index
                    // the selection listener uses for later choices.
                    selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                }

                // The adapter is built over list1, whose order matches listHouse, so a spinner
                // position indexes both lists.
                adapterSpinner1 = new AdapterSpinner1(MonitorNewA.this, list1);
                spinner1.setAdapter(adapterSpinner1);
                // The listener is attached after setSelection. The spinner reports its selected
                // item once it lays out, and that report starts the first round of loads.
                spinner1.setSelection(_dong);
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // dong and selectDongNO are set before any load runs, because all the
                        // tasks below read them.
                        dong = position;

                        Log.d("sssssssssssssssss", "ssssssssssssssss");
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
                        selectHouseName = listHouse.get(position).getData(2);
                        // asyncTask1 and houseState block until their replies arrive, while
                        // RelayStateTask and SensorStateInfoTask run in the background and update
                        // the views when they finish.
                        if (useFul.isNetWork()) {
                            asyncTask1();
                            new RelayStateTask().execute("http://server.example/relay_state.jsp");
                            new SensorStateInfoTask().execute("http://server.example/sensor_info.jsp");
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
                // A malformed house list shows a toast, and spinner1 is left without an adapter.
                e.printStackTrace();
                Toast.makeText(MonitorNewA.this, "목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the account fields with selectDongNO and fills the sensor texts from the last element
     * of the result array.
     */
    private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {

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
                    buffer.append("task").append("=")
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

                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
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
        protected void onPostExecute(String str) {
            Log.d("str ", str);
            // soilTemp receives the reply's soilWater field; it is shown in tv24 only when the
            // soil sensor is off.
            String dongNo = null, temp = null, humi = null, soilTemp = null, state = null, regDate = null, regDate2 = null, newSoilTemp = null, newSoilWater = null;

            int soilSensorUse = 0;
            try {

                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject order = jsonArray.getJSONObject(i);

                    dongNo = order.getString("dongNo");
                    temp = order.getString("temp");
                    humi = order.getString("humi");
                    soilTemp = order.getString("soilWater");
                    state = order.getString("state");
                    regDate = order.getString("regDate");
                    regDate2 = order.getString("regDate2");
                    soilSensorUse = order.getInt("soilSensorUse");
                    newSoilTemp = order.getString("newSoilTemp");
                    newSoilWater = order.getString("newSoilWater");
                }

                LinearLayout temp_ll = (LinearLayout) findViewById(R.id.soil_temp_ll1);

                tv21.setText(temp);
                tv22.setText(humi);
                tv25.setText(regDate2 + " 기준 센서정보");

                // When soilSensorUse is 0, tv23 is cleared, tv24 shows soilWater and the
                // soil-temperature row is hidden; otherwise tv23 and tv24 show newSoilTemp and
                // newSoilWater and the row is shown.
                if (soilSensorUse == 0) {
                    tv23.setText("");
                    tv24.setText(soilTemp);
                    temp_ll.setVisibility(View.GONE);
                } else {
                    tv23.setText(newSoilTemp);
                    tv24.setText(newSoilWater);
                    temp_ll.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared here but initialised with the other field initialisers before the constructor body
     * runs, so onCreate can fill it with "0" to "60".
     */
    private ArrayList<String> maximum = new ArrayList<>();

    /**
     * Works the same way as AdapterSpinner1 but uses the simple1 layouts; it serves screet_sp1
     * over maximum.
     */
    public class AdapterSpinner2 extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<String> data;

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
                String lb = data.get(position);
                TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
                txt.setText(lb);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            }
            String lb = data.get(position);

            TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
            txt.setText(lb);

            return convertView;
        }
    }

}
