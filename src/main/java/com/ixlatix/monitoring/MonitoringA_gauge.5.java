package com.ixlatix.monitoring;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {

    Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    Intent intent;

    LinearLayout btn_autoset;
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11, tv_autoset;


    RadioButton[][] rbOffBtn2, rbOffBtn3;

    private String selectHouseName;
    private int selectDongNO, dong;


    ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();

    private TextView tv10;


    private boolean multiPlay;

    private boolean singlePlay;
    private View view;

    public void asyncTask1() {
        AsyncType2 asyncType2Task1 = new AsyncType2("DeviceName_Task1", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);

        try {

            String json = asyncType2Task1.execute("http://app.example/setting.jsp").get();
            Log.d("result", json);

            JSONArray saa = null;
            JSONObject sjo = null;

            String data1 = "", data2 = "", data3 = "", data4 = "", data5 = "", data6 = "", data7 = "", data8 = "", data9 = "", data10 = "", data11 = "";
            try {
                sjo = new JSONObject(json);
                saa = sjo.getJSONArray("result");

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

                View v1 = (View) findViewById(R.id.v1);
                View v2 = (View) findViewById(R.id.v2);
                View v3 = (View) findViewById(R.id.v3);
                View v4 = (View) findViewById(R.id.v4);
                View v5 = (View) findViewById(R.id.v5);
                View v6 = (View) findViewById(R.id.v6);
                View v7 = (View) findViewById(R.id.v7);
                View v8 = (View) findViewById(R.id.v8);
                View v9 = (View) findViewById(R.id.v9);
                View v10 = (View) findViewById(R.id.v10);
                View v11 = (View) findViewById(R.id.v11);

                LinearLayout d_llL[] = {d_ll1, d_ll2, d_ll3, d_ll4, d_ll5, d_ll6, d_ll7, d_ll8, d_ll9, d_ll10, d_ll11};
                View vL[] = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
                String dataL[] = {data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11};

                for (int i = 0; i < dataL.length; i++) {
                    if (dataL[i].equals("null") || (dataL[i].replaceAll(" ", "").equals(""))) {
                        d_llL[i].setVisibility(View.GONE);
                        vL[i].setVisibility(View.GONE);
                    } else {
                        d_llL[i].setVisibility(View.VISIBLE);
                        vL[i].setVisibility(View.VISIBLE);
                    }
                }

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

    int autoUseHigh, autoUseLow, autoUseRain;
    String msg;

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

                    if (autoUseHigh == 1 || autoUseLow == 1 || autoUseRain == 1) {
                        startBlinkingAnimation();
                        tv_autoset.setText("자동해제");

                        btn_autoset.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA_gauge.this);
                                builder.setTitle("자동제어확인");
                                builder.setMessage("현재 " + msg + "자동제어중입니다.\n해제하시겠습니까?").setCancelable(false).setPositiveButton("예",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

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


    public void automaticCancel() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task1 = new AsyncType2("automaticCancel", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), null, null, null, null);

            try {

                String json = asyncType2Task1.execute("http://app.example/automatic_setting.jsp").get();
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
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            useFul.networkAlert();
        }
    }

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

    public void getCurrentInnerSensorData() {
        if (useFul.isNetWork()) {
            AsyncType2 asyncType2Task = new AsyncType2("getCurrentInnerSensorData", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);

            alp15.clear();
            try {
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

                    if (alp15.size() < 1) {
                        tv10.setVisibility(View.VISIBLE);
                        tv10.setText("등록된 데이터가 없습니다.");
                    } else {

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
        } else {
            useFul.networkAlert();
        }
    }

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

}
