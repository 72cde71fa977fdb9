/*
 * Registration screen that collects a new user's ID, password, name, optional email and three-part
 * phone number, plus a permission level and an account state chosen from spinners, and posts them
 * to the server. On creation it sends an "R" request through UserRegistrationTask, which fills the
 * single-farm spinner. The submit button validates the input and sends a "C" request with the same
 * task. The shared CRUD field decides the mode, and each task copies it when it is constructed.
 * For permission "3", farm numbers and names arrive in the intent extras read by onResume; after a
 * successful create, asyncTask1 posts one insertFarmManager request per farm before UserInfoA is
 * opened.
 */
package com.ixlatix.setting;

import android.content.Context;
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListFarm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegistrationA extends ActivityManagerAdd {
	Intent intent = null;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	/**
	 * Filled by the "R" response in step with tmpData, so index i in both lists names the same
	 * farm, and a spinner1 position indexes listFarm directly.
	 */
	private ArrayList<ListFarm> listFarm = new ArrayList<ListFarm>();
	ArrayList<String> tmpData = new ArrayList<String>();
	private EditText et2=null, et3=null, et4=null, et5=null, et6=null, et7=null, et8=null, et9=null;
	private LinearLayout ll1=null;
	/**
	 * CRUD holds "R" or "C"; UserRegistrationTask copies it at construction, so it must be set
	 * before each new task is created.
	 */
	private String CRUD = null, userId, userPw, pwCheck, userName, phoneNumber1, phoneNumber2, phoneNumber3, farmName;
	/**
	 * Farm number sent with a registration: set by spinner1 for permission "4", and reset to 0
	 * when permission "0" or "1" is picked.
	 */
	private int selectBasicNO = 0;
	private String permission="",userState="", userEmail, phoneNumber;
	/**
	 * Label lists (permission1, userState1) feed the spinners, and the code lists (permission2,
	 * userState2) hold the value sent for the same position.
	 */
	private ArrayList<String> permission1 = new ArrayList<String>();
	private ArrayList<String> permission2 = new ArrayList<String>();
	private ArrayList<String> userState1 = new ArrayList<String>();
	private ArrayList<String> userState2 = new ArrayList<String>();
	/**
	 * Parallel lists of farm numbers and names; onResume replaces them whenever the current intent
	 * carries the matching extras.
	 */
	ArrayList<String> checkedBasicNo = new ArrayList<String>();
	ArrayList<String> checkedBasicName = new ArrayList<String>();
	Spinner spinner1=null;
	boolean firstExcute = false;
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_userregistration);
		useFul.useTitle(sp.getValue("companyName", ""), " 사용자등록");

		// Labels and codes are added in matching order, so spinner position 2 maps to code "S".
		userState1.add("정상");  userState1.add("미사용");  userState1.add("탈퇴");
		userState2.add("1"); userState2.add("0"); userState2.add("S");

		// Position 0 is the placeholder label mapped to "0", which the submit check rejects.
		permission1.add("권한선택"); permission1.add("전문가"); permission1.add("농장관리자"); permission1.add("농장일반사용자");
		permission2.add("0"); permission2.add("1"); permission2.add("3");  permission2.add("4");

		// The first request runs in read mode, loading the farm list before any submit.
		CRUD = "R";
		if(useFul.isNetWork()) new UserRegistrationTask().execute("http://app.agri-portal.example/member.jsp");
		else useFul.networkAlert();

		// The task's result is delivered later on the main thread, and its handler looks up sp1
		// again itself, so starting it before setLayout still works.
		setLayout();
		tv=(TextView)findViewById(R.id.textView2);
		Log.d("11111111111111111", "111111111111111");
	}
// 콜백
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets onResume's getIntent see extras from a relaunch of this
		// already-running activity; without it the original intent would keep being read.
		setIntent(intent);
	}
	@Override
	protected void onResume() {
		Log.d("2222222222222222", "2222222222222");
		intent=getIntent();
		// When an extra is absent the current list is kept, so an earlier selection survives an
		// ordinary resume.
		checkedBasicNo = (ArrayList<String>) (intent.getSerializableExtra("checkedBasicNo")==null ? checkedBasicNo:intent.getSerializableExtra("checkedBasicNo"));
		checkedBasicName = (ArrayList<String>) ( intent.getSerializableExtra("checkedBasicName")==null ? checkedBasicName:intent.getSerializableExtra("checkedBasicName"));
		String basicNameNo="";
		Log.d("size  ", String.valueOf(checkedBasicNo.size()));
		TextView tv1=(TextView)findViewById(R.id.tv1);

		// One line per farm as name(number), e.g. names A and B with numbers 12 and 7 give
		// "A(12)\nB(7)\n"; both lists must be at least as long as checkedBasicNo.
		for(int i=0; i<checkedBasicNo.size(); i++){
			Log.d("checkedBasicNo", checkedBasicNo.get(i));
			basicNameNo += checkedBasicName.get(i) + "(" + checkedBasicNo.get(i) + ")\n";
		}
		tv1.setText(basicNameNo);
		super.onResume();
	}

	/**
	 * Must run before setData, which uses the views found here.
	 */
	public void setLayout(){
		et2=(EditText)findViewById(R.id.et2);
		et3=(EditText)findViewById(R.id.et3);
		et4=(EditText)findViewById(R.id.et4);
		et5=(EditText)findViewById(R.id.et5);
		et6=(EditText)findViewById(R.id.et6);
		et7=(EditText)findViewById(R.id.et7);
		et8=(EditText)findViewById(R.id.et8);
		et9=(EditText)findViewById(R.id.et9);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		spinner1 = (Spinner) findViewById(R.id.sp1);

		setData();
	}
	public void setData(){
		// ID and both password fields get character filters; the matching validators run only on
		// submit.
		et2.setFilters(new InputFilter[]{filterId});
		et3.setFilters(new InputFilter[]{filterPw});
		et4.setFilters(new InputFilter[]{filterPw});

		final Button btn3 = (Button) findViewById(R.id.btn3);
		final TextView tv1 = (TextView) findViewById(R.id.tv1);

		SpinnerAdapter adapter2 = new SpinnerAdapter(this,  android.R.layout.simple_spinner_item, permission1);
		Spinner spinner2 = (Spinner) findViewById(R.id.sp2);
		spinner2.setAdapter(adapter2);
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				  // Position indexes permission2 directly, so its order must match permission1.
				  permission=permission2.get(position);

				// Codes "0" and "1" hide the whole farm section and drop any farm selection, so no
				// farm goes with the registration.
				if(permission.equals("0") || permission.equals("1")){
					checkedBasicNo.clear(); checkedBasicName.clear();
					ll1.setVisibility(View.GONE);
					btn3.setVisibility(View.GONE);
					tv1.setVisibility(View.GONE);
					tv1.setText("");
					selectBasicNO=0;
				}else{
					ll1.setVisibility(View.VISIBLE);

					// Code "3" hides the single-farm spinner and shows btn3 and tv1 for picking
					// several farms.
					if(permission.equals("3")) {
						spinner1.setVisibility(View.GONE);
						btn3.setVisibility(View.VISIBLE);
						tv1.setVisibility(View.VISIBLE);
					}else if(permission.equals("4")) {
						checkedBasicNo.clear();  checkedBasicName.clear();
						spinner1.setVisibility(View.VISIBLE);
						btn3.setVisibility(View.GONE);
						tv1.setVisibility(View.GONE);
						tv1.setText("");
					}

				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {	}
		});

		SpinnerAdapter adapter3 = new SpinnerAdapter(this,  android.R.layout.simple_spinner_item, userState1);
		Spinner spinner3 = (Spinner) findViewById(R.id.sp3);
		spinner3.setAdapter(adapter3);
		spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				userState = userState2.get(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}
	/**
	 * The two lookaheads demand at least one letter and one digit anywhere, and the length must be
	 * 6 to 20 characters: "abc123" passes, "abcdef" fails.
	 */
	public boolean idValidate(String ids) {
		boolean chk = false;							/*	아이디 유효성 체크				*/
		String regex = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+).{6,20}$";	/*	영문과 숫자가 필수이고			*/
		chk = Pattern.matches(regex, ids);				/*	6~20자리 까지					*/
		return chk;
	}/*	true - 유효함	false - 유효하지않음			*/
	/**
	 * Also demands one character from the special class, with length 8 to 20: "abcd123!" passes,
	 * "abcd1234" fails.
	 */
	public boolean pwValidate(String pw) {
		boolean chk = false;							/*	비밀번호 유효성 체크			*/
		String regex = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+)(?=.*[*~!^\\-_+┼<>@#$%&(=]+).{8,20}$";	/*	영문,숫자,특수문자가 필수이고*/
		chk = Pattern.matches(regex, pw);				/*	8~20자리 까지					*/
		return chk;
	}/*	true - 유효함	false - 유효하지않음			*/
	protected InputFilter filterId = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Checks the whole inserted chunk: returning "" drops it all, while null keeps it, so
			// pasting "ab-c" inserts nothing.
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
			if (!ps.matcher(source).matches()) return "";
			return null;
		}
	};
	protected InputFilter filterPw = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Same chunk rule as the ID filter, with a set of punctuation allowed beside letters
			// and digits.
			Pattern ps = Pattern.compile("^[a-zA-Z0-9?.;:|)*~!^\\-_+┼<>@#$%&(=]+$");
			if (!ps.matcher(source).matches()) return "";
			return null;
		}
	};

	/**
	 * Dispatches on the clicked view's id: btn1 submits, btn2 closes the screen, btn3 opens the
	 * farm picker.
	 */
	public void onClick(View view){
		switch (view.getId()){
		case R.id.btn1:
			// These fields are read later by UserRegistrationTask when it builds the request body.
			userId = !et2.getText().toString().equals("") ? et2.getText().toString() : "";
			userPw = !et3.getText().toString().equals("") ? et3.getText().toString() : "";
			pwCheck = !et4.getText().toString().equals("") ? et4.getText().toString() : "";
			userName = !et5.getText().toString().equals("") ? et5.getText().toString() : "";
			userEmail = et6.getText().toString();
			phoneNumber1 = !et7.getText().toString().equals("") ? et7.getText().toString() : "";
			phoneNumber2 = !et8.getText().toString().equals("") ? et8.getText().toString() : "";
			phoneNumber3 = !et9.getText().toString().equals("") ? et9.getText().toString() : "";

			Log.d("userId", String.valueOf(idValidate(userId)));
			Log.d("userPw", String.valueOf(pwValidate(userPw)));

			// Parts are joined with hyphens only when all three are filled, e.g. 010, 1234, 5678
			// give "010-1234-5678".
			if(!phoneNumber1.equals("") && !phoneNumber2.equals("") && !phoneNumber3.equals("")) {
				phoneNumber = phoneNumber1 + "-" + phoneNumber2 + "-" + phoneNumber3;
			}else{
				phoneNumber = "";
			}

			// Email is the only input left out of this required check.
			if(userId.equals("") || userPw.equals("") || pwCheck.equals("") || userName.equals("")
					|| phoneNumber1.equals("") || phoneNumber2.equals("") || phoneNumber3.equals("")){
				Toast.makeText(UserRegistrationA.this, "필수 항목을 모두 입력해야 합니다.", Toast.LENGTH_SHORT).show();
			}else{

				// Checks run in this order: required fields, then both validators, then password
				// match, then the permission placeholder, and only then the request.
				if(idValidate(userId)==true && pwValidate(userPw)==true) {
					if (!userPw.equals(pwCheck)) {
						Toast.makeText(UserRegistrationA.this, "비밀번호와 비밀번호확인이 맞지 않습니다.", Toast.LENGTH_SHORT).show();
					} else if (permission.equals("0")){
						Toast.makeText(UserRegistrationA.this, "사용자 권한을 선택해 주세요.", Toast.LENGTH_SHORT).show();
					}else{
						// Set before the task is constructed, because the task copies CRUD in its
						// field initializer.
						CRUD = "C";
						if (useFul.isNetWork()) {
							new UserRegistrationTask().execute("http://app.agri-portal.example/member.jsp");
						} else useFul.networkAlert();
					}
                }else if(idValidate(userId)==false && pwValidate(userPw)==true){
						Toast.makeText(UserRegistrationA.this, "아이디는 영문+숫자 포함 6~20자 이내로 입력해주세요.", Toast.LENGTH_SHORT).show();
				}else if(idValidate(userId)==true && pwValidate(userPw)==false){
					Toast.makeText(UserRegistrationA.this, "암호는 영문+숫자+특수문자 포함 8~20자 이내로 입력해주세요.", Toast.LENGTH_SHORT).show();
				}else{
                    Toast.makeText(UserRegistrationA.this, "아이디는 영문+숫자 포함 6~12자 이내,\n암호는 영문+숫자+특수문자 포함 8~20자 이내로 입력해주세요.", Toast.LENGTH_LONG).show();
                }

			}
			break;
		case R.id.btn2:
			finish();
			break;
		case R.id.btn3:
			intent = new Intent(this, FarmListPopA.class );
			// CLEAR_TOP with SINGLE_TOP; the location extra carries this class's simple name,
			// "UserRegistrationA".
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("location", getClass().getSimpleName());
			startActivity(intent);
			break;
		}
	}
	/**
	 * Posts an insertFarmManager request with the logged-in user's stored id, name, basicNO and
	 * levelNO, the farm number and the new userId. A JSON error in the reply is only logged.
	 */
	public void asyncTask1(String BasicNO){
		AsyncType2 asyncType2 = new AsyncType2(
				"insertFarmManager",
				sp.getValue("id", ""),
				sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				BasicNO,
				userId,
				null, null, null
		) {
			@Override
			protected void onPostExecute(String result) {
				Log.d("result", result);
				JSONArray jsonArray = null;
				JSONObject obj = null;
				try {
					obj = new JSONObject(result);
					jsonArray = obj.getJSONArray("result");

					for(int i=0; i<jsonArray.length(); i++){
						obj = jsonArray.getJSONObject(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		asyncType2.execute("http://app.agri-portal.example/member.jsp");

	}


	//    사용자 등록(C) 및 농장 목록 조회(R) 요청
	private class UserRegistrationTask extends AsyncTask<String, Integer, String> {
		/**
		 * Copied when the task object is created, so later changes to CRUD do not affect a task
		 * already running.
		 */
		private final String crud = CRUD;

		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader br = null;
			try {
				URL url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					// Only a 10-second connect timeout is set here; reading the response has no
					// timeout of its own.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					// Form body: inside this inner class getClass() is the task class, so data1 is
					// "UserRegistrationTask". Text fields go through UseFul.encode, while the
					// numeric and code values are appended as they are.
					StringBuffer buf = new StringBuffer().append("data1").append("=").append((getClass().getSimpleName()))
							.append("&").append("data2").append("=").append(UseFul.encode(sp.getValue("id", "")))
							.append("&").append("data3").append("=").append(UseFul.encode(sp.getValue("name", "")))
							.append("&").append("data4").append("=").append(sp.getValue("basicNO", 0))
							.append("&").append("data5").append("=").append(sp.getValue("levelNO", 0))
							.append("&").append("data6").append("=").append(crud)

							.append("&").append("company").append("=").append(UseFul.encode(sp.getValue("companyName", "")))
							.append("&").append("selectBasicNO").append("=").append(selectBasicNO)

							.append("&").append("permission") .append("=").append(permission)
							.append("&").append("userState") .append("=").append(userState)
							.append("&").append("userId")     .append("=").append(UseFul.encode(userId))
							.append("&").append("userPw")     .append("=").append(UseFul.encode(userPw))
							.append("&").append("userName")   .append("=").append(UseFul.encode(userName))
							.append("&").append("userEmail") .append("=").append(UseFul.encode(userEmail))
							.append("&").append("phoneNumber") .append("=").append(UseFul.encode(phoneNumber))
							.append("&");

					outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					outStream.write(buf.toString());
					outStream.flush();
					// Only an HTTP 200 body is read; any other status leaves the result empty.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						String line = null;
						while (true) {
							line = br.readLine();
							if (line == null) break;
							jsonHtml.append(line + "\n");
						}
						br.close();
					}
					conn.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				// Runs on every path, so both streams and the connection are released even after
				// an exception.
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(br);
				if (conn != null) conn.disconnect();
			}
			// Each response line is followed by "\n", which the JSON parser tolerates.
			return jsonHtml.toString();
		}
		@Override
		protected void onPostExecute(String str) {
			// Uses the mode copied at construction. An empty or malformed reply raises
			// JSONException and shows the failure toast.
			if(crud.equals("C")){
				try {
					JSONObject jsonObj = new JSONObject(str);
					String i2=jsonObj.getString("duplication");   // 아이디 중복 여부

					// A "duplication" value of "1" means the ID is already taken, and the screen
					// stays open.
					if(i2.equals("1")){
						Toast.makeText(UserRegistrationA.this, "중복된 아이디 입니다.", Toast.LENGTH_SHORT).show();
					}else{
						// Reads the current permission field, so for "3" one insertFarmManager
						// request is sent per entry in checkedBasicNo before UserInfoA opens.
						if (permission.equals("3")) {
							for (int i = 0; i < checkedBasicNo.size(); i++) {
								asyncTask1(checkedBasicNo.get(i));
							}
						}
						Intent intent = new Intent(getApplicationContext(), UserInfoA.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(UserRegistrationA.this, "사용자 등록에 실패했습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
				}
			}else if (crud.equals("R")){
				try {
					JSONObject jsonObj = new JSONObject(str);
					// JSONArray 생성
					JSONArray jArr = jsonObj.getJSONArray("result");
					for (int i=0; i<jArr.length(); i++){
						JSONObject obj = jArr.getJSONObject(i);
						String basicNO       = obj.getString("basicNO");
						String companyName   = obj.getString("companyName");
						String ceoName       = obj.getString("ceoName");
						String phone     = obj.getString("phone");
						String cell      = obj.getString("cell");
						String address       = obj.getString("address");
						String regId         = obj.getString("regId");
						String regDate       = obj.getString("regDate");
						String updId         = obj.getString("updId");
						String updDate       = obj.getString("updDate");
						String sensorTime  = obj.getString("sensorTime");
						String post   = obj.getString("post");
						String domainCodeNO   = obj.getString("domainCodeNO");
						String email   = obj.getString("email");

						listFarm.add(new ListFarm(basicNO, companyName, ceoName, phone, cell, address, regId, regDate,
								updId, updDate, sensorTime, post, domainCodeNO, email));                    // 각각 담아주기
						tmpData.add(companyName);
						Log.d("listFarm", String.valueOf(listFarm.size()));
						Log.d("listBasicNo", listFarm.get(i).getData(0));
						Log.d("listBasicName", tmpData.get(i));
					}
					// The adapter shows tmpData, and a selected position maps back to the same
					// index in listFarm.
					SpinnerAdapter adapter1 = new SpinnerAdapter(UserRegistrationA.this,  android.R.layout.simple_spinner_item, tmpData);
					spinner1 = (Spinner) findViewById(R.id.sp1);
					spinner1.setAdapter(adapter1);
					spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
							// Field 0 of a ListFarm is its basicNO, so a farm with basicNO "15" at
							// position 2 sets selectBasicNO to 15.
							selectBasicNO= Integer.parseInt(listFarm.get(position).getData(0));
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {}
					});

				} catch (JSONException e) { e.printStackTrace();	}
			}
		}
	}

//    Spinner Adapter
	public	class SpinnerAdapter extends ArrayAdapter<String>{

		/**
		 * Holds the same list given to super and is used to label each row.
		 */
		ArrayList<String> items = new ArrayList<String>();
		Context context;
		public SpinnerAdapter(Context context, int textViewId, ArrayList<String> list){
			super(context, textViewId, list);
			this.items = list;
			this.context = context;
		}
		/**
		 * Reuses convertView when given. Drop-down rows are blue, size 14, with a 20dp left pad
		 * converted to pixels: at density 2.0 that is 40 px.
		 */
		public View getDropDownView(int position, View convertView, ViewGroup parent){
			if(convertView == null){
				LayoutInflater lf = LayoutInflater.from(this.context);
				convertView = lf.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			tv.setText(items.get(position));
			tv.setTextColor(Color.BLUE);
			tv.setTextSize(14);
			tv.setPadding( Math.round(20 * getResources().getDisplayMetrics().density), 0, 0, 0);
			return convertView;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				LayoutInflater lf = LayoutInflater.from(this.context);
				convertView = lf.inflate(android.R.layout.simple_spinner_item, parent, false);
			}
			TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			tv.setText(items.get(position));
			tv.setPadding( Math.round(20 * getResources().getDisplayMetrics().density), 0, 0, 0);
			tv.setTextSize(14);
			return convertView;
		}
	}
}
