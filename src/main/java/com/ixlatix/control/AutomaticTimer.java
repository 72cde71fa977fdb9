/*
 * Lets the user assemble a schedule expression from spinners for month, day, hour and minute, and
 * shows it on a button. Each unit has a value spinner whose first entry means "every" and becomes
 * "*", a mode spinner choosing a single value, a step or a range, and, for ranges, an end spinner
 * listing only later values. Listeners on these spinners write shared string fields
 * (month1/monthTo/month2 and the same triples for day, hour and minute), rebuild dependent lists,
 * and show or hide the rows below. The click handler later joins those fields into one line, so
 * the listeners must have fired before it runs. Two inner adapters render the list-backed and
 * array-backed spinner entries.
 */
package com.ixlatix.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AutomaticTimer extends ActivityManagerAdd {
	Intent intent = null;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	Spinner sp2_1, sp2_2, sp2_3, sp3_1, sp3_2, sp3_3, sp4_1, sp4_2, sp4_3, sp5_1, sp5_2, sp5_3, sp6_1;
	AdapterSpinner1 adapterSpinner2_1, adapterSpinner2_3, adapterSpinner3_1, adapterSpinner3_3, adapterSpinner4_1, adapterSpinner4_3, adapterSpinner5_1, adapterSpinner5_3, adapterSpinner6_1;
	AdapterSpinner2 adapterSpinner2_2, adapterSpinner3_2, adapterSpinner4_2, adapterSpinner5_2;
	int position2_2 = 0, position3_2 = 0, position4_2 = 0, position5_2 = 0, position6_2 = 0;
	LinearLayout ll4, ll5, ll6; 
	
	Button btn1;
	
	ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
	ArrayList<String> selectMonth1 = new ArrayList<String>();
	ArrayList<String> selectMonth2 = new ArrayList<String>();
	ArrayList<String> selectDay1 = new ArrayList<String>();
	ArrayList<String> selectDay2 = new ArrayList<String>();
	ArrayList<String> selectHour1 = new ArrayList<String>();
	ArrayList<String> selectHour2 = new ArrayList<String>();
	ArrayList<String> selectMinute1 = new ArrayList<String>();
	ArrayList<String> selectMinute2 = new ArrayList<String>();
	ArrayList<String> runningTime = new ArrayList<String>();
	
	String[] moreMonth = new String[]{"에", "부터"};
	String[] moreDay = new String[]{"에", "마다", "부터"};
	String[] moreHour = new String[]{"에", "마다", "부터"};
	String[] moreMinute = new String[]{"에", "마다", "부터"};
	
	/**
	 * Numeric start of the current day, hour and minute choice; each range-end list is built from
	 * the value after it.
	 */
	int selectDay, selectHour, selectMinute;
	
	/**
	 * Number of days in the month held by cal, refreshed whenever the month or the day mode
	 * changes.
	 */
	int lastDay = 0;
	
	String year1, year2, month1, month2, day1, day2, hour1, hour2, minute1, minute2, second;
	String yearTo, monthTo, dayTo, hourTo, minuteTo;
	
	String curYear, curMonth, curDay, curMinute, curSecond; 	// 현재 년, 월, 일, 분, 초
	int curHour;	// 현재 시간
	/**
	 * cal is shared: onCreate fills it with the current time, and the month listener later moves
	 * it to the chosen month so getActualMaximum yields that month's length.
	 */
	Calendar cal;
	
	// 화면 초기화
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_automatictimer);

		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
		cal = Calendar.getInstance();
		
		curYear = String.valueOf(cal.get(Calendar.YEAR));			// 년   String type 
		curHour = cal.get(Calendar.HOUR_OF_DAY);					// 시간
		
		// Prints the current date parts to standard output; none of these calls changes any field.
		System.out.println(sdf.format(cal.getTime()));		// 현재 년, 월, 일 출력
		System.out.println("해당년도: "+cal.get(Calendar.YEAR));
		System.out.println("해당월: "+(cal.get(Calendar.MONTH) + 1));
		System.out.println("해당일: "+cal.get(Calendar.DATE));
		System.out.println("현재시간: "+cal.get(Calendar.HOUR_OF_DAY));
		System.out.println("현재시간: "+cal.get(Calendar.HOUR));
		System.out.println("현재분: "+cal.get(Calendar.MINUTE));
		System.out.println("첫번째 일: "+cal.getMinimum(Calendar.DATE));
		System.out.println("마지막 일(현재 날짜 기준 최대수): "+cal.getActualMaximum(Calendar.DATE));
		System.out.println("마지막 일(Calender이 가진 최대수): "+cal.getMaximum(Calendar.DATE));	
		
		// Must follow setContentView, because setLayout looks up views in the inflated layout and
		// setData then attaches adapters to them.
		setLayout();
	}
	
	// 시스템 BACKKEY 눌림 처리
	@Override
	public void onBackPressed()
	{
		// Returns to MainA rather than to the previous screen, then finishes so this activity
		// leaves the stack.
		intent = new Intent(this,
				MainA.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing MainA instead of stacking a
		// new copy on top of it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Looks up the three lower rows, the thirteen spinners and the button, then fills them through
	 * setData, which relies on every field set here.
	 */
	public void setLayout(){
		
		ll4 = (LinearLayout)findViewById(R.id.ll4);
		ll5 = (LinearLayout)findViewById(R.id.ll5);
		ll6 = (LinearLayout)findViewById(R.id.ll6);
		
		sp2_1 = (Spinner) findViewById(R.id.sp2_1);
		sp2_2 = (Spinner) findViewById(R.id.sp2_2);
		sp2_3 = (Spinner) findViewById(R.id.sp2_3);
		sp3_1 = (Spinner) findViewById(R.id.sp3_1);
		sp3_2 = (Spinner) findViewById(R.id.sp3_2);
		sp3_3 = (Spinner) findViewById(R.id.sp3_3);
		sp4_1 = (Spinner) findViewById(R.id.sp4_1);
		sp4_2 = (Spinner) findViewById(R.id.sp4_2);
		sp4_3 = (Spinner) findViewById(R.id.sp4_3);
		sp5_1 = (Spinner) findViewById(R.id.sp5_1);
		sp5_2 = (Spinner) findViewById(R.id.sp5_2);
		sp5_3 = (Spinner) findViewById(R.id.sp5_3);
		sp6_1 = (Spinner) findViewById(R.id.sp6_1);
		
		btn1 = (Button) findViewById(R.id.btn1);
		
		setData();
	}

	/**
	 * Builds the label lists, wraps them in adapters and registers a selection listener per
	 * spinner. The day, day-mode and range-end listeners are registered inside other listeners, so
	 * they are replaced each time their parent selection changes.
	 */
	public void setData(){
		
		// 해당 년도 설정
		year1 = "?";
		// 초는 항상 0
		second = "0";
		
		// Index 0 of each value list is the "every" entry, so index 3 of the month list is "3월"
		// and index 1 of the hour and minute lists is 0.
		selectMonth1.add("매월");
		selectHour1.add("매시간");
		selectMinute1.add("매분");
		
		// One loop up to 60 fills all three lists: months 1..12 while i<12, hours 0..23 while
		// i<24, and minutes 0..59. With the "every" entry, they hold 13, 25 and 61 entries.
		for(int i=0; i<60; i++){
			if(i<12){
				selectMonth1.add((i+1)+"월");
			}
			
			if(i<24){
				selectHour1.add(i+"시");
			}
			
			selectMinute1.add(i+"분");
		}
		
		// 0~10분은 1분, 100분까지는 5분, 600분까지는 10분 단위
		for (int i=0; i<=600; i++){
			// This gives 11 entries for 0..10, 18 for 15..100 and 50 for 110..600, 79 in all.
			if(i<=10){
				runningTime.add(i+"분");
			}else if(i>10 && i<=100){
				if(i%5 == 0){
					runningTime.add(i+"분");
				}
			}else{
				if(i%10 == 0){
					runningTime.add(i+"분");
				}
			}
		}
		
		// Each adapter keeps a reference to its list, so a later clear-and-refill of selectDay1
		// shows up once the spinner's adapter is set again.
		adapterSpinner2_1 = new AdapterSpinner1(getApplicationContext(), selectMonth1);
		adapterSpinner2_2 = new AdapterSpinner2(getApplicationContext(), moreMonth);
		adapterSpinner3_1 = new AdapterSpinner1(getApplicationContext(), selectDay1);
		adapterSpinner3_2 = new AdapterSpinner2(getApplicationContext(), moreDay);
		adapterSpinner4_1 = new AdapterSpinner1(getApplicationContext(), selectHour1);
		adapterSpinner4_2 = new AdapterSpinner2(getApplicationContext(), moreHour);
		adapterSpinner5_1 = new AdapterSpinner1(getApplicationContext(), selectMinute1);
		adapterSpinner5_2 = new AdapterSpinner2(getApplicationContext(), moreMinute);
		adapterSpinner6_1 = new AdapterSpinner1(getApplicationContext(), runningTime);
		
		sp2_1.setAdapter(adapterSpinner2_1);
		sp2_1.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
		    	String data;
		    	// Labels end in a one-character unit, so dropping the last character gives the
		    	// number, e.g. "12월" becomes "12". Index 0 becomes "*" while data keeps its label.
		    	if(position == 0){
		    		data = selectMonth1.get(position);
		    		month1 = "*";
		    	}else{
		    		data = selectMonth1.get(position).substring(0, (selectMonth1.get(position).length()-1));
		    		month1 = data;
		    	}
		    	
		    	// Every month change drops the day list and any month range, since both depend on
		    	// the month.
		    	selectDay1.clear();
		    	monthTo="";
		    	month2="";
		    	// Day 1 keeps a month change from rolling into the following month.
		    	cal.set(Calendar.DATE, 1);
			    // Every month uses January, so the day list gets 31 entries. December shows the
			    // mode spinner but never a range end, as no later month exists. Other months get
			    // an end list of later months.
			    if(position == 0){
			    	sp2_2.setVisibility(View.GONE);
			    	sp2_2.setSelection(0);
			    	sp2_3.setVisibility(View.GONE);
			    	cal.set(Calendar.MONTH, Calendar.JANUARY);
			    }else if(data.equals("12")){
			    	cal.set(Calendar.MONTH, Calendar.DECEMBER);
			    	sp2_2.setSelection(0);
			    	sp2_2.setVisibility(View.VISIBLE);
		    		sp2_3.setVisibility(View.GONE);
			    }else{
			    	sp2_2.setSelection(0);
			    	selectMonth2.clear();
			    	
			    	// For "3", i runs 3..11 and adds "4월" through "12월", so the end list holds
			    	// only months after the start.
			    	for(int i=Integer.parseInt(data); i < 12; i++){
			    		selectMonth2.add((i+1)+"월");
			    	}
			    	
			    	adapterSpinner2_3 = new AdapterSpinner1(getApplicationContext(), selectMonth2);
			    	sp2_3.setAdapter(adapterSpinner2_3);
					sp2_3.setOnItemSelectedListener(new OnItemSelectedListener() { 
					    @Override 
					    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
					    	
					    	month2 = selectMonth2.get(position).substring(0, (selectMonth2.get(position).length()-1));
					    	
					    	System.out.println((selectMonth2.get(position)));
					    }
		
					    @Override 
					    public void onNothingSelected(AdapterView<?> parent) {
					    }
					});
		    		
			    	sp2_2.setVisibility(View.VISIBLE);
			    	// Calendar months are zero-based, so "3" sets index 2 (March).
			    	cal.set(Calendar.MONTH, Integer.parseInt(data)-1);
			    }
			    
			    System.out.println("month1 " + month1);
			    
			    // With cal on day 1 of the chosen month in the current year, this is that month's
			    // length, e.g. 29 for February in a leap year.
			    lastDay = cal.getActualMaximum(Calendar.DATE);
			    
		    	selectDay1.add("매일");
		    	for(int i=0; i<lastDay; i++){
		    		selectDay1.add((i+1)+"일");
		    	}

		    	// The same adapter now wraps the refilled selectDay1; setting it again makes the
		    	// spinner read the new length.
		    	sp3_1.setAdapter(adapterSpinner3_1);
				sp3_1.setOnItemSelectedListener(new OnItemSelectedListener() { 
				    @Override 
				    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
				    	String data;
				    	// Every day leaves no day mode, so the mode spinner is reset and hidden,
				    	// and the hour and minute rows are shown again.
				    	if(position == 0){
				    		data = selectDay1.get(position);
				    		day1 = "*";
				    	}else{
				    		data = selectDay1.get(position).substring(0, (selectDay1.get(position).length()-1));
				    		day1 = data;
				    	}
				    	
				    	dayTo = "";
				    	day2 = "";
				    	if(data.equals("매일")){
				    		sp3_2.setSelection(0);
				    		sp3_2.setVisibility(View.GONE);
				    		sp3_3.setVisibility(View.GONE);
				    		ll4.setVisibility(View.VISIBLE);
				    		ll5.setVisibility(View.VISIBLE);
				    	}else if(data.equals(lastDay)){
				    		sp3_2.setVisibility(View.VISIBLE);
				    		sp3_3.setVisibility(View.GONE);
				    	}else{
				    		// Remembered as the range start for the day-mode listener's range
				    		// branch.
				    		selectDay = Integer.parseInt(data);
				    		sp3_2.setSelection(0);
					    	sp3_2.setVisibility(View.VISIBLE);
					    	sp3_3.setVisibility(View.GONE);
				    	}
				    	
				    	System.out.println(data);
				    }

				    @Override 
				    public void onNothingSelected(AdapterView<?> parent) {
				    }
				});
				    
				sp3_2.setAdapter(adapterSpinner3_2);
				sp3_2.setOnItemSelectedListener(new OnItemSelectedListener() { 
				    @Override 
				    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {				    		  
				    	position3_2 = position;
				    	
				    	// Recomputed from cal, which the month listener has positioned, so the
				    	// range-end list matches the chosen month.
				    	lastDay = cal.getActualMaximum(Calendar.DATE);
				    	
				    	System.out.println(moreDay[position]);
				    	System.out.println("position   " + position);
				    	
				    	// Mode 0 (at) clears the joiner and shows all rows. Mode 1 (every) uses
				    	// "/" and hides the hour and minute rows, keeping the running-time row.
				    	// Mode 2 (from) builds a range.
				    	if(position == 0){
				    		dayTo = "";
				    		day2 = "";
				    		sp3_3.setVisibility(View.GONE);
				    		ll4.setVisibility(View.VISIBLE);
					    	ll5.setVisibility(View.VISIBLE);
					    	ll6.setVisibility(View.VISIBLE);
				    	}else if(position == 1){
				    		dayTo = "/";
				    		day2 = "";
				    		sp3_3.setVisibility(View.GONE);
				    		ll4.setVisibility(View.GONE);
					    	ll5.setVisibility(View.GONE);
					    	ll6.setVisibility(View.VISIBLE);
				    	}else{
				    		// A start on the month's last day has no later day, so the mode goes
				    		// back to single.
				    		if(selectDay == lastDay){
				    			dayTo = "";
				    			day2 = "";
				    			sp3_2.setSelection(0);
				    			sp3_3.setVisibility(View.GONE);
				    		}else{
				    			dayTo = "-";
				    			day2 = "";
				    			sp3_3.setVisibility(View.VISIBLE);
				    			ll4.setVisibility(View.VISIBLE);
						    	ll5.setVisibility(View.VISIBLE);
						    	ll6.setVisibility(View.VISIBLE);
	        					selectDay2.clear();
	        					
	        					// The end list holds the days after the start: a start of 28 with
	        					// 31 days gives "29일", "30일" and "31일".
	        					for(int j=selectDay; j<lastDay; j++){
	        			    		selectDay2.add((j+1)+"일");
	        			    	}
	        					
	        					adapterSpinner3_3 = new AdapterSpinner1(getApplicationContext(), selectDay2);
	        					sp3_3.setAdapter(adapterSpinner3_3);
	        					sp3_3.setOnItemSelectedListener(new OnItemSelectedListener() { 
	        					    @Override 
	        					    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
	        					    	
	        					    	// day2 is set only here, from the chosen end label with
	        					    	// its unit removed.
	        					    	day2 = selectDay2.get(position).substring(0, (selectDay2.get(position).length()-1));
	        					    	
	        					    	System.out.println((selectDay2.get(position)));
	        					    }

	        					    @Override 
	        					    public void onNothingSelected(AdapterView<?> parent) {
	        					    }
	        		
	        					});
				    		}
				    	}
				    }

				    @Override 
				    public void onNothingSelected(AdapterView<?> parent) {
				    }

				});

		    }
		
		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		});
		
		sp2_2.setAdapter(adapterSpinner2_2);
		sp2_2.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {				    		  
		    	position2_2 = position;
		    	
		    	// December cannot start a range, so any mode choice is forced back to single.
		    	if(month1.equals("12")){
		    		monthTo = "";
					month2 = "";
		    		sp2_2.setSelection(0);
			    	sp2_3.setVisibility(View.GONE);
		    	}else if(position == 0){
					monthTo = "";
					month2 = "";
					sp2_3.setVisibility(View.GONE);
				}else{
					monthTo = "-";
					// Reads the end spinner's current selection directly, since the month listener
					// cleared month2. getSelectedItemPosition returns -1 when nothing is selected,
					// which leaves month2 empty.
					int sel = sp2_3.getSelectedItemPosition();
					month2 = sel < 0 ? "" : selectMonth2.get(sel).substring(0, (selectMonth2.get(sel).length()-1));
					sp2_3.setVisibility(View.VISIBLE);
				}
		    	
		    	System.out.println(moreMonth[position]);
		    	System.out.println("position   " + position);
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
		
		sp4_1.setAdapter(adapterSpinner4_1);
		// Index 1 is "0시", so the hour starts at 0 instead of every hour.
		sp4_1.setSelection(1);
		sp4_1.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
		    	String data;
		    	
		    	if(position == 0){
		    		data = selectHour1.get(position);
		    		hour1 = "*";
		    	}else{
		    		data = selectHour1.get(position).substring(0, (selectHour1.get(position).length()-1));
		    		hour1 = data;
		    	}
				
		    	hourTo = "";
		    	hour2 = "";
		    	
		    	// Every hour hides the mode and end spinners and shows the minute row again, which
		    	// step mode on hours may have hidden.
		    	if(position == 0){
			    	sp4_2.setSelection(0);
			    	sp4_2.setVisibility(View.GONE);
			    	sp4_3.setVisibility(View.GONE);
			    	ll5.setVisibility(View.VISIBLE);
		    	}else{
					// hour1 is the bare number here, e.g. "9", and becomes the range start.
					selectHour = Integer.parseInt(hour1);
					sp4_2.setSelection(0);
					sp4_2.setVisibility(View.VISIBLE);
					sp4_3.setVisibility(View.GONE);
		    	}
		    	
				System.out.println(selectHour1.get(position));
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
		
		sp4_2.setAdapter(adapterSpinner4_2);
		sp4_2.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {				    		  
		    	position4_2 = position;
		    	
		    	System.out.println(moreHour[position]);
		    	System.out.println("position   " + position);
		    	
		    	// Step mode hides the minute row; single and range show it.
		    	if(position == 0){
					hourTo = "";
					hour2 = "";
					sp4_3.setVisibility(View.GONE);
					ll5.setVisibility(View.VISIBLE);
			    	ll6.setVisibility(View.VISIBLE);
				}else if(position == 1){
					hourTo = "/";
					hour2 = "";
					sp4_3.setVisibility(View.GONE);
					ll5.setVisibility(View.GONE);
			    	ll6.setVisibility(View.VISIBLE);
				}else{
					// Hour 23 has no later hour, so range falls back to single.
					if(selectHour == 23){
						hourTo = "";
						hour2 = "";
						sp4_2.setSelection(0);
		    			sp4_3.setVisibility(View.GONE);
		    			ll5.setVisibility(View.VISIBLE);
				    	ll6.setVisibility(View.VISIBLE);
					}else{
						hourTo = "-";
						hour2 = "";
						sp4_3.setVisibility(View.VISIBLE);
						ll5.setVisibility(View.VISIBLE);
				    	ll6.setVisibility(View.VISIBLE);
						selectHour2.clear();
						
						// A start of 20 gives "21시", "22시" and "23시".
						for(int k=selectHour; k<23; k++){
			    			selectHour2.add((k+1)+"시");
			    		}
						
						adapterSpinner4_3 = new AdapterSpinner1(getApplicationContext(), selectHour2);
						sp4_3.setAdapter(adapterSpinner4_3);
						sp4_3.setOnItemSelectedListener(new OnItemSelectedListener() { 
						    @Override 
						    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
						    	
						    	hour2 = selectHour2.get(position).substring(0, (selectHour2.get(position).length()-1));
						    	
						    	System.out.println((selectHour2.get(position)));
						    }
	
						    @Override 
						    public void onNothingSelected(AdapterView<?> parent) {
						    }
			
						});
					}
				}
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
		
		sp5_1.setAdapter(adapterSpinner5_1);
		// Index 1 is "0분", so the minute starts at 0 instead of every minute.
		sp5_1.setSelection(1);
		sp5_1.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
		    	String data;
		    	
		    	if(position == 0){
		    		data = selectMinute1.get(position);
		    		minute1 = "*";
		    	}else{
		    		data = selectMinute1.get(position).substring(0, (selectMinute1.get(position).length()-1));
		    		minute1 = data;
		    	}
		    	
		    	minuteTo = "";
		    	minute2 = "";
		    	
		    	// Every minute hides the mode and end spinners. Otherwise the mode resets to
		    	// single and the number becomes the range start.
		    	if(position == 0){
			    	sp5_2.setVisibility(View.GONE);
			    	sp5_3.setVisibility(View.GONE);
			    }else{
			    	sp5_2.setVisibility(View.VISIBLE);
			    	sp5_2.setSelection(0);
		    		selectMinute = Integer.parseInt(minute1);
			    }
		    	
		    	System.out.println(selectMinute1.get(position));
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
		
		sp5_2.setAdapter(adapterSpinner5_2);
		sp5_2.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {				    		  
		    	position5_2 = position;
		    	
		    	System.out.println(moreMinute[position]);
		    	System.out.println("position   " + position);
		    	
		    	if(position == 0){
					minuteTo = "";
					minute2 = "";
					sp5_3.setVisibility(View.GONE);
				}else if(position == 1){
					minuteTo = "/";
					minute2 = "";
					sp5_3.setVisibility(View.GONE);
				}else if(selectMinute == 59){
					// Minute 59 has no later minute to end a range on, so the mode falls back to
					// single.
					minuteTo = "";
					minute2 = "";
					sp5_2.setSelection(0);
					sp5_3.setVisibility(View.GONE);
				}else{
					minuteTo = "-";
					minute2 = "";
					sp5_3.setVisibility(View.VISIBLE);
					selectMinute2.clear();
					
					// A start of 57 gives "58분" and "59분".
					for(int l=selectMinute; l<59; l++){
		    			selectMinute2.add((l+1)+"분");
		    		}
					
					adapterSpinner5_3 = new AdapterSpinner1(getApplicationContext(), selectMinute2);
					sp5_3.setAdapter(adapterSpinner5_3);
					sp5_3.setOnItemSelectedListener(new OnItemSelectedListener() { 
					    @Override 
					    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
					    	
					    	minute2 = selectMinute2.get(position).substring(0, (selectMinute2.get(position).length()-1));
					    	
					    	System.out.println((selectMinute2.get(position)));
					    }

					    @Override 
					    public void onNothingSelected(AdapterView<?> parent) {
					    }
		
					});
				}
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
		
		sp6_1.setAdapter(adapterSpinner6_1);
		// The running-time choice is only printed; no field stores it.
		sp6_1.setOnItemSelectedListener(new OnItemSelectedListener() { 
		    @Override 
		    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) { 
				System.out.println(runningTime.get(position));
		    }

		    @Override 
		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		});
	}
	
	/**
	 * Joins the four unit tokens between the fixed year "?" and second "0". A single value gives
	 * the bare value or "*", a step gives "0/" plus the value as the interval, and a range gives
	 * start-end. Example: March to June, every 5 days, hour 9, minute 30 yields "?  3-6  0/5  9
	 * 30  0". It calls equals on each To field, so each unit's listener must have run first.
	 */
	public void onClick(View v) {
    	if(v.getId() == R.id.btn1){
    		String forMonth, forDay, forHour, forMinute;
    		
    		if(monthTo.equals("")){
    			forMonth = month1;
    		}else{
    			forMonth = month1 + monthTo + month2;
    		}
    		
    		if(dayTo.equals("")){
    			forDay = day1;
    		}else if(dayTo.equals("/")){
    			forDay = "0"+dayTo+day1;
    		}else{
    			forDay = day1 + dayTo + day2;
    		}
    		
    		if(hourTo.equals("")){
    			forHour = hour1;
    		}else if(hourTo.equals("/")){
    			forHour = "0"+hourTo+hour1;
    		}else{
    			forHour = hour1 + hourTo + hour2;
    		} 
    		
    		if(minuteTo.equals("")){
    			forMinute = minute1;
    		}else if(minuteTo.equals("/")){
    			forMinute = "0"+minuteTo+minute1;
    		}else{
    			forMinute = minute1 + minuteTo + minute2;
    		}

    		btn1.setText(year1+"  "+forMonth+"  "+forDay+"  "+forHour+"  "+forMinute+"  "+second);
    		System.out.println(year1+"  "+forMonth+"  "+forDay+"  "+forHour+"  "+forMinute+"  "+second);

    		System.out.println("year "+year1);
    		System.out.println("month "+forMonth);
    		System.out.println("day "+forDay);
    		System.out.println("hour "+forHour);
    		System.out.println("minute "+forMinute);
    	}
    }	
    
    /**
     * Renders a String list in spinners and counts a null list as empty. It holds the list by
     * reference, so callers that change the list set the adapter on the spinner again to show the
     * change.
     */
    public class AdapterSpinner1 extends BaseAdapter {
	    Context context;
	    ArrayList<String> data;
	    LayoutInflater inflater;
	
	    public AdapterSpinner1(Context context, ArrayList<String> data) {
	        this.context = context;
	        this.data = data;
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	
	    
	    @Override
	    public int getCount() {
	        if(data != null) {
	            return data.size();
	        } else {
	            return 0;
	        }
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
	        // Reuses the recycled row when one is given and inflates the closed-spinner layout
	        // only otherwise.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
	        }
	        
	        if(data != null) {
	        	String text = data.get(position);
		        TextView tv = (TextView) convertView.findViewById(R.id.spinnerText);
		        tv.setText(text);
	        }
	
	    	    
	        return convertView;
	    }
	
	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        // Drop-down rows use their own layout and center the text.
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);	            
	        }
	        
	        String text = data.get(position);
	        TextView tv = (TextView)convertView.findViewById(R.id.spinnerText);
	        tv.setText(text);
	        tv.setGravity(Gravity.CENTER);
	        
	        return convertView;
	    }
	
	}
    
    /**
     * Renders a fixed String array the same way as AdapterSpinner1; it backs the mode spinners.
     */
    public class AdapterSpinner2 extends BaseAdapter {
	    Context context;
	    String[] data;
	    LayoutInflater inflater;
	
	    public AdapterSpinner2(Context context, String[] data) {
	        this.context = context;
	        this.data = data;
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	
	    @Override
	    public int getCount() {
	        if(data != null) {
	            return data.length;
	        } else {
	            return 0;
	        }
	    }
	
	    @Override
	    public Object getItem(int position) {
	        return data[position];
	    }
	
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
	        }
	        
	        if(data != null) {
	        	String text = data[position];
		        TextView tv = (TextView) convertView.findViewById(R.id.spinnerText);
		        tv.setText(text);
	        }
	
	    	    
	        return convertView;
	    }
	
	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);	            
	        }
	        
	        String text = data[position];
	        TextView tv = (TextView)convertView.findViewById(R.id.spinnerText);
	        tv.setText(text);
	        tv.setGravity(Gravity.CENTER);
	        
	        return convertView;
	    }
	
	}
}
