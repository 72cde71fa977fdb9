/*
 * Lets the user type a search text, posts it with stored account values to a server, and lists the
 * three fields of each returned item. A click on btn1 reads et1 into text, and getGrowItemData
 * builds an AsyncType2 request, takes its result through get() and refills alp10. Adapter1 reads
 * alp10 directly for its count and rows. Each row's button sends that row's fields and the _dong
 * value received at launch to SettingProperValueA, then closes this screen.
 */
package com.ixlatix.production;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.setting.SettingProperValueA;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrowItemViewA extends ActivityManagerAdd {
	private Sp sp = new Sp(this); 
	private UseFul useFul = new UseFul(this);
	EditText et1;
	Adapter1 adapter1;
	ListView lv1 = null;
	/**
	 * Read from the launching intent under _dongPosition, 0 when absent; here it is only passed on
	 * unchanged to SettingProperValueA.
	 */
	private int _dong;
	private String text = null;
	
	/**
	 * Shared backing list, filled by getGrowItemData and read by Adapter1 on every count and bind,
	 * so each change needs a notifyDataSetChanged.
	 */
	ArrayList<ArrayListParam10> alp10 = new ArrayList<ArrayListParam10>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_growitemview);	
		
		Intent intent = getIntent();
		_dong     = intent.getIntExtra("_dongPosition", 0);
		
		setLayout();
	}

	public void setLayout(){
		lv1 = (ListView) findViewById(R.id.lv1);
		et1 = (EditText) findViewById(R.id.et1);
	}
	
	/**
	 * Only btn1 is handled. The edit text is read here, so the request sends the text as it was at
	 * click time.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn1:
			text = et1.getText().toString();
			
			if (useFul.isNetWork()) {
				getGrowItemData();
			}else{
				useFul.networkAlert();
			}
			break;
		}
	}
	
	public void getGrowItemData() {
		if (useFul.isNetWork()){
			AsyncType2 atype = new AsyncType2("getGrowItemData",
				sp.getValue("id", ""),
				sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				text, null, null, null,null
			);
			
			// Cleared before the request, so a failed call or an unparseable response leaves an
			// empty list rather than the previous results.
			alp10.clear();
			try {
				String value = atype.execute("http://app.company.example/growItem.jsp").get();
				Log.d("result", value);
				try {
					JSONObject js = new JSONObject(value);
					JSONArray item = js.getJSONArray("result");
					// Every element must have data1 to data3; a missing key throws JSONException
					// and ends the loop, keeping the rows added so far. For example
					// {"result":[{"data1":"a","data2":"b","data3":"c"}]} gives one row with slots
					// 0 to 2 set and the other seven null.
					for(int i=0; i < item.length(); i++) {
						JSONObject obj = item.getJSONObject(i);
						String data1 = obj.getString("data1");
						String data2 = obj.getString("data2");
						String data3 = obj.getString("data3");
						alp10.add(new ArrayListParam10(data1, data2, data3, null, null, null,null, null, null, null));
					}
					adapter1 = new Adapter1(GrowItemViewA.this, R.layout.list_growitem);
					lv1.setAdapter(adapter1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} finally {
				// adapter1 stays null until the first successful parse; on later calls the
				// existing adapter is refreshed, so the cleared list shows even when parsing
				// fails.
				if (adapter1 != null) {
					adapter1.notifyDataSetChanged();
				}
			}
		}else{
			useFul.networkAlert();
		}
	}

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
			return alp10.size();
		}

		public Object getItem(int position) {
			return alp10.get(position).getData(0);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}
			TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
			Button b  = (Button) convertView.findViewById(R.id.btn2);
			
			// convertView is recycled, so the listener is set again on every bind; this makes a
			// click use the position currently shown.
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), SettingProperValueA.class);
					intent.putExtra("_dongPosition", _dong);
					intent.putExtra("name1", alp10.get(position).getData(0));
					intent.putExtra("name2", alp10.get(position).getData(1));
					intent.putExtra("name3", alp10.get(position).getData(2));
					startActivity(intent);
					finish();
				}
			});
			
			tv1.setText(alp10.get(position).getData(0));
			tv2.setText(alp10.get(position).getData(1));
			tv3.setText(alp10.get(position).getData(2));
			
			return convertView;
		}
	}
}
