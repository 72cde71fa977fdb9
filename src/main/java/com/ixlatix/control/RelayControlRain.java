/*
 * Edits the rain-sensor automatic-control settings of one house section and posts them back to the
 * server. onCreate leads to setLayout and then setData, where outerSensor fills the priority
 * labels before the spinners are built and ListHouseTask fills the house spinner. Choosing a house
 * sets selectDongNO, then reloads that house's settings through asyncTask1 and its latest reading
 * through OuterSensorInfoTask. Shared fields (dValue1–dValue11, autoUse, rainValue,
 * rainValuePosition, priority1, priority2) are written by asyncTask1 and the click handlers, and
 * asyncTask2 sends them when btn1 is pressed. setCbState must be built before any asyncTask1 call.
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelayControlRain extends ActivityManagerAdd {

    /**
     * Start position taken from the launching intent's "dongPosition" extra; it is applied to the
     * house spinner only after ListHouseTask has filled it.
     */
    private int _dongPosition;
    /**
     * 1 when rbtn1 is chosen and 0 when rbtn2 is chosen; written by rbOnclick and by asyncTask1,
     * and sent by asyncTask2.
     */
    int autoUse;
    String controlName;
    /**
     * Each dValue field holds the choice for one device row: 0 for none; 1, 2 or 3 for the first,
     * second or third checkbox in rows 1–5; and 1 or 3 in rows 6–11, where the second checkbox
     * stores 3.
     */
    int dValue1;
    int dValue10;
    int dValue11;
    int dValue2;
    int dValue3;
    int dValue4;
    int dValue5;
    int dValue6;
    int dValue7;
    int dValue8;
    int dValue9;
    /**
     * Position last picked in the house spinner; autoMenuOnclick forwards it to the temperature
     * screens so they open on the same house.
     */
    private int dongPosition;
    Spinner inSp1;
    Spinner inSp2;
    ImageView includeIv1;
    ImageView includeIv2;
    ImageView includeIv3;
    LinearLayout includeLl1;
    LinearLayout includeLl2;
    LinearLayout includeLl3;
    TextView includeTv1;
    TextView includeTv2;
    TextView includeTv3;
    View includeView1;
    View includeView2;
    View includeView3;
    LinearLayout ll_rainValue;
    RadioButton rbtn1;
    RadioButton rbtn2;
    /**
     * Numeric id of the selected house, parsed from getData(3) of the matching ListHouse entry. It
     * is sent with every load, save and sensor request.
     */
    private int selectDongNO;
    /**
     * Threshold labels for sp2, built in onCreate with one decimal place.
     */
    private ArrayList<String> maximum = new ArrayList<>();
    Spinner sp2;
    Spinner spinner1;
    Intent intent = null;
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);

    ArrayList<ArrayListParam5> alp5 = new ArrayList<>();
    ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<>();
    AdapterSpinner1 adapterSpinner1;
    AdapterSpinner2 adapterSpinner2;

    /**
     * Rows parsed by ListHouseTask. Index i here, in list1 and in spinner1's positions all refer
     * to the same house, so all three must be rebuilt together.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();;

    String cueName = "";
    int controlNo = 0;
    int controlCue = 0;

    // CheckBox

    CheckBox[][] setCbState;
    /**
     * cbOff1–cbOff11 become the rows of setCbState in setData. Rows 1–5 hold three checkboxes and
     * rows 6–11 hold two, matching the state decoding in asyncTask1.
     */
    CheckBox[] cbOff1 ;
    CheckBox[] cbOff2 ;
    CheckBox[] cbOff3 ;
    CheckBox[] cbOff4 ;
    CheckBox[] cbOff5 ;
    CheckBox[] cbOff6 ;
    CheckBox[] cbOff7 ;
    CheckBox[] cbOff8 ;
    CheckBox[] cbOff9 ;
    CheckBox[] cbOff10;
    CheckBox[] cbOff11;

    CheckBox cb1_1, cb1_2, cb1_3;
    CheckBox cb2_1, cb2_2, cb2_3;
    CheckBox cb3_1, cb3_2, cb3_3;
    CheckBox cb4_1, cb4_2, cb4_3;
    CheckBox cb5_1, cb5_2, cb5_3;
    CheckBox cb6_1, cb6_2;
    CheckBox cb7_1, cb7_2;
    CheckBox cb8_1, cb8_2;
    CheckBox cb9_1, cb9_2;
    CheckBox cb10_1, cb10_2;
    CheckBox cb11_1, cb11_2;

    TextView dtv1, dtv2, dtv3, dtv4, dtv5, dtv6, dtv7, dtv8, dtv9, dtv10, dtv11;
    TextView tv2 = null, tv_rainhint = null;

    /**
     * Label of the selected threshold item, sent as text. rainValuePosition is its index in
     * maximum, which is sent as well so asyncTask1 can restore the spinner with setSelection.
     */
    String rainValue = "";
    int rainValuePosition = 0;
    /**
     * Items shared by both priority spinners. Index 0 is the placeholder, 1 is temperature and 2
     * is the rain label chosen by sensor type; outerSensor fills the list.
     */
    private ArrayList<String> priority = new ArrayList<String>();

    /**
     * Positions picked in inSp1 and inSp2. asyncTask2 sends them, and onClick refuses to save
     * unless both are non-zero and different.
     */
    int priority1 = 0, priority2 = 0;
    int getPriority1 = 0, getPriority2 = 0;

    /**
     * data2 of the last row returned to outerSensor. 0 selects the rain-drop mode, which shows the
     * threshold row and the hourly figure; any other value selects the rain-detect mode, which
     * hides the threshold and shows a yes/no text.
     */
    int rainSensorType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_autorain);
        useFul.useTitle(sp.getValue("companyName", ""), " 자동제어 - 우적설정");

        // Formatting to one decimal hides the drift of the accumulated double: after three steps j
        // is 0.30000000000000004, which is listed as "0.3".
        int i = 0;
        for (double j = 0.1; j <= 10; j += 0.1) {
            String number = String.format("%.1f", j);
            maximum.add(number); //소수점 첫째자리만 나오게
            Log.d("rain maximum ", maximum.get(i));
            i++;
        }
        // The extra defaults to 0, so without it the first house is preselected.
        intent = getIntent();
        _dongPosition = intent.getIntExtra("dongPosition", 0);

        // Must run after maximum is filled, because setData hands that list to the sp2 adapter.
        setLayout();
    }

    /**
     * Maps Math.random() in [0, 1) onto the inclusive range n1..n2. For n1 = 3 and n2 = 5 the span
     * is 3, the cast gives 0, 1 or 2, and adding n1 yields 3, 4 or 5.
     */
    public static int randomRange(int n1, int n2) {
        return (int) (Math.random() * (n2 - n1 + 1)) + n1;
    }

    /**
     * Returns to MainA instead of the previous screen. CLEAR_TOP with SINGLE_TOP reuses an
     * existing MainA and removes the screens above it, and finish drops this one.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(this, MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Binds every view field before setData runs, because setData, the spinner listeners and the
     * later async callbacks all dereference these fields.
     */
    public void setLayout() {

        ll_rainValue = (LinearLayout) findViewById(R.id.ll_rainValue);

        // include
        includeLl1 = (LinearLayout) findViewById(R.id.include_ll1);
        includeLl2 = (LinearLayout) findViewById(R.id.include_ll2);
        includeLl3 = (LinearLayout) findViewById(R.id.include_ll3);

        includeIv1 = (ImageView) findViewById(R.id.include_iv1);
        includeIv2 = (ImageView) findViewById(R.id.include_iv2);
        includeIv3 = (ImageView) findViewById(R.id.include_iv3);

        includeTv1 = (TextView) findViewById(R.id.include_tv1);
        includeTv2 = (TextView) findViewById(R.id.include_tv2);
        includeTv3 = (TextView) findViewById(R.id.include_tv3);

        includeView1 = findViewById(R.id.include_view1);
        includeView2 = findViewById(R.id.include_view2);
        includeView3 = findViewById(R.id.include_view3);

        // rbtn1, rbtn2
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);

        // dtv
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

        // CheckBox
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

        spinner1 = (Spinner) findViewById(R.id.sp1);
        sp2 = (Spinner) findViewById(R.id.sp2);
        tv2 = (TextView) findViewById(R.id.tv2);

        tv_rainhint = (TextView) findViewById(R.id.tv_rainhint);

        // 데이터 셋팅
        setData();

    }

    public void setData() {

        // Runs first and waits for its result, so priority already holds its three labels when the
        // two priority adapters below are created. It also sets the threshold row's visibility and
        // the third tab's label.
        outerSensor();
        // Groups the device checkboxes by row so asyncTask1 can index them as
        // setCbState[row][choice]. It is built before ListHouseTask starts, whose selection
        // callback calls asyncTask1.
        setCbState = new CheckBox[][]{
                cbOff1 = new CheckBox[]{cb1_1, cb1_2, cb1_3},
                cbOff2 = new CheckBox[]{cb2_1, cb2_2, cb2_3},
                cbOff3 = new CheckBox[]{cb3_1, cb3_2, cb3_3},
                cbOff4 = new CheckBox[]{cb4_1, cb4_2, cb4_3},
                cbOff5 = new CheckBox[]{cb5_1, cb5_2, cb5_3},
                cbOff6 = new CheckBox[]{cb6_1, cb6_2},
                cbOff7 = new CheckBox[]{cb7_1, cb7_2},
                cbOff8 = new CheckBox[]{cb8_1, cb8_2},
                cbOff9 = new CheckBox[]{cb9_1, cb9_2},
                cbOff10 = new CheckBox[]{cb10_1, cb10_2},
                cbOff11 = new CheckBox[]{cb11_1, cb11_2}
        };

        // Dims the first two tabs and highlights the third, marking this screen as the current one
        // among the three automatic-control screens.
        includeIv1.setImageResource(R.drawable.hightemp_off);
        includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
        includeView1.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv2.setImageResource(R.drawable.lowtemp_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv3.setImageResource(R.drawable.rain_on);
        includeTv3.setTextColor(Color.parseColor("#595959"));

        includeView3.setBackgroundColor(Color.parseColor("#595959"));

        if (useFul.isNetWork()) {
            Log.d("ooooooo", "ooooooo");
            // Asynchronous: the house spinner, selectDongNO and the first settings load all arrive
            // later in ListHouseTask.onPostExecute.
            new ListHouseTask().execute("http://app.greenhouse-control.example/production.jsp");
        }else useFul.networkAlert();

        // The threshold spinner's listener keeps rainValue and rainValuePosition in step with the
        // selection, including selections made in code by asyncTask1.
        adapterSpinner2 = new AdapterSpinner2(RelayControlRain.this, maximum);
        sp2.setAdapter(adapterSpinner2);
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                                       long l) {
                rainValuePosition = i;
                rainValue = maximum.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        inSp1 = (Spinner) findViewById(R.id.include_sp1);
        // Each priority spinner gets its own adapter over the same priority list; adapterSpinner2
        // ends up referring to the last one created.
        adapterSpinner2 = new AdapterSpinner2(RelayControlRain.this, priority);
        inSp1.setAdapter(adapterSpinner2);
        inSp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Picking 1 in one spinner moves the other to 2, and picking 2 moves it to 1, so
                // the pair tends toward a valid order. For example, choosing temperature (1) first
                // sets inSp2 to the rain label (2). Picking the placeholder 0 leaves the other
                // spinner unchanged.
                priority1 = position;
                if (priority1 == 1)
                    inSp2.setSelection(2);
                else if (priority1 == 2)
                    inSp2.setSelection(1);

                Log.d("1st ", String.valueOf(priority1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        inSp2 = (Spinner) findViewById(R.id.include_sp2);
        adapterSpinner2 = new AdapterSpinner2(RelayControlRain.this, priority);
        inSp2.setAdapter(adapterSpinner2);
        inSp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Mirrors inSp1's listener. Setting inSp1 to a position it already shows does not
                // change priority1 again, so the two listeners do not keep bouncing.
                priority2 = position;

                if (priority2 == 1)
                    inSp1.setSelection(2);
                else if (priority2 == 2)
                    inSp1.setSelection(1);

                Log.d("2nd ", String.valueOf(priority2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // 버튼 클릭 이벤트
    public void autoMenuOnclick(View v) {
        // Receives clicks from the first two tabs. The include_ll3 tab (this screen) and any other
        // view fall through to default and do nothing.
        intent = null;
        switch (v.getId()) {
            // 고온
            case R.id.include_ll1:
                // A stored basicNO of 7 opens the timer-based variant of the high-temperature
                // screen; any other value opens the plain one. Each branch passes dongPosition and
                // finishes this screen.
                if (sp.getValue("basicNO", 0) == 7)
                    intent = new Intent(this, RelayTimerControlHighTemp.class);
                else
                    intent = new Intent(this, RelayControlHighTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            // 저온
            case R.id.include_ll2: // 저온 버튼
                // Same choice as the high-temperature tab, applied to the low-temperature screens.
                if (sp.getValue("basicNO", 0) == 7)
                    intent = new Intent(this, RelayTimerControlLowTemp.class);
                else
                    intent = new Intent(this, RelayControlLowTemp.class);
                intent.putExtra("dongPosition", dongPosition);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Handles only btn1; clicks from other views are ignored.
     */
    public void onClick(View v) {

        // 적용 버튼
        if (v.getId() == R.id.btn1) {
            Log.d("selectDong", String.valueOf(selectDongNO));
            Log.d("autoUse", String.valueOf(autoUse));
            Log.d("rainValue", rainValue);

            // Saves only when both priorities are set and differ. For example, 1 and 2 or 2 and 1
            // are accepted, while 1 and 1, or any 0, shows the prompt to set the priority order.
            if (!(priority1 == priority2) && !(priority1 == 0) && !(priority2 == 0)) {
                asyncTask2();
            } else {
                Toast.makeText(this, "자동제어 우선순위를 설정해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes each device row act like a radio group built from checkboxes. The click has already
     * toggled the clicked box, so its new isChecked decides between the on icon with its choice
     * value and the off icon with 0. The other boxes in the row are then cleared, which means
     * clicking the selected box again leaves the row at 0.
     */
    public void rbOnclick(View v) {
        switch (v.getId()) {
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
                cb6_2.setButtonDrawable(R.drawable.radio_off);

                break;
            // In the two-choice rows the second box stores 3, not 2, because asyncTask1 decodes 3
            // as the second box for rows 6–11.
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

            // rbtn1 and rbtn2 only swap icons and set autoUse here; asyncTask1 is where their
            // checked states are set.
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
        } // end of switch
    }

    /**
     * Loads the stored settings of selectDongNO and pushes them into every control. It waits for
     * AsyncType3 with get(), then parses a JSON object whose "result" array holds the settings
     * rows.
     */
    public void asyncTask1() {

        if (useFul.isNetWork()) {

            // Cleared first so a reload for another house does not keep the previous house's
            // entries.
            arrayListParam10.clear();

            AsyncType3 asyncType = new AsyncType3("relayControlRainTask1",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO),
                    null, null, null, null, null, null, null, null, null);

            try {

                String str = asyncType.execute ("http://app.greenhouse-control.example/autoControl_setting.jsp").get ();
                Log.d("result", str);
                try {

                    JSONObject jo = new JSONObject (str);
                    JSONArray ja = jo.getJSONArray ("result");

                    String name1 = "", name2 = "", name3 = "", name4 = "", name5 = "", name6 = "", name7 = "", name8 = "", name9 = "", name10 = "", name11 = "";
                    int a = 0, rainValue = 0, gValue = 0, state1 = 0, state2 = 0, state3 = 0, state4 = 0, state5 = 0, state6 = 0, state7 = 0, state8 = 0, state9 = 0, state10 = 0, state11 = 0, priorityRain = 0, priorityTemp = 0 ;
                    // Every row overwrites the same locals, so only the last row reaches the
                    // screen. An empty array leaves all of them at 0, which clears every device
                    // row, selects rbtn2 and sets sp2 to position 0.
                    for (int i = 0; i < ja.length (); i++) {

                        JSONObject jo2 = ja.getJSONObject (i);
                        a = jo2.getInt ("autoUse");
                        // This local shadows the rainValue field. The field is refreshed instead
                        // through sp2's listener when setSelection runs below.
                        rainValue = jo2.getInt ("rainValue");
                        gValue = jo2.getInt ("rainValuePosition");
                        state1 = jo2.getInt ("state1");
                        state2 = jo2.getInt ("state2");
                        state3 = jo2.getInt ("state3");
                        state4 = jo2.getInt ("state4");
                        state5 = jo2.getInt ("state5");
                        state6 = jo2.getInt ("state6");
                        state7 = jo2.getInt ("state7");
                        state8 = jo2.getInt ("state8");
                        state9 = jo2.getInt ("state9");
                        state10 = jo2.getInt ("state10");
                        state11 = jo2.getInt ("state11");
                        priorityRain = jo2.getInt ("priorityRain");
                        priorityTemp = jo2.getInt ("priorityTemp");

                        name1 = jo2.getString ("name1");
                        name2 = jo2.getString ("name2");
                        name3 = jo2.getString ("name3");
                        name4 = jo2.getString ("name4");
                        name5 = jo2.getString ("name5");
                        name6 = jo2.getString ("name6");
                        name7 = jo2.getString ("name7");
                        name8 = jo2.getString ("name8");
                        name9 = jo2.getString ("name9");
                        name10 = jo2.getString ("name10");
                        name11 = jo2.getString ("name11");

                        arrayListParam10.add (new ArrayListParam10 (String.valueOf (a), String.valueOf (rainValue),
                                String.valueOf (priority), null, null, null, null, null, null, null));
                    }

                    // The server stores a rank for each factor, and the spinners store a factor
                    // for each rank. For example, priorityTemp 1 with priorityRain 2 puts
                    // temperature (item 1) in inSp1 and the rain label (item 2) in inSp2. Any
                    // other pair leaves both spinners unchanged.
                    if (priorityTemp==1 && priorityRain ==2) {
                        inSp1.setSelection (1);
                        inSp2.setSelection (2);
                    }else if (priorityTemp==2 && priorityRain==1) {
                        inSp1.setSelection (2);
                        inSp2.setSelection (1);
                    }

                    // gValue is an index into maximum. Selecting it fires sp2's listener, which
                    // updates rainValuePosition and rainValue.
                    sp2.setSelection (gValue);

                    if (a == 1){
                        autoUse = a;
                        rbtn1.setChecked (true);
                        rbtn2.setChecked (false);
                    }else {
                        autoUse = a;
                        rbtn1.setChecked (false);
                        rbtn2.setChecked (true);
                    }

                    // The checkboxes use custom icons, so setChecked alone would not change their
                    // look; the icon is swapped explicitly to match autoUse.
                    if (a == 1){
                        autoUse = a;
                        rbtn1.setChecked (true);
                        rbtn2.setChecked (false);
                        rbtn1.setButtonDrawable (R.drawable.radio_on);
                        rbtn2.setButtonDrawable (R.drawable.radio_off);
                    }else {
                        autoUse = a;
                        rbtn1.setChecked (false);
                        rbtn2.setChecked (true);
                        rbtn1.setButtonDrawable (R.drawable.radio_off);
                        rbtn2.setButtonDrawable (R.drawable.radio_on);
                    }

                    int[] setStates = {
                            state1, state2, state3, state4, state5,
                            state6, state7, state8, state9, state10, state11};
                    
                    LinearLayout[] d_ll = {
                            (LinearLayout) findViewById (R.id.d_ll1),
                            (LinearLayout) findViewById (R.id.d_ll2),
                            (LinearLayout) findViewById (R.id.d_ll3),
                            (LinearLayout) findViewById (R.id.d_ll4),
                            (LinearLayout) findViewById (R.id.d_ll5),
                            (LinearLayout) findViewById (R.id.d_ll6),
                            (LinearLayout) findViewById (R.id.d_ll7),
                            (LinearLayout) findViewById (R.id.d_ll8),
                            (LinearLayout) findViewById (R.id.d_ll9),
                            (LinearLayout) findViewById (R.id.d_ll10),
                            (LinearLayout) findViewById (R.id.d_ll11)};

                    View[] vList = {findViewById (R.id.v1), findViewById (R.id.v2),findViewById (R.id.v3),
                            findViewById (R.id.v4),findViewById (R.id.v5),findViewById (R.id.v6),
                            findViewById (R.id.v7),findViewById (R.id.v8),findViewById (R.id.v9),
                            findViewById (R.id.v10),findViewById (R.id.v11)};

                    String[] allEquip = {name1, name2, name3, name4, name5, name6, name7, name8, name9, name10, name11};
                    
                    // A device row is hidden when its name is the text "null" or is blank after
                    // removing spaces. A hidden row also hides its own separator vList[i], while a
                    // shown row i ≥ 1 shows separator i − 1 above it. For example, with names 1
                    // and 2 set and name 3 blank, v1 is shown, and row 3 and v3 are hidden.
                    for (int i = 0; i < d_ll.length; i++) {


                        if (allEquip[i].equals ("null") || allEquip[i].replaceAll (" ", "").equals ("")) {
                            d_ll[i].setVisibility (View.GONE);
                            vList[i].setVisibility (View.GONE);

                        } else {
                            d_ll[i].setVisibility (View.VISIBLE);

                            if (i >= 1)
                                vList[i - 1].setVisibility (View.VISIBLE);
                        }
                    }

                    dtv1.setText (name1);
                    dtv2.setText (name2);
                    dtv3.setText (name3);
                    dtv4.setText (name4);
                    dtv5.setText (name5);
                    dtv6.setText (name6);
                    dtv7.setText (name7);
                    dtv8.setText (name8);
                    dtv9.setText (name9);
                    dtv10.setText (name10);
                    dtv11.setText (name11);

                    // Copying the loaded states into dValue means rows the user does not touch are
                    // sent back unchanged by asyncTask2.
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
                    // 1~5번 항목은 선택지 3개, 나머지는 2개
                    for(int i = 0 ; i < setStates.length ; i++)
                    {

                        // Rows 0–4 map states 1, 2 and 3 to boxes 0, 1 and 2. Rows 5–10 map 1 to
                        // box 0 and 3 to box 1, and clear both boxes for any other value,
                        // including 2. Both icon and checked state are set, because rbOnclick
                        // reads isChecked on the next click.
                        if(i<5)
                        {
                            if(setStates[i] == 1)
                            {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked (true);
                                setCbState[i][1].setChecked (false);
                                setCbState[i][2].setChecked (false);
                            }else if (setStates[i] == 2) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked (false);
                                setCbState[i][1].setChecked (true);
                                setCbState[i][2].setChecked (false);
                            }else if (setStates[i] == 3) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][0].setChecked (false);
                                setCbState[i][1].setChecked (false);
                                setCbState[i][2].setChecked (true);
                            }else {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][2].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked (false);
                                setCbState[i][1].setChecked (false);
                                setCbState[i][2].setChecked (false);
                            }

                        }else
                        {
                            if(setStates[i] == 1)
                            {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked (true);
                                setCbState[i][1].setChecked (false);
                            }else if (setStates[i] == 3) {
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_on);
                                setCbState[i][0].setChecked (false);
                                setCbState[i][1].setChecked (true);
                            }else {
                                // 없음
                                setCbState[i][0].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][1].setButtonDrawable(R.drawable.radio_off);
                                setCbState[i][0].setChecked (false);
                                setCbState[i][1].setChecked (false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            } catch (InterruptedException e) {
                e.printStackTrace ();
            } catch (ExecutionException e) {
                e.printStackTrace ();
            }
        }else useFul.networkAlert();
    }

    /**
     * Sends the current screen state for selectDongNO. AsyncType6 takes its values by position, so
     * the argument order below must match what the receiving task expects.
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
            AsyncType6 asyncType6 = new AsyncType6("RelayControlRainTask2",
                    sp.getValue ("id", ""),
                    sp.getValue ("name", ""),
                    String.valueOf (sp.getValue ("basicNO", 0)),
                    String.valueOf (sp.getValue ("levelNO", 0)),
                    String.valueOf(selectDongNO),
                    String.valueOf(autoUse),
                    rainValue,
                    String.valueOf (rainValuePosition),
                    String.valueOf(dValue1),
                    String.valueOf(dValue2),
                    String.valueOf(dValue3),
                    String.valueOf(dValue4),
                    String.valueOf(dValue5),
                    String.valueOf(dValue6),
                    String.valueOf(dValue7),
                    String.valueOf(dValue8),
                    String.valueOf(dValue9),
                    String.valueOf(dValue10),
                    String.valueOf(dValue11),
                    String.valueOf(priority1),
                    String.valueOf(priority2),
                    null, null, null, null, null, null, null, null);
            try {
                // Waits for the request to finish before choosing which toast to show.
                String result = asyncType6
                        .execute("http://app.greenhouse-control.example/autoControl_setting.jsp")
                        .get();
                Log.d("result", result);
                // AsyncType6 answers "" when the save did not reach the server.
                if (result.isEmpty()) {
                    Toast.makeText(this, "적용에 실패했습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "적용되었습니다.", Toast.LENGTH_SHORT).show();
                }
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (ExecutionException e1) {
                e1.printStackTrace();
            }
        } // end of if
        else useFul.networkAlert();
    }

    // 외부센서 체크.
    private void outerSensor() {
        // Reads the outside-sensor setting and fixes rainSensorType, the priority labels, the
        // threshold row's visibility and the third tab's text. It waits for AsyncType2 with get().
        if (useFul.isNetWork ()) {
            AsyncType2 asyncType = new AsyncType2("outerSensor",
                    sp.getValue ("id", ""),
                    sp.getValue ("name", ""),
                    String.valueOf (sp.getValue ("basicNO", 0)),
                    String.valueOf (sp.getValue ("levelNO", 0)),
                    null, null, null, null, null);
            try {
                String str = asyncType.execute ("http://app.greenhouse-control.example/sensor_setting.jsp").get ();
                Log.d ("result", str);
                try {
                    JSONObject jo = new JSONObject (str);
                    JSONArray ja = jo.getJSONArray ("result");
                    int data2 = 0;
                    // When there are several rows the last one wins, and an empty array keeps
                    // rainSensorType at 0, the rain-drop mode.
                    for (int i = 0; i < ja.length (); i++) {
                        JSONObject jo2 = ja.getJSONObject (i);

                        // The value is discarded, but getInt still throws JSONException when
                        // "data1" is missing or not a number, which skips the label setup below.
                        jo2.getInt ("data1");
                        data2 = jo2.getInt ("data2");

                        rainSensorType = data2;

                    }

                    // Cleared before refilling so a repeated call cannot add duplicates. If this
                    // point is never reached (no network, an interrupted wait, or bad JSON),
                    // priority stays empty, both priority spinners stay empty, and onClick refuses
                    // every save because priority1 and priority2 stay 0.
                    priority.clear();
                    priority.add("선택");
                    priority.add("온도");
                    if (rainSensorType == 0) {    // 우적센서
                        priority.add("우적");
                        ll_rainValue.setVisibility(View.VISIBLE);
                        includeTv3.setText("우적");
                    }else {  // 감우센서
                        priority.add("감우");
                        ll_rainValue.setVisibility(View.GONE);
                        includeTv3.setText("감우");
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();

                }
            } catch (InterruptedException e) {
                e.printStackTrace ();
            } catch (ExecutionException e) {
                e.printStackTrace ();
            }
        } else useFul.networkAlert();
    }   // end of outerSensor

    /**
     * Returns the distance between a and b. For a = 3 and b = 7, c is −4, so the else branch
     * returns 4; for a = b, c is 0 and the result is 0.
     */
    private static int abs(int a, int b) {
        int c = a - b;
        if (c > 0) {
            return c;
        } else {
            return b - a;
        }
    }

    /**
     * Fetches the house list for the stored account. doInBackground posts a form and returns the
     * response, and onPostExecute builds the house spinner, whose selection drives every per-house
     * load on this screen.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... param) {

            URL url;
            StringBuilder sb = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                url = new URL(param[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    // The form body is written to the output stream, so output is enabled and POST
                    // is used with a form-encoded content type.
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type",
                            "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // The task value is this class's simple name, "ListHouseTask". id and name are
                    // URL-encoded as EUC-KR, and the writer below uses the same charset. The
                    // response is read as UTF-8.
                    buffer.append("task").append("=")
                            .append(this.getClass().getSimpleName()).append("&")
                            .append("id").append("=")
                            .append(URLEncoder.encode(sp.getValue("id", ""), "euc-kr")).append("&")
                            .append("name").append("=")
                            .append(URLEncoder.encode(sp.getValue("name", ""), "euc-kr")).append("&")
                            .append("basicNO").append("=")
                            .append(sp.getValue("basicNO", 0))
                            .append("&")
                            .append("levelNO").append("=")
                            .append(sp.getValue("levelNO", 0))
                            .append("&");

                    OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(),
                            "euc-kr");
                    try {
                        writer.write(buffer.toString());
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    // Only a 200 response is read. Any other code, or any exception, returns an
                    // empty or partial string, which onPostExecute rejects as invalid JSON.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                            String InputLine = "";
                            while ((InputLine = in.readLine()) != null) {
                                // readLine drops line breaks, so each line is rejoined with "\n";
                                // JSON parsing ignores that whitespace.
                                sb.append(InputLine + "\n");
                            }
                        } finally {
                            in.close();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            // Both lists are cleared together so their indexes stay aligned with each other and
            // with spinner1.
            listHouse.clear();
            list1.clear();
            try {
                JSONObject jo = new JSONObject(str);
                JSONArray ja = jo.getJSONArray ("result");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo2 = ja.getJSONObject(i);
                    String jo_companyName = jo2.getString ("companyName");
                    String jo_ceoName = jo2.getString ("ceoName");
                    String jo_houseName = jo2.getString ("houseName");
                    String jo_dongNo = jo2.getString ("dongNO");
                    String jo_line = jo2.getString ("line");
                    listHouse.add(new ListHouse(jo_companyName, jo_ceoName,
                            jo_houseName, jo_dongNo, jo_line));
                    list1.add(jo_houseName);
                }   // end of for

                // Preselects the first house's id so requests have a valid house before the
                // spinner reports any selection. With an empty list, selectDongNO keeps its
                // earlier value.
                if (!listHouse.isEmpty())
                    selectDongNO = Integer.parseInt(listHouse.get (0).getData (3));

                adapterSpinner1 = new AdapterSpinner1 (RelayControlRain.this, list1);
                spinner1.setPrompt ("동을 선택하세요.");
                spinner1.setAdapter (adapterSpinner1);

                // Applies the position passed in by the launching screen. It must be smaller than
                // the number of houses returned.
                spinner1.setSelection(_dongPosition);

                spinner1
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent,
                                                       View view, int position, long id) {

                                // Shows the chosen house name as a short toast on every selection.
                                Toast.makeText(RelayControlRain.this, (String) spinner1.getSelectedItem(),
                                        Toast.LENGTH_SHORT).show();

                                dongPosition = position;
                                // Uses the same index into listHouse as the spinner position.
                                // getData(3) must be a decimal integer string, because it is
                                // passed to Integer.parseInt.
                                selectDongNO = Integer
                                        .parseInt(listHouse.get(position)
                                                .getData(3));

                                // Data를 동마다 새로 읽어옴.
                                asyncTask1();

                                if (useFul.isNetWork()) {
                                    new OuterSensorInfoTask()
                                            .execute("http://app.greenhouse-control.example/sensor_info.jsp");
                                }else useFul.networkAlert();
                            }   // end of Spinner1 onItemSelected

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
            } catch (JSONException e) {
                // Empty or malformed responses end here and are reported with the same alert as a
                // missing network, leaving the house spinner without an adapter.
                e.printStackTrace();
                useFul.networkAlert();
            }
        }
    }

    /**
     * Supplies the house names to spinner1 using the channel layouts. Closed and dropdown views
     * share the spinnerText id, and convertView is reused when the spinner provides one.
     */
    public class AdapterSpinner1 extends BaseAdapter {

        LayoutInflater inflater;
        ArrayList<String> data;
        Context context;

        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, so the spinner shows no entries instead of
            // failing.
            if(data != null){
                return data.size();
            } else{
                return 0;
            }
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
            if(convertView == null)
            {
                convertView = inflater.inflate(R.layout.spinner_normal_channel,
                        parent, false);
            }
            if(data != null){
                String text = data.get(position);
                ((TextView) convertView.findViewById(R.id.spinnerText))
                        .setText(text);
            }

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel,
                        parent, false);
            }
            // No null check here: the spinner asks only for positions below getCount, which is
            // nonzero only when data is set.
            String text = data.get(position);
            ((TextView) convertView.findViewById(R.id.spinnerText))
                    .setText(text);

            return convertView;
        }
    }

    /**
     * Same adapter shape as AdapterSpinner1, with the simple1 layouts and centered text. It serves
     * the threshold spinner and both priority spinners.
     */
    public class AdapterSpinner2 extends BaseAdapter {

        LayoutInflater inflater;
        ArrayList<String> data;
        Context context;

        public AdapterSpinner2(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if(data != null){
                return data.size();
            } else{
                return 0;
            }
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
            if(convertView == null)
            {
                convertView = inflater.inflate(R.layout.spinner_normal_simple1,
                        parent, false);
            }
            if(data != null){
                ((TextView) convertView.findViewById(R.id.spinnerText)).setGravity (Gravity.CENTER);
                String text = data.get(position);
                ((TextView) convertView.findViewById(R.id.spinnerText))
                        .setText(text);
            }

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_simple1,
                        parent, false);
            }
            ((TextView) convertView.findViewById(R.id.spinnerText)).setGravity (Gravity.CENTER);
            String text = data.get(position);
            ((TextView) convertView.findViewById(R.id.spinnerText))
                    .setText(text);

            return convertView;
        }
    }

    // 우적센서 데이터.
    private class OuterSensorInfoTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... param) {

            URL url;
            StringBuilder sb = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                url = new URL(param[0]);

                conn = (HttpURLConnection) url.openConnection();

                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type",
                            "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    // Unlike ListHouseTask, this form writes id and name without URLEncoder and
                    // uses UTF-8 for the body. It also adds selectDongNO so the reading belongs to
                    // the selected house.
                    buffer.append("task").append("=")
                            .append(this.getClass().getSimpleName()).append("&")
                            .append("id").append("=")
                            .append(sp.getValue("id", "")).append("&")
                            .append("name").append("=")
                            .append(sp.getValue("name", "")).append("&")
                            .append("basicNO").append("=")
                            .append(sp.getValue("basicNO", 0))
                            .append("&")
                            .append("levelNO").append("=")
                            .append(sp.getValue("levelNO", 0))
                            .append("&")
                            .append("selectDongNO").append("=")
                            .append(selectDongNO)
                            .append("&");

                    OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream(),
                            "UTF-8");
                    try {
                        writer.write(buffer.toString());
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        try {
                            String InputLine = "";
                            while ((InputLine = in.readLine()) != null) {
                                sb.append(InputLine + "\n");
                            }
                        } finally {
                            in.close();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String str) {
            Log.d("str ", str);
            try {
                JSONObject jo = new JSONObject(str);
                JSONArray ja = jo.getJSONArray ("result");
                String data1 = null;
                int data2 = 0 ;

                // When there are several rows the last one wins. An empty array leaves data1 null
                // and data2 at 0, which in the rain-detect mode shows the not-raining text.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo2 = ja.getJSONObject(i);
                    data1 = jo2.getString ("rainPer1Hour");
                    data2 = jo2.getInt ("gamwoo");
                }
                // Rain-drop mode shows the hourly amount as received. Rain-detect mode maps gamwoo
                // 0 to the not-raining text and any other value to the raining text.
                if (rainSensorType == 0) {    // 우적센서
                    tv2.setText(data1);
                }else {  // 감우센서
                   if (data2 == 0) tv2.setText("비 오지 않음");
                   else tv2.setText("비 오는 중");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
