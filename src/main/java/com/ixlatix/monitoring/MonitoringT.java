/*
 * Runs a monitoring screen that combines live camera video with relay control and with sensor,
 * notice and automatic-control panels for the house chosen in a spinner. onCreate initialises
 * HCNetSDK, registers the SurfaceView callback, starts ListHouseTask, logs into the camera with
 * stored credentials and builds validChannel. ListHouseTask then fills the spinner, and each
 * selection reloads relay names, relay states, sensor values and automatic-control state through
 * HTTP POST requests. Video runs either as one full-area preview or as a grid of PlaySurfaceView
 * tiles, tracked by the singlePlay, multiPlay and play flags together with m_iLogID, m_iPlayID and
 * m_iPort, which the preview, gesture, PTZ and decoder code all share. Relay buttons record a row
 * and an order in fields that sendRelayOrder reads after a confirmation dialog, and the same
 * row-to-button mapping redraws the buttons from server state.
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
import android.os.Process;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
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
import com.ixlatix.common.AsyncTaskA;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.DataList;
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
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.MediaPlayer.PlayM4.Player;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the SurfaceHolder.Callback of sv1, the activity attaches the decoder port to the surface when
 * the surface is created and detaches it when the surface is destroyed, so a port opened before
 * the surface exists still gets a window later.
 */
public class MonitoringT extends ActivityManagerAdd implements SurfaceHolder.Callback {

    /**
     * Shared by static reference with the quality dialog: btn_quality creates a new ListView and a
     * new adapter on every press and overwrites both fields.
     */
    public static ListView listview;
    Intent intent;
    AdapterSpinner1 adapterSpinner1;
    public static ListViewAdapter listviewadapter;
    /**
     * Built in the field initialiser with this activity as its argument. Every stored value this
     * screen reads, such as basicNO, levelNO, stream and the camera login keys, comes through
     * sp.getValue with a default, and the quality dialog writes stream back with sp.put.
     */
    Sp sp = new Sp(this);
    /**
     * Every network action first asks useFul.isNetWork() and calls useFul.networkAlert() instead
     * when it returns false.
     */
    private UseFul useFul = new UseFul(this);
    private Activity activity;
    LinearLayout parentlayout, ll1, ll2, btn_autoset;
    View v1, v2, view, svl = null;
    ImageView iv1, iv2;
    Animation startAnimation;
    ImageView monitor_logo;
    /**
     * dtv1 to dtv10 hold the ten relay row labels that asyncTask1 fills. rbOnclick reads the label
     * of the pressed row back as relayName, so the text sent to the server is the text on screen.
     */
    TextView tv_notice, tv_autoset, info_channel, info_temp, info_humi, dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10;
    Spinner spinner1;
    Button btn_refresh;
    /**
     * _cbState and the three ints below are filled only from the extras of an activity result with
     * result code 1; _relayNameNo and _relayOrder then choose which row's buttons are redrawn.
     */
    boolean _cbState;
    int _relayNo, _relayOrder, _relayNameNo;
    LinearLayout iv_camoff, llBtn1 = null, llBtn2 = null;
    RadioButton rb1_1, rb1_2, rb1_3;
    RadioButton rb2_1, rb2_2, rb2_3;
    RadioButton rb3_1, rb3_2, rb3_3;
    RadioButton rb4_1, rb4_2, rb4_3;
    RadioButton rb5_1, rb5_2, rb5_3;
    RadioButton rb6_1, rb6_2, rb6_3;
    RadioButton rb7_1, rb7_2;
    RadioButton rb8_1, rb8_2;
    RadioButton rb9_1, rb9_2;
    RadioButton rb10_1 , rb10_2 ;
    /**
     * Per-row button arrays: rows 1 to 6 have three buttons and rows 7 to 10 have two. setData
     * builds them after setLayout has found the views, so they stay null until then.
     */
    RadioButton[] rbOff1, rbOff2, rbOff3, rbOff4, rbOff5, rbOff6, rbOff7, rbOff8, rbOff9, rbOff0;
    /**
     * rbOffBtn3 groups the six three-button rows and rbOffBtn2 the four two-button rows, so the
     * clearing and fallback loops can handle each row shape separately.
     */
    RadioButton[][] rbOffBtn3, rbOffBtn2;
    /**
     * rbOffBtn lists all ten rows in screen order, so index a equals the relayNameNo that
     * rbOnclick assigns to row a and the relay's index inside a house's block of server state.
     */
    RadioButton[][] rbOffBtn;
    /**
     * Touch modes of the single-view touch listener: DRAG after one finger goes down, ZOOM after a
     * second finger, NONE after any finger lifts.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode;
    /**
     * Last accepted drag position; a move replaces it only once the finger has travelled more than
     * 20 pixels on either axis.
     */
    int posX1, posX2;
    int posY1, posY2;
    /**
     * Finger spacing at the last zoom step and the current spacing; a zoom command is sent only
     * when the two differ by more than 20 pixels.
     */
    float oldDist = 1.0f, newDist = 1.0f;
    /**
     * Channel requested through the intent. Zero means none, and onWindowFocusChanged consumes a
     * non-zero value once and then resets it.
     */
    private int _channel;
    boolean btnDelay = false;
    /**
     * houseState overwrites autoUseRain from field data5; together with autoUseTemp it decides
     * whether the automatic-control label blinks.
     */
    int autoUseHigh =0 , autoUseLow=0, autoUseRain =0;
    final String CONNECTION_ERROR_MESSAGE = "스마트제어기와의 통신이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.";

    /**
     * Replaces ges with a new GestureDetector whose listener turns double taps into the grid view,
     * long presses into the full-screen view and scroll steps into PTZ pan and tilt commands on
     * m_iPlayID. startSinglePreview calls this before it wires its touch listener, and that
     * listener returns whatever ges reports.
     */
    private void gestureDetector() {
        // The scroll anchor and counter are activity fields, so creating a new detector does not
        // reset them; onDown does that at the start of each gesture.
        ges = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new gesture starts: the down point becomes the anchor and the counter is
                // zeroed, so the first onScroll of the gesture only records a position and sends
                // no command.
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
                // Acts only when the grid is not active. The single preview is stopped, the
                // current channel is reset to 0 and the grid is rebuilt with the existing
                // screenDivide, so the grid size chosen earlier or passed in the intent is reused.
                if (!multiPlay) {
                    stopSinglePreview();
                    singlePlay = false;
                    m_currentChan = 0;
                    startMultiPreview1(screenDivide);
                    multiPlay = true;
                }
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent event) {
                // Stops whichever preview is running, then hands the channel and the grid size to
                // MonitorFullSingleT. startActivity has to come before Cleanup and killProcess,
                // because the process ends on the last line.
                if (singlePlay && !multiPlay) {
                    stopSinglePreview();
                } else if (!singlePlay && multiPlay) {
                    stopMultiPreview1();
                }
                Intent intent = new Intent(getApplicationContext(), MonitorFullSingleT.class);
                intent.putExtra("channel", m_currentChan);
                intent.putExtra("screenDivide", screenDivide);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                Cleanup();
                Process.killProcess(Process.myPid());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Direction is judged from the previous scroll point, gestureX and gestureY,
                // against the anchor, with a 50-pixel dead zone. Example: anchor x 100, previous x
                // 160, current x 150. Since 100 + 50 < 160, right is chosen; the finger moved back
                // from 160 to 150, so the anchor moves to 150 before PTZControlRight is called.
                // Horizontal checks run first, so a diagonal past 50 pixels on both axes pans
                // sideways only. Each scroll event beyond the dead zone sends one more command.
                if (gestureCnt > 0) {
                    if (firstX + 50 < gestureX) { // ROTATE RIGHT
                        if (gestureX > e2.getX()) {
                            firstX = e2.getX();
                        }
                        PTZControl.PTZControlRight(m_iPlayID);
                    } else if (firstX - 50 > gestureX) { // ROTATE LEFT
                        if (gestureX < e2.getX()) {
                            firstX = e2.getX();
                        }
                        PTZControl.PTZControlLeft(m_iPlayID);
                    } else if (firstY - 50 > gestureY) { // ROTATE UP
                        if (gestureY < e2.getY()) {
                            firstY = e2.getY();
                        }
                        PTZControl.PTZControlUp(m_iPlayID);
                    } else if (firstY + 50 < gestureY) { // ROTATE DOWN
                        if (gestureY > e2.getY()) {
                            firstY = e2.getY();
                        }
                        PTZControl.PTZControlDown(m_iPlayID);
                    }
                }
                // Stored after the checks so the next event compares against this one; gestureCnt
                // above zero marks that such a point exists.
                gestureX = e2.getX();
                gestureY = e2.getY();
                gestureCnt++;
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                return super.onSingleTapConfirmed(e);
            }

            // Returning true reports flings as handled, although no action is taken for them.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

        });
    }

    // GestureDetector
    private GestureDetector ges;
    /**
     * Anchor and previous point of the current scroll gesture, shared between onDown and onScroll.
     */
    private float firstX = 0, firstY = 0, gestureX = 0, gestureY = 0;
    private int gestureCnt = 0;

    /**
     * Time of the last grid tile tap, used to detect a second tap within 250 ms. It is set to 0
     * after a double tap, so a third tap starts a new pair.
     */
    private long backKeyPressedTime = 0;
    /**
     * Grid size per side. btn_play chooses 2, 3 or 4 from the channel count; on start it comes
     * from the intent. startMultiPreview1 builds screenDivide squared tiles.
     */
    private int screenDivide = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change but acts at most once per requested channel, because _channel
        // is cleared afterwards. By the time the window has focus, svl has been laid out, so the
        // width and height that startSinglePreview passes to setParam are real sizes. The flags
        // are set to a running single preview even if starting the stream failed.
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
        // The notice is fetched before super.onResume and waits on get() for the HTTP response, so
        // resuming finishes only after the request completes or fails.
        simpleNoticeRead();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("onPauseonPause", "onPauseonPause");
        // Stops the running preview first. The stop methods do not clear the flags, so the check
        // below still sees that video was active. Any pause while video plays, including one
        // caused by opening another screen from here, restarts MainA and ends the process.
        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }
        if (singlePlay || multiPlay) {
            Intent intent = new Intent(getApplicationContext(), MainA.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            Cleanup();
            Process.killProcess(Process.myPid());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d("dddddddddd", "dddddddddd");
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("onConfigurationChanged", String.valueOf(newConfig));
        Log.d("onConfigurationChanged", String.valueOf(newConfig.orientation));
        super.onConfigurationChanged(newConfig);

    }

    public void startBlinkingAnimation(){
        // Loads R.anim.blink_animation fresh on each call and runs it on tv_autoset. houseState
        // starts it while automatic control is on and calls clearAnimation when it is off.
        startAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink_animation);

        //Using text view
        tv_autoset.startAnimation(startAnimation);
    }

    // The farm's monitoring screen, as MainA chooses it: agentType 2 and 4 (timer controllers) MonitoringT, others MonitoringA.
    public static Class<?> screenFor(Sp sp) {
        // A missing agentType reads as 0 and so selects MonitoringA.
        return sp.getValue("agentType", 0) == 2 || sp.getValue("agentType", 0) == 4 ? MonitoringT.class : MonitoringA.class;
    }

    @Override
    public void onBackPressed() {
        // Unlike onPause, back returns to MainA and ends the process whether or not video is
        // playing.
        if (singlePlay && !multiPlay) {
            stopSinglePreview();
        } else if (!singlePlay && multiPlay) {
            stopMultiPreview1();
        }
        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        Cleanup();
        Process.killProcess(Process.myPid());
    }

    /**
     * Binds every view field. It must run before setData, which it calls, and before any listener
     * or task that touches the dtv, rb or spinner fields. onCreate starts ListHouseTask earlier,
     * but that task's onPostExecute runs on the UI thread only after onCreate returns, so spinner1
     * is bound by then.
     */
    public void setLayout() {
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        monitor_logo = (ImageView) findViewById(R.id.monitor_logo);
        iv_camoff = (LinearLayout) findViewById(R.id.iv_camoff);
        tv_autoset = (TextView) findViewById(R.id.tv_autoset);
        btn_autoset = (LinearLayout) findViewById(R.id.btn_autoset);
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
        rb6_3 = (RadioButton) findViewById(R.id.rb6_3);
        rb7_1 = (RadioButton) findViewById(R.id.rb7_1);
        rb7_2 = (RadioButton) findViewById(R.id.rb7_2);
        rb8_1 = (RadioButton) findViewById(R.id.rb8_1);
        rb8_2 = (RadioButton) findViewById(R.id.rb8_2);
        rb9_1 = (RadioButton) findViewById(R.id.rb9_1);
        rb9_2 = (RadioButton) findViewById(R.id.rb9_2);
        rb10_1 = (RadioButton) findViewById(R.id.rb10_1);
        rb10_2 = (RadioButton) findViewById(R.id.rb10_2);
        spinner1 = (Spinner) findViewById(R.id.sp1);
        setData();
    }

    public void setData() {
        // Refresh re-reads only the sensor values. The button is disabled and splashhandler
        // re-enables it 3000 ms later, so repeated taps within three seconds start no extra
        // requests.
        btn_refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                btn_refresh.setEnabled(false);
                new Handler().postDelayed(new splashhandler(), 3000);

                if (useFul.isNetWork()) {
                    new SensorStateInfoTask().execute("http://app.greenhouse.example/sensor_realtime.jsp");
                } else {
                    useFul.networkAlert();
                }
            }
        });

        tv_notice.setMovementMethod(new ScrollingMovementMethod());
       // Only levelNO 1 gets the long press on the logo, which opens MonitoringNotice with the
       // current notice text. onLongClick returns false, so the press is not reported as consumed.
       if(sp.getValue("levelNO",0) ==1){
        monitor_logo.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MonitoringNotice.class);
                intent.putExtra("tv_notice", tv_notice.getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return false;
            }
        });
        }
        // Each row array is in button order. For rows 1 to 6, indexes 0, 1 and 2 correspond to
        // relay orders 3, 2 and 1; for rows 7 to 10, indexes 0 and 1 correspond to orders 1 and 0.
        // The state redraw code depends on this order.
        rbOff1 = new RadioButton[]{rb1_1, rb1_2, rb1_3};
        rbOff2 = new RadioButton[]{rb2_1, rb2_2, rb2_3};
        rbOff3 = new RadioButton[]{rb3_1, rb3_2, rb3_3};
        rbOff4 = new RadioButton[]{rb4_1, rb4_2, rb4_3};
        rbOff5 = new RadioButton[]{rb5_1, rb5_2, rb5_3};
        rbOff6 = new RadioButton[]{rb6_1, rb6_2, rb6_3};
        rbOff7 = new RadioButton[]{rb7_1, rb7_2};
        rbOff8 = new RadioButton[]{rb8_1, rb8_2};
        rbOff9 = new RadioButton[]{rb9_1, rb9_2};
        rbOff0 = new RadioButton[]{rb10_1, rb10_2};

        rbOffBtn3 = new RadioButton[][]{rbOff1, rbOff2, rbOff3, rbOff4, rbOff5, rbOff6};
        rbOffBtn2 = new RadioButton[][]{rbOff7, rbOff8, rbOff9, rbOff0};
        rbOffBtn = new RadioButton[][]{rbOff1, rbOff2, rbOff3, rbOff4, rbOff5, rbOff6, rbOff7, rbOff8, rbOff9, rbOff0};
    }

    /**
     * PTZ Control Start
     */
    private boolean mlond = false;

    /**
     * Wires the on-screen PTZ pad. Each handler reads m_iPlayID when it fires, so it targets
     * whatever preview is current: the single view's handle, the first grid tile's handle, or -1
     * after a stop. Direction buttons are wrapped in RepeatListener with 0 and 100, the zoom
     * buttons with 0 and 600. onCreate calls this only after a successful login, so without a
     * camera the pad has no handlers.
     */
    private void setPTZControl() {
        ImageView view7 = (ImageView) this.findViewById(R.id.btn7);
        view7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!mlond) {
                    mlond = true;
                } else {
                    mlond = false;
                }
            }
        });

        ImageView view0 = (ImageView) this.findViewById(R.id.btn3);
        view0.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlUpLeft(m_iPlayID);
            }
        }));
        ImageView view2 = (ImageView) this.findViewById(R.id.btn5);
        view2.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlUpRight(m_iPlayID);
            }
        }));
        ImageView view6 = (ImageView) this.findViewById(R.id.btn9);
        view6.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlDownLeft(m_iPlayID);
            }
        }));
        ImageView view8 = (ImageView) this.findViewById(R.id.btn11);
        view8.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlDownRight(m_iPlayID);
            }
        }));
        ImageView view1 = (ImageView) this.findViewById(R.id.btn4);
        view1.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlUp(m_iPlayID);
            }
        }));
        ImageView view7_1 = (ImageView) this.findViewById(R.id.btn10);
        view7_1.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlDown(m_iPlayID);
            }
        }));
        ImageView view3 = (ImageView) this.findViewById(R.id.btn6);
        view3.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlLeft(m_iPlayID);
            }
        }));
        ImageView view3_1 = (ImageView) this.findViewById(R.id.btn8);
        view3_1.setOnTouchListener(new RepeatListener(0, 100, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZControlRight(m_iPlayID);
            }
        }));
        Button zoomupview = (Button) this.findViewById(R.id.btn14);
        zoomupview.setOnTouchListener(new RepeatListener(0, 600, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZSelZoomIn(m_iPlayID);
            }
        }));
        Button zoomdownview = (Button) this.findViewById(R.id.btn15);
        zoomdownview.setOnTouchListener(new RepeatListener(0, 600, new OnClickListener() {
            @Override
            public void onClick(View v) {
                PTZControl.PTZSelZoomOut(m_iPlayID);
            }
        }));
    }

    /**
     * ending PTZ Control
     */

    public void onClick_tab1(View view) {
        // Switches the lower panel by the id of the pressed view. btn_control shows the relay
        // ScrollView and hides the camera controls, btn_ptz does the opposite, and the two tab
        // images swap. Any other id changes nothing.
        LinearLayout lv_cameraControl = (LinearLayout) findViewById(R.id.lv_cameraControl);
        ScrollView sv_relayControl = (ScrollView) findViewById(R.id.sv_relayControl);

        ImageView iv_control = (ImageView) findViewById(R.id.iv_control);
        ImageView iv_ptz = (ImageView) findViewById(R.id.iv_ptz);

        switch (view.getId()) {
            case R.id.btn_control:
                lv_cameraControl.setVisibility(view.GONE);
                sv_relayControl.setVisibility(view.VISIBLE);
                iv_control.setImageResource(R.drawable.g1_on_type1);
                iv_ptz.setImageResource(R.drawable.off_type1);

                break;
            case R.id.btn_ptz:
                lv_cameraControl.setVisibility(view.VISIBLE);
                sv_relayControl.setVisibility(view.GONE);
                iv_control.setImageResource(R.drawable.off_type1);
                iv_ptz.setImageResource(R.drawable.g1_on_type1);
                break;
        }
    }

    public static void startFileMediaScan(Context vContext, String vFileName) {
        vContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse
                ("file://" + vFileName)));
    }

    String cueName = "";
    String controlName;
    /**
     * relayNameNo is the row index 0 to 9 and relayOrder the order code chosen in rbOnclick.
     * sendRelayOrder sends both and uses them again to redraw the row after the server confirms.
     */
    int relayNameNo, relayOrder, relayOrderTime, controlNo = 0, controlCue = 0;
    String relayName;
    int btnStateCheeck = 0;
    /**
     * msg collects the active automatic-control kinds in houseState. The release dialog reads it
     * later, so it reflects the most recent houseState call.
     */
    String url = "", msg = "";
    boolean firstExecute = false;
    int autoUseTemp = 0;
    /**
     * Handles the quality, play, capture and sensor-info buttons by view id. The
     * AlertDialog.Builder is created on every click, but only the quality case uses it.
     */
    public void onClick(View v) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        switch (v.getId()) {
            // The dialog lists the two cameraQuality labels. The choice is handled by
            // ListViewAdapter's row click handler; the dialog's own button only closes it.
            case R.id.btn_quality:
                listviewadapter = new ListViewAdapter(activity, cameraQuality);
                LayoutInflater dialogListener = activity.getLayoutInflater();
                View dialogLayout = dialogListener.inflate(R.layout.ex_listview, null);
                listview = (ListView) dialogLayout.findViewById(R.id.listview);
                listview.setAdapter(listviewadapter);
                alertDialogBuilder.setView(dialogLayout);
                alertDialogBuilder.setPositiveButton("확인", null);
                alertDialogBuilder.setTitle("카메라 영상화질");
                alertDialogBuilder.show();
                break;
            case R.id.btn_play:
                ImageView iv_picture = (ImageView) findViewById(R.id.iv_picture);
                Log.d("validChannel", String.valueOf(validChannel.size()));

                // A negative m_iLogID means no camera login, so the play button only shows the
                // camera-off panel and a toast.
                if (m_iLogID < 0) {
                    sv1.setVisibility(View.GONE);
                    iv_camoff.setVisibility(View.VISIBLE);
                    iv_picture.setImageResource(R.drawable.monitor_play);
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // play toggles between stopping and starting. Stopping hides sv1, stops
                    // whichever preview runs and clears that preview's flag.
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
                        // Tiles are added with addContentView and stay attached after stopping, so
                        // the main layout is raised above them to keep its controls reachable.
                        parentlayout.bringToFront();
                    } else {
                        iv_picture.setImageResource(R.drawable.monitor_stop);
                        sv1.setVisibility(View.VISIBLE);
                        iv_camoff.setVisibility(View.GONE);

                        // Grid side from the channel count: 0 to 4 channels give 2 (four tiles), 5
                        // to 9 give 3 (nine tiles), 10 or more give 4 (sixteen tiles). Example: 6
                        // channels give a 3 by 3 grid with tiles 6 to 8 left empty. With more than
                        // 16 channels, only the first 16 appear.
                        if (validChannel.size() < 5) {
                            screenDivide = 2;
                        } else if (validChannel.size() > 4 && validChannel.size() < 10) {
                            screenDivide = 3;
                        } else {
                            screenDivide = 4;
                        }
                        startMultiPreview1(screenDivide);
                        multiPlay = true;
                        play = true;
                    }
                }
                break;
            case R.id.btn_capture:
                // Captures from m_currentChan on the login handle. A returned path other than the
                // empty string is treated as a saved file and handed to the media scanner.
                String path = OtherFunction.Test_CaptureJpegPicture(m_iLogID, m_currentChan);
                if (!path.equals("")) {
                    Toast.makeText(this, "캡처 성공", Toast.LENGTH_SHORT).show();
                    startFileMediaScan(this, path);
                } else {
                    Toast.makeText(this, "캡처 실패.\n권한이 없거나 영상재생 시 가능합니다. ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_sensorinfo:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("센서정보확인");
                // The yes action sits on the negative button and the no action on the positive
                // one; keep that pairing when editing. Yes stops the preview, opens
                // CurrentSensorInfo when basicNO is 54 and CurrentSensorViewA otherwise, then
                // frees the SDK and ends the process.
                builder.setMessage("센서정보 화면으로 이동합니다.").setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (singlePlay && !multiPlay) {
                            stopSinglePreview();
                        } else if (!singlePlay && multiPlay) {
                            stopMultiPreview1();
                        }
                        Intent intent;
                        if (sp.getValue("basicNO",0) == 54)
                           intent = new Intent(getApplicationContext(), CurrentSensorInfo.class);
                           else
                        intent = new Intent(getApplicationContext(), CurrentSensorViewA.class);

                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        Cleanup();
                        Process.killProcess(Process.myPid());
                    }
                }).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;

        }
    }

    /************************************************************************
     * SurfaceView callback 预览用
     **********************************************************************/
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // m_iPort stays -1 until processRealData opens a decoder port, and with no port there is
        // nothing to attach. Once a port exists, a newly created surface becomes its video window.
        sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.i("DemoActivity", "surface is created" + m_iPort);
        if (-1 == m_iPort) {
            return;
        }
        if (true == holder.getSurface().isValid()) {
            if (!Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                Log.e("DemoActivity", "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("DemoActivity", "Player setVideoWindow release!" + m_iPort);
        // Detaches the decoder window by passing null before the surface goes away. With no port
        // open there is nothing to detach.
        if (-1 == m_iPort) {
            return;
        }
        if (true == holder.getSurface().isValid()) {
            if (!Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                Log.e("DemoActivity", "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the decoder port is kept across recreation of the activity; the login and play
        // handles are not saved.
        outState.putInt("m_iPort", m_iPort);
        super.onSaveInstanceState(outState);
        Log.i("DemoActivity", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the port saved in onSaveInstanceState, so the surface callbacks and
        // stopSinglePlayer act on it.
        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("DemoActivity", "onRestoreInstanceState");
    }

    /*******************************************************************
     * 全局变量
     ******************************************************************/
    private final String TAG = "DemoActivity";
    /**
     * sv1 is the surface the single-view decoder draws into; processRealData passes its holder to
     * Player.play.
     */
    private SurfaceView sv1 = null;

    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;
    /**
     * Stays -1 when login fails; every play and capture path reads it.
     */
    private int m_iLogID = -1; // return by NET_DVR_Login_v30
    /**
     * Handle used by PTZ commands and by stopSinglePreview; -1 means there is no preview to stop.
     */
    private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V40
    private int m_iPlaybackID = -1;
    /**
     * Decoder port, where -1 means none is open. processRealData opens one on the first stream
     * header, and stopSinglePlayer or Cleanup set it back to -1.
     */
    private int m_iPort = -1; // play port
    /**
     * First channel number and channel count reported by the device at login; validChannel is
     * built starting from m_iStartChan.
     */
    private int m_iStartChan = 0; // start channel no
    private int m_iChanNum = 0; // channel number
    /**
     * Channel shown in the single view and used by capture and paramCfg. It is set to 0 when a
     * double tap switches to the grid.
     */
    private int m_currentChan = 0; // 채널
    /**
     * listHouse holds one entry per house from ListHouseTask, indexed by spinner position. list1
     * holds the house names shown in the spinner.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
    private ArrayList<String> list1 = new ArrayList<String>();
    private boolean singlePlay = false;
    private boolean multiPlay = false;
    private boolean play = false;
    private boolean m_bNeedDecode = true;
    private int selectDongNO;
    /**
     * Channel numbers in the order the grid tiles show them; tile a plays validChannel.get(a) when
     * the list is long enough.
     */
    private ArrayList<Integer> validChannel = new ArrayList<Integer>();
    private ArrayList<ListParam32> listParam32 = new ArrayList<ListParam32>();
    private int dong;
    private String selectHouseName;
    /**
     * In ListViewAdapter, cameraQuality index 0 maps to stream 0 and index 1 to stream 1. channel
     * receives the house names from ListHouseTask.
     */
    private String[] channel, cameraQuality = {"고화질", "저화질"};
    /**
     * _dong is the spinner position passed in as _dongPosition and restored when the house list
     * loads.
     */
    private int _selectDongNO, _dong;

    private void setPlay() {
    }

    /**
     * Accepts only results with code 1 and data. It checks the button of row _relayNameNo that
     * matches _relayOrder, sets its image and resets the row's other buttons to the off image.
     * Unknown rows or orders leave the buttons unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("data ", String.valueOf(data));
        if (data != null && resultCode == 1) {
            _cbState = data.getBooleanExtra("_cbState", false);
            _relayNameNo = data.getIntExtra("_relayNameNo", 0);
            _relayNo = data.getIntExtra("_relayNo", 0);
            _relayOrder = data.getIntExtra("_relayOrder", 0);
            Log.d("_cbState ", String.valueOf(_cbState));
            Log.d("_relayNo ", String.valueOf(_relayNo));
            Log.d("_relayOrder ", String.valueOf(_relayOrder));
            // Rows 0 to 5 use orders 3, 2 and 1 for the first, second and third buttons, drawn
            // with the on, close and stop images. Example: _relayNameNo 2 with _relayOrder 2
            // checks rb3_2 with the close image.
            switch (_relayNameNo) {
                case 0:
                    if (_relayOrder == 3) {
                        rb1_1.setChecked(true);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb1_2.setChecked(true);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb1_3.setChecked(true);
                        rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb1_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 1:
                    if (_relayOrder == 3) {
                        rb2_1.setChecked(true);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb2_2.setChecked(true);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb2_3.setChecked(true);
                        rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb2_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 2:
                    if (_relayOrder == 3) {
                        rb3_1.setChecked(true);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb3_2.setChecked(true);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb3_3.setChecked(true);
                        rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb3_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 3:
                    if (_relayOrder == 3) {
                        rb4_1.setChecked(true);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb4_2.setChecked(true);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb4_3.setChecked(true);
                        rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb4_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 4:
                    if (_relayOrder == 3) {
                        rb5_1.setChecked(true);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb5_2.setChecked(true);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb5_3.setChecked(true);
                        rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb5_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 5:
                    if (_relayOrder == 3) {
                        rb6_1.setChecked(true);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 2) {
                        rb6_2.setChecked(true);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_close);
                        rb6_3.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 1) {
                        rb6_3.setChecked(true);
                        rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                        rb6_3.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                // Rows 6 to 9 have two buttons: order 1 checks the first with the on image, and
                // order 0 checks the second with the stop image.
                case 6:
                    if (_relayOrder == 1) {
                        rb7_1.setChecked(true);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 0) {
                        rb7_2.setChecked(true);
                        rb7_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb7_2.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 7:
                    if (_relayOrder == 1) {
                        rb8_1.setChecked(true);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 0) {
                        rb8_2.setChecked(true);
                        rb8_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb8_2.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 8:
                    if (_relayOrder == 1) {
                        rb9_1.setChecked(true);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 0) {
                        rb9_2.setChecked(true);
                        rb9_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb9_2.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
                case 9:
                    if (_relayOrder == 1) {
                        rb10_1.setChecked(true);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_on);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_off);
                    } else if (_relayOrder == 0) {
                        rb10_2.setChecked(true);
                        rb10_1.setBackgroundResource(R.drawable.dbtn_off);
                        rb10_2.setBackgroundResource(R.drawable.dbtn_stop);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SDK initialisation comes first because login and every later HCNetSDK call depend on it.
        // A failure in either init step finishes the activity before any view is bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitoring_t);
        activity = this;
        Log.d("getLocalClassName ", this.getLocalClassName());
        Intent intent = getIntent();
        // channel and screenDivide use the same extra names that onLongPress sends to
        // MonitorFullSingleT. A non-zero channel makes the first focus change start that channel
        // on its own.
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
        // Keep screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (useFul.isNetWork()) {
            // The house list request starts here. Its result is handled later on the UI thread,
            // after setLayout below has bound spinner1.
            new ListHouseTask().execute("http://app.greenhouse.example/production.jsp");
        } else {
            useFul.networkAlert();
        }

        _selectDongNO = intent.getIntExtra("_selectDongNO", 0);
        // _dongPosition is the spinner position to restore; houseState sends dong under the same
        // name to MonitorAutomaticUse.
        _dong = intent.getIntExtra("_dongPosition", 0);
        setLayout();
        /**************** Login process **********************/

        // Login
        if (m_iLogID < 0) {
            // login on device
            m_iLogID = loginDevice();
            // When login fails, the SDK is asked to log out handle -1. If that call reports
            // failure, a toast is shown and onCreate returns before validChannel is built.
            // Otherwise m_iLogID is set to -1 and the rest of onCreate runs without a camera.
            if (m_iLogID < 0) {
                if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
                    Log.e(TAG, " NET_DVR_Logout is failed!");

                    Toast.makeText(getApplicationContext(),"카메라가 연결되지 않았습니다.",Toast.LENGTH_SHORT).show();
                    return;
                }
                m_iLogID = -1;
            } else {
                Log.d("m_iLogID", String.valueOf(m_iLogID));
                // get instance of exception callback and set
                ExceptionCallBack oexceptionCbf = getExceptiongCbf();
                if (null == oexceptionCbf) {
                    Log.e(TAG, "ExceptionCallBack object is failed!");
                    return;
                }

                if (!HCNetSDK.getInstance().NET_DVR_SetExceptionCallBack(oexceptionCbf)) {
                    Log.e(TAG, "NET_DVR_SetExceptionCallBack is failed!");
                    return;
                }
                setPTZControl();
                setPlay();
                Log.i(TAG, "Login sucess ****************************1***************************");
            }
        }
        // validChannel is rebuilt from scratch according to basicNO. For 88, 90, 93 and 103, it
        // counts consecutive channels from m_iStartChan until Config.showString first returns
        // false, with no upper limit. 142, 111 and 146 get fixed runs of 8, 12 and 6 channels. Any
        // other value probes only the first four channels and keeps each one that answers true.
        validChannel.clear();
        if (sp.getValue("basicNO",0) == 88 || sp.getValue("basicNO",0) == 90 || sp.getValue("basicNO",0) == 93
                || sp.getValue("basicNO",0) == 103) {
            // count consecutive valid channels from the start channel
            System.out.println("채널카운트 " + Config.showString(m_iLogID, m_iStartChan + 0));
            // Example: start channel 33, with showString true for 33 and 34 and false for 35,
            // gives [33, 34]. A channel that would answer true after the first false is never
            // reached.
            for (int a = 0; Config.showString(m_iLogID, m_iStartChan + a) != false; a++) {
                validChannel.add(m_iStartChan + a);
                System.out.println("m_iStartChan+a "+m_iStartChan+a);
                Log.d("갯수!!!!", String.valueOf((a + 1)));
            }
        } else if(sp.getValue("basicNO",0) == 142) {
            Log.d("MonitoringT 142 !!!!", "논산 142번");
            validChannel.add(m_iStartChan + 0);
            validChannel.add(m_iStartChan + 1);
            validChannel.add(m_iStartChan + 2);
            validChannel.add(m_iStartChan + 3);
            validChannel.add(m_iStartChan + 4);
            validChannel.add(m_iStartChan + 5);
            validChannel.add(m_iStartChan + 6);
            validChannel.add(m_iStartChan + 7);
        }else if(sp.getValue("basicNO",0) == 111) {
            Log.d("MonitoringT 111 !!!!", "춘포 111번");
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
        }else if(sp.getValue("basicNO",0) == 146) {
            Log.d("MonitoringT 146 !!!!", "예시농가 146번");
            validChannel.add(m_iStartChan + 0);
            validChannel.add(m_iStartChan + 1);
            validChannel.add(m_iStartChan + 2);
            validChannel.add(m_iStartChan + 3);
            validChannel.add(m_iStartChan + 4);
            validChannel.add(m_iStartChan + 5);
        } else {
            // Gaps are allowed here. With 33 true, 34 false, 35 true and 36 false, the list is
            // [33, 35], so tile 1 plays channel 35.
            for (int a = 0; a < 4; a++) {
                if (Config.showString(m_iLogID, m_iStartChan + a) == true) {
                    Log.d("유효채널   ", String.valueOf(Config.showString(m_iLogID, m_iStartChan + a)));
                    validChannel.add(m_iStartChan + a);
                }
            }
        }
    }

    /**
     * Returns false only when NET_DVR_Init fails, which makes onCreate finish. On success, SDK log
     * output is directed to the given directory on external storage.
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
     * findViews must run first because the callback is registered on sv1. The method has no
     * failing path and returns true.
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

    /***************************** multi windows ***********************************/
    private static PlaySurfaceView playView[];

    /**
     * Distance between the first two pointers, so the event needs at least two. Example: pointers
     * at (0, 0) and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Shows channel a on its own. Existing tiles are removed, one PlaySurfaceView the size of svl
     * is added over the content at the top left, the gesture detector is rebuilt and a touch
     * listener is attached. Then a real-time preview starts on the login handle. Its packets
     * arrive through getRealPlayerCbf and are decoded into sv1 by processRealData. m_iPlayID keeps
     * the new handle for PTZ and stopSinglePreview.
     */
    private void startSinglePreview(int a) {
        PlaySurfaceView.removeAll(playView);
        playView = new PlaySurfaceView[1];
        playView[0] = new PlaySurfaceView(this);
        // The 1, 1 arguments make one tile spanning the whole measured area, where
        // startMultiPreview1 passes dividevalue by dividevalue.
        playView[0].setParam(svl.getWidth(), svl.getHeight(), 1, 1);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        params.topMargin = (0);
        params.leftMargin = (0);
        addContentView(playView[0], params);

        playView[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("setOnClickListener", String.valueOf(playView.length));
            }
        });

        gestureDetector();
        playView[0].setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_MASK strips the pointer index, so second-finger down and up events match
                // their cases.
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
                        newDist = spacing(event);
                        oldDist = spacing(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // DRAG only moves the stored position, once the finger has moved more than
                        // 20 pixels. Panning commands come from the gesture detector's onScroll.
                        if (mode == DRAG) {
                            posX2 = (int) event.getX();
                            posY2 = (int) event.getY();
                            if (Math.abs(posX2 - posX1) > 20 || Math.abs(posY2 - posY1) > 20) {
                                posX1 = posX2;
                                posY1 = posY2;
                            }
                        } else if (mode == ZOOM) {
                            newDist = spacing(event);
                            // Each change of more than 20 pixels in finger spacing sends one zoom
                            // step and resets the reference. Example: oldDist 100 and a spread to
                            // 125 gives 25 > 20, so PTZSelZoomIn runs and oldDist becomes 125;
                            // pinching back to 100 gives 25 the other way and a zoom out.
                            if ((newDist - oldDist) > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomIn(m_iPlayID);
                            } else if ((oldDist - newDist) > 20) {
                                oldDist = newDist;
                                PTZControl.PTZSelZoomOut(m_iPlayID);
                            }
                        }
                        break;
                }
                // Every event also reaches the gesture detector, and its answer is what this
                // listener returns.
                return ges.onTouchEvent(event);
            }
        });

        // The view and listeners above are already in place when this returns, so an early return
        // leaves a tile with no running stream.
        if (m_iPlaybackID >= 0) {
            Log.i(TAG, "Please stop palyback first");
            return;
        }
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e(TAG, "fRealDataCallBack object is failed!");
            return;
        }

        Log.i(TAG, "m_iStartChan:" + a);

        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();
        previewInfo.lChannel = a;
        // The stream type comes from the stored stream value, default 1; the quality dialog stores
        // 0 for the first label and 1 for the second.
        previewInfo.dwStreamType = sp.getValue("stream", 1);
        previewInfo.bBlocked = 1;

        // HCNetSDK start preview
        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, previewInfo, fRealDataCallBack);
        // On failure m_iPlayID stays negative, so stopSinglePreview returns at its guard and PTZ
        // commands receive a negative handle.
        if (m_iPlayID < 0) {
            Log.e(TAG, "NET_DVR_RealPlay is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }

        Log.i(TAG, "NetSdk Play sucess ***********************3***************************");
    }

    /**
     * Builds a dividevalue by dividevalue grid over svl's measured area and starts a preview in
     * each tile that has a channel. Tiles are placed by margins relative to the content area, and
     * each tile gets a double-tap handler that switches to the single view. At the end, m_iPlayID
     * takes the first tile's handle.
     */
    private void startMultiPreview1(int dividevalue) {

        PlaySurfaceView.removeAll(playView);
        // Example: dividevalue 3 gives 9 tiles, each one third of svl's width and height.
        playView = new PlaySurfaceView[dividevalue * dividevalue];
        Log.d("preview size ", String.valueOf(svl.getWidth() + "   " + svl.getHeight()));
        Log.d("playView.length", String.valueOf(playView.length));
        Log.d("validChannel", String.valueOf(validChannel.size()));

        // Each tile is created and positioned, then started by the switch below, in the same
        // iteration.
        for (int a = 0; a < playView.length; a++) {
            if (playView[a] == null) {
                playView[a] = new PlaySurfaceView(this);
                playView[a].setParam(svl.getWidth(), svl.getHeight(), dividevalue, dividevalue);

                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                final int finalI = a;

                Log.d("aassdd1", String.valueOf(singlePlay));
                Log.d("aassdd2", String.valueOf(multiPlay));

                playView[a].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared timestamp treats two taps within 250 ms as a double tap even
                        // when they land on different tiles. Example: a tap at 1000 ms stores
                        // 1000; a tap at 1200 ms falls within 1250, acts and resets the stamp to
                        // 0; a tap at 1300 ms would instead become a new first tap.
                        Log.d("iiiiiiii", String.valueOf(finalI));
                        Log.d("playView.length", String.valueOf(playView.length));
                        Log.d("validChannel", String.valueOf(validChannel.size()));
                        // a second tap within 250 ms counts as a double tap
                        if (System.currentTimeMillis() > backKeyPressedTime + 250) {
                            backKeyPressedTime = System.currentTimeMillis();
                        } else if (System.currentTimeMillis() <= backKeyPressedTime + 250) {
                            backKeyPressedTime = 0;
                            Log.d("playViewOnclick ", String.valueOf(finalI));
                            // Needs a device with more than one channel. From the single view a
                            // double tap returns to the grid. From the grid it opens the tapped
                            // tile's channel alone, but only when the tile index is within
                            // validChannel, so empty tiles ignore double taps.
                            if(m_iChanNum>1) {
                                if (multiPlay == false) {
                                    stopSinglePreview();
                                    singlePlay = false;

                                    m_currentChan = 0;
                                    startMultiPreview1(dividevalue);
                                    multiPlay = true;
                                } else if (finalI <= validChannel.size() -1) {
                                    // Stopping the grid sets m_iPlayID to -1 before the single
                                    // view starts and stores its own handle.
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

                // Row offset: each case lists the tile ranges of rows 1 to 3, which matches a /
                // dividevalue for sides 2, 3 and 4. Row 0 keeps the default margin of 0, and any
                // other side gets no row offset.
                switch (dividevalue) {
                    case 2:
                        if (a > 1 && a < 4) {
                            params.topMargin = (svl.getHeight() / dividevalue);
                        }
                        break;
                    case 3:

                        if (a > 2 && a < 6) {
                            params.topMargin = (svl.getHeight() / dividevalue);
                        } else if (a > 5 && a < 9) {
                            params.topMargin = (svl.getHeight() / dividevalue) * 2;
                        }

                        break;
                    case 4:

                        if (a > 3 && a < 8) {
                            params.topMargin = (svl.getHeight() / dividevalue);
                        } else if (a > 7 && a < 12) {
                            params.topMargin = (svl.getHeight() / dividevalue) * 2;
                        } else if (a > 11 && a < 16) {
                            params.topMargin = (svl.getHeight() / dividevalue) * 3;
                        }
                        break;
                }

                // Column offset from a % dividevalue. Example: with side 3 on a 600 by 900 area,
                // tile 7 sits in row 2 at top 600 and in column 1 at left 200.
                params.leftMargin = ((a % dividevalue) * (svl.getWidth() / dividevalue));

                // addContentView stacks the tile on top of the activity's content, and the tile
                // stays attached after stopMultiPreview1.
                addContentView(playView[a], params);
                Log.d(a + "#####   ", String.valueOf((a % ((a + 1) * dividevalue)) * (svl.getHeight() / dividevalue)));

            }

            Log.d("playView.length", String.valueOf(playView.length));

            // Every case follows the same rule: tile a plays validChannel.get(a) only when a is
            // below validChannel.size(). The cases stop at 15, so at most 16 tiles start. Example:
            // 5 channels on a 3 by 3 grid start tiles 0 to 4 and leave tiles 5 to 8 blank.
            switch (a) {
                case 0:
                    if (validChannel.size() > 0) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 1:
                    if (validChannel.size() > 1) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));

                    }
                    break;
                case 2:
                    if (validChannel.size() >2) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 3:
                    if (validChannel.size() > 3) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 4:
                    if (validChannel.size() > 4) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 5:
                    if (validChannel.size() > 5) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 6:
                    if (validChannel.size() > 6) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 7:
                    if (validChannel.size() > 7) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 8:
                    if (validChannel.size() > 8) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 9:
                    if (validChannel.size() > 9) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 10:
                    if (validChannel.size() > 10) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 11:
                    if (validChannel.size() > 11) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 12:
                    if (validChannel.size() > 12) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 13:
                    if (validChannel.size() > 13) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 14:
                    if (validChannel.size() > 14) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }
                    break;
                case 15:
                    if (validChannel.size() > 15) {
                        playView[a].startPreview(m_iLogID, validChannel.get(a));
                    }


            }
        }

        // In the grid, PTZ commands and gestures target the first tile's preview handle.
        m_iPlayID = playView[0].m_iPreviewHandle;

    }



    private void stopMultiPreview1() {

        // Stops every tile's preview and gives each tile a touch listener that consumes all
        // touches, so stopped tiles no longer react to taps; the tiles stay on screen. m_iPlayID
        // becomes -1 afterwards, so a following stopSinglePreview returns at its guard.
        Log.d("playView[i]", String.valueOf(playView.length));
        for (int i = 0; i < playView.length; i++) {
            playView[i].stopPreview();
            playView[i].setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
        }

        m_iPlayID = -1;
    }

    private void stopSinglePreview() {
        // Only a live handle is stopped; after a failed start or a grid stop the handle is -1 and
        // the method returns here.
        if (m_iPlayID < 0) {
            Log.e(TAG, "m_iPlayID < 0");
            return;
        }

        // net sdk stop preview
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
            // If the SDK cannot stop the stream, the handle and decoder port are kept as they are
            // and nothing else is released.
            Log.e(TAG, "StopRealPlay is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }

        // Decoder resources are released only after the network stream has stopped.
        m_iPlayID = -1;
        stopSinglePlayer();
    }

    /**
     * Releases the decoder in the order stop, closeStream, freePort. A failure at any step returns
     * without resetting m_iPort, so the port still counts as open for processRealData and the
     * surface callbacks. Only full success here sets it to -1, so the next stream header can take
     * a new port.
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
     * Logs into the camera with the stored address, port, user and password, which default to
     * empty strings and port 0, and returns the login handle or -1. On success it records the
     * first channel and the channel count. Channels counted by byChanNum take precedence over IP
     * channels. When the device reports neither, m_iStartChan and m_iChanNum keep their earlier
     * values.
     */
    private int loginDevice() {
        // get instance
        m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();
        NET_DVR_DIGITAL_CHANNEL_STATE ch = new NET_DVR_DIGITAL_CHANNEL_STATE();
        if (null == m_oNetDvrDeviceInfoV30) {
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
        // call NET_DVR_Login_v30 to login on
        int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort, strUser, strPsd,
                m_oNetDvrDeviceInfoV30);
        if (iLogID < 0) {
            Log.e(TAG, "NET_DVR_Login is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return -1;
        }
        // Get IP Camera information
        if (m_oNetDvrDeviceInfoV30.byChanNum > 0) { // Simulate channel
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
            m_iChanNum = m_oNetDvrDeviceInfoV30.byChanNum;
        } else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) { // Digital
            // channel exist
            m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
            // The IP channel count is split into a low byte and a high count. Example: byIPChanNum
            // 8 and byHighDChanNum 1 give 8 + 256 = 264.
            m_iChanNum = m_oNetDvrDeviceInfoV30.byIPChanNum + m_oNetDvrDeviceInfoV30.byHighDChanNum * 256;
        }
        Log.d("aaaam_iStartChan", String.valueOf(m_iStartChan));
        Log.d("aaaam_iChanNum", String.valueOf(m_iChanNum));
        Log.i(TAG, "NET_DVR_Login is Successful!");
        return iLogID;
    }

    /**
     * Reads the compression settings of m_currentChan, rewrites the resolution and bitrate fields
     * of struNormHighRecordPara according to the stored stream value, and writes them back. A
     * failed read stops before any write. A stream value other than 0 or 1 writes the settings
     * back unchanged.
     */
    private void paramCfg(int iUserID) {
        if (iUserID < 0) {
            Log.e(TAG, "iUserID < 0");
            return;
        }

        NET_DVR_COMPRESSIONCFG_V30 m_struCompress = new NET_DVR_COMPRESSIONCFG_V30();
        boolean b = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30,
                m_currentChan, m_struCompress);

        if (b == false) {
            Log.e(TAG, "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        } else {
            Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        switch (sp.getValue("stream", 1)) {
            case 0:
                m_struCompress.struNormHighRecordPara.byResolution = 27;
                m_struCompress.struNormHighRecordPara.dwVideoBitrate = 26;
                Log.d("quality chaneel", String.valueOf(m_currentChan));
                break;
            case 1:
                m_struCompress.struNormHighRecordPara.byResolution = 19;
                m_struCompress.struNormHighRecordPara.dwVideoBitrate = 23;
                Log.d("quality chaneel", String.valueOf(m_currentChan));
                break;
        }
        b = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_struCompress);

        if (b == false) {
            Log.e(TAG, "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * Like paramCfg, but only the bitrate is changed, and it goes on to the write even when the
     * read failed, sending a freshly constructed structure in that case.
     */
    private void paramCfgTest(int iUserID) {
        if (iUserID < 0) {
            Log.e(TAG, "iUserID < 0");
            return;
        }

        NET_DVR_COMPRESSIONCFG_V30 m_struCompress = new NET_DVR_COMPRESSIONCFG_V30();
        boolean b = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iUserID, HCNetSDK.NET_DVR_GET_COMPRESSCFG_V30,
                m_currentChan, m_struCompress);

        if (b == false) {
            Log.e(TAG, "NET_DVR_GET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            Log.i(TAG, "NET_DVR_GET_COMPRESSCFG_V30 succ");
        }
        switch (sp.getValue("stream", 1)) {
            case 0:
                m_struCompress.struNormHighRecordPara.dwVideoBitrate = 25;
                Log.d("mainstream",String.valueOf(m_currentChan));
                break;
            case 1:
                m_struCompress.struNormHighRecordPara.dwVideoBitrate = 19;
                Log.d("substream",String.valueOf(m_currentChan));
                break;
        }
        b = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iUserID, HCNetSDK.NET_DVR_SET_COMPRESSCFG_V30, m_currentChan, m_struCompress);

        if (b == false) {
            Log.e(TAG, "NET_DVR_SET_COMPRESSCFG_V30 failed with error code:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            Log.i(TAG, "NET_DVR_SET_COMPRESSCFG_V30 succ");
        }
    }

    /**
     * The SDK reports exceptions through this callback, which only prints the type.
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
     * Every real-time packet goes to processRealData as view 1 in realtime stream mode. The handle
     * argument is ignored, so all streams started with this callback share one decoder port.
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
     * Same routing for playback data, in file stream mode.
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
     * Feeds one decoder port from SDK packets. The first stream header opens m_iPort, sets the
     * stream mode, opens the stream with a 2 * 1024 * 1024 = 2,097,152 byte buffer, starts
     * playback into sv1 and turns on sound. Later headers are ignored while a port is open. Other
     * packets are pushed with inputData.
     */
    public void processRealData(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (m_bNeedDecode) {
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                if (m_iPort >= 0) {
                    return;
                }
                // A failed getPort leaves m_iPort at -1, so the next header tries again.
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i(TAG, "getPort succ with: " + m_iPort);
                // A header with no bytes keeps the port allocated but opens no stream.
                if (iDataSize > 0) {
                    // set stream mode
                    if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode)) {
                        Log.e(TAG, "setStreamOpenMode failed");
                        return;
                    }
                    // open stream
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) {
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
            } else {
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                    // When the decoder rejects a packet, it is retried up to 4000 times, 10 ms
                    // apart, but only while m_iPlaybackID is non-negative; otherwise the packet is
                    // dropped. A full run of retries waits about 40 seconds.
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
    }

    /**
     * Frees the decoder port and shuts the SDK down, the counterpart of NET_DVR_Init in initeSdk.
     * Every path here that ends the process stops the preview, then calls this, before killing the
     * process.
     */
    public void Cleanup() {
        // release player resource
        Player.getInstance().freePort(m_iPort);
        m_iPort = -1;
        // release net SDK resource
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    /**
     * Spinner adapter over the house names in list1. The closed view uses
     * spinner_normal_channel_white and the dropdown uses spinner_dropdown_channel; both reuse
     * convertView and write the name into spinnerText.
     */
    public class AdapterSpinner1 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            super();
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty here; getItem and getDropDownView have no such check and
            // need non-null data.
            int count = 0;
            if (data != null)
                return data.size();
            return count;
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

            View spiner = convertView;

            if (spiner == null) {
                spiner = inflater.inflate(R.layout.spinner_normal_channel_white, parent, false);
            }

            if (data != null) {
                String worditem = data.get(position);
                TextView text = (TextView) spiner.findViewById(R.id.spinnerText);
                text.setText(worditem);
            }

            return spiner;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View dropDown;
            dropDown = convertView;

            if (dropDown == null) {
                dropDown = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            String worditem = data.get(position);

            TextView text = (TextView) dropDown.findViewById(R.id.spinnerText);
            text.setText(worditem);
            return dropDown;
        }
    }

    /**
     * Adapter for the quality dialog rows. Each row shows one label and, on click, asks for
     * confirmation before it stores the stream type, restarts the current preview and pushes the
     * compression settings to the camera.
     */
    public class ListViewAdapter extends BaseAdapter {

        String[] data;
        private Activity activity;

        ListViewAdapter(Activity activity, String[] data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public int getCount() {
            return (data != null) ? data.length : 0;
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
        public View getView(final int pos, View view, ViewGroup parent) {

            ListViewHolder listViewHolder = null;

            // Holder pattern: a new row inflates ex_textview and caches its TextView in the tag,
            // and a recycled row reuses that holder.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.ex_textview, parent, false);

                listViewHolder = new ListViewHolder();

                listViewHolder.name = (TextView) view.findViewById(R.id.name_text);
                view.setTag(listViewHolder);
                listViewHolder.name.setVisibility(TextView.VISIBLE);
            } else {
                listViewHolder = (ListViewHolder) view.getTag();
            }

            listViewHolder.name.setText(data[pos]);

            // The listener is set on every bind, because a recycled row can show another position
            // and pos is captured per call.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(activity.getApplicationContext(), "선택화질 : " + data[pos], Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                    builder.setTitle("확인");
                    builder.setMessage("선택화질로 변경합니다.").setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Position 0 stores stream 0 and any other position stores 1. The
                            // preview restarts so the new stream type takes effect, and paramCfg
                            // then writes the compression settings for m_currentChan. With no
                            // video playing, only the stored value and the camera settings change.
                            if (pos > 0) {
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
                    }).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });

            return view;
        }

        private class ListViewHolder {
            public TextView name;
        }
    }

    /**
     * Reads the automatic-control state of the selected house and rebuilds the automatic-control
     * button. It waits on get() for the response, reads data4 and data5 of the last array entry
     * into autoUseTemp and autoUseRain, and treats a value of 1 as active. If the array is empty,
     * both values keep what the previous call left.
     */
    public void houseState() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType = new AsyncType2("autoControlState", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO),
                    null, null, null, null);
            try {
                String result = asyncType.execute("http://app.greenhouse.example/autocontrol_simple_setting.jsp").get();
                Log.d("result", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray ja = jo.getJSONArray("result");

                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jobj = ja.getJSONObject(i);
                        autoUseTemp = jobj.getInt("data4");
                        autoUseRain = jobj.getInt("data5");
                    }

                    // msg lists the active kinds: only the 온도 word when just autoUseTemp is 1,
                    // both words when both are 1. The release dialog inserts it into its message.
                    msg = "";
                    if (autoUseTemp == 1){ msg += "온도 ";}
                    if (autoUseRain == 1){ msg += "우적 ";}

                    // Neither flag is 1: the label stops blinking and the button offers a move to
                    // MonitorAutomaticUse. Confirming stops the preview, passes selectDongNO and
                    // dong, and ends the process.
                    if(autoUseTemp != 1 && autoUseRain != 1){
                        tv_autoset.clearAnimation();
                        tv_autoset.setText("자동설정");
                        btn_autoset.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                                builder.setTitle("자동제어설정");
                                builder.setMessage("자동제어 설정으로 이동합니다.").setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        if (singlePlay && !multiPlay) {
                                            stopSinglePreview();
                                        } else if (!singlePlay && multiPlay) {
                                            stopMultiPreview1();
                                        }
                                        Intent intent = new Intent(getApplicationContext(), MonitorAutomaticUse.class);
                                        intent.putExtra("_selectDongNO", selectDongNO);
                                        intent.putExtra("_dongPosition", dong);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        Cleanup();
                                        Process.killProcess(Process.myPid());
                                    }
                                }).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    }else {
                        // At least one flag is 1: the label blinks, the button offers to release
                        // automatic control, and a toast names the house and the active kinds.
                        startBlinkingAnimation();
                        tv_autoset.setText("자동해제");
                        btn_autoset.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                                builder.setTitle("자동제어확인");
                                // Here the yes action is on the positive button, the opposite of
                                // the other confirmation dialogs in this class.
                                builder.setMessage("현재 " + msg + "자동제어중입니다.\n해제하시겠습니까?").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // automaticCancel returns without waiting for its
                                        // response. The state is then read again, and the relay
                                        // buttons' touch listeners are replaced with ones that
                                        // return false, leaving touches to the buttons' own
                                        // handling.
                                        automaticCancel();
                                        houseState();
                                        for (int a = 0; a < rbOffBtn3.length; a++) {
                                            rbOffBtn3[a][0].setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                                    return false;
                                                }
                                            });
                                            rbOffBtn3[a][1].setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                                    return false;
                                                }
                                            });
                                            rbOffBtn3[a][2].setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                                    return false;
                                                }
                                            });
                                        }
                                        for (int a = 0; a < rbOffBtn2.length; a++) {
                                            rbOffBtn2[a][0].setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                                    return false;
                                                }
                                            });
                                            rbOffBtn2[a][1].setOnTouchListener(new OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View view, MotionEvent motionEvent) {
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
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });

                        Toast.makeText(getApplicationContext(), selectHouseName + " " + msg + "자동제어중입니다.", Toast.LENGTH_LONG).show();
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
     * Sends autoControlCancel for selectDongNO without waiting. The response is only parsed; no
     * view changes here.
     */
    public void automaticCancel() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType = new AsyncType2("autoControlCancel", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO),
                    null, null, null, null) {
                @Override
                protected void onPostExecute(String result) {
                    Log.d("result", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        JSONArray ja = jo.getJSONArray("result");

                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jobj = ja.getJSONObject(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            asyncType.execute("http://app.greenhouse.example/autocontrol_simple_setting.jsp");
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Posted by the refresh button to re-enable it 3000 ms after a click.
     */
    class splashhandler implements Runnable {
        @Override
        public void run() {
            btn_refresh.setEnabled(true);
        }
    }


    /**
     * Fills tv_notice from the notice request, waiting on get() for the response. Only the content
     * of the last array entry is shown, an empty array shows empty text, and a parse or wait
     * failure leaves the old text in place.
     */
    public void simpleNoticeRead() {
        Log.d("simpleNotice", "simpleNotice");
        if (useFul.isNetWork()) {
            AsyncType2 asyncType = new AsyncType2("simpleNotice", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null,
                    null, null, null, null);
            try {
                String result = asyncType.execute("http://app.greenhouse.example/simple_notice.jsp").get();
                Log.d("result notice", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONArray ja = jo.getJSONArray("result");

                    String content = "";
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jobj = ja.getJSONObject(i);
                        content = jobj.getString("content");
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
     * Background POST that loads relay states for the house at spinner position dong; its
     * onPostExecute redraws the relay buttons. Any exception during the request is printed, and
     * whatever text was read so far is returned; an empty result raises JSONException in
     * onPostExecute, which shows the connection alert.
     */
    private class RelayStateTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
                 try {
                // 연결 url 설정
                URL url = new URL(params[0]);
                // 커넥션 객체 생성
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    // Only connecting is limited, to 10 seconds; no read timeout is set.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    //POST 방식으로 보냄
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    //요청 헤드 파라미터 설정 - form 전송을 위한 content-type
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    // Store our parameters to send
                    StringBuffer buffer = new StringBuffer();
                    // The task value is this class's simple name, RelayStateTask, so renaming the
                    // class changes what is sent. dong here is the spinner position, while
                    // SensorStateInfoTask sends selectDongNO.
                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(sp.getValue("id","")).append("&")
                            .append("name").append("=").append(sp.getValue("name","")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&")
                            .append("dong").append("=").append(dong).append("&");

                    OutputStreamWriter writer = null;
                    BufferedReader reader = null;
                    try {
                        writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                        writer.write(buffer.toString());
                        writer.flush();
                        writer.close();

                        // 연결되었음 코드가 리턴되면.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            // Lines are joined with a newline after each, which JSON parsing
                            // tolerates. A status other than 200 leaves the result empty.
                            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                            for (; ; ) {
                                // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // 한줄씩 읽어서 개행문자 삽입
                                jsonHtml.append(line + "\n");
                            }
                            reader.close();
                        }
                    } finally {
                        // The nested finally blocks make disconnect run even if closing a stream
                        // throws.
                        try {
                            if (writer != null) {
                                writer.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                        } finally {
                            conn.disconnect();
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.print(ex);
                ex.printStackTrace();
            }
            return jsonHtml.toString();
        }

        /**
         * Runs on the UI thread with the response text. It reads the data array and spreads each
         * object's data fields over the per-house state arrays. Then it either shows the
         * connection alert or redraws every relay row for the selected dong.
         */
        protected void onPostExecute(String str) {
            Log.d("RelayStateTask",str);
            boolean isConnected = false;

            try {

                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jobj = ja.getJSONObject(i);
                    // dataList and one DataList per object are built from the same fields. A
                    // missing or null field becomes an empty string there and 0 in the state
                    // arrays.
                    dataList = new String[jobj.length()];

                    int a = 0;
                    int b = 0;
                    int c = 0;
                    int d = 0;
                    int e = 0;
                    // isConnected is taken from each object in turn, so the last object decides.
                    // An empty data array leaves it false and shows the alert.
                    if (jobj.isNull("isConnected")) { isConnected = false;
                }else { isConnected = jobj.getBoolean("isConnected");}
                    // j runs up to the object's key count, isConnected included, and field "data"
                    // + j is read for each. Example: isConnected plus data0 to data49 is 51 keys,
                    // so j reaches 50 and the missing data50 adds an empty string to dataList
                    // only. Blocks of ten go to relayStateCh1 through relayStateCh5, so data23
                    // lands in relayStateCh3[3].
                    for (int j = 0; j < jobj.length(); j++) {

                        if (j < 10) {
                           relayStateCh1[a] = jobj.isNull("data" + j) ? 0 : jobj.getInt("data" + j);
                            a++;
                        } else if (j > 9 && j < 20) {
                          relayStateCh2[b] = jobj.isNull("data" + j) ? 0 : jobj.getInt("data" + j);
                            b++;
                        } else if (j > 19 && j < 30) {
                          relayStateCh3[c] = jobj.isNull("data" + j) ? 0 : jobj.getInt("data" + j);
                            c++;
                        } else if (j > 29 && j < 40) {
                          relayStateCh4[d] = jobj.isNull("data" + j) ? 0 : jobj.getInt("data" + j);
                            d++;
                        } else if (j > 39 && j < 50) {
                         relayStateCh5[e] = jobj.isNull("data" + j) ? 0 : jobj.getInt("data" + j);
                            e++;
                        }
                        dataList[j] = jobj.isNull("data" + j) ? "" : jobj.getString("data" + j);

                    }
                    mDataList.add(new DataList(dataList));
                }
                Log.d("isConnected ", String.valueOf(isConnected));
                if (isConnected == false) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringT.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("스마트제어기와의 통신이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.");
                    alert.show();
                } else {
                    Log.d("연결성공", "연결성공");
                    // Before state is applied, every button is first checked and then unchecked
                    // and given the off image, so each row starts cleared.
                    for (int a = 0; a < rbOffBtn3.length; a++) {
                        rbOffBtn3[a][0].setChecked(true);
                        rbOffBtn3[a][1].setChecked(true);
                        rbOffBtn3[a][2].setChecked(true);
                    }
                    for (int a = 0; a < rbOffBtn2.length; a++) {
                        rbOffBtn2[a][0].setChecked(true);
                        rbOffBtn2[a][1].setChecked(true);
                    }

                    for (int a = 0; a < rbOffBtn3.length; a++) {
                        rbOffBtn3[a][0].setChecked(false);
                        rbOffBtn3[a][1].setChecked(false);
                        rbOffBtn3[a][2].setChecked(false);
                        rbOffBtn3[a][0].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn3[a][1].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                    }
                    for (int a = 0; a < rbOffBtn2.length; a++) {
                        rbOffBtn2[a][0].setChecked(false);
                        rbOffBtn2[a][1].setChecked(false);
                        rbOffBtn2[a][0].setBackgroundResource(R.drawable.dbtn_off);
                        rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                    }
                    RadioButton rb1_1 = MonitoringT.this.rb1_1;
                    RadioButton rb1_2 = MonitoringT.this.rb1_2;
                    RadioButton rb1_3 = MonitoringT.this.rb1_3;
                    RadioButton rb2_1 = MonitoringT.this.rb2_1;
                    RadioButton rb2_2 = MonitoringT.this.rb2_2;
                    RadioButton rb2_3 = MonitoringT.this.rb2_3;
                    RadioButton rb3_1 = MonitoringT.this.rb3_1;
                    RadioButton rb3_2 = MonitoringT.this.rb3_2;
                    RadioButton rb4_1 = MonitoringT.this.rb4_1;
                    RadioButton rb4_2 = MonitoringT.this.rb4_2;
                    Log.d("dong ", String.valueOf(dong));
                    // dong picks the block: 0 reads relayStateCh1, up to 4, which reads
                    // relayStateCh5. There is no case above 4, so those houses keep all rows
                    // cleared. Rows 0 to 5 map code 3 to the first button (on), 2 to the second
                    // (close) and 1 to the third (stop). Rows 6 to 9 map 1 to the first (on) and 0
                    // to the second (stop).
                    switch (dong) {
                        case 0:
                            for (int a = 0; a < rbOffBtn.length; a++) {
                                if (a < 6) {
                                    if (relayStateCh1[a] == 3) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh1[a] == 2) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_close);
                                    } else if (relayStateCh1[a] == 1) {
                                        rbOffBtn[a][2].setChecked(true);
                                        rbOffBtn[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                } else {
                                    if (relayStateCh1[a] == 1) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh1[a] == 0) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                }
                            }
                            // Fallback for three-button rows: if neither the first nor the second
                            // button was checked, the third is shown as stop. Example:
                            // relayStateCh1[2] of 0 matches no code, so rb3_3 becomes stop.
                            for (int a = 0; a < rbOffBtn3.length; a++) {
                                if (rbOffBtn3[a][0].isChecked() != true && rbOffBtn3[a][1].isChecked() != true) {
                                    rbOffBtn3[a][2].setChecked(true);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[a][2].setChecked(false);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            // Same fallback for two-button rows: an unchecked first button makes
                            // the second show stop, so a code such as 5 in relayStateCh1[7]
                            // displays rb8_2 as stop.
                            for (int a = 0; a < rbOffBtn2.length; a++) {
                                if (rbOffBtn2[a][0].isChecked() != true) {
                                    rbOffBtn2[a][1].setChecked(true);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[a][1].setChecked(false);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same steps as dong 0, reading relayStateCh2.
                        case 1:
                            Log.d("rbOffBtn.length ", String.valueOf(rbOffBtn.length));
                            for (int a = 0; a < rbOffBtn.length; a++) {
                                if (a < 6) {
                                    Log.d("relayStateCh2[i]11 ", String.valueOf(relayStateCh2[a]));
                                    if (relayStateCh2[a] == 3) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh2[a] == 2) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_close);
                                    } else if (relayStateCh2[a] == 1) {
                                        rbOffBtn[a][2].setChecked(true);
                                        rbOffBtn[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                } else {
                                    Log.d("relayStateCh2[i]22 ", String.valueOf(relayStateCh2[a]));
                                    if (relayStateCh2[a] == 1) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh2[a] == 0) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                }
                            }
                            for (int a = 0; a < rbOffBtn3.length; a++) {

                                if (rbOffBtn3[a][0].isChecked() != true && rbOffBtn3[a][1].isChecked() != true) {
                                    rbOffBtn3[a][2].setChecked(true);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[a][2].setChecked(false);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            for (int a = 0; a < rbOffBtn2.length; a++) {
                                if (rbOffBtn2[a][0].isChecked() != true) {
                                    rbOffBtn2[a][1].setChecked(true);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[a][1].setChecked(false);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same steps as dong 0, reading relayStateCh3.
                        case 2:
                            Log.d("rbOffBtn.length ", String.valueOf(rbOffBtn.length));
                            for (int a = 0; a < rbOffBtn.length; a++) {
                                if (a < 6) {
                                    Log.d("relayStateCh3[i]11 ", String.valueOf(relayStateCh3[a]));
                                    if (relayStateCh3[a] == 3) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh3[a] == 2) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_close);
                                    } else if (relayStateCh3[a] == 1) {
                                        rbOffBtn[a][2].setChecked(true);
                                        rbOffBtn[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                } else {
                                    Log.d("relayStateCh3[i]22 ", String.valueOf(relayStateCh3[a]));
                                    if (relayStateCh3[a] == 1) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh3[a] == 0) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                }
                            }
                            for (int a = 0; a < rbOffBtn3.length; a++) {
                                if (rbOffBtn3[a][0].isChecked() != true && rbOffBtn3[a][1].isChecked() != true) {
                                    rbOffBtn3[a][2].setChecked(true);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[a][2].setChecked(false);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            for (int a = 0; a < rbOffBtn2.length; a++) {
                                if (rbOffBtn2[a][0].isChecked() != true) {
                                    rbOffBtn2[a][1].setChecked(true);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[a][1].setChecked(false);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same steps as dong 0, reading relayStateCh4.
                        case 3:
                            Log.d("rbOffBtn.length ", String.valueOf(rbOffBtn.length));
                            for (int a = 0; a < rbOffBtn.length; a++) {
                                if (a < 6) {
                                    Log.d("relayStateCh4[i]11 ", String.valueOf(relayStateCh4[a]));
                                    if (relayStateCh4[a] == 3) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh4[a] == 2) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_close);
                                    } else if (relayStateCh4[a] == 1) {
                                        rbOffBtn[a][2].setChecked(true);
                                        rbOffBtn[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                } else {
                                    Log.d("relayStateCh4[i]22 ", String.valueOf(relayStateCh4[a]));
                                    if (relayStateCh4[a] == 1) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh4[a] == 0) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                }
                            }
                            for (int a = 0; a < rbOffBtn3.length; a++) {
                                if (rbOffBtn3[a][0].isChecked() != true && rbOffBtn3[a][1].isChecked() != true) {
                                    rbOffBtn3[a][2].setChecked(true);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[a][2].setChecked(false);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            for (int a = 0; a < rbOffBtn2.length; a++) {
                                if (rbOffBtn2[a][0].isChecked() != true) {
                                    rbOffBtn2[a][1].setChecked(true);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[a][1].setChecked(false);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                        // Same steps as dong 0, reading relayStateCh5.
                        case 4:
                            Log.d("rbOffBtn.length ", String.valueOf(rbOffBtn.length));
                            for (int a = 0; a < rbOffBtn.length; a++) {
                                if (a < 6) {
                                    Log.d("relayStateCh5[i]11 ", String.valueOf(relayStateCh5[a]));
                                    if (relayStateCh5[a] == 3) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh5[a] == 2) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_close);
                                    } else if (relayStateCh5[a] == 1) {
                                        rbOffBtn[a][2].setChecked(true);
                                        rbOffBtn[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                } else {
                                    Log.d("relayStateCh5[i]22 ", String.valueOf(relayStateCh5[a]));
                                    if (relayStateCh5[a] == 1) {
                                        rbOffBtn[a][0].setChecked(true);
                                        rbOffBtn[a][0].setBackgroundResource(R.drawable.dbtn_on);
                                    } else if (relayStateCh5[a] == 0) {
                                        rbOffBtn[a][1].setChecked(true);
                                        rbOffBtn[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                    }
                                }
                            }
                            for (int a = 0; a < rbOffBtn3.length; a++) {
                                if (rbOffBtn3[a][0].isChecked() != true && rbOffBtn3[a][1].isChecked() != true) {
                                    rbOffBtn3[a][2].setChecked(true);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn3[a][2].setChecked(false);
                                    rbOffBtn3[a][2].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            for (int a = 0; a < rbOffBtn2.length; a++) {
                                if (rbOffBtn2[a][0].isChecked() != true) {
                                    rbOffBtn2[a][1].setChecked(true);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_stop);
                                } else {
                                    rbOffBtn2[a][1].setChecked(false);
                                    rbOffBtn2[a][1].setBackgroundResource(R.drawable.dbtn_off);
                                }
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                // Any parse failure, including the empty string returned after a request error,
                // shows the same connection alert as a disconnected controller.
                AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringT.this);
                alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.setMessage("스마트제어기와의 통신이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.");
                alert.show();
                e.printStackTrace();
                Log.d("eeeeeeeeee  ", String.valueOf(e));
            }
        }
    }

    /**
     * Background POST that loads the latest sensor readings for selectDongNO and shows the house
     * name with temperature and humidity. The refresh button and each spinner selection start it.
     */
    private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                // 연결 url 설정
                URL url = new URL(params[0]);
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

                    // Store our parameters to send
                    StringBuffer buffer = new StringBuffer();
                    // The task value is the simple class name, SensorStateInfoTask. Unlike
                    // RelayStateTask, this sends the house number selectDongNO rather than the
                    // spinner position.
                    buffer.append("task").append("=").append(this.getClass().getSimpleName())
                            .append("&").append("id").append("=").append(sp.getValue("id", ""))
                            .append("&").append("name").append("=").append(sp.getValue("name", ""))
                            .append("&").append("basicNO").append("=").append(sp.getValue("basicNO", 0))
                            .append("&").append("levelNO").append("=").append(sp.getValue("levelNO", 0))
                            .append("&").append("selectDongNO").append("=").append(selectDongNO).append("&");

                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
                    if (conn.getResponseCode() == conn.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        for (; ; ) {
                            // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // 한줄씩 읽어서 개행문자 삽입
                            jsonHtml.append(line + "\n");
                        }
                        reader.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The streams and the connection are released in finally whether or not the
                // request threw, so on success disconnect runs twice.
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        protected void onPostExecute(String str) {
            Log.d("str ", str);
            String temp = null;
            String humi = null;
            try {
                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("result");
                // Only the last entry's data1 and data2 are shown. With an empty array, temp and
                // humi stay null, and string concatenation then displays the word null after each
                // label.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jobj = ja.getJSONObject(i);
                    temp = jobj.getString("data1");
                    humi = jobj.getString("data2");
                }
                info_channel.setText(selectHouseName);
                info_temp.setText("온도 : " + temp);
                info_humi.setText("습도 : " + humi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One DataList is appended for each object of each RelayStateTask response.
     */
    private ArrayList<DataList> mDataList = new ArrayList<DataList>();

    /**
     * Fields of the most recent object parsed by RelayStateTask, as strings.
     */
    String[] dataList;
    /**
     * Relay state codes for one house each: relayStateCh1 holds data0 to data9, relayStateCh2
     * data10 to data19, and so on through relayStateCh5.
     */
    int[] relayStateCh1 = new int[10];
    int[] relayStateCh2 = new int[10];
    int[] relayStateCh3 = new int[10];
    int[] relayStateCh4 = new int[10];
    int[] relayStateCh5 = new int[10];
    int[] relayStateCh6 = new int[10];
    int[] relayStateCh7 = new int[10];
    int[] relayStateCh8 = new int[10];

    /**
     * Relay numbers sent to the server: relayNos[dong][row] equals dong * 10 + row, so dong 2 and
     * row 4 give 24. There are eight house rows, so a dong of 8 or higher has no entry.
     */
    int[][] relayNos = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9},
            {10, 11, 12, 13, 14, 15, 16, 17, 18, 19},
            {20, 21, 22, 23, 24, 25, 26, 27, 28, 29},
            {30, 31, 32, 33, 34, 35, 36, 37, 38, 39},
            {40, 41, 42, 43, 44, 45, 46, 47, 48, 49},
            {50, 51, 52, 53, 54, 55, 56, 57, 58, 59},
            {60, 61, 62, 63, 64, 65, 66, 67, 68, 69},
            {70, 71, 72, 73, 74, 75, 76, 77, 78, 79},
    };
    /**
     * Relay number of the last pressed button, sent by sendRelayOrder.
     */
    int relayNo;

    /**
     * Turns a relay button press into a command dialog. The button id sets the row relayNameNo,
     * the relay number for the current dong and the order code: 3, 2 and 1 for the three buttons
     * of rows 0 to 5, and 1 and 0 for the two buttons of rows 6 to 9. An id not listed keeps the
     * previous row, relay number and order, so the dialog then repeats the last command.
     */
    public void rbOnclick(View v) {
        switch (v.getId()) {
            case R.id.rb1_1:
                relayNameNo = 0;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb1_2:
                relayNameNo = 0;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb1_3:
                relayNameNo = 0;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb2_1:
                relayNameNo = 1;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb2_2:
                relayNameNo = 1;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb2_3:
                relayNameNo = 1;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb3_1:
                relayNameNo = 2;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb3_2:
                relayNameNo = 2;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb3_3:
                relayNameNo = 2;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb4_1:
                relayNameNo = 3;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb4_2:
                relayNameNo = 3;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb4_3:
                relayNameNo = 3;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb5_1:
                relayNameNo = 4;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb5_2:
                relayNameNo = 4;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb5_3:
                relayNameNo = 4;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb6_1:
                relayNameNo = 5;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 3;
                break;
            case R.id.rb6_2:
                relayNameNo = 5;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 2;
                break;
            case R.id.rb6_3:
                relayNameNo = 5;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb7_1:
                relayNameNo = 6;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb7_2:
                relayNameNo = 6;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 0;
                break;
            case R.id.rb8_1:
                relayNameNo = 7;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb8_2:
                relayNameNo = 7;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 0;
                break;
            case R.id.rb9_1:
                relayNameNo = 8;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb9_2:
                relayNameNo = 8;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 0;
                break;
            case R.id.rb10_1:
                relayNameNo = 9;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 1;
                break;
            case R.id.rb10_2:
                relayNameNo = 9;
                relayNo = relayNos[dong][relayNameNo];
                relayOrder = 0;
                break;
        }

        // relayName is the visible label of the row, as loaded by asyncTask1.
        switch (relayNameNo) {
            case 0:
                relayName = dtv1.getText().toString();
                break;
            case 1:
                relayName = dtv2.getText().toString();
                break;
            case 2:
                relayName = dtv3.getText().toString();
                break;
            case 3:
                relayName = dtv4.getText().toString();
                break;
            case 4:
                relayName = dtv5.getText().toString();
                break;
            case 5:
                relayName = dtv6.getText().toString();
                break;
            case 6:
                relayName = dtv7.getText().toString();
                break;
            case 7:
                relayName = dtv8.getText().toString();
                break;
            case 8:
                relayName = dtv9.getText().toString();
                break;
            case 9:
                relayName = dtv10.getText().toString();
                break;
        }


        // Control is refused only when both flags are set at once; in every other case a command
        // dialog follows.
        if (singlePlay == true && multiPlay == true) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
            builder.setTitle("알림");
            builder.setMessage("카메라 정지 후 제어가능합니다.");
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } else {
            // Order 1 on a three-button row and order 0 on a two-button row need only a
            // confirmation and send "0" as the time. The other orders ask for a run time first.
            if (relayNameNo < 6) {
                if (relayOrder == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                    builder.setTitle("제어확인");
                    // As in the other confirmations, the positive button is the no answer and the
                    // negative button sends the command.
                    builder.setMessage("제어를 시작합니다.").setCancelable(false).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setNegativeButton("예", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendRelayOrder("0");
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                    final String[] dictionaries = getResources().getStringArray(R.array.time_list);
                    final ArrayList selectedItem = new ArrayList();

                    // The first time_list entry is preselected and stored, so pressing start
                    // without touching the list sends that entry.
                    selectedItem.add(dictionaries[0]);

                    builder.setTitle("작동시간을 선택해 주세요.");
                    builder.setSingleChoiceItems(R.array.time_list, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            selectedItem.clear();
                            selectedItem.add(dictionaries[i]);
                        }
                    });
                    // Start sends whichever label was selected last; this dialog defines no cancel
                    // button.
                    builder.setPositiveButton("시작", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendRelayOrder((String) selectedItem.get(0));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The window size is changed after show(). The height of 1060 is in raw
                    // pixels, not scaled to screen density.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = 1060; // height // - in pixels
                    dialog.getWindow().setAttributes(params); // set the layoutparams
                }
            } else {
                if (relayOrder == 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                    builder.setTitle("제어확인");
                    builder.setMessage("제어를 시작합니다.").setCancelable(false).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).setNegativeButton("예", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendRelayOrder("0");
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    // Starting one of rows 6 to 9 uses the same time picker as rows 0 to 5.
                    Log.d("7,8,9,10 릴레이 !!!!", "relayOrder = 1(작동) !!!!");
                    AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringT.this);
                    final String[] dictionaries = getResources().getStringArray(R.array.time_list);
                    final ArrayList selectedItem = new ArrayList();
                    selectedItem.add(dictionaries[0]);
                    builder.setTitle("작동시간을 선택해 주세요.");
                    builder.setSingleChoiceItems(R.array.time_list, 0, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            selectedItem.clear();
                            selectedItem.add(dictionaries[i]);
                        }
                    });
                    builder.setPositiveButton("시작", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendRelayOrder((String) selectedItem.get(0));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = 1060; // height // - in pixels
                    dialog.getWindow().setAttributes(params); // set the layoutparams
                }
            }
        }
    }

    /**
     * Sends the relay command for relayNo, relayNameNo and relayOrder with a run time and waits
     * for the response. When the server reports cbState true, it redraws the pressed row. str is
     * either a time_list label or "0".
     */
    public void sendRelayOrder(String str) {
        if (useFul.isNetWork()) {
            // Spaces are removed first, then the label is converted to seconds by its unit.
            // Examples: "30 초" sends 30, "5 분" sends 300, "2 시간" sends 7200, "최대치" sends 65535,
            // and "0" falls through to the last branch and sends 0.
            String msg = str.replaceAll(" ", "");
            // operating time in seconds
            String datastr;
            if (msg == "최대치" || msg.equals("최대치")) {
                datastr = "65535";
            } else if (msg.contains("초")) {
                // The 초 branch passes the remaining text on without checking that it is a number.
                datastr = msg.replaceAll("초", "");
            } else if (msg.contains("분")) {
                // Units are tested in the order 초, 분, 시간, and the first match wins. If the text
                // left after removing the unit is not a plain integer, parseInt throws
                // NumberFormatException, which is not caught here.
                datastr = String.valueOf(Integer.parseInt(msg.replaceAll("분", "")) * 60);
            } else if (msg.contains("시간")) {
                datastr = String.valueOf(Integer.parseInt(msg.replaceAll("시간", "")) * 3600);
            } else {
                Log.d("초분초계산!!!!:", "예외발생.!!!!");
                datastr = "0";
            }
            /* задаем параметры */
            ArrayList params = new ArrayList();
            // Each parameter is a name and value pair; relayName is sent exactly as the row label
            // shows it.
            params.add(new String[]{"id", sp.getValue("id", "")});
            params.add(new String[]{"name", sp.getValue("name", "")});
            params.add(new String[]{"basicNO", String.valueOf(sp.getValue("basicNO", 0))});
            params.add(new String[]{"selectDongNO", String.valueOf(selectDongNO)});
            params.add(new String[]{"relayNo", String.valueOf(relayNo)});
            params.add(new String[]{"relayNameNo", String.valueOf(relayNameNo)});
            params.add(new String[]{"relayOrder", String.valueOf(relayOrder)});
            params.add(new String[]{"relayOrderTime", datastr});
            params.add(new String[]{"relayName", String.valueOf(relayName)});
            // The task name is the name of the method enclosing this anonymous class, so it is
            // sendRelayOrder, and renaming the method changes the task sent.
            String task = new Object() {
            }.getClass().getEnclosingMethod().getName();
            AsyncTaskA at = new AsyncTaskA(task, params);
            String result = null;
            try {
                // The UI thread is blocked here until the result arrives or the request fails.
                result = at.execute("http://app.greenhouse.example/relay_control_timer.jsp").get();
                try {
                    JSONObject jo = new JSONObject(result);
                    // A missing cbState key throws JSONException, which is only printed, so
                    // neither the alert nor a redraw happens.
                    boolean cbState = jo.getBoolean("cbState");

                    // cbState false keeps the buttons as they were and shows the connection alert.
                    if (cbState == false) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringT.this);
                        alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.setMessage("스마트제어기와의 통신이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.");
                        alert.show();
                    } else {
                        // The redraw uses the same row and order mapping as onActivityResult. For
                        // example, row 7 with order 0 checks rb8_2 with the stop image.
                        switch (relayNameNo) {
                            case 0:
                                if (relayOrder == 3) {
                                    rb1_1.setChecked(true);
                                    rb1_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb1_2.setChecked(true);
                                    rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb1_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb1_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb1_3.setChecked(true);
                                    rb1_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb1_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb1_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 1:
                                if (relayOrder == 3) {
                                    rb2_1.setChecked(true);
                                    rb2_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb2_2.setChecked(true);
                                    rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb2_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb2_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb2_3.setChecked(true);
                                    rb2_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb2_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb2_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 2:
                                if (relayOrder == 3) {
                                    rb3_1.setChecked(true);
                                    rb3_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb3_2.setChecked(true);
                                    rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb3_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb3_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb3_3.setChecked(true);
                                    rb3_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb3_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb3_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 3:
                                if (relayOrder == 3) {
                                    rb4_1.setChecked(true);
                                    rb4_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb4_2.setChecked(true);
                                    rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb4_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb4_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb4_3.setChecked(true);
                                    rb4_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb4_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb4_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 4:
                                if (relayOrder == 3) {
                                    rb5_1.setChecked(true);
                                    rb5_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb5_2.setChecked(true);
                                    rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb5_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb5_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb5_3.setChecked(true);
                                    rb5_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb5_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb5_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 5:
                                if (relayOrder == 3) {
                                    rb6_1.setChecked(true);
                                    rb6_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb6_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 2) {
                                    rb6_2.setChecked(true);
                                    rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb6_2.setBackgroundResource(R.drawable.dbtn_close);
                                    rb6_3.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 1) {
                                    rb6_3.setChecked(true);
                                    rb6_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb6_2.setBackgroundResource(R.drawable.dbtn_off);
                                    rb6_3.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 6:
                                if (relayOrder == 1) {
                                    rb7_1.setChecked(true);
                                    rb7_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb7_2.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 0) {
                                    rb7_2.setChecked(true);
                                    rb7_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb7_2.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 7:
                                if (relayOrder == 1) {
                                    rb8_1.setChecked(true);
                                    rb8_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb8_2.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 0) {
                                    rb8_2.setChecked(true);
                                    rb8_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb8_2.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 8:
                                if (relayOrder == 1) {
                                    rb9_1.setChecked(true);
                                    rb9_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb9_2.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 0) {
                                    rb9_2.setChecked(true);
                                    rb9_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb9_2.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
                            case 9:
                                if (relayOrder == 1) {
                                    rb10_1.setChecked(true);
                                    rb10_1.setBackgroundResource(R.drawable.dbtn_on);
                                    rb10_2.setBackgroundResource(R.drawable.dbtn_off);
                                } else if (relayOrder == 0) {
                                    rb10_2.setChecked(true);
                                    rb10_1.setBackgroundResource(R.drawable.dbtn_off);
                                    rb10_2.setBackgroundResource(R.drawable.dbtn_stop);
                                }
                                break;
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
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Background POST that loads the house list once per onCreate. Its onPostExecute fills the
     * spinner and ties the spinner's selection to every per-house load.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                // 연결 url 설정
                URL url = new URL(params[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    //POST 방식으로 보냄
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    //요청 헤드 파라미터 설정 - form 전송을 위한 content-type
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    // Store our parameters to send
                    StringBuffer buffer = new StringBuffer();
                    // The task value is the simple name ListHouseTask; no house number is sent.
                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(sp.getValue("id", "")).append("&")
                            .append("name").append("=").append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    // The request body is encoded as EUC-KR, while the other tasks here write
                    // UTF-8 and every response is read as UTF-8.
                    writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    writer.write(buffer.toString());
                    writer.flush();

                    // 연결되었음 코드가 리턴되면.
                    if (conn.getResponseCode() == conn.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        for (; ; ) {
                            // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // 한줄씩 읽어서 개행문자 삽입
                            jsonHtml.append(line + "\n");
                        }
                        reader.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception ex) {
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

        /**
         * Parses the result entries into ListHouse objects and fills the house names for the
         * spinner and the channel array, then sets up the spinner.
         */
        protected void onPostExecute(String str) {
            Log.d("str ", str);
            listHouse.clear();
            try {
                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("result");
                channel = new String[ja.length()];

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jobj = ja.getJSONObject(i);
                    String companyName = jobj.getString("companyName");
                    String ceoName = jobj.getString("ceoName");
                    String houseName = jobj.getString("houseName");
                    String dongNo = jobj.getString("dongNO");
                    String line = jobj.getString("line");

                    // The code later reads index 3 of each ListHouse as dongNO and index 2 as
                    // houseName, matching the order in which the constructor receives them.
                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNo, line));
                    list1.add(houseName);
                    channel[i] = houseName;
                }

// 생산지가 등록되어 있지 않을 경우
                if (listHouse.size() == 0) {
                    // With no houses an alert is shown, and confirming it goes through
                    // onBackPressed, which returns to MainA and ends the process.
                    AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringT.this);
                    alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    alert.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
                    alert.show();
                } else {
                    // The first house's dongNO is parsed as an int. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler below does not catch.
                    selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                }
                /**
                 * 생산지 스피너
                 */
                adapterSpinner1 = new AdapterSpinner1(MonitoringT.this, list1);
                spinner1.setAdapter(adapterSpinner1);
                // Restores the position passed as _dongPosition. Android reports the initial
                // selection to the listener after layout, so the selected house loads without a
                // tap.
                spinner1.setSelection(_dong);
                spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A selection stores the spinner position as dong, along with the house
                        // number and name, then reloads relay names, relay states, sensor values
                        // and automatic-control state. asyncTask1 and houseState wait for their
                        // responses on the UI thread, while the two tasks run in the background.
                        dong = position;
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
                        selectHouseName = listHouse.get(position).getData(2);
                        Log.d("selectDongNO", String.valueOf(selectDongNO));
                        Log.d("dong", String.valueOf(dong));
                        if (useFul.isNetWork()) {
                            asyncTask1();
                            new RelayStateTask().execute("http://app.greenhouse.example/relay_state_timer.jsp");
                            new SensorStateInfoTask().execute("http://app.greenhouse.example/sensor_realtime.jsp");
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
                Toast.makeText(MonitoringT.this, "목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the ten relay row names of the selected house, waiting on get() for the response.
     * data1 to data10 of the last array entry become the row labels. Each row and its divider are
     * hidden when the name is the text null or only spaces.
     */
    public void asyncTask1() {
        AsyncType2 asyncType = new AsyncType2("DeviceName_Task1",
                sp.getValue("id", ""), sp.getValue("name", ""),
                String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                String.valueOf(selectDongNO), null, null, null, null);
        try {
            String result = asyncType.execute("http://app.greenhouse.example/setting.jsp").get();
            // The names start as empty strings, so an empty result array hides all ten rows.
            String data1 = "", data2 = "", data3 = "", data4 = "", data5 = "", data6 = "",
                    data7 = "", data8 = "", data9 = "", data10 = "";
            Log.d("result", result);
            try {
                JSONObject jo = new JSONObject(result);
                JSONArray ja = jo.getJSONArray("result");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jobj = ja.getJSONObject(i);
                    data1 = jobj.getString("data1");
                    data2 = jobj.getString("data2");
                    data3 = jobj.getString("data3");
                    data4 = jobj.getString("data4");
                    data5 = jobj.getString("data5");
                    data6 = jobj.getString("data6");
                    data7 = jobj.getString("data7");
                    data8 = jobj.getString("data8");
                    data9 = jobj.getString("data9");
                    data10 = jobj.getString("data10");
                }

                LinearLayout ll1 = (LinearLayout) findViewById(R.id.d_ll1);
                LinearLayout ll2 = (LinearLayout) findViewById(R.id.d_ll2);
                LinearLayout ll3 = (LinearLayout) findViewById(R.id.d_ll3);
                LinearLayout ll4 = (LinearLayout) findViewById(R.id.d_ll4);
                LinearLayout ll5 = (LinearLayout) findViewById(R.id.d_ll5);
                LinearLayout ll6 = (LinearLayout) findViewById(R.id.d_ll6);
                LinearLayout ll7 = (LinearLayout) findViewById(R.id.d_ll7);
                LinearLayout ll8 = (LinearLayout) findViewById(R.id.d_ll8);
                LinearLayout ll9 = (LinearLayout) findViewById(R.id.d_ll9);
                LinearLayout ll10 = (LinearLayout) findViewById(R.id.d_ll10);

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

                LinearLayout[] spinnerLayout = {ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10};
                View[] spinnerLayout1 = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10};
                String[] spinnerText = {data1, data2, data3, data4, data5, data6, data7, data8, data9, data10};
                for (int a = 0; a < spinnerText.length; a++) {
                    // On Android, getString on a JSON null returns the text null, which this check
                    // treats like an empty name. Example: "  " hides the row, "null" hides it,
                    // "A1" shows it.
                    if (spinnerText[a].equals("null") || spinnerText[a].replaceAll(" ", "").equals("")) {
                        spinnerLayout[a].setVisibility(View.GONE);
                        spinnerLayout1[a].setVisibility(View.GONE);
                    } else {
                        spinnerLayout[a].setVisibility(View.VISIBLE);
                        spinnerLayout1[a].setVisibility(View.VISIBLE);
                    }
                }

                // Labels are set even for hidden rows; rbOnclick reads them back as relayName.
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

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
