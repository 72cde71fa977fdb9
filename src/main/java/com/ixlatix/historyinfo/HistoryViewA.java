/*
 * Shows one kind of history, chosen by the task extra. It sets the column headers and title,
 * starts both date buttons on today, and loads the house list with ListHouseTask. getHistoryData
 * fetches rows whenever a date is picked or a house is selected in spinner1. It posts the task,
 * the login values, date1, date2 and selectDongNO through AsyncType2 and waits for the reply.
 * Parsed rows go into the list that matches the task, and Adapter1 and rowCount read that same
 * list, so all three must agree on the task names.
 */
package com.ixlatix.historyinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;
import com.ixlatix.list.ListProductionHistory;
import com.ixlatix.list.ListSellHistory;
import com.ixlatix.list.ListSensor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이력정보 보기: HistoryMenuA / SensorListA 가 넘긴 task (SensorTemp, ControlStateInfoTask, ProductionTask,
 * SellHistoryTask, ErrorInfoTask) 의 이력을 기간(btn1 ~ btn2)과 동(sp1)으로 /new_history_info.jsp 에 묻는다.
 */
public class HistoryViewA extends ActivityManagerAdd {
	// 클래스 선언
	private Sp prefStore = new Sp(this);
	private UseFul useFul = new UseFul(this);
	// 위젯
	ListView lv1 = null;
	// 이력 종류별 목록
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();	// 제어이력, 오류이력
	ArrayList<ListSensor> listSensor = new ArrayList<ListSensor>();	// 센서이력
	ArrayList<ListProductionHistory> listProductionHistory = new ArrayList<ListProductionHistory>();	// 생산이력
	ArrayList<ListSellHistory> listSellHistory = new ArrayList<ListSellHistory>();	// 출하이력

	// 변수선언
	String task = "";
	/**
	 * Title text chosen by setData from task; it stays "" for an unrecognised task.
	 */
	String viewName = "";
	private TextView tv1 = null;
	private TextView tv2 = null;
	private TextView tv3 = null;
	private TextView tv4 = null;
	private TextView tv6 = null;

	private Button btn1 = null;
	private Button btn2 = null;

	/**
	 * date1 and date2 hold the start and end of the range as yyyyMMdd digits cut from the button
	 * text, and are sent as data6 and data7.
	 */
	private String date1 ;
	private String date2 ;

	/**
	 * Holds the last yyyy-MM-dd string built by setData or dateText.
	 */
	private String currentYear;

	private String weekDay;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
	 */
	private final String week[] = { "(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};

	/**
	 * Scratch value for one control row; setControlRow resets it to "" before choosing a label.
	 */
	private String controlState;
	/**
	 * Null until the first load that returns rows; the JSON error path checks for that.
	 */
	Adapter1 adapter1;

	/**
	 * Dong number sent as data8. It is 0 until ListHouseTask sets it from the first house, and
	 * then changes with each spinner pick.
	 */
	private int selectDongNO;
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	Spinner spinner1;

	/**
	 * House names shown in the spinner, kept index-aligned with listHouse so that a spinner
	 * position maps to the same house.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	AdapterSpinner1 adapterSpinner1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_historyview);
		// task decides the headers, the parsing and the row layout everywhere below; null or an
		// unknown name leaves the header texts from the layout.
		task = getIntent().getStringExtra("task");
		setLayout();
	}

	@Override
	public void onBackPressed() {
		// 메인화면으로 넘어감 (HistoryMenuA, SensorListA 와 같이)
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing MainA instead of stacking a new one,
		// and super then finishes this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: // 왼쪽 버튼
			Intent intent = new Intent(getApplicationContext(), MainA.class); // 메인화면으로 넘어감
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The picker's month is zero-based; dateText turns it into the two-digit calendar
			// month.
			btn1.setText(dateText(year, monthOfYear, dayOfMonth));

			// The length is read before replace runs, so for "yyyy-MM-dd (x)" (14 chars) the cut
			// is at 8, leaving the yyyyMMdd digits.
			date1 = btn1.getText().toString();
			// 요일 부분을 잘라내기 위해 원래 길이 기준으로 자름
			date1 = date1.replace("-", "").substring(0, date1.length()-6);

			// Reloads at once, with the other end of the range as it is; the range is sent exactly
			// as picked.
			getHistoryData();
		}
	};

	private DatePickerDialog.OnDateSetListener dateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			btn2.setText(dateText(year, monthOfYear, dayOfMonth));

			date2 = btn2.getText().toString();
			// Same cut as date1: the 14-character text gives substring(0, 8).
			date2 = date2.replace("-", "").substring(0, date2.length()-6);

			getHistoryData();
		}
	};

	// yyyy-MM-dd (요일)
	private String dateText(int year, int monthOfYear, int dayOfMonth) {
		String month = "";
		String day = "";
		// Made one-based for display, then set back with -1 below because Calendar.MONTH is
		// zero-based.
		monthOfYear = monthOfYear + 1;

		// Zero-padding keeps the text at a fixed width, which the substring(5, 7) and substring(8,
		// 10) calls in onClick rely on.
		if(monthOfYear < 10){
			month = String.valueOf("0"+monthOfYear);
		}else{
			month = String.valueOf(monthOfYear);
		}
		if(dayOfMonth < 10){
			day = String.valueOf("0"+dayOfMonth);
		}else{
			day = String.valueOf(dayOfMonth);
		}

		// The calendar only supplies the weekday; a date that falls on a Monday gives DAY_OF_WEEK
		// 2 and the suffix "(월)".
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear - 1);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		currentYear = year + "-" + month + "-" + day;
		return currentYear + " " + week[calendar.get(Calendar.DAY_OF_WEEK)-1];
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// Reads the button text back as yyyy-MM-dd: characters 0-3 are the year, 5-6 the month
			// (made zero-based for the picker) and 8-9 the day, so the dialog opens on the date
			// shown.
			int year_s1 = Integer.parseInt(btn1.getText().toString().substring(0, 4));
			int month_s1 = Integer.parseInt(btn1.getText().toString().substring(5, 7)) - 1;
			int day_s1 = Integer.parseInt(btn1.getText().toString().substring(8, 10));
			new DatePickerDialog(HistoryViewA.this, dateSetListener1, year_s1, month_s1, day_s1).show();
			break;
		case R.id.btn2:
			int year_s2 = Integer.parseInt(btn2.getText().toString().substring(0, 4));
			int month_s2 = Integer.parseInt(btn2.getText().toString().substring(5, 7)) - 1;
			int day_s2 = Integer.parseInt(btn2.getText().toString().substring(8, 10));
			new DatePickerDialog(HistoryViewA.this, dateSetListener2, year_s2, month_s2, day_s2).show();
			break;
		}
	}

	public void setLayout() {
		//위젯과 자원 연결하기
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv6 = (TextView) findViewById(R.id.tv6);
		lv1 = (ListView) findViewById(R.id.lv1);

		btn1 = (Button)findViewById(R.id.btn1);
		btn2 = (Button)findViewById(R.id.btn2);

		spinner1 = (Spinner)findViewById(R.id.sp1);

		// setData must run after all views are bound, since it writes the headers and the date
		// buttons.
		setData();
	}

	public void setData() {
		// 이력 종류별 제목과 열 이름
		if("SensorTemp".equals(task)){
			viewName = "센서이력";
			setColumn("일시", "내용", "구분", "등록일");
		}else if("ControlStateInfoTask".equals(task)){
			viewName = "제어이력";
			setColumn("모드", "장치", "상태", "시간");
		}else if("ProductionTask".equals(task)){
			viewName = "생산이력";
			setColumn("일자", "작성자", "수량", "중량");
		}else if("SellHistoryTask".equals(task)){
			viewName = "출하이력";
			setColumn("일자", "작성자", "중량", "내용");
		}else if("ErrorInfoTask".equals(task)){
			viewName = "오류이력";
			setColumn("일시", "동", "장치", "내용");
		}
		useFul.useTitle(prefStore.getValue("companyName",""), viewName);

		GregorianCalendar calendar = new GregorianCalendar();
		weekDay = week[calendar.get(Calendar.DAY_OF_WEEK)-1];

		Date myDate = new Date();
		SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentYear = mySimpleDateFormat.format(myDate);

		// Both buttons start on today in the form yyyy-MM-dd (x), the format all later parsing
		// expects.
		btn1.setText(currentYear + " " + weekDay);
		btn2.setText(currentYear + " " + weekDay);

		date1 = btn1.getText().toString();
		date2 = btn2.getText().toString();

		// date1 and date2 both start as today's yyyyMMdd, so the first query covers a single day.
		date1 = date1.replace("-", "").substring(0, date1.length()-6);

		date2 = date2.replace("-", "").substring(0, date2.length()-6);

		// This only fills the house spinner; the first history query comes from the spinner's
		// selection callback, not from here.
		if (useFul.isNetWork()) { // 네트워크가 연결되었을 때
			new ListHouseTask().execute("http://app.example/production.jsp");
		} else { // 네트워크가 연결되지 않았을 때
			useFul.networkAlert();
		}
	}

	private void setColumn(String c1, String c2, String c3, String c4) {
		tv1.setText(c1);
		tv2.setText(c2);
		tv3.setText(c3);
		tv4.setText(c4);
	}

	/**
	 * Runs one history query for the current task, range and dong, then rebuilds the rows; without
	 * a network it only shows the alert.
	 */
	public void getHistoryData() {
		//네트워크가 연결될 때
		if(useFul.isNetWork()){
			// Fields go out as data1..data10: task (also sent as task), id, name, basicNO,
			// levelNO, date1, date2 and selectDongNO, then two nulls sent as the text null.
			AsyncType2 asyncTask = new AsyncType2(task,
					prefStore.getValue("id",""), prefStore.getValue("name",""), String.valueOf(prefStore.getValue("basicNO",0)), String.valueOf(prefStore.getValue("levelNO",0)), date1, date2, String.valueOf(selectDongNO), null, null);

			// All four lists are cleared before the request, so a failed or empty reply leaves no
			// rows from the previous query.
			arrayListParam10.clear();
			listSensor.clear();
			listProductionHistory.clear();
			listSellHistory.clear();
			try {
				// get() waits on the calling thread for the POST to finish before parsing;
				// AsyncTaskA returns "" on failure, and that then fails the JSON parse.
				String result = asyncTask.execute("http://app.example/new_history_info.jsp").get();
				Log.d("result", result);

				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("result");

					// Each record's data fields go into the list for the current task;
					// ErrorInfoTask and any unlisted task take the last branch, with four values.
					for (int i = 0; i < jsonArray.length(); ++i) {
						jsonObject= jsonArray.getJSONObject(i); //객체를 하나씩 뽑아줌

						if("SensorTemp".equals(task)){
							listSensor.add(new ListSensor(jsonObject.getString("data1"), jsonObject.getString("data2"),
									jsonObject.getString("data3"), jsonObject.getString("data4"), jsonObject.getString("data5"),
									jsonObject.getString("data6"), jsonObject.getString("data7"), jsonObject.getString("data8")));
						}else if("ProductionTask".equals(task)){
							listProductionHistory.add(new ListProductionHistory(jsonObject.getString("data1"), jsonObject.getString("data2"),
									jsonObject.getString("data3"), jsonObject.getString("data4")));
						}else if("SellHistoryTask".equals(task)){
							listSellHistory.add(new ListSellHistory(jsonObject.getString("data1"), jsonObject.getString("data2"),
									jsonObject.getString("data3"), jsonObject.getString("data4")));
						}else if("ControlStateInfoTask".equals(task)){
							// setControlRow later shows slot 6 under the mode header, slot 3 under
							// device and slot 9 under time, and uses slots 5 and 7 to choose the
							// state label.
							arrayListParam10.add(new ArrayListParam10(jsonObject.getString("data1"), jsonObject.getString("data2"),
									jsonObject.getString("data3"), jsonObject.getString("data4"), jsonObject.getString("data5"),
									jsonObject.getString("data6"), jsonObject.getString("data7"), jsonObject.getString("data8"),
									jsonObject.getString("data9"), jsonObject.getString("data10")));
						}else { // ErrorInfoTask
							arrayListParam10.add(new ArrayListParam10(jsonObject.getString("data1"), jsonObject.getString("data2"),
									jsonObject.getString("data3"), jsonObject.getString("data4"), null, null, null, null, null, null));
						}
					}

					// With no rows, tv6 replaces the list and shows both button texts as the range
					// that was searched.
					if(rowCount()<1) {
						lv1.setVisibility(View.GONE);
						tv6.setVisibility(View.VISIBLE);
						tv6.setText(btn1.getText().toString() + " ~ " + btn2.getText().toString() +"\n\n등록된 데이터가 없습니다.");
					}else {
						tv6.setVisibility(View.GONE);
						lv1.setVisibility(View.VISIBLE);
						// A new adapter is built for each load that returns rows; it reads the
						// lists live through rowCount, so it always shows the current task's list.
						adapter1 = new Adapter1(this, R.layout.list_controllog);
						lv1.setAdapter(adapter1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// After a parse failure the lists are already empty, so refreshing an existing
					// adapter blanks the old rows; the no-data text is not shown.
					if (adapter1 != null) {
						adapter1.notifyDataSetChanged();
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}else {
			useFul.networkAlert();
		}
	}

	// 현재 이력 종류의 행 수
	private int rowCount() {
		// ControlStateInfoTask, ErrorInfoTask and any other name fall through to arrayListParam10.
		if("SensorTemp".equals(task)){
			return listSensor.size();
		}else if("ProductionTask".equals(task)){
			return listProductionHistory.size();
		}else if("SellHistoryTask".equals(task)){
			return listSellHistory.size();
		}
		return arrayListParam10.size();
	}

	/**
	 * Renders one four-column row per record of the current task's list, using the layout passed
	 * in (list_controllog here).
	 */
	class Adapter1 extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		int layout;

		public Adapter1(Context context, int layout) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public int getCount() {
			// The count comes from the live list for the task, so clearing the lists and calling
			// notifyDataSetChanged empties the view.
			return rowCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled, so every branch below sets all four texts.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);

			if("SensorTemp".equals(task)){
				// indate, contents, codetype, regdate
				tv1.setText(listSensor.get(position).getData(0));
				tv2.setText(listSensor.get(position).getData(1));
				// Sensor rows show slots 0, 1, 6 and 7 of the eight received; slots 2 to 5 are
				// parsed but not displayed.
				tv3.setText(listSensor.get(position).getData(6));
				tv4.setText(listSensor.get(position).getData(7));
			}else if("ProductionTask".equals(task)){
				// indate, inname, stocks, weights
				tv1.setText(listProductionHistory.get(position).getData(0));
				tv2.setText(listProductionHistory.get(position).getData(1));
				tv3.setText(listProductionHistory.get(position).getData(2));
				tv4.setText(listProductionHistory.get(position).getData(3));
			}else if("SellHistoryTask".equals(task)){
				// indate, writername, weight, contents
				tv1.setText(listSellHistory.get(position).getData(0));
				tv2.setText(listSellHistory.get(position).getData(1));
				tv3.setText(listSellHistory.get(position).getData(2));
				tv4.setText(listSellHistory.get(position).getData(3));
			}else if("ControlStateInfoTask".equals(task)){
				setControlRow(position, tv1, tv2, tv3, tv4);
			}else { // ErrorInfoTask
				tv1.setText(arrayListParam10.get(position).getData(0));
				tv2.setText(arrayListParam10.get(position).getData(1));
				tv3.setText(arrayListParam10.get(position).getData(2));
				tv4.setText(arrayListParam10.get(position).getData(3));
			}
			return convertView;
		}
	}

	// 제어이력 한 줄 (ControlLogViewA 와 같은 열)
	private void setControlRow(int position, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
		// Resetting first means a state code that matches no case shows an empty label.
		controlState = "";
		tv1.setText(arrayListParam10.get(position).getData(6));
		tv2.setText(arrayListParam10.get(position).getData(3));

		// The mode text picks tv1's background, and any mode other than the five listed gets grey
		// #EAEAEA.
		if(arrayListParam10.get(position).getData(6).equals("자동")){
			tv1.setBackgroundColor(Color.parseColor("#EBF7FF"));
		}else if(arrayListParam10.get(position).getData(6).equals("고온")){
			tv1.setBackgroundColor(Color.parseColor("#FFD8D8"));
		}else if(arrayListParam10.get(position).getData(6).equals("저온")){
			tv1.setBackgroundColor(Color.parseColor("#D4F4FA"));
		}else if(arrayListParam10.get(position).getData(6).equals("우적")){
			tv1.setBackgroundColor(Color.parseColor("#D9E5FF"));
		}else if(arrayListParam10.get(position).getData(6).equals("스케줄")){
			tv1.setBackgroundColor(Color.parseColor("#FAF4C0"));
		}else {
			tv1.setBackgroundColor(Color.parseColor("#EAEAEA"));
		}

		// agentType 2 or 4 splits on slot 5 below 6, and other agent types split on slot 5 below
		// 5; each side maps slot 7 to a state label and a text colour.
		if(prefStore.getValue("agentType", 0) == 2 || prefStore.getValue("agentType", 0) == 4) {
			// Example: with agentType 2 and slot 5 = "3", state 3 reads 열림 in red; with slot 5 =
			// "7", state 1 reads 작동.
			if(Integer.parseInt(arrayListParam10.get(position).getData(5)) < 6){
				switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
				case 1:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				case 2:
					controlState = "닫힘";
					tv3.setTextColor(Color.parseColor("#0b698f"));
					break;
				case 3:
					controlState = "열림";
					tv3.setTextColor(Color.parseColor("#e82533"));
					break;
				}
			} else {
				// In this branch both 0 and 2 mean 정지.
				switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
				case 0:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				case 1:
					controlState = "작동";
					tv3.setTextColor(Color.parseColor("#e82533"));
					break;
				case 2:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				}
			}
		}else {
			// Here 1 is 열림 and 3 is 정지, the reverse of the agentType 2/4 table above.
			if(Integer.parseInt(arrayListParam10.get(position).getData(5)) < 5){
				switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
				case 1:
					controlState = "열림";
					tv3.setTextColor(Color.parseColor("#e82533"));
					break;
				case 2:
					controlState = "닫힘";
					tv3.setTextColor(Color.parseColor("#0b698f"));
					break;
				case 3:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				}
			} else {
				switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
				case 1:
					controlState = "작동";
					tv3.setTextColor(Color.parseColor("#e82533"));
					break;
				case 2:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				case 3:
					controlState = "정지";
					tv3.setTextColor(Color.parseColor("#464646"));
					break;
				}
			}
		}
		tv3.setText(controlState);
		tv4.setText(arrayListParam10.get(position).getData(9));
	}

	/**
	 * Shows house names from a list owned by the activity; it keeps that reference rather than its
	 * own copy.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		ArrayList<String> data;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list yields zero items, so the spinner shows nothing.
			return data != null ? data.size() : 0;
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
				// The closed spinner uses spinner_normal_channel_white and the open list uses
				// spinner_dropdown_channel; both layouts need a spinnerText TextView.
				convertView = inflater.inflate(R.layout.spinner_normal_channel_white,
						parent, false);
			}

			if (data != null) {
				String text = data.get(position);
				TextView textView = (TextView) convertView
						.findViewById(R.id.spinnerText);

				textView.setText(text);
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
			String text = data.get(position);
			TextView textView = (TextView) convertView
					.findViewById(R.id.spinnerText);

			textView.setText(text);
			return convertView;
		}
	}

	/**
	 * Loads the houses for the logged-in user from production.jsp and fills spinner1 with their
	 * names.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			URL url;
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			String line ="";
			StringBuilder sb = new StringBuilder();

			try {
				url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection();

				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buffer = new StringBuffer();
					// getClass() here is ListHouseTask, so the server receives task=ListHouseTask.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					// Unlike AsyncTaskA, the fields are named id, name, basicNO and levelNO rather
					// than dataN, and the values are appended as stored.
					buffer.append("id").append("=").append(prefStore.getValue("id",""))
							.append("&");
					buffer.append("name").append("=").append(prefStore.getValue("name",""))
							.append("&");
					buffer.append("basicNO").append("=").append(prefStore.getValue("basicNO",0))
							.append("&");
					buffer.append("levelNO").append("=").append(prefStore.getValue("levelNO",0))
							.append("&");

					// The body is written as EUC-KR, while the reply is read as UTF-8.
					outStream = new OutputStreamWriter(
							conn.getOutputStream(), "euc-kr");

					outStream.write(buffer.toString());
					outStream.flush();

					if (conn.getResponseCode() == 200) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						while (true) {
							line = reader.readLine();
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
			// On a non-200 status or any exception, the empty or partial text read so far is
			// returned; the JSON parse in onPostExecute then fails and the spinner gets no
			// adapter.
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// Both lists are cleared together so they stay index-aligned with the spinner
			// positions.
			listHouse.clear();
			list1.clear();
			JSONObject jsonObject;
			JSONArray jsonArray;
			try {

				jsonObject = new JSONObject(result);
				jsonArray = jsonObject.getJSONArray("result");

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

				if (listHouse.size() > 0) {
					// The first house's dong number becomes the default, matching the spinner's
					// initial position 0.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}
				adapterSpinner1 = new AdapterSpinner1(HistoryViewA.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Besides user picks, the spinner reports its initial selection once it is laid
				// out, so this listener also starts the first history load.
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						Toast.makeText(HistoryViewA.this, (String) spinner1.getSelectedItem(),
								Toast.LENGTH_SHORT).show();
						// The selected position indexes listHouse directly, which relies on list1
						// being built in the same order.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

						if(useFul.isNetWork()) { // 네트워크가 연결되었을 때
							getHistoryData();
						}else { // 네트워크가 연결되지 않았을 때
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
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
}
