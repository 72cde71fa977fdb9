package com.ixlatix.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.RepeatListener;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.CurrentSensorInfo;
import com.ixlatix.sensor.InnerSensorViewA;
import java.util.ArrayList;

import org.MediaPlayer.PlayM4.Player;

/**
 * Screen that shows the camera live view with pan, tilt and zoom controls next to the inner and
 * outer sensor readings; it receives the surface callbacks for the video view.
 */
public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback{

    Intent intent;
    private Activity activity;
    private String[] cameraQuality;

    Sp sp = new Sp(this);

    private TextView tv10;
    TextView ltitle1, ltitle2, ltitle3, ltitle4, ltitle5, ltitle6;
    TextView tv_autoset;
    LinearLayout llOuter, iv_camoff, ll1, ll2, includeLl1, includeLl2, btn_autoset;
    ImageView includeIv1, includeIv2, monitor_logo;
    TextView includeTv1, includeTv2;
    View includeView1, includeView2;

    ListView lv1 = null;
    public static ListView listview;
    public static ListViewAdapter listviewadapter;

    View svl = null;
    LinearLayout parent_l1, llBtn1 = null, llBtn2 = null;
    ImageView iv1 = null, iv2 = null;
    View v1 = null, v2 = null;

    TextView ltv1, ltv2, ltv3, ltv4, ltv5, ltv6, ltv9;
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
    Spinner spinner1;

    //RadioButtons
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
    RadioButton[] rbOff0, rbOff1, rbOff2, rbOff3, rbOff4,
            rbOff5, rbOff6, rbOff7, rbOff8, rbOff9, rbOff11;
    RadioButton[][] rbOffBtn2, rbOffBtn3;

    /**
     * Looks up every view by id, so it must be called after the content view is set.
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

        // setData is called last because it reads the views assigned above.
        setData();
    }//setLayout

    /**
     * Switches between the inner tab, which shows the list, and the outer tab, which shows
     * llOuter; tv10 is hidden in both cases.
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
     * Must run after the radio buttons are looked up, since the arrays copy the current field
     * values; nulls here stay in the arrays.
     */
    public void setData() {
        rainType(); //강우센서

        includeIv1.setImageResource(R.drawable.inner_on);
        includeTv1.setTextColor(Color.parseColor("#595959"));
        includeView1.setBackgroundColor(Color.parseColor("#595959"));
        includeIv2.setImageResource(R.drawable.outer_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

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
        // rbOff0 holds the rb10 buttons, so rbOffBtn2 index 4 is rb10 and index 5 is rb11, while
        // indexes 0 to 3 are rb6 to rb9.
        rbOffBtn2 = new RadioButton[][]{rbOff6, rbOff7, rbOff8, rbOff9, rbOff0, rbOff11};
    }//setData

    //카메라제어
    private void setPTZControl(){
        ((ImageView)findViewById(R.id.btn7)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // btn7 only flips mlond; it sends no camera command itself.
                if (!mlond) {
                    mlond = true;
                } else {
                    mlond = false;
                }
            }
        });


        ((ImageView)findViewById(R.id.btn3)).setOnTouchListener(new RepeatListener(0, 100, new View.OnClickListener() {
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
        // Asks the media scanner to index the new JPEG so it appears in the device gallery.
        c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(uri)));
    }

    public void onClick(View v) {
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        AlertDialog.Builder alSensor;

        switch (v.getId()) {
            case R.id.btn_capture: //포토
                String GetFileName = OtherFunction.Test_CaptureJpegPicture(m_iLogID, m_currentChan);
                // An empty file name is treated as a failed capture; only a non-empty name is
                // handed to the media scanner.
                if (!GetFileName.equals("")) {
                    Toast.makeText(this, "캡처 성공", Toast.LENGTH_SHORT).show();
                    startFileMediaScan(this, GetFileName);
                } else
                    Toast.makeText(this, "캡처 실패.\n권한이 없거나 영상재생 시 가능합니다. ", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_play: //동영상
                ImageView iv_picture = (ImageView) findViewById(R.id.iv_picture);

                Log.d("validChannel", String.valueOf(validChannel.size()));

                // A negative m_iLogID means no camera login, so playback is refused and the off
                // placeholder is shown.
                if (m_iLogID < 0 ) {
                    sv1.setVisibility(View.GONE);
                    iv_camoff.setVisibility(View.VISIBLE);
                    iv_picture.setImageResource(R.drawable.monitor_play);
                    Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.", Toast.LENGTH_SHORT).show();

                } else if (play) {
                    iv_picture.setImageResource(R.drawable.monitor_play);
                    sv1.setVisibility(View.GONE);
                    iv_camoff.setVisibility(View.VISIBLE);
                    // Only one of singlePlay and multiPlay is expected to be set; the matching
                    // stop call runs and its flag is cleared.
                    if (singlePlay) {stopSinglePreview(); singlePlay = false;}
                    else if (multiPlay) {stopMultiPreview1(); multiPlay = false;}
                    play = false;

                    // Raises the sensor panel above the now hidden video surface and refreshes the
                    // inner sensor values.
                    parent_l1.bringToFront();
                    getCurrentInnerSensorData();

                } else {
                    iv_picture.setImageResource(R.drawable.monitor_stop);
                    sv1.setVisibility(View.VISIBLE);
                    iv_camoff.setVisibility(View.GONE);

                    // split the screen by the number of channels
                    if (validChannel.size() < 5) screenDivide = 2;
                    else if (validChannel.size() > 4 && validChannel.size() < 10) screenDivide = 3;
                    else if (validChannel.size() > 9 && validChannel.size() < 17) screenDivide = 4;

                    // Starting always goes through the multi preview, even for a single channel.
                    startMultiPreview1(screenDivide);
                    multiPlay = true;

                    play = true;
                }
                break;

            case R.id.btn_quality: //영상화질 listView
                // Each time the dialog opens, the shared static list and adapter are replaced.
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
                alSensor = new AlertDialog.Builder(this);
                alSensor.setTitle("센서정보확인");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                alSensor.setMessage("센서정보 화면으로 이동합니다.")
                        .setCancelable(false)
                        .setNegativeButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The preview is stopped before leaving so the camera stream is
                                // not left running; when neither flag is set, nothing is stopped.
                                if (singlePlay && !multiPlay) stopSinglePreview();
                                else if (!singlePlay && multiPlay) stopMultiPreview1();

                                Intent intent;
                                // A stored basicNO of 54 opens CurrentSensorInfo; any other value,
                                // including the default 0 when nothing is stored, opens
                                // InnerSensorViewA.
                                if (sp.getValue("basicNO",0) == 54) intent = new Intent(getApplicationContext(), CurrentSensorInfo.class);
                                else intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                Cleanup();
                                // Cleanup() has to run before this line, because nothing after
                                // killProcess executes in this process.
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
        sv1.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.i("DemoActivity", "surface is created" + m_iPort);
        // -1 means no player port is open yet, so there is nothing to bind the surface to.
        if (-1 == m_iPort){
            return;
        }

        if (true == holder.getSurface().isValid()) {
            // Binds the player output on m_iPort to this surface; a failure is only logged.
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
            // Passing null detaches the player from the surface that is being destroyed.
            if (false == Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                Log.e("DemoActivity", "Player setVideoWindow failed!");
            }
        }
    }

    private ArrayList<Integer> validChannel = new ArrayList<Integer>();
    private SurfaceView sv1 = null;
    /**
     * -1 means not logged in; onClick treats any negative value as no camera connected.
     */
    private int m_iLogID = -1;
    private int m_iPlayID = -1;
    /**
     * -1 means no player port; both surface callbacks return early on it.
     */
    private int m_iPort = -1;
    private int m_currentChan = 0;
    private boolean singlePlay, multiPlay;
    private boolean play, mlond;

    private int screenDivide;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only m_iPort is saved; the login id and the play flags are not kept across recreation.
        outState.putInt("m_iPort", m_iPort);
        super.onSaveInstanceState(outState);
        Log.i("DemoActivity", "onSaveInstanceState");
    }

}
