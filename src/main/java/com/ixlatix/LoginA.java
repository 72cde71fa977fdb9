/*
 * Login screen that skips itself when a user id is already stored, and otherwise checks the typed
 * id and password against the server. onClick validates both fields and the network, then
 * LoginTask posts the id in the background. The reply is parsed into the activity's fields, and
 * the typed password is compared on the device with the returned one. On a match, the user is
 * persisted in Sp, a login-state report is sent, and SelectFarmA replaces this screen.
 */
package com.ixlatix;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	private String loginId, loginPw;
	private EditText et1, et2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the layout is inflated, so a logged-in user is sent straight on.
		loginState();
		setContentView(R.layout.a_login);
		setLayout();
	}

	@Override
	public void onBackPressed() {
		useFul.onBackPressed();
	}

	public void loginState() {
		// A non-empty stored "id", written only by a successful login below, counts as logged in.
		if (!sp.getValue("id", "").equals("")) {
			Intent intent = new Intent(LoginA.this, SelectFarmA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		}
	}

	public void setLayout() {
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn1) {
			loginId = et1.getText().toString().trim();
			loginPw = et2.getText().toString().trim();
			Log.d("loginId", loginId);
			// Example: id "kim" with an empty password shows the password prompt; only two
			// non-empty fields reach the network check.
			if (!loginId.equals("") && loginPw.equals("")) {
				Toast.makeText(LoginA.this, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
			} else if (loginId.equals("") && !loginPw.equals("")) {
				Toast.makeText(LoginA.this, "아이디를 입력해주세요.", Toast.LENGTH_SHORT).show();
			} else if (loginId.equals("") && loginPw.equals("")) {
				Toast.makeText(LoginA.this, "아이디와 비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
			} else if (useFul.isNetWork()) {
				// The request carries only the id; the password never leaves the device.
				new LoginTask().execute("http://app.cropline.example/login.jsp");
			} else {
				useFul.networkAlert();
			}
		}
	}

	/**
	 * Shared with LoginTask: its onPostExecute fills these from the JSON reply, but only id, name,
	 * basicNO and levelNO are persisted.
	 */
	private int count;
	private int no;
	private String id, pwd, name, cell, phone, email, address, passDate, regId, regDate, lastId, updDate,
			status;
	private int tmpLevelNO;
	private String secede;
	private int domainCodeNO;
	private String post;
	private int basicNO, levelNO;
	private String accessExtra;
	private int accessNO;

	private class LoginTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader br = null;
			try {
				URL url = new URL(params[0]);
				conn = (HttpURLConnection) url.openConnection();
				if (conn != null) {
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					StringBuffer postSb = new StringBuffer();
					// getClass() here is the inner LoginTask, so the body reads
					// "data1=LoginTask&loginId=<typed id>&" with the id written as typed.
					postSb.append("data1").append("=").append(getClass().getSimpleName()) // 공통으로 변수를 전달할부분
							.append("&").append("loginId").append("=").append(loginId).append("&");
					outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					outStream.write(postSb.toString());
					outStream.flush();
					// Any status other than 200 leaves jsonHtml empty.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while (true) {
							String line = br.readLine();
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
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(br);
				if (conn != null) {
					conn.disconnect();
				}
			}
			// An empty result, from an error or a non-200 reply, makes new JSONObject throw in
			// onPostExecute; that is caught, and no message is shown.
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			try {
				JSONObject json1 = new JSONObject(str);
				// The server's count must be exactly 1 for the account fields to be read; any
				// other value shows the mismatch toast.
				count = Integer.parseInt(json1.getString("count"));
				if (count == 1) {
					no = Integer.parseInt(json1.getString("no"));
					id = json1.getString("id");
					pwd = json1.getString("pwd");
					name = json1.getString("name");
					cell = json1.getString("cell");
					phone = json1.getString("phone");
					email = json1.getString("email");
					address = json1.getString("address");
					passDate = json1.getString("passDate");
					regId = json1.getString("regId");
					regDate = json1.getString("regDate");
					lastId = json1.getString("lastId");
					updDate = json1.getString("updDate");
					status = json1.getString("status");
					tmpLevelNO = Integer.parseInt(json1.getString("tmpLevelNO"));
					// A missing key throws JSONException, leaving the fields read before it set
					// and skipping navigation.
					secede = json1.getString("secede");
					domainCodeNO = Integer.parseInt(json1.getString("domainCodeNO"));
					post = json1.getString("post");
					basicNO = Integer.parseInt(json1.getString("basicNO"));
					levelNO = Integer.parseInt(json1.getString("levelNO"));
					accessExtra = json1.getString("accessExtra");
					accessNO = Integer.parseInt(json1.getString("accessNO"));
					if (!loginId.equals("") && !loginPw.equals("")) {
						// Both the id and the password the server returned must equal the typed
						// values exactly.
						if (loginId.equals(id) && loginPw.equals(pwd)) {
							Intent intent = new Intent(LoginA.this, SelectFarmA.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// These entries are what loginState and later screens read; the stored
							// id keeps the user logged in on the next launch.
							sp.put("id", id);
							sp.put("name", name);
							sp.put("basicNO", basicNO);
							sp.put("levelNO", levelNO);
							sp.put("loginState", true);
							// Reports the login to the same endpoint with the stored values; its
							// reply is only logged, and navigation does not wait for it.
							AsyncType2 t = new AsyncType2("loginState", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), id, "1", null, null, null) {
								@Override
								protected void onPostExecute(String result) {
									Log.d("result", result);
								}
							};

							t.execute("http://app.cropline.example/login.jsp");

							startActivity(intent);
							finish();
						} else {
							Toast.makeText(LoginA.this, "아이디 또는 비밀번호가 맞지 않습니다.", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// The same toast covers an unknown id, so the two failures look alike.
					Toast.makeText(LoginA.this, "아이디 또는 비밀번호가 맞지 않습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
