/*
 * Shows and edits per-dong usage settings: a spinner of houses loaded from the server picks the
 * dong, and fifteen radio pairs switch each setting between used (1) and not used (0). On create,
 * setLayout binds the views and setData runs ListHouseTask, whose onPostExecute fills the spinner;
 * the spinner's selection sets selectDongNO and calls getSensorUseData, which loads that dong's
 * first result row into the radio buttons and the useFlag fields. Radio clicks only change the
 * useFlag fields, and the save button sends them through setSensorUseData and then reloads.
 * useDataLoaded allows saving only for a dong whose settings were loaded, and saveOk carries the
 * save result back to onClick for its toast. The two tab views switch between this screen and
 * OutSensorUseSettingA.
 */
package com.ixlatix.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam20;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType6;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorUseSettingA extends ActivityManagerAdd {
	private Sp sp = new Sp(this);
	private UseFul useFul = new UseFul(this);
	Spinner spinner1;
	AdapterSpinner1 adapterSpinner1;

	RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6, rbtn7, rbtn8, 
	rbtn9, rbtn10, rbtn11, rbtn12, rbtn13, rbtn14, rbtn15, rbtn16,
	rbtn17, rbtn18, rbtn19, rbtn20, rbtn21, rbtn22, rbtn23,
	rbtn24, rbtn25, rbtn26, rbtn27, rbtn28, rbtn29, rbtn30;

	/**
	 * Rows parsed from the usage response for the selected dong; only the first row is read back
	 * into the radio buttons.
	 */
	ArrayList<ArrayListParam20> alp20 = new ArrayList<ArrayListParam20>();

	/**
	 * Dong whose settings are shown and saved, set from the first house entry on load and from
	 * listHouse at the chosen spinner position afterwards.
	 */
	private int selectDongNO;
	/**
	 * Initial spinner position; it stays 0, so the first dong in the list is selected first.
	 */
	private int _dong = 0;
	/**
	 * True only after getSensorUseData has applied a complete row; while false, save is skipped so
	 * flags left from another dong or from the defaults are not sent.
	 */
	private boolean useDataLoaded = false;
	/**
	 * Result of the last save attempt, reset by the save button and set to true only by
	 * setSensorUseData.
	 */
	private boolean saveOk = false;

	/**
	 * listHouse and list1 are filled together, so index i in the spinner's names matches entry i
	 * in listHouse.
	 */
	private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
	private ArrayList<String> list1 = new ArrayList<String>();

	Intent intent;

	LinearLayout includeLl1, includeLl2;
	View includeView1, includeView2;
	ImageView includeIv1, includeIv2;
	TextView includeTv1, includeTv2;

	/**
	 * One flag per radio pair, 1 for the first button of the pair and 0 for the second; each
	 * flag's number matches the position in the response row it is loaded from.
	 */
	int useFlag2 = 0;
	int useFlag3 = 0;
	int useFlag4 = 0;
	int useFlag5 = 0;
	int useFlag6 = 0;
	int useFlag7 = 0;
	int useFlag8 = 0;
	int useFlag15 = 0;
	int useFlag16 = 0;
	int useFlag14 = 0;
	int useFlag9 = 0;
	int useFlag10 = 0;
	int useFlag11 = 0;
	int useFlag12 = 0;
	int useFlag13 = 0;

	String viewName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_sensorusesetting);

		setLayout();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

		super.onBackPressed();
	}

	/**
	 * Every view must be bound before setData runs, because setData styles the tab views and
	 * attaches listeners to each radio button.
	 */
	public void setLayout() {

		spinner1 = (Spinner) findViewById(R.id.sp1);//동 스피너
		// Each setting has two buttons: the lower-numbered one sets its flag to 1, the other sets
		// it to 0.
		rbtn1 = (RadioButton)findViewById(R.id.rbtn1);//환풍기 라디오버튼 1사용2미사용
		rbtn2 = (RadioButton)findViewById(R.id.rbtn2);//환풍기 라디오버튼 1사용2미사용
		rbtn3 = (RadioButton)findViewById(R.id.rbtn3);//천장환풍기 라디오버튼 1사용2미사용
		rbtn4 = (RadioButton)findViewById(R.id.rbtn4);//천장환풍기 라디오버튼 1사용2미사용
		rbtn5 = (RadioButton)findViewById(R.id.rbtn5);//보온커튼 라디오버튼 1사용2미사용
		rbtn6 = (RadioButton)findViewById(R.id.rbtn6);//보온커튼 라디오버튼 1사용2미사용
		rbtn7 = (RadioButton)findViewById(R.id.rbtn7);//차광커튼 라디오버튼 1사용2미사용
		rbtn8 = (RadioButton)findViewById(R.id.rbtn8);//차광커튼 라디오버튼 1사용2미사용
		rbtn9 = (RadioButton)findViewById(R.id.rbtn9);//악취 라디오버튼 1사용2미사용
		rbtn10 = (RadioButton)findViewById(R.id.rbtn10);//악취 라디오버튼 1사용2미사용
		rbtn11 = (RadioButton)findViewById(R.id.rbtn11);//폭염 라디오버튼 1사용2미사용
		rbtn12 = (RadioButton)findViewById(R.id.rbtn12);//폭염 라디오버튼 1사용2미사용
		rbtn13 = (RadioButton)findViewById(R.id.rbtn13);//이슬점 라디오버튼 1사용2미사용
		rbtn14 = (RadioButton)findViewById(R.id.rbtn14);//이슬점 라디오버튼 1사용2미사용
		// rbtn27 to rbtn30 drive useFlag15 and useFlag16, so button numbers and flag numbers do
		// not follow the same order.
		rbtn27 = (RadioButton)findViewById(R.id.rbtn27);//실험모드 라디오버튼 1사용2미사용
		rbtn28 = (RadioButton)findViewById(R.id.rbtn28);//실험모드 라디오버튼 1사용2미사용
		rbtn29 = (RadioButton)findViewById(R.id.rbtn29);//자동유지모드 라디오버튼 1사용2미사용
		rbtn30 = (RadioButton)findViewById(R.id.rbtn30);//자동유지모드 라디오버튼 1사용2미사용
		rbtn15 = (RadioButton)findViewById(R.id.rbtn15);//상대습도 라디오버튼 1사용2미사용
		rbtn16 = (RadioButton)findViewById(R.id.rbtn16);//상대습도라디오버튼 1사용2미사용
		rbtn17 = (RadioButton)findViewById(R.id.rbtn17);//풍속 라디오버튼 1사용2미사용
		rbtn18 = (RadioButton)findViewById(R.id.rbtn18);//풍속 라디오버튼 1사용2미사용
		rbtn19 = (RadioButton)findViewById(R.id.rbtn19);//평균기온 라디오버튼 1사용2미사용
		rbtn20 = (RadioButton)findViewById(R.id.rbtn20);//평균기온 라디오버튼 1사용2미사용
		rbtn21 = (RadioButton)findViewById(R.id.rbtn21);//온수온도 라디오버튼 1사용2미사용
		rbtn22 = (RadioButton)findViewById(R.id.rbtn22);//온수온도 라디오버튼 1사용2미사용
		rbtn23 = (RadioButton)findViewById(R.id.rbtn23);//온수밸브 라디오버튼 1사용2미사용
		rbtn24 = (RadioButton)findViewById(R.id.rbtn24);//온수밸브 라디오버튼 1사용2미사용
		rbtn25 = (RadioButton)findViewById(R.id.rbtn25);//통신상태 라디오버튼 1사용2미사용
		rbtn26 = (RadioButton)findViewById(R.id.rbtn26);//통신상태 라디오버튼 1사용2미사용
		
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
	 * Switches to this inner settings screen (include_ll1) or to OutSensorUseSettingA
	 * (include_ll2) with a fade; CLEAR_TOP with SINGLE_TOP reuses an instance already on the back
	 * stack instead of stacking copies.
	 */
	public void includeOnClick(View view) {
		switch (view.getId()) {
		case R.id.include_ll1:
			intent = new Intent(getApplicationContext(), SensorUseSettingA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.include_ll2:
			intent = new Intent(getApplicationContext(), OutSensorUseSettingA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		}
	}

	/**
	 * Starts the house list load when a network is available, styles the tabs so the inner tab
	 * looks active, and wires each radio button to set its flag; nothing is sent to the server
	 * from here.
	 */
	public void setData() {

		// Without a network the spinner never gets an adapter, so no dong is selected and nothing
		// can be loaded or saved on this screen.
		if (useFul.isNetWork()) {
			ListHouseTask listHouseTask = new ListHouseTask();
			listHouseTask
					.execute("http://app.sensorhub.example/production.jsp");
		} else {
			useFul.networkAlert();
		}

		// The active tab gets the on icon with darker colors; the other tab gets the off icon with
		// lighter ones.
		includeIv1.setImageResource(R.drawable.inner_on);
		includeTv1.setTextColor(Color.parseColor("#595959"));
		includeView1.setBackgroundColor(Color.parseColor("#595959"));
		includeIv2.setImageResource(R.drawable.outer_off);
		includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
		includeView2.setBackgroundColor(Color.parseColor("#ececec"));


		// Clicks record the choice at once, but a flag only leaves the device when btn1 is pressed
		// and useDataLoaded is true.
		rbtn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag2 = 1;
			}
		});
		rbtn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag2 = 0;
			}
		});
		rbtn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag3 = 1;
			}
		});
		rbtn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag3 = 0;
			}
		});
		rbtn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag4 = 1;
			}
		});
		rbtn6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag4 = 0;
			}
		});
		rbtn7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag5 = 1;
			}
		});
		rbtn8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag5 = 0;
			}
		});
		rbtn9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag6 = 1;
			}
		});
		rbtn10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag6 = 0;
			}
		});
		rbtn11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag7 = 1;
			}
		});
		rbtn12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag7 = 0;
			}
		});
		rbtn13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag8 = 1;
			}
		});
		rbtn14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag8 = 0;
			}
		});
		rbtn27.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag15 = 1;
			}
		});
		rbtn28.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag15 = 0;
			}
		});
		rbtn29.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag16 = 1;
			}
		});
		rbtn30.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag16 = 0;
			}
		});
		rbtn15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag14 = 1;
			}
		});
		rbtn16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag14 = 0;
			}
		});
		rbtn17.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag9 = 1;
			}
		});
		rbtn18.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag9 = 0;
			}
		});
		rbtn19.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag10 = 1;
			}
		});
		rbtn20.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag10 = 0;
			}
		});
		rbtn21.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag11 = 1;
			}
		});
		rbtn22.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag11 = 0;
			}
		});
		rbtn23.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag12 = 1;
			}
		});
		rbtn24.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag12 = 0;
			}
		});
		rbtn25.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag13 = 1;
			}
		});
		rbtn26.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				useFlag13 = 0;
			}
		});
		viewName = "내부/복합사용설정";

		useFul.useTitle(sp.getValue("companyName", ""), viewName);

	}

	/**
	 * Save (btn1) writes the current flags and then reloads the dong's settings so the radio
	 * buttons show what the server returns; btn2 just finishes.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn1:
			// Reset so a result from an earlier click cannot report success; when useDataLoaded is
			// false, setSensorUseData is skipped, saveOk stays false and the failure toast shows
			// even if the reload that follows succeeds.
			saveOk = false;
			if (useDataLoaded) {
				setSensorUseData();
			}
			// The reload runs whether or not a save was attempted, and it clears useDataLoaded
			// until it parses a full row again.
			getSensorUseData();
			if (saveOk) {
				Toast.makeText(SensorUseSettingA.this, "저장완료", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(SensorUseSettingA.this, "저장실패", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn2:
			finish();
			break;
		}
	}

	/**
	 * Requests the usage row for selectDongNO, waits for the reply through get(), and copies the
	 * first row's values into the radio pairs and useFlag fields; any exception is printed and
	 * leaves useDataLoaded false.
	 */
	public void getSensorUseData() {
		if (useFul.isNetWork()) {
			// Positional arguments: the task name, id, name, basicNO and levelNO, then houseDongNO
			// from selectDongNO; the remaining slots are null.
			AsyncType2 async = new AsyncType2(
					"getSensorUse", //task
					sp.getValue("id", ""), //id
					sp.getValue("name", ""), //name
					String.valueOf(sp.getValue("basicNO", 0)), //basicNO
					String.valueOf(sp.getValue("levelNO", 0)), //levelNO
					null, //houseNO
					null, //dongNO
					String.valueOf(selectDongNO), //houseDongNO
					null, //camNO
					null //address
					);

			// Cleared before the request so a failed or empty reply leaves no rows from another
			// dong.
			alp20.clear();
			useDataLoaded = false;

			try {

				String rData = async.execute(
						"http://app.sensorhub.example/sensorUse2.jsp").get();

				JSONObject root = null;
				try {
					root = new JSONObject(rData);
					JSONArray ja = root.getJSONArray("result");

					// Every row is parsed, and a missing key or a non-integer value in any of them
					// throws JSONException, which skips all radio updates; the fifteen integers
					// are stored as strings after data1 and data2, with three null slots at the
					// end.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);

						String data1 = jo.getString("data1");
						String data2 = jo.getString("data2");
						int data3 = jo.getInt("data3");
						int data4 = jo.getInt("data4");
						int data5 = jo.getInt("data5");
						int data6 = jo.getInt("data6");
						int data7 = jo.getInt("data7");
						int data8 = jo.getInt("data8");
						int data9 = jo.getInt("data9");
						int data11 = jo.getInt("data11");
						int data12 = jo.getInt("data12");
						int data13 = jo.getInt("data13");
						int data14 = jo.getInt("data14");
						int data15 = jo.getInt("data15");
						int data16 = jo.getInt("data16");
						int data17 = jo.getInt("data17");
						int data18 = jo.getInt("data18");

						alp20.add(new ArrayListParam20(data1, data2,
								String.valueOf(data3), String.valueOf(data4),
								String.valueOf(data5), String.valueOf(data6),
								String.valueOf(data7), String.valueOf(data8),
								String.valueOf(data9), String.valueOf(data11),
								String.valueOf(data12), String.valueOf(data13),
								String.valueOf(data14), String.valueOf(data15),
								String.valueOf(data16), String.valueOf(data17),
								String.valueOf(data18), null, null, null));
					}

					// An empty result array is turned into a JSONException so it takes the same
					// path as a bad reply: the radios keep their previous state and useDataLoaded
					// stays false.
					if (alp20.isEmpty()) {
						throw new JSONException("empty result");
					}

					// 환풍기
					if (Integer.parseInt(alp20.get(0).getData(2)) == 1) {
						rbtn1.setChecked(true);
						rbtn2.setChecked(false);
						useFlag2 = 1;
					} else {
						rbtn1.setChecked(false);
						rbtn2.setChecked(true);
						useFlag2 = 0;
					}
					// Each block sets one radio pair from row 0: a stored 1 checks the used button
					// and sets the flag to 1, and any other value, for example 0 or 2, checks the
					// not-used button and sets 0; position n of the row always feeds useFlag n.
					if (Integer.parseInt(alp20.get(0).getData(3)) == 1) { // 천장환풍기
						rbtn3.setChecked(true);
						rbtn4.setChecked(false);
						useFlag3 = 1;
					} else {
						rbtn3.setChecked(false);
						rbtn4.setChecked(true);
						useFlag3 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(4)) == 1) { // 보온커튼
						rbtn5.setChecked(true);
						rbtn6.setChecked(false);
						useFlag4 = 1;
					} else {
						rbtn5.setChecked(false);
						rbtn6.setChecked(true);
						useFlag4 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(5)) == 1) { // 차광커튼
						rbtn7.setChecked(true);
						rbtn8.setChecked(false);
						useFlag5 = 1;
					} else {
						rbtn7.setChecked(false);
						rbtn8.setChecked(true);
						useFlag5 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(6)) == 1) { // 악취
						rbtn9.setChecked(true);
						rbtn10.setChecked(false);
						useFlag6 = 1;
					} else {
						rbtn9.setChecked(false);
						rbtn10.setChecked(true);
						useFlag6 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(7)) == 1) { // 폭염
						rbtn11.setChecked(true);
						rbtn12.setChecked(false);
						useFlag7 = 1;
					} else {
						rbtn11.setChecked(false);
						rbtn12.setChecked(true);
						useFlag7 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(8)) == 1) { // 이슬점
						rbtn13.setChecked(true);
						rbtn14.setChecked(false);
						useFlag8 = 1;
					} else {
						rbtn13.setChecked(false);
						rbtn14.setChecked(true);
						useFlag8 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(15)) == 1) { // 실험모드
						rbtn27.setChecked(true);
						rbtn28.setChecked(false);
						useFlag15 = 1;
					} else {
						rbtn27.setChecked(false);
						rbtn28.setChecked(true);
						useFlag15 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(16)) == 1) { // 자동유지모드
						rbtn29.setChecked(true);
						rbtn30.setChecked(false);
						useFlag16 = 1;
					} else {
						rbtn29.setChecked(false);
						rbtn30.setChecked(true);
						useFlag16 = 0;
					}

					if (Integer.parseInt(alp20.get(0).getData(14)) == 1) { // 상대습도
						rbtn15.setChecked(true);
						rbtn16.setChecked(false);
						useFlag14 = 1;
					} else {
						rbtn15.setChecked(false);
						rbtn16.setChecked(true);
						useFlag14 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(9)) == 1) { // 풍속
						rbtn17.setChecked(true);
						rbtn18.setChecked(false);
						useFlag9 = 1;
					} else {
						rbtn17.setChecked(false);
						rbtn18.setChecked(true);
						useFlag9 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(10)) == 1) { // 평균기온
						rbtn19.setChecked(true);
						rbtn20.setChecked(false);
						useFlag10 = 1;
					} else {
						rbtn19.setChecked(false);
						rbtn20.setChecked(true);
						useFlag10 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(11)) == 1) { // 온수온도
						rbtn21.setChecked(true);
						rbtn22.setChecked(false);
						useFlag11 = 1;
					} else {
						rbtn21.setChecked(false);
						rbtn22.setChecked(true);
						useFlag11 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(12)) == 1) { // 온수밸브
						rbtn23.setChecked(true);
						rbtn24.setChecked(false);
						useFlag12 = 1;
					} else {
						rbtn23.setChecked(false);
						rbtn24.setChecked(true);
						useFlag12 = 0;
					}
					if (Integer.parseInt(alp20.get(0).getData(13)) == 1) { // 통신상태
						rbtn25.setChecked(true);
						rbtn26.setChecked(false);
						useFlag13 = 1;
					} else {
						rbtn25.setChecked(false);
						rbtn26.setChecked(true);
						useFlag13 = 0;
					}
					// Set last, so a throw while applying any earlier position keeps saving
					// disabled even though some radios may already have changed.
					useDataLoaded = true;

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
	}

	/**
	 * Sends all fifteen flags for selectDongNO and sets saveOk once the reply parses as an object
	 * holding a result array; the loop below only reads each element, so the array's contents do
	 * not change the outcome.
	 */
	public void setSensorUseData() {
		if (useFul.isNetWork()) {
			// Arguments are positional: the flags go in the order 2 to 8, 14, 9 to 13, 15, 16,
			// which differs from their numbering, so this order must be kept when editing; nine
			// null slots follow.
			AsyncType6 asy = new AsyncType6("setSensorUse", // Task
					sp.getValue("id", ""), // id
					sp.getValue("name", ""), // name
					String.valueOf(sp.getValue("basicNO", 0)), // basicNO
					String.valueOf(sp.getValue("levelNO", 0)), // levelNO
					String.valueOf(selectDongNO),// houseDongNO
					String.valueOf(useFlag2), // 환풍기
					String.valueOf(useFlag3), // 천창
					String.valueOf(useFlag4), // 보온커튼
					String.valueOf(useFlag5), // 차광커튼
					String.valueOf(useFlag6), // 악취
					String.valueOf(useFlag7), // 폭염
					String.valueOf(useFlag8), // 이슬점
					String.valueOf(useFlag14), // 상대습도
					String.valueOf(useFlag9), // 풍속
					String.valueOf(useFlag10), // 평균기온
					String.valueOf(useFlag11), // 온수온도
					String.valueOf(useFlag12), // 온수밸브
					String.valueOf(useFlag13),// 통신상태
					String.valueOf(useFlag15), // 실험모드
					String.valueOf(useFlag16), // 자동유지모드
					null, null, null, null, null, null, null, null, null);

			try {
				String rData = asy.execute(
						"http://app.sensorhub.example/sensorUse2.jsp").get();

				JSONObject root = null;

				try {
					root = new JSONObject(rData);
					JSONArray ja = root.getJSONArray("result");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
					}
					// Reached only when both JSON steps succeed; an empty reply or a missing
					// result key throws first and leaves saveOk false.
					saveOk = true;

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
	}

	// ////////////////////////////SpinnerAdapter////////////////////////////
	public class AdapterSpinner1 extends BaseAdapter {
		/**
		 * Shows one house name per row from data; the constructor keeps the list reference it is
		 * given, so changes made to that list elsewhere change what the adapter reports.
		 */
		Context context;
		ArrayList<String> data;
		LayoutInflater inflater;

		public AdapterSpinner1(Context context, ArrayList<String> data) {
			this.context = context;
			this.data = data;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list reports zero items, so the spinner shows nothing.
			int count = 0;
			if (data != null)
				count = data.size();
			return count;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when the spinner offers no recycled view; a recycled one just
			// gets its text replaced.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_normal_channel,
						parent, false);
			}

			if (data != null) {
				String text = data.get(position);
				((TextView) convertView.findViewById(R.id.spinnerText))
						.setText(text);
			}

			return convertView;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			// Same reuse for the open drop-down list, which uses its own layout.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.spinner_dropdown_channel, parent, false);
			}

			String text = data.get(position);
			((TextView) convertView.findViewById(R.id.spinnerText))
					.setText(text);

			return convertView;
		}
	}

	// ////////////////////////////ListHouseTask////////////////////////////

	private class ListHouseTask extends AsyncTask<String, Integer, String> {
		/**
		 * Runs off the main thread: POSTs the account fields as a form and returns the reply body,
		 * or an empty string when the status is not 200 or the connection fails, which
		 * onPostExecute treats as a network problem.
		 */
		@Override
		protected String doInBackground(String... urls) {

			StringBuilder jsonHtml = new StringBuilder();
			HttpURLConnection conn = null;
			OutputStreamWriter wr = null;
			BufferedReader br = null;
			try {
				// 연결 url 설정
				URL url = new URL(urls[0]);
				// 커넥션 객체 생성
				conn = (HttpURLConnection) url
						.openConnection();

				// 연결되었으면.
				if (conn != null) {
					// Connecting is limited to 10 seconds; caching is off and the connection both
					// sends a body and reads a reply.
					conn.setConnectTimeout(10000);
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("content-type",
							"application/x-www-form-urlencoded");

					// Server 로 데이터 POST 전송.
					StringBuffer sb = new StringBuffer();
					// With id a, name b, basicNO 3 and levelNO 1 the body is
					// task=ListHouseTask&id=a&name=b&basicNO=3&levelNO=1&; the task value is the
					// simple class name, so renaming this class changes the request.
					sb.append("task").append("=")
							.append(this.getClass().getSimpleName())
							.append("&");
					// id and name are percent-encoded from EUC-KR bytes to match the writer's
					// charset, while the numeric values are appended as they are.
					sb.append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr"))
							.append("&");
					sb.append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr"))
							.append("&");
					sb.append("basicNO").append("=")
							.append(sp.getValue("basicNO", 0)).append("&");
					sb.append("levelNO").append("=")
							.append(sp.getValue("levelNO", 0)).append("&");

					wr = new OutputStreamWriter(
							conn.getOutputStream(), "euc-kr");
					// 웹 문서에 쓰여진 값을 전송
					wr.write(sb.toString());
					wr.flush();

					// Server 로부터 받은 JSON타입의 Response 데이터 읽기위해 BufferedReader 이용.
					if (conn.getResponseCode() == 200) { // 연결 응답 확인.
						// The reply is decoded as UTF-8 although the request was written in
						// EUC-KR; each line is kept with a trailing newline.
						br = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"UTF-8"));
						String line = null;
						while (true) {
							line = br.readLine();
							if (line == null)
								break;
							jsonHtml.append(line + "\n"); // Server 로 부터 받은 데이터를 StringBuilder 에
															// 저장.
						}
						br.close();
					}

					conn.disconnect();
				}
			} catch (Exception ex) {
				// Any failure is printed, and whatever was read so far is returned.
				ex.printStackTrace();
			} finally {
				// Cleanup runs on every path, including a failure before the writer or reader was
				// opened, which is why each one is null-checked.
				if (wr != null) {
					try {
						wr.close();
					} catch (Exception e) {
					}
				}
				if (br != null) {
					try {
						br.close();
					} catch (Exception e) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			return jsonHtml.toString();
		}

		@Override
		protected void onPostExecute(String str) {
			// Runs on the main thread; both lists are cleared before parsing so a repeated load
			// does not append duplicates.
			listHouse.clear();
			list1.clear();

			JSONObject root = null;
			try {
				root = new JSONObject(str);
				JSONArray ja = root.getJSONArray("result");

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					String companyName = jo.getString("companyName");
					String ceoName = jo.getString("ceoName");
					String houseName = jo.getString("houseName");
					String dongNO = jo.getString("dongNO");
					String line = jo.getString("line");
					listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
					list1.add(houseName);
				}

				// With no houses, a dialog asks the user to add a channel, and its button goes
				// back to MainA through onBackPressed; selectDongNO is left unset.
				if (listHouse.size() == 0) {
					 AlertDialog.Builder dialog = new AlertDialog.Builder(SensorUseSettingA.this);
					 dialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onBackPressed();
							dialog.dismiss();
						}
					});
					 dialog.setMessage("채널이 없습니다.\n채널을 추가해주세요.");
					 dialog.show();
				} else {
					// Defaults to the first house's dong so it matches spinner position _dong,
					// which is 0.
					selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
				}

				adapterSpinner1 = new AdapterSpinner1(SensorUseSettingA.this, list1);

				spinner1.setPrompt("동을 선택하세요.");
				spinner1.setAdapter(adapterSpinner1);
				spinner1.setSelection(_dong);

				// Android reports the first selection once the adapter is set, so this listener
				// also loads the first dong's settings; each later pick loads the settings at that
				// position.
				spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
						Toast.makeText(SensorUseSettingA.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
						selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));
						// Cleared before loading so a save cannot send the previous dong's flags
						// under the new dong number if the load fails.
						useDataLoaded = false;

						if (useFul.isNetWork()) {
							getSensorUseData();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
				// An empty string means doInBackground got no reply, so the network alert is
				// shown; non-empty text that fails to parse is only printed.
				if (str.length() == 0) {
					useFul.networkAlert();
				}
			}

		}
	}

}
