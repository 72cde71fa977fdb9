/*
 * Screen for editing one dong's rain-driven automatic control settings, then sending them back to
 * the server. onCreate builds the rain threshold choices and reads the starting dong position.
 * setLayout binds the views and setData then calls outerSensor, which waits for the sensor type so
 * the priority labels exist before the priority spinners get their adapters. ListHouseTask then
 * loads the dong list in the background; choosing a dong sets selectDongNO, reloads the saved
 * settings through asyncTask1 and fetches the live reading through OuterSensorInfoTask. Edits are
 * kept in autoUse, rainValue, dValue1 to dValue11 and priority1/priority2, which asyncTask2 posts
 * when the apply button passes its priority check.
 */
package com.ixlatix.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.ArrayListParam5;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType3;
import com.ixlatix.common.AsyncType6;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.IOException;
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

/**
 * Every field below is written from UI-thread callbacks (clicks, spinner listeners,
 * onPostExecute); the background doInBackground methods only read selectDongNO and the Sp values
 * while building their request bodies.
 */
public class RelayTimerControlRain extends ActivityManagerAdd {

    /**
     * Assigned by ListHouseTask.onPostExecute for spinner1; adapterSpinner2 is reassigned three
     * times in setData, so after setup it refers to the adapter of inSp2.
     */
    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;
    /**
     * Holds the launching intent after onCreate, then is replaced by each outgoing navigation
     * intent.
     */
    Intent intent = null;

    /**
     * Sp supplies the stored id, name, basicNO and levelNO that every request in this class sends,
     * each read with a default ("" or 0) when nothing is stored.
     */
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);

    ArrayList<ArrayListParam5> alp5 = new ArrayList<>();
    /**
     * Cleared and refilled by asyncTask1, one entry per row of the settings result.
     */
    ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<>();

    /**
     * Parsed dong rows, kept index-aligned with list1 (their house names) and with spinner1
     * positions, so a spinner position can be used directly as a listHouse index.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();
    /**
     * One-decimal threshold strings starting at "0.1", built in onCreate and shown by sp2; the
     * selected string itself becomes rainValue.
     */
    private ArrayList<String> maximum = new ArrayList<>();

    String cueName = "";
    String controlName;

    int controlNo = 0;
    int controlCue = 0;
    /**
     * rainValue is the text of the chosen sp2 entry, sent as is; rainValuePosition is its index,
     * sent too and used by asyncTask1 to restore the spinner.
     */
    String rainValue = "";
    int rainValuePosition = 0;

    /**
     * Shows either the hourly rain figure or a raining / not raining message, chosen in
     * OuterSensorInfoTask.onPostExecute from rainSensorType.
     */
    TextView tv2 = null;

    TextView tv_rainhint = null;

    LinearLayout includeLl1;
    LinearLayout includeLl2;
    LinearLayout includeLl3;
    LinearLayout includeLl4;
    ImageView includeIv1;
    ImageView includeIv2;
    ImageView includeIv3;
    ImageView includeIv4;
    TextView includeTv1;
    TextView includeTv2;
    TextView includeTv3;
    TextView includeTv4;
    View includeView1;
    View includeView2;
    View includeView3;
    View includeView4;
    RadioButton rbtn1;
    RadioButton rbtn2;

    /**
     * Labels for the eleven output rows, filled from name1 to name11 of the settings result.
     */
    TextView dtv1;
    TextView dtv2;
    TextView dtv3;
    TextView dtv4;
    TextView dtv5;
    TextView dtv6;
    TextView dtv7;
    TextView dtv8;
    TextView dtv9;
    TextView dtv10;
    TextView dtv11;

    /**
     * Rows 1 to 6 each have three mutually exclusive boxes; rows 7 to 11 have two. rbOnclick keeps
     * at most one box per row checked.
     */
    CheckBox cb1_1;
    CheckBox cb1_2;
    CheckBox cb1_3;

    CheckBox cb2_1;
    CheckBox cb2_2;
    CheckBox cb2_3;

    CheckBox cb3_1;
    CheckBox cb3_2;
    CheckBox cb3_3;

    CheckBox cb4_1;
    CheckBox cb4_2;
    CheckBox cb4_3;

    CheckBox cb5_1;
    CheckBox cb5_2;
    CheckBox cb5_3;

    CheckBox cb6_1;
    CheckBox cb6_2;
    CheckBox cb6_3;

    CheckBox cb7_1;
    CheckBox cb7_2;

    CheckBox cb8_1;
    CheckBox cb8_2;

    CheckBox cb9_1;
    CheckBox cb9_2;

    CheckBox cb10_1;
    CheckBox cb10_2;

    CheckBox cb11_1;
    CheckBox cb11_2;

    /**
     * Per-row arrays in the same order as the rows, combined into setCbState so asyncTask1 can
     * address a box as setCbState[row][choice].
     */
    CheckBox[] cbOff1;
    CheckBox[] cbOff2;
    CheckBox[] cbOff3;
    CheckBox[] cbOff4;
    CheckBox[] cbOff5;
    CheckBox[] cbOff6;
    CheckBox[] cbOff7;
    CheckBox[] cbOff8;
    CheckBox[] cbOff9;
    CheckBox[] cbOff10;
    CheckBox[] cbOff11;

    CheckBox[][] setCbState;

    /**
     * Per-row choice codes sent by asyncTask2: 0 means nothing chosen; rows 1 to 6 use 1, 2, 3 for
     * the first, second and third box; rows 7 to 11 use 1 for the first box and 3 for the second.
     */
    int dValue1;
    int dValue2;
    int dValue3;
    int dValue4;
    int dValue5;
    int dValue6;
    int dValue7;
    int dValue8;
    int dValue9;
    int dValue10;
    int dValue11;

    /**
     * 1 when rbtn1 is chosen, 0 when rbtn2 is; set by rbOnclick and restored by asyncTask1.
     */
    int autoUse;

    LinearLayout ll_rainValue;

    /**
     * Labels shared by both priority spinners: index 0 is the placeholder, 1 temperature, 2 the
     * rain label (which depends on rainSensorType), 3 wind speed. It stays empty until outerSensor
     * succeeds.
     */
    private ArrayList<String> priority = new ArrayList<>();

    /**
     * Numeric dong id used by asyncTask1, asyncTask2 and OuterSensorInfoTask; first taken from the
     * first dong row, then from each spinner1 selection.
     */
    private int selectDongNO;
    Spinner spinner1;
    Spinner sp2;
    Spinner inSp1;
    Spinner inSp2;

    /**
     * Positions picked in inSp1 and inSp2; 0 is the placeholder and is rejected by onClick.
     */
    int priority1 = 0;
    int priority2 = 0;
    int getPriority1 = 0;
    int getPriority2 = 0;

    /**
     * The data2 value of the last sensor settings row; 0 selects the raindrop mode with a visible
     * threshold, any other value the rain-detection mode without it.
     */
    int rainSensorType = 0;

    // 선택된 동 position 값을 저장하기 위한 변수
    private int dongPosition;
    /**
     * _dongPosition is the starting spinner1 position passed in by the caller (0 if absent);
     * dongPosition follows later selections and is what the tab buttons forward.
     */
    private int _dongPosition;

    /**
     * Builds the threshold list before setLayout, because setData hands maximum to sp2's adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_autoraintimer);
        useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 우적설정");

        int i = 0;
        // j grows by 0.1 per pass while it stays at or below 10; the float sum drifts (the third
        // value is about 0.30000000000000004), so String.format("%.1f") rounds each value to text
        // such as "0.3". The counter i serves only the log line.
        for (double j = 0.1; j <= 10; j = j + 0.1) {
            String str = String.format("%.1f", j);
            maximum.add(str);
            Log.d("rain maximum ", maximum.get(i));
            i++;
        }

        intent = getIntent();

        // mainA에서 클릭한 동 position 값을 받아옵니다.
        _dongPosition = intent.getIntExtra("dongPosition", 0);

        // Needs the content view set above, since setLayout resolves every view by id.
        setLayout();
    }

    /**
     * Returns a random int from n1 to n2 inclusive: Math.random() is in [0, 1), so for n1 = 3 and
     * n2 = 5 the product lies in [0, 3), truncates to 0, 1 or 2, and adding 3 gives 3, 4 or 5.
     */
    public static int randomRange(int n1, int n2) {
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }

    // MainA로 돌아가고 현재 activity는 finish를 해줍니다.
    @Override
    public void onBackPressed() {

        // CLEAR_TOP with SINGLE_TOP brings back an existing MainA from the back stack and removes
        // the screens above it instead of stacking a new copy; no dongPosition is passed back, and
        // finish drops this screen as well.
        intent = new Intent(RelayTimerControlRain.this, MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    // 레이아웃을 설정하는 함수입니다.
    public void setLayout() {
        // Every view is bound here before setData runs, because setData styles the tab headers
        // immediately and outerSensor (called first in setData) toggles ll_rainValue and
        // includeTv3.
        ll_rainValue = findViewById(R.id.ll_rainValue);

        includeLl1 = findViewById(R.id.include_ll1);
        includeLl2 = findViewById(R.id.include_ll2);
        includeLl3 = findViewById(R.id.include_ll3);
        includeLl4 = findViewById(R.id.include_ll4);
        includeIv1 = findViewById(R.id.include_iv1);
        includeIv2 = findViewById(R.id.include_iv2);
        includeIv3 = findViewById(R.id.include_iv3);
        includeIv4 = findViewById(R.id.include_iv4);
        includeTv1 = findViewById(R.id.include_tv1);
        includeTv2 = findViewById(R.id.include_tv2);
        includeTv3 = findViewById(R.id.include_tv3);
        includeTv4 = findViewById(R.id.include_tv4);
        includeView1 = findViewById(R.id.include_view1);
        includeView2 = findViewById(R.id.include_view2);
        includeView3 = findViewById(R.id.include_view3);
        includeView4 = findViewById(R.id.include_view4);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);

        dtv1 = findViewById(R.id.dtv1);
        dtv2 = findViewById(R.id.dtv2);
        dtv3 = findViewById(R.id.dtv3);
        dtv4 = findViewById(R.id.dtv4);
        dtv5 = findViewById(R.id.dtv5);
        dtv6 = findViewById(R.id.dtv6);
        dtv7 = findViewById(R.id.dtv7);
        dtv8 = findViewById(R.id.dtv8);
        dtv9 = findViewById(R.id.dtv9);
        dtv10 = findViewById(R.id.dtv10);
        dtv11 = findViewById(R.id.dtv11);

        cb1_1 = findViewById(R.id.cb1_1);
        cb1_2 = findViewById(R.id.cb1_2);
        cb1_3 = findViewById(R.id.cb1_3);
        cb2_1 = findViewById(R.id.cb2_1);
        cb2_2 = findViewById(R.id.cb2_2);
        cb2_3 = findViewById(R.id.cb2_3);
        cb3_1 = findViewById(R.id.cb3_1);
        cb3_2 = findViewById(R.id.cb3_2);
        cb3_3 = findViewById(R.id.cb3_3);
        cb4_1 = findViewById(R.id.cb4_1);
        cb4_2 = findViewById(R.id.cb4_2);
        cb4_3 = findViewById(R.id.cb4_3);
        cb5_1 = findViewById(R.id.cb5_1);
        cb5_2 = findViewById(R.id.cb5_2);
        cb5_3 = findViewById(R.id.cb5_3);
        cb6_1 = findViewById(R.id.cb6_1);
        cb6_2 = findViewById(R.id.cb6_2);
        cb6_3 = findViewById(R.id.cb6_3);
        cb7_1 = findViewById(R.id.cb7_1);
        cb7_2 = findViewById(R.id.cb7_2);
        cb8_1 = findViewById(R.id.cb8_1);
        cb8_2 = findViewById(R.id.cb8_2);
        cb9_1 = findViewById(R.id.cb9_1);
        cb9_2 = findViewById(R.id.cb9_2);
        cb10_1 = findViewById(R.id.cb10_1);
        cb10_2 = findViewById(R.id.cb10_2);
        cb11_1 = findViewById(R.id.cb11_1);
        cb11_2 = findViewById(R.id.cb11_2);

        spinner1 = findViewById(R.id.sp1);
        sp2 = findViewById(R.id.sp2);
        tv2 = findViewById(R.id.tv2);
        tv_rainhint = findViewById(R.id.tv_rainhint);

        // Runs last so all view fields are non-null when setData starts its requests.
        setData();
    }

    // 외부 센서 설정을 불러오고 spinner를 동작시켜 줍니다.
    public void setData() {
        // outerSensor waits for its result, so priority is filled (or left empty on failure)
        // before the two priority adapters below are created from it.
        outerSensor();

        // Grouping the boxes by row lets asyncTask1 decode each row's stored state in one loop;
        // these arrays exist before ListHouseTask can finish, so they are ready when asyncTask1
        // first runs.
        cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3};
        cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3};
        cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3};
        cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3};
        cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3};
        cbOff6 = new CheckBox[]{cb6_1, cb6_2, cb6_3};
        cbOff7 = new CheckBox[]{cb7_1, cb7_2};
        cbOff8 = new CheckBox[]{cb8_1, cb8_2};
        cbOff9 = new CheckBox[]{cb9_1, cb9_2};
        cbOff10 = new CheckBox[]{cb10_1, cb10_2};
        cbOff11 = new CheckBox[]{cb11_1, cb11_2};

        setCbState = new CheckBox[][]{cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11};

        // Tab header styling: the third tab, which is this screen, gets the rain_on icon and dark
        // text and underline, while the other three are grey.
        includeIv1.setImageResource(R.drawable.hightemp_off);
        includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
        includeView1.setBackgroundColor(Color.parseColor("#ececec"));
        includeIv2.setImageResource(R.drawable.lowtemp_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));
        includeIv3.setImageResource(R.drawable.rain_on);
        includeTv3.setTextColor(Color.parseColor("#595959"));
        includeView3.setBackgroundColor(Color.parseColor("#595959"));
        includeIv4.setImageResource(R.drawable.ic_baseline_beach_access_24);
        includeTv4.setTextColor(Color.parseColor("#a8a8a8"));
        includeView4.setBackgroundColor(Color.parseColor("#ececec"));

        // start MainA 화면에서 넘어왔을때 동 정보를 선택이 완료된 상태로 세팅해줍니다.
        if (useFul.isNetWork()) {
            Log.d("ooooooo", "ooooooo");
            new ListHouseTask().execute("http://app.greenhouse.example/production.jsp");
        } else {
            useFul.networkAlert();
        }
        // end MainA 화면에서 넘어왔을때 동 정보를 선택이 완료된 상태로 세팅해줍니다.

        adapterSpinner2 = new AdapterSpinner2(this, maximum);
        sp2.setAdapter(adapterSpinner2);
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps index and text together, so a position restored by asyncTask1 also updates
                // the string that asyncTask2 sends.
                rainValuePosition = i;
                rainValue = maximum.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both priority spinners share the priority list but each gets its own adapter instance;
        // the adapterSpinner2 field is simply overwritten each time.
        inSp1 = findViewById(R.id.include_sp1);
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp1.setAdapter(adapterSpinner2);
        inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The branches assign the same value back, so priority1 ends up equal to the
                // position: 0 for the placeholder, 1 to 3 for a real choice.
                priority1 = position;
                if(priority1 == 1) {
                    priority1 = 1;
                } else if(priority1 == 2) {
                    priority1 = 2;
                }
                Log.d("1st ", String.valueOf(priority1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        inSp2 = findViewById(R.id.include_sp2);
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp2.setAdapter(adapterSpinner2);
        inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Same as inSp1: priority2 is the selected position, with 0 meaning nothing
                // chosen.
                priority2 = position;
                if(priority2 == 1) {
                    priority2 = 1;
                } else if(priority2 == 2) {
                    priority2 = 2;
                }
                Log.d("2nd ", String.valueOf(priority2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 선택된 동 position을 Intent에 담아 다른 Activity로 넘겨줍니다.
    public void autoMenuOnclick(View v) {
        // Opens the sibling auto-control screen for the tapped tab, passing dongPosition so it
        // opens on the same dong; dongPosition is the field updated by spinner1 and stays 0 until
        // a selection is reported. A tap on include_ll3, this screen's own tab, matches no case
        // and does nothing. Each case finishes this screen after starting the next and uses fade
        // transitions.
        intent = null;
        switch (v.getId()) {
            case R.id.include_ll1: {
                intent = new Intent(RelayTimerControlRain.this, RelayTimerControlHighTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            }
            case R.id.include_ll2: {

                intent = new Intent(RelayTimerControlRain.this, RelayTimerControlLowTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            }
            case R.id.include_ll4: {

                intent = new Intent(RelayTimerControlRain.this, RelayControlWind.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            }
        }
    }


    // setting 버튼을 눌렀을 때 설정을 전송합니다.
    public void onClick(View view) {
        // Only btn1 is handled. The settings are sent only when both priorities are chosen and
        // differ: 1 and 3 pass to asyncTask2, while 2 and 2, or 0 and 1, show the toast asking for
        // priorities instead.
        switch (view.getId()) {
            case R.id.btn1: {

                Log.d("selectDong", String.valueOf(selectDongNO));
                Log.d("autoUse", String.valueOf(autoUse));
                Log.d("rainValue", rainValue);

                if(priority1 == priority2 || priority1 == 0 || priority2 == 0) {
                    Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
                } else {
                    asyncTask2();
                }

                break;
            }
        }
    }

    // checkbox의 value 값을 설정해줍니다.
    public void rbOnclick(View v) {
        // Handles both the on/off radio buttons and the per-row checkboxes. A CheckBox toggles
        // itself before its click callback runs, so isChecked already shows the new state: tapping
        // a checked box unchecks it and sets its row's code to 0. The other boxes in the row are
        // then cleared and their drawables reset, which keeps at most one choice per row.
        switch (v.getId()) {
            case R.id.rbtn1: {
                // Button images are swapped by hand here, matching the drawables asyncTask1 sets
                // for the same choice.
                autoUse = 1;
                rbtn1.setButtonDrawable(R.drawable.radio_on);
                rbtn2.setButtonDrawable(R.drawable.radio_off);
                break;
            }
            case R.id.rbtn2: {
                autoUse = 0;
                rbtn1.setButtonDrawable(R.drawable.radio_off);
                rbtn2.setButtonDrawable(R.drawable.radio_on);
                break;
            }
            // Pattern for every three-box row: the first box codes 1, the second 2, the third 3.
            // Example: tapping an unchecked cb1_2 gives dValue1 = 2 and clears cb1_1 and cb1_3;
            // tapping it again gives 0.
            case R.id.cb1_1: {
                if (cb1_1.isChecked()) {
                    cb1_1.setButtonDrawable(R.drawable.radio_on);
                    cb1_1.setChecked(true);
                    dValue1 = 1;
                } else {
                    cb1_1.setButtonDrawable(R.drawable.radio_off);
                    cb1_1.setChecked(false);
                    dValue1 = 0;
                }
                cb1_2.setChecked(false);
                cb1_3.setChecked(false);
                cb1_2.setButtonDrawable(R.drawable.radio_off);
                cb1_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb1_2: {
                if (cb1_2.isChecked()) {
                    cb1_2.setButtonDrawable(R.drawable.radio_on);
                    cb1_2.setChecked(true);
                    dValue1 = 2;
                } else {
                    cb1_2.setButtonDrawable(R.drawable.radio_off);
                    cb1_2.setChecked(false);
                    dValue1 = 0;
                }
                cb1_1.setChecked(false);
                cb1_3.setChecked(false);
                cb1_1.setButtonDrawable(R.drawable.radio_off);
                cb1_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb1_3: {
                if (cb1_3.isChecked()) {
                    cb1_3.setButtonDrawable(R.drawable.radio_on);
                    cb1_3.setChecked(true);
                    dValue1 = 3;
                } else {
                    cb1_3.setButtonDrawable(R.drawable.radio_off);
                    cb1_3.setChecked(false);
                    dValue1 = 0;
                }
                cb1_1.setChecked(false);
                cb1_2.setChecked(false);
                cb1_1.setButtonDrawable(R.drawable.radio_off);
                cb1_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 2 follows the same three-box pattern and writes dValue2.
            case R.id.cb2_1: {
                if (cb2_1.isChecked()) {
                    cb2_1.setButtonDrawable(R.drawable.radio_on);
                    cb2_1.setChecked(true);
                    dValue2 = 1;
                } else {
                    cb2_1.setButtonDrawable(R.drawable.radio_off);
                    cb2_1.setChecked(false);
                    dValue2 = 0;
                }
                cb2_2.setChecked(false);
                cb2_3.setChecked(false);
                cb2_2.setButtonDrawable(R.drawable.radio_off);
                cb2_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb2_2: {
                if (cb2_2.isChecked()) {
                    cb2_2.setButtonDrawable(R.drawable.radio_on);
                    cb2_2.setChecked(true);
                    dValue2 = 2;
                } else {
                    cb2_2.setButtonDrawable(R.drawable.radio_off);
                    cb2_2.setChecked(false);
                    dValue2 = 0;
                }
                cb2_1.setChecked(false);
                cb2_3.setChecked(false);
                cb2_1.setButtonDrawable(R.drawable.radio_off);
                cb2_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb2_3: {
                if (cb2_3.isChecked()) {
                    cb2_3.setButtonDrawable(R.drawable.radio_on);
                    cb2_3.setChecked(true);
                    dValue2 = 3;
                } else {
                    cb2_3.setButtonDrawable(R.drawable.radio_off);
                    cb2_3.setChecked(false);
                    dValue2 = 0;
                }
                cb2_1.setChecked(false);
                cb2_2.setChecked(false);
                cb2_1.setButtonDrawable(R.drawable.radio_off);
                cb2_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 3 follows the same three-box pattern and writes dValue3.
            case R.id.cb3_1: {
                if (cb3_1.isChecked()) {
                    cb3_1.setButtonDrawable(R.drawable.radio_on);
                    cb3_1.setChecked(true);
                    dValue3 = 1;
                } else {
                    cb3_1.setButtonDrawable(R.drawable.radio_off);
                    cb3_1.setChecked(false);
                    dValue3 = 0;
                }
                cb3_2.setChecked(false);
                cb3_3.setChecked(false);
                cb3_2.setButtonDrawable(R.drawable.radio_off);
                cb3_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb3_2: {
                if (cb3_2.isChecked()) {
                    cb3_2.setButtonDrawable(R.drawable.radio_on);
                    cb3_2.setChecked(true);
                    dValue3 = 2;
                } else {
                    cb3_2.setButtonDrawable(R.drawable.radio_off);
                    cb3_2.setChecked(false);
                    dValue3 = 0;
                }
                cb3_1.setChecked(false);
                cb3_3.setChecked(false);
                cb3_1.setButtonDrawable(R.drawable.radio_off);
                cb3_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb3_3: {
                if (cb3_3.isChecked()) {
                    cb3_3.setButtonDrawable(R.drawable.radio_on);
                    cb3_3.setChecked(true);
                    dValue3 = 3;
                } else {
                    cb3_3.setButtonDrawable(R.drawable.radio_off);
                    cb3_3.setChecked(false);
                    dValue3 = 0;
                }
                cb3_1.setChecked(false);
                cb3_2.setChecked(false);
                cb3_1.setButtonDrawable(R.drawable.radio_off);
                cb3_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 4 follows the same three-box pattern and writes dValue4.
            case R.id.cb4_1: {
                if (cb4_1.isChecked()) {
                    cb4_1.setButtonDrawable(R.drawable.radio_on);
                    cb4_1.setChecked(true);
                    dValue4 = 1;
                } else {
                    cb4_1.setButtonDrawable(R.drawable.radio_off);
                    cb4_1.setChecked(false);
                    dValue4 = 0;
                }
                cb4_2.setChecked(false);
                cb4_3.setChecked(false);
                cb4_2.setButtonDrawable(R.drawable.radio_off);
                cb4_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb4_2: {
                if (cb4_2.isChecked()) {
                    cb4_2.setButtonDrawable(R.drawable.radio_on);
                    cb4_2.setChecked(true);
                    dValue4 = 2;
                } else {
                    cb4_2.setButtonDrawable(R.drawable.radio_off);
                    cb4_2.setChecked(false);
                    dValue4 = 0;
                }
                cb4_1.setChecked(false);
                cb4_3.setChecked(false);
                cb4_1.setButtonDrawable(R.drawable.radio_off);
                cb4_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb4_3: {
                if (cb4_3.isChecked()) {
                    cb4_3.setButtonDrawable(R.drawable.radio_on);
                    cb4_3.setChecked(true);
                    dValue4 = 3;
                } else {
                    cb4_3.setButtonDrawable(R.drawable.radio_off);
                    cb4_3.setChecked(false);
                    dValue4 = 0;
                }
                cb4_1.setChecked(false);
                cb4_2.setChecked(false);
                cb4_1.setButtonDrawable(R.drawable.radio_off);
                cb4_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 5 follows the same three-box pattern and writes dValue5.
            case R.id.cb5_1: {
                if (cb5_1.isChecked()) {
                    cb5_1.setButtonDrawable(R.drawable.radio_on);
                    cb5_1.setChecked(true);
                    dValue5 = 1;
                } else {
                    cb5_1.setButtonDrawable(R.drawable.radio_off);
                    cb5_1.setChecked(false);
                    dValue5 = 0;
                }
                cb5_2.setChecked(false);
                cb5_3.setChecked(false);
                cb5_2.setButtonDrawable(R.drawable.radio_off);
                cb5_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb5_2: {
                if (cb5_2.isChecked()) {
                    cb5_2.setButtonDrawable(R.drawable.radio_on);
                    cb5_2.setChecked(true);
                    dValue5 = 2;
                } else {
                    cb5_2.setButtonDrawable(R.drawable.radio_off);
                    cb5_2.setChecked(false);
                    dValue5 = 0;
                }
                cb5_1.setChecked(false);
                cb5_3.setChecked(false);
                cb5_1.setButtonDrawable(R.drawable.radio_off);
                cb5_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb5_3: {
                if (cb5_3.isChecked()) {
                    cb5_3.setButtonDrawable(R.drawable.radio_on);
                    cb5_3.setChecked(true);
                    dValue5 = 3;
                } else {
                    cb5_3.setButtonDrawable(R.drawable.radio_off);
                    cb5_3.setChecked(false);
                    dValue5 = 0;
                }
                cb5_1.setChecked(false);
                cb5_2.setChecked(false);
                cb5_1.setButtonDrawable(R.drawable.radio_off);
                cb5_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 6 is the last three-box row and writes dValue6.
            case R.id.cb6_1: {
                if (cb6_1.isChecked()) {
                    cb6_1.setButtonDrawable(R.drawable.radio_on);
                    cb6_1.setChecked(true);
                    dValue6 = 1;
                } else {
                    cb6_1.setButtonDrawable(R.drawable.radio_off);
                    cb6_1.setChecked(false);
                    dValue6 = 0;
                }
                cb6_2.setChecked(false);
                cb6_3.setChecked(false);
                cb6_2.setButtonDrawable(R.drawable.radio_off);
                cb6_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb6_2: {
                if (cb6_2.isChecked()) {
                    cb6_2.setButtonDrawable(R.drawable.radio_on);
                    cb6_2.setChecked(true);
                    dValue6 = 2;
                } else {
                    cb6_2.setButtonDrawable(R.drawable.radio_off);
                    cb6_2.setChecked(false);
                    dValue6 = 0;
                }
                cb6_1.setChecked(false);
                cb6_3.setChecked(false);
                cb6_1.setButtonDrawable(R.drawable.radio_off);
                cb6_3.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb6_3: {
                if (cb6_3.isChecked()) {
                    cb6_3.setButtonDrawable(R.drawable.radio_on);
                    cb6_3.setChecked(true);
                    dValue6 = 3;
                } else {
                    cb6_3.setButtonDrawable(R.drawable.radio_off);
                    cb6_3.setChecked(false);
                    dValue6 = 0;
                }
                cb6_1.setChecked(false);
                cb6_2.setChecked(false);
                cb6_1.setButtonDrawable(R.drawable.radio_off);
                cb6_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Rows 7 to 11 have only two boxes; the first still codes 1.
            case R.id.cb7_1: {
                if (cb7_1.isChecked()) {
                    cb7_1.setButtonDrawable(R.drawable.radio_on);
                    cb7_1.setChecked(true);
                    dValue7 = 1;
                } else {
                    cb7_1.setButtonDrawable(R.drawable.radio_off);
                    cb7_1.setChecked(false);
                    dValue7 = 0;
                }
                cb7_2.setChecked(false);
                cb7_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // The second box of a two-box row codes 3, not 2, which is the value asyncTask1
            // decodes as "second box" for rows 7 to 11.
            case R.id.cb7_2: {
                if (cb7_2.isChecked()) {
                    cb7_2.setButtonDrawable(R.drawable.radio_on);
                    cb7_2.setChecked(true);
                    dValue7 = 3;
                } else {
                    cb7_2.setButtonDrawable(R.drawable.radio_off);
                    cb7_2.setChecked(false);
                    dValue7 = 0;
                }
                cb7_1.setChecked(false);
                cb7_1.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb8_1: {
                if (cb8_1.isChecked()) {
                    cb8_1.setButtonDrawable(R.drawable.radio_on);
                    cb8_1.setChecked(true);
                    dValue8 = 1;
                } else {
                    cb8_1.setButtonDrawable(R.drawable.radio_off);
                    cb8_1.setChecked(false);
                    dValue8 = 0;
                }
                cb8_2.setChecked(false);
                cb8_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb8_2: {
                if (cb8_2.isChecked()) {
                    cb8_2.setButtonDrawable(R.drawable.radio_on);
                    cb8_2.setChecked(true);
                    dValue8 = 3;
                } else {
                    cb8_2.setButtonDrawable(R.drawable.radio_off);
                    cb8_2.setChecked(false);
                    dValue8 = 0;
                }
                cb8_1.setChecked(false);
                cb8_1.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 9 clears its partner's drawable before its checked flag, the reverse of the
            // other rows; the end state is the same.
            case R.id.cb9_1: {
                if (cb9_1.isChecked()) {
                    cb9_1.setButtonDrawable(R.drawable.radio_on);
                    cb9_1.setChecked(true);
                    dValue9 = 1;
                } else {
                    cb9_1.setButtonDrawable(R.drawable.radio_off);
                    cb9_1.setChecked(false);
                    dValue9 = 0;
                }
                cb9_2.setButtonDrawable(R.drawable.radio_off);
                cb9_2.setChecked(false);

                break;
            }
            case R.id.cb9_2: {
                if (cb9_2.isChecked()) {
                    cb9_2.setButtonDrawable(R.drawable.radio_on);
                    cb9_2.setChecked(true);
                    dValue9 = 3;
                } else {
                    cb9_2.setButtonDrawable(R.drawable.radio_off);
                    cb9_2.setChecked(false);
                    dValue9 = 0;
                }
                cb9_1.setChecked(false);
                cb9_1.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            case R.id.cb10_1: {
                if (cb10_1.isChecked()) {
                    cb10_1.setButtonDrawable(R.drawable.radio_on);
                    cb10_1.setChecked(true);
                    dValue10 = 1;
                } else {
                    cb10_1.setButtonDrawable(R.drawable.radio_off);
                    cb10_1.setChecked(false);
                    dValue10 = 0;
                }
                cb10_2.setChecked(false);
                cb10_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 10's second box also codes 3.
            case R.id.cb10_2: {
                if (cb10_2.isChecked()) {
                    cb10_2.setButtonDrawable(R.drawable.radio_on);
                    cb10_2.setChecked(true);
                    dValue10 = 3;
                } else {
                    cb10_2.setButtonDrawable(R.drawable.radio_off);
                    cb10_2.setChecked(false);
                    dValue10 = 0;
                }
                cb10_1.setChecked(false);
                cb10_1.setButtonDrawable(R.drawable.radio_off);
                break;
            }
            case R.id.cb11_1: {
                if (cb11_1.isChecked()) {
                    cb11_1.setButtonDrawable(R.drawable.radio_on);
                    cb11_1.setChecked(true);
                    dValue11 = 1;
                } else {
                    cb11_1.setButtonDrawable(R.drawable.radio_off);
                    cb11_1.setChecked(false);
                    dValue11 = 0;
                }
                cb11_2.setChecked(false);
                cb11_2.setButtonDrawable(R.drawable.radio_off);

                break;
            }
            // Row 11's second box codes 3, like every two-box row.
            case R.id.cb11_2: {
                if (cb11_2.isChecked()) {
                    cb11_2.setButtonDrawable(R.drawable.radio_on);
                    cb11_2.setChecked(true);
                    dValue11 = 3;
                } else {
                    cb11_2.setButtonDrawable(R.drawable.radio_off);
                    cb11_2.setChecked(false);
                    dValue11 = 0;
                }
                cb11_1.setChecked(false);
                cb11_1.setButtonDrawable(R.drawable.radio_off);

                break;
            }
        }
    }

    // 선택된 동의 자동제어 설정값을 불러옵니다.
    public void asyncTask1() {

        // Loads the saved settings of selectDongNO and pushes them into every control on the
        // screen; it is called from the spinner1 listener each time a dong is reported as
        // selected.
        if (useFul.isNetWork()) {
            arrayListParam10.clear();

            // The request carries the task name, the stored id, name, basicNO and levelNO, and the
            // selected dong; the remaining slots are null.
            AsyncType3 asyncT01 = new AsyncType3("relayControlRainTask1", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null,
                    null, null, null, null, null);

            try {
                // get() waits for the task's result on the calling thread, here the UI thread, so
                // parsing below starts only after the response has arrived.
                String ac11 = asyncT01.execute("http://app.greenhouse.example/autoControlPlus_setting.jsp").get();
                Log.d("result", ac11);

                try {
                    // A missing key anywhere in the result throws JSONException and skips all
                    // remaining UI updates, leaving the controls as they were.
                    JSONObject jsonObject = new JSONObject(ac11);

                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    String a = "";
                    String b = "";
                    String c = "";
                    String d = "";
                    String e = "";
                    String f = "";
                    String g = "";
                    String h = "";
                    String i = "";
                    String j = "";
                    String k = "";
                    // These locals shadow the fields autoUse and rainValuePosition, which is why
                    // the field is written through this.autoUse below; the rainValuePosition field
                    // changes only through sp2's listener after setSelection.
                    int p1 = 0;
                    int p2 = 0;
                    int autoUse = 0;
                    int rainValuePosition = 0;
                    int state1 = 0;
                    int state2 = 0;
                    int state3 = 0;
                    int state4 = 0;
                    int state5 = 0;
                    int state6 = 0;
                    int state7 = 0;
                    int state8 = 0;
                    int state9 = 0;
                    int state10 = 0;
                    int state11 = 0;

                    // Each row overwrites the locals, so the last row's values win. With an empty
                    // array every local keeps its default: no priority match, autoUse 0 (rbtn2),
                    // all names empty (all rows hidden) and all states 0 (all boxes cleared).
                    for (int k1 = 0; k1 < jsonArray.length(); k1++) {
                        JSONObject info = jsonArray.getJSONObject(k1);

                        autoUse = info.getInt("autoUse");
                        // The numeric rainValue is only stored in arrayListParam10; the threshold
                        // spinner is restored by position instead.
                        int rainValue = info.getInt("rainValue");
                        rainValuePosition = info.getInt("rainValuePosition");
                        state1 = info.getInt("state1");
                        state2 = info.getInt("state2");
                        state3 = info.getInt("state3");
                        state4 = info.getInt("state4");
                        state5 = info.getInt("state5");
                        state6 = info.getInt("state6");
                        state7 = info.getInt("state7");
                        state8 = info.getInt("state8");
                        state9 = info.getInt("state9");
                        state10 = info.getInt("state10");
                        state11 = info.getInt("state11");
                        p1 = info.getInt("priorityRain");
                        p2 = info.getInt("priorityTemp");
                        a = info.getString("name1");
                        b = info.getString("name2");
                        c = info.getString("name3");
                        d = info.getString("name4");
                        e = info.getString("name5");
                        f = info.getString("name6");
                        g = info.getString("name7");
                        h = info.getString("name8");
                        i = info.getString("name9");
                        j = info.getString("name10");
                        k = info.getString("name11");

                        // One entry per row, holding autoUse and rainValue as text in the first
                        // two slots.
                        arrayListParam10.add(new ArrayListParam10(
                                String.valueOf(autoUse),
                                String.valueOf(rainValue),
                                String.valueOf(priority),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null));
                    }

                    Log.d("priorityTemp!!!!", String.valueOf(p2));
                    Log.d("priorityRain!!!!", String.valueOf(p1));
                    // Maps the stored priorityTemp (p2) and priorityRain (p1) to spinner
                    // positions, for example p2 = 1 and p1 = 2 selects 1 in inSp1 and 2 in inSp2.
                    // Any pair not listed, such as both 0, leaves both spinners where they were.
                    if(p2 == 1 && p1 == 2) {
                        inSp1.setSelection(1);
                        inSp2.setSelection(2);
                    } else if(p2 == 2 && p1 == 1) {
                        inSp1.setSelection(2);
                        inSp2.setSelection(1);

                    } else if(p2 == 1 && p1 == 3) {
                        inSp1.setSelection(1);
                        inSp2.setSelection(3);
                    } else if(p2 == 3 && p1 == 1) {
                        inSp1.setSelection(2);
                        inSp2.setSelection(3);
                    } else if(p2 == 2 && p1 == 3) {
                        inSp1.setSelection(3);
                        inSp2.setSelection(1);
                    } else if(p2 == 3 && p1 == 2) {
                        inSp1.setSelection(3);
                        inSp2.setSelection(2);
                    }

                    // Restores the threshold by index; the spinner listener then refreshes
                    // rainValue and rainValuePosition when the selection changes.
                    sp2.setSelection(rainValuePosition);
                    // Syncs the autoUse field and the checked radio with the stored value: 1
                    // selects rbtn1, anything else rbtn2.
                    if (autoUse == 1) {
                        this.autoUse = autoUse;
                        rbtn1.setChecked(true);
                        rbtn2.setChecked(false);
                    } else {
                        this.autoUse = autoUse;
                        rbtn1.setChecked(false);
                        rbtn2.setChecked(true);
                    }

                    // Same decision again, this time also setting the radio_on/radio_off images so
                    // the buttons look like they do after rbOnclick.
                    if (autoUse == 1) {
                        this.autoUse = autoUse;
                        rbtn1.setChecked(true);
                        rbtn2.setChecked(false);

                        rbtn1.setButtonDrawable(R.drawable.radio_on);
                        rbtn2.setButtonDrawable(R.drawable.radio_off);
                    } else {
                        this.autoUse = autoUse;
                        rbtn1.setChecked(false);
                        rbtn2.setChecked(true);

                        rbtn1.setButtonDrawable(R.drawable.radio_off);
                        rbtn2.setButtonDrawable(R.drawable.radio_on);
                    }

                    // Stored row states in row order, aligned with setCbState for the decoding
                    // loop below.
                    int[] states = new int[]{state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11};
                    LinearLayout l1 = findViewById(R.id.d_ll1);
                    LinearLayout l2 = findViewById(R.id.d_ll2);
                    LinearLayout l3 = findViewById(R.id.d_ll3);
                    LinearLayout l4 = findViewById(R.id.d_ll4);
                    LinearLayout l5 = findViewById(R.id.d_ll5);
                    LinearLayout l6 = findViewById(R.id.d_ll6);
                    LinearLayout l7 = findViewById(R.id.d_ll7);
                    LinearLayout l8 = findViewById(R.id.d_ll8);
                    LinearLayout l9 = findViewById(R.id.d_ll9);
                    LinearLayout l10 = findViewById(R.id.d_ll10);
                    LinearLayout l11 = findViewById(R.id.d_ll11);
                    View v1 = findViewById(R.id.v1);
                    View v2 = findViewById(R.id.v2);
                    View v3 = findViewById(R.id.v3);
                    View v4 = findViewById(R.id.v4);
                    View v5 = findViewById(R.id.v5);
                    View v6 = findViewById(R.id.v6);
                    View v7 = findViewById(R.id.v7);
                    View v8 = findViewById(R.id.v8);
                    View v9 = findViewById(R.id.v9);
                    View v10 = findViewById(R.id.v10);
                    View v11 = findViewById(R.id.v11);

                    // l, v and data share the row index, so entry i1 of each belongs to the same
                    // output row.
                    LinearLayout[] l = new LinearLayout[]{l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11};
                    View[] v = new View[]{v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};
                    String[] data = new String[]{a, b, c, d, e, f, g, h, i, j, k};

                    // Hides unnamed rows and shows named ones. A visible row also shows the
                    // divider of the row before it, while a hidden row hides its own divider.
                    // Example: names "A", "B", "" show rows 1 and 2 and divider 1, hide row 3 and
                    // divider 3, and leave divider 2 as it was.
                    for (int i1 = 0; i1 < data.length; i1++) {


                        // org.json's getString turns a JSON null into the text "null", so that
                        // text is treated like an empty name; replaceAll removes only spaces, so a
                        // name of spaces alone also hides the row.
                        if (data[i1].equals("null") ||
                                (data[i1].replaceAll(" ", "").equals(""))) {

                            l[i1].setVisibility(View.GONE);
                            v[i1].setVisibility(View.GONE);


                        } else {
                            l[i1].setVisibility(View.VISIBLE);
                            if (i1 >= 1) v[i1 - 1].setVisibility(View.VISIBLE);


                        }
                    }

                    // Names are written even for hidden rows, so a row that becomes visible later
                    // never shows stale text.
                    dtv1.setText(a);
                    dtv2.setText(b);
                    dtv3.setText(c);
                    dtv4.setText(d);
                    dtv5.setText(e);
                    dtv6.setText(f);
                    dtv7.setText(g);
                    dtv8.setText(h);
                    dtv9.setText(i);
                    dtv10.setText(j);
                    dtv11.setText(k);

                    // Seeding the codes from the server means pressing apply without touching any
                    // box sends the stored states back unchanged.
                    this.dValue1 = state1;
                    this.dValue2 = state2;
                    this.dValue3 = state3;
                    this.dValue4 = state4;
                    this.dValue5 = state5;
                    this.dValue6 = state6;
                    this.dValue7 = state7;
                    this.dValue8 = state8;
                    this.dValue9 = state9;
                    this.dValue10 = state10;
                    this.dValue11 = state11;

                    // Rows 0 to 5 (the three-box rows) decode 1, 2, 3 to the first, second or
                    // third box; rows 6 to 10 decode 1 to the first box and 3 to the second. Any
                    // other value, including 0, clears every box in the row.
                    for (int a1 = 0; a1 < 11; a1++) {
                        if (a1 < 6) {

                            if (states[a1] == 1) {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][0].setChecked(true);
                                setCbState[a1][1].setChecked(false);
                                setCbState[a1][2].setChecked(false);
                            } else if (states[a1] == 2) {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[a1][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][0].setChecked(false);
                                setCbState[a1][1].setChecked(true);
                                setCbState[a1][2].setChecked(false);
                            } else if (states[a1] == 3) {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][2].setButtonDrawable(R.drawable.radio_on);
                                setCbState[a1][0].setChecked(false);
                                setCbState[a1][1].setChecked(false);
                                setCbState[a1][2].setChecked(true);
                            } else {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][0].setChecked(false);
                                setCbState[a1][1].setChecked(false);
                                setCbState[a1][2].setChecked(false);
                            }

                        } else {

                            // Two-box rows have only indexes 0 and 1 in setCbState, so they use
                            // their own branch.
                            if (states[a1] == 1) {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][0].setChecked(true);
                                setCbState[a1][1].setChecked(false);
                            } else if (states[a1] == 3) {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[a1][0].setChecked(false);
                                setCbState[a1][1].setChecked(true);
                            } else {
                                setCbState[a1][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[a1][0].setChecked(false);
                                setCbState[a1][1].setChecked(false);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    // On bad JSON only the trace is printed; no message is shown to the user.
                    e1.printStackTrace();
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

    /**
     * Posts the current edits for selectDongNO; onClick calls it only after the priority check
     * passes. The logs show every value about to be sent.
     */
    public void asyncTask2() {
        Log.d("sssselectDongNO ", String.valueOf(selectDongNO));
        Log.d("autoUse ", String.valueOf(autoUse));
        Log.d("rainValue ", rainValue);
        Log.d("rainValuePosition ", String.valueOf(rainValuePosition));
        Log.d("dValue1 ", String.valueOf(dValue1));
        Log.d("dValue2 ", String.valueOf(dValue2));
        Log.d("dValue3 ", String.valueOf(dValue3));
        Log.d("dValue4 ", String.valueOf(dValue4));
        Log.d("dValue5 ", String.valueOf(dValue5));
        Log.d("dValue6 ", String.valueOf(dValue6));
        Log.d("dValue7 ", String.valueOf(dValue7));
        Log.d("dValue8 ", String.valueOf(dValue8));
        Log.d("dValue9 ", String.valueOf(dValue9));
        Log.d("dValue10 ", String.valueOf(dValue10));
        Log.d("dValue11 ", String.valueOf(dValue11));
        Log.d("priority1 ", String.valueOf(priority1));
        Log.d("priority2 ", String.valueOf(priority2));

        if (useFul.isNetWork()) {
            // Argument order sets the request fields: task name, id, name, basicNO, levelNO,
            // selected dong, autoUse, rainValue, rainValuePosition, dValue1 to dValue11,
            // priority1, priority2, then unused null slots. The endpoint is the same as
            // asyncTask1's, and the task name tells the two requests apart.
            AsyncType6 asyncT02 = new AsyncType6("RelayControlRainTask2", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), String.valueOf(autoUse), rainValue, String.valueOf(rainValuePosition),
                    String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4),
                    String.valueOf(dValue5), String.valueOf(dValue6), String.valueOf(dValue7), String.valueOf(dValue8),
                    String.valueOf(dValue9), String.valueOf(dValue10), String.valueOf(dValue11), String.valueOf(priority1), String.valueOf(priority2),
                    null, null, null, null, null, null,
                    null, null);

            try {
                // Blocks on the result like asyncTask1, so the toast below reflects this very
                // request.
                String ac02 = asyncT02.execute("http://app.greenhouse.example/autoControlPlus_setting.jsp").get();
                Log.d("result", ac02);

                // AsyncType6 answers "" when the save did not reach the server.
                if (ac02.isEmpty()) {
                    Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
                }

            } catch (InterruptedException e1) {
                // An interrupted or failed task only prints a trace and shows no toast.
                e1.printStackTrace();
            } catch (ExecutionException e1) {
                e1.printStackTrace();
            }
        } else {
            useFul.networkAlert();
        }
    }

    // post 방식으로 동 목록을 읽어옵니다.
    private class ListHouseTask extends AsyncTask<String, Integer, String> {
        /**
         * Posts a form with the task name, id, name, basicNO and levelNO and returns the response
         * body. getClass() here is the task itself, so the task field is "ListHouseTask". id and
         * name are URL-encoded as EUC-KR and the body is written in EUC-KR, while the reply is
         * read as UTF-8.
         */
        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader br = null;
            try {
                // 연결 url 설정
                URL url = new URL(params[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    // Only the connect timeout is set, at 10 seconds; setDoOutput is required so
                    // the form body can be written.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // Produces id=…&name=…&basicNO=…&levelNO=… after the task field, with a
                    // trailing "&" after the last pair.
                    buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr")).append("&")
                            .append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");


                    writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    writer.write(buffer.toString());
                    writer.flush();
                    writer.close();


                    int resCode = conn.getResponseCode();
                    // The body is read only for HTTP 200; any other code, or any exception,
                    // returns whatever was collected so far, normally nothing, and onPostExecute
                    // then fails to parse it and just prints the trace.
                    if (resCode == 200) {
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        // Reads line by line until readLine returns null at end of stream,
                        // re-adding a newline after each line.
                        for (; ; ) {
                            // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장합니다
                            String line = br.readLine();

                            if (line == null)
                                break;
                            // 저장된 텍스트 라인을 jsonHtml에 붙여넣음
                            jsonHtml.append(line + "\n");
                        }
                        br.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes again on every path, including when an exception skipped the closes
                // inside the try; closing an already closed stream has no effect.
                UseFul.closeQuietly(writer);
                if (br != null) {
                    try { br.close(); } catch (IOException ignored) { }
                }
                if (conn != null) conn.disconnect();
            }
            // The result is handed to onPostExecute on the UI thread.
            return jsonHtml.toString();
        }


        //post로 넘어온 string을 json 데이터로 받아서 사용하기 위해 처리해주는 부분입니다.
        // listHouse에 데이터를 추가해주어 "spinner1"에 적용시키고, 선택하였을 경우 그 선택한 동의 설정값을 바로 불러오도록 해줍니다.
        @Override
        protected void onPostExecute(String str) {
            // Both lists are cleared first so a repeated run does not append a second copy of the
            // dongs.
            listHouse.clear();
            list1.clear();
            try {
                JSONObject json = new JSONObject(str);
                JSONArray jsonArray = json.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String companyName = jsonObject.getString("companyName");
                    String ceoName = jsonObject.getString("ceoName");
                    String houseName = jsonObject.getString("houseName");
                    String dongNO = jsonObject.getString("dongNO");
                    String line = jsonObject.getString("line");

                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));

                    list1.add(houseName);
                }

                // Gives selectDongNO a value before any selection is reported. If dongNO is not
                // numeric, Integer.parseInt throws NumberFormatException, which the JSONException
                // handler below does not catch.
                if (!listHouse.isEmpty()) selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));

                // A new adapter is built over list1 on each run, so the spinner shows exactly the
                // rows parsed above.
                adapterSpinner1 = new AdapterSpinner1(RelayTimerControlRain.this, list1);

                spinner1.setPrompt("동을 선택하세요.");
                spinner1.setAdapter(adapterSpinner1);
                // Pre-selects the position passed in by the caller before the listener is
                // attached; a Spinner normally reports its initial selection after layout, which
                // is what triggers the first settings load.
                spinner1.setSelection(_dongPosition);
                // Each reported selection reloads everything tied to the dong: settings via
                // asyncTask1 (which waits) and the live reading via OuterSensorInfoTask (which
                // does not).
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { // spinner1 아이템 선택시
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Shows the selected dong's house name as a toast.
                        Toast.makeText(RelayTimerControlRain.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();  // 토스트메세지
                        // Kept so the tab buttons in autoMenuOnclick reopen the sibling screens on
                        // this dong.
                        dongPosition = position;
                        // Field 3 of the listHouse row at the same position, parsed as the dong
                        // number; this relies on listHouse and list1 staying index-aligned with
                        // the spinner.
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));  // 뽑아낼 데이터에 대한 인덱스

                        // Runs before the sensor request, so the controls reflect the new dong
                        // while the reading is still being fetched.
                        asyncTask1();

                        // The reading request sends selectDongNO, which was set just above, so it
                        // asks for the newly chosen dong.
                        if(useFul.isNetWork()) {
                            new OuterSensorInfoTask().execute("http://app.greenhouse.example/sensor_info.jsp");
                        } else {
                            useFul.networkAlert();
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent){
                    }               // 아무것도 선택되지 않았을때
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 해당 액티비티에서 spinner adapter를 설정해줍니다.
    public class AdapterSpinner1 extends BaseAdapter {
        /**
         * Adapter that shows a list of strings in the spinner_normal_channel layout for the closed
         * spinner and spinner_dropdown_channel for the open list, writing each string into
         * spinnerText. It keeps a reference to the list it was given.
         */
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        /**
         * Inflater comes from the context, which here is always this activity.
         */
        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // A null list shows as an empty spinner instead of failing.
            if(data != null) {
                return data.size();
            }
            return 0;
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
            // A recycled convertView is reused as is; inflating only when it is null keeps
            // scrolling from creating a new view per row.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_normal_channel, parent,false );
            }
            if (data != null) {
                String value = data.get(position);

                TextView textView = (TextView) convertView.findViewById(R.id.spinnerText);
                textView.setText(value);
            }
            return convertView;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent,false );
            }

            // Unlike getView, there is no null check here; it relies on getCount being 0 for a
            // null list, so no dropdown row is requested.
            String value = data.get(position);

            TextView textView = (TextView) convertView.findViewById(R.id.spinnerText);
            textView.setText(value);

            return convertView;
        }
    }

    /**
     * Same shape as AdapterSpinner1, but with the simple1 layouts and centered text; used for the
     * threshold spinner and both priority spinners.
     */
    public class AdapterSpinner2 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        /**
         * The list is held by reference, so the priority spinners see whatever outerSensor put
         * into priority before they were built.
         */
        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            if(data != null) {
                return data.size();
            }
            return 0;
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
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent,false );
            }
            if (data != null) {
                // Text is centered each time because a recycled view may come from any row.
                TextView textView = (TextView) convertView.findViewById(R.id.spinnerText);
                textView.setGravity(Gravity.CENTER);

                String item = data.get(position);

                textView = (TextView) convertView.findViewById(R.id.spinnerText);
                textView.setText(item);
            }
            return convertView;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent,false );
            }

            // The dropdown row is centered the same way as the closed view.
            TextView textView = (TextView) convertView.findViewById(R.id.spinnerText);
            textView.setGravity(Gravity.CENTER);

            String item = data.get(position);

            textView = (TextView) convertView.findViewById(R.id.spinnerText);
            textView.setText(item);

            return convertView;
        }
    }

    /**
     * Reads the rain sensor type and sets the rain-related labels and the priority label list;
     * setData calls it before creating the priority spinners. If the network is absent or parsing
     * fails, priority stays empty, the priority spinners have no entries, priority1 and priority2
     * remain 0, and onClick always shows the priority toast.
     */
    private void outerSensor() {
        if (useFul.isNetWork()) {
            // The request carries the task name and the stored id, name, basicNO and levelNO; the
            // other slots are null.
            AsyncType2 asyncT01 = new AsyncType2("outerSensor", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null,
                    null, null, null);
            try {
                // Waits for the response, so rainSensorType and priority are settled before
                // setData continues.
                String ac01 = asyncT01.execute("http://app.greenhouse.example/sensor_setting.jsp").get();
                Log.d("result", ac01);

                try {
                    JSONObject jsonObject = new JSONObject(ac01);

                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int data1 = 0;
                    int data2 = 0;

                    // Each row overwrites rainSensorType, so the last row decides the mode; with
                    // no rows it keeps its previous value, 0 on first use.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject info = jsonArray.getJSONObject(i);

                        data1 = info.getInt("data1");
                        data2 = info.getInt("data2");
                        // The data2 value alone selects the rain mode.
                        this.rainSensorType = data2;

                    }

                    // Rebuilt from scratch each call, so positions stay fixed: 0 placeholder, 1
                    // temperature, 2 rain, 3 wind speed; these positions are what priority1 and
                    // priority2 send.
                    priority.clear();
                    priority.add("선택");
                    priority.add("온도");
                    // Type 0 uses the raindrop label and shows the threshold row; any other type
                    // uses the rain-detection label and hides the threshold, since that mode only
                    // reports raining or not.
                    if(rainSensorType == 0) {
                        priority.add("우적");
                        ll_rainValue.setVisibility(View.VISIBLE);
                        includeTv3.setText("우적");
                    } else {
                        priority.add("감우");
                        ll_rainValue.setVisibility(View.GONE);
                        includeTv3.setText("감우");
                    }
                    priority.add("풍속");

                } catch (JSONException e1) {
                    e1.printStackTrace();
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

    /**
     * Fetches the live rain data for selectDongNO in the background and shows it in tv2. The form
     * matches ListHouseTask's with an extra selectDongNO field, but id and name go in unencoded
     * and the body is written as UTF-8; the task field reads "OuterSensorInfoTask".
     */
    private class OuterSensorInfoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader br = null;
            try {
                // 연결 url 설정
                URL url = new URL(params[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    // Same connection setup as ListHouseTask: POST, 10-second connect timeout, no
                    // caching, form content type.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    StringBuffer buffer = new StringBuffer();
                    // selectDongNO is read here on the background thread, after the spinner
                    // listener has already set it.
                    buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")
                            .append("id").append("=").append(sp.getValue("id", "")).append("&")
                            .append("name").append("=").append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                            .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&")
                            .append("selectDongNO").append("=").append(selectDongNO).append("&");

                    // Written as UTF-8 rather than the EUC-KR used by ListHouseTask.
                    writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    writer.write(buffer.toString());
                    writer.flush();
                    writer.close();

                    int resCode = conn.getResponseCode();
                    // Any other response code leaves the body empty, so onPostExecute fails to
                    // parse and tv2 keeps its previous text.
                    if (resCode == 200) {
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        for (; ; ) {
                            // 웹상에 보여지는 텍스트를 라인단위로 읽어 저장합니다
                            String line = br.readLine();

                            if (line == null)
                                break;
                            // 저장된 텍스트 라인을 jsonHtml에 붙여넣음
                            jsonHtml.append(line + "\n");
                        }
                        br.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes the writer, reader and connection again on every path, as in
                // ListHouseTask.
                UseFul.closeQuietly(writer);
                if (br != null) {
                    try { br.close(); } catch (IOException ignored) { }
                }
                if (conn != null) conn.disconnect();
            }
            return jsonHtml.toString();
        }

        /**
         * Picks the display text from the last result row, using rainSensorType set earlier by
         * outerSensor.
         */
        @Override
        protected void onPostExecute(String str) {

            Log.d("str ", str);
            try {
                JSONObject jsonObject = new JSONObject(str);

                JSONArray jsonArray = jsonObject.getJSONArray("result");
                String rainPer = null;
                int gamwoo = 0;
                // With several rows the last row's values win; with none, rainPer stays null and
                // gamwoo stays 0.
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject info = jsonArray.getJSONObject(i);

                    rainPer = info.getString("rainPer1Hour");
                    gamwoo = info.getInt("gamwoo");
                }
                // Type 0 shows the hourly rain figure as sent; otherwise gamwoo 0 shows the
                // not-raining message and any other value the raining message.
                if(rainSensorType == 0) {
                    tv2.setText(rainPer);
                } else if(gamwoo == 0) {
                    tv2.setText("비 오지 않음");
                } else {
                    tv2.setText("비 오는 중");
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Absolute difference of two ints: (3, 7) and (7, 3) both give 4, and equal inputs fall to the
     * second branch and give 0.
     */
    private static int abs(int n1, int n2) {
        return n1 - n2 > 0 ? n1 - n2 : n2 - n1;

    }
}
