/*
 * Shows a history of control actions for one house over a date range the user picks. setData fills
 * both date buttons with today and cuts the compact date1/date2 query strings from the button
 * text. It then starts ListHouseTask, which posts the stored login fields and fills the house
 * spinner. Picking a spinner item or either date calls getSensorData, which waits on an AsyncType2
 * request, refills arrayListParam10 and switches between the list and the no-data message.
 * Adapter1 reads arrayListParam10 directly, so the rows show whatever that list holds when the
 * adapter is set or notified.
 */
package com.ixlatix.historyinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlLogViewA extends ActivityManagerAdd {
	// 클래스 선언
	private Sp prefStore = new Sp(this);
	private UseFul useFul = new UseFul(this);
	// 위젯
	ListView lv1 = null;
	// ArrayList선언
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();
	
	// 변수선언
	String viewName = "";
	private TextView tv6 = null;
	
	private Button btn1 = null;
	private Button btn2 = null;
	
	
	/**
	 * Query bounds in yyyyMMdd form, cut from the button text and sent in this order with every
	 * history request.
	 */
	private String date1 ;
	private String date2 ;
	
	private String currentYear;
	
	private int year;
	private int month;
	private int day;
	
	private String weekDay;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so Sunday maps to
	 * index 0.
	 */
	private final String week[] = { "(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};  
	
	private String controlState;
	Adapter1 adapter1;
	
	/**
	 * Dong number of the chosen house, parsed from field 3 of a ListHouse entry and sent with each
	 * history query.
	 */
	private int selectDongNO;
	/**
	 * Index-aligned with list1: entry i here is the house whose name is entry i there, so a
	 * spinner position maps straight back to a ListHouse.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();	
	Spinner spinner1;
	
	private ArrayList<String> list1 = new ArrayList<String>();
	
	AdapterSpinner1 adapterSpinner1;
	private int dong;
	/**
	 * Spinner position applied when the house list arrives; dong records the position last picked
	 * by the user.
	 */
	private int _dong;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_controllogview);
		setLayout();
	}

	@Override
	public void onBackPressed() {
		// 메인화면으로 넘어감
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainA and drops the activities above it;
		// super then finishes this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: // 왼쪽 버튼
			Intent intent = new Intent(getApplicationContext(), MainA.class); // 메인화면으로 넘어감
			// Same navigation as back, but this screen is not finished here; CLEAR_TOP removes it
			// only if MainA sits below it in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Start-date pick: rebuilds the button text as zero-padded yyyy-MM-dd plus weekday, stores it
	 * under date1 in preferences, shows it, and reruns the query.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String month = "";
			String day = "";
	        // DatePicker months are zero-based; one is added for display and subtracted again for
	        // Calendar.MONTH below.
	        monthOfYear = monthOfYear + 1;
	        
	        // Padding keeps the text at a fixed 14 characters (10 for the date, a space, 3 for the
	        // weekday), which the substring offsets here and in onClick rely on.
	        if(monthOfYear < 10){
	        	month = String.valueOf("0"+monthOfYear);
	        }else{
	        	month = String.valueOf(monthOfYear);
	        }
	        if(dayOfMonth < 10){
	        	day = String.valueOf("0"+dayOfMonth);
	        }else{
	        	day = String.valueOf(dayOfMonth);
	        }
	        
	        // A Calendar set to the picked date yields its weekday; a picked Sunday gives
	        // DAY_OF_WEEK 1, index 0, label (일).
	        Calendar calendar = Calendar.getInstance();
	        calendar.set(Calendar.YEAR, year);
	        calendar.set(Calendar.MONTH, monthOfYear - 1);
	        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        
	        prefStore.put("date1", year+ "-" + month + "-" + day + " " + week[calendar.get(Calendar.DAY_OF_WEEK) -1] );
	        btn1.setText(prefStore.getValue("date1", ""));
	        currentYear = year+ "-" + month + "-" + day;
	        
	        // With 14 characters of text, removing the two dashes leaves 12, and substring(0, 14 -
	        // 6 = 8) keeps only the eight yyyyMMdd digits. The length is taken before replace, so
	        // 6 covers the two dashes plus the space and weekday.
	        date1 = btn1.getText().toString();
			// 요일 부분을 잘라내기 위해 원래 길이 기준으로 자름
			date1 = date1.replace("-", "").substring(0, date1.length()-6);
			
			getSensorData();
	       
		}
	};
	
	/**
	 * End-date counterpart; unlike the start listener it sets the button text directly and stores
	 * nothing in preferences.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			String month = "";
			String day = "";
	        monthOfYear = monthOfYear + 1;
	        if(monthOfYear < 10){
	        	month = String.valueOf("0"+monthOfYear);
	        }else{
	        	month = String.valueOf(monthOfYear);
	        }
	        if(dayOfMonth < 10){
	        	day = String.valueOf("0"+dayOfMonth);
	        }else{
	        	day = String.valueOf(dayOfMonth);
	        }
	        
	        Calendar calendar = Calendar.getInstance();
	        calendar.set(Calendar.YEAR, year);
	        calendar.set(Calendar.MONTH, monthOfYear - 1);
	        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	        
	        btn2.setText(year + "-" + month + "-" + day + " " + week[calendar.get(Calendar.DAY_OF_WEEK)-1]);
	        
	        currentYear = year + "-" + month + "-" + day;
	        
	        date2 = btn2.getText().toString();
			// Same cut as for date1: 14 minus 6 leaves the eight date digits.
			date2 = date2.replace("-", "").substring(0, date2.length()-6);
	       
			getSensorData();
		}
	};
	
	/**
	 * Opens a date picker preset to the date shown on the tapped button, read back from fixed
	 * offsets of its yyyy-MM-dd text.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			int year_s1 = Integer.parseInt(btn1.getText().toString().substring(0, 4));
		    // Minus one turns the displayed month back into the zero-based month DatePickerDialog
		    // expects.
		    int month_s1 = Integer.parseInt(btn1.getText().toString().substring(5, 7)) - 1;
		    int day_s1 = Integer.parseInt(btn1.getText().toString().substring(8, 10));
		    new DatePickerDialog(ControlLogViewA.this, dateSetListener1, year_s1, month_s1, day_s1).show();
		    // The dialog returns at once, so this logs the value from before any new pick.
		    Log.d("data1", date1);
            break;
		case R.id.btn2:
			int year_s2 = Integer.parseInt(btn2.getText().toString().substring(0, 4));
		    int month_s2 = Integer.parseInt(btn2.getText().toString().substring(5, 7)) - 1;
		    int day_s2 = Integer.parseInt(btn2.getText().toString().substring(8, 10));
		    new DatePickerDialog(ControlLogViewA.this, dateSetListener2, year_s2, month_s2, day_s2).show();
		    Log.d("data2", date2);
			break;
		}

	}
		
	/**
	 * Views are bound first because setData writes the button text and ListHouseTask later fills
	 * the spinner.
	 */
	public void setLayout() {
		tv6 = (TextView) findViewById(R.id.tv6);
		//위젯과 자원 연결하기
		lv1 = (ListView) findViewById(R.id.lv1);
		
		btn1 = (Button)findViewById(R.id.btn1);
		btn2 = (Button)findViewById(R.id.btn2);
		
		spinner1 = (Spinner)findViewById(R.id.sp1);
		
		setData();
	}
	
	public void setData() {
		viewName = "제어이력";
		useFul.useTitle(prefStore.getValue("companyName",""), viewName);
		
		GregorianCalendar calendar = new GregorianCalendar();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);
		// Today's weekday label is appended to both buttons, giving the 14-character form that the
		// date cuts expect.
		weekDay = week[calendar.get(Calendar.DAY_OF_WEEK)-1];
		
		Date myDate = new Date();
		SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		currentYear = mySimpleDateFormat.format(myDate);
		
		btn1.setText(currentYear + " " + weekDay);
		btn2.setText(currentYear + " " + weekDay);
		
		date1 = btn1.getText().toString();
		date2 = btn2.getText().toString();
		
		// Both bounds start as today, so the first query covers a single day.
		date1 = date1.replace("-", "").substring(0, date1.length()-6);
		
		date2 = date2.replace("-", "").substring(0, date2.length()-6);
		
		// Only the house list is fetched here; the history query first runs from the spinner
		// listener attached in ListHouseTask.onPostExecute.
		if (useFul.isNetWork()) { // 네트워크가 연결되었을 때
			Log.d("ooooooo","ooooooo");
			new ListHouseTask().execute("http://app.example/production.jsp");
		} else { // 네트워크가 연결되지 않았을 때
			useFul.networkAlert();
		}
	}

	/**
	 * Sends date1, date2 and selectDongNO with the stored user fields, waits for the reply with
	 * get(), and rebuilds arrayListParam10 from the keys data1 to data10 of each object in the
	 * result array.
	 */
	public void getSensorData() {	
		//네트워크가 연결될 때 
		if(useFul.isNetWork()){
			AsyncType2 task = new AsyncType2("ControlStateInfoTask", 
					prefStore.getValue("id",""), prefStore.getValue("name",""), String.valueOf(prefStore.getValue("basicNO",0)), String.valueOf(prefStore.getValue("levelNO",0)), date1, date2, String.valueOf(selectDongNO), null, null);
			
			// Cleared before the request, so an unparsable response leaves the list empty rather
			// than holding the previous range.
			arrayListParam10.clear();
			try {
				String result = task.execute("http://app.example/new_history_info.jsp").get();
				Log.d("result", result);
				
				
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("result");
	
					for (int i = 0; i < jsonArray.length(); ++i) {
						jsonObject= jsonArray.getJSONObject(i); //객체를 하나씩 뽑아줌
						
						String data1 = jsonObject.getString("data1");
						String data2 = jsonObject.getString("data2");
						String data3 = jsonObject.getString("data3");
						String data4 = jsonObject.getString("data4");
						String data5 = jsonObject.getString("data5");
						String data6 = jsonObject.getString("data6");
						String data7 = jsonObject.getString("data7");
						String data8 = jsonObject.getString("data8");
						String data9 = jsonObject.getString("data9");
						String data10 = jsonObject.getString("data10");
						
						arrayListParam10.add(new ArrayListParam10(data1, data2, data3, data4, data5, data6, data7, data8, data9, data10));
						
					}
					
					// With no rows the list is hidden and tv6 shows the chosen range with a
					// no-data message; otherwise each query sets a new Adapter1.
					if(arrayListParam10.size()<1) {
						lv1.setVisibility(View.GONE);
						tv6.setVisibility(View.VISIBLE);
						tv6.setText(btn1.getText().toString() + " ~ " + btn2.getText().toString() +"\n\n등록된 데이터가 없습니다.");
					}else {
						tv6.setVisibility(View.GONE);
						lv1.setVisibility(View.VISIBLE);
						adapter1 = new Adapter1(this, R.layout.list_controllog);
						lv1.setAdapter(adapter1);
						
					}		
				} catch (JSONException e) {
					e.printStackTrace();
					// The list was already cleared, so notifying an existing adapter empties the
					// rows on screen.
					if (adapter1 != null) adapter1.notifyDataSetChanged();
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
	
	/**
	 * Row adapter over arrayListParam10: field 6 is a mode label coloured by its value, field 3
	 * goes to tv2, fields 5 and 7 choose the state text, and field 9 goes to tv4.
	 */
	class Adapter1 extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		int layout;
		
		public Adapter1(Context context, int layout) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}
		
		@Override
		public int getCount() {
			return arrayListParam10.size();
		}
		
		@Override
		public Object getItem(int position) {
			return arrayListParam10.get(position).getData(0);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			
			LinearLayout ll1 = (LinearLayout)convertView.findViewById(R.id.list_ll1);
			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
			
			tv1.setText(arrayListParam10.get(position).getData(6));
			tv2.setText(arrayListParam10.get(position).getData(3));
			
			
			// Known mode labels each get their own background; any other label gets grey.
			if(arrayListParam10.get(position).getData(6).equals("자동")){
				tv1.setBackgroundColor(Color.parseColor("#EBF7FF"));
			}else if(arrayListParam10.get(position).getData(6).equals("고온")){
				tv1.setBackgroundColor(Color.parseColor("#FFD8D8"));
			}else if(arrayListParam10.get(position).getData(6).equals("저온")){
				tv1.setBackgroundColor(Color.parseColor("#D4F4FA"));
			}else if(arrayListParam10.get(position).getData(6).equals("우적")){
				tv1.setBackgroundColor(Color.parseColor("#D9E5FF"));
			}else if(arrayListParam10.get(position).getData(6).equals("스케줄")){
				tv1.setBackgroundColor(Color.parseColor("#FAF4C0"));
			}else {
				tv1.setBackgroundColor(Color.parseColor("#EAEAEA"));
			}
			
			
			// Reset for each row because controlState is a field; a code that matches no case
			// below leaves the state text empty.
			controlState = "";
			// For agent types 2 and 4, field 5 below 6 maps codes 1 to 3 to stop, close and open;
			// otherwise 0 and 2 mean stopped and 1 running. Example: agentType 2, field 5 "3",
			// field 7 "3" gives 열림 in red.
			if(prefStore.getValue("agentType", 0) == 2 || prefStore.getValue("agentType", 0) == 4) {
				// Integer.parseInt throws NumberFormatException if field 5 or field 7 is not a
				// whole number.
				if(Integer.parseInt(arrayListParam10.get(position).getData(5)) < 6){
					switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
					case 1:
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					case 2:
						controlState = "닫힘";
						tv3.setTextColor(Color.parseColor("#0b698f"));
						break;
					case 3:
						controlState = "열림";
						tv3.setTextColor(Color.parseColor("#e82533"));
						break;
					}
				} else {
					switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
					case 0: 
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					case 1:
						controlState = "작동";
						tv3.setTextColor(Color.parseColor("#e82533"));
						break;
					case 2:
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					}
				}
				
			}else {
				// Other agent types use threshold 5 and a different order: 1 open, 2 closed, 3
				// stopped; at or above the threshold 1 is running and 2 or 3 stopped.
				if(Integer.parseInt(arrayListParam10.get(position).getData(5)) < 5){
					switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
					case 1:
						controlState = "열림";
						tv3.setTextColor(Color.parseColor("#e82533"));
						break;
					case 2:
						controlState = "닫힘";
						tv3.setTextColor(Color.parseColor("#0b698f"));
						break;
					case 3:
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					}
				} else {
					switch (Integer.parseInt(arrayListParam10.get(position).getData(7))) {
					case 1:
						controlState = "작동";
						tv3.setTextColor(Color.parseColor("#e82533"));
						break;
					case 2:
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					case 3:
						controlState = "정지";
						tv3.setTextColor(Color.parseColor("#464646"));
						break;
					}
				}
			}
			tv3.setText(controlState);
			tv4.setText(arrayListParam10.get(position).getData(9));
			return convertView;
		}
	}
	
	/**
	 * Spinner adapter over house names; a null list counts as empty.
	 */
	public class AdapterSpinner1 extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		ArrayList<String> data;
		
		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_channel_white,
						parent, false);
			}

			if (data != null) {
				String text = data.get(position);
				TextView textView = (TextView) convertView
						.findViewById(R.id.spinnerText);

				textView.setText(text);
			}
			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_dropdown_channel,
						parent, false);
			}
			String text = data.get(position);
			TextView textView = (TextView) convertView
					.findViewById(R.id.spinnerText);

			textView.setText(text);
			return convertView;
		}		
	}
	
	/**
	 * Posts id, name, basicNO and levelNO from preferences as a form body and returns the raw
	 * response, or an empty string when the status is not 200 or the request throws.
	 */
	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			URL url;
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			String line ="";
			StringBuilder sb = new StringBuilder();

			try {
				url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection(); //URL은 openConnecion을 가지고 있기 때문

				if (conn != null) { //인스턴스가 생성 되었다면
					conn.setConnectTimeout(10000); 
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					StringBuffer buffer = new StringBuffer();
					// The task field carries this class's simple name, ListHouseTask.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					// Text fields are URL-encoded as EUC-KR and the body writer also uses EUC-KR,
					// while the response is read as UTF-8.
					buffer.append("id").append("=").append(URLEncoder.encode(prefStore.getValue("id",""), "euc-kr"))
							.append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(prefStore.getValue("name",""), "euc-kr"))
							.append("&");
					buffer.append("basicNO").append("=").append(prefStore.getValue("basicNO",0))
							.append("&");
					buffer.append("levelNO").append("=").append(prefStore.getValue("levelNO",0))
							.append("&");
					
					outStream = new OutputStreamWriter(
							conn.getOutputStream(), "euc-kr");

					outStream.write(buffer.toString());
					outStream.flush();
					outStream.close();

					// Only a 200 response is read; each line is appended with a newline.
					if (conn.getResponseCode() == 200) {
						reader = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						while (true) {
							line = reader.readLine();
							if (line == null) {
								break;
							}
							sb.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				} // if
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block closes whatever is still open, which also covers the exception
				// path.
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (conn != null) conn.disconnect();
			}
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			// Both lists are cleared together so they stay index-aligned. An empty or invalid
			// response throws JSONException at the parse, and the spinner then gets no adapter.
			listHouse.clear();
			list1.clear();
			JSONObject jsonObject;
			JSONArray jsonArray;
			try {

				jsonObject = new JSONObject(result);
				jsonArray = jsonObject.getJSONArray("result");

				//JSON리스트를 객체화 시켜주는 for문
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i); //객체를 하나씩 추출한다.
					
					String companyName = jsonObject.getString("companyName"); 
					String ceoName = jsonObject.getString("ceoName"); 
					String houseName = jsonObject.getString("houseName");
					String dongNO = jsonObject.getString("dongNO");
					String line = jsonObject.getString("line");
					
					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					
					list1.add(houseName);
				}
				
				// The first house is the query target until the user picks another.
				if (listHouse.size() > 0) selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				adapterSpinner1 = new AdapterSpinner1(ControlLogViewA.this, list1);
				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				// selectDongNO was set from entry 0 above, whatever position _dong selects here.
				spinner1.setSelection(_dong);
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						Toast.makeText(ControlLogViewA.this, (String) spinner1.getSelectedItem(),
								Toast.LENGTH_SHORT).show();
						dong = position;
						// position indexes listHouse directly because it is aligned with list1,
						// and the new dong number drives getSensorData.
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
						
						if(useFul.isNetWork()) { // 네트워크가 연결되었을 때
							getSensorData();
						}else { // 네트워크가 연결되지 않았을 때
							useFul.networkAlert();
						}
						Log.d("selectDongNO", String.valueOf(selectDongNO));
						Log.d("dong", String.valueOf(dong));
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
