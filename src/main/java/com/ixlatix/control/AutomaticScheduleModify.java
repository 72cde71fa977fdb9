/*
 * Edits one existing automatic schedule: it reads the schedule's current values from the launching
 * intent, fills a form of device rows, date and time buttons and a use flag, and sends the edited
 * values back to the server. onCreate reads the extras, then setLayout binds the views and builds
 * the row arrays, and setData applies the flags and calls asyncTask1. asyncTask1 waits for the
 * device names, hides rows with no name and restores each row's radio state from the deviceUse
 * values. The radio handlers and the picker listeners then change the shared fields (deviceUse1 to
 * deviceUse16, useCheck, date1, time24, hour, minute). onClick checks the chosen time, asks for
 * confirmation and calls asyncTask2, which either shows a duplicate notice or returns to
 * AutomaticSchedule with the list positions it was given.
 */
package com.ixlatix.control;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType3;
import com.ixlatix.common.AsyncType6;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen holds all edit state in fields, so the handlers below share it instead of passing
 * values; date1 and time24 must both be set before the registration button is handled, which
 * setData guarantees.
 */
public class AutomaticScheduleModify  extends ActivityManagerAdd{
	TextView tv_channel;
	CheckBox cbDaily;
	RadioButton rBtn_use,rBtn_unUsed;
	/**
	 * Device name labels, one per row, filled by asyncTask1; rbOnclick reads them back to build
	 * controlName, so they hold server names only after asyncTask1 succeeds.
	 */
	TextView dtv1,dtv2,dtv3,dtv4,dtv5,dtv6,dtv7,dtv8,dtv9,dtv10,dtv11;
	
	
	/**
	 * Rows 1 to 5 have three choices each and rows 6 to 11 have two; a row's first button is cue
	 * 1, its second cue 2 and, on three-choice rows, its third cue 3.
	 */
	RadioButton rb1_1,rb1_2,rb1_3,
		rb2_1,rb2_2,rb2_3,
		rb3_1,rb3_2,rb3_3,
		rb4_1,rb4_2,rb4_3,
		rb5_1,rb5_2,rb5_3,
		rb6_1,rb6_2,
		rb7_1,rb7_2,
		rb8_1,rb8_2,
		rb9_1,rb9_2,
		rb10_1,rb10_2,
		rb11_1,rb11_2;
	
	/*array형태 변환*/
	RadioButton [] rbOff1,rbOff2,rbOff3,rbOff4,rbOff5,rbOff6,rbOff7,rbOff8,rbOff9,rbOff0,rbOff11; 
	/**
	 * rbOffBtn3 groups rows 1 to 5 so that index 2 is each row's third button; rbOffBtn2 groups
	 * rows 6 to 11 so that index 1 is each row's second button. asyncTask1 uses them to check that
	 * last button whenever the row's other buttons are left unchecked.
	 */
	RadioButton[][] rbOffBtn3,rbOffBtn2;
	
	int cbValue1,cbValue2,cbValue3,cbValue4,cbValue5,cbValue6,cbValue7,cbValue8,
			cbValue9,cbValue10,cbValue11,cbValue12,cbValue13,cbValue14,cbValue15,cbValue16;
	
	/**
	 * Both helpers receive the activity at field initialisation, which runs before onCreate, so
	 * they get the instance before any view or intent exists.
	 */
	private Sp prefStore = new Sp(this);  
	private UseFul useFul = new UseFul(this);	
	
	Intent intent;
	
	/*웹서버 자료 변수*/	
	int no,dailyCheck,autoUse,useCheck,
			deviceUse1,deviceUse2,deviceUse3,deviceUse4,deviceUse5,deviceUse6,
			deviceUse7,deviceUse8,deviceUse9,deviceUse10,deviceUse11,deviceUse12,
			deviceUse13,deviceUse14,deviceUse15,deviceUse16,dongNo,dongPosition;
	/**
	 * dateTime is assembled in onClick as date1 + " " + time24, giving "yyyy-MM-dd HH:mm:ss", and
	 * is the value asyncTask2 sends.
	 */
	String selectHouseName,dateTime;
	/**
	 * Passed back unchanged to AutomaticSchedule on every way out of this screen.
	 */
	Parcelable schedulePosition;
	
	/*날짜 변수*/	
	private String year,month,hour,minute,day,time24;
	/**
	 * Read from the intent but used only by getDateTime and log output; the displayed AM/PM prefix
	 * is derived from the 24-hour hour instead.
	 */
	private int am_pm;
	private Button btn1=null;
	private Button btn2=null;
	/**
	 * date1 is "yyyy-MM-dd" without the weekday, time1 is the 12-hour label shown on btn2, and
	 * currentYear is first the picked date and is later overwritten with the current timestamp in
	 * onClick.
	 */
	private String date1,time1,weekDay,currentYear;
	/**
	 * Indexed with Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0; each label is three
	 * characters, which the "length - 4" cuts depend on.
	 */
	private final String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
	
	/*웹서버 입출력*/
	ArrayList<ArrayListParam10> arrayListParam10= new ArrayList<ArrayListParam10>();
	
	/*array 변수*/	
	int cbDailyCheck=0,controlNo,controlCue;
	/**
	 * Built by rbOnclick from a row label plus a state word, for logging only.
	 */
	String cueName="",controlName;
	
	TimerTask timerTask;
	private final Handler handler = new Handler();
	Timer timer;
	private boolean firstExecute = false;
	
	/**
	 * Every string extra read below has toString called on it, so the caller must supply
	 * selectHouseName, year, month, day, hour, minute and weekDay or this throws; hour and minute
	 * must be integer strings, hour in 24-hour form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_automaticschedule_modify);
		intent = getIntent();		
		no = intent.getIntExtra("no", 0);		
		dailyCheck = intent.getIntExtra("dailyCheck", 0);		
		autoUse = intent.getIntExtra("autoUse", 0);		
		useCheck = intent.getIntExtra("useCheck", 0);		
		dongNo = intent.getIntExtra("dongNo", 0);		
		dongPosition = intent.getIntExtra("dongPosition", 0);		
		selectHouseName = intent.getStringExtra("selectHouseName").toString();		
		schedulePosition = intent.getParcelableExtra("schedulePosition");		
		deviceUse1 = intent.getIntExtra("deviceUse1", 0);		
		deviceUse2 = intent.getIntExtra("deviceUse2", 0);		
		deviceUse3 = intent.getIntExtra("deviceUse3", 0);		
		deviceUse4 = intent.getIntExtra("deviceUse4", 0);		
		deviceUse5 = intent.getIntExtra("deviceUse5", 0);		
		deviceUse6 = intent.getIntExtra("deviceUse6", 0);		
		deviceUse7 = intent.getIntExtra("deviceUse7", 0);		
		deviceUse8 = intent.getIntExtra("deviceUse8", 0);		
		deviceUse9 = intent.getIntExtra("deviceUse9", 0);		
		deviceUse10 = intent.getIntExtra("deviceUse10", 0);		
		deviceUse11 = intent.getIntExtra("deviceUse11", 0);		
		deviceUse12 = intent.getIntExtra("deviceUse12", 0);		
		deviceUse13 = intent.getIntExtra("deviceUse13", 0);		
		deviceUse14 = intent.getIntExtra("deviceUse14", 0);		
		deviceUse15 = intent.getIntExtra("deviceUse15", 0);		
		deviceUse16 = intent.getIntExtra("deviceUse16", 0);		
		
		year = intent.getStringExtra("year").toString();		
		month = intent.getStringExtra("month").toString();		
		day = intent.getStringExtra("day").toString();		
		hour = intent.getStringExtra("hour").toString();		
		minute = intent.getStringExtra("minute").toString();		
		am_pm = intent.getIntExtra("am_pm",0);		
		weekDay = intent.getStringExtra("weekDay").toString();		
		
		System.out.println("# no " + no);
		System.out.println("# dailyCheck " + dailyCheck);
		System.out.println("# autoUse " + autoUse);
		System.out.println("# useCheck " + useCheck);
		System.out.println("# dongNo " + dongNo);
		System.out.println("# schedulePosition " + schedulePosition);
		System.out.println("# dongPosition " + dongPosition);
	
		// Must follow setContentView, because setLayout looks up views in the inflated layout.
		setLayout();
	}
	
	/**
	 * Returns to the schedule list with CLEAR_TOP and SINGLE_TOP so an existing list instance is
	 * brought forward instead of stacked; the "_" prefixed keys carry back the positions received
	 * in onCreate. The cancel button and a successful save do the same.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(AutomaticScheduleModify.this, AutomaticSchedule.class);
		intent.putExtra("_dongPosition", dongPosition);
		intent.putExtra("_schedulePosition", schedulePosition);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		startActivity(intent);
		finish();
	}
 	
	/**
	 * Sets firstExecute each time the screen comes to the foreground.
	 */
	@Override
	protected void onResume() {		
		firstExecute = true;
		super.onResume();
	}

	/**
	 * Order matters: the radio arrays are built here before setData runs, because setData calls
	 * asyncTask1, which walks rbOffBtn3 and rbOffBtn2.
	 */
	public void setLayout(){
		tv_channel = (TextView)findViewById(R.id.tv_channel);
		cbDaily = (CheckBox)findViewById(R.id.cb_daily);
		rBtn_use = (RadioButton)findViewById(R.id.rBtn_use);
		rBtn_unUsed = (RadioButton)findViewById(R.id.rBtn_unUsed);
		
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
				
		rb1_1 = (RadioButton)findViewById(R.id.rb1_1);
		rb1_2 = (RadioButton)findViewById(R.id.rb1_2);
		rb1_3 = (RadioButton)findViewById(R.id.rb1_3);
		rb2_1 = (RadioButton)findViewById(R.id.rb2_1);
		rb2_2 = (RadioButton)findViewById(R.id.rb2_2);
		rb2_3 = (RadioButton)findViewById(R.id.rb2_3);
		rb3_1 = (RadioButton)findViewById(R.id.rb3_1);
		rb3_2 = (RadioButton)findViewById(R.id.rb3_2);
		rb3_3 = (RadioButton)findViewById(R.id.rb3_3);
		rb4_1 = (RadioButton)findViewById(R.id.rb4_1);
		rb4_2 = (RadioButton)findViewById(R.id.rb4_2);
		rb4_3 = (RadioButton)findViewById(R.id.rb4_3);
		rb5_1 = (RadioButton)findViewById(R.id.rb5_1);
		rb5_2 = (RadioButton)findViewById(R.id.rb5_2);
		rb5_3 = (RadioButton)findViewById(R.id.rb5_3);
		rb6_1 = (RadioButton)findViewById(R.id.rb6_1);
		rb6_2 = (RadioButton)findViewById(R.id.rb6_2);
		rb7_1 = (RadioButton)findViewById(R.id.rb7_1);
		rb7_2 = (RadioButton)findViewById(R.id.rb7_2);
		rb8_1 = (RadioButton)findViewById(R.id.rb8_1);
		rb8_2 = (RadioButton)findViewById(R.id.rb8_2);
		rb9_1 = (RadioButton)findViewById(R.id.rb9_1);
		rb9_2 = (RadioButton)findViewById(R.id.rb9_2);
		rb10_1 = (RadioButton)findViewById(R.id.rb10_1);
		rb10_2 = (RadioButton)findViewById(R.id.rb10_2);
		rb11_1 = (RadioButton)findViewById(R.id.rb11_1);
		rb11_2 = (RadioButton)findViewById(R.id.rb11_2);
		
		// Each array is one row in on-screen order; rbOff0 holds row 10.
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
		
		rbOffBtn3 = new RadioButton[][]{rbOff1,rbOff2,rbOff3,rbOff4,rbOff5};
		rbOffBtn2 = new RadioButton[][]{rbOff6,rbOff7,rbOff8,rbOff9,rbOff0,rbOff11};
				
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		
		setData();	
	}
		
	/**
	 * Applies the intent values to the form, fetches device data, then derives the date and time
	 * labels and the date1 and time24 fields that onClick needs.
	 */
	public void setData(){
		final LinearLayout ll_date = (LinearLayout) findViewById(R.id.ll_date);
		final View view_date = findViewById(R.id.view_date);
		// A daily schedule hides the date row; the date value is still kept in date1 and sent, but
		// the past-time check in onClick is skipped for daily schedules.
		if(dailyCheck == 1){
			ll_date.setVisibility(View.GONE);
			view_date.setVisibility(View.GONE);
		}else{
			ll_date.setVisibility(View.VISIBLE);
			view_date.setVisibility(View.VISIBLE);
		}
		
		// Only toggles visibility; the daily flag sent to the server is read from the checkbox
		// when the registration button is handled.
		cbDaily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(cbDaily.isChecked()){
					ll_date.setVisibility(View.GONE);
					view_date.setVisibility(View.GONE);
				}else{
					ll_date.setVisibility(View.VISIBLE);
					view_date.setVisibility(View.VISIBLE);
				}
			}
		});
		
		if(dailyCheck == 1){
			cbDaily.setChecked(true);
		}else{
			cbDaily.setChecked(false);
		}
		
		// The checked state and the custom on/off drawables are set together here and in
		// rbOnClick, since the drawable is what shows the selection.
		if(useCheck == 1){
			rBtn_use.setChecked(true);
			rBtn_use.setButtonDrawable(R.drawable.radio_on);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_off);
		}else{
			rBtn_unUsed.setChecked(true);
			rBtn_use.setButtonDrawable(R.drawable.radio_off);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_on);
		}
		
		// Waits for the server before continuing, so names and radio states are in place before
		// the date and time labels are set.
		asyncTask1();		
		
		tv_channel.setText(selectHouseName);

		useFul.useTitle(prefStore.getValue("companyName", ""),"스케줄 수정");	
		
		// Only logs a label; it sets no field.
		getDateTime();
		
		// weekDay from the intent is expected to be a three-character label like those in week, so
		// that cutting four characters later leaves just the date.
		btn1.setText(year+"-"+month+"-"+day+" "+weekDay);
		// Converts the 24-hour hour to a 12-hour label: hour "0", minute "5" gives the AM prefix
		// with "12 : 05"; "12" stays 12 with the PM prefix; "13" becomes PM "1 : 05".
		String minute_a = String.format("%02d", Integer.parseInt(minute));
		if(Integer.parseInt(hour) < 12){
			if(Integer.parseInt(hour) == 0){
				time1 = "오전 " + (Integer.parseInt(hour)+12) + " : " + minute_a;
			}else{
				time1 = "오전 " + hour + " : " + minute_a;
			}
			System.out.println(am_pm+" 오전  "+hour +" "+minute_a);
		}else{
			if(Integer.parseInt(hour) == 12){
				time1 = "오후 " + hour + " : " + minute_a;
			}else{
				time1 = "오후 " + (Integer.parseInt(hour)-12) + " : " + minute_a;
			}
			System.out.println(am_pm+" 오후 "+hour +" "+minute_a);
		}
		// time24 is the zero-padded "HH:mm:00" form used in dateTime, e.g. hour "9", minute "5"
		// gives "09:05:00".
		time24 = String.format("%02d", Integer.parseInt(hour))+":"+minute_a+":00";
		
		btn2.setText(time1);	

		//[yyyy-MM-dd (요일)]->[yyyy-MM-dd]
		date1 = btn1.getText().toString().substring(0,btn1.getText().toString().length()-4);			
		System.out.println("setData --- "+ date1+" "+time24);
	}
	
	
	/**
	 * Builds a label from am_pm and logs it; with am_pm 1 and hour "15" it subtracts 12 to print
	 * 3, while am_pm 0 prints hour as given, and minute is not padded here.
	 */
	public void getDateTime(){
		String ap ="";
		if(am_pm == 0){			
			ap = "오전 "+hour+" : "+minute;
		}else{			
			ap = "오후 "+(Integer.parseInt(hour)-12)+" : "+minute;
		}
		System.out.println("ap "+ ap);
	}
	
	/**
	 * Handles the use/unused radios (this one is rbOnClick, distinct from rbOnclick below by
	 * case); useCheck is what asyncTask2 sends.
	 */
	public void rbOnClick(View v){		
		switch(v.getId()){
			case R.id.rBtn_use:
				useCheck = 1;	
				rBtn_use.setButtonDrawable(R.drawable.radio_on);
				rBtn_unUsed.setButtonDrawable(R.drawable.radio_off);				
				break;
				
			case R.id.rBtn_unUsed:
				useCheck = 0;
				rBtn_use.setButtonDrawable(R.drawable.radio_off);
				rBtn_unUsed.setButtonDrawable(R.drawable.radio_on);				
				break;
		}
	}	
		
	/**
	 * Receives a 0-based month, adds 1 and zero-pads month and day, e.g. monthOfYear 2 and
	 * dayOfMonth 5 give "-03-05"; the Calendar is set to the same day only to look up the weekday
	 * label for btn1.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener1  =
			 new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker picker, int year, int monthOfYear,
						int dayOfMonth) {
					String month_s,day_s;
					int month = monthOfYear+1;
					
					if(month<10){
						month_s = String.valueOf("0"+ month);
					}else{
						month_s = String.valueOf(month);
					}
					
					if(dayOfMonth<10){
						day_s = String.valueOf("0"+ dayOfMonth);
					}else{
						day_s = String.valueOf(dayOfMonth);
					}
					
					Calendar calendar = Calendar.getInstance();
					calendar.set(year, monthOfYear, dayOfMonth);
					
					String date2 =year+"-"+month_s+"-"+day_s+" "+week[calendar.get(Calendar.DAY_OF_WEEK)-1];
					btn1.setText(date2);					
					currentYear = year+"-"+month_s+"-"+day_s;					
								
					// Reads the new text back and cuts the " (x)" weekday suffix so date1 matches
					// the "yyyy-MM-dd" form setData produced.
					date1 = btn1.getText().toString();
					
					date1 = date1.substring(0,date1.length()-4);
					System.out.println("date1??? "+ date1);
					
				}
	};
			 
	/**
	 * hrs arrives as 0 to 23; time24, hour and minute are all updated so both dateTime and the
	 * next opening of the time picker use the chosen time.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener  =
			new TimePickerDialog.OnTimeSetListener() {
				
				@Override
				public void onTimeSet(TimePicker picker, int hrs, int min) {
					
					String min_a = String.format("%02d", min);
										
					System.out.println(hrs+"---"+min_a);
																				
					time24 = String.format("%02d", hrs)+":"+min_a+":00";
					hour = String.valueOf(hrs);
					// minute is kept unpadded, which is fine because btn2 parses it back with
					// Integer.parseInt.
					minute = String.valueOf(min);
					
					// Same 12-hour mapping as setData: 0 shows as AM 12, 12 as PM 12 and 13 to 23
					// as PM 1 to 11.
					if(hrs < 12){			
						if(hrs == 0){
							time1 = "오전 " + (hrs+12 )+ " : " + min_a;
						}else{
							time1 = "오전 " + hrs + " : " + min_a;
						}
						System.out.println(am_pm+" 오전  "+hrs +" "+min_a);
					}else{				
						if(hrs == 12){
							time1 = "오후 " + (hrs ) + " : " + min_a;
						}else{
							time1 = "오후 " + (hrs-12) + " : " + min_a;
						}
						System.out.println(am_pm+" 오후 "+hrs +" "+min_a);
					}
					
					btn2.setText(time1);	
				}				
	};
	
	/**
	 * Dispatches the registration, cancel, date and time buttons by view id.
	 */
	public void onClick(View v){		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		switch(v.getId()){
			case R.id.btn_registration:
				// The flag is taken from the checkbox at this moment, so toggling it after load is
				// what counts.
				if(cbDaily.isChecked()){
					cbDailyCheck = 1;
				}else{
					cbDailyCheck = 0;
				}
				System.out.println("cbDailyCheck " + cbDailyCheck);
				
				// Both strings use "yyyy-MM-dd HH:mm:ss" with fixed-width fields, so when date1 is
				// zero-padded, compareTo orders them as times: a negative result means the chosen
				// time is before now.
				dateTime = date1+" "+time24;	
				
				Date date = new Date();
				SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        currentYear = sdfNow.format(date);
				
				System.out.println("dateTime "+dateTime);	
				System.out.println("currentYear "+ currentYear);
				
				// Only one-time schedules are checked against the current time; daily schedules go
				// straight to confirmation.
				if(cbDailyCheck == 0){
					int dateCompare = dateTime.compareTo(currentYear);
					System.out.println("dateCompare "+ dateCompare);
					if(dateCompare < 0){
						Toast.makeText(AutomaticScheduleModify.this,"설정시간이 현재시간보다 느려서 등록할 수 없습니다.",Toast.LENGTH_SHORT).show();
					}else{
						alert.setTitle("변경확인");
						// The button labelled "no" is attached as the positive button and only
						// cancels; the button labelled "yes" is the negative button and starts
						// asyncTask2.
						alert.setMessage("현재 설정으로 스케줄을 변경합니다.")
						.setCancelable(false)
						.setPositiveButton("아니오",new DialogInterface.OnClickListener() {			
							@Override
							public void onClick(DialogInterface dialog, int which) {			
								dialog.cancel();
							}})
						.setNegativeButton("예",new DialogInterface.OnClickListener() {			
							@Override
							public void onClick(DialogInterface dialog, int which) {
								asyncTask2();
							}});
						AlertDialog ad =alert.create();ad.show();		
					}					
				}else{
					// Daily path: the same confirmation dialog, without the time check.
					alert.setTitle("변경확인");
						alert.setMessage("현재 설정으로 스케줄을 변경합니다.")
						.setCancelable(false)
						.setPositiveButton("아니오",new DialogInterface.OnClickListener() {			
							@Override
							public void onClick(DialogInterface dialog, int which) {			
								dialog.cancel();
							}})
						.setNegativeButton("예",new DialogInterface.OnClickListener() {			
							@Override
							public void onClick(DialogInterface dialog, int which) {
								asyncTask2();
							}});
						AlertDialog ad =alert.create();ad.show();		
				}				
				break;
				
			// Leaves without saving, returning the same positions as onBackPressed.
			case R.id.btn_cancel:
				Intent intent2 = new Intent(AutomaticScheduleModify.this, AutomaticSchedule.class);
				intent2.putExtra("_dongPosition", dongPosition);
				intent2.putExtra("_schedulePosition", schedulePosition);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				startActivity(intent2);
				finish();
				break;
				
			// Parses fixed positions of btn1's text (characters 0-4, 5-7 and 8-10), so the label
			// must start with a zero-padded yyyy-MM-dd; the month is reduced by 1 for the picker's
			// 0-based months.
			case R.id.btn1:
				int tYear = Integer.parseInt(btn1.getText().toString().substring(0,4));
				int tMonth = Integer.parseInt(btn1.getText().toString().substring(5,7))-1;
				int tDay = Integer.parseInt(btn1.getText().toString().substring(8,10));
				
				System.out.println("tYear "+tYear);
				System.out.println("tMonth "+tMonth);
				System.out.println("tDay "+tDay);
				new DatePickerDialog(AutomaticScheduleModify.this, dateSetListener1, tYear, tMonth, tDay).show();
				break;
				
			// hour and minute must hold integer strings; false makes the dialog use 12-hour
			// display while still returning 0-23 to timeSetListener.
			case R.id.btn2:
				System.out.println("hour "+hour);
				System.out.println("minute "+minute);
				new TimePickerDialog(AutomaticScheduleModify.this, timeSetListener, Integer.parseInt(hour), Integer.parseInt(minute), false).show();
				break;		
		}
	}
	
	/* index번호 및 문구 입력하기 */			
	public void rbOnclick(View v){
		
		// Each three-choice row n writes the pair deviceUse(2n-1), deviceUse(2n): cue 1 sets
		// (1,0), cue 2 (0,1) and cue 3 (0,0). For row 2, choosing its second button sets
		// deviceUse3=0 and deviceUse4=1.
		switch(v.getId()){
			case R.id.rb1_1:
				controlNo = 1;
				controlCue = 1;
				deviceUse1 =1;
				deviceUse2 =0;
				rb1_1.setChecked(true);
				rb1_2.setChecked(false);
				rb1_3.setChecked(false);
				rb1_1.setButtonDrawable(R.drawable.radio_on);
				rb1_2.setButtonDrawable(R.drawable.radio_off);		
				rb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb1_2:
				controlNo = 1;
				controlCue = 2;
				deviceUse1 =0;
				deviceUse2 =1;
				rb1_1.setChecked(false);
				rb1_2.setChecked(true);
				rb1_3.setChecked(false);
				rb1_1.setButtonDrawable(R.drawable.radio_off);
				rb1_2.setButtonDrawable(R.drawable.radio_on);		
				rb1_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
				
			case R.id.rb1_3:
				controlNo = 1;
				controlCue = 3;
				deviceUse1 =0;
				deviceUse2 =0;
				rb1_1.setChecked(false);
				rb1_2.setChecked(false);
				rb1_3.setChecked(true);
				rb1_1.setButtonDrawable(R.drawable.radio_off);
				rb1_2.setButtonDrawable(R.drawable.radio_off);		
				rb1_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb2_1:
				controlNo = 2;
				controlCue = 1;
				deviceUse3 =1;
				deviceUse4 =0;
				rb2_1.setChecked(true);
				rb2_2.setChecked(false);
				rb2_3.setChecked(false);
				rb2_1.setButtonDrawable(R.drawable.radio_on);
				rb2_2.setButtonDrawable(R.drawable.radio_off);		
				rb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
					
			case R.id.rb2_2:
				controlNo = 2;
				controlCue = 2;
				deviceUse3 =0;
				deviceUse4 =1;
				rb2_1.setChecked(false);
				rb2_2.setChecked(true);
				rb2_3.setChecked(false);
				rb2_1.setButtonDrawable(R.drawable.radio_off);
				rb2_2.setButtonDrawable(R.drawable.radio_on);		
				rb2_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb2_3:
				controlNo = 2;
				controlCue = 3;
				deviceUse3 =0;
				deviceUse4 =0;
				rb2_1.setChecked(false);
				rb2_2.setChecked(false);
				rb2_3.setChecked(true);
				rb2_1.setButtonDrawable(R.drawable.radio_off);
				rb2_2.setButtonDrawable(R.drawable.radio_off);		
				rb2_3.setButtonDrawable(R.drawable.radio_on);
				break;
					
					
			case R.id.rb3_1:
			controlNo = 3;
			controlCue = 1;
			deviceUse5 =1;
			deviceUse6 =0;
			rb3_1.setChecked(true);
			rb3_2.setChecked(false);
			rb3_3.setChecked(false);
			rb3_1.setButtonDrawable(R.drawable.radio_on);
			rb3_2.setButtonDrawable(R.drawable.radio_off);		
			rb3_3.setButtonDrawable(R.drawable.radio_off);
			break;
				
				
			case R.id.rb3_2:
				controlNo = 3;
				controlCue = 2;
				deviceUse5 =0;
				deviceUse6 =1;
				rb3_1.setChecked(false);
				rb3_2.setChecked(true);
				rb3_3.setChecked(false);
				rb3_1.setButtonDrawable(R.drawable.radio_off);
				rb3_2.setButtonDrawable(R.drawable.radio_on);		
				rb3_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
				
			case R.id.rb3_3:
				controlNo = 3;
				controlCue = 3;
				deviceUse5 =0;
				deviceUse6 =0;
				rb3_1.setChecked(false);
				rb3_2.setChecked(false);
				rb3_3.setChecked(true);
				rb3_1.setButtonDrawable(R.drawable.radio_off);
				rb3_2.setButtonDrawable(R.drawable.radio_off);		
				rb3_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
				
			case R.id.rb4_1:
				controlNo = 4;
				controlCue = 1;
				deviceUse7 =1;
				deviceUse8 =0;
				rb4_1.setChecked(true);
				rb4_2.setChecked(false);
				rb4_3.setChecked(false);
				rb4_1.setButtonDrawable(R.drawable.radio_on);
				rb4_2.setButtonDrawable(R.drawable.radio_off);		
				rb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
					
			case R.id.rb4_2:
				controlNo = 4;
				controlCue = 2;
				deviceUse7 =0;
				deviceUse8 =1;
				rb4_1.setChecked(false);
				rb4_2.setChecked(true);
				rb4_3.setChecked(false);
				rb4_1.setButtonDrawable(R.drawable.radio_off);
				rb4_2.setButtonDrawable(R.drawable.radio_on);		
				rb4_3.setButtonDrawable(R.drawable.radio_off);
				break;
				
			case R.id.rb4_3:
				controlNo = 4;
				controlCue = 3;
				deviceUse7 =0;
				deviceUse8 =0;
				rb4_1.setChecked(false);
				rb4_2.setChecked(false);
				rb4_3.setChecked(true);
				rb4_1.setButtonDrawable(R.drawable.radio_off);
				rb4_2.setButtonDrawable(R.drawable.radio_off);		
				rb4_3.setButtonDrawable(R.drawable.radio_on);
				break;
				
			case R.id.rb5_1:
				controlNo = 5;
				controlCue = 1;
				deviceUse9 =1;
				deviceUse10 =0;
				rb5_1.setChecked(true);
				rb5_2.setChecked(false);
				rb5_3.setChecked(false);
				rb5_1.setButtonDrawable(R.drawable.radio_on);
				rb5_2.setButtonDrawable(R.drawable.radio_off);		
				rb5_3.setButtonDrawable(R.drawable.radio_off);
				break;	
						
			case R.id.rb5_2:
				controlNo = 5;
				controlCue = 2;
				deviceUse9 =0;
				deviceUse10 =1;
				rb5_1.setChecked(false);
				rb5_2.setChecked(true);
				rb5_3.setChecked(false);
				rb5_1.setButtonDrawable(R.drawable.radio_off);
				rb5_2.setButtonDrawable(R.drawable.radio_on);		
				rb5_3.setButtonDrawable(R.drawable.radio_off);
				break;	

			case R.id.rb5_3:
				controlNo = 5;
				controlCue = 3;
				deviceUse9 =0;
				deviceUse10 =0;
				rb5_1.setChecked(false);
				rb5_2.setChecked(false);
				rb5_3.setChecked(true);
				rb5_1.setButtonDrawable(R.drawable.radio_off);
				rb5_2.setButtonDrawable(R.drawable.radio_off);		
				rb5_3.setButtonDrawable(R.drawable.radio_on);
				break;	
								
			// Two-choice rows map to one value each, row 6 to deviceUse11 up to row 11 to
			// deviceUse16; cue 1 sets it to 1 and cue 2 to 0.
			case R.id.rb6_1:
				controlNo = 6;
				controlCue = 1;
				deviceUse11 =1;
				rb6_1.setChecked(true);
				rb6_2.setChecked(false);
				rb6_1.setButtonDrawable(R.drawable.radio_on);
				rb6_2.setButtonDrawable(R.drawable.radio_off);		
				break;	
				
			case R.id.rb6_2:
				controlNo = 6;
				controlCue = 2;
				deviceUse11 =0;
				rb6_1.setChecked(false);
				rb6_2.setChecked(true);
				rb6_1.setButtonDrawable(R.drawable.radio_off);
				rb6_2.setButtonDrawable(R.drawable.radio_on);		
				break;	
				
			case R.id.rb7_1:
				controlNo = 7;
				controlCue = 1;
				deviceUse12 =1;
				rb7_1.setChecked(true);
				rb7_2.setChecked(false);
				rb7_1.setButtonDrawable(R.drawable.radio_on);
				rb7_2.setButtonDrawable(R.drawable.radio_off);		
				break;	
				
			case R.id.rb7_2:
				controlNo = 7;
				controlCue = 2;
				deviceUse12 =0;
				rb7_1.setChecked(false);
				rb7_2.setChecked(true);
				rb7_1.setButtonDrawable(R.drawable.radio_off);
				rb7_2.setButtonDrawable(R.drawable.radio_on);		
				break;	
			
			case R.id.rb8_1:
				controlNo = 8;
				controlCue = 1;
				deviceUse13 =1;
				rb8_1.setChecked(true);
				rb8_2.setChecked(false);
				rb8_1.setButtonDrawable(R.drawable.radio_on);
				rb8_2.setButtonDrawable(R.drawable.radio_off);		
				break;	
				
			case R.id.rb8_2:
				controlNo = 8;
				controlCue = 2;
				deviceUse13 =0;
				rb8_1.setChecked(false);
				rb8_2.setChecked(true);
				rb8_1.setButtonDrawable(R.drawable.radio_off);
				rb8_2.setButtonDrawable(R.drawable.radio_on);		
				break;	
				
			case R.id.rb9_1:
				controlNo = 9;
				controlCue = 1;
				deviceUse14 =1;
				rb9_1.setChecked(true);
				rb9_2.setChecked(false);
				rb9_1.setButtonDrawable(R.drawable.radio_on);
				rb9_2.setButtonDrawable(R.drawable.radio_off);		
				break;
				
			case R.id.rb9_2:
				controlNo = 9;
				controlCue = 2;
				deviceUse14 =0;
				rb9_1.setChecked(false);
				rb9_2.setChecked(true);
				rb9_1.setButtonDrawable(R.drawable.radio_off);
				rb9_2.setButtonDrawable(R.drawable.radio_on);		
				break;	
				
			case R.id.rb10_1:
				controlNo = 10;
				controlCue = 1;
				deviceUse15 =1;
				rb10_1.setChecked(true);
				rb10_2.setChecked(false);
				rb10_1.setButtonDrawable(R.drawable.radio_on);
				rb10_2.setButtonDrawable(R.drawable.radio_off);		
				break;	
				
			case R.id.rb10_2:
				controlNo = 10;
				controlCue = 2;
				deviceUse15 =0;
				rb10_1.setChecked(false);
				rb10_2.setChecked(true);
				rb10_1.setButtonDrawable(R.drawable.radio_off);
				rb10_2.setButtonDrawable(R.drawable.radio_on);		
				break;	
				
			case R.id.rb11_1:
				controlNo = 11;
				controlCue = 1;
				deviceUse16 =1;
				rb11_1.setChecked(true);
				rb11_2.setChecked(false);
				rb11_1.setButtonDrawable(R.drawable.radio_on);
				rb11_2.setButtonDrawable(R.drawable.radio_off);		
				break;	
				
			case R.id.rb11_2:
				controlNo = 11;
				controlCue = 2;
				deviceUse16 =0;
				rb11_1.setChecked(false);
				rb11_2.setChecked(true);
				rb11_1.setButtonDrawable(R.drawable.radio_off);
				rb11_2.setButtonDrawable(R.drawable.radio_on);		
				break;		
				
		}
		
		// Uses the label of the row just touched; controlNo keeps its last value, and for an id
		// not in the switch above it stays unchanged.
		switch(controlNo){
			case 1: controlName = dtv1.getText().toString(); 				
				break;
				
			case 2: controlName = dtv2.getText().toString(); 				
				break;
				
			case 3: controlName = dtv3.getText().toString(); 				
				break;
				
			case 4: controlName = dtv4.getText().toString(); 				
				break;
				
			case 5: controlName = dtv5.getText().toString(); 				
				break;
				
			case 6: controlName = dtv6.getText().toString(); 				
				break;
				
			case 7: controlName = dtv7.getText().toString(); 				
				break;
				
			case 8: controlName = dtv8.getText().toString(); 				
				break;
				
			case 9: controlName = dtv9.getText().toString(); 				
				break;
				
			case 10: controlName = dtv10.getText().toString(); 				
				break;
				
			case 11: controlName = dtv11.getText().toString(); 				
				break;			
		}
		
		// Rows 1 to 5 use three state words for cues 1 to 3 and the other rows two words for cues
		// 1 and 2; the word is appended to the row's label.
		if(controlNo <= 5){
			switch(controlCue){
			case 1: cueName ="열림"; 
				break;
			case 2: cueName ="닫힘"; 
				break;
			case 3: cueName ="정지"; 
				break;				
			}
			controlName += cueName;				
		}else{
			switch(controlCue){
			case 1: cueName ="작동";
				break;
			case 2: cueName ="정지";
				break;		
			}
			controlName += cueName;					
		}		
		Log.d("controlName  ", controlName) ;
	}
	
	
	/*Adapterspinner 입력 class*/
	public class AdapterSpinner1 extends BaseAdapter {
	    /**
	     * Adapter that shows a list of strings in one text view per item, reusing convertView when
	     * the list supplies one.
	     */
	    Context context;
	    ArrayList<String> data;
	    LayoutInflater inflater;
	    
	    public AdapterSpinner1(Context context, ArrayList<String> data) {
	        this.context = context;
	        this.data = data;
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);            
	    }
	    
	    /**
	     * A null list reports zero items, so nothing is requested from it.
	     */
	    @Override
	    public int getCount() {
	        if(data!= null)
	        return data.size();
	        else return 0;
	    }

	    @Override
	    public Object getItem(int position) {
	        return data.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    /**
	     * Inflates the closed-state layout only when there is no view to reuse, then sets the item
	     * text if data is present.
	     */
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if(convertView == null)
	        	convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
	        if(data!=null){
	        	String temp = data.get(position);
	        	TextView tv = (TextView)convertView.findViewById(R.id.spinnerText);
	        	tv.setText(temp);       	
	        }
	        	
	        return convertView;
	    }
	    
	    /**
	     * Uses a separate dropdown layout but the same spinnerText view id as getView.
	     */
	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        if(convertView == null)
	        	convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
	        
	        String temp = data.get(position);
	        TextView tv = (TextView)convertView.findViewById(R.id.spinnerText);
	        tv.setText(temp);		            
	        return convertView;
	    }	    
	}
	
	/*웹서버 보내주는 task*/	
	public void asyncTask1(){
		// Runs only when useFul reports a network; otherwise it shows the network alert and the
		// form keeps its layout defaults.
		if(useFul.isNetWork()){
			arrayListParam10.clear();
			String sendURL = "http://app.example/automatic_setting.jsp";	
			// Sends the request tag, the values read through prefStore and dongNo; the remaining
			// positional slots are null.
			AsyncType3 asynctype3 = new AsyncType3("AutomaticScheduleTask1",prefStore.getValue("id", ""), 
													prefStore.getValue("name", ""), 
													String.valueOf(prefStore.getValue("basicNO", 0)), 
													String.valueOf(prefStore.getValue("levelNO", 0)), 
													String.valueOf(dongNo), null, null, null, 
													null, null, null, null, null, null);
			try {			
				// get() waits for the task's result on the calling thread; an interrupted or
				// failed task is only printed, which leaves names and radios untouched.
				String result = asynctype3.execute(sendURL).get();
				Log.d("result",result);
				try {					
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					
					String name1 = "",name2 = "",name3 = "",name4 = "",name5 = "",
							name6 = "",name7 = "",name8 = "",name9 = "",name10 = "",name11 = "";
							
					// Each element overwrites the same variables, so only the last element's names
					// are used; an empty array leaves all of them "" and hides every row.
					for(int i=0;i<ja.length();i++){
						JSONObject jo = ja.getJSONObject(i);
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
					}
					
					System.out.println("name1 "+ name1);
					System.out.println("name2 "+ name2);
					System.out.println("name3 "+ name3);
					System.out.println("name4 "+ name4);
					System.out.println("name5 "+ name5);
					System.out.println("name6 "+ name6);
					System.out.println("name7 "+ name7);
					System.out.println("name8 "+ name8);
					System.out.println("name9 "+ name9);
					System.out.println("name10 "+ name10);
					System.out.println("name11 "+ name11);
									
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
															
					LinearLayout[] dev_linearLayout = {d_ll1,d_ll2,d_ll3,d_ll4,d_ll5,d_ll6,
							d_ll7,d_ll8,d_ll9,d_ll10,d_ll11};
					View[] dv = {v1,v2,v3,v4,v5,v6,v7,v8,v9,v10,v11};
					String[] linear_name = {name1,name2,name3,name4,name5,name6,name7,name8,name9,name10,name11};
			
					// A row is hidden along with its own divider when its name is the text "null"
					// or only spaces. A visible row at index 1 or more shows the divider before
					// it. With names only in rows 1 and 2, v1 is shown, v3 to v11 are hidden and
					// v2 keeps its layout state.
					for(int n =0 ; n < dev_linearLayout.length;n++){
						if(linear_name[n].equals("null") || linear_name[n].replaceAll(" ", "").equals("")){
							dev_linearLayout[n].setVisibility(View.GONE); 
							dv[n].setVisibility(View.GONE);
						}else{
							dev_linearLayout[n].setVisibility(View.VISIBLE); 	
							if(n>= 1){
								dv[n-1].setVisibility(View.VISIBLE);
							}							
						}
					}														
							
					// The 16 values pair by index with the 16 buttons: entries 0-9 are the first
					// and second buttons of rows 1-5 and entries 10-15 are the first button of
					// rows 6-11. A value of 1 checks its button.
					int[] dataUseTmp = {deviceUse1,deviceUse2,deviceUse3,deviceUse4,
											deviceUse5,deviceUse6,deviceUse7,deviceUse8,
											deviceUse9,deviceUse10,deviceUse11,deviceUse12,
											deviceUse13,deviceUse14,deviceUse15,deviceUse16};
							
					RadioButton[] rbtn = {rb1_1,rb1_2,rb2_1,rb2_2,rb3_1,rb3_2,rb4_1,rb4_2,
											rb5_1,rb5_2,rb6_1,
											rb7_1,rb8_1,rb9_1,rb10_1,rb11_1};

					
					for(int r =0; r< dataUseTmp.length;r++){
						if(dataUseTmp[r] == 1){
							rbtn[r].setChecked(true);
							rbtn[r].setButtonDrawable(R.drawable.radio_on);
						}else{
							rbtn[r].setChecked(false);
							rbtn[r].setButtonDrawable(R.drawable.radio_off);
						}						
						
						if(dataUseTmp[r] == 1){
							rbtn[r].setChecked(true);
							rbtn[r].setButtonDrawable(R.drawable.radio_on);
						}else{
							rbtn[r].setChecked(false);
							rbtn[r].setButtonDrawable(R.drawable.radio_off);
						}						
					}
					
					// A three-choice row whose first two buttons are both unchecked, meaning both
					// of its deviceUse values are 0, gets its third button checked.
					for(int r =0; r < rbOffBtn3.length;r++){
						if(rbOffBtn3[r][0].isChecked() || rbOffBtn3[r][1].isChecked()){
							rbOffBtn3[r][2].setChecked(false);
							rbOffBtn3[r][2].setButtonDrawable(R.drawable.radio_off);
						}else{
							rbOffBtn3[r][2].setChecked(true);
							rbOffBtn3[r][2].setButtonDrawable(R.drawable.radio_on);
						}											
					}
					
					// Likewise a two-choice row whose first button is unchecked gets its second
					// button checked, so each row shows exactly one selection.
					for(int r =0; r < rbOffBtn2.length;r++){
						if(rbOffBtn2[r][0].isChecked()){
							rbOffBtn2[r][1].setChecked(false);
							rbOffBtn2[r][1].setButtonDrawable(R.drawable.radio_off);
						}else{
							rbOffBtn2[r][1].setChecked(true);
							rbOffBtn2[r][1].setButtonDrawable(R.drawable.radio_on);
						}											
					}
					
					// Labels are filled after visibility is decided; rbOnclick later reads these
					// texts.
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
					
				} catch (JSONException e) {
					e.printStackTrace();
					// Bad or missing JSON shows a load-failure toast and leaves the form as it
					// was.
					Toast.makeText(AutomaticScheduleModify.this,"장치 정보를 불러오지 못했습니다.",Toast.LENGTH_SHORT).show();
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
	
	/*웹서버 보내주는 task*/	
	public void asyncTask2(){
		// Sends the whole edited schedule; with no network it only shows the alert and stays on
		// the screen.
		if(useFul.isNetWork()){	
			String sendURL = "http://app.example/automatic_setting.jsp";
			// All values are passed positionally as strings, so this order has to line up with the
			// slots AsyncType6 sends: request tag, values from prefStore, dongNo, autoUse,
			// dateTime, the sixteen deviceUse values, useCheck, the daily flag and the schedule
			// no.
			AsyncType6 asynctype6 = new AsyncType6("automaticScheduleModify",
													prefStore.getValue("id", ""),
													prefStore.getValue("name", ""),
													String.valueOf(prefStore.getValue("basicNO", 0)),
													String.valueOf(prefStore.getValue("levelNO", 0)),
													String.valueOf(dongNo),
													String.valueOf(autoUse),
													dateTime,
													String.valueOf(deviceUse1),
													String.valueOf(deviceUse2),
													String.valueOf(deviceUse3),
													String.valueOf(deviceUse4),
													String.valueOf(deviceUse5),
													String.valueOf(deviceUse6),
													String.valueOf(deviceUse7),
													String.valueOf(deviceUse8),
													String.valueOf(deviceUse9),
													String.valueOf(deviceUse10),
													String.valueOf(deviceUse11),
													String.valueOf(deviceUse12),
													String.valueOf(deviceUse13),
													String.valueOf(deviceUse14),
													String.valueOf(deviceUse15),
													String.valueOf(deviceUse16),
													String.valueOf(useCheck),
													String.valueOf(cbDailyCheck),
													String.valueOf(no),
													null, null, null);
			try {			
				// Waits for the server response on the calling thread, as in asyncTask1.
				String result = asynctype6.execute(sendURL).get();
				Log.d("result",result);
				try {					
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					
					// Each element is handled on its own: data1 of 0 shows a notice that a
					// schedule already exists at that time and keeps the user here; any other
					// value returns to the list and finishes this screen.
					for(int i=0;i<ja.length();i++){
						JSONObject jo = ja.getJSONObject(i);
						int check_data = jo.getInt("data1");						
					
						System.out.println("aaaaa "+ check_data);					
					
						if(check_data == 0){
							AlertDialog.Builder alert = new AlertDialog.Builder(AutomaticScheduleModify.this);
							alert.setTitle("중복확인");
							alert.setMessage("해당 시간에 이미 등록된 스케줄이 있습니다.")
							.setCancelable(false)
							.setPositiveButton("확인",new DialogInterface.OnClickListener() {			
								@Override
								public void onClick(DialogInterface dialog, int which) {			
									dialog.cancel();	
								}});
							AlertDialog ad =alert.create();ad.show();	
						}else{
							Intent intent2 = new Intent(AutomaticScheduleModify.this, AutomaticSchedule.class);
							intent2.putExtra("_dongPosition", dongPosition);
							intent2.putExtra("_schedulePosition", schedulePosition);
							intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
							startActivity(intent2);
							finish();						
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A response that is not the expected JSON shows a change-failed toast; the
					// screen stays open so the user can retry.
					Toast.makeText(AutomaticScheduleModify.this,"스케줄 변경에 실패했습니다.",Toast.LENGTH_SHORT).show();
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
	
	
	/*사용유무 변경 taskuseCheckTask*/
	public void useCheckTask(int checkTmp){
		// Sends only the given use flag and the schedule no under the "useCheck" tag, without
		// waiting for the reply.
		if(useFul.isNetWork()){		
			String sendURL = "http://app.example/automatic_setting.jsp";
			AsyncType2 asynctype2 = new AsyncType2("useCheck",prefStore.getValue("id", ""), 
												prefStore.getValue("name", ""), 
												String.valueOf(prefStore.getValue("basicNO", 0)), 
												String.valueOf(prefStore.getValue("levelNO", 0)), 
												String.valueOf(dongNo),String.valueOf(checkTmp),
												String.valueOf(no), null, null) {
				// Parses the reply into objects without acting on them; a JSON error is only
				// printed.
				@Override
				protected void onPostExecute(String result) {
					Log.d("result",result);
					try {					
						JSONObject root = new JSONObject(result);
						JSONArray ja = root.getJSONArray("result");

						for(int i=0;i<ja.length();i++){						
							@SuppressWarnings("unused")
							JSONObject jo = ja.getJSONObject(i);						
						}		
					} catch (JSONException e) {
						e.printStackTrace();
					}				
				}
			};
			// execute without get returns at once; the result arrives later in onPostExecute.
			asynctype2.execute(sendURL);
		}else{
			useFul.networkAlert();	
		}
	}
	
	
}
