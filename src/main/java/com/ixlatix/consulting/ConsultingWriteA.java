/*
 * Lets the user write a consulting post with a title and a body, and checks that neither is blank.
 * It then POSTs the post with the stored login values to consulting.jsp on a background task. A
 * successful response opens ConsultingListA, while a failure shows a retry toast and keeps the
 * text on screen. Back returns to the list, up goes to MainA, and the close button only finishes
 * this screen.
 */
package com.ixlatix.consulting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 상담글 작성 (ConsultingListA 의 btn1). 전송하면 컨설팅 목록으로 돌아간다.
 */
public class ConsultingWriteA extends ActivityManagerAdd {
	/**
	 * Supplies the login values id, name, basicNO and levelNO for the request, and companyName for
	 * the title.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	private Intent intent;
	private EditText et1 = null;
	private EditText et2 = null;

	/**
	 * title and contents are copied from the fields when send is pressed and read later by the
	 * background task, so they hold the text as of the last send.
	 */
	private String title = null;
	private String contents = null;
	/**
	 * Set to W before every send; the server receives it as _CRUD.
	 */
	private String CRUD = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useFul.useTitle(sp.getValue("companyName", ""), "컨설팅 작성");
		setContentView(R.layout.a_consultingwrite);
		setLayout();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:{
				Intent intent = new Intent(getApplicationContext(), MainA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes the screens above an existing ConsultingListA, and super.onBackPressed
		// then finishes this one.
		intent = new Intent(getApplicationContext(), ConsultingListA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void setLayout(){
		et1 = (EditText)findViewById(R.id.et1);
		et2 = (EditText)findViewById(R.id.et2);
	}

	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.btn1:{ //전송
				CRUD = "W";
				title = et1.getText().toString();
				contents = et2.getText().toString();

				// The checks run on trimmed text, so whitespace-only input counts as empty; for
				// example, a title of "  " with body "hi" shows the title prompt.
				if(title.trim().equals("") && !contents.trim().equals("")){
					Toast.makeText(ConsultingWriteA.this, "제목을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else if(!title.trim().equals("") && contents.trim().equals("")){
					Toast.makeText(ConsultingWriteA.this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else if(title.trim().equals("") && contents.trim().equals("")){
					Toast.makeText(ConsultingWriteA.this, "제목 및 내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else{
					if(useFul.isNetWork()){
						new ConsultingWriteTask().execute("http://app.agri-portal.example/consulting.jsp");
					}else{
						useFul.networkAlert();
					}
				}
				break;
			}
			case R.id.btn2:{ //닫기
				finish();
				break;
			}
			default:
				break;
		}
	}

	private class ConsultingWriteTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter out = null;
			BufferedReader br = null;
			try {
				URL url = new URL(urls[0]);
				conn = (HttpURLConnection)url.openConnection();
				if(conn != null){
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

					StringBuffer sb = new StringBuffer();
					// Inside the task class getClass() is ConsultingWriteTask, so data1 carries
					// that name, not ConsultingWriteA.
					sb.append("data1").append("=").append(getClass().getSimpleName()).append("&");	// 호출 클래스명
					// id and name are appended as stored, while title and contents below are
					// URL-encoded in UTF-8.
					sb.append("data2").append("=").append(sp.getValue("id", "")).append("&");		// 로그인 아이디
					sb.append("data3").append("=").append(sp.getValue("name", "")).append("&");		// 회원이름
					sb.append("data4").append("=").append(sp.getValue("basicNO", 0)).append("&");	// basicNO
					sb.append("data5").append("=").append(sp.getValue("levelNO", 0)).append("&");	// levelNO
					sb.append("_CRUD").append("=").append(CRUD).append("&");
					sb.append("title").append("=").append(URLEncoder.encode(title, "UTF-8")).append("&");
					sb.append("contents").append("=").append(URLEncoder.encode(contents, "UTF-8")).append("&");
					sb.append("code").append("=").append("mk_consulting").append("&");

					out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					out.write(sb.toString());
					out.flush();
					out.close();

					if (conn.getResponseCode() == 200) {
						br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						while(true){
							String line = br.readLine();
							if (line == null) {br.close(); break;}
							jsonHtml.append(line + "\n");
						}
					} else {
						// A non-200 status returns null so onPostExecute shows the failure toast;
						// the finally block still closes the connection.
						return null;
					}
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including an encoding or connection error, also maps to null and
				// the retry toast.
				return null;
			} finally {
				UseFul.closeQuietly(out);
				if (br != null) try { br.close(); } catch (Exception e) {}
				if (conn != null) conn.disconnect();
			}
			// A 200 response returns its lines joined with "\n", possibly empty, and onPostExecute
			// treats that as success.
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			if (str == null) {
				Toast.makeText(ConsultingWriteA.this, "전송에 실패했습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
				return;
			}
			Log.d("str ", str);
			// SINGLE_TOP together with CLEAR_TOP lets an existing ConsultingListA receive this
			// intent instead of being recreated.
			intent = new Intent(ConsultingWriteA.this, ConsultingListA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
}
