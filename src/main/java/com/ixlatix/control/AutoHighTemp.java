/*
 * Shows and edits the high-temperature automatic-control settings of one house section (dong),
 * chosen from a spinner, and sends the edited settings back to the server. onCreate fills the 0–60
 * maximum list and calls setLayout, which binds the views and then setData. setData first runs
 * outerSensor to build the priority list, then starts ListHouseTask; when that task finishes it
 * fills the dong spinner. Each dong selection calls asyncTask1, which loads that dong's settings
 * into the widgets and into the shared fields, and starts SensorStateInfoTask for the current
 * reading. The fields selectDongNO, tempMaximum, tempPosition, priority1, priority2, autoUse and
 * dValue1–dValue11 are then changed by the listeners and rbOnclick, checked in onClick and sent by
 * asyncTask2.
 */
package com.ixlatix.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType1;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType3;
import com.ixlatix.common.AsyncType6;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoHighTemp extends ActivityManagerAdd {

	/**
	 * Holds both the launching intent read in onCreate and the outgoing intents built for back
	 * navigation and the menu, so its value depends on the last call that set it.
	 */
	Intent intent = null;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	AdapterSpinner1 adapterSpinner1;
	AdapterSpinner2 adapterSpinner2;
	/**
	 * Filled by asyncTask1 with one entry per result row. onClick treats an empty list as
	 * "settings not loaded" and reads the minimum temperature from slot 2 of entry 0.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	/**
	 * listHouse and list1 are parallel: list1 index i holds the houseName of listHouse index i, so
	 * a position in the dong spinner indexes both.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();
	/**
	 * Holds the strings "0" to "60" in order, so a position in sp2 is equal to the number it
	 * shows.
	 */
	private ArrayList<String> maximum = new ArrayList<String>();
	private ArrayList<String> minimum = new ArrayList<String>();
	CheckBox cb1_1,cb1_2,cb1_3,cb2_1,cb2_2,cb2_3,cb3_1,cb3_2,cb3_3,cb4_1,cb4_2,cb4_3,cb5_1,cb5_2,cb5_3,cb6_1,cb6_2,cb7_1,cb7_2,cb8_1,cb8_2,cb9_1,cb9_2,cb10_1,cb10_2,cb11_1,cb11_2;
	CheckBox[] cbOff1,cbOff2,cbOff3,cbOff4,cbOff5,cbOff6,cbOff7,cbOff8,cbOff9,cbOff10,cbOff11;
	/**
	 * Eleven rows of boxes in device order: rows 0–4 have three boxes and rows 5–10 have two.
	 * asyncTask1 indexes [i][2] only for rows below 5 and so depends on this shape.
	 */
	CheckBox[][] setCbState;
	TextView tv1, tv2, dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
	RadioButton rbtn1, rbtn2;
	Spinner spinner1, sp2;
	/**
	 * Each dValue is 0 when no box in its row is checked. Three-box rows use 1, 2 or 3 for the
	 * first, second or third box; two-box rows use 1 for the first and 3 for the second. autoUse
	 * is 1 or 0.
	 */
	int dValue1, dValue2, dValue3, dValue4, dValue5, dValue6, dValue7, dValue8, dValue9, dValue10, dValue11, autoUse;
	/**
	 * selectDongNO is the dong number parsed from slot 3 of a listHouse entry and is sent with
	 * every settings request. _dongPosition is the position received from the launching intent;
	 * dongPosition is the current spinner position, set on each selection and passed to the other
	 * control screens.
	 */
	private int selectDongNO;
	private int _dongPosition;
	private int dongPosition;
	LinearLayout include_ll_priority;
	LinearLayout includeLl1, includeLl2, includeLl3;
	ImageView includeIv1, includeIv2, includeIv3;
	TextView includeTv1, includeTv2, includeTv3;
	View includeView1, includeView2, includeView3;
	/**
	 * Set together by the sp2 listener, so tempMaximum always equals the string of tempPosition,
	 * for example position 35 and "35".
	 */
	int tempPosition = 0;
	String tempMaximum;
	/**
	 * tempMinimum is read from the loaded settings on each Apply, and randomValue is drawn between
	 * the minimum and the maximum once they pass the check there.
	 */
	int tempMinimum = 0, randomValue = 0;
	Spinner inSp1, inSp2;
	/**
	 * Entries of the two priority spinners: position 0 is the placeholder, 1 temperature and 2 the
	 * rain label. priority1 and priority2 hold the positions chosen in inSp1 and inSp2.
	 */
	private ArrayList<String> priority = new ArrayList<String>();
	int priority1 = 0, priority2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_autohightemp);
		// The title joins the stored company name with the screen name; the empty string is used
		// when no name is stored.
		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 고온설정");
		// Runs 61 times, adding "0" through "60" inclusive.
		for (int i = 0; i < 61; i++) {
			maximum.add(String.valueOf(i));
		}
		intent = getIntent();
		// Falls back to position 0 when the launching intent carries no dongPosition.
		_dongPosition = intent.getIntExtra("dongPosition", 0);
		// setLayout must run after setContentView, because every findViewById in it searches the
		// layout set here.
		setLayout();

	}

	/**
	 * Returns a whole number from n1 to n2 with both ends included. Math.random() is in [0,1);
	 * multiplied by the count n2-n1+1 and truncated it gives 0 to count-1, then n1 is added.
	 * Example: n1 = 21, n2 = 29 gives a count of 9 and results 21 to 29. When n2 is n1-1 the count
	 * is 0 and n1 is always returned.
	 */
	public static int randomRange(int n1, int n2) {
		return (int) (Math.random() * (n2 - n1 + 1)) + n1;
	}

	@Override
	public void onBackPressed() {
		intent = new Intent(this, MainA.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing MainA back by removing the activities above
		// it instead of starting a second copy, and finish() removes this screen too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Binds every view field in one pass; none of them may be used before this runs.
	 */
	public void setLayout() {

		include_ll_priority = (LinearLayout) findViewById(R.id.include_ll_priority);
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

		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);

		dtv1 = (TextView) findViewById(R.id.dtv1);
		dtv2 = (TextView) findViewById(R.id.dtv2);
		dtv3 = (TextView) findViewById(R.id.dtv3);
		dtv4 = (TextView) findViewById(R.id.dtv4);
		dtv5 = (TextView) findViewById(R.id.dtv5);
		dtv6 = (TextView) findViewById(R.id.dtv6);
		dtv7 = (TextView) findViewById(R.id.dtv7);
		dtv8 = (TextView) findViewById(R.id.dtv8);
		dtv9 = (TextView) findViewById(R.id.dtv9);
		dtv10 = (TextView) findViewById(R.id.dtv10);
		dtv11 = (TextView) findViewById(R.id.dtv11);

		cb1_1 = (CheckBox) findViewById(R.id.cb1_1);
		cb1_2 = (CheckBox) findViewById(R.id.cb1_2);
		cb1_3 = (CheckBox) findViewById(R.id.cb1_3);

		cb2_1 = (CheckBox) findViewById(R.id.cb2_1);
		cb2_2 = (CheckBox) findViewById(R.id.cb2_2);
		cb2_3 = (CheckBox) findViewById(R.id.cb2_3);

		cb3_1 = (CheckBox) findViewById(R.id.cb3_1);
		cb3_2 = (CheckBox) findViewById(R.id.cb3_2);
		cb3_3 = (CheckBox) findViewById(R.id.cb3_3);

		cb4_1 = (CheckBox) findViewById(R.id.cb4_1);
		cb4_2 = (CheckBox) findViewById(R.id.cb4_2);
		cb4_3 = (CheckBox) findViewById(R.id.cb4_3);

		cb5_1 = (CheckBox) findViewById(R.id.cb5_1);
		cb5_2 = (CheckBox) findViewById(R.id.cb5_2);
		cb5_3 = (CheckBox) findViewById(R.id.cb5_3);

		cb6_1 = (CheckBox) findViewById(R.id.cb6_1);
		cb6_2 = (CheckBox) findViewById(R.id.cb6_2);

		cb7_1 = (CheckBox) findViewById(R.id.cb7_1);
		cb7_2 = (CheckBox) findViewById(R.id.cb7_2);

		cb8_1 = (CheckBox) findViewById(R.id.cb8_1);
		cb8_2 = (CheckBox) findViewById(R.id.cb8_2);

		cb9_1 = (CheckBox) findViewById(R.id.cb9_1);
		cb9_2 = (CheckBox) findViewById(R.id.cb9_2);

		cb10_1 = (CheckBox) findViewById(R.id.cb10_1);
		cb10_2 = (CheckBox) findViewById(R.id.cb10_2);

		cb11_1 = (CheckBox) findViewById(R.id.cb11_1);
		cb11_2 = (CheckBox) findViewById(R.id.cb11_2);

		tv1 = (TextView) findViewById(R.id.tv1);// 설정값
		tv2 = (TextView) findViewById(R.id.tv2);// 현재값

		spinner1 = (Spinner) findViewById(R.id.sp1);
		sp2 = (Spinner) findViewById(R.id.sp2);

		// Called last, because setData styles and fills the views bound above.
		setData();
	}

	public void setData() {

		// 외부정보 조회
		outerSensor();

		// Groups the boxes of each device row so asyncTask1 can set a row by index instead of by
		// name.
		cbOff1 = new CheckBox[] { cb1_1, cb1_2, cb1_3 };
		cbOff2 = new CheckBox[] { cb2_1, cb2_2, cb2_3 };
		cbOff3 = new CheckBox[] { cb3_1, cb3_2, cb3_3 };
		cbOff4 = new CheckBox[] { cb4_1, cb4_2, cb4_3 };
		cbOff5 = new CheckBox[] { cb5_1, cb5_2, cb5_3 };
		cbOff6 = new CheckBox[] { cb6_1, cb6_2 };
		cbOff7 = new CheckBox[] { cb7_1, cb7_2 };
		cbOff8 = new CheckBox[] { cb8_1, cb8_2 };
		cbOff9 = new CheckBox[] { cb9_1, cb9_2 };
		cbOff10 = new CheckBox[] { cb10_1, cb10_2 };
		cbOff11 = new CheckBox[] { cb11_1, cb11_2 };

		// Row order matches the d1–d11 values, name1–name11, dtv1–dtv11 and the d_ll1–d_ll11 rows,
		// so index i means the same device everywhere.
		setCbState = new CheckBox[][] { cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11 };

		// Marks the high-temperature tab as the current one in dark grey and draws the
		// low-temperature and rain tabs as inactive in light grey.
		includeIv1.setImageResource(R.drawable.hightemp_on);
		includeTv1.setTextColor(Color.parseColor("#595959"));
		includeView1.setBackgroundColor(Color.parseColor("#595959"));

		includeIv2.setImageResource(R.drawable.lowtemp_off);
		includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
		includeView2.setBackgroundColor(Color.parseColor("#ececec"));

		includeIv3.setImageResource(R.drawable.rain_off);
		includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
		includeView3.setBackgroundColor(Color.parseColor("#ececec"));

		if (useFul.isNetWork()) {
			Log.d("ooooooo", "ooooooo");
			// The task runs in the background, so the dong spinner and the first settings load
			// arrive after setData has returned.
			new ListHouseTask().execute("http://app.agri-service.example/production.jsp");
		} else {
			useFul.networkAlert();
		}

		// adapterSpinner2 is reassigned for each of the three spinners; each spinner keeps its own
		// adapter, and the two priority spinners show the same priority list object.
		adapterSpinner2 = new AdapterSpinner2(AutoHighTemp.this, maximum);
		sp2.setAdapter(adapterSpinner2);
		sp2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Because maximum holds "0" to "60" in order, the position and the stored string
				// name the same number.
				tempPosition = arg2;
				tempMaximum = maximum.get(arg2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// 자동제어 우선순위 설정
		inSp1 = (Spinner) findViewById(R.id.include_sp1);
		// outerSensor has already filled priority by this point, so the adapter starts with its
		// entries.
		adapterSpinner2 = new AdapterSpinner2(AutoHighTemp.this, priority);
		inSp1.setAdapter(adapterSpinner2);
		// Keeps the two priority spinners on different entries: choosing 1 here moves inSp2 to 2
		// and choosing 2 moves it to 1. Choosing the placeholder 0 leaves inSp2 alone. Example:
		// picking 2 here sets inSp2 to 1, whose listener then asks for 2 here, which is already
		// selected.
		inSp1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				priority1 = arg2;
				if (priority1 == 1) {
					inSp2.setSelection(2);
				} else if (priority1 == 2) {
					inSp2.setSelection(1);
				}
				Log.d("1st ", String.valueOf(priority1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Mirror of the inSp1 listener: choosing 1 moves inSp1 to 2 and choosing 2 moves it to 1.
		inSp2 = (Spinner) findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(AutoHighTemp.this, priority);
		inSp2.setAdapter(adapterSpinner2);
		inSp2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				priority2 = arg2;
				if (priority2 == 1) {
					inSp1.setSelection(2);
				} else if (priority2 == 2) {
					inSp1.setSelection(1);
				}
				Log.d("2nd ", String.valueOf(priority2));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/** 메뉴바 항목 클릭시 */
	public void autoMenuOnclick(View v) {
		// Opens the low-temperature or rain screen with the current dongPosition and closes this
		// one. include_ll1, this screen's own tab, has no case, so tapping it does nothing.
		intent = null;
		switch (v.getId()) {
		case R.id.include_ll2:
			intent = new Intent(this, AutoLowTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// Replaces the default transition with a fade; it must follow startActivity to apply
			// to this change.
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);/** fade 애니메이션 효과 */
			finish();
			break;
		case R.id.include_ll3: // 강우
			intent = new Intent(this, AutoRain.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);/** fade 애니메이션 효과 */
			finish();
			break;
		}
	}

	/** 버튼 클릭시 */
	public void onClick(View v) {
		switch (v.getId()) {
		// Apply runs three checks in order: settings loaded, a valid priority pair, and a maximum
		// above the minimum. Only when all pass are the values sent.
		case R.id.btn1: // 적용하기 버튼 클릭
			Log.d("selectDong", String.valueOf(selectDongNO));// 선택한 동
			Log.d("autoUse", String.valueOf(autoUse)); // 자동제어 사용 여부
			// Without loaded settings there is no minimum to compare against, so the handler stops
			// here.
			if (arrayListParam10.isEmpty()) {
				Toast.makeText(AutoHighTemp.this, "설정값을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			Log.d("tempMaximum", tempMaximum);// 최고온도 설정값		
			// Slot 2 of the first entry holds tempMinimum as a string, as built in asyncTask1.
			tempMinimum = Integer.parseInt(arrayListParam10.get(0).getData(2));// 최저온도			
			// Valid only when both spinners hold a real entry and they differ, so (1,2) or (2,1).
			// When no rain station exists, outerSensor sets 1 and 2 so this check passes.
			if ((priority1 == priority2) || (priority1 == 0) || (priority2 == 0)) {
				Toast.makeText(AutoHighTemp.this, "자동제어 우선순위를 설정해주세요.",Toast.LENGTH_SHORT).show();
			} else {
				// The maximum must be strictly greater than the minimum; example: a minimum of 25
				// rejects maximum 25 and accepts 26.
				if (Integer.parseInt(tempMaximum) <= tempMinimum) { // 최고온도값이 최저온도값보다 같거나 낮을 경우
					Toast.makeText(AutoHighTemp.this,	"최고온도가 최저온도와 같거나 낮습니다.\n최고온도를 다시 선택해주세요.",	Toast.LENGTH_SHORT).show();
				} else { // 최고온도값이 최저온도값보다 클 경우
					// Example: minimum 20 and maximum 30 call randomRange(21, 29), so the value
					// lies strictly between the two limits.
					randomValue = randomRange(tempMinimum + 1, Integer.parseInt(tempMaximum) - 1);// 최저온도와 최고온도 사이의 난수구하기	
					asyncTask2();// 고온일 때 수정 완료					
				}
			}
			break;
		}
	}

	/** 라디오버튼 클릭시 하나만 선택되도록함. */
	public void rbOnclick(View v) {
		// Makes each row of checkboxes act like one radio group. The click arrives after the box
		// has toggled, so isChecked() is the new state: checked sets the row's dValue to the box's
		// code, unchecked sets 0, and the other boxes in the row are cleared and redrawn off.
		switch (v.getId()) {
			// In three-box rows the codes are 1, 2 and 3 from left to right.
			case R.id.cb1_1:
				if(cb1_1.isChecked()) {
					cb1_1.setButtonDrawable(R.drawable.radio_on);
					cb1_1.setChecked( true );
					dValue1 =1;
				} else {
					cb1_1.setButtonDrawable(R.drawable.radio_off);
					cb1_1.setChecked( false );
					dValue1 =0;	
				}
				cb1_2.setChecked(false);
				cb1_3.setChecked(false);
				cb1_2.setButtonDrawable(R.drawable.radio_off);
				cb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb1_2:
				if(cb1_2.isChecked()) {
					cb1_2.setButtonDrawable(R.drawable.radio_on);
					cb1_2.setChecked( true );
					dValue1 =2;
				} else {
					cb1_2.setButtonDrawable(R.drawable.radio_off);
					cb1_2.setChecked( false );
					dValue1 =0;		
				}
				cb1_1.setChecked(false);
				cb1_3.setChecked(false);			
				cb1_1.setButtonDrawable(R.drawable.radio_off);
				cb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb1_3:
				if(cb1_3.isChecked()) {
					cb1_3.setButtonDrawable(R.drawable.radio_on);
					cb1_3.setChecked( true );
					dValue1 =3;
				} else {
					cb1_3.setButtonDrawable(R.drawable.radio_off);
					cb1_3.setChecked( false );
					dValue1 =0;
				}
				cb1_1.setChecked(false);
				cb1_2.setChecked(false);			
				cb1_1.setButtonDrawable(R.drawable.radio_off);
				cb1_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb2_1:
				if(cb2_1.isChecked()) {
					cb2_1.setButtonDrawable(R.drawable.radio_on);
					cb2_1.setChecked( true );
					dValue2 =1;
				} else {
					cb2_1.setButtonDrawable(R.drawable.radio_off);
					cb2_1.setChecked( false );
					dValue2 =0;	
				}
				cb2_2.setChecked(false);
				cb2_3.setChecked(false);
				cb2_2.setButtonDrawable(R.drawable.radio_off);
				cb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb2_2:
				if(cb2_2.isChecked()) {
					cb2_2.setButtonDrawable(R.drawable.radio_on);
					cb2_2.setChecked( true );
					dValue2 =2;
				} else {
					cb2_2.setButtonDrawable(R.drawable.radio_off);
					cb2_2.setChecked( false );
					dValue2 =0;		
				}
				cb2_1.setChecked(false);
				cb2_3.setChecked(false);			
				cb2_1.setButtonDrawable(R.drawable.radio_off);
				cb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb2_3:
				if(cb2_3.isChecked()) {
					cb2_3.setButtonDrawable(R.drawable.radio_on);
					cb2_3.setChecked( true );
					dValue2 =3;
				} else {
					cb2_3.setButtonDrawable(R.drawable.radio_off);
					cb2_3.setChecked( false );
					dValue2 =0;
				}
				cb2_1.setChecked(false);
				cb2_2.setChecked(false);			
				cb2_1.setButtonDrawable(R.drawable.radio_off);
				cb2_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb3_1:
				if(cb3_1.isChecked()) {
					cb3_1.setButtonDrawable(R.drawable.radio_on);
					cb3_1.setChecked( true );
					dValue3 =1;
				} else {
					cb3_1.setButtonDrawable(R.drawable.radio_off);
					cb3_1.setChecked( false );
					dValue3 =0;	
				}
				cb3_2.setChecked(false);
				cb3_3.setChecked(false);
				cb3_2.setButtonDrawable(R.drawable.radio_off);
				cb3_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb3_2:
				if(cb3_2.isChecked()) {
					cb3_2.setButtonDrawable(R.drawable.radio_on);
					cb3_2.setChecked( true );
					dValue3 =2;
				} else {
					cb3_2.setButtonDrawable(R.drawable.radio_off);
					cb3_2.setChecked( false );
					dValue3 =0;		
				}
				cb3_1.setChecked(false);
				cb3_3.setChecked(false);			
				cb3_1.setButtonDrawable(R.drawable.radio_off);
				cb3_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb3_3:
				if(cb3_3.isChecked()) {
					cb3_3.setButtonDrawable(R.drawable.radio_on);
					cb3_3.setChecked( true );
					dValue3 =3;
				} else {
					cb3_3.setButtonDrawable(R.drawable.radio_off);
					cb3_3.setChecked( false );
					dValue3 =0;
				}
				cb3_1.setChecked(false);
				cb3_2.setChecked(false);			
				cb3_1.setButtonDrawable(R.drawable.radio_off);
				cb3_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb4_1:
				if(cb4_1.isChecked()) {
					cb4_1.setButtonDrawable(R.drawable.radio_on);
					cb4_1.setChecked( true );
					dValue4 =1;
				} else {
					cb4_1.setButtonDrawable(R.drawable.radio_off);
					cb4_1.setChecked( false );
					dValue4 =0;	
				}
				cb4_2.setChecked(false);
				cb4_3.setChecked(false);
				cb4_2.setButtonDrawable(R.drawable.radio_off);
				cb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb4_2:
				if(cb4_2.isChecked()) {
					cb4_2.setButtonDrawable(R.drawable.radio_on);
					cb4_2.setChecked( true );
					dValue4 =2;
				} else {
					cb4_2.setButtonDrawable(R.drawable.radio_off);
					cb4_2.setChecked( false );
					dValue4 =0;		
				}
				cb4_1.setChecked(false);
				cb4_3.setChecked(false);			
				cb4_1.setButtonDrawable(R.drawable.radio_off);
				cb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb4_3:
				if(cb4_3.isChecked()) {
					cb4_3.setButtonDrawable(R.drawable.radio_on);
					cb4_3.setChecked( true );
					dValue4 =3;
				} else {
					cb4_3.setButtonDrawable(R.drawable.radio_off);
					cb4_3.setChecked( false );
					dValue4 =0;
				}
				cb4_1.setChecked(false);
				cb4_2.setChecked(false);			
				cb4_1.setButtonDrawable(R.drawable.radio_off);
				cb4_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb5_1:
				if(cb5_1.isChecked()) {
					cb5_1.setButtonDrawable(R.drawable.radio_on);
					cb5_1.setChecked( true );
					dValue5 =1;
				} else {
					cb5_1.setButtonDrawable(R.drawable.radio_off);
					cb5_1.setChecked( false );
					dValue5 =0;	
				}
				cb5_2.setChecked(false);
				cb5_3.setChecked(false);
				cb5_2.setButtonDrawable(R.drawable.radio_off);
				cb5_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb5_2:
				if(cb5_2.isChecked()) {
					cb5_2.setButtonDrawable(R.drawable.radio_on);
					cb5_2.setChecked( true );
					dValue5 =2;
				} else {
					cb5_2.setButtonDrawable(R.drawable.radio_off);
					cb5_2.setChecked( false );
					dValue5 =0;		
				}
				cb5_1.setChecked(false);
				cb5_3.setChecked(false);			
				cb5_1.setButtonDrawable(R.drawable.radio_off);
				cb5_3.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb5_3:
				if(cb5_3.isChecked()) {
					cb5_3.setButtonDrawable(R.drawable.radio_on);
					cb5_3.setChecked( true );
					dValue5 =3;
				} else {
					cb5_3.setButtonDrawable(R.drawable.radio_off);
					cb5_3.setChecked( false );
					dValue5 =0;
				}
				cb5_1.setChecked(false);
				cb5_2.setChecked(false);			
				cb5_1.setButtonDrawable(R.drawable.radio_off);
				cb5_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb6_1:
				if(cb6_1.isChecked()) {
					cb6_1.setButtonDrawable(R.drawable.radio_on);
					cb6_1.setChecked( true );
					dValue6 =1;
				} else {
					cb6_1.setButtonDrawable(R.drawable.radio_off);
					cb6_1.setChecked( false );
					dValue6 =0;	
				}
				cb6_2.setChecked(false);
				cb6_2.setButtonDrawable(R.drawable.radio_off);
				break;
			// In two-box rows the second box uses code 3, not 2, matching asyncTask1, which checks
			// the second box of rows 5–10 only for 3.
			case R.id.cb6_2:
				if(cb6_2.isChecked()) {
					cb6_2.setButtonDrawable(R.drawable.radio_on);
					cb6_2.setChecked( true );
					dValue6 =3;
				} else {
					cb6_2.setButtonDrawable(R.drawable.radio_off);
					cb6_2.setChecked( false );
					dValue6 =0;
				}
				cb6_1.setChecked(false);
				cb6_1.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb7_1:
				if(cb7_1.isChecked()) {
					cb7_1.setButtonDrawable(R.drawable.radio_on);
					cb7_1.setChecked( true );
					dValue7 =1;
				} else {
					cb7_1.setButtonDrawable(R.drawable.radio_off);
					cb7_1.setChecked( false );
					dValue7 =0;	
				}
				cb7_2.setChecked(false);
				cb7_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb7_2:
				if(cb7_2.isChecked()) {
					cb7_2.setButtonDrawable(R.drawable.radio_on);
					cb7_2.setChecked( true );
					dValue7 =3;
				} else {
					cb7_2.setButtonDrawable(R.drawable.radio_off);
					cb7_2.setChecked( false );
					dValue7 =0;
				}
				cb7_1.setChecked(false);
				cb7_1.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb8_1:
				if(cb8_1.isChecked()) {
					cb8_1.setButtonDrawable(R.drawable.radio_on);
					cb8_1.setChecked( true );
					dValue8 =1;
				} else {
					cb8_1.setButtonDrawable(R.drawable.radio_off);
					cb8_1.setChecked( false );
					dValue8 =0;	
				}
				cb8_2.setChecked(false);
				cb8_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb8_2:
				if(cb8_2.isChecked()) {
					cb8_2.setButtonDrawable(R.drawable.radio_on);
					cb8_2.setChecked( true );
					dValue8 =3;
				} else {
					cb8_2.setButtonDrawable(R.drawable.radio_off);
					cb8_2.setChecked( false );
					dValue8 =0;
				}
				cb8_1.setChecked(false);
				cb8_1.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb9_1:
				if(cb9_1.isChecked()) {
					cb9_1.setButtonDrawable(R.drawable.radio_on);
					cb9_1.setChecked( true );
					dValue9 =1;
				} else {
					cb9_1.setButtonDrawable(R.drawable.radio_off);
					cb9_1.setChecked( false );
					dValue9 =0;	
				}
				cb9_2.setButtonDrawable(R.drawable.radio_off);
				cb9_2.setChecked(false);
				break;
			case R.id.cb9_2:
				if(cb9_2.isChecked()) {
					cb9_2.setButtonDrawable(R.drawable.radio_on);
					cb9_2.setChecked( true );
					dValue9 =3;
				} else {
					cb9_2.setButtonDrawable(R.drawable.radio_off);
					cb9_2.setChecked( false );
					dValue9 =0;
				}
				cb9_1.setChecked(false);
				cb9_1.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb10_1:
				if(cb10_1.isChecked()) {
					cb10_1.setButtonDrawable(R.drawable.radio_on);
					cb10_1.setChecked( true );
					dValue10 =1;
				} else {
					cb10_1.setButtonDrawable(R.drawable.radio_off);
					cb10_1.setChecked( false );
					dValue10 =0;	
				}
				cb10_2.setChecked(false);
				cb10_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb10_2:
				if(cb10_2.isChecked()) {
					cb10_2.setButtonDrawable(R.drawable.radio_on);
					cb10_2.setChecked( true );
					dValue10 =3;
				} else {
					cb10_2.setButtonDrawable(R.drawable.radio_off);
					cb10_2.setChecked( false );
					dValue10 =0;
				}
				cb10_1.setChecked(false);
				cb10_1.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb11_1:
				if(cb11_1.isChecked()) {
					cb11_1.setButtonDrawable(R.drawable.radio_on);
					cb11_1.setChecked( true );
					dValue11 =1;
				} else {
					cb11_1.setButtonDrawable(R.drawable.radio_off);
					cb11_1.setChecked( false );
					dValue11 =0;	
				}
				cb11_2.setChecked(false);
				cb11_2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.cb11_2:
				if(cb11_2.isChecked()) {
					cb11_2.setButtonDrawable(R.drawable.radio_on);
					cb11_2.setChecked( true );
					dValue11 =3;
				} else {
					cb11_2.setButtonDrawable(R.drawable.radio_off);
					cb11_2.setChecked( false );
					dValue11 =0;
				}
				cb11_1.setChecked(false);
				cb11_1.setButtonDrawable(R.drawable.radio_off);
				break;
			// rbtn1 turns automatic control on (1) and rbtn2 off (0); the drawables are swapped by
			// hand to show which is on.
			case R.id.rbtn1:
				autoUse = 1;
				rbtn1.setButtonDrawable(R.drawable.radio_on);
				rbtn2.setButtonDrawable(R.drawable.radio_off);
				break;
			case R.id.rbtn2:
				autoUse = 0;
				rbtn1.setButtonDrawable(R.drawable.radio_off);
				rbtn2.setButtonDrawable(R.drawable.radio_on);
				break;
		}
	}

	/** 고온 설정값 얻어오기 */
	public void asyncTask1() {
		// Loads the settings of the dong in selectDongNO and applies them to the widgets and
		// shared fields. The list is cleared first so an earlier dong's entry cannot remain when
		// this load fails or returns nothing.
		if (useFul.isNetWork()) {
			arrayListParam10.clear();
			// The constructor gets a task name, id, name, basicNO and levelNO read from sp, the
			// dong number, and nine unused null slots.
			AsyncType3 asyncType = new AsyncType3(
					"AutoHighTempTask1", 
					sp.getValue("id", ""), 
					sp.getValue("name", ""), 
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)), 
					String.valueOf(selectDongNO), null, null, null, null, null, null, null, null, null);
			try {
				// get() blocks until the request finishes, so the reply is parsed here on the
				// calling thread, and it throws InterruptedException or ExecutionException when
				// waiting fails.
				String result = asyncType.execute("http://app.agri-service.example/autoHighTemp_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jArr = json.getJSONArray("result");
					
					String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", 
							name6 = "", name7 = "", name8 = "", name9 = "", name10 = "", name11 = "";
					// These locals share names with the fields tempMaximum, tempMinimum, autoUse
					// and tempPosition and hide them in this block, so the field autoUse is
					// reached only through this.autoUse.
					int tempMaximum = 0, tempMinimum = 0, autoUse = 0, tempPosition = 0,
							priorityHighTemp = 0, priorityRain = 0, priorityLowTemp = 0,
							d1 = 0, d2 = 0, d3 = 0, d4 = 0, d5 = 0, d6 = 0, d7 = 0,
							d8 = 0, d9 = 0, d10 = 0, d11 = 0;
					
					// Every row adds an entry, but only the last row's values remain in the locals
					// used below. An empty array leaves all numbers at 0 and all names at "",
					// which hides every device row.
					for (int i = 0; i < jArr.length(); i++) {

						JSONObject jobj = jArr.getJSONObject(i);
						
						autoUse 			= jobj.getInt("autoUse");
						tempMaximum = jobj.getInt("tempMaximum");
						tempPosition 	= jobj.getInt("tempPosition");
						d1 						= jobj.getInt("d1");
						d2 						= jobj.getInt("d2");
						d3 						= jobj.getInt("d3");
						d4 						= jobj.getInt("d4");
						d5 	 					= jobj.getInt("d5");
						d6 	 					= jobj.getInt("d6");
						d7 	 					= jobj.getInt("d7");
						d8 	 					= jobj.getInt("d8");
						d9 	 					= jobj.getInt("d9");
						d10 			 		= jobj.getInt("d10");
						d11 			 		= jobj.getInt("d11");
						priorityHighTemp 	= jobj.getInt("priorityHighTemp");
						priorityLowTemp 	= jobj.getInt("priorityLowTemp");
						priorityRain 			= jobj.getInt("priorityRain");
						name1 				= jobj.getString("name1");
						name2 				= jobj.getString("name2");
						name3 				= jobj.getString("name3");
						name4 				= jobj.getString("name4");
						name5 				= jobj.getString("name5");
						name6 				= jobj.getString("name6");
						name7 				= jobj.getString("name7");
						name8 				= jobj.getString("name8");
						name9 				= jobj.getString("name9");
						name10 				= jobj.getString("name10");
						name11 				= jobj.getString("name11");
						tempMinimum 	= jobj.getInt("tempMinimum");

						System.out.println(name1 + "\n" + name2 + "\n" + name3
								+ "\n" + name4 + "\n" + name5 + "\n" + name6	+ "\n" + name7 
								+ "\n" + name8 + "\n" + name9 + "\n" + name10 + "\n" + name11);

						// Slots 0, 1 and 2 hold autoUse, tempMaximum and tempMinimum as strings;
						// onClick reads slot 2.
						arrayListParam10.add(new ArrayListParam10(
								String.valueOf(autoUse),
								String.valueOf(tempMaximum),
								String.valueOf(tempMinimum),
								null, null, null, null, null, null, null));
					}

					//자동제어 우선순위
					if (priorityHighTemp == 1 && priorityRain == 2) {
						// Only the pairs (1,2) and (2,1) are mapped; other values leave the
						// priority spinners as they were. Example: priorityHighTemp 2 and
						// priorityRain 1 put the rain label first and the temperature second.
						inSp1.setSelection(1);
						inSp2.setSelection(2);
					} else if (priorityHighTemp == 2 && priorityRain == 1) {
						inSp1.setSelection(2);
						inSp2.setSelection(1);
					}

					//최대온도값
					sp2.setSelection(tempPosition);

					//자동제어 사용여부
					if (autoUse == 1) {
						// Any value other than 1 is shown as off, and the field keeps the received
						// value.
						this.autoUse = autoUse;
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
						rbtn1.setButtonDrawable(R.drawable.radio_on);
						rbtn2.setButtonDrawable(R.drawable.radio_off);
					} else {
						this.autoUse = autoUse;
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						rbtn1.setButtonDrawable(R.drawable.radio_off);
						rbtn2.setButtonDrawable(R.drawable.radio_on);

					}


					//최저온도값 텍스트뷰에 세팅
					tv1.setText("저온설정 : " + tempMinimum);

					//설비 수동제어 값
					int[] setCbValue = new int[] {d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11};

					// Seeds the fields from the loaded values so Apply sends the stored device
					// choices again unless the user changes them.
					dValue1 = d1;
					dValue2 = d2;
					dValue3 = d3;
					dValue4 = d4;
					dValue5 = d5;
					dValue6 = d6;
					dValue7 = d7;
					dValue8 = d8;
					dValue9 = d9;
					dValue10 = d10;
					dValue11 = d11;

					LinearLayout ll1 = (LinearLayout) findViewById(R.id.d_ll1);
					LinearLayout ll2 = (LinearLayout) findViewById(R.id.d_ll2);
					LinearLayout ll3 = (LinearLayout) findViewById(R.id.d_ll3);
					LinearLayout ll4 = (LinearLayout) findViewById(R.id.d_ll4);
					LinearLayout ll5 = (LinearLayout) findViewById(R.id.d_ll5);
					LinearLayout ll6 = (LinearLayout) findViewById(R.id.d_ll6);
					LinearLayout ll7 = (LinearLayout) findViewById(R.id.d_ll7);
					LinearLayout ll8 = (LinearLayout) findViewById(R.id.d_ll8);
					LinearLayout ll9 = (LinearLayout) findViewById(R.id.d_ll9);
					LinearLayout ll10 = (LinearLayout) findViewById(R.id.d_ll10);
					LinearLayout ll11 = (LinearLayout) findViewById(R.id.d_ll11);
					View v1 = findViewById(R.id.v1);
					View v2 = findViewById(R.id.v2);
					View v3 = findViewById(R.id.v3);
					View v4 = findViewById(R.id.v4);
					View v5 = findViewById(R.id.v5);
					View v6 = findViewById(R.id.v6);
					View v7 = findViewById(R.id.v7);
					View v8 = findViewById(R.id.v8);
					View v9 = findViewById(R.id.v9);
					View v10 = findViewById(R.id.v10);
					View v11 = findViewById(R.id.v11);

					LinearLayout[] ll = new LinearLayout[]{
							ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10, ll11};
					View[] v = new View[]{
							v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11 };

					String[] setDataValue = new String[] { name1, name2, name3, name4, name5, name6, name7, name8, name9, name10, name11 };

					// A name that is the text "null" or only spaces hides row i and its separator
					// v[i]. A shown row from the second on makes v[i-1], the separator above it,
					// visible. Example: name2 blank and name3 set: step 1 hides ll2 and v2, then
					// step 2 shows ll3 and makes v2 visible again.
					for(int i=0; i<setDataValue.length; i++){
						if(setDataValue[i].equals("null")||setDataValue[i].replaceAll(" ", "").equals("")){
							ll[i].setVisibility(android.view.View.GONE);
							v[i].setVisibility(android.view.View.GONE);
						}else{
							ll[i].setVisibility(android.view.View.VISIBLE);
							if(i>=1){
								v[i-1].setVisibility(android.view.View.VISIBLE);
							}
						}
					}

					dtv1.setText(name1);
					dtv2.setText(name2);
					dtv3.setText(name3);
					dtv4.setText(name4);
					dtv5.setText(name5);
					dtv6.setText(name6);
					dtv7.setText(name7);
					dtv8.setText(name8);
					dtv9.setText(name9);
					dtv10.setText(name10);
					dtv11.setText(name11);

					// Rows 0–4 map 1, 2 and 3 to their first, second or third box; rows 5–10 map 1
					// to the first and 3 to the second. Any other value, including 2 in a two-box
					// row, leaves every box of the row unchecked.
					for (int i = 0; i < setDataValue.length; i++){
						if (i < 5) {
							if (setCbValue[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							} else if (setCbValue[i] == 2) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
								setCbState[i][2].setChecked(false);
							} else if (setCbValue[i] == 3) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(true);
							} else {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							}
						} else {
							if (setCbValue[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
							} else if (setCbValue[i] == 3) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
							} else {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
							}
						}
					}


				} catch (JSONException e) {
					// A missing key or malformed reply stops parsing at that point with no message
					// to the user, leaving any widgets already set as they are.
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


	/** 수정 완료 */
	public void asyncTask2() {
		// Sends the edited settings for selectDongNO in this order: dong number, autoUse,
		// tempMaximum, tempPosition, dValue1–dValue11, priority1 and priority2, followed by eight
		// null slots.
		if (useFul.isNetWork()) {
			AsyncType6 asyncType = new AsyncType6(
					"AutoHighTempTask2", sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)), 
					String.valueOf(selectDongNO),
					String.valueOf(autoUse),
					tempMaximum, 
					String.valueOf(tempPosition),
					String.valueOf(dValue1), String.valueOf(dValue2),
					String.valueOf(dValue3), String.valueOf(dValue4),
					String.valueOf(dValue5), String.valueOf(dValue6),
					String.valueOf(dValue7), String.valueOf(dValue8),
					String.valueOf(dValue9), String.valueOf(dValue10),
					String.valueOf(dValue11), 
					String.valueOf(priority1), String.valueOf(priority2),
					null, null, null, null, null, null, null, null);
			try {
				// Posts to the same address as asyncTask1; the two calls differ in the task name
				// given first and in the values sent.
				String result = asyncType.execute("http://app.agri-service.example/autoHighTemp_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jArr = json.getJSONArray("result");
					// The reply rows are walked but nothing is read from them; success means only
					// that the reply parsed as an object with a "result" array.
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject jobj = jArr.getJSONObject(i);

					}
					Toast.makeText(AutoHighTemp.this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not such JSON, such as an empty string, is reported as a
					// failed apply.
					Toast.makeText(AutoHighTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Toast.makeText(AutoHighTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			} catch (ExecutionException e) {
				e.printStackTrace();
				Toast.makeText(AutoHighTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			}
		} else {
			useFul.networkAlert();
		}
	}

	/** 현재 센서값 얻어오기 */
	public void asyncTask3() {
		// Fetches the current sensor rows for all dongs and logs the temperature of the row whose
		// dong number matches selectDongNO; it does not change any widget.
		if (useFul.isNetWork()) {
			AsyncType1 asyncType = new AsyncType1(
					"currentSensorInfo", sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)));
			try {
				String result = asyncType.execute("http://app.agri-service.example/current_sensorinfo.jsp").get();
				Log.d("result", result);
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jArr = json.getJSONArray("result");
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject jobj = jArr.getJSONObject(i);
						// data1 is compared with the dong number and data2 is read as the
						// temperature text.
						int selectDong = jobj.getInt("data1");
						String temp = jobj.getString("data2");
						Log.d("donggggggg ", selectDong + "   " + selectDongNO);

						// 내부온도 현재 값
						if (selectDong == selectDongNO) {
							Log.d("temppppp ", temp + "   " + selectDong);
						}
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

	/** 외부센서 수집 */
	private void outerSensor() {
		// Builds the priority list and shows or hides the rain tab from the outer-sensor reply. If
		// the request or parsing fails, the list stays empty and priority1 and priority2 stay 0,
		// so Apply keeps asking for a priority.
		if(useFul.isNetWork()) {
			AsyncType2 asyncType = new AsyncType2(
					"outerSensor",
					sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					null, null, null, null, null);
			try {
				String result = asyncType.execute("http://app.agri-service.example/sensor_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jArr = json.getJSONArray("result");

					int rainStationNO = 0, rainMessage = 0;

					// Only the last row's values are kept; with no rows both stay 0.
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject jobj = jArr.getJSONObject(i);
						rainStationNO = jobj.getInt("data1");
						rainMessage = jobj.getInt("data2");
					}

					// Cleared before adding so repeated calls cannot duplicate entries.
					priority.clear();
					priority.add("선택"); //0
					priority.add("온도"); //1

					// A station number of 0 leaves only the placeholder and temperature entries,
					// hides the rain tab and the priority block, and fixes the priorities at 1 and
					// 2 so Apply's priority check passes without the hidden spinners.
					if (rainStationNO == 0) { // 강우 등록x
						priority1 = 1;
						priority2 = 2;
						includeLl3.setVisibility(View.GONE);
						include_ll_priority.setVisibility(View.GONE);
					} else {
						// The third entry and the rain tab share one label, chosen by rainMessage:
						// 0 gives one label and any other value the other.
						if (rainMessage == 0) {
							priority.add("우적"); //2
							includeTv3.setText("우적");
						} else {
							priority.add("감우"); //2
							includeTv3.setText("감우");
						}
						includeLl3.setVisibility(View.VISIBLE);
						include_ll_priority.setVisibility(View.VISIBLE);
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

	static private int abs(int a, int b) {
		// Returns the distance between a and b. Example: abs(3, 8) gives c = -5 and returns 8 - 3
		// = 5; equal inputs return 0.
		int c = a - b;

		// 거리가 양수이면 그대로 아니면 반대로!
		if (c > 0) {
			return c;
		} else {
			return (b - a);
		}
	}

	// 스피너 어댑터 클래스
	public class AdapterSpinner2 extends BaseAdapter {
		/**
		 * Keeps the list it is given by reference, so entries added to that list later are the
		 * ones getCount and getView read.
		 */
		Context context;
		LayoutInflater inflater;
		ArrayList<String> data;

		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty so the spinner asks for no rows.
			if (data != null)
				return data.size();
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the spinner offers one and inflates only when it does
			// not; attachToRoot is false because the spinner adds the row itself.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false); // 항목 보여주기
			if (data != null) {
				String text = data.get(position);
				((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
			}
			return convertView;
		}

		/**
		 * The open drop-down list uses a separate row layout from the closed spinner.
		 */
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false); // 드랍다운 목록
			String text = data.get(position);
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are the positions, since the entries are plain strings with no ids of their
			// own.
			return position;
		}

	}

	// 스피너 어댑터 클래스
	public class AdapterSpinner1 extends BaseAdapter {
		/**
		 * Same scheme as AdapterSpinner2 with the channel row layouts; it backs the dong spinner
		 * with list1.
		 */
		Context context;
		LayoutInflater inflater;
		ArrayList<String> data;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (data != null)
				return data.size();
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false); // 항목 보여주기
			if (data != null) {
				String text = data.get(position);
				((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
			}
			return convertView;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false); // 드랍다운 목록
			String text = data.get(position);
			((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Posts the account values and the current dong number as a form in the background and shows
	 * the reported temperature in tv2 when the reply arrives on the main thread.
	 */
	private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			String str = null;
			StringBuilder buf = new StringBuilder();
			HttpURLConnection http = null;

			try {
				URL url = new URL(urls[0]);
				http = (HttpURLConnection) url.openConnection();

				if (null != http) {
					// The connect timeout is 10000 ms; no read timeout is set.
					http.setConnectTimeout(10000);
					http.setUseCaches(false);
					http.setDoInput(true);
					http.setDoOutput(true);
					http.setRequestMethod("POST");
					http.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer params = new StringBuffer();
					// The task value is this inner class's simple name, SensorStateInfoTask. The
					// account values come from sp, and the parameter string ends with a trailing
					// "&".
					params.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
					.append("id").append("=").append(sp.getValue("id", "")).append("&")
					.append("name").append("=").append(sp.getValue("name", "")).append("&")
					.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
					.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&")
					.append("selectDongNO").append("=").append(selectDongNO).append("&");

					// The writer is closed in finally, which also sends the body, before the
					// response code is read.
					OutputStreamWriter osw = new OutputStreamWriter(http.getOutputStream(), "UTF-8");
					try {
						osw.write(params.toString());
						osw.flush();
					} finally {
						osw.close();
					}

					// Any other status leaves buf empty, so an empty string is returned and the
					// JSON parse in onPostExecute fails.
					if (http.getResponseCode() == 200) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(http.getInputStream(), "UTF-8"));
						try {
							buf.delete(0, buf.length());

							while (true) {
								str = reader.readLine();
								if (str == null)
									break;
								// Each line is stored with a newline added, as readLine drops the
								// line ending.
								buf.append(str + "\n");
							}
						} finally {
							reader.close();
						}
					}
				}
			} catch (Exception e) {
				// Any failure is only printed; the method still returns whatever text had been
				// read.
				e.printStackTrace();
			} finally {
				// Disconnects in every case, including after an exception.
				if (http != null) {
					http.disconnect();
				}
			}

			return buf.toString();
		}

		protected void onPostExecute(String str) {

			Log.d("str ", str);

			try {
				JSONObject json = new JSONObject(str);
				JSONArray jArr = json.getJSONArray("result");
				String temp = null;
				// Only the last row's temperature survives the loop; the other keys are read but
				// not used, and each must be present or the whole parse fails.
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject jObj = jArr.getJSONObject(i);
					String dongNo = jObj.getString("dongNo");
					temp = jObj.getString("temp");
					String humi = jObj.getString("humi");
					String soilWater = jObj.getString("soilWater");
					String state = jObj.getString("state");
					String regDate = jObj.getString("regDate");
					String regDate2 = jObj.getString("regDate2");
				}
				// With an empty array temp stays null, which TextView shows as empty text.
				tv2.setText(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 동 리스트 조회
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		/**
		 * Same request shape as SensorStateInfoTask without the dong number, but the id and name
		 * values and the body are encoded in EUC-KR, while the reply is read as UTF-8.
		 */
		@Override
		protected String doInBackground(String... urls) {
			String str = null;
			StringBuilder buf = new StringBuilder();
			HttpURLConnection http = null;

			try {
				URL url = new URL(urls[0]);
				http = (HttpURLConnection) url.openConnection();

				if (null != http) {
					http.setConnectTimeout(10000);
					http.setUseCaches(false);
					http.setDoInput(true);
					http.setDoOutput(true);
					http.setRequestMethod("POST");
					http.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer params = new StringBuffer();
					// URLEncoder escapes characters such as "&" and "=" in the id and name so they
					// cannot split the form fields.
					params.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
						.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr")).append("&")
						.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr")).append("&")
						.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
						.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

					OutputStreamWriter osw = new OutputStreamWriter(http.getOutputStream(), "euc-kr");
					try {
						osw.write(params.toString());
						osw.flush();
					} finally {
						osw.close();
					}

					if (http.getResponseCode() == 200) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(http.getInputStream(), "UTF-8"));
						try {
							buf.delete(0, buf.length());

							while (true) {
								str = reader.readLine();
								if (str == null)
									break;
								buf.append(str + "\n");
							}
						} finally {
							reader.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (http != null) {
					http.disconnect();
				}
			}

			return buf.toString();
		}

		protected void onPostExecute(String str) {
			// Both lists are rebuilt from scratch so a repeated run does not append to old
			// entries.
			listHouse.clear();
			list1.clear();

			try {
				JSONObject json = new JSONObject(str);
				JSONArray jArr = json.getJSONArray("result");
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject jobj = jArr.getJSONObject(i);
					String companyName 	= jobj.getString("companyName");
					String ceoName 			= jobj.getString("ceoName");
					String houseName 		= jobj.getString("houseName");
					String dongNO 			= jobj.getString("dongNO");
					String line 				= jobj.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					list1.add(houseName);
				}
				if (!listHouse.isEmpty()) {
					// Starts with the first dong's number; the selection listener replaces it with
					// the number of the dong actually shown.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				adapterSpinner1 = new AdapterSpinner1(AutoHighTemp.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// _dongPosition must be a valid position in list1, which is only known once the
				// reply has filled it.
				spinner1.setSelection(_dongPosition);
				// No code here calls asyncTask1 directly; settings for a dong load only through
				// this listener.
				spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
					// On each selection: show the dong name, store the position, derive the dong
					// number, load its settings synchronously, then start the current-reading
					// task. Example: position 2 uses slot 3 of listHouse.get(2) as the dong
					// number.
					public void onItemSelected(AdapterView<?> adapterView, View view, int position,long id) {
						Toast.makeText(AutoHighTemp.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
						dongPosition = position;
						// The dongNO text must be digits; parseInt throws NumberFormatException
						// otherwise and nothing here catches it.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
						asyncTask1();
						// 현재 센서 값 가져오기
						if (useFul.isNetWork()) {
							// A new task object is created on each selection, because an AsyncTask
							// can run only once.
							new SensorStateInfoTask().execute("http://app.agri-service.example/sensor_info.jsp");
						} else {
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dongPosition", String.valueOf(dongPosition));
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
