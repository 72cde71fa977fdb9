/*
 * Shows live indoor and outdoor greenhouse sensor readings that refresh every ten seconds while
 * the screen is in the foreground. onResume starts a Timer, and the Timer's background thread
 * calls Update, which fetches the indoor data and then the outdoor data. Each fetch posts the
 * request's execute to the main-thread Handler, waits for the result, and then posts the parsing
 * and TextView updates back to that Handler. onPause and onBackPressed cancel the timer. Request
 * parameters come from the shared preference store: id, name, basicNO and levelNO.
 */
package com.ixlatix.sensor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.monitoring.MonitoringT;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentSensorInfo extends ActivityManagerAdd
{
	private Sp prefStore=new Sp(this);
	private UseFul useFul=new UseFul(this);

	private TextView tv_temp_1;
	private TextView tv_humi_1;
	private TextView tv_soiltemp_1;
	private TextView tv_soilhumi_1;
	private TextView tv_temp_2;
	private TextView tv_humi_2;
	private TextView tv_soiltemp_2;
	private TextView tv_soilhumi_2;

	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;


	/**
	 * Created during field initialisation on the main thread, so every Runnable posted here (task
	 * start, view updates, network alert) runs on the main thread, not on the Timer thread.
	 */
	private final Handler handler = new Handler();
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Counts timer ticks for the log only. It is never reset, so it keeps climbing across
	 * pause/resume cycles.
	 */
	int timer_sec=0;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_currentsensorinfo);

		useFul.useTitle(prefStore.getValue("companyName",""),"환경정보");

		setLayout();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	private void setData()
	{

	}

	private void startTimerTask()
	{
		// Called from each onResume, so a fresh Timer and TimerTask are built every time, because
		// a cancelled Timer cannot be scheduled again.
		timerTask = new TimerTask()
		{
			@Override
			public void run()
			{
				Log.i("Test","Timer start");
				Update();
				// Incremented after Update returns, so the first tick logs 0.
				timer_sec++;
			}
		};
		timer = new Timer();
		// 즉시 task를 구동시키고 10초마다 반복 실행
		timer.schedule(timerTask, 0, 10000);
	}

	/**
	 * The Runnable is run directly, not posted, so both fetches run in turn on the Timer thread
	 * and block it. A slow tick delays the next 10000 ms run instead of overlapping it.
	 */
	protected void Update()
	{
		Runnable updater = new Runnable()
		{
			public void run()
			{
				Log.i("timer_sec",String.valueOf(timer_sec));

				getCurrentInnerSensorData();
				getCurrentOuterSensorData();
			}
		};
		updater.run();
	}

	/**
	 * Hands task.execute to the main thread through handler and makes the caller wait on
	 * task.get() for the response string. In the shown code the caller is the Timer thread, so it
	 * waits while the main thread starts the task.
	 */
	private String fetch(final AsyncType2 task, final String url) throws InterruptedException, ExecutionException
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				task.execute(new String[]{url});
			}
		});
		return task.get();
	}

	@Override
	protected void onResume()
	{
		startTimerTask();
		Log.d("onResume", "onResume");
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		// timer is set by startTimerTask in onResume, which always runs before onPause.
		timer.cancel();
		Log.d("onPause", "onPause");
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// Stops polling before leaving. MonitoringT.screenFor picks the target screen from the
		// stored preferences, and CLEAR_TOP with SINGLE_TOP reuses an instance already in the back
		// stack.
		timer.cancel();
		Intent intent=new Intent(getApplicationContext(), MonitoringT.screenFor(prefStore));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	private void setLayout()
	{
		tv_temp_1=(TextView)findViewById(R.id.tv_temp_1);
		tv_humi_1=(TextView)findViewById(R.id.tv_humi_1);
		tv_soiltemp_1=(TextView)findViewById(R.id.tv_soiltemp_1);
		tv_soilhumi_1=(TextView)findViewById(R.id.tv_soilhumi_1);

		tv_temp_2=(TextView)findViewById(R.id.tv_temp_2);
		tv_humi_2=(TextView)findViewById(R.id.tv_humi_2);
		tv_soiltemp_2=(TextView)findViewById(R.id.tv_soiltemp_2);
		tv_soilhumi_2=(TextView)findViewById(R.id.tv_soilhumi_2);

		tv1=(TextView)findViewById(R.id.tv_sensor1);
		tv2=(TextView)findViewById(R.id.tv_sensor2);
		tv3=(TextView)findViewById(R.id.tv_sensor3);
		tv4=(TextView)findViewById(R.id.tv_sensor4);
		tv5=(TextView)findViewById(R.id.tv_sensor5);
		tv6=(TextView)findViewById(R.id.tv_sensor6);

		setData();
	}

	// 실내 데이터
	public void getCurrentInnerSensorData()
	{
		// --- 통신 불가 시 오류창------------------
		if(useFul.isNetWork())
		{
			// Unset preferences fall back to "" or 0, and a 0 is sent as the string "0". The
			// trailing slots stay null for this request.
			AsyncType2 task = new AsyncType2("getCurrentInnerSensorData",prefStore.getValue("id",""),prefStore.getValue("name",""),String.valueOf(prefStore.getValue("basicNO",0)),String.valueOf(prefStore.getValue("levelNO",0)),null,null,null,null,null);
			try
			{
				final String s=fetch(task, "http://app.greenhouse.example/currentSensorInfo.jsp");

				handler.post(new Runnable()
				{
				public void run()
				{
				try
				{
					// A missing "result" or key throws JSONException, which is only printed. Every
					// TextView then keeps its previous text, since all setText calls come after
					// the loop.
					JSONObject root = new JSONObject(s);
					JSONArray result = root.getJSONArray("result");

					String temp = "";
					String humi = "";
					String newSoilWater = "";
					String newSoilTemp = "";

					String temp1 = "";
					String humi1 = "";
					String newSoilWater1 = "";
					String newSoilTemp1 = "";

					// Each pass overwrites the locals, so only the last array element is shown. An
					// empty array sets every view to "".
					for (int i = 0; i < result.length(); i++)
					{
						JSONObject jo = result.getJSONObject(i);
						temp = jo.getString("temp");
						humi = jo.getString("humi");
						newSoilWater = jo.getString("newSoilWater");
						newSoilTemp = jo.getString("newSoilTemp");

						temp1 = jo.getString("temp1");
						humi1 = jo.getString("humi1");
						newSoilWater1 = jo.getString("newSoilWater1");
						newSoilTemp1 = jo.getString("newSoilTemp1");
					}

					// The "_1" views get the unsuffixed keys and the "_2" views get the
					// "1"-suffixed keys.
					tv_temp_1.setText(temp);
					tv_humi_1.setText(humi);
					tv_soiltemp_1.setText(newSoilTemp);
					tv_soilhumi_1.setText(newSoilWater);

					tv_temp_2.setText(temp1);
					tv_humi_2.setText(humi1);
					tv_soiltemp_2.setText(newSoilTemp1);
					tv_soilhumi_2.setText(newSoilWater1);

					Log.d("temp", temp);
					Log.d("humi", humi);
					Log.d("newSoilWater", newSoilWater);
					Log.d("newSoilTemp", newSoilTemp);

				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				}
				});

			} catch (InterruptedException e1)
			{
				e1.printStackTrace();
			} catch (ExecutionException e1)
			{
				e1.printStackTrace();
			}
		}
		else
		{
			// Posted because this method runs on the Timer thread, while UI work belongs on the
			// main thread.
			handler.post(new Runnable()
			{
				public void run()
				{
					useFul.networkAlert();
				}
			});
		}
	}

	// 외부 데이터
	public void getCurrentOuterSensorData()
	{
		// --- 통신 불가 시 오류창------------------
		if(useFul.isNetWork())
		{
			// Same parameters as the indoor request, plus the fixed values "121" and "122" in the
			// next two slots, sent to the same endpoint.
			AsyncType2 task = new AsyncType2("getCurrentOuterSensorData",prefStore.getValue("id",""),prefStore.getValue("name",""),String.valueOf(prefStore.getValue("basicNO",0)),String.valueOf(prefStore.getValue("levelNO",0)),"121","122",null,null,null);
			try
			{
				final String s=fetch(task, "http://app.greenhouse.example/currentSensorInfo.jsp");

				handler.post(new Runnable()
				{
				public void run()
				{
				try
				{
					JSONObject root = new JSONObject(s);
					JSONArray result = root.getJSONArray("result");

					String outerTemp = "";
					String outerHumi = "";
					String insolation = "";
					String rainPer1Hour = "";
					String windDir = "";
					String windPer1Min = "";

					// As with the indoor data, only the last element survives the loop, and an
					// empty array clears all six views.
					for (int i = 0; i < result.length(); i++)
					{
						JSONObject jo = result.getJSONObject(i);
						outerTemp = jo.getString("outerTemp");
						outerHumi = jo.getString("outerHumi");
						windDir = jo.getString("windDir");
						windPer1Min = jo.getString("windPer1Min");
						rainPer1Hour = jo.getString("rainPer1Hour");
						insolation = jo.getString("insolation");
					}

					// The view order differs from the read order: outer temperature, outer
					// humidity, insolation, hourly rain, wind direction, per-minute wind.
					tv1.setText(outerTemp);
					tv2.setText(outerHumi);
					tv3.setText(insolation);
					tv4.setText(rainPer1Hour);
					tv5.setText(windDir);
					tv6.setText(windPer1Min);

				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				}
				});

			} catch (InterruptedException e1)
			{
				e1.printStackTrace();
			} catch (ExecutionException e1)
			{
				e1.printStackTrace();
			}
		}
		else
		{
			handler.post(new Runnable()
			{
				public void run()
				{
					useFul.networkAlert();
				}
			});
		}
	}
}
