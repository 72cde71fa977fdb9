/*
 * Lets the user pick a house and save a crop, given as three names, for it. After the house list
 * arrives in the background, spinner1 jumps to the _dongPosition extra. Each selection stores
 * dongPosition and selectDongNO. The first selection shows names passed in as extras; otherwise
 * the saved names load from the growItem endpoint. The search button opens GrowItemViewA with the
 * current position, and the save button posts the names for selectDongNO. Loading and saving go
 * through AsyncType2 and block the UI thread on get().
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;
import com.ixlatix.production.GrowItemViewA;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 작물 적정범위 설정 (SettingA ll15): 동을 고르고, GrowItemViewA 에서 작물을 찾아
 * (_dongPosition, name1..name3 을 가지고 돌아온다) 그 동의 작물로 저장한다.
 */
public class SettingProperValueA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	/**
	 * Holds the starting intent in onCreate and is reused for the search intent.
	 */
	Intent intent = null;
	Spinner spinner1;
	AdapterSpinner1 adapterSpinner1;
	TextView tv1, tv2, tv3;

	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	/**
	 * Index-aligned with listHouse, so a spinner position indexes the matching ListHouse.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	private int selectDongNO;
	/**
	 * Current spinner index, sent to the search screen as "_dongPosition".
	 */
	private int dongPosition;
	/**
	 * Position to restore from the starting intent, 0 (the first house) when absent; applied once
	 * after the list loads.
	 */
	private int _dongPosition;
	// GrowItemViewA 에서 고른 작물 (SettingA 에서 오면 null)
	private String name1, name2, name3;
	/**
	 * True only when started with a name1 extra, and cleared on the first selection so later
	 * selections load from the server.
	 */
	private boolean fromGrowItem = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_settingpropervalue);
		useFul.useTitle(sp.getValue("companyName", ""), " 작물 적정범위 설정");

		intent = getIntent();
		_dongPosition = intent.getIntExtra("_dongPosition", 0);
		name1 = intent.getStringExtra("name1");
		name2 = intent.getStringExtra("name2");
		name3 = intent.getStringExtra("name3");
		// A start without a name1 extra leaves fromGrowItem false, so the first selection loads
		// the saved crop instead.
		fromGrowItem = name1 != null;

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
		spinner1 = (Spinner) findViewById(R.id.sp1);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);

		setData();
	}

	public void setData() {
		if (useFul.isNetWork()) {
			new ListHouseTask().execute("http://app.company.example/production.jsp");
		} else {
			useFul.networkAlert();
		}
	}

	// 작물 이름 표시
	private void showItem() {
		// Null names show as empty text.
		tv1.setText(name1 == null ? "" : name1);
		tv2.setText(name2 == null ? "" : name2);
		tv3.setText(name3 == null ? "" : name3);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 작물 검색
			// Starts the search on top of this screen, passing the current house position.
			intent = new Intent(this, GrowItemViewA.class);
			intent.putExtra("_dongPosition", dongPosition);
			startActivity(intent);
			break;
		case R.id.btn2: // 저장
			// name1 is null when nothing was loaded or picked, so there is nothing to save.
			if (name1 == null) {
				Toast.makeText(this, "작물을 검색하여 선택해 주세요.", Toast.LENGTH_SHORT).show();
			} else if (useFul.isNetWork()) {
				properValueSave();
			} else {
				useFul.networkAlert();
			}
			break;
		}
	}

	// 그 동에 저장된 작물 불러오기
	public void properValueLoad() {
		// selectDongNO goes in the sixth slot, so the saved crop of the currently selected house
		// is asked for.
		AsyncType2 at = new AsyncType2("properValueLoad", sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(selectDongNO), null, null, null, null);

		// Cleared first, so a failed load or an empty result shows blanks and blocks saving until
		// a crop is picked.
		name1 = null;
		name2 = null;
		name3 = null;
		try {
			String result = at.execute("http://app.company.example/growItem.jsp").get();
			Log.d("result", result);
			try {
				JSONObject json = new JSONObject(result);
				JSONArray item = json.getJSONArray("result");
				// With several entries each pass overwrites the names, so the last entry wins.
				for (int i = 0; i < item.length(); i++) {
					JSONObject obj = item.getJSONObject(i);
					name1 = obj.getString("data1");
					name2 = obj.getString("data2");
					name3 = obj.getString("data3");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		// Runs even after a failure, showing whatever the names hold at that point.
		showItem();
	}

	// 고른 작물을 그 동에 저장
	public void properValueSave() {
		// The three names follow selectDongNO in slots seven to nine.
		AsyncType2 at = new AsyncType2("properValueSave", sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(selectDongNO), name1, name2, name3, null);
		try {
			String result = at.execute("http://app.company.example/growItem.jsp").get();
			Log.d("result", result);
			// 서버가 result 1 로 답할 때만 저장된 것
			boolean saved = false;
			try {
				// Only a reply such as {"result":1} counts as saved; {"result":0} or an
				// unparseable body keeps saved false.
				saved = new JSONObject(result).getInt("result") == 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after a parse failure too, but not when get() throws, in which case no toast
			// appears.
			Toast.makeText(this, saved ? "저장되었습니다." : "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a list of strings in the spinner layouts, reusing convertView when Android passes one
	 * back; a null list reports zero items.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		ArrayList<String> data;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data != null ? data.size() : 0;
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(data.get(position));
			return convertView;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(data.get(position));
			return convertView;
		}
	}

	/**
	 * POSTs the user fields as a form and returns the raw body; a non-200 status or a caught
	 * exception leaves it empty.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			StringBuilder sb = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer buffer = new StringBuffer();
					// The task value is this inner class's simple name, "ListHouseTask".
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(sp.getValue("id", "")).append("&");
					buffer.append("name").append("=").append(sp.getValue("name", "")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

					outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
					outStream.write(buffer.toString());
					outStream.flush();

					if (conn.getResponseCode() == 200) {
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while (true) {
							String line = reader.readLine();
							if (line == null) {
								break;
							}
							sb.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// Both lists are cleared together to keep their indices aligned.
			listHouse.clear();
			list1.clear();
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("result");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					String companyName = jsonObject.getString("companyName");
					String ceoName = jsonObject.getString("ceoName");
					String houseName = jsonObject.getString("houseName");
					String dongNO = jsonObject.getString("dongNO");
					String line = jsonObject.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					list1.add(houseName);
				}

				adapterSpinner1 = new AdapterSpinner1(SettingProperValueA.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Set before the listener is attached; the spinner reports its selection later
				// during layout, so the listener still sees this position.
				spinner1.setSelection(_dongPosition);
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
						dongPosition = position;
						// Parses the selected house's getData(3) entry as an int; text that is not
						// a whole number would throw here.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

						if (fromGrowItem) { // GrowItemViewA 에서 고른 작물을 먼저 보여준다
							// Cleared so that any later house choice loads that house's saved crop
							// from the server.
							fromGrowItem = false;
							showItem();
						} else if (useFul.isNetWork()) {
							properValueLoad();
						} else {
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				// A parse failure leaves the spinner empty and shows no message.
				e.printStackTrace();
			}
		}
	}
}
