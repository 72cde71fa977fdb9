/*
 * History menu screen: each of tiles ll1 to ll5 opens HistoryViewA with a "task" extra that names
 * the history to load, while tiles ll6 to ll8 only show a "sensor not connected" toast. The home
 * button and Back both return to MainA.
 */
package com.ixlatix.sensor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.historyinfo.HistoryViewA;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

public class SensorListA extends ActivityManagerAdd
{
	private Sp prefStore=new Sp(this);
	private UseFul useFul=new UseFul(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_historymenu);

		useFul.useTitle(prefStore.getValue("companyName",""), " 이력정보");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// CLEAR_TOP with SINGLE_TOP brings an existing MainA forward and delivers the intent
			// to it, finishing only the activities above it.
			case android.R.id.home:
				Intent intent=new Intent(getApplicationContext(), MainA.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{
		Intent intent=new Intent(getApplicationContext(), MainA.class);
		// Without SINGLE_TOP, a standard-launch MainA already in the stack is finished and
		// recreated along with the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void onClick(View v)
	{
		// All cases share one Intent, and an id not listed starts nothing.
		Intent intent=new Intent(this, HistoryViewA.class);
		switch(v.getId())
		{
			case R.id.ll1:
				intent.putExtra("task", "SensorTemp");
				startActivity(intent);
				break;
			case R.id.ll2:
				intent.putExtra("task", "ControlStateInfoTask");
				startActivity(intent);
				break;
			case R.id.ll3:
				intent.putExtra("task", "ProductionTask");
				startActivity(intent);
				break;
			case R.id.ll4:
				intent.putExtra("task", "SellHistoryTask");
				startActivity(intent);
				break;
			case R.id.ll5:
				intent.putExtra("task", "ErrorInfoTask");
				startActivity(intent);
				break;
			case R.id.ll6:
				Toast.makeText(this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll7:
				Toast.makeText(this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
				break;
			case R.id.ll8:
				Toast.makeText(this, "센서가 연결되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
