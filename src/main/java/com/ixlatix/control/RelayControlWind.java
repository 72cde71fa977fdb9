/*
 * Drives an automatic-control settings screen for one building: it loads reference data from the
 * server, shows the saved settings in spinners, radio buttons and check-box rows, and posts the
 * edited values back. Startup runs onCreate, setLayout, setData, then the blocking outerSensor,
 * which fills the priority labels and sets rainSensorType before the priority spinners get their
 * adapters. ListHouseTask then fills spinner1 in the background. Each building selection sets
 * selectDongNO, reloads the settings through asyncTask1 and starts OuterSensorInfoTask for the
 * rain reading. Edits collect in autoUse, rainValue, rainValuePosition, dValue1 to dValue11,
 * priority1 and priority2, and btn1 sends them through asyncTask2 for the same selectDongNO.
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
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelayControlWind extends ActivityManagerAdd{

    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    ArrayList<ArrayListParam5> alp5 = new ArrayList<>();
    /**
     * Cleared at the start of each asyncTask1 load and given one entry per row of the "result"
     * array.
     */
    ArrayList<ArrayListParam10> arrayListParam10= new ArrayList<>();
    /**
     * Kept parallel with list1: list1 holds the houseName of each listHouse entry at the same
     * index, so one spinner1 position indexes both lists.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();
    /**
     * Threshold choices for sp2, built in onCreate as one-decimal strings starting at "0.1" and
     * rising by 0.1. Position p holds the text for (p + 1) / 10, so position 4 is "0.5".
     */
    private ArrayList<String> maximum = new ArrayList<>();
    /**
     * Position read from the "dongPosition" intent extra. ListHouseTask uses it only as spinner1's
     * first selection.
     */
    private int _dongPosition;
    /**
     * Current spinner1 position. autoMenuOnclick passes it to the next screen as its
     * "dongPosition" extra.
     */
    private int dongPosition;
    /**
     * Building number parsed from the selected listHouse entry. asyncTask1, asyncTask2 and
     * OuterSensorInfoTask send it so that load, save and sensor reading all refer to the same
     * building.
     */
    private int selectDongNO;

    Intent intent = null;

    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;

    String cueName = "", controlName;
    /**
     * Set to 1 by rbtn1 and 0 by rbtn2, or by asyncTask1 from the loaded "autoUse". asyncTask2
     * sends it unchanged.
     */
    int autoUse, controlNo = 0, controlCue = 0;
    /**
     * Written only by sp2's listener, together with rainValuePosition, so the two always describe
     * the same entry of maximum.
     */
    String rainValue = "";
    int rainValuePosition = 0;
    Spinner spinner1, sp2;
    /**
     * One array per device row, in the order of the layout's cb ids. Rows 1 to 6 hold three boxes
     * and rows 7 to 11 hold two.
     */
    CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5,
            cbOff6, cbOff7, cbOff8, cbOff9, cbOff10, cbOff11;
    /**
     * Per-row codes that asyncTask2 sends. 0 means no box is checked. Three-box rows use 1, 2 or 3
     * for the checked box, and two-box rows use 1 or 3.
     */
    int dValue1, dValue2, dValue3, dValue4, dValue5, dValue6,
            dValue7, dValue8, dValue9, dValue10, dValue11;
    TextView tv2 = null, tv_rainhint = null;


    CheckBox cb1_1, cb1_2, cb1_3, cb2_1, cb2_2, cb2_3, cb3_1, cb3_2, cb3_3, cb4_1, cb4_2, cb4_3,
            cb5_1, cb5_2, cb5_3, cb6_1, cb6_2, cb6_3, cb7_1, cb7_2, cb8_1, cb8_2, cb9_1, cb9_2,
            cb10_1, cb10_2, cb11_1, cb11_2;

    RadioButton rbtn1, rbtn2;
    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
    /**
     * setCbState[i] is row i + 1's box array. asyncTask1 indexes it by the same i as the loaded
     * state values.
     */
    CheckBox[][] setCbState;

    ImageView includeIv1, includeIv2, includeIv3, includeIv4;
    TextView includeTv1, includeTv2, includeTv3, includeTv4;

    View includeView1, includeView2, includeView3, includeView4;
    LinearLayout includeLl1, includeLl2, includeLl3, includeLl4;
    LinearLayout ll_rainValue;
    /**
     * Labels for both priority spinners, filled by outerSensor. The list index is the priority
     * number that priority1 and priority2 store.
     */
    private ArrayList<String> priority = new ArrayList<>();
    Spinner inSp1, inSp2;
    /**
     * Spinner indexes into priority. 0 is the leading placeholder entry, which onClick rejects.
     */
    int priority1 = 0, priority2 = 0;
    int getPriority1 = 0, getPriority2 =0;
    /**
     * Copied from "data2" of the sensor settings. 0 selects the first rain label and the plain
     * rain display; any other value selects the second label and the gamwoo check in
     * OuterSensorInfoTask.
     */
    int rainSensorType = 0;

    /**
     * Math.random() lies in [0, 1), so the product truncates to 0 through n2 - n1 and the result
     * is inclusive at both ends. For n1 = 1 and n2 = 3, the range [0, 3) casts to 0, 1 or 2,
     * giving 1, 2 or 3.
     */
    public static int randomRange(int n1, int n2) {
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }

    /**
     * Returns the absolute difference of the two values. For 2 and 5, diff is -3, which fails the
     * > 0 test and is negated to 3. Equal inputs give 0 through the else branch.
     */
    private static int diffOfTwoCheckboxes(int cb1, int cb2) {
        int diff = cb1 - cb2;

        if (diff > 0) {
            return diff;
        } else {
            return diff * -1;
        }
    }


    /**
     * The layout must be set before setLayout looks up views, and maximum must be filled before
     * setData builds sp2's adapter on it, so the order of these steps matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_autowind);

        Log.d("Wind","start!!!!");

        useFul.useTitle(sp.getValue("companyName",""),
                " 자동제어 - 풍속설정");

        // count only serves the log line, which reads back the entry just added.
        int count = 0;
        // The loop variable is a double, so the steps add up with rounding. The "%.1f" format is
        // what gives each entry exactly one decimal.
        for (double i = 0.1; i <= 100; i += 0.1) {
            maximum.add(String.format("%.1f", i));
            Log.d("rain maximum ",maximum.get(count));
            count++;
        }

        intent = getIntent();
        // Defaults to 0 when the extra is missing, which selects the first building once spinner1
        // is filled.
        _dongPosition = intent.getIntExtra("dongPosition", 0);

        setLayout();

    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainA instance, removing the activities
        // above it instead of stacking a new one. finish() then closes this screen.
        intent = new Intent(RelayControlWind.this,MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Binds every view field by id, then calls setData. All later methods assume these fields are
     * set, so setData must not run first.
     */
    public void setLayout(){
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

        setData();
    }

    /**
     * outerSensor must come first because it fills priority and sets rainSensorType before the
     * priority spinners below get their adapters.
     */
    public void setData() {
        // This call waits for the server reply before returning, so priority already holds its
        // labels when inSp1 and inSp2 are built.
        outerSensor();

        // Grouping the boxes per row lets asyncTask1 apply loaded states in a loop over setCbState
        // rather than naming each box.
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


        // Tabs 1 to 3 get their "off" icons and grey colours. Tab 4 gets the dark colour, which
        // marks it as the screen currently shown.
        includeIv1.setImageResource(R.drawable.hightemp_off);
        includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
        includeView1.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv2.setImageResource(R.drawable.lowtemp_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv3.setImageResource(R.drawable.rain_off);
        includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
        includeView3.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv4.setImageResource(R.drawable.ic_baseline_beach_access_24);
        includeTv4.setTextColor(Color.parseColor("#595959"));
        includeView4.setBackgroundColor(Color.parseColor("#595959"));


        if(useFul.isNetWork()){
            Log.d("ooooooo","ooooooo");
            // The building list loads in the background. Its onPostExecute sets spinner1's adapter
            // and listener, and that listener runs the first settings load.
            new ListHouseTask().execute("http://app.greenhouse-control.example/production.jsp");
        }else{
            // Without a network, spinner1 never gets an adapter, so no building is selected and
            // nothing is loaded.
            useFul.networkAlert();
        }

        // sp2 and maximum share indexes, so a selected position maps straight back to its text.
        adapterSpinner2 = new AdapterSpinner2(this, maximum);
        sp2.setAdapter(adapterSpinner2);

        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores both the index and the text. asyncTask1 restores sp2 by index through this
            // listener, and asyncTask2 sends both values.
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                rainValuePosition = position;
                rainValue = maximum.get(position);

            }

            public void onNothingSelected(AdapterView parent) {

            }
        });

        // Both priority spinners show the same list, so one index means the same label in either
        // spinner.
        inSp1 = (Spinner) findViewById(R.id.include_sp1);
        // The adapter keeps a reference to the priority list filled by outerSensor. If that load
        // failed, the list is empty and the spinner has nothing to show.
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp1.setAdapter(adapterSpinner2);
        inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the index, not the label. For labels built by outerSensor, index 1 is the
                // second entry of priority.
                priority1 = i;

                Log.d("1st !!!!",String.valueOf(priority1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        inSp2 = (Spinner) findViewById(R.id.include_sp2);
        // adapterSpinner2 is reassigned here, so after setData the field refers to inSp2's
        // adapter. The earlier adapters stay attached to sp2 and inSp1.
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        inSp2.setAdapter(adapterSpinner2);
        inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                priority2 = i;

                Log.d("2nd !!!!",String.valueOf(priority2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Switches to the activity matching the clicked tab and closes this one. Clearing intent first
     * keeps an unmatched id, including the current screen's include_ll4, from starting anything.
     */
    public void autoMenuOnclick(View v){
        intent = null;

        switch (v.getId()){
            case R.id.include_ll1:
                intent = new Intent(RelayControlWind.this, RelayTimerControlHighTemp.class);
                // Forwards the current spinner position, not the incoming _dongPosition, so the
                // next screen opens on the building chosen here.
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Fade animations replace the default transition. Calling this right after
                // startActivity is what makes them apply to this switch.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
                break;
            case R.id.include_ll2:
                intent = new Intent(RelayControlWind.this, RelayTimerControlLowTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
                break;
            case R.id.include_ll3:
                intent = new Intent(RelayControlWind.this, RelayTimerControlRain.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                finish();
                break;
        }
    }

    /**
     * Only btn1 is handled. It checks the two priority selections and saves through asyncTask2
     * only when they pass.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn1) {
            Log.d("selectDong", String.valueOf(selectDongNO));
            Log.d("autoUse", String.valueOf(autoUse));
            Log.d("rainValue", rainValue);

            // Saving needs two different non-placeholder choices. priority1 = 1 with priority2 = 3
            // passes, while 1 and 1, or 0 and 2, show the toast and send nothing.
            if(priority1 == priority2 || priority1 == 0 || priority2 == 0){
                Toast.makeText(RelayControlWind.this,"자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
            }else{
                asyncTask2();
            }

        }
    }

    /**
     * Shared click handler for the two radio buttons and all check-box rows. For a check box, the
     * clicked box has already toggled when this runs, so isChecked() reports its new state.
     */
    public void rbOnclick(View v){
        switch (v.getId()) {
            case R.id.rbtn1:
                // Only the field and the drawables change here. The radio buttons' checked state
                // is left to the widget, and the drawables are swapped by hand because they are
                // custom.
                autoUse = 1;

                rbtn1.setButtonDrawable(R.drawable.radio_on);
                rbtn2.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.rbtn2:

                autoUse = 0;
                rbtn1.setButtonDrawable(R.drawable.radio_off);
                rbtn2.setButtonDrawable(R.drawable.radio_on);
                break;

            case R.id.cb1_1:
                // Checking sets the row code to this box's value; clicking a checked box again
                // unchecks it and resets the code to 0. Either way the row's other boxes are
                // unchecked below, so at most one box per row stays on.
                if (cb1_1.isChecked() == true) {
                    cb1_1.setButtonDrawable(R.drawable.radio_on);
                    cb1_1.setChecked(true);
                    dValue1 = 1;
                } else {
                    cb1_1.setButtonDrawable(R.drawable.radio_off);
                    cb1_1.setChecked(false);
                    dValue1 = 0;
                }

                // Unchecking the other boxes keeps the row single-choice. dValue1 stays as set
                // above, since the other boxes' codes are not used.
                cb1_2.setChecked(false);
                cb1_3.setChecked(false);
                cb1_2.setButtonDrawable(R.drawable.radio_off);
                cb1_3.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.cb1_2:
                if (cb1_2.isChecked() == true) {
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
            case R.id.cb1_3:
                if (cb1_3.isChecked() == true) {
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
            case R.id.cb2_1:
                if (cb2_1.isChecked() == true) {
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
                if (cb2_2.isChecked() == true) {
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
                if (cb2_3.isChecked() == true) {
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
            case R.id.cb3_1:
                if (cb3_1.isChecked() == true) {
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
                if (cb3_2.isChecked() == true) {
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
                if (cb3_3.isChecked() == true) {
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
            case R.id.cb4_1:
                if (cb4_1.isChecked() == true) {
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
                if (cb4_2.isChecked() == true) {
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
                if (cb4_3.isChecked() == true) {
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
            case R.id.cb5_1:
                if (cb5_1.isChecked() == true) {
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
                if (cb5_2.isChecked() == true) {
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
                if (cb5_3.isChecked() == true) {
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
            case R.id.cb6_1:
                if (cb6_1.isChecked() == true) {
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
            case R.id.cb6_2:
                if (cb6_2.isChecked() == true) {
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
            case R.id.cb6_3:
                if (cb6_3.isChecked() == true) {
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
            // Rows 7 to 11 have only two boxes, which use codes 1 and 3. asyncTask1 decodes these
            // rows with the same two codes.
            case R.id.cb7_1:
                if (cb7_1.isChecked() == true) {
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
                if (cb7_2.isChecked() == true) {
                    cb7_2.setButtonDrawable(R.drawable.radio_on);
                    cb7_2.setChecked(true);
                    // The second box of a two-box row stores 3, not 2. That is the code asyncTask1
                    // maps back to setCbState[i][1].
                    dValue7 = 3;
                } else {
                    cb7_2.setButtonDrawable(R.drawable.radio_off);
                    cb7_2.setChecked(false);
                    dValue7 = 0;
                }

                cb7_1.setChecked(false);
                cb7_1.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.cb8_1:
                if (cb8_1.isChecked() == true) {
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
                if (cb8_2.isChecked() == true) {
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

            // Same pattern as rows 7 and 8. Drawing the sibling as off before or after unchecking
            // it gives the same result.
            case R.id.cb9_1:
                if (cb9_1.isChecked() == true) {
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
                if (cb9_2.isChecked() == true) {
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
            case R.id.cb10_1:
                if (cb10_1.isChecked() == true) {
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
                if (cb10_2.isChecked() == true) {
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
            case R.id.cb11_1:
                if (cb11_1.isChecked() == true) {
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
            case R.id.cb11_2:
                if (cb11_2.isChecked() == true) {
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

    /**
     * Loads the saved settings for selectDongNO and applies them to every control and to the
     * fields that asyncTask2 sends. spinner1's listener calls it on each building selection.
     */
    public void asyncTask1() {
        if (useFul.isNetWork()) {
            // Emptied first so this list holds only the rows of the current load.
            arrayListParam10.clear();

            // The task name is the first argument, and the remaining unused slots are passed as
            // null. The building number is sent as text.
            AsyncType3 at = new AsyncType3("relayControlWindTask1", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null
                    , null, null, null, null, null);
            try {
                // get() waits on this thread until the request finishes, so the widgets below are
                // updated only after the reply has arrived.
                String result = at.execute("http://app.greenhouse-control.example/autoControlWind_setting.jsp").get();
                Log.d("result !!!! : ", result);

                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONArray jsonArray = jObject.getJSONArray("result");

                    // These defaults stay in place when the array is empty: autoUse 0, all states
                    // 0 and empty names, which hides every device row below.
                    int autoUse1 = 0, rainValueposition = 0, state1 = 0, state2 = 0, state3 = 0, state4 = 0, state5 = 0, state6 = 0, state7 = 0, state8 = 0, state9 = 0, state10 = 0, state11 = 0, priorityRain = 0,priorityTemp =0;
                    // This local rainValue hides the field of the same name. The field changes
                    // only through sp2's listener after setSelection below.
                    String rainValue = "",  name1= "", name2= "", name3= "", name4= "", name5= "", name6= "", name7= "", name8= "", name9= "", name10= "", name11= "";
                    // Each row overwrites the same locals, so when the array holds several rows
                    // only the last one's values reach the widgets.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        // getInt and getString throw JSONException when a key is missing. The
                        // catch below then skips all widget updates for this load.
                        autoUse1 = obj.getInt("autoUse");
                        rainValue = String.valueOf(obj.getInt("rainValue"));

                        Log.d("rainValue!!!!1 ", rainValue);

                        rainValueposition = obj.getInt("rainValuePosition") ;
                        state1 = obj.getInt("state1");
                        state2 = obj.getInt("state2");
                        state3 = obj.getInt("state3");
                        state4 = obj.getInt("state4");
                        state5 = obj.getInt("state5");
                        state6 = obj.getInt("state6");
                        state7 = obj.getInt("state7");
                        state8 = obj.getInt("state8");
                        state9 = obj.getInt("state9");
                        state10 = obj.getInt("state10");
                        state11 = obj.getInt("state11");
                        priorityRain = obj.getInt("priorityRain");
                        priorityTemp = obj.getInt("priorityTemp");
                        name1= obj.getString("name1");
                        name2= obj.getString("name2");
                        name3= obj.getString("name3");
                        name4= obj.getString("name4");
                        name5= obj.getString("name5");
                        name6= obj.getString("name6");
                        name7= obj.getString("name7");
                        name8= obj.getString("name8");
                        name9= obj.getString("name9");
                        name10= obj.getString("name10");
                        name11= obj.getString("name11");

                            // One entry per row, with the loaded autoUse and rainValue text as its
                            // first two fields.
                            arrayListParam10.add(new ArrayListParam10(String.valueOf(autoUse1), rainValue, String.valueOf(priority),null,
                                           null,null,null,null,null,null));

                    }
                        Log.d("priorityTemp!!!!",String.valueOf(priorityTemp));
                        Log.d("priorityRain!!!!",String.valueOf(priorityRain));

                    // Maps the two loaded priority numbers to spinner indexes. For example,
                    // priorityTemp 1 and priorityRain 2 select indexes 1 and 3, and priorityTemp 2
                    // and priorityRain 3 select indexes 2 and 1. Any pair not listed, such as 0
                    // and 0 or two equal values, leaves both spinners where they were.
                    if(priorityTemp == 1 && priorityRain == 2){
                        inSp1.setSelection(1);
                        inSp2.setSelection(3);
                    }else if(priorityTemp == 2 && priorityRain == 1){
                        inSp1.setSelection(3);
                        inSp2.setSelection(1);
                    }else if(priorityTemp == 1 && priorityRain == 3){
                        inSp1.setSelection(1);
                        inSp2.setSelection(2);
                    }else if(priorityTemp == 3 && priorityRain == 1){
                        inSp1.setSelection(3);
                        inSp2.setSelection(2);
                    }else if(priorityTemp == 2 && priorityRain == 3){
                        inSp1.setSelection(2);
                        inSp2.setSelection(1);
                    }else if(priorityTemp == 3 && priorityRain == 2){
                        inSp1.setSelection(2);
                        inSp2.setSelection(3);
                    }

                    // The stored index, not the value text, restores the threshold. sp2's listener
                    // then sets rainValue and rainValuePosition from maximum at that index.
                    sp2.setSelection(rainValueposition);

                    // autoUse1 of 1 turns on rbtn1. Any other value, not only 0, turns on rbtn2,
                    // and autoUse keeps that raw value.
                    if (autoUse1 == 1) {
                        autoUse = autoUse1;
                        rbtn1.setChecked(true);
                        rbtn2.setChecked(false);
                    } else {
                        autoUse = autoUse1;
                        rbtn1.setChecked(false);
                        rbtn2.setChecked(true);
                    }

                    if(autoUse1 == 1){
                        autoUse = autoUse1;
                        rbtn1.setChecked(true);
                        rbtn2.setChecked(false);
                        // The radio buttons draw custom images, so the checked state alone does
                        // not change what is shown. The drawables are set here to match the loaded
                        // value.
                        rbtn1.setButtonDrawable(R.drawable.radio_on);
                        rbtn2.setButtonDrawable(R.drawable.radio_off);
                    }else{
                        autoUse = autoUse1;
                        rbtn1.setChecked(false);
                        rbtn2.setChecked(true);
                        rbtn1.setButtonDrawable(R.drawable.radio_off);
                        rbtn2.setButtonDrawable(R.drawable.radio_on);
                    }


                    // Index i of stateIndex, linear, view, nameId and setCbState all refer to
                    // device row i + 1.
                    int[] stateIndex = {state1, state2, state3, state4, state5, state6, state7, state8, state9, state10, state11};
                    LinearLayout dll1= findViewById(R.id.d_ll1);
                    LinearLayout dll2= findViewById(R.id.d_ll2);
                    LinearLayout dll3= findViewById(R.id.d_ll3);
                    LinearLayout dll4= findViewById(R.id.d_ll4);
                    LinearLayout dll5= findViewById(R.id.d_ll5);
                    LinearLayout dll6= findViewById(R.id.d_ll6);
                    LinearLayout dll7= findViewById(R.id.d_ll7);
                    LinearLayout dll8= findViewById(R.id.d_ll8);
                    LinearLayout dll9= findViewById(R.id.d_ll9);
                    LinearLayout dll10= findViewById(R.id.d_ll10);
                    LinearLayout dll11= findViewById(R.id.d_ll11);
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
                    View[] view = {v1,v2,v3,v4,v5,v6,v7,v8,v9,v10,v11};
                    LinearLayout[] linear = {dll1, dll2, dll3, dll4, dll5, dll6, dll7, dll8, dll9, dll10, dll11};
                    String[] nameId = {name1, name2, name3, name4, name5, name6, name7, name8, name9,name10, name11};

                    // A row shows when its name is neither the text "null" nor blank after
                    // removing spaces. A shown row also shows the divider before it, view[i - 1],
                    // while a hidden row hides its own divider view[i]. With names 1 to 3 present
                    // and name 4 blank, rows 1 to 3 and dividers 1 and 2 show, while row 4 and
                    // divider 4 hide, and divider 3 keeps whatever visibility it had.
                    for(int i = 0; i < 11; i++){
                        // Calling getString on a JSON null gives the four-letter text "null", so
                        // that case is checked as a string.
                        if(!nameId[i].equals("null") && !nameId[i].replaceAll(" ","").equals("") ){
                            linear[i].setVisibility(View.VISIBLE);
                            if(i >= 1) {
                                view[i-1].setVisibility(View.VISIBLE);
                            }
                        }else{
                            linear[i].setVisibility(View.GONE);
                            view[i].setVisibility(View.GONE);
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
                    // Copying the loaded states into the fields lets a save without edits send
                    // back the values just loaded.
                    dValue1 = state1;
                    dValue2 = state2;
                    dValue3 = state3;
                    dValue4 = state4;
                    dValue5 = state5;
                    dValue6 = state6;
                    dValue7 = state7;
                    dValue8 = state8;
                    dValue9 = state9;
                    dValue10 = state10;
                    dValue11 = state11;


                    // Rows 1 to 6 decode codes 1, 2 and 3 to their first, second or third box.
                    // Rows 7 to 11 decode 1 and 3 to their first or second box. Any other code
                    // unchecks the whole row, but its dValue still holds that code.
                    for (int i = 0; i < 11; i++) {
                        if (i < 6) {
                            if (stateIndex[i] == 1) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(true);
                                setCbState[i][1].setChecked(false);
                                setCbState[i][2].setChecked(false);

                            } else if (stateIndex[i] == 2) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(true);
                                setCbState[i][2].setChecked(false);

                            } else if (stateIndex[i] == 3) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(false);
                                setCbState[i][2].setChecked(true);

                            } else {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(false);
                                setCbState[i][2].setChecked(false);
                            }
                        } else {
                            // A two-box row given code 2 falls through to the clearing branch,
                            // since only 1 and 3 have boxes here.
                            if (stateIndex[i] == 1) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(true);
                                setCbState[i][1].setChecked(false);
                            } else if (stateIndex[i] == 3) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(true);
                            } else {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure leaves every control as it was before this load, but
                    // arrayListParam10 stays cleared.
                    e.printStackTrace();
                }

            } catch (InterruptedException e) {
                // When the wait is interrupted or the task fails, the exception is only printed
                // and the widgets keep their earlier values.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            // With no network the controls keep their previous values, and asyncTask2 would send
            // those for the newly selected building.
            useFul.networkAlert();
        }
    }

    /**
     * Saves the current form for selectDongNO and shows a toast with the outcome. onClick calls it
     * only after the priority check has passed.
     */
    public void asyncTask2() {
        Log.d("asyncTask2!!!! ", "asyncTask2 시작");
        Log.d("sssselectDongNO ", String.valueOf(selectDongNO));
        Log.d("autoUse ", String.valueOf(autoUse));
        Log.d("rainValue!!!!2 ", rainValue);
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
            // The values are sent in a fixed order: auto flag, threshold text and index, the
            // eleven row codes, then the two priority indexes, each as text. Unused trailing slots
            // are null.
            AsyncType6 at = new AsyncType6("RelayControlWindTask2", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), String.valueOf(autoUse),
                    rainValue, String.valueOf(rainValuePosition), String.valueOf(dValue1), String.valueOf(dValue2),
                    String.valueOf(dValue3), String.valueOf(dValue4), String.valueOf(dValue5), String.valueOf(dValue6),
                    String.valueOf(dValue7), String.valueOf(dValue8), String.valueOf(dValue9), String.valueOf(dValue10),
                    String.valueOf(dValue11),String.valueOf(priority1),String.valueOf(priority2), null,null,null,null,null,null,null,null);

            try {
                // Posts to the same address asyncTask1 reads from. The task name passed above is
                // what separates the save from the load, and get() waits for the reply here.
                String result = at.execute("http://app.greenhouse-control.example/autoControlWind_setting.jsp").get();
                Log.d("result", result);
                // AsyncType6 answers "" when the save did not reach the server.
                if (result.isEmpty()) {
                    Toast.makeText(RelayControlWind.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RelayControlWind.this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
                }
            } catch (InterruptedException e) {
                // On these exceptions no toast appears, so the user gets no feedback from a failed
                // wait.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Spinner adapter for the building names in spinner1. It uses separate layouts for the closed
     * spinner and for the drop-down rows.
     */
    public class AdapterSpinner1 extends BaseAdapter {

        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list reports zero items, so the spinner never asks for a view.
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            // Positions are used directly as list indexes, and getItemId returns the same number.
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused when one is supplied; only its text is replaced.
            View item = view;
            if (item == null) {
                item = inflater.inflate(R.layout.spinner_normal_channel, viewGroup, false);
            }

            if (data != null) {
                String d = data.get(i);
                ((TextView) item.findViewById(R.id.spinnerText)).setText(d);
            }
            return item;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            View dropDownView = view;
            if (dropDownView == null) {
                dropDownView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            // Unlike getView this does not check data for null. getCount returns 0 for null data,
            // though, so the drop-down never asks for a position.
            String d = data.get(position);
            ((TextView) dropDownView.findViewById(R.id.spinnerText)).setText(d);
            return dropDownView;
        }
    }

    /**
     * Centred-text spinner adapter used for sp2 and both priority spinners.
     */
    public class AdapterSpinner2 extends BaseAdapter {

        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View item = view;
            if (item == null) {
                item = inflater.inflate(R.layout.spinner_normal_simple1, viewGroup, false);
            }

            if (data != null) {
                ((TextView)item.findViewById(R.id.spinnerText)).setGravity(Gravity.CENTER);
                String d = data.get(position);
                ((TextView) item.findViewById(R.id.spinnerText)).setText(d);
            }
            return item;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            View dropDownView = view;
            if (dropDownView == null) {
                dropDownView = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            }
            ((TextView)dropDownView.findViewById(R.id.spinnerText)).setGravity(Gravity.CENTER);
            String d = data.get(position);
            ((TextView) dropDownView.findViewById(R.id.spinnerText)).setText(d);
            return dropDownView;
        }
    }

    /**
     * Fetches the building list in the background and, on the UI thread, fills spinner1 and
     * attaches the listener that drives every later load.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHtml = new StringBuilder();
            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    try {
                    // Only the connect timeout is set; reading the reply has no timeout here.
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);

                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // Inside this inner class getClass() is ListHouseTask, so the server receives
                    // "ListHouseTask" as the task value.
                    buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&");
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&");
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    // The form body is written in euc-kr, while the reply below is read as UTF-8.
                    OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");
                    try {
                        outStream.write(buffer.toString());
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }

                    // Any status other than 200 skips reading the body, and an exception is
                    // printed and swallowed. In both cases the method returns an empty string,
                    // which onPostExecute cannot parse.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                        java.lang.String line = br.readLine();

                        while (line != null) {
                            jsonHtml.append(line + "\n");  // 받아온 내용 스트링으로 옮기기
                            line = br.readLine();
                        }
                        } finally {
                        br.close();
                        }
                    }
                    } finally {
                    conn.disconnect();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 버퍼에 읽어들여진 웹페이지 문자열을 리턴한다.
            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // Both lists are emptied together so their indexes stay aligned for spinner1's
            // positions.
            listHouse.clear();
            list1.clear();

            try {
                JSONObject jObject = new JSONObject(str);   // JSONObject 생성
                JSONArray jsonArray = jObject.getJSONArray("result");

                // Each row adds one house to listHouse and its name to list1 at the same index.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    String companyName = obj.getString("companyName");
                    String ceoName = obj.getString("ceoName");
                    String houseName = obj.getString("houseName");
                    String dongNO = obj.getString("dongNO");
                    String line = obj.getString("line");

                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));
                    list1.add(houseName);

                }

                // Gives selectDongNO a value from the first house before any selection is made.
                // With an empty list it keeps its old value.
                if (!listHouse.isEmpty()) {
                    // parseInt throws NumberFormatException on non-numeric text, and the
                    // JSONException catch below does not catch it.
                    selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                }

                adapterSpinner1 = new AdapterSpinner1(RelayControlWind.this, list1);
                spinner1.setPrompt("동을 선택하세요.");
                spinner1.setAdapter(adapterSpinner1);
                // The listener is attached after this call. A Spinner reports selections during
                // layout, so the listener below still receives this initial position, and that
                // triggers the first settings load.
                spinner1.setSelection(_dongPosition);

                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {
                        // The toast shows the newly selected house name from list1.
                        Toast.makeText(RelayControlWind.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();

                        dongPosition = position;
                        // The same position indexes listHouse because the two lists were filled in
                        // step.
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

                        // The settings load waits for its reply before the sensor request starts,
                        // so the controls are updated before the rain reading arrives.
                        asyncTask1();
                        if(useFul.isNetWork()){
                            new OuterSensorInfoTask().execute("http://app.greenhouse-control.example/sensor_info.jsp");
                        }else{
                            useFul.networkAlert();
                        }
                    }

                    public void onNothingSelected(AdapterView parent) {

                    }
                });

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the current rain reading for selectDongNO and writes it into tv2 according to
     * rainSensorType.
     */
    private class OuterSensorInfoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(java.lang.String... strings) {

            java.lang.StringBuilder jsonHtml = new java.lang.StringBuilder();
            try {
                // 연결 url 설정
                URL url = new URL(strings[0]);
                // 커넥션 객체 생성
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // 연결되었으면.
                if (conn != null) {
                    try {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);

                    // 응답을 읽고 POST 본문을 쓰기 위해 입력과 출력을 모두 사용한다.
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    //명시하지 않을 경우 URL의 기본 디폴트 방식은 get 방식이다.
                    conn.setRequestMethod("POST");

                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
                    //버퍼에 파라미터 값들을 담아서 http connection으로 데이터를 전송한다.

                    StringBuffer buffer = new StringBuffer();
                    buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");   // task = 클래스 이름
                    buffer.append("id").append("=").append(sp.getValue("id","")).append("&");    // id
                    buffer.append("name").append("=").append(sp.getValue("name","")).append("&");
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&");
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&");  // 레벨
                    // Unlike ListHouseTask, the body also carries the selected building, so the
                    // reading is for the house shown in spinner1.
                    buffer.append("selectDongNO").append("=").append(selectDongNO).append("&");

                    //서버와 파라미터를 주고받기 위해서 커넥션으로 부터 아웃풋 스트림을 얻는다.
                    //한글 깨짐 방지를 위해 인코딩 형식을 UTF-8로 설정하며 출력 스트림을 초기화 한다.
                    OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
                    //버퍼에 담았던 파라미터들을 스트림에 담고 스트림을 비워준다.
                    try {
                        outStream.write(buffer.toString());
                        outStream.flush();
                    } finally {
                        outStream.close();
                    }
                    //conn.getResponseCode() 가 HttpURLConnection.HTTP_OK (값 = 200) 이라면 성공적으로 데이터를 받아온것.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //URL 접속 이후 선언해 두었던 버퍼에 넘어온 json 파일을 한줄씩 문자열 변수에 저장하기 위해
                        //버퍼로 부터 line 변수에 한줄을 읽은 내용을 저장한다.
                        //뒤에 있는 역슬래시 n 은 개행문자를 넣어서 문자열을 한줄씩 구분해 주기 위함.
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                        java.lang.String line = br.readLine();

                        while (line != null) {
                            jsonHtml.append(line + "\n");
                            line = br.readLine();
                        }
                        } finally {
                        br.close();
                        }
                    }
                    } finally {
                    //URL 접속을 끊는다.
                    conn.disconnect();
                    }
                }
            } catch (Exception ex) {
                // On any failure the method returns an empty string, which then fails to parse in
                // onPostExecute and leaves tv2 unchanged.
                ex.printStackTrace();
            }
            // 버퍼에 읽어들여진 웹페이지 문자열을 리턴한다.
            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(java.lang.String str) {

            // str is the raw body, or an empty string after a failed request.
            Log.d("str ", str);
            try{
                JSONObject jObject = new JSONObject(str);   // JSONObject 생성
                JSONArray jsonArray = jObject.getJSONArray("result");

                int gamwoo =0;
                java.lang.String rainPer = null;
                // Every row overwrites rainPer and gamwoo, so only the last row is shown. With an
                // empty array, rainPer stays null and gamwoo stays 0.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);
                    rainPer = obj.getString("rainPer1Hour");
                    gamwoo = obj.getInt("gamwoo");
                }
                // Type 0 always shows the reading. Other types show it only when gamwoo is
                // non-zero, and otherwise show the no-data text.
                if(rainSensorType == 0){
                    tv2.setText(rainPer);
                }else{
                    if(gamwoo == 0){
                        tv2.setText("데이터 없음");
                    }else{
                        tv2.setText(rainPer);
                    }
                }
            }catch(JSONException je){
                je.printStackTrace();
            }
        }
    }

    /**
     * Loads the sensor configuration, sets rainSensorType and builds the priority labels. setData
     * calls it before anything depends on those two.
     */
    private void outerSensor() {
        if (useFul.isNetWork()) {
            // Sends only the account values; unused slots are null.
            AsyncType2 at = new AsyncType2("outerSensor", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    null, null, null, null, null);

            try {
                // get() waits for the reply, which is why setData can rely on priority being
                // filled once this returns.
                String result = at.execute("http://app.greenhouse-control.example/sensor_setting.jsp").get();
                Log.d("result!!!!", result);

                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONArray jsonArray = jObject.getJSONArray("result");
                    // Each row overwrites rainSensorType, so the last row's "data2" wins. With an
                    // empty array it keeps its previous value, 0 on first load.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        // The value is discarded, but a row without "data1" throws JSONException.
                        // That exception skips the label setup below and leaves both priority
                        // spinners empty.
                        obj.getInt("data1");
                        int rainM = obj.getInt("data2");
                        rainSensorType = rainM;
                    }
                    // Clearing first keeps repeated calls from adding the labels twice. Index 0 is
                    // the placeholder that onClick treats as no choice.
                    priority.clear();
                    priority.add("선택");
                    priority.add("온도");
                    // Only the label at index 2 and the tab 3 text depend on the sensor type.
                    // ll_rainValue is shown in both branches.
                    if(rainSensorType == 0){
                        priority.add("우적");
                        ll_rainValue.setVisibility(View.VISIBLE);
                        includeTv3.setText("우적");
                    }else{
                        priority.add("감우");
                        ll_rainValue.setVisibility(View.VISIBLE);
                        includeTv3.setText("감우");
                    }

                    // After this the list has four entries, so valid priority indexes are 1 to 3
                    // and index 3 is this last label.
                    priority.add("풍속");



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                // A failed wait leaves priority empty and rainSensorType unchanged.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            // Without a network the priority list stays empty, and the priority spinners show no
            // entries.
            useFul.networkAlert();
        }
    }
}
