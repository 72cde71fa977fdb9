/*
 * Shows one farming-note entry from six string extras and sends an update or a delete of it to the
 * server. onCreate reads data1 to data6, setLayout finds the views, and setData fills them,
 * putting data4 in an editable field. onClick takes the edited text, sets CRUD to "U" or "D",
 * opens FarmingNotedongA, and then posts data1, the text and CRUD through AsyncType2.
 */
package com.ixlatix.farmingnote;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

public class FarmingNotePopA extends ActivityManagerAdd{
	
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	Intent intent;
	
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private EditText et1;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	
	private String CRUD;
	
	String data1;
	String data2;
	String data3;
	String data4;
	String data5;
	String data6;
	String contents;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.a_farmingnotepop);
    	intent = getIntent();
    	// All six extras must be present. getStringExtra returns null for a missing key, and
    	// calling toString on null throws a NullPointerException.
    	data1  = intent.getStringExtra("data1").toString();
    	data2  = intent.getStringExtra("data2").toString();
    	data3  = intent.getStringExtra("data3").toString();
    	data4  = intent.getStringExtra("data4").toString();
    	data5  = intent.getStringExtra("data5").toString();
    	data6  = intent.getStringExtra("data6").toString();
    	Log.d("data1",data1);
    	Log.d("data2",data2);
    	Log.d("data3",data3);
    	Log.d("data4",data4);
    	Log.d("data5",data5);
    	Log.d("data6",data6);
    	setLayout();
    }
    
    public void setLayout(){
    	tv1  = (TextView) findViewById(R.id.tv1);
    	tv2  = (TextView) findViewById(R.id.tv2);
    	tv3  = (TextView) findViewById(R.id.tv3);
    	tv4  = (TextView) findViewById(R.id.tv4);
    	et1  = (EditText) findViewById(R.id.et1);
    	setData();
    }
    
    public void setData(){
    	
    	tv1.setText(data2);
    	// "시 " is appended to the value; for example, data3 "9" shows as "9시 ".
    	tv2.setText(data3+"시 ");
    	tv3.setText(data6);
    	tv4.setText(data5);
    	et1.setText(data4);
    }

    public void onClick(View v) 
	{
    	
		// The text is read before the switch so that the edited text is what gets sent.
		contents = et1.getText().toString();
		switch(v.getId())
		{
			case R.id.btn1:
				CRUD = "U";
				intent   = new Intent(this,FarmingNotedongA.class);
				// break only leaves the switch, so the request below is still sent after
				// FarmingNotedongA is started.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
			case R.id.btn2:
				CRUD = "D";
				intent = new Intent(this,FarmingNotedongA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
			case R.id.btn3:
				finish();
				// This uses return, not break, so closing sends no request.
				return;
		}

		if(useFul.isNetWork() == true)
	    {	
	        new AsyncType2(
	        		"FarmingNotePopTask",
	        		sp.getValue("id", ""),
	        		sp.getValue("name", ""),
	        		String.valueOf(sp.getValue("basicNO", 0)),
	        		String.valueOf(sp.getValue("levelNO", 0)),
	        		data1,contents,CRUD,null,null
	                ).execute("http://app.example/farming_note.jsp");
	    
	    }
	    else
	    {
	        useFul.networkAlert();
	    }
	}
    
    
    @Override
	public boolean onTouchEvent(MotionEvent event) 
	{
	    // Returning false reports every touch that reaches the activity as unhandled.
	    return false;
	}
    
    
}
