/*
 * Collects a new post's title and contents, posts them as a form with _CRUD "W", and opens the
 * list screen on success. onClick checks both fields before starting BoardTask. The task's sent
 * flag tells onPostExecute whether the exchange finished with a 200 reply.
 */
package com.ixlatix.farmingnote;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class FarmingNoteWriteA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	private Intent intent;
	private LinearLayout ll2 = null;
	private LinearLayout ll3 = null;
	private EditText et1 = null;
	private EditText et2 = null;

	/**
	 * Sent as the notice and secret fields; nothing in this class changes them from 0.
	 */
	private int notice = 0;
	private int secret = 0;
	private String title = null;
	private String content = null;
	private String CRUD = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useFul.useTitle(sp.getValue("companyName", ""),"영농일지 작성" );
		setContentView(R.layout.a_farmingnotewrite);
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
	
	public void setLayout(){
		ll2 = (LinearLayout)findViewById(R.id.ll2);
		ll3 = (LinearLayout)findViewById(R.id.ll3);
		et1 = (EditText)findViewById(R.id.et1);
		et2 = (EditText)findViewById(R.id.et2);
		
		setData();
	}
	
	public void setData(){}
	
	public void onClick(View view) { 
		switch (view.getId()) {
		
			case R.id.btn1:{ //전송
				CRUD = "W";
				title = et1.getText().toString();
				content = et2.getText().toString();
			
				// The trimmed fields choose the toast. For example, title "  " with contents
				// "rain" asks for a title. The request goes out only when both are non-blank.
				if(title.trim().equals("") && !content.trim().equals("")){
					Toast.makeText(FarmingNoteWriteA.this, "제목을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else if(!title.trim().equals("") && content.trim().equals("")){
					Toast.makeText(FarmingNoteWriteA.this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else if(title.trim().equals("") && content.trim().equals("")){
					Toast.makeText(FarmingNoteWriteA.this, "제목 및 내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
				}else{
					if(useFul.isNetWork()){
						BoardTask task = new BoardTask();
						task.execute("http://ixlatix.example/jsp/app/board.jsp");				
					}else{
						useFul.networkAlert();
					}	
				}				
				// Logged on every press, whether or not a request was sent.
				Log.d("title", title);
				Log.d("content", content);
				break;
			}
			case R.id.btn2:{ //목록				
				// Closes this screen without sending and returns to whatever opened it.
				finish();
				break;
			}
			default:
				break;
		}
	}

	private class BoardTask extends AsyncTask<String, Integer, String> {
		/**
		 * Set only after a 200 reply has been read to the end. The returned string is never null,
		 * so this flag, not the string, signals success.
		 */
		private boolean sent = false;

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
	       			// The form mirrors the view screen's but adds notice, secret, title and
	       			// content; here only title and content are URL-encoded.
	       			sb.append("task").append("=").append(getClass().getSimpleName()).append("&");       			
	       			sb.append("id").append("=").append(sp.getValue("id", "")).append("&");
	       			sb.append("name").append("=").append(sp.getValue("name", "")).append("&");
		        	sb.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
	       			sb.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
	       			sb.append("notice").append("=").append(notice).append("&");
	       			sb.append("secret").append("=").append(secret).append("&");
	       			sb.append("title").append("=").append(URLEncoder.encode(title, "UTF-8")).append("&");
	       			sb.append("content").append("=").append(URLEncoder.encode(content, "UTF-8")).append("&");
	       			sb.append("_CRUD").append("=").append(CRUD).append("&");
	       			
		        	out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
	       			out.write(sb.toString());
	       			out.flush();
	       			out.close();
	       			
		            // A non-200 reply leaves sent false and the body empty.
		            if (conn.getResponseCode() == 200) {
		            	br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		            	while(true){
			            	String line = br.readLine();
			                if (line == null) {br.close(); break;}
			                jsonHtml.append(line + "\n");
		            	}
		            	sent = true;
		            }
		            conn.disconnect();
	        	}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	} finally {
	        		UseFul.closeQuietly(out);
	        		UseFul.closeQuietly(br);
	        		if (conn != null) conn.disconnect();
	        	}
	        	return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) { 
			Log.d("str ", str);
			// A failed send keeps the user on this screen with their text so they can try again.
			if (!sent) {
				Toast.makeText(FarmingNoteWriteA.this, "전송에 실패했습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
				return;
			}
			// CLEAR_TOP with SINGLE_TOP brings an existing list forward and drops the screens
			// above it, this one included; otherwise a new list opens above this screen.
			intent = new Intent(FarmingNoteWriteA.this, FarmingNoteListA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}
}
