/*
 * Edits the low-temperature automatic-control settings for one dong, which the user picks from a
 * spinner of houses loaded from the server. On start, outerSensor reads the sensor setting and
 * builds the priority choices, and ListHouseTask then loads the houses in the background. Each
 * house selection calls asyncTask1, which fetches the saved settings and pushes them into the
 * widgets and fields, and starts SensorStateInfoTask, which shows the current temperature. The
 * radio pair, the per-device option rows, the lower-limit spinner and the two priority spinners
 * write into fields such as autoUse, dValue1 to dValue11, ltValue and priority1/priority2. The
 * apply button checks those fields against the loaded high value, and asyncTask2 posts them back.
 */
package com.ixlatix.control;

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
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in the fields below and is shared by the widget callbacks and the server
 * calls. Every method here runs on the main thread except the doInBackground halves of the two
 * AsyncTask classes.
 */
public class RelayControlLowTemp extends ActivityManagerAdd {
	
	/**
	 * rbtn1 stands for automatic control on (autoUse 1) and rbtn2 for off (autoUse 0). rbOnclick
	 * and asyncTask1 swap their drawables by hand so the look matches the checked state.
	 */
	RadioButton rbtn1, rbtn2;
	/**
	 * cbX_Y is option Y of device row X. Rows 1 to 5 have three boxes and rows 6 to 11 have two,
	 * and each row behaves as a single-choice group.
	 */
	CheckBox cb1_1, cb1_2, cb1_3, cb2_1, cb2_2, cb2_3, cb3_1, cb3_2, cb3_3, cb4_1, cb4_2, cb4_3,
		cb5_1, cb5_2, cb5_3, cb6_1, cb6_2, cb7_1, cb7_2, cb8_1, cb8_2, cb9_1, cb9_2, cb10_1, cb10_2,
		cb11_1, cb11_2;
	/**
	 * Each cbOffN array holds the boxes of row N in option order, so index 0 is cbN_1.
	 */
	CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11;
	/**
	 * Row table in which setCbState[i] is device row i+1. asyncTask1 walks it to restore the saved
	 * options, so index 0 to 4 must hold three boxes and index 5 to 10 two.
	 */
	CheckBox[][] setCbState;
	/**
	 * Show the device names from the loaded settings, one per row.
	 */
	TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
	Intent intent = null;
	/**
	 * 1 when automatic control is on and 0 when it is off. rbOnclick or asyncTask1 sets it, and
	 * asyncTask2 sends it.
	 */
	int autoUse;
	/**
	 * The spinner1 position picked last, which autoMenuOnclick passes on to the sibling screens.
	 * It stays 0 until spinner1 reports a selection.
	 */
	private int dongPosition;
	/**
	 * The dong number of the selected house, parsed from listHouse. asyncTask1, asyncTask2 and
	 * SensorStateInfoTask all send it to the server.
	 */
	private int selectDongNO;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	/**
	 * Filled by asyncTask1 with one entry per result row. onClick reads the high value from the
	 * first entry, so an empty list means no settings were loaded for the dong.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	AdapterSpinner1 adapterSpinner1;
	/**
	 * Parallel to list1: entry i of list1 is the house name of entry i here, so a spinner1
	 * position also indexes this list.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	/**
	 * House names shown by spinner1 through AdapterSpinner1. The adapter holds this same list
	 * object.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();
	Spinner spinner1;
	/** MainA에서 넘겨받은 dongPosition */
	private int _dongPosition;
	AdapterSpinner2 adapterSpinner2;
	/**
	 * Not read or written anywhere below.
	 */
	private ArrayList<String> maximum = new ArrayList<String>();
	/**
	 * Choices for the lower limit, filled in onCreate from "30" down to "-30", which is 61
	 * entries.
	 */
	private ArrayList<String> minimum = new ArrayList<String>();
	Spinner sp2;
	/**
	 * Lower-limit text taken from minimum when sp2 reports a selection. It stays empty until that
	 * callback runs.
	 */
	String ltValue = "";
	/**
	 * One option code per device row: 0 for none; 1, 2 or 3 for the three-box rows; 1 or 3 for the
	 * two-box rows.
	 */
	int dValue1, dValue2, dValue3, dValue4, dValue5, dValue6, dValue7, dValue8, dValue9, dValue10,
		dValue11;
	/**
	 * Index into minimum for the chosen lower limit. The value is 30 minus the index, so index 35
	 * means "-5".
	 */
	int ltValuePosition = 0;
	TextView tv1 = null;
	TextView tv2 = null;
	/**
	 * Parsed from the first arrayListParam10 entry in onClick, just before the comparison with
	 * ltValue.
	 */
	int htValue = 0;
	/**
	 * Set by onClick to a random integer strictly between the lower limit and the high value.
	 */
	int randomValue = 0;
	Spinner inSp1, inSp2;
	/**
	 * Choices shared by both priority spinners' adapters. outerSensor rebuilds it as a placeholder
	 * at 0, temperature at 1 and, when a sensor is in use, the rain label at 2.
	 */
	private ArrayList<String> priority = new ArrayList<String>();
	/**
	 * Positions picked in inSp1 and inSp2. 0 is the placeholder, and onClick rejects a placeholder
	 * or two equal picks.
	 */
	int priority1 = 0;
	int priority2 = 0;
	/**
	 * Holds the priority spinners. outerSensor hides it when no sensor is in use.
	 */
	LinearLayout include_ll_priority;
	/**
	 * The three tab items of the included header; ll1, ll2 and ll3 are the high-temperature,
	 * low-temperature and rain tabs that autoMenuOnclick handles.
	 */
	LinearLayout includeLl1, includeLl2, includeLl3;
	ImageView includeIv1, includeIv2, includeIv3;
	TextView includeTv1, includeTv2, includeTv3;
	View includeView1, includeView2, includeView3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before setLayout, because every findViewById there needs the
		// inflated layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_autolowtemp);
		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 저온설정");
		
		// Counts down from 30 to -30 inclusive, so position 0 is "30", position 30 is "0" and
		// position 60 is "-30".
		for(int i=30 ; i > -31 ;i--){
			minimum.add(String.valueOf(i));
		}
		
		intent = getIntent();
		// A missing extra gives 0, which selects the first house once the list arrives.
		_dongPosition = intent.getIntExtra("dongPosition", 0);
		
		// Binds the views, then continues into setData, which issues the first server calls.
		setLayout();
	}
	
	/**
	 * Returns a value in n1..n2 inclusive. Math.random() lies in [0,1); scaling it by the width
	 * n2-n1+1 and truncating gives 0..n2-n1, and adding n1 shifts that range. With n1=-4 and n2=9
	 * the width is 14 and results run from -4 to 9. A width of zero makes the result n1.
	 */
	public static int randomRange(int n1, int n2) {
		return  (int) (Math.random() * (n2 - n1 + 1)) + n1;
	}

	/**
	 * Returns to MainA instead of the previous activity. CLEAR_TOP with SINGLE_TOP reuses an
	 * existing MainA and drops the screens above it, and finish() removes this one.
	 */
	@Override
	public void onBackPressed() {
		
		intent = new Intent(RelayControlLowTemp.this, MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
		
	}
	
	/**
	 * Looks up every widget the other methods use. It must run before setData, which styles these
	 * views and attaches adapters to them.
	 */
	public void setLayout(){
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
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		
		spinner1 = (Spinner) findViewById(R.id.sp1);	
		sp2 = (Spinner) findViewById(R.id.sp2);

		// Called only after all lookups, since setData and the callbacks it wires use these
		// fields.
		setData();
		
	}
	
	public void setData(){
		
		// Runs first and waits for its reply, because it fills the priority list that the inSp1
		// and inSp2 adapters below wrap.
		outerSensor();

		// Groups each device row's boxes in option order, so codes 1, 2 and 3 map to indexes 0, 1
		// and 2.
		cbOff1 = new CheckBox[] {cb1_1, cb1_2, cb1_3};
		cbOff2 = new CheckBox[] {cb2_1, cb2_2, cb2_3};
		cbOff3 = new CheckBox[] {cb3_1, cb3_2, cb3_3};
		cbOff4 = new CheckBox[] {cb4_1, cb4_2, cb4_3};
		cbOff5 = new CheckBox[] {cb5_1, cb5_2, cb5_3};
		cbOff6 = new CheckBox[] {cb6_1, cb6_2};
		cbOff7 = new CheckBox[] {cb7_1, cb7_2};
		cbOff8 = new CheckBox[] {cb8_1, cb8_2};
		cbOff9 = new CheckBox[] {cb9_1, cb9_2};
		cbOff10 = new CheckBox[] {cb10_1, cb10_2};
		cbOff11 = new CheckBox[] {cb11_1, cb11_2};
		
		// Row i of this table is device row i+1. It must be built before asyncTask1 runs, because
		// asyncTask1 restores the boxes through it.
		setCbState = new CheckBox[][] {
				cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11 
		};
		
		// Marks the low-temperature tab as the current one and dims the other two.
		includeIv1.setImageResource(R.drawable.hightemp_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		includeIv2.setImageResource(R.drawable.lowtemp_on);
		includeTv2.setTextColor(Color.parseColor("#595959"));
		includeView2.setBackgroundColor(Color.parseColor("#595959"));
		includeIv3.setImageResource(R.drawable.rain_off);
		includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
		includeView3.setBackgroundColor(Color.parseColor("#ececec"));

		if (useFul.isNetWork()) {
			Log.d("ooooooo","ooooooo");
			// Runs in the background. Its onPostExecute fills spinner1 and attaches the listener
			// that loads the settings for the selected dong.
			new ListHouseTask().execute("http://app.relaycontrol.example/production.jsp");
		} else {
			useFul.networkAlert();
		}
		
		// adapterSpinner2 is reassigned twice below, so after setData the field holds the inSp2
		// adapter.
		adapterSpinner2 = new AdapterSpinner2(this, minimum);
		sp2.setAdapter(adapterSpinner2);

		sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos,
					long arg3) {
				// Keeps the index and the text together, because asyncTask2 sends both and onClick
				// parses the text.
				ltValuePosition = pos;
				ltValue = minimum.get(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Both priority spinners wrap the same priority list, so entries added by outerSensor show
		// in both.
		inSp1 = (Spinner)findViewById(R.id.include_sp1);
		adapterSpinner2 = new AdapterSpinner2(this, priority);
		inSp1.setAdapter(adapterSpinner2);

		inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos,
					long arg3) {
				// Picking one in either spinner forces 2 in the other, and picking 2 forces 1. For
				// example, inSp1 set to 1 sets inSp2 to 2, and inSp2's listener then asks for 1 in
				// inSp1, which is already selected. Picking 0 leaves the other spinner as it is.
				priority1 = pos;
				
				if (priority1 == 1) {
					// inSp2 is assigned further down in setData. Selection callbacks arrive after
					// setData returns, so it is set by the time this runs.
					inSp2.setSelection(2);
				}else if (priority1 == 2){
					inSp2.setSelection(1);
				}
				Log.d("1st ", String.valueOf(priority1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Mirror of inSp1, with the same pairing rule in the other direction.
		inSp2 = (Spinner)findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(this, priority);
		inSp2.setAdapter(adapterSpinner2);

		inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos,
					long arg3) {
				priority2 = pos;
				
				if (priority2 == 1) {
					inSp1.setSelection(2);
				}else if (priority2 == 2){
					inSp1.setSelection(1);
				}
				Log.d("2nd ", String.valueOf(priority2));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * Switches to a sibling control screen and passes the selected dong position along. The
	 * low-temperature tab has no case here, so tapping it does nothing. finish() makes the sibling
	 * replace this screen rather than stack on top of it.
	 */
	public void autoMenuOnclick(View v) {
		switch (v.getId()) {
		case R.id.include_ll1:
			intent = new Intent(RelayControlLowTemp.this, RelayControlHighTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		case R.id.include_ll3:
			intent = new Intent(RelayControlLowTemp.this, RelayControlRain.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		}
	}

	/**
	 * Apply button. It needs loaded settings, two distinct non-placeholder priorities, and a lower
	 * limit below the loaded high value; only then does it call asyncTask2.
	 */
	public void onClick(View v){
		switch(v.getId()){
		case R.id.btn1:
			Log.d("selectDong", String.valueOf(selectDongNO));
			Log.d("autoUse", String.valueOf(autoUse));
			Log.d("ltValue", ltValue);
			
			// Empty when asyncTask1 has not loaded anything for the current dong, so there is no
			// high value to compare against.
			if (arrayListParam10.isEmpty()) {
				Toast.makeText(this, "설정정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			// The first entry's second field was built with String.valueOf(htValue) in asyncTask1,
			// so it parses back to the saved high value.
			htValue = Integer.parseInt(arrayListParam10.get(0).getData(1));
			// With a sensor in use, the user must assign 1 and 2 across the two spinners. When no
			// sensor is in use, outerSensor presets them to 1 and 2.
			if (priority1 == priority2 || priority1 == 0 || priority2 == 0) {
				Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
			}else{	
				// A lower limit equal to or above the high value is rejected. For example, high 25
				// with ltValue "25" shows the warning, while "10" passes.
				if (htValue <= Integer.parseInt(ltValue)) {
					Toast.makeText(this, "최저온도가 최고온도와 같거나 높습니다.\n최저온도를 다시 선택해주세요.", Toast.LENGTH_SHORT).show();
				}else{
				// For high 25 and lower 10 this draws from 11..24.
				randomValue = randomRange(Integer.parseInt(ltValue)+1, htValue-1);
				asyncTask2();
				}
			}
			break;
		}
	} 

	/**
	 * Click handler for the on/off radios and all option boxes. Each box case keeps its row
	 * single-choice: a tapped box that is now checked sets the row's dValue to its code, an
	 * unchecked one sets it to 0, and the row's other boxes are cleared and drawn off.
	 */
	public void rbOnclick(View v){
		switch(v.getId()){
		case R.id.rbtn1:
			// autoUse changes here, but nothing is sent until the apply button runs asyncTask2.
			autoUse = 1;
			rbtn1.setButtonDrawable(R.drawable.radio_on);
			rbtn2.setButtonDrawable(R.drawable.radio_off);
			break;
			
		case R.id.rbtn2:
			autoUse = 0;
			rbtn1.setButtonDrawable(R.drawable.radio_off);
			rbtn2.setButtonDrawable(R.drawable.radio_on);
			break;
			
		case R.id.cb1_1:
			// isChecked() already reflects the toggle from this tap, so unchecking the selected
			// box leaves the row with no option and code 0.
			if (cb1_1.isChecked()) {
				cb1_1.setButtonDrawable(R.drawable.radio_on);
				cb1_1.setChecked(true);
				dValue1 = 1;
			} else {
				cb1_1.setButtonDrawable(R.drawable.radio_off);
				cb1_1.setChecked(false);
				dValue1 = 0;
			}
			// The other boxes in the row are cleared so at most one option per row is ever
			// checked.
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
				// In the two-box rows the second option has code 3, not 2. asyncTask1 uses the
				// same mapping when it restores these rows.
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
		}
	}

	// 자동제어 설정 보기
	public void asyncTask1() {
		
		// Fetches the saved settings for selectDongNO and shows them. The request waits on get(),
		// so the calling thread stops until the reply or a failure arrives.
		if (useFul.isNetWork()) {
			
			// Cleared before the request, so a failed load leaves it empty and onClick then
			// refuses to apply.
			arrayListParam10.clear();

			AsyncType3 asyncType = new AsyncType3("relayControlLowTempTask1",sp.getValue("id", ""),
					sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
					String.valueOf(selectDongNO), null,null, null, null, null, null, null, null, null);
			try {
				// get() returns the task's result string once execute finishes on its worker.
				// Interrupt and execution failures land in the two catches below.
				String result = asyncType.execute("http://app.relaycontrol.example/autoControl_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject can = new JSONObject(result);
					JSONArray item = can.getJSONArray("result");
					// These locals shadow the fields of the same names. Only autoUse is copied
					// back to its field below; the field ltValue changes only through the sp2
					// selection set below.
					int autoUse=0;
					int htValue=0;
					int state1=0;
					int state2=0;
					int state3=0;
					int state4=0;
					int state5=0;
					int state6=0;
					int state7=0;
					int state8=0;
					int state9=0;
					int state10=0;
					int state11=0;
					String ltValue="";
					int ltValuePosition=0;
					String name1="";
					String name2="";
					String name3="";
					String name4="";
					String name5="";
					String name6="";
					String name7="";
					String name8="";
					String name9="";
					String name10="";
					String name11="";
					
					int priorityTemp=0;
					int priorityRain=0;
					
					// Every row is added to arrayListParam10, but the locals keep the values of
					// the last row, and those drive the widgets.
					for (int i = 0; i < item.length(); i++) {
						JSONObject object = item.getJSONObject(i);

						autoUse=object.getInt("autoUse");
						htValue=object.getInt("htValue");
						ltValue=object.getString("ltValue");
						ltValuePosition=object.getInt("ltValuePosition");
						state1=object.getInt("state1lt");
						state2=object.getInt("state2lt");
						state3=object.getInt("state3lt");
						state4=object.getInt("state4lt");
						state5=object.getInt("state5lt");
						state6=object.getInt("state6lt");
						state7=object.getInt("state7lt");
						state8=object.getInt("state8lt");
						state9=object.getInt("state9lt");
						state10=object.getInt("state10lt");
						state11=object.getInt("state11lt");
						priorityTemp=object.getInt("priorityTemp");
						priorityRain=object.getInt("priorityRain");
						name1=object.getString("name1");
						name2=object.getString("name2");
						name3=object.getString("name3");
						name4=object.getString("name4");
						name5=object.getString("name5");
						name6=object.getString("name6");
						name7=object.getString("name7");
						name8=object.getString("name8");
						name9=object.getString("name9");
						name10=object.getString("name10");
						name11=object.getString("name11");
						// Stores autoUse, the high value and the lower text as strings in the
						// first three fields, which onClick reads back by index.
						arrayListParam10.add(new ArrayListParam10(
								String.valueOf(autoUse), String.valueOf(htValue), ltValue, 
								null, null, null, null, null, null, null));
					}
					ltValue.replace("-", "");

					// Only the pairs (1,2) and (2,1) move the spinners. Any other pair leaves them
					// and the priority fields unchanged.
					if (priorityTemp == 1 && priorityRain == 2) {
						inSp1.setSelection(1);
						inSp2.setSelection(2);
					}else if (priorityTemp == 2 && priorityRain == 1){
						inSp1.setSelection(2);
						inSp2.setSelection(1);
					}
					// Sets the spinner, and its listener then updates the fields ltValue and
					// ltValuePosition from minimum.
					sp2.setSelection(ltValuePosition);
					// Both branches copy autoUse into the field, so the apply button sends the
					// loaded state unless a radio is tapped.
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
					
					// Shows the high value as read-only context for the lower-limit choice.
					tv1.setText("고온설정 : "+htValue);

					// Index i holds the saved code for device row i+1, in the same order as
					// setCbState.
					int[] optionCBState = {
							state1,
							state2,
							state3,
							state4,
							state5,
							state6,
							state7,
							state8,
							state9,
							state10,
							state11 };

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
					
					// ll, v and nameText share one index per device row.
					LinearLayout[] ll = { ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10, ll11 };
					View[] v = { v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11 };
					
					String[] nameText = {
							name1,
							name2,
							name3,
							name4,
							name5, 
							name6,
							name7,
							name8,
							name9,
							name10,
							name11};
					
					for (int i = 0; i < ll.length; i++) {
						// getString returns the text "null" for a JSON null, so both "null" and a
						// name that is blank after removing spaces hide the row and its divider.
						if (nameText[i].equals("null") || nameText[i].replaceAll(" ", "").equals("")) {
							ll[i].setVisibility(View.GONE);
							v[i].setVisibility(View.GONE);
						} else {
							ll[i].setVisibility(View.VISIBLE);
							// A shown row reveals the divider of the row before it, so a divider
							// appears in front of each shown row after the first.
							if (i >= 1) {
								v[i-1].setVisibility(View.VISIBLE);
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
					
					// Seeds the dValue fields with the loaded codes, so rows the user does not
					// touch are sent back unchanged by asyncTask2.
					dValue1 = state1;
					dValue2 = state2;
					dValue3 = state3;
					dValue4 = state4;
					dValue5 = state5;
					dValue6 = state6;
					dValue7 = state7;
					dValue8 = state8;
					dValue9 = state9;
					dValue10 = state10;
					dValue11 = state11;
					
					for (int i=0; i<optionCBState.length; i++) {
						
						// Rows 0 to 4 have three boxes and accept codes 1, 2 and 3. Any other
						// code, including 0, clears the whole row.
						if (i < 5) {
							if (optionCBState[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							} else if(optionCBState[i] == 2) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
								setCbState[i][2].setChecked(false);
							} else if (optionCBState[i] == 3) {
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
							
							// Two-box rows map code 1 to the first box and code 3 to the second,
							// matching what rbOnclick writes. Any other code clears the row.
							if (optionCBState[i] == 1) {
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
							} else if (optionCBState[i] == 3) {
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
		} else {
			useFul.networkAlert();
		}
	}
	
	//자동제어 설정하기
	public void asyncTask2() {
		
		// Posts the current fields as the new settings for selectDongNO. The request waits on
		// get() like asyncTask1, and a toast reports success or failure.
		if (useFul.isNetWork()) {
			
			// The argument order carries the meaning: session values, dong, autoUse, ltValue and
			// its position, the eleven dValue codes, then priority1 and priority2, followed by
			// unused nulls.
			AsyncType6 asyncType = new AsyncType6("RelayControlLowTempTask2",sp.getValue("id", ""),
					sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
					String.valueOf(selectDongNO), String.valueOf(autoUse), ltValue, String.valueOf(ltValuePosition),
					String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4), String.valueOf(dValue5), 
					String.valueOf(dValue6), String.valueOf(dValue7), String.valueOf(dValue8), String.valueOf(dValue9), String.valueOf(dValue10),
					String.valueOf(dValue11), String.valueOf(priority1), String.valueOf(priority2), 
					null, null, null, null, null, null, null, null);
			
			try {
				String result = asyncType.execute("http://app.relaycontrol.example/autoControl_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject can = new JSONObject(result);
					JSONArray item = can.getJSONArray("result");
					// The rows are only read, not used. Reaching the success toast means the reply
					// parsed as an object with a "result" array.
					for (int i = 0; i < item.length(); i++) {
						item.getJSONObject(i);
					}
					Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
					
				} catch (JSONException e) {
					// A reply that is not in that shape counts as a failed apply.
					e.printStackTrace();
					Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			} catch (ExecutionException e) {
				e.printStackTrace();
				Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			}
		} else {
			useFul.networkAlert();
		}
	}

	// 현재 센서 정보 보기
	public void asyncTask3() {
		
		// Fetches the current sensor rows and logs the temperature of the row whose dong matches
		// selectDongNO. Nothing on screen changes.
		if (useFul.isNetWork()) {
			AsyncType1 asyncType = new AsyncType1("currentSensorInfo",sp.getValue("id", ""),
					sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)));
			try {
				// Waits for the reply on the calling thread, as asyncTask1 does.
				String result = asyncType.execute("http://app.relaycontrol.example/current_sensorinfo.jsp").get();
				Log.d("result", result);
				try {
					JSONObject can = new JSONObject(result);
					JSONArray item = can.getJSONArray("result");
					
					for (int i = 0; i < item.length(); i++) {
						JSONObject object = item.getJSONObject(i);
						
						int dongNO = object.getInt("data1"); //dongno
						String temp = object.getString("data2"); //temp
						
						
						Log.d("donggggggg ", dongNO +"   "+ selectDongNO);
						// Rows for other dongs are skipped. A match only writes to the log.
						if (dongNO == selectDongNO) {
							
							Log.d("temppppp ", temp + "   "+dongNO);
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
	
	/**
	 * 외부센서설정값 보기
	 */
	private void outerSensor() {
		// Reads whether an outer sensor is in use and of which type, and shapes the priority UI to
		// match. It blocks on get() so that setData can build the priority adapters afterwards.
		if (useFul.isNetWork()) {
			AsyncType2 asyncType = new AsyncType2("outerSensor", sp.getValue("id", ""),
					sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
					null, null, null, null, null);
			try {
				String result = asyncType.execute("http://app.relaycontrol.example/sensor_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject can = new JSONObject(result);
					JSONArray item = can.getJSONArray("result");
					int sensorUse=0;
					int sensorType=0;
					// Only the last row's values count. An empty result keeps both at 0, which is
					// treated as no sensor.
					for (int i = 0; i < item.length(); i++) {
						JSONObject object = item.getJSONObject(i);
						
						sensorUse = object.getInt("data1");
						sensorType = object.getInt("data2");
					}
					
					// Rebuilt only after the reply parses. If parsing fails, the list keeps what
					// it held before, which at start is nothing.
					priority.clear();
					priority.add("선택");
					priority.add("온도");
					
					// Without a sensor, temperature takes priority 1 and the other slot 2, so
					// onClick's priority check passes while the priority row and the rain tab stay
					// hidden.
					if (sensorUse == 0) {
						priority1 = 1;
						priority2 = 2;
						include_ll_priority.setVisibility(View.GONE);
						includeLl3.setVisibility(View.GONE);
					}else{
						include_ll_priority.setVisibility(View.VISIBLE);
						includeLl3.setVisibility(View.VISIBLE);
						// sensorType 0 picks one rain label and any other value picks the second.
						// The same label goes to the list and to the rain tab.
						if (sensorType == 0) {
							priority.add("우적");
							includeTv3.setText("우적");
						}else {
							priority.add("감우");
							includeTv3.setText("감우");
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
	
	/**
	 * 두 값의 차이의 절댓값
	 */
	private static int abs(int cp, int cc) {
		// Returns the distance between the two values. When cp-cc is not positive it returns
		// cc-cp, which is then zero or more; abs(3, 7) gives -4 first, then 4.
		int p1 = cp - cc;

		if (p1 > 0) {
			return p1;
		} else {
			return cc - cp;
		}
	}
	
	/**
	 * Adapter for the house spinner. It wraps the given list without copying it, so later changes
	 * to that list show once the spinner redraws.
	 */
	public class AdapterSpinner1 extends BaseAdapter {

		Context context;
		ArrayList<String> mData;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.mData = data;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the spinner shows no entries.
			if (mData != null)
				return mData.size();
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			// Inflates a new row only when no recycled view is passed in, and reuses convertView
			// otherwise.
			if (view == null) {
				view = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			}
			
			if (mData != null) {
				String item = mData.get(position);
				TextView tvItem = (TextView) view.findViewById(R.id.spinnerText);
				tvItem.setText(item);
			}
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			
			if (view == null) {
				view = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			// The drop-down row uses a separate layout but the same text id, spinnerText.
			String item = mData.get(position);
			TextView tvItem = (TextView) view.findViewById(R.id.spinnerText);
			tvItem.setText(item);
			return view;
		}
	}

	/**
	 * Loads the house list in the background and, on the main thread, fills spinner1 and wires the
	 * callback that drives all per-dong loading.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... arg0) {
			
			// Stays empty when the status is not HTTP_OK or any step throws, and onPostExecute
			// then fails to parse it.
			StringBuilder DataString = new StringBuilder();
			try {
				URL url = new URL(arg0[0]);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				// Form body: task, id, name, basicNO and levelNO from the stored session, each
				// followed by '&'.
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");

					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");
					StringBuffer postDataBuilder = new StringBuffer();
					// getClass() here is the inner task class, so the task value sent is
					// "ListHouseTask".
					postDataBuilder.append("task").append("=").append(getClass().getSimpleName()).append("&");
					postDataBuilder.append("id").append("=").append(sp.getValue("id", "")).append("&");
					postDataBuilder.append("name").append("=").append(sp.getValue("name", "")).append("&");
					postDataBuilder.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					postDataBuilder.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					
					try {
						// The body is written as euc-kr, while the reply below is read as UTF-8.
						OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
						try {
							outStream.write(postDataBuilder.toString());
							outStream.flush();
						} finally {
							outStream.close();
						}
						// getResponseCode() sends the request and waits for the status. Only
						// HTTP_OK lets the body be read.
						int responseStatusCode = conn.getResponseCode();

						if (responseStatusCode == HttpURLConnection.HTTP_OK) {
							BufferedReader read = new BufferedReader(
									new InputStreamReader(conn.getInputStream(), "UTF-8"));
							try {
								String line = null;
								// Each line goes back in with a trailing newline, which JSON
								// parsing ignores.
								while (((line = read.readLine()) != null)) {
									DataString.append(line + "\n");
								}
							} finally {
								read.close();
							}
						}
					} finally {
						// Runs even when writing or reading throws, so the connection is released
						// before the outer catch logs the error.
						conn.disconnect();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return DataString.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			
			// Cleared on each load so the two lists stay index-aligned with the new result.
			listHouse.clear();
			list1.clear();

			try {
				JSONObject can = new JSONObject(result);
				JSONArray person = can.getJSONArray("result");

				for (int i = 0; i < person.length(); i++) {
					JSONObject object = person.getJSONObject(i);

					String companyName = object.getString("companyName");
					String ceoName = object.getString("ceoName");
					String houseName = object.getString("houseName");
					String dongNO = object.getString("dongNO"); // 동번호
					String line = object.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName, houseName,
							dongNO, line));

					list1.add(houseName);

				}
				
				// Seeds the dong from the first house so a number is set before the spinner
				// reports its selection.
				if (!listHouse.isEmpty()) {
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}
				// The adapter is built after the lists are filled, so it starts with the full
				// house list.
				adapterSpinner1 = new AdapterSpinner1(RelayControlLowTemp.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Restores the position passed in by MainA. The listener attached next then loads
				// that house's settings.
				spinner1.setSelection(_dongPosition);
				// Every selection switches the dong and reloads: asyncTask1 fills the settings
				// synchronously, then SensorStateInfoTask fetches the current temperature in the
				// background.
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						Toast.makeText(RelayControlLowTemp.this,(String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
						dongPosition = position;
						// A position indexes listHouse because list1, which the adapter shows, was
						// filled in the same order.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3)); 
						
						// Runs before the sensor task starts, so the settings are on screen first.
						// The sensor task reads selectDongNO, which is already updated here.
						asyncTask1();
						
						if (useFul.isNetWork()) {
							new SensorStateInfoTask().execute("http://app.relaycontrol.example/sensor_info.jsp");
						} else {
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dongPosition", String.valueOf(dongPosition));
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				}); 
				

			} catch (JSONException e) {
				e.printStackTrace();
				// When parsing fails, no listener is attached, so no settings load and the apply
				// button reports that nothing was loaded.
				Toast.makeText(RelayControlLowTemp.this, "동 목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Adapter for the lower-limit and priority spinners. It differs from AdapterSpinner1 only in
	 * its two row layouts.
	 */
	public class AdapterSpinner2 extends BaseAdapter {

		Context context;
		ArrayList<String> mData;
		LayoutInflater inflater;

		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.mData = data;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (mData != null)
				return mData.size();
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
			}
			if (mData != null) {
				String item = mData.get(position);
				TextView tvItem = (TextView) view.findViewById(R.id.spinnerText);
				tvItem.setText(item);
			}
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
			}
			String item = mData.get(position);
			TextView tvItem = (TextView) view.findViewById(R.id.spinnerText);
			tvItem.setText(item);
			return view;
		}
	}
	
	/**
	 * 현재 센서 정보 보기
	 */
	private class SensorStateInfoTask extends
			AsyncTask<String, Integer, String> {
		/**
		 * Same POST as ListHouseTask plus the selected dong, with the body written as UTF-8.
		 */
		@Override
		protected String doInBackground(String... arg0) {

			StringBuilder DataString = new StringBuilder();
			try {
				URL url = new URL(arg0[0]);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");

					conn.setRequestProperty("content-type","application/x-www-form-urlencoded");
					StringBuffer postDataBuilder = new StringBuffer();
					// getClass() is the inner class here, so the task value sent is
					// "SensorStateInfoTask".
					postDataBuilder.append("task").append("=").append(getClass().getSimpleName()).append("&");
					postDataBuilder.append("id").append("=").append(sp.getValue("id", "")).append("&");
					postDataBuilder.append("name").append("=").append(sp.getValue("name", "")).append("&");
					postDataBuilder.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					postDataBuilder.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					// Read on the background thread when the request is built, so it uses whatever
					// dong was selected when the task started.
					postDataBuilder.append("selectDongNO").append("=").append(selectDongNO).append("&");

					try {
						OutputStreamWriter outStream = new OutputStreamWriter(
								conn.getOutputStream(), "UTF-8");
						try {
							outStream.write(postDataBuilder.toString());
							outStream.flush();
						} finally {
							outStream.close();
						}

						int responseStatusCode = conn.getResponseCode();

						if (responseStatusCode == HttpURLConnection.HTTP_OK) {
							BufferedReader read = new BufferedReader(
									new InputStreamReader(conn.getInputStream(), "UTF-8"));
							try {
								String line = null;
								while (((line = read.readLine()) != null)) {
									DataString.append(line + "\n");
								}
							} finally {
								read.close();
							}
						}
					} finally {
						conn.disconnect();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return DataString.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			
			// An empty reply fails to parse and lands in the catch, leaving tv2 as it was.
			Log.d("str ", result);
			try {
				JSONObject can = new JSONObject(result);
				JSONArray person = can.getJSONArray("result");
				String dongNo = null;
				String temp = null;
				String humi = null;
				String soilWater = null;
				String state = null;
				String regDate = null;
				String regDate2 = null;
				
				// Each row overwrites the locals, so the last row's values win. Only temp reaches
				// the screen.
				for (int i = 0; i < person.length(); i++) {
					JSONObject object = person.getJSONObject(i);

					dongNo = object.getString("dongNo");
					temp = object.getString("temp");
					humi = object.getString("humi");
					soilWater = object.getString("soilWater");
					state = object.getString("state");
					regDate = object.getString("regDate");
					regDate2 = object.getString("regDate2");
				}
				// Shows the last row's temperature next to the high value that asyncTask1 put in
				// tv1.
				tv2.setText(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
