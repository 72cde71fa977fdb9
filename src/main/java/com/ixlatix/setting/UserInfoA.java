/*
 * Shows a list of user accounts fetched from a server and opens registration or edit screens from
 * it. The list is loaded in onCreate and loaded again on every later onResume, using the same "R"
 * request built from saved values. Each load parses the JSON "result" array into listUser, which
 * the inner adapter reads directly. Users whose saved level is 2 or above do not see the
 * registration button.
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListUser;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoA extends ActivityManagerAdd {
	//클래스 정의
	private Sp sp = new Sp(this); //저장값 불러오기위한 클래스
	private UseFul useFul = new UseFul(this); //유용한 메소드 모음  
	//변수 정의
	private String CRUD = null;
	/**
	 * Stays false through onCreate and the first onResume, then becomes true, so the first resume
	 * does not repeat the load onCreate just made.
	 */
	private boolean firstExecute = false;
	/**
	 * Shared by both load paths and the adapter; each load clears and refills it, and getCount,
	 * getItem and getView all index into it by list position.
	 */
	private ArrayList<ListUser> listUser = new ArrayList<ListUser>();
	//위젯 정의
	private ListView lv1 = null;
	/**
	 * Built once in setLayout and attached to lv1 again after each successful parse, so the
	 * ListView redraws from the refilled listUser.
	 */
	private Adapter1 adapter1 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//기본설정
		setContentView(R.layout.a_userinfo);
		useFul.useTitle(sp.getValue("companyName", ""),  " \uc0ac\uc6a9\uc790\uc124\uc815");
		
		Log.d("basicNO", String.valueOf(sp.getValue("basicNO", 0)));
		
		// Missing levelNO reads as 0, which keeps the button visible; 2, 3 or 4 hides it.
		if (sp.getValue("levelNO", 0) >= 2) { //등급 2 이상은 사용자 등록 버튼 숨기기
			((LinearLayout)findViewById(R.id.btn1)).setVisibility(View.GONE);
		}
		
		//레이아웃 설정
		setLayout();
		
		//데이터 설정
		if (firstExecute == false) {
			CRUD = "R";
			// Sends the saved id, name, basicNO and levelNO with operation code "R"; the last four
			// arguments are unused for this request and passed as null.
			AsyncType2 asyncType2 = new AsyncType2("UserInfoTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, null, null, null, null);
			String result = null;
			try {
				// Calling get() right after execute makes onCreate wait for the response before
				// parsing, so the list is filled before the method returns.
				result = asyncType2.execute("http://api.service.example/member.jsp").get();
				Log.d("result", String.valueOf(result.length())); //디버깅용 출력
				// Clearing before parsing stops a reload from appending duplicate rows to the
				// earlier ones.
				listUser.clear();
				
				//사용자 목록 가져오기
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jsonArray = json.getJSONArray("result");
					for (int i=0; i<jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						// Every key is read with getString, so a row missing any of the 22 keys
						// throws JSONException, ends the loop and skips setAdapter, leaving only
						// the rows parsed before it.
						String no = jsonObject.getString("no");
						String id = jsonObject.getString("id");
						String pwd = jsonObject.getString("pwd");
						String name = jsonObject.getString("name");
						String cell = jsonObject.getString("cell");
						String phone = jsonObject.getString("phone");
						String email = jsonObject.getString("email");
						String address = jsonObject.getString("address");
						String passDate = jsonObject.getString("passDate");
						String regId = jsonObject.getString("regId");
						String regDate = jsonObject.getString("regDate");
						String lastId = jsonObject.getString("lastId");
						String updDate = jsonObject.getString("updDate");
						String status = jsonObject.getString("status");
						String tmpLevelNo = jsonObject.getString("tmpLevelNo");
						String secede = jsonObject.getString("secede");
						String domainCodeNo = jsonObject.getString("domainCodeNo");
						String post = jsonObject.getString("post");
						String basicNo = jsonObject.getString("basicNo");
						String levelNo = jsonObject.getString("levelNo");
						String accessExtra = jsonObject.getString("accessExtra");
						String accessNo = jsonObject.getString("accessNo");
						
						listUser.add( new ListUser(no, id, pwd, name, cell, phone, email, address, passDate, regId, regDate, lastId, updDate, status, tmpLevelNo, secede, domainCodeNo, post, basicNo, levelNo, accessExtra, accessNo));
					}
					// Reached only when the whole array parsed; an empty "result" array still
					// attaches the adapter and shows an empty list.
					lv1.setAdapter(adapter1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Must run before the first load, because that load calls setAdapter on lv1 with adapter1.
	 */
	public void setLayout() {
		lv1 = (ListView) findViewById(R.id.lv1);
		adapter1 = new Adapter1(this, R.layout.list_user);
	}
	
	public void setData() {		
		
	}
	
	@Override
	protected void onResume() {
		CRUD = "R";
		// Skipped on the resume that follows onCreate and run on every later resume, such as
		// returning from registration or editing, so changes made there are reloaded.
		if (firstExecute == true) {
			CRUD = "R";
			AsyncType2 asyncType2 = new AsyncType2("UserInfoTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, null, null, null, null);
			String result = null;
			try {
				result = asyncType2.execute("http://api.service.example/member.jsp").get();
				Log.d("result", String.valueOf(result.length())); //디버깅용 출력
				listUser.clear();
				
				//사용자 목록 가져오기
				try {
					JSONObject json = new JSONObject(result);
					JSONArray jsonArray = json.getJSONArray("result");
					for (int i=0; i<jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String no = jsonObject.getString("no");
						String id = jsonObject.getString("id");
						String pwd = jsonObject.getString("pwd");
						String name = jsonObject.getString("name");
						String cell = jsonObject.getString("cell");
						String phone = jsonObject.getString("phone");
						String email = jsonObject.getString("email");
						String address = jsonObject.getString("address");
						String passDate = jsonObject.getString("passDate");
						String regId = jsonObject.getString("regId");
						String regDate = jsonObject.getString("regDate");
						String lastId = jsonObject.getString("lastId");
						String updDate = jsonObject.getString("updDate");
						String status = jsonObject.getString("status");
						String tmpLevelNo = jsonObject.getString("tmpLevelNo");
						String secede = jsonObject.getString("secede");
						String domainCodeNo = jsonObject.getString("domainCodeNo");
						String post = jsonObject.getString("post");
						String basicNo = jsonObject.getString("basicNo");
						String levelNo = jsonObject.getString("levelNo");
						String accessExtra = jsonObject.getString("accessExtra");
						String accessNo = jsonObject.getString("accessNo");
						
						listUser.add( new ListUser(no, id, pwd, name, cell, phone, email, address, passDate, regId, regDate, lastId, updDate, status, tmpLevelNo, secede, domainCodeNo, post, basicNo, levelNo, accessExtra, accessNo));
					}
					lv1.setAdapter(adapter1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
		
		// Set after the check, so the first resume only arms the flag and triggers no load.
		firstExecute = true;
		super.onResume();
	}
	
	public void onClick(View v) {
		if(v.getId() == R.id.btn1) {
			Intent intent = new Intent(this, UserRegistrationA.class);
			startActivity(intent);
		}
	}
	
	//리스트 어뎁터 상속 클래스
	class Adapter1 extends BaseAdapter {
		Context con;
		LayoutInflater inflater;
		int layout;
		
		public Adapter1(Context con,int layout) {
			this.con = con;
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}

		@Override
		public int getCount() { //list 개수 반환
			return listUser.size();
		}

		@Override
		public Object getItem(int position) { //항목 번호 반환
			// Returns the first stored value of the row, not the row itself; getItemId just
			// returns the position.
			return listUser.get(position).getData(0);
		}

		@Override
		public long getItemId(int position) { //행 위치 반환
			return position;
		}
		
		/**
		 * Reuses convertView when the ListView passes one and inflates the row layout only when it
		 * is null, then rebinds every field and the click handler for the given position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) { //ListItem Layout 설정
			if (convertView == null) {
				convertView = inflater.inflate(layout, parent, false);
			}

			//리스트 아이템 Layout id값 적기
			TextView tv1 = (TextView)convertView.findViewById(R.id.list_tv1);
			TextView tv2 = (TextView)convertView.findViewById(R.id.list_tv2);
			TextView tv3 = (TextView)convertView.findViewById(R.id.list_tv3);
			TextView tv4 = (TextView)convertView.findViewById(R.id.list_tv4);
			
			//ListItem의 값 설정							
			tv1.setText(listUser.get(position).getData(1));
			tv2.setText(listUser.get(position).getData(3));
			// Index 19 selects the third column's text: "1" and "2" share one label, "3" and "4"
			// each have their own, and any other value shows empty text.
			tv3.setText(listUser.get(position).getData(19).equals("1") || listUser.get(position).getData(19).equals("2") ? "\uc804\ubb38\uac00" : listUser.get(position).getData(19).equals("3") ? "\ub18d\uc7a5\uad00\ub9ac\uc790" : listUser.get(position).getData(19).equals("4") ? "\uc77c\ubc18\uc0ac\uc6a9\uc790" : "");
			// Drops the last ten characters of index 10; for example, a 19-character value keeps
			// its first 9.
			tv4.setText(listUser.get(position).getData(10).substring(0, listUser.get(position).getData(10).length()-10));
			
			//ListItem Layout Click시 Event 설정
			//디버깅
			Log.d("listUser", listUser.get(position).getData(1));
			Log.d("listUser", listUser.get(position).getData(3));
			Log.d("listUser", listUser.get(position).getData(5));
			Log.d("listUser", listUser.get(position).getData(6));
			Log.d("listUser", listUser.get(position).getData(13));
			Log.d("listUser", listUser.get(position).getData(19));
			Log.d("listUser", listUser.get(position).getData(18));
				((LinearLayout)convertView.findViewById(R.id.list_ll1)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserInfoA.this, UserModifyPopA.class);
						// Extras data1 to data8 carry indices 1, 2, 3, 5, 6, 13, 19 and 18 in that
						// order, so data7 holds index 19 and data8 holds 18; the receiving screen
						// must read them under these names.
						intent.putExtra("data1", listUser.get(position).getData(1));
						intent.putExtra("data2", listUser.get(position).getData(2));
						intent.putExtra("data3", listUser.get(position).getData(3));
						intent.putExtra("data4", listUser.get(position).getData(5));
						intent.putExtra("data5", listUser.get(position).getData(6));
						intent.putExtra("data6", listUser.get(position).getData(13));
						intent.putExtra("data7", listUser.get(position).getData(19));
						intent.putExtra("data8", listUser.get(position).getData(18));
						startActivity(intent);
					}
				});
			return convertView;                                                                                
		}
	}
}
