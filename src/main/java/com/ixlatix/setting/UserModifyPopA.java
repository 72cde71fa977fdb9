/*
 * An Android screen for editing one member account. It takes eight string extras describing the
 * member and fills text fields and three spinners: role, farm and status. Each spinner listener
 * stores a chosen code in a field (permission, selectBasicNO, userState), and onClick later reads
 * these fields when it builds a save request. Every server request also sends the session's id,
 * name, basicNO and levelNO, read from Sp. The session level also decides which controls are shown
 * and which screen is opened on leaving. The farm list and the labels built from it are kept in
 * two parallel lists that the adapters and FarmManagerTask share.
 */
package com.ixlatix.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManager;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType3;
import com.ixlatix.common.Sp;
import com.ixlatix.common.Splash;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListFarm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserModifyPopA extends ActivityManagerAdd {
	
	/**
	 * Stored session values, read with the keys "levelNO", "id", "name" and "basicNO"; the
	 * delete-self path wipes them with clear().
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	/**
	 * Label and code lists are paired by index: permission1.get(i) is shown and permission2.get(i)
	 * is sent; the same holds for userState1 and userState2.
	 */
	private ArrayList<String> permission1 = new ArrayList<String>();
	private ArrayList<String> permission2 = new ArrayList<String>();
	private ArrayList<String> userState1 = new ArrayList<String>();
	private ArrayList<String> userState2 = new ArrayList<String>();
	/**
	 * listFarm and tmpData stay aligned: tmpData.get(k) is the companyName of listFarm.get(k).
	 * Both lists are only appended or cleared together, and the spinners and Adapter1 rely on
	 * that.
	 */
	private ArrayList<ListFarm> listFarm = new ArrayList<ListFarm>();
	private ArrayList<String> tmpData = new ArrayList<String>();
	/**
	 * Request mode sent to the server. It is "R" for the farm lookup, "U1" for a save without a
	 * password, "U2" for a save with a new password and "D" for deletion.
	 */
	private String CRUD = null;
	
	/**
	 * Member values from extras data1 to data8, in that order; _pwd is read but never shown.
	 */
	String _id, _pwd, _name, _phone, _email, _status, _levelNo, _basicNo;
	/**
	 * Starting spinner positions, derived in onCreate from _levelNo and _status.
	 */
	int sLevelNo = 0, sStatus = 0;
	/**
	 * Farm number that goes into save requests. The farm spinner sets it, and choosing role code
	 * "0" or "1" resets it to 0.
	 */
	private int selectBasicNO = 0;
	/**
	 * Codes most recently picked on the role and status spinners. They start empty until a spinner
	 * reports a selection.
	 */
	private String permission = "", userState = "" ;
	
	private LinearLayout ll1 = null;
	
	private EditText  
		et1 = null, et3 = null, et4 = null, et5 = null, et6 = null, et7 = null, et8 = null, et9 = null ; 
	
	private Button 
		btn1 = null, btn3 = null;
	Spinner spinner2 = null;
	Button btn4 = null;
	LinearLayout ll3 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.a_usermodifypop);
		
		
		// At session level 2 or higher the ll2 block is hidden.
		if (sp.getValue("levelNO", 0) >= 2){
			LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);
			ll2.setVisibility(View.GONE);
		}
		
		Intent intent = getIntent();		
		// All eight extras must be present, because calling toString() on a missing one throws
		// NullPointerException before the layout is built.
		_id = intent.getStringExtra("data1").toString();
		_pwd = intent.getStringExtra("data2").toString();
		_name = intent.getStringExtra("data3").toString();
		_phone = intent.getStringExtra("data4").toString();
		_email = intent.getStringExtra("data5").toString();
		_status = intent.getStringExtra("data6").toString();
		_levelNo = intent.getStringExtra("data7").toString();
		_basicNo = intent.getStringExtra("data8").toString();
		
		userState1.add("정상");
		userState1.add("미사용");
		userState1.add("탈퇴");
		
		userState2.add("1");
		userState2.add("0");
		userState2.add("S");
		
		permission1.add("권한선택"); 
		permission1.add("전문가"); 
		permission1.add("농장관리자"); 
		permission1.add("농장일반사용자");
		
		permission2.add("0"); 
		permission2.add("1"); 
		permission2.add("3"); 
		permission2.add("4");
		
		
		// Turns the status code into a spinner position that matches userState2: "1" gives 0, "0"
		// gives 1 and "S" gives 2. Any other code leaves position 0.
		if(_status.equals("1")){
			sStatus = 0;
		}else if(_status.equals("0")){
			sStatus = 1;
		}else if(_status.equals("S")){
			sStatus = 2;
		}
		
		// Turns the level code into a position in permission2: "1" gives 1, "3" gives 2 and "4"
		// gives 3. Any other value, such as "2", keeps 0, the "권한선택" prompt entry.
		if(_levelNo.equals("1")){
			sLevelNo = 1;
		}else if(_levelNo.equals("3")){
			sLevelNo = 2;
		}else if(_levelNo.equals("4")){
			sLevelNo = 3;
		}
		
		Log.d("id", _id);
		Log.d("name", _name);
		Log.d("phone", _phone);
		Log.d("email", _email);
		Log.d("status", _status);
		Log.d("levelNo", _levelNo);
		
		Log.d("phonelength", String.valueOf(_phone.length()));
		
		setLayout();
	}
	
	@Override
	public void onBackPressed() {
		// Back goes to SettingA at session level 2 or higher, otherwise to UserInfoA. CLEAR_TOP
		// with SINGLE_TOP reuses an existing instance and closes the screens above it.
		if (sp.getValue("levelNO", 0) >= 2){
			Intent intent = new Intent(getApplicationContext(), SettingA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}else{
			Intent intent = new Intent(getApplicationContext(), UserInfoA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
	/**
	 * Must run after setContentView, since every findViewById here needs the inflated layout; it
	 * then hands off to setData.
	 */
	public void setLayout() {
		
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		
		et1 = (EditText) findViewById(R.id.et1);
		et3 = (EditText) findViewById(R.id.et3);
		et4 = (EditText) findViewById(R.id.et4);
		et5 = (EditText) findViewById(R.id.et5);
		et6 = (EditText) findViewById(R.id.et6);
		et7 = (EditText) findViewById(R.id.et7);
		et8 = (EditText) findViewById(R.id.et8);
		et9 = (EditText) findViewById(R.id.et9);
		
		btn1 = (Button) findViewById(R.id.btn1);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		spinner2 = (Spinner) findViewById(R.id.sp2);
		setData();
	}

	public void setData() {
		// 직원 정보 조회 아이디, 관리자, 비밀번호 이름 전화 이메일 상태
		if (sp.getValue("levelNO", 0) > 2){
			if (!_id.equals(sp.getValue("id", ""))){
				btn1.setVisibility(View.GONE);
				btn3.setVisibility(View.GONE);
			}else{
				btn3.setText("탈퇴");
			}
		}
		
		// Both new-password fields share filterPw, which drops any typed or pasted chunk that
		// holds a character outside its allowed set.
		et3.setFilters(new InputFilter[] { filterPw });
		et4.setFilters(new InputFilter[] { filterPw });
		
		et1.setText(_id);
		et5.setText(_name);
		et6.setText(_email);
		
		// Splits a hyphenated phone number by its length. A 12-character "000-111-2222" gives
		// "000", "111" and "2222" from indexes 0-3, 4-7 and 8-12. A 13-character "000-1111-2222"
		// gives 0-3, 4-8 and 9-13. Any other length leaves the three fields empty.
		if (_phone.length() == 12){
			et7.setText(_phone.substring(0, 3));
			et8.setText(_phone.substring(4, 7));
			et9.setText(_phone.substring(8, 12));
		}else if (_phone.length() == 13){
			et7.setText(_phone.substring(0, 3));
			et8.setText(_phone.substring(4, 8));
			et9.setText(_phone.substring(9, 13));
		}
		
		// Loads the farm list with mode "R". get() blocks until the response string arrives, so
		// the adapter below is built from filled lists.
		CRUD = "R";
		AsyncType2 at2 = new AsyncType2("UserModifyBasicNoTask", sp.getValue("id", ""), sp.getValue("name", ""),  String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, null, null, null, null);
		
		try {
			String jsonResult  = at2.execute("http://app.sample.example/member.jsp").get();
			 
			Log.d("UserModifyBasicNoTask", jsonResult);
			
			try {
	 			// Expects an object with a "result" array whose elements carry all fourteen keys.
	 			// A missing key throws JSONException, which skips the rest, and spinner2 then gets
	 			// no adapter.
	 			JSONObject  jsonObject = new  JSONObject(jsonResult);
	 			JSONArray jArr = jsonObject .getJSONArray("result");
	 			 
	 			for (int i = 0; i < jArr.length(); i++) {
	 			    JSONObject obj = jArr.getJSONObject(i);
	 				String basicNO              = obj.getString("basicNO");
	 				String companyName          = obj.getString("companyName");
	 				String ceoName              = obj.getString("ceoName");
	 				String phone                = obj.getString("phone");
	 				String cell                 = obj.getString("cell");
	 				String address              = obj.getString("address");
	 				String regId                = obj.getString("regId");
	 				String regDate              = obj.getString("regDate");
	 				String updId                = obj.getString("updId");
	 				String updDate              = obj.getString("updDate");
	 				String sensorTime           = obj.getString("sensorTime");
	 				String post                 = obj.getString("post");
	 				String domainCodeNO         = obj.getString("domainCodeNO");
	 				String email                = obj.getString("email");
	 	 			ListFarm data = new ListFarm (
	 										basicNO, 
	 										companyName, 
	 										ceoName, 
	 										phone, 
	 										cell, 
	 										address, 
	 										regId, 
	 										regDate, 
	 										updId, 
	 										updDate, 
	 										sensorTime, 
	 										post, 
	 										domainCodeNO, 
	 										email 
	 									);  
	 				
	 				listFarm.add(data);
	 				tmpData.add(companyName);
	 			}
	 			
	 			// The adapter holds the same tmpData list, so when FarmManagerTask refills tmpData
	 			// in place, the change shows after notifyDataSetChanged.
	 			SpinnerAdapter spinneradapter2 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, tmpData);
	 			spinner2 = (Spinner)findViewById(R.id.sp2);
	 			spinner2.setAdapter(spinneradapter2);
	 			
	 			// Selects the farm whose basicNO equals the member's _basicNo. If several match,
	 			// the last one wins, and with no match the spinner stays at position 0.
	 			for (int k = 0; k < listFarm.size(); k++){
	 				if (listFarm.get(k).getData(0).equals(_basicNo)){spinner2.setSelection(k);}
	 			}
	 			
	 			spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {	 				@Override
	 				public void onItemSelected(AdapterView<?> parent, View view,
	 						int position, long id) {
	 					// getData(0) holds basicNO and must be numeric, otherwise parseInt throws
	 					// NumberFormatException.
	 					selectBasicNO =Integer.parseInt(listFarm.get(position).getData(0));
	 				}
					@Override public void onNothingSelected(AdapterView<?> arg0) {}
	 			});
	 			
			} catch (JSONException e) {e.printStackTrace();}
		} catch (InterruptedException e) {e.printStackTrace();
		} catch (ExecutionException e) {e.printStackTrace();}
	
	SpinnerAdapter spinneradapter1 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, permission1);
	Spinner spinner1 = (Spinner)findViewById(R.id.sp1);
	spinner1.setAdapter(spinneradapter1);
	// Opens on the member's current role found in onCreate, or on the prompt entry at position 0.
	spinner1.setSelection(sLevelNo);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
 			@Override
 			public void onItemSelected(AdapterView<?> parent, View view,
 					int position, long id) {
 				// The role code decides the farm controls. Codes "0" and "1" hide ll1 and clear
 				// the farm. Code "3" fetches this member's farm list and shows btn4 and ll3 in
 				// place of spinner2. Code "4" shows spinner2 so one farm can be picked.
 				permission = permission2.get(position);
 				if (permission.equals("0") || permission.equals("1")){
 					ll1.setVisibility(View.GONE);
 					selectBasicNO = 0;
 				}else{		
 					ll1.setVisibility(View.VISIBLE);	
 					if (permission.equals("3")){
 						// The visibility changes below still run when there is no network; only
 						// the fetch is skipped, after an alert.
 						if (useFul.isNetWork()) {
 							new FarmManagerTask()
 							.execute("http://app.sample.example/list_farm2.jsp");
 						} else {
 							useFul.networkAlert();
 						}
 						btn4.setVisibility(View.VISIBLE);
 						ll3.setVisibility(View.VISIBLE);
 						spinner2.setVisibility(View.GONE);
 	 				}else if(permission.equals("4")){
 	 					btn4.setVisibility(View.GONE);
 	 					ll3.setVisibility(View.GONE);
 	 					spinner2.setVisibility(View.VISIBLE);
 	 				}
 				}
 				
 			}
 			@Override public void onNothingSelected(AdapterView<?> arg0) {}
 		});
		
		
	SpinnerAdapter spinneradapter3 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, userState1);
	Spinner spinner3 = (Spinner)findViewById(R.id.sp3);
	spinner3.setAdapter(spinneradapter3);
	// Opens on the member's current status; the listener then turns the picked index back into a
	// code.
	spinner3.setSelection(sStatus);
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			userState = userState2.get(position);
		}
		@Override public void onNothingSelected(AdapterView<?> arg0) {}
	});
}
	// 8~20자, 영문 / 숫자 / 특수문자를 각각 하나 이상 포함해야 한다
	public boolean pwValidate(String password){ return Pattern.compile("^(?=.*[a-zA-Z]+)(?=.*[0-9]+)(?=.*[*~!^\\-_+┼<>@#$%&(=]+).{8,20}$").matcher(password).matches();}
	// 공백 문자 못하게 하기	
	protected InputFilter filterPw = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Allows only the listed characters. Returning "" discards the whole inserted chunk,
            // so pasting "ab c" inserts nothing, while returning null keeps the input. The
            // characters ? . ; : | and ) get through here but do not count as the special
            // character that pwValidate requires.
            Pattern ps = Pattern.compile("^[a-zA-Z0-9?.;:|)*~!^\\-_+┼<>@#$%&(=]+$");
            if (!ps.matcher(source).matches()) {  return "";}
            return null;
        }
       };
	
	/**
	 * Handles clicks by view id: btn1 saves, btn2 cancels and btn3 deletes or withdraws.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 수정
			// The form values go into fields and are not kept as locals; both save branches below
			// read them.
			newPwd  = et3.getText().toString();
			newPwdCheck = et4.getText().toString();
			name = et5.getText().toString();
			email = et6.getText().toString();
			phone = 	 et7.getText().toString() + "-" + et8.getText().toString() + "-" +et9.getText().toString();
			
			
			
			// Three cases depend on the two password fields. If both are empty, the profile is
			// saved as "U1". If both are filled, the password is checked and then saved as "U2".
			// If only one is filled, a toast asks for both.
			if (newPwd.equals("") && newPwdCheck.equals("")){
				if (name.equals("") || phone.equals("")){
					Toast.makeText(this,  "필수 항목을 모두 입력해야 합니다.", Toast.LENGTH_SHORT).show();
				}else{
					CRUD = "U1";
					Log.d("permission", String.valueOf(permission));
			 		Log.d("selectBasicNO", String.valueOf(selectBasicNO));
			 		Log.d("userState", String.valueOf(userState));
					Log.d("id", _id );
					Log.d("name", name);
					Log.d("email", email);
					Log.d("phone", phone);
			 		// AsyncType3 takes, in order: task name, the four session values, mode, target
			 		// id, name, email, phone, role code, farm number, status code, new password
			 		// (null here) and a final null.
			 		AsyncType3 at3 = new AsyncType3("UserModifyPopTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, _id, name, email, phone, permission, String.valueOf(selectBasicNO), userState, null, null );
			 		try {
			 			// get() blocks until the reply. Any reply leads back to the previous
			 			// screen, while an interrupt or execution failure keeps the user on this
			 			// form.
			 			String result = at3.execute("http://app.sample.example/member.jsp").get();
			 			Log.d("result", result);
			 			if (sp.getValue("levelNO", 0) >= 2){
							Intent intent = new Intent(getApplicationContext(), SettingA.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}else{
							Intent intent = new Intent(getApplicationContext(), UserInfoA.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}
			 		} catch (InterruptedException e) { e.printStackTrace(); }
			 		  catch (ExecutionException e) { e.printStackTrace();}
				}
			}else if(!newPwd.equals("") && !newPwdCheck.equals("")){
					// Checks are made in order: pattern, then match, then role. "abcd1234" fails
					// the pattern because it has no special character. "abcd123!" passes, and then
					// must equal the confirmation field.
					if (!pwValidate(newPwd)){
						Toast.makeText(UserModifyPopA.this, "암호는 영문+숫자+특수문자 포함 8~20자 이내로 입력해주세요.", Toast.LENGTH_SHORT ).show();
					}else{
						if (newPwd.equals(newPwdCheck)){
							// Role code "0" is the "권한선택" prompt entry, so a real role must be
							// chosen before a password change is sent.
							if (permission.equals("0")){
								Toast.makeText(this,  "사용자 권한을 선택해 주세요.", Toast.LENGTH_SHORT).show();
							}else{
								CRUD = "U2";
								Log.d("permission", String.valueOf(permission));
						 		Log.d("selectBasicNO", String.valueOf(selectBasicNO));
						 		Log.d("userState", String.valueOf(userState));
								Log.d("id", _id );
								Log.d("name", name);
								Log.d("email", email);
								Log.d("phone", phone);										
								// Same argument layout as the U1 request, with newPwd in the
								// password slot.
								AsyncType3 at3 = new AsyncType3("UserModifyPopTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, _id, name, email, phone, permission, String.valueOf(selectBasicNO), userState, newPwd, null  );
								try {
									String result = at3.execute("http://app.sample.example/member.jsp").get();
									Log.d("result", result);
									if (sp.getValue("levelNO", 0) >= 2){
										Intent intent = new Intent(getApplicationContext(), SettingA.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
										startActivity(intent);
									}else{
										Intent intent = new Intent(getApplicationContext(), UserInfoA.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
										startActivity(intent);
									}
								} catch (InterruptedException e) { e.printStackTrace(); }
								  catch (ExecutionException e) { e.printStackTrace();}
							}	
						}else{
							Toast.makeText(this,"비밀번호와 비밀번호확인이 맞지 않습니다." , Toast.LENGTH_SHORT).show();
						}
					}
			}else{
				Toast.makeText(this, "비밀번호를 변경하기 위해서는 새비밀번호와 새비밀번호확인을 모두 입력해 주세요.", Toast.LENGTH_LONG	).show();
			}
			break;
		case R.id.btn2: // 취소
			// Cancel leaves the same way the back key does.
			if (sp.getValue("levelNO", 0) >= 2){
				Intent intent = new Intent(getApplicationContext(), SettingA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}else{
				Intent intent = new Intent(getApplicationContext(), UserInfoA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			break;
		case R.id.btn3: // 삭제
			// Set before the dialog is built, because the confirm callbacks read the field when
			// they run.
			CRUD = "D";
			// Above level 2, btn3 is only visible on the user's own record, so this branch is
			// self-withdrawal. A non-empty reply clears the session, closes every activity tracked
			// by ActivityManager and starts Splash.
			if (sp.getValue("levelNO", 0) > 2){

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
		        alert.setTitle("탈퇴확인");
				alert.setMessage("정말 탈퇴하시겠습니까?")
		 	            .setCancelable(false)
		 	            .setPositiveButton("예", new DialogInterface.OnClickListener() {
		 	            	@Override
							public void onClick(DialogInterface dialog, int id) {
		 	           			// AsyncType2 takes the task name, the four session values, the
		 	           			// mode, the target id and three nulls.
		 	           			AsyncType2 at2 = new AsyncType2("UserModifyPopTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, _id,  null, null, null);
		 						try {
		 							String result  = at2.execute("http://app.sample.example/member.jsp").get();
		 							 Log.d("result", result);
		 							 // An empty reply counts as failure: the toast shows and the
		 							 // session is kept. An exception returns in the same way.
		 							 if (result.length() == 0) {Toast.makeText(UserModifyPopA.this, "처리에 실패했습니다.", Toast.LENGTH_SHORT).show(); return;}
		 							} catch (InterruptedException e) { e.printStackTrace(); return;
		 						} catch (ExecutionException e) { e.printStackTrace(); return; }
		 						
		 						sp.clear();
		 						ActivityManager.getInstance().finishAllActivity();
		 						Intent intent = new Intent(UserModifyPopA.this, Splash.class);
		 						startActivity(intent);
		 	               }
		 	           })
		 	           .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
		 	        	@Override
		 				public void onClick(DialogInterface dialog, int id) {
		 	                 dialog.cancel();
		 	               }
		 	           });
		 				AlertDialog alertDialog = alert.create();
		 				alertDialog.show();
			}else {

				// At level 2 or below, this deletes another member. The screen closes after any
				// reply but stays open if get() throws.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
		        alert.setTitle("삭제확인");
				alert.setMessage("해당 사용자를 정말 삭제하시겠습니까?")
		 	            .setCancelable(false)
		 	            .setPositiveButton("예", new DialogInterface.OnClickListener() {
		 	            	@Override
							public void onClick(DialogInterface dialog, int id) {
		 	           			AsyncType2 at2 = new AsyncType2("UserModifyPopTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), CRUD, _id, null, null, null);
		 						
		 						try {
		 						 String result  = at2.execute("http://app.sample.example/member.jsp").get();
		 						 Log.d("result", result);
		 						 finish();
		 						} catch (InterruptedException e) { e.printStackTrace();
		 						} catch (ExecutionException e) { e.printStackTrace(); }
		 	               }
		 	           })
		 	           .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
		 	        	@Override
		 				public void onClick(DialogInterface dialog, int id) {
		 	                 dialog.cancel();
		 	               }
		 	           });
		 				AlertDialog alertDialog = alert.create();
		 				alertDialog.show();
			}
			break;
		}
	}
	// 새비밀번호
	String newPwd;
	// 새비밀번호 확인
	String newPwdCheck;
	// 이름
	String name;
	// 이메일
	String email;
	// 전화번호
	String phone;

	
	 /**
	  * A list adapter that counts rows from tmpData and labels each row "companyName (basicNO)"
	  * from listFarm at the same index, so it needs the two lists aligned.
	  */
	 class Adapter1 extends BaseAdapter {
		 Context con;
		 int layout;
		 LayoutInflater inflater;
		 
		 public Adapter1(Context con, int layout) {
			 this.con = con;
			 inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 this.layout = layout;
		 }
		 @Override
		 public int getCount() {return  tmpData.size();}
		 @Override
		 public Object getItem(int pos) {return tmpData.get(pos);}
		 @Override
		 public long getItemId(int pos) {return pos;}
		 @SuppressLint("ViewHolder") @Override
		 public View getView(final int pos, View convertView, ViewGroup parent) {
			 View view = convertView;
			 // Reuses a recycled row when one is offered and inflates a new one only otherwise.
			 if (view == null) {view = inflater.inflate(layout, parent, false); }
			 TextView tv1 = (TextView) view.findViewById(R.id.list_tv1);
			 tv1.setText(listFarm.get(pos).getData(1) + " (" +  listFarm.get(pos).getData(0) + ")" );
			 ll1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(UserModifyPopA.this, listFarm.get(pos).getData(1), Toast.LENGTH_SHORT).show();
				}
			});
			return view;
		}
	}
	 
	 /**
	  * Posts a form body whose task value is this class's simple name, "FarmManagerTask", along
	  * with the session values and userId set to _id. It then reads the reply line by line on a
	  * background thread.
	  */
	 private class FarmManagerTask extends AsyncTask<String, Integer, String> {
			@Override
			protected String doInBackground(String... urls) {
				StringBuilder jsonHtml = new StringBuilder();
				String m_url = urls[0];
				try {
					URL url = new URL(m_url);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					if (conn != null) {
						// A connection that takes more than 10000 ms to open throws, and the catch
						// below returns an empty string.
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
						StringBuffer sb = new StringBuffer();
						sb.append("task").append("=").append(getClass().getSimpleName()).append("&");	
						sb.append("id").append("=").append(sp.getValue("id", "")).append("&");
						sb.append("name").append("=").append(sp.getValue("name", "")).append("&");
						sb.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
						sb.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
						sb.append("userId").append("=").append(_id).append("&");
						try {
							OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
							try {
								osw.write(sb.toString());
								osw.flush();
							} finally { osw.close(); }
							// The body is read only on HTTP 200; any other status returns an empty
							// string, which onPostExecute ignores.
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
								BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
								try {
									for (;;) {
										String line = br.readLine();
										if (line == null) {break;}
											jsonHtml.append(line + "\n");
									}
								} finally { br.close(); }
							}
						} finally { conn.disconnect(); }
					}
				} catch (Exception e) {e.printStackTrace();}
				return jsonHtml.toString();
			}
			@Override
			protected void onPostExecute(String str) {
				Log.d("FarmManagerTask ", str);
				
				// An empty reply returns before the clear, so the farm list loaded earlier is
				// kept.
				if (str.length() == 0) {return;}
				// Clears in place rather than replacing the lists, because spinner2's adapter
				// keeps the tmpData reference.
				listFarm.clear();
				tmpData.clear();
				
 			try {
	 			JSONObject  jsonObject = new  JSONObject(str);
	 			JSONArray jArr = jsonObject .getJSONArray("result");
	 			String data = "";
	 			for (int i = 0; i < jArr.length(); i++) {
	 			    JSONObject obj = jArr.getJSONObject(i);
	 				String basicNO              = obj.getString("basicNO");
	 				String companyName          = obj.getString("companyName");
	 				String ceoName              = obj.getString("ceoName");
	 				String phone                = obj.getString("phone");
	 				String cell                 = obj.getString("cell");
	 				String address              = obj.getString("address");
	 				String regId                = obj.getString("regId");
	 				String regDate              = obj.getString("regDate");
	 				String updId                = obj.getString("updId");
	 				String updDate              = obj.getString("updDate");
	 				String sensorTime           = obj.getString("sensorTime");
	 				String post                 = obj.getString("post");
	 				String domainCodeNO         = obj.getString("domainCodeNO");
	 				String email                = obj.getString("email");
	 	 			ListFarm listFarm2 = new ListFarm (
	 										basicNO, 
	 										companyName, 
	 										ceoName, 
	 										phone, 
	 										cell, 
	 										address, 
	 										regId, 
	 										regDate, 
	 										updId, 
	 										updDate, 
	 										sensorTime, 
	 										post, 
	 										domainCodeNO, 
	 										email 
	 									);  
	 				listFarm.add(listFarm2);
	 				tmpData.add(companyName);			
	 			// Builds the tv1 text with one line per farm, name followed directly by basicNO.
	 			// For example, farms A/12 and B/34 give "\nA12\nB34". Index i is valid because the
	 			// lists were just cleared.
	 			data += "\n" + listFarm.get(i).getData(1)+listFarm.get(i).getData(0);
	 			
	 			}
	 			for (int k = 0; k < tmpData.size(); k++){
	 				Log.d("tttttttt", tmpData.get(k));
	 			}
	 			TextView tv1 = (TextView) findViewById(R.id.tv1);
	 			tv1.setText(data);
			} catch (JSONException e) {e.printStackTrace();}
			// Runs outside the try, so after a parse failure the spinner still shows the cleared
			// or partly filled list. The null check covers the case where setData never set an
			// adapter.
			if (spinner2.getAdapter() != null) {((BaseAdapter) spinner2.getAdapter()).notifyDataSetChanged();}
		 }
	}
	 
	public void asyncTask2(){
				// Sends an "insertFarmManager" task for _id with execute() and no get(), so it
				// does not block. The reply arrives in onPostExecute on the main thread.
				AsyncType2 at2 = new AsyncType2("insertFarmManager", sp.getValue("id", ""), sp.getValue("name", ""),  String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), _id, null, null, null, null) {
					@Override
					protected void onPostExecute(String result) {
						 Log.d("result", result);
						 try {
							 JSONObject  jsonObject = new  JSONObject(result);
				 			JSONArray jArr = jsonObject .getJSONArray("result");
				 			for (int i = 0; i < jArr.length(); i++) {
				 				jArr.getJSONObject(i);
				 			}  
						 }catch (JSONException e) {e.printStackTrace();}
					}
				};
				at2.execute("http://app.sample.example/member.jsp");
			}
	
	 
	 /**
	  * An ArrayAdapter that shows each string with a 20 dp left inset and 14 sp text; the dropdown
	  * rows are also blue.
	  */
	 public class SpinnerAdapter extends ArrayAdapter<String> {

 		Context context;
 		ArrayList<String> items = new ArrayList<String>();

 		public SpinnerAdapter(Context context, int textViewResourceId,
 				ArrayList<String> objects) {
 			super(context, textViewResourceId, objects);
 			// items refers to the same list passed to super, so in-place changes to that list
 			// reach both the base class count and these lookups.
 			items = objects;
 			this.context = context;
 		}
 		@Override
 		public View getDropDownView(int position, View convertView,
 				ViewGroup parent) {
 			View row = convertView;
 			if (row == null) {
 				LayoutInflater inflater = LayoutInflater.from(context);
 				row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
 			}
 			final TextView tv = (TextView) row.findViewById(android.R.id.text1);
 			tv.setText(items.get(position));
 			tv.setTextColor(Color.BLUE);
 			tv.setTextSize(14);
 			final float scale = getResources().getDisplayMetrics().density;
 			// Converts 20 dp to pixels, rounded to the nearest whole pixel. At density 2.0 this is
 			// 40.5, truncated to 40; at density 1.5 it is 30.5, truncated to 30.
 			int dpAsPixels = (int) (20 * scale + 0.5f);
 			tv.setPadding(dpAsPixels, 0, 0, 0);
 			return row;
 		}
 		@Override
 		public View getView(int position, View convertView, ViewGroup parent) {
 			// The closed spinner shows the selected item in simple_spinner_item. A recycled view
 			// is reused and only its text and padding are reset.
 			if (convertView == null) {
 				LayoutInflater inflater = LayoutInflater.from(context);
 				convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
 			}
 			TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
 			tv.setText(items.get(position));
 			final float scale = getResources().getDisplayMetrics().density;
 			int dpAsPixels = (int) (20 * scale + 0.5f);
 			tv.setPadding(dpAsPixels, 0, 0, 0);
 			tv.setTextSize(14);
 			return convertView;
 		}
 	}
}
