/*
 * Main menu screen for the selected farm. On creation it logs the FCM instance token, sets the
 * action-bar title to the farm's company name, and sends a defaultCreateTask request. Users whose
 * stored levelNO is not 1 get the name fetched from the server; level 1 reads it from preferences.
 * Each of the six menu tiles starts its screen and finishes this one. The monitoring and
 * relay-control tiles pick one of two screens by the stored agentType. Sp is the preference store
 * read throughout, and ListBasicTask writes companyName into it before the title is set.
 */
package com.ixlatix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType1;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.control.RelayControlHighTemp;
import com.ixlatix.control.RelayTimerControlHighTemp;
import com.ixlatix.control.AutomaticSchedule;
import com.ixlatix.historyinfo.ControlLogViewA;
import com.ixlatix.monitoring.MonitoringA;
import com.ixlatix.monitoring.MonitoringT;
import com.ixlatix.sensor.CurrentSensorViewA;
import com.ixlatix.setting.SettingA;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainA extends ActivityManagerAdd {
    private Intent intent = null;
    private LinearLayout ll1;
    /**
     * Both helpers are built at construction time with this activity as their context, so they are
     * ready before onCreate runs.
     */
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    ProgressDialog asyncDialog;

    // fcm
    private String regId;
    private final int MY_PERMISSION_REQUEST_STORAGE = 100;
    private static final String TAG = "AppPermission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getActionBar().setIcon(R.drawable.home);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);

        setLayout();


        // Values read from Sp fall back to 0 when no value was stored, so these logs show 0 for a
        // user whose basicNO or levelNO was never saved.
        Log.d("basicNo", String.valueOf(sp.getValue("basicNO", 0)));
        Log.d("levellllllll", String.valueOf(sp.getValue("levelNO", 0)));
        // fcm
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // On failure the exception is logged and the callback returns early. On
                        // success the token is only logged; it is not kept in any field.
                        if (!task.isSuccessful()) {
                            Log.w("FCM Log", "getInstanceId failed", task.getException());
                            return;
                        }

                        Log.d("FCM 토큰  ", task.getResult().getToken());
                    }
                });

        // A missing levelNO reads as 0, which is not 1, so that case also takes the server-fetch
        // branch.
        if (sp.getValue("levelNO", 0) != 1) {
            if (useFul.isNetWork()) {//네트워크가 연결
                // ListBasicTask runs the request in the background, and the title is set later in
                // its onPostExecute rather than here.
                new ListBasicTask().execute("http://api.sample-host.example/list_farm.jsp");
            } else {
                useFul.networkAlert();
            }
        } else {
            // Level 1 users skip the request and use the company name already saved in Sp; if none
            // was saved the default empty string is shown.
            useFul.useTitle(sp.getValue("companyName", ""), " 메뉴");
        }

        // Runs on every creation, whichever title branch was taken and whether or not the network
        // check passed.
        asyncTask1();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The default of 0 also satisfies this test, so a user with no stored level sees the menu.
        if (sp.getValue("levelNO", 0) <= 3) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu1, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item1:
                // Calling finish before startActivity still launches the new screen; the flags
                // bring an existing SelectFarmA to the top instead of stacking a second copy.
                intent = new Intent(this, SelectFarmA.class);
                finish();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
        }
        return false;
    }

    /**
     * Only logs the user level; no views are bound here.
     */
    public void setLayout() {
        Log.d("사용자레벨", String.valueOf(sp.getValue("levelNO", 0)));

    }

    // use when return stack
    @Override
    public void onBackPressed() {
        // Back handling is delegated entirely to UseFul.
        useFul.onBackPressed();
    }

    // 메뉴 바로가기 버튼
    public void onClick(View v) {
        // Each case starts its screen and then finishes this activity, so the menu is removed from
        // the back stack.
        switch (v.getId()) {
            case R.id.ll1:
                Log.d("agentType ", String.valueOf(sp.getValue("agentType", 0)));
                // agentType 2 and 4 both lead to MonitoringT. Any other value, including the
                // default 0 when none is stored, leads to MonitoringA.
                if (sp.getValue("agentType", 0) == 2) {
                    Log.d("MonitoringT ", "MonitoringT");
                    intent = new Intent(this, MonitoringT.class);
                    intent.putExtra("btnCheck", false);// 모니터링으로 돌아왔을 경우 페이지 고정 버튼 클릭 여부
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (sp.getValue("agentType", 0) == 4) {
                    Log.d("MonitoringT ", "MonitoringT");
                    intent = new Intent(this, MonitoringT.class);
                    intent.putExtra("btnCheck", false);// 모니터링으로 돌아왔을 경우 페이지 고정 버튼 클릭 여부
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Log.d("MonitoringA ", "MonitoringA");
                    intent = new Intent(this, MonitoringA.class);
                    intent.putExtra("btnCheck", false);// 모니터링으로 돌아왔을 경우 페이지 고정 버튼 클릭 여부
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.ll2:
                intent = new Intent(this, SettingA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll3:
                intent = new Intent(this, CurrentSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll4:
                intent = new Intent(this, ControlLogViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll5:
                intent = new Intent(this, AutomaticSchedule.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll6:
                Log.d("agentType", String.valueOf(sp.getValue("agentType", 0)));
                // Uses the same agentType split as the monitoring tile: 2 or 4 opens the
                // timer-based relay screen, and anything else opens the plain relay screen.
                if (sp.getValue("agentType", 0) == 2) {
                    intent = new Intent(this, RelayTimerControlHighTemp.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if (sp.getValue("agentType", 0) == 4) {
                    intent = new Intent(this, RelayTimerControlHighTemp.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(this, RelayControlHighTemp.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Sends a request with task name defaultCreateTask, built from the same four Sp values
     * ListBasicTask sends. The numeric ones are turned into strings, so an unset value goes out as
     * "0".
     */
    public void asyncTask1() {
        String task = "defaultCreateTask";

        String id = sp.getValue("id", "");
        String name = sp.getValue("name", "");
        String basicNO = String.valueOf(sp.getValue("basicNO", 0));
        String levelNO = String.valueOf(sp.getValue("levelNO", 0));

        String url = "http://api.sample-host.example/defaultCreate.jsp";
        // The anonymous subclass overrides only onPostExecute, so the server reply is logged and
        // otherwise ignored.
        AsyncType1 ac = new AsyncType1(task, id, name, basicNO, levelNO) {
            @Override
            protected void onPostExecute(String result) {
                Log.d("result", result);
            }
        };

        ac.execute(url);
    }


    // [선택 농장] 선택한 농장 정보 담기
    private class ListBasicTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Holds the response text. It stays empty if the connection fails, an exception is
            // thrown, or the status is not 200, and onPostExecute then receives "".
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter outStream = null;
            BufferedReader br = null;
            try {
                URL phpUrl = new URL(urls[0]);
                conn = (HttpURLConnection) phpUrl.openConnection();

                if (conn != null) {
                    // A 10-second connect timeout. The request is a form-encoded POST, so output
                    // must be enabled before the body is written.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // The task value is the simple name of this inner class, "ListBasicTask".
                    // Values are appended as they are and the body ends with '&', e.g.
                    // task=ListBasicTask&id=…&name=…&basicNO=3&levelNO=2&.
                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(sp.getValue("id", "")).append("&")
                            .append("name").append("=").append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    outStream.write(buffer.toString());
                    outStream.flush();

                    // The body is read only on HTTP 200; for any other status the builder stays
                    // empty.
                    if (conn.getResponseCode() == conn.HTTP_OK) {// 200번 서버가 정상적일때
                        br = new BufferedReader(
                                new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        while (true) {
                            String line = br.readLine();
                            if (line == null) break;
                            // A newline is kept after each line; JSON parsing ignores it.
                            jsonHtml.append(line + "\n");
                        }
                        br.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closing the writer and reader and disconnecting again in finally releases them
                // on every path, including after an exception.
                UseFul.closeQuietly(outStream);
                UseFul.closeQuietly(br);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            Log.d("str ", str);
            String companyName = null;
            try {
                // An empty or non-JSON reply throws JSONException here. It is caught below and
                // printed, and the title keeps its previous value.
                JSONObject json = new JSONObject(str);
                JSONArray ja = json.getJSONArray("result");  // member : 이름 and values : 배열로
                // companyName is reassigned on each element, so with several entries the last
                // one's name is kept. A missing key makes getString throw, which jumps past the
                // store and title update.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject result = ja.getJSONObject(i);
                    int basicNO = Integer.parseInt(result.getString("basicNO"));
                    companyName = result.getString("companyName");
                    String ceoName = result.getString("ceoName");
                    String phone = result.getString("phone");
                    String cell = result.getString("cell");
                    String address = result.getString("address");
                    String regId = result.getString("regId");
                    String regDate = result.getString("regDate");
                    String updId = result.getString("updId");
                    String updDate = result.getString("updDate");
                    String sensorTime = result.getString("sensorTime");
                    String post = result.getString("post");
                    int domainCodeNO = Integer.parseInt(result.getString("domainCodeNO"));
                    String email = result.getString("email");
                }

                // The name is saved first and then read back from Sp for the title, so later
                // level-1 launches can reuse it.
                sp.put("companyName", companyName);
                useFul.useTitle(sp.getValue("companyName", ""), " 메뉴");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
