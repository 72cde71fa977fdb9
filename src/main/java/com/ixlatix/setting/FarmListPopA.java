/*
 * Pop-up that fetches the farm list from the server, shows one checkbox row per farm, and returns
 * the checked farms' numbers and names to the screen named by the "location" extra. ListBasicTask
 * fills listFarm and tmpData in the same order and in the same loop, so an adapter position is
 * also an index into listFarm. Tapping a row toggles that row's flag in CustomAdapter. The button
 * reads the checked positions back into listFarm. In "FarmManagerModifyA" mode the request also
 * carries managerId, and each checked farm triggers an extra insertFarmManager post.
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 농가 List 팝업 창
 */
public class FarmListPopA extends ActivityManagerAdd
{
	private Sp sp = new Sp(this);
	Intent intent;
	private UseFul useFul = new UseFul(this);
	/**
	 * Row labels shown by the adapter; kept in the same order as listFarm.
	 */
	ArrayList<String> tmpData = new ArrayList<String>();
	/**
	 * Outgoing results, filled by the button and never cleared, so each press appends the checked
	 * farms again.
	 */
	ArrayList<String> checkedBasicNo = new ArrayList<String>();
	ArrayList<String> checkedBasicName = new ArrayList<String>();
	ArrayList<ListFarm> listFarm = new ArrayList<ListFarm>();
	private CustomAdapter mCustomAdapter = null;
	private ArrayList<String> mArrayList = new ArrayList<String>();

	String location;
	/**
	 * Stays "" unless location is "FarmManagerModifyA".
	 */
	String managerId = "";
	private String regId;
	TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_farmlistpop);

		intent = getIntent();
		// The caller must supply "location"; a missing extra makes toString throw and ends
		// onCreate.
		location = intent.getStringExtra("location").toString();
		if (location.equals("FarmManagerModifyA")) {
			managerId = intent.getStringExtra("managerId").toString();
		}

		// Safe to start before setLayout, because onPostExecute runs on the main thread only after
		// onCreate returns and mListView is assigned.
		if (useFul.isNetWork()) {
			ListBasicTask task = new ListBasicTask();
			task.execute("http://service.example/list_farm2.jsp");
		}
		else {
			useFul.networkAlert();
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

	private void setLayout()
	{
		mListView = (ListView) findViewById(R.id.lv1);
		mCountBt = (Button) findViewById(R.id.btn1);
		mCountBt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Null until a farm list has been parsed, so a press before that, or after a
				// failed load, does nothing.
				if (mCustomAdapter == null) {
					return;
				}
				for (int index = 0; index < mCustomAdapter.getChecked().size(); index++) {
					Log.d("test", "체크되 있는 Position = " + mCustomAdapter.getChecked().get(index));
					// Works because tmpData and listFarm were filled together, so the adapter
					// position indexes the matching ListFarm; getData(0) is read as the number and
					// getData(1) as the name.
					Log.d("농가번호", listFarm.get(mCustomAdapter.getChecked().get(index)).getData(0));
					Log.d("농가이름", listFarm.get(mCustomAdapter.getChecked().get(index)).getData(1));

					checkedBasicNo.add(listFarm.get(mCustomAdapter.getChecked().get(index)).getData(0));
					checkedBasicName.add(listFarm.get(mCustomAdapter.getChecked().get(index)).getData(1));

					if (location.equals("FarmManagerModifyA")) {
						Log.d("ttttttttttt", "tttttttttt");
						// One request per checked farm, each carrying that farm's number together
						// with managerId.
						asyncTask1(listFarm.get(mCustomAdapter.getChecked().get(index)).getData(0));
					}
				}

				// For any other location the intent stays the one received in onCreate.
				if (location.equals("UserRegistrationA")) {
					intent = new Intent(FarmListPopA.this, UserRegistrationA.class);
				}
				else if (location.equals("FarmManagerModifyA")) {
					intent = new Intent(FarmListPopA.this, FarmManagerModifyA.class);
				}
				// CLEAR_TOP with SINGLE_TOP returns to an existing target instance in the task and
				// delivers the lists through onNewIntent when that instance ends up on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("checkedBasicNo", checkedBasicNo);
				intent.putExtra("checkedBasicName", checkedBasicName);
				startActivity(intent);
			}
		});
	}

	private ListView mListView = null;

	private CheckBox mAllCheckBox = null;

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The toast shows the 1-based row, so the first row shows "1".
			Toast.makeText(getApplicationContext(), "" + (position + 1), Toast.LENGTH_SHORT).show();
			Log.d("농가번호", listFarm.get(position).getData(0));
			Log.d("농가이름", listFarm.get(position).getData(1));
			// Toggles this row's flag, then redraws so the checkbox reflects it; the checkbox
			// itself takes no touches.
			mCustomAdapter.setChecked(position);
			mCustomAdapter.notifyDataSetChanged();
		}
	};

	private Button mCountBt = null;


	public void asyncTask1(String userId)
	{
		// The farm number goes in the slot after levelNO, followed by managerId; the last three
		// slots are null.
		AsyncType2 asyncTask = new AsyncType2("insertFarmManager", sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),userId, managerId,
				null, null, null) {
			@Override
			protected void onPostExecute(String result) {
				// The reply is only logged and parsed, and a parse error is printed without
				// telling the user.
				Log.d("result", result);
				try {
					JSONObject root = new JSONObject(result);
					JSONArray ja = root.getJSONArray("result");
					for (int index = 0; index < ja.length(); index++) {
						JSONObject jo = ja.getJSONObject(index);
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		asyncTask.execute("http://service.example/member.jsp");
	}

	/**
	 * Caches the row's checkbox so recycled rows skip findViewById.
	 */
	class ViewHolder
	{
		private CheckBox cBox = null;
	}

	class CustomAdapter extends BaseAdapter
	{
		private ViewHolder viewHolder = null;

		private LayoutInflater inflater = null;

		private ArrayList<String> sArrayList = new ArrayList<String>();

		/**
		 * One flag per row, sized once in the constructor, so the list must be complete before the
		 * adapter is built.
		 */
		private boolean[] isCheckedConfrim;

		/**
		 * Sets every row to the same state; callers must call notifyDataSetChanged to redraw.
		 */
		public void setAllChecked(boolean isChecked)
		{
			final int LengthisChecked = isCheckedConfrim.length;

			for (int index = 0; index < LengthisChecked; index++) {
				this.isCheckedConfrim[index] = isChecked;
			}
		}

		public void setChecked(int position)
		{
			// Flips the flag: true becomes false and false becomes true.
			isCheckedConfrim[position] = isCheckedConfrim[position] ? false : true;
		}

		/**
		 * Returns checked positions in ascending order; for flags {false, true, true} it returns
		 * [1, 2].
		 */
		public ArrayList<Integer> getChecked()
		{
			final int LengthisChecked = isCheckedConfrim.length;

			ArrayList<Integer> mReturnList = new ArrayList<Integer>();
			for (int index = 0; index < LengthisChecked; index++) {
				if (isCheckedConfrim[index]) {
					mReturnList.add(index);
				}
			}

			return mReturnList;
		}

		public CustomAdapter(Context Context, ArrayList<String> sArrayList)
		{
			inflater = LayoutInflater.from(Context);
			this.sArrayList = sArrayList;

			// All flags start false, so nothing is checked when the list first appears.
			isCheckedConfrim = new boolean[sArrayList.size()];
		}

		@Override
		public int getCount()
		{
			return sArrayList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns null and 0 for every position, so callers must use positions rather than
			// items or ids.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View mView = convertView;
			if (mView == null) {
				// Inflates a new row only when there is no recycled view; otherwise the cached
				// holder is reused.
				viewHolder = new ViewHolder();
				mView = inflater.inflate(R.layout.list_farmcheckbox, null);
				viewHolder.cBox = (CheckBox) mView.findViewById(R.id.main_check_box);

				mView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) mView.getTag();
			}

			// With the checkbox neither clickable nor focusable, taps reach the ListView's item
			// listener, which owns the check state.
			viewHolder.cBox.setClickable(false);
			viewHolder.cBox.setFocusable(false);

			viewHolder.cBox.setText(sArrayList.get(position));
			// Always set from the flag array, because a recycled view still shows the state of the
			// row it last displayed.
			viewHolder.cBox.setChecked(isCheckedConfrim[position]);

			return mView;
		}
	}

	/**
	 * 현재 사용자가 소유하고 있는 기본 정보를 받아 온다.
	 */
	private class ListBasicTask extends AsyncTask<String, Integer, String>
	{
		@Override
		protected String doInBackground(String... urls)
		{
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader inBuffer = null;
			try {
				// 연결 url 설정
				URL url = new URL(urls[0]);
				// 커넥션 객체 생성
				conn = (HttpURLConnection) url.openConnection();
				// 연결되었으면.
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true); // 서버에서 읽기 모드 지정
					conn.setDoOutput(true); // 서버로 쓰기 모드 지정
					conn.setRequestMethod("POST");
					// 서버에게 웹에서 <Form>으로 값이 넘어온 것과 같은 방식으로 처리하라는 걸 알려준다
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();

					// 값이 여러개인 경우 파라미터를 연결하여 전달한다.
					if (location.equals("UserRegistrationA")) {
						buffer.append("task").append("=").append(UseFul.encode(this.getClass().getSimpleName())).append("&");
					}
					else if (location.equals("FarmManagerModifyA")) {
						// Modify mode sends a fixed task name plus managerId instead of this
						// class's simple name.
						buffer.append("task").append("=").append("ListModifyBasicTask").append("&");
						buffer.append("managerId").append("=").append(UseFul.encode(managerId)).append("&");
					}

					buffer.append("id").append("=").append(UseFul.encode(sp.getValue("id", ""))).append("&");
					buffer.append("name").append("=").append(UseFul.encode(sp.getValue("name", ""))).append("&");
					buffer.append("basicNO").append("=").append(UseFul.encode(sp.getValue("basicNO", 0))).append("&");
					buffer.append("levelNO").append("=").append(UseFul.encode(sp.getValue("levelNO", 0))).append("&");

					// 이때 별명을 안드로이드에서 사용한 별명과 동일하게 해야 한다.
					outStream = new OutputStreamWriter(conn.getOutputStream(),
							"UTF-8");
					outStream.write(buffer.toString());
					outStream.flush();
					// Closed before reading the reply; the closeQuietly call in finally covers
					// paths that fail before this line.
					outStream.close();
					// 안드로이드에서 서버로부터 받는 데이터
					InputStream inStream = null;

					// A non-200 reply returns an empty string, which fails to parse in
					// onPostExecute, so no adapter is created.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// InputStream 을 가져온다
						inStream = conn.getInputStream();
						// 어떤 형식으로 데이터를 받을 것인가를 정의해 주는 부분 BufferedReader
						// JSP페이지에서 넘어오는 데이터가 UTF-8형식이기 때문에 encoding처리를 해준다.
						inBuffer = new BufferedReader(new InputStreamReader(
								inStream, "UTF-8"));
						String line = null;
						// 넘어오는 데이터가 있는 동안은
						while (true) {
							// 한줄씩 읽어서 jsonHtml에 추가한다.
							line = inBuffer.readLine();
							if (line == null) {
								break;
							}
							jsonHtml.append(line + "\n");
						}
						inBuffer.close();
					}
					conn.disconnect();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(inBuffer);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str)
		{
			Log.d("str ", str);
			try {
				// An empty or malformed body throws here; the catch leaves mCustomAdapter null and
				// the list view empty.
				JSONObject root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					// Every key is read with getString, so one missing key aborts the whole list,
					// including rows already added.
					String basicNO = jo.getString("basicNO");
					String companyName = jo.getString("companyName");
					String ceoName = jo.getString("ceoName");
					String phone = jo.getString("phone");
					String cell = jo.getString("cell");
					String address = jo.getString("address");
					String regId = jo.getString("regId");
					String regDate = jo.getString("regDate");
					String updId = jo.getString("updId");
					String updDate = jo.getString("updDate");
					String sensorTime = jo.getString("sensorTime");
					String post = jo.getString("post");
					String domainCodeNO = jo.getString("domainCodeNO");
					String email = jo.getString("email");

					listFarm.add(new ListFarm(basicNO, companyName, ceoName, phone, cell, address,
							regId, regDate, updId, updDate, sensorTime, post, domainCodeNO, email));
					// Label format is "name (number)"; companyName "Green" with basicNO "12" gives
					// "Green (12)".
					tmpData.add(companyName + " (" + basicNO + ")");
				}

				// Built only after every row is added, because the adapter sizes its flag array
				// from tmpData now.
				mCustomAdapter = new CustomAdapter(FarmListPopA.this, tmpData);
				mListView.setAdapter(mCustomAdapter);
				mListView.setOnItemClickListener(mItemClickListener);
			}
			catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}
}
