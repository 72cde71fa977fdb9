/*
 * Shows and saves the network settings of the board the app talks to. It offers a connection radio
 * pair, an agent-type radio group, and IP and port fields. Opening the screen posts a read request
 * ("R"), and the reply fills the radios and fields. Pressing btn1 posts a save request ("C") with
 * the entered IP and port. Choosing a connection radio sends that value at once through
 * AsyncType2. The agentType field is shared by the radio handler, the read reply and the save
 * request, so whichever of them ran last decides the value that is sent.
 */
package com.ixlatix.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 보드와 통신할 보드의 네트워크 설정을 관리 할 수 있다.
 */
public class DeviceNetworkA extends ActivityManagerAdd
{
	/**
	 * rb1/rb2 choose the connection value (1 and 0) and rb3..rb5 choose agent types 0..2; the read
	 * reply checks them to match the server.
	 */
	RadioButton rb1, rb2, rb3, rb4, rb5;
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	/**
	 * Filled only by a btn1 click that has non-empty input; a read request sends them as they are.
	 */
	private String nIp = null;
	private String nPort = null;
	/**
	 * Mode flag copied by each DeviceNetworkRegTask when it is built, so it must be set before the
	 * task is created.
	 */
	private String CRUD = null;
	private EditText et1 = null, et2 = null, et3 = null;
	String[] boardTypes = { "0", "1", "2" };
	String selectBoardType;
	/**
	 * 1 when rb1 was clicked last, 0 after rb2; starts at 0.
	 */
	private int connection = 0;
	private int agentType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_devicenetwork);
		useFul.useTitle(sp.getValue("companyName", ""), " 네트워크 설정");
		setLayout();

		// Set before the task below is constructed, because the task copies CRUD into its own
		// final field at construction.
		CRUD = "R";   // READ (보드 정보 불러오기)

		// With no network only an alert is shown, and the radios and fields keep their layout
		// defaults.
		if (useFul.isNetWork()) {
			DeviceNetworkRegTask task = new DeviceNetworkRegTask();
			task.execute("http://service.example/setting_updatefile.jsp");
		}
		else {
			useFul.networkAlert();
		}
	}

	public void setLayout()
	{
		rb1 = (RadioButton) findViewById(R.id.rbtn1);
		rb2 = (RadioButton) findViewById(R.id.rbtn2);
		rb3 = (RadioButton) findViewById(R.id.rbtn3);
		rb4 = (RadioButton) findViewById(R.id.rbtn4);
		rb5 = (RadioButton) findViewById(R.id.rbtn5);
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);

		// Listeners need the views above, so this runs only after every findViewById.
		setData();
	}

	public void setData()
	{
		rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click sends its value to the server at once; the save button does not send
				// the connection choice.
				connection = 1;
				connectionSet();
				Log.d("agentType : ", String.valueOf(agentType));
			}
		});

		rb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				connection = 0;
				connectionSet();
				Log.d("agentType : ", String.valueOf(agentType));
			}
		});
	}

	/**
	 * Dispatches by view id: btn1 validates and saves, btn2 closes the screen, and any other id
	 * does nothing.
	 */
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.btn1:
				// The text is not trimmed, so a field holding only spaces passes the empty check
				// below.
				nIp = (!et2.getText().toString().equals("")) ? et2.getText().toString(): "";
				nPort = (!et3.getText().toString().equals("")) ? et3.getText().toString(): "";
				if (!nIp.equals("") && !nPort.equals("")) {
					CRUD = "C";
					if (useFul.isNetWork()) {
						DeviceNetworkRegTask task = new DeviceNetworkRegTask();
						task.execute("http://service.example/setting_updatefile.jsp");
					}
					else {
						useFul.networkAlert();
					}
				}
				else {
					Toast.makeText(DeviceNetworkA.this, "모든 항목을 입력하여야 합니다.", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn2:
				finish();
				break;
		}
	}

	/**
	 * Maps rbtn3/4/5 to agent types 0/1/2 and stores the value locally; the server gets it only
	 * with the next save request.
	 */
	public void rbOnClickAgentType(View v)
	{
		switch (v.getId()) {
			case R.id.rbtn3:
				agentType = 0;
				break;
			case R.id.rbtn4:
				agentType = 1;
				break;
			case R.id.rbtn5:
				agentType = 2;
				break;
		}

		sp.put("agentType", agentType);
	}

	/**
	 * 에이전트 인터넷 연결 설정
	 */
	private void connectionSet()
	{
		if (useFul.isNetWork()) {
			// Sends the current connection value under the "connectionSet" label along with the
			// stored id, name, basicNO and levelNO; the trailing nulls fill the remaining
			// arguments.
			AsyncType2 asyncType2 = new AsyncType2("connectionSet", sp.getValue("id", ""),
					sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
					String.valueOf(sp.getValue("levelNO", 0)),
					String.valueOf(connection), null, null, null ,null) {
				@Override
				protected void onPostExecute(String result) {
					// The reply is only logged and parsed; a parse failure is printed and the
					// radios stay as the user left them.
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

			asyncType2.execute("http://service.example/setting_updatefile.jsp");
		}
		else {
			useFul.networkAlert();
		}
	}

	/**
	 * 서버에 네트워크 관련 정보를 저장하거나 서버로부터 불러온다.
	 */
	private class DeviceNetworkRegTask extends AsyncTask<String, Integer, String>
	{
		/**
		 * A captured copy keeps the request and the branch taken in onPostExecute in agreement,
		 * even if a later click changes CRUD while this task is running.
		 */
		private final String crud = CRUD;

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
					// Only the connect timeout is set; reading the reply uses the connection's
					// default timeout.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true); // 서버에서 읽기 모드 지정
					conn.setDoOutput(true); // 서버로 쓰기 모드 지정
					conn.setRequestMethod("POST");
					// 서버에게 웹에서 <Form>으로 값이 넘어온 것과 같은 방식으로 처리하라는 걸 알려준다
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					StringBuffer buffer = new StringBuffer();

					// 값이 여러개인 경우 파라미터를 연결하여 전달한다.
					Log.d("task", this.getClass().getSimpleName());

					// The value is this class's simple name, so renaming the class changes what is
					// sent.
					buffer.append("task").append("=").append(UseFul.encode(this.getClass().getSimpleName())).append("&");
					buffer.append("id").append("=").append(UseFul.encode(sp.getValue("id", ""))).append("&");
					buffer.append("name").append("=").append(UseFul.encode(sp.getValue("name", ""))).append("&");
					buffer.append("basicNO").append("=").append(UseFul.encode(sp.getValue("basicNO", 0))).append("&");
					buffer.append("levelNO").append("=").append(UseFul.encode(sp.getValue("levelNO", 0))).append("&");
					buffer.append("company").append("=").append(UseFul.encode(sp.getValue("companyName", ""))).append("&");
					buffer.append("CRUD").append("=").append(UseFul.encode(crud)).append("&");
					buffer.append("nIp").append("=").append(UseFul.encode(nIp)).append("&");
					buffer.append("nPort").append("=").append(UseFul.encode(nPort)).append("&");
					buffer.append("selectBoardType").append("=").append(UseFul.encode(selectBoardType)).append("&");
					// Every parameter, including this last one, ends with '&', so the body ends in
					// a trailing separator.
					buffer.append("agentType").append("=").append(UseFul.encode(agentType)).append("&");

					// OutputStreamWriter 객체를 생성하여 데이터 값을 전송한다.
					// 이때 별명을 안드로이드에서 사용한 별명과 동일하게 해야 한다.
					outStream = new OutputStreamWriter(conn.getOutputStream(),
							"UTF-8");
					outStream.write(buffer.toString());
					outStream.flush();
					// 안드로이드에서 서버로부터 받는 데이터
					InputStream inStream = null;

					// Any status other than 200 leaves jsonHtml empty, and onPostExecute reports
					// that as a failure to reach the server.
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
							// Each line gets a newline back, so a reply of "a" and "b" becomes
							// "a\nb\n".
							jsonHtml.append(line + "\n");
						}
						inBuffer.close();
					}


					conn.disconnect();
				}
			}
			catch (Exception e) {
				// Any I/O failure is only printed, and the text read so far, often empty, is
				// returned.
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
			// An empty body covers both a thrown exception and a non-200 reply.
			if (str.equals("")) {
				Toast.makeText(DeviceNetworkA.this, "서버와 통신할 수 없습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			if (crud.equals("C")) {
				try {
					JSONObject root = new JSONObject(str);
					// getString throws if "duplication" is missing; the catch then skips saving
					// the IP and port and shows no toast.
					Log.d("duplication", root.getString("duplication"));
					// The local copy is written only after the server replied with parseable JSON.
					sp.put("nIp", nIp);
					sp.put("nPort", nPort);
					Toast.makeText(DeviceNetworkA.this, "저장 완료.", Toast.LENGTH_SHORT).show();
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else if (crud.equals("R")) {
				try {
					JSONObject root = new JSONObject(str);
					JSONArray ja = root.getJSONArray("result");
					String cntBoardIp = "";
					String port = "";
					// A local variable, so the read reply never changes the connection field that
					// connectionSet sends.
					int connection = 0;

					// Each row overwrites the values, so the last row wins; with an empty array
					// the IP and port become "", connection stays 0 and agentType is left
					// unchanged.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						String cntBoardNo = jo.getString("cntBoardNo");
						String cntBoardName = jo.getString("cntBoardName");
						cntBoardIp = jo.getString("cntBoardIp");
						port = jo.getString("port");
						String status = jo.getString("status");
						String regDate = jo.getString("regDate");
						String regId = jo.getString("regId");
						String updDate = jo.getString("updDate");
						String updId = jo.getString("updId");
						String basicNo = jo.getString("basicNo");
						String cntPannelIp = jo.getString("cntPannelIp");
						String embedBoardIp = jo.getString("embedBoardIp");
						String interBoardIp = jo.getString("interBoardIp");
						String senBoardIp = jo.getString("senBoardIp");
						// The field is written but not stored in sp, unlike a radio click.
						agentType = jo.getInt("agentType");
						connection = jo.getInt("connection");
					}
					Log.d("connection  ", String.valueOf(connection));
					// Any nonzero value checks rb1; for example 2 is treated like 1.
					if (connection == 0) {
						rb1.setChecked(false);
						rb2.setChecked(true);
					}
					else {
						rb1.setChecked(true);
						rb2.setChecked(false);
					}
					// A value outside 0..2 leaves rb3..rb5 as they were.
					if (agentType == 0) {
						rb3.setChecked(true);
						rb4.setChecked(false);
						rb5.setChecked(false);
					}
					else if (agentType == 1) {
						rb3.setChecked(false);
						rb4.setChecked(true);
						rb5.setChecked(false);
					}
					else if (agentType == 2) {
						rb3.setChecked(false);
						rb4.setChecked(false);
						rb5.setChecked(true);
					}
					et1.setText(sp.getValue("companyName", ""));
					et2.setText(cntBoardIp);
					et3.setText(port);
				}
				catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
