/*
 * Shows one consulting post with its single reply and lets the user edit, delete, restore or reply
 * to it, all through POST requests to one server endpoint. The post's fields come either from a
 * blocking fetch (when the intent carries a "uid") or from intent extras. setLayout then setData
 * bind the views and set button visibility by the stored levelNO and whether the post is the
 * user's own. onClick sets the shared CRUD mode (plus delete, title, contents or reply) before
 * starting a task. ConsultingViewTask acts on the post and returns to the list;
 * ConsultingReplyTask loads or changes the reply and redraws the reply area.
 */
package com.ixlatix.consulting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultingViewA extends ActivityManagerAdd {

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

/**
 * List state taken from the "_state" extra and handed back to ConsultingListA when leaving; it
 * stays null when the screen was opened through the uid path.
 */
private Parcelable _state; 
	private Intent intent = null;

	private LinearLayout ll11 = null; 	private LinearLayout ll12 = null;	private LinearLayout ll13 = null;	private LinearLayout ll14 = null;
	private LinearLayout ll21 = null;
	private LinearLayout ll31 = null;

	private TextView tv2 = null;		private TextView tv3 = null;
	private TextView tv7 = null;		private TextView tv8 = null;		private TextView tv9 = null;
	private TextView tv22 = null;

	private EditText et1 = null;	private EditText et2 = null;	
	private EditText et3 = null;	private EditText et4 = null;

	private Button btn11 = null;	private Button btn12 = null;	private Button btn13 = null;	private Button btn14 = null;
	private Button btn15 = null;	private Button btn16 = null;
									private Button btn17 = null;
	private Button btn31 = null;

	private TextView btn21 = null;	private TextView btn22 = null;	private TextView btn24 = null;

	/**
	 * Fields of the post itself, filled in onCreate; _no identifies the post in ConsultingViewTask
	 * requests and _fId links the reply requests to it.
	 */
	private String _no = null;	private String _title = "";	private String _contents = "";	private String _userId = "";	private String _userName = null;
	private String _regDate = null;		private String _status = null;		private String _fId = null;		private String _rId = null;		private String _dFlag = "";
	/**
	 * CRUD is the mode both tasks read: "R" load, "C" create, "U" update, "D" delete, "RE"
	 * restore. It is read again in onPostExecute, so a click that changes it while a task runs
	 * changes how that result is handled.
	 */
	private String reply = null;	private String CRUD = null;		private String delete = "";	private String comment = "";
	private String uid = "";
	
	/**
	 * Fields of the reply, filled only by a successful "R" response in ConsultingReplyTask; no is
	 * the reply key sent with reply C, U and D requests.
	 */
	private String no = null;	private String title = null;
	private String contents = "";		private String regDate = null;		private String replyId = "";
	
	/**
	 * False only until the first onResume, so the reply is loaded once from onCreate and then
	 * reloaded on each later onResume.
	 */
	private boolean firstExecute = false;
	MotionEvent down_event;      MotionEvent up_event;	Editable editable = null;
	InputMethodManager imm = null;

	  long downTime = SystemClock.uptimeMillis();  
	   long eventTime = SystemClock.uptimeMillis();  
	   
	/**
	 * Field initializers run before this body, so downTime and eventTime already hold the same
	 * uptime and both synthetic events are stamped with it at position (0,0).
	 */
	public ConsultingViewA(){
		//입력 터치 이벤트
		down_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, 0, 0, 0);  
		up_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, 0, 0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_consultingview);

		imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
		useFul.useTitle(sp.getValue("companyName", ""),"컨설팅 보기");
	
		// A "uid" extra means the post must be fetched from the server; without it every post
		// field below is read from the intent. getExtras() must return a bundle for this check to
		// run.
		if((uid = getIntent().getExtras().getString("uid"))!=null)
		{
			if(useFul.isNetWork()){
				
				AsyncType2 asyncTask = new AsyncType2("ConsultingViewPush", sp.getValue("id", ""),sp.getValue("name", ""),
						sp.getValue("basicNO", 0)+"",sp.getValue("levelNO", 0)+"",uid,"mk_consulting",null,null,null);
			
				try {
					// get() blocks until AsyncType2 finishes, so the post fields are set before
					// setLayout reads them.
					String jsonData=asyncTask.execute("http://app.fieldline.example/consulting.jsp").get();
					Log.d("result",jsonData);
					try {
						JSONObject root = new JSONObject(jsonData);
						JSONArray jsonList = root.getJSONArray("result");
					
							// Each element overwrites the same fields, so when "result" holds
							// several rows the last one wins; with an empty array the fields keep
							// their initial values.
							for (int i = 0; i < jsonList.length(); i++) {
								JSONObject objJson = jsonList.getJSONObject(i);				
								_no = objJson.getString("data1");
								_title = objJson.getString("data19");
								_contents  = objJson.getString("data5");
								_userId = objJson.getString("data31");
								_userName = objJson.getString("data32");
								_regDate  = objJson.getString("data15");
								_status = objJson.getString("data18");
								_fId = objJson.getString("data8");
								_rId = objJson.getString("data13");
								_dFlag = objJson.getString("data6");
							}				
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else{
				useFul.networkAlert();
			}
			
			Log.d("uid",uid);
			
		}else{	

			intent = getIntent();
			// Each of these extras must be present, since calling toString on a missing one
			// throws.
			_no = intent.getStringExtra("_no").toString();
			_title = intent.getStringExtra("_title").toString();
			_contents  = intent.getStringExtra("_contents").toString();
			_userId = intent.getStringExtra("_userId").toString();
			_userName = intent.getStringExtra("_userName").toString();
			_regDate  = intent.getStringExtra("_regDate").toString();
			_status = intent.getStringExtra("_status").toString();
			_fId = intent.getStringExtra("_fId").toString();
			_rId = intent.getStringExtra("_rId").toString();
			_dFlag = intent.getStringExtra("_dFlag").toString();
			_state = intent.getParcelableExtra("_state");
		}
		
		Log.d("_state",String.valueOf(_state));
		
		// Views must be bound before the reply task starts, because its onPostExecute writes to
		// them.
		setLayout();
		
		if(!firstExecute){ 
			Log.d("aaaaaaaaaaaaaaaaaaaaaaa","aaaaaaaaaaaaaaaaaaa");
			CRUD = "R";	
	
			if(useFul.isNetWork()){
				new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
			}else{
				useFul.networkAlert();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		   case android.R.id.home:{
			// CLEAR_TOP with SINGLE_TOP returns to an existing MainA instance instead of stacking
			// a new one.
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		   }
		   default: return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected void onResume() {
		// CRUD is reset to "R" on every resume so the reload does not repeat whatever action ran
		// last.
		CRUD = "R";
		// Skipped on the first resume right after onCreate, which has already started the load.
		// ConsultingReplyTask also calls this method directly to reload after a change.
		if(firstExecute){
			Log.d("bbbbbbbbbbbbbbb","bbbbbbbbbbbbbbbbbbb");
			if(useFul.isNetWork()){
				new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
			}else{
				useFul.networkAlert();
			}
		}	
		firstExecute = true;
		super.onResume();
	}
	
    @Override
	public void onBackPressed() {
		// Reopens the list with the saved list state, then lets super.onBackPressed finish this
		// screen.
		intent = new Intent(getApplicationContext(), ConsultingListA.class);
		intent.putExtra("_state", _state);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	 		 		
		super.onBackPressed();
	}
	
	public void setLayout(){

		ll11 = (LinearLayout) findViewById(R.id.ll11);		ll12 = (LinearLayout) findViewById(R.id.ll12);
		ll13 = (LinearLayout) findViewById(R.id.ll13);		ll14 = (LinearLayout) findViewById(R.id.ll14);
		ll21 = (LinearLayout) findViewById(R.id.ll21);
		ll31 = (LinearLayout) findViewById(R.id.ll31);
		
		tv2 = (TextView) findViewById(R.id.tv2);	tv3 = (TextView) findViewById(R.id.tv3);
		tv7 = (TextView) findViewById(R.id.tv7);	tv8 = (TextView) findViewById(R.id.tv8);	tv9 = (TextView) findViewById(R.id.tv9);
		tv22 = (TextView) findViewById(R.id.tv22);
	
		
		et1 = (EditText) findViewById(R.id.et1);	et2 = (EditText) findViewById(R.id.et2);	
		et3 = (EditText) findViewById(R.id.et3);	et4 = (EditText) findViewById(R.id.et4);
		
		btn11 = (Button) findViewById(R.id.btn11);		btn12 = (Button) findViewById(R.id.btn12);		btn13 = (Button) findViewById(R.id.btn13);		btn14 = (Button) findViewById(R.id.btn14);
		btn15 = (Button) findViewById(R.id.btn15);		btn16 = (Button) findViewById(R.id.btn16);
																						btn17 = (Button) findViewById(R.id.btn17);
		btn21 = (TextView) findViewById(R.id.btn21);	btn22 = (TextView) findViewById(R.id.btn22);	btn24 = (TextView) findViewById(R.id.btn24);
		
		setData();
	}
	
	public void setData(){

		// Title and body stay read-only until the edit button (btn11) enables them.
		et3.setFocusableInTouchMode(false);		et4.setFocusableInTouchMode(false);

		btn17.setVisibility(View.GONE);
		btn14.setVisibility(View.GONE);
		
		Log.d("id", sp.getValue("id", ""));
		Log.d("_userId",_userId);
		Log.d("_dFlag",_dFlag);
		Log.d("levelNO", String.valueOf(sp.getValue("levelNO", 0)));
		
		// For levelNO 2 or less: with _dFlag "0" the author sees edit and delete and others only
		// delete; with any other _dFlag only restore (btn17) shows. Example: levelNO 1, own post,
		// _dFlag "1" gives btn11 and btn12 GONE and btn17 VISIBLE. Above level 2, only the author
		// sees edit and delete and btn17 stays GONE from the line above.
		if(sp.getValue("levelNO", 0) <= 2){
			if(sp.getValue("id", "").equals(_userId)){ // 본인이 쓴 글일때
				if(_dFlag.equals("0")){
					btn11.setVisibility(View.VISIBLE);		btn12.setVisibility(View.VISIBLE);		btn17.setVisibility(View.GONE);
				}else{
					btn11.setVisibility(View.GONE);			btn12.setVisibility(View.GONE);			btn17.setVisibility(View.VISIBLE);
				}
			}else {// 본인이 아닌글 일때
				if(_dFlag.equals("0")){
					btn11.setVisibility(View.GONE);	btn12.setVisibility(View.VISIBLE);		btn17.setVisibility(View.GONE);
				}else{
					btn11.setVisibility(View.GONE);	btn12.setVisibility(View.GONE);		btn17.setVisibility(View.VISIBLE);
				}
			}
		}else {
			if(sp.getValue("id", "").equals(_userId)){
				btn11.setVisibility(View.VISIBLE);		btn12.setVisibility(View.VISIBLE);
			}else {
				btn11.setVisibility(View.GONE);		btn12.setVisibility(View.GONE);
			}
		}

		// The delete prompt text depends on the level; btn13 (permanent delete) is hidden for
		// users above level 2.
		if(sp.getValue("levelNO", 0) <= 2){
			comment = "해당 항목을 삭제 하시겠습니까?\n\n(관리자외 사용자들에게 보여지지 않습니다.)";
		}else {	
			btn13.setVisibility(View.GONE);	
			comment = "해당 항목을 삭제 하시겠습니까?";
		}

		et2.setVisibility(View.GONE);
		btn15.setVisibility(View.GONE);

		// btn14 (confirm edit) shows whenever the title differs from the loaded _title. Because
		// the watchers are added before setText, the initial setText matches and leaves btn14
		// hidden.
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,	int count) {

				if(!_title.equals(String.valueOf(s))){
					btn14.setVisibility(View.VISIBLE);
				}else{
					btn14.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,	int count) {

				if(!_contents.equals(String.valueOf(s))){
					btn14.setVisibility(View.VISIBLE);
				}else{
					btn14.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// Filling the fields last lets both watchers run once against equal text.
		tv2.setText(_userName);
		tv3.setText(_regDate);
		et3.setText(_title);
		et4.setTextColor(Color.parseColor("#008299"));
		et4.setText(_contents);	
				
	}

	public void onClick(View v){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		switch (v.getId()) {
		case R.id.btn11:	// 수정
			
			// Enters edit mode with the cursor at the end of the body, and swaps the action
			// buttons for the cancel button btn15.
			et3.setFocusableInTouchMode(true);		et4.setFocusableInTouchMode(true);
			et4.requestFocus();	editable = et4.getText();		Selection.setSelection(editable, editable.length()); 
			
			btn11.setVisibility(View.GONE);		btn12.setVisibility(View.GONE);		btn13.setVisibility(View.GONE);
			btn15.setVisibility(View.VISIBLE);	
			
			break;
		case R.id.btn12:	// 삭제

			// Deleting the post goes through ConsultingViewTask with the post's _no; on success
			// the screen returns to the list.
			CRUD = "D";
			builder.setTitle("삭제확인");
			 builder.setMessage(comment)
		     .setCancelable(false)
		      .setNegativeButton("예", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {		    	   

		    		if(useFul.isNetWork()){	
		    			new ConsultingViewTask().execute("http://app.fieldline.example/consulting.jsp");
					}else{
						useFul.networkAlert();
					}
		       }
		      })
		      .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		        
		    	   dialog.cancel();
		       }
		      });
		        AlertDialog alert = builder.create();
		        alert.show();
		        

			break;
		case R.id.btn13:	// 삭제(관리자)
			
			// Admin delete sends "D" with delete="Y" through ConsultingReplyTask, whose
			// onPostExecute then leaves the screen. The delete field is never reset, so it keeps
			// this value for later "D" requests.
			CRUD = "D";	delete = "Y";
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);		
		
			builder1.setTitle("삭제확인");
			 builder1.setMessage("해당 항목을 영구삭제 합니다.")
		     .setCancelable(false)
		      .setNegativeButton("예", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {		    	   

		    		if(useFul.isNetWork()){	
		    			new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
					}else{
						useFul.networkAlert();
					}
		       }
		      })
		      .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		        
		    	   dialog.cancel();
		       }
		      });
		        AlertDialog alert1 = builder1.create();
		        alert1.show();
		        
			break;
			
		case R.id.btn14:	// 수정확인

			et3.setFocusableInTouchMode(false);		et4.setFocusableInTouchMode(false);
			// Editing is locked again before the request, and the edited title and body are copied
			// into title and contents, which ConsultingViewTask URL-encodes.
			CRUD = "U";	title = et3.getText().toString();	contents = et4.getText().toString();
			
			if(useFul.isNetWork()){
				new ConsultingViewTask().execute("http://app.fieldline.example/consulting.jsp");
			}else{
				useFul.networkAlert();
			}
			break;
			
		case R.id.btn15:	// 수정 취소
			
			// Leaves edit mode without saving; the edited text stays in the fields.
			imm.hideSoftInputFromWindow(et4.getWindowToken(), 0); 
			
			et3.setFocusableInTouchMode(false);		et4.setFocusableInTouchMode(false);
			et3.setFocusable(false);		et4.setFocusable(false);
			
			btn11.setVisibility(View.VISIBLE);		btn12.setVisibility(View.VISIBLE);
			if(sp.getValue("levelNO", 0) <= 2){ btn13.setVisibility(View.VISIBLE);}
			btn14.setVisibility(View.GONE);		btn15.setVisibility(View.GONE);
			
			break;
			
		case R.id.btn16:	// 목록
			
			intent = new Intent(this, ConsultingListA.class);
			intent.putExtra("_state", _state);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);	
			
			break;
			
		case R.id.btn17:	// 복원
			
			// Restore sends "RE" with _no through ConsultingViewTask.
			CRUD = "RE";

			builder.setTitle("복원확인");
			 builder.setMessage("해당 게시물을 복원 하시겠습니까?")
		     .setCancelable(false)
		      .setNegativeButton("예", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {		    	   

		    		if(useFul.isNetWork()){	
		    			new ConsultingViewTask().execute("http://app.fieldline.example/consulting.jsp");
					}else{
						useFul.networkAlert();
					}
		       }
		      })
		      .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		        
		    	   dialog.cancel();
		       }
		      });
		        AlertDialog alert_confirm = builder.create();
		        alert_confirm.show();
			
			break;
			
		case R.id.btn21:	// 답변 수정
			
			// Shows the reply editor (ll14) in place of the reply display (ll13), prefilled with
			// the loaded reply text and the cursor at its end.
			ll13.setVisibility(View.GONE);		ll14.setVisibility(View.VISIBLE);
			et2.setText(contents);	et2.setVisibility(View.VISIBLE);
			et2.requestFocus();	editable = et2.getText();
			Selection.setSelection(editable, editable.length());			
			tv9.setVisibility(View.GONE);	

			et1.setText(contents);
			
			break;
			
		case R.id.btn22:	//답변 삭제
			
			// delete="R" does not match either "D" branch in ConsultingReplyTask.onPostExecute, so
			// after this request the final else reloads through onResume.
			CRUD = "D";	delete = "R";

			builder.setTitle("삭제확인");
			 builder.setMessage("해당 답변을 삭제 하시겠습니까?")
		     .setCancelable(false)
		      .setNegativeButton("예", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {		    	   
		    	   
		    	    et1.setText("");
		    	    
		    		if(useFul.isNetWork()){	
		    			new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
					}else{
						useFul.networkAlert();
					}
		       }
		      })
		      .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		        
		    	   dialog.cancel();
		       }
		      });
		        AlertDialog alert_confirm1 = builder.create();
		        alert_confirm1.show();
			
			break;
			
		case R.id.btn23:	// 답변 수정 취소
			
			ll13.setVisibility(View.VISIBLE);		ll14.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(et2.getWindowToken(), 0); 
			
			tv9.setVisibility(View.VISIBLE);		
			et2.setVisibility(View.GONE);	
			
			break;
			
		case R.id.btn24:	// 답변 수정 확인
			
			// The editor closes even when the text is empty; only a non-blank trimmed reply is
			// sent as "U".
			ll13.setVisibility(View.VISIBLE);		ll14.setVisibility(View.GONE);

			reply = et2.getText().toString().trim();
			if(reply.equals("")){
				Toast.makeText(this, "답변 내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			}else{
				imm.hideSoftInputFromWindow(et2.getWindowToken(), 0); 
				CRUD = "U";
				tv9.setVisibility(View.VISIBLE);		et2.setVisibility(View.GONE);	

				if(useFul.isNetWork()){
					new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
				}else{
					useFul.networkAlert();
				}
			}
			
			break;
			
		case R.id.btn31:	// 답변 하기
			
			// Sends the new reply untrimmed; only an exact empty string is rejected.
			CRUD="C";reply = et1.getText().toString();		
			
			if(reply.equals("")){
				Toast.makeText(this, "답변내용을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			}else{

				if(useFul.isNetWork()){
					new ConsultingReplyTask().execute("http://app.fieldline.example/consulting.jsp");
				}else{
					useFul.networkAlert();
				}
			}
			
			break;

		default:
			break;
		}
	}
		
	/**
	 * Sends one action on the post. A null result (non-200 status or any exception) shows a
	 * failure toast; any other result returns to the list.
	 */
	private class ConsultingViewTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... urls) {
			URL url;

			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try{
				url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection();

				if(conn != null) { 
					conn.setConnectTimeout(10000); 
					conn.setUseCaches(false);
					conn.setDoInput(true); 
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded"); 

					StringBuffer buffer = new StringBuffer();
					Log.d("task",getClass().getSimpleName());
					// getSimpleName here yields "ConsultingViewTask", so a delete body reads
					// data1=ConsultingViewTask&data2=<id>&data3=<name>&data4=<basicNO>&data5=<levelNO>&_CRUD=D&_no=<_no>&.
					buffer.append("data1").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("data2").append("=").append(sp.getValue("id", "")).append("&");
					buffer.append("data3").append("=").append(sp.getValue("name", "")).append("&");
					buffer.append("data4").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("data5").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("_CRUD").append("=").append(CRUD).append("&");
					
					// Only title and contents are URL-encoded; the stored id and name are sent as
					// they are.
					if(!CRUD.equals("R")){
						if(CRUD.equals("U")){
							buffer.append("_no").append("=").append(_no).append("&");
							buffer.append("title").append("=").append(URLEncoder.encode(title, "UTF-8")).append("&");
							buffer.append("contents").append("=").append(URLEncoder.encode(contents, "UTF-8")).append("&");
						}else if(CRUD.equals("D")){
							buffer.append("_no").append("=").append(_no).append("&");
						}else if(CRUD.equals("RE")){
							buffer.append("_no").append("=").append(_no).append("&");
						}
					}
					outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					outStream.write(buffer.toString());
					outStream.flush();

					// 버퍼를 생성하고 넘겨받은 데이터를 버퍼에 저장한다.
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						// 더이상 읽을 저장할 버퍼에 내용이 없을 때까지 반복적으로 메세지를 라인단위로 읽는다.
						for(;;) {
							String line = reader.readLine();
							if(line == null) break;
							jsonHtml.append(line + "\n");
						}
						reader.close(); // 버퍼를 닫아줌
					} else {
						return null;
					}
					conn.disconnect(); // 연결 끊음
				}
			} catch(Exception e){
				e.printStackTrace(); 
				return null;
			} finally {
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if(conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			if (str == null) {
				Toast.makeText(ConsultingViewA.this, "처리에 실패했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}

			Log.d("view str ",str);
			// Success returns to the list the same way the back key does.
			onBackPressed();
		}
	}

	/**
	 * Loads or changes the single reply. Unlike ConsultingViewTask it never returns null: a
	 * non-200 status or an exception yields whatever text was read, often "".
	 */
	private class ConsultingReplyTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... urls) {
			URL url;

			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter outStream = null;
			BufferedReader reader = null;
			try{
				url = new URL(urls[0]);
				conn = (HttpURLConnection) url.openConnection();

				if(conn != null) { 
					conn.setConnectTimeout(10000); 
					conn.setUseCaches(false);
					conn.setDoInput(true); 
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded"); 

					StringBuffer buffer = new StringBuffer();
					Log.d("task",getClass().getSimpleName());
					buffer.append("data1").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("data2").append("=").append(sp.getValue("id", "")).append("&");
					buffer.append("data3").append("=").append(sp.getValue("name", "")).append("&");
					buffer.append("data4").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("data5").append("=").append(sp.getValue("levelNO", 0)).append("&");
					
					// C and U send the reply key no (null until a reply has been loaded) with the
					// encoded reply; R sends only the post link _fId and a fixed code; D adds the
					// delete marker.
					if(CRUD.equals("C")){
						buffer.append("_no").append("=").append(no).append("&");
						buffer.append("_fId").append("=").append(_fId).append("&");	
						buffer.append("_reply").append("=").append(URLEncoder.encode(reply, "UTF-8")).append("&");
					}else if(CRUD.equals("R")){
						buffer.append("_fId").append("=").append(_fId).append("&");	
						buffer.append("code").append("=").append("mk_consulting").append("&");
					}else if(CRUD.equals("U")){
						buffer.append("_no").append("=").append(no).append("&");
						buffer.append("_fId").append("=").append(_fId).append("&");	
						buffer.append("_reply").append("=").append(URLEncoder.encode(reply, "UTF-8")).append("&");
					}else if(CRUD.equals("D")){
						buffer.append("_no").append("=").append(no).append("&");
						buffer.append("delete").append("=").append(delete).append("&");
						buffer.append("_fId").append("=").append(_fId).append("&");
					}
					
					// _CRUD goes last in this body, after the mode-specific fields.
					buffer.append("_CRUD").append("=").append(CRUD).append("&");
				
					outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					outStream.write(buffer.toString());
					outStream.flush();

					// 버퍼를 생성하고 넘겨받은 데이터를 버퍼에 저장한다.
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						// 더이상 읽을 저장할 버퍼에 내용이 없을 때까지 반복적으로 메세지를 라인단위로 읽는다.
						for(;;) {
							String line = reader.readLine();
							if(line == null) break;
							jsonHtml.append(line + "\n");
						}
						reader.close(); // 버퍼를 닫아줌
					}
					conn.disconnect(); // 연결 끊음
				}
			} catch(Exception e){
				e.printStackTrace(); 
			} finally {
				UseFul.closeQuietly(outStream);
				UseFul.closeQuietly(reader);
				if(conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {

			Log.d("view str ",str);
			// Only "R" results are parsed; an empty or malformed body ends in the JSONException
			// catch and leaves the reply views unchanged.
			if(CRUD.equals("R")){
				// name of the reply's author; stays null when there is no reply yet
				String userName = null;
				try {
					JSONObject root = new JSONObject(str);
					JSONArray jsonList = root.getJSONArray("result");
					// As in onCreate, the last row wins; an empty array keeps userName null, which
					// means no reply yet.
					for (int i = 0; i < jsonList.length(); i++) {
						JSONObject objJson = jsonList.getJSONObject(i);		
						no = objJson.getString("no");
						contents  = objJson.getString("contents").toString();
						regDate  = objJson.getString("regDate");
						replyId = objJson.getString("userId").toString();
						userName = objJson.getString("userName");
					}
					
					// Each successful load adds another watcher to et2; all of them compare
					// against the current contents, so they show or hide btn24 and tv22 together.
					et2.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

						@Override
						public void onTextChanged(CharSequence s, int start, int before,	int count) {

							if(!contents.equals(String.valueOf(s))){
								btn24.setVisibility(View.VISIBLE);	tv22.setVisibility(View.VISIBLE);
							}else{
								tv22.setVisibility(View.GONE);	btn24.setVisibility(View.GONE);
							}
						}
						@Override
						public void afterTextChanged(Editable s) {}
					});
					
					// Level 2 or less: ll31 (reply input) is always shown; with no reply the empty
					// state ll21 shows, otherwise the reply block ll11, whose edit controls appear
					// only for the reply's own author. Above level 2, reply controls stay hidden
					// and ll31 shows only once a reply exists.
					if(sp.getValue("levelNO", 0) <= 2){
						ll31.setVisibility(View.VISIBLE);
						
						if(userName == null){	// 답변전
							ll11.setVisibility(View.GONE);		ll21.setVisibility(View.VISIBLE);
						}else{	
							ll11.setVisibility(View.VISIBLE);		ll21.setVisibility(View.GONE);
							if(sp.getValue("id", "").equals(replyId)){
								ll12.setVisibility(View.VISIBLE);	ll13.setVisibility(View.VISIBLE);	ll14.setVisibility(View.GONE);	
							}else{
								ll13.setVisibility(View.GONE);	ll14.setVisibility(View.GONE);	
							}
						}
					}else{
						ll13.setVisibility(View.GONE);	ll14.setVisibility(View.GONE);	
						
						if(userName == null){
							ll31.setVisibility(View.GONE);
						}else{
							ll31.setVisibility(View.VISIBLE);
						}
					}
					
					tv7.setText(userName);		tv8.setText(regDate);		tv9.setText(contents);	
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(CRUD.equals("D") && delete.equals("")){
				et1.setText("");
				onResume();
			}else if(CRUD.equals("D") && delete.equals("Y")){	
				
				onBackPressed();
			}else{
				onResume();
			}
		}
	}
}
