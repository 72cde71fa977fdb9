/*
 * Lets the user edit one stored schedule entry and send the changes to the server. The launching
 * Intent provides the entry's values, and the helper Sp provides the login fields sent with each
 * request. setLayout binds the views and then calls setData. setData builds the checkbox grid,
 * shows the date, time and use state, and calls asyncTask1. asyncTask1 blocks while it fetches the
 * row labels, then hides rows whose label is blank and restores each row's selection. The picker
 * dialogs and rbOnclick update the shared fields date1, time24 and dValue1..dValue11. The register
 * button checks the date, asks for confirmation, and asyncTask2 posts every field and returns to
 * AutomaticSchedule when the update succeeds.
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

public class ScheduleModify extends ActivityManagerAdd {


	TextView tv_channel, dtv1,dtv2,dtv3,dtv4,dtv5,dtv6,dtv7,dtv8,dtv9,dtv10,dtv11;
	CheckBox cbDaily, cb1_1,cb1_2,cb1_3, cb2_1,cb2_2,cb2_3, cb3_1,cb3_2,cb3_3, cb4_1,cb4_2,cb4_3, cb5_1,cb5_2,cb5_3, cb6_1,cb6_2, cb7_1,cb7_2, cb8_1,cb8_2, cb9_1,cb9_2, cb10_1,cb10_2, cb11_1,cb11_2;
	RadioButton rBtn_use,rBtn_unUsed;

	/**
	 * One array per row of option checkboxes. Rows 1 to 5 have three boxes and rows 6 to 11 have
	 * two; setData fills these arrays.
	 */
	CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11;
	/**
	 * Grid indexed as [row][box] that asyncTask1 walks to restore selections. It exists only after
	 * setData runs, so asyncTask1 must be called after it is built.
	 */
	CheckBox[][] setCbState;
	
	/**
	 * Both helpers take this activity as context and are built when the field initializers run.
	 * Every request reads the stored id, name, basicNO and levelNO through sp.
	 */
	private Sp sp = new Sp(ScheduleModify.this);
	private UseFul useFul = new UseFul(ScheduleModify.this);
	
	
	private Button btn1 = null;       //※ year, month, day 를 보여줄 버튼      
	private Button btn2 = null;	      //※ hour, minute 를 보여줄 버튼

	/**
	 * hour and minute hold the 24-hour time as unpadded numeric strings, so they can be parsed
	 * straight back into the TimePickerDialog. time24 is the zero-padded "HH:mm:ss" form that is
	 * sent to the server.
	 */
	private String hour, minute, year, month, day, time1, time24, weekDay;
	private String date1; // 요일을 뗀 날짜 (yyyy-MM-dd)
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0. Each label is three
	 * characters long, which the four-character strip of date1 depends on.
	 */
	private final String[] week = { "(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)" };
	/**
	 * dValue1..dValue11 hold the option chosen in each of the eleven rows. Three-box rows use 1, 2
	 * or 3, two-box rows use 1 or 3, and 0 means nothing is chosen. These are the values
	 * asyncTask2 sends.
	 */
	int dongNo, dongPosition, dailyCheck, autoUse, no, useCheck, dValue1, dValue2, dValue3, dValue4, dValue5, dValue6, dValue7, dValue8, dValue9, 
	dValue10, dValue11, d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11;
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	String selectHouseName;
	Parcelable schedulePosition;
	
	/**
	 * 1 when the daily box is checked at the moment of registration, else 0. It is set in onClick
	 * before asyncTask2 reads it.
	 */
	int cbDailyCheck = 0;
	String dateTime, controlName;
	String cueName = "";
	
	Intent intent;
	
	int controlNo = 0, controlCue = 0;

	private int am_pm; // 0 이면 오전 1이면 오후
	
	private final Handler handler = new Handler();
	private boolean firstExecute = false;
	
	Timer timer;
	TimerTask timerTask;
	/**
	 * Set to the current "yyyy-MM-dd HH:mm:ss" at registration and compared against dateTime. The
	 * date listener also writes the picked date here, but registration overwrites it before the
	 * comparison.
	 */
	private String currentYear;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_schedulemodify);

		// Each getStringExtra(...).toString() below needs its extra to be present, or onCreate
		// throws a NullPointerException. The int extras fall back to 0 instead.
		intent = getIntent();
		
		no = intent.getIntExtra("no", 0);
		dailyCheck = intent.getIntExtra("dailyCheck", 0);
		autoUse = intent.getIntExtra("autoUse", 0);
		useCheck = intent.getIntExtra("useCheck", 0);
		dongNo = intent.getIntExtra("dongNo", 0);

		dongPosition = intent.getIntExtra("dongPosition", 0);
		selectHouseName = intent.getStringExtra("selectHouseName").toString();
		// Held unchanged and passed back to AutomaticSchedule on every exit, together with
		// dongPosition, so that screen can return to the same dong and list position.
		schedulePosition = intent.getParcelableExtra("schedulePosition");
		
		dValue1= intent.getIntExtra("d1", 0);
		dValue2 = intent.getIntExtra("d2", 0);
		dValue3 = intent.getIntExtra("d3", 0);
		dValue4 = intent.getIntExtra("d4", 0);
		dValue5 = intent.getIntExtra("d5", 0);
		dValue6 = intent.getIntExtra("d6", 0);
		dValue7 = intent.getIntExtra("d7", 0);
		dValue8 = intent.getIntExtra("d8", 0);
		dValue9 = intent.getIntExtra("d9", 0);
		dValue10 = intent.getIntExtra("d10", 0);
		dValue11 = intent.getIntExtra("d11", 0);

		year = intent.getStringExtra("year").toString();
		month = intent.getStringExtra("month").toString();
		day = intent.getStringExtra("day").toString();
		hour = intent.getStringExtra("hour").toString();
		minute = intent.getStringExtra("minute").toString();
		am_pm = intent.getIntExtra("am_pm", 0);
		weekDay = intent.getStringExtra("weekDay").toString();	
		
		System.out.println("# no " + no);
		System.out.println("# dailyCheck " + dailyCheck);
		System.out.println("# autoUse " + autoUse);
		System.out.println("# useCheck " + useCheck);
		System.out.println("# dongNo " + dongNo);
		System.out.println("# schedulePosition " + schedulePosition);
		System.out.println("# dongPosition " + dongPosition);
		
		// setLayout binds the views and then calls setData, which uses them. This order means no
		// view is read before findViewById has filled it.
		setLayout();
	}
	
	@Override
	public void onBackPressed() {	
		// CLEAR_TOP with SINGLE_TOP brings an existing AutomaticSchedule instance to the front
		// instead of stacking a new one, and finish removes this screen. The cancel button and a
		// successful update take the same path.
		Intent intent = new Intent(ScheduleModify.this, AutomaticSchedule.class);
		intent.putExtra("_dongPosition", dongPosition);
		intent.putExtra("_schedulePosition", schedulePosition);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		firstExecute = true;
		super.onResume();
	}

	/**
	 * Binds every view used elsewhere and ends by calling setData. Any new view must be bound here
	 * before setData reads it.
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
 		
		cb7_1 = (CheckBox)findViewById(R.id.cb7_1);
 		cb7_2 = (CheckBox)findViewById(R.id.cb7_2);
 		
		cb8_1 = (CheckBox)findViewById(R.id.cb8_1);
 		cb8_2 = (CheckBox)findViewById(R.id.cb8_2);
 		
		cb9_1 = (CheckBox)findViewById(R.id.cb9_1);
 		cb9_2 = (CheckBox)findViewById(R.id.cb9_2);
 		
		cb10_1 = (CheckBox)findViewById(R.id.cb10_1);
 		cb10_2 = (CheckBox)findViewById(R.id.cb10_2);
 		
		cb11_1 = (CheckBox)findViewById(R.id.cb11_1);
 		cb11_2 = (CheckBox)findViewById(R.id.cb11_2);
 		
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);

		setData();
	}
	
	public void setData(){
		// The assignments inside the initializer fill cbOff1..cbOff11 and the grid rows at the
		// same time. Row lengths must match the loop bounds in asyncTask1: three boxes for indices
		// 0 to 4, two for 5 to 10.
		setCbState = new CheckBox[][]
				{
				cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3},
				cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3},
				cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3},
				cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3},
				cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3},
				cbOff6 = new CheckBox[]{cb6_1, cb6_2},
				cbOff7 = new CheckBox[]{cb7_1, cb7_2},
				cbOff8 = new CheckBox[]{cb8_1, cb8_2},
				cbOff9 = new CheckBox[]{cb9_1, cb9_2},
				cbOff10 = new CheckBox[]{cb10_1, cb10_2},
				cbOff11 = new CheckBox[]{cb11_1, cb11_2}
				};
		
		final LinearLayout ll_date = (LinearLayout)findViewById(R.id.ll_date);
		final View view_date = findViewById(R.id.view_date);
		
		// A daily schedule has no single date, so the date row and its divider are hidden. The
		// click listener below applies the same rule while the user toggles the box.
		if(dailyCheck==1) {
			ll_date.setVisibility(View.GONE);
			view_date.setVisibility(View.GONE);
		}
		else {
			ll_date.setVisibility(View.VISIBLE);
			view_date.setVisibility(View.VISIBLE);
		}
		
		cbDaily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cbDaily.isChecked()) {
					ll_date.setVisibility(View.GONE);
					view_date.setVisibility(View.GONE);
				} else {
					ll_date.setVisibility(View.VISIBLE);
					view_date.setVisibility(View.VISIBLE);
				}
			}
		});
		
		if(dailyCheck==1) cbDaily.setChecked(true);
		else cbDaily.setChecked(false);
		
		// The radio images are swapped by hand alongside setChecked, because the look comes from
		// the radio_on and radio_off drawables. rbOnClick keeps the same pairing afterwards.
		if(useCheck==1)
		{
			rBtn_use.setChecked(true);
			rBtn_use.setButtonDrawable(R.drawable.radio_on);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_off);
		}
		else
		{
			rBtn_unUsed.setChecked(true);
			rBtn_use.setButtonDrawable(R.drawable.radio_off);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_on);
		}
		
		// Runs a blocking network request on the UI thread. It must come after setCbState is built
		// above, because it writes checkbox states through that grid.
		asyncTask1();
		tv_channel.setText(selectHouseName);
		
		useFul.useTitle(sp.getValue("companyName", ""), "스케줄 수정");

		getDateTime();

		// The date button text is "yyyy-MM-dd" plus a space and the weekday label. onClick parses
		// fixed character positions from it, so year, month and day must arrive zero-padded.
		btn1.setText(year + "-" + month + "-" + day + " " + weekDay);

		//숫자를 특정 패턴으로 자릿수 맞추기(%0 ㅡ> 0으로채움, 2-> 자릿수, d => 십진수)
		String setMinute = String.format("%02d", Integer.parseInt(minute));
		// Converts the 24-hour hour into a 12-hour label. For example, hour "0" with minute "5"
		// becomes "오전 12 : 05", "12" stays "오후 12", and "13" becomes "오후 1".
		if (Integer.parseInt(hour) < 12) { // am_pm = 0
			if (Integer.parseInt(hour) == 0) {
				time1 = "오전 12 : " + setMinute;
			} else {
				// The hour text is used as it came in the extra. Only the minute is padded, so
				// "07" stays "07" but "7" stays "7".
				time1 = "오전 " + hour + " : " + setMinute;
			}
			System.out.println(am_pm + " 오전  " + hour + " " + setMinute);
		} else {// am_pm = 1;
			if (Integer.parseInt(hour) == 12) {
				time1 = "오후 " + hour + " : " + setMinute;
			} else {
				time1 = "오후 " + (Integer.parseInt(hour) - 12) + " : " + setMinute;
			}
			System.out.println(am_pm + " 오후 " + hour + " " + setMinute);
		}

		// Zero-padding both parts keeps time24 at a fixed width. For example, hour "9" and minute
		// "5" give "09:05:00", which the string comparison at registration relies on.
		time24 = String.format("%02d", Integer.parseInt(hour)) + ":" + setMinute + ":00";

		btn2.setText(time1);

		date1 = btn1.getText().toString();
		// Removing the last four characters drops the space and the three-character weekday label,
		// leaving "yyyy-MM-dd". This assumes the weekDay extra is also three characters long.
		date1 = date1.substring(0,date1.length()-4);  // (일) 떼기

		System.out.println("setData --- " + date1 + " " + time24);
		
		
	}
	
	

	/**
	 * Builds a 12-hour label from am_pm and only prints it to standard output. It changes no field
	 * and no view.
	 */
	public void getDateTime() {
		String ap;
		if (am_pm == 0) {
			ap = "오전 " + hour + " : " + minute;
		} else {
			ap = "오후 " + (Integer.parseInt(hour) - 12) + " : " + minute;
		}
		System.out.println("ap " + ap);

	}
	
	/**
	 * Click handler for the use and unused radio buttons. It records 1 or 0 in useCheck, which
	 * asyncTask2 sends, and swaps the two drawables to match.
	 */
	public void rbOnClick(View v)
	{
		switch(v.getId()){
		case R.id.rBtn_unUsed: 
			useCheck = 0;
			rBtn_use.setButtonDrawable(R.drawable.radio_off);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_on);
			break;
		case R.id.rBtn_use:
			useCheck = 1;
			rBtn_use.setButtonDrawable(R.drawable.radio_on);
			rBtn_unUsed.setButtonDrawable(R.drawable.radio_off);
			break;
		}
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.btn1: // 예약 일자
			// The substrings at 0–4, 5–7 and 8–10 read year, month and day from the "yyyy-MM-dd
			// (x)" text. The month is reduced by 1 because DatePickerDialog counts months from 0.
			int tYear = Integer.parseInt(btn1.getText().toString().substring(0,4));
			int tMonth = Integer.parseInt(btn1.getText().toString().substring(5, 7))-1;
			int tDay = Integer.parseInt(btn1.getText().toString().substring(8, 10));
			
			System.out.println("tYear " + tYear);
			System.out.println("tMonth " + tMonth);
			System.out.println("tDay " + tDay);
			
			new DatePickerDialog(ScheduleModify.this, dateSetListener1, tYear, tMonth, tDay).show();
			break;

		case R.id.btn2: // 예약 시간
            System.out.println("hour " + hour);
            System.out.println("minute " + minute);
            
			// Opens at the stored 24-hour hour and minute. Passing false shows the dialog in
			// 12-hour mode.
			new TimePickerDialog(ScheduleModify.this, timeSetListener, Integer.parseInt(hour),Integer.parseInt(minute), false).show();
			break;

			
		case R.id.btn_registration:
			if(cbDaily.isChecked()) cbDailyCheck = 1;
			else cbDailyCheck = 0;
			
			System.out.println("cbDailyCheck " + cbDailyCheck);
			
			// date1 is "yyyy-MM-dd" and time24 is "HH:mm:ss", so dateTime has the same fixed-width
			// layout as the formatted current time below.
			dateTime = date1+" "+time24;
			
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			currentYear = sdf.format(date);

			System.out.println("dateTime " + dateTime);
			System.out.println("currentYear " + currentYear);
			
			AlertDialog.Builder setAlertDialog = new AlertDialog.Builder(this);
			
			// Only one-time schedules are checked against the clock. Because both strings are
			// zero-padded and share one pattern, compareTo orders them chronologically; a negative
			// result means the chosen moment has already passed.
			if (cbDailyCheck == 0) {
				int dateCompare = dateTime.compareTo(currentYear);
				System.out.println("dateCompare " + dateCompare);
				if (dateCompare < 0) {
					Toast.makeText(ScheduleModify.this, "설정시간이 현재시간보다 느려서 등록할 수 없습니다.", Toast.LENGTH_SHORT).show();
					// break leaves the switch before any dialog is shown, so nothing is sent.
					break;
				}
				else 
				{
					setAlertDialog.setTitle("변경확인");
					setAlertDialog.setMessage("현재 설정으로 스케줄을 변경합니다.")
							.setCancelable(false)
							.setPositiveButton("아니오",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.cancel();
										}
									})
							.setNegativeButton("예",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {

											asyncTask2();
										}
									});
					setAlertDialog.create().show();
				}
			}
			else
			{
				// A daily schedule skips the date check and goes straight to the same confirmation
				// dialog.
				setAlertDialog.setTitle("변경확인");
				setAlertDialog.setMessage("현재 설정으로 스케줄을 변경합니다.")
					.setCancelable(false)
					.setPositiveButton("아니오",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							})
					.setNegativeButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
		
									asyncTask2();
								}
							});
					setAlertDialog.create().show();
			}
			
			break;

		case R.id.btn_cancel:
			Intent intent = new Intent(ScheduleModify.this, AutomaticSchedule.class);
			intent.putExtra("_dongPosition", dongPosition);
			intent.putExtra("_schedulePosition", schedulePosition);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	
	/**
	 * Handles every option checkbox. Each row behaves as a radio group that can also be cleared:
	 * checking a box records its code and clears its siblings, and unchecking it sets the row's
	 * value to 0. Three-box rows store 1, 2 or 3. In two-box rows the second box stores 3, which
	 * matches how asyncTask1 reads the value back.
	 */
	public void rbOnclick(View v){
		switch(v.getId()){
 		case R.id.cb1_1: 
 			if(cb1_1.isChecked()){
 				// setChecked repeats the state the click has already set, and the drawable is
 				// swapped because the look comes from radio_on and radio_off.
 				cb1_1.setButtonDrawable(R.drawable.radio_on);
 				cb1_1.setChecked(true);
 				dValue1 = 1;
	 			}
	 		else
	 		{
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
 			if(cb1_2.isChecked()){
 				cb1_2.setButtonDrawable(R.drawable.radio_on);
 				cb1_2.setChecked(true);
 				dValue1 = 2;
	 			}
	 		else
	 		{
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
 			if(cb1_3.isChecked()){
 				cb1_3.setButtonDrawable(R.drawable.radio_on);
 				cb1_3.setChecked(true);
 				dValue1 = 3;
	 			}
	 		else
	 		{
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
 			if(cb2_1.isChecked()){
 				cb2_1.setButtonDrawable(R.drawable.radio_on);
 				cb2_1.setChecked(true);
 				dValue2 = 1;
	 			}
	 		else
	 		{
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
 			if(cb2_2.isChecked()){
 				cb2_2.setButtonDrawable(R.drawable.radio_on);
 				cb2_2.setChecked(true);
 				dValue2 = 2;
	 			}
	 		else
	 		{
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
 			if(cb2_3.isChecked()){
 				cb2_3.setButtonDrawable(R.drawable.radio_on);
 				cb2_3.setChecked(true);
 				dValue2 = 3;
	 			}
	 		else
	 		{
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
 			if(cb3_1.isChecked()){
 				cb3_1.setButtonDrawable(R.drawable.radio_on);
 				cb3_1.setChecked(true);
 				dValue3 = 1;
	 			}
	 		else
	 		{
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
 			if(cb3_2.isChecked()){
 				cb3_2.setButtonDrawable(R.drawable.radio_on);
 				cb3_2.setChecked(true);
 				dValue3 = 2;
	 			}
	 		else
	 		{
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
 			if(cb3_3.isChecked()){
 				cb3_3.setButtonDrawable(R.drawable.radio_on);
 				cb3_3.setChecked(true);
 				dValue3 = 3;
	 			}
	 		else
	 		{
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
 			if(cb4_1.isChecked()){
 				cb4_1.setButtonDrawable(R.drawable.radio_on);
 				cb4_1.setChecked(true);
 				dValue4 = 1;
	 			}
	 		else
	 		{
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
 			if(cb4_2.isChecked()){
 				cb4_2.setButtonDrawable(R.drawable.radio_on);
 				cb4_2.setChecked(true);
 				dValue4 = 2;
	 			}
	 		else
	 		{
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
 			if(cb4_3.isChecked()){
 				cb4_3.setButtonDrawable(R.drawable.radio_on);
 				cb4_3.setChecked(true);
 				dValue4 = 3;
	 			}
	 		else
	 		{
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
 			if(cb5_1.isChecked()){
 				cb5_1.setButtonDrawable(R.drawable.radio_on);
 				cb5_1.setChecked(true);
 				dValue5 = 1;
	 			}
	 		else
	 		{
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
 			if(cb5_2.isChecked()){
 				cb5_2.setButtonDrawable(R.drawable.radio_on);
 				cb5_2.setChecked(true);
 				dValue5 = 2;
	 			}
	 		else
	 		{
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
 			if(cb5_3.isChecked()){
 				cb5_3.setButtonDrawable(R.drawable.radio_on);
 				cb5_3.setChecked(true);
 				dValue5 = 3;
	 			}
	 		else
	 		{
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
 			if(cb6_1.isChecked()){
 				cb6_1.setButtonDrawable(R.drawable.radio_on);
 				cb6_1.setChecked(true);
 				dValue6 = 1;
	 			}
	 		else
	 		{
	 			cb6_1.setButtonDrawable(R.drawable.radio_off);
	 			cb6_1.setChecked(false);
	 			dValue6 = 0;
	 		}
	 		cb6_2.setChecked(false);
	 		cb6_2.setButtonDrawable(R.drawable.radio_off);
	 		break;
 		case R.id.cb6_2: 
 			if(cb6_2.isChecked()){
 				cb6_2.setButtonDrawable(R.drawable.radio_on);
 				cb6_2.setChecked(true);
 				// The second box of a two-box row records 3, not 2. asyncTask1 maps 3 to index 1
 				// for rows 6 to 11, so both sides must keep this code.
 				dValue6 = 3;
	 			}
	 		else
	 		{
	 			cb6_2.setButtonDrawable(R.drawable.radio_off);
	 			cb6_2.setChecked(false);
	 			dValue6 = 0;
	 		}
	 		cb6_1.setChecked(false);
	 		cb6_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
 		case R.id.cb7_1: 
 			if(cb7_1.isChecked()){
 				cb7_1.setButtonDrawable(R.drawable.radio_on);
 				cb7_1.setChecked(true);
 				dValue7 = 1;
	 			}
	 		else
	 		{
	 			cb7_1.setButtonDrawable(R.drawable.radio_off);
	 			cb7_1.setChecked(false);
	 			dValue7 = 0;
	 		}
	 		cb7_2.setChecked(false);
	 		cb7_2.setButtonDrawable(R.drawable.radio_off);
	 		break;
 		case R.id.cb7_2: 
 			if(cb7_2.isChecked()){
 				cb7_2.setButtonDrawable(R.drawable.radio_on);
 				cb7_2.setChecked(true);
 				dValue7 = 3;
	 			}
	 		else
	 		{
	 			cb7_2.setButtonDrawable(R.drawable.radio_off);
	 			cb7_2.setChecked(false);
	 			dValue7 = 0;
	 		}
	 		cb7_1.setChecked(false);
	 		cb7_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
 		case R.id.cb8_1: 
 			if(cb8_1.isChecked()){
 				cb8_1.setButtonDrawable(R.drawable.radio_on);
 				cb8_1.setChecked(true);
 				dValue8 = 1;
	 			}
	 		else
	 		{
	 			cb8_1.setButtonDrawable(R.drawable.radio_off);
	 			cb8_1.setChecked(false);
	 			dValue8 = 0;
	 		}
	 		cb8_2.setChecked(false);
	 		cb8_2.setButtonDrawable(R.drawable.radio_off);
	 		break;
 		case R.id.cb8_2: 
 			if(cb8_2.isChecked()){
 				cb8_2.setButtonDrawable(R.drawable.radio_on);
 				cb8_2.setChecked(true);
 				dValue8 = 3;
	 			}
	 		else
	 		{
	 			cb8_2.setButtonDrawable(R.drawable.radio_off);
	 			cb8_2.setChecked(false);
	 			dValue8 = 0;
	 		}
	 		cb8_1.setChecked(false);
	 		cb8_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
 		case R.id.cb9_1: 
 			if(cb9_1.isChecked()){
 				cb9_1.setButtonDrawable(R.drawable.radio_on);
 				cb9_1.setChecked(true);
 				dValue9 = 1;
	 			}
	 		else
	 		{
	 			cb9_1.setButtonDrawable(R.drawable.radio_off);
	 			cb9_1.setChecked(false);
	 			dValue9 = 0;
	 		}
	 		cb9_2.setButtonDrawable(R.drawable.radio_off);
	 		cb9_2.setChecked(false);
	 		break;
 		case R.id.cb9_2: 
 			if(cb9_2.isChecked()){
 				cb9_2.setButtonDrawable(R.drawable.radio_on);
 				cb9_2.setChecked(true);
 				dValue9 = 3;
	 			}
	 		else
	 		{
	 			cb9_2.setButtonDrawable(R.drawable.radio_off);
	 			cb9_2.setChecked(false);
	 			dValue9 = 0;
	 		}
	 		cb9_1.setChecked(false);
	 		cb9_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
 		case R.id.cb10_1: 
 			if(cb10_1.isChecked()){
 				cb10_1.setButtonDrawable(R.drawable.radio_on);
 				cb10_1.setChecked(true);
 				dValue10 = 1;
	 			}
	 		else
	 		{
	 			cb10_1.setButtonDrawable(R.drawable.radio_off);
	 			cb10_1.setChecked(false);
	 			dValue10 = 0;
	 		}
	 		cb10_2.setChecked(false);
	 		cb10_2.setButtonDrawable(R.drawable.radio_off);
	 		break;
 		case R.id.cb10_2: 
 			if(cb10_2.isChecked()){
 				cb10_2.setButtonDrawable(R.drawable.radio_on);
 				cb10_2.setChecked(true);
 				dValue10 = 3;
	 			}
	 		else
	 		{
	 			cb10_2.setButtonDrawable(R.drawable.radio_off);
	 			cb10_2.setChecked(false);
	 			dValue10 = 0;
	 		}
	 		cb10_1.setChecked(false);
	 		cb10_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
 		case R.id.cb11_1: 
 			if(cb11_1.isChecked()){
 				cb11_1.setButtonDrawable(R.drawable.radio_on);
 				cb11_1.setChecked(true);
 				dValue11 = 1;
	 			}
	 		else
	 		{
	 			cb11_1.setButtonDrawable(R.drawable.radio_off);
	 			cb11_1.setChecked(false);
	 			dValue11 = 0;
	 		}
	 		cb11_2.setChecked(false);
	 		cb11_2.setButtonDrawable(R.drawable.radio_off);
	 		break;
 		case R.id.cb11_2: 
 			if(cb11_2.isChecked()){
 				cb11_2.setButtonDrawable(R.drawable.radio_on);
 				cb11_2.setChecked(true);
 				dValue11 = 3;
	 			}
	 		else
	 		{
	 			cb11_2.setButtonDrawable(R.drawable.radio_off);
	 			cb11_2.setChecked(false);
	 			dValue11 = 0;
	 		}
	 		cb11_1.setChecked(false);
	 		cb11_1.setButtonDrawable(R.drawable.radio_off);
	 		break;
	 		
		}
	}
	
	/**
	 * Rebuilds the date button text from the picked date and refreshes date1, so a later
	 * registration uses the new date.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear counts from 0, so 1 is added for display. Values under 10 get a leading
			// zero, so month 3 becomes "03", keeping the fixed positions that onClick parses.
			int setMonth = monthOfYear + 1;
			String mm = null, dd = null;
			if (setMonth < 10)
				mm = String.valueOf("0" + setMonth);
			else
				mm = String.valueOf(setMonth);
			if (dayOfMonth < 10)
				dd = String.valueOf("0" + dayOfMonth);
			else
				dd = String.valueOf(dayOfMonth);

			// The Calendar is set to the picked date only to read its weekday. DAY_OF_WEEK runs
			// from 1 (Sunday) to 7, and the minus 1 turns it into an index into week.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, monthOfYear);
			cal.set(Calendar.DATE, dayOfMonth);

			String setDateTime = year + "-" + mm + "-" + dd + " "
					+ week[cal.get(Calendar.DAY_OF_WEEK) - 1];

			btn1.setText(setDateTime);
			
			currentYear = year + "-" + mm + "-" + dd;
			
			date1 = btn1.getText().toString();
			// Strips the space and the three-character weekday label again, so date1 keeps the
			// "yyyy-MM-dd" form that dateTime is built from.
			date1 = date1.substring(0,date1.length()-4);  // (일) 떼기
			System.out.println("date1??? "+ date1);
			
		}
	};

	/**
	 * Updates time24, hour and minute, and the 12-hour button label. The stored hour and minute
	 * let the picker reopen at the chosen time.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			String setMinute = String.format("%02d", minute);

			System.out.println(hourOfDay + "---" + setMinute);
			time24 = String.format("%02d", hourOfDay) + ":" + setMinute + ":00";
			hour = String.valueOf(hourOfDay);
			// The parameter minute hides the field of the same name, so the field is reached
			// through ScheduleModify.this.
			ScheduleModify.this.minute = String.valueOf(minute);

			if (hourOfDay < 12) { // am_pm = 0
				if (hourOfDay == 0) {
					// Midnight is shown as "오전 12". For example, hourOfDay 0 with minute 30 gives
					// "오전 12 : 30", and 15 with minute 0 gives "오후 3 : 00".
					time1 = "오전 " + (hourOfDay + 12) + " : " + setMinute;
				} else {
					time1 = "오전 " + hourOfDay + " : " + setMinute;
				}
				System.out.println(am_pm + " 오전  " + hourOfDay + " " + setMinute);
			} else {// am_pm = 1;
				if (hourOfDay == 12) {
					time1 = "오후 " + hourOfDay + " : " + setMinute;
				} else {
					time1 = "오후 " + (hourOfDay - 12) + " : " + setMinute;
				}
				System.out.println(am_pm + " 오후 " + hourOfDay + " "+ setMinute);
			}

			btn2.setText(time1);
			
		}
	};

	
	/**
	 * Fetches the row labels for this dong and updates the row UI. It waits on get() for the
	 * network result, so the screen does not respond until the reply arrives or the request fails.
	 */
	public void asyncTask1(){
		if(useFul.isNetWork()){
			// The list is cleared but not refilled anywhere in this class.
			arrayListParam10.clear();
			AsyncType3 asyncType3 = new AsyncType3("ScheduleTask1", sp.getValue("id", ""), sp.getValue("name", ""),String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(dongNo),null,null,null,null,null,null,null,null,null);
			try {
				// execute starts the request, and get() blocks until it finishes. An interruption
				// or a failed task lands in the catch blocks below, where the stack trace is
				// printed and the view defaults are left in place.
				String result = asyncType3.execute("http://app.scheduler.example/schedule_setting.jsp").get();
				Log.d("result", result);
				// Json분석
				try {
					JSONObject jObb = new JSONObject(result);
					JSONArray jArr = jObb.getJSONArray("result");
					
					String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "", name8 = "", name9 = "", name10 = "", name11 = "";
					
					// Each pass overwrites all eleven names, so only the last element of "result"
					// decides the labels. If the array is empty, every name stays "".
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject jObbNested = jArr.getJSONObject(i);
						 name1 = jObbNested.getString("name1");
						 name2 = jObbNested.getString("name2");
						 name3 = jObbNested.getString("name3");
						 name4 = jObbNested.getString("name4");
						 name5 = jObbNested.getString("name5");
						 name6 = jObbNested.getString("name6");
						 name7 = jObbNested.getString("name7");
						 name8 = jObbNested.getString("name8");
						 name9 = jObbNested.getString("name9");
						 name10 = jObbNested.getString("name10");
						 name11 = jObbNested.getString("name11");
					}
					
					System.out.println("name1 " + name1);
					System.out.println("name2 " + name2);
					System.out.println("name3 " + name3);
					System.out.println("name4 " + name4);
					System.out.println("name5 " + name5);
					System.out.println("name6 " + name6);
					System.out.println("name7 " + name7);
					System.out.println("name8 " + name8);
					System.out.println("name9 " + name9);
					System.out.println("name10 " + name10);
					System.out.println("name11 " + name11);
					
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
					
					LinearLayout[] layout = {d_ll1, d_ll2, d_ll3, d_ll4, d_ll5, d_ll6, d_ll7, d_ll8, d_ll9, d_ll10, d_ll11};
					View[] view = {v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
					String[] name = {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10, name11};
					
					// A row is hidden, with its divider, when its label is the text "null" or only
					// spaces. When row i is shown, divider i-1 is shown. For example, if row 4 is
					// blank and row 5 is not, v4 is hidden by row 4 and then shown again by row 5,
					// while v5 keeps its layout default.
					for(int i=0; i<11; i++) {
						if(name[i].equals("null") || name[i].replaceAll(" ","").equals("")) {
							layout[i].setVisibility(View.GONE);
							view[i].setVisibility(View.GONE);
						}
						else {
							layout[i].setVisibility(View.VISIBLE);
							if(i >= 1) view[i-1].setVisibility(View.VISIBLE);
						}
					}
					
					// The fields are copied into an array so one loop can handle all rows. Later
					// clicks change the fields, not this copy.
					int dValue[] = new int[11];
					dValue[0] = dValue1;
					dValue[1] = dValue2;
					dValue[2] = dValue3;
					dValue[3] = dValue4;
					dValue[4] = dValue5;
					dValue[5] = dValue6;
					dValue[6] = dValue7;
					dValue[7] = dValue8;
					dValue[8] = dValue9;
					dValue[9] = dValue10;
					dValue[10] = dValue11;
					
					for(int j=0; j<11; j++) {
						// Indices 0 to 4 are the three-box rows, which accept codes 1 to 3. Any
						// other value, including 0, clears the whole row.
						if(j<5) {
							if(dValue[j]==1) {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
								
								setCbState[j][0].setChecked(true);
								setCbState[j][1].setChecked(false);
								setCbState[j][2].setChecked(false);
							}
							else if(dValue[j]==2) {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_on);
								setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
								
								setCbState[j][0].setChecked(false);
								setCbState[j][1].setChecked(true);
								setCbState[j][2].setChecked(false);
							}
							else if(dValue[j]==3) {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][2].setButtonDrawable(R.drawable.radio_on);
								
								setCbState[j][0].setChecked(false);
								setCbState[j][1].setChecked(false);
								setCbState[j][2].setChecked(true);
							}
							else {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][2].setButtonDrawable(R.drawable.radio_off);
								
								setCbState[j][0].setChecked(false);
								setCbState[j][1].setChecked(false);
								setCbState[j][2].setChecked(false);
							}
							
						} else {
							// Two-box rows accept codes 1 and 3 only. Code 3 selects the second
							// box, matching rbOnclick, and any other value clears the row.
							if(dValue[j]==1) {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_on);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
								
								setCbState[j][0].setChecked(true);
								setCbState[j][1].setChecked(false);
							}
							else if(dValue[j]==3) {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_on);
								
								setCbState[j][0].setChecked(false);
								setCbState[j][1].setChecked(true);
							}
							else {
								setCbState[j][0].setButtonDrawable(R.drawable.radio_off);
								setCbState[j][1].setButtonDrawable(R.drawable.radio_off);
								
								setCbState[j][0].setChecked(false);
								setCbState[j][1].setChecked(false);
							}
						}
					}
					
					
					// Rows that were hidden above still get their label text here.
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
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		else{
			useFul.networkAlert();
		}
		
	}

	
	
	
	/**
	 * Sends the edited schedule, blocking until the reply arrives. The argument order is part of
	 * the request format, so a change must be matched where AsyncType6 builds the request.
	 * dateTime and cbDailyCheck are set in onClick just before the confirmation dialog, so this
	 * method must run from that flow.
	 */
	public void asyncTask2(){
		if(useFul.isNetWork()){
			AsyncType6 asyncType6 = new AsyncType6("ScheduleModify", sp.getValue("id", ""), sp.getValue("name", ""),String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(dongNo), String.valueOf(autoUse), dateTime, String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4)
				, String.valueOf(dValue5), String.valueOf(dValue6), String.valueOf(dValue7), String.valueOf(dValue8), String.valueOf(dValue9), String.valueOf(dValue10)
				, String.valueOf(dValue11), String.valueOf(useCheck), String.valueOf(cbDailyCheck), 
				String.valueOf(no), null, null, null, null, null,null,null,null);
		
			try {
				String result = asyncType6.execute("http://app.scheduler.example/schedule_setting.jsp").get();
				Log.d("result", result);
	
				// Json분석
				try {
					JSONObject jObb = new JSONObject(result);
					JSONArray jArr = jObb.getJSONArray("result");
					
					for (int i = 0; i < jArr.length(); i++) {
						JSONObject jObbNested = jArr.getJSONObject(i);
						// data1 equal to 0 means the chosen time clashes with an existing
						// schedule, and the user stays on this screen. Any other value counts as
						// success and returns to AutomaticSchedule. If the result array is empty,
						// neither branch runs and nothing visible happens.
						int update = jObbNested.getInt("data1");
						System.out.println("aaaaa " + update);
						if(update == 0){
							AlertDialog.Builder setAlert = new AlertDialog.Builder(this);
							setAlert.setTitle("중복확인");
							setAlert.setMessage("해당 시간에 이미 등록된 스케줄이 있습니다.")
							.setCancelable(false)
							.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							setAlert.create().show();
						}
						else{
							Intent intent =  new Intent(ScheduleModify.this, AutomaticSchedule.class);
							intent.putExtra("_dongPosition", dongPosition);
							intent.putExtra("_schedulePosition", schedulePosition);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();
						}
					}
				} catch (JSONException e) {
					// A response that cannot be parsed, an interruption, or a failed task each
					// show the same failure toast and keep the user on this screen.
					e.printStackTrace();
					Toast.makeText(ScheduleModify.this, "스케줄 변경에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				Toast.makeText(ScheduleModify.this, "스케줄 변경에 실패했습니다.", Toast.LENGTH_SHORT).show();
			} catch (ExecutionException e) {
				e.printStackTrace();
				Toast.makeText(ScheduleModify.this, "스케줄 변경에 실패했습니다.", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			useFul.networkAlert();
		}
		
	}
	
	
	/**
	 * Sends a use flag for this entry without blocking: the result is handled in onPostExecute on
	 * the UI thread after execute returns. It leaves the fields and the radio buttons of this
	 * screen unchanged.
	 */
	public void useCheckTask(int valus){
		if(useFul.isNetWork()){
			AsyncType2 asyncType2 = new AsyncType2("useCheck", sp.getValue("id", ""), sp.getValue("name", ""),String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(dongNo), String.valueOf(valus),String.valueOf(no),null,null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);
					// Json분석
					try {
						JSONObject jObb = new JSONObject(result);
						JSONArray jArr = jObb.getJSONArray("result");							
						for (int i = 0; i < jArr.length(); i++) {
							JSONObject jObbNested = jArr.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			asyncType2.execute("http://app.scheduler.example/automatic_setting.jsp");
		}
		else{
			useFul.networkAlert();
		}
		
	}
	
	/**
	 * Spinner adapter over a list of strings. It reuses convertView when one is given and fills
	 * the spinnerText view of the normal or dropdown item layout.
	 */
	public class AdapterSpinner1 extends BaseAdapter{
		LayoutInflater inflater;
		Context context;
		ArrayList<String> data;
		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			// A null list is reported as empty, so the spinner shows no items.
			if(data!=null) return data.size();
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
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated only when the spinner offers none to recycle. The third
			// argument false stops the new view from being attached to parent, which the spinner
			// does itself.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			}
			if(data != null) {
				String getItem = data.get(position);
				TextView setSpinnerText = ((TextView)convertView.findViewById(R.id.spinnerText));
				setSpinnerText.setText(getItem);
			}
			return convertView;
		}
		
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			}
			String getItem = data.get(position);
			TextView setSpinnerText = ((TextView)convertView.findViewById(R.id.spinnerText));
			setSpinnerText.setText(getItem);  
			return convertView; 
		}
	}
}
