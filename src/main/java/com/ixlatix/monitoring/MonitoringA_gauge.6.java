package com.ixlatix.monitoring;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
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
    TextView ltitle3;
    TextView ltv1, ltv2, ltv3, ltv4, ltv5, ltv6, ltv9;
    LinearLayout llOuter;
    private TextView tv10;

    Sp sp = new Sp(this);

    private int selectDongNO;
    Adapter1 adapter1;
    ListView lv1 = null;
    ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
    int outerSensorUse; // 외부 센서 사용 유무
    int rainSensorType; // 강우 센서 종류(0: 우적, 그 외: 감우)
    String rainSensor; // 강우 센서 값
    private UseFul useFul = new UseFul(this);

    /**
     * 저장된 값 조회 데이터를 가져온다.
     */
    public void getCurrentIxlatixSensorData(){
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
                String result = (String) type.execute(new String[]{"http://app.example/ixlatixSensorTest.jsp"}).get();

                try {
                    JSONObject root = new JSONObject(result);
                    JSONArray ja = root.getJSONArray("result");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);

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
                    int top = (v == null) ? 0 : (v.getTop() - lv1.getPaddingTop());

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
            alp15.clear();
            try {
                String result = (String) type.execute(new String[]{"http://app.example/currentOuterSensorInfoTest.jsp"}).get();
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
                String result = (String) type.execute(new String[]{"http://app.example/sensor_setting.jsp"}).get();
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
            return alp15.size();
        }

        @Override
        public Object getItem(int position) {
            return alp15.get(position).getData(0);
        }

    }

    private void setPlay() {
    }

    @Override
    protected void onUserLeaveHint() {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
