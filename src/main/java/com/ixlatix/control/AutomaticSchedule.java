/*
 * Lets the user view, create and delete timed device schedules for one selected building, through
 * form posts to a remote endpoint. Start-up runs onCreate, setLayout and setData in that order.
 * setData fills the date and time buttons and starts ListHouseTask, whose result fills the
 * building spinner; the spinner's selection listener sets selectDongNO and then loads device names
 * (asyncTask1) and schedules (getSchedule). onClick switches between list mode and setting mode,
 * and rbOnclick records each device choice in the cbValue fields that asyncTask2 posts together
 * with date1 and time24. Fetched schedules live in al35, which CustomAdapter shows with one check
 * flag per row.
 */
package com.ixlatix.control;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayList35;
import com.ixlatix.common.ArrayListParam10;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the screen state as fields: view references bound in setLayout, the schedule
 * being built (date1, time24, cbValue1 to cbValue16, cbDailyCheck), and the building and schedule
 * currently chosen (selectDongNO, no). Request methods read these fields when they build their
 * parameters, so a field must be set before the call that sends it.
 */
public class AutomaticSchedule extends ActivityManagerAdd {
	
	/**
	 * Both helpers receive the activity at field initialisation. Sp is read throughout by key (id,
	 * name, basicNO, levelNO, companyName) with a default, and UseFul supplies the network check,
	 * the network alert and the title bar.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	private Button btn1 = null, btn2 = null;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0 and Saturday (7) to
	 * index 6. Each entry is three characters long, a bracket, one letter and a bracket, and the
	 * date-trimming substrings below depend on that length.
	 */
	private final String[] week = {"(\uc77c)","(\uc6d4)","(\ud654)","(\uc218)","(\ubaa9)","(\uae08)","(\ud1a0)"};
	/**
	 * Current picker values. month is 0-based as Calendar returns it, hour runs 0 to 23, and hour
	 * and minute are updated by the time picker, so the next picker opens at the last chosen time.
	 */
	private int am_pm, year, month, day, hour, minute;
	/**
	 * date1 holds "yyyy-MM-dd" and time24 holds "HH:mm:00"; together they form dateTime at
	 * registration. currentYear is reused, holding a date alone in setData and the date picker,
	 * and a full "yyyy-MM-dd HH:mm:ss" timestamp during registration.
	 */
	private String weekDay,time1,controlState,date1,time24,currentYear;
	
	/**
	 * selectDongNO is sent with every schedule request. dongPosition is the spinner index last
	 * chosen and is forwarded to the modify screen; _dongPosition is the index received in the
	 * intent and applied once when the spinner is first filled.
	 */
	private int dongPosition = 0,selectDongNO,_dongPosition = 0;
	
	/**
	 * listHouse and list1 are filled together, so index i in list1 (the house name shown in the
	 * spinner) belongs to listHouse entry i; the selection listener relies on that match.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<>();
	private ArrayList<String> list1  = new ArrayList<>();
	
	/**
	 * al35 holds one entry per fetched schedule. getSchedule refills it, CustomAdapter holds the
	 * very same list object, and rows are read back with getData by position.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<>();
	ArrayList<ArrayList35> al35 = new ArrayList<>();
	AdapterSpinner1 adapterSpinner1;
	Adapter1 adapter1;
			
	Spinner spinner1;
	LinearLayout ll_date,ll_time;
	View view_date,view_time;
	Timer timer;
	TimerTask timerTask;
	TextView tv_title1,tv_title2,dtv1,dtv2,dtv3,dtv4,dtv5,dtv6,dtv7,dtv8,dtv9,dtv10,dtv11;
	CheckBox cbDaily;
	
	RadioButton rb1_1,rb1_2,rb1_3,rb2_1,rb2_2,rb2_3,rb3_1,rb3_2,rb3_3,rb4_1,rb4_2,rb4_3;
	RadioButton rb5_1,rb5_2,rb5_3,rb6_1,rb6_2,rb7_1,rb7_2,rb8_1,rb8_2,rb9_1,rb9_2;
	RadioButton rb10_1,rb10_2,rb11_1,rb11_2;
	
	/**
	 * Radio buttons grouped per device: rbOffBtn3 collects devices 1 to 5, which have three
	 * choices each, and rbOffBtn2 collects devices 6 to 11, which have two.
	 */
	RadioButton[] rbOff1,rbOff2,rbOff3,rbOff4,rbOff5,rbOff6,rbOff7,rbOff8,rbOff9,rbOff0,rbOff11;
	RadioButton[][] rbOffBtn3,rbOffBtn2;
	
	/**
	 * Flags sent in this order by asyncTask2, default 0 and set only by rbOnclick. Devices 1 to 5
	 * use two flags each (cbValue1 and cbValue2 for device 1, up to cbValue9 and cbValue10 for
	 * device 5); devices 6 to 11 use one each (cbValue11 to cbValue16). The list view reads them
	 * back from deviceUse1 to deviceUse16 in the same order.
	 */
	int autoUse,cbValue1,cbValue2,cbValue3,cbValue4,cbValue5,cbValue6,cbValue7,cbValue8
					,cbValue9,cbValue10,cbValue11,cbValue12,cbValue13,cbValue14,cbValue15,cbValue16;
	
	
	/**
	 * updateGubun is "0" for a first registration attempt and "1" after the user agrees to
	 * overwrite a duplicate; deleteGubun is set to "1" before deletions; dateTime is "yyyy-MM-dd
	 * HH:mm:ss" built from date1 and time24.
	 */
	String updateGubun,dateTime,deleteGubun;
	/**
	 * 1 when the daily box was checked at registration, else 0; a daily schedule skips the
	 * past-time check.
	 */
	int cbDailyCheck = 0;
	private final Handler handler = new Handler();	
	private boolean firstExecute = false;
	
	Button btnDelete;
	ListView lv1 = null;
	
	private CustomAdapter mCustomAdapter = null;
	
	Intent intent = null;
	/**
	 * Saved ListView scroll state. schedulePosition is captured when a row's modify button is
	 * pressed and put in that intent; _schedulePosition comes from this activity's own intent and
	 * is restored after the list loads.
	 */
	Parcelable schedulePosition,_schedulePosition;
	String selectHouseName;
	/**
	 * no is the schedule number that deleteTask, useCheckTask and the modify button act on;
	 * deleteTask and useCheckTask read it when their request object is constructed.
	 */
	String controlName,no;
	String cueName = "";
	/**
	 * controlNo is the device row 1 to 11 last clicked and controlCue its choice, 1 to 3 for
	 * devices 1 to 5 and 1 to 2 for the others.
	 */
	int controlNo = 0,controlCue = 0;
	
	private ListView mListView = null;
	private CheckBox mAllCheckBox = null;
	private Button mCountBt = null;
	/**
	 * Schedule numbers of checked rows, rebuilt by the select-all listener and cleared when a
	 * deletion is confirmed.
	 */
	private ArrayList<String> checkedScheduleNo = new ArrayList<>();
	

	/**
	 * Reads the launch extras and builds the screen; nothing is fetched here directly, setData
	 * starts the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_automaticschedule);
		
		intent = getIntent();
		// Missing extras give 0 for the spinner index and null for the saved list state, and
		// getSchedule restores the scroll position only when it is non-null.
		_dongPosition = intent.getIntExtra("_dongPosition",0);
		_schedulePosition = intent.getParcelableExtra("_schedulePosition");
		System.out.println("_schedulePosition  "+_schedulePosition);
		
		// setLayout must run before any handler, since every later method uses the view fields it
		// binds; it ends by calling setData.
		setLayout();
	}
	
	/**
	 * Back returns to MainA instead of the previous screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(AutomaticSchedule.this, MainA.class);
		// CLEAR_TOP with SINGLE_TOP reuses a MainA already on the stack and removes the activities
		// above it, so finish() afterwards leaves no copy of this screen behind.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Marks that the activity has been resumed at least once.
	 */
	@Override
	protected void onResume() {	
		firstExecute = true;
		super.onResume();		
	}
	

	/**
	 * Binds every view field from a_automaticschedule; the ids must exist in that layout or the
	 * later setText and setVisibility calls fail on null.
	 */
	public void setLayout(){
		
		ll_date = (LinearLayout) findViewById(R.id.ll_date); 
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		view_date = findViewById(R.id.view_date);
		view_time= findViewById(R.id.view_time);
		tv_title1 = (TextView) findViewById(R.id.tv_title1);
		tv_title2 = (TextView) findViewById(R.id.tv_title2);
		btnDelete = (Button) findViewById(R.id.btn_delete);
		
		cbDaily = (CheckBox) findViewById(R.id.cb_daily);
		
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
		
		// One array per device row, in device order; rows 1 to 5 carry three buttons and rows 6 to
		// 11 two.
		rbOff1= new RadioButton[]{rb1_1,rb1_2,rb1_3};rbOff2= new RadioButton[]{rb2_1,rb2_2,rb2_3};
		rbOff3= new RadioButton[]{rb3_1,rb3_2,rb3_3};rbOff4= new RadioButton[]{rb4_1,rb4_2,rb4_3};
		rbOff5= new RadioButton[]{rb5_1,rb5_2,rb5_3};rbOff6= new RadioButton[]{rb6_1,rb6_2};
		rbOff7= new RadioButton[]{rb7_1,rb7_2};rbOff8= new RadioButton[]{rb8_1,rb8_2};
		rbOff9= new RadioButton[]{rb9_1,rb9_2};rbOff0= new RadioButton[]{rb10_1,rb10_2};
		rbOff11= new RadioButton[]{rb11_1,rb11_2};
		rbOffBtn3 = new RadioButton[][]{rbOff1,rbOff2,rbOff3,rbOff4,rbOff5};
		rbOffBtn2 = new RadioButton[][]{rbOff6,rbOff7,rbOff8,rbOff9,rbOff0,rbOff11};
		
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		spinner1 = (Spinner) findViewById(R.id.sp1);
		
		
		mAllCheckBox = (CheckBox) findViewById(R.id.cb1);
		mListView = (ListView) findViewById(R.id.lv1);
		
		
		// setData is called last because it reads the fields bound above.
		setData();
	}
	
	/**
	 * Puts the screen in list mode, sets the date and time buttons to the current moment, and
	 * starts the building list request. The date and time rows stay hidden until setting mode is
	 * chosen.
	 */
	public void setData(){
		
		ll_date.setVisibility(View.GONE);
		ll_time.setVisibility(View.GONE);
		view_date.setVisibility(View.GONE);
		view_time.setVisibility(View.GONE);
		
		tv_title1.setText("\ucc44\ub110 \ubaa9\ub85d");
		tv_title2.setText("\uc2a4\ucf00\uc904 \ubaa9\ub85d");
		
		// The same visibility rule is applied again when the setting button is pressed, so a daily
		// schedule never shows the date row.
		cbDaily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks up again the views already held in ll_date and view_date and toggles them
				// as a pair, so the row and its divider stay in step.
				LinearLayout d_ll2 = (LinearLayout) findViewById(R.id.ll_date);
				View view_date = findViewById(R.id.view_date);
					
				// a daily schedule needs no date
				if(cbDaily.isChecked()){
					d_ll2.setVisibility(View.GONE);
					view_date.setVisibility(View.GONE);
				} else {
					d_ll2.setVisibility(View.VISIBLE);
					view_date.setVisibility(View.VISIBLE);
				}				
			}
		});
		
		// The title bar shows the stored company name, empty when none is saved.
		useFul.useTitle(sp.getValue("companyName",""), "\uc2a4\ucf00\uc904 \uc124\uc815");
		
		// Fills year, month, day, weekDay, am_pm, hour and minute, which the formatting below
		// reads.
		getDateTime();

		// Today's date in "yyyy-MM-dd", ten characters wide.
		Date currentTime = new Date();
        SimpleDateFormat formatter =  new SimpleDateFormat("yyyy-MM-dd");
        currentYear = formatter.format(currentTime);
        
        // The button text is the date, a space and the three-character weekday, fourteen
        // characters in all; the date picker case later parses positions 0 to 10 of this text.
        btn1.setText(currentYear+" "+weekDay);
        // Zero-padded to two digits, for example 5 becomes "05", so the displayed time and time24
        // stay fixed-width.
        String minut = String.format("%02d", minute);
        
        // Converts 0 to 23 into a 12-hour value with one of two prefixes: hour 0 becomes 12 with
        // the prefix used below noon, hour 9 stays 9, hour 12 stays 12 with the other prefix and
        // hour 13 becomes 1 with it.
        if(hour<12){
        	if(hour==0){  // midnight is shown as 12 AM
        		time1="\uc624\uc804 "+(hour+12)+" : "+minut;
        	} else {
        		time1="\uc624\uc804 "+(hour)+" : "+minut;
        	}        		
        	
        	System.out.println(am_pm+" \uc624\uc804  "+hour+" "+minut);
        } else {
        	if(hour==12)  // noon is shown as 12 PM
        		time1="\uc624\ud6c4 "+(hour)+" : "+minut;
        	else
        		time1="\uc624\ud6c4 "+(hour-12)+" : "+minut;
        	
        	System.out.println(am_pm+" \uc624\ud6c4 "+hour+" "+minut);
        }
        // time24 is what is sent: hour 9 and minute 5 give "09:05:00". Seconds are fixed at 00, so
        // dateTime matches the "HH:mm:ss" layout of the timestamp it is compared with.
        time24 = String.format("%02d", hour)+":"+minut+":00";
        
        btn2.setText(time1);
        
        // drop the trailing weekday suffix
        date1 = btn1.getText().toString();
        // Fourteen characters minus four leaves the ten-character date; removing the space and the
        // three-character weekday gives date1 in "yyyy-MM-dd".
        date1 = date1.substring(0, btn1.getText().toString().length()-4);
        
        System.out.println("setData --- "+date1+" "+time24);
		
		// List mode: ll3 (device settings) hidden, ll4 (schedule list) shown, delete button
		// visible and register button hidden. The btn_list case repeats this same switch.
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
		Button btn_registration = (Button) findViewById(R.id.btn_registration);
	
		ll3.setVisibility(View.GONE);	
		ll4.setVisibility(View.VISIBLE);
			
		btnDelete.setVisibility(View.VISIBLE);
		btn_registration.setVisibility(View.GONE);
				
		// Without a network only the alert is shown, so the spinner stays empty and selectDongNO
		// keeps its initial 0.
		if (useFul.isNetWork()) {
			Log.d("ooooooo","ooooooo");
			new ListHouseTask().execute("http://app.schedule-host.example/production.jsp");			
		}else{
			useFul.networkAlert();
		}		
	}
	
	
	/**
	 * Takes a snapshot of the current local time into the fields setData formats; month stays
	 * 0-based and hour is 0 to 23.
	 */
	public void getDateTime(){
		
		 GregorianCalendar calendar = new GregorianCalendar ();
		  year = calendar.get(Calendar.YEAR);
		  month = calendar.get(Calendar.MONTH);
		  day = calendar.get(Calendar.DAY_OF_MONTH);
		  // DAY_OF_WEEK runs 1 (Sunday) to 7, hence the minus 1 into week.
		  weekDay = week[calendar.get(Calendar.DAY_OF_WEEK)-1];
		  am_pm = calendar.get(Calendar.AM_PM);
		  hour = calendar.get(Calendar.HOUR_OF_DAY);
		  minute = calendar.get(Calendar.MINUTE);
		  // ap is built only for the log line below; the button text comes from time1 in setData.
		  String ap = "";
		  
		  if (am_pm==calendar.AM)
         {
                 ap = "\uc624\uc804 "+hour+" : "+minute;
         }
         else
         {
                 ap = "\uc624\ud6c4 "+((hour)-12)+" : "+minute;
         }
        
        System.out.println("ap "+ap);
	}
	
    /**
     * Date picker callback. It rebuilds the button text in the same fourteen-character layout as
     * setData and resets date1, so a later registration uses the chosen day.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener(){
		
		@Override
		public void onDateSet(DatePicker view, int year1, int monthOfYear, int dayOfMonth) {
			// The picker delivers a 0-based month; adding 1 and padding turns index 2 into "03",
			// and day 7 into "07".
			monthOfYear=monthOfYear+1; String month12,day12;
			
			if(monthOfYear<10) month12 = String.valueOf("0"+monthOfYear);
			else month12 = String.valueOf(monthOfYear);
			
			if(dayOfMonth<10) day12 = String.valueOf("0"+dayOfMonth);
			else day12 = String.valueOf(dayOfMonth);
						
			// A fresh Calendar is set to the chosen year, month (back to 0-based) and day only to
			// look up that day's weekday for the label.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year1);
			cal.set(Calendar.MONTH,monthOfYear-1);
			cal.set(Calendar.DATE, dayOfMonth); 
			// s24 has the form "yyyy-MM-dd" followed by a space and the three-character weekday,
			// so the substring below can strip four characters.
			String s24 = year1+"-"+month12+"-"+day12+" "+week[cal.get(Calendar.DAY_OF_WEEK)-1];
			
			btn1.setText(s24);
			// Stores the chosen date alone in currentYear; registration overwrites it with the
			// full current timestamp before comparing.
			currentYear = String.valueOf(year1+"-"+month12+"-"+day12);
			// drop the trailing weekday suffix
			date1 = btn1.getText().toString();
			date1 = date1.substring(0, date1.length()-4);
			System.out.println("date1??? "+date1);
		}
	};
	
    /**
     * Time picker callback. It updates time24 for sending, time1 for the button, and the hour and
     * minute fields so the next picker opens at this time.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener(){
		
		@Override
		public void onTimeSet(TimePicker arg0, int hourOfDay, int minute) {
			// A minute of 7 becomes "07", keeping time24 in "HH:mm:00".
			String minut = String.format("%02d", minute);
			System.out.println(hourOfDay+"---"+minut);
			time24 = String.format("%02d", hourOfDay)+":"+minut+":00";
			hour = hourOfDay;
			// The parameter minute shadows the field, so the field is written through the outer
			// instance.
			AutomaticSchedule.this.minute = minute;
			
			// Same 12-hour conversion as setData: 0 shows as 12 with the below-noon prefix, 12
			// shows as 12 and 15 as 3 with the other prefix.
			if(hourOfDay<12){
				if(hourOfDay==0)
					time1="\uc624\uc804 "+(hourOfDay+12)+" : "+minut;
				else
					time1="\uc624\uc804 "+(hourOfDay)+" : "+minut;
				
				System.out.println(am_pm+" \uc624\uc804  "+hourOfDay+" "+minut);
			} else{
				if(hourOfDay==12)
					time1="\uc624\ud6c4 "+(hourOfDay)+" : "+minut;
				else
					time1="\uc624\ud6c4 "+(hourOfDay-12)+" : "+minut;
				System.out.println(am_pm+" \uc624\ud6c4 "+hourOfDay+" "+minut);
			}
			
			btn2.setText(time1);								
		}		
	};
	


	/**
	 * Handles every button on the screen by view id. Both confirmation dialogs are built on the
	 * one builder created here, so each click gets a fresh builder.
	 */
	public void onClick(View v) {
		
		LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
		LinearLayout ll4 = (LinearLayout) findViewById(R.id.ll4);
		Button btn_registration = (Button) findViewById(R.id.btn_registration);
		
		AlertDialog.Builder ob = new AlertDialog.Builder(this);
		
		switch(v.getId()){
		
			// Back to list mode; getSchedule refetches the schedules for the current building and
			// rebuilds the adapter, which also clears the check marks.
			case R.id.btn_list:
				
				ll_date.setVisibility(View.GONE);
				ll_time.setVisibility(View.GONE);
				view_date.setVisibility(View.GONE);
				view_time.setVisibility(View.GONE);
				
				tv_title1.setText("\ucc44\ub110 \ubaa9\ub85d");
				tv_title2.setText("\uc2a4\ucf00\uc904 \ubaa9\ub85d");
				
				ll3.setVisibility(View.GONE);
				ll4.setVisibility(View.VISIBLE);
								
				btnDelete.setVisibility(View.VISIBLE);
				btnDelete.setBackgroundResource(R.drawable.btn_border_radi3_lightgray);
				btn_registration.setVisibility(View.GONE);
				// Reloads the list so deletions or changes made since the last load are shown.
				getSchedule();
				
				break;
				
			// Setting mode: shows the time row, and the date row only when the schedule is not
			// daily, then swaps the list area for the device area.
			case R.id.btn_setting:
				
				if(cbDaily.isChecked()){
					view_date.setVisibility(View.GONE);
					ll_date.setVisibility(View.GONE);
				} else {
					view_date.setVisibility(View.VISIBLE);
					ll_date.setVisibility(View.VISIBLE);
				}
							
				ll_time.setVisibility(View.VISIBLE);
				view_time.setVisibility(View.VISIBLE);
				
				tv_title1.setText("\uc2dc\uac04 \uc124\uc815");
				tv_title2.setText("\uc7a5\uce58 \uc124\uc815");
				
				ll3.setVisibility(View.VISIBLE);	
				ll4.setVisibility(View.GONE);
			
				btnDelete.setVisibility(View.GONE);
				btn_registration.setVisibility(View.VISIBLE);
				
				// Refreshes the device names and hides unnamed device rows for the current
				// building before the user picks choices.
				asyncTask1();
				
				break;
				
			// Builds dateTime from date1 and time24, rejects a one-off schedule that lies before
			// now, then asks for confirmation before asyncTask2 posts it.
			case R.id.btn_registration:
				
				// The checkbox is read at press time, so toggling it after the pickers were set
				// still decides between daily and one-off.
				if(cbDaily.isChecked()){
					cbDailyCheck = 1;
				}	
				else{
					cbDailyCheck = 0;					
				}
				System.out.println("cbDailyCheck "+cbDailyCheck);
				
				// For example date1 plus " 09:05:00" gives a nineteen-character "yyyy-MM-dd
				// HH:mm:ss" string.
				dateTime = date1+" "+time24;
				
				// Now, in the same nineteen-character layout as dateTime, so a plain string
				// comparison orders the two by time.
				Date currentTime = new Date();
		        SimpleDateFormat formatter =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        currentYear = formatter.format(currentTime);
				
		        System.out.println("dateTime "+dateTime);
		        System.out.println("currentYear "+currentYear);
		        
		        // a one-off schedule may not lie in the past
				if(cbDailyCheck==0){
			        // Because the digits run from year to second at the same positions, compareTo
			        // works as a time comparison: on the same day "09:05:00" against "10:00:00"
			        // differs first at the hour digit, gives a negative result and is refused.
			        // Picking the current minute is refused once any second of it has passed,
			        // since time24 carries 00 seconds.
			        int dateCompare = dateTime.compareTo(currentYear);
			        System.out.println("dateCompare "+dateCompare);
			        
			        if (dateCompare < 0) {
			        	Toast msg = Toast.makeText(AutomaticSchedule.this,"\uc124\uc815\uc2dc\uac04\uc774 \ud604\uc7ac\uc2dc\uac04\ubcf4\ub2e4 \ub290\ub824\uc11c \ub4f1\ub85d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_SHORT);
						msg.show();
						
						   return;
					  }
				} 
									
				// The positive button only cancels; confirming is on the negative button, which
				// marks the request as new and sends it.
				ob.setTitle("\ub4f1\ub85d\ud655\uc778");
				ob.setMessage("\ud574\ub2f9 \ub0b4\uc6a9\uc73c\ub85c \uc2a4\ucf00\uc904\uc744 \ub4f1\ub85d\ud569\ub2c8\ub2e4.")
					.setCancelable(false)
					.setPositiveButton("\uc544\ub2c8\uc624",new DialogInterface.OnClickListener() {
			               @Override
			               public void onClick(DialogInterface dialog, int which) {
			            	   dialog.cancel();
			               }
			    }).setNegativeButton("\uc608",new DialogInterface.OnClickListener(){
			                 @Override
			                 public void onClick(DialogInterface dialog, int which){
								// "0" asks the server to insert; asyncTask2 switches it to "1"
								// only after the user agrees to overwrite a duplicate.
								updateGubun = "0"; 
								
								asyncTask2();
			                 }								
					});
					
				AlertDialog a1 = ob.create();
				a1.show();
								
				break;
				
			// Opens the date picker at the date shown on btn1, parsed from its fixed positions.
			case R.id.btn1:
					
				 // Characters 0 to 4 are the year, 5 to 7 the month and 8 to 10 the day; the month
				 // is reduced by 1 because the picker expects a 0-based month. Any text not
				 // starting with "yyyy-MM-dd" would fail parseInt here.
				 int year2 = Integer.parseInt(btn1.getText().toString().substring(0,4));
				 int month12 = Integer.parseInt(btn1.getText().toString().substring(5,7))-1;
				 int day12	= Integer.parseInt(btn1.getText().toString().substring(8,10));
				 
				 Dialog picker = new DatePickerDialog(this,dateSetListener1, year2, month12, day12);
				 picker.show();
				
					break;
					
				// Opens a 12-hour time picker (the last argument is false) starting from the hour
				// and minute fields.
				case R.id.btn2:
					
					System.out.println(hour+" : "+minute);
					
					Dialog picker1 = new TimePickerDialog(this,timeSetListener, hour, minute, false);					
					picker1.show();
				
					break;
											
				// Deletes the checked schedules after confirmation; with no adapter, as after an
				// empty or failed load, or with nothing checked, only a toast is shown.
				case R.id.btn_delete:
					 
					if(mCustomAdapter==null || mCustomAdapter.getChecked().size()==0){
						Toast msg = Toast.makeText(AutomaticSchedule.this,"\uc0ad\uc81c\ud560 \uc2a4\ucf00\uc904\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.",Toast.LENGTH_SHORT);
						msg.show();
					} else {
					    
						// Again the positive button only cancels and the negative button performs
						// the deletion.
						ob.setTitle("\uc0ad\uc81c\ud655\uc778");   
						ob.setMessage("\uc120\ud0dd\ud55c \uc2a4\ucf00\uc904\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?").setCancelable(false)
							.setPositiveButton("\uc544\ub2c8\uc624",new DialogInterface.OnClickListener() {
			                
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
			               }
						}).setNegativeButton("\uc608",new DialogInterface.OnClickListener(){
										 
								@Override
							    public void onClick(DialogInterface dialog, int which){
				                 // Sent with each delete request built below.
				                 deleteGubun = "1";				                  
		                
				                 checkedScheduleNo.clear();
				                 
				                 // delete every checked schedule one by one
				                 for(int i=0; i<mCustomAdapter.getChecked().size(); i++){   
				                	 
				                	 // getChecked gives row positions, for example [0, 2]; the
				                	 // schedule number is index 30 of the matching al35 entry, and
				                	 // it is placed in no because deleteTask reads that field.
				                	 no = al35.get(mCustomAdapter.getChecked().get(i)).getData(30);
				                	 
				                	 // deleteTask passes no into its request object at
				                	 // construction, so each request keeps its own number even
				                	 // though the next iteration overwrites the field. The request
				                	 // itself runs in the background.
				                	 deleteTask();
				                	 System.out.println("checkedScheduleNo  "+no+"   "+mCustomAdapter.getChecked().size());
				                 }
	            				 // Reloads the list and rebuilds the adapter, which resets every
	            				 // check flag.
	            				 getSchedule();
							}							
						});
				
						AlertDialog a2 = ob.create();
						a2.show();
					}
					
					break;
		}			
	}
	
	
	/**
	 * Radio handler for the device choices. Each case records which device and which choice was
	 * picked, sets that device's cbValue flags, checks only the chosen button of its row and swaps
	 * the on and off drawables by hand.
	 */
	public void rbOnclick(View v){
		
		switch(v.getId()){
		
			// Three-choice devices map choices to two flags: choice 1 gives 1 and 0, choice 2
			// gives 0 and 1, choice 3 gives 0 and 0. The list view decodes the same pattern back
			// from deviceUse pairs.
			case R.id.rb1_1: controlNo = 1;controlCue = 1;
				cbValue1 = 1;cbValue2 = 0;
				rb1_1.setChecked(true);rb1_2.setChecked(false);rb1_3.setChecked(false);
				rb1_1.setButtonDrawable(R.drawable.radio_on);rb1_2.setButtonDrawable(R.drawable.radio_off);rb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb1_2: controlNo = 1;controlCue = 2;
				cbValue1 = 0;cbValue2 = 1;
				rb1_1.setChecked(false);rb1_2.setChecked(true);rb1_3.setChecked(false);
				rb1_1.setButtonDrawable(R.drawable.radio_off);rb1_2.setButtonDrawable(R.drawable.radio_on);rb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb1_3: controlNo = 1;controlCue = 3;
				cbValue1 = 0;cbValue2 = 0;
				rb1_1.setChecked(false);rb1_2.setChecked(false);rb1_3.setChecked(true);
				rb1_1.setButtonDrawable(R.drawable.radio_off);rb1_2.setButtonDrawable(R.drawable.radio_off);rb1_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb2_1: controlNo = 2;controlCue = 1;
				cbValue3 = 1;cbValue4 = 0;
				rb2_1.setChecked(true);rb2_2.setChecked(false);rb2_3.setChecked(false);
				rb2_1.setButtonDrawable(R.drawable.radio_on);rb2_2.setButtonDrawable(R.drawable.radio_off);rb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb2_2: controlNo = 2;controlCue = 2;
				cbValue3 = 0;cbValue4 = 1;
				rb2_1.setChecked(false);rb2_2.setChecked(true);rb2_3.setChecked(false);
				rb2_1.setButtonDrawable(R.drawable.radio_off);rb2_2.setButtonDrawable(R.drawable.radio_on);rb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb2_3: controlNo = 2;controlCue = 3;
				cbValue3 = 0;cbValue4 = 0;
				rb2_1.setChecked(false);rb2_2.setChecked(false);rb2_3.setChecked(true);
				rb2_1.setButtonDrawable(R.drawable.radio_off);rb2_2.setButtonDrawable(R.drawable.radio_off);rb2_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb3_1: controlNo = 3;controlCue = 1;
				cbValue5 = 1;cbValue6 = 0;
				rb3_1.setChecked(true);rb3_2.setChecked(false);rb3_3.setChecked(false);
				rb3_1.setButtonDrawable(R.drawable.radio_on);rb3_2.setButtonDrawable(R.drawable.radio_off);rb3_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb3_2: controlNo = 3;controlCue = 2;
				cbValue5 = 0;cbValue6 = 1;
				rb3_1.setChecked(false);rb3_2.setChecked(true);rb3_3.setChecked(false);
				rb3_1.setButtonDrawable(R.drawable.radio_off);rb3_2.setButtonDrawable(R.drawable.radio_on);rb3_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb3_3: controlNo = 3;controlCue = 3;
				cbValue5 = 0;cbValue6 = 0;
				rb3_1.setChecked(false);rb3_2.setChecked(false);rb3_3.setChecked(true);
				rb3_1.setButtonDrawable(R.drawable.radio_off);rb3_2.setButtonDrawable(R.drawable.radio_off);rb3_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb4_1: controlNo = 4;controlCue = 1;
				cbValue7 = 1;cbValue8 = 0;
				rb4_1.setChecked(true);rb4_2.setChecked(false);rb4_3.setChecked(false);
				rb4_1.setButtonDrawable(R.drawable.radio_on);rb4_2.setButtonDrawable(R.drawable.radio_off);rb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb4_2: controlNo = 4;controlCue = 2;
				cbValue7 = 0;cbValue8 = 1;
				rb4_1.setChecked(false);rb4_2.setChecked(true);rb4_3.setChecked(false);
				rb4_1.setButtonDrawable(R.drawable.radio_off);rb4_2.setButtonDrawable(R.drawable.radio_on);rb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb4_3: controlNo = 4;controlCue = 3;
				cbValue7 = 0;cbValue8 = 0;
				rb4_1.setChecked(false);rb4_2.setChecked(false);rb4_3.setChecked(true);
				rb4_1.setButtonDrawable(R.drawable.radio_off);rb4_2.setButtonDrawable(R.drawable.radio_off);rb4_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb5_1: controlNo = 5;controlCue = 1;
				cbValue9 = 1;cbValue10 = 0;
				rb5_1.setChecked(true);rb5_2.setChecked(false);rb5_3.setChecked(false);
				rb5_1.setButtonDrawable(R.drawable.radio_on);rb5_2.setButtonDrawable(R.drawable.radio_off);rb5_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb5_2: controlNo = 5;controlCue = 2;
				cbValue9 = 0;cbValue10 = 1;
				rb5_1.setChecked(false);rb5_2.setChecked(true);rb5_3.setChecked(false);
				rb5_1.setButtonDrawable(R.drawable.radio_off);rb5_2.setButtonDrawable(R.drawable.radio_on);rb5_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb5_3: controlNo = 5;controlCue = 3;
				cbValue9 = 0;cbValue10 = 0;
				rb5_1.setChecked(false);rb5_2.setChecked(false);rb5_3.setChecked(true);
				rb5_1.setButtonDrawable(R.drawable.radio_off);rb5_2.setButtonDrawable(R.drawable.radio_off);rb5_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			// Two-choice devices use one flag: choice 1 sets it to 1 and choice 2 to 0.
			case R.id.rb6_1: controlNo = 6;controlCue = 1;
				cbValue11 = 1;
				rb6_1.setChecked(true);rb6_2.setChecked(false);
				rb6_1.setButtonDrawable(R.drawable.radio_on);rb6_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb6_2: controlNo = 6;controlCue = 2;
				cbValue11 = 0;
				rb6_1.setChecked(false);rb6_2.setChecked(true);
				rb6_1.setButtonDrawable(R.drawable.radio_off);rb6_2.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb7_1: controlNo = 7;controlCue = 1;
				cbValue12 = 1;
				rb7_1.setChecked(true);rb7_2.setChecked(false);
				rb7_1.setButtonDrawable(R.drawable.radio_on);rb7_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb7_2: controlNo = 7;controlCue = 2;
				cbValue12 = 0;
				rb7_1.setChecked(false);rb7_2.setChecked(true);
				rb7_1.setButtonDrawable(R.drawable.radio_off);rb7_2.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb8_1: controlNo = 8;controlCue = 1;
				cbValue13 = 1;
				rb8_1.setChecked(true);rb8_2.setChecked(false);
				rb8_1.setButtonDrawable(R.drawable.radio_on);rb8_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb8_2: controlNo = 8;controlCue = 2;
				cbValue13 = 0;
				rb8_1.setChecked(false);rb8_2.setChecked(true);
				rb8_1.setButtonDrawable(R.drawable.radio_off);rb8_2.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb9_1: controlNo = 9;controlCue = 1;
				cbValue14 = 1;
				rb9_1.setChecked(true);rb9_2.setChecked(false);
				rb9_1.setButtonDrawable(R.drawable.radio_on);rb9_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb9_2: controlNo = 9;controlCue = 2;
				cbValue14 = 0;
				rb9_1.setChecked(false);rb9_2.setChecked(true);
				rb9_1.setButtonDrawable(R.drawable.radio_off);rb9_2.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb10_1: controlNo = 10;controlCue = 1;
				cbValue15 = 1;
				rb10_1.setChecked(true);rb10_2.setChecked(false);
				rb10_1.setButtonDrawable(R.drawable.radio_on);rb10_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb10_2: controlNo = 10;controlCue = 2;
				cbValue15 = 0;
				rb10_1.setChecked(false);rb10_2.setChecked(true);
				rb10_1.setButtonDrawable(R.drawable.radio_off);rb10_2.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb11_1: controlNo = 11;controlCue = 1;
				cbValue16 = 1;
				rb11_1.setChecked(true);rb11_2.setChecked(false);
				rb11_1.setButtonDrawable(R.drawable.radio_on);rb11_2.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb11_2: controlNo = 11;controlCue = 2;
				cbValue16 = 0;
				rb11_1.setChecked(false);rb11_2.setChecked(true);
				rb11_1.setButtonDrawable(R.drawable.radio_off);rb11_2.setButtonDrawable(R.drawable.radio_on);
				break;
		}
		
		// The label comes from the dtv text that asyncTask1 filled, so it reflects the names
		// loaded for the current building.
		switch(controlNo){
		
			case 1:	controlName = dtv1.getText().toString();	break;
			case 2: controlName = dtv2.getText().toString();	break;
			case 3: controlName = dtv3.getText().toString();	break;
			case 4: controlName = dtv4.getText().toString();	break;
			case 5: controlName = dtv5.getText().toString();	break;
			case 6: controlName = dtv6.getText().toString();	break;
			case 7: controlName = dtv7.getText().toString();	break;
			case 8: controlName = dtv8.getText().toString();	break;
			case 9: controlName = dtv9.getText().toString();	break;
			case 10: controlName = dtv10.getText().toString();	break;
			case 11: controlName = dtv11.getText().toString();	break;
		}
		
		// devices 1-5 have three states, the others two
		if(controlNo<=5){
			// Appends the label of the chosen cue; the three labels here mirror the three texts
			// the list shows for devices 1 to 5.
			switch(controlCue){
			
				case 1: cueName = "\uc5f4\ub9bc"; break;
				case 2: cueName = "\ub2eb\ud798"; break;
				case 3: cueName = "\uc815\uc9c0"; break;
			}
			
			controlName = controlName+cueName;
		} else {
			// Devices 6 to 11 have two cue labels, matching the two texts the list shows for them.
			switch(controlCue){
				
				case 1: cueName = "\uc791\ub3d9"; break;
				case 2: cueName = "\uc815\uc9c0"; break;
			}
			
			controlName = controlName+cueName;
		}
		
		// controlName is only logged; no request in this class sends it.
		Log.d("controlName  ",controlName);
	}
	
	
	/**
	 * Fetches the schedules of the current building and rebuilds the list. It blocks on the task's
	 * get(), so the list is complete when the method returns; on a network failure only the alert
	 * is shown and the old list stays.
	 */
	public void getSchedule(){
		
		if (useFul.isNetWork()) {
			
			// al35 is emptied first, so a failed fetch leaves an empty list rather than the
			// previous building's rows.
			al35.clear();
			
			// Parameters in order: task name, stored id and name, basicNO and levelNO, and the
			// selected building number; the remaining slots are unused for this task.
			AsyncType3 aty3 = new AsyncType3("getScheduleList",sp.getValue("id", ""), sp.getValue("name", ""),
													String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
													String.valueOf(selectDongNO),null,null,null,null,null,null,null,null,null);
			
			try {
				String result = aty3.execute("http://app.schedule-host.example/automatic_setting.jsp").get();
				Log.d("result",result);
							
				try {
					// The reply must be an object whose "result" array holds one object per
					// schedule; a missing key goes to the JSONException handler below.
					JSONObject json = new JSONObject(result);
					JSONArray jArray = json.getJSONArray("result");
					// Declared outside the loop, so after it they hold the last row's values for
					// the log lines.
					String no2 ="",date="",hour="",minute="",autoUse="",deviceUse1="",deviceUse2="",deviceUse3="",deviceUse4="";
					String deviceUse5="",deviceUse6="",deviceUse7="",deviceUse8="",deviceUse9="",deviceUse10="",deviceUse11="";
					String deviceUse12="",deviceUse13="",deviceUse14="",deviceUse15="",deviceUse16="",dailyCheck="";
					String useCheck="",dongNo="";
					
					String name1="",name2="",name3="",name4="",name5="",name6="",name7=""
							,name8="",name9="",name10="",name11="";
					
					for (int i = 0; i < jArray.length(); i++) {						
						JSONObject obj = jArray.getJSONObject(i);
						no2 = obj.getString("no");
						date = obj.getString("date");
						hour = obj.getString("hour");
						minute = obj.getString("minute");
						autoUse = obj.getString("autoUse");
						deviceUse1 = obj.getString("deviceUse1");
						deviceUse2 = obj.getString("deviceUse2");
						deviceUse3 = obj.getString("deviceUse3");
						deviceUse4 = obj.getString("deviceUse4");
						deviceUse5 = obj.getString("deviceUse5");
						deviceUse6 = obj.getString("deviceUse6");
						deviceUse7 = obj.getString("deviceUse7");
						deviceUse8 = obj.getString("deviceUse8");
						deviceUse9 = obj.getString("deviceUse9");
						deviceUse10 = obj.getString("deviceUse10");
						deviceUse11 = obj.getString("deviceUse11");
						deviceUse12 = obj.getString("deviceUse12");
						deviceUse13 = obj.getString("deviceUse13");
						deviceUse14 = obj.getString("deviceUse14");
						deviceUse15 = obj.getString("deviceUse15");
						deviceUse16 = obj.getString("deviceUse16");
						dailyCheck = obj.getString("dailyCheck");
						useCheck = obj.getString("useCheck");
						dongNo = obj.getString("dongNo");
						
						name1 = obj.getString("name1");name2 = obj.getString("name2");name3 = obj.getString("name3");name4 = obj.getString("name4");
						name5 = obj.getString("name5");name6 = obj.getString("name6");name7 = obj.getString("name7");name8 = obj.getString("name8");
						name9 = obj.getString("name9");name10 = obj.getString("name10");name11 = obj.getString("name11");
												
						// Argument order fixes the getData indexes used throughout: 0 date, 1
						// hour, 2 minute, 3 to 13 device names, 14 to 29 deviceUse1 to
						// deviceUse16, 30 schedule number, 31 daily flag, 32 autoUse, 33 useCheck,
						// 34 building number.
						al35.add(new ArrayList35(date,hour,minute,
												name1,name2,name3,name4,name5,name6,
												name7,name8,name9,name10,name11,deviceUse1,deviceUse2,
												deviceUse3,deviceUse4,deviceUse5,deviceUse6,deviceUse7,
												deviceUse8,deviceUse9,
												deviceUse10,deviceUse11,
												deviceUse12,deviceUse13,
												deviceUse14,deviceUse15,deviceUse16,
												no2,dailyCheck,autoUse,useCheck,dongNo));
						
					}
					
					System.out.println("date "+date); 
					System.out.println("hour "+hour);
					System.out.println("minute "+minute);
					
					TextView tv1 = (TextView) findViewById(R.id.tv1);
					
					lv1 = (ListView) findViewById(R.id.lv1);
					
					// Label reset to zero selected of the new row count, for example "(0/5)",
					// because the adapter below starts with no rows checked.
					mAllCheckBox.setText("  \uc804\uccb4\uc120\ud0dd(0/"+al35.size()+")");
					// The listener is replaced on every load; it reads mCustomAdapter at click
					// time, so it acts on the newest adapter.
					mAllCheckBox.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sets every row to the box's new state, redraws, updates the count
							// text, rebuilds checkedScheduleNo from the checked rows and restyles
							// the delete button. With no rows it does nothing.
							if(al35.size()>0){

								mCustomAdapter.setAllChecked(mAllCheckBox.isChecked());
								mCustomAdapter.notifyDataSetChanged();
															
								mAllCheckBox.setText("  \uc804\uccb4\uc120\ud0dd("+mCustomAdapter.getChecked().size()+"/"+al35.size()+")");									
								
								checkedScheduleNo.clear();
								
								if(mCustomAdapter.getChecked().size()==0)
									mAllCheckBox.setButtonDrawable(R.drawable.radio_off);
								else
									mAllCheckBox.setButtonDrawable(R.drawable.radio_on);
								
								for(int i=0; i<mCustomAdapter.getChecked().size(); i++){
									
									checkedScheduleNo.add(al35.get(mCustomAdapter.getChecked().get(i)).getData(30));
									
									System.out.println("checkedScheduleNo  "+checkedScheduleNo.get(i));
								}
								
								if(mAllCheckBox.isChecked())
									btnDelete.setBackgroundResource(R.drawable.btn_border_radi3_gray);
								else 
									btnDelete.setBackgroundResource(R.drawable.btn_border_radi3_lightgray);
							}
						}
					});
					
					// A new adapter per load sizes its check array to the new row count and starts
					// with every row unchecked.
					if(al35.size()>0){
						
						mCustomAdapter = new CustomAdapter(AutomaticSchedule.this, al35);
						lv1.setAdapter(mCustomAdapter);
						tv1.setVisibility(View.GONE);
						
						// restore the scroll position kept when the modify screen was opened
						if(_schedulePosition!=null){
							System.out.println("_schedulePosition "+_schedulePosition);
							// The state is applied after the adapter is set, since ListView
							// restores its scroll position against the items it currently holds.
							lv1.onRestoreInstanceState(_schedulePosition);
						}
						
						lv1.setVisibility(View.VISIBLE);
					}	else{
						// A null adapter is what the delete button tests to report that nothing
						// can be deleted.
						mCustomAdapter = null;
						tv1.setVisibility(View.VISIBLE);
						lv1.setVisibility(View.GONE);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					// The adapter shares this list object, so after clearing it,
					// notifyDataSetChanged redraws the ListView with zero rows before the adapter
					// is dropped.
					al35.clear();
					if(mCustomAdapter!=null){
						mCustomAdapter.notifyDataSetChanged();
						mCustomAdapter = null;
					}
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
	 * Loads the device names for the current building and updates the device rows of the setting
	 * screen. Like getSchedule it blocks on get() and only logs failures.
	 */
	public void asyncTask1(){
		
		if (useFul.isNetWork()) {
						
			arrayListParam10.clear(); 
			
			AsyncType3 aty3 = new AsyncType3("AutomaticScheduleTask1",sp.getValue("id", ""), sp.getValue("name", ""),
													String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
													String.valueOf(selectDongNO),null,null,null,null,null,null,null,null,null);
			
			try {
				String result = aty3.execute("http://app.schedule-host.example/automatic_setting.jsp").get();
				Log.d("result",result);
					
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jArray = json.getJSONArray("result");
					// Only the last object of the "result" array survives the loop, so the names
					// shown come from the final entry.
					String name1="",name2="",name3="",name4="",name5="",name6="",name7=""
							,name8="",name9="",name10="",name11="";
					
					for (int i = 0; i < jArray.length(); i++) {						
						JSONObject obj = jArray.getJSONObject(i);
						
						name1 = obj.getString("name1");name2 = obj.getString("name2");name3 = obj.getString("name3");name4 = obj.getString("name4");
						name5 = obj.getString("name5");name6 = obj.getString("name6");name7 = obj.getString("name7");name8 = obj.getString("name8");
						name9 = obj.getString("name9");name10 = obj.getString("name10");name11 = obj.getString("name11");
					}
									
					System.out.println("name1 "+name1); 
					System.out.println("name2 "+name2);
					System.out.println("name3 "+name3);
					System.out.println("name4 "+name4);					 
					System.out.println("name5 "+name5); 
					System.out.println("name6 "+name6);
					System.out.println("name7 "+name7);
					System.out.println("name8 "+name8);
					System.out.println("name9 "+name9); 
					System.out.println("name10 "+name10);
					System.out.println("name11 "+name11);
					
					LinearLayout d_ll1 = (LinearLayout) findViewById(R.id.d_ll1);
					LinearLayout d_ll2 = (LinearLayout) findViewById(R.id.d_ll2);
					LinearLayout d_ll3 = (LinearLayout) findViewById(R.id.d_ll3);
					LinearLayout d_ll4 = (LinearLayout) findViewById(R.id.d_ll4);
					LinearLayout d_ll5 = (LinearLayout) findViewById(R.id.d_ll5);
					LinearLayout d_ll6 = (LinearLayout) findViewById(R.id.d_ll6);
					LinearLayout d_ll7 = (LinearLayout) findViewById(R.id.d_ll7);
					LinearLayout d_ll8 = (LinearLayout) findViewById(R.id.d_ll8);
					LinearLayout d_ll9 = (LinearLayout) findViewById(R.id.d_ll9);
					LinearLayout d_ll10 = (LinearLayout) findViewById(R.id.d_ll10);
					LinearLayout d_ll11 = (LinearLayout) findViewById(R.id.d_ll11);
					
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
					
					// The three arrays line up by index: row, divider and name for devices 1 to
					// 11.
					LinearLayout[] llOff3 = {d_ll1,d_ll2,d_ll3,d_ll4,d_ll5,d_ll6,d_ll7,d_ll8,d_ll9,d_ll10,d_ll11};
					View[] vOff3 = {v1,v2,v3,v4,v5,v6,v7,v8,v9,v10,v11};		
					String[] nameOff1 = {name1,name2,name3,name4,name5,name6,name7,name8,name9,name10,name11};
					
					// hide rows of devices without a name, and the divider after them
					for(int i=0; i<11; i++){
						
						// A row is hidden when its name is the text "null" or contains only
						// spaces. Hidden row i also hides divider i, and a visible row i shows
						// divider i-1, so a divider is shown just before each visible row after
						// the first.
						if(nameOff1[i].equals("null")||nameOff1[i].replaceAll(" ","").equals("")){
							llOff3[i].setVisibility(View.GONE);
							vOff3[i].setVisibility(View.GONE);
						} else {
							llOff3[i].setVisibility(View.VISIBLE);
							
							if(i>=1)
								vOff3[i-1].setVisibility(View.VISIBLE);
						}
					}
					
					// The names are also stored as texts here because rbOnclick later reads them
					// back to build controlName.
					dtv1.setText(name1);dtv2.setText(name2);dtv3.setText(name3);dtv4.setText(name4);
					dtv5.setText(name5);dtv6.setText(name6);dtv7.setText(name7);dtv8.setText(name8);
					dtv9.setText(name9);dtv10.setText(name10);dtv11.setText(name11);
					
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
	 * Posts the schedule being built and handles a duplicate reply. Every value comes from fields:
	 * selectDongNO, autoUse, dateTime, the sixteen cbValue flags in order, updateGubun and
	 * cbDailyCheck. It blocks on get() like the other loaders.
	 */
	public void asyncTask2(){
		
		if (useFul.isNetWork()) {
											
			AsyncType6 aty6 = new AsyncType6("AutomaticScheduleTask2",sp.getValue("id", ""), sp.getValue("name", ""),
													String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
													String.valueOf(selectDongNO), String.valueOf(autoUse),dateTime,String.valueOf(cbValue1),
													String.valueOf(cbValue2),String.valueOf(cbValue3),String.valueOf(cbValue4),
													String.valueOf(cbValue5),String.valueOf(cbValue6),String.valueOf(cbValue7),
													String.valueOf(cbValue8),String.valueOf(cbValue9),String.valueOf(cbValue10),
													String.valueOf(cbValue11),String.valueOf(cbValue12),String.valueOf(cbValue13),
													String.valueOf(cbValue14),String.valueOf(cbValue15),String.valueOf(cbValue16),
													updateGubun,String.valueOf(cbDailyCheck),null,null,null,null);
			
			try {
				String result = aty6.execute("http://app.schedule-host.example/automatic_setting.jsp").get();
				Log.d("result",result);
			
				try {
					JSONObject json = new JSONObject(result);
					// Each element of "result" carries an integer "data1"; it is turned into text
					// so it can be compared with "0".
					JSONArray jArray = json.getJSONArray("result");
								
					String data1 = "";
					
					for (int i = 0; i < jArray.length(); i++) {						
						JSONObject obj = jArray.getJSONObject(i);
						
						// Only "0" leads to a dialog; any other value ends the method with no
						// further message or list refresh.
						data1 = obj.getInt("data1")+"";
						
						// "0" means a schedule already exists at that time; offer to overwrite it
						if(data1.equals("0")){
							
							// The duplicate dialog's positive button cancels; the negative button
							// agrees to overwrite.
							AlertDialog.Builder ob = new AlertDialog.Builder(this);
							ob.setTitle("\uc911\ubcf5\ud655\uc778");
							ob.setMessage("\ud574\ub2f9 \uc2dc\uac04\uc5d0 \uc774\ubbf8 \ub4f1\ub85d\ub41c \uc2a4\ucf00\uc904\uc774 \uc788\uc2b5\ub2c8\ub2e4.\n\ud604\uc7ac \uc124\uc815\ud55c \ub0b4\uc6a9\uc73c\ub85c \ubcc0\uacbd\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
							.setCancelable(false)
							.setPositiveButton("\uc544\ub2c8\uc624",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id){
										dialog.cancel();
									}
							}).setNegativeButton("\uc608",new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int id){
										// "1" turns the next request into an update of the
										// existing schedule.
										updateGubun = "1";
										// dateTime is rebuilt from the current date1 and time24
										// before resending.
										dateTime = date1+" "+time24;
										
										// Sends the same fields again with updateGubun "1"; the
										// reply is handled by this same method.
										asyncTask2();
									}								
									});
									
									AlertDialog a1 = ob.create();
									a1.show();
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
	 * Sends one delete request in the background without waiting. The parameters, including
	 * deleteGubun and the schedule number in no, are captured when the request object is built, so
	 * callers set them before calling.
	 */
	public void deleteTask(){
		
		if (useFul.isNetWork()) {
	
			AsyncType2 aty2 = new AsyncType2("deleteTask",sp.getValue("id", ""), sp.getValue("name", ""),
													String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
													String.valueOf(selectDongNO), deleteGubun, no,null,null) {
				// Parses the reply only to check that it is a "result" array; nothing in it
				// changes the screen.
				@Override
				protected void onPostExecute(String result) {
					Log.d("result",result);

					try {
						JSONObject json = new JSONObject(result);
						JSONArray jArray = json.getJSONArray("result");

						for (int i = 0; i < jArray.length(); i++) {						
							JSONObject obj = jArray.getJSONObject(i);
						}										
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			};
					
			aty2.execute("http://app.schedule-host.example/automatic_setting.jsp");
		} else {
			useFul.networkAlert();
		}	
	}
	
	/**
	 * Same request shape as deleteTask, except that checkedNo takes the slot deleteTask uses for
	 * deleteGubun; it also reads the no field at construction, so no must be set first.
	 */
	public void useCheckTask(int checkedNo){
		
		if (useFul.isNetWork()) {
	
			AsyncType2 aty2 = new AsyncType2("useCheck",sp.getValue("id", ""), sp.getValue("name", ""),
													String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
													String.valueOf(selectDongNO), String.valueOf(checkedNo), no,null,null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result",result);

					try {
						JSONObject json = new JSONObject(result);
						JSONArray jArray = json.getJSONArray("result");

						for (int i = 0; i < jArray.length(); i++) {						
							JSONObject obj = jArray.getJSONObject(i);
						}										
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			};
					
			aty2.execute("http://app.schedule-host.example/automatic_setting.jsp");
		} else {
			useFul.networkAlert();
		}	
	}
			
	 /**
	  * Loads the building list with its own HTTP POST instead of the shared request classes, then
	  * fills the spinner on the main thread in onPostExecute.
	  */
	 private class ListHouseTask extends AsyncTask<String, Integer, String> {
			@Override
			protected String doInBackground(String... urls) {
				// Whatever is read accumulates here; any exception leaves it empty or partial, and
				// onPostExecute's JSON parse then fails and is caught.
				StringBuilder jsonHtml = new StringBuilder();
				try {
					URL url = new URL(urls[0]);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					
					if (conn != null) {
						// Only the connect step is limited, to 10 seconds.
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						
						conn.setDoInput(true);
						// setDoOutput is needed to write a request body; with it set the request
						// method is POST.
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
						// Form body of name=value pairs joined by "&"; the values are appended as
						// stored.
						StringBuffer buffer = new StringBuffer();
						// the task name sent is this class's simple name
						buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&").append("id")
						.append("=").append(sp.getValue("id","")).append("&")
						.append("name").append("=").append(sp.getValue("name", "")).append("&")
						.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
						.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
						
						try {
						// The body is written as EUC-KR, while the reply below is read as UTF-8.
						OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
						try {
							writer.write(buffer.toString());
							writer.flush();
						} finally {
							writer.close();
						}
					
						// Any status other than 200 leaves the result empty.
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
							try {
							
							for (;;) {
								String line = reader.readLine();
								if (line == null) {
									break;
								}
								// Each line is kept with a "\n" appended, which the JSON parser
								// accepts as whitespace.
								jsonHtml.append(line + "\n");
							}
							} finally {
								reader.close();
							}
						}
						} finally {
							// The connection is released even when writing or reading throws.
							conn.disconnect();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return jsonHtml.toString();
			}
			
			@Override
			protected void onPostExecute(String str) {
				
				// Both lists are cleared together so their indexes stay matched.
				listHouse.clear();
				list1.clear();
				
				try {		
					JSONObject json = new JSONObject(str);
					JSONArray jArr = json.getJSONArray("result");
					
					String companyName = "", ceoName ="",houseName ="",dongNO ="",line ="";
					
					for (int i=0; i<jArr.length(); i++) {
						JSONObject obj = jArr.getJSONObject(i);
						
						companyName = obj.getString("companyName");
						ceoName = obj.getString("ceoName");
						houseName = obj.getString("houseName");
						dongNO = obj.getString("dongNO");
						line = obj.getString("line");
				
						// ListHouse takes companyName, ceoName, houseName, dongNO and line in that
						// order; getData(2) and getData(3) later read houseName and dongNO.
						listHouse.add(new ListHouse(companyName, ceoName,houseName,dongNO,line));
						list1.add(houseName);
					}		
					
					// Defaults the selection to the first building, so requests sent before any
					// spinner choice use a real number. With an empty list it stays as before.
					if(listHouse.size()>0)
						selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
					
					adapterSpinner1 = new AdapterSpinner1(AutomaticSchedule.this,list1);
							
					spinner1.setPrompt("\ub3d9\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
					spinner1.setAdapter(adapterSpinner1);
					// Applies the index received in the intent; an index beyond the list size
					// would make the spinner throw.
					spinner1.setSelection(_dongPosition);
					
					
					// Selecting a building reloads both device names and schedules for it; apart
					// from the button handlers, this listener is where those loads are triggered.
					spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
							Toast msg = Toast.makeText(AutomaticSchedule.this,(String)spinner1.getSelectedItem(),Toast.LENGTH_SHORT);
							msg.show();
							// Kept for the modify intent, which passes it on as "dongPosition".
							dongPosition=position;
							
							// The list index matches the spinner position because both lists were
							// filled in one loop; parseInt fails if dongNO is not numeric.
							selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
							selectHouseName = listHouse.get(position).getData(2);
															
							Log.d("selectDongNO", String.valueOf(selectDongNO));
							Log.d("dongPosition", String.valueOf(dongPosition));
															
							// asyncTask1 runs before getSchedule; both block until their replies
							// arrive.
							asyncTask1();   					
							getSchedule();
						}
						
						@Override
						public void onNothingSelected(AdapterView<?> arg) {
						}
					});
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
	    }
				
		/**
		 * Spinner adapter over a list of names; the closed spinner and its drop-down use different
		 * row layouts, and both layouts must contain a TextView with id spinnerText.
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
		        	// A null list reports zero items, so the spinner asks for no views and the
		        	// drop-down method, which has no null check, is not reached.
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
		        	// A recycled view is reused as is; only its text is replaced.
		        	if (convertView == null) {
		                convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
		            }
		            if (data != null) {
		                String text = data.get(position);
		                TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
		                txt.setText(text);
		            } 
		            return convertView;
		        }
		        
		        @Override
		        public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        	if (convertView == null) {
		                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
		            }
		            
		            	String text = data.get(position);
		                TextView txt = (TextView) convertView.findViewById(R.id.spinnerText);
		                txt.setText(text);
		            
		            return convertView;
		        }
		    }
	    
		/**
		 * Caches the views of one list_schedule row so getView looks them up only when a row is
		 * first inflated. ltvN_1 shows device N's name, ltvN_2 its state and list_llN is the
		 * container hidden for unnamed devices.
		 */
		class ViewHolder{
			private CheckBox cBox = null;
			private LinearLayout list_ll_cbox = null;
			private Button btn_modify = null;
			private ImageView lIv = null; 
			TextView ltv = null,ltv0 = null,ltv1_1 = null	,ltv2_1 = null,ltv3_1 = null,ltv4_1 = null,ltv5_1 = null
					,ltv6_1 = null,ltv7_1 = null,ltv8_1 = null,ltv9_1 = null,ltv10_1 = null,ltv11_1 = null
					,ltv1_2 = null,ltv2_2 = null,ltv3_2 = null,ltv4_2 = null,ltv5_2 = null
					,ltv6_2 = null,ltv7_2 = null,ltv8_2 = null,ltv9_2 = null,ltv10_2 = null,ltv11_2 = null;
			LinearLayout list_ll1 = null,list_ll2 = null,list_ll3 = null,list_ll4 = null,list_ll5 = null,
					 list_ll6 = null,list_ll7 = null,list_ll8 = null,list_ll9 = null,list_ll10 = null,list_ll11 = null;
			
		}
		
		/**
		 * Renders al35 rows and keeps one check flag per row for deletion. The flags live in the
		 * adapter, not the row views, so recycled rows show the right state.
		 */
		class CustomAdapter extends BaseAdapter {
					
			/**
			 * Reassigned on every getView call; it only ever refers to the holder of the row being
			 * built.
			 */
			private ViewHolder viewHolder = null;
			private LayoutInflater inflater = null;
			
			/**
			 * The constructor replaces this with the caller's list, so the adapter and the
			 * activity share one list object.
			 */
			private ArrayList<ArrayList35> sArrayList = new ArrayList<ArrayList35>();
			/**
			 * Sized once in the constructor from the list size; getSchedule builds a new adapter
			 * whenever al35 is refilled, keeping the two lengths equal.
			 */
			private boolean[] isCheckedConfrim;
			
			public CustomAdapter(Context con, ArrayList<ArrayList35> data) {
				inflater = LayoutInflater.from(con);
				sArrayList = data;
				isCheckedConfrim = new boolean[sArrayList.size()];
			}
			
			/**
			 * Sets every row to the same state; the caller must call notifyDataSetChanged to
			 * redraw.
			 */
			public void setAllChecked(boolean state){
				
				int length = isCheckedConfrim.length;
				for(int i=0; i<length; i++){
					isCheckedConfrim[i] = state;
				}
			}
			
			/**
			 * XOR with true flips the flag: true becomes false and false becomes true.
			 */
			public void setChecked(int position){
				
				isCheckedConfrim[position] ^= true; // toggle
			}
			
			// positions of all checked rows
			public ArrayList<Integer> getChecked(){
				
				int length=isCheckedConfrim.length;
				
				// Positions come out in ascending order, for example flags [true, false, true]
				// give [0, 2].
				ArrayList<Integer> checkList = new ArrayList<Integer>();
				
				for(int i=0; i<length; i++){
					if(isCheckedConfrim[i] )
						checkList.add(i);
				}
				return checkList;
			}
			
			/**
			 * The row count comes from the shared list, so clearing al35 and calling
			 * notifyDataSetChanged empties the view.
			 */
			@Override
			public int getCount() {
				return sArrayList.size();
			}
			
			@Override
			public Object getItem(int position) {
				// Rows are read from al35 by position, never through getItem or getItemId.
				return null;
			}
			
			@Override
			public long getItemId(int arg0) {
				return 0;
			}
			
			/**
			 * Builds or refreshes one schedule row: check state, modify button, tap-to-check
			 * container, date or daily label, time, device names and device states.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = convertView;
	
				     // A new row is inflated only when the ListView has none to recycle; otherwise
				     // the cached holder is taken from the view's tag.
				     if (view == null){
				    	 viewHolder = new ViewHolder();
						 view = inflater.inflate(R.layout.list_schedule, null);
						 viewHolder.cBox = (CheckBox) view.findViewById(R.id.list_cbox);
						 viewHolder.btn_modify = (Button) view.findViewById(R.id.btn_modify);
						 viewHolder.list_ll_cbox = (LinearLayout) view.findViewById(R.id.list_ll_cbox);
						 viewHolder.lIv = (ImageView) view.findViewById(R.id.list_image);
						 viewHolder.ltv = (TextView) view.findViewById(R.id.list_tv);
						 viewHolder.ltv0 = (TextView) view.findViewById(R.id.list_tv0);
						 
						 viewHolder.ltv1_1 = (TextView) view.findViewById(R.id.list_tv1_1);viewHolder.ltv2_1 = (TextView) view.findViewById(R.id.list_tv2_1);
						 viewHolder.ltv3_1 = (TextView) view.findViewById(R.id.list_tv3_1);viewHolder.ltv4_1 = (TextView) view.findViewById(R.id.list_tv4_1);
						 viewHolder.ltv5_1 = (TextView) view.findViewById(R.id.list_tv5_1);viewHolder.ltv6_1 = (TextView) view.findViewById(R.id.list_tv6_1);
						 viewHolder.ltv7_1 = (TextView) view.findViewById(R.id.list_tv7_1);viewHolder.ltv8_1 = (TextView) view.findViewById(R.id.list_tv8_1);
						 viewHolder.ltv9_1 = (TextView) view.findViewById(R.id.list_tv9_1);viewHolder.ltv10_1 = (TextView) view.findViewById(R.id.list_tv10_1);
						 viewHolder.ltv11_1 = (TextView) view.findViewById(R.id.list_tv11_1);

						 viewHolder.ltv1_2 = (TextView) view.findViewById(R.id.list_tv1_2);viewHolder.ltv2_2 = (TextView) view.findViewById(R.id.list_tv2_2);
						 viewHolder.ltv3_2 = (TextView) view.findViewById(R.id.list_tv3_2);viewHolder.ltv4_2 = (TextView) view.findViewById(R.id.list_tv4_2);
						 viewHolder.ltv5_2 = (TextView) view.findViewById(R.id.list_tv5_2);viewHolder.ltv6_2 = (TextView) view.findViewById(R.id.list_tv6_2);
						 viewHolder.ltv7_2 = (TextView) view.findViewById(R.id.list_tv7_2);viewHolder.ltv8_2 = (TextView) view.findViewById(R.id.list_tv8_2);
						 viewHolder.ltv9_2 = (TextView) view.findViewById(R.id.list_tv9_2);viewHolder.ltv10_2 = (TextView) view.findViewById(R.id.list_tv10_2);
						 viewHolder.ltv11_2 = (TextView) view.findViewById(R.id.list_tv11_2);
						 
						 viewHolder.list_ll1 = (LinearLayout) view.findViewById(R.id.list_ll1);
						 viewHolder.list_ll2 = (LinearLayout) view.findViewById(R.id.list_ll2);viewHolder.list_ll3 = (LinearLayout) view.findViewById(R.id.list_ll3);
						 viewHolder.list_ll4 = (LinearLayout) view.findViewById(R.id.list_ll4);viewHolder.list_ll5 = (LinearLayout) view.findViewById(R.id.list_ll5);
						 viewHolder.list_ll6 = (LinearLayout) view.findViewById(R.id.list_ll6);viewHolder.list_ll7 = (LinearLayout) view.findViewById(R.id.list_ll7);
						 viewHolder.list_ll8 = (LinearLayout) view.findViewById(R.id.list_ll8);viewHolder.list_ll9 = (LinearLayout) view.findViewById(R.id.list_ll9);
						 viewHolder.list_ll10 = (LinearLayout) view.findViewById(R.id.list_ll10);viewHolder.list_ll11 = (LinearLayout) view.findViewById(R.id.list_ll11);
						 
						 view.setTag(viewHolder);
				     } else {
				    	 viewHolder = (ViewHolder) view.getTag();
				     }		
				     
				     // The checkbox itself ignores taps and focus, so taps go to the list_ll_cbox
				     // container and the box only mirrors isCheckedConfrim.
				     viewHolder.cBox.setClickable(false);
				     viewHolder.cBox.setFocusable(false);
				     viewHolder.cBox.setChecked(isCheckedConfrim[position]);
				     
				     if(viewHolder.cBox.isChecked())
				    	 viewHolder.cBox.setButtonDrawable(R.drawable.radio_on);
				     else
				    	 viewHolder.cBox.setButtonDrawable(R.drawable.radio_off);
				    
				     // open the modify screen with this schedule's values
				     viewHolder.btn_modify.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The listener is created per getView call, so position is the row
								// this view shows at that time.
								no = al35.get(position).getData(30);
								
								// Indexes 31 to 34 and 14 to 29 follow the argument order used in
								// getSchedule; each must be numeric text or parseInt throws.
								int dailyCheckNo = Integer.parseInt(al35.get(position).getData(31));
								int autoUseNo = Integer.parseInt(al35.get(position).getData(32));
								int useCheckNo =  Integer.parseInt(al35.get(position).getData(33));
								int dongNo = Integer.parseInt(al35.get(position).getData(34));
								
								int deviceUse1 = Integer.parseInt(al35.get(position).getData(14));
								int deviceUse2 = Integer.parseInt(al35.get(position).getData(15));
								int deviceUse3 = Integer.parseInt(al35.get(position).getData(16));
								int deviceUse4 = Integer.parseInt(al35.get(position).getData(17));
								int deviceUse5 = Integer.parseInt(al35.get(position).getData(18));
								int deviceUse6 = Integer.parseInt(al35.get(position).getData(19));
								int deviceUse7 = Integer.parseInt(al35.get(position).getData(20));
								int deviceUse8 = Integer.parseInt(al35.get(position).getData(21));
								int deviceUse9 = Integer.parseInt(al35.get(position).getData(22));
								int deviceUse10 = Integer.parseInt(al35.get(position).getData(23));
								int deviceUse11 = Integer.parseInt(al35.get(position).getData(24));
								int deviceUse12 = Integer.parseInt(al35.get(position).getData(25));
								int deviceUse13 = Integer.parseInt(al35.get(position).getData(26));
								int deviceUse14 = Integer.parseInt(al35.get(position).getData(27));
								int deviceUse15 = Integer.parseInt(al35.get(position).getData(28));
								int deviceUse16 = Integer.parseInt(al35.get(position).getData(29));
								
								// The date field must start with "yyyy-MM-dd"; positions 0 to 4, 5
								// to 7 and 8 to 10 give year, month and day.
								String year = al35.get(position).getData(0).substring(0,4);
								String month = al35.get(position).getData(0).substring(5,7);
								String day = al35.get(position).getData(0).substring(8,10);
								
								String hour = al35.get(position).getData(1);
								String minute = al35.get(position).getData(2);
								
								System.out.println("no "+no);
								System.out.println("dailyCheck "+dailyCheckNo);
								System.out.println("autoUse "+autoUseNo);
								System.out.println("useCheck "+useCheckNo);
								System.out.println("dongNo "+dongNo);
								
								System.out.println("year "+al35.get(position).getData(0).substring(0,4));
								System.out.println("month "+al35.get(position).getData(0).substring(5,7));
								System.out.println("day "+al35.get(position).getData(0).substring(8,10));
								
								System.out.println("hour "+al35.get(position).getData(1));
								System.out.println("minute "+al35.get(position).getData(2));
								
								// Captures the list scroll state and sends it in the intent under
								// "schedulePosition".
								schedulePosition = lv1.onSaveInstanceState();
								
								Intent intent = new Intent(AutomaticSchedule.this, AutomaticScheduleModify.class);
								
								// The schedule number is sent as an int, so it must be numeric
								// text.
								intent.putExtra("no", Integer.parseInt(no));
								intent.putExtra("dailyCheck",dailyCheckNo);
								intent.putExtra("autoUse",autoUseNo);
								intent.putExtra("useCheck", useCheckNo);
								intent.putExtra("dongNo",dongNo);
								
								intent.putExtra("dongPosition",dongPosition);
								intent.putExtra("selectHouseName",selectHouseName);
								intent.putExtra("schedulePosition",schedulePosition); 
								
								intent.putExtra("deviceUse1",deviceUse1);intent.putExtra("deviceUse2",deviceUse2);intent.putExtra("deviceUse3",deviceUse3);
								intent.putExtra("deviceUse4",deviceUse4);intent.putExtra("deviceUse5",deviceUse5);intent.putExtra("deviceUse6",deviceUse6);
								intent.putExtra("deviceUse7",deviceUse7);intent.putExtra("deviceUse8",deviceUse8);intent.putExtra("deviceUse9",deviceUse9);
								intent.putExtra("deviceUse10",deviceUse10);intent.putExtra("deviceUse11",deviceUse11);intent.putExtra("deviceUse12",deviceUse12);
								intent.putExtra("deviceUse13",deviceUse13);intent.putExtra("deviceUse14",deviceUse14);intent.putExtra("deviceUse15",deviceUse15);
								intent.putExtra("deviceUse16",deviceUse16);
						
								intent.putExtra("year",year);intent.putExtra("month",month);intent.putExtra("day",day);intent.putExtra("hour",hour);
								intent.putExtra("minute",minute);
								
								// Finds the weekday of the schedule's date the same way the date
								// picker does, month back to 0-based.
								Calendar cal = Calendar.getInstance();
								cal.set(Calendar.YEAR, Integer.parseInt(year));
								cal.set(Calendar.MONTH, Integer.parseInt(month)-1);
								cal.set(Calendar.DATE, Integer.parseInt(day));
								// am_pm is the field last set by getDateTime, not a value taken
								// from the row.
								intent.putExtra("am_pm",am_pm);intent.putExtra("weekDay",week[cal.get(Calendar.DAY_OF_WEEK)-1]);
								// This screen finishes after starting the modify screen.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							    finish();
								
							}
						});
				     
				     // A tap on the row's check area flips that row's flag, redraws, and updates
				     // the delete button, the select-all drawable and the count text.
				     viewHolder.list_ll_cbox.setOnClickListener(new View.OnClickListener(){
				    	
				 		   @Override
				 		   public void onClick(View v) {
				 		    mCustomAdapter.setChecked(position);
				 		    mCustomAdapter.notifyDataSetChanged();
				 		   
				 		    // The delete button takes the darker style when at least one row is
				 		    // checked.
				 		    if(mCustomAdapter.getChecked().size()>0)
				 		    	btnDelete.setBackgroundResource(R.drawable.btn_border_radi3_gray);
				 		    else btnDelete.setBackgroundResource(R.drawable.btn_border_radi3_lightgray);
				 		    
				 		   	// The select-all drawable turns on only when every row is checked; the
				 		   	// size test keeps an empty list from counting as fully checked.
				 		   	if(al35.size()>0&&mCustomAdapter.getChecked().size()==al35.size())
				 		   		mAllCheckBox.setButtonDrawable(R.drawable.btn_check_all_on);
				 		   	else
				 		   		mAllCheckBox.setButtonDrawable(R.drawable.btn_check_all_off);
				 		   	
				 		   		// Shows checked over total, for example two of three rows checked
				 		   		// gives "(2/3)".
				 		   		mAllCheckBox.setText("  \uc804\uccb4\uc120\ud0dd("+mCustomAdapter.getChecked().size()+"/"+al35.size()+")");
				 		   }
				     });

				     
	
					// The hour is parsed for the 12-hour conversion; the minute is shown as the
					// server sent it.
					int hour = Integer.parseInt(al35.get(position).getData(1));
					String minute = al35.get(position).getData(2);
	
					// A daily flag of 1 shows a fixed daily label; otherwise the row shows the
					// stored date.
					String dailyCheck = al35.get(position).getData(31); 
					if(Integer.parseInt(dailyCheck)==1) dailyCheck = "\ub9e4\uc77c";
					else dailyCheck = al35.get(position).getData(0);
					
					// 1 shows the on switch image; any other number shows the off image.
					int useCheck = Integer.parseInt(al35.get(position).getData(33));
					if(useCheck==1)
						viewHolder.lIv.setImageResource(R.drawable.switch_on);
					else
						viewHolder.lIv.setImageResource(R.drawable.switch_off);				
					
					// The date and time texts are dark when autoUse is 0 or the schedule is daily,
					// and gray only when autoUse is nonzero on a one-off schedule.
					int autoUse = Integer.parseInt(al35.get(position).getData(32));
					if(autoUse==0){
						viewHolder.ltv.setTextColor(Color.parseColor("#363636"));
						viewHolder.ltv0.setTextColor(Color.parseColor("#363636"));
					} else {
						if(Integer.parseInt(al35.get(position).getData(31))==1){
							viewHolder.ltv.setTextColor(Color.parseColor("#363636"));
							viewHolder.ltv0.setTextColor(Color.parseColor("#363636"));
						} else {
							viewHolder.ltv.setTextColor(Color.parseColor("#BDBDBD"));
							viewHolder.ltv0.setTextColor(Color.parseColor("#BDBDBD"));
						}
					}
					
					viewHolder.ltv.setText(dailyCheck);
					String timeData = "";
					
					// Same 12-hour conversion as the pickers: 0 becomes 12 with the below-noon
					// prefix, 12 stays 12 and 18 becomes 6 with the other prefix.
					if(hour<12){
			        	if(hour==0) timeData = "\uc624\uc804 "+(hour+12)+" : "+minute;
			        	else timeData = "\uc624\uc804 "+(hour)+" : "+minute;	        		
			        } else {
			        	if(hour==12) timeData = "\uc624\ud6c4 "+(hour)+" : "+minute;
			        	else timeData = "\uc624\ud6c4 "+(hour-12)+" : "+minute;        	
			        }
					
					viewHolder.ltv0.setText(timeData);
					viewHolder.ltv1_1.setText(al35.get(position).getData(3));
					viewHolder.ltv2_1.setText(al35.get(position).getData(4));viewHolder.ltv3_1.setText(al35.get(position).getData(5));viewHolder.ltv4_1.setText(al35.get(position).getData(6));
					viewHolder.ltv5_1.setText(al35.get(position).getData(7));viewHolder.ltv6_1.setText(al35.get(position).getData(8));	
					viewHolder.ltv7_1.setText(al35.get(position).getData(9));viewHolder.ltv8_1.setText(al35.get(position).getData(10));
					viewHolder.ltv9_1.setText(al35.get(position).getData(11));viewHolder.ltv10_1.setText(al35.get(position).getData(12));
					viewHolder.ltv11_1.setText(al35.get(position).getData(13));
					
					// Rows and names line up by index, device 1 at index 0 through device 11 at
					// index 10.
					LinearLayout[] llOff2 = {viewHolder.list_ll1,viewHolder.list_ll2,viewHolder.list_ll3,viewHolder.list_ll4,viewHolder.list_ll5,
											viewHolder.list_ll6,viewHolder.list_ll7,viewHolder.list_ll8,viewHolder.list_ll9,viewHolder.list_ll10,viewHolder.list_ll11};	
					
					String[] nameOff1 = {al35.get(position).getData(3),al35.get(position).getData(4),al35.get(position).getData(5),al35.get(position).getData(6),
							al35.get(position).getData(7),al35.get(position).getData(8),al35.get(position).getData(9),al35.get(position).getData(10),
							al35.get(position).getData(11),al35.get(position).getData(12),al35.get(position).getData(13)};
					
					
					// hide rows of devices without a name
					for(int i=0; i<11; i++){
						
						// Same rule as the setting screen: a name equal to the text "null" or made
						// only of spaces hides that device's row.
						if(nameOff1[i].equals("null")||nameOff1[i].replaceAll(" ","").equals("")){
							llOff2[i].setVisibility(View.GONE);
						} else {
							llOff2[i].setVisibility(View.VISIBLE);
						}
					}
					
					// Devices 1 to 5 read two flags each, indexes 14 and 15 for device 1 up to 22
					// and 23 for device 5. A first flag of "1" shows the first state in red, else
					// a second flag of "1" shows the second in blue, else the third in dark gray;
					// both flags "1" show the first.
					if(al35.get(position).getData(14).equals("1")){
						viewHolder.ltv1_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv1_2.setText("\uc5f4\ub9bc");
					}
					else if(al35.get(position).getData(15).equals("1")){
						viewHolder.ltv1_2.setTextColor(Color.parseColor("#0b698f"));
						viewHolder.ltv1_2.setText("\ub2eb\ud798");
					}
					else {
						viewHolder.ltv1_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv1_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(16).equals("1")){
						viewHolder.ltv2_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv2_2.setText("\uc5f4\ub9bc");
					}
					else if(al35.get(position).getData(17).equals("1")){
						viewHolder.ltv2_2.setTextColor(Color.parseColor("#0b698f"));
						viewHolder.ltv2_2.setText("\ub2eb\ud798");
					}
					else {
						viewHolder.ltv2_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv2_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(18).equals("1")){
						viewHolder.ltv3_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv3_2.setText("\uc5f4\ub9bc");
					}
					else if(al35.get(position).getData(19).equals("1")){
						viewHolder.ltv3_2.setTextColor(Color.parseColor("#0b698f"));
						viewHolder.ltv3_2.setText("\ub2eb\ud798");
					}
					
					else {
						viewHolder.ltv3_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv3_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(20).equals("1")){
						viewHolder.ltv4_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv4_2.setText("\uc5f4\ub9bc");
					}
					else if(al35.get(position).getData(21).equals("1")){
						viewHolder.ltv4_2.setTextColor(Color.parseColor("#0b698f"));
						viewHolder.ltv4_2.setText("\ub2eb\ud798");
					}
					else {
						viewHolder.ltv4_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv4_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(22).equals("1")){
						viewHolder.ltv5_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv5_2.setText("\uc5f4\ub9bc");
					}
					else if(al35.get(position).getData(23).equals("1")){
						viewHolder.ltv5_2.setTextColor(Color.parseColor("#0b698f"));
						viewHolder.ltv5_2.setText("\ub2eb\ud798");
					}
					else {
						viewHolder.ltv5_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv5_2.setText("\uc815\uc9c0");
					}
					
					// Devices 6 to 11 read one flag each at indexes 24 to 29: "1" shows the active
					// label in red, anything else the stop label in dark gray.
					if(al35.get(position).getData(24).equals("1")){
						viewHolder.ltv6_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv6_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv6_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv6_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(25).equals("1")){
						viewHolder.ltv7_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv7_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv7_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv7_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(26).equals("1")){
						viewHolder.ltv8_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv8_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv8_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv8_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(27).equals("1")){
						viewHolder.ltv9_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv9_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv9_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv9_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(28).equals("1")){
						viewHolder.ltv10_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv10_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv10_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv10_2.setText("\uc815\uc9c0");
					}
					
					if(al35.get(position).getData(29).equals("1")){
						viewHolder.ltv11_2.setTextColor(Color.parseColor("#e82533"));
						viewHolder.ltv11_2.setText("\uc791\ub3d9");
					}
					else {
						viewHolder.ltv11_2.setTextColor(Color.parseColor("#464646"));
						viewHolder.ltv11_2.setText("\uc815\uc9c0");
					}
					
					// The same view is returned whether inflated or recycled, with every field set
					// above so no text from an earlier row remains.
					return view;
				}
	
	}
	
	/**
	 * A simpler renderer over al35 with no view holder and no check state; it always shows the
	 * date, and the time line also carries the raw daily flag.
	 */
	class Adapter1 extends BaseAdapter {
		Context con;
		LayoutInflater inflater;
		/**
		 * Layout resource inflated for each new row; it must contain the list_tv, list_tvN_1,
		 * list_tvN_2 and list_llN ids looked up in getView.
		 */
		int layout;
		
		public Adapter1(Context con, int layout){
			this.con = con;
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public int getCount() {
			// Reads the activity's al35 directly, so it follows every refill of that list.
			return al35.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the row's date text.
			return al35.get(position).getData(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			
			// A new row is inflated only when none is recycled; every lookup below then runs on
			// each call.
			if (convertView == null) {	
			    v = inflater.inflate(layout,parent,false);
		    }
			
			TextView tv = (TextView) v.findViewById(R.id.list_tv);
			TextView tv0 = (TextView) v.findViewById(R.id.list_tv0);
			
			TextView tv1_1 = (TextView) v.findViewById(R.id.list_tv1_1);TextView tv2_1 = (TextView) v.findViewById(R.id.list_tv2_1);
			TextView tv3_1 = (TextView) v.findViewById(R.id.list_tv3_1);TextView tv4_1 = (TextView) v.findViewById(R.id.list_tv4_1);
			TextView tv5_1 = (TextView) v.findViewById(R.id.list_tv5_1);TextView tv6_1 = (TextView) v.findViewById(R.id.list_tv6_1);
			TextView tv7_1 = (TextView) v.findViewById(R.id.list_tv7_1);TextView tv8_1 = (TextView) v.findViewById(R.id.list_tv8_1);
			TextView tv9_1 = (TextView) v.findViewById(R.id.list_tv9_1);TextView tv10_1 = (TextView) v.findViewById(R.id.list_tv10_1);
			TextView tv11_1 = (TextView) v.findViewById(R.id.list_tv11_1);
			
			TextView tv1_2 = (TextView) v.findViewById(R.id.list_tv1_2);TextView tv2_2 = (TextView) v.findViewById(R.id.list_tv2_2);
			TextView tv3_2 = (TextView) v.findViewById(R.id.list_tv3_2);TextView tv4_2 = (TextView) v.findViewById(R.id.list_tv4_2);
			TextView tv5_2 = (TextView) v.findViewById(R.id.list_tv5_2);TextView tv6_2 = (TextView) v.findViewById(R.id.list_tv6_2);
			TextView tv7_2 = (TextView) v.findViewById(R.id.list_tv7_2);TextView tv8_2 = (TextView) v.findViewById(R.id.list_tv8_2);
			TextView tv9_2 = (TextView) v.findViewById(R.id.list_tv9_2);TextView tv10_2 = (TextView) v.findViewById(R.id.list_tv10_2);
			TextView tv11_2 = (TextView) v.findViewById(R.id.list_tv11_2);

			
			// The hour must be numeric text; the minute is shown unparsed.
			int hour = Integer.parseInt(al35.get(position).getData(1));
			String minute = al35.get(position).getData(2);
			
			// Unlike CustomAdapter, the date is shown even for daily schedules.
			tv.setText(al35.get(position).getData(0));
			
			String timeData = "";
			
			if(hour<12){
	        	if(hour==0) timeData = "\uc624\uc804 "+(hour+12)+" : "+minute;
	        	else timeData = "\uc624\uc804 "+(hour)+" : "+minute;	        		
	        } else {
	        	if(hour==12) timeData = "\uc624\ud6c4 "+(hour)+" : "+minute;
	        	else timeData = "\uc624\ud6c4 "+(hour-12)+" : "+minute;        	
	        }
			
			// Appends a second line with "daily" and the raw flag, for example "... \ndaily 1".
			tv0.setText(timeData+"\ndaily"+" "+al35.get(position).getData(31));
			
			LinearLayout list_ll1 = (LinearLayout) v.findViewById(R.id.list_ll1);LinearLayout list_ll2 = (LinearLayout) v.findViewById(R.id.list_ll2);
			LinearLayout list_ll3 = (LinearLayout) v.findViewById(R.id.list_ll3);LinearLayout list_ll4 = (LinearLayout) v.findViewById(R.id.list_ll4);
			LinearLayout list_ll5 = (LinearLayout) v.findViewById(R.id.list_ll5);LinearLayout list_ll6 = (LinearLayout) v.findViewById(R.id.list_ll6);
			LinearLayout list_ll7 = (LinearLayout) v.findViewById(R.id.list_ll7);LinearLayout list_ll8 = (LinearLayout) v.findViewById(R.id.list_ll8);	
			LinearLayout list_ll9 = (LinearLayout) v.findViewById(R.id.list_ll9);LinearLayout list_ll10 = (LinearLayout) v.findViewById(R.id.list_ll10);
			LinearLayout list_ll11 = (LinearLayout) v.findViewById(R.id.list_ll11);
			
			tv1_1.setText(al35.get(position).getData(3));
			tv2_1.setText(al35.get(position).getData(4));tv3_1.setText(al35.get(position).getData(5));tv4_1.setText(al35.get(position).getData(6));
			tv5_1.setText(al35.get(position).getData(7));tv6_1.setText(al35.get(position).getData(8));	
			tv7_1.setText(al35.get(position).getData(9));tv8_1.setText(al35.get(position).getData(10));
			tv9_1.setText(al35.get(position).getData(11));tv10_1.setText(al35.get(position).getData(12));
			tv11_1.setText(al35.get(position).getData(13));

			// Rows and names line up by index, device 1 at 0 through device 11 at 10.
			LinearLayout[] llOff4 = {list_ll1,list_ll2,list_ll3,list_ll4,list_ll5,
											list_ll6,list_ll7,list_ll8,list_ll9,list_ll10,list_ll11};	
			
			String[] nameOff3 = {al35.get(position).getData(3),al35.get(position).getData(4),al35.get(position).getData(5),al35.get(position).getData(6),
									al35.get(position).getData(7),al35.get(position).getData(8),al35.get(position).getData(9),al35.get(position).getData(10),
									al35.get(position).getData(11),al35.get(position).getData(12),al35.get(position).getData(13)};
		
			// hide rows of devices without a name
			for(int i=0; i<11; i++){
				
				// A name equal to the text "null" or made only of spaces hides that device's row.
				if(nameOff3[i].equals("null")||nameOff3[i].replaceAll(" ","").equals("")){
					llOff4[i].setVisibility(View.GONE);
				} else {
					llOff4[i].setVisibility(View.VISIBLE);			
				}
			}
			
	
			// Same decoding as CustomAdapter: for devices 1 to 5 the first flag of a pair wins,
			// then the second, else the third state.
			if(al35.get(position).getData(14).equals("1")){
				tv1_2.setTextColor(Color.parseColor("#e82533"));
				tv1_2.setText("\uc5f4\ub9bc");
			}
			else if(al35.get(position).getData(15).equals("1")){
				tv1_2.setTextColor(Color.parseColor("#0b698f"));
				tv1_2.setText("\ub2eb\ud798");
			} 
			else {
				tv1_2.setTextColor(Color.parseColor("#464646"));
				tv1_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(16).equals("1")){
				tv2_2.setTextColor(Color.parseColor("#e82533"));
				tv2_2.setText("\uc5f4\ub9bc");
			}
			else if(al35.get(position).getData(17).equals("1")){
				tv2_2.setTextColor(Color.parseColor("#0b698f"));
				tv2_2.setText("\ub2eb\ud798");
			}
			else {
				tv2_2.setTextColor(Color.parseColor("#464646"));
				tv2_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(18).equals("1")){
				tv3_2.setTextColor(Color.parseColor("#e82533"));
				tv3_2.setText("\uc5f4\ub9bc");
			}
			else if(al35.get(position).getData(19).equals("1")){
				tv3_2.setTextColor(Color.parseColor("#0b698f"));
				tv3_2.setText("\ub2eb\ud798");
			}
			
			else {
				tv3_2.setTextColor(Color.parseColor("#464646"));
				tv3_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(20).equals("1")){
				tv4_2.setTextColor(Color.parseColor("#e82533"));
				tv4_2.setText("\uc5f4\ub9bc");
			}
			else if(al35.get(position).getData(21).equals("1")){
				tv4_2.setTextColor(Color.parseColor("#0b698f"));
				tv4_2.setText("\ub2eb\ud798");
			}
			else {
				tv4_2.setTextColor(Color.parseColor("#464646"));
				tv4_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(22).equals("1")){
				tv5_2.setTextColor(Color.parseColor("#e82533"));
				tv5_2.setText("\uc5f4\ub9bc");
			}
			else if(al35.get(position).getData(23).equals("1")){
				tv5_2.setTextColor(Color.parseColor("#0b698f"));
				tv5_2.setText("\ub2eb\ud798");
			}
			else {
				tv5_2.setTextColor(Color.parseColor("#464646"));
				tv5_2.setText("\uc815\uc9c0");
			}
			
			// Devices 6 to 11 use one flag each, indexes 24 to 29, with "1" meaning the active
			// label.
			if(al35.get(position).getData(24).equals("1")){
				tv6_2.setTextColor(Color.parseColor("#e82533"));
				tv6_2.setText("\uc791\ub3d9");
			}
			else {
				tv6_2.setTextColor(Color.parseColor("#464646"));
				tv6_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(25).equals("1")){
				tv7_2.setTextColor(Color.parseColor("#e82533"));
				tv7_2.setText("\uc791\ub3d9");
			}
			else {
				tv7_2.setTextColor(Color.parseColor("#464646"));
				tv7_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(26).equals("1")){
				tv8_2.setTextColor(Color.parseColor("#e82533"));
				tv8_2.setText("\uc791\ub3d9");
			}
			else {
				tv8_2.setTextColor(Color.parseColor("#464646"));
				tv8_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(27).equals("1")){
				tv9_2.setTextColor(Color.parseColor("#e82533"));
				tv9_2.setText("\uc791\ub3d9");
			}
			else {
				tv9_2.setTextColor(Color.parseColor("#464646"));
				tv9_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(28).equals("1")){
				tv10_2.setTextColor(Color.parseColor("#e82533"));
				tv10_2.setText("\uc791\ub3d9");
			}
			else {
				tv10_2.setTextColor(Color.parseColor("#464646"));
				tv10_2.setText("\uc815\uc9c0");
			}
			
			if(al35.get(position).getData(29).equals("1")){
				tv11_2.setTextColor(Color.parseColor("#e82533"));
				tv11_2.setText("\uc791\ub3d9");
			}
			else {
				tv11_2.setTextColor(Color.parseColor("#464646"));
				tv11_2.setText("\uc815\uc9c0");
			}
			
			// Returns the inflated or recycled view with every text refreshed for this position.
			return v;
		}

	}	
}
