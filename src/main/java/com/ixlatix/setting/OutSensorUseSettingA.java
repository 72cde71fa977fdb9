/*
 * Edits seven on/off settings for outside sensors, each shown as a pair of radio buttons where the
 * odd one means on and the even one means off. setLayout binds the views and calls setData.
 * setData loads the server values through getOutSensorUseData, marks the second tab of a two-entry
 * header as current, wires the radios and sets the title. The radio listeners only change useFlag1
 * to useFlag7. Saving sends those flags with setOutSensorUseData, reloads them, and shows a toast
 * based on saveOk. Both network calls block until the response arrives.
 */
package com.ixlatix.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType4;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutSensorUseSettingA extends ActivityManagerAdd {

	/**
	 * Buttons pair up as (1,2), (3,4) … (13,14), and each pair drives one useFlag, in order.
	 */
	RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6, rbtn7, rbtn8, rbtn9, rbtn10, rbtn11, rbtn12, rbtn13, rbtn14;

	/**
	 * Views of the two-entry tab header: entry 1 opens SensorUseSettingA and entry 2 opens this
	 * screen.
	 */
	LinearLayout includeLl1, includeLl2;
	ImageView includeIv1, includeIv2;
	TextView includeTv1, includeTv2;
	View includeView1, includeView2;

	Intent intent;

	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);

	/**
	 * Rows parsed from the last load; only the first row drives the radios.
	 */
	ArrayList<ArrayListParam10> alp10 = new ArrayList<ArrayListParam10>();
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();

	/**
	 * The values sent on save. They are set from the server by getOutSensorUseData and changed by
	 * radio clicks, with 1 for the on button and 0 for the off button.
	 */
	int useFlag1 = 0, useFlag2 = 0, useFlag3 = 0, useFlag4 = 0, useFlag5 = 0, useFlag6 = 0, useFlag7 = 0;

	String viewName = "";

	/**
	 * Written by setOutSensorUseData and read by onClick to choose the toast.
	 */
	private boolean saveOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_outsensorusesetting);
		setLayout();
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP with SINGLE_TOP brings an existing MainA in the task forward and clears the
		// activities above it. super.onBackPressed then finishes this screen.
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	public void setLayout() {
		rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
		rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
		rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
		rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
		rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
		rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
		rbtn7 = (RadioButton) findViewById(R.id.rbtn7);
		rbtn8 = (RadioButton) findViewById(R.id.rbtn8);
		rbtn9 = (RadioButton) findViewById(R.id.rbtn9);
		rbtn10 = (RadioButton) findViewById(R.id.rbtn10);
		rbtn11 = (RadioButton) findViewById(R.id.rbtn11);
		rbtn12 = (RadioButton) findViewById(R.id.rbtn12);
		rbtn13 = (RadioButton) findViewById(R.id.rbtn13);
		rbtn14 = (RadioButton) findViewById(R.id.rbtn14);

		includeLl1 = (LinearLayout) findViewById(R.id.include_ll1);
		includeLl2 = (LinearLayout) findViewById(R.id.include_ll2);

		includeIv1 = (ImageView) findViewById(R.id.include_iv1);
		includeIv2 = (ImageView) findViewById(R.id.include_iv2);

		includeTv1 = (TextView) findViewById(R.id.include_tv1);
		includeTv2 = (TextView) findViewById(R.id.include_tv2);

		includeView1 = findViewById(R.id.include_view1);
		includeView2 = findViewById(R.id.include_view2);

		setData();
	}

	/**
	 * The header target is chosen by view id. The include_ll2 entry targets this class itself:
	 * with SINGLE_TOP, when this instance is on top, Android hands the intent to onNewIntent
	 * instead of creating a new one. onNewIntent is not overridden here, so nothing reloads.
	 */
	public void includeOnClick(View v) {
		switch (v.getId()) {
		case R.id.include_ll1:
			intent = new Intent(getApplicationContext(), SensorUseSettingA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;

		case R.id.include_ll2:
			intent = new Intent(getApplicationContext(), OutSensorUseSettingA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		}
	}

	public void setData() {
		// Loading comes first so the radios and flags hold server values before the screen is
		// shown.
		getOutSensorUseData();

		// The first header entry is greyed and the second is highlighted, marking this screen as
		// the current tab.
		includeIv1.setImageResource(R.drawable.inner_off);
		includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
		includeView1.setBackgroundColor(Color.parseColor("#ececec"));

		includeIv2.setImageResource(R.drawable.outer_on);
		includeTv2.setTextColor(Color.parseColor("#595959"));
		includeView2.setBackgroundColor(Color.parseColor("#595959"));

		rbtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag1 = 1;
			}
		});
		rbtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag1 = 0;
			}
		});
		rbtn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag2 = 1;
			}
		});
		rbtn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag2 = 0;
			}
		});
		rbtn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag3 = 1;
			}
		});
		rbtn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag3 = 0;
			}
		});
		rbtn7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag4 = 1;
			}
		});
		rbtn8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag4 = 0;
			}
		});
		rbtn9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag5 = 1;
			}
		});
		rbtn10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag5 = 0;
			}
		});
		rbtn11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag6 = 1;
			}
		});
		rbtn12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag6 = 0;
			}
		});
		rbtn13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag7 = 1;
			}
		});
		rbtn14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				useFlag7 = 0;
			}
		});

		viewName = "외부사용설정";
		useFul.useTitle(sp.getValue("companyName", ""), viewName);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Save first, then reload, so the radios show what the server now holds. The toast
		// reflects only the save result in saveOk.
		case R.id.btn1:// 저장
			setOutSensorUseData();
			getOutSensorUseData();
			if (saveOk) {
				Toast.makeText(this, "저장완료", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "저장실패", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn2:// 닫기
			finish();
			break;
		}
	}

	public void getOutSensorUseData() {
		if (useFul.isNetWork()) {
			AsyncType2 at = new AsyncType2("getOutSensorUse", sp.getValue(
					"id", ""), sp.getValue(
					"name", ""), String.valueOf(sp
					.getValue("basicNO", 0)), String
					.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);
			// Cleared before parsing so rows from an earlier load never mix with new ones.
			alp10.clear();
			try {
				String data = at.execute("http://app.greenhouse.example/sensorUse.jsp").get();

				try {
					JSONObject json = new JSONObject(data);
					JSONArray jArray = json.getJSONArray("result");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject order = jArray.getJSONObject(i);
						// data1 is kept as a string and data2 to data8 as seven integer flags. All
						// are stored as strings in the first eight constructor slots, with the
						// last two null. getData(1) to getData(7) are read below as the seven
						// flags.
						String houseNo = order.getString("data1");
						int useNo1 = order.getInt("data2");
						int useNo2 = order.getInt("data3");
						int useNo3 = order.getInt("data4");
						int useNo4 = order.getInt("data5");
						int useNo5 = order.getInt("data6");
						int useNo6 = order.getInt("data7");
						int useNo7 = order.getInt("data8");
						alp10.add(new ArrayListParam10(houseNo, String.valueOf(useNo1), String.valueOf(useNo2),
								String.valueOf(useNo3), String.valueOf(useNo4), String.valueOf(useNo5),
								String.valueOf(useNo6), String.valueOf(useNo7), null, null));
					}

					// With an empty result the method returns early, and the radios and flags keep
					// their current values.
					if (alp10.isEmpty()) {
						return;
					}

					// Only row 0 is used. A value of 1 checks the on button, and any other value
					// checks the off button and sets the flag to 0. For example, data2 = 1 checks
					// rbtn1 and sets useFlag1 to 1.
					if (Integer.parseInt(alp10.get(0).getData(1)) == 1) {
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
						useFlag1 = 1;
					} else {
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						useFlag1 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(2)) == 1) {
						rbtn3.setChecked(true);
						rbtn4.setChecked(false);
						useFlag2 = 1;
					} else {
						rbtn3.setChecked(false);
						rbtn4.setChecked(true);
						useFlag2 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(3)) == 1) {
						rbtn5.setChecked(true);
						rbtn6.setChecked(false);
						useFlag3 = 1;
					} else {
						rbtn5.setChecked(false);
						rbtn6.setChecked(true);
						useFlag3 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(4)) == 1) {
						rbtn7.setChecked(true);
						rbtn8.setChecked(false);
						useFlag4 = 1;
					} else {
						rbtn7.setChecked(false);
						rbtn8.setChecked(true);
						useFlag4 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(5)) == 1) {
						rbtn9.setChecked(true);
						rbtn10.setChecked(false);
						useFlag5 = 1;
					} else {
						rbtn9.setChecked(false);
						rbtn10.setChecked(true);
						useFlag5 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(6)) == 1) {
						rbtn11.setChecked(true);
						rbtn12.setChecked(false);
						useFlag6 = 1;
					} else {
						rbtn11.setChecked(false);
						rbtn12.setChecked(true);
						useFlag6 = 0;
					}

					if (Integer.parseInt(alp10.get(0).getData(7)) == 1) {
						rbtn13.setChecked(true);
						rbtn14.setChecked(false);
						useFlag7 = 1;
					} else {
						rbtn13.setChecked(false);
						rbtn14.setChecked(true);
						useFlag7 = 0;
					}

				} catch (JSONException e) {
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

	public void setOutSensorUseData() {
		// Reset first, so a skipped or failed save reports failure.
		saveOk = false;
		if (useFul.isNetWork()) {
			// Arguments are the action name, the sp values for keys id, name, basicNO and levelNO,
			// then a null, the seven flags as strings, and seven null slots.
			AsyncType4 at = new AsyncType4("setOutSensorUse", sp.getValue(
					"id", ""), sp.getValue(
					"name", ""), String.valueOf(sp
					.getValue("basicNO", 0)), String
					.valueOf(sp.getValue("levelNO", 0)), null, String.valueOf(useFlag1),
					String.valueOf(useFlag2), String.valueOf(useFlag3), String.valueOf(useFlag4),
					String.valueOf(useFlag5), String.valueOf(useFlag6), String.valueOf(useFlag7), null, null, null,
					null, null, null, null);
			try {
				String data = at.execute("http://app.greenhouse.example/sensorUse.jsp").get();
				try {
					JSONObject json = new JSONObject(data);
					JSONArray jArray = json.getJSONArray("result");
					// Elements are only fetched, never used. The loop still throws JSONException
					// if an element is not an object, which leaves saveOk false.
					for (int i = 0; i < jArray.length(); i++) {
						jArray.getJSONObject(i);
					}
					// Reached only when the body parses as JSON with a "result" array of objects,
					// whatever their contents.
					saveOk = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			} catch (ExecutionException e1) {
				e1.printStackTrace();
			}
		} else {
			// With no network, saveOk stays false and onClick shows the failure toast. The
			// following getOutSensorUseData call shows the network alert a second time.
			useFul.networkAlert();
		}
	}
}
