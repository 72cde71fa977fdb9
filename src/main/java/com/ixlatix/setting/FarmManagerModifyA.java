/*
 * Lets a manager pick farms from a server list with checkboxes, then sends one request per checked
 * farm for the user passed in as "data1". onCreate stores that id in _id, starts FarmManagerTask
 * if the network is up, and wires the list and btn1. FarmManagerTask posts the session values and
 * userId, parses "result" into listFarm and parallel labels in tmpData, and builds a fresh
 * CustomAdapter over tmpData, so adapter positions match listFarm indices. The firstExcute flag
 * makes onResume reload on every resume except the first. btn1 calls asyncTask1 for each checked
 * position, then reloads. btn3 opens FarmListPopA for the same user.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListFarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmManagerModifyA extends ActivityManagerAdd {

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);


	TextView tv1;

	Intent intent;

	private String regId;

	/**
	 * Holds one "companyName (basicNO)" label per farm at the same index as listFarm. It backs the
	 * adapter.
	 */
	ArrayList<String> tmpData = new ArrayList<String>();
	ArrayList<String> checkedBasicNo = new ArrayList<String>();
	ArrayList<String> checkedBasicName = new ArrayList<String>();

	ArrayList<ListFarm> listFarm = new ArrayList<ListFarm>();

	private CustomAdapter mCustomAdapter = null;
	private ArrayList<String> mArrayList = new ArrayList<String>();
	String location;
	/**
	 * Holds the edited user's id. It is sent as userId, as the sixth AsyncType2 argument, and as
	 * "managerId" to FarmListPopA.
	 */
	String _id = "";
	/**
	 * Stays false until the first onResume, so creation and that first resume do not both load.
	 */
	boolean firstExcute = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_farmmanagermodify);
		Log.d("onCreateeeeeeeee", "onCreateeeeeeeee");
		// The caller must supply "data1", because a missing extra makes toString throw.
		// FarmManagerListA always puts it.
		_id = getIntent().getStringExtra("data1").toString();

		if (firstExcute == false){
			if (useFul.isNetWork() == true) {
				new FarmManagerTask().execute("http://app.service.example/list_farm2.jsp");
			} else {
				useFul.networkAlert();
			}

		}

		setLayout();

		mArrayList.add("첫번째");
        mArrayList.add("두번째");
        mArrayList.add("세번째");
        mArrayList.add("네번째");
        mArrayList.add("다섯번째");
        mArrayList.add("여섯번째");
        mArrayList.add("일곱번째");
        mArrayList.add("여덟번째");

	}

	@Override
	protected void onResume() {
		Log.d("onResumeeeeeeeeee", "onResumeeeeeeeeee");
		// The first resume after onCreate is skipped because onCreate already started a load.
		// Later resumes, such as returning from FarmListPopA, reload the list.
		if (firstExcute == true){
			if (useFul.isNetWork() == true) {
				new FarmManagerTask().execute("http://app.service.example/list_farm2.jsp");
			} else {
				useFul.networkAlert();
			}

		}

		firstExcute = true;
		super.onResume();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn2:
			finish();
			break;

		case R.id.btn3:
			intent = new Intent(this, FarmListPopA.class);
			// CLEAR_TOP together with SINGLE_TOP reuses an existing FarmListPopA in the task
			// rather than stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("location", getClass().getSimpleName());
			intent.putExtra("managerId", _id);
			startActivity(intent);
			break;

		default:
			break;
		}


	}



	 private ListView mListView = null;
	    private CheckBox mAllCheckBox = null;
	    private Button mCountBt = null;

	 /**
	     * UI설정
	     */

		private void setLayout() {


			mListView = (ListView)findViewById(R.id.lv1);

			mCountBt = (Button) findViewById(R.id.btn1);
			mCountBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The adapter is null until the first load finishes, so pressing the button
					// earlier does nothing.
					if (mCustomAdapter == null) {
						return;
					}
					// getChecked rebuilds its list on each call. Its indices line up with listFarm
					// because tmpData is filled in the same loop.
					for(int i=0; i<mCustomAdapter.getChecked().size(); i++){
						Log.d("test", "체크되 있는 Position = "+mCustomAdapter.getChecked().get(i));

						Log.d("농가번호",listFarm.get(mCustomAdapter.getChecked().get(i)).getData(0));
						Log.d("농가이름",listFarm.get(mCustomAdapter.getChecked().get(i)).getData(1));

						checkedBasicNo.add(listFarm.get(mCustomAdapter.getChecked().get(i)).getData(0));
						checkedBasicName.add(listFarm.get(mCustomAdapter.getChecked().get(i)).getData(1));
						// Each checked farm gets its own request, which runs asynchronously. The
						// reload below does not wait for them.
						asyncTask1(listFarm.get(mCustomAdapter.getChecked().get(i)).getData(0));

					}
					// firstExcute is already true here, so this starts a reload. The new adapter
					// it builds clears every checkmark.
					onResume();

				}
			});

		}

		/**
		 * 아답터 사용
		 */
		class CustomAdapter extends BaseAdapter {

	        private ViewHolder viewHolder = null;
	        private LayoutInflater inflater = null;
	        private ArrayList<String> sArrayList = new ArrayList<String>();

	        /**
	         * Holds one flag per row, sized once from the list given to the constructor.
	         */
	        private boolean[] isCheckedConfrim;

	        public CustomAdapter(Context mContext, ArrayList<String> sArray){
	            inflater = LayoutInflater.from(mContext);

	            sArrayList = sArray;
	            isCheckedConfrim = new boolean[sArray.size()];

	        }

	        /**
	         * 전체선택, 전체해제
	         */
	        public void setAllChecked(boolean isChecked){

	            // Does not redraw by itself, so the caller must call notifyDataSetChanged.
	            for(int i = 0; i<isCheckedConfrim.length; i++){
	                isCheckedConfrim[i] = isChecked;
	            }

	        }

	        /**
	         * 체크박스 선택 상태 전환
	         */
	        public void setChecked(int position){

	            // Toggles one row's flag. mItemClickListener calls notifyDataSetChanged right
	            // after so the box updates.
	            isCheckedConfrim[position] = !isCheckedConfrim[position];

	        }

	        /**
	         * 체크된 항목 가져오기
	         */
	        public ArrayList<Integer>  getChecked(){

	            // Returns positions in ascending order. For example, flags {true, false, true}
	            // give [0, 2].
	            int count = isCheckedConfrim.length;
	            ArrayList<Integer> arrIndex = new ArrayList<Integer>();

	            for(int i = 0; i<count; i++){
	                if(isCheckedConfrim[i] == true){
	                    arrIndex.add(i);
	                }
	            }

	            return arrIndex;

	        }

	        @Override
	        public int getCount() {
	            return sArrayList.size();
	        }

	        @Override
	        public Object getItem(int position) {
	            return null;
	        }

	        @Override
	        public long getItemId(int position) {
	            return 0L;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {

	            if(convertView == null){
	                viewHolder = new ViewHolder();

	                convertView = inflater.inflate(R.layout.list_farmcheckbox, null);

	                viewHolder.cBox = (CheckBox)convertView.findViewById(R.id.main_check_box);

	                convertView.setTag(viewHolder);

	            }
	            else{
	                viewHolder = (ViewHolder) convertView.getTag();
	            }

	            // Making the box neither clickable nor focusable lets row taps reach the
	            // ListView's item click listener. The box only mirrors isCheckedConfrim.
	            viewHolder.cBox.setClickable(false);
	            viewHolder.cBox.setFocusable(false);
	            viewHolder.cBox.setText(sArrayList.get(position));

	            // The state is set from the array on every bind, so recycled views never keep an
	            // old row's mark.
	            viewHolder.cBox.setChecked(isCheckedConfrim[position]);

	            return convertView;
	        }

	    }

		/**
		 * 체크박스 항목 클릭 처리
		 */
		 private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	// Shows the 1-based row number.
	        	Toast.makeText(getApplicationContext(), (position +1)+"", Toast.LENGTH_SHORT).show();
	        	 Log.d("농가번호",listFarm.get(position).getData(0));
	        	 Log.d("농가이름",listFarm.get(position).getData(1));
	            mCustomAdapter.setChecked(position);
	            mCustomAdapter.notifyDataSetChanged();

	        }
	    };

	    class ViewHolder {

	        private CheckBox cBox = null;

	    }

	    /**
		 * 서버에서 농가 목록 읽어오기
		 */
		private class FarmManagerTask extends AsyncTask<String, Integer, String> {

			@Override
			protected String doInBackground(String... params) {

				// Stays empty on any exception or a non-200 response. onPostExecute then fails to
				// parse it and shows its error toast.
				StringBuilder sb = new StringBuilder();
				HttpURLConnection con = null;
				OutputStreamWriter outStream = null;
				BufferedReader br = null;
				try {
					URL url = new URL(params[0]);
					con = (HttpURLConnection) url.openConnection();

					if (con != null) {

						con.setConnectTimeout(10000);
						con.setUseCaches(false);

						con.setDoInput(true);
						con.setDoOutput(true);

						con.setRequestMethod("POST");
						con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

						StringBuffer sendData = new StringBuffer();
						// getClass() here is the inner task, so the task name sent is
						// "FarmManagerTask".
						sendData.append("task" + "=" + getClass().getSimpleName() + "&");
						sendData.append("id" + "=" + URLEncoder.encode(sp.getValue("id", ""), "UTF-8") + "&");
						sendData.append("name" + "=" + URLEncoder.encode(sp.getValue("name", ""), "UTF-8") + "&");
						sendData.append("basicNO" + "=" + sp.getValue("basicNO", 0) + "&");
						sendData.append("levelNO" + "=" + sp.getValue("levelNO", 0) + "&");
						sendData.append("userId" + "=" + _id + "&");

						outStream = new OutputStreamWriter(
								con.getOutputStream(), "UTF-8");
						outStream.write(sendData.toString());
						outStream.flush();

						// getResponseCode completes the request. Only an HTTP 200 body is read.
						int responseCode = con.getResponseCode();
						if (responseCode == HttpURLConnection.HTTP_OK) {
							String line = null;
							br = new BufferedReader(
									new InputStreamReader(con.getInputStream(), "UTF-8"));
							while (true) {
								line = br.readLine();
								if (line == null)
									break;
								sb.append(line + "\n");
							}
							br.close();
						}
						con.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block closes the writer, reader and connection on both success
					// and failure.
					try {
						if (outStream != null) outStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (br != null) br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (con != null) con.disconnect();
				}
				return sb.toString();
			}

			@Override
			protected void onPostExecute(String str) {
				Log.d("str ", str);
				// Clearing both lists together keeps listFarm and tmpData index-aligned.
				listFarm.clear();
				tmpData.clear();

				try {
					JSONObject root = new JSONObject(str);
					JSONArray array = root.getJSONArray("result");

					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						String basicNO = object.getString("basicNO");
						String companyName = object.getString("companyName");
						String ceoName = object.getString("ceoName");
						String phone = object.getString("phone");
						String cell = object.getString("cell");
						String address = object.getString("address");
						String regId = object.getString("regId");
						String regDate = object.getString("regDate");
						String updId = object.getString("updId");
						String updDate = object.getString("updDate");
						String sensorTime = object.getString("sensorTime");
						String post = object.getString("post");
						String domainCodeNO = object.getString("domainCodeNO");
						String email = object.getString("email");



						listFarm.add(new ListFarm(basicNO, companyName, ceoName, phone,
								cell, address, regId, regDate, updId, updDate, sensorTime,
								post, domainCodeNO, email));

						// For example, companyName "A" and basicNO "7" give the label "A (7)".
						tmpData.add(companyName + " (" + basicNO + ")");


					}

					// A new adapter is built on every load, so its flag array always matches the
					// new row count.
					mCustomAdapter = new CustomAdapter(FarmManagerModifyA.this, tmpData);
					mListView.setAdapter(mCustomAdapter);
					mListView.setOnItemClickListener(mItemClickListener);

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(FarmManagerModifyA.this, "농가 목록을 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				}
			}
		}

		/**
		 * Sends a "FarmManagerDeleteList" request carrying _id and the farm's basicNo in the fifth
		 * and sixth slots. Its reply is only logged and parsed.
		 */
		public void asyncTask1(String basicNo) {
		AsyncType2 asyncType2 = new AsyncType2("FarmManagerDeleteList", sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				_id,
				basicNo,
				null,
				null,
				null) {
			@Override
			protected void onPostExecute(String result) {
				Log.d("result", result);

				try {
					JSONObject root = new JSONObject(result);
					JSONArray array = root.getJSONArray("result");

					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};

		// Unlike FarmManagerListA, this execute is not followed by get(), so the click handler
		// returns at once.
		asyncType2.execute(new String[] { "http://app.service.example/farmManager.jsp" });
	}


}
