/*
 * Camera connection form that loads the saved camera record from the server when it opens and
 * posts edited values back. CameraSettingTask sends the user's Sp identity, the mode held in CRUD
 * and the five form fields as a URL-encoded body. The task copies the mode when it is created, so
 * later changes to CRUD don't affect a task that is already running. Read mode ("R") fills the
 * edit texts from the last row of the server's "result" array. Create mode ("C") stores the saved
 * values in Sp once the server replies with a JSON object. Both requests run only when UseFul
 * reports a network; otherwise a network alert is shown.
 */
package com.ixlatix.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingCameraA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);	// Sp사용을 위한 객체
	private UseFul useFul = new UseFul(this);	// UseFul사용을 위한 객체

	/**
	 * Filled only when save is pressed, so they are still null when the first read request is
	 * built.
	 */
	private String cId = null;
	private String cPw = null;
	private String cIp = null;
	private String cWebPort = null;
	private String cDevicePort = null;
	/**
	 * Mode that is sent to the server and copied by each CameraSettingTask: "R" loads and "C"
	 * saves.
	 */
	private String CRUD = null;

	private EditText et1 = null;
	private EditText et2 = null;
	private EditText et3 = null;
	private EditText et4 = null;
	private EditText et5 = null;
	private EditText et6 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_settingcamera);

		useFul.useTitle(sp.getValue("companyName", ""), " 카메라연결");

		setLayout();

		// Must be set before the task is created, because the task copies CRUD in its field
		// initializer.
		CRUD = "R";
		if(useFul.isNetWork()){
			new CameraSettingTask().execute("http://app.agriservice.example/setting.jsp");
		}else{
			useFul.networkAlert();
		}
	}

	/**
	 * 
	 * method name : setLayout
	 * method Desc : XML design을 init 해주는 메소드
	 */
	public void setLayout() {	
		et1 = (EditText)findViewById(R.id.et1);
		et2 = (EditText)findViewById(R.id.et2);
		et3 = (EditText)findViewById(R.id.et3);
		et4 = (EditText)findViewById(R.id.et4);
		et5 = (EditText)findViewById(R.id.et5);
		et6 = (EditText)findViewById(R.id.et6);
		setData();
	}

	/**
	 * 
	 * method name : onClick
	 * method Desc : 클릭이벤트가 들어왔을 때 처리해주는 메소드
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 저장 버튼
		case R.id.btn1:
			// Each value is the raw field text with no trimming, so a field holding only spaces
			// passes the empty check below.
			cId = !et1.getText().toString().equals("") ? et1.getText().toString() : "";
			cPw = !et2.getText().toString().equals("") ? et2.getText().toString() : "";
			cIp = !et3.getText().toString().equals("") ? et3.getText().toString() : "";
			cWebPort = !et4.getText().toString().equals("") ? et4.getText().toString() : "";
			cDevicePort = !et5.getText().toString().equals("") ? et5.getText().toString() : "";

			// All five fields must be non-empty and both ports must parse as int; et6 is neither
			// checked nor sent. For example, port "80a" fails isInt, shows the number toast, and
			// no request is made.
			if(cId.equals("") || cPw.equals("") || cIp.equals("") || cWebPort.equals("") || cDevicePort.equals("")){
				Toast.makeText(this, "모든 항목을 입력하여야 합니다.", Toast.LENGTH_SHORT).show();
			}else if(!isInt(cWebPort) || !isInt(cDevicePort)){
				Toast.makeText(this, "포트는 숫자로 입력하여야 합니다.", Toast.LENGTH_SHORT).show();
			}else{
				CRUD = "C";
				if(useFul.isNetWork()){
					new CameraSettingTask().execute("http://app.agriservice.example/setting.jsp");
				}else{
					useFul.networkAlert();
				}
			}
			break;

			// 닫기버튼
		case R.id.btn2:
			// Closes the screen; it is the last case, so nothing follows it.
			finish();

		}
	}

	public void setData() {

	}

	/**
	 * Accepts anything Integer.parseInt accepts, such as "-1" or "+8080", and rejects values
	 * outside the int range such as "9999999999".
	 */
	private boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 카메라 설정 정보를 조회(R)하거나 저장(C)하는 AsyncTask
	 */
	private class CameraSettingTask extends AsyncTask<String, Integer, String>{
		/**
		 * Snapshot of the mode taken at construction, so onPostExecute branches on the mode that
		 * was actually sent.
		 */
		private final String crud = CRUD;

		@Override
		protected String doInBackground(String... arg0) {
			StringBuilder sb = new StringBuilder();

			try{
				HttpURLConnection con = null;
				URL url = new URL(arg0[0]);
				con = (HttpURLConnection)url.openConnection();			 
				if (con != null) {
					// Ten-second limit for opening the connection; the POST with doOutput lets the
					// form body be written.
					con.setConnectTimeout(10000);
					con.setUseCaches(false);
					con.setDoInput(true); 
					con.setDoOutput(true); 
					con.setRequestMethod("POST"); 
					// 헤더 세팅 
					con.setRequestProperty("content-type","application/x-www-form-urlencoded");

					// 파라미터 세팅
					StringBuffer buffer = new StringBuffer();
					// The task name sent to the server is this class's simple name,
					// "CameraSettingTask".
					Log.d("task", getClass().getSimpleName());

					// Text values go through UseFul.encode, while the numeric basicNO and levelNO
					// and the CRUD letter are appended as they are; the body ends with a trailing
					// "&".
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")

					.append("id").append("=").append(UseFul.encode(sp.getValue("id", "")))
					.append("&").append("name").append("=").append(UseFul.encode(sp.getValue("name", "")))
					.append("&").append("basicNO").append("=").append(sp.getValue("basicNO", 0))
					.append("&").append("levelNO").append("=").append(sp.getValue("levelNO", 0))

					// 카메라
					.append("&").append("company").append("=").append(UseFul.encode(sp.getValue("companyName", "")))
					.append("&").append("CRUD").append("=").append(crud)
					.append("&").append("cId").append("=").append(UseFul.encode(cId))
					.append("&").append("cPw").append("=").append(UseFul.encode(cPw))
					.append("&").append("cIp").append("=").append(UseFul.encode(cIp))
					.append("&").append("cWebPort").append("=").append(UseFul.encode(cWebPort))
					.append("&").append("cDevicePort").append("=").append(UseFul.encode(cDevicePort))
					.append("&");

					OutputStreamWriter outStream = null;
					BufferedReader br = null;
					try{
						outStream = new OutputStreamWriter(con.getOutputStream(), "UTF-8"); 
						outStream.write(buffer.toString()); 
						outStream.flush();

						// Only a 200 reply is read; any other status or an exception leaves the
						// result empty.
						int responseCode = con.getResponseCode();
						if (responseCode == HttpURLConnection.HTTP_OK){
							br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));

							String line = null;
							while(true) {
								line = br.readLine();
								if (line == null) break;
								sb.append(line + "\n");
							}
						}
					}finally{
						// The streams are closed and the connection released whether or not the
						// exchange succeeded.
						if (outStream != null) outStream.close();
						if (br != null) br.close();
						con.disconnect();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// On failure this returns an empty string; onPostExecute then cannot parse it as JSON
			// and shows the communication toast.
			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("str ", result);
			JSONObject json = null;
			JSONArray a_json = null;

			// The save reply must be a JSON object with a "duplication" string, whose value is
			// only logged; only after that are the values stored in Sp, with ports converted to
			// int, which isInt already checked.
			if(crud.equals("C")){
				try{
					json = new JSONObject(result);
					String str = json.getString("duplication");
					Log.d("duplication", str);

					sp.put("cId", cId);
					sp.put("cPw", cPw);
					sp.put("cIp", cIp);
					sp.put("cWebPort", Integer.parseInt(cWebPort));
					sp.put("cDevicePort", Integer.parseInt(cDevicePort));

					Toast.makeText(SettingCameraA.this, "저장완료.", Toast.LENGTH_SHORT).show();

				}catch(JSONException e){
					e.printStackTrace();
					Toast.makeText(SettingCameraA.this, "서버와 통신할 수 없습니다.", Toast.LENGTH_SHORT).show();
				}
			}else if(crud.equals("R")){
				// Each row overwrites the locals, so only the last row in "result" fills the form;
				// an empty array leaves every field blank, and a missing key in any row stops with
				// the toast.
				try{
					json = new JSONObject(result);
					a_json = json.getJSONArray("result");

					String cameraName = "";
					String cameraNo = "";
					String basicNo = "";
					String dongNo = "";
					String description = "";
					String cameraIp = "";
					String rtspPort = "";
					String httpPort = "";
					String id = "";
					String pwd = "";
					String company = "";
					String site = "";
					String multiFlag = "";
					String protocol = "";
					String regDate = "";
					String regId = "";
					String updDate = "";
					String updId = "";
					String devicePort = "";

					for(int i = 0; i < a_json.length(); i++){
						JSONObject s_json = a_json.getJSONObject(i);
						cameraNo = s_json.getString("cameraNo");
						basicNo = s_json.getString("basicNo");
						dongNo = s_json.getString("dongNo");
						cameraName = s_json.getString("cameraName");
						description =  s_json.getString("description");
						cameraIp = s_json.getString("cameraIp");
						rtspPort =  s_json.getString("rtspPort");
						httpPort =  s_json.getString("httpPort");
						id = s_json.getString("id");
						pwd = s_json.getString("pwd");
						company = s_json.getString("company");
						site = s_json.getString("site");
						multiFlag = s_json.getString("multiFlag");
						protocol = s_json.getString("protocol");
						regDate = s_json.getString("regDate");
						regId = s_json.getString("regId");
						updDate = s_json.getString("regDate");
						updId = s_json.getString("updId");
						updDate = s_json.getString("updDate");
						devicePort = s_json.getString("devicePort");
					}
					// et6 shows the company name stored in Sp, not a value from the server.
					et1.setText(id);
					et2.setText(pwd);
					et3.setText(cameraIp);
					et4.setText(httpPort);
					et5.setText(devicePort);
					et6.setText(sp.getValue("companyName", ""));
				}catch(JSONException e){
					e.printStackTrace();
					Toast.makeText(SettingCameraA.this, "서버와 통신할 수 없습니다.", Toast.LENGTH_SHORT).show();
				}

			}

		}		
	}

}
