/*
 * Shows one day's production entries for the company. On each resume, and again after a date is
 * picked, a background task POSTs the user's stored id, name, basicNO and levelNO plus the
 * selected date (as yyyyMMdd) to a JSP endpoint. It parses the JSON "result" array into
 * listProduction and fills the column totals and the ListView. setData, run from onCreate, must
 * set the date field before onResume starts the first task, because the request body reads it.
 * Adapter1 draws each entry as a row coloured by whether it has remarks, and a tap opens a detail
 * popup with that entry's fields as extras.
 */
package com.ixlatix.production;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListProduction;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductionViewA extends ActivityManagerAdd{
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	Intent intent;
	ArrayList<ListProduction> listProduction = new ArrayList<ListProduction>();
	Adapter1 adapter1;
	TextView tv1;
	
	/**
	 * Per-row scratch values are overwritten by getView for the row being drawn. total1 to total6
	 * are sums of baejiQ, pollutionQ, currentQ, yesterdayQ, todayQ and sum over every fetched
	 * entry.
	 */
	int baejiQ, pollutionQ, currentQ, yesterdayQ, todayQ, farmingTotal, basicNO,
			total1, total2, total3, total4, total5, total6; // total : 총합계

	String others, regId;
	/**
	 * date holds the request form of the selected day, eight digits yyyyMMdd; currentYear holds
	 * the dashed form yyyy-MM-dd.
	 */
	private String date, currentYear;
	Button btn1;
	/**
	 * year, month and day seed the date picker; month is 0-based, as Calendar and DatePickerDialog
	 * use it.
	 */
	private int day, month, year, sDay, sMonth, sYear;
	private String weekDay;
	/**
	 * Both come from the launching intent: _state is only handed back to ProductionListA on Back,
	 * and a non-empty _date fixes the day to show.
	 */
	private Parcelable _state;
	private String _date;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0; each label is three
	 * characters, which the date trimming below relies on.
	 */
	private final String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_productionview);
		useFul.useTitle(sp.getValue("companyName", ""), " 생산등록 보기");
		intent = getIntent();
		// The launching activity must supply _date; an empty string selects today.
		_date = intent.getStringExtra("_date").toString();
		_state = intent.getParcelableExtra("_state");
		
		adapter1 = new Adapter1(this, R.layout.list_productionview);
		
		// Runs before onResume, so date is already set when the first ListProductionViewTask
		// builds its request.
		setLayout();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; goto parent activity.
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MainA and drops the activities above it
			// instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Goes explicitly to ProductionListA, handing back the _state received at launch, then
		// finishes this activity through super.
		intent = new Intent(getApplicationContext(), ProductionListA.class);
		intent.putExtra("_state", _state);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		// Refetches on every resume, so entries edited in ProductionViewPopA show up on return;
		// without a network only an alert is shown and the list keeps its last contents.
		if (useFul.isNetWork())
			new ListProductionViewTask().execute("http://server.example/production.jsp");
		else
			useFul.networkAlert();
		super.onResume();
	}
	
	class Adapter1 extends BaseAdapter {
		Context con;
		LayoutInflater inflater;
		int layout;

		public Adapter1(Context con, int layout) {
			this.con = con;
			this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public int getCount() {
			// The count follows listProduction directly, so rows match the data only after
			// onPostExecute has refilled it.
			return listProduction.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the entry's no string (index 0), not the entry object.
			return listProduction.get(position).getData(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates only when no recycled row is offered; a recycled row is fully rewritten
			// below, including its background and click listener.
			if (convertView == null)
				convertView = inflater.inflate(layout, parent, false);
			
			LinearLayout listRow = (LinearLayout)convertView.findViewById(R.id.list_ll1);
			
			TextView date = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView baejiQView = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView pollutionQView = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView CurrentQ = (TextView) convertView.findViewById(R.id.list_tv4);
			TextView TodayQ = (TextView) convertView.findViewById(R.id.list_tv6);

			// These getData indices line up with the ListProduction constructor's argument order
			// in onPostExecute: 1 line, 2–7 quantities, 8 others, 9 regId, 17 dongNO, 18
			// houseName.
			String houseName = listProduction.get(position).getData(18);
			listProduction.get(position).getData(17);
			String line = listProduction.get(position).getData(1);
			baejiQ = Integer.parseInt(listProduction.get(position).getData(2));
			pollutionQ = Integer.parseInt(listProduction.get(position).getData(3));
			currentQ = Integer.parseInt(listProduction.get(position).getData(4));
			yesterdayQ = Integer.parseInt(listProduction.get(position).getData(5));
			todayQ = Integer.parseInt(listProduction.get(position).getData(6));
			farmingTotal += Integer.parseInt(listProduction.get(position).getData(7));
			Log.d("farmingTotal", String.valueOf(farmingTotal));
			Log.d("listProduction", String.valueOf(listProduction.size()));
			others = listProduction.get(position).getData(8);
			regId = listProduction.get(position).getData(9);
			
			// The first column joins house and line, e.g. houseName "A" and line "3" give "A-3".
			date.setText(houseName+"-"+line);
			baejiQView.setText(useFul.numberFormat(baejiQ));
			pollutionQView.setText(useFul.numberFormat(pollutionQ));
			CurrentQ.setText(useFul.numberFormat(currentQ));
			TodayQ.setText(useFul.numberFormat(todayQ));
			
			// Non-blank remarks get the tinted background; blank or whitespace-only remarks get
			// the grey one.
			if (!others.trim().equals("")) {
				listRow.setBackgroundColor(Color.parseColor("#bfe3e6"));
			} else {
				listRow.setBackgroundColor(Color.parseColor("#E4E4E4"));
			}
			
			listRow.setOnClickListener( new View.OnClickListener() {
				public void onClick(View v) {
					intent = new Intent(ProductionViewA.this, ProductionViewPopA.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// Extras are read at click time using the position captured for this binding;
					// index 10 is the date and 13 the quality.
					intent.putExtra("_no", Integer.parseInt(listProduction.get(position).getData(0))); // no
					intent.putExtra("_line", Integer.parseInt(listProduction.get(position).getData(1)));
					intent.putExtra("_baejiQ", Integer.parseInt(listProduction.get(position).getData(2)));
					intent.putExtra("_pollutionQ", Integer.parseInt(listProduction.get(position).getData(3)));
					intent.putExtra("_currentQ", Integer.parseInt(listProduction.get(position).getData(4)));
					intent.putExtra("_yesterdayQ", Integer.parseInt(listProduction.get(position).getData(5)));
					intent.putExtra("_todayQ", Integer.parseInt(listProduction.get(position).getData(6)));
					intent.putExtra("_sum", Integer.parseInt(listProduction.get(position).getData(7))); // 합계
					intent.putExtra("_others", listProduction.get(position).getData(8));
					intent.putExtra("_regId", listProduction.get(position).getData(9));
					intent.putExtra("_date", listProduction.get(position).getData(10));
					intent.putExtra("_quality", Integer.parseInt(listProduction.get(position).getData(13)));
					intent.putExtra("_dongNO", Integer.parseInt(listProduction.get(position).getData(17)));
					intent.putExtra("_houseName", listProduction.get(position).getData(18));
					startActivity(intent);
				}
			});// 상세화면 실행
			return convertView;
		}
	}
	
	/**
	 * Each run takes the endpoint URL as its only argument and reads the shared date field while
	 * building the body, so date must be set before execute.
	 */
	private class ListProductionViewTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try {
				
				// The request is a POST with a form-encoded body; the 10-second timeout covers
				// connecting only.
				conn = (HttpURLConnection) (new URL(urls[0]).openConnection());
				
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type","application/x-www-form-urlencoded");
					
					StringBuffer buffer = new StringBuffer();
					Log.d("task", getClass().getSimpleName());
					// The body takes the form
					// task=ListProductionViewTask&id=…&name=…&basicNO=…&levelNO=…&date=yyyyMMdd&;
					// the task value comes from the inner class's simple name.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")
								.append("id").append("=").append(sp.getValue("id", ""))
								.append("&")
								.append("name").append("=").append(sp.getValue("name", ""))
								.append("&")
								.append("basicNO").append("=").append(sp.getValue("basicNO", 0))
								.append("&")
								.append("levelNO").append("=").append(sp.getValue("levelNO", 0))
								.append("&")
								.append("date").append("=").append(date).append("&");
						
						// The body is written as EUC-KR, while the response is read as UTF-8.
						outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");

						String query = buffer.toString();
	
						outStream.write(query);
						outStream.flush();
						outStream.close();
												
					// Any status other than 200, or any exception, leaves jsonHtml empty;
					// onPostExecute then fails to parse "" and the list stays cleared.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while (true) {
							String line = reader.readLine();
							if (line == null)
								break;
							jsonHtml.append(line + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				} 
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// These closes and the second disconnect cover the exception path, where the
				// in-try close and disconnect were skipped.
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if (conn != null)
					conn.disconnect();
			}
			return jsonHtml.toString();
		}

		protected void onPostExecute(String str) {
			Log.d("str ", str);
			// Everything is reset before parsing, so a refresh for a new date never adds onto the
			// previous day's rows or totals.
			listProduction.clear();
			farmingTotal = 0;
			total1 = 0;
			total2 = 0;
			total3 = 0;
			total4 = 0;
			total5 = 0;
			total6 = 0;
			try { 
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result"); 
				// Every key is read with getString, so an entry missing any of them throws
				// JSONException and ends the loop, keeping the rows added so far.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					
					String _no = jo.getString("no");
					String _line = jo.getString("line");
					String _baejiQ = jo.getString("baejiQ");
					String _pollutionQ = jo.getString("pollutionQ");
					String _currentQ = jo.getString("currentQ");
					String _yesterdayQ = jo.getString("yesterdayQ");
					String _todayQ = jo.getString("todayQ");
					String _sum = jo.getString("sum");
					String _others = jo.getString("others");
					
					String _regId = jo.getString("regId");
					String _regDate = jo.getString("regDate");
					String _updId = jo.getString("updId");
					String _updDate = jo.getString("updDate");
					String _quality = jo.getString("quality");
					
					String _id = jo.getString("id");
					String _name = jo.getString("name");
					String _basicNO = jo.getString("basicNO");
					
					String _dongNO = jo.getString("dongNO");
					String _houseName = jo.getString("houseName");
					String _date = jo.getString("date");
					
					listProduction.add( new ListProduction(_no, _line, _baejiQ, _pollutionQ, _currentQ, _yesterdayQ, _todayQ, _sum, _others, _regId, _regDate, _updId, _updDate, _quality, _id, _name, _basicNO, _dongNO, _houseName, _date) );
					// Totals are summed as ints from the string fields, e.g. two entries with
					// baejiQ "120" and "80" give total1 = 200.
					total1 += Integer.parseInt(_baejiQ);
					total2 += Integer.parseInt(_pollutionQ);
					total3 += Integer.parseInt(_currentQ);
					total4 += Integer.parseInt(_yesterdayQ);
					total5 += Integer.parseInt(_todayQ);
					total6 += Integer.parseInt(_sum);
				}
				Log.d("total1", String.valueOf(total1));
				Log.d("total2", String.valueOf(total2));
				Log.d("total3", String.valueOf(total3));
				Log.d("total4", String.valueOf(total4));
				Log.d("total5", String.valueOf(total5));
				Log.d("total6", String.valueOf(total6));
				
				TextView tv1 = (TextView) findViewById(R.id.tv9);
				TextView tv2 = (TextView) findViewById(R.id.tv10);
				TextView tv3 = (TextView) findViewById(R.id.tv11);
				TextView tv4 = (TextView) findViewById(R.id.tv13);
				
				// Four totals are shown, with total5 (todayQ) in tv13; total4 and total6 are only
				// logged.
				tv1.setText(useFul.numberFormat(total1));
				tv2.setText(useFul.numberFormat(total2));
				tv3.setText(useFul.numberFormat(total3));
				tv4.setText(useFul.numberFormat(total5));
				
				ListView lv1 = (ListView)findViewById(R.id.lv1);
				// Setting the adapter again after each fetch makes the ListView redraw from the
				// refilled listProduction.
				lv1.setAdapter(adapter1);
				
				TextView invisTv1 = (TextView) findViewById(R.id.invisTv1);
				
				// An empty result hides the list and shows the "no data registered" message in its
				// place.
				if (listProduction.size() == 0) {
					lv1.setVisibility(View.GONE);
					invisTv1.setVisibility(View.VISIBLE);
					invisTv1.setText("등록된 데이터가 없습니다.");
				} else {
					lv1.setVisibility(View.VISIBLE);
					invisTv1.setVisibility(View.GONE);
				}
				
			} catch (JSONException e) {
				// After a parse failure the cleared list is reported to the adapter, so a ListView
				// bound earlier drops its old rows.
				adapter1.notifyDataSetChanged();
				e.printStackTrace();
			}
		}

	}
	
	public void setLayout() {
		btn1 = (Button) findViewById(R.id.btn1);
		setData();
	}

	/**
	 * Builds the btn1 label and the yyyyMMdd request date, either from today when _date is empty
	 * or from _date, which must have the form yyyy-MM-dd.
	 */
	public void setData() {
		Log.d("_date111111", _date);
		if ( _date.equals("") ) {
			
			GregorianCalendar calendar = new GregorianCalendar();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			weekDay = week[calendar.get(Calendar.DAY_OF_WEEK) - 1]; // 요일 표시 (DAY_OF_WEEK는 일요일이 1)
			Log.d("dow", String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)-1));
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			currentYear = dateFormat.format(date);

			btn1.setText(currentYear + " " + weekDay);
			this.date = btn1.getText().toString();
			// The cut length is taken from the dashed text before replace runs: "YYYY-MM-DD (요)"
			// is 14 characters, so "YYYYMMDD (요)" is cut at 14 - 6 = 8, keeping the eight digits.
			this.date = this.date.replace("-", "").substring(0, this.date.length() - 6);
		} else {
				
			final Calendar c = Calendar.getInstance();
			// Fields are cut at fixed positions: 0–4 year, 5–7 month, 8–10 day; the month is made
			// 0-based for Calendar.
			c.set(Calendar.YEAR, Integer.parseInt(_date.substring(0, 4)));
			c.set(Calendar.MONTH, Integer.parseInt(_date.substring(5, 7))-1);
			// StrNum removes the day's leading zero, e.g. "07" becomes "7".
			c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(StrNum(_date.substring(8, 10))));
			
			weekDay = week[c.get(Calendar.DAY_OF_WEEK) - 1];
			
			year = Integer.parseInt(_date.substring(0, 4));
			month = Integer.parseInt(_date.substring(5, 7))-1;
			day = Integer.parseInt(StrNum(_date.substring(8, 10)));
			Log.d("_regDate", _date);
			Log.d("year", String.valueOf(year));
			Log.d("month", String.valueOf(month));
			Log.d("day", String.valueOf(day));
			btn1.setText(_date+" "+weekDay);
			
			// _date has no weekday suffix, so removing the dashes alone yields yyyyMMdd.
			date = _date.replace("-", "");
		}
	}
	
	/**
	 * Returns s without its leading spaces and '0' characters, e.g. " 007" gives "7"; null stays
	 * null, and empty, all-space or all-zero input gives "".
	 */
	public static String StrNum(String s) {
		if (s == null)
			return null;
		if (s.length() == 0) {
			return "";
		}
		int chPos = 0;
		int length = s.length();
		while (chPos < length) {
			char ch = s.charAt(chPos);
			if (ch != ' ' && ch != '0') {
				break;
			}
			chPos++;
		}
		if (chPos >= length) {
			return "";
		} else {
			return s.substring(chPos, length);
		}
	}
	
	/**
	 * Opens a DatePickerDialog seeded with the stored year, 0-based month and day; only btn1 is
	 * handled.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn1 :
				new DatePickerDialog(this, dateSetListener, year, month, day).show();
				break;
		}
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			Toast.makeText(ProductionViewA.this, year + " " + (monthOfYear+1) + " " + dayOfMonth, Toast.LENGTH_SHORT).show();
			
			Calendar calendar = Calendar.getInstance();
						
			// Values 1–9 get a leading zero, e.g. monthOfYear 2 gives "03" and dayOfMonth 5 gives
			// "05"; values of 10 and above are kept as they are.
			String monthOfYear2 = 0 < (monthOfYear + 1) && (monthOfYear + 1) < 10 ? String.valueOf("0" + (monthOfYear + 1)) : String.valueOf((monthOfYear+1));
			String dayOfMonth2 = 0 < (dayOfMonth) && (dayOfMonth) < 10 ? String.valueOf("0" + (dayOfMonth)): String.valueOf((dayOfMonth));			

			// The Calendar only serves to find the weekday label for the chosen day.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			btn1.setText(year + "-" + (monthOfYear2) + "-" + (dayOfMonth2)+" "+week[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
			currentYear = year+"-"+monthOfYear2+"-"+dayOfMonth2;
			date = btn1.getText().toString();
			Log.d("date1", date);
			// The cut works as in setData: the 14-character label minus 6 leaves the eight digits
			// once the dashes are gone, and the list is then refetched for the new date.
			date = date.replace("-", "").substring(0, date.length() - 6);	
			Log.d("date2", date);
			if (useFul.isNetWork())
				new ListProductionViewTask().execute("http://server.example/production.jsp");
			else
				useFul.networkAlert();
		}
	};
}
