/*
 * Drives the low-temperature automatic-control screen. The user picks a dong and a minimum
 * temperature, sets a choice and a time for each of ten named rows, ranks the control priorities
 * and saves. setLayout binds the views, then setData runs outerSensor to build the priority
 * choices and starts ListHouseTask to load the dongs. The dong spinner's selection handler runs
 * asyncTask1, which loads that dong's stored settings into the widgets, and SensorStateInfoTask,
 * which shows the current temperature in tv2. The widget listeners write shared fields (priority1,
 * priority2, ltValue, ltValuePosition, autoUse and the dValue fields); onClick checks them against
 * the loaded high value and asyncTask2 sends them all.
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
import android.widget.EditText;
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
import com.ixlatix.common.AsyncType7;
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
 * Activity for the low-temperature settings page; sibling control screens are reached through
 * autoMenuOnclick, and the back key returns to MainA.
 */
public class RelayTimerControlLowTemp extends ActivityManagerAdd {
	
	/**
	 * Holds the launching intent in onCreate, then is reused for each outgoing intent that this
	 * screen starts.
	 */
	Intent intent = null;
	/**
	 * Current position in the dong spinner. The selection listener updates it, and autoMenuOnclick
	 * forwards it so the next screen opens on the same dong.
	 */
	private int dongPosition;
	/**
	 * Dong position received from the launching intent; it is used once, to preselect the dong
	 * spinner when the house list arrives.
	 */
	private int _dongPosition;
	private Sp sp = new Sp(RelayTimerControlLowTemp.this);
	private UseFul useFul = new UseFul(RelayTimerControlLowTemp.this);
	
	/**
	 * Filled by asyncTask1 with one entry per record of the settings response; onClick refuses to
	 * save while it is empty and reads its first entry for the high-temperature value.
	 */
	ArrayList <ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	/**
	 * Kept parallel to list1: index i of the dong spinner maps to listHouse.get(i), which supplies
	 * the dong number.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList <String> list1 = new ArrayList <String>();	//동
	private ArrayList <String> maximum = new ArrayList <String>();
	/**
	 * Minimum-temperature choices "30" down to "-30", 61 entries; position p holds the value 30 -
	 * p.
	 */
	private ArrayList <String> minimum = new ArrayList <String>();
	
	AdapterSpinner2 adapterSpinner2;
	Spinner sp2;
	/**
	 * Minimum temperature as text, set only by the sp2 listener; onClick parses it and asyncTask2
	 * sends it together with ltValuePosition.
	 */
	String ltValue = "";
	/**
	 * Index of ltValue within minimum; it is saved so that asyncTask1 can restore the spinner by
	 * position later.
	 */
	int ltValuePosition = 0;
	
	//상단 최고온도 표시
	TextView tv1 = null;
	TextView tv2 = null;

	//자동설정 On/Off 변수
	int autoUse;
	RadioButton rbtn1, rbtn2;
	//고온 설정값
	int htValue = 0;
	EditText et_time1, et_time2, et_time3, et_time4, et_time5;
	EditText et_time6, et_time7, et_time8, et_time9,et_time10;
	CheckBox cb1_1, cb1_2, cb1_3, cb2_1, cb2_2;  
	CheckBox cb2_3, cb3_1, cb3_2, cb3_3, cb4_1;  
	CheckBox cb4_2, cb4_3, cb5_1, cb5_2, cb5_3;  
	CheckBox cb6_1, cb6_2, cb6_3, cb7_1, cb7_2;  
	CheckBox cb8_1, cb8_2, cb9_1, cb9_2, cb10_1;
	CheckBox cb10_2;  
	TextView dtv1, dtv2, dtv3, dtv4, dtv5;
	TextView dtv6, dtv7, dtv8, dtv9, dtv10;
	
	/**
	 * One array per row of choice checkboxes. Rows 1 to 6 hold three boxes and rows 7 to 10 hold
	 * two.
	 */
	CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5;
	CheckBox[] cbOff6, cbOff7, cbOff8, cbOff9, cbOff10;
	/**
	 * The ten row arrays in order, so asyncTask1 can restore every row in one loop with
	 * setCbState[row][choice].
	 */
	CheckBox[][] setCbState;
	/**
	 * Choice sent for each row: 0 for none, otherwise 1, 2 or 3 as set in rbOnclick or copied from
	 * the stored state.
	 */
	int dValue1, dValue2, dValue3, dValue4, dValue5;
	int dValue6, dValue7, dValue8, dValue9, dValue10;
	/**
	 * Time text for each row. asyncTask1 fills these from the server and onClick overwrites them
	 * from the edit fields before saving.
	 */
	String lt1time, lt2time, lt3time, lt4time, lt5time;
	String lt6time, lt7time, lt8time, lt9time, lt10time;

	//우선순위
	private ArrayList <String> priority = new ArrayList <String>();
	/**
	 * First- and second-rank spinners. Both use the priority list that outerSensor builds, where
	 * index 0 is the placeholder entry.
	 */
	Spinner inSp1, inSp2;
	/**
	 * Spinner positions for the two ranks. onClick rejects a save if either is 0 or both are the
	 * same.
	 */
	int priority1 = 0;
	int priority2 = 0;
	//Include
	LinearLayout
	//우선순위
	include_ll_priority,
	//레이아웃번호
	includeLl1, includeLl2, 
	includeLl3, includeLl4;
	ImageView
	//렐레이 아이콘
	includeIv1, includeIv2,
	includeIv3, includeIv4;
	TextView 
	//메뉴이름
	includeTv1, includeTv2,
	includeTv3, includeTv4;
	View
	includeView1, includeView2,
	includeView3, includeView4;
	//spinner
	Spinner spinner1;
	AdapterSpinner1 adapterSpinner1;
	/**
	 * Dong number of the selected house, sent by asyncTask1, asyncTask2 and SensorStateInfoTask;
	 * ListHouseTask sets it first to the first house, then the spinner listener updates it.
	 */
	private int selectDongNO;
	

	/**
	 * Builds the minimum-temperature list before setLayout, because setData attaches the sp2
	 * adapter over that list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_relay_control_low_temp);
		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 저온설정");
		// Counts down from 30 to -30, so the spinner lists values from warmest to coldest.
		for(int i=30; i>-31; i--){
			minimum.add(String.valueOf(i));
		}
		intent = getIntent();
		// Falls back to position 0, the first dong, when the launcher passed no position.
		_dongPosition=intent.getIntExtra("dongPosition", 0);

		setLayout();
	}
	
	/**
	 * Returns a random integer between n1 and n2, both included. For n1 = 11 and n2 = 24,
	 * Math.random() * 14 lies in [0, 14), the cast gives 0 to 13, and adding 11 gives 11 to 24.
	 */
	public static int randomRange(int n1, int n2) {
		return (int) (Math.random() * (n2 - n1 + 1)) + n1;
	}
	
	/**
	 * Returns to MainA; CLEAR_TOP with SINGLE_TOP reuses an existing MainA instance and drops the
	 * activities above it, then this one finishes.
	 */
	@Override
	public void onBackPressed() {
		intent = new Intent(RelayTimerControlLowTemp.this, MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Looks up every view into the fields. It must run after setContentView, and it ends by
	 * calling setData, which needs these references.
	 */
	public void setLayout(){
		//include
		include_ll_priority = (LinearLayout)findViewById(R.id.include_ll_priority);
		includeLl1 = (LinearLayout)findViewById(R.id.include_ll1);
		includeLl2 = (LinearLayout)findViewById(R.id.include_ll2);
		includeLl3 = (LinearLayout)findViewById(R.id.include_ll3);
		includeLl4 = (LinearLayout)findViewById(R.id.include_ll4);
		
		//include 이미지
		includeIv1 = (ImageView)findViewById(R.id.include_iv1);
		includeIv2 = (ImageView)findViewById(R.id.include_iv2);
		includeIv3 = (ImageView)findViewById(R.id.include_iv3);
		includeIv4 = (ImageView)findViewById(R.id.include_iv4);
		
		//include 텍스트
		includeTv1 = (TextView)findViewById(R.id.include_tv1);
		includeTv2 = (TextView)findViewById(R.id.include_tv2);
		includeTv3 = (TextView)findViewById(R.id.include_tv3);
		includeTv4 = (TextView)findViewById(R.id.include_tv4);
		
		//include 라인
		includeView1 = findViewById(R.id.include_view1);
		includeView2 = findViewById(R.id.include_view2);
		includeView3 = findViewById(R.id.include_view3);
		includeView4 = findViewById(R.id.include_view4);
		
      	rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
    	rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
    	
		//메뉴이름
		dtv1 = (TextView)findViewById(R.id.dtv1);
		dtv2 = (TextView)findViewById(R.id.dtv2);
		dtv3 = (TextView)findViewById(R.id.dtv3);
		dtv4 = (TextView)findViewById(R.id.dtv4);
		dtv5 = (TextView)findViewById(R.id.dtv5);
		dtv6 = (TextView)findViewById(R.id.dtv6);
		dtv7 = (TextView)findViewById(R.id.dtv7);
		dtv8 = (TextView)findViewById(R.id.dtv8);
		dtv9 = (TextView)findViewById(R.id.dtv9);
		dtv10 = (TextView)findViewById(R.id.dtv10);

		//CheckBox
		cb1_1 = (CheckBox)findViewById(R.id.cb1_1);		
		cb1_2 = (CheckBox)findViewById(R.id.cb1_2);
		cb1_3 = (CheckBox)findViewById(R.id.cb1_3);
		cb2_1 = (CheckBox)findViewById(R.id.cb2_1);
		cb2_2 = (CheckBox)findViewById(R.id.cb2_2);
		cb2_3 = (CheckBox)findViewById(R.id.cb2_3);
		cb3_1 = (CheckBox)findViewById(R.id.cb3_1);
		cb3_2 = (CheckBox)findViewById(R.id.cb3_2);
		cb3_3 = (CheckBox)findViewById(R.id.cb3_3);
		cb4_1 = (CheckBox)findViewById(R.id.cb4_1);
		cb4_2 = (CheckBox)findViewById(R.id.cb4_2);
		cb4_3 = (CheckBox)findViewById(R.id.cb4_3);
		cb5_1 = (CheckBox)findViewById(R.id.cb5_1);
		cb5_2 = (CheckBox)findViewById(R.id.cb5_2);
		cb5_3 = (CheckBox)findViewById(R.id.cb5_3);
		cb6_1 = (CheckBox)findViewById(R.id.cb6_1);
		cb6_2 = (CheckBox)findViewById(R.id.cb6_2);
		cb6_3 = (CheckBox)findViewById(R.id.cb6_3);
		cb7_1 = (CheckBox)findViewById(R.id.cb7_1);
		cb7_2 = (CheckBox)findViewById(R.id.cb7_2);
		cb8_1 = (CheckBox)findViewById(R.id.cb8_1);
		cb8_2 = (CheckBox)findViewById(R.id.cb8_2);
		cb9_1 = (CheckBox)findViewById(R.id.cb9_1);
		cb9_2 = (CheckBox)findViewById(R.id.cb9_2);
		cb10_1 = (CheckBox)findViewById(R.id.cb10_1);
		cb10_2 = (CheckBox)findViewById(R.id.cb10_2);
		
		//시간 입력
		et_time1 = (EditText)findViewById(R.id.et_time1);
		et_time2 = (EditText)findViewById(R.id.et_time2);
		et_time3 = (EditText)findViewById(R.id.et_time3);
		et_time4 = (EditText)findViewById(R.id.et_time4);
		et_time5 = (EditText)findViewById(R.id.et_time5);
		et_time6 = (EditText)findViewById(R.id.et_time6);
		et_time7 = (EditText)findViewById(R.id.et_time7);
		et_time8 = (EditText)findViewById(R.id.et_time8);
		et_time9 = (EditText)findViewById(R.id.et_time9);
		et_time10 = (EditText)findViewById(R.id.et_time10);
		
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		
		//동 선택
		spinner1 = (Spinner)findViewById(R.id.sp1);
		//최저 온도 선택
		sp2 = (Spinner)findViewById(R.id.sp2);
		// Called last so that all widget fields are bound before setData uses them.
		setData();
	}

	/**
	 * outerSensor runs first because it fills the priority list and sets the visibility of the
	 * priority block before the priority spinners get their adapters. The checkbox rows are then
	 * grouped for asyncTask1's restore loop.
	 */
	public void setData(){
		//외부센서유무
		outerSensor();
		//자동선택
		setCbState = new CheckBox[][]{	
				cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3},
				cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3},
				cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3},
				cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3},
				cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3},				
				cbOff6 = new CheckBox[]{cb6_1, cb6_2, cb6_3},
				cbOff7 = new CheckBox[]{cb7_1, cb7_2},
				cbOff8 = new CheckBox[]{cb8_1, cb8_2},				
				cbOff9 = new CheckBox[]{cb9_1, cb9_2},
				cbOff10 = new CheckBox[]{cb10_1, cb10_2}
		};	

		//고온
		includeIv1.setImageResource(R.drawable.hightemp_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		//저온
		includeIv2.setImageResource(R.drawable.lowtemp_on);
		includeTv2.setTextColor(Color.parseColor("#595959"));
		includeView2.setBackgroundColor(Color.parseColor("#595959"));
		//강우
		includeIv3.setImageResource(R.drawable.rain_off);
		includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
		includeView3.setBackgroundColor(Color.parseColor("#ececec"));
		//동 선택 스피너
		if(useFul.isNetWork()){
			Log.d("ooooooo", "ooooooo");
			// ListHouseTask runs in the background and returns at once. Loading that depends on
			// the dong starts only from its onPostExecute, after the dong spinner exists.
			new ListHouseTask().execute("http://app.greenhouse-control.example/production.jsp");
		}else {
			useFul.networkAlert();
		}
		// The adapter keeps a reference to minimum, which onCreate has already filled.
		adapterSpinner2 = new AdapterSpinner2(RelayTimerControlLowTemp.this, minimum);
		sp2.setAdapter(adapterSpinner2);
		sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View rootView, int position, long id) {
				// Also fires when asyncTask1 calls sp2.setSelection, which is how a stored minimum
				// gets back into the ltValue and ltValuePosition fields.
				ltValuePosition = position;
				ltValue = minimum.get(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		//우선순위
		inSp1 = (Spinner)findViewById(R.id.include_sp1);
		// The adapter keeps a reference to the priority list, so the entries outerSensor added are
		// what the spinner shows.
		adapterSpinner2 = new AdapterSpinner2(RelayTimerControlLowTemp.this, priority);
		inSp1.setAdapter(adapterSpinner2);
		inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View rootView, int position, long id) {
				// The position is stored as the rank code: 0 is the placeholder, 1 is temperature,
				// and the higher indices follow the order outerSensor used to build the list.
				priority1 = position;
				if(priority1 == 1){
				}else{
				}
				Log.d("1st ", String.valueOf(priority1));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		inSp2 = (Spinner)findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(RelayTimerControlLowTemp.this, priority);
		inSp2.setAdapter(adapterSpinner2);
		inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View rootView, int position, long id) {
				// Same as priority1: the raw spinner position is the value that asyncTask2 sends.
				priority2 = position;
				if(priority2 == 1){
				}else{
				}
				Log.d("2nd ", String.valueOf(priority2));
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Switches to the high-temperature, rain or wind screen. Each branch passes dongPosition,
	 * fades between the screens and finishes this activity, so no stack of control screens builds
	 * up.
	 */
	public void autoMenuOnclick(View view){
		switch(view.getId()){
		case R.id.include_ll1:
			//고온
			intent = new Intent(RelayTimerControlLowTemp.this, RelayTimerControlHighTemp.class);
			// The spinner position, not the dong number, is forwarded; the target screen uses it
			// the way this screen uses _dongPosition.
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		case R.id.include_ll3:
			//강우
			intent = new Intent(RelayTimerControlLowTemp.this, RelayTimerControlRain.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		case R.id.include_ll4:
			//풍속
			intent = new Intent(RelayTimerControlLowTemp.this, RelayControlWind.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		}
	}

	int randomValue = 0;
	/**
	 * Save button handler: checks the loaded settings, the two ranks and the temperature range,
	 * then copies the time fields and calls asyncTask2.
	 */
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn1:
			Log.d("selectDong", String.valueOf(selectDongNO));
			Log.d("autoUse", String.valueOf(autoUse));
			Log.d("ltValue", ltValue);
			// An empty list means asyncTask1 has not loaded settings for the current dong, or
			// failed to, so there is no high value to compare against.
			if(arrayListParam10.isEmpty()){
				Toast.makeText(RelayTimerControlLowTemp.this, "설정정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			// getData(1) of the first entry is parsed as an integer; asyncTask1 built that entry
			// with htValue as its second argument.
			htValue = Integer.parseInt(arrayListParam10.get(0).getData(1));
			// Both ranks must be chosen and must differ. For example, priority1 = 2 and priority2
			// = 2 is rejected, as is any rank still at 0.
			if (priority1 == priority2 || priority1 == 0 || priority2 == 0){
				Toast.makeText(RelayTimerControlLowTemp.this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
			}else if(htValue <= Integer.parseInt(ltValue)){
				Toast.makeText(RelayTimerControlLowTemp.this, "최저온도가 최고온도와 같거나 높습니다.\n최저온도를 다시 선택해주세요.", Toast.LENGTH_SHORT).show();
			}else {
				randomValue = randomRange(Integer.parseInt(ltValue)+1, htValue-1);
				// The times are taken as raw text from the ten edit fields, with no parsing here,
				// and asyncTask2 sends them as they are.
				lt1time = et_time1.getText().toString();
				lt2time = et_time2.getText().toString();
				lt3time = et_time3.getText().toString();
				lt4time = et_time4.getText().toString();
				lt5time = et_time5.getText().toString();
				lt6time = et_time6.getText().toString();
				lt7time = et_time7.getText().toString();
				lt8time = et_time8.getText().toString();
				lt9time = et_time9.getText().toString();
				lt10time = et_time10.getText().toString();
				// Runs only when every check above has passed.
				asyncTask2();
			}
			break;
		}
	}
	
	//자동선택
	public void rbOnclick(View view) {
		// Shared click handler for the two auto on/off radio buttons and all the row checkboxes.
		// Each group acts as one exclusive choice that can also be cleared, with the selected
		// drawable kept in step with the checked state.
		switch(view.getId()){
		case R.id.rbtn1:
			// Each radio button changes autoUse and only swaps the drawables of the pair.
			autoUse = 1;
			rbtn1.setButtonDrawable(R.drawable.radio_on);
			rbtn2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rbtn2:
			autoUse = 0;
			rbtn1.setButtonDrawable(R.drawable.radio_off);
			rbtn2.setButtonDrawable(R.drawable.radio_on);
			break;	
		// Pattern for every checkbox case: if the box is now checked, the row value becomes that
		// choice (1, 2 or 3), otherwise 0; the other boxes in the row are then unchecked, so at
		// most one stays on.
		case R.id.cb1_1:
			if(cb1_1.isChecked() == true){
				cb1_1.setButtonDrawable(R.drawable.radio_on);
				cb1_1.setChecked(true);
				dValue1 = 1;
			}else{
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
			if(cb1_2.isChecked() == true){
				cb1_2.setButtonDrawable(R.drawable.radio_on);
				cb1_2.setChecked(true);
				dValue1 = 2;
			}else{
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
			if(cb1_3.isChecked() == true){
				cb1_3.setButtonDrawable(R.drawable.radio_on);
				cb1_3.setChecked(true);
				dValue1 = 3; 
			}else{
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
			if(cb2_1.isChecked() == true){
				cb2_1.setButtonDrawable(R.drawable.radio_on);
				cb2_1.setChecked(true);
				dValue2 = 1;
			}else{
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
			if(cb2_2.isChecked() == true){
				cb2_2.setButtonDrawable(R.drawable.radio_on);
				cb2_2.setChecked(true);
				dValue2 = 2;
			}else{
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
			if(cb2_3.isChecked() == true){
				cb2_3.setButtonDrawable(R.drawable.radio_on);
				cb2_3.setChecked(true);
				dValue2 = 3;
			}else{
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
			if(cb3_1.isChecked() == true){
				cb3_1.setButtonDrawable(R.drawable.radio_on);
				cb3_1.setChecked(true);
				dValue3 = 1;
			}else{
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
			if(cb3_2.isChecked() == true){
				cb3_2.setButtonDrawable(R.drawable.radio_on);
				cb3_2.setChecked(true);
				dValue3 = 2;
			}else{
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
			if(cb3_3.isChecked() == true){
				cb3_3.setButtonDrawable(R.drawable.radio_on);
				cb3_3.setChecked(true);
				dValue3 = 3;
			}else{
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
			if(cb4_1.isChecked() == true){
				cb4_1.setButtonDrawable(R.drawable.radio_on);
				cb4_1.setChecked(true);
				dValue4 = 1;
			}else{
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
			if(cb4_2.isChecked() == true){
				cb4_2.setButtonDrawable(R.drawable.radio_on);
				cb4_2.setChecked(true);
				dValue4 = 2;
			}else{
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
			if(cb4_3.isChecked() == true){
				cb4_3.setButtonDrawable(R.drawable.radio_on);
				cb4_3.setChecked(true);
				dValue4 = 3;
			}else{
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
			if(cb5_1.isChecked() == true){
				cb5_1.setButtonDrawable(R.drawable.radio_on);
				cb5_1.setChecked(true);
				dValue5 = 1;
			}else{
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
			if(cb5_2.isChecked() == true){
				cb5_2.setButtonDrawable(R.drawable.radio_on);
				cb5_2.setChecked(true);
				dValue5 = 2;
			}else{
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
			if(cb5_3.isChecked() == true){
				cb5_3.setButtonDrawable(R.drawable.radio_on);
				cb5_3.setChecked(true);
				dValue5 = 3;
			}else{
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
			if(cb6_1.isChecked() == true){
				cb6_1.setButtonDrawable(R.drawable.radio_on);
				cb6_1.setChecked(true);
				dValue6 = 1;
			}else{
				cb6_1.setButtonDrawable(R.drawable.radio_off);
				cb6_1.setChecked(false);
				dValue6 = 0;
			}
			cb6_2.setChecked(false);
			cb6_3.setChecked(false);
			cb6_2.setButtonDrawable(R.drawable.radio_off);
			cb6_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb6_2:
			if(cb6_2.isChecked() == true){
				cb6_2.setButtonDrawable(R.drawable.radio_on);
				cb6_2.setChecked(true);
				dValue6 = 2;
			}else{
				cb6_2.setButtonDrawable(R.drawable.radio_off);
				cb6_2.setChecked(false);
				dValue6 = 0;
			}
			cb6_1.setChecked(false);
			cb6_3.setChecked(false);
			cb6_1.setButtonDrawable(R.drawable.radio_off);
			cb6_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb6_3:
			if(cb6_3.isChecked() == true){
				cb6_3.setButtonDrawable(R.drawable.radio_on);
				cb6_3.setChecked(true);
				dValue6 = 3;
			}else{
				cb6_3.setButtonDrawable(R.drawable.radio_off);
				cb6_3.setChecked(false);
				dValue6 = 0;
			}
			cb6_1.setChecked(false);
			cb6_2.setChecked(false);
			cb6_1.setButtonDrawable(R.drawable.radio_off);
			cb6_2.setButtonDrawable(R.drawable.radio_off);
			break;
		// Rows 7 to 10 have two boxes: the first means value 1 and the second value 3, so value 2
		// is never set here.
		case R.id.cb7_1:
			if(cb7_1.isChecked() == true){
				cb7_1.setButtonDrawable(R.drawable.radio_on);
				cb7_1.setChecked(true);
				dValue7 = 1;
			}else{
				cb7_1.setButtonDrawable(R.drawable.radio_off);
				cb7_1.setChecked(false);
				dValue7 = 0;
			}
			cb7_2.setChecked(false);
			cb7_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb7_2:
			if(cb7_2.isChecked() == true){
				cb7_2.setButtonDrawable(R.drawable.radio_on);
				cb7_2.setChecked(true);
				// The second box of a two-choice row stores 3, the same code as the third box of a
				// three-choice row.
				dValue7 = 3;
			}else{
				cb7_2.setButtonDrawable(R.drawable.radio_off);
				cb7_2.setChecked(false);
				dValue7 = 0;
			}
			cb7_1.setChecked(false);
			cb7_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb8_1:
			if(cb8_1.isChecked() == true){
				cb8_1.setButtonDrawable(R.drawable.radio_on);
				cb8_1.setChecked(true);
				dValue8 = 1;
			}else{
				cb8_1.setButtonDrawable(R.drawable.radio_off);
				cb8_1.setChecked(false);
				dValue8 = 0;
			}
			cb8_2.setChecked(false);
			cb8_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb8_2:
			if(cb8_2.isChecked() == true){
				cb8_2.setButtonDrawable(R.drawable.radio_on);
				cb8_2.setChecked(true);
				dValue8 = 3;
			}else{
				cb8_2.setButtonDrawable(R.drawable.radio_off);
				cb8_2.setChecked(false);
				dValue8 = 0;
			}
			cb8_1.setChecked(false);
			cb8_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb9_1:
			if(cb9_1.isChecked() == true){
				cb9_1.setButtonDrawable(R.drawable.radio_on);
				cb9_1.setChecked(true);
				dValue9 = 1;
			}else{
				cb9_1.setButtonDrawable(R.drawable.radio_off);
				cb9_1.setChecked(false);
				dValue9 = 0;
			}
			cb9_2.setButtonDrawable(R.drawable.radio_off);
			cb9_2.setChecked(false);
			break;
		case R.id.cb9_2:
			if(cb9_2.isChecked() == true){
				cb9_2.setButtonDrawable(R.drawable.radio_on);
				cb9_2.setChecked(true);
				dValue9 = 3;
			}else{
				cb9_2.setButtonDrawable(R.drawable.radio_off);
				cb9_2.setChecked(false);
				dValue9 = 0;
			}
			cb9_1.setChecked(false);
			cb9_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb10_1:
			if(cb10_1.isChecked() == true){
				cb10_1.setButtonDrawable(R.drawable.radio_on);
				cb10_1.setChecked(true);
				dValue10 = 1;
			}else{
				cb10_1.setButtonDrawable(R.drawable.radio_off);
				cb10_1.setChecked(false);
				dValue10 = 0;
			}
			cb10_2.setChecked(false);
			cb10_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb10_2:
			if(cb10_2.isChecked() == true){
				cb10_2.setButtonDrawable(R.drawable.radio_on);
				cb10_2.setChecked(true);
				dValue10 = 3;
			}else{
				cb10_2.setButtonDrawable(R.drawable.radio_off);
				cb10_2.setChecked(false);
				dValue10 = 0;
			}
			cb10_1.setChecked(false);
			cb10_1.setButtonDrawable(R.drawable.radio_off);
			break;
		}
	}

	//메뉴 설정정보
	public void asyncTask1(){
		// Loads the stored settings for selectDongNO and writes them into every widget. get()
		// waits for the response on the calling thread, which is the UI thread when this runs from
		// the dong spinner listener.
		if(useFul.isNetWork()){
			// Cleared first, so a failed load leaves onClick's isEmpty guard blocking a save with
			// values from a previously selected dong.
			arrayListParam10.clear();
			// Sends the task name, the stored user and site values and the selected dong number;
			// the remaining slots are null.
			AsyncType3 asyncType3 = new AsyncType3("relayControlLowTempTask1", sp.getValue("id", ""), sp.getValue("name", ""), 
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO), null, null, null, null, null, null, null, null, null);
			try {

				String result = asyncType3.execute("http://app.greenhouse-control.example/autoControlPlus_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					JSONArray jsonArray = jsonObj.getJSONArray("result");
					// These locals hide the fields of the same name (ltValue, ltValuePosition,
					// autoUse, htValue), so the fields change only through the explicit
					// assignments and listeners below.
					String	ltValue = "";
					String	name1 = "",name2 = "",name3 = "",name4 = ""
							,name5 = "",name6 = "",name7 = "",name8 = ""
							,name9 = "",name10 = "";
					int 
					priorityTemp = 0,
					priorityRain = 0,
					ltValuePosition = 0,
					state1lt = 0,state2lt = 0,state3lt = 0,state4lt= 0,state5lt = 0,
					state6lt = 0,state7lt = 0,state8lt = 0,state9lt = 0,state10lt = 0, state11lt = 0, autoUse = 0, htValue = 0;
					// Each record overwrites the locals, so the widgets show the last record,
					// while every record adds its own entry to arrayListParam10.
					for(int i=0; i<jsonArray.length(); i++){
						JSONObject jObj = jsonArray.getJSONObject(i);
						autoUse = jObj.getInt("autoUse");
						htValue = jObj.getInt("htValue");
						ltValue = jObj.getString("ltValue");
						ltValuePosition = jObj.getInt("ltValuePosition");
						state1lt = jObj.getInt("state1lt");
						state2lt = jObj.getInt("state2lt");
						state3lt = jObj.getInt("state3lt");
						state4lt = jObj.getInt("state4lt");
						state5lt = jObj.getInt("state5lt");
						state6lt = jObj.getInt("state6lt");
						state7lt = jObj.getInt("state7lt");
						state8lt = jObj.getInt("state8lt");
						state9lt = jObj.getInt("state9lt");
						state10lt = jObj.getInt("state10lt");
						state11lt = jObj.getInt("state11lt");

						priorityTemp = jObj.getInt("priorityTemp");
						priorityRain = jObj.getInt("priorityRain");
						name1 = jObj.getString("name1");
						name2 = jObj.getString("name2");
						name3 = jObj.getString("name3");
						name4 = jObj.getString("name4");
						name5 = jObj.getString("name5");
						name6 = jObj.getString("name6");
						name7 = jObj.getString("name7");
						name8 = jObj.getString("name8");
						name9 = jObj.getString("name9");
						name10 = jObj.getString("name10");

						// These assign the lt*time fields directly, since no local has these
						// names.
						lt1time = jObj.getString("lt1time");
						lt2time = jObj.getString("lt2time");
						lt3time = jObj.getString("lt3time");
						lt4time = jObj.getString("lt4time");
						lt5time = jObj.getString("lt5time");
						lt6time = jObj.getString("lt6time");
						lt7time = jObj.getString("lt7time");
						lt8time = jObj.getString("lt8time");
						lt9time = jObj.getString("lt9time");
						lt10time = jObj.getString("lt10time");
						// Stores autoUse, htValue and ltValue as strings for onClick's later
						// check; the other slots are null.
						arrayListParam10.add(new ArrayListParam10(String.valueOf(autoUse), String.valueOf(htValue), String.valueOf(ltValue), null, null, null, null, null, null, null));
					}

					ltValue.replace("-", "");
					Log.d("priorityTemp!!!!", String.valueOf(priorityTemp));
					Log.d("priorityRain!!!!", String.valueOf(priorityRain));
					// 온도/강우 순위에 맞춰 1순위, 2순위 항목 선택
					if(priorityTemp == 1 && priorityRain == 2){	//1, 2
						inSp1.setSelection(1);
						inSp2.setSelection(2);
					}else if(priorityTemp == 2 && priorityRain == 1){	//2, 1
						inSp1.setSelection(2);
						inSp2.setSelection(1);
					}else if(priorityTemp == 1 && priorityRain == 3){	//1, 3
						inSp1.setSelection(1);
						inSp2.setSelection(3);
					}else if(priorityTemp == 3 && priorityRain == 1){	//3, 1
						inSp1.setSelection(2);
						inSp2.setSelection(3);
					}else if(priorityTemp == 2 && priorityRain == 3){	//2, 3
						inSp1.setSelection(3);
						inSp2.setSelection(1);
					}else if(priorityTemp == 3 && priorityRain == 2){	//3, 2
						inSp1.setSelection(3);
						inSp2.setSelection(2);
					}

					// Moving the spinner fires its listener, which is what sets the ltValue and
					// ltValuePosition fields from the stored position.
					sp2.setSelection(ltValuePosition);
					//자동선택
					if(autoUse == 1){
						// The local hides the field, so the loaded value has to be copied to
						// this.autoUse explicitly for asyncTask2 to send it.
						this.autoUse = autoUse;
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
						rbtn1.setButtonDrawable(R.drawable.radio_on);
						rbtn2.setButtonDrawable(R.drawable.radio_off);
					}else {
						this.autoUse = autoUse;
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						rbtn1.setButtonDrawable(R.drawable.radio_off);
						rbtn2.setButtonDrawable(R.drawable.radio_on);
					}

					// Shows the loaded high value as a label for comparison; tv2 is filled
					// separately by SensorStateInfoTask.
					tv1.setText("고온설정 : "+ htValue);
					// Only the first ten states go into the array, one per checkbox row in
					// setCbState.
					int[] states = new int[] {state1lt, state2lt, state3lt, state4lt, state5lt, state6lt, state7lt, state8lt, state9lt, state10lt};
					LinearLayout l1 = (LinearLayout)findViewById(R.id.d_ll1);
					LinearLayout l2 = (LinearLayout)findViewById(R.id.d_ll2);
					LinearLayout l3 = (LinearLayout)findViewById(R.id.d_ll3);
					LinearLayout l4 = (LinearLayout)findViewById(R.id.d_ll4);
					LinearLayout l5 = (LinearLayout)findViewById(R.id.d_ll5);
					LinearLayout l6 = (LinearLayout)findViewById(R.id.d_ll6);
					LinearLayout l7 = (LinearLayout)findViewById(R.id.d_ll7);
					LinearLayout l8 = (LinearLayout)findViewById(R.id.d_ll8);
					LinearLayout l9 = (LinearLayout)findViewById(R.id.d_ll9);
					LinearLayout l10 = (LinearLayout)findViewById(R.id.d_ll10);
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
					// Parallel arrays: index i is row i's layout, its divider view and its name.
					LinearLayout[] region = new LinearLayout[] {l1, l2, l3, l4, l5, l6, l7, l8, l9, l10};
					View[] vregion = new View[] {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10};
					String[] nregion = new String[] {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10};
					// A row with no name is hidden together with its divider, so only the named
					// rows appear.
					for(int i=0; i<nregion.length; i++){
						// getString gives the text "null" for a JSON null, so both that and a
						// blank or space-only name count as no name.
						if(nregion[i].equals("null")||nregion[i].replaceAll(" ", "").equals("")){
							region[i].setVisibility(View.GONE);
							vregion[i].setVisibility(View.GONE);
						}else {
							region[i].setVisibility(View.VISIBLE);
							// When row i is visible, the divider stored with row i - 1 is shown,
							// which puts a line between row i - 1 and row i.
							if(i>=1){
								vregion[i-1].setVisibility(View.VISIBLE);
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

					// The state values are copied into the dValue fields, so a save without
					// changes sends back what was loaded.
					dValue1 = state1lt;
					dValue2 = state2lt;
					dValue3 = state3lt;
					dValue4 = state4lt;
					dValue5 = state5lt;
					dValue6 = state6lt;
					dValue7 = state7lt;
					dValue8 = state8lt;
					dValue9 = state9lt;
					dValue10 = state10lt;
					// Puts the stored times into the edit fields, from which onClick later reads
					// them.
					et_time1.setText(String.valueOf(lt1time));
					et_time2.setText(String.valueOf(lt2time));
					et_time3.setText(String.valueOf(lt3time));
					et_time4.setText(String.valueOf(lt4time));
					et_time5.setText(String.valueOf(lt5time));
					et_time6.setText(String.valueOf(lt6time));
					et_time7.setText(String.valueOf(lt7time));
					et_time8.setText(String.valueOf(lt8time));
					et_time9.setText(String.valueOf(lt9time));
					et_time10.setText(String.valueOf(lt10time));


					// Shows each row's stored state. For a three-box row, state 2 checks the
					// middle box; any value other than 1, 2 or 3 clears the row.
					for(int i=0; i<10; i++){
						// Rows 0 to 5 index three boxes. Rows 6 to 9 have only two, so they must
						// take the other branch or [i][2] would be out of bounds.
						if(i<6){ //선택지 3개
							if(states[i] == 1){
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							}else if(states[i] == 2){
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
								setCbState[i][2].setChecked(false);
							}else if(states[i] == 3){
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(true);
							}else{	//0
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
								setCbState[i][2].setChecked(false);
							}
						}else{
							// For a two-box row, state 1 checks the first box and state 3 checks
							// the second, the same codes rbOnclick stores.
							if(states[i] == 1){
								setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(true);
								setCbState[i][1].setChecked(false);
							}else if(states[i] == 3){
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(true);
							}else{	//0, 2
								// State 0 or 2, or any other value, leaves both boxes of a two-box
								// row cleared.
								setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[i][0].setChecked(false);
								setCbState[i][1].setChecked(false);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A response that cannot be parsed also empties the list, so onClick will not
					// save against it.
					arrayListParam10.clear();
					Toast.makeText(RelayTimerControlLowTemp.this, "설정정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
				// A failed request is handled like a parse failure: the list is emptied and the
				// user is told the settings did not load.
				arrayListParam10.clear();
				Toast.makeText(RelayTimerControlLowTemp.this, "설정정보를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}else{
			useFul.networkAlert();
		}
	}
	
	//자동설정제어 설정정보 update
	public void asyncTask2(){
		// Sends the current screen state for selectDongNO to the same endpoint that asyncTask1
		// uses, as a different task, and waits on get() for the reply.
		if(useFul.isNetWork()){
			// The argument order pairs with the fields: auto flag, minimum value and its position,
			// ten row choices, two priorities, ten times, then four null slots.
			AsyncType7 asyncType7 = new AsyncType7("RelayTimerControlLowTempTask2", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), 
					String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(selectDongNO), 
					String.valueOf(autoUse), ltValue, String.valueOf(ltValuePosition),
					String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4),
					String.valueOf(dValue5), String.valueOf(dValue6), String.valueOf(dValue7), String.valueOf(dValue8),
					String.valueOf(dValue9), String.valueOf(dValue10), 
					String.valueOf(priority1), String.valueOf(priority2),
					lt1time, lt2time, lt3time, lt4time, lt5time, lt6time, lt7time, lt8time, lt9time, lt10time, 
					null, null, null, null);
			try {
				String result;
				result = asyncType7.execute("http://app.greenhouse-control.example/autoControlPlus_setting.jsp").get();
				Log.d("result", result);
				try {
					// Success is decided only by whether the reply parses as JSON with a result
					// array; the records themselves are not checked.
					JSONObject jsonObj = new JSONObject(result);
					JSONArray jsonArray = jsonObj.getJSONArray("result");

					for(int i=0; i<jsonArray.length(); i++){
						JSONObject jObj = jsonArray.getJSONObject(i);
					}
					// This message is shown for any reply that parses, including one whose array
					// is empty.
					Toast.makeText(RelayTimerControlLowTemp.this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
					// Unparseable replies and failed requests all show the same failure message.
					Toast.makeText(RelayTimerControlLowTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Toast.makeText(RelayTimerControlLowTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			} catch (ExecutionException e) {
				e.printStackTrace();
				Toast.makeText(RelayTimerControlLowTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
			}
		}else{
			useFul.networkAlert();
		}
	}	

	//현재 센서 정보
	public void asyncTask3(){
		if(useFul.isNetWork()){
			AsyncType1 asyncType1 = new AsyncType1("currentSensorInfo", sp.getValue("id", ""), sp.getValue("name", ""), 
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)));
			try {
				String result = asyncType1.execute("http://app.greenhouse-control.example/current_sensorinfo.jsp").get();
				Log.d("result", result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					JSONArray jsonArray = jsonObj.getJSONArray("result");
					for(int i=0; i<jsonArray.length(); i++){
						JSONObject jObj = jsonArray.getJSONObject(i);
						int dongNo = jObj.getInt("data1");
						String temp = jObj.getString("data2");
						Log.d("donggggggg ", String.valueOf(dongNo+"   "+selectDongNO));
						if(dongNo == selectDongNO){
							Log.d("temppppp ", String.valueOf(temp+"   "+dongNo));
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
		}else{
			useFul.networkAlert();
		}
	}

	//외부센서유무
	private void outerSensor(){
		// Asks the server whether an external sensor exists and of which kind, then builds the
		// priority choices and shows or hides the priority and rain sections. It waits on get(),
		// so the list is ready before setData attaches it.
		if(useFul.isNetWork()){
			AsyncType2 asyncType2 = new AsyncType2("outerSensor", sp.getValue("id", ""), sp.getValue("name", ""), 
					String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
					null, null, null, null, null);
			try {
				String result = asyncType2.execute("http://app.greenhouse-control.example/sensor_setting.jsp").get();
				Log.d("result", result);
				try {
					JSONObject jsonObj = new JSONObject(result);
					JSONArray jsonArray = jsonObj.getJSONArray("result");
					int data1 = 0, data2 = 0;
					
					// If there are several records, the last one wins; with none, both values stay
					// 0 and the no-sensor branch runs.
					for(int i=0; i<jsonArray.length(); i++){
						JSONObject jObj = jsonArray.getJSONObject(i);
						data1 = jObj.getInt("data1");
						data2 = jObj.getInt("data2");
					}
					// Cleared so that the list holds only the entries built here if this method
					// runs again.
					priority.clear();
					priority.add("선택");
					priority.add("온도");
					
					// data1 = 0 gives the list ["선택", "온도", "풍속"], sets the ranks to 1 and 2 in
					// code and hides the priority block and the rain tab, since the user cannot
					// rank these.
					if(data1 == 0){
						priority1 = 1;
						priority2 = 2;
						include_ll_priority.setVisibility(View.GONE);
						includeLl3.setVisibility(View.GONE);
					}else{
						include_ll_priority.setVisibility(View.VISIBLE);
						includeLl3.setVisibility(View.VISIBLE);
						// data2 picks the label of the rain option, which goes both into the list
						// at index 2 and onto the rain tab.
						if(data2 == 0){
							priority.add("우적");
							includeTv3.setText("우적");
						}else{
							priority.add("감우");
							includeTv3.setText("감우");
						}
					}
					// Wind is added last, so it sits at index 3 when a rain option exists and at
					// index 2 otherwise.
					priority.add("풍속");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}else{
			useFul.networkAlert();
		}
	}


	//스피너 어댑터 (최저온도, 우선순위)
	public class AdapterSpinner2 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;
		
		/**
		 * Plain text adapter for the minimum and priority spinners. It keeps the caller's list
		 * reference, so later changes to that list are seen by the adapter.
		 */
		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	    @Override
	    public int getCount() {
	        // A null list counts as empty rather than failing.
	        return (data != null) ? data.size() : 0;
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
	        // Inflates a row only when the spinner has no recycled view to pass in, then updates
	        // its text.
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
			}
	        if(data != null){
		        String msg = data.get(position);
		        TextView spinnerText = (TextView)convertView.findViewById(R.id.spinnerText);
		        spinnerText.setText(msg);
	        }
			return  convertView;
		}
	    @Override
	    public View getDropDownView (int position, View convertView, ViewGroup parent) {
			// The dropdown uses its own layout, but the same spinnerText id, for the open list.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
			}
	        String msg =data.get(position);
	        TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
	        spinnerText.setText(msg);
			return  convertView;
		}
	}
	
	private static int abs(int a, int b) {
		int c = a - b;
		return c > 0 ? c : b - a;
	}
	
	//센서 현재상태
	private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
		/**
		 * POSTs a form naming the task and the selected dong, and returns the response body as
		 * text. A failure or a non-200 status yields an empty string, which onPostExecute cannot
		 * parse.
		 */
		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					// Only the connect phase has a 10-second limit; no read timeout is set.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type","application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();
					// The task value is this class's simple name, "SensorStateInfoTask". Each pair
					// ends with "&", including the last one.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")
					.append("id").append("=").append(sp.getValue("id", "")).append("&")
					.append("name").append("=").append(sp.getValue("name", "")).append("&")
					.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
					.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&")
					.append("selectDongNO").append("=").append(selectDongNO).append("&");
					// The body is written as UTF-8, and the stream is closed in finally even if
					// the write fails.
					OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					try {
						outStream.write(buffer.toString());
						outStream.flush();
					} finally {
						outStream.close();
					}
					// The body is read only for HTTP 200; any other status leaves jsonHtml empty.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
						try {
							for (;;) {
								String line = reader.readLine();
								if (line == null) {
									break;
								}
								// A newline is added after each line read; this does not affect
								// the JSON parse.
								jsonHtml.append(line + "\n");
							}
						} finally {
							reader.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Disconnects in every case, including after an exception.
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}
	
		/**
		 * Runs on the UI thread. It parses the sensor records and shows the temperature in tv2; if
		 * parsing fails, tv2 keeps its old text.
		 */
		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			try {

				JSONObject jsonObj = new JSONObject(str);
				JSONArray jsonArray = jsonObj.getJSONArray("result");
				String dongNo = null, temp = null, humi = null, soilWater=null, state = null, regDate=null, regDate2=null;
				// Each record overwrites the locals, so tv2 shows the last record's temperature.
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jObj = jsonArray.getJSONObject(i);
					dongNo = jObj.getString("dongNo");
					temp = jObj.getString("temp");
					humi = jObj.getString("humi");
					soilWater = jObj.getString("soilWater");
					state = jObj.getString("state");
					regDate = jObj.getString("regDate");
					regDate2 = jObj.getString("regDate2");
				}
				tv2.setText(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	//스피너 다중 데이터 셋팅
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;
		/**
		 * Same adapter as AdapterSpinner2 but with the channel row layouts; it backs the dong
		 * spinner over list1.
		 */
		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return (data != null) ? data.size() : 0;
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
				// The closed spinner shows the channel layout; getDropDownView uses the channel
				// dropdown layout.
				convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			}
			if(data != null){
				String msg = data.get(position);
				TextView spinnerText = (TextView)convertView.findViewById(R.id.spinnerText);
				spinnerText.setText(msg);
			}
			return  convertView;
		}
		@Override
		public View getDropDownView (int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			String msg =data.get(position);
			TextView spinnerText = (TextView) convertView.findViewById(R.id.spinnerText);
			spinnerText.setText(msg);
			return  convertView;
		}
	}

	//동정보
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		/**
		 * POSTs the stored user and site values without a dong number, because this call fetches
		 * the list of dongs itself; failures return an empty string.
		 */
		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type","application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();
					// The task value is this class's simple name, "ListHouseTask".
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")
					.append("id").append("=").append(sp.getValue("id", "")).append("&")
					.append("name").append("=").append(sp.getValue("name", "")).append("&")
					.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
					.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					// The request body is written as EUC-KR, while the response below is read as
					// UTF-8.
					OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
					try {
						outStream.write(buffer.toString());
						outStream.flush();
					} finally {
						outStream.close();
					}
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
						try {
							for (;;) {
								String line = reader.readLine();
								if (line == null) {
									break;
								}
								jsonHtml.append(line + "\n");
							}
						} finally {
							reader.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}
		@Override
		protected void onPostExecute(String str) {
			// Both lists are cleared together so that spinner positions keep matching listHouse
			// indices.
			listHouse.clear();
			list1.clear();
			try {
				JSONObject jsonObj = new JSONObject(str);
				JSONArray jsonArray = jsonObj.getJSONArray("result");
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jObj = jsonArray.getJSONObject(i);
					String companyName = jObj.getString("companyName");
					String ceoName = jObj.getString("ceoName");
					String houseName = jObj.getString("houseName");
					String dongNO = jObj.getString("dongNO");
					String line = jObj.getString("line");
					// Each record adds its house to both lists at the same index; the house name
					// is what the spinner shows.
					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					list1.add(houseName);
				}
				// Defaults to the first dong, so selectDongNO holds a real number before any
				// selection event arrives.
				if(!listHouse.isEmpty()){
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				// The adapter is built over list1 after it is filled.
				adapterSpinner1 = new AdapterSpinner1(RelayTimerControlLowTemp.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Applies the position passed in by the launching screen. An out-of-range value
				// depends on Spinner's own handling.
				spinner1.setSelection(_dongPosition);
				// The listener is attached after setSelection; Spinner reports its selection to
				// the listener once it lays out, so loading for the first dong also goes through
				// this handler.
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View rootView, int position, long id) {
						Toast.makeText(RelayTimerControlLowTemp.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
						// The position is kept for autoMenuOnclick, and the dong number is taken
						// from the matching listHouse entry.
						dongPosition = position;
						// getData(3) is parsed as the dong number; ListHouse was built with dongNO
						// as its fourth argument. asyncTask1 then reloads every setting for this
						// dong.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
						//메뉴 설정정보
						asyncTask1();

						//센서정보 받아오는 곳
						if(useFul.isNetWork()){
							// Runs after asyncTask1 has returned and fills tv2 with this dong's
							// current temperature when it completes.
							new SensorStateInfoTask().execute("http://app.greenhouse-control.example/sensor_info.jsp");					
						}else{
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dongPosition", String.valueOf(dongPosition));
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}  
		}
	}
}
