/*
 * Sends a sensor test request through AsyncType2 with task "gochang1", the stored basicNO and the
 * fixed value "20". It blocks the UI thread on get() and shows the reply in tv1, or a no-response
 * text when the reply is blank.
 */
package com.ixlatix.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.concurrent.ExecutionException;

/**
 * 센서 점검 (SettingA ll13, 관리자): SettingA.asyncTask1 과 같은 센서 테스트 요청 (gochang1, /sensor_test.jsp)
 * 을 보내고 받은 응답을 그대로 보여준다.
 */
public class SensorCheck extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sensorcheck);
		useFul.useTitle(sp.getValue("companyName", ""), " 센서 점검");
		tv1 = (TextView) findViewById(R.id.tv1);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), SettingA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 센서 점검 요청
			if (useFul.isNetWork()) {
				// Only the first three of the ten constructor slots carry values; the rest are
				// null.
				AsyncType2 asyncType1 = new AsyncType2("gochang1", String.valueOf(sp.getValue("basicNO", 0)), "20", null, null, null, null, null, null, null);
				try {
					// Interruption or a task failure is only logged and leaves tv1 as it was.
					String result = asyncType1.execute(new String[]{"http://app.agriservice.example/sensor_test.jsp"}).get();
					Log.d("result", result);
					// A reply of only whitespace counts as no reply.
					if (result.trim().equals("")) {
						tv1.setText("응답이 없습니다.");
					} else {
						tv1.setText(result);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else {
				useFul.networkAlert();
			}
			break;
		}
	}
}
