package com.ixlatix.monitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.Sp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringA_gauge extends ActivityManagerAdd implements SurfaceHolder.Callback {

	Sp sp = new Sp(MonitoringA_gauge.this);
	
	String controlName;
	private int selectDongNO;
	private int dong;
	int controlNo;
	int controlCue;
	
	//장비 로그인ID와 HCNetSDK 함수 리턴값을 저장하는 멤버변수
	private int m_iLogID = -1;
	//현재 채널 저장
	private int m_currentChan = 0;
	private Activity activity;
	private View view;
	
	private boolean multiPlay;
	private boolean singlePlay;
	private int screenDivide;
	
	
	public class ListViewAdapter extends BaseAdapter{
		private class ListViewHolder{
			TextView name;
		}
	 
		private Activity activity;
		String[] data;
		
		ListViewAdapter(Activity activity, String[] ringName){
			this.activity = activity;
			this.data = ringName;
		}
		 
		@Override
		public int getCount() {
			// A null array is shown as an empty list instead of throwing.
			if(data != null){
			return data.length;
			}else return 0 ;
		}
	 
		@Override
		public Object getItem(int position) {
			return data[position];
		}
	 
		@Override
		public long getItemId(int position) {
			return position;
		}
	 
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			TextView name;
	 
	     // A recycled view already holds its TextView in the tag, so findViewById runs only once
	     // per inflated row.
	     if (view == null) {
	    	 LayoutInflater inflator = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 view = inflator.inflate(R.layout.ex_textview, parent, false);
	    	 
	    	name = (TextView)view.findViewById(R.id.name_text);
	    	
	    	ListViewHolder viewHolder = new ListViewHolder();
	    	viewHolder.name = name;
	    	 view.setTag(viewHolder);
	    	 name.setVisibility(View.VISIBLE);
	     }else{
	    	 ListViewHolder viewHolder = (ListViewHolder) view.getTag();
	    	 name = viewHolder.name;
	     }
	     name.setText(data[position]);
	     
	     // The listener is set again on every bind, recycled rows included, so the click uses the
	     // position currently shown rather than the position of the row when it was first
	     // inflated.
	     view.setOnClickListener(new View.OnClickListener() {
	    	 	
				@Override
				public void onClick(View v) {
 
		            Toast.makeText(activity.getApplicationContext(),"선택화질 : "+data[position],Toast.LENGTH_SHORT).show()  ;
		            
		            final AlertDialog.Builder builder = new AlertDialog.Builder(MonitoringA_gauge.this);
		      	  									    
					builder.setTitle("확인");
		      	  	
					// The confirming "예" action is attached to the negative button slot and "아니오"
					// to the positive one, so the button roles and their labels must be changed
					// together.
					builder.setMessage("선택화질로 변경합니다.").setCancelable(false).setNegativeButton("예"	,
		      	           new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
			 
					// Row 0 stores stream 0 and every other row stores stream 1, so a list of more
					// than two qualities still only picks between those two values. Both branches
					// then restart the same preview and call paramCfg the same way.
					if(position > 0){
						sp.put("stream", 1);
						
						// singlePlay is checked before multiPlay. If neither is set, no preview is
						// restarted, but the stream value is still stored and paramCfg still runs.
						if(singlePlay){
							stopSinglePreview();
							startSinglePreview(m_currentChan);
						}else if(multiPlay){
							stopMultiPreview1();
							startMultiPreview1(screenDivide);
						}
						paramCfg(m_iLogID);
					}else{	
						sp.put("stream", 0);
						
						if(singlePlay){
							stopSinglePreview();
							startSinglePreview(m_currentChan);
						}else if(multiPlay){
							stopMultiPreview1();
							startMultiPreview1(screenDivide);
						}
						paramCfg(m_iLogID);
					}
					}})
					.setPositiveButton("아니오", new DialogInterface.OnClickListener() {
					                public void onClick(DialogInterface dialog, int which) {
					                    dialog.cancel();
					                }
					            });
					 
					 
					AlertDialog alert = builder.create();
					alert.show();
	  }
});
	     return view;
		}
	}

	
	class Adapter1 extends BaseAdapter{

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			return null;
		}
	}
	
	
	private class TestTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) 
		{
			String url = params[0];
			
			StringBuilder jsonHtml = new StringBuilder();
			
			try{
				URL phpUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)phpUrl.openConnection();
				if(conn != null){
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");	
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					
					// free-text values are form-encoded so they cannot break into other parameters
					StringBuffer buffer = new StringBuffer();		
					// The task value is this inner class's simple name, so renaming the class
					// changes the request sent to the server.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("id", "")), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("name", "")), "UTF-8")).append("&");								
					// Numeric fields are appended unencoded. Only the text fields above and
					// controlName go through URLEncoder.
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");	
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("controlCue").append("=").append(controlCue).append("&");
					buffer.append("controlNo").append("=").append(controlNo).append("&");
					buffer.append("selectDongNO").append("=").append(selectDongNO).append("&");
					buffer.append("controlName").append("=").append(URLEncoder.encode(String.valueOf(controlName), "UTF-8")).append("&");
					buffer.append("dong").append("=").append(dong).append("&");
					
					OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					
					// Any other status leaves jsonHtml empty, so onPostExecute receives "".
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
						InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
						BufferedReader reader = new BufferedReader(tmp);
						String str;
						while((str = reader.readLine()) != null){
							jsonHtml.append(str + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			return jsonHtml.toString();				 
		}
		@Override
		protected void onPostExecute(String str)
		{  	
			Log.d("controlTaskCall","controlTaskCall");
			String cbState = "";
			try{
				// An empty or non-JSON response throws here before cbState is set, so no dialog
				// appears in that case.
				JSONObject root = new JSONObject(str);
			    cbState = root.getString("cbState");
			    
			    // If cbState was read as "false" but any of these ten keys is missing, the catch
			    // block still shows the connection dialog.
			    int msbState1 = root.getInt("msbState1");
			    int msbState2 = root.getInt("msbState2");
			    int msbState3 = root.getInt("msbState3");
			    int msbState4 = root.getInt("msbState4");
			    int msbState5 = root.getInt("msbState5");
			    
			    int lsbState1 = root.getInt("lsbState1");
			    int lsbState2 = root.getInt("lsbState2");
			    int lsbState3 = root.getInt("lsbState3");
			    int lsbState4 = root.getInt("lsbState4");
			    int lsbState5 = root.getInt("lsbState5");
			    
			    Log.d("cbState",String.valueOf(cbState));
			    Log.d("msbState1",String.valueOf(msbState1));
			    Log.d("msbState2",String.valueOf(msbState2));
			    Log.d("msbState3",String.valueOf(msbState3));
			    Log.d("msbState4",String.valueOf(msbState4));
			    Log.d("msbState5",String.valueOf(msbState5));
			    
			    Log.d("lsbState1",String.valueOf(lsbState1));
			    Log.d("lsbState2",String.valueOf(lsbState2));
			    Log.d("lsbState3",String.valueOf(lsbState3));
			    Log.d("lsbState4",String.valueOf(lsbState4));
			    Log.d("lsbState5",String.valueOf(lsbState5));
			    
			    // cbState is compared as text, so only a value that reads exactly "false" triggers
			    // the dialog.
			    if(cbState.equals("false")){
			    	final AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringA_gauge.this);    
			    	
			    	alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();    
		        		}
		        	});  
			    	alert.setMessage("새싹 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
			    	alert.show();
			    }
			}catch(JSONException e){
				// This repeats the dialog for the case where cbState was parsed before a later key
				// failed. Keep its message the same as the one above.
				if(cbState.equals("false")){
					final AlertDialog.Builder alert = new AlertDialog.Builder(MonitoringA_gauge.this);    
			    	
			    	alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int which) {
		        			dialog.dismiss();    
		        		}
		        	});  
			    	alert.setMessage("새싹 제어보드에 연결 할 수 없습니다.\n제어보드의 상태를 확인하거나\n관리자에게 문의하세요.");
			    	alert.show();
			    }
			    e.printStackTrace();
			}
		
		}
	}
	
	private class RelayStateTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) 
		{
			String url = params[0];
			
			StringBuilder jsonHtml = new StringBuilder();
			
			try{
				URL phpUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection)phpUrl.openConnection();
				if(conn != null){
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");	
					conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					
					// free-text values are form-encoded so they cannot break into other parameters
					StringBuffer buffer = new StringBuffer();		
					// As in TestTask, the server sees the class name as the task. This request
					// sends only the user fields and dong.
					buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
					buffer.append("id").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("id", "")), "UTF-8")).append("&");
					buffer.append("name").append("=").append(URLEncoder.encode(String.valueOf(sp.getValue("name", "")), "UTF-8")).append("&");								
					buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");	
					buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");
					buffer.append("dong").append("=").append(dong).append("&");
					
					OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
					writer.write(buffer.toString());
					writer.flush();
					
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
						InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
						BufferedReader reader = new BufferedReader(tmp);
						String str;
						
						while((str = reader.readLine()) != null){
							jsonHtml.append(str + "\n");
						}
						reader.close();
					}
					conn.disconnect();
				}
				
			}catch(Exception ex){
				System.out.print(ex);
				ex.printStackTrace();
			}
			
			// No onPostExecute is defined, so this result is not used after the request completes.
			return jsonHtml.toString();
		}	
	}
}
