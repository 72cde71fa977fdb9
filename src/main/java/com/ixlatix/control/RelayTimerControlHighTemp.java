/*
 * Runs the high-temperature page of the automatic relay control screens. It loads the outer-sensor
 * setup and the house list, lets the user pick a house, then fetches that house's saved
 * high-temperature settings into ten named rows, a maximum-temperature spinner, an on/off radio
 * pair, run-time fields and two priority spinners. Loading follows a fixed order: setLayout binds
 * views, setData first calls outerSensor to build the priority choices, then starts ListHouseTask,
 * whose spinner listener calls asyncTask1 and starts SensorStateInfoTask. Shared fields such as
 * selectDongNO, htValue, the dValue codes and priority1/priority2 carry the user's choices from
 * listeners and click handlers to asyncTask2, which posts them back once the save button's checks
 * pass. The tab handlers switch to sibling control screens and pass along the current house
 * position.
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
import android.widget.EditText;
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
import com.ixlatix.common.AsyncType7;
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
 * Activity that keeps every screen value in fields, so listeners, the save handler and the network
 * helpers can read what the others wrote. The setting helpers wait for their tasks with get() on
 * the calling thread. ListHouseTask and SensorStateInfoTask deliver their results later through
 * onPostExecute.
 */
public class RelayTimerControlHighTemp extends ActivityManagerAdd {
    /**
     * Reused for every navigation. onCreate reads the starting house position from it, and
     * autoMenuOnclick and onBackPressed overwrite it with new intents.
     */
    Intent intent = null;
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    /**
     * Holds the settings rows parsed by asyncTask1. onClick refuses to save while it is empty,
     * because the low-temperature limit it checks against comes from the first entry.
     */
    ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<>();

    /**
     * Parsed house entries in reply order. A spinner1 position indexes straight into this list to
     * find the house number, so it must stay aligned with list1.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    /**
     * House names shown by spinner1. They are filled in the same loop as listHouse, so index i in
     * both lists describes the same house.
     */
    private ArrayList<String> list1 = new ArrayList<>();
    /**
     * Choices "0" to "60" for the maximum-temperature spinner, built in onCreate. Because the list
     * starts at 0 and counts up by one, a spinner position equals the temperature it shows; for
     * example, position 35 is "35".
     */
    private ArrayList<String> maximum;
    private ArrayList<String> minimum = new ArrayList<>();
    /**
     * selectDongNO is the house number sent with the setting and sensor requests. dongPosition is
     * the live spinner1 position handed to sibling screens. _dongPosition is the position received
     * from the launching intent, applied once when the house list arrives.
     */
    private int selectDongNO, dongPosition, _dongPosition;
    /**
     * Chosen maximum temperature as text, set by sp2's listener and sent unchanged by asyncTask2.
     * onClick parses it, so it must be a number by then.
     */
    String htValue;
    /**
     * autoUse is 1 for automatic control on and 0 for off, set by rbOnclick or by asyncTask1.
     * htValuePosition is sp2's index and moves together with htValue.
     */
    int autoUse, htValuePosition = 0;

    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;
    TextView tv1 = null, tv2 = null;
    Spinner spinner1, sp2;
    EditText et_time1, et_time2, et_time3, et_time4, et_time5, et_time6, et_time7, et_time8, et_time9, et_time10;
    ImageView includeIv1, includeIv2, includeIv3, includeIv4;
    LinearLayout includeLl1, includeLl2, includeLl3, includeLl4, include_ll_priority;
    TextView includeTv1, includeTv2, includeTv3, includeTv4, dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10;
    View includeView1, includeView2, includeView3, includeView4;
    RadioButton rbtn1, rbtn2;
    CheckBox cb1_1, cb1_2, cb1_3, cb2_1, cb2_2, cb2_3, cb3_1, cb3_2, cb3_3, cb4_1, cb4_2, cb4_3, cb5_1, cb5_2, cb5_3, cb6_1, cb6_2, cb6_3, cb7_1, cb7_2, cb8_1, cb8_2, cb9_1, cb9_2, cb10_1, cb10_2;
    /**
     * Rows of boxes that act like radio groups. Rows 1 to 6 hold three boxes and rows 7 to 10 hold
     * two. setCbState stacks the rows so asyncTask1 can restore them by row index.
     */
    CheckBox[] cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10;
    CheckBox[][] setCbState;
    /**
     * Per-row codes sent to the server: 0 when nothing is chosen, and 1, 2 or 3 for the first,
     * second or third box in a three-box row. Two-box rows use 1 and 3, so their second box
     * carries the same code as a three-box row's third box.
     */
    int dValue1, dValue2, dValue3, dValue4, dValue5, dValue6, dValue7, dValue8, dValue9, dValue10;
    Spinner inSp1, inSp2;

    /**
     * Saved low-temperature limit, re-read from arrayListParam10 on every save attempt before the
     * maximum is compared with it.
     */
    int ltValue = 0;
    /**
     * Drawn strictly between the low limit and the chosen maximum on a successful save check.
     */
    int randomValue = 0;
    /**
     * Run-time texts for the ten rows. asyncTask1 fills them from the reply and copies them into
     * the edit fields. onClick reads the fields back into them just before asyncTask2 sends them.
     */
    String ht1time, ht2time, ht3time, ht4time, ht5time, ht6time, ht7time, ht8time, ht9time, ht10time;
    /**
     * Labels for both priority spinners, filled by outerSensor. Position 0 is the placeholder, so
     * a priority of 0 means nothing has been chosen.
     */
    private ArrayList<String> priority = new ArrayList<>();
    /**
     * priority1 and priority2 are positions in the priority list and are sent as such. onClick
     * requires both to be non-zero and different from each other.
     */
    int priority1 = 0, priority2 = 0, timerHour = 0, timerMinute = 0,timerSecond = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setLayout runs its findViewById lookups; otherwise every
        // view field would come back null.
        setContentView(R.layout.a_relay_control_high_temp);
        // The title combines the stored company name with a fixed label for this high-temperature
        // page.
        useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 고온설정");
        // Built before setLayout, because setData hands this list to sp2's adapter. The 61 passes
        // of the loop give the texts "0" to "60".
        maximum = new ArrayList<String>();
        for(int i = 0 ; i < 61; i++){
            maximum.add(String.valueOf(i));
        }

        intent = getIntent();
        // Falls back to 0, the first house, when the launching intent carries no position.
        _dongPosition = intent.getIntExtra("dongPosition", 0);
        // setLayout binds the views and then calls setData, which starts every network load.
        // Nothing may touch the view fields before this call.
        setLayout();
    }

    // 최소/최대 사이의 랜덤값 출력
    public static int randomRange(int n1, int n2) {
        // Math.random gives a value in [0,1). Scaling it by the span n2-n1+1 and truncating gives
        // 0 to n2-n1, so the result runs from n1 to n2 inclusive. For example, n1 = 21 and n2 = 29
        // give a span of 9, values 0 to 8, and a result of 21 to 29. When n2 is n1 - 1 the span is
        // 0 and the result is n1.
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }

    @Override
    public void onBackPressed() {
        // Goes to MainA instead of simply popping back. CLEAR_TOP with SINGLE_TOP brings an
        // existing MainA to the front and removes the screens above it, and finish also closes
        // this one.
        intent = new Intent(RelayTimerControlHighTemp.this, MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Binds every view field from the layout. These lookups must be done before setData, which
     * styles the tabs and later restores saved state into these views.
     */
    public void setLayout() {
        include_ll_priority = findViewById(R.id.include_ll_priority);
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
        cb6_3 = (CheckBox) findViewById(R.id.cb6_3);
        cb7_1 = (CheckBox) findViewById(R.id.cb7_1);
        cb7_2 = (CheckBox) findViewById(R.id.cb7_2);
        cb8_1 = (CheckBox) findViewById(R.id.cb8_1);
        cb8_2 = (CheckBox) findViewById(R.id.cb8_2);
        cb9_1 = (CheckBox) findViewById(R.id.cb9_1);
        cb9_2 = (CheckBox) findViewById(R.id.cb9_2);
        cb10_1 = (CheckBox) findViewById(R.id.cb10_1);
        cb10_2 = (CheckBox) findViewById(R.id.cb10_2);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        spinner1 = (Spinner) findViewById(R.id.sp1);
        sp2 = (Spinner) findViewById(R.id.sp2);
        et_time1 = (EditText) findViewById(R.id.et_time1);
        et_time2 = (EditText) findViewById(R.id.et_time2);
        et_time3 = (EditText) findViewById(R.id.et_time3);
        et_time4 = (EditText) findViewById(R.id.et_time4);
        et_time5 = (EditText) findViewById(R.id.et_time5);
        et_time6 = (EditText) findViewById(R.id.et_time6);
        et_time7 = (EditText) findViewById(R.id.et_time7);
        et_time8 = (EditText) findViewById(R.id.et_time8);
        et_time9 = (EditText) findViewById(R.id.et_time9);
        et_time10 = (EditText) findViewById(R.id.et_time10);

        // Called last, so every field that setData and the loaders touch is already bound.
        setData();
    }

    public void setData() {
        // Runs first and waits for its reply, because it fills the priority list and may set
        // default priorities before the priority spinners receive that list below.
        outerSensor();
        // Box groups follow the layout rows. The order inside each array decides which code a
        // restored value maps to in asyncTask1: index 0 is code 1, index 1 is code 2 in three-box
        // rows and code 3 in two-box rows.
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
        // Row index in setCbState matches the row index of the names, layouts and codes handled in
        // asyncTask1.
        setCbState = new CheckBox[][]{cbOff1, cbOff2, cbOff3, cbOff4, cbOff5, cbOff6, cbOff7, cbOff8, cbOff9, cbOff10};

        // Draws the high-temperature tab as active in dark grey and the other three tabs in light
        // grey, marking this page among its siblings.
        includeIv1.setImageResource(R.drawable.hightemp_on);
        includeTv1.setTextColor(Color.parseColor("#595959"));
        includeView1.setBackgroundColor(Color.parseColor("#595959"));

        includeIv2.setImageResource(R.drawable.lowtemp_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv3.setImageResource(R.drawable.rain_off);
        includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
        includeView3.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv4.setImageResource(R.drawable.ic_baseline_beach_access_24);
        includeTv4.setTextColor(Color.parseColor("#a8a8a8"));
        includeView4.setBackgroundColor(Color.parseColor("#ececec"));

        // The house list loads in the background. A house's settings are requested from spinner1's
        // listener, which is attached once this reply arrives.
        if (useFul.isNetWork()) {
            // 하우스 리스트 읽어오는 타스크
            Log.d("ooooooo", "ooooooo");
            ListHouseTask houseTask = new ListHouseTask();
            houseTask.execute("http://app.greenhouse.example/production.jsp");
        } else {
            // Without a network, no house list arrives, so spinner1 stays empty and no settings
            // can be loaded or saved.
            useFul.networkAlert();
        }

        // Since maximum holds "0" to "60" in order, a position here equals the temperature shown.
        adapterSpinner2 = new AdapterSpinner2(this, maximum);
        sp2.setAdapter(adapterSpinner2);
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both fields are updated together; asyncTask2 sends the text and the index side
                // by side.
                htValuePosition = position;
                htValue = maximum.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        inSp1 = (Spinner) findViewById(R.id.include_sp1);
        //우선순위 설정 1순위
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        // The adapter wraps the same list object that outerSensor already filled, so its choices
        // reflect that reply.
        inSp1.setAdapter(adapterSpinner2);
        inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored; the empty branches do nothing. The position is
                // later sent as the first priority.
                priority1 = position;

                if (priority1 == 1) {

                } else if (priority1 == 2) {

                }
                // Logs the position so the two priority picks can be followed while testing.
                Log.d("1st ", String.valueOf(priority1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        inSp2 = (Spinner) findViewById(R.id.include_sp2);
        //우선순위 설정 2순위
        adapterSpinner2 = new AdapterSpinner2(this, priority);
        // The second priority spinner uses the same labels, so the user picks two distinct
        // positions from one list.
        inSp2.setAdapter(adapterSpinner2);
        inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored the same way as priority1; onClick compares the two positions to reject a
                // repeated choice.
                priority2 = position;

                if (priority2 == 1) {

                } else if (priority2 == 2) {

                }
                Log.d("2nd ", String.valueOf(priority2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each tab opens a sibling screen with the current house position, so the new screen
     * preselects the same house. Fade animations replace the default transition, and finish closes
     * this screen. The high-temperature tab has no case here, so tapping it does nothing.
     */
    public void autoMenuOnclick(View view) {
        intent = null;
        switch (view.getId()) {
            case R.id.include_ll2: // 저온
                intent = new Intent(RelayTimerControlHighTemp.this, RelayTimerControlLowTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.include_ll3: // 강우
                intent = new Intent(RelayTimerControlHighTemp.this, RelayTimerControlRain.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.include_ll4: // 강풍
                intent = new Intent(RelayTimerControlHighTemp.this, RelayControlWind.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // Save button handler. It logs the current choices, then checks that settings were
                // loaded, that the priorities are valid and that the maximum is above the saved
                // minimum before anything is sent.
                Log.d("selectDong", String.valueOf(selectDongNO));
                Log.d("autoUse", String.valueOf(autoUse));
                Log.d("htValue", htValue);

                // Nothing is saved until asyncTask1 has filled the list for the selected house.
                if (arrayListParam10.isEmpty()) {
                    break;
                }
                // The first loaded entry supplies the low-temperature limit. Its stored text,
                // getData(2), is parsed as an int.
                ltValue = Integer.parseInt(arrayListParam10.get(0).getData(2));

                // Rejects an unset placeholder (position 0) and the same position chosen twice.
                // For example, positions 1 and 1 fail, 0 and 2 fail, and 1 and 2 pass.
                if (priority1 == priority2 || priority1 == 0 || priority2 == 0) {
                    Toast.makeText(RelayTimerControlHighTemp.this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
                } else {
                    // The maximum must be strictly above the minimum. For example, htValue "25"
                    // with ltValue 25 is rejected, while "30" with 20 goes on.
                    if (Integer.parseInt(htValue) <= ltValue) {
                        Toast.makeText(RelayTimerControlHighTemp.this, "최고온도가 최저온도와 같거나 낮습니다." +
                                "\n최고온도를 다시 선택해주세요.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Draws from the open interval between the limits. For a minimum of 20 and
                        // a maximum of 30, the range is 21 to 29. If the maximum is just one above
                        // the minimum, the result is the minimum plus one.
                        randomValue = randomRange(ltValue + 1, Integer.parseInt(htValue) - 1);

                        // Reads the edited run times back here, so the values sent are what the
                        // user typed rather than what asyncTask1 loaded.
                        ht1time = et_time1.getText().toString();
                        ht2time = et_time2.getText().toString();
                        ht3time = et_time3.getText().toString();
                        ht4time = et_time4.getText().toString();
                        ht5time = et_time5.getText().toString();
                        ht6time = et_time6.getText().toString();
                        ht7time = et_time7.getText().toString();
                        ht8time = et_time8.getText().toString();
                        ht9time = et_time9.getText().toString();
                        ht10time = et_time10.getText().toString();

                        // Runs synchronously; it posts all shared fields and reports success or
                        // failure by toast.
                        asyncTask2();
                    }
                }
                break;
        }
    }

    /**
     * Handles the on/off radio pair and the row boxes. A box click keeps the clicked box's new
     * state, records its code in that row's dValue, and clears the other boxes in the row, so a
     * row holds at most one choice. Clicking a checked box again clears the row to 0.
     */
    public void rbOnclick(View v) {
        switch (v.getId()) {
            // rbtn1 turns automatic control on (1) and rbtn2 turns it off (0). Both drawables are
            // swapped by hand because the buttons use custom images.
            case R.id.rbtn1:
                autoUse = 1;
                rbtn1.setButtonDrawable(R.drawable.radio_on);
                rbtn2.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.rbtn2:
                autoUse = 0;
                rbtn1.setButtonDrawable(R.drawable.radio_off);
                rbtn2.setButtonDrawable(R.drawable.radio_on);
                break;
            // Three-box rows map their boxes to codes 1, 2 and 3 in order; the same pattern
            // repeats for rows 1 to 6.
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
                cb1_2.setChecked(false);
                cb1_3.setChecked(false);
                cb1_2.setButtonDrawable(R.drawable.radio_off);
                cb1_3.setButtonDrawable(R.drawable.radio_off);
                break;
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
                cb6_3.setChecked(false);
                cb6_2.setButtonDrawable(R.drawable.radio_off);
                cb6_3.setButtonDrawable(R.drawable.radio_off);
                break;
            case R.id.cb6_2:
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
            case R.id.cb6_3:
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
            // Two-box rows use codes 1 and 3, matching how asyncTask1 restores rows 7 to 10, where
            // a code of 2 restores as no choice. The same pattern repeats for rows 8, 9 and 10.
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
        }
    }

    /* 설정 불러오기 */
    public void asyncTask1() {
        // Loads the saved high-temperature settings for selectDongNO and restores them into the
        // screen. It clears arrayListParam10 first, so a failed or empty reply leaves the save
        // button blocked. It then waits on the task with get() and applies the values of the last
        // row in the reply.
        if (useFul.isNetWork()) {
            // 정보 가져오는 타스크
            arrayListParam10.clear();
            // The task name tells the server which settings to return, selectDongNO picks the
            // house, and the trailing nulls fill unused parameters.
            AsyncType3 asyncType = new AsyncType3("relayControlHighTempTask1", sp.getValue("id", ""),
                    sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), null, null, null, null, null, null, null, null, null);
            try {
                // get() waits for the background request to finish before parsing, so the views
                // below are updated within this call on the calling thread.
                String result = asyncType.execute("http://app.greenhouse.example/autoControlPlus_setting.jsp").get();
                Log.d("result!!!!", result);
                try {
                    // These locals shadow the fields of the same names, and only autoUse is copied
                    // back. The htValue field changes through sp2's listener after setSelection.
                    // If the reply array is empty, the locals keep 0 and empty names, which hides
                    // every row.
                    int autoUse = 0, htValue = 0, ltValue  = 0, htValuePosition = 0, state1ht = 0, state2ht = 0, state3ht = 0, state4ht = 0, state5ht = 0, state6ht = 0, state7ht = 0, state8ht = 0, state9ht = 0, state10ht = 0, priorityTemp = 0, priorityRain = 0;
                    String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "", name8 = "", name9 = "", name10 = "";
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // With several rows in the reply, later rows overwrite the locals and run-time
                    // fields, but every row adds its own entry to arrayListParam10, so onClick
                    // still reads the first row's minimum.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        autoUse = jsonObject.getInt("autoUse");
                        htValue = jsonObject.getInt("htValue");
                        ltValue = jsonObject.getInt("ltValue");
                        htValuePosition = jsonObject.getInt("htValuePosition");
                        state1ht = jsonObject.getInt("state1ht");
                        state2ht = jsonObject.getInt("state2ht");
                        state3ht = jsonObject.getInt("state3ht");
                        state4ht = jsonObject.getInt("state4ht");
                        state5ht = jsonObject.getInt("state5ht");
                        state6ht = jsonObject.getInt("state6ht");
                        state7ht = jsonObject.getInt("state7ht");
                        state8ht = jsonObject.getInt("state8ht");
                        state9ht = jsonObject.getInt("state9ht");
                        state10ht = jsonObject.getInt("state10ht");
                        priorityTemp = jsonObject.getInt("priorityTemp");
                        priorityRain = jsonObject.getInt("priorityRain");
                        name1 = jsonObject.getString("name1");
                        name2 = jsonObject.getString("name2");
                        name3 = jsonObject.getString("name3");
                        name4 = jsonObject.getString("name4");
                        name5 = jsonObject.getString("name5");
                        name6 = jsonObject.getString("name6");
                        name7 = jsonObject.getString("name7");
                        name8 = jsonObject.getString("name8");
                        name9 = jsonObject.getString("name9");
                        name10 = jsonObject.getString("name10");
                        // Run times go straight into the fields rather than locals, so they
                        // survive for the edit fields and for a later save.
                        ht1time = jsonObject.getString("ht1time");
                        ht2time = jsonObject.getString("ht2time");
                        ht3time = jsonObject.getString("ht3time");
                        ht4time = jsonObject.getString("ht4time");
                        ht5time = jsonObject.getString("ht5time");
                        ht6time = jsonObject.getString("ht6time");
                        ht7time = jsonObject.getString("ht7time");
                        ht8time = jsonObject.getString("ht8time");
                        ht9time = jsonObject.getString("ht9time");
                        ht10time = jsonObject.getString("ht10time");
                        // 데이터 읽어옴
                        arrayListParam10.add(new ArrayListParam10(String.valueOf(autoUse), String.valueOf(htValue), String.valueOf(ltValue),
                                null, null, null, null, null, null, null));
                    }
                    // Logs the raw priority codes received, before they are mapped to spinner
                    // positions.
                    Log.d("priorityTemp!!!!", String.valueOf(priorityTemp));
                    Log.d("priorityRain!!!!", String.valueOf(priorityRain));
                    // Known pairs of saved priority codes choose positions in the two priority
                    // spinners; any other pair leaves the spinners as they are. The new selections
                    // reach priority1 and priority2 through the spinner listeners set up in
                    // setData.
                    if (priorityTemp == 1 && priorityRain == 2) {
                        inSp1.setSelection(1);
                        inSp2.setSelection(2);
                    } else if (priorityTemp == 2 && priorityRain == 1) {
                        inSp1.setSelection(2);
                        inSp2.setSelection(1);
                    } else if (priorityTemp == 1 && priorityRain == 3) {
                        inSp1.setSelection(1);
                        inSp2.setSelection(3);
                    } else if (priorityTemp == 3 && priorityRain == 1) {
                        inSp1.setSelection(2);
                        inSp2.setSelection(3);
                    } else if (priorityTemp == 2 && priorityRain == 3) {
                        inSp1.setSelection(3);
                        inSp2.setSelection(1);
                    } else if (priorityTemp == 3 && priorityRain == 2) {
                        inSp1.setSelection(3);
                        inSp2.setSelection(2);
                    }
                    // Restores the maximum-temperature spinner by index; its listener then updates
                    // htValue and htValuePosition.
                    sp2.setSelection(htValuePosition);

                    // Any value other than 1 is shown as off, so an unexpected code restores as
                    // automatic control off.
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
                    // Row codes are gathered in row order so the loops below can index them the
                    // same way as setCbState.
                    int[] ht = {state1ht, state2ht, state3ht, state4ht, state5ht, state6ht, state7ht, state8ht, state9ht, state10ht};
                    // Shows the saved minimum, so the user can pick a maximum above it, as onClick
                    // requires.
                    tv1.setText("저온설정 : " + ltValue);

                    LinearLayout c_ll1 = (LinearLayout) findViewById(R.id.d_ll1); // LAYOUT 가져오기
                    LinearLayout c_ll2 = (LinearLayout) findViewById(R.id.d_ll2);
                    LinearLayout c_ll3 = (LinearLayout) findViewById(R.id.d_ll3);
                    LinearLayout c_ll4 = (LinearLayout) findViewById(R.id.d_ll4);
                    LinearLayout c_ll5 = (LinearLayout) findViewById(R.id.d_ll5);
                    LinearLayout c_ll6 = (LinearLayout) findViewById(R.id.d_ll6);
                    LinearLayout c_ll7 = (LinearLayout) findViewById(R.id.d_ll7);
                    LinearLayout c_ll8 = (LinearLayout) findViewById(R.id.d_ll8);
                    LinearLayout c_ll9 = (LinearLayout) findViewById(R.id.d_ll9);
                    LinearLayout c_ll10 = (LinearLayout) findViewById(R.id.d_ll10);
                    View v_view1 = findViewById(R.id.v1);
                    View v_view2 = findViewById(R.id.v2);
                    View v_view3 = findViewById(R.id.v3);
                    View v_view4 = findViewById(R.id.v4);
                    View v_view5 = findViewById(R.id.v5);
                    View v_view6 = findViewById(R.id.v6);
                    View v_view7 = findViewById(R.id.v7);
                    View v_view8 = findViewById(R.id.v8);
                    View v_view9 = findViewById(R.id.v9);
                    View v_view10 = findViewById(R.id.v10);

                    // Parallel arrays by row index: the row layout, its divider view and its name.
                    LinearLayout[] llStr = {c_ll1, c_ll2, c_ll3, c_ll4, c_ll5, c_ll6, c_ll7, c_ll8, c_ll9, c_ll10};
                    View[] vView = { v_view1, v_view2, v_view3, v_view4, v_view5, v_view6, v_view7, v_view8, v_view9, v_view10};
                    String[] strDong = {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10};

                    // A row named with the text "null" or only spaces is hidden along with its
                    // divider. A named row is shown, along with the divider of the row before it.
                    // For example, names in rows 1 to 3 show rows 1 to 3 and dividers v1 and v2,
                    // hide rows 4 to 10 with v4 to v10, and leave v3 as the layout sets it.
                    for (int i = 0; i < strDong.length; i++) {
                        if (strDong[i].equals("null") || strDong[i].replaceAll(" ", "").equals("")) {
                            // 동 이름 조회 (null or blank) 없을경우 레이아웃 GONE 처리
                            llStr[i].setVisibility(View.GONE);
                            vView[i].setVisibility(View.GONE); // 뷰 사라지게 처리
                        } else {
                            llStr[i].setVisibility(View.VISIBLE);
                            if (i >= 1) {
                                vView[i - 1].setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Names are shown as received; a hidden row still gets its text set.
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

                    // Loaded codes become the codes sent on the next save, so a row the user does
                    // not touch keeps its saved value.
                    dValue1 = ht[0];
                    dValue2 = ht[1];
                    dValue3 = ht[2];
                    dValue4 = ht[3];
                    dValue5 = ht[4];
                    dValue6 = ht[5];
                    dValue7 = ht[6];
                    dValue8 = ht[7];
                    dValue9 = ht[8];
                    dValue10 = ht[9];

                    Log.d("ht1time", String.valueOf(ht1time));

                    // If a run-time field is still null, String.valueOf turns it into the text
                    // "null", which then appears in the edit field.
                    et_time1.setText(String.valueOf(ht1time));
                    et_time2.setText(String.valueOf(ht2time));
                    et_time3.setText(String.valueOf(ht3time));
                    et_time4.setText(String.valueOf(ht4time));
                    et_time5.setText(String.valueOf(ht5time));
                    et_time6.setText(String.valueOf(ht6time));
                    et_time7.setText(String.valueOf(ht7time));
                    et_time8.setText(String.valueOf(ht8time));
                    et_time9.setText(String.valueOf(ht9time));
                    et_time10.setText(String.valueOf(ht10time));

                    // rows 1-6 have three choices, rows 7-10 only two
                    for (int i = 0; i < 10; i++) {
                        // Rows 1 to 6 have three boxes: codes 1, 2 and 3 check the matching box,
                        // and any other code clears the row.
                        if (i < 6) {
                            if (ht[i] == 1) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(true);
                                setCbState[i][1].setChecked(false);
                                setCbState[i][2].setChecked(false);
                            } else if (ht[i] == 2) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(false);
                                setCbState[i][1].setChecked(true);
                                setCbState[i][2].setChecked(false);
                            } else if (ht[i] == 3) {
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
                            // Rows 7 to 10 have two boxes: code 1 checks the first and code 3 the
                            // second, while 2 or any other code clears both.
                            if (ht[i] == 1) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked(true);
                                setCbState[i][1].setChecked(false);
                            } else if (ht[i] == 3) {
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
                    // A malformed reply is only logged, which can leave the screen partly updated
                    // and arrayListParam10 empty or partly filled.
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

    /* 설정 넣기 */
    public void asyncTask2() {
        // Sends every current choice for selectDongNO and waits for the reply. The field values
        // come from the listeners, rbOnclick and onClick, which reads the run times into the ht
        // fields just before calling this.
        if (useFul.isNetWork()) {
            // Argument order is the order sent: identity, house, on/off, maximum text and index,
            // ten row codes, the two priority positions, ten run times, then unused nulls.
            AsyncType7 asyncType = new AsyncType7("RelayTimerControlHighTempTask2", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), String.valueOf(autoUse), htValue, String.valueOf(htValuePosition), String.valueOf(dValue1),
                    String.valueOf(dValue2), String.valueOf(dValue3), String.valueOf(dValue4), String.valueOf(dValue5), String.valueOf(dValue6),
                    String.valueOf(dValue7), String.valueOf(dValue8), String.valueOf(dValue9), String.valueOf(dValue10),
                    String.valueOf(priority1), String.valueOf(priority2), ht1time, ht2time, ht3time, ht4time, ht5time,
                    ht6time, ht7time, ht8time, ht9time, ht10time, null, null, null, null);
            try {
                // Uses the same endpoint as asyncTask1; the different task name tells the server
                // to save instead of load.
                String result = asyncType.execute("http://app.greenhouse.example/autoControlPlus_setting.jsp").get();
                Log.d("result", result);
                try {
                    // Success means only that the reply parsed and holds a result array; the loop
                    // walks the rows but reads nothing from them.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                    }
                    // Confirms the save to the user once the reply parsed.
                    Toast.makeText(RelayTimerControlHighTemp.this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not the expected JSON is reported to the user as a failure.
                    // Interruption or task errors below are only logged, with no toast.
                    Toast.makeText(RelayTimerControlHighTemp.this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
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

    public void asyncTask3() {
        // Fetches current sensor info for the account and logs the data2 value of any row whose
        // data1 matches selectDongNO. It changes no view or field.
        if (useFul.isNetWork()) {
            // 정보 가져오는 타스크
            AsyncType1 asyncType = new AsyncType1("currentSensorInfo", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)));
            try {
                // Waits for the request with get(), like the other setting helpers, before
                // parsing.
                String result = asyncType.execute("http://app.greenhouse.example/current_sensorinfo.jsp").get();
                Log.d("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        int data1 = jsonObject.getInt("data1");
                        String data2 = jsonObject.getString("data2");

                        Log.d("donggggggg ", String.valueOf(data1) + "   " + selectDongNO);

                        // Compares the row's house number with the selected one; a match is logged
                        // only.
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

    private void outerSensor() {
        // Reads the outer-sensor setup and builds the priority list: placeholder, temperature, an
        // optional rain entry, then wind speed. Without a rain sensor, the rain tab and the
        // priority area are hidden and the priorities are fixed at positions 1 and 2. It waits on
        // its task, so it finishes before setData continues.
        if (useFul.isNetWork()) {
            // 외부센서 조회 타스크
            AsyncType2 asyncType = new AsyncType2("outerSensor", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    null, null, null, null, null);
            try {
                String result = asyncType.execute("http://app.greenhouse.example/sensor_setting.jsp").get();
                Log.d("result", result);
                try {
                    int rain = 0, hsvGb = 0;
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Later rows overwrite earlier ones, so the last row decides. An empty array
                    // leaves rain at 0, which takes the no-rain-sensor path.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        rain = jsonObject.getInt("data1");
                        hsvGb = jsonObject.getInt("data2");
                    }
                    // Cleared first so a repeated call does not duplicate labels. If parsing fails
                    // above, the list is not filled at all, because clearing and adding come after
                    // parsing.
                    priority.clear();
                    priority.add("선택");
                    priority.add("온도");

                    // With rain = 0 there are three labels, so positions 1 and 2 are temperature
                    // and wind speed, and the hidden spinners need no choice. With rain = 1 there
                    // are four labels, and the rain entry sits at position 2.
                    if (rain == 0) {
                        priority1 = 1;
                        priority2 = 2;
                        includeLl3.setVisibility(View.GONE);
                        include_ll_priority.setVisibility(View.GONE);
                    } else {
                        // hsvGb picks which of two rain-sensor labels names both the priority
                        // entry and the rain tab.
                        if (hsvGb == 0) {
                            priority.add("우적");
                            includeTv3.setText("우적");
                        } else {
                            priority.add("감우");
                            includeTv3.setText("감우");
                        }
                        includeLl3.setVisibility(View.VISIBLE);
                        include_ll_priority.setVisibility(View.VISIBLE);
                    }
                    // Wind speed is appended last, so its position is 2 without a rain sensor and
                    // 3 with one.
                    priority.add("풍속");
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

    // 동 리스트 읽어오기 - HTTP 통신
    private class ListHouseTask extends AsyncTask<String, Integer, String> {
        /**
         * Posts the account fields as a form and returns the reply body. It returns an empty
         * string when the status is not 200 or any exception occurs, and that empty string then
         * fails JSON parsing in onPostExecute.
         */
        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHouse = new StringBuilder();

            HttpURLConnection con = null;
            BufferedReader reader = null;
            OutputStreamWriter writer = null;

            try {
                URL url = new URL(urls[0]);

                con = (HttpURLConnection) url.openConnection();
                // Only connecting is bounded, at 10 seconds; no read timeout is set here.
                con.setConnectTimeout(10000);
                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                StringBuffer buffer = new StringBuffer();
                // getClass() here refers to the task class, so the task parameter is its simple
                // name, ListHouseTask, and renaming the class changes what the server receives. id
                // and name are URL-encoded in EUC-KR to match the writer's charset.
                buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")     // task=ClassName
                        .append("id").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr")).append("&")
                        .append("name").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr")).append("&")
                        .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                        .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                // The body is written in EUC-KR, while the reply is decoded as UTF-8 below.
                writer = new OutputStreamWriter(con.getOutputStream(), "euc-kr");
                writer.write(buffer.toString());
                writer.flush();

                // Only a 200 reply is read; any other status leaves the builder empty.
                if (con.getResponseCode() == con.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));

                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // readLine drops line breaks, so one newline is added back per line; JSON
                        // parsing ignores them.
                        jsonHouse.append(line + "\n");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Streams are closed quietly and the connection released whether or not the
                // request succeeded.
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (con != null) {
                    con.disconnect();
                }
            }
            // An empty string here means nothing usable came back.
            return jsonHouse.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // Both lists are cleared together so spinner positions keep matching listHouse
            // indexes. A failed parse leaves them empty.
            listHouse.clear();
            list1.clear();

            try {
                // Parsing an empty or non-JSON body raises JSONException, which is caught below,
                // so spinner1 then gets no adapter.
                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("result");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    String companyName = jo.getString("companyName");
                    String ceoName = jo.getString("ceoName");
                    String houseName = jo.getString("houseName");
                    String dongNO = jo.getString("dongNO");
                    String line = jo.getString("line");

                    // Each house is stored with its five fields in reply order; its name also goes
                    // to list1 for display.
                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));

                    list1.add(houseName);
                }
                // With no houses there is nothing to select, so spinner1 gets no adapter and no
                // settings are loaded.
                if (listHouse.isEmpty()) {
                    return;
                }
                // Defaults to the first house's number until the spinner listener replaces it.
                selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));

                // Adapter over the house names, so the spinner position matches the listHouse
                // index.
                adapterSpinner1 = new AdapterSpinner1(RelayTimerControlHighTemp.this, list1);
                spinner1.setPrompt("동을 선택하세요.");

                spinner1.setAdapter(adapterSpinner1);
                // Restores the house position passed in by the launching screen, before the
                // listener is attached.
                spinner1.setSelection(_dongPosition);
                // This listener is what loads settings and the live temperature, so choosing a
                // house drives every later request.
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(RelayTimerControlHighTemp.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
                        dongPosition = position;
                        // The chosen position indexes listHouse, and getData(3) is parsed as the
                        // house number used by later requests. dongPosition records the position
                        // for the tab handlers.
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3));

                        // Settings load synchronously first, because the sensor task below reads
                        // selectDongNO, which is already updated at this point.
                        asyncTask1();

                        // The live sensor reading starts in the background and fills tv2 when it
                        // returns.
                        if (useFul.isNetWork()) {
                            // 센서 정보 읽어오는 타스크
                            SensorStateInfoTask sensorStateInfoTask = new SensorStateInfoTask();
                            sensorStateInfoTask.execute("http://app.greenhouse.example/sensor_info.jsp");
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

    // 센서 정보 읽어오기 - HTTP 통신
    private class SensorStateInfoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Same form post as ListHouseTask plus selectDongNO, which is read on the background
            // thread when the body is built.
            StringBuilder jsonHouse = new StringBuilder();

            HttpURLConnection con = null;
            BufferedReader reader = null;
            OutputStreamWriter writer = null;

            try {
                URL url = new URL(urls[0]);

                con = (HttpURLConnection) url.openConnection();
                con.setConnectTimeout(10000);
                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setRequestMethod("POST");
                con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                StringBuffer buffer = new StringBuffer();
                // Unlike ListHouseTask, id and name are appended without URL encoding here, and
                // the body below is written in UTF-8.
                buffer.append("task").append("=").append(getClass().getSimpleName()).append("&")     // task=ClassName
                        .append("id").append("=").append(sp.getValue("id", "")).append("&")
                        .append("name").append("=").append(sp.getValue("name", "")).append("&")
                        .append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&")
                        .append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&")
                        .append("selectDongNO").append("=").append(selectDongNO).append("&");

                writer = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
                writer.write(buffer.toString());
                writer.flush();

                // A status other than 200 leaves the body empty, and the parse in onPostExecute
                // then fails and is logged.
                if (con.getResponseCode() == con.HTTP_OK) {
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));

                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        jsonHouse.append(line + "\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (con != null) {
                    con.disconnect();
                }
            }
            return jsonHouse.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // Shows the temp value of the last row of the reply in tv2. A reply that fails to
            // parse is logged and leaves tv2 as it was.
            Log.d("str ", str);

            try {
                JSONObject root = new JSONObject(str);
                JSONArray ja = root.getJSONArray("result");

                String dongNo = null, temp = null, humi = null, soilWater = null, state = null, regDate = null, regDate2 = null;

                // Every key of every row is read, so a row missing any of them raises
                // JSONException before tv2 is set.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    dongNo = jo.getString("dongNo");
                    temp = jo.getString("temp");
                    humi = jo.getString("humi");
                    soilWater = jo.getString("soilWater");
                    state = jo.getString("state");
                    regDate = jo.getString("regDate");
                    regDate2 = jo.getString("regDate2");
                }
                // Only the temperature is displayed; the other values read above are kept in
                // locals and not used further.
                tv2.setText(temp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapter for spinner1 that shows house names with the channel layouts. Positions are list
     * indexes, and getItemId returns the position.
     */
    public class AdapterSpinner1 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            // The inflater is taken once from the context and reused for every row view.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the spinner shows no items.
            if (data != null) {
                return data.size(); // 총 개수 리턴
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) { // 스피너 실제 선택할때 화면
            // Reuses the recycled view when one is given and inflates the closed-spinner layout
            // otherwise.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
            }
            if (data != null) {
                String text = data.get(position); // 포지션의 위치
                TextView tv = (TextView) v.findViewById(R.id.spinnerText);
                tv.setText(text);
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) { // 스피너 리스트
            // Drop-down rows use a separate layout. Unlike getView, this method does not check for
            // a null list.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            String text = data.get(position);
            TextView tv = (TextView) v.findViewById(R.id.spinnerText);
            tv.setText(text);
            return v;
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string at the position; spinner1.getSelectedItem relies on this for
            // its toast text.
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Same adapter logic as AdapterSpinner1 but with the simple layouts. It serves the
     * maximum-temperature spinner and both priority spinners.
     */
    public class AdapterSpinner2 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;

        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size(); // 총 개수 리턴
            } else {
                return 0;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) { // 스피너 실제 선택할때 화면
            View v = convertView;
            if (v == null) {
                // Closed-spinner view for maximum and priority labels; a recycled view is reused
                // when available.
                v = inflater.inflate(R.layout.spinner_normal_simple1, parent, false);
            }
            if (data != null) {
                String text = data.get(position); // 포지션의 위치
                TextView tv = (TextView) v.findViewById(R.id.spinnerText);
                tv.setText(text);
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) { // 스피너 리스트
            View v = convertView;
            if (v == null) {
                // Drop-down layout for these lists; like AdapterSpinner1, it reads the list
                // without a null check.
                v = inflater.inflate(R.layout.spinner_dropdown_simple1, parent, false);
            }
            String text = data.get(position);
            TextView tv = (TextView) v.findViewById(R.id.spinnerText);
            tv.setText(text);
            return v;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Returns the distance between two ints. For example, abs(3, 7) gives -4 first, which is not
     * positive, so it returns 7 - 3 = 4; equal inputs give 0.
     */
    private static int abs(int n1, int n2) {
        int result = n1 - n2;
        if (result > 0) {
            return result;
        } else {
            return n2 - n1;
        }
    }
}
