/*
 * Loads the sensor notice list by posting task "sensorNotice" with the user's id, name, basicNO
 * and levelNO to the push endpoint. The result array is turned into alp5 rows, which Adapter1 then
 * shows. When no row results, an empty-notice text appears in place of the list. All of this runs
 * in onCreate and blocks the UI thread on get().
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam5;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 센서 알림 (SettingA ll12, 관리자): 농가의 센서 알림 목록을 /push.jsp 에서 받아 보여준다.
 */
public class SensorNotice extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	ListView lv1;
	TextView tv1;
	/**
	 * Each row keeps data1, data2 and data3 in slots 0 to 2 with slots 3 and 4 null; Adapter1
	 * reads this list directly.
	 */
	ArrayList<ArrayListParam5> alp5 = new ArrayList<ArrayListParam5>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sensornotice);
		useFul.useTitle(sp.getValue("companyName", ""), " 센서 알림");
		setLayout();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), SettingA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void setLayout() {
		lv1 = (ListView) findViewById(R.id.lv1);
		tv1 = (TextView) findViewById(R.id.tv1);
		setData();
	}

	public void setData() {
		if (useFul.isNetWork()) {
			AsyncType2 at = new AsyncType2("sensorNotice", sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
					null, null, null, null, null);

			// Cleared before the request, so a failed load ends with no rows and the empty-notice
			// text.
			alp5.clear();
			try {
				String result = at.execute("http://app.greenhouse.example/push.jsp").get();
				Log.d("sensorNotice", result);
				try {
					// Expects {"result":[{data1, data2, data3}, ...]}. A parse failure partway
					// keeps the rows added before it, and those are still shown.
					JSONObject json = new JSONObject(result);
					JSONArray array = json.getJSONArray("result");
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						// data1 일시, data2 동, data3 내용
						alp5.add(new ArrayListParam5(obj.getString("data1"), obj.getString("data2"),
								obj.getString("data3"), null, null));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}

			// Covers both an empty result array and any failure to load or parse.
			if (alp5.size() < 1) {
				lv1.setVisibility(View.GONE);
				tv1.setVisibility(View.VISIBLE);
				tv1.setText("등록된 알림이 없습니다.");
			} else {
				tv1.setVisibility(View.GONE);
				lv1.setVisibility(View.VISIBLE);
				lv1.setAdapter(new Adapter1(this));
			}
		} else {
			useFul.networkAlert();
		}
	}

	/**
	 * Backed by the activity's alp5 list rather than a copy; getItem returns a row's first field.
	 */
	class Adapter1 extends BaseAdapter {
		LayoutInflater inflater;

		public Adapter1(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return alp5.size();
		}

		public Object getItem(int position) {
			return alp5.get(position).getData(0);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			}
			TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
			TextView text2 = (TextView) convertView.findViewById(android.R.id.text2);
			// The first line joins the first two fields with two spaces, e.g. "a" and "b" give "a
			// b"; the second line shows the third field.
			text1.setText(alp5.get(position).getData(0) + "  " + alp5.get(position).getData(1));
			text2.setText(alp5.get(position).getData(2));
			return convertView;
		}
	}
}
