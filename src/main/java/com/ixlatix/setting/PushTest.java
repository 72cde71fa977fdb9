/*
 * Requests a test push to this device. The button reads the device's Firebase token and builds a
 * title and message from the stored company and user names. It sends them, with the user's id,
 * name, basicNO and levelNO, through AsyncType2 to the push endpoint. Waiting on get() holds the
 * UI thread until the reply, which is shown in tv1.
 */
package com.ixlatix.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.concurrent.ExecutionException;

/**
 * 푸시 테스트 (SettingA ll22, 관리자): 이 기기의 토큰으로 /push.jsp 에 테스트 푸시를 요청하고 응답을 보여준다.
 */
public class PushTest extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_pushtest);
		useFul.useTitle(sp.getValue("companyName", ""), " 푸시 테스트");
		tv1 = (TextView) findViewById(R.id.tv1);
	}

	@Override
	public void onBackPressed() {
		// Returns to SettingA, reusing an existing instance and dropping the screens above it.
		Intent intent = new Intent(getApplicationContext(), SettingA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 테스트 푸시 보내기
			if (useFul.isNetWork()) {
				String token = FirebaseInstanceId.getInstance().getToken();
				String title = sp.getValue("companyName", "") + " 푸시 테스트";
				String message = sp.getValue("name", "") + "님의 기기로 보낸 테스트 푸시입니다.";

				AsyncType2 asyncType2 = new AsyncType2("pushTest", sp.getValue("id", ""), sp.getValue("name", ""),
						String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
						token, title, message, null, null);
				try {
					// get() blocks until the background task ends; interruption or a task failure
					// is only logged and leaves tv1 unchanged.
					String result = asyncType2.execute("http://app.greenhouse.example/push.jsp").get();
					Log.d("pushTest", result);
					// trim makes a whitespace-only reply count as no reply.
					if (result.trim().equals("")) {
						tv1.setText("푸시 요청 실패");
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
