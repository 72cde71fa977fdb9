package com.ixlatix.monitoring;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringA_gauge extends ActivityManagerAdd implements
		SurfaceHolder.Callback {

	private int selectDongNO;
	Spinner spinner1;
	AdapterSpinner1 adapterSpinner1;
	private String selectHouseName;
	private int _dong;
	private int dong;
	private View view;

	private String[] channel;

	Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();
	int controlNo;
	String controlName;
	int controlCue;

	public class AdapterSpinner1 extends BaseAdapter {

		ArrayList<String> data;
		Context context;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (this.data != null) {
				return this.data.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.spinner_normal_channel_white, parent, false);
			}
			if (this.data != null) {
				String value = data.get(position);
				((TextView) convertView.findViewById(R.id.spinnerText))
						.setText(value);
			}
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel,
						parent, false);
			}
			String value = data.get(position);
			((TextView) convertView.findViewById(R.id.spinnerText))
					.setText(value);
			return convertView;
		}

	}

	private class ListHouseTask extends AsyncTask<String, Integer, String> {

		/*
		 * 네트워크를 통한 json 어레이 호출
		 */
		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					OutputStreamWriter writer = new OutputStreamWriter(
							con.getOutputStream(), "euc-kr");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						BufferedReader bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			listHouse.clear();
			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");
				channel = new String[ja.length()];
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String companyName = jo.getString("companyName");
					String ceoName = jo.getString("ceoName");
					String houseName = jo.getString("houseName");
					String dongNO = jo.getString("dongNO");
					String line = jo.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName,
							houseName, dongNO, line));
					list1.add(houseName);
					channel[i] = houseName;
				}

				if (listHouse.size() == 0) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									onBackPressed();
									arg0.dismiss();
								}
							});
					alertBuilder
							.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
					alertBuilder.show();
				} else {
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				adapterSpinner1 = new AdapterSpinner1(
						MonitoringA_gauge.this, list1);
				spinner1.setAdapter(adapterSpinner1);
				spinner1.setSelection(_dong);
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						dong = arg2;
						selectDongNO = Integer
								.parseInt(listHouse.get(arg2).getData(3));
						selectHouseName = listHouse.get(arg2).getData(2);
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dong", String.valueOf(dong));
						if (useFul.isNetWork()) {
							asyncTask1();
							RelayStateTask relayStateTask = new RelayStateTask();
							relayStateTask
									.execute(new String[]{"http://app.agri-monitor.example/relay_state.jsp"});
							SensorStateInfoTask sensorStateInfoTask = new SensorStateInfoTask();
							sensorStateInfoTask
									.execute(new String[]{"http://app.agri-monitor.example/sensor_info.jsp"});
							houseState();
							getCurrentInnerSensorData();
						} else {
							useFul.networkAlert();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private class ControlTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					postData.append("controlCue").append("=")
							.append(controlCue).append("&");
					postData.append("controlNo").append("=")
							.append(controlNo).append("&");
					postData.append("selectDongNO").append("=")
							.append(selectDongNO).append("&");
					postData.append("controlName").append("=")
							.append(controlName).append("&");
					postData.append("dong").append("=").append(dong)
							.append("&");
					OutputStreamWriter writer = new OutputStreamWriter(
							con.getOutputStream(), "UTF-8");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						BufferedReader bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("controlTaskCall", "controlTaskCall");
			String cbState = "";
			try {
				JSONObject root = new JSONObject(str);
				cbState = root.getString("cbState");
				Log.d("cbState ", cbState);
				if (cbState.equals("false")) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									arg0.dismiss();
								}
							});
					alertBuilder.setMessage("누리온 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
					alertBuilder.show();
				}
			} catch (JSONException e) {
				if (cbState.equals("false")) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							MonitoringA_gauge.this);
					alertBuilder.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									arg0.dismiss();
								}
							});
					alertBuilder.setMessage("누리온 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
					alertBuilder.show();
				}
				e.printStackTrace();
			}
		}
	}

	private class SensorStateInfoTask extends
			AsyncTask<String, Integer, String> {

		/*
		 * 네트워크를 통한 json 어레이 호출
		 */
		@Override
		protected String doInBackground(String... urls) {
			URL url = null;
			HttpURLConnection con = null;
			StringBuilder sb = new StringBuilder();
			try {
				url = new URL(urls[0]); // URL 주소 저장
				con = (HttpURLConnection) url.openConnection(); // 해당 URL로 접속

				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); // 내용 읽기 허용
					con.setDoOutput(true); // 내용 쓰기 허용

					con.setRequestMethod("POST"); // POST 방식 설정
					con.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					/****** 웹 서버에 넘길 postData 작성 *******/
					StringBuffer postData = new StringBuffer();
					postData.append("task").append("=")
							.append(getClass().getSimpleName()).append("&");
					postData.append("id").append("=")
							.append(sp.getValue("id", "")).append("&");
					postData.append("name").append("=")
							.append(sp.getValue("name", "")).append("&");
					postData.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0))
							.append("&");
					postData.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0))
							.append("&");
					postData.append("selectDongNO").append("=")
							.append(selectDongNO).append("&");

					OutputStreamWriter writer = new OutputStreamWriter(
							con.getOutputStream(), "UTF-8");
					writer.write(postData.toString());
					writer.flush();
					int httpResultCode = con.getResponseCode();
					if (httpResultCode == HttpURLConnection.HTTP_OK) {
						BufferedReader bfReader = new BufferedReader(
								new InputStreamReader(con.getInputStream(),
										"UTF-8"));
						String temp = null;
						while ((temp = bfReader.readLine()) != null) {
							sb.append(temp + "\n");
						}
						bfReader.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return sb.toString();

		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			try {
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String dongNo = jo.getString("dongNo");
					String temp = jo.getString("temp");
					String humi = jo.getString("humi");
					String soilWater = jo.getString("soilWater");
					String state = jo.getString("state");
					String regDate = jo.getString("regDate");
					String regDate2 = jo.getString("regDate2");
					int soilSensorUse = jo.getInt("soilSensorUse");
					String newSoilTemp = jo.getString("newSoilTemp");
					String newSoilWater = jo.getString("newSoilWater");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
