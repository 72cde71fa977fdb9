/*
 * Screen for renaming eleven device buttons per house, using label and house data fetched from the
 * server. It makes two requests. asyncTask1 waits for the label request and writes the results
 * onto the buttons and the buttonName fields. ListHouseTask loads the house list in the
 * background, fills the spinner, and sets selectDongNO. Choosing a house sets dong and
 * selectDongNO, then fetches the labels again, so those two fields always describe the house whose
 * labels are shown. Tapping a button opens ButtonNamePopA with that button's number and label, and
 * the popup later returns here with the house index as "_dong".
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
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam20;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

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

public class ButtonNameA extends ActivityManagerAdd {
	UseFul useFul = new UseFul(this);
	Sp sp = new Sp(this);

	Button deviceBtn1, deviceBtn2, deviceBtn3, deviceBtn4, deviceBtn5,
			deviceBtn6, deviceBtn7, deviceBtn8, deviceBtn9, deviceBtn10,
			deviceBtn11;
	/**
	 * Spinner position of the chosen house. It goes to the popup as "dong" and comes back as
	 * "_dong", so the same house can be selected again.
	 */
	private int dong;
	Spinner spinner1;

	/**
	 * Spinner index to select once the house list loads, read from the "_dong" extra. It defaults
	 * to 0 and must be a valid index into list1.
	 */
	private int _dong;

	Intent intent;
	String buttonName1, buttonName2, buttonName3, buttonName4, buttonName5,
			buttonName6, buttonName7, buttonName8, buttonName9, buttonName10,
			buttonName11;
	/**
	 * House number sent with the label request. It stays 0 until ListHouseTask parses the house
	 * list, so the label request made first in onCreate goes out with 0.
	 */
	private int selectDongNO;
	private String _buttonName;
	ArrayList<ArrayListParam20> alp20 = new ArrayList<ArrayListParam20>();
	boolean firstExecute = false;
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();

	AdapterSpinner1 adapterSpinner1;
	/**
	 * Spinner labels, kept parallel to listHouse: index i of each list describes the same house,
	 * which lets a spinner position be looked up in listHouse.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_buttonname);

		useFul.useTitle(sp.getValue("companyName", ""), " 제어장치 이름설정");

		intent = getIntent();
		// The extra is only present when a popup returns here; on a first launch it falls back to
		// 0, the first house.
		_dong = intent.getIntExtra("_dong", 0);
		Log.d("_dong", String.valueOf(_dong));
		// Must run before either request, because both write to the buttons and the spinner it
		// looks up.
		setLayout();

		if (useFul.isNetWork()) {
			asyncTask1();
		} else {
			useFul.networkAlert();
		}

		if (useFul.isNetWork()) {
			Log.d("ooooooo", "ooooooo");
			// Runs in the background, while asyncTask1 above blocks until its result arrives; the
			// spinner fills only when this task finishes.
			new ListHouseTask().execute("http://app.service.example/production.jsp");
		} else {
			useFul.networkAlert();
		}
	}

	@Override
	protected void onResume() {
		// With FLAG_ACTIVITY_SINGLE_TOP an existing instance is reused, so the extras are read
		// again here. onResume also runs right after onCreate, so the labels are requested a
		// second time, using the current selectDongNO.
		intent = getIntent();
		_dong = intent.getIntExtra("_dong", 0);
		if (useFul.isNetWork()) {
			asyncTask1();
		} else {
			useFul.networkAlert();
		}
		Log.d("_dong", String.valueOf(_dong));
		super.onResume();
	}

	public void setLayout() {
		deviceBtn1 = (Button) findViewById(R.id.deviceBtn1);
		deviceBtn2 = (Button) findViewById(R.id.deviceBtn2);
		deviceBtn3 = (Button) findViewById(R.id.deviceBtn3);
		deviceBtn4 = (Button) findViewById(R.id.deviceBtn4);
		deviceBtn5 = (Button) findViewById(R.id.deviceBtn5);
		deviceBtn6 = (Button) findViewById(R.id.deviceBtn6);
		deviceBtn7 = (Button) findViewById(R.id.deviceBtn7);
		deviceBtn8 = (Button) findViewById(R.id.deviceBtn8);
		deviceBtn9 = (Button) findViewById(R.id.deviceBtn9);
		deviceBtn10 = (Button) findViewById(R.id.deviceBtn10);
		deviceBtn11 = (Button) findViewById(R.id.deviceBtn11);

		spinner1 = (Spinner) findViewById(R.id.sp1);

		setData();
	}

	/**
	 * Empty; setLayout calls it after the views are found.
	 */
	public void setData() {
	}

	/**
	 * Handles taps on the device buttons. Each case sends the button's 1-based number and its
	 * current label, e.g. deviceBtn3 gives number 3 and buttonName3. The flags reuse an existing
	 * popup instead of stacking a new one.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(this, ButtonNamePopA.class);
		switch (v.getId()) {
		case R.id.deviceBtn1:
			intent.putExtra("number", 1);
			intent.putExtra("buttonName", buttonName1);
			break;
		case R.id.deviceBtn2:
			intent.putExtra("number", 2);
			intent.putExtra("buttonName", buttonName2);
			break;
		case R.id.deviceBtn3:
			intent.putExtra("number", 3);
			intent.putExtra("buttonName", buttonName3);
			break;
		case R.id.deviceBtn4:
			intent.putExtra("number", 4);
			intent.putExtra("buttonName", buttonName4);
			break;
		case R.id.deviceBtn5:
			intent.putExtra("number", 5);
			intent.putExtra("buttonName", buttonName5);
			break;
		case R.id.deviceBtn6:
			intent.putExtra("number", 6);
			intent.putExtra("buttonName", buttonName6);
			break;
		case R.id.deviceBtn7:
			intent.putExtra("number", 7);
			intent.putExtra("buttonName", buttonName7);
			break;
		case R.id.deviceBtn8:
			intent.putExtra("number", 8);
			intent.putExtra("buttonName", buttonName8);
			break;
		case R.id.deviceBtn9:
			intent.putExtra("number", 9);
			intent.putExtra("buttonName", buttonName9);
			break;
		case R.id.deviceBtn10:
			intent.putExtra("number", 10);
			intent.putExtra("buttonName", buttonName10);
			break;
		case R.id.deviceBtn11:
			intent.putExtra("number", 11);
			intent.putExtra("buttonName", buttonName11);
			break;
		}

		// Sent for every button, so the popup saves against the house shown at the moment of the
		// tap.
		intent.putExtra("selectDongNO", selectDongNO);
		intent.putExtra("dong", dong);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}

	// 기기명 가져오는 asynctask
	public void asyncTask1() {
		// The unused parameters are passed as null. selectDongNO picks which house's labels the
		// server returns.
		AsyncType2 t = new AsyncType2("DeviceName_Task1", sp.getValue("id", ""),
				sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(selectDongNO), null, null, null,
				null);
		try {
			// get() blocks the calling thread until the task finishes; InterruptedException and
			// ExecutionException are only logged, which leaves the buttons unchanged.
			String result = t
					.execute("http://app.service.example/setting.jsp")
					.get();
			Log.d("result", result);
			JSONObject json;
			try {
				json = new JSONObject(result);
				JSONArray jArray = json.getJSONArray("result");
				String data1 = "", data2 = "", data3 = "", data4 = "", data5 = "", data6 = "", data7 = "", data8 = "", data9 = "", data10 = "", data11 = "";

				// Each element overwrites all eleven variables, so only the last element counts.
				// An empty array leaves every label as "" and blanks every button.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObjResult = jArray.getJSONObject(i);
					data1 = jObjResult.getString("data1");
					data2 = jObjResult.getString("data2");
					data3 = jObjResult.getString("data3");
					data4 = jObjResult.getString("data4");
					data5 = jObjResult.getString("data5");
					data6 = jObjResult.getString("data6");
					data7 = jObjResult.getString("data7");
					data8 = jObjResult.getString("data8");
					data9 = jObjResult.getString("data9");
					data10 = jObjResult.getString("data10");
					data11 = jObjResult.getString("data11");
				}

				// getString returns the text "null" for a JSON null, which is mapped to "", e.g.
				// data4 "null" gives an empty deviceBtn4.
				data1 = data1.equals("null") ? "" : data1;
				data2 = data2.equals("null") ? "" : data2;
				data3 = data3.equals("null") ? "" : data3;
				data4 = data4.equals("null") ? "" : data4;
				data5 = data5.equals("null") ? "" : data5;
				data6 = data6.equals("null") ? "" : data6;
				data7 = data7.equals("null") ? "" : data7;
				data8 = data8.equals("null") ? "" : data8;
				data9 = data9.equals("null") ? "" : data9;
				data10 = data10.equals("null") ? "" : data10;
				data11 = data11.equals("null") ? "" : data11;

				deviceBtn1.setText(data1);
				deviceBtn2.setText(data2);
				deviceBtn3.setText(data3);
				deviceBtn4.setText(data4);
				deviceBtn5.setText(data5);
				deviceBtn6.setText(data6);
				deviceBtn7.setText(data7);
				deviceBtn8.setText(data8);
				deviceBtn9.setText(data9);
				deviceBtn10.setText(data10);
				deviceBtn11.setText(data11);

				// The labels are read back from the buttons, so onClick passes the popup exactly
				// the text on screen.
				buttonName1 = deviceBtn1.getText().toString();
				buttonName2 = deviceBtn2.getText().toString();
				buttonName3 = deviceBtn3.getText().toString();
				buttonName4 = deviceBtn4.getText().toString();
				buttonName5 = deviceBtn5.getText().toString();
				buttonName6 = deviceBtn6.getText().toString();
				buttonName7 = deviceBtn7.getText().toString();
				buttonName8 = deviceBtn8.getText().toString();
				buttonName9 = deviceBtn9.getText().toString();
				buttonName10 = deviceBtn10.getText().toString();
				buttonName11 = deviceBtn11.getText().toString();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Spinner adapter over a list of house names; the list object is kept by reference, so the
	 * list given to it determines what it shows.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		ArrayList<String> data;

		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list gives 0 items, so the spinner shows nothing instead of failing.
			int count = 0;
			if (data != null) {
				count = data.size();
			}
			return count;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Inflates a new view only when there is no recycled convertView to reuse.
			if (v == null) {
				v = inflater.inflate(R.layout.spinner_normal_channel, parent,
						false);
			}
			if (data != null) {
				String text = data.get(position);

				TextView spinnerText = (TextView) v
						.findViewById(R.id.spinnerText);
				spinnerText.setText(text);
			}
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = inflater
						.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			// Unlike getView, there is no null check on data here.
			String text = data.get(position);
			TextView spinnerText = (TextView) v.findViewById(R.id.spinnerText);
			spinnerText.setText(text);
			return v;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, since the items are plain strings.
			return position;
		}
	}

	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection con = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(urls[0]);
				con = (HttpURLConnection) url.openConnection();
				// POSTs a form to the server and returns the response body. On an exception or a
				// non-200 status it returns "", which onPostExecute then fails to parse.
				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true);
					con.setDoOutput(true);
					con.setRequestMethod("POST");

					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buffer = new StringBuffer();

					// Every pair ends with "&", including the last. The task name is the class's
					// simple name, giving e.g. "task=ListHouseTask&id=...&levelNO=0&".
					buffer.append("task").append("=")
							.append(this.getClass().getSimpleName()).append("&");
					buffer.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					buffer.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					buffer.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");

					// The request body is written as EUC-KR, while the response below is decoded
					// as UTF-8.
					outStream = new OutputStreamWriter(
							con.getOutputStream(), "euc-kr");

					outStream.write(buffer.toString());

					outStream.flush();

					if (con.getResponseCode() == con.HTTP_OK) {

						reader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						while (true) {
							String line = reader.readLine();
							if (line == null) {
								break;
							}
							// Each line is rejoined with "\n" so the full JSON text can be parsed
							// in one piece.
							jsonHtml.append(line + "\n");
						}

						reader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, so the streams and the connection are closed even after an
				// exception; the earlier disconnect makes the one here a second call.
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (con != null) {
					con.disconnect();
				}
			}

			return jsonHtml.toString();
		}

		protected void onPostExecute(String result) {
			// Both lists are cleared together so they stay parallel.
			listHouse.clear();
			list1.clear();
			JSONObject json;
			try {
				json = new JSONObject(result);

				JSONArray jArray = json.getJSONArray("result");

				ListHouse lh;
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObjResult = jArray.getJSONObject(i);
					String companyName = jObjResult.getString("companyName");
					String ceoName = jObjResult.getString("ceoName");
					String houseName = jObjResult.getString("houseName");
					String dongNO = jObjResult.getString("dongNO");
					String line = jObjResult.getString("line");

					// 데이터 리스트 추가
					lh = new ListHouse(companyName, ceoName, houseName, dongNO,
							line);
					listHouse.add(lh);
					list1.add(houseName);

				}

				if (!listHouse.isEmpty()) {
					// The first house becomes the default. A non-numeric value throws
					// NumberFormatException, which the JSONException handler here does not catch.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				// 어댑터 생성
				adapterSpinner1 = new AdapterSpinner1(ButtonNameA.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Restores the house chosen before the popup opened, and is set before the
				// listener is attached.
				spinner1.setSelection(_dong);
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View v,
							int position, long id) {
						Toast.makeText(ButtonNameA.this,
								(String) spinner1.getSelectedItem(),
								Toast.LENGTH_SHORT).show();

						// 스피너 동선택 position 값으로 최신 정보 끌
						dong = position;
						// position indexes listHouse directly because list1 and listHouse share
						// the same order.
						selectDongNO = Integer.parseInt(listHouse.get(position)
								.getData(3));

						if (useFul.isNetWork()) {
							// Refreshes all eleven labels for the newly chosen house.
							asyncTask1();
						} else {
							useFul.networkAlert();
						}

						Log.d("selectDongNO",String.valueOf(selectDongNO));
						Log.d("dong", String.valueOf(dong));

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

			} catch (JSONException e) {
				// Also reached when the body is "" after a failed request, because an empty string
				// is not valid JSON.
				e.printStackTrace();
				Toast.makeText(ButtonNameA.this, "동 목록을 불러오지 못했습니다.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
