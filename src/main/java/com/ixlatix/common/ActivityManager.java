/*
 * Lazily created singleton holding every activity registered through ActivityManagerAdd, so
 * finishAllActivity can close all of them at once.
 */
package com.ixlatix.common;

import android.app.Activity;

import java.util.ArrayList;

/**
 * ::: 액티비티 관리 :::
 * 열린 액티비티(ActivityManagerAdd)를 담아 두었다가 한 번에 모두 닫는다.
 */
public class ActivityManager {
	private static ActivityManager activityManager = null;
	private ArrayList<Activity> activityList = new ArrayList<Activity>();

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		if (activityManager == null) {
			activityManager = new ActivityManager();
		}
		return activityManager;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	// 모든 액티비티 종료
	public void finishAllActivity() {
		// Walks a copy, so removeActivity calls made while screens finish cannot change the list
		// being iterated.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}
}
