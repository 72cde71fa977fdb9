/*
 * Lets the user set the automatic rain-control settings for one house section and send them to a
 * server. setData starts ListHouseTask, which fills the section spinner; each section selection
 * sets selectDongNO, loads that section's saved settings through asyncTask1 and fetches the
 * current hourly rain figure through OuterSensorInfoTask. rbOnclick, the rain-limit spinner and
 * the two priority spinners write into shared fields (autoUse, cbValue1 to cbValue16, rainMaximum,
 * rainPosition, priority1, priority2). The apply button sends those same fields through
 * asyncTask2. setLayout must run before setData, and setData before any network result arrives,
 * because the callbacks use the bound views and the radio-button groups.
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
 * Screen for the rain tab of automatic control; the high- and low-temperature tabs open other
 * activities through autoMenuOnclick.
 */
public class AutomaticRainA extends ActivityManagerAdd{
	
	/**
	 * Reused by onCreate, onBackPressed and autoMenuOnclick, so it holds whichever intent was
	 * built most recently.
	 */
	Intent intent = null;

	// 클래스 선언	
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	/**
	 * Adapter for the section spinner, rebuilt every time ListHouseTask delivers a new house list.
	 */
	AdapterSpinner1 adapterSpinner1;
	/**
	 * Reassigned three times in setData, so once setData returns it refers to the adapter of
	 * inSp2.
	 */
	AdapterSpinner2 adapterSpinner2;
	
	ArrayList<ArrayListParam5> alp5 = new ArrayList<ArrayListParam5>();
	/**
	 * Cleared and refilled by asyncTask1, one entry per element of the server's result array.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	
	// 동 이름
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	/**
	 * House names in the same order as listHouse, so a spinner position indexes both lists.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	// spinner 선언
	Spinner spinner1, sp2, inSp1, inSp2;
	
	// 동 no, 해당 동의 제어장비 no
	private int dongPosition;
	/**
	 * Section position received from the calling screen and applied once as the first spinner
	 * selection; dongPosition tracks later user choices and is what gets passed on to the other
	 * tabs.
	 */
	private int _dongPosition;
	/**
	 * Section number sent with every request. It is parsed from the first house entry, then from
	 * the selected entry each time the spinner selection changes.
	 */
	private int selectDongNO;
	/**
	 * 1 when the "use" radio button is on, 0 when it is off; set by rbOnclick and by asyncTask1.
	 */
	int autoUse;
	/**
	 * Text of the chosen rain limit, such as "0.5", copied from maximum whenever sp2 changes.
	 */
	String rainMaximum;
	/**
	 * Rain-limit choices built in onCreate as one-decimal strings, starting at "0.1" and rising in
	 * steps of 0.1.
	 */
	private ArrayList<String> maximum = new ArrayList<String>();
	
	// 체크 박스 값
	int cbValue1,cbValue2,cbValue3,cbValue4,cbValue5,cbValue6,cbValue7,cbValue8;
	/**
	 * Values per device sent to the server. Devices 1 to 5 use two values each: cbValue1 and
	 * cbValue2 for device 1, up to cbValue9 and cbValue10 for device 5. Devices 6 to 11 use one
	 * value each, cbValue11 to cbValue16.
	 */
	int cbValue9,cbValue10,cbValue11,cbValue12,cbValue13,cbValue14,cbValue15,cbValue16;
	
	// 체크박스 텍스트
	String controlName, cueName = "";
	/**
	 * Device (1 to 11) and button position (1 to 3) from the last radio button clicked; rbOnclick
	 * uses them to build controlName.
	 */
	int controlNo = 0, controlCue = 0;

	//라디오 버튼
	RadioButton rbtn1,rbtn2;

	// 자동사용 다른 메뉴 체크박스
	int rainPosition = 0;
	
	// 디바이스 텍스트뷰
	TextView dtv1,dtv2,dtv3,dtv4,dtv5,dtv6,dtv7,dtv8,dtv9,dtv10,dtv11;

	// 라디오버튼
	RadioButton rb1_1,rb1_2,rb1_3,rb2_1,rb2_2,rb2_3,rb3_1,rb3_2,rb3_3,rb4_1,rb4_2,rb4_3,rb5_1,rb5_2,rb5_3,
	rb6_1,rb6_2,rb7_1,rb7_2,rb8_1,rb8_2,rb9_1,rb9_2,rb10_1,rb10_2,rb11_1,rb11_2;

	// 어토메뉴
	ImageView includeIv1,includeIv2,includeIv3;
	/**
	 * Tab header views. setData dims the first two tabs and highlights the third.
	 */
	TextView includeTv1,includeTv2,includeTv3;
	View includeView1,includeView2,includeView3;
	LinearLayout includeLl1,includeLl2,includeLl3;

	/**
	 * Radio buttons grouped per device. rbOff1 to rbOff5 hold three buttons each; rbOff6 to
	 * rbOff9, rbOff0 and rbOff11 hold two each. rbOff0 holds device 10.
	 */
	RadioButton[] rbOff0,rbOff1,rbOff2,rbOff3,rbOff4,rbOff5,rbOff6,rbOff7,rbOff8,rbOff9,rbOff11;
	/**
	 * rbOffBtn3 holds the three-button groups and rbOffBtn2 the two-button groups. asyncTask1
	 * walks both to decide which buttons to check.
	 */
	RadioButton[][] rbOffBtn3,rbOffBtn2;

	CheckBox[] cbs;
	
	// 현재 날씨
	TextView tv2 = null;
	
		
	// 우선 순위 정하기
	private ArrayList<String> priority = new ArrayList<String>();
	/**
	 * Positions chosen in the two priority spinners: 0 for the placeholder, 1 and 2 for the two
	 * criteria in the priority list.
	 */
	int priority1 = 0, priority2= 0, getPriority1 = 0, getPriority2 = 0;

		
	/**
	 * Binds the layout, builds the spinner data and reads the incoming section position. The
	 * network requests start from setLayout through setData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_automaticrain);

		int name =0;
		// 기본 타이틀
		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 우적설정");
		
		// Adds 0.1 on each pass. String.format rounds to one decimal, so accumulated floating
		// error stays out of the labels: the third value, 0.30000000000000004, is stored as "0.3".
		for (double d = 0.1; d <= 10.0; d+=0.1) {
			String s  =  String.format("%.1f", d);
			maximum.add(s);
			// Reads back the item just added, using name as a counter that stays equal to the list
			// size minus one.
			Log.d("rain maximum ",maximum.get(name) );
			name++;
		}
		
		// The priority spinners use this list, so the index order matters: 0 is the placeholder, 1
		// is temperature and 2 is rain. onClick and asyncTask1 compare against these numbers.
		priority.clear();
		priority.add("선택");
		priority.add("온도");
		priority.add("우적");
		
		
		// 메인에서 선택한 동 포지션 값 저장
		intent = getIntent();
		// Falls back to 0, the first section, when the caller supplied no position.
		_dongPosition = intent.getIntExtra("dongPosition", 0);     
		
		// 기본 셋팅
		setLayout();
		
	}
	
	//랜덤값 구하기 시작
		public static int randomRange(int min, int max) {
			// Returns a whole number in [min, max], both ends included. For min 1 and max 3,
			// Math.random() times 3 lies in [0, 3), the cast gives 0, 1 or 2, and adding 1 gives 1
			// to 3.
			return min + (int) (Math.random() * ((max - min) + 1));

		}
		//시스템 백버튼 눌렀을때 이벤트
		@Override
		public void onBackPressed() {
			// Goes back to the main screen rather than the previous activity. CLEAR_TOP with
			// SINGLE_TOP reuses a main activity already in the task and removes the activities
			// above it, and finish removes this screen.
			intent = new Intent(this, MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	
	
	
	// 기본 셋팅
	public void setLayout(){
		
		// 자동 타이틀 시작
		includeLl1 = (LinearLayout)findViewById(R.id.include_ll1);
		includeLl2 = (LinearLayout)findViewById(R.id.include_ll2);
		includeLl3 = (LinearLayout)findViewById(R.id.include_ll3);
		
		// 어토메뉴 이미지
		includeIv1 = (ImageView)findViewById(R.id.include_iv1);
		includeIv2 = (ImageView)findViewById(R.id.include_iv2);
		includeIv3 = (ImageView)findViewById(R.id.include_iv3);
		
		//어토메뉴 글자
		includeTv1 = (TextView)findViewById(R.id.include_tv1);
		includeTv2 = (TextView)findViewById(R.id.include_tv2);
		includeTv3 = (TextView)findViewById(R.id.include_tv3);
		
		//어토메뉴 하얀선
		includeView1 = findViewById(R.id.include_view1);
		includeView2 = findViewById(R.id.include_view2);
		includeView3 = findViewById(R.id.include_view3);
		
		// 라디오 버튼 자동사용
		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		// 자동 타이틀 끝
		
		// 디바이스 텍스트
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
		dtv11 = (TextView)findViewById(R.id.dtv11);

		rb1_1 = (RadioButton) findViewById(R.id.rb1_1);
		rb1_2 = (RadioButton) findViewById(R.id.rb1_2);
		rb1_3 = (RadioButton) findViewById(R.id.rb1_3);
		
		rb2_1 = (RadioButton) findViewById(R.id.rb2_1);
		rb2_2 = (RadioButton) findViewById(R.id.rb2_2);
		rb2_3 = (RadioButton) findViewById(R.id.rb2_3);
		
		rb3_1 = (RadioButton) findViewById(R.id.rb3_1);
		rb3_2 = (RadioButton) findViewById(R.id.rb3_2);
		rb3_3 = (RadioButton) findViewById(R.id.rb3_3);
				
		rb4_1 = (RadioButton) findViewById(R.id.rb4_1);
		rb4_2 = (RadioButton) findViewById(R.id.rb4_2);
		rb4_3 = (RadioButton) findViewById(R.id.rb4_3);
		
		rb5_1 = (RadioButton) findViewById(R.id.rb5_1);
		rb5_2 = (RadioButton) findViewById(R.id.rb5_2);
		rb5_3 = (RadioButton) findViewById(R.id.rb5_3);
		
		rb6_1 = (RadioButton) findViewById(R.id.rb6_1);
		rb6_2 = (RadioButton) findViewById(R.id.rb6_2);
		
		rb7_1 = (RadioButton) findViewById(R.id.rb7_1);
		rb7_2 = (RadioButton) findViewById(R.id.rb7_2);

		rb8_1 = (RadioButton) findViewById(R.id.rb8_1);
		rb8_2 = (RadioButton) findViewById(R.id.rb8_2);
		
		rb9_1 = (RadioButton) findViewById(R.id.rb9_1);
		rb9_2 = (RadioButton) findViewById(R.id.rb9_2);
		
		rb10_1 = (RadioButton) findViewById(R.id.rb10_1);
		rb10_2 = (RadioButton) findViewById(R.id.rb10_2);
		
		rb11_1 = (RadioButton) findViewById(R.id.rb11_1);
		rb11_2 = (RadioButton) findViewById(R.id.rb11_2);
		// 디바이스 텍스트 끝
		
		// spinner
		spinner1 = (Spinner) findViewById(R.id.sp1);
		sp2 = (Spinner) findViewById(R.id.sp2);
		
		// 현재 날씨
		tv2 = (TextView)findViewById(R.id.tv2);
		
		// Must stay last, because setData builds button groups and listeners from the views bound
		// above.
		setData();
	}
	
	public void setData(){
		//라디오 버튼
		rbOff1 = new RadioButton[]{rb1_1,rb1_2,rb1_3};
		rbOff2 = new RadioButton[]{rb2_1,rb2_2,rb2_3};
		rbOff3 = new RadioButton[]{rb3_1,rb3_2,rb3_3};
		rbOff4 = new RadioButton[]{rb4_1,rb4_2,rb4_3};
		rbOff5 = new RadioButton[]{rb5_1,rb5_2,rb5_3};
		rbOff6 = new RadioButton[]{rb6_1,rb6_2};
		rbOff7 = new RadioButton[]{rb7_1,rb7_2};
		rbOff8 = new RadioButton[]{rb8_1,rb8_2};
		rbOff9 = new RadioButton[]{rb9_1,rb9_2};
		rbOff0 = new RadioButton[]{rb10_1,rb10_2};
		rbOff11 = new RadioButton[]{rb11_1,rb11_2};
		
		rbOffBtn3 = new RadioButton[][] { rbOff1, rbOff2, rbOff3, rbOff4, rbOff5 };
		rbOffBtn2 = new RadioButton[][]{  rbOff6, rbOff7, rbOff8, rbOff9, rbOff0,rbOff11 };

		
		// 자동제어 /
		
		includeIv1.setImageResource(R.drawable.hightemp_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		
		includeIv2.setImageResource(R.drawable.lowtemp_off);
		includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
		includeView2.setBackgroundColor(Color.parseColor("#ececec"));
		
		includeIv3.setImageResource(R.drawable.rain_on);
		includeTv3.setTextColor(Color.parseColor("#595959"));
		includeView3.setBackgroundColor(Color.parseColor("#595959"));
            
            // Loading the section list also sets off the settings and weather requests through the
            // section spinner's listener, so when offline none of them run and only the alert is
            // shown.
            if(useFul.isNetWork() == true){
        		Log.d("ooooooo","ooooooo");
	            ListHouseTask listHouseTask = new ListHouseTask();
	            listHouseTask.execute("http://app.greenhouse.example/production.jsp");
	           
            }else{
            	useFul.networkAlert();	
            }
		
		// Shared by all three spinners set up below; each gets its own adapter instance over its
		// own list.
		adapterSpinner2 = new AdapterSpinner2(this,maximum);
		sp2.setAdapter(adapterSpinner2);

		
		// Keeps the chosen index and its text together, because asyncTask2 sends both rainMaximum
		// and rainPosition.
		sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
				rainPosition = position;
				rainMaximum = maximum.get(position);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
		});
		
		inSp1 = (Spinner) findViewById(R.id.include_sp1);
		adapterSpinner2 = new AdapterSpinner2(this,priority);
		inSp1.setAdapter(adapterSpinner2);
		
		// Keeps the two priority spinners opposite each other. Choosing temperature (1) here moves
		// inSp2 to rain (2) and the reverse; choosing the placeholder (0) leaves inSp2 as it is.
		inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
				
				priority1 = position;
				
				// inSp2 is assigned further down in setData, and this listener only reaches it
				// once a selection event is delivered.
				if(priority1==1){
					inSp2.setSelection(2);					
				}else if(priority1==2){
					inSp2.setSelection(1);
				}
				Log.d("1st ",String.valueOf(priority1));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
		});
		
		
		inSp2 = (Spinner) findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(this,priority);
		inSp2.setAdapter(adapterSpinner2);
		
		// Mirror of the inSp1 listener. Each setSelection call can trigger the other listener, but
		// it selects the value that listener would select back, so the pair settles.
		inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {
				priority2 = position;
				
				if(priority2==1){
					inSp1.setSelection(2);
				}else if(priority2==2){
					inSp1.setSelection(1);
				}
				Log.d("2nd ",String.valueOf(priority2));
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
		});
		
	}
	
	// 메뉴 버튼 on/off
	public void autoMenuOnclick(View v){
		intent = null;
		// Only the two temperature tabs are handled. The rain tab (include_ll3) is the current
		// screen, so a tap on it matches no case.
		switch (v.getId()) {
		case R.id.include_ll1:
			intent = new Intent(this, AutoHighTemp.class);
			// Passes dongPosition, the user's latest section choice, so the next tab opens on the
			// same section.
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	            finish();
			break;
		case R.id.include_ll2:
			intent = new Intent(this, AutoLowTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	            finish();
			break;
		}
        
		
	}
	
	// 적용 버튼
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			Log.d("selectDong",String.valueOf(selectDongNO)); 
			Log.d("autoUse",String.valueOf(autoUse));
			Log.d("rainMaximum",rainMaximum);			
			// Requires both priorities set and different. For example, 1 and 2 sends the settings;
			// 1 and 1, or 0 in either spinner, shows the toast instead.
			if(priority1 !=priority2 && priority1 != 0 &&priority2 !=0){
				asyncTask2();
			}else{
				Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
			}
			break; 
		default:
			break;
		}
	}
			
	// 버튼 체크 유효성 검사
	public void rbOnclick(View v){
		
		// Each case records which device and button were clicked, updates that device's cbValue
		// fields, and redraws the device's buttons by hand with setChecked and the on/off
		// drawables.
		switch(v.getId()){
		case R.id.rbtn1:
			autoUse =1;
			rbtn1.setButtonDrawable(R.drawable.radio_on);
			rbtn2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rbtn2:
			autoUse =0;
			rbtn1.setButtonDrawable(R.drawable.radio_off);
			rbtn2.setButtonDrawable(R.drawable.radio_on);
			break;		
		// For a three-button device, button 1 sets the first value to 1 and the second to 0,
		// button 2 does the reverse, and button 3 sets both to 0. asyncTask1 reads the same
		// encoding back.
		case R.id.rb1_1:
			controlNo =1;
			controlCue = 1;
			cbValue1 = 1;
			cbValue2 = 0;
			
			rb1_1.setChecked(true);
			rb1_2.setChecked(false);
			rb1_3.setChecked(false);
			rb1_1.setButtonDrawable(R.drawable.radio_on);
			rb1_2.setButtonDrawable(R.drawable.radio_off);
			rb1_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb1_2:
			controlNo =1;
			controlCue = 2;
			cbValue1 = 0;
			cbValue2 = 1;
			
			rb1_1.setChecked(false);
			rb1_2.setChecked(true);
			rb1_3.setChecked(false);
			rb1_1.setButtonDrawable(R.drawable.radio_off);
			rb1_2.setButtonDrawable(R.drawable.radio_on);
			rb1_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb1_3:
			controlNo =1;
			controlCue = 3;
			cbValue1 = 0;
			cbValue2 = 0;
			
			rb1_1.setChecked(false);
			rb1_2.setChecked(false);
			rb1_3.setChecked(true);
			rb1_1.setButtonDrawable(R.drawable.radio_off);
			rb1_2.setButtonDrawable(R.drawable.radio_off);
			rb1_3.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb2_1:
			controlNo =2;
			controlCue = 1;
			cbValue3 = 1;
			cbValue4 = 0;
			
			rb2_1.setChecked(true);
			rb2_2.setChecked(false);
			rb2_3.setChecked(false);
			rb2_1.setButtonDrawable(R.drawable.radio_on);
			rb2_2.setButtonDrawable(R.drawable.radio_off);
			rb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb2_2:
			controlNo =2;
			controlCue = 2;
			cbValue3 = 0;
			cbValue4 = 1;
			
			rb2_1.setChecked(false);
			rb2_2.setChecked(true);
			rb2_3.setChecked(false);
			rb2_1.setButtonDrawable(R.drawable.radio_off);
			rb2_2.setButtonDrawable(R.drawable.radio_on);
			rb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb2_3:
			controlNo =2;
			controlCue = 3;
			cbValue3 = 0;
			cbValue4 = 0;
			
			rb2_1.setChecked(false);
			rb2_2.setChecked(false);
			rb2_3.setChecked(true);
			rb2_1.setButtonDrawable(R.drawable.radio_off);
			rb2_2.setButtonDrawable(R.drawable.radio_off);
			rb2_3.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb3_1:
			controlNo =3;
			controlCue = 1;
			cbValue5 = 1;
			cbValue6 = 0;
			
			rb3_1.setChecked(true);
			rb3_2.setChecked(false);
			rb3_3.setChecked(false);
			rb3_1.setButtonDrawable(R.drawable.radio_on);
			rb3_2.setButtonDrawable(R.drawable.radio_off);
			rb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb3_2:
			controlNo =3;
			controlCue = 2;
			cbValue5 = 0;
			cbValue6 = 1;
			
			rb3_1.setChecked(false);
			rb3_2.setChecked(true);
			rb3_3.setChecked(false);
			rb3_1.setButtonDrawable(R.drawable.radio_off);
			rb3_2.setButtonDrawable(R.drawable.radio_on);
			rb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb3_3:
			controlNo =3;
			controlCue = 3;
			cbValue5 = 0;
			cbValue6 = 0;
			
			rb3_1.setChecked(false);
			rb3_2.setChecked(false);
			rb3_3.setChecked(true);
			rb3_1.setButtonDrawable(R.drawable.radio_off);
			rb3_2.setButtonDrawable(R.drawable.radio_off);
			rb3_3.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb4_1:
			controlNo =4;
			controlCue = 1;
			cbValue7 = 1;
			cbValue8 = 0;
			
			rb4_1.setChecked(true);
			rb4_2.setChecked(false);
			rb4_3.setChecked(false);
			rb4_1.setButtonDrawable(R.drawable.radio_on);
			rb4_2.setButtonDrawable(R.drawable.radio_off);
			rb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb4_2:
			controlNo =4;
			controlCue = 2;
			cbValue7 = 0;
			cbValue8 = 1;
			
			rb4_1.setChecked(false);
			rb4_2.setChecked(true);
			rb4_3.setChecked(false);
			rb4_1.setButtonDrawable(R.drawable.radio_off);
			rb4_2.setButtonDrawable(R.drawable.radio_on);
			rb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb4_3:
			controlNo =4;
			controlCue = 3;
			cbValue7 = 0;
			cbValue8 = 0;
			rb4_1.setChecked(false);
			rb4_2.setChecked(false);
			rb4_3.setChecked(true);
			rb4_1.setButtonDrawable(R.drawable.radio_off);
			rb4_2.setButtonDrawable(R.drawable.radio_off);
			rb4_3.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb5_1:
			controlNo =5;
			controlCue = 1;
			cbValue9 = 1;
			cbValue10 = 0;
			rb5_1.setChecked(true);
			rb5_2.setChecked(false);
			rb5_3.setChecked(false);
			rb5_1.setButtonDrawable(R.drawable.radio_on);
			rb5_2.setButtonDrawable(R.drawable.radio_off);
			rb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb5_2:
			controlNo =5;
			controlCue = 2;
			cbValue9 = 0;
			cbValue10 = 1;
			rb5_1.setChecked(false);
			rb5_2.setChecked(true);
			rb5_3.setChecked(false);
			rb5_1.setButtonDrawable(R.drawable.radio_off);
			rb5_2.setButtonDrawable(R.drawable.radio_on);
			rb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb5_3:
			controlNo =5;
			controlCue = 3;
			cbValue9 = 0;
			cbValue10 = 0;
			rb5_1.setChecked(false);
			rb5_2.setChecked(false);
			rb5_3.setChecked(true);
			rb5_1.setButtonDrawable(R.drawable.radio_off);
			rb5_2.setButtonDrawable(R.drawable.radio_off);
			rb5_3.setButtonDrawable(R.drawable.radio_on);
			break;
		// For a two-button device there is a single value: 1 for the first button and 0 for the
		// second.
		case R.id.rb6_1:
			controlNo =6;
			controlCue = 1;
			cbValue11 = 1;
			rb6_1.setChecked(true);
			rb6_2.setChecked(false);
			rb6_1.setButtonDrawable(R.drawable.radio_on);
			rb6_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb6_2:
			controlNo =6;
			controlCue = 2;
			cbValue11 = 0;
			rb6_1.setChecked(false);
			rb6_2.setChecked(true);
			rb6_1.setButtonDrawable(R.drawable.radio_off);
			rb6_2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb7_1:
			controlNo =7;
			controlCue = 1;
			cbValue12 = 1;
			rb7_1.setChecked(true);
			rb7_2.setChecked(false);
			rb7_1.setButtonDrawable(R.drawable.radio_on);
			rb7_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb7_2:
			controlNo =7;
			controlCue = 2;
			cbValue12 = 0;
			rb7_1.setChecked(false);
			rb7_2.setChecked(true);
			rb7_1.setButtonDrawable(R.drawable.radio_off);
			rb7_2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb8_1:
			controlNo =8;
			controlCue = 1;
			cbValue13 = 1;
			rb8_1.setChecked(true);
			rb8_2.setChecked(false);
			rb8_1.setButtonDrawable(R.drawable.radio_on);
			rb8_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb8_2:
			controlNo =8;
			controlCue = 2;
			cbValue13 = 0;
			rb8_1.setChecked(false);
			rb8_2.setChecked(true);
			rb8_1.setButtonDrawable(R.drawable.radio_off);
			rb8_2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb9_1:
			controlNo =9;
			controlCue = 1;
			cbValue14 = 1;
			rb9_1.setChecked(true);
			rb9_2.setChecked(false);
			rb9_1.setButtonDrawable(R.drawable.radio_on);
			rb9_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb9_2:
			controlNo =9;
			controlCue = 2;
			cbValue14 = 0;
			rb9_1.setChecked(false);
			rb9_2.setChecked(true);
			rb9_1.setButtonDrawable(R.drawable.radio_off);
			rb9_2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb10_1:
			controlNo =10;
			controlCue = 1;
			cbValue15 = 1;
			rb10_1.setChecked(true);
			rb10_2.setChecked(false);
			rb10_1.setButtonDrawable(R.drawable.radio_on);
			rb10_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb10_2:
			controlNo =10;
			controlCue = 2;
			cbValue15 = 0;
			rb10_1.setChecked(false);
			rb10_2.setChecked(true);
			rb10_1.setButtonDrawable(R.drawable.radio_off);
			rb10_2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rb11_1:
			controlNo =11;
			controlCue = 1;
			cbValue16 = 1;
			rb11_1.setChecked(true);
			rb11_2.setChecked(false);
			rb11_1.setButtonDrawable(R.drawable.radio_on);
			rb11_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.rb11_2:
			controlNo =11;
			controlCue = 2;
			cbValue16 = 0;
			rb11_1.setChecked(false);
			rb11_2.setChecked(true);
			rb11_1.setButtonDrawable(R.drawable.radio_off);
			rb11_2.setButtonDrawable(R.drawable.radio_on);
			break;
		default :
		}
		// Takes the device label from the text view that asyncTask1 filled with the server's
		// device names.
		switch(controlNo){
		case 1:
			controlName = dtv1.getText().toString();
			break;
		case 2:
			controlName = dtv2.getText().toString();
			break;
		case 3:
			controlName = dtv3.getText().toString();
			break;
		case 4:
			controlName = dtv4.getText().toString();
			break;
		case 5:
			controlName = dtv5.getText().toString();
			break;
		case 6:
			controlName = dtv6.getText().toString();
			break;
		case 7:
			controlName = dtv7.getText().toString();
			break;
		case 8:
			controlName = dtv8.getText().toString();
			break;
		case 9:
			controlName = dtv9.getText().toString();
			break;
		case 10:
			controlName = dtv10.getText().toString();
			break;
		case 11:
			controlName = dtv11.getText().toString();
			break;
		}
		
		// Devices 1 to 5 have three states named open, close and stop; devices 6 to 11 have two,
		// run and stop. For example, clicking rb3_2 gives controlNo 3 and controlCue 2, so dtv3's
		// text is followed by the close word.
		if(controlNo <= 5){
			switch(controlCue){
			case 1:
				cueName = "열림";
				break;
			case 2:
				cueName = "닫힘";
				break;
			case 3:
				cueName = "정지";
				break;
			}
			controlName = controlName+cueName;
		}else{
			// Only cues 1 and 2 exist here. Any other cue keeps the cueName from the previous
			// click.
			switch(controlCue){
			case 1:
				cueName = "작동";
				break;
			case 2:
				cueName = "정지";
				break;
			}
			controlName = controlName+cueName;
		}
		
		Log.d("controlName  ",controlName);
	}
	
	// 메인에서 들어왔을때 설정값
		public void asyncTask1(){
			// Loads the saved settings for selectDongNO and applies them to every control on the
			// screen. It runs from the section spinner listener, after ListHouseTask has set
			// selectDongNO.
			if (useFul.isNetWork() == true) {
				// 초기화
				arrayListParam10.clear();
				
				// The section number is the only value specific to this screen; the account fields
				// come from stored preferences and the unused slots are null.
				AsyncType3 asyncType3 = new AsyncType3("AutomaticRainTask1",
						sp.getValue("id", ""),
						sp.getValue("name", ""),
						String.valueOf(sp.getValue("basicNO", 0)),
						String.valueOf(sp.getValue("levelNO", 0)),
						String.valueOf(selectDongNO),
						null,
		                null,
		                null,
		                null,
		                null,
		                null,
		                null,
		                null,
		                null);
						try {
							// get() makes the calling thread wait until the request task has
							// finished and returns its result string.
							String result = asyncType3.execute(
									"http://app.greenhouse.example/automatic_setting.jsp").get();
							Log.d("result", result);
							try {
						        // A response with no "result" array throws JSONException. The
						        // catch below then skips all the view updates, and the screen
						        // keeps its previous state.
						        JSONObject parent = new JSONObject(result);	//원본을 통채로 넣어줌
						        JSONArray list = parent.getJSONArray("result");	//키값을 넣어 그 안에 있는 리스트 형태가져옴	
						        
						        String name1="", name2="",name3="",name4="",name5="",name6="",name7="",name8="",name9="",name10="",name11="";
						        int autoUseValue = 0, rainPosition = 0,		
									deviceUse1 = 0, deviceUse2 = 0,deviceUse3 = 0,deviceUse4 = 0,deviceUse5 = 0,deviceUse6 = 0,
									deviceUse7 = 0,deviceUse8 = 0,deviceUse9 = 0,deviceUse10 = 0,deviceUse11 = 0,deviceUse12 = 0,deviceUse13 = 0,
									deviceUse14 = 0,deviceUse15 = 0,deviceUse16 = 0,  priorityHighTemp=0, priorityLowTemp=0, priorityRain=0;
								
						        		               
						        // Each element overwrites the same locals, so with several
						        // elements the last one's values are the ones applied to the
						        // screen.
						        for (int i = 0; i < list.length(); i++) {
						            JSONObject temp = list.getJSONObject(i);	//list 리스트 안에 있는 object 만큼 순서대로 가져옴
						            autoUseValue = temp.getInt("autoUse");
						            // The rain limit is read as an integer here. The spinner
						            // position itself comes from rainPosition below.
						            int rain= temp.getInt("rainMaximum");			        
						            
						            rainPosition = temp.getInt("rainPosition");
						            deviceUse1 = temp.getInt("deviceUse1");
						            deviceUse2 = temp.getInt("deviceUse2");
						            deviceUse3 = temp.getInt("deviceUse3");
						            deviceUse4 = temp.getInt("deviceUse4");
						            deviceUse5 = temp.getInt("deviceUse5");
						            deviceUse6 = temp.getInt("deviceUse6");
						            deviceUse7 = temp.getInt("deviceUse7");
						            deviceUse8 = temp.getInt("deviceUse8");
						            deviceUse9 = temp.getInt("deviceUse9");
						            deviceUse10 = temp.getInt("deviceUse10");
						            deviceUse11 = temp.getInt("deviceUse11");
						            deviceUse12 = temp.getInt("deviceUse12");
						            deviceUse13 = temp.getInt("deviceUse13");
						            deviceUse14 = temp.getInt("deviceUse14");
						            deviceUse15 = temp.getInt("deviceUse15");
						            deviceUse16 = temp.getInt("deviceUse16");
						            
						            priorityHighTemp = temp.getInt("priorityHighTemp");
						            priorityLowTemp = temp.getInt("priorityLowTemp");
						            priorityRain = temp.getInt("priorityRain");
						            
						            name1 = temp.getString("name1");
						            name2 = temp.getString("name2");
						           	name3 = temp.getString("name3");
						           	name4 = temp.getString("name4");
						           	name5 = temp.getString("name5");
						           	name6 = temp.getString("name6");
						           	name7 = temp.getString("name7");
						           	name8 = temp.getString("name8");
						           	name9 = temp.getString("name9");
						           	name10 = temp.getString("name10");
						           	name11 = temp.getString("name11");
						           
									// Records one entry per element, holding the auto-use flag and
									// the rain value as strings.
									arrayListParam10.add(new ArrayListParam10(
											String.valueOf(autoUseValue),
											String.valueOf(rain),
											String.valueOf(priority),
											null, null, null, null, null, null, null));
						        }
						        // Only the pairs (1, 2) and (2, 1) of high-temperature and rain
						        // priority change the spinners. Any other combination leaves the
						        // current selections alone.
						        if(priorityHighTemp == 1 && priorityRain ==2){
						        	inSp1.setSelection(1);
						        	inSp2.setSelection(2);
						        }else if(priorityHighTemp == 2 && priorityRain ==1){
						        	inSp1.setSelection(2);
						        	inSp2.setSelection(1);
						        }
						        
						        // Selecting this index makes the sp2 listener copy the matching
						        // text into rainMaximum and the index into the rainPosition field,
						        // ready for asyncTask2.
						        sp2.setSelection(rainPosition);
						        if(autoUseValue ==1){
						        	autoUse =autoUseValue;
						        	rbtn1.setChecked(true);
									rbtn2.setChecked(false);
						        }else{
						        	autoUse =autoUseValue;	
						        	rbtn1.setChecked(false);
									rbtn2.setChecked(true);
						        }
						        	
								// Repeats the check-state update from the block above and also
								// sets the radio drawables, which are what mark the buttons as on
								// or off on screen.
								if(autoUseValue ==1){
						        	autoUse =autoUseValue;
						        	rbtn1.setChecked(true);
									rbtn2.setChecked(false);
									rbtn1.setButtonDrawable(R.drawable.radio_on);
									rbtn2.setButtonDrawable(R.drawable.radio_off);
						        }else{
						        	autoUse =autoUseValue;	
						        	rbtn1.setChecked(false);
									rbtn2.setChecked(true);
									rbtn1.setButtonDrawable(R.drawable.radio_off);
									rbtn2.setButtonDrawable(R.drawable.radio_on);
						        }
								
								// gone 처리
								int[] gone = new int[16];
								
								// The order follows cbValue1 to cbValue16, so gone[i] lines up
								// with rbtn[i] in the mapping below.
								gone[0] = deviceUse1;
								gone[1] = deviceUse2;
								gone[2] = deviceUse3;
								gone[3] = deviceUse4;
								gone[4] = deviceUse5;
								gone[5] = deviceUse6;
								gone[6] = deviceUse7;
								gone[7] = deviceUse8;
								gone[8] = deviceUse9;
								gone[9] = deviceUse10;
								gone[10] = deviceUse11;
								gone[11] = deviceUse12;
								gone[12] = deviceUse13;
								gone[13] = deviceUse14;
								gone[14] = deviceUse15;
								gone[15] = deviceUse16;
								
								LinearLayout d_ll1 = (LinearLayout)findViewById(R.id.d_ll1);
								LinearLayout d_ll2 = (LinearLayout)findViewById(R.id.d_ll2);
								LinearLayout d_ll3 = (LinearLayout)findViewById(R.id.d_ll3);
								LinearLayout d_ll4 = (LinearLayout)findViewById(R.id.d_ll4);
								LinearLayout d_ll5 = (LinearLayout)findViewById(R.id.d_ll5);
								LinearLayout d_ll6 = (LinearLayout)findViewById(R.id.d_ll6);
								LinearLayout d_ll7 = (LinearLayout)findViewById(R.id.d_ll7);
								LinearLayout d_ll8 = (LinearLayout)findViewById(R.id.d_ll8);
								LinearLayout d_ll9 = (LinearLayout)findViewById(R.id.d_ll9);
								LinearLayout d_ll10 = (LinearLayout)findViewById(R.id.d_ll10);
								LinearLayout d_ll11 = (LinearLayout)findViewById(R.id.d_ll11);
								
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
								
								// The eleven device rows, their divider views and their names
								// share one index, so row i shows name i+1.
								LinearLayout dLinear[] = {d_ll1, d_ll2,d_ll3,d_ll4, d_ll5,d_ll6,d_ll7, d_ll8,d_ll9,d_ll10, d_ll11};
								View view[] = {v1,v2,v3,v4,v5,v6,v7,v8,v9,v10,v11};
								String 
								dName[] = {name1,name2, name3,name4, name5,name6,name7, name8,name9,name10, name11};
								for (int i = 0; i < 11; i++)
								{
									// A row is hidden when the server sends the text "null" or a
									// name made only of spaces. For example, name4 equal to "  "
									// hides d_ll4 and v4.
									if (dName[i].equals("null") || dName[i].replaceAll(" ", "").equals(""))
									{
										dLinear[i].setVisibility(View.GONE);
										view[i].setVisibility(View.GONE);
									}
									else
									{
										dLinear[i].setVisibility(View.VISIBLE);
										// A visible row also shows the divider after the previous
										// row, so a divider only appears between rows that are
										// both shown.
										if(i >= 1){
											view[i-1].setVisibility(View.VISIBLE);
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
								
								// 체크 박스 값
								cbValue1 = deviceUse1;
								cbValue2 = deviceUse2;
								cbValue3 = deviceUse3;
								cbValue4 = deviceUse4;
								cbValue5 = deviceUse5;
								cbValue6 = deviceUse6;
								cbValue7 = deviceUse7;
								cbValue8 = deviceUse8;
								cbValue9 = deviceUse9;
								cbValue10 = deviceUse10;
								cbValue11 = deviceUse11;
								cbValue12 = deviceUse12;
								cbValue13 = deviceUse13;
								cbValue14 = deviceUse14;
								cbValue15 = deviceUse15;
								cbValue16 = deviceUse16;

								
								// Maps the sixteen values to buttons: indexes 0 to 9 are the first
								// two buttons of devices 1 to 5, and indexes 10 to 15 are the
								// first button of devices 6 to 11.
								RadioButton[] rbtn = {rb1_1,rb1_2,rb2_1,rb2_2,rb3_1,rb3_2,rb4_1,rb4_2,rb5_1,rb5_2,rb6_1,rb7_1,rb8_1,rb9_1,rb10_1,rb11_1};
								
								// Sets only the buttons named in rbtn. The third button of devices
								// 1 to 5 and the second button of devices 6 to 11 are worked out
								// from these by the two loops below.
								for(int i=0; i < gone.length; i ++)
								{
									// 라디오버튼
									if (gone[i] == 1) {
										rbtn[i].setChecked(true);
										rbtn[i].setButtonDrawable(R.drawable.radio_on);
									} else {
										rbtn[i].setChecked(false);
										rbtn[i].setButtonDrawable(R.drawable.radio_off);
									}
									
									
									if (gone[i] == 1) {
										rbtn[i].setChecked(true);
										rbtn[i].setButtonDrawable(R.drawable.radio_on);
									} else {
										rbtn[i].setChecked(false);
										rbtn[i].setButtonDrawable(R.drawable.radio_off);
									}
								}
								
								// 제어값 가운데 체크 표시
								for (int i = 0; i < rbOffBtn3.length; i++){
									// The stop button is checked only when neither of the first
									// two buttons is. For example, deviceUse3 0 and deviceUse4 1
									// check rb2_2 and leave rb2_3 off, while two zeros check
									// rb2_3.
									if(rbOffBtn3[i][0].isChecked() == false && rbOffBtn3[i][1].isChecked() == false){
										rbOffBtn3[i][2].setChecked(true);
										rbOffBtn3[i][2].setButtonDrawable(R.drawable.radio_on);
									}else{
										rbOffBtn3[i][2].setChecked(false);
										rbOffBtn3[i][2].setButtonDrawable(R.drawable.radio_off);
									}
								}
								
								// 제어값 오른쪽에 체크 표시
								for (int i = 0; i < rbOffBtn2.length; i++){
									// The second button is checked exactly when the first one is
									// not, so each two-button device always shows one state.
									if(rbOffBtn2[i][0].isChecked() == false){
										rbOffBtn2[i][1].setChecked(true);
										rbOffBtn2[i][1].setButtonDrawable(R.drawable.radio_on);
									}else{
										rbOffBtn2[i][1].setChecked(false);
										rbOffBtn2[i][1].setButtonDrawable(R.drawable.radio_off);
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
			}else {
				useFul.networkAlert();
			}
		}
		
	// 설정값 셋팅
	public void asyncTask2(){
		// Sends every value the screen holds for the current section, in the order AsyncType6
		// takes them, to the same endpoint asyncTask1 reads from. It is only called from onClick
		// after the priority check.
		if(useFul.isNetWork() == true){
			// The device values come from rbOnclick or asyncTask1, the limit values from the sp2
			// listener, and the priorities from the two priority spinners.
			AsyncType6 asyncType6 = new AsyncType6("AutomaticRainTask2",
					sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(selectDongNO),
					String.valueOf(autoUse),
					rainMaximum,
					String.valueOf(rainPosition),
					String.valueOf(cbValue1),
					String.valueOf(cbValue2),
					String.valueOf(cbValue3),
	                String.valueOf(cbValue4),
	                String.valueOf(cbValue5),
	                String.valueOf(cbValue6),
	                String.valueOf(cbValue7),
	                String.valueOf(cbValue8),
	                String.valueOf(cbValue9),
	                String.valueOf(cbValue10),
	                String.valueOf(cbValue11),
	                String.valueOf(cbValue12),
	                String.valueOf(cbValue13),
	                String.valueOf(cbValue14),
	                String.valueOf(cbValue15),
	                String.valueOf(cbValue16),
	                String.valueOf(priority1),
	                String.valueOf(priority2),
	                null,
	                null,
	                null);
					try {
						// As in asyncTask1, get() waits on the calling thread for the response
						// string.
						String	result = asyncType6.execute(
								"http://app.greenhouse.example/automatic_setting.jsp").get();
						Log.d("result", result);
						try {
					        JSONObject parent = new JSONObject(result);	//원본을 통채로 넣어줌
					        JSONArray list = parent.getJSONArray("result");	//키값을 넣어 그 안에 있는 리스트 형태가져옴	
					        // The confirmation toast appears only when the response parses and
					        // contains a "result" array; otherwise the JSONException is caught and
					        // nothing is shown.
					        Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
					        for (int i = 0; i < list.length(); i++) {
					            list.getJSONObject(i);	//list 리스트 안에 있는 object 만큼 순서대로 가져옴
					            
					        }
					    } catch (JSONException e) {
					        e.printStackTrace();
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

	// 두 값의 차이 (절댓값)
	private static int abs(int x, int y) {
		// Returns the distance between x and y whichever is larger. For abs(3, 7), diff is -4, so
		// it returns 7 - 3, which is 4.
		int diff = x - y;
		if (diff > 0) {
			return diff;
		}
		return y - x;
	}
	
	
	
	
	// 현재 날씨 시작
	private class OuterSensorInfoTask extends AsyncTask<String, Integer, String> {
	    /**
	     * Posts the account fields and selectDongNO to the sensor endpoint in the background, then
	     * shows the returned hourly rain figure in tv2. It is started from the section spinner's
	     * listener, so it always uses the section selected at that moment.
	     */
	    @Override
	    protected String doInBackground(String... urls) {
	        // Stays empty if the request fails or the response code is not 200. An empty string
	        // then makes the JSON parse in onPostExecute throw, and that is caught there.
	        StringBuilder jsonHtml = new StringBuilder();
	        HttpURLConnection conn = null;
	        OutputStreamWriter writer = null;
	        BufferedReader br = null;
	        try {
	            URL url = new URL(urls[0]);
	            conn = (HttpURLConnection) url.openConnection();
	            if (conn != null) {
	                // Only the connect timeout is set; no read timeout is set here.
	                conn.setConnectTimeout(10000);
	                conn.setUseCaches(false);
	                conn.setDoInput(true);
	                conn.setDoOutput(true);
	                conn.setRequestMethod("POST");
	                conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

	                StringBuffer buf = new StringBuffer();
	                // The task field is this inner class's simple name, "OuterSensorInfoTask",
	                // followed by the account fields from preferences and the current section
	                // number.
	                buf.append("task").append("=").append(getClass().getSimpleName()).append("&")
	                .append("id").append("=").append(sp.getValue("id","")).append("&")
	    			.append("name").append("=").append(sp.getValue("name","")).append("&")
	    			.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&")
	    			.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&")
	    			.append("selectDongNO").append("=").append(selectDongNO).append("&");

	                // The request body is written as UTF-8, whereas ListHouseTask writes its body
	                // as euc-kr.
	                writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
	                writer.write(buf.toString());
	                writer.flush();
	                writer.close();

	                // 연결 상태 확인
	                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	                    // Reads the reply line by line and puts each newline back. The JSON parser
	                    // ignores these, so they do not change the parse.
	                    br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
	          
	                    while (true) {
	                        String line = br.readLine();
	                        
	                        if (line == null) {
	                            break;
	                        }
	                        jsonHtml.append(line + "\n");
	                        
	                    }
	                    
	                    // 버퍼 닫기
	                    br.close(); 
	                } 
	                // The finally block below disconnects again and closes the writer and reader
	                // whether or not an exception was thrown.
	                conn.disconnect();
	            }
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        } finally {
	            UseFul.closeQuietly(writer);
	            UseFul.closeQuietly(br);
	            if (conn != null) {
	                conn.disconnect();
	            }
	        }
	        return jsonHtml.toString();
	    }
	    // 서버로부터 데이터 수신이 끝나면 어떻게 할 것인가? 
	    @Override
	    protected void onPostExecute(String str) {
			// Runs on the main thread, so the TextView can be updated here directly.
			Log.d("str ",str);
	    	try {
		        JSONObject parent = new JSONObject(str);	//원본을 통채로 넣어줌
		        JSONArray list = parent.getJSONArray("result");	//키값을 넣어 그 안에 있는 리스트 형태가져옴
		        String rainPer1Hour = null;
		        
		        // Only the last element's rainPer1Hour is kept. With an empty array the value
		        // stays null and is passed to setText as null.
		        for (int i = 0; i < list.length(); i++) {
		            JSONObject temp = list.getJSONObject(i);	//list 리스트 안에 있는 object 만큼 순서대로 가져옴
		            rainPer1Hour = temp.getString("rainPer1Hour");
					
		        }
		        tv2.setText(rainPer1Hour);
		        
		    } catch (JSONException e) {
		        e.printStackTrace();
		    }
	      
	    }
	}


// 리스트 동 이름 처리 시작
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		        /**
		         * Fetches the account's house list in the background. The result fills the section
		         * spinner, and the spinner's listener drives the rest of the screen's loading.
		         */
		        @Override
		        protected String doInBackground(String... urls) {

		            StringBuilder jsonHtml = new StringBuilder();
		            HttpURLConnection conn = null;
		            OutputStreamWriter writer = null;
		            BufferedReader br = null;
		            try {
		                // 연결 url 설정
		                URL url = new URL(urls[0]);
		                // 커넥션 객체 생성
		                conn = (HttpURLConnection) url.openConnection();
		                // 연결되었으면.
		                if (conn != null) {
		                    conn.setConnectTimeout(10000);
		                    conn.setUseCaches(false);
		                    
		                    conn.setDoInput(true);
		                    conn.setDoOutput(true);
		                    
		                    conn.setRequestMethod("POST");
		    				
		                  //헤더설정
		    				conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
		    						
		    				//보낼 메세지를 버퍼 저장
		    				StringBuffer buf = new StringBuffer();
		    				// Sends the task name "ListHouseTask" and the account fields; no
		    				// section number is sent, because this request lists all sections.
		    				buf.append("task").append("=").append(getClass().getSimpleName()).append("&")
		    				.append("id").append("=").append(sp.getValue("id","")).append("&")
		    				.append("name").append("=").append(sp.getValue("name","")).append("&")
		    				.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&")
		    				.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&");
		    				
		    				// The body is encoded as euc-kr while the reply is read as UTF-8
		    				// below.
		    				writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
		    				writer.write(buf.toString());
		    				writer.flush();
		    				writer.close();

		                    // 연결 상태 확인
		                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		                        // 연결된곳에 요청하고 데이터 받기.
		                        br = new BufferedReader(new InputStreamReader(conn
		                                .getInputStream(),"UTF-8"));
		                        // 한줄씩 데이터 읽기
		                        while (true) {
		                            // A null from readLine means the end of the stream, which ends
		                            // the loop.
		                            String line = br.readLine();
		                            if (line == null) {
		                                break;
		                            }
		                            // 문자열을 누적
		                            jsonHtml.append(line + "\n");
		                        }
		                        br.close(); // 버퍼 닫기
		                    } // if
		                    // Disconnects here and again in finally; a second disconnect on a
		                    // closed connection does nothing more.
		                    conn.disconnect();
		                } // if
		            } catch (Exception ex) {
		                ex.printStackTrace();
		            } finally {
		                UseFul.closeQuietly(writer);
		                UseFul.closeQuietly(br);
		                if (conn != null) {
		                    conn.disconnect();
		                }
		            }

		            // An empty string is returned on any failure, and onPostExecute then fails to
		            // parse it and leaves the spinner unchanged.
		            return jsonHtml.toString(); // onPostExecute 로 넘겨줌	
		        }

		        // 서버로부터 데이터 수신이 끝나면 어떻게 할 것인가? 
		        @Override
		        protected void onPostExecute(String str) {
		        	// 초기화
		        	listHouse.clear();
		        	// Both lists are cleared together so listHouse and list1 keep the same
		        	// indexes.
		        	list1.clear();
		        
		           
		            try {
		            	
		                // Every field read below must be present in each element, or getString
		                // throws and the whole list is abandoned in the catch.
		                JSONObject root = new JSONObject(str);
		                JSONArray ja = root.getJSONArray("result");

		                // Builds listHouse and list1 in step: list1 gets only the house name,
		                // which is the text the spinner shows.
		                for (int i = 0; i < ja.length(); i++) {
		                    JSONObject jo = ja.getJSONObject(i);
		                   String companyName= jo.getString("companyName");
		                   String ceoName= jo.getString("ceoName");
		                   String houseName= jo.getString("houseName");
		                   String dongNO= jo.getString("dongNO");
		                   String line= jo.getString("line");
		                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO,line));
		                    list1.add(houseName);
		                    
		                }
		                // Gives selectDongNO a value from the first house even before any
		                // selection event, and skips this when the list is empty.
		                if (!listHouse.isEmpty()) {
		                    // getData(3) must hold a number, or parseInt throws
		                    // NumberFormatException, which the JSONException catch below does not
		                    // handle.
		                    selectDongNO =Integer.parseInt(listHouse.get(0).getData(3));
		                }
		                // 어댑터
		                adapterSpinner1 = new AdapterSpinner1(AutomaticRainA.this,list1);
		                
		                spinner1.setPrompt("동을 선택하세요.");
		                // A new adapter is set over list1 each time, so the spinner shows the
		                // freshly loaded names.
		                spinner1.setAdapter(adapterSpinner1);
		                // 외부에서 전달된 동 포지션으로 스피너 셋팅
		                spinner1.setSelection(_dongPosition);

		                // 리스너
		                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		                    // The settings load (asyncTask1) and the weather request both start
		                    // here, so they depend on a selection event being delivered for the
		                    // initial selection as well as for user changes.
		                    @Override
		                    public void onItemSelected(AdapterView<?> parent, View v, final int position, long id) {

		                       // Also parses the selected entry's section number; position indexes
		                       // listHouse because it was built in the same order as list1.
		                       Toast.makeText(AutomaticRainA.this, (String)spinner1.getSelectedItem() , Toast.LENGTH_SHORT).show();
		                       // 동 포지션 값 (다른 메뉴 갔다 올때 위치 유지)
		                       dongPosition = position;
		                       
		                       // 동 no 값
		                       selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
		                       
		                       // 체크 박스 정보 가져오기
		                       asyncTask1();
		                       
		                       // 현재 날씨 
		                       if(useFul.isNetWork() == true){
		    		            	// A new task instance is created for each selection, since an
		    		            	// AsyncTask can only be executed once.
		    		            	new OuterSensorInfoTask().execute("http://app.greenhouse.example/sensor_info.jsp");
		    		            }else{
		    		            	useFul.networkAlert();	
		    		            }
		                       // 동 no
		                       Log.d("selectDongNO",String.valueOf(selectDongNO));
		                       // 동 포지션 값
		                       Log.d("dongPosition",String.valueOf(dongPosition));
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
// 리스트 동 이름 처리 끝	
	
	
	
	// 스피너 어댑터
	public class AdapterSpinner2 extends BaseAdapter {
		/**
		 * Spinner adapter over a list of strings with centred text. setData uses it for the
		 * rain-limit spinner and both priority spinners.
		 */
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		/**
		 * Keeps a reference to the caller's list, so any change to that list is seen by the
		 * adapter on its next redraw.
		 */
		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the spinner never asks for a row and the unguarded
			// data.get in getDropDownView is not reached.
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
			// Reuses the recycled row when there is one, inflating a new row only when convertView
			// is null.
			View rowview = convertView;
			if (rowview == null) {
				rowview = inflater.inflate(R.layout.spinner_normal_simple1,
						parent, false);
			}
			if (data != null){
				((TextView) rowview.findViewById(R.id.spinnerText)).setGravity(Gravity.CENTER);
				String str = data.get(position);
				((TextView) rowview.findViewById(R.id.spinnerText)).setText(str);
			}
			return rowview;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// Dropdown rows use their own layout but the same centring and text as getView.
			View rowview = convertView;
			if (rowview == null) {
				rowview = inflater.inflate(R.layout.spinner_dropdown_simple1,
						parent, false);
			}
			
			((TextView) rowview.findViewById(R.id.spinnerText)).setGravity(Gravity.CENTER);
			String str = data.get(position);
			((TextView) rowview.findViewById(R.id.spinnerText)).setText(str);
			return rowview;
		}
	}
	
	// 스피너 어댑터
	public class AdapterSpinner1 extends BaseAdapter {
		/**
		 * Spinner adapter for section names. It uses the channel row layouts and leaves their text
		 * alignment unchanged.
		 */
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		/**
		 * Holds the caller's list; ListHouseTask passes list1, which it clears and refills on
		 * every load.
		 */
		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			// Returns 0 for a null list, so no rows are asked for.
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
			// Reuses convertView when available, so only the text is set on a recycled row.
			View rowview = convertView;
			if (rowview == null) {
				rowview = inflater.inflate(R.layout.spinner_normal_channel,
						parent, false);
			}
			if (data != null){
				String str = data.get(position);
				((TextView) rowview.findViewById(R.id.spinnerText))
						.setText(str);
			}
			return rowview;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View rowview = convertView;
			if (rowview == null) {
				rowview = inflater.inflate(R.layout.spinner_dropdown_channel,
						parent, false);
			}
			// Reached only for positions below getCount, so data is not null here.
			String str = data.get(position);
			((TextView) rowview.findViewById(R.id.spinnerText)).setText(str);
			return rowview;
		}
	}

}
