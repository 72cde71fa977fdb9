/*
 * Shows outdoor environment sensor readings for a date range in a list, a high/low summary for one
 * picked date, and can export the listed rows to an .xls file. setData first asks the server for
 * the rain sensor type, then sets both range buttons to today and loads the list through
 * getSensorData. Picking a new start or end date rewrites date1 or date2 and reloads. The btn3
 * flow fills a separate summary panel through getOuterSensorData. The Excel flow writes a reversed
 * copy of alp15excel to Download and offers to share it. Each server call waits for its response
 * before the screen is updated.
 */
package com.ixlatix.sensor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity shell for the outdoor sensor screen; state is shared between the date listeners, the
 * fetch methods, the adapter and saveExcel through the fields below.
 */
public class OuterSensorViewA extends ActivityManagerAdd {
	private Sp sp = new Sp(OuterSensorViewA.this);
	private UseFul useFul = new UseFul(OuterSensorViewA.this);
	ListView lv1 = null;
	/**
	 * Rows shown in the list; Adapter1 reads this field directly, so it must be refilled before
	 * the adapter is notified or recreated.
	 */
	ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
	/**
	 * Rows for the Excel export, a filtered subset of the same response that fills alp15.
	 */
	ArrayList<ArrayListParam15> alp15excel = new ArrayList<ArrayListParam15>();

	String viewName = "";

	/**
	 * date1 and date2 hold the eight-digit yyyyMMdd start and end bounds sent to the range query;
	 * date3 is the single day for the high/low query.
	 */
	private String date1;
	private String date2;
	private String date3;
	/**
	 * Timestamp in yyyyMMddHHmmss form, set by the Excel dialog just before saveExcel uses it in
	 * the file name.
	 */
	private String currentTime;

	private Button btn1 = null;
	private Button btn2 = null;
	private Button btn3 = null;
	Button btn_excel;
	private TextView tv6;
	private int year;
	private int month;
	private int day;
	private String weekDay;
	/**
	 * Weekday labels indexed by Calendar.DAY_OF_WEEK minus one, which is 1 for Sunday up to 7 for
	 * Saturday, so index 0 is Sunday.
	 */
	private final String[] week = { "(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)" };
	private String currentYear;
	/**
	 * Date text the btn3 dialog parses to open its picker; only setData assigns it, so that picker
	 * always starts at the day the screen was built.
	 */
	private String dateMaximumMinimum;

	LinearLayout includeLl1;
	LinearLayout includeLl2;
	LinearLayout includeLl3;
	ImageView includeIv1;
	ImageView includeIv2;
	ImageView includeIv3;
	TextView includeTv1;
	TextView includeTv2;
	TextView includeTv3;
	View includeView1;
	View includeView2;
	View includeView3;

	Intent intent;

	int outerSensorUse = 0;
	/**
	 * 0 selects the first rain column label and field 7, any other value selects the second label
	 * and field 11; rainType sets it from the server.
	 */
	int rainSensorType = 0;
	/**
	 * Scratch holder for the rain value, overwritten per row by both Adapter1.getView and
	 * saveExcel.
	 */
	String rainSensor = null;

	/**
	 * Inflates the layout, then setLayout looks up views before setData uses them, so this order
	 * must hold.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_outersensorview);
		setLayout();
	}

	/**
	 * Brings the main screen to the top, clearing activities above it, and then lets the default
	 * back handling finish this one.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	/**
	 * Opens a date picker seeded from the button's own text, so that text must start with
	 * yyyy-MM-dd; the three substrings take characters 0-3, 5-6 and 8-9.
	 */
	public void onClick(View v) {
		int day, year, month;
		switch (v.getId()) {
		case R.id.btn1: {
			// DatePickerDialog 객체를 생성하고 dateSetListener와
			// 버튼에 표시된 년월일을 알려준다(단 달은 0을 1월로 인식하기때문에 1을 빼준다)
			year = Integer.parseInt(btn1.getText().toString().substring(0, 4));
			// The picker takes a zero-based month, so a button showing month 03 opens the dialog
			// on month index 2.
			month = Integer.parseInt(btn1.getText().toString().substring(5, 7)) - 1;
			day = Integer.parseInt(btn1.getText().toString().substring(8, 10));
			new DatePickerDialog(OuterSensorViewA.this, dateSetListener1, year, month, day).show();
			Log.d("data1", date1);
			break;
		}
		case R.id.btn2: {
			year = Integer.parseInt(btn2.getText().toString().substring(0, 4));
			month = Integer.parseInt(btn2.getText().toString().substring(5, 7)) - 1;
			day = Integer.parseInt(btn2.getText().toString().substring(8, 10));
			new DatePickerDialog(OuterSensorViewA.this, dateSetListener2, year, month, day).show();
			Log.d("data2", date2);
			break;
		}
		}
	}

	/**
	 * Handles the start date: it formats the pick, stores it, updates btn1, derives date1 and
	 * reloads the list.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String month;
			String day;
			// Zero-pads month and day to two digits; monthOfYear 2 becomes "03" and dayOfMonth 5
			// becomes "05", keeping the yyyy-MM-dd layout that onClick parses.
			if ((monthOfYear + 1) < 10) {
				month = String.valueOf("0" + (monthOfYear + 1));
			} else {
				month = String.valueOf(monthOfYear + 1);
			}
			if (dayOfMonth < 10) {
				day = String.valueOf("0" + dayOfMonth);
			} else {
				day = String.valueOf(dayOfMonth);
			}

			Calendar calendar = Calendar.getInstance(); // 현재날짜 받을 Calendar 생성
			calendar.set(Calendar.YEAR, year); // Calendar에 선택된 년도 입력
			calendar.set(Calendar.MONTH, monthOfYear); // // Calendar에 선택된 월 입력
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth); // Calendar에 선택된 일
																// 입력

			sp.put("date1", year + "-" + month + "-" + day + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			// The button text is read back from the stored "date1" value, so the shown start date
			// comes from the same place it was saved to.
			btn1.setText(sp.getValue("date1", ""));
			currentYear = year + "-" + month + "-" + day; // 받아온 년도,월,일 을 한줄의 String 으로
															// 만듬.

			date1 = btn1.getText().toString(); // - 를 붙여 받아온 스트링 을 현재의 날짜와
																// 비교하기 위해 -를 없앰.
			date1 = date1.replace("-", "").substring(0, date1.length() - 6);

			// Reloads with the new date1 and whatever date2 currently holds.
			getSensorData();
		}

	};

	/**
	 * Handles the end date the same way as the start listener, but writes btn2 directly without
	 * storing the value.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener2 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String month;
			String day;
			if ((monthOfYear + 1) < 10) {
				month = String.valueOf("0" + (monthOfYear + 1));
			} else {
				month = String.valueOf(monthOfYear + 1);
			}
			if (dayOfMonth < 10) {
				day = String.valueOf("0" + dayOfMonth);
			} else {
				day = String.valueOf(dayOfMonth);
			}

			Calendar calendar = Calendar.getInstance(); // 현재날짜 받을 Calendar 생성
			calendar.set(Calendar.YEAR, year); // Calendar에 선택된 년도 입력
			calendar.set(Calendar.MONTH, monthOfYear); // // Calendar에 선택된 월 입력
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth); // Calendar에 선택된 일
																// 입력

			btn2.setText(year + "-" + month + "-" + day + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			currentYear = year + "-" + month + "-" + day; // 받아온 년도,월,일 을 한줄의 String 으로
															// 만듬.

			date2 = btn2.getText().toString();
			// Text like "yyyy-MM-dd (X)" has 14 characters; removing the two hyphens leaves 12,
			// and cutting at 14 - 6 = 8 keeps yyyyMMdd.
			date2 = date2.replace("-", "").substring(0, date2.length() - 6);
			getSensorData();
		}

	};

	/**
	 * Handles the high/low date from the btn3 dialog; it sets date3, shows the summary panel and
	 * fetches that day's values.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener3 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String month;
			String day;
			if ((monthOfYear + 1) < 10) {
				month = String.valueOf("0" + (monthOfYear + 1));
			} else {
				month = String.valueOf(monthOfYear + 1);
			}
			if (dayOfMonth < 10) {
				day = String.valueOf("0" + dayOfMonth);
			} else {
				day = String.valueOf(dayOfMonth);
			}

			Calendar calendar = Calendar.getInstance(); // 현재날짜 받을 Calendar 생성
			calendar.set(Calendar.YEAR, year); // Calendar에 선택된 년도 입력
			calendar.set(Calendar.MONTH, monthOfYear); // // Calendar에 선택된 월 입력
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth); // Calendar에 선택된 일
																// 입력

			btn3.setText(year + "-" + month + "-" + day + " " + week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			currentYear = year + "-" + month + "-" + day; // 받아온 년도,월,일 을 한줄의 String 으로
															// 만듬.

			date3 = btn3.getText().toString();
			date3 = date3.replace("-", "").substring(0, date3.length() - 6);
			// The summary panel is made visible before its text views are filled.
			LinearLayout ll = (LinearLayout) findViewById(R.id.ll7);
			ll.setVisibility(View.VISIBLE);

			getOuterSensorData();
		}

	};

	/**
	 * List adapter with no data of its own: every call indexes the outer alp15, so getCount and
	 * getView track that list's current contents.
	 */
	class Adapter1 extends BaseAdapter {
		LayoutInflater inflater;
		Context con;
		int layout;

		public Adapter1(Context con, int layout) {
			this.con = con;
			this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public int getCount() {
			return alp15.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the first field of the row rather than the row object.
			return alp15.get(position).getData(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is passed in; because of that, colours and texts
			// below are set on every call so nothing from an earlier row remains.
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.list_ll1);
			TextView tv6_1 = (TextView) convertView.findViewById(R.id.list_title1);
			TextView tv6_2 = (TextView) convertView.findViewById(R.id.list_title2);
			TextView tv6_3 = (TextView) convertView.findViewById(R.id.list_title3);
			TextView tv6_4 = (TextView) convertView.findViewById(R.id.list_title4);
			TextView tv6_5 = (TextView) convertView.findViewById(R.id.list_title5);
			TextView tv6_6 = (TextView) convertView.findViewById(R.id.list_title6);

			// Alternates row colours by position parity: even positions get the blue pair, odd
			// positions the orange pair.
			if (position % 2 == 0) {
				ll.setBackgroundColor(Color.parseColor("#cfe2f3"));
				tv6_1.setTextColor(Color.parseColor("#0b4f8e"));
				tv6_2.setTextColor(Color.parseColor("#0b4f8e"));
				tv6_3.setTextColor(Color.parseColor("#0b4f8e"));
				tv6_4.setTextColor(Color.parseColor("#0b4f8e"));
				tv6_5.setTextColor(Color.parseColor("#0b4f8e"));
				tv6_6.setTextColor(Color.parseColor("#0b4f8e"));
			} else {
				ll.setBackgroundColor(Color.parseColor("#fdd9c1"));
				tv6_1.setTextColor(Color.parseColor("#f57220"));
				tv6_2.setTextColor(Color.parseColor("#f57220"));
				tv6_3.setTextColor(Color.parseColor("#f57220"));
				tv6_4.setTextColor(Color.parseColor("#f57220"));
				tv6_5.setTextColor(Color.parseColor("#f57220"));
				tv6_6.setTextColor(Color.parseColor("#f57220"));
			}

			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
			TextView tv5 = (TextView) convertView.findViewById(R.id.list_tv5);
			TextView tv6 = (TextView) convertView.findViewById(R.id.list_tv6);
			TextView tv9 = (TextView) convertView.findViewById(R.id.list_tv9);

			tv1.setText(alp15.get(position).getData(2));
			tv2.setText(alp15.get(position).getData(3));

			// The rain column's header text and source field follow rainSensorType, which rainType
			// has set before the first adapter is created.
			if (rainSensorType == 0) {
				tv6_3.setText("우적");
				rainSensor = alp15.get(position).getData(7);
			} else {
				tv6_3.setText("감우");
				rainSensor = alp15.get(position).getData(11);
			}

			tv3.setText(rainSensor);

			tv4.setText(alp15.get(position).getData(4));
			tv5.setText(alp15.get(position).getData(5));
			tv6.setText(alp15.get(position).getData(10));
			tv9.setText(alp15.get(position).getData(12));

			return convertView;
		}

	}

	Adapter1 adapter1;

	/**
	 * Tab-bar handler for the three sensor screens; only the second tab finishes this activity
	 * after starting the target.
	 */
	public void includeOnClick(View v) {
		switch (v.getId()) {
		// include 현황
		case R.id.include_ll1: {
			intent = new Intent(getApplicationContext(), CurrentSensorViewA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
		case R.id.include_ll2: {
			intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		}
		case R.id.include_ll3: {
			// With SINGLE_TOP, if this screen is already on top, the intent goes to the existing
			// instance rather than creating a new one.
			intent = new Intent(getApplicationContext(), OuterSensorViewA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
		}
	}

	/**
	 * Caches all view references, then calls setData, which depends on them being set.
	 */
	public void setLayout() {
		btn_excel = (Button) findViewById(R.id.btn_excel);
		tv6 = (TextView) findViewById(R.id.tv6);
		lv1 = (ListView) findViewById(R.id.lv1);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);

		includeLl1 = (LinearLayout) findViewById(R.id.include_ll1);
		includeLl2 = (LinearLayout) findViewById(R.id.include_ll2);
		includeLl3 = (LinearLayout) findViewById(R.id.include_ll3);
		includeIv1 = (ImageView) findViewById(R.id.include_iv1);
		includeIv2 = (ImageView) findViewById(R.id.include_iv2);
		includeIv3 = (ImageView) findViewById(R.id.include_iv3);
		includeTv1 = (TextView) findViewById(R.id.include_tv1);
		includeTv2 = (TextView) findViewById(R.id.include_tv2);
		includeTv3 = (TextView) findViewById(R.id.include_tv3);
		includeView1 = findViewById(R.id.include_view1);
		includeView2 = findViewById(R.id.include_view2);
		includeView3 = findViewById(R.id.include_view3);

		setData();
	}

	/**
	 * Builds the initial screen state in order: rain type, tab highlight, title, today's dates,
	 * the first list load, then the two dialog button handlers.
	 */
	public void setData() {
		// Must run before getSensorData so the adapter and the export pick the right rain column.
		rainType();
		// include
		includeIv1.setImageResource(R.drawable.sensorinfo_sub);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		includeIv2.setImageResource(R.drawable.inner_off);
		includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
		includeView2.setBackgroundColor(Color.parseColor("#ececec"));
		includeIv3.setImageResource(R.drawable.outer_on);
		includeTv3.setTextColor(Color.parseColor("#595959"));
		includeView3.setBackgroundColor(Color.parseColor("#595959"));

		viewName = "외부환경센서";
		useFul.useTitle(sp.getValue("companyName", ""), viewName);

		// date
		GregorianCalendar todayC = new GregorianCalendar();
		year = todayC.get(Calendar.YEAR); // 현재 년도 get
		month = todayC.get(Calendar.MONTH); // 현재 달 get..0이 1월을 의미하기때문에 +1 해
		day = todayC.get(Calendar.DAY_OF_MONTH); // 현재 일 get
		// Looks up today's weekday label with the same DAY_OF_WEEK minus one indexing the
		// listeners use.
		weekDay = week[todayC.get(Calendar.DAY_OF_WEEK) - 1]; // 현재 오늘이 무슨 요일인지 get

		Date currentDate = new Date();
		// 년-월-일
		SimpleDateFormat yearDate = new SimpleDateFormat("yyyy-MM-dd");
		currentYear = yearDate.format(currentDate);

		// Both range buttons start on today, so the first query covers a single day.
		btn1.setText(currentYear + " " + weekDay);
		btn2.setText(currentYear + " " + weekDay);
		btn3.setText("최고/최저값 보기");
		dateMaximumMinimum = currentYear + " " + weekDay;

		// date 에 현재의 날짜를 정해준 텍스트 와 일치 하도록
		date1 = btn1.getText().toString();
		date2 = btn2.getText().toString();

		// - 를 제거하고, - 가 있던 원래 길이에서 6을 뺀 만큼 잘라 yyyyMMdd 8자리만 남김.
		date1 = date1.replace("-", "").substring(0, date1.length() - 6);
		date2 = date2.replace("-", "").substring(0, date2.length() - 6);
		// Loads today's list immediately after date1 and date2 are derived.
		getSensorData();

		// Confirms before the high/low query because it may be slow; confirming opens a picker
		// that leads to dateSetListener3.
		btn3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(OuterSensorViewA.this);
				dialog.setTitle("최고/최저 센서데이터보기");
				dialog.setMessage("선택날짜의 최고/최저 센서값을 불러옵니다.\n데이터가 많을 경우 로딩시간이 길어질 수 있습니다.").setCancelable(false)
						.setNegativeButton("예", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// DatePickerDialog 객체를 생성하고
								// dateSetListener와 년월일을 알려준다(단 달은 0을 1월로 인식하기때문에
								// 1을 빼준다)
								int year = Integer.parseInt(dateMaximumMinimum.substring(0, 4));
								int month = Integer.parseInt(dateMaximumMinimum.substring(5, 7)) - 1;
								int day = Integer.parseInt(dateMaximumMinimum.substring(8, 10));
								new DatePickerDialog(OuterSensorViewA.this, dateSetListener3, year, month, day).show();
							}
						}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 'No'
								dialog.cancel();
							}
						});
				AlertDialog alert = dialog.create();
				alert.show();
			}
		});

		// Confirms the export, stamps currentTime, then calls saveExcel, which uses that stamp in
		// the file name.
		btn_excel.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(OuterSensorViewA.this);
				builder.setTitle("엑셀 내려받기");
				builder.setMessage("데이터를 엑셀로 내려받으시겠습니까?").setCancelable(false)
						.setNegativeButton("예", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								Date currentTime = new Date();
								SimpleDateFormat simpl = new SimpleDateFormat("yyyyMMddHHmmss");
								OuterSensorViewA.this.currentTime = simpl.format(currentTime).toString();
								saveExcel();
							}
						}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 'No'
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

	}

	/**
	 * Fetches rows between date1 and date2, rebuilds alp15 and alp15excel from the "result" array,
	 * and swaps between the list and an empty-range message.
	 */
	public void getSensorData() {

		if (useFul.isNetWork()) {
			AsyncType2 asy = new AsyncType2("OuterSensorValueTask", sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), date1, date2,
					null, null, null);
			// Both lists are cleared before the request, so if it fails the notify calls in the
			// catch blocks show an empty list instead of stale rows.
			alp15.clear();
			alp15excel.clear();
			String result = "";

			try {
				// Waits on get() for the response string, so parsing starts only after the request
				// has finished.
				result = asy.execute("http://app.greenfield.example/outer_sensorPlus.jsp").get();
				Log.d("result", result);

				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					String getdata1 = "";
					String getdata2 = "";
					String getdata3 = "";
					String getdata4 = "";
					String getdata5 = "";
					String getdata6 = "";
					String getdata7 = "";
					String getdata8 = "";
					String getdata9 = "";
					String getdata10 = "";
					String getdata11 = "";
					String getdata12 = "";
					String getdata13 = "";
					String getdata14 = "";

					for (int i = 0; i < ja.length(); i++) {
						JSONObject order = ja.getJSONObject(i);
						getdata1 = order.getString("data1");
						getdata2 = order.getString("data2");
						getdata3 = order.getString("data3");
						getdata4 = order.getString("data4");
						getdata5 = order.getString("data5");
						getdata6 = order.getString("data6");
						getdata7 = order.getString("data7");
						getdata8 = order.getString("data8");
						getdata9 = order.getString("data9");
						getdata10 = order.getString("data10");
						getdata11 = order.getString("data11");
						getdata12 = order.getString("data12");
						getdata13 = order.getString("data13");
						getdata14 = order.getString("data14");
						Log.d("regDateExcel ", getdata14);
						// Every row goes into the display list; note the constructor receives
						// data12 and data13 before data11, not in key order.
						alp15.add(new ArrayListParam15(getdata1, getdata2, getdata3, getdata4, getdata5, getdata6,
								getdata7, getdata8, getdata9, getdata10, getdata12, getdata13, getdata11, getdata14,
								null));

						// 등록시각의 분 부분과 data2 값
						int regMinute = Integer.parseInt(getdata14.substring(9, 11));
						// The minute is read from characters 9-10 of data14, so that value must
						// have at least 11 characters with digits there; a NumberFormatException
						// here is not caught by the handlers below.
						int dataType = Integer.parseInt(getdata2);
							// Rows whose data2 is 88 are exported only at minute 0 or 30, so a
							// reading at minute 15 is shown in the list but left out of the file;
							// rows with any other data2 are always exported.
							if (dataType == 88) {
								if (regMinute == 0 || regMinute == 30) {
								alp15excel.add(new ArrayListParam15(getdata1, getdata2, getdata3, getdata4, getdata5,
										getdata6, getdata7, getdata8, getdata9, getdata10, getdata12, getdata13,
										getdata11, getdata14, null));
								}
							} else {
							alp15excel.add(new ArrayListParam15(getdata1, getdata2, getdata3, getdata4, getdata5,
									getdata6, getdata7, getdata8, getdata9, getdata10, getdata12, getdata13, getdata11,
									getdata14, null));
							}

					}
					// An empty result hides the list and shows the selected range with a no-data
					// message, then returns without creating an adapter.
					if (alp15.size() < 1) {
						lv1.setVisibility(View.GONE);
						tv6.setVisibility(View.VISIBLE);
						tv6.setText(btn1.getText().toString() + " ~ " + btn2.getText().toString() + "\n\n"
								+ "등록된 데이터가 없습니다.");
						return;
					} else {
						tv6.setVisibility(View.GONE);
						lv1.setVisibility(View.VISIBLE);
						// A new adapter is set on each successful load rather than notifying the
						// old one.
						adapter1 = new Adapter1(OuterSensorViewA.this, R.layout.list_outersensor);
						lv1.setAdapter(adapter1);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// On a parse failure alp15 is already empty or partly filled; notifying makes
					// the existing adapter redraw from it.
					if (adapter1 != null) adapter1.notifyDataSetChanged();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				if (adapter1 != null) adapter1.notifyDataSetChanged();
			} catch (ExecutionException e) {
				e.printStackTrace();
				if (adapter1 != null) adapter1.notifyDataSetChanged();
			}
		} else {
			useFul.networkAlert();
		}
	}

	/**
	 * Fetches the high/low values for date3 and writes them into the summary panel's text views.
	 */
	public void getOuterSensorData() {

		if (useFul.isNetWork()) {

			AsyncType2 asy = new AsyncType2("SensorMenuOuter", sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), date3,
					null, null, null, null);

			String result = "";
			try {
				result = asy.execute("http://app.greenfield.example/outer_sensorPlus.jsp").get();
				android.util.Log.d("result", result);

				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					android.util.Log.d("root", String.valueOf(root));
					android.util.Log.d("ja", String.valueOf(ja));
					String getData1 = "";
					String getData2 = "";
					String getData3 = "";
					String getData4 = "";
					String getData5 = "";
					String getData6 = "";
					String getData7 = "";
					String getData8 = "";
					String getData13 = "";
					String getData14 = "";
					String getData15 = "";
					String getData16 = "";
					String getData17 = "";
					String getData18 = "";
					String getData19 = "";
					// Each row overwrites the same locals, so only the last row's values reach the
					// views; with no rows every view is set to an empty string.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject order = ja.getJSONObject(i);
						// These reads discard their values, but getString throws JSONException if
						// a key is missing, so the keys must still be present.
						order.getString("data");
						getData1 = order.getString("data1");
						getData2 = order.getString("data2");
						getData3 = order.getString("data3");
						getData4 = order.getString("data4");
						getData5 = order.getString("data5");
						getData6 = order.getString("data6");
						getData7 = order.getString("data7");
						getData8 = order.getString("data8");
						order.getString("data9");
						order.getString("data10");
						order.getString("data11");
						order.getString("data12");
						getData13 = order.getString("data13");
						getData14 = order.getString("data14");
						getData15 = order.getString("data15");
						getData16 = order.getString("data16");
						getData17 = order.getString("data17");
						getData18 = order.getString("data18");
						getData19 = order.getString("data19");
					}
					// The view lookups happen after the loop; any JSONException above skips all
					// the text updates.
					TextView tv1_1 = (TextView) findViewById(R.id.tv1_1);
					TextView tv1_2 = (TextView) findViewById(R.id.tv1_2);
					TextView tv2_1 = (TextView) findViewById(R.id.tv2_1);
					TextView tv2_2 = (TextView) findViewById(R.id.tv2_2);
					TextView tv3_1 = (TextView) findViewById(R.id.tv3_1);
					TextView tv3_2 = (TextView) findViewById(R.id.tv3_2);
					TextView tv4_1 = (TextView) findViewById(R.id.tv4_1);
					TextView tv4_2 = (TextView) findViewById(R.id.tv4_2);
					TextView tv5_1 = (TextView) findViewById(R.id.tv5_1);
					TextView tv5_2 = (TextView) findViewById(R.id.tv5_2);
					TextView tv6_1 = (TextView) findViewById(R.id.tv6_1);
					TextView tv6_2 = (TextView) findViewById(R.id.tv6_2);
					TextView tv7_1 = (TextView) findViewById(R.id.tv7_1);
					TextView tv7_2 = (TextView) findViewById(R.id.tv7_2);
					TextView tv8_1 = (TextView) findViewById(R.id.tv8_1);
					TextView tv9_1 = (TextView) findViewById(R.id.tv9_1);
					TextView tv9_2 = (TextView) findViewById(R.id.tv9_2);

					tv1_1.setText(getData1);
					tv1_2.setText(getData2);
					tv2_1.setText(getData3);
					tv2_2.setText(getData4);
					tv3_1.setText(getData5);
					tv3_2.setText(getData6);
					tv4_1.setText(getData7);
					tv4_2.setText(getData8);
					tv5_1.setText(getData18);
					tv5_2.setText(getData19);
					tv7_1.setText(getData16);
					tv7_2.setText(getData17);
					tv8_1.setText(getData15);
					tv9_1.setText(getData13);
					tv9_2.setText(getData14);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}

	}

	/**
	 * Reads the sensor settings and stores data1 and data2 as outerSensorUse and rainSensorType;
	 * if several rows arrive, the last one wins, and with none both keep 0.
	 */
	private void rainType() {

		if (useFul.isNetWork()) {

			AsyncType2 asy = new AsyncType2("outerSensor", sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null,
					null, null, null, null);

			String result = "";
			try {
				result = asy.execute("http://app.greenfield.example/sensor_setting.jsp").get();
				android.util.Log.d("result", result);

				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");

					// getInt throws JSONException on a missing or non-numeric value, which leaves
					// any field not yet assigned at its earlier value.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject order = ja.getJSONObject(i);
						outerSensorUse = order.getInt("data1");
						rainSensorType = order.getInt("data2");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
	}

	/**
	 * Writes the export rows, oldest-first after the reversal, to an .xls file under external
	 * storage's Download folder and then offers to share it.
	 */
	private void saveExcel() {
		ArrayList<ArrayListParam15> alp15excel = new ArrayList<>(this.alp15excel); // 보이는 목록은 두고 사본을 뒤집는다
		Collections.reverse(alp15excel);
		Workbook wb = new HSSFWorkbook(); // 새로운 HSSFWorkbook 생성
		Sheet sheet = wb.createSheet(); // 새로운 sheet 생성.

		// 스타일 정의하기
		// cell style for header title
		CellStyle style = wb.createCellStyle();
		style.setAlignment(CellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
		style.setFillPattern(CellStyle.SOLID_FOREGROUND);
		style.setBorderRight(CellStyle.BORDER_THIN);
		style.setBorderLeft(CellStyle.BORDER_THIN);
		style.setBorderTop(CellStyle.BORDER_THIN);
		style.setBorderBottom(CellStyle.BORDER_THIN);

		CellStyle style2 = wb.createCellStyle();
		style2.setAlignment(CellStyle.ALIGN_CENTER);
		style2.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
		style2.setBorderRight(CellStyle.BORDER_THIN);
		style2.setBorderLeft(CellStyle.BORDER_THIN);
		style2.setBorderTop(CellStyle.BORDER_THIN);
		style2.setBorderBottom(CellStyle.BORDER_THIN);
		style2.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());

		// Row 0 holds the title, row 1 the headers and data starts at row 2; POI widths are in
		// 1/256ths of a character, so 3000 is roughly 11.7 characters.
		Row row = sheet.createRow(0); // 새로운 행 생성..
		sheet.setColumnWidth(0, 3000);
		sheet.setColumnWidth(5, 3000);
		// The title cell is merged across columns 0-3 so the company name and screen name fit on
		// one line.
		sheet.addMergedRegion(new CellRangeAddress(row.getRowNum(), row.getRowNum(), 0, 3));
		Cell cell = row.createCell(0); // 새로운 열을 생성

		cell.setCellValue(sp.getValue("companyName", "") + " " + viewName);

		row = sheet.createRow(1);
		cell = row.createCell(0);
		cell.setCellStyle(style);
		cell.setCellValue("시간");

		cell = row.createCell(1);
		cell.setCellStyle(style);
		cell.setCellValue("온도");

		cell = row.createCell(2);
		cell.setCellStyle(style);
		cell.setCellValue("습도");

		cell = row.createCell(3);
		cell.setCellStyle(style);
		cell.setCellValue("풍향");

		cell = row.createCell(4);
		cell.setCellStyle(style);
		cell.setCellValue("풍속");

		cell = row.createCell(5);
		cell.setCellStyle(style);
		// This header uses the same rainSensorType choice as the list, so the column label matches
		// the field written below.
		cell.setCellValue(rainSensorType == 0 ? "우적" : "감우");

		cell = row.createCell(6);
		cell.setCellStyle(style);
		cell.setCellValue("일사량");

		// Row i of the reversed copy goes to sheet row i + 2, after the title and header rows.
		for (int i = 0; i < alp15excel.size(); i++) {
			row = sheet.createRow(i + 2); // 새로운 행 생성..

			cell = row.createCell(0); // 새로운 열을 생성
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(13)); // 셀에 넣기

			cell = row.createCell(1);
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(2));

			cell = row.createCell(2);
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(3));

			cell = row.createCell(3);
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(4));

			cell = row.createCell(4);
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(5));

			cell = row.createCell(5);
			cell.setCellStyle(style2);
			if (rainSensorType == 0) {
				rainSensor = alp15excel.get(i).getData(7);
			} else {
				rainSensor = alp15excel.get(i).getData(11);
			}
			cell.setCellValue(rainSensor);

			cell = row.createCell(6);
			cell.setCellStyle(style2);
			cell.setCellValue(alp15excel.get(i).getData(10));
		}

		// mkdirs does nothing if the folder already exists; its result is not checked, so a
		// failure only shows up when the stream is opened.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download");
		dir.mkdirs();
		// The file name combines basicNO with the second-resolution currentTime, so two exports in
		// the same second get the same name.
		File file = new File(dir, "out_greenfield" + sp.getValue("basicNO", 0) + "_" + currentTime + ".xls");
		 Log.d("dir!!!!!", dir.toString());

		FileOutputStream fos = null;
		try {
			// Any IOException from opening, writing or closing skips the dialog and success toast
			// and shows the failure toast instead.
			fos = new FileOutputStream(file);
			wb.write(fos);
			fos.close();

			// A final copy of the file is needed so the anonymous click listener can capture it.
			final File file2 = file;
			AlertDialog.Builder dialog = new AlertDialog.Builder(OuterSensorViewA.this);
			dialog.setTitle("엑셀 내보내기 선택");
			dialog.setMessage(file.getAbsolutePath() + "에 저장되었습니다" + "\n엑셀파일을 내보내시겠습니까?").setCancelable(false)
					.setNegativeButton("예", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// dialog, Intent 등장
							Uri fileProvider = FileProvider.getUriForFile(getApplicationContext(),
									"com.ixlatix.fileprovider", file2);
							// FileProvider.getUriForFile throws IllegalArgumentException unless
							// the authority matches a declared provider and the file lies under
							// one of its configured paths.
							Intent e = new Intent(Intent.ACTION_SEND);
							e.setType("application/excel");
							e.putExtra(Intent.EXTRA_STREAM, fileProvider);
							startActivity(Intent.createChooser(e, "엑셀 내보내기"));
						}
					}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 'No'
							dialog.cancel();
						}
					});
			AlertDialog alert = dialog.create();
			alert.show();
			// The toast appears at once, while the share dialog is still waiting for a choice.
			Toast.makeText(getApplicationContext(), "저장되었습니다", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "저장실패", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} finally {
			// Closes the stream on the path where write throws before the explicit close runs.
			UseFul.closeQuietly(fos);
		}
	}
}
