/*
 * Shows a production list for the stored account and reloads it from the server each time the
 * screen resumes. onResume starts ListProductionTask, which posts account values in the
 * background. Its onPostExecute rebuilds listProduction, records totalLine, attaches Adapter1 and
 * restores any list state that came in the launching intent. Adapter1 shows each row's date and a
 * percentage of dataCnt over totalLine. Tapping a row saves the list state and opens
 * ProductionViewA, while onClick opens ProductionWriteA.
 */
package com.ixlatix.production;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductionListA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	ArrayList<ListProduction> listProduction = new ArrayList<ListProduction>();
	ListView lv1 = null;
	TextView tv1;
	
	/**
	 * _state is the list state received in the launching intent and restored after each load;
	 * state is the one captured on a row click and sent onward.
	 */
	private Parcelable _state;
	private Parcelable state;
	
	Adapter1 adapter1;
	Intent intent;

	/**
	 * totalLine is set from the response before rows are bound and divides every row's percentage;
	 * each getView call overwrites dataCnt.
	 */
	int totalLine = 0;
	int dataCnt = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		if (intent != null) {
			_state = intent.getParcelableExtra("_state");
		}
		
		setContentView(R.layout.a_productionlist);
		
		useFul.useTitle(sp.getValue("companyName", ""), " 생산등록");
		
		// The adapter is created here but attached only in onPostExecute, because lv1 is looked up
		// there.
		adapter1 = new Adapter1(this, R.layout.list_production);
	} 

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			// CLEAR_TOP with SINGLE_TOP returns to an existing MainA by removing the activities
			// above it, instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onResume() {
		// Runs on every resume, not only after creation, so coming back from ProductionWriteA or
		// ProductionViewA reloads the list.
		if (useFul.isNetWork()) {
			new ListProductionTask().execute("http://app.company.example/production.jsp");
		}else{
			useFul.networkAlert();
		}
		super.onResume();
	}
	

	/**
	 * Every view that uses this handler opens ProductionWriteA; the id is not checked.
	 */
	public void onClick(View v) {
		intent = new Intent(this, ProductionWriteA.class);
		startActivity(intent);
	}

	/**
	 * lv1에 값주입
	 */
	class Adapter1 extends BaseAdapter {
		Context con;
		LayoutInflater inflater;
		int layout;

		public Adapter1(Context con, int layout) {
			this.con = con;
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		public int getCount() {
			return listProduction.size();
		}

		public Object getItem(int position) {
			return listProduction.get(position).getData(0);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			dataCnt = Integer.parseInt(listProduction.get(position).getData(19));
			// Dividing as double keeps the fraction before scaling, and the cast truncates:
			// dataCnt 3 with totalLine 8 gives 37.5, shown as 37%. A totalLine of 0 gives infinity
			// or NaN, which the cast turns into Integer.MAX_VALUE or 0.
			int number = (int)(((double)dataCnt / totalLine) * 100);
			
			LinearLayout ll1 = (LinearLayout) convertView.findViewById(R.id.list_ll1);
			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			tv1.setText(listProduction.get(position).getData(18));
			tv2.setText(Integer.toString(number) + "%");			

			ll1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The scroll state is captured at tap time and sent as _state, together with
					// index 16 as _basicNO and index 18 as _date.
					state = lv1.onSaveInstanceState();
					intent = new Intent(ProductionListA.this, ProductionViewA.class);
					intent.putExtra("_state", state);
					intent.putExtra("_basicNO", listProduction.get(position).getData(16));
					intent.putExtra("_date",    listProduction.get(position).getData(18));
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	private class ListProductionTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {	
			StringBuilder sb = new StringBuilder();
			HttpURLConnection con = null;
			OutputStreamWriter out = null;
			BufferedReader ir = null;
			try {
				URL _url = new URL(params[0]);
				con = (HttpURLConnection) _url.openConnection();
				if (con != null) {
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true);
					con.setDoOutput(true);
					con.setRequestMethod("POST");
					con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer body = new StringBuffer();
					Log.d("task", this.getClass().getSimpleName());
					// Form body: task carries this class's simple name, id and name are
					// URL-encoded, and basicNO and levelNO are numbers written as they are. A
					// trailing & is left at the end.
					body.append("task").append("=").append(this.getClass().getSimpleName()).append("&")
					.append("id").append("=").append(URLEncoder.encode(sp.getValue("id",  ""), "UTF-8")).append("&")
					.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&")
					.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
					.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					
					out = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
					out.write(body.toString());
					out.flush();
					out.close();
					
					
					// Only a 200 response is read. Any other code, or an exception, leaves sb
					// empty or partly filled, and that string is returned.
					if (con.getResponseCode() == 200) {
						ir = new BufferedReader(new InputStreamReader( con.getInputStream(), "UTF-8" ));
						String line;
						while ((line = ir.readLine()) != null) {
							sb.append(line + "\n");
						}
						ir.close();
					}
					con.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Repeats the closes and the disconnect, so they also run when an exception skips
				// the inline calls; close errors are ignored.
				try { if (out != null) out.close(); } catch (Exception e) { }
				try { if (ir != null) ir.close(); } catch (Exception e) { }
				if (con != null) con.disconnect();
			}
			return sb.toString();
		}

		protected void onPostExecute(String result) {
			Log.d("str ", result);

			// The list is emptied and refreshed before parsing, so an empty or malformed result
			// ends with no rows shown.
			listProduction.clear();
			adapter1.notifyDataSetChanged();

			try {
				JSONObject json = new JSONObject(result);
				JSONArray item = json.getJSONArray("result");
				// totalLine arrives as a string and is parsed before the loop, so the percentages
				// use the total from the same response.
				totalLine = Integer.parseInt(json.getString("totalLine"));
				Log.d("totalLine", String.valueOf(totalLine));
				for (int i = 0; i < item.length(); i++) {	
					JSONObject jo = item.getJSONObject(i);
					String _no = jo.getString("no");
					String _line = jo.getString("line");
					String _baejiQ = jo.getString("baejiQ");//배지마리수
					String _pollutionQ = jo.getString("pollutionQ");//오염
					String _currentQ   = jo.getString("currentQ");	//현제마리수
					String _yesterdayQ = jo.getString("yesterdayQ");//어제 생산수
					String _todayQ = jo.getString("todayQ");		//오늘 생산수
					String _sum = jo.getString("sum");				//어제+오늘 생산 총량
					String _others =jo.getString("others");			//기타
					String _regId  =jo.getString("regId");			//아이디
					String _regDate=jo.getString("regDate");
					String _updId  =jo.getString("updId");
					String _updDate=jo.getString("updDate");
					String _quality= jo.getString("quality");
					
					String _id = jo.getString("id");
					String _name = jo.getString("name");
					String _basicNO = jo.getString("basicNO");
					String _dongNO = jo.getString("dongNO");
					String _date= jo.getString("date");
					String _dataCnt = jo.getString("dataCnt");
					
					listProduction.add(new ListProduction(
						_no,_line,_baejiQ,_pollutionQ,_currentQ,_yesterdayQ,
						_todayQ,_sum,_others,_regId,_regDate,
						_updId,_updDate,_quality,_id,_name,
						_basicNO,_dongNO,_date,_dataCnt));
				}
				// lv1 is looked up and given the adapter on each load; restoring _state after
				// setAdapter applies the state received in the launching intent to the new rows.
				lv1 = (ListView) findViewById(R.id.lv1);
				lv1.setAdapter(adapter1);
				
				if (_state != null) {
					lv1.requestFocus();
					lv1.onRestoreInstanceState(_state);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
