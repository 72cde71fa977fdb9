/*
 * An Android screen for a farm's sensor settings, backed by one server endpoint that takes an
 * action name plus the id, name, basicNO and levelNO values read from Sp. On creation it loads the
 * farm-wide outer-sensor and rain-type flags into the top radio buttons, then loads one row per
 * dong into two lists: per-dong sensor, CO2, soil and EC/pH flags, and each dong's joined sensor
 * number. Each user toggle stores its choice in a field such as sensor, co2Use or dong, sends a
 * save request, and for per-dong toggles reloads every row through sensorState. The loads and
 * outerSensorUse block on the request with get(). The other saves run asynchronously and ignore
 * the reply's content. The adapters share arrayListParam10, so the argument order used when rows
 * are built fixes the getData indexes they read.
 */
package com.ixlatix.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorSettingA extends ActivityManagerAdd {
	/**
	 * Both list adapters are rebuilt on every successful sensorState call rather than updated in
	 * place.
	 */
	Adapter1 adapter1;
	Adapter3 adapter3;
	/**
	 * Shared by every row's spinner in Adapter3. It is assigned in sensorState after the lists get
	 * their adapters, but before the rows are drawn.
	 */
	AdapterArrayListSpinner adapterSpinner1;
	
	/**
	 * Source of the id, name, basicNO and levelNO values that lead every request's arguments.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	ListView lv1 = null;
	ListView lv3 = null;
	
	/**
	 * One entry per dong row from the last sensorState reply. The adapters read fields by
	 * constructor argument position: 2 houseName, 3 dongNO, 5 sensorUse, 6 soilSensorUse, 7
	 * sensorNo, 8 co2Use, 9 ecUse.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	/**
	 * Spinner labels "1".."n", one per row. With three rows they are "1","2","3", so spinner
	 * position p shows label p+1.
	 */
	private ArrayList<String> sensorNos = new ArrayList<String>();
	private ArrayList<ListHouse> listHouse = new ArrayList<>();;
	
	RadioButton rb1, rb2, rb_rain1, rb_rain2;
	Spinner sp1;
	
	private ArrayList<String> list1 = new ArrayList<String>();
	
	private int sensor = 0; // 외부센서사용(0:미사용 , 1사용)
	/**
	 * 0 is chosen by rb_rain1 and 1 by rb_rain2; setRainType sends it.
	 */
	private int rainType = 0;
	/**
	 * Per-dong values staged by the row controls just before their save: soil 0/1, CO2 0/1/2, EC
	 * 0/1.
	 */
	private int soilSensor = 0;
	private int co2Use = 0;
	private int ecUse = 0;
	/**
	 * Dong number of the row last touched, copied from getData(3) before each per-dong save so the
	 * request targets that dong.
	 */
	private int dong;
	private int selectDongNO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sensorsetting);
		// Views must be bound before setData, because the load in outerSensor checks these radio
		// buttons.
		setLayout();
	}
	
	public void setLayout(){
		rb1 = (RadioButton) findViewById(R.id.rbtn1);
		rb2 = (RadioButton) findViewById(R.id.rbtn2);
		rb_rain1 = (RadioButton) findViewById(R.id.rb_rain1);
		rb_rain2 = (RadioButton) findViewById(R.id.rb_rain2);
		sp1 = (Spinner) findViewById(R.id.sp1);
		setData();
	}
	
	public void setData(){
		
		// Loads run before the listeners are attached. Those are click listeners, so the
		// setChecked calls made while loading send no save.
		outerSensor();
		sensorState();
		rb1.setOnClickListener(new View.OnClickListener() { // 외부센서사용
			@Override
			public void onClick(View view) {
				// A click saves immediately through outerSensorUse, which waits for the reply.
				sensor = 1; // 0:미사용, 1:사용
				outerSensorUse();
			}
		});
		
		rb2.setOnClickListener(new View.OnClickListener() { // 외부센서미사용
			@Override
			public void onClick(View arg0) {
				sensor = 0;
				outerSensorUse();
			}
		});
		
		rb_rain1.setOnClickListener(new View.OnClickListener() { // 강수센서
			@Override
			public void onClick(View arg0) {
				rainType = 0;
				setRainType();
			}
		});
		
		rb_rain2.setOnClickListener(new View.OnClickListener() { // 영상센서
			@Override
			public void onClick(View arg0) {
				rainType = 1;
				setRainType();
			}
		});
	}
	
	/**
	 * Rebuilds all rows from the server and re-creates the adapters, blocking the calling thread
	 * until the reply arrives. Every per-dong control calls this after its save so the rows show
	 * the stored values.
	 */
	public void sensorState(){ // 동별 센서 사용유무
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("sensorState", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);
			
			// Cleared before parsing so each call rebuilds the rows instead of appending to the
			// previous load.
			arrayListParam10.clear();
			list1.clear();
			sensorNos.clear();
			
			try {
				// get() waits for the request to finish so the reply can be parsed in sequence;
				// interruption or failure is only printed.
				String result = at.execute("http://app.greenhouse.example/sensor_setting.jsp").get();
				Log.d("result", result);
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray json = jsonObject.getJSONArray("result");
					// Every element must carry all ten keys. A missing one throws JSONException,
					// which stops the parse and skips rebuilding the adapters.
					for (int i = 0; i < json.length(); i++) {
						JSONObject result2 = json.getJSONObject(i);
						String companyName = result2.getString("companyName");
						String ceoName = result2.getString("ceoName");
						String houseName = result2.getString("houseName");
						String dongNO = result2.getString("dongNO");
						String line = result2.getString("line");
						String sensorUse = result2.getString("sensorUse");
						String soilSensorUse = result2.getString("soilSensorUse");
						String co2Use = result2.getString("co2Use");
						String ecUse = result2.getString("ecUse");
						String sensorNo = result2.getString("sensorNo");
						
						arrayListParam10.add(new ArrayListParam10(companyName, ceoName, houseName, dongNO, line, sensorUse, soilSensorUse, sensorNo, co2Use, ecUse));
						list1.add(houseName);
						Log.d("11companyName: ",companyName);
						Log.d("11ceoName: ",ceoName);
						Log.d("11houseName: ",houseName);
						Log.d("11dongNO: ",dongNO);
						Log.d("11line: ",line);
						Log.d("11sensorUse: ",sensorUse);
						Log.d("11soilSensorUse: ",soilSensorUse);
						// Labels follow row order, not the reply's sensorNo: the row at index 0
						// gets "1".
						sensorNos.add(String.valueOf(i+1));
						Log.d("sensorNos ",sensorNos.get(i));
					}
					Log.d("sensorNos size", String.valueOf(sensorNos.size()));
					
					// Guarded so an empty result array leaves selectDongNO unchanged instead of
					// failing on get(0).
					if (!arrayListParam10.isEmpty()) {
						selectDongNO = Integer.parseInt(arrayListParam10.get(0).getData(3));
					}
					
				adapter1 = new Adapter1(SensorSettingA.this, R.layout.list_housesensorset);
				lv1 = (ListView)findViewById(R.id.lv1); 
				lv1.setAdapter(adapter1);
				
				// 조인 리스트
				adapter3 = new Adapter3(SensorSettingA.this, R.layout.list_sensorjoin);
				lv3 = (ListView)findViewById (R.id.lv3); 
				lv3.setAdapter(adapter3);
				
				// Adapter3 rows read this field when they are drawn, which happens on a later
				// layout pass, so assigning it last still precedes its use.
				adapterSpinner1 = new AdapterArrayListSpinner(SensorSettingA.this,sensorNos);
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}else{useFul.networkAlert();}
	}
	
	
	/**
	 * Reads the farm-wide flags data1 (outer sensor) and data2 (rain type) and mirrors them in the
	 * two radio pairs. It is also called to restore the buttons when a save fails.
	 */
	private void outerSensor(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("outerSensor", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);
			
			try {
				String result = at.execute("http://app.greenhouse.example/sensor_setting.jsp").get();
				Log.d("result", result);
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray json = jsonObject.getJSONArray("result");
					
					int data1 = 0, data2 = 0;
					// Only the last element's values survive the loop. With an empty array both
					// stay 0, which checks rb2 and rb_rain1.
					for (int i = 0; i < json.length(); i++) {
						JSONObject result2 = json.getJSONObject(i);
						data1 = result2.getInt("data1"); // 외부센서사용유무
						data2 = result2.getInt("data2"); // 강수형태
					}
					
					// Any nonzero data1 counts as in use, e.g. 2 checks rb1.
					if(data1 == 0){
						rb1.setChecked(false);
						rb2.setChecked(true);
					}
					else{
						rb1.setChecked(true);
						rb2.setChecked(false);
					}
					
					if(data2 == 0){
						rb_rain1.setChecked(true);
						rb_rain2.setChecked(false);
					}
					else{
						rb_rain1.setChecked(false);
						rb_rain2.setChecked(true);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Saves the sensor flag for the dong in field dong. It returns before the request completes,
	 * and the reply is parsed only as far as its result array.
	 */
	private void sensorUse(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("sensorUse", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(dong), String.valueOf(sensor), null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Sends co2Use as 0, 1 or 2 for field dong. The two CO2 checkboxes in Adapter1 decide which
	 * value is staged.
	 */
	private void co2Use(){
		Log.d("co2Use ", String.valueOf(co2Use));
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("co2Use", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(dong), String.valueOf(co2Use), null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Sends soilSensor (0 or 1) for field dong. Called from both Adapter1's cb3 and Adapter2's
	 * radio buttons.
	 */
	private void soilSensorUse(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("soilSensorUse", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(dong), String.valueOf(soilSensor), null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Sends ecUse (0 or 1) for field dong from Adapter1's cb4.
	 */
	private void ecUse(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("ecUse", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(dong), String.valueOf(ecUse), null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Saves the farm-wide sensor flag and waits for the reply. A reply that does not parse shows a
	 * save-failed toast and reloads the radio buttons from the server. An execution failure
	 * reloads them without a toast.
	 */
	private void outerSensorUse(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("outerSensorUse", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(sensor), null, null, null, null);
			
			try {
				String result = at.execute("http://app.greenhouse.example/sensor_setting.jsp").get();
				Log.d("result", result);
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONArray json = jsonObject.getJSONArray("result");
					for (int i = 0; i < json.length(); i++) {
						JSONObject result2 = json.getJSONObject(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SensorSettingA.this, "저장에 실패했습니다.", Toast.LENGTH_SHORT).show();
					outerSensor();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
				outerSensor();
			}
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Sends rainType; no reload follows, so the radio buttons keep the user's choice whatever the
	 * reply.
	 */
	private void setRainType(){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("setRainType", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), String.valueOf(rainType), null, null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					Log.d("result", result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Joins the given dong to a sensor number, both passed as strings exactly as received. The
	 * reply is parsed without being logged.
	 */
	private void sensorJoin(String dongNO, String sensorNO){
		if(useFul.isNetWork()){
			AsyncType2 at = new AsyncType2("sensorJoin", sp.getValue("id",""), sp.getValue("name",""), String.valueOf(sp.getValue("basicNO",0)), String.valueOf(sp.getValue("levelNO", 0)), dongNO, sensorNO, null, null, null) {
				@Override
				protected void onPostExecute(String result) {

					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONArray json = jsonObject.getJSONArray("result");
						for (int i = 0; i < json.length(); i++) {
							JSONObject result2 = json.getJSONObject(i);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			
			at.execute("http://app.greenhouse.example/sensor_setting.jsp");
		}else{useFul.networkAlert();}
	}
	
	/**
	 * Main per-dong row: a used/unused radio pair, CO2 mode checkboxes cb1 (value 1) and cb2
	 * (value 2), soil cb3 and EC/pH cb4.
	 */
	class Adapter1 extends BaseAdapter {
		Context con;
	    LayoutInflater inflater;  
	    int layout;
	    
	    public Adapter1(Context con, int layout) {
	    	this.con = con;
	        this.inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.layout = layout;
	    }

		
		@Override
		public int getCount() {
			return arrayListParam10.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arrayListParam10.get(arg0).getData(0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Captured so each listener targets the row it was bound for, even after the view is
			// recycled.
			final int listPosition = position;
			if(view == null){
				view = inflater.inflate(layout, parent, false);
			}
			
			TextView tv1 = (TextView)view.findViewById(R.id.list_tv1);
			RadioButton rb1 = (RadioButton)view.findViewById(R.id.list_rbtn1);
			RadioButton rb2 = (RadioButton)view.findViewById(R.id.list_rbtn2);
			final CheckBox cb1 = (CheckBox)view.findViewById(R.id.list_cb1);
			final CheckBox cb2 = (CheckBox)view.findViewById(R.id.list_cb2);
			final CheckBox cb3 = (CheckBox)view.findViewById(R.id.list_cb3);
			final CheckBox cb4 = (CheckBox)view.findViewById(R.id.list_cb4);
			
			// Only one of the pair is set true here. A recycled row's other button is not
			// explicitly unchecked.
			if(Integer.parseInt(arrayListParam10.get(listPosition).getData(5)) == 1){
				rb1.setChecked(true);
			}
			else{
				rb2.setChecked(true);
			}
			
			if(Integer.parseInt(arrayListParam10.get(listPosition).getData(6)) == 1){
				cb3.setChecked(true);
			}
			else{
				cb3.setChecked(false);
			}
			
			// Index 8 picks the CO2 box: "1" checks cb1, "2" checks cb2, and anything else such as
			// "0" clears both.
			if(Integer.parseInt(arrayListParam10.get(listPosition).getData(8)) == 1){
				cb1.setChecked(true);
				cb2.setChecked(false);
			}
			else if(Integer.parseInt(arrayListParam10.get(listPosition).getData(8)) == 2){
				cb1.setChecked(false);
				cb2.setChecked(true);
			}
			else{
				cb1.setChecked(false);
				cb2.setChecked(false);
			}
			
			if(Integer.parseInt(arrayListParam10.get(listPosition).getData(9)) == 1){
				cb4.setChecked(true);
			}
			else{
				cb4.setChecked(false);
			}
			
			rb1.setOnClickListener(new View.OnClickListener() { // 센서사용 or 미사용
				@Override
				public void onClick(View v) {
					// Each row control follows the same order: stage dong and the value, send the
					// save, then reload all rows with sensorState.
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					sensor = 1; // 0:미사용, 1:사용
					sensorUse();
					sensorState();
				}
			});
			
			rb2.setOnClickListener(new View.OnClickListener() { // 센서사용 or 미사용
				@Override
				public void onClick(View v) {
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					sensor = 0; // 0:미사용, 1:사용
					sensorUse();
					sensorState();
				}
			});

			cb1.setOnClickListener(new View.OnClickListener() { // co2사용
				@Override
				public void onClick(View v) {
					// cb1 and cb2 act as one three-way choice. Checking cb1 stages 1 and unchecks
					// cb2; unchecking it stages 0.
					if(cb1.isChecked()){
						co2Use = 1;
						cb1.setChecked(true);
						cb2.setChecked(false);
						Log.d("cb111111 ", String.valueOf(co2Use));
					}else{
						cb1.setChecked(false);
						co2Use = 0;
						Log.d("cb111222 ", String.valueOf(co2Use));
					}
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					co2Use();
					sensorState();
				}
			});
			
			cb2.setOnClickListener(new View.OnClickListener() { // co2사용(2)
				@Override
				public void onClick(View v) {
					// Mirror of cb1: checking stages 2 and unchecks cb1, unchecking stages 0.
					if(cb2.isChecked()){
						co2Use = 2;
						cb1.setChecked(false);
						cb2.setChecked(true);
					}else{
						co2Use = 0;
						cb2.setChecked(false);
					}
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					co2Use();
					sensorState();
				}
			});
			
			cb3.setOnClickListener(new View.OnClickListener() { // soilsensor
				@Override
				public void onClick(View v) {
					// The staged value follows the box state after the click.
					if(cb3.isChecked()){
						soilSensor = 1;
					}else{
						soilSensor = 0;
					}
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					soilSensorUse();
					sensorState();
				}
			});
			
			cb4.setOnClickListener(new View.OnClickListener() { // ec/ph
				@Override
				public void onClick(View v) {
					if(cb4.isChecked()){
						ecUse = 1;
					}else{
						ecUse = 0;
					}
					dong = Integer.parseInt(arrayListParam10.get(listPosition).getData(3));
					ecUse();
					sensorState();
				}
			});
			
			// Row label is the houseName at index 2.
			tv1.setText(arrayListParam10.get(position).getData(2));

			return view;
		}
		

	}
	
	// 동별 토양센서 사용유무
	class Adapter2 extends BaseAdapter {
		Context con;
	    LayoutInflater inflater;  
	    int layout;
	    
	    public Adapter2(Context con, int layout) {
	    	this.con = con;
	        this.inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.layout = layout;
	    }

		
		@Override
		public int getCount() {
			return arrayListParam10.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arrayListParam10.get(arg0).getData(0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		/**
		 * Single-choice soil sensor row: index 6 equal to 1 checks rb1. Each button stages
		 * soilSensor for the row's dong, saves it, then reloads through sensorState.
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if(view == null){
				view = inflater.inflate(layout, parent, false);
			}
			
			TextView tv1 = (TextView)view.findViewById(R.id.list_tv1);
			RadioButton rb1 = (RadioButton)view.findViewById(R.id.list_rbtn1);
			RadioButton rb2 = (RadioButton)view.findViewById(R.id.list_rbtn2);
			
			if(Integer.parseInt(arrayListParam10.get(position).getData(6)) == 1){
				rb1.setChecked(true);
			}
			else{
				rb2.setChecked(true);
			}
			
			rb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dong = Integer.parseInt(arrayListParam10.get(position).getData(3));
					soilSensor = 1;
					soilSensorUse();
					sensorState();
				}
			});
			
			rb2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dong = Integer.parseInt(arrayListParam10.get(position).getData(3));
					soilSensor = 0;
					soilSensorUse();
					sensorState();
				}
			});
			
			tv1.setText(arrayListParam10.get(position).getData(2));

			return view;
		}
		

	}
	
	// 센서조인
	class Adapter3 extends BaseAdapter {
		Context con;
	    LayoutInflater inflater;
	    int layout;
	    
	    public Adapter3(Context con, int layout) {
	    	this.con = con;
	        this.inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.layout = layout;
	    }

		@Override
		public int getCount() {
			return arrayListParam10.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arrayListParam10.get(arg0).getData(0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Binds each dong to a sensor number via the shared spinner. The stored sensorNo at index
		 * 7 is used directly as the spinner position, so a stored 0 shows label "1".
		 */
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final int listPosition = position;
			if(view == null){
				view = inflater.inflate(layout, parent, false);
			}

			TextView tv1 = (TextView)view.findViewById(R.id.list_tv1);
			Spinner sp = (Spinner)view.findViewById(R.id.list_sp1);

			tv1.setText(arrayListParam10.get(position).getData(2));
			sp.setAdapter(adapterSpinner1);
			sp.setSelection(Integer.parseInt(arrayListParam10.get(position).getData(7)));
			sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// Starts at the stored value because a Spinner reports its initial selection
				// through onItemSelected. The check below skips that call and any reselection of
				// the current value.
				int joined = Integer.parseInt(arrayListParam10.get(listPosition).getData(7));

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position == joined) return;
					joined = position;
					// Sends the position, not the label: choosing "3" sends "2", matching how
					// index 7 is read back at setSelection.
					sensorJoin(arrayListParam10.get(listPosition).getData(3), String.valueOf(position));
					Log.d("position",arrayListParam10.get(listPosition).getData(2)+"   "+ position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			return view;
		}

	}
	
	/**
	 * Spinner adapter over a list of labels. It keeps the list reference passed in, so later
	 * changes to sensorNos change what it shows.
	 */
	public class AdapterArrayListSpinner extends BaseAdapter {
        ArrayList<String> data;
        Context context;
        LayoutInflater inflater;

        public AdapterArrayListSpinner(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override public int getCount() {
            // A null list is treated as empty.
            return data != null ? data.size() : 0;
        }

        @Override public Object getItem(int position) {
            return data.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * Closed spinner view uses spinner_normal_simple1, while the open list uses
         * spinner_dropdown_simple1.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
            }

            if (data != null) {
                String dept = data.get(position);
                TextView tv_Name = (TextView) convertView.findViewById(R.id.spinnerText);
                tv_Name.setText(dept);
            }
            return convertView;
        }

        @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            }

            // Unlike getView, there is no null check on data here; rows only exist when getCount
            // is above zero.
            String dept = data.get(position);
            TextView tv_Name = (TextView) convertView.findViewById(R.id.spinnerText);
            tv_Name.setText(dept);
            return convertView;
        }
    }


	
}
