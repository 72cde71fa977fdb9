/*
 * Shows four push-notification toggles and keeps them in step with a server. onCreate sets the
 * title and binds the toggles. setData then attaches a click listener to each toggle and fetches
 * the current settings with a blocking "pushUse" request. Each toggle's checked state and
 * background come from fields data1 to data4 of the response. A tap repaints that toggle and fires
 * a "setPushUse" request carrying the toggle's number (1–4) as appUse and 1 or 0 as state. When
 * there is no network, useFul.networkAlert is shown instead of any request.
 */
package com.ixlatix.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType1;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeSetA extends ActivityManagerAdd {

	private ToggleButton tb1;
	private ToggleButton tb2;
	private ToggleButton tb3;
	private ToggleButton tb4;

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	/**
	 * Scratch values shared by all four listeners. Each click assigns both just before building
	 * its request, so a request never carries values left over from an earlier click.
	 */
	private String appUse = "";
	private String state = "";

	/**
	 * Last fetched flags, where 1 means on and anything else means off. They start at 0, so an
	 * empty result array shows every toggle as off.
	 */
	private int pushUse1;
	private int pushUse2;
	private int pushUse3;
	private int pushUse4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_noticeset);
		useFul.useTitle(sp.getValue("companyName", ""), " 알림설정");
		setLayout();
	}

	public void setLayout() {
		tb1 = (ToggleButton) findViewById(R.id.tb1);
		tb2 = (ToggleButton) findViewById(R.id.tb2);
		tb3 = (ToggleButton) findViewById(R.id.tb3);
		tb4 = (ToggleButton) findViewById(R.id.tb4);

		// setData must run after the findViewById calls, because its listeners and its initial
		// state both use the tb fields.
		setData();
	}

	public void setData() {
		tb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A ToggleButton flips its checked state before the click listener runs, so
				// isChecked is already the new value. Tapping an off tb1 gives appUse "1" and
				// state "1".
				if (tb1.isChecked()) {
					tb1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_on));

					appUse = "1";
					state = "1";
				} else {
					tb1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_off));

					appUse = "1";
					state = "0";
				}
				if (useFul.isNetWork()) {
					// Arguments are the action name, the sp values for keys id, name, basicNO and
					// levelNO, then appUse and state, with three unused null slots. execute runs
					// without waiting, and the response is never read.
					AsyncType2 type2 = new AsyncType2("setPushUse", sp.getValue("id", ""),
							sp.getValue("name", ""),
							String.valueOf(sp.getValue("basicNO", 0)),
							String.valueOf(sp.getValue("levelNO", 0)), appUse,
							state, null, null, null);
					type2.execute("http://app.greenhouse.example/push.jsp");
				} else {
					useFul.networkAlert();
				}
			}
		});

		tb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tb2.isChecked()) {
					tb2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_on));

					appUse = "2";
					state = "1";
				} else {
					tb2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_off));

					appUse = "2";
					state = "0";
				}
				if (useFul.isNetWork()) {
					AsyncType2 type2 = new AsyncType2("setPushUse", sp.getValue("id", ""),
							sp.getValue("name", ""),
							String.valueOf(sp.getValue("basicNO", 0)),
							String.valueOf(sp.getValue("levelNO", 0)), appUse,
							state, null, null, null);
					type2.execute("http://app.greenhouse.example/push.jsp");
				} else {
					useFul.networkAlert();
				}
			}
		});

		tb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tb3.isChecked()) {
					tb3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_on));

					appUse = "3";
					state = "1";
				} else {
					tb3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_off));

					appUse = "3";
					state = "0";
				}

				if (useFul.isNetWork()) {
					AsyncType2 type2 = new AsyncType2("setPushUse", sp.getValue("id", ""),
							sp.getValue("name", ""),
							String.valueOf(sp.getValue("basicNO", 0)),
							String.valueOf(sp.getValue("levelNO", 0)), appUse,
							state, null, null, null);
					type2.execute("http://app.greenhouse.example/push.jsp");
				} else {
					useFul.networkAlert();
				}
			}
		});

		tb4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tb4.isChecked()) {
					tb4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_on));

					appUse = "4";
					state = "1";
				} else {
					tb4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.noticetext_off));

					appUse = "4";
					state = "0";
				}
				if (useFul.isNetWork()) {
					AsyncType2 type2 = new AsyncType2("setPushUse", sp.getValue("id", ""),
							sp.getValue("name", ""),
							String.valueOf(sp.getValue("basicNO", 0)),
							String.valueOf(sp.getValue("levelNO", 0)),
							appUse, state, null, null, null);
					type2.execute("http://app.greenhouse.example/push.jsp");
				} else {
					useFul.networkAlert();
				}
			}
		});

		// Initial load of the saved settings, done after the listeners are attached.
		if (useFul.isNetWork()) {
			AsyncType1 at = new AsyncType1("pushUse", sp.getValue(
					"id", ""), sp.getValue(
					"name", ""), String.valueOf(sp
					.getValue("basicNO", 0)), String
					.valueOf(sp.getValue("levelNO", 0)));

			try {
				// get() waits on the calling thread until the request returns its body.
				String data = at.execute("http://app.greenhouse.example/push.jsp").get();
				Log.d("pushUse", data);

				try {
					JSONObject pushUse = new JSONObject(data);
					JSONArray array = pushUse.getJSONArray("result");
					// Every array element overwrites the four fields, so only the last element
					// decides the toggles. With two elements, the second one's data1 to data4 are
					// used.
					for (int i = 0; i < array.length(); i++) {
						JSONObject order = array.getJSONObject(i);
						pushUse1 = order.getInt("data1");
						pushUse2 = order.getInt("data2");
						pushUse3 = order.getInt("data3");
						pushUse4 = order.getInt("data4");
						Log.d("pushUse1", String.valueOf(pushUse1));
						Log.d("pushUse2", String.valueOf(pushUse2));
						Log.d("pushUse3", String.valueOf(pushUse3));
						Log.d("pushUse4", String.valueOf(pushUse4));
					}
					// setChecked does not invoke the OnClickListener, so restoring state here
					// sends no setPushUse request.
					if (pushUse1 == 1) {
						tb1.setChecked(true);
						tb1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_on));
					} else {
						tb1.setChecked(false);
						tb1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_off));
					}

					if (pushUse2 == 1) {
						tb2.setChecked(true);
						tb2.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_on));
					} else {
						tb2.setChecked(false);
						tb2.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_off));
					}
					if (pushUse3 == 1) {
						tb3.setChecked(true);
						tb3.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_on));
					} else {
						tb3.setChecked(false);
						tb3.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_off));
					}
					if (pushUse4 == 1) {
						tb4.setChecked(true);
						tb4.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_on));
					} else {
						tb4.setChecked(false);
						tb4.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.noticetext_off));
					}
				} catch (JSONException e) {
					// A malformed response or a missing key leaves the toggles as the layout
					// defined them.
					e.printStackTrace();
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
	}
}
