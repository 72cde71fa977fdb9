/*
 * Shows one board post handed in through the launching intent and lets the viewer edit,
 * soft-delete, permanently delete or restore it on the server. onCreate copies the intent extras
 * into the underscore fields. setLayout then binds the views, and setData picks which action
 * buttons appear from the stored levelNO, the stored id compared with the author id, and _dFlag.
 * onClick sets CRUD, plus delete or the edited title and contents, before starting a BoardTask.
 * That task posts a form and, on a 200 reply, returns to the list through onBackPressed. The list
 * gets back the _state parcel it passed in.
 */
package com.ixlatix.farmingnote;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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

public class FarmingNoteViewA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	
	/**
	 * Parcel received from the list screen and handed back unchanged in onBackPressed; this class
	 * never reads its contents.
	 */
	private Parcelable _state;
	private Intent intent = null; 
	private TextView tv1 = null;
	private TextView tv2 = null;
	private EditText et1 = null;
	private EditText et2 = null;
	private Button btn11 = null;
	private Button btn12 = null;
	private Button btn13 = null;
	private Button btn14 = null;
	private Button btn15 = null;
	private Button btn16 = null;
	private Button btn17 = null;

	/**
	 * The post's values as received from the intent; _title and _contents are also the baselines
	 * the text watchers compare edits against.
	 */
	private String _no = null;
	private String _title = null;
	private String _contents = null;
	private String _userId = null;
	private String _userName = null;
	private String _regDate = null;
	private String _status= null;
	private String _dFlag= null;
	
	/**
	 * Request kind sent as _CRUD: "D" for delete, "U" for update and "RE" for restore. It must be
	 * set before a BoardTask starts, because doInBackground reads it later on a background thread.
	 */
	private String CRUD = null;
	/**
	 * Sent as the delete field only with CRUD "D": "N" from the plain delete button and "Y" from
	 * the permanent one.
	 */
	private String delete = "";
	/**
	 * Confirmation text for the plain delete dialog; setData chooses it by level.
	 */
	private String comment = "";

	private String no = null;
	/**
	 * Edited title and contents, captured when the done button is pressed; only the "U" request
	 * sends them.
	 */
	private String title = null;
	private String contents = null;
	private String regDate = null;
	
	InputMethodManager imm = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_farmingnoteview);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);	
		useFul.useTitle(sp.getValue("companyName", ""),"영농일지 보기" );
		
		intent = getIntent();
		
		// Each extra is dereferenced with toString(), so the launching screen has to supply all
		// eight strings.
		_no = intent.getStringExtra("_no").toString();
		_title = intent.getStringExtra("_title").toString();
		_contents = intent.getStringExtra("_contents").toString();
		_userId = intent.getStringExtra("_userId").toString();
		_userName = intent.getStringExtra("_userName").toString();
		_regDate = intent.getStringExtra("_regDate").toString();
		_status = intent.getStringExtra("_status").toString();
		_dFlag = intent.getStringExtra("_dFlag").toString();
		_state= intent.getParcelableExtra("_state");	

		Log.d("intent", 	_title+"\n"+	
						_contents+"\n"+
						_userName+"\n"+
						_regDate+"\n"+
						_status);
		// Views exist only after setContentView above, so setLayout has to run last.
		setLayout();
	}
	
	@Override
	public void onBackPressed() {
		// CLEAR_TOP brings an existing list instance forward, removes the screens above it and
		// delivers _state to it; super then finishes this screen.
		intent = new Intent(getApplicationContext(), FarmingNoteListA.class);
		intent.putExtra("_state", _state);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
		super.onBackPressed();	
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) { 
			case android.R.id.home:{
				// CLEAR_TOP together with SINGLE_TOP reuses a running MainA instead of stacking a
				// new one.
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
		tv1 = (TextView)findViewById(R.id.tv1);
		tv2 = (TextView)findViewById(R.id.tv2);
		
		et1 = (EditText)findViewById(R.id.et1);
		et2 = (EditText)findViewById(R.id.et2);
		
		btn11 = (Button)findViewById(R.id.btn11);
		btn12 = (Button)findViewById(R.id.btn12);
		btn13 = (Button)findViewById(R.id.btn13);
		btn14 = (Button)findViewById(R.id.btn14);
		btn15 = (Button)findViewById(R.id.btn15);
		btn16 = (Button)findViewById(R.id.btn16);
		btn17 = (Button)findViewById(R.id.btn17);
		
		// setData changes the visibility of the views found above, so they must all be bound
		// first.
		setData();
	}
	
	public void setData(){
		// Both fields start read-only; only the edit button makes them touch-focusable.
		et1.setFocusableInTouchMode(false);
		et2.setFocusableInTouchMode(false);	
		
		// Done and cancel stay hidden until editing starts or the text changes.
		btn14.setVisibility(View.GONE);
		btn15.setVisibility(View.GONE);
		
		// Users whose stored levelNO is 2 or lower get the permanent-delete button and the restore
		// path. Others see edit and delete only on their own posts.
		if(sp.getValue("levelNO", 0) <= 2){
			btn13.setVisibility(View.VISIBLE);
			comment = "해당 항목을 삭제 하시겠습니까?\n\n(관리자외 사용자들에게 보여지지 않습니다.)";
			
			if(sp.getValue("id", "").equals(_userId)){ //글쓴이
				// With _dFlag "0" edit and delete are offered; any other value offers only
				// restore.
				if(_dFlag.equals("0")){
					btn11.setVisibility(View.VISIBLE);
					btn12.setVisibility(View.VISIBLE);
					btn17.setVisibility(View.GONE);
				}else{		
					btn11.setVisibility(View.GONE);
					btn12.setVisibility(View.GONE);
					btn17.setVisibility(View.VISIBLE);
				}
			}else{
				// At this level a non-author can never edit but may still delete or restore.
				btn11.setVisibility(View.GONE);
				if(_dFlag.equals("0")){
					btn12.setVisibility(View.VISIBLE);
					btn17.setVisibility(View.GONE);
				}else{		
					btn12.setVisibility(View.GONE);
					btn17.setVisibility(View.VISIBLE);
				}				
			}	
						
		}else{
			// Lower levels never get restore or permanent delete, and see no action buttons on
			// posts by others.
			comment = "해당 항목을 삭제 하시겠습니까?";
			btn13.setVisibility(View.GONE);
			btn17.setVisibility(View.GONE);
			
			if(sp.getValue("id", "").equals(_userId)){
				btn11.setVisibility(View.VISIBLE);
				btn12.setVisibility(View.VISIBLE);
			}else{
				btn11.setVisibility(View.GONE);
				btn12.setVisibility(View.GONE);
			}
			
		}
		
		// Shows the done button once the title differs from its original and hides it again when
		// it matches. Each watcher checks only its own field, so the most recent change decides:
		// edit the title, then type the contents back to their original, and done is hidden.
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!(_title.equals(String.valueOf(s)))){
					btn14.setVisibility(View.VISIBLE);
				}else{
					btn14.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});	
		
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!(_contents.equals(String.valueOf(s)))){
					btn14.setVisibility(View.VISIBLE);
				}else{
					btn14.setVisibility(View.GONE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// The texts are set after the watchers are attached, so the watchers fire here. Each value
		// equals its baseline, so the done button stays hidden.
		tv1.setText(_userName); 
		tv2.setText(_regDate);
		
		et1.setText(_title);
		et2.setTextColor(Color.parseColor("#008299"));
		et2.setText(_contents);
	}
	
	public void onClick(View view) { 
		switch (view.getId()) {
			case R.id.btn11:{ //수정
				// Editing hides edit, delete and permanent delete and shows cancel; done appears
				// only once a watcher sees a change.
				btn11.setVisibility(View.GONE);
				btn12.setVisibility(View.GONE);
				btn13.setVisibility(View.GONE);
				btn15.setVisibility(View.VISIBLE);
				
				et1.setFocusableInTouchMode(true);
				et2.setFocusableInTouchMode(true);		
				// Focus moves to the contents with the cursor at the end; for example, 12
				// characters leave the selection at index 12.
				et2.requestFocus();
				Editable dataLength = et2.getText();
				Selection.setSelection(dataLength, dataLength.length());
				
				
				break;
			}
			case R.id.btn12:{ //삭제
				// CRUD and delete are set before the dialog opens, so they are already in place
				// when the confirm handler starts the task.
				CRUD = "D";
				delete = "N";

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("삭제확인");
				// The confirming label sits on the negative button and the cancelling label on the
				// positive one. Only the negative handler sends the request, and only after
				// useFul.isNetWork() passes.
				builder.setMessage(comment).setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {				
						if(useFul.isNetWork()){
							BoardTask task = new BoardTask();
							task.execute("http://ixlatix.example/jsp/app/board.jsp");				
						}else{
							useFul.networkAlert();
						}
					}
				}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {      
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();		
				
				break;
			}	
			case R.id.btn13:{ //영구삭제
				// Same confirm flow as the plain delete, but with delete "Y" and a fixed message.
				CRUD = "D";
				delete = "Y";
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("삭제확인");
				builder.setMessage("해당 항목을 영구삭제 합니다.").setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {				
						if(useFul.isNetWork()){
							BoardTask task = new BoardTask();
							task.execute("http://ixlatix.example/jsp/app/board.jsp");				
						}else{
							useFul.networkAlert();
						}
					}
				}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {      
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				
				break;
			}
			
			case R.id.btn14:{ //완료			
				// The fields go read-only again, and the edited text is copied into title and
				// contents, which doInBackground encodes into the "U" request.
				et1.setFocusableInTouchMode(false);
				et2.setFocusableInTouchMode(false);			
				
				CRUD = "U";
				title = et1.getText().toString();
				contents = et2.getText().toString();
			
				if(useFul.isNetWork()){
					BoardTask task = new BoardTask();
					task.execute("http://ixlatix.example/jsp/app/board.jsp");				
				}else{
					useFul.networkAlert();
				}
				
				break;
			}
			case R.id.btn15:{ //취소
				// Hides the keyboard and locks both fields; the typed text stays in the fields and
				// is not reset to the original.
				imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
				et1.setFocusableInTouchMode(false);
				et2.setFocusableInTouchMode(false);
				
				et1.setFocusable(false);
				et2.setFocusable(false);
				
				btn11.setVisibility(View.VISIBLE);
				btn12.setVisibility(View.VISIBLE);
				
				// Permanent delete comes back only for levelNO 2 or lower, matching setData.
				if(sp.getValue("levelNO", 0) <= 2){
					btn13.setVisibility(View.VISIBLE);				
				}
				
				btn14.setVisibility(View.GONE);
				btn15.setVisibility(View.GONE);
				
				break;
			}			
			case R.id.btn16:{ //목록
				// Takes the same path as the system back key, so _state is returned here too.
				onBackPressed();
				break;
			}
			case R.id.btn17:{ //복원
				// Restore sends only _no beyond the common fields.
				CRUD = "RE";		
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("복원확인");
				builder.setMessage("해당 게시물을 복원 하시겠습니까?").setCancelable(false).setNegativeButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {				
						if(useFul.isNetWork()){
							BoardTask task = new BoardTask();
							task.execute("http://ixlatix.example/jsp/app/board.jsp");				
						}else{
							useFul.networkAlert();
						}
					}
				}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {      
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				break;
			}
			default: break;
		}
	}

	/**
	 * Posts the request built from the activity's fields and returns the reply body. It returns
	 * null when the status is not 200 or anything throws, and onPostExecute turns that null into a
	 * failure toast.
	 */
	private class BoardTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... urls) {
	     	StringBuilder jsonHtml = new StringBuilder();
	        try {
	       		URL url = new URL(urls[0]);
	        	HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	       		if(conn != null){
	       		OutputStreamWriter out = null;
	       		try {
	       			conn.setConnectTimeout(10000);
	       			conn.setUseCaches(false);
	       			conn.setDoInput(true);
	       			conn.setDoOutput(true);
	       			conn.setRequestMethod("POST");
	       			conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
	       			
	       			StringBuffer sb = new StringBuffer();
		        	Log.d("task", getClass().getSimpleName());
		        	
	       			// The task value is this inner class's simple name, "BoardTask". For example,
	       			// a permanent delete of post 17 by a level-1 user posts
	       			// task=BoardTask&id=..&name=..&basicNO=3&levelNO=1&_CRUD=D&_no=17&delete=Y&,
	       			// ending with an ampersand.
	       			sb.append("task").append("=").append(getClass().getSimpleName()).append("&");       			
	       			sb.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8")).append("&");
	       			sb.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&");
		        	sb.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
	       			sb.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
       				sb.append("_CRUD").append("=").append(CRUD).append("&");
	
	       			// Only the fields for the current CRUD are added; "R" would add none.
	       			if(!CRUD.equals("R")){
		       			if(CRUD.equals("U")){
			       			sb.append("_no").append("=").append(_no).append("&");
			       			sb.append("title").append("=").append(URLEncoder.encode(title, "UTF-8")).append("&");
			       			sb.append("contents").append("=").append(URLEncoder.encode(contents, "UTF-8")).append("&");
		       			
		       			}else if(CRUD.equals("D")){
		       				sb.append("_no").append("=").append(_no).append("&");
		       				sb.append("delete").append("=").append(delete).append("&"); //delFlag 값변경이냐 or 실제DB값 삭제임
		      			
		       			}else if(CRUD.equals("RE")){
		       				sb.append("_no").append("=").append(_no).append("&");
		       			}
	       			}
	       			
	       			// The body is written and the stream closed before getResponseCode, which
	       			// completes the request and waits for the reply.
	       			out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
	       			out.write(sb.toString());
	       			out.flush();
	       			out.close();
	       			
		            if (conn.getResponseCode() == 200) {
		            	BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		            	try {
		            	while(true){
			            	String line = br.readLine();
			                if (line == null) break;
			                // Each line gets a newline appended, so a non-empty result ends with
			                // one.
			                jsonHtml.append(line + "\n");
		            	}
		            	} finally {
		            		br.close();
		            	}
		            } else {
		            	return null;
		            }
	       		} finally {
		            // Runs on both the success and failure paths, releasing the connection.
		            UseFul.closeQuietly(out);
		            conn.disconnect();
	       		}
	        	}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        		return null;
	        	}
	        	return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) { 
			// Any 200 reply counts as success whatever its body says; success returns to the list
			// through onBackPressed.
			if (str == null) {
				Toast.makeText(FarmingNoteViewA.this, "처리에 실패했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			Log.d("view str ", str);
			onBackPressed();
		}
	}
}
