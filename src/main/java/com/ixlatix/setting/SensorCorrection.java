/*
 * Shows a screen for editing sensor correction values: the user picks a building section ("dong")
 * in a spinner and one of fourteen sensor radio buttons, and the screen loads that pair's four
 * start/end/correction triples and a use flag into the form. onCreate binds the views through
 * setLayout, which calls setData. setData groups the sensor buttons, starts ListHouseTask to fill
 * the spinner, and wires the save button to setCorrection. Spinner selections and sensor clicks
 * both reload the form through getCorrection. The methods share mSensors, selectDongNO,
 * correctionUse and sensorName, and getCorrection and setCorrection wait for their AsyncType4
 * request's result before they return.
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.ArrayListParam25;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType4;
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
 * rbOnClick and radioOnClick are public and take a single View, the signature an android:onClick
 * layout attribute needs; nothing in this class registers them as listeners.
 */
public class SensorCorrection extends ActivityManagerAdd {
	
	Spinner mSpinner;
	
	RadioButton sensor_type1_1, sensor_type1_2, sensor_type1_3, sensor_type1_4, sensor_type1_5;
	RadioButton sensor_type2_1, sensor_type2_2;
	RadioButton sensor_type3_1, sensor_type3_2, sensor_type3_3, sensor_type3_4, sensor_type3_5;
	RadioButton sensor_type4_1, sensor_type4_2;
	
	/**
	 * Filled by getRadioButtonState in the same order as the indices of mSensors, 0 to 13;
	 * radioOnClick depends on that order to map a button to its slot.
	 */
	RadioButton[] sensor_types;
	
	RadioButton rb1, rb2;
	
	/**
	 * Grouped in triples of start, end and correction point: et1-et3 hold group 1, et4-et6 group
	 * 2, et7-et9 group 3 and et10-et12 group 4.
	 */
	EditText et1, et2, et3, et4, et5, et6, et7, et8, et9, et10, et11, et12;
	
	AdapterSpinner1 mAdapterSpinner1;
	
	Button btn_correction_save;
	
	Intent intent = null;
	
	private Sp sp = new Sp(this);	
	private UseFul useFul = new UseFul(this);
	/**
	 * listHouse and list1 are filled in the same loop, so a spinner position indexes both lists.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();
	
	String sensorName;
	
	/**
	 * One-hot flags for the chosen sensor, where index i stands for sensor number i+1. All flags
	 * are 0 until a sensor is clicked, and the derived sensor number is then 0.
	 */
	int mSensors[] = new int[14];
	private int dongPosition;
	/**
	 * Only read, as the spinner's first selection, so it keeps its default of 0.
	 */
	private int _dongPosition;

	/**
	 * Stays 0 until ListHouseTask has parsed its rows. It is then set from the first row's dongNO
	 * and updated on each spinner selection, and every request sends it.
	 */
	private int selectDongNO;
	
	ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
	ArrayList<ArrayListParam25> alp25 = new ArrayList<ArrayListParam25>();
	
	/**
	 * Holds 1 or 0. It is set by rb1/rb2 clicks or from the loaded "data18" value, and the save
	 * button passes it as the use argument.
	 */
	int correctionUse = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.a_sensorcorrection);
 
		// Must follow setContentView, because findViewById can only find views in the inflated
		// layout.
		setLayout();
	}  
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
	}

	public void setLayout(){
		mSpinner = (Spinner) findViewById(R.id.spinner1);
		
		sensor_type1_1 = (RadioButton) findViewById(R.id.sensor_type1_1);
		sensor_type1_2 = (RadioButton) findViewById(R.id.sensor_type1_2);
		sensor_type1_3 = (RadioButton) findViewById(R.id.sensor_type1_3);
		sensor_type1_4 = (RadioButton) findViewById(R.id.sensor_type1_4);
		sensor_type1_5 = (RadioButton) findViewById(R.id.sensor_type1_5);
		
		sensor_type2_1 = (RadioButton) findViewById(R.id.sensor_type2_1);
		sensor_type2_2 = (RadioButton) findViewById(R.id.sensor_type2_2);
		
		sensor_type3_1 = (RadioButton) findViewById(R.id.sensor_type3_1);
		sensor_type3_2 = (RadioButton) findViewById(R.id.sensor_type3_2);
		sensor_type3_3 = (RadioButton) findViewById(R.id.sensor_type3_3);
		sensor_type3_4 = (RadioButton) findViewById(R.id.sensor_type3_4);
		sensor_type3_5 = (RadioButton) findViewById(R.id.sensor_type3_5);
		
		sensor_type4_1 = (RadioButton) findViewById(R.id.sensor_type4_1);
		sensor_type4_2 = (RadioButton) findViewById(R.id.sensor_type4_2);
		
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
				
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);
		
		et4 = (EditText) findViewById(R.id.et4);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		
		et7 = (EditText) findViewById(R.id.et7);
		et8 = (EditText) findViewById(R.id.et8);
		et9 = (EditText) findViewById(R.id.et9);
		
		et10 = (EditText) findViewById(R.id.et10);
		et11 = (EditText) findViewById(R.id.et11);
		et12 = (EditText) findViewById(R.id.et12);
		
		btn_correction_save = (Button) findViewById(R.id.btn_correction_save);
		
		// Called last, since setData builds sensor_types from the fields bound above; if it ran
		// earlier, that array would hold nulls.
		setData();

	}

	public void setData(){

		getRadioButtonState();
		
		if(useFul.isNetWork()) {		
			// The house list loads off the UI thread, and the spinner is only filled in
			// onPostExecute, so until then selectDongNO is still 0.
			new ListHouseTask().execute("http://app.sensorhub.example/production.jsp");
		} else {
			useFul.networkAlert();
		}
		
		btn_correction_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The texts are sent as typed, without parsing, so an empty field goes to the
				// server as an empty string.
				String startPoint1 = et1.getText().toString();
				String endPoint1 = et2.getText().toString();
				String correctionPoint1 = et3.getText().toString();
				
				String startPoint2 = et4.getText().toString();
				String endPoint2 = et5.getText().toString();
				String correctionPoint2 = et6.getText().toString();
				
				String startPoint3 = et7.getText().toString();
				String endPoint3 = et8.getText().toString();
				String correctionPoint3 = et9.getText().toString();
				
				String startPoint4 = et10.getText().toString();
				String endPoint4 = et11.getText().toString();
				String correctionPoint4 = et12.getText().toString();
				
				System.out.println("startPoint1 "+startPoint1);
				System.out.println("endPoint1 "+endPoint1);
				System.out.println("correctionPoint1 "+correctionPoint1);
				
				System.out.println("startPoint2 "+startPoint2);
				System.out.println("endPoint2 "+endPoint2);
				System.out.println("correctionPoint2 "+correctionPoint2);
				
				System.out.println("startPoint3 "+startPoint3);
				System.out.println("endPoint3 "+endPoint3);
				System.out.println("correctionPoint3 "+correctionPoint3);
				
				System.out.println("startPoint4 "+startPoint4);
				System.out.println("endPoint4 "+endPoint4);
				System.out.println("correctionPoint4 "+correctionPoint4);

			
				if(useFul.isNetWork()) {		
					// Gives one plus the last index whose flag is 1. For example, after
					// sensor_type2_1 is clicked, index 5 is set and sensorNo is 6; with no sensor
					// clicked, "0" is sent.
					int sensorNo = 0;
					for(int i=0; i<mSensors.length; i++){
						if(mSensors[i] == 1){
							sensorNo = i+1;
						}
					}
					
					// The arguments follow setCorrection's parameter order, with the use flag
					// second here; setCorrection moves it to the end of the AsyncType4 arguments.
					setCorrection(String.valueOf(sensorNo), String.valueOf(correctionUse) ,startPoint1, endPoint1, correctionPoint1, startPoint2, endPoint2, correctionPoint2,
							startPoint3, endPoint3, correctionPoint3, startPoint4, endPoint4, correctionPoint4);
				} else {
					useFul.networkAlert();
				}
				
			}
		});
		
	}

	/**
	 * Order matters: the position of each button here is its mSensors index and, plus one, its
	 * sensor number.
	 */
	public void getRadioButtonState(){
		sensor_types = new RadioButton[]{sensor_type1_1, sensor_type1_2, sensor_type1_3, sensor_type1_4,  sensor_type1_5,
											sensor_type2_1, sensor_type2_2, 
												sensor_type3_1, sensor_type3_2, sensor_type3_3, sensor_type3_4, sensor_type3_5,
													sensor_type4_1, sensor_type4_2};
	}
	
	public void rbOnClick(View v) {
		switch (v.getId()) {
			case R.id.rb1:
				// rb1 turns correction use on and rb2 turns it off; the value is only stored and
				// reaches the server on the next save.
				correctionUse = 1;
				break;
			case R.id.rb2:
				correctionUse = 0;
				break;
		}
		
	}
	
	/**
	 * Each case checks one button, unchecks the other thirteen, and writes matching flags, so
	 * mSensors keeps exactly one 1 for the clicked button. sensorName takes that button's label. A
	 * click whose id matches no case changes nothing but still reloads the form below.
	 */
	public void radioOnClick(View v) {		
		switch (v.getId()) {
		
		case R.id.sensor_type1_1:
			for(int i=0; i<sensor_types.length; i++){
				if(i==0){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type1_2:
			for(int i=0; i<sensor_types.length; i++){
				if(i==1){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type1_3:
			for(int i=0; i<sensor_types.length; i++){
				if(i==2){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type1_4:
			for(int i=0; i<sensor_types.length; i++){
				if(i==3){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type1_5:
			for(int i=0; i<sensor_types.length; i++){
				if(i==4){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type2_1:
			for(int i=0; i<sensor_types.length; i++){
				if(i==5){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type2_2:
			for(int i=0; i<sensor_types.length; i++){
				if(i==6){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type3_1:
			for(int i=0; i<sensor_types.length; i++){
				if(i==7){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
		
		case R.id.sensor_type3_2:
			for(int i=0; i<sensor_types.length; i++){
				if(i==8){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type3_3:
			for(int i=0; i<sensor_types.length; i++){
				if(i==9){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type3_4:
			for(int i=0; i<sensor_types.length; i++){
				if(i==10){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type3_5:
			for(int i=0; i<sensor_types.length; i++){
				if(i==11){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type4_1:
			for(int i=0; i<sensor_types.length; i++){
				if(i==12){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		case R.id.sensor_type4_2:
			for(int i=0; i<sensor_types.length; i++){
				if(i==13){
					sensor_types[i].setChecked(true);
					mSensors[i] = 1;
					sensorName = sensor_types[i].getText().toString();
				}else{
					sensor_types[i].setChecked(false);
					mSensors[i] = 0;
				}
			}
			break;
			
		}
		
		for(int i=0; i<mSensors.length; i++){
			Log.d("mSensors"+i, String.valueOf(mSensors[i]));
		}
			
		// Same derivation as in the save handler; for example, clicking sensor_type3_2 sets index
		// 8, so sensorNo becomes 9.
		int sensorNo = 0;
		for(int i=0; i<mSensors.length; i++){
			if(mSensors[i] == 1){
				sensorNo = i+1;
			}
		}
					
		// Reloads with the current selectDongNO; if the spinner has not loaded yet, the request
		// carries dong 0.
		getCorrection(String.valueOf(sensorNo));
		

	}
	
	
	/**
	 * Builds an AsyncType4 request named "getCorrection" from the stored id, name, basicNO and
	 * levelNO, the current dong and the sensor number, with null for the value slots. It runs the
	 * request, waits for the reply, and copies the reply's fields into the form, the three labels
	 * and the use radios.
	 */
	public void getCorrection(String sensorNo){
		
		if(useFul.isNetWork()) {
			AsyncType4 at = new AsyncType4("getCorrection", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
	    			String.valueOf(selectDongNO), sensorNo, null, null, null, null, null, null, null, null, null, null, null, null, null);
			// The fields are cleared before the request, so values from the previous sensor or
			// dong do not stay if the reply cannot be parsed.
			for (EditText et : new EditText[]{et1, et2, et3, et4, et5, et6, et7, et8, et9, et10, et11, et12}) et.setText("");
			 
			 alp15.clear();
	 		 
	 		 try {
	     		
	 			 // get() waits for the task to finish, so the parsing below always sees the
	 			 // complete reply string.
	 			 String result = at.execute("http://app.sensorhub.example/sensorCorrection.jsp").get();		 			

	 			 try{
					JSONArray result1 = new JSONObject(result).getJSONArray("result");
					
					String startPoint1 = null;
					String endPoint1 =  null;
					String correctionPoint1 =  null;
					String startPoint2 =  null;
					String endPoint2 =  null;
					String correctionPoint2 =  null;
					String startPoint3 =  null;
					String endPoint3 =  null;
					String correctionPoint3 =  null;
					String startPoint4 =  null;
					String endPoint4 =  null;
					String correctionPoint4 =  null;
					String query =  null;
					String selectSensor =  null;
					
					int use = 0;
					
					// Each row overwrites the locals, so only the last row reaches the form. With
					// an empty array every value stays null and use stays 0, which clears the
					// fields and selects rb2.
					for(int i=0;i<result1.length();i++){

						JSONObject json1 = result1.getJSONObject(i);
						// These values are thrown away, but getString still throws JSONException
						// when a key is absent, and that skips the whole update below.
						json1.getString("data1");
						json1.getString("data2");
						json1.getString("data3");
						
						startPoint1 = json1.getString("data4");
						endPoint1 = json1.getString("data5");
						correctionPoint1 = json1.getString("data6");
						
						startPoint2 = json1.getString("data7");
						endPoint2 = json1.getString("data8");
						correctionPoint2 = json1.getString("data9");
						
						startPoint3 = json1.getString("data10");
						endPoint3 = json1.getString("data11");
						correctionPoint3 = json1.getString("data12");
						
						startPoint4 = json1.getString("data13");
						endPoint4 = json1.getString("data14");
						correctionPoint4 = json1.getString("data15");
						query = json1.getString("data16");
						selectSensor = json1.getString("data17");
						
						// getInt throws if "data18" is missing or not numeric, so the form keeps
						// its cleared state.
						use = json1.getInt("data18");
						
					}

					System.out.println("startPoint1 "+startPoint1);
					System.out.println("endPoint1 "+endPoint1);
					System.out.println("correctionPoint1 "+correctionPoint1);

					et1.setText(startPoint1);
					et2.setText(endPoint1);
					et3.setText(correctionPoint1);
					

					et4.setText(startPoint2);
					et5.setText(endPoint2);
					et6.setText(correctionPoint2);
					
					et7.setText(startPoint3);
					et8.setText(endPoint3);
					et9.setText(correctionPoint3);
					
					et10.setText(startPoint4);
					et11.setText(endPoint4);
					et12.setText(correctionPoint4);

					TextView tv1 = (TextView) findViewById(R.id.tv1);
					TextView tv2 = (TextView) findViewById(R.id.tv2);
					TextView tv3 = (TextView) findViewById(R.id.tv3);
					
					// tv1 shows the clicked button's label, tv2 the "data16" value and tv3 the
					// "data17" value.
					tv1.setText(sensorName);
					tv2.setText(query);
					tv3.setText(selectSensor);
					
					// Only 1 counts as in use; any other value selects rb2 and sets correctionUse
					// to 0, so the flag matches what is shown.
					if(use==1){
						rb1.setChecked(true);
						rb2.setChecked(false);
						correctionUse=1;
					}else{
						rb1.setChecked(false);
						rb2.setChecked(true);
						correctionUse=0;
					}
					

				} catch (JSONException e) {
					// A parse failure leaves the fields empty and the radios and labels as they
					// were.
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
	 * Sends the twelve values with the dong, the sensor number and the use flag as a
	 * "setCorrection" request, then waits for the reply. The reply is only checked for being
	 * parsable, and a failure shows a toast.
	 */
	public void setCorrection(String sensorNo, String use, String startPoint1, String endPoint1, String correctionPoint1,  String startPoint2, String endPoint2,
			String correctionPoint2, String startPoint3, String endPoint3,
			String correctionPoint3, String startPoint4, String endPoint4,
			String correctionPoint4){
		

		if(useFul.isNetWork()) {
			AsyncType4 at = new AsyncType4("setCorrection", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
	    			String.valueOf(selectDongNO), sensorNo, startPoint1, endPoint1, correctionPoint1, startPoint2, endPoint2, correctionPoint2, 
	    			startPoint3, endPoint3, correctionPoint3, startPoint4, endPoint4, correctionPoint4, use);
			 
			 alp15.clear();
	 		 
	 		 try {
	     		
	 			 String result = at.execute("http://app.sensorhub.example/sensorCorrection.jsp").get();		 			

	 			 try{
					JSONArray result1 = new JSONObject(result).getJSONArray("result");
					
					// The loop only touches each element; getJSONObject throws when an element is
					// not an object, and that shows the failure toast below.
					for(int i=0;i<result1.length();i++){

						result1.getJSONObject(i);
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
					// The same failure toast is shown for a parse error, an interrupted wait or a
					// failed task, so the user cannot tell the three apart.
					Toast.makeText(getApplicationContext(), "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
				}
	 			
	 		 } catch (InterruptedException e) {
	 			 e.printStackTrace();
	 			 Toast.makeText(getApplicationContext(), "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
	 		 } catch (ExecutionException e) {
	 			 e.printStackTrace();
	 			 Toast.makeText(getApplicationContext(), "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
	 		 }
		} else {
			useFul.networkAlert();
		}
		

	}
	
	
	/**
	 * Requests a "getSelectSensorData" AsyncType2 call for the current dong and a sensor type,
	 * taking "query" and "data1" from the last reply row. Unlike getCorrection, it puts the sensor
	 * value into tv2 and leaves tv3 unchanged.
	 */
	public void getSelectSensorData(String sensorType){
		

		Log.d("selectDongNOa ", String.valueOf(selectDongNO));
		Log.d("sensorTypeaaa ", sensorType);
		
		
		if(useFul.isNetWork()) {
			// Starts as an empty string, so the Log.d call below receives a non-null message even
			// when no row sets it.
			String query = "";
			AsyncType2 at = new AsyncType2("getSelectSensorData", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), 
					String.valueOf(selectDongNO), sensorType, null, null, null);
	 		 
	 		 try {
	     		
	 			 String result = at.execute("http://app.sensorhub.example/correction_getSensor.jsp").get();		 			
	 			Log.d("result ", result);
	 			String selectSensor = "";
	 			 try{
					JSONArray result1 = new JSONObject(result).getJSONArray("result");
					
					for(int i=0;i<result1.length();i++){
						JSONObject json1 = result1.getJSONObject(i);
						query = json1.getString("query");
						selectSensor = json1.getString("data1");
						
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				TextView tv1 = (TextView) findViewById(R.id.tv1);
				TextView tv2 = (TextView) findViewById(R.id.tv2);
				TextView tv3 = (TextView) findViewById(R.id.tv3);
				
				Log.d("query", query);
				Log.d("sensorName", sensorName);
				Log.d("selectSensor", selectSensor);
				
				tv1.setText(sensorName);
				tv2.setText(selectSensor);
	 			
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
	 * Posts a form to the house-list endpoint and returns the response body. On a non-200 status
	 * or any exception it returns an empty string, which onPostExecute then fails to parse.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {

		protected String doInBackground(String... urls) {

			StringBuilder jsonHtml = new StringBuilder();

			try{

				URL phpUrl = new URL(urls[0]);
				HttpURLConnection conn = (HttpURLConnection)phpUrl.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);

					conn.setDoInput(true);
					conn.setDoOutput(true);

					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer sb = new StringBuffer();
					// getSimpleName() yields "ListHouseTask", so the server gets
					// task=ListHouseTask, followed by the stored id, name, basicNO and levelNO.
					// The body keeps a trailing "&", and its values are not URL-encoded.
					sb.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
					.append("id").append("=").append(sp.getValue("id", "")).append("&")
					.append("name").append("=").append(sp.getValue("name", "")).append("&")
					.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
					.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

					OutputStreamWriter osw = null;
					try {
					// The request body is written as EUC-KR, while the response is read below as
					// UTF-8.
					osw = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
					osw.write(sb.toString());
					osw.flush();
					osw.close();

					// Only a 200 response is read; otherwise jsonHtml stays empty.
					if (conn.getResponseCode() == conn.HTTP_OK) {
						BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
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
					// On the normal path the writer is already closed, so this mainly covers an
					// exception thrown before osw.close().
					UseFul.closeQuietly(osw);
					conn.disconnect();
					}

				}

			}catch(Exception ex){
				ex.printStackTrace();
			}

			return jsonHtml.toString();

		}

		/**
		 * Runs on the UI thread, which is why it can rebuild the spinner directly.
		 */
		protected void onPostExecute(String str) { 

			// Both lists are cleared first, so a repeated run does not append duplicates.
			listHouse.clear();
			list1.clear();	
			
			try {
				JSONObject json = new JSONObject(str);
				JSONArray result = json.getJSONArray("result");
				for (int i = 0; i < result.length(); i++) {
					JSONObject obj = result.getJSONObject(i);
					String data1 = obj.getString("companyName");
					String data2 = obj.getString("ceoName");
					String data3 = obj.getString("houseName");
					String data4 = obj.getString("dongNO");
					String data5 = obj.getString("line");
					
					listHouse.add(new ListHouse(data1, data2, data3, data4, data5));
					list1.add(data3);
				}
				
				if (!listHouse.isEmpty()) {
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3)); // 초기 로딩시 기본 설정된 동으로 자동 조회할 경우 추가
				}
				
				// The adapter keeps list1 itself as its data, not a copy, so later changes to
				// list1 show up in the spinner.
				mAdapterSpinner1 = new AdapterSpinner1(getApplicationContext(), list1);
				mSpinner.setPrompt("동을 선택하세요.");
				mSpinner.setAdapter(mAdapterSpinner1);

				mSpinner.setSelection(_dongPosition);
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						Toast.makeText(getApplicationContext(), (String) mSpinner.getSelectedItem(), Toast.LENGTH_SHORT).show();
						dongPosition = position;
						// Works because listHouse and list1 were filled in the same order;
						// getData(3) is the dongNO that was passed fourth to ListHouse.
						// Integer.parseInt needs it to be a decimal integer string.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
						
						
						int sensorNo = 0;
						for(int i=0; i<mSensors.length; i++){
							if(mSensors[i] == 1){
								sensorNo = i+1;
							}
						}
									
						// Reloads the form for the new dong with whichever sensor is flagged, or
						// sensor 0 if none.
						getCorrection(String.valueOf(sensorNo));
						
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


	
	/**
	 * Shows the house names in the spinner, using one row layout for the closed view and another
	 * for the drop-down. Both layouts must contain a TextView with id spinnerText.
	 */
	public class AdapterSpinner1 extends BaseAdapter {   

		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			// A null list counts as empty, so the spinner then shows no rows.
			return this.data != null ? this.data.size() : 0;
		}

		public Object getItem(int position) {
			return this.data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused, and the row layout is inflated only when none is passed
			// in.
			if(convertView == null) convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
			if(data != null) {
				String obj = data.get(position);
				TextView text1 = (TextView) convertView.findViewById(R.id.spinnerText);
				text1.setText(obj);				
			} 
			return convertView;
		}

		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
			// Unlike getView, this has no null check on data; it only runs for positions below
			// getCount, which is 0 when data is null.
			String obj = data.get(position);
			TextView text1 = (TextView) convertView.findViewById(R.id.spinnerText);
			text1.setText(obj);
			return convertView;
		}
	}	
	
}
