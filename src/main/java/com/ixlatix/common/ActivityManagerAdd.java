package com.ixlatix.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * ::: 모든 화면의 부모 액티비티 :::
 * 만들어질 때 ActivityManager 에 등록하고, 없어질 때 뺀다.
 */
public class ActivityManagerAdd extends Activity {
	private ActivityManager am = ActivityManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		am.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		am.removeActivity(this);
		super.onDestroy();
	}
}
