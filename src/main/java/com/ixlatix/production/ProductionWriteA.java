/*
 * Builds one day's production record for a chosen house and line, then posts it to the production
 * endpoint. On creation the views are bound and a background POST fetches the house list. Its
 * reply fills the house spinner, and each house choice rebuilds the line spinner with the numbers
 * 1 up to that house's line count. One shared text watcher recomputes the current and sum fields
 * from the four count fields. The register button snapshots the fields into the shared int fields,
 * stamps today's date and starts a second background POST. That POST's JSON reply either returns
 * to the production list or shows an error dialog.
 */
package com.ixlatix.production;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.MainA;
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
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 생산등록 작성 (ProductionListA 의 등록 버튼): 동/라인을 고르고 ProductionViewPopA 와 같은 값으로
 * 오늘의 생산 기록을 만든다 (crud C). 등록되면 생산등록 목록으로 돌아간다.
 */
public class ProductionWriteA extends ActivityManagerAdd {

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	/**
	 * Shared by onBackPressed and by the write task's success path, each of which assigns it
	 * before starting the production list.
	 */
	Intent intent;
	Spinner spinner1, spinner2;
	/**
	 * et1 to et5 hold baeji, pollution, current, yesterday and today counts, et6 the sum and et7
	 * free text; et3 and et6 are filled from the others by the watcher.
	 */
	EditText et1, et2, et3, et4, et5, et6, et7;

	/**
	 * Kept index-aligned with list1, so a house spinner position indexes the matching ListHouse
	 * entry.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();	// 동 이름
	/**
	 * Rebuilt from scratch on every house selection, then handed to a fresh spinner2 adapter.
	 */
	private ArrayList<String> list2 = new ArrayList<String>();	// 라인 1..line

	/**
	 * Filled by onClick just before ProductionWriteTask starts and read by it on its background
	 * thread.
	 */
	String crud, others, date;
	/**
	 * selectDongNO and line come from the two spinners, and line is 1-based; quality stays 0
	 * unless a radio button has set it to 1, 2 or 3.
	 */
	private int selectDongNO, line, quality;
	/**
	 * Recomputed by readValues; the write task sends whatever these hold when it builds its
	 * request.
	 */
	private int baejiValue, pollutionValue, currentValue, yesterdayValue,
			todayValue, sumValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_productionwrite);
		useFul.useTitle(sp.getValue("companyName", ""), " 생산등록 작성");
		setLayout();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Returns to MainA; CLEAR_TOP with SINGLE_TOP reuses an existing MainA instance and
			// drops the screens above it.
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Goes back explicitly to the production list, clearing screens above any existing
		// instance, and then lets the default handling finish this screen.
		intent = new Intent(getApplicationContext(), ProductionListA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void setLayout() {
		spinner1 = (Spinner) findViewById(R.id.sp1);
		spinner2 = (Spinner) findViewById(R.id.sp2);
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);
		et4 = (EditText) findViewById(R.id.et4);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		et7 = (EditText) findViewById(R.id.et7);
		// Must run after the EditTexts are bound, because setData attaches the watcher to them.
		setData();
	}

	public void setData() {
		// 현재 = 배지 - 오염, 합계 = 어제 + 오늘
		TextWatcher watcher = new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				readValues();
				et3.setText(String.valueOf(currentValue));
				et6.setText(String.valueOf(sumValue));
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		};
		et1.addTextChangedListener(watcher);
		et2.addTextChangedListener(watcher);
		et4.addTextChangedListener(watcher);
		et5.addTextChangedListener(watcher);

		// Without a network the house list is never loaded, so listHouse stays empty and
		// registering is refused.
		if (useFul.isNetWork()) {
			new ListHouseTask().execute("http://app.company.example/production.jsp");
		} else {
			useFul.networkAlert();
		}
	}

	private int intValue(EditText et) {
		// An empty field counts as 0; any other text goes to Integer.parseInt, which throws
		// NumberFormatException for text that is not a whole number within int range.
		return (et.getText().toString().equals("")) ? 0 : Integer.parseInt(et.getText().toString());
	}

	private void readValues() {
		baejiValue = intValue(et1);
		pollutionValue = intValue(et2);
		// Plain int subtraction, so the result goes negative when pollution exceeds baeji, e.g. 10
		// - 15 = -5.
		currentValue = baejiValue - pollutionValue;
		yesterdayValue = intValue(et4);
		todayValue = intValue(et5);
		sumValue = yesterdayValue + todayValue;
	}

	/**
	 * One confirm button with a null listener, which simply closes the dialog.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("확인", null);
		builder.setMessage(message);
		builder.show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 등록
			crud = "C";
			// Takes a fresh snapshot of every count field, so the request carries what is on
			// screen at the moment of the press.
			readValues();
			others = et7.getText().toString();
			// Today's device date as eight digits: year, then month, then day.
			date = new SimpleDateFormat("yyyyMMdd").format(new Date());
			// With no houses loaded, selectDongNO was never set from a real house, so the request
			// is not sent.
			if (listHouse.isEmpty()) {
				showAlert("동 목록을 불러오지 못하였습니다.");
				break;
			}

			if (useFul.isNetWork()) {
				new ProductionWriteTask().execute("http://app.company.example/production.jsp");
			} else {
				useFul.networkAlert();
			}
			break;
		case R.id.btn2: // 닫기
			// Closes this screen without starting the production list, unlike the back key.
			finish();
			break;
		}
	}

	/**
	 * Leaves quality unchanged for any other view id.
	 */
	public void rbOnclick(View v) {
		switch (v.getId()) {
		case R.id.rbtn1:
			quality = 1;
			break;
		case R.id.rbtn2:
			quality = 2;
			break;
		case R.id.rbtn3:
			quality = 3;
			break;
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			}
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(data.get(position));
			return convertView;
		}

		/**
		 * The open dropdown uses its own row layout, while getView renders the collapsed spinner.
		 */
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(data.get(position));
			return convertView;
		}
	}

	/**
	 * POSTs the user fields as a form and returns the raw body. The body is the empty string when
	 * the status is not 200 or when any exception is caught, because the builder stays empty.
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
					// The task value is this inner class's simple name, "ListHouseTask", so
					// renaming the class changes what the server receives.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(sp.getValue("id", "")).append("&");
					buffer.append("name").append("=").append(sp.getValue("name", "")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

					// The request body is written as euc-kr while the reply is read as UTF-8.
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
							// Each line is re-joined with a newline, since readLine strips line
							// endings.
							sb.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Releases the writer, the reader and the connection whether the request succeeded
				// or threw.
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
			// Both lists are cleared together so their indices stay aligned.
			listHouse.clear();
			list1.clear();
			try {
				// Expects {"result":[{companyName, ceoName, houseName, dongNO, line}, ...]}. An
				// empty body, a missing key or any other malformed reply throws JSONException and
				// ends in the alert.
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("result");

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);

					String companyName = jsonObject.getString("companyName");
					String ceoName = jsonObject.getString("ceoName");
					String houseName = jsonObject.getString("houseName");
					String dongNO = jsonObject.getString("dongNO");
					String line = jsonObject.getString("line");

					// The selection listener later parses getData(3) into selectDongNO and
					// getData(4) as the line count of this entry.
					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					list1.add(houseName);
				}

				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(new AdapterSpinner1(ProductionWriteA.this, list1));
				// Android also reports the initial selection once the adapter is set, so
				// selectDongNO and the line spinner get filled for the first house without a tap.
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

						// 고른 동의 라인 1..line
						list2.clear();
						// Inclusive loop: a line count of "3" gives "1", "2", "3"; a count of 0
						// leaves the list empty and line stays 1.
						for (int i = 1; i <= Integer.parseInt(listHouse.get(position).getData(4)); i++) {
							list2.add(String.valueOf(i));
						}
						// Resets line so it matches the first entry of the new line adapter before
						// spinner2 reports a selection.
						line = 1;
						spinner2.setAdapter(new AdapterSpinner1(ProductionWriteA.this, list2));
						Log.d("selectDongNO", String.valueOf(selectDongNO));
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
						line = position + 1;
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				showAlert("동 목록을 불러오지 못하였습니다.");
			}
		}
	}

	/**
	 * POSTs the snapshot taken by onClick as a form in UTF-8 with task "ProductionWriteTask"; it
	 * returns the body, or an empty string on a non-OK status or a caught exception.
	 */
	private class ProductionWriteTask extends AsyncTask<String, Integer, String> {
		protected String doInBackground(String... data) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter writer = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(data[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					// Request
					StringBuffer buffer = new StringBuffer();
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					// id and name are URL-encoded here, so characters such as & or = cannot split
					// the form fields.
					buffer.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("crud").append("=").append(crud).append("&");
					buffer.append("date").append("=").append(date).append("&");
					buffer.append("dongNO").append("=").append(selectDongNO).append("&");
					buffer.append("line").append("=").append(line).append("&");
					buffer.append("baejiQ").append("=").append(baejiValue).append("&");
					buffer.append("pollutionQ").append("=").append(pollutionValue).append("&");
					buffer.append("currentQ").append("=").append(currentValue).append("&");
					buffer.append("yesterdayQ").append("=").append(yesterdayValue).append("&");
					buffer.append("todayQ").append("=").append(todayValue).append("&");
					buffer.append("sum").append("=").append(sumValue).append("&");
					// Free text from et7 is URL-encoded for the same reason.
					buffer.append("others").append("=").append(URLEncoder.encode(others, "UTF-8")).append("&");
					buffer.append("quality").append("=").append(quality).append("&");
					writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					// Response
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while (true) {
							String line = reader.readLine();
							if (line == null) {
								break;
							}
							jsonHtml.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				UseFul.closeQuietly(writer);
				UseFul.closeQuietly(reader);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		protected void onPostExecute(String str) {
			Log.d("str ", str);

			try {
				// Expects {"result":"success"}. Any other value shows the dialog, and an empty or
				// unparseable body lands in the catch with the same message.
				JSONObject root = new JSONObject(str);
				String result = root.getString("result");

				if (result.equals("success")) {
					intent = new Intent(ProductionWriteA.this, ProductionListA.class);
					// If a ProductionListA instance is below in the task, CLEAR_TOP removes this
					// screen above it and SINGLE_TOP reuses that instance.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(ProductionWriteA.this);
					builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					builder.setMessage("등록하지 못하였습니다.");
					builder.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showAlert("등록하지 못하였습니다.");
			}
		}
	}
}
