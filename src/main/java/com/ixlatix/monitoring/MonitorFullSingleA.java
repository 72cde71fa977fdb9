/*
 * Logs in to the camera device using the address, port and account held in Sp. Once the window has
 * focus, it adds one full-size PlaySurfaceView and previews the requested channel, or the device's
 * start channel when channel is 0. m_iLogID of -1 means "not logged in", and that guards preview,
 * logout and cleanup. Back stops the preview, logs out and returns to monitoringScreen() with
 * channel and screenDivide. onDestroy repeats that cleanup only if still logged in.
 */
package com.ixlatix.monitoring;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * 카메라 한 채널 전체화면 (MonitoringA 의 길게 누르기: channel, screenDivide).
 * channel 이 0(분할화면)이면 장치의 첫 채널을 보여준다. 뒤로 가면 같은 두 값으로 MonitoringA 에 돌아간다.
 */
public class MonitorFullSingleA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private final String TAG = "MonitorFullSingleA";

	private FrameLayout fl_full;
	private PlaySurfaceView playView = null;
	private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30 = null;

	private int m_iLogID = -1; // return by NET_DVR_Login_v30
	private int m_iStartChan = 0; // start channel no
	/**
	 * channel 0 means the screen was opened from the split view. screenDivide is never used here
	 * and is only passed back.
	 */
	private int channel = 0;
	private int screenDivide = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 전체화면, 화면 켜짐 유지
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature must run before setContentView, which is why the window is set up
		// first.
		setContentView(R.layout.a_monitorfullsingle);

		Intent intent = getIntent();
		channel = intent.getIntExtra("channel", 0);
		screenDivide = intent.getIntExtra("screenDivide", 0);

		fl_full = (FrameLayout) findViewById(R.id.fl_full);

		// If SDK init fails, the screen closes without logging in, and the return skips the rest
		// of onCreate.
		if (!HCNetSDK.getInstance().NET_DVR_Init()) {
			Log.e(TAG, "HCNetSDK init is failed!");
			this.finish();
			return;
		}

		// A failed login only shows a toast. m_iLogID stays -1, so no preview starts and Back
		// skips the logout.
		m_iLogID = loginDevice();
		if (m_iLogID < 0) {
			Toast.makeText(getApplicationContext(), "카메라가 연결되지 않았습니다.",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 화면 크기가 정해진 뒤 한 번만 재생
		if (hasFocus && playView == null && m_iLogID >= 0) {
			// fl_full only has a size after layout, which is why the view is built here. The
			// playView null check stops repeated focus changes from adding a second view. One
			// column and one row give the whole area, for example 1080x1920.
			playView = new PlaySurfaceView(MonitorFullSingleA.this);
			playView.setParam(fl_full.getWidth(), fl_full.getHeight(), 1, 1);
			fl_full.addView(playView);
			// 분할화면에서 오면 channel 은 0: 장치의 첫 채널
			playView.startPreview(m_iLogID, channel != 0 ? channel : m_iStartChan);
		}
	}

	@Override
	public void onBackPressed() {
		if (playView != null) {
			// The preview is stopped before logging out, and onDestroy keeps the same order.
			playView.stopPreview();
		}
		if (m_iLogID >= 0) {
			HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID);
			// Reset to -1 so that onDestroy, which runs after finish, does not log out a second
			// time.
			m_iLogID = -1;
		}
		Intent intent = new Intent(getApplicationContext(), monitoringScreen());
		intent.putExtra("channel", channel);
		intent.putExtra("screenDivide", screenDivide);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (m_iLogID >= 0) {
			if (playView != null) {
				playView.stopPreview();
			}
			HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID);
			m_iLogID = -1;
		}
		super.onDestroy();
	}

	/** The monitoring screen Back returns to. */
	protected Class<?> monitoringScreen() {
		return MonitoringA.class;
	}

	/**
	 * login on device
	 */
	private int loginDevice() {
		// A fresh info struct is created, and the login call fills it with the device's channel
		// layout.
		m_oNetDvrDeviceInfoV30 = new NET_DVR_DEVICEINFO_V30();

		String strIP = sp.getValue("cIp", "");
		int nPort = sp.getValue("cDevicePort", 0);
		String strUser = sp.getValue("cId", "");
		String strPsd = sp.getValue("cPw", "");

		int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(strIP, nPort,
				strUser, strPsd, m_oNetDvrDeviceInfoV30);
		if (iLogID < 0) {
			Log.e(TAG, "NET_DVR_Login is failed!" + "Err:"
					+ HCNetSDK.getInstance().NET_DVR_GetLastError());
			// Any negative login ID is turned into -1, the "not logged in" marker.
			return -1;
		}

		// Analog channels take precedence: if the device has any, the start is byStartChan; if it
		// has only IP channels, it is byStartDChan; with neither, m_iStartChan stays 0.
		if (m_oNetDvrDeviceInfoV30.byChanNum > 0) {
			m_iStartChan = m_oNetDvrDeviceInfoV30.byStartChan;
		} else if (m_oNetDvrDeviceInfoV30.byIPChanNum > 0) {
			m_iStartChan = m_oNetDvrDeviceInfoV30.byStartDChan;
		}

		Log.i(TAG, "NET_DVR_Login is Successful!");
		return iLogID;
	}
}
