/*
 * Shows a splash layout, then after one second checks the network and asks a version service for
 * the newest app version. If the installed versionName is older, a dialog that cannot be cancelled
 * offers the store page, and either button then closes all activities; otherwise LoginA starts and
 * the splash finishes. Request or parsing failures end in an error dialog that closes the screen.
 * isFinish stops a pending check once the user backs out or the activity is destroyed.
 */
package com.ixlatix.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixlatix.LoginA;
import com.ixlatix.R;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends ActivityManagerAdd {
	private UseFul useFul = new UseFul(Splash.this);
	private ActivityManager am = ActivityManager.getInstance();
	int retry = 0;
	AlertDialog.Builder mDialog;
	/**
	 * Set in onBackPressed and onDestroy; the delayed check returns early once it is true.
	 */
	boolean isFinish = false;
	Intent intent;
	
	@Override
	protected
	
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		mDialog = new AlertDialog.Builder(this);

		// A Handler made without a Looper posts to the thread that creates it, here the main
		// thread, so run() and the dialogs it opens run on the UI thread.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinish) return;
				// Without a connection the alert is shown, and its retry runs this check again.
				if (useFul.isNetWork() == true) {
					asyncTask1();
				} else
					useFul.networkAlert().setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							run();
						}
					});
			}
		}, 1000);
	}
	
	@Override
	public
	void onBackPressed() {
		isFinish = true;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		isFinish = true;
		System.gc();
		super.onDestroy();
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	public void asyncTask1() {
		AsyncType2 task = new AsyncType2(null, null, null, null, null, null,
				null, null, null, null);

		String result_task = null;

		try {
			// get() waits for the task's result before parsing; if the wait is interrupted or the
			// task fails, the error dialog is shown instead.
			result_task = task.execute("http://app.agri-service.example/version_checker.jsp").get();
			try {
				// [JSONObject]
				JSONObject jSon = new JSONObject(result_task);
				// [JSONArray]
				JSONArray jArray_chat = jSon.getJSONArray("result");
				// With several entries the last version wins; an empty array leaves the store
				// version at 0, so no update is asked.
				String store_version_name = "0";
				for (int i = 0; i < jArray_chat.length(); i++) {
					JSONObject jObj_kindergarten = jArray_chat.getJSONObject(i);
					// Versions compare part by part as numbers, so "1.10" counts as newer than
					// "1.9".
					store_version_name = jObj_kindergarten.getString("version");
				}
				
				try {
					String device_version = getPackageManager()
							.getPackageInfo(getPackageName(), 0).versionName;
					Log.d("device_version", String.valueOf(device_version));
					// Below zero means the installed version is older: device "1.2" against store
					// "1.10" gives 2 - 10 = -8 at the second part, so the update dialog appears.
					if (compareVersion(device_version, store_version_name) < 0) {//현재버전 < 앱스토어버전이면
						AlertDialog.Builder alert = new AlertDialog.Builder(Splash.this);
						alert.setTitle("최신버전발견");
				        alert.setMessage("업데이트 후 사용가능합니다.")
				        	.setCancelable(false)
				            .setPositiveButton("아니오",
				                    new DialogInterface.OnClickListener() {
				                        public void onClick(DialogInterface dialog, int id) {
				                            dialog.cancel();
				                            am.finishAllActivity();
				                            finish();
				                        }
				                    })
				            .setNegativeButton("업데이트",
				                    new DialogInterface.OnClickListener() {
				                        public void onClick(DialogInterface dialog, int id) {
				                        	intent=new Intent(Intent.ACTION_VIEW);
				        					intent.setData(Uri.parse("market://details?id=com.ixlatix"));
				        					startActivity(intent);
				        					am.finishAllActivity();
				    						finish();
				                        }
				                    });
				        AlertDialog alert_build = alert.create();
				        alert_build.show();
					} else {//버전이 최신이거나 크면
						intent = new Intent(Splash.this, LoginA.class);
						// With CLEAR_TOP and SINGLE_TOP, an existing LoginA in the task is reused
						// and the activities above it are closed.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
						RecycleUtils.recursiveRecycle(getWindow().getDecorView());
					}
				} catch (PackageManager.NameNotFoundException e) {
					// Only printed, so no dialog or navigation follows.
					e.printStackTrace();
				}
			} catch (JSONException e) {
				// On a malformed response the trace is printed and an error dialog closes this screen.
				e.printStackTrace();
				showServerError();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			showServerError();
		} catch (ExecutionException e) {
			e.printStackTrace();
			showServerError();
		}

	}

	private void showServerError() {
		mDialog.setMessage("서버 응답을 확인할 수 없습니다.")
			.setCancelable(false)
			.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					finish();
				}
			});
		mDialog.show();
	}

	/**
	 * Returns the difference at the first unequal part, with missing parts counting as 0: "1.0"
	 * equals "1", and "2.0.1" against "2.0" gives 1 - 0 = 1.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int d = versionPart(pa, i) - versionPart(pb, i);
			if (d != 0) return d;
		}
		return 0;
	}

	private static int versionPart(String[] parts, int i) {
		// Reads only the leading digits of part i: "3b" gives 3, "rc1" gives 0, and an index past
		// the end gives 0.
		int n = 0;
		if (i < parts.length)
			for (int j = 0; j < parts[i].length() && Character.isDigit(parts[i].charAt(j)); j++)
				n = n * 10 + (parts[i].charAt(j) - '0');
		return n;
	}
}
