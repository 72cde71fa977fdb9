/*
 * Shows and saves the rain-based automatic control settings for one dong: the on/off choice, a
 * rain threshold from 0.1 up, a one-choice-or-none setting for each of eleven device rows, and
 * whether temperature or rain takes first priority. onCreate builds the threshold list and calls
 * setLayout, which binds the views and calls setData. setData first asks the server for the rain
 * sensor type, then starts ListHouseTask to fill the dong spinner. Picking a dong loads that
 * dong's saved settings through asyncTask1 and its live rain reading through OuterSensorInfoTask.
 * Taps update autoUse, rainMaximum, rainPosition, dValue1 to dValue11, priority1 and priority2,
 * and asyncTask2 posts them back once the save button's priority check passes.
 */
package com.ixlatix.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import com.ixlatix.common.ArrayListParam5;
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
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields shared by the click handlers, the spinner listeners
 * and the network methods. Every network result is applied on the UI thread, either in
 * onPostExecute or because the caller blocks on get().
 */
public class AutoRain extends ActivityManagerAdd {
	Intent intent = null;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	ArrayList<ArrayListParam5> alp5 = new ArrayList<ArrayListParam5>();
	/**
	 * Cleared and refilled by asyncTask1, with one entry per row of the settings reply.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	/**
	 * One ListHouse per dong, built by ListHouseTask in reply order. A dong spinner position
	 * indexes this list, and getData(3) gives that dong's dongNO.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	/**
	 * House names in the same order as listHouse, so a spinner position means the same dong in
	 * both lists.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();
	/**
	 * Threshold texts shown by sp2. rainPosition is an index into this list, and rainMaximum holds
	 * the text at that index.
	 */
	private ArrayList<String> maximum = new ArrayList<String>();

	/**
	 * 1 when rbtn1 is chosen and 0 when rbtn2 is chosen. asyncTask2 sends it as is.
	 */
	int autoUse;
	/**
	 * dValue1 to dValue11 hold each device row's choice. In rows 1 to 5 it is 0 for none and 1, 2
	 * or 3 for the first, second or third box. In rows 6 to 11 it is 0, 1 for the first box, or 3
	 * for the second box.
	 */
	int dValue1;
	int dValue2;
	int dValue3;
	int dValue4;
	int dValue5;
	int dValue6;
	int dValue7;
	int dValue8;
	int dValue9;
	int dValue10;
	int dValue11;

	Spinner spinner1;
	Spinner inSp1;
	Spinner inSp2;
	LinearLayout ll_rainValue;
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
	Spinner sp2;
	String cueName = "", controlName;
	int controlNo = 0, controlCue = 0;
	/**
	 * Starts as "0.1", the text at maximum index 0, so it matches rainPosition 0 until sp2 reports
	 * a selection.
	 */
	String rainMaximum = "0.1";
	int rainPosition = 0;
	TextView tv2 = null;
	TextView tv_rainhint = null;
	/**
	 * Filled by outerSensor with a placeholder at index 0, the temperature label at 1 and the rain
	 * label at 2. Both priority spinners show this same list through separate adapters.
	 */
	private ArrayList<String> priority = new ArrayList<String>();
	/**
	 * Positions in priority chosen on inSp1 and inSp2. 0 means the placeholder, that is nothing
	 * chosen.
	 */
	int priority1 = 0;
	int priority2 = 0;
	int getPriority1 = 0;
	int getPriority2 = 0;

	RadioButton rbtn1;
	RadioButton rbtn2;
	TextView dtv1;
	TextView dtv2;
	TextView dtv3;
	TextView dtv4;
	TextView dtv5;
	TextView dtv6;
	TextView dtv7;
	TextView dtv8;
	TextView dtv9;
	TextView dtv10;
	TextView dtv11;
	CheckBox cb1_1;
	CheckBox cb1_2;
	CheckBox cb1_3;
	CheckBox cb2_1;
	CheckBox cb2_2;
	CheckBox cb2_3;
	CheckBox cb3_1;
	CheckBox cb3_2;
	CheckBox cb3_3;
	CheckBox cb4_1;
	CheckBox cb4_2;
	CheckBox cb4_3;
	CheckBox cb5_1;
	CheckBox cb5_2;
	CheckBox cb5_3;
	CheckBox cb6_1;
	CheckBox cb6_2;
	CheckBox cb7_1;
	CheckBox cb7_2;
	CheckBox cb8_1;
	CheckBox cb8_2;
	CheckBox cb9_1;
	CheckBox cb9_2;
	CheckBox cb10_1;
	CheckBox cb10_2;
	CheckBox cb11_1;
	CheckBox cb11_2;
	/**
	 * Each cbOff array holds one device row's boxes in on-screen order, and its index matches the
	 * option code. Rows 1 to 5 have three boxes, rows 6 to 11 have two.
	 */
	CheckBox[] cbOff1;
	CheckBox[] cbOff2;
	CheckBox[] cbOff3;
	CheckBox[] cbOff4;
	CheckBox[] cbOff5;
	CheckBox[] cbOff6;
	CheckBox[] cbOff7;
	CheckBox[] cbOff8;
	CheckBox[] cbOff9;
	CheckBox[] cbOff10;
	CheckBox[] cbOff11;
	/**
	 * Row i holds cbOff(i+1). asyncTask1 reads index 2 only for rows 0 to 4, which relies on
	 * exactly those rows having three boxes.
	 */
	CheckBox[][] setCbState;

	AdapterSpinner1 adapterSpinner1;
	AdapterSpinner2 adapterSpinner2;
	/**
	 * Updated by the dong spinner listener and passed to the temperature screens, so they open on
	 * the same dong.
	 */
	private int dongPosition;
	/**
	 * Numeric dongNO of the chosen dong, parsed from listHouse with Integer.parseInt. It is sent
	 * with the settings load, the save and the sensor reading requests.
	 */
	private int selectDongNO;

	/**
	 * Taken from data2 in the sensor reply. 0 keeps the rain value row and the "우적" label; any
	 * other value hides that row and uses "감우". OuterSensorInfoTask reads it to decide what tv2
	 * shows.
	 */
	int rainSensorType = 0;

	/**
	 * Dong index from the launching intent, 0 if absent. It is used once, as the dong spinner's
	 * first selection.
	 */
	private int _dongPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_autorain);

		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 우적설정");

		// Builds the threshold texts by adding 0.1 repeatedly. %.1f formatting hides the small
		// error each double addition adds to i, so entries read 0.1, 0.2, 0.3 and so on, not long
		// binary fractions.
		int count = 0;
		for (double i = 0.1; i <= 10; i = i + 0.1) {
			maximum.add(String.format("%.1f", i));
			Log.d("rain maximum ", maximum.get(count));
			count++;
		}

		intent = getIntent();
		// Read before setLayout, because ListHouseTask.onPostExecute later uses it as the dong
		// spinner's initial selection.
		_dongPosition = intent.getIntExtra("dongPosition", 0);


		// setLayout ends by calling setData, so every view field is bound before any network
		// result touches it.
		setLayout();
	}

	/**
	 * Returns the non-negative difference. For example, abs(3, 7) gives c = -4, so it returns 7 -
	 * 3 = 4.
	 */
	private static int abs(int a, int b) {
		int c = a - b;
		if (c > 0)
			return c;
		return b - a;
	}

	/**
	 * Returns a whole number from n1 to n2 inclusive. For randomRange(1, 3), Math.random() * 3
	 * lies in [0, 3), which truncates to 0, 1 or 2, and adding 1 gives 1, 2 or 3.
	 */
	public static int randomRange(int n1, int n2) {
		return (int) (Math.random() * (n2 - n1 + 1)) + n1;
	}

	/**
	 * Back goes to MainA instead of the previous screen, then this activity finishes.
	 */
	public void onBackPressed() {
		intent = new Intent(this, MainA.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running MainA and removes the activities above it, so
		// repeated back presses do not pile up copies.
		intent.setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Must run before setData. setData, the spinner listeners and every network callback
	 * dereference these fields.
	 */
	public void setLayout() {
		ll_rainValue = (LinearLayout) findViewById(R.id.ll_rainValue);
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
		spinner1 = (Spinner) findViewById(R.id.sp1);
		sp2 = (Spinner) findViewById(R.id.sp2);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv_rainhint = (TextView) findViewById(R.id.tv_rainhint);

		setData();
	}

	/**
	 * Wires the device rows, the tab styling and the three setting spinners, and starts the dong
	 * list download. Its order matters for the priority list.
	 */
	public void setData() {
		// outerSensor blocks until the server answers. That makes priority already hold its three
		// entries when inSp1 and inSp2 get adapters below. It also uses ll_rainValue and
		// includeTv3, which setLayout has already bound.
		outerSensor();
		cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3};
		cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3};
		cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3};
		cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3};
		cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3};
		cbOff6 = new CheckBox[]{cb6_1, cb6_2};
		cbOff7 = new CheckBox[]{cb7_1, cb7_2};
		cbOff8 = new CheckBox[]{cb8_1, cb8_2};
		cbOff9 = new CheckBox[]{cb9_1, cb9_2};
		cbOff10 = new CheckBox[]{cb10_1, cb10_2};
		cbOff11 = new CheckBox[]{cb11_1, cb11_2};
		setCbState = new CheckBox[][]{cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11};
		// Marks the third tab, this screen, as active with dark text and underline. The two
		// temperature tabs are greyed out.
		includeIv1.setImageResource(R.drawable.hightemp_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		includeIv2.setImageResource(R.drawable.lowtemp_off);
		includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
		includeView2.setBackgroundColor(Color.parseColor("#ececec"));
		includeIv3.setImageResource(R.drawable.rain_on);
		includeTv3.setTextColor(Color.parseColor("#595959"));
		includeView3.setBackgroundColor(Color.parseColor("#595959"));

		// ListHouseTask runs in the background. The dong spinner and its listener exist only after
		// its onPostExecute, so dong-dependent loading starts from there.
		if (useFul.isNetWork()) {
			Log.d("ooooooo", "ooooooo");
			new ListHouseTask()
					.execute("http://app.agri-control.example/production.jsp");
		} else
			useFul.networkAlert();

		// rain maximum
		adapterSpinner2 = new AdapterSpinner2(AutoRain.this, maximum);
		// Choosing a threshold updates both the index and the text, because asyncTask2 sends both.
		sp2.setAdapter(adapterSpinner2);
		sp2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				rainPosition = position;
				rainMaximum = maximum.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// include 1st priority
		inSp1 = (Spinner) findViewById(R.id.include_sp1);
		// adapterSpinner2 is reassigned for each spinner. Only the last adapter stays in the
		// field, but each spinner keeps its own.
		adapterSpinner2 = new AdapterSpinner2(AutoRain.this, priority);
		inSp1.setAdapter(adapterSpinner2);
		inSp1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps the two priorities different. Choosing 1 here forces inSp2 to 2. inSp2's
				// listener then asks inSp1 for 1, which it already holds, so the exchange settles.
				// Choosing 0 leaves inSp2 unchanged.
				priority1 = position;
				if (priority1 == 1)
					inSp2.setSelection(2);
				else if (priority1 == 2)
					inSp2.setSelection(1);
				Log.d("1st ", String.valueOf(priority1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		inSp2 = (Spinner) findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(AutoRain.this, priority);
		inSp2.setAdapter(adapterSpinner2);
		inSp2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Mirror of inSp1's listener. Choosing 2 here forces inSp1 to 1, and choosing 1
				// forces it to 2.
				priority2 = position;
				if (priority2 == 1)
					inSp1.setSelection(2);
				else if (priority2 == 2)
					inSp1.setSelection(1);
				Log.d("2nd ", String.valueOf(priority2));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Switches to the high or low temperature screen, passing dongPosition, and finishes this one.
	 * Any id other than include_ll1 and include_ll2 does nothing.
	 */
	public void autoMenuOnclick(View v) {
		intent = null;
		switch (v.getId()) {
		case R.id.include_ll1:
			intent = new Intent(this, AutoHighTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			// Fade animations replace the default transition between these tab screens.
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			finish();
			break;

		case R.id.include_ll2:
			intent = new Intent(this, AutoLowTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Save handler for btn1. Any other view id is ignored.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			Log.d("selectDong", String.valueOf(selectDongNO));
			Log.d("autoUse", String.valueOf(autoUse));
			Log.d("rainMaximum", rainMaximum);

			// Both priorities must be chosen and different. For example, 1 and 2 saves, 1 and 1
			// shows the toast, and 0 and 2 shows the toast.
			if ((priority1 != priority2) && priority1 != 0 && priority2 != 0) {
				asyncTask2();
			} else
				Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT)
						.show();
		}
	}

	/**
	 * Handles the two on/off radio buttons and all 27 device boxes.
	 */
	public void rbOnclick(View v) {
		switch (v.getId()) {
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
			
			// The clicked box already has its new checked state here. Tapping a checked box
			// unchecks it and sets the row value to 0. The sibling boxes are always cleared, so a
			// row acts like a radio group that can also be left empty.
			case R.id.cb1_1:
			if (cb1_1.isChecked()) {
				cb1_1.setButtonDrawable(R.drawable.radio_on);
				cb1_1.setChecked(true);
				dValue1 = 1;
			} else {
				cb1_1.setButtonDrawable(R.drawable.radio_off);
				cb1_1.setChecked(false);
				dValue1 = 0;
			}
			cb1_2.setChecked(false);
			cb1_3.setChecked(false);
			cb1_2.setButtonDrawable(R.drawable.radio_off);
			cb1_3.setButtonDrawable(R.drawable.radio_off);
			break;

		case R.id.cb1_2:
			if (cb1_2.isChecked()) {
				cb1_2.setButtonDrawable(R.drawable.radio_on);
				cb1_2.setChecked(true);
				dValue1 = 2;
			} else {
				cb1_2.setButtonDrawable(R.drawable.radio_off);
				cb1_2.setChecked(false);
				dValue1 = 0;
			}
			cb1_1.setChecked(false);
			cb1_3.setChecked(false);
			cb1_1.setButtonDrawable(R.drawable.radio_off);
			cb1_3.setButtonDrawable(R.drawable.radio_off);
			break;

		case R.id.cb1_3:
			if (cb1_3.isChecked()) {
				cb1_3.setButtonDrawable(R.drawable.radio_on);
				cb1_3.setChecked(true);
				dValue1 = 3;
			} else {
				cb1_3.setButtonDrawable(R.drawable.radio_off);
				cb1_3.setChecked(false);
				dValue1 = 0;
			}
			cb1_1.setChecked(false);
			cb1_2.setChecked(false);
			cb1_1.setButtonDrawable(R.drawable.radio_off);
			cb1_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb2_1:
			if (cb2_1.isChecked()) {
				cb2_1.setButtonDrawable(R.drawable.radio_on);
				cb2_1.setChecked(true);
				dValue2 = 1;
			} else {
				cb2_1.setButtonDrawable(R.drawable.radio_off);
				cb2_1.setChecked(false);
				dValue2 = 0;
			}
			cb2_2.setChecked(false);
			cb2_3.setChecked(false);
			cb2_2.setButtonDrawable(R.drawable.radio_off);
			cb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb2_2:
			if (cb2_2.isChecked()) {
				cb2_2.setButtonDrawable(R.drawable.radio_on);
				cb2_2.setChecked(true);
				dValue2 = 2;
			} else {
				cb2_2.setButtonDrawable(R.drawable.radio_off);
				cb2_2.setChecked(false);
				dValue2 = 0;
			}
			cb2_1.setChecked(false);
			cb2_3.setChecked(false);
			cb2_1.setButtonDrawable(R.drawable.radio_off);
			cb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb2_3:
			if (cb2_3.isChecked()) {
				cb2_3.setButtonDrawable(R.drawable.radio_on);
				cb2_3.setChecked(true);
				dValue2 = 3;
			} else {
				cb2_3.setButtonDrawable(R.drawable.radio_off);
				cb2_3.setChecked(false);
				dValue2 = 0;
			}
			cb2_1.setChecked(false);
			cb2_2.setChecked(false);
			cb2_1.setButtonDrawable(R.drawable.radio_off);
			cb2_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb3_1:
			if (cb3_1.isChecked()) {
				cb3_1.setButtonDrawable(R.drawable.radio_on);
				cb3_1.setChecked(true);
				dValue3 = 1;
			} else {
				cb3_1.setButtonDrawable(R.drawable.radio_off);
				cb3_1.setChecked(false);
				dValue3 = 0;
			}
			cb3_2.setChecked(false);
			cb3_3.setChecked(false);
			cb3_2.setButtonDrawable(R.drawable.radio_off);
			cb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb3_2:
			if (cb3_2.isChecked()) {
				cb3_2.setButtonDrawable(R.drawable.radio_on);
				cb3_2.setChecked(true);
				dValue3 = 2;
			} else {
				cb3_2.setButtonDrawable(R.drawable.radio_off);
				cb3_2.setChecked(false);
				dValue3 = 0;
			}
			cb3_1.setChecked(false);
			cb3_3.setChecked(false);
			cb3_1.setButtonDrawable(R.drawable.radio_off);
			cb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb3_3:
			if (cb3_3.isChecked()) {
				cb3_3.setButtonDrawable(R.drawable.radio_on);
				cb3_3.setChecked(true);
				dValue3 = 3;
			} else {
				cb3_3.setButtonDrawable(R.drawable.radio_off);
				cb3_3.setChecked(false);
				dValue3 = 0;
			}
			cb3_1.setChecked(false);
			cb3_2.setChecked(false);
			cb3_1.setButtonDrawable(R.drawable.radio_off);
			cb3_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb4_1:
			if (cb4_1.isChecked()) {
				cb4_1.setButtonDrawable(R.drawable.radio_on);
				cb4_1.setChecked(true);
				dValue4 = 1;
			} else {
				cb4_1.setButtonDrawable(R.drawable.radio_off);
				cb4_1.setChecked(false);
				dValue4 = 0;
			}
			cb4_2.setChecked(false);
			cb4_3.setChecked(false);
			cb4_2.setButtonDrawable(R.drawable.radio_off);
			cb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb4_2:
			if (cb4_2.isChecked()) {
				cb4_2.setButtonDrawable(R.drawable.radio_on);
				cb4_2.setChecked(true);
				dValue4 = 2;
			} else {
				cb4_2.setButtonDrawable(R.drawable.radio_off);
				cb4_2.setChecked(false);
				dValue4 = 0;
			}
			cb4_1.setChecked(false);
			cb4_3.setChecked(false);
			cb4_1.setButtonDrawable(R.drawable.radio_off);
			cb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb4_3:
			if (cb4_3.isChecked()) {
				cb4_3.setButtonDrawable(R.drawable.radio_on);
				cb4_3.setChecked(true);
				dValue4 = 3;
			} else {
				cb4_3.setButtonDrawable(R.drawable.radio_off);
				cb4_3.setChecked(false);
				dValue4 = 0;
			}
			cb4_1.setChecked(false);
			cb4_2.setChecked(false);
			cb4_1.setButtonDrawable(R.drawable.radio_off);
			cb4_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb5_1:
			if (cb5_1.isChecked()) {
				cb5_1.setButtonDrawable(R.drawable.radio_on);
				cb5_1.setChecked(true);
				dValue5 = 1;
			} else {
				cb5_1.setButtonDrawable(R.drawable.radio_off);
				cb5_1.setChecked(false);
				dValue5 = 0;
			}
			cb5_2.setChecked(false);
			cb5_3.setChecked(false);
			cb5_2.setButtonDrawable(R.drawable.radio_off);
			cb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb5_2:
			if (cb5_2.isChecked()) {
				cb5_2.setButtonDrawable(R.drawable.radio_on);
				cb5_2.setChecked(true);
				dValue5 = 2;
			} else {
				cb5_2.setButtonDrawable(R.drawable.radio_off);
				cb5_2.setChecked(false);
				dValue5 = 0;
			}
			cb5_1.setChecked(false);
			cb5_3.setChecked(false);
			cb5_1.setButtonDrawable(R.drawable.radio_off);
			cb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb5_3:
			if (cb5_3.isChecked()) {
				cb5_3.setButtonDrawable(R.drawable.radio_on);
				cb5_3.setChecked(true);
				dValue5 = 3;
			} else {
				cb5_3.setButtonDrawable(R.drawable.radio_off);
				cb5_3.setChecked(false);
				dValue5 = 0;
			}
			cb5_1.setChecked(false);
			cb5_2.setChecked(false);
			cb5_1.setButtonDrawable(R.drawable.radio_off);
			cb5_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
			// In two-box rows the second box is coded 3, not 2. asyncTask1 decodes 3 as the second
			// box for rows 6 to 11, so the two places must change together.
			case R.id.cb6_1:
			if (cb6_1.isChecked()) {
				cb6_1.setButtonDrawable(R.drawable.radio_on);
				cb6_1.setChecked(true);
				dValue6 = 1;
			} else {
				cb6_1.setButtonDrawable(R.drawable.radio_off);
				cb6_1.setChecked(false);
				dValue6 = 0;
			}
			cb6_2.setChecked(false);
			cb6_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb6_2:
			if (cb6_2.isChecked()) {
				cb6_2.setButtonDrawable(R.drawable.radio_on);
				cb6_2.setChecked(true);
				dValue6 = 3;
			} else {
				cb6_2.setButtonDrawable(R.drawable.radio_off);
				cb6_2.setChecked(false);
				dValue6 = 0;
			}
			cb6_1.setChecked(false);
			cb6_1.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb7_1:
			if (cb7_1.isChecked()) {
				cb7_1.setButtonDrawable(R.drawable.radio_on);
				cb7_1.setChecked(true);
				dValue7 = 1;
			} else {
				cb7_1.setButtonDrawable(R.drawable.radio_off);
				cb7_1.setChecked(false);
				dValue7 = 0;
			}
			cb7_2.setChecked(false);
			cb7_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb7_2:
			if (cb7_2.isChecked()) {
				cb7_2.setButtonDrawable(R.drawable.radio_on);
				cb7_2.setChecked(true);
				dValue7 = 3;
			} else {
				cb7_2.setButtonDrawable(R.drawable.radio_off);
				cb7_2.setChecked(false);
				dValue7 = 0;
			}
			cb7_1.setChecked(false);
			cb7_1.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb8_1:
			if (cb8_1.isChecked()) {
				cb8_1.setButtonDrawable(R.drawable.radio_on);
				cb8_1.setChecked(true);
				dValue8 = 1;
			} else {
				cb8_1.setButtonDrawable(R.drawable.radio_off);
				cb8_1.setChecked(false);
				dValue8 = 0;
			}
			cb8_2.setChecked(false);
			cb8_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb8_2:
			if (cb8_2.isChecked()) {
				cb8_2.setButtonDrawable(R.drawable.radio_on);
				cb8_2.setChecked(true);
				dValue8 = 3;
			} else {
				cb8_2.setButtonDrawable(R.drawable.radio_off);
				cb8_2.setChecked(false);
				dValue8 = 0;
			}
			cb8_1.setChecked(false);
			cb8_1.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb9_1:
			if (cb9_1.isChecked()) {
				cb9_1.setButtonDrawable(R.drawable.radio_on);
				cb9_1.setChecked(true);
				dValue9 = 1;
			} else {
				cb9_1.setButtonDrawable(R.drawable.radio_off);
				cb9_1.setChecked(false);
				dValue9 = 0;
			}
			cb9_2.setButtonDrawable(R.drawable.radio_off);
			cb9_2.setChecked(false);
			break;
			
		case R.id.cb9_2:
			if (cb9_2.isChecked()) {
				cb9_2.setButtonDrawable(R.drawable.radio_on);
				cb9_2.setChecked(true);
				dValue9 = 3;
			} else {
				cb9_2.setButtonDrawable(R.drawable.radio_off);
				cb9_2.setChecked(false);
				dValue9 = 0;
			}
			cb9_1.setChecked(false);
			cb9_1.setButtonDrawable(R.drawable.radio_off);
			break;

			case R.id.cb10_1:
			if (cb10_1.isChecked()) {
				cb10_1.setButtonDrawable(R.drawable.radio_on);
				cb10_1.setChecked(true);
				dValue10 = 1;
			} else {
				cb10_1.setButtonDrawable(R.drawable.radio_off);
				cb10_1.setChecked(false);
				dValue10 = 0;
			}
			cb10_2.setChecked(false);
			cb10_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb10_2:
			if (cb10_2.isChecked()) {
				cb10_2.setButtonDrawable(R.drawable.radio_on);
				cb10_2.setChecked(true);
				dValue10 = 3;
			} else {
				cb10_2.setButtonDrawable(R.drawable.radio_off);
				cb10_2.setChecked(false);
				dValue10 = 0;
			}
			cb10_1.setChecked(false);
			cb10_1.setButtonDrawable(R.drawable.radio_off);
			break;
			
			case R.id.cb11_1:
			if (cb11_1.isChecked()) {
				cb11_1.setButtonDrawable(R.drawable.radio_on);
				cb11_1.setChecked(true);
				dValue11 = 1;
			} else {
				cb11_1.setButtonDrawable(R.drawable.radio_off);
				cb11_1.setChecked(false);
				dValue11 = 0;
			}
			cb11_2.setChecked(false);
			cb11_2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.cb11_2:
			if (cb11_2.isChecked()) {
				cb11_2.setButtonDrawable(R.drawable.radio_on);
				cb11_2.setChecked(true);
				dValue11 = 3;
			} else {
				cb11_2.setButtonDrawable(R.drawable.radio_off);
				cb11_2.setChecked(false);
				dValue11 = 0;
			}
			cb11_1.setChecked(false);
			cb11_1.setButtonDrawable(R.drawable.radio_off);
			break;
		default:
			break;
		}
	}

	// 설정 데이터
	public void asyncTask1() {
		// Loads the saved settings for selectDongNO and applies them to every control and to the
		// dValue fields. The dong spinner listener calls it. Because of get(), the UI thread waits
		// for the reply. Without a network connection it only shows the alert.
		if (useFul.isNetWork()) {
			arrayListParam10.clear();

			// The task name and the login values read under id, name, basicNO and levelNO are
			// followed by the dong number. The trailing nulls fill this AsyncType3 constructor's
			// remaining slots.
			AsyncType3 asyncType3 = new AsyncType3("AutoRainTask1",
					sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO), null, null, null, null, null,
					null, null, null, null, null);

			try {
				String result = asyncType3
						.execute("http://app.agri-control.example/autoRain_setting.jsp")
						.get();
				Log.d("result", result);

				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("result");
					// These locals shadow the autoUse, rainMaximum and rainPosition fields. Each
					// loop pass overwrites them, so only the last row's values reach the screen.
					// With an empty array the numbers stay 0 and the names stay "", which hides
					// every device row.
					int autoUse = 0, rainMaximum = 0, d1 = 0, d2 = 0, d3 = 0, d4 = 0, d5 = 0, d6 = 0, d7 = 0, d8 = 0, d9 = 0, d10 = 0, d11 = 0, rainPosition = 0, priorityHighTemp = 0, priorityLowTemp = 0, priorityRain = 0;
					String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "", name8 = "", name9 = "", name10 = "", name11 = "";
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject order = jsonArray.getJSONObject(i);

						autoUse = order.getInt("autoUse");
						rainMaximum = order.getInt("rainMaximum");
						rainPosition = order.getInt("rainPosition");
						d1 = order.getInt("d1");
						d2 = order.getInt("d2");
						d3 = order.getInt("d3");
						d4 = order.getInt("d4");
						d5 = order.getInt("d5");
						d6 = order.getInt("d6");
						d7 = order.getInt("d7");
						d8 = order.getInt("d8");
						d9 = order.getInt("d9");
						d10 = order.getInt("d10");
						d11 = order.getInt("d11");
						priorityHighTemp = order.getInt("priorityHighTemp");
						priorityLowTemp = order.getInt("priorityLowTemp");
						priorityRain = order.getInt("priorityRain");
						name1 = order.getString("name1");
						name2 = order.getString("name2");
						name3 = order.getString("name3");
						name4 = order.getString("name4");
						name5 = order.getString("name5");
						name6 = order.getString("name6");
						name7 = order.getString("name7");
						name8 = order.getString("name8");
						name9 = order.getString("name9");
						name10 = order.getString("name10");
						name11 = order.getString("name11");

						// One ArrayListParam10 per reply row. Only its first three slots carry
						// values.
						arrayListParam10.add(new ArrayListParam10(String
								.valueOf(autoUse), String.valueOf(rainMaximum),
								String.valueOf(priority), null, null, null,
								null, null, null, null));
					}

					// Maps the stored order to spinner positions: temperature at index 1, rain at
					// index 2. For example, priorityHighTemp 2 with priorityRain 1 puts rain in
					// inSp1 and temperature in inSp2. Any other combination leaves both spinners
					// as they are.
					if (priorityHighTemp == 1 && priorityRain == 2) {
						inSp1.setSelection(1);
						inSp2.setSelection(2);
					} else if (priorityHighTemp == 2 && priorityRain == 1) {
						inSp1.setSelection(2);
						inSp2.setSelection(1);
					}

					// Selecting by position makes sp2's listener update the rainMaximum field from
					// the maximum list. The integer rainMaximum read above is not used for that.
					sp2.setSelection(rainPosition);
					if (autoUse == 1) {
						this.autoUse = autoUse;
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
					} else {
						this.autoUse = autoUse;
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						
					}

					// Repeats the radio state with drawables as well, because these buttons show
					// selection through their button drawables, as rbOnclick sets them.
					if (autoUse == 1) {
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

					int d[] = {d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11};
					LinearLayout dLayout1 = (LinearLayout) findViewById(R.id.d_ll1);
					LinearLayout dLayout2 = (LinearLayout) findViewById(R.id.d_ll2);
					LinearLayout dLayout3 = (LinearLayout) findViewById(R.id.d_ll3);
					LinearLayout dLayout4 = (LinearLayout) findViewById(R.id.d_ll4);
					LinearLayout dLayout5 = (LinearLayout) findViewById(R.id.d_ll5);
					LinearLayout dLayout6 = (LinearLayout) findViewById(R.id.d_ll6);
					LinearLayout dLayout7 = (LinearLayout) findViewById(R.id.d_ll7);
					LinearLayout dLayout8 = (LinearLayout) findViewById(R.id.d_ll8);
					LinearLayout dLayout9 = (LinearLayout) findViewById(R.id.d_ll9);
					LinearLayout dLayout10 = (LinearLayout) findViewById(R.id.d_ll10);
					LinearLayout dLayout11 = (LinearLayout) findViewById(R.id.d_ll11);
					View dView1 = findViewById(R.id.v1);
					View dView2 = findViewById(R.id.v2);
					View dView3 = findViewById(R.id.v3);
					View dView4 = findViewById(R.id.v4);
					View dView5 = findViewById(R.id.v5);
					View dView6 = findViewById(R.id.v6);
					View dView7 = findViewById(R.id.v7);
					View dView8 = findViewById(R.id.v8);
					View dView9 = findViewById(R.id.v9);
					View dView10 = findViewById(R.id.v10);
					View dView11 = findViewById(R.id.v11);
					LinearLayout[] dLayout = {dLayout1, dLayout2, dLayout3,
							dLayout4, dLayout5, dLayout6, dLayout7, dLayout8,
							dLayout9, dLayout10, dLayout11};
					View[] dView = {dView1, dView2, dView3, dView4, dView5,
							dView6, dView7, dView8, dView9, dView10, dView11};
					String[] name = {name1, name2, name3, name4, name5, name6,
							name7, name8, name9, name10, name11};
					// Shows a device row only if its name is neither the text "null" nor blank.
					// JSONObject.getString returns "null" for a JSON null. A shown row also shows
					// the divider before it (index i-1), and a hidden row hides its own divider.
					for (int i = 0; i < name.length; i++) {
						if (!name[i].equals("null")
								&& !name[i].replaceAll(" ", "").equals("")) {
							dLayout[i].setVisibility(View.VISIBLE);
							if (i >= 1)
								dView[i - 1].setVisibility(View.VISIBLE);
						} else {
							dLayout[i].setVisibility(View.GONE);
							dView[i].setVisibility(View.GONE);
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

					// The dValue fields take the loaded codes, so saving without touching a row
					// sends back what was loaded.
					this.dValue1 = d1;
					this.dValue2 = d2;
					this.dValue3 = d3;
					this.dValue4 = d4;
					this.dValue5 = d5;
					this.dValue6 = d6;
					this.dValue7 = d7;
					this.dValue8 = d8;
					this.dValue9 = d9;
					this.dValue10 = d10;
					this.dValue11 = d11;


					// Rows 0 to 4 decode 1, 2 or 3 to the first, second or third box. Rows 5 to 10
					// decode 1 to the first box and 3 to the second. Any other value clears the
					// row, both its drawables and its checked state.
					for (int i = 0; i < d.length; i++) {
						if (i < 5) {
							if (d[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							}  else if (d[i] == 2) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
								setCbState[i][2].setChecked(false);
							}else if (d[i] == 3) {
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
							if (d[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
							} else if (d[i] == 3) {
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
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else
			useFul.networkAlert();
	}

	/**
	 * Posts every current setting for selectDongNO and reports the outcome in a toast. It blocks
	 * on get() like asyncTask1.
	 */
	public void asyncTask2() {
		if (useFul.isNetWork()) {
			// The order after the login values is dong, autoUse, threshold text, threshold index,
			// the eleven row codes, then priority1 and priority2. The trailing nulls fill the
			// constructor's unused slots.
			AsyncType6 asyncType6 = new AsyncType6("AutoRainTask2",
					sp.getValue("id", ""),

					sp.getValue("name", ""),

					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO), String.valueOf(autoUse),
					rainMaximum, String.valueOf(rainPosition),
					String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), 
					String.valueOf(dValue4), String.valueOf(dValue5), String.valueOf(dValue6), 
					String.valueOf(dValue7), String.valueOf(dValue8), String.valueOf(dValue9), 
					String.valueOf(dValue10), String.valueOf(dValue11), String.valueOf(priority1), 
					String.valueOf(priority2), null, null, null, null, null, null, null, null);

			try {
				String result = asyncType6
						.execute("http://app.agri-control.example/autoRain_setting.jsp")
						.get();
				Log.d("result", result);

				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("result");

					// Success only means the reply parsed into a result array of objects. The
					// entries' contents are not looked at before the success toast.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject order = jsonArray.getJSONObject(i);
					}
					Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that isn't the expected JSON, an interrupted wait, or a failed task
					// each give the failure toast.
					Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			} catch (ExecutionException e) {
				e.printStackTrace();
				Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			}
		} else
			useFul.networkAlert();
	}

	/**
	 * Fetches the rain sensor type and rebuilds the priority labels from it. It blocks on get()
	 * and runs at the start of setData.
	 */
	private void outerSensor() {
		if (useFul.isNetWork()) {
			AsyncType2 asyncType2 = new AsyncType2("outerSensor",
					sp.getValue("id", ""), sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)), null, null,
					null, null, null);

			try {
				String result = asyncType2
						.execute("http://app.agri-control.example/sensor_setting.jsp")
						.get();
				Log.d("result", result);

				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("result");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject order = jsonArray.getJSONObject(i);
						// The value is discarded, but getInt still throws JSONException if data1
						// is missing or not numeric. That skips filling priority and leaves both
						// priority spinners empty.
						order.getInt("data1");
						rainSensorType = order.getInt("data2");
					}

					// Clearing first keeps a repeated call from adding the labels twice.
					priority.clear();
					priority.add("선택");
					priority.add("온도");
					if (rainSensorType == 0) {
						priority.add("우적");
						ll_rainValue.setVisibility(View.VISIBLE);
						includeTv3.setText("우적");
					} else {
						priority.add("감우");
						ll_rainValue.setVisibility(View.GONE);
						includeTv3.setText("감우");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else
			useFul.networkAlert();

	}

	/**
	 * Fetches the current rain reading for selectDongNO in the background and shows it in tv2
	 * according to rainSensorType.
	 */
	private class OuterSensorInfoTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(urls[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					StringBuffer buf = new StringBuffer();

					// task carries this inner class's simple name, "OuterSensorInfoTask". The
					// other values go into the form body as they are, joined with & and =.
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")

							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")

							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")

							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")

							.append(sp.getValue("levelNO", 0)).append("&")
							.append("selectDongNO").append("=")

							.append(selectDongNO).append("&");
					outStream = new OutputStreamWriter(
							conn.getOutputStream(), "UTF-8");
					outStream.write(buf.toString());
					outStream.flush();

					// Any status other than 200 skips reading, so the method returns an empty
					// string and onPostExecute ends in a JSONException.
					int resp = conn.getResponseCode();
					if (resp == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));

						// Reads the whole body line by line and restores a newline after each
						// line, which readLine strips.
						while (true) {
							String line = reader.readLine();
							String line1 = line;
							if (line1 == null)
								break;
							jsonHtml.append(line1 + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// The finally block closes the streams and disconnects even after an exception. An
				// exception also leaves jsonHtml empty or partial.
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (conn != null)
					conn.disconnect();
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);

			try {
				JSONObject jsonObject = new JSONObject(str);
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				// Only the last array entry's values are kept. With an empty array tv2 gets null
				// or the "비 오지 않음" text, depending on the sensor type.
				String rainPer1Hour = null;
				int gamwoo = 0;

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject order = jsonArray.getJSONObject(i);
					rainPer1Hour = order.getString("rainPer1Hour");
					gamwoo = order.getInt("gamwoo");
				}

				// Sensor type 0 shows the hourly rain amount text. Other types show a raining or
				// not-raining message chosen by gamwoo: 0 gives "비 오지 않음", anything else "비 오는 중".
				if (rainSensorType == 0)
					tv2.setText(rainPer1Hour);
				else {
					if (gamwoo == 0)
						tv2.setText("비 오지 않음");
					else
						tv2.setText("비 오는 중");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads the dong list and, when it finishes, builds the dong spinner whose selections
	 * drive all per-dong loading.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try {
				URL url = new URL(urls[0]);
				conn = (HttpURLConnection) url
						.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					StringBuffer buf = new StringBuffer();
					buf.append("task").append("=")
							.append(getClass().getSimpleName()).append("&")
							.append("id").append("=")
							.append(sp.getValue("id", "")).append("&")
							.append("name").append("=")
							.append(sp.getValue("name", "")).append("&")
							.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&")
							.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");
					// The request body is written as euc-kr while the reply is read as UTF-8, so
					// non-ASCII values sent here and values received use different encodings.
					outStream = new OutputStreamWriter(
							conn.getOutputStream(), "euc-kr");
					outStream.write(buf.toString());
					outStream.flush();

					int resp = conn.getResponseCode();
					if (resp == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));

						while (true) {
							String line = reader.readLine();
							String line1 = line;
							if (line1 == null)
								break;
							jsonHtml.append(line1 + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (conn != null)
					conn.disconnect();
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			// Both lists are cleared before parsing, so a failed parse leaves them empty, not
			// stale.
			listHouse.clear();
			list1.clear();
			try {
				JSONObject jsonObject = new JSONObject(str);
				JSONArray jsonArray = jsonObject.getJSONArray("result");
				for (int i = 0; i < jsonArray.length(); i++) {
					String companyName = null, ceoName = null, houseName = null, dongNO = null, line = null;
					JSONObject order = jsonArray.getJSONObject(i);
					companyName = order.getString("companyName");
					ceoName = order.getString("ceoName");
					houseName = order.getString("houseName");
					dongNO = order.getString("dongNO");
					line = order.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName,
							houseName, dongNO, line)); // dongNO = getData(3)
					list1.add(houseName);
				}

				// Defaults selectDongNO to the first dong. A dongNO that is not a number would
				// make parseInt throw NumberFormatException, which the JSONException handler below
				// does not catch.
				if (!listHouse.isEmpty())
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3)); // dongNO
				adapterSpinner1 = new AdapterSpinner1(AutoRain.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// The spinner also reports this initial selection to the listener below once laid
				// out, so the settings for the dong from the intent load without a tap. An index
				// past the end of list1 would not match any dong.
				spinner1.setSelection(_dongPosition);
				spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Names the chosen dong in a toast on each selection, including the
						// initial one.
						Toast.makeText(AutoRain.this,
								(String) spinner1.getSelectedItem(),
								Toast.LENGTH_SHORT).show();
						dongPosition = position;
						// Reads dongNO from listHouse at the same position as the house name
						// shown, since both lists were filled together.
						selectDongNO = Integer.parseInt(
								listHouse.get(position).getData(3)); // dongNO =
																		// getData(3)
						asyncTask1(); // spinner 변경 시 마다 asyncTask 실행

						if (useFul.isNetWork())
							new OuterSensorInfoTask()
									.execute("http://app.agri-control.example/sensor_info.jsp");
						else
							useFul.networkAlert();

						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dongPosition", String.valueOf(dongPosition));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(AutoRain.this, "동 목록을 불러오지 못했습니다.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Adapter for the dong spinner over the house names. It uses the channel spinner layouts for
	 * the closed view and the drop-down rows.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the spinner shows no items instead of failing.
			if (data != null)
				return data.size();
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when the spinner recycles one and inflates a new row only when it
			// is null.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_channel,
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
			TextView textView;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.spinner_dropdown_channel, parent, false);
			}
			// Unlike getView, this method has no null check on data. It is only reached when
			// getCount is positive, which requires a non-null list.
			String text = data.get(position);
			textView = (TextView) convertView.findViewById(R.id.spinnerText);
			textView.setText(text);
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
	 * Adapter for the threshold and priority spinners, with centered text in the simple spinner
	 * layouts. It holds the list it was given, so changes to that list show on the next redraw.
	 */
	public class AdapterSpinner2 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (data != null)
				return data.size();
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_simple1,
						parent, false);
			}
			if (data != null) {
				TextView textView = (TextView) convertView
						.findViewById(R.id.spinnerText);
				// Centering is applied on every bind, so recycled rows stay centered too.
				textView.setGravity(Gravity.CENTER);
				String text = data.get(position);
				textView = (TextView) convertView.findViewById(R.id.spinnerText);
				textView.setText(text);
			}
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			TextView textView;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.spinner_dropdown_simple1, parent, false);
			}
			textView = (TextView) convertView.findViewById(R.id.spinnerText);
			// The drop-down rows get the same centering as the closed spinner. Like
			// AdapterSpinner1, this method assumes data is not null.
			textView.setGravity(Gravity.CENTER);
			String text = data.get(position);
			textView = (TextView) convertView.findViewById(R.id.spinnerText);
			textView.setText(text);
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
}
