package com.ixlatix.monitoring;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing a notice. The text arrives in the "tv_notice" extra and is sent on confirm.
 * Every exit returns to the monitoring screen (MonitoringT for agentType 2 and 4, else MonitoringA).
 */
public class MonitoringNotice extends ActivityManagerAdd {

    Button btn1, btn2;
    EditText et_notice;

    Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);

    String content = "";
    String _content = "";
    Intent intent = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_monitoringnotice);

        intent = getIntent();
        // Null when the extra is absent.
        _content = intent.getStringExtra("tv_notice");

        et_notice = (EditText) findViewById(R.id.et_notice);
        et_notice.setText(_content);

        // Puts the cursor after the prefilled text, so typing continues at its end.
        et_notice.setSelection(et_notice.length()); //마지막 커서위치.
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
    }

    @Override
    public void onBackPressed() {
        intent = new Intent(getApplicationContext(), MonitoringT.screenFor(sp));
        // CLEAR_TOP with SINGLE_TOP brings back the existing monitoring screen and removes this screen
        // above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //확인
            case R.id.btn1_notice:
                content = et_notice.getText().toString();
                Log.d("content", content);

                // Sends in the background. Failures are only logged, so the user goes back to the
                // monitoring screen either way.
                simpleNoticeWrite();

                intent = new Intent(getApplicationContext(), MonitoringT.screenFor(sp));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;

            //뒤로
            case R.id.btn2_notice:
                Log.d("Back", "Back");
                intent = new Intent(getApplicationContext(), MonitoringT.screenFor(sp));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    public void simpleNoticeWrite() {
        Log.d("simpleNotice", "simpleNotice");
        if (useFul.isNetWork()) {
            // Unset preferences are sent as "" for id and name and as "0" for the two numbers.
            AsyncType2 type = new AsyncType2("simpleNoticeWrite", sp.getValue("id", ""), sp.getValue("name", ""), sp.getValue("basicNO", 0) + "", sp.getValue("levelNO", 0) + "", content, null, null, null, null) {
                @Override
                protected void onPostExecute(String result) {
                    Log.d("result notice", result);
                    try {
                        JSONObject jsonObjecth = new JSONObject(result); //json객체 생성
                        JSONArray result2 = jsonObjecth.getJSONArray("result"); //result 변수에서 json배열 추출
                        for (int i = 0; i < result2.length(); i++) {
                            JSONObject order = result2.getJSONObject(i); //배열에서 오브젝트 단위로 추출
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            type.execute("http://app.service.example/simple_notice.jsp");
        } else {
            // With no network, nothing is sent and only the alert is shown.
            useFul.networkAlert();
        }
    }
}
