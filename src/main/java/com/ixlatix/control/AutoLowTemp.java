/*
 * Screen for viewing and saving one dong's low-temperature automatic-control settings, built on
 * ActivityManagerAdd. setData first runs outerSensor, a blocking request whose answer decides
 * which priority options exist and whether the third tab shows. It then starts ListHouseTask in
 * the background to fill the dong spinner. Picking a dong stores its number in selectDongNO, loads
 * the saved settings through asyncTask1 and starts SensorStateInfoTask for the live temperature.
 * Spinner listeners, rbOnclick and the dValue, priority and tempMinimum fields hold the user's
 * edits, which onClick checks before asyncTask2 posts them.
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
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoLowTemp extends ActivityManagerAdd{
	/**
	 * Reused for every navigation Intent; onCreate first points it at the launching Intent to read
	 * the dong position extra.
	 */
	Intent intent=null;
	/**
	 * Supplies the stored id, name, basicNO and levelNO sent with every request on this screen.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	/**
	 * Rows parsed by asyncTask1 and cleared before each load; onClick reads only the first row's
	 * high-temperature value, and does nothing while the list is empty.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	/**
	 * Parsed house entries from ListHouseTask, kept in the same order as list1 so one spinner1
	 * position indexes both lists.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>(); // 동 이름 
	private ArrayList<String> maximum = new ArrayList<String>(); // 설정할 온도값
	/**
	 * Filled in onCreate with the 61 strings "30" down to "-30", so position p holds 30 - p; it
	 * backs sp2.
	 */
	private ArrayList<String> minimum = new ArrayList<String>(); // 설정할 온도값
	
	Spinner spinner1;
	Spinner sp2;
	AdapterSpinner1 adapterSpinner1;
	AdapterSpinner2 adapterSpinner2;
	
	/**
	 * Text of the minimum chosen in sp2; it stays empty until sp2 reports a selection, and onClick
	 * parses it as an integer.
	 */
	String tempMinimum = "";
	
	/**
	 * Index of that choice in minimum, saved with the text so asyncTask1 can restore sp2 by
	 * position; for example, position 40 is "-10".
	 */
	int tempPosition = 0;
	TextView tv1 = null;
	TextView tv2 = null;

	int autoUse; // 자동사용 (1:사용, 0:사용안함)
	/**
	 * Copied from arrayListParam10 when btn1 is pressed; the chosen minimum must stay strictly
	 * below it.
	 */
	int tempMaximum = 0;  // 설정 최고온도
	/**
	 * Result of randomRange in onClick, drawn from minimum + 1 to maximum - 1.
	 */
	int randomValue = 0;  // 사용자가 설정 한 최고온도와 최저온도 사이의 난수 
	
	TextView dtv1,dtv2,dtv3,dtv4,dtv5,dtv6,dtv7,dtv8,dtv9,dtv10,dtv11;
	RadioButton rbtn1,rbtn2;
	CheckBox cb1_1,cb1_2,cb1_3;
	CheckBox cb2_1,cb2_2,cb2_3;
	CheckBox cb3_1,cb3_2,cb3_3;
	CheckBox cb4_1,cb4_2,cb4_3;
	CheckBox cb5_1,cb5_2,cb5_3;
	CheckBox cb6_1,cb6_2;
	CheckBox cb7_1,cb7_2;
	CheckBox cb8_1,cb8_2;
	CheckBox cb9_1,cb9_2;
	CheckBox cb10_1,cb10_2;
	CheckBox cb11_1,cb11_2;
	
	/**
	 * One array per device row in the drawer: rows 1 to 5 hold three boxes, rows 6 to 11 hold two.
	 */
	CheckBox[] cbOff1,cbOff2,cbOff3,cbOff4,cbOff5,cbOff6,cbOff7,cbOff8,cbOff9,cbOff10,cbOff11 = null;
	/**
	 * Rows indexed 0 to 10, matching dValues in asyncTask1 so saved codes can be pushed back onto
	 * the boxes.
	 */
	CheckBox[][] setCbState = null;
	
	/**
	 * Per-row codes sent by asyncTask2: 0 when nothing is chosen, 1, 2 or 3 for the chosen box in
	 * a three-box row, and 1 or 3 in a two-box row.
	 */
	int dValue1,dValue2,dValue3,dValue4,dValue5,dValue6,dValue7,dValue8,dValue9,dValue10,dValue11;
	
	ImageView includeIv1,includeIv2,includeIv3;
	TextView includeTv1,includeTv2,includeTv3;
	View includeView1,includeView2,includeView3;
	LinearLayout includeLl1,includeLl2,includeLl3;
	LinearLayout include_ll_priority;
	Spinner inSp1,inSp2;
	/**
	 * Options for inSp1 and inSp2, filled by outerSensor before their adapters are created: index
	 * 0 is the placeholder, 1 is temperature and 2, present only when the extension module is in
	 * use, is the rain entry.
	 */
	private ArrayList<String> priority = new ArrayList<String>();
	/**
	 * Selected indexes of inSp1 and inSp2; onClick requires them to differ and both be nonzero,
	 * which with three options means one is 1 and the other 2.
	 */
	int priority1 = 0;
	int priority2 = 0;
	
	/**
	 * Current spinner1 index, passed to AutoHighTemp and AutoRain so they open on the same dong.
	 */
	private int dongPosition;
	/**
	 * Dong number of the selected house, sent with the settings load, the settings save and the
	 * sensor request.
	 */
	private int selectDongNO;
	/**
	 * Position received from the launching Intent and applied once as spinner1's initial
	 * selection.
	 */
	private int _dongPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_autolowtemp);
		useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 저온설정");  // 창 이름
		// Builds minimum from 30 down to -30 inclusive, 61 entries, before setLayout runs, so
		// sp2's adapter gets the full list.
		for (int i = 30; i >-31; i--) {
			minimum.add(String.valueOf(i));
		}
		intent = getIntent();
		// Defaults to 0, the first house, when the caller gives no position.
		_dongPosition = intent.getIntExtra("dongPosition", 0);
		setLayout();
	}
	/**
	 * Returns a uniform integer from n1 to n2 inclusive. Math.random() is in [0, 1), so scaling by
	 * the count n2 - n1 + 1 and truncating gives 0 to count - 1. With n1 = 11 and n2 = 24 there
	 * are 14 outcomes. If n2 is n1 - 1, the count is 0 and n1 comes back: randomRange(21, 20)
	 * returns 21.
	 */
	public static int randomRange(int n1, int n2) {
		return (int) (Math.random() * (n2 - n1 + 1)) + n1;
	}
	 
	/**
	 * Absolute difference of two ints. For 3 and 7, temp is -4, so the else branch returns 4.
	 * Equal inputs also return 0 through the else branch.
	 */
	private static int abs(int x1, int x2){ 
		int temp; 
		temp = x1 - x2;
		if(temp>0) return temp; 
		else  return x2 - x1; 
	}
	@Override
	public void onBackPressed() {
		// Back returns to MainA, reusing an existing instance and clearing the stack above it,
		// then closes this screen.
		intent = new Intent(AutoLowTemp.this,MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Binds every view field by id and then calls setData, so setData and the listeners it
	 * installs can rely on these fields being set.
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
		
		dtv1 = (TextView) findViewById(R.id.dtv1);dtv2 = (TextView) findViewById(R.id.dtv2);
		dtv3 = (TextView) findViewById(R.id.dtv3);dtv4 = (TextView) findViewById(R.id.dtv4);
		dtv5 = (TextView) findViewById(R.id.dtv5);dtv6 = (TextView) findViewById(R.id.dtv6);
		dtv7 = (TextView) findViewById(R.id.dtv7);dtv8 = (TextView) findViewById(R.id.dtv8);
		dtv9 = (TextView) findViewById(R.id.dtv9);dtv10 = (TextView) findViewById(R.id.dtv10);dtv11 = (TextView) findViewById(R.id.dtv11);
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
		setData();
	}
	/**
	 * Order matters here. outerSensor blocks until priority is filled, and the checkbox groups are
	 * built before any settings load can reach asyncTask1. Only then does ListHouseTask start, and
	 * its selection handler is what triggers asyncTask1.
	 */
	public void setData(){

		// Blocks on the sensor-setting request before the priority spinners get adapters, so those
		// adapters see the finished option list.
		outerSensor();
		cbOff1 = new CheckBox[]{	cb1_1,cb1_2,cb1_3};
		cbOff2 = new CheckBox[]{	cb2_1,cb2_2,cb2_3};
		cbOff3 = new CheckBox[]{	cb3_1,cb3_2,cb3_3};
		cbOff4 = new CheckBox[]{	cb4_1,cb4_2,cb4_3};
		cbOff5 = new CheckBox[]{	cb5_1,cb5_2,cb5_3};
		cbOff6 = new CheckBox[]{	cb6_1,cb6_2};
		cbOff7 = new CheckBox[]{	cb7_1,cb7_2};
		cbOff8 = new CheckBox[]{	cb8_1,cb8_2};
		cbOff9 = new CheckBox[]{	cb9_1,cb9_2};
		cbOff10 = new CheckBox[]{cb10_1,cb10_2};
		cbOff11 = new CheckBox[]{cb11_1,cb11_2};
		
		setCbState = new CheckBox[][]{	cbOff1,cbOff2,cbOff3,cbOff4,cbOff5,cbOff6,cbOff7,cbOff8,cbOff9,cbOff10,cbOff11};

		// Tab bar: only the low-temperature tab is drawn as active, and the other two use the off
		// icon and grey colours.
		includeIv1.setImageResource(R.drawable.hightemp_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));
		

		includeIv2.setImageResource(R.drawable.lowtemp_on);
		includeTv2.setTextColor(Color.parseColor("#595959"));
		includeView2.setBackgroundColor(Color.parseColor("#595959"));

		includeIv3.setImageResource(R.drawable.rain_off);
		includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
		includeView3.setBackgroundColor(Color.parseColor("#ececec"));

		// House list loads in the background. Without a network nothing fills spinner1, so no dong
		// is selected and no settings are loaded.
		if (useFul.isNetWork()) {  
			Log.d("ooooooo","ooooooo");
			new ListHouseTask().execute(new String[]{"http://app.greenhouse-ctl.example/production.jsp"}); // 비동기
		} else useFul.networkAlert();  // 네트워크 알림창

		adapterSpinner2 = new AdapterSpinner2(this,minimum);
		sp2.setAdapter(adapterSpinner2);
		sp2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// Keeps both the index and the text, so the save request carries the position as
				// well as the value.
				tempPosition=position;
				tempMinimum = minimum.get(position);  //리스트 선택 값
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		inSp1 = (Spinner) findViewById(R.id.include_sp1);
		// adapterSpinner2 is reassigned for each spinner; only the last adapter stays in the
		// field, while each spinner keeps its own.
		adapterSpinner2 = new AdapterSpinner2(this,priority);
		inSp1.setAdapter(adapterSpinner2);
		inSp1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// Choosing temperature (1) here moves inSp2 to the rain entry (2), and the
				// reverse, so the two spinners always hold opposite ranks. The placeholder (0)
				// leaves inSp2 alone.
				priority1 = position;
				if(priority1 == 1) inSp2.setSelection(2);
				else if(priority1 == 2) inSp2.setSelection(1);
				Log.d("1st ",String.valueOf(priority1));

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		inSp2 = (Spinner) findViewById(R.id.include_sp2);
		adapterSpinner2 = new AdapterSpinner2(this,priority);
		inSp2.setAdapter(adapterSpinner2);
		inSp2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// Mirror of inSp1's handler: picking 1 or 2 here forces inSp1 to the other value.
				priority2 = position;
				if(priority2 == 1) inSp1.setSelection(2);
				else if(priority2 == 2) inSp1.setSelection(1);
				Log.d("2nd ",String.valueOf(priority2));
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Tab clicks for the other two control screens. The current dongPosition is passed along, and
	 * this activity finishes after starting the next one with a fade. include_ll2, this screen's
	 * own tab, has no case, so clicking it does nothing.
	 */
	public void autoMenuOnclick(View v){  // 자동제어 
		switch (v.getId()) {
		case R.id.include_ll1:  // 고온설정 제어버튼
			intent = new Intent(AutoLowTemp.this,AutoHighTemp.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		case R.id.include_ll3:  // 강우설정 제어버튼
			intent = new Intent(AutoLowTemp.this,AutoRain.class);
			intent.putExtra("dongPosition", dongPosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
			break;
		}
	}

	/**
	 * Save button. The checks run in order: settings must have been loaded, the priorities must be
	 * distinct and nonzero, and the minimum must be strictly below the stored maximum. Only then
	 * does asyncTask2 post.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			Log.d("selectDong", String.valueOf(selectDongNO));
			Log.d("autoUse",String.valueOf(autoUse));
			Log.d("tempMinimum",tempMinimum);
			// Nothing has been loaded for this dong yet, so there is no maximum to compare
			// against.
			if (arrayListParam10.isEmpty()) break;
			// Also relies on sp2 having set tempMinimum to a number, since it is parsed below.
			tempMaximum =Integer.parseInt(arrayListParam10.get(0).getData(1)); 
			if((priority1 != priority2) && (priority1 != 0 && priority2 != 0)){
				// Example: a maximum of 25 with a minimum of 25 or 30 is refused; a minimum of 10
				// passes.
				if(tempMaximum <= Integer.parseInt(tempMinimum)){
					Toast.makeText(this, "최저온도가 최고온도와 같거나 높습니다.\n최저온도를 다시 선택해주세요.", Toast.LENGTH_SHORT).show();
				}else{
					// With minimum 10 and maximum 25 the draw is from 11 to 24. With minimum 20
					// and maximum 21 the bounds cross and randomRange returns 21.
					randomValue = randomRange((Integer.parseInt(tempMinimum)+1),(tempMaximum-1));
					asyncTask2();
				}
			}else {
				Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Handles both the on/off radio buttons and all 27 drawer checkboxes. Each checkbox row acts
	 * like a radio group that may also be empty. The tapped box's new state sets its row's dValue
	 * to that box's code, or to 0, and then its siblings are cleared.
	 */
	public void rbOnclick(View v) {
		switch (v.getId()) {
		case  R.id.rbtn1:
			// Only the field and the icons change here; nothing is sent until btn1 is pressed.
			autoUse = 1;
			rbtn1.setButtonDrawable(R.drawable.radio_on);
			rbtn2.setButtonDrawable(R.drawable.radio_off);
			break;
		case  R.id.rbtn2:
			autoUse =0;
			rbtn1.setButtonDrawable(R.drawable.radio_off);
			rbtn2.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.cb1_1:
			// isChecked already reflects the tap, so true means the box was just turned on; the
			// setChecked calls repeat that state.
			if(cb1_1.isChecked()){
				cb1_1.setButtonDrawable(R.drawable.radio_on);
				cb1_1.setChecked(true);
				dValue1 =1;
			}else{
				cb1_1.setButtonDrawable(R.drawable.radio_off);
				cb1_1.setChecked(false);
				dValue1 =0;
			}
			cb1_2.setChecked(false);
			cb1_3.setChecked(false);
			cb1_2.setButtonDrawable(R.drawable.radio_off);
			cb1_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb1_2:
			if(cb1_2.isChecked()){
				cb1_2.setButtonDrawable(R.drawable.radio_on);
				cb1_2.setChecked(true);
				dValue1 =2;
			}else{
				cb1_2.setButtonDrawable(R.drawable.radio_off);
				cb1_2.setChecked(false);
				dValue1 =0;
			}
			cb1_1.setChecked(false);
			cb1_3.setChecked(false);
			cb1_1.setButtonDrawable(R.drawable.radio_off);
			cb1_3.setButtonDrawable(R.drawable.radio_off);

			break;
		case R.id.cb1_3:
			if(cb1_3.isChecked()){
				cb1_3.setButtonDrawable(R.drawable.radio_on);
				cb1_3.setChecked(true);
				dValue1 =3;
			}else{
				cb1_3.setButtonDrawable(R.drawable.radio_off);
				cb1_3.setChecked(false);
				dValue1 =0;
			}
			cb1_1.setChecked(false);
			cb1_2.setChecked(false);
			cb1_1.setButtonDrawable(R.drawable.radio_off);
			cb1_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb2_1:
			if(cb2_1.isChecked()){
				cb2_1.setButtonDrawable(R.drawable.radio_on);
				cb2_1.setChecked(true);
				dValue2 =1;
			}else{
				cb2_1.setButtonDrawable(R.drawable.radio_off);
				cb2_1.setChecked(false);
				dValue2 =0;
			}
			cb2_2.setChecked(false);
			cb2_3.setChecked(false);
			cb2_2.setButtonDrawable(R.drawable.radio_off);
			cb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb2_2:
			if(cb2_2.isChecked()){
				cb2_2.setButtonDrawable(R.drawable.radio_on);
				cb2_2.setChecked(true);
				dValue2 =2;
			}else{
				cb2_2.setButtonDrawable(R.drawable.radio_off);
				cb2_2.setChecked(false);
				dValue2 =0;
			}
			cb2_1.setChecked(false);
			cb2_3.setChecked(false);
			cb2_1.setButtonDrawable(R.drawable.radio_off);
			cb2_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb2_3:
			if(cb2_3.isChecked()){
				cb2_3.setButtonDrawable(R.drawable.radio_on);
				cb2_3.setChecked(true);
				dValue2 =3;
			}else{
				cb2_3.setButtonDrawable(R.drawable.radio_off);
				cb2_3.setChecked(false);
				dValue2 =0;
			}
			cb2_1.setChecked(false);
			cb2_2.setChecked(false);
			cb2_1.setButtonDrawable(R.drawable.radio_off);
			cb2_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb3_1:
			if(cb3_1.isChecked()){
				cb3_1.setButtonDrawable(R.drawable.radio_on);
				cb3_1.setChecked(true);
				dValue3 =1;
			}else{
				cb3_1.setButtonDrawable(R.drawable.radio_off);
				cb3_1.setChecked(false);
				dValue3 =0;
			}
			cb3_2.setChecked(false);
			cb3_3.setChecked(false);
			cb3_2.setButtonDrawable(R.drawable.radio_off);
			cb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb3_2:
			if(cb3_2.isChecked()){
				cb3_2.setButtonDrawable(R.drawable.radio_on);
				cb3_2.setChecked(true);
				dValue3 =2;
			}else{
				cb3_2.setButtonDrawable(R.drawable.radio_off);
				cb3_2.setChecked(false);
				dValue3 =0;
			}
			cb3_1.setChecked(false);
			cb3_3.setChecked(false);
			cb3_1.setButtonDrawable(R.drawable.radio_off);
			cb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb3_3:
			if(cb3_3.isChecked()){
				cb3_3.setButtonDrawable(R.drawable.radio_on);
				cb3_3.setChecked(true);
				dValue3 =3;
			}else{
				cb3_3.setButtonDrawable(R.drawable.radio_off);
				cb3_3.setChecked(false);
				dValue3 =0;
			}
			cb3_1.setChecked(false);
			cb3_2.setChecked(false);
			cb3_1.setButtonDrawable(R.drawable.radio_off);
			cb3_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb4_1:
			if(cb4_1.isChecked()){
				cb4_1.setButtonDrawable(R.drawable.radio_on);
				cb4_1.setChecked(true);
				dValue4 =1;
			}else{
				cb4_1.setButtonDrawable(R.drawable.radio_off);
				cb4_1.setChecked(false);
				dValue4 =0;
			}
			cb4_2.setChecked(false);
			cb4_3.setChecked(false);
			cb4_2.setButtonDrawable(R.drawable.radio_off);
			cb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb4_2:
			if(cb4_2.isChecked()){
				cb4_2.setButtonDrawable(R.drawable.radio_on);
				cb4_2.setChecked(true);
				dValue4 =2;
			}else{
				cb4_2.setButtonDrawable(R.drawable.radio_off);
				cb4_2.setChecked(false);
				dValue4 =0;
			}
			cb4_1.setChecked(false);
			cb4_3.setChecked(false);
			cb4_1.setButtonDrawable(R.drawable.radio_off);
			cb4_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb4_3:
			if(cb4_3.isChecked()){
				cb4_3.setButtonDrawable(R.drawable.radio_on);
				cb4_3.setChecked(true);
				dValue4 =3;
			}else{
				cb4_3.setButtonDrawable(R.drawable.radio_off);
				cb4_3.setChecked(false);
				dValue4 =0;
			}
			cb4_1.setChecked(false);
			cb4_2.setChecked(false);
			cb4_1.setButtonDrawable(R.drawable.radio_off);
			cb4_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb5_1:
			if(cb5_1.isChecked()){
				cb5_1.setButtonDrawable(R.drawable.radio_on);
				cb5_1.setChecked(true);
				dValue5 =1;
			}else{
				cb5_1.setButtonDrawable(R.drawable.radio_off);
				cb5_1.setChecked(false);
				dValue5 =0;
			}
			cb5_2.setChecked(false);
			cb5_3.setChecked(false);
			cb5_2.setButtonDrawable(R.drawable.radio_off);
			cb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb5_2:
			if(cb5_2.isChecked()){
				cb5_2.setButtonDrawable(R.drawable.radio_on);
				cb5_2.setChecked(true);
				dValue5 =2;
			}else{
				cb5_2.setButtonDrawable(R.drawable.radio_off);
				cb5_2.setChecked(false);
				dValue5 =0;
			}
			cb5_1.setChecked(false);
			cb5_3.setChecked(false);
			cb5_1.setButtonDrawable(R.drawable.radio_off);
			cb5_3.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb5_3:
			if(cb5_3.isChecked()){
				cb5_3.setButtonDrawable(R.drawable.radio_on);
				cb5_3.setChecked(true);
				dValue5 =3;
			}else{
				cb5_3.setButtonDrawable(R.drawable.radio_off);
				cb5_3.setChecked(false);
				dValue5 =0;
			}
			cb5_1.setChecked(false);
			cb5_2.setChecked(false);
			cb5_1.setButtonDrawable(R.drawable.radio_off);
			cb5_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb6_1:
			if(cb6_1.isChecked()){
				cb6_1.setButtonDrawable(R.drawable.radio_on);
				cb6_1.setChecked(true);
				dValue6 =1;
			}else{
				cb6_1.setButtonDrawable(R.drawable.radio_off);
				cb6_1.setChecked(false);
				dValue6 =0;
			}
			cb6_2.setChecked(false);
			cb6_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb6_2:
			if(cb6_2.isChecked()){
				cb6_2.setButtonDrawable(R.drawable.radio_on);
				cb6_2.setChecked(true);
				// In the two-box rows 6 to 11 the second box maps to 3, not 2, matching how
				// asyncTask1 restores these rows.
				dValue6 =3;
			}else{
				cb6_2.setButtonDrawable(R.drawable.radio_off);
				cb6_2.setChecked(false);
				dValue6 =0;
			}
			cb6_1.setChecked(false);
			cb6_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb7_1:
			if(cb7_1.isChecked()){
				cb7_1.setButtonDrawable(R.drawable.radio_on);
				cb7_1.setChecked(true);
				dValue7 =1;
			}else{
				cb7_1.setButtonDrawable(R.drawable.radio_off);
				cb7_1.setChecked(false);
				dValue7 =0;
			}
			cb7_2.setChecked(false);
			cb7_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb7_2:
			if(cb7_2.isChecked()){
				cb7_2.setButtonDrawable(R.drawable.radio_on);
				cb7_2.setChecked(true);
				dValue7 =3;
			}else{
				cb7_2.setButtonDrawable(R.drawable.radio_off);
				cb7_2.setChecked(false);
				dValue7 =0;
			}
			cb7_1.setChecked(false);
			cb7_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb8_1:
			if(cb8_1.isChecked()){
				cb8_1.setButtonDrawable(R.drawable.radio_on);
				cb8_1.setChecked(true);
				dValue8 =1;
			}else{
				cb8_1.setButtonDrawable(R.drawable.radio_off);
				cb8_1.setChecked(false);
				dValue8 =0;
			}
			cb8_2.setChecked(false);
			cb8_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb8_2:
			if(cb8_2.isChecked()){
				cb8_2.setButtonDrawable(R.drawable.radio_on);
				cb8_2.setChecked(true);
				dValue8 =3;
			}else{
				cb8_2.setButtonDrawable(R.drawable.radio_off);
				cb8_2.setChecked(false);
				dValue8 =0;
			}
			cb8_1.setChecked(false);
			cb8_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb9_1:
			if(cb9_1.isChecked()){
				cb9_1.setButtonDrawable(R.drawable.radio_on);
				cb9_1.setChecked(true);
				dValue9 =1;
			}else{
				cb9_1.setButtonDrawable(R.drawable.radio_off);
				cb9_1.setChecked(false);
				dValue9 =0;
			}
			cb9_2.setButtonDrawable(R.drawable.radio_off);
			cb9_2.setChecked(false);
			break;
		case R.id.cb9_2:
			if(cb9_2.isChecked()){
				cb9_2.setButtonDrawable(R.drawable.radio_on);
				cb9_2.setChecked(true);
				dValue9 =3;
			}else{
				cb9_2.setButtonDrawable(R.drawable.radio_off);
				cb9_2.setChecked(false);
				dValue9 =0;
			}
			cb9_1.setChecked(false);
			cb9_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb10_1:
			if(cb10_1.isChecked()){
				cb10_1.setButtonDrawable(R.drawable.radio_on);
				cb10_1.setChecked(true);
				dValue10 =1;
			}else{
				cb10_1.setButtonDrawable(R.drawable.radio_off);
				cb10_1.setChecked(false);
				dValue10 =0;
			}
			cb10_2.setChecked(false);
			cb10_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb10_2:
			if(cb10_2.isChecked()){
				cb10_2.setButtonDrawable(R.drawable.radio_on);
				cb10_2.setChecked(true);
				dValue10 =3;
			}else{
				cb10_2.setButtonDrawable(R.drawable.radio_off);
				cb10_2.setChecked(false);
				dValue10 =0;
			}
			cb10_1.setChecked(false);
			cb10_1.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb11_1:
			if(cb11_1.isChecked()){
				cb11_1.setButtonDrawable(R.drawable.radio_on);
				cb11_1.setChecked(true);
				dValue11 =1;
			}else{
				cb11_1.setButtonDrawable(R.drawable.radio_off);
				cb11_1.setChecked(false);
				dValue11 =0;
			}
			cb11_2.setChecked(false);
			cb11_2.setButtonDrawable(R.drawable.radio_off);
			break;
		case R.id.cb11_2:
			if(cb11_2.isChecked()){
				cb11_2.setButtonDrawable(R.drawable.radio_on);
				cb11_2.setChecked(true);
				dValue11 =3;
			}else{
				cb11_2.setButtonDrawable(R.drawable.radio_off);
				cb11_2.setChecked(false);
				dValue11 =0;
			}
			cb11_1.setChecked(false);
			cb11_1.setButtonDrawable(R.drawable.radio_off);
			break;
		default:
			break;
		}
	}
	/**
	 * Loads the saved low-temperature settings for selectDongNO and applies them to the screen.
	 * The request runs through AsyncType3, but get() waits for it on the calling thread, so the UI
	 * is updated directly afterwards. When several rows come back, each is added to
	 * arrayListParam10 but the screen shows the last one. When none come back, the list stays
	 * empty, the off radio is chosen, every drawer row is hidden and btn1 does nothing.
	 */
	public void asyncTask1(){  // 저온제어 설정 조회
		if (useFul.isNetWork()) {
			// Cleared before the request, so a failed or empty load leaves no maximum from another
			// dong behind.
			arrayListParam10.clear();
			AsyncType3 AsyncType3 = new AsyncType3("AutoLowTempTask1",
					sp.getValue("id",""),
					sp.getValue("name",""),
					String.valueOf(sp.getValue("basicNO",0)),
					String.valueOf(sp.getValue("levelNO",0)),
					String.valueOf(selectDongNO),
					null,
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
				// get() blocks until the request finishes. If it is interrupted or the task fails,
				// the exception is printed and the screen stays as it was.
				String result = AsyncType3.execute(new String[]{"http://app.greenhouse-ctl.example/autoLowTemp_setting.jsp"}).get();
				Log.d("result",result);
				try {
					String name1="", name2="", name3="", name4="", name5="", name6="", name7="", name8="", name9="", name10="", name11="";
					JSONArray ja = new JSONObject(result).getJSONArray("result");
					// These locals shadow the tempMinimum and tempPosition fields. The fields
					// change only through sp2's listener, after the setSelection call below.
					String tempMinimum = "";
					int data1 = 0;
					int data2 = 0;
					int data3 = 0;
					int data4 = 0;
					int data5 = 0;
					int data6 = 0;
					int data7 = 0;
					int data8 = 0;
					int data9 = 0;
					int data10 = 0;
					int data11 = 0;
					int maximum = 0;
					int a_use_temp = 0;
					int aPriority = 0;
					int bPriority = 0;
					int tempPosition =0;
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						a_use_temp = jo.getInt("autoUse");  // 자동제어 사용여부
						tempMinimum = jo.getString("tempMinimum");  // 최저온도
						tempPosition = jo.getInt("tempPosition");  
						
						data1 = jo.getInt("d1");
						data2 = jo.getInt("d2");
						data3 = jo.getInt("d3");
						data4 = jo.getInt("d4");
						data5 = jo.getInt("d5");
						data6 = jo.getInt("d6");
						data7 = jo.getInt("d7");
						data8 = jo.getInt("d8");
						data9 = jo.getInt("d9");
						data10 = jo.getInt("d10");
						data11 = jo.getInt("d11");
						
						// Only the high-temperature and rain ranks decide the priority spinner
						// positions below.
						aPriority = jo.getInt("priorityHighTemp");
						jo.getInt("priorityLowTemp");
						bPriority = jo.getInt("priorityRain");
						name1 = jo.getString("name1");
						name2 = jo.getString("name2");
						name3 = jo.getString("name3");
						name4 = jo.getString("name4");
						name5 = jo.getString("name5");
						name6 = jo.getString("name6");
						name7 = jo.getString("name7");
						name8 = jo.getString("name8");
						name9 = jo.getString("name9");
						name10 = jo.getString("name10");
						name11 = jo.getString("name11");
						maximum = jo.getInt("tempMaximum");
						

						arrayListParam10.add(new ArrayListParam10(
								String.valueOf(a_use_temp),
								String.valueOf(maximum),
								String.valueOf(tempMinimum),
								null,
								null,
								null,
								null,
								null,
								null,
								null
								));
					}
					tempMinimum.replace("-", "");
					// High-temperature rank 1 with rain rank 2 maps to spinner values 1 and 2, and
					// the reverse maps to 2 and 1. Any other pair leaves both priority spinners as
					// they were.
					if(aPriority == 1 && bPriority == 2) {
						inSp1.setSelection(1); 
						inSp2.setSelection(2);
					}else if(aPriority == 2 && bPriority == 1) {
						inSp1.setSelection(2); 
						inSp2.setSelection(1);
					}
					// Restores sp2 by index; its listener then copies the matching text into the
					// tempMinimum field.
					sp2.setSelection(tempPosition);
					// The autoUse field is set in both branches, so a save without touching the
					// radios sends the loaded value back.
					if(a_use_temp == 1) {        
						autoUse=a_use_temp;
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
						rbtn1.setButtonDrawable(R.drawable.radio_on);
						rbtn2.setButtonDrawable(R.drawable.radio_off);
					}else {		
						autoUse=a_use_temp;
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						rbtn1.setButtonDrawable(R.drawable.radio_off);
						rbtn2.setButtonDrawable(R.drawable.radio_on);
					}
					tv1.setText("고온설정 : "+maximum);
					/** 드로어 리스트 */
					int[] dValues = {data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11};

					LinearLayout dll1 = (LinearLayout) findViewById(R.id.d_ll1);
					LinearLayout dll2 = (LinearLayout) findViewById(R.id.d_ll2);
					LinearLayout dll3 = (LinearLayout) findViewById(R.id.d_ll3);
					LinearLayout dll4 = (LinearLayout) findViewById(R.id.d_ll4);
					LinearLayout dll5 = (LinearLayout) findViewById(R.id.d_ll5);
					LinearLayout dll6 = (LinearLayout) findViewById(R.id.d_ll6);
					LinearLayout dll7 = (LinearLayout) findViewById(R.id.d_ll7);
					LinearLayout dll8 = (LinearLayout) findViewById(R.id.d_ll8);
					LinearLayout dll9 = (LinearLayout) findViewById(R.id.d_ll9);
					LinearLayout dll10 = (LinearLayout) findViewById(R.id.d_ll10);
					LinearLayout dll11 = (LinearLayout) findViewById(R.id.d_ll11);
					
					View dv1 = findViewById(R.id.v1);
					View dv2 = findViewById(R.id.v2);
					View dv3 = findViewById(R.id.v3);
					View dv4 = findViewById(R.id.v4);
					View dv5 = findViewById(R.id.v5);
					View dv6 = findViewById(R.id.v6);
					View dv7 = findViewById(R.id.v7);
					View dv8 = findViewById(R.id.v8);
					View dv9 = findViewById(R.id.v9);
					View dv10 = findViewById(R.id.v10);
					View dv11 = findViewById(R.id.v11);

					LinearLayout[] dll = {dll1,dll2,dll3,dll4,dll5,dll6,dll7,dll8,dll9,dll10,dll11};
					View[] d_line = {dv1,dv2,dv3,dv4,dv5,dv6,dv7,dv8,dv9,dv10,dv11};

					String[] nameArray = {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10, name11};

					// A row and its divider are hidden when the name is the text "null" or only
					// spaces. A shown row makes the divider before it visible. For names "A", "",
					// "B": at i = 1 row 2 and divider 2 are hidden, then at i = 2 divider 2 is
					// turned back on above row 3.
					for (int i = 0; i < 11; i++) {
						if (nameArray[i].equals("null") || nameArray[i].replaceAll(" ", "").equals("")) {
							dll[i].setVisibility(LinearLayout.GONE); d_line[i].setVisibility(View.GONE);
						} else {
							dll[i].setVisibility(LinearLayout.VISIBLE);
							if(i >= 1) d_line[i-1].setVisibility(View.VISIBLE);
						}
					}
					
					dtv1.setText(name1);dtv2.setText(name2);dtv3.setText(name3);dtv4.setText(name4);dtv5.setText(name5);dtv6.setText(name6);dtv7.setText(name7);dtv8.setText(name8);dtv9.setText(name9);dtv10.setText(name10);dtv11.setText(name11);
					/**	초기값 저장   */
					dValue1 = data1;
					// Seeds the dValue fields with the loaded codes, so a save without touching
					// the boxes sends them back unchanged.
					dValue2 = data2;
					dValue3 = data3;
					dValue4 = data4;
					dValue5 = data5;
					dValue6 = data6;
					dValue7 = data7;
					dValue8 = data8;
					dValue9 = data9;
					dValue10 = data10;
					dValue11 = data11;

					// Pushes each code onto its row. Index j below 5 has three boxes for codes 1,
					// 2 and 3; the rest have two boxes for 1 and 3. Any other code, including 0 or
					// a 2 in a two-box row, clears the row.
					for (int j = 0; j < 11; j++) {  
							if(j < 5){
								if(dValues[j] == 1){   // data:1
									setCbState[j][0].setButtonDrawable(R.drawable.radio_on);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][0].setChecked(true);
									setCbState[j][1].setChecked(false);
									setCbState[j][2].setChecked(false);
								}else if(dValues[j] ==2){  // data:2
									setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_on);
									setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][0].setChecked(false);
									setCbState[j][1].setChecked(true);
									setCbState[j][2].setChecked(false);
								}else if(dValues[j] ==3){  // data:3
									setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][2].setButtonDrawable(R.drawable.radio_on);
									setCbState[j][0].setChecked(false);
									setCbState[j][1].setChecked(false);
									setCbState[j][2].setChecked(true);
								}else {										// data:0
									setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][0].setChecked(false);
									setCbState[j][1].setChecked(false);
									setCbState[j][2].setChecked(false);
								}
							}else{
								if(dValues[j] == 1){	// data:1
									setCbState[j][0].setButtonDrawable(R.drawable.radio_on);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][0].setChecked(true);
									setCbState[j][1].setChecked(false);
								}else if(dValues[j] ==3){  // data:3
									setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_on);
									setCbState[j][0].setChecked(false);
									setCbState[j][1].setChecked(true);
								}else {										// data:0
									setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
									setCbState[j][0].setChecked(false);
									setCbState[j][1].setChecked(false);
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
		} else useFul.networkAlert();  // 네트워크 알림창	
	}
	/**
	 * Posts the current edits for selectDongNO through AsyncType6 and waits for the answer on the
	 * calling thread. The values sent are those kept by the listeners and rbOnclick, in the fixed
	 * order the AsyncType6 constructor takes them. The confirmation toast appears only when the
	 * reply parses as an object with a result array; otherwise the exception is printed and the
	 * user sees nothing.
	 */
	public void asyncTask2(){  // 저온제어 설정 저장
		if (useFul.isNetWork()) {
			AsyncType6 AsyncType6 = new AsyncType6("AutoLowTempTask2",
					sp.getValue("id",""),
					sp.getValue("name",""),
					String.valueOf(sp.getValue("basicNO",0)),
					String.valueOf(sp.getValue("levelNO",0)),
					String.valueOf(selectDongNO),
					String.valueOf(autoUse),
					tempMinimum, 
					String.valueOf(tempPosition), 
					String.valueOf(dValue1),
					String.valueOf(dValue2),
					String.valueOf(dValue3),
					String.valueOf(dValue4),
					String.valueOf(dValue5),
					String.valueOf(dValue6),
					String.valueOf(dValue7),
					String.valueOf(dValue8),
					String.valueOf(dValue9),
					String.valueOf(dValue10),
					String.valueOf(dValue11),
					String.valueOf(priority1),
					String.valueOf(priority2),
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					null);	

			try {
				String result = AsyncType6.execute(new String[]{"http://app.greenhouse-ctl.example/autoLowTemp_setting.jsp"}).get();
				Log.d("result",result);
				try {
					JSONArray ja = new JSONObject(result).getJSONArray("result");

					// Only checks that every entry is a JSON object; an entry of another type
					// throws, and the toast is skipped.
					for (int i = 0; i < ja.length(); i++) {
						ja.getJSONObject(i);
					}
					Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else useFul.networkAlert();  // 네트워크 알림창	
	}	
	/**
	 * Fetches the current sensor rows through AsyncType1, waiting on the calling thread. It logs
	 * the temperature of the row whose data1 equals selectDongNO and leaves the screen unchanged.
	 */
	public void asyncTask3(){  // 현재 센서 정보 조회
		if (useFul.isNetWork()) {
			AsyncType1 AsyncType1 = new AsyncType1("currentSensorInfo",
					sp.getValue("id",""),
					sp.getValue("name",""),
					String.valueOf(sp.getValue("basicNO",0)),
					String.valueOf(sp.getValue("levelNO",0))
					);	

			try {
				String result = AsyncType1.execute(new String[]{"http://app.greenhouse-ctl.example/current_sensorinfo.jsp"}).get();  
				Log.d("result",result);
				try {
					JSONArray ja = new JSONObject(result).getJSONArray("result");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						int dong_no = jo.getInt("data1");
						String temp = jo.getString("data2");
						Log.d("donggggggg ",dong_no+"   "+selectDongNO);
						if(dong_no == selectDongNO) {
							Log.d("temppppp ",temp+"   "+dong_no);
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
		} else useFul.networkAlert();  // 네트워크 알림창	
	}
	/**
	 * Spinner adapter over a list of strings, used for sp2 and both priority spinners. It holds
	 * the list reference it is given, and getCount reports 0 for a null list.
	 */
	public class AdapterSpinner2 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner2(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return data != null ? data.size() : 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses the recycled view when one is given, inflating the collapsed layout only when
			// there is none.
			if (view == null) view = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
			if (data != null) {
				String date = data.get(position);
				((TextView) view.findViewById(R.id.spinnerText)).setText(date);
			}
			return view;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// The open list uses its own dropdown layout, with the same text id.
			if (view == null) view = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
			String date = data.get(position);
			((TextView) view.findViewById(R.id.spinnerText)).setText(date);
			return view;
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
	 * Same shape as AdapterSpinner2 but inflating the channel layouts; it backs spinner1 with
	 * house names.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return data != null ? data.size() : 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) view = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			if (data != null) {
				String date = data.get(position);
				((TextView) view.findViewById(R.id.spinnerText)).setText(date);
			}
			return view;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) view = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			String date = data.get(position);
			((TextView) view.findViewById(R.id.spinnerText)).setText(date);
			return view;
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
	 * Background POST of a form body carrying this task's name, the stored user fields and
	 * selectDongNO, encoded as UTF-8 in both directions. Only a 200 reply body is read. Any other
	 * status or an exception yields an empty string, which then fails JSON parsing in
	 * onPostExecute and leaves tv2 unchanged.
	 */
	private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... path) {
			StringBuilder jsonHtml = new StringBuilder();
			try {
				URL uUrl = new URL(path[0]);
				HttpURLConnection connection = (HttpURLConnection) uUrl.openConnection();
				if (connection != null) {
					// Connect timeout of 10000 ms; the read side uses the connection's default.
					connection.setConnectTimeout(10000);
					connection.setUseCaches(false);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();
					// getClass() here is this inner class, so the task value is its simple name,
					// SensorStateInfoTask.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(sp.getValue("id","")).append("&");   // id
					buffer.append("name").append("=").append(sp.getValue("name","")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&");  // levelNO
					buffer.append("selectDongNO").append("=").append(selectDongNO).append("&");
					try {
						OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
						try {
							writer.write(buffer.toString());
							writer.flush();
						} finally {
							writer.close();
						}

						if (connection.getResponseCode() == 200) {
							BufferedReader br = new BufferedReader( new InputStreamReader(connection.getInputStream(), "UTF-8"));
							try {
								String line;
								while ((line = br.readLine()) != null) {
									jsonHtml.append(line + "\n");
								}
							} finally {
								br.close();
							}
						}
					} finally {
						// Runs whether or not reading succeeds, so the connection is released on
						// every path out of the inner try.
						connection.disconnect();
					}
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			return jsonHtml.toString();
		}
		@Override
		protected void onPostExecute(String str) {
			Log.d("str ",str);
			try {
				JSONArray ja = new JSONObject(str).getJSONArray("result");
				String temp = null;
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					jo.getString("dongNo");
					temp = jo.getString("temp");
					jo.getString("humi");
					jo.getString("soilWater");
					jo.getString("state");
					jo.getString("regDate");
					jo.getString("regDate2");
				}
				tv2.setText(temp);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same POST pattern as SensorStateInfoTask, without selectDongNO; its result rebuilds the dong
	 * spinner and its selection handling.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {   // 비동기 작업
		@Override
		protected String doInBackground(String... path) {
			StringBuilder jsonHtml = new StringBuilder();
			try {
				URL uUrl = new URL(path[0]);   // jsp로 접속
				HttpURLConnection connection = (HttpURLConnection) uUrl.openConnection();
				if (connection != null) {
					connection.setConnectTimeout(10000);
					connection.setUseCaches(false);
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");   
					connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();
					// The task value is ListHouseTask, for the same reason as in
					// SensorStateInfoTask.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(sp.getValue("id","")).append("&");   // id
					buffer.append("name").append("=").append(sp.getValue("name","")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&");  // levelNO

					try {
						// The request body is encoded as euc-kr, unlike the UTF-8 used by
						// SensorStateInfoTask; the reply is still decoded as UTF-8.
						OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "euc-kr");
						try {
							writer.write(buffer.toString());
							writer.flush();
						} finally {
							writer.close();
						}
						// A non-200 reply leaves jsonHtml empty, so onPostExecute clears both
						// lists and the JSON exception skips the spinner setup.
						if (connection.getResponseCode() == 200) {
							BufferedReader br = new BufferedReader( new InputStreamReader(connection.getInputStream(), "UTF-8"));
							try {
								String line;
								while ((line = br.readLine()) != null) {
									jsonHtml.append(line + "\n");
								}
							} finally {
								br.close();
							}
						}
					} finally {
						connection.disconnect();
					}
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
			return jsonHtml.toString();
		}  
		@Override
		protected void onPostExecute(String str) {
			// Both lists are cleared together so their positions stay aligned.
			listHouse.clear();
			list1.clear();
			try {
				JSONArray ja = new JSONObject(str).getJSONArray("result");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String companyName = jo.getString("companyName");
					String ceoName = jo.getString("ceoName");
					String houseName = jo.getString("houseName");
					String dongNO = jo.getString("dongNO");
					String line = jo.getString("line");

					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO,line)); 
					list1.add(houseName);   // 동 이름 리스트
				}
				// Default dong until the spinner reports a selection; an empty list leaves
				// selectDongNO as it was.
				if (!listHouse.isEmpty()) selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));   // 디폴트 값
				adapterSpinner1 = new AdapterSpinner1(AutoLowTemp.this,list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// Applies the position received through the Intent before the listener is
				// attached.
				spinner1.setSelection(_dongPosition);
				spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						String area = (String) spinner1.getSelectedItem();
						Toast.makeText(AutoLowTemp.this, area, Toast.LENGTH_SHORT).show();
						dongPosition = arg2;
						selectDongNO = Integer.parseInt(listHouse.get(arg2).getData(3));
						asyncTask1();
						if (useFul.isNetWork()) {  
							new SensorStateInfoTask().execute(new String[]{"http://app.greenhouse-ctl.example/sensor_info.jsp"}); // 비동기
						} else useFul.networkAlert();  // 네트워크 알림창
						Log.d("selectDongNO",String.valueOf(selectDongNO));
						Log.d("dongPosition",String.valueOf(dongPosition));
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) { }
				});
			} catch (JSONException e) { e.printStackTrace(); }
		}
	}
	
	
	/**
	 * Blocking fetch of the sensor setting. With several rows the last one wins; with none, both
	 * values stay 0. A data1 of 0 fixes priority1 to 1 and priority2 to 2 and hides the priority
	 * row and the third tab, so onClick's priority check passes without user input. Otherwise
	 * data2 chooses between two rain labels for the third option and the tab text.
	 */
	private void outerSensor(){   // 웹 데이터 
		if (useFul.isNetWork()) {
			AsyncType2 httpSenser = new AsyncType2("outerSensor", 
					sp.getValue("id", ""),
					sp.getValue("name", ""),
					String.valueOf(sp.getValue("basicNO", 0)), 
					String.valueOf(sp.getValue("levelNO", 0)), 
					null,
					null,
					null,
					null,
					null);
			try {
				// Waits on the calling thread for the AsyncType2 result before any priority
				// adapter exists.
				String str = httpSenser.execute(new String[]{"http://app.greenhouse-ctl.example/sensor_setting.jsp"}).get();
				Log.d("result",str);
				try {
					JSONArray ja = new JSONObject(str).getJSONArray("result");
					int data1 = 0;  // 확장모듈 사용여부 (1 = 사용, 0 = 사용안함)
					int data2 = 0;  // 풍호시설 데이터     (0 = 우적, 1 = 감우)
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						data1 = jo.getInt("data1");  // 확장모듈 사용여부 (1:사용, 0:사용안함)
						data2 = jo.getInt("data2");  // 풍호시설 데이터 

					}
					// Rebuilt from scratch each time, starting with the placeholder and
					// temperature so their indexes stay 0 and 1.
					priority.clear();
					priority.add("선택");
					priority.add("온도");
					if(data1 == 0){  // 확장모듈 사용 x
						priority1 = 1;
						priority2 = 2;
						include_ll_priority.setVisibility(View.GONE);
						includeLl3.setVisibility(View.GONE);
					}else{  // 확장모듈 사용
						include_ll_priority.setVisibility(View.VISIBLE);
						includeLl3.setVisibility(View.VISIBLE);
						if(data2 == 0){  // 풍호시설 우적
							priority.add("우적");
							includeTv3.setText("우적");
						}else{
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
		} else useFul.networkAlert();
	}
}
