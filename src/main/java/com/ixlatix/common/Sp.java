/*
 * Wraps one private SharedPreferences file named pref with typed put and getValue pairs for
 * strings, ints and booleans; clear removes every key in that file.
 */
package com.ixlatix.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ::: SharedPreferences 저장/읽기 :::
 * 액티비티 필드 초기화에서 new Sp(this) 로 만들어지므로(아직 Context 가 붙기 전),
 * 처음 쓸 때 SharedPreferences 를 연다.
 */
public class Sp {
	private static final String PREF_NAME = "pref";
	private Context context;
	private SharedPreferences pref;

	public Sp(Context context) {
		this.context = context;
	}

	private SharedPreferences getPref() {
		if (pref == null) {
			pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		}
		return pref;
	}

	public void put(String key, String value) {
		// Each put opens its own editor and commits synchronously, so the value is written before
		// put returns.
		getPref().edit().putString(key, value).commit();
	}

	public void put(String key, int value) {
		getPref().edit().putInt(key, value).commit();
	}

	public void put(String key, boolean value) {
		getPref().edit().putBoolean(key, value).commit();
	}

	/**
	 * The default is returned when the key is absent; reading a key stored under another type
	 * throws ClassCastException.
	 */
	public String getValue(String key, String dftValue) {
		return getPref().getString(key, dftValue);
	}

	public int getValue(String key, int dftValue) {
		return getPref().getInt(key, dftValue);
	}

	public boolean getValue(String key, boolean dftValue) {
		return getPref().getBoolean(key, dftValue);
	}

	public void clear() {
		getPref().edit().clear().commit();
	}
}
