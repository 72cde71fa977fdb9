/*
 * Lets a user view and save the high-temperature automatic-control settings of one house chosen
 * from a list. onCreate prepares the 0–60 limit list and calls setLayout, which binds the views
 * and calls setData. setData runs the blocking outerSensor request first, so the priority choices
 * exist before the priority spinners are bound, and then starts ListHouseTask to fill the house
 * spinner. Choosing a house sets selectDongNO, loads that house's saved settings through
 * asyncTask1, and shows the current temperature through SensorStateInfoTask. Clicks feed autoUse,
 * dValue1–dValue11, htValue and the two priorities, which onClick checks and asyncTask2 sends
 * back.
 */
package com.ixlatix.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.ixlatix.common.AsyncType1;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncType3;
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

/**
 * One screen of a set of three auto-control screens (high temperature, low temperature, rain); the
 * other two are reached through autoMenuOnclick. All state lives in the fields below, shared by
 * the UI callbacks and the blocking network helpers.
 */
public class RelayControlHighTemp extends ActivityManagerAdd{
    /**
     * Reused for the incoming intent and for each outgoing navigation intent, so it holds
     * whichever was built last.
     */
    Intent intent = null;
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    /**
     * Records built by asyncTask1 from the saved settings, one per JSON entry; onClick reads the
     * first record and refuses to save while the list is empty.
     */
    ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();

    /**
     * Output selectors; cbN_M is choice M of output group N. Groups 1–5 have three boxes and
     * groups 6–11 have two.
     */
    CheckBox cb1_1, cb1_2, cb1_3, cb2_1, cb2_2, cb2_3, cb3_1, cb3_2, cb3_3, cb4_1, cb4_2, cb4_3, cb5_1, cb5_2, cb5_3, cb6_1, cb6_2,
            cb7_1, cb7_2, cb8_1, cb8_2, cb9_1, cb9_2, cb10_1, cb10_2, cb11_1, cb11_2;
    /**
     * Per-group arrays of the boxes above, in choice order, so index 0 is always the first choice
     * of a group.
     */
    CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9 , cbOff10, cbOff11;
    /**
     * Indexed by group number minus one. Rows 0–4 have three entries and rows 5–10 have two, and
     * the decoding loop in asyncTask1 relies on this split.
     */
    CheckBox[][] setCbState;
    /**
     * Each dValueN holds the code of group N's selected box: 1, 2 or 3 for groups 1–5, and 1 or 3
     * for groups 6–11 (their second box stands for 3). 0 means nothing is selected. autoUse is 1
     * when automatic control is switched on and 0 when it is off.
     */
    int dValue1, dValue2, dValue3, dValue4, dValue5, dValue6, dValue7, dValue8, dValue9, dValue10, dValue11, autoUse;
    /**
     * Labels showing the name of each output group, filled from name1–name11 in asyncTask1.
     */
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
    RadioButton rbtn1, rbtn2;



    /**
     * spinner1 picks the house; sp2 picks the high-temperature limit from maximum.
     */
    Spinner spinner1, sp2;
    /**
     * Kept parallel to list1: entry i of both describes the same house, so a spinner1 position
     * indexes listHouse directly.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<ListHouse>();
    AdapterSpinner1 adapterSpinner1;
    private ArrayList<String> list1 = new ArrayList<String>();
    /**
     * Holds the strings "0" to "60" in order, so a position equals its numeric value (position 35
     * holds "35"), and htValuePosition doubles as the value.
     */
    private ArrayList<String> maximum = new ArrayList<String>();
    private ArrayList<String> minimum = new ArrayList<String>();
    /**
     * House number sent with every per-house request. The first house is assumed until the spinner
     * reports a selection.
     */
    private int selectDongNO;
    /**
     * Stays null until sp2 reports a selection; onClick parses it with Integer.parseInt.
     */
    String htValue;
    int htValuePosition = 0;
    /**
     * Position the user last picked in spinner1; it is forwarded to the sibling screens so they
     * open on the same house.
     */
    private int dongPosition;
    /**
     * Position received from the caller's intent, used only to preselect spinner1 once the house
     * list arrives.
     */
    private int _dongPosition;

    /**
     * Returns a uniform integer from n1 to n2 inclusive, because Math.random is in [0,1). For 19
     * and 29 it multiplies by 11 and truncates to 0–10, giving 19–29. When n2 equals n1 - 1 the
     * factor is 0 and the result is n1.
     */
    public static int randomRange(int n1, int n2) {
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title reads "auto control – high temperature setting", prefixed by the value stored
        // under companyName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_autohightemp);
        useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 고온설정");
        // Fills maximum with 0–60 before setLayout binds sp2 to it; an adapter bound earlier would
        // see an empty list.
        for (int i = 0; i < 61; i++) {
            maximum.add(String.valueOf(i));
        }
        intent = getIntent();
        // Defaults to the first house when the caller sends no position.
        _dongPosition = intent.getIntExtra("dongPosition", 0);
        setLayout();
    }

    @Override
    public void onBackPressed() {
        // Returns to MainA and clears the screens above it instead of going back to the previous
        // auto-control screen, then closes this one.
        intent = new Intent(this, MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }


    LinearLayout include_ll1, include_ll2, include_ll3, include_ll_priority;
    ImageView include_iv1, include_iv2, include_iv3;
    TextView include_tv1, include_tv2, include_tv3, tv1, tv2;
    View include_view1, include_view2, include_view3;
    Spinner inSp1, inSp2;
    /**
     * Choices for the two priority spinners. outerSensor fills it with "select", "temperature"
     * and, when a rain sensor is reported, one rain option. Position 0 therefore means unset, 1
     * means temperature and 2 means rain.
     */
    private ArrayList<String> priority = new ArrayList<String>();
    AdapterSpinner2 adapterSpinner2;
    /**
     * Every view lookup must finish before setData, which styles these views and installs
     * listeners on them.
     */
    public void setLayout() {


        include_ll_priority = (LinearLayout) findViewById(R.id.include_ll_priority);
        include_ll1 = (LinearLayout) findViewById(R.id.include_ll1);
        include_ll2 = (LinearLayout) findViewById(R.id.include_ll2);
        include_ll3 = (LinearLayout) findViewById(R.id.include_ll3);


        include_iv1 = (ImageView) findViewById(R.id.include_iv1);
        include_iv2 = (ImageView) findViewById(R.id.include_iv2);
        include_iv3 = (ImageView) findViewById(R.id.include_iv3);


        include_tv1 = (TextView) findViewById(R.id.include_tv1);
        include_tv2 = (TextView) findViewById(R.id.include_tv2);
        include_tv3 = (TextView) findViewById(R.id.include_tv3);




        include_view1 = findViewById(R.id.include_view1);
        include_view2 = findViewById(R.id.include_view2);
        include_view3 = findViewById(R.id.include_view3);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);

        dtv1 = (TextView) findViewById(R.id.dtv1);
        dtv2 = (TextView) findViewById(R.id.dtv2);
        dtv3 = (TextView) findViewById(R.id.dtv3);
        dtv4 = (TextView) findViewById(R.id.dtv4);
        dtv5 = (TextView) findViewById(R.id.dtv5);
        dtv6 = (TextView) findViewById(R.id.dtv6);
        dtv7 = (TextView) findViewById(R.id.dtv7);
        dtv8 = (TextView) findViewById(R.id.dtv8);
        dtv9 = (TextView) findViewById(R.id.dtv9);
        dtv10 = (TextView) findViewById(R.id.dtv10);
        dtv11 = (TextView) findViewById(R.id.dtv11);

        cb1_1 = (CheckBox) findViewById(R.id.cb1_1);
        cb1_2 = (CheckBox) findViewById(R.id.cb1_2);
        cb1_3 = (CheckBox) findViewById(R.id.cb1_3);
        cb2_1 = (CheckBox) findViewById(R.id.cb2_1);
        cb2_2 = (CheckBox) findViewById(R.id.cb2_2);
        cb2_3 = (CheckBox) findViewById(R.id.cb2_3);
        cb3_1 = (CheckBox) findViewById(R.id.cb3_1);
        cb3_2 = (CheckBox) findViewById(R.id.cb3_2);
        cb3_3 = (CheckBox) findViewById(R.id.cb3_3);
        cb4_1 = (CheckBox) findViewById(R.id.cb4_1);
        cb4_2 = (CheckBox) findViewById(R.id.cb4_2);
        cb4_3 = (CheckBox) findViewById(R.id.cb4_3);
        cb5_1 = (CheckBox) findViewById(R.id.cb5_1);
        cb5_2 = (CheckBox) findViewById(R.id.cb5_2);
        cb5_3 = (CheckBox) findViewById(R.id.cb5_3);
        cb6_1 = (CheckBox) findViewById(R.id.cb6_1);
        cb6_2 = (CheckBox) findViewById(R.id.cb6_2);
        cb7_1 = (CheckBox) findViewById(R.id.cb7_1);
        cb7_2 = (CheckBox) findViewById(R.id.cb7_2);
        cb8_1 = (CheckBox) findViewById(R.id.cb8_1);
        cb8_2 = (CheckBox) findViewById(R.id.cb8_2);
        cb9_1 = (CheckBox) findViewById(R.id.cb9_1);
        cb9_2 = (CheckBox) findViewById(R.id.cb9_2);
        cb10_1 = (CheckBox) findViewById(R.id.cb10_1);
        cb10_2 = (CheckBox) findViewById(R.id.cb10_2);
        cb11_1 = (CheckBox) findViewById(R.id.cb11_1);
        cb11_2 = (CheckBox) findViewById(R.id.cb11_2);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        spinner1 = (Spinner) findViewById(R.id.sp1);
        sp2 = (Spinner) findViewById(R.id.sp2);

        // Called last so setData finds every field already bound.
        setData();
    }

    public void setData() {
        // Runs synchronously before the priority adapters are created, so the priority list is
        // already filled when inSp1 and inSp2 bind to it.
        outerSensor();

        cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3};

        cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3};

        cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3};

        cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3};

        cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3};

        cbOff6 = new CheckBox[]{cb6_1, cb6_2};

        cbOff7 = new CheckBox[]{cb7_1, cb7_2};

        cbOff8 = new CheckBox[]{cb8_1, cb8_2};

        cbOff9 = new CheckBox[]{cb9_1, cb9_2};

        cbOff10 = new CheckBox[]{cb10_1, cb10_2};

        cbOff11 = new CheckBox[]{cb11_1, cb11_2};
        // Group k+1 is at index k; asyncTask1 walks this table to tick the saved choices.
        setCbState = new CheckBox[][]{cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11};


        // Marks the high-temperature tab as the current one (dark icon, text and underline) and
        // greys out the low-temperature and rain tabs.
        include_iv1.setImageResource(R.drawable.hightemp_on);
        include_tv1.setTextColor(Color.parseColor("#595959"));
        include_view1.setBackgroundColor(Color.parseColor("#595959"));

        include_iv2.setImageResource(R.drawable.lowtemp_off);
        include_tv2.setTextColor(Color.parseColor("#a8a8a8"));
        include_view2.setBackgroundColor(Color.parseColor("#ececec"));

        include_iv3.setImageResource(R.drawable.rain_off);
        include_tv3.setTextColor(Color.parseColor("#a8a8a8"));
        include_view3.setBackgroundColor(Color.parseColor("#ececec"));

        // The house list loads asynchronously. Everything that depends on a chosen house waits for
        // its onPostExecute.
        if (useFul.isNetWork()) {
            Log.d("ooooooo", "ooooooo");
            new ListHouseTask().execute("http://app.agri-service.example/production.jsp");
        } else {
            useFul.networkAlert();
        }

        // The limit spinner; selecting an entry records both its position and its text for the
        // next save.
        adapterSpinner2 = new AdapterSpinner2(this, maximum);
        sp2.setAdapter(adapterSpinner2);
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                htValuePosition = position;
                htValue = maximum.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //우선순위
        inSp1 = (Spinner) findViewById(R.id.include_sp1);
        // Both priority spinners get adapters over the same priority list that outerSensor filled,
        // so they offer identical options.
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp1.setAdapter(adapterSpinner2);
        inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the two priorities distinct. Picking temperature (1) here moves the other
                // spinner to rain (2), and the reverse, so the pair is always (1,2) or (2,1) once
                // either is set.
                priority1 = position;
                if (priority1 == 1) inSp2.setSelection(2);
                else if (priority1 == 2) inSp2.setSelection(1);
                Log.d("1st ", String.valueOf(priority1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        inSp2 = (Spinner) findViewById(R.id.include_sp2);
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp2.setAdapter(adapterSpinner2);
        inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of inSp1's listener. The setSelection call may fire the partner's
                // listener in turn, which only re-selects the value already shown.
                priority2 = position;
                if (priority2 == 1) inSp1.setSelection(2);
                else if (priority2 == 2) inSp1.setSelection(1);
                Log.d("2nd ", String.valueOf(priority2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Switches to the low-temperature or rain screen depending on which tab was tapped. Tapping
     * the current (high-temperature) tab matches no case and does nothing.
     */
    public void autoMenuOnclick(View view) {
        intent = null;

        switch (view.getId()) {
            case R.id.include_ll2:
                intent = new Intent(this, RelayControlLowTemp.class);
                // Passes the house the user picked here, not the one this screen opened with, so
                // the next screen stays on the same house.
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                // Finishes this screen so the tabs replace one another instead of stacking up.
                finish();
                break;
            case R.id.include_ll3:
                intent = new Intent(this, RelayControlRain.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                finish();
                break;
        }
    }


    int ltValue = 0, randomValue = 0;
    /**
     * 0 means "not chosen" (spinner position 0); onClick refuses to save while either is 0 or both
     * are equal.
     */
    int priority1 = 0, priority2 = 0;

    /**
     * Save flow: it checks, in this order, that settings were loaded, that the priorities are set
     * and differ, and that the high limit is above the low limit. Only then does it call
     * asyncTask2.
     */
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn1:

                Log.d("selectDong", String.valueOf(selectDongNO));
                Log.d("autoUse", String.valueOf(autoUse));
                Log.d("htValue", htValue);
                // Nothing was loaded for this house (empty response or a failed request), so there
                // is no low limit to compare against and the save is skipped without a message.
                if (arrayListParam10.isEmpty()) break;
                // Takes the low limit from the first record asyncTask1 stored. parseInt throws if
                // the stored text is not a number.
                ltValue = Integer.parseInt(arrayListParam10.get(0).getData(2));

                // Example: priorities (1,1) or (0,2) both show the "please set the auto-control
                // priority" toast.
                if (priority1 == priority2 || priority1 == 0 || priority2 == 0) {

                    Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();

                } else {
                    // The high limit must be strictly above the low limit. With ltValue 25 a
                    // choice of 25 or lower shows the "maximum temperature is equal to or below
                    // the minimum" toast.
                    if(Integer.parseInt(htValue) <= ltValue){
                        Toast.makeText(RelayControlHighTemp.this,"최고온도가 최저온도와 같거나 낮습니다.\n최고온도를 다시 선택해주세요.",Toast.LENGTH_SHORT).show();
                    }else {

                        randomValue = randomRange(ltValue + 1, Integer.parseInt(htValue) - 1);

                        // Reached only with distinct, nonzero priorities and htValue greater than
                        // ltValue, for example ltValue 18 and htValue 30.
                        asyncTask2();
                    }
                }
                break;
        }
    }

    //자동제어 설정 조회
    AsyncType3 type3;
    String result;

    /**
     * Loads the saved settings for selectDongNO and pushes them into every control.
     * execute(...).get() waits on the calling thread for the response, so the UI updates below run
     * right after it returns.
     */
    public void asyncTask1() {
        if (useFul.isNetWork()) {
            // Cleared before the request, so a failed load leaves it empty and onClick then
            // refuses to save.
            arrayListParam10.clear();
            type3 = new AsyncType3("relayControlHighTempTask1", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null, null, null, null, null, null);
            try {
                result = type3.execute("http://app.agri-service.example/autoControl_setting.jsp").get();
                Log.d("result", result);
                try {

                    JSONObject root = new JSONObject(result);
                    JSONArray params = root.getJSONArray("result");
                    // These locals hide the fields of the same names. The parsed values reach the
                    // fields only through the explicit this.autoUse and dValueN assignments
                    // further down.
                    int autoUse = 0;
                    int htValue = 0, ltValue = 0;
                    int state1ht = 0, state2ht = 0, state3ht = 0, state4ht = 0, state5ht = 0, state6ht = 0, state7ht = 0, state8ht = 0, state9ht = 0,
                            state10ht = 0, state11ht = 0;
                    int priorityTemp = 0, priorityRain = 0;
                    int htValuePosition = 0;
                    String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "", name8 = "", name9 = "",
                            name10 = "", name11 = "";
                    // Each entry overwrites the locals, so the controls show the last entry; every
                    // entry is still appended to arrayListParam10. An empty array leaves all
                    // values 0 and all names "".
                    for (int i = 0; i < params.length(); i++) {
                        JSONObject params1 = params.getJSONObject(i);
                        autoUse = params1.getInt("autoUse");
                        htValue = params1.getInt("htValue");
                        ltValue = params1.getInt("ltValue");
                        htValuePosition = params1.getInt("htValuePosition");

                        state1ht = params1.getInt("state1ht");
                        state2ht = params1.getInt("state2ht");
                        state3ht = params1.getInt("state3ht");
                        state4ht = params1.getInt("state4ht");
                        state5ht = params1.getInt("state5ht");

                        state6ht = params1.getInt("state6ht");
                        state7ht = params1.getInt("state7ht");
                        state8ht = params1.getInt("state8ht");
                        state9ht = params1.getInt("state9ht");
                        state10ht = params1.getInt("state10ht");
                        state11ht = params1.getInt("state11ht");

                        priorityTemp = params1.getInt("priorityTemp");
                        priorityRain = params1.getInt("priorityRain");


                        name1 = params1.getString("name1");
                        name2 = params1.getString("name2");
                        name3 = params1.getString("name3");
                        name4 = params1.getString("name4");
                        name5 = params1.getString("name5");
                        name6 = params1.getString("name6");
                        name7 = params1.getString("name7");
                        name8 = params1.getString("name8");
                        name9 = params1.getString("name9");
                        name10 = params1.getString("name10");
                        name11 = params1.getString("name11");
                        System.out.println(name1 + "\n" + name2 + "\n" + name3 + "\n" + name4 + "\n" + name5 + "\n" + name6 + "\n" + name7 + "\n" + name8 + "\n" + name9 + "\n" + name10 + "\n" + name11);

                        // Stores autoUse, htValue and ltValue as text; onClick later parses the
                        // low limit back out of the first record.
                        arrayListParam10.add(new ArrayListParam10(String.valueOf(autoUse), String.valueOf(htValue), String.valueOf(ltValue),
                                null, null, null, null, null, null, null));
                    }


                    // Restores the saved priority order. Temperature first selects (1,2), rain
                    // first selects (2,1); any other pair leaves both spinners as they are.
                    if(priorityTemp == 1 && priorityRain == 2) {
                        inSp1.setSelection(1);//온도
                        inSp2.setSelection(2);//우적/감우
                    }else if(priorityTemp == 2 && priorityRain == 1) {
                        inSp1.setSelection(2);//우적/감우
                        inSp2.setSelection(1);//온도
                    }

                    // Works because maximum[position] equals position, so a saved position of 32
                    // shows "32" and its listener resets htValue to "32".
                    sp2.setSelection(htValuePosition);

                    // Copies the saved switch into the field used by asyncTask2, and draws the
                    // radio icons by hand, since the buttons use custom drawables.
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

                    // The low limit appears only as read-only text here ("low temperature setting
                    // : N"); it is edited on the low-temperature screen.
                    tv1.setText("저온설정 : " + String.valueOf(ltValue));

                    // Collects the eleven saved codes so one loop can apply them through
                    // setCbState.
                    int[] state = new int[11];
                    state[0] = state1ht;
                    state[1] = state2ht;
                    state[2] = state3ht;
                    state[3] = state4ht;
                    state[4] = state5ht;
                    state[5] = state6ht;
                    state[6] = state7ht;
                    state[7] = state8ht;
                    state[8] = state9ht;
                    state[9] = state10ht;
                    state[10] = state11ht;

                    LinearLayout d_ll1 = (LinearLayout) findViewById(R.id.d_ll1);
                    LinearLayout d_ll2 = (LinearLayout) findViewById(R.id.d_ll2);
                    LinearLayout d_ll3 = (LinearLayout) findViewById(R.id.d_ll3);
                    LinearLayout d_ll4 = (LinearLayout) findViewById(R.id.d_ll4);
                    LinearLayout d_ll5 = (LinearLayout) findViewById(R.id.d_ll5);
                    LinearLayout d_ll6 = (LinearLayout) findViewById(R.id.d_ll6);
                    LinearLayout d_ll7 = (LinearLayout) findViewById(R.id.d_ll7);
                    LinearLayout d_ll8 = (LinearLayout) findViewById(R.id.d_ll8);
                    LinearLayout d_ll9 = (LinearLayout) findViewById(R.id.d_ll9);
                    LinearLayout d_ll10 = (LinearLayout) findViewById(R.id.d_ll10);
                    LinearLayout d_ll11 = (LinearLayout) findViewById(R.id.d_ll11);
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

                    // Row container ll[j] and divider v[j] belong to output group j+1.
                    LinearLayout[] ll = new LinearLayout[]{d_ll1, d_ll2, d_ll3, d_ll4, d_ll5, d_ll6, d_ll7, d_ll8, d_ll9, d_ll10, d_ll11};
                    View[] v = new View[]{v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11};

                    String[] dongCount = new String[11];
                    dongCount[0] = name1;
                    dongCount[1] = name2;
                    dongCount[2] = name3;
                    dongCount[3] = name4;
                    dongCount[4] = name5;
                    dongCount[5] = name6;
                    dongCount[6] = name7;
                    dongCount[7] = name8;
                    dongCount[8] = name9;
                    dongCount[9] = name10;
                    dongCount[10] = name11;


                    // Hides groups that have no name. A visible row also shows the divider above
                    // it (v[j-1]). Example, names "A","B","": v[0] is shown because row 1 is
                    // visible, row 2 and v[2] are hidden, and v[1] keeps its previous visibility.
                    for (int j = 0; j < dongCount.length; j++) {
                        // A JSON null comes back from getString as the text "null", and a name
                        // made only of spaces counts as empty.
                        if (dongCount[j].equals("null") || dongCount[j].replaceAll(" ", "").equals("")) {
                            ll[j].setVisibility(View.GONE);
                            v[j].setVisibility(View.GONE);
                        } else {
                            ll[j].setVisibility(View.VISIBLE);
                            if (j >= 1)
                                v[j - 1].setVisibility(View.VISIBLE);
                        }
                    }


                    dtv1.setText(name1);
                    dtv2.setText(name2);
                    dtv3.setText(name3);
                    dtv4.setText(name4);
                    dtv5.setText(name5);
                    dtv6.setText(name6);
                    dtv7.setText(name7);
                    dtv8.setText(name8);
                    dtv9.setText(name9);
                    dtv10.setText(name10);
                    dtv11.setText(name11);


                    // Seeds the fields that asyncTask2 sends, so saving without touching a box
                    // resends the loaded codes.
                    dValue1 = state1ht;
                    dValue2 = state2ht;
                    dValue3 = state3ht;
                    dValue4 = state4ht;
                    dValue5 = state5ht;
                    dValue6 = state6ht;
                    dValue7 = state7ht;
                    dValue8 = state8ht;
                    dValue9 = state9ht;
                    dValue10 = state10ht;
                    dValue11 = state11ht;

                    // Ticks exactly the box whose code matches and clears the rest. Example: group
                    // 2 saved as 2 ticks cb2_2; group 8 saved as 3 ticks cb8_2.
                    for (int k = 0; k < state.length; k++) {
                        // Groups 1–5 (indexes 0–4) have three boxes for codes 1, 2 and 3. Any
                        // other code, including 0, clears all three.
                        if (k < 5) {
                            if (state[k] == 1) {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][0].setChecked(true);
                                setCbState[k][1].setChecked(false);
                                setCbState[k][2].setChecked(false);
                            } else if (state[k] == 2) {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[k][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][0].setChecked(false);
                                setCbState[k][1].setChecked(true);
                                setCbState[k][2].setChecked(false);
                            } else if (state[k] == 3) {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][2].setButtonDrawable(R.drawable.radio_on);
                                setCbState[k][0].setChecked(false);
                                setCbState[k][1].setChecked(false);
                                setCbState[k][2].setChecked(true);
                            } else {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][0].setChecked(false);
                                setCbState[k][1].setChecked(false);
                                setCbState[k][2].setChecked(false);
                            }
                        }else {
                            // Groups 6–11 have no box for code 2. Their second box stands for code
                            // 3, matching what rbOnclick stores, and a saved 2 clears both boxes.
                            if (state[k] == 1) {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][0].setChecked(true);
                                setCbState[k][1].setChecked(false);
                            } else if (state[k] == 3) {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[k][0].setChecked(false);
                                setCbState[k][1].setChecked(true);
                            } else {
                                setCbState[k][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[k][0].setChecked(false);
                                setCbState[k][1].setChecked(false);
                            }
                        }
                    }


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

    //자동제어저장
    AsyncType6 type6;

    /**
     * Sends the current settings of selectDongNO to the same endpoint asyncTask1 reads from; the
     * task name is what tells the two calls apart. It waits on the calling thread for the reply.
     */
    public void asyncTask2() {
        if (useFul.isNetWork()) {
            type6 = new AsyncType6("RelayControlHighTempTask2", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), String.valueOf(autoUse), htValue, String.valueOf(htValuePosition), String.valueOf(dValue1), String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4), String.valueOf(dValue5), String.valueOf(dValue6), String.valueOf(dValue7), String.valueOf(dValue8) ,String.valueOf(dValue9) ,String.valueOf(dValue10) ,String.valueOf(dValue11), String.valueOf(priority1), String.valueOf(priority2), null, null, null, null, null, null, null, null);

            try {
                // The field values at this moment are what gets sent: autoUse, htValue,
                // htValuePosition, dValue1–dValue11 and both priorities, padded with nulls.
                result = type6.execute("http://app.agri-service.example/autoControl_setting.jsp").get();
                Log.d("result", result);
                try {

                    JSONObject root = new JSONObject(result);
                    JSONArray params = root.getJSONArray("result");
                    // Walks the array only to make sure each entry is an object; any JSON problem
                    // jumps to the failure toast.
                    for (int i = 0; i < params.length(); i++) {
                        params.getJSONObject(i);
                    }
                    // "Applied" is shown whenever the reply contains a "result" array, whatever
                    // that array holds.
                    Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows "applying failed". An interrupted or failed task, caught below, shows
                    // no toast at all.
                    Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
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
     * Handles both the on/off radio pair and every output box. Each box acts as one choice of a
     * single-select group: ticking it stores its code in that group's dValue and unticks its
     * siblings, and unticking it stores 0.
     */
    public void rbOnclick(View view) {
        switch (view.getId()) {
            case R.id.rbtn1:
                // Only the field and the icons change here; nothing is sent until the save button
                // passes onClick's checks.
                autoUse = 1;
                rbtn1.setButtonDrawable(R.drawable.radio_on);
                rbtn2.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.rbtn2:
                autoUse = 0;
                rbtn1.setButtonDrawable(R.drawable.radio_off);
                rbtn2.setButtonDrawable(R.drawable.radio_on);
                break;

            // Group 1, first choice, code 1. CheckBox has already toggled itself before this runs,
            // so isChecked reports the new state.
            case R.id.cb1_1:
                if (cb1_1.isChecked()) {
                    cb1_1.setButtonDrawable(R.drawable.radio_on);
                    cb1_1.setChecked(true);
                    dValue1 = 1;
                } else {
                    cb1_1.setButtonDrawable(R.drawable.radio_off);
                    cb1_1.setChecked(false);
                    dValue1 = 0;
                }
                // Sibling boxes are always cleared, whether this box was ticked or unticked, so at
                // most one box per group is on.
                cb1_2.setChecked(false);
                cb1_3.setChecked(false);
                cb1_2.setButtonDrawable(R.drawable.radio_off);
                cb1_3.setButtonDrawable(R.drawable.radio_off);
                break;

            // Group 1, second choice, code 2.
            case R.id.cb1_2:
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


            // Group 1, third choice, code 3.
            case R.id.cb1_3:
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
            // Groups 2–5 repeat group 1's pattern with codes 1, 2 and 3 on their own dValue field.
            case R.id.cb2_1:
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

            case R.id.cb2_2:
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


            case R.id.cb2_3:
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
            // Group 3, codes 1, 2 and 3 in dValue3.
            case R.id.cb3_1:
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

            case R.id.cb3_2:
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


            case R.id.cb3_3:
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

            // Group 4, codes 1, 2 and 3 in dValue4.
            case R.id.cb4_1:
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

            case R.id.cb4_2:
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


            case R.id.cb4_3:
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
            // Group 5, codes 1, 2 and 3 in dValue5.
            case R.id.cb5_1:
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

            case R.id.cb5_2:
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


            case R.id.cb5_3:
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
            // Group 6 has only two boxes; the first stores code 1.
            case R.id.cb6_1:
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
                cb6_2.setButtonDrawable(R.drawable.radio_off);
                break;

            // The second box of a two-box group stores 3, not 2. asyncTask1 decodes 3 back to this
            // box, and a saved 2 shows nothing ticked.
            case R.id.cb6_2:
                if (cb6_2.isChecked()) {
                    cb6_2.setButtonDrawable(R.drawable.radio_on);
                    cb6_2.setChecked(true);
                    dValue6 = 3;
                } else {
                    cb6_2.setButtonDrawable(R.drawable.radio_off);
                    cb6_2.setChecked(false);
                    dValue6 = 0;
                }
                cb6_1.setChecked(false);
                cb6_1.setButtonDrawable(R.drawable.radio_off);
                break;


            // Groups 7–11 repeat group 6: the first box stores 1 and the second stores 3.
            case R.id.cb7_1:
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

            case R.id.cb7_2:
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
            // Group 8, codes 1 and 3 in dValue8.
            case R.id.cb8_1:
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

            case R.id.cb8_2:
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
            // Group 9, codes 1 and 3 in dValue9.
            case R.id.cb9_1:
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

            case R.id.cb9_2:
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
            // Group 10, codes 1 and 3 in dValue10.
            case R.id.cb10_1:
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

            case R.id.cb10_2:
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
            // Group 11, codes 1 and 3 in dValue11.
            case R.id.cb11_1:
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

            // Second box of the last group, code 3.
            case R.id.cb11_2:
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

    AsyncType1 type1;

    /**
     * Fetches current sensor readings for the account, waiting for the reply, and logs the data2
     * value of each entry whose data1 equals selectDongNO. Nothing on screen changes.
     */
    public void asyncTask3() {

        if (useFul.isNetWork()) {
            type1 = new AsyncType1("currentSensorInfo", sp.getValue("id", ""),
                    sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)));
            try {
                result = type1.execute("http://app.agri-service.example/current_sensorinfo.jsp").get();
                Log.d("result", result);
                try {

                    JSONObject root = new JSONObject(result);
                    JSONArray params = root.getJSONArray("result");

                    int data1 = 0;
                    String data2 = null;
                    for (int i = 0; i < params.length(); i++) {
                        JSONObject params1 = params.getJSONObject(i);

                        data1 = params1.getInt("data1");
                        data2 = params1.getString("data2");

                        Log.d("donggggggg ", data1 + "   " + selectDongNO);
                        if (data1 == selectDongNO) {
                            Log.d("temppppp ", data2 + "   " + data1);
                        }
                    }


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


    // 우적 감우, 우적 우선순위
    private AsyncType2 type2;
    /**
     * Runs synchronously from setData and decides whether a rain option exists. It fills the
     * priority list and shows or hides the rain tab and the priority panel to match.
     */
    private void outerSensor() {
        if (useFul.isNetWork()) {
            type2 = new AsyncType2("outerSensor", sp.getValue("id", ""),
                    sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);
            try {
                // Waits for the reply. On a network or JSON failure the priority list stays as it
                // was (empty on first run) and the tabs keep their layout visibility.
                result = type2.execute("http://app.agri-service.example/sensor_setting.jsp").get();
                Log.d("result", result);
                try {

                    JSONObject root = new JSONObject(result);
                    JSONArray params = root.getJSONArray("result");
                    int data1 = 0, data2 = 0;
                    // Only the last entry's data1 and data2 survive; an empty array keeps both at
                    // 0 and so takes the no-rain branch.
                    for (int i = 0; i < params.length(); i++) {
                        JSONObject params1 = params.getJSONObject(i);

                        data1 = params1.getInt("data1");
                        data2 = params1.getInt("data2");

                    }


                    // Cleared and refilled on each call, so repeated calls never duplicate
                    // options. "Select" and "temperature" always take positions 0 and 1.
                    priority.clear();
                    priority.add("선택");
                    priority.add("온도");


                    // With data1 0 there is nothing to rank against temperature. Temperature is
                    // fixed as priority 1 and the (unused) second slot as 2, so onClick's priority
                    // check passes, and the rain tab and priority panel are hidden.
                    if (data1 == 0) {

                        priority1 = 1;
                        priority2 = 2;

                        include_ll3.setVisibility(View.GONE);
                        include_ll_priority.setVisibility(View.GONE);


                    } else {

                        // data2 picks which rain label is used: 0 gives "우적", anything else "감우".
                        // The chosen word becomes priority option 2 and the rain tab's caption.
                        if (data2 == 0) {

                            priority.add("우적");
                            include_tv3.setText("우적");
                        } else {
                            priority.add("감우");
                            include_tv3.setText("감우");
                        }
                        include_ll3.setVisibility(View.VISIBLE);
                        include_ll_priority.setVisibility(View.VISIBLE);

                    }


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

 //ListHouse 동 정보
    private class ListHouseTask extends AsyncTask<String, Integer, String> {
        /**
         * Posts the account fields as a form and returns the raw reply text. Any exception or a
         * non-200 status yields an empty string, which onPostExecute then fails to parse.
         */
        @Override
        protected String doInBackground(String... params) {
            // Empty unless a 200 reply was read, so every failure path ends with "" being
            // returned.
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    // Only the connect timeout is set; reading the reply has no explicit timeout.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    StringBuffer postParam = new StringBuffer();
                    // The body reads task=ListHouseTask&id=...&name=...&basicNO=...&levelNO=...&.
                    // The text fields are URL-encoded as EUC-KR, matching the writer below, and
                    // the trailing & is left in.
                    postParam.append("task" + "=")
                            .append(this.getClass().getSimpleName() + "&")
                            .append("id" + "=")
                            .append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr") + "&")
                            .append("name" + "=")
                            .append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr") + "&")
                            .append("basicNO" + "=")
                            .append(sp.getValue("basicNO", 0) + "&")
                            .append("levelNO" + "=")
                            .append(sp.getValue("levelNO", 0) + "&");

                    // The request body goes out as EUC-KR while the reply below is read as UTF-8.
                    OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    try {
                        outStream.write(postParam.toString());
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }

                    // Any other status returns an empty body.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                            while (true) {
                                String line = br.readLine();
                                if (line == null)
                                    break;
                                jsonHtml.append(line + "\n");
                            }
                        } finally {
                            br.close();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            // The reply lines are joined with "\n"; JSON parsing ignores the added line breaks.
            return jsonHtml.toString();
        }


        @Override
        protected void onPostExecute(String str) {
            // Runs on the UI thread. Both lists are cleared together so they stay parallel; with
            // an empty or malformed reply they end up empty.
            listHouse.clear();
            list1.clear();
            try {

                JSONObject root = new JSONObject(str);
                JSONArray params = root.getJSONArray("result");

                // Each house adds one entry to listHouse and its houseName to list1, keeping their
                // indexes aligned for the spinner.
                for (int i = 0; i < params.length(); i++) {
                    JSONObject params1 = params.getJSONObject(i);
                    String companyName = params1.getString("companyName");
                    String ceoName = params1.getString("ceoName");
                    String houseName = params1.getString("houseName");
                    String dongNO = params1.getString("dongNO");
                    String line = params1.getString("line");

                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
                    list1.add(houseName);
                }
                // With no houses the spinner gets no adapter or listener, so no settings are ever
                // loaded and the save button stays inert.
                if (listHouse.isEmpty()) return;
                selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                // The adapter keeps a reference to list1, the same list filled above.
                adapterSpinner1 = new AdapterSpinner1(RelayControlHighTemp.this, list1);

                spinner1.setPrompt("동을 선택하세요.");
                spinner1.setAdapter(adapterSpinner1);
                // The caller's position is applied before the listener is set. Once the spinner
                // lays out, it reports the selection, which loads that house's data.
                spinner1.setSelection(_dongPosition);
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(RelayControlHighTemp.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
                        dongPosition = position;
                        // Looks up the house by position in listHouse, which is why list1 and
                        // listHouse must stay aligned.
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

                        // Loads the saved settings first (blocking) and then starts the
                        // asynchronous current-temperature request, both for the new selectDongNO.
                        asyncTask1();
                        if (useFul.isNetWork()) {
                            new SensorStateInfoTask().execute("http://app.agri-service.example/sensor_info.jsp");
                        } else {
                            useFul.networkAlert();
                        }

                        Log.d("selectDongNO", String.valueOf(selectDongNO));
                        Log.d("dongPosition", String.valueOf(dongPosition));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


 //현재상황정보
    private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
        /**
         * Same request shape as ListHouseTask, with selectDongNO added and UTF-8 encoding
         * throughout. selectDongNO is read on the background thread when the task runs, so a quick
         * second selection may be the one sent.
         */
        @Override
        protected String doInBackground(String... params) {
            StringBuilder jsonHtml = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    StringBuffer postParam = new StringBuffer();
                    // The body reads task=SensorStateInfoTask&...&selectDongNO=N&, so the server
                    // can tell this request apart from ListHouseTask by its task name.
                    postParam.append("task" + "=")
                            .append(this.getClass().getSimpleName() + "&")
                            .append("id" + "=")
                            .append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8") + "&")
                            .append("name" + "=")
                            .append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8") + "&")
                            .append("basicNO" + "=")
                            .append(sp.getValue("basicNO", 0) + "&")
                            .append("levelNO" + "=")
                            .append(sp.getValue("levelNO", 0) + "&")
                            .append("selectDongNO" + "=")
                            .append(selectDongNO + "&");
                    // Unlike ListHouseTask, this request body is written in UTF-8.
                    OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    try {
                        outStream.write(postParam.toString());
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                            while (true) {
                                String line = br.readLine();
                                if (line == null)
                                    break;
                                jsonHtml.append(line + "\n");
                            }
                        } finally {
                            br.close();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            return jsonHtml.toString();
        }


        @Override
        protected void onPostExecute(String str) {
            Log.d("str ", str);
            try {

                JSONObject root = new JSONObject(str);
                JSONArray params = root.getJSONArray("result");
                String dongNo=null, temp = null, humi = null, soilWater =null, state = null, regDate = null, regDate2 = null;
                // Each entry overwrites the locals, so the last entry is the one displayed.
                for (int i = 0; i < params.length(); i++) {
                    JSONObject params1 = params.getJSONObject(i);

                    dongNo = params1.getString("dongNo");
                    temp = params1.getString("temp");
                    humi = params1.getString("humi");
                    soilWater = params1.getString("soilWater");
                    state = params1.getString("state");
                    regDate = params1.getString("regDate");
                    regDate2 = params1.getString("regDate2");
                }


                // With an empty array temp stays null, and a TextView given null shows empty text.
                tv2.setText(temp);



            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    //Spinner Data
    public class AdapterSpinner1 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        /**
         * Stores a reference to the caller's list, not a copy, so filling that list later changes
         * what the spinner shows once it is redrawn.
         */
        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the spinner shows no items.
            if (data != null) {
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
            // Reuses a recycled row when the spinner offers one and inflates a new one only
            // otherwise; each row gets the text at its position.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
            if (data != null) {
                String text = data.get(position);
                ((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            String str = data.get(position);
            ((TextView) convertView.findViewById(R.id.spinnerText)).setText(str);
            return convertView;
        }
    }

    //Spinner Data
    public class AdapterSpinner2 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        /**
         * Same as AdapterSpinner1 except for the row layouts; used for both the limit list and the
         * priority list.
         */
        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (data != null) {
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
            // Inflates the simple row layout only when there is no recycled view, then sets its
            // text.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
            if (data != null) {
                String text = data.get(position);
                ((TextView) convertView.findViewById(R.id.spinnerText)).setText(text);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            String str = data.get(position);
            ((TextView) convertView.findViewById(R.id.spinnerText)).setText(str);
            return convertView;

        }
    }

    /**
     * Returns the distance between the two numbers without Math.abs: abs(3, 7) and abs(7, 3) both
     * give 4.
     */
    private static int abs(int n1, int n2) {
        return ((n1 - n2) > 0) ? (n1 - n2) : (n2 - n1);
    }

}
