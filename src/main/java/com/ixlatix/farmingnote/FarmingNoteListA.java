/*
 * Shows the farming-note board as a scrolling list and reloads it from the server each time the
 * screen resumes. onResume starts ListBoardTask, whose background step POSTs the stored user
 * fields and returns the raw response text. onPostExecute parses the "result" array into the
 * shared listBoard, binds lv1 to Adapter1 and restores a saved scroll position. Adapter1 draws
 * each row from listBoard and, on a tap, saves lv1's scroll state and opens the detail screen with
 * the row's fields as extras. The action-bar home button returns to MainA.
 */
package com.ixlatix.farmingnote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListBoard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmingNoteListA extends ActivityManagerAdd {
	/**
	 * Sp and UseFul are built with this activity as a field initializer, before onCreate runs; Sp
	 * is read here for companyName, id, name, basicNO and levelNO.
	 */
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	Adapter1 ad;
	/**
	 * Rows shared by Adapter1 and ListBoardTask. They are cleared and refilled in onPostExecute,
	 * which runs on the UI thread, the same thread that calls getView.
	 */
	ArrayList<ListBoard> listBoard = new ArrayList<ListBoard>();
	int totalLine=0;
	int dataCnt=0;
	Intent intent;
	
	/**
	 * _state is the list scroll state handed in by the launching intent and reapplied after each
	 * load; state is the snapshot taken just before a detail row is opened.
	 */
	private Parcelable _state;
	private Parcelable state;
	
	TextView tv1;
	/**
	 * lv1 stays null until the first successful parse in onPostExecute. Row click listeners read
	 * it, and rows only exist once lv1 has the adapter.
	 */
	LinearLayout lll1=null;
	ListView lv1=null;
	 
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.a_farmingnotelist);
    	intent   = getIntent();  
		if (intent != null) {  
			// getParcelableExtra returns null when the extra is absent, and then no scroll
			// position is restored.
			this._state = intent.getParcelableExtra("_state");
		}
		useFul.useTitle(sp.getValue("companyName",""),"영농일지 목록");
	    // The adapter is created empty here and is attached to lv1 only after data arrives.
	    ad = new Adapter1(this,R.layout.list_board);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// 액션바의 홈버튼 클릭시
		case android.R.id.home :
			Intent intent = new Intent(getApplicationContext(),MainA.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing MainA forward and closes the activities
			// above it, instead of stacking a new MainA.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		}	
		return super.onOptionsItemSelected(item);
	}
   
    @Override
    protected void onResume() 
	{
    	// This runs on every resume, not only on creation, so coming back from the write or detail
    	// screens reloads the list.
    	if(useFul.isNetWork() == true) 
        {
    	    new ListBoardTask().execute( "http://api.example/jsp/app/board.jsp");
        }
        else
        {
    	    useFul.networkAlert();
        }
        super.onResume();     
	}



	/**
	 * Only btn1 is handled, and it opens the write screen; other ids do nothing.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btn1:
				intent = new Intent(this,FarmingNoteWriteA.class);
				startActivity(intent);
				break;
		}
	}
	
	
	class Adapter1 extends BaseAdapter{
		LayoutInflater inflater;
		int layout;
		Context con;
		public Adapter1(Context context,int layout){
			this.con = context;
			this.inflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
			this.layout = layout;
		}
		@Override
		public int getCount() {
			return listBoard.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the row's field at position 0 of the ListBoard constructor call (no), not
			// the ListBoard itself.
			return listBoard.get(position).getData(0);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int pos = position;
			// Row views are recycled, so both branches below must set colour and visibility again;
			// otherwise a greyed row's colour would carry over to the next row drawn in that view.
			if(convertView == null){
				convertView  = inflater.inflate(layout, parent,false);
			}
			TextView list_tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
			TextView list_tv2= (TextView) convertView.findViewById(R.id.list_tv2);
			TextView list_tv3		  = (TextView) convertView.findViewById(R.id.list_tv3);
			TextView list_tv4		  = (TextView) convertView.findViewById(R.id.list_tv4);
			TextView list_tv5		  = (TextView) convertView.findViewById(R.id.list_tv5);
		
			// Index 5 is dFlag in the constructor order below. Rows with dFlag "1" are drawn light
			// grey (#D5D5D5), and all others dark grey (#656565). Both branches show 18 title, 31
			// userName and 14 regDate, and both hide list_tv5.
			if(listBoard.get(pos).getData(5).equals("1"))
			{
				list_tv1.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv2.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv3.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv5.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv1.setText(listBoard.get(pos).getData(18));
				list_tv2.setText(listBoard.get(pos).getData(31));
				list_tv3.setText(listBoard.get(pos).getData(14));
				list_tv5.setVisibility(View.GONE);
			} 
			else 
			{
				list_tv1.setTextColor(Color.parseColor("#656565"));
				list_tv2.setTextColor(Color.parseColor("#656565"));
				list_tv3.setTextColor(Color.parseColor("#656565"));
				list_tv5.setTextColor(Color.parseColor("#656565"));
				list_tv1.setText(listBoard.get(pos).getData(18));
				list_tv2.setText(listBoard.get(pos).getData(31));
				list_tv3.setText(listBoard.get(pos).getData(14));
				list_tv5.setVisibility(View.GONE);
				
			}	
		
		    lll1 = (LinearLayout)convertView.findViewById(R.id.list_ll1);
		   
			// A new listener is set on each bind and captures this row's pos, so a recycled view
			// opens the row it currently shows.
			lll1.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Passing lv1's scroll state as _state lets a list later opened with that
					// extra return to the same position.
					state  = lv1.onSaveInstanceState();
					intent = new Intent(FarmingNoteListA.this,FarmingNoteViewA.class);
					intent.putExtra("_state",state);
					// The extras use constructor positions: 0 no, 4 contents, 30 userId, 17
					// status, 7 fId, 12 rId and 5 dFlag.
					intent.putExtra("_no",       listBoard.get(pos).getData(0));
					intent.putExtra("_title",    listBoard.get(pos).getData(18));
					intent.putExtra("_contents", listBoard.get(pos).getData(4));
					intent.putExtra("_userId",   listBoard.get(pos).getData(30));
					intent.putExtra("_userName", listBoard.get(pos).getData(31));
					intent.putExtra("_regDate",  listBoard.get(pos).getData(14));
					intent.putExtra("_status",   listBoard.get(pos).getData(17));
					intent.putExtra("_fId",      listBoard.get(pos).getData(7));
					intent.putExtra("_rId",      listBoard.get(pos).getData(12));
					intent.putExtra("_dFlag",    listBoard.get(pos).getData(5));
					startActivity(intent);	
					
				}
			});
			return convertView;
		}
	}	
	
	private class ListBoardTask extends AsyncTask<String, Integer, String> 
	{
		@Override
		protected String doInBackground(String... arg) 
		{
			// These are declared outside the try so that finally can close them whether the
			// request succeeded, got a status other than 200, or threw.
			HttpURLConnection conn = null;
			OutputStreamWriter writer = null;
			BufferedReader br = null;
			StringBuilder jsonHtml = new StringBuilder();
			try
			{
				URL url = new URL(arg[0]);
				conn = (HttpURLConnection) url.openConnection();
			    if (conn != null) { // 연결되었으면.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					// setDoOutput(true) is needed to write the form body. Only a 10-second connect
					// timeout is set.
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					
					
					StringBuffer buffer = new StringBuffer();
					Log.d("task",getClass().getSimpleName());
					// The body is form-encoded key=value pairs joined by '&', with a trailing '&'.
					// task is this class's simple name, ListBoardTask. id and name are URL-encoded
					// as UTF-8, and basicNO and levelNO are appended as numbers. Example:
					// task=ListBoardTask&id=...&name=...&basicNO=3&levelNO=1&code=mk_farmnote&
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&");
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("code").append("=").append("mk_farmnote").append("&");
					
					writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					
					// Only a 200 response is read; any other status leaves jsonHtml empty.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) 
					{
						br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						for(;;) 
						{
							String line = br.readLine();
							if (line == null) 
							{
								break;
							}
							// readLine strips line endings, so a newline is added back; JSON
							// parsing ignores it.
							jsonHtml.append(line + "\n");
						}
						br.close();
					}
					conn.disconnect();
	    		}
			}
			catch (Exception ex) 
		    {
		    	// A failure is only printed; the method still returns whatever text was read,
		    	// which is often the empty string.
		    	ex.printStackTrace();
		    }	
			
			finally
			{
				try { if (writer != null) writer.close(); } catch (IOException e) { }
				try { if (br != null) br.close(); } catch (IOException e) { }
				if (conn != null) conn.disconnect();
			}
			
			// An empty result, from a failure or a status other than 200, makes the JSONObject
			// constructor in onPostExecute throw, and that exception is caught there.
			return jsonHtml.toString();
		}
	
		@Override
		protected void onPostExecute(String str) 
		{
			// the response carries passwords, so only its size is logged
			Log.d("str ","length=" + str.length());
			// Clearing and notifying before parsing means a failed parse shows an empty list
			// instead of the old rows.
			listBoard.clear();
			ad.notifyDataSetChanged();
			try 
			{
				JSONObject root = new JSONObject(str);
				// getJSONArray and each getString throw JSONException when a key is missing. One
				// incomplete entry stops the loop, and the rows added before it stay in listBoard,
				// but the code from findViewById onward is skipped.
				JSONArray ja = root.getJSONArray("result");
				for (int i = 0; i < ja.length(); i++) 
				{
					JSONObject jo = ja.getJSONObject(i);
					String no		  = jo.getString("no");
					String boardTabNo = jo.getString("boardTabNo");
					String code		  = jo.getString("code");
					String commentCnt = jo.getString("commentCnt");
					String contents   = jo.getString("contents");
					String dFlag	  = jo.getString("dFlag");
					String email      = jo.getString("email");
					String fId		  = jo.getString("fId");
					String fileCnt	  = jo.getString("fileCnt");
					String notice	  = jo.getString("notice");
					String password	  = jo.getString("password");
					String phone	  = jo.getString("phone");
					String rId		  = jo.getString("rId");
					String readNum	  = jo.getString("readNum");
					String regDate	  = jo.getString("regDate");
					String regIp	  = jo.getString("regIp");
					String security	  = jo.getString("security");
					String status	  = jo.getString("status");
					String title	  = jo.getString("title");
					String tmpField1  = jo.getString("tmpField1");
					String tmpField2  = jo.getString("tmpField2");
					String tmpField3  = jo.getString("tmpField3");
					String tmpField4  = jo.getString("tmpField4");
					String tmpField5  = jo.getString("tmpField5");
					String tmpField6  = jo.getString("tmpField6");
					String tmpField7  = jo.getString("tmpField7");
					String tmpField8  = jo.getString("tmpField8");
					String tmpField9  = jo.getString("tmpField9");
					String tmpField10 = jo.getString("tmpField10");
					String updDate	  = jo.getString("updDate");
					String userId	  = jo.getString("userId");
					String userName	  = jo.getString("userName");

					// The argument order fixes the index that getData uses for each field, and
					// Adapter1 depends on these positions.
					listBoard.add(new ListBoard(
							no, boardTabNo, code, commentCnt, contents, 
							dFlag, email, fId, fileCnt, notice, 
							password, phone, rId, readNum, regDate, 
							regIp, security, status, title, tmpField1,
							tmpField2, tmpField3, tmpField4, tmpField5, tmpField6,
							tmpField7, tmpField8, tmpField9, tmpField10, updDate, userId, userName
					));	
				}
					
				// The adapter reads listBoard directly, so binding it again after each load shows
				// the new rows.
				lv1 = (ListView) findViewById(R.id.lv1);
				lv1.setAdapter(ad);
				// _state comes from the launching intent and never changes, so the list goes back
				// to that position after every reload, including each resume.
				if (_state != null) {  
		              lv1.requestFocus();  
		         	  lv1.onRestoreInstanceState(_state); 
				   }
			} 
		    catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
    }	

}
