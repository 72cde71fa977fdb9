/*
 * Opens on the house chosen on the monitoring screen, fetches the house list in a background task
 * and shows the name of the house whose dongNO matches. The two check boxes choose whether
 * temperature and rain automatic control is turned on. Confirming posts those choices with the
 * user's stored id, name, basicNO and levelNO and the house number, then returns at once. Back and
 * cancel return without sending anything. Every return goes through goMonitoring, which reopens
 * the screen picked by MonitoringT.screenFor(sp) and hands back _dongPosition so it shows the same
 * house.
 */
package com.ixlatix.monitoring;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 온도/우적 자동제어 켜기 (모니터링 화면의 "자동설정": _selectDongNO, _dongPosition).
 * 확인: autoControlCancel 의 짝인 autoControlUse 를 보내고 모니터링 화면으로 돌아간다. 취소와 뒤로는 보내지 않고 돌아간다.
 */
public class MonitorAutomaticUse extends ActivityManagerAdd {

    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);

    TextView tv_house;
    CheckBox cb_temp, cb_rain;

    /**
     * selectDongNO is the server's house number, used in the request and matched against dongNO.
     * dong is only a position that is handed back to the monitoring screen. Both default to 0 when
     * the extra is absent.
     */
    private int selectDongNO, dong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitorautomaticuse);
        useFul.useTitle(sp.getValue("companyName", ""), " 자동제어설정");

        Intent intent = getIntent();
        selectDongNO = intent.getIntExtra("_selectDongNO", 0);
        dong = intent.getIntExtra("_dongPosition", 0);

        tv_house = (TextView) findViewById(R.id.tv_house);
        cb_temp = (CheckBox) findViewById(R.id.cb_temp);
        cb_rain = (CheckBox) findViewById(R.id.cb_rain);

        // Offline, only the alert is shown and the house name is never filled in.
        if (useFul.isNetWork()) {
            new ListHouseTask().execute("http://app.greenhouse.example/production.jsp");
        } else {
            useFul.networkAlert();
        }
    }

    @Override
    public void onBackPressed() {
        // The default Back behaviour is replaced so that the monitoring screen still receives the
        // dong position.
        goMonitoring();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //확인
            case R.id.btn_use:
                if (useFul.isNetWork()) {
                    // The request is started and the screen closes straight away, without waiting
                    // for the reply.
                    autoControlUse();
                    goMonitoring();
                } else {
                    useFul.networkAlert();
                }
                break;

            //취소
            case R.id.btn_cancel:
                goMonitoring();
                break;
        }
    }

    /**
     * 자동제어 사용 (p7 온도, p8 우적: 1 사용 / 0 안함)
     */
    public void autoControlUse() {
        // Argument order: action name, user id, name, basicNO and levelNO as strings, house
        // number, then the temperature and rain flags, then two unused nulls. For example,
        // temperature checked and rain unchecked sends "1" then "0".
        AsyncType2 asyncType = new AsyncType2("autoControlUse", sp.getValue("id", ""), sp.getValue("name", ""),
                String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO),
                cb_temp.isChecked() ? "1" : "0", cb_rain.isChecked() ? "1" : "0", null, null) {
            @Override
            protected void onPostExecute(String result) {
                // The reply is only logged and checked for a "result" array. A reply that is not
                // JSON, or that has no such array, lands in the catch and nothing is shown to the
                // user.
                Log.d("result", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    jo.getJSONArray("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        asyncType.execute("http://app.greenhouse.example/autocontrol_simple_setting.jsp");
    }

    private void goMonitoring() {
        Intent intent = new Intent(getApplicationContext(), MonitoringT.screenFor(sp));
        intent.putExtra("_dongPosition", dong);
        // CLEAR_TOP with SINGLE_TOP goes back to a monitoring screen already in the stack instead
        // of stacking a new one, and finish removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 하우스 목록에서 selectDongNO 의 하우스 이름을 보여준다.
     */
    class ListHouseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            // These are declared outside the try so that finally can close them whichever step
            // fails.
            HttpURLConnection conn = null;
            OutputStreamWriter osw = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buf = new StringBuffer();
                    // The form body is built by hand. task carries this class's simple name,
                    // ListHouseTask, and the body keeps a trailing "&".
                    buf.append("task").append("=").append(getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(sp.getValue("id", "")).append("&")
                            .append("name").append("=").append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    // The request body is written in EUC-KR, while the response below is read as
                    // UTF-8.
                    osw = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    osw.write(buf.toString());
                    osw.flush();

                    // Only an HTTP 200 reply is read. Any other code leaves the builder empty, so
                    // onPostExecute gets "" and its JSON parse falls into the catch.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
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
                // A bad URL, timeout or I/O error is printed, and whatever was read up to that
                // point is still returned.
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
            try {
                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("result");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    // dongNO arrives as a string and is parsed before comparing. The loop does not
                    // stop at a match, so the last matching row wins; for example, rows "5" and
                    // "5" show the second row's houseName.
                    if (Integer.parseInt(jo.getString("dongNO")) == selectDongNO) {
                        tv_house.setText(jo.getString("houseName"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
