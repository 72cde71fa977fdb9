/*
 * Shows the current-environment screen. On creation it fetches the per-sensor usage flags once. On
 * each resume it starts a Timer that runs at once and then every 300 seconds, posting a refresh to
 * a main-thread handler that fetches two JSON "result" arrays over HTTP through AsyncType2. The
 * first array becomes ArrayListParam125 rows in alp125, which Adapter1 reads directly to draw arc
 * gauges, needles and threshold colors per row. The second becomes ArrayListParam15 rows in alp15,
 * whose first row fills the ltv text views according to the usage flags. onPause cancels the
 * timer, and three header tabs switch to sibling screens.
 */
package com.ixlatix.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam125;
import com.ixlatix.common.ArrayListParam15;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.sccomponents.gauges.ScArcGauge;
import com.sccomponents.gauges.ScFeature;
import com.sccomponents.gauges.ScGauge;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all fetched data in its own fields; the inner Adapter1 reads alp125 through the outer
 * instance, so clearing or refilling that list changes what the adapter reports without any copy
 * being made.
 */
public class CurrentSensorViewA extends ActivityManagerAdd {

    /**
     * Built during construction with this activity as its argument; every fetch reads "id",
     * "name", "basicNO" and "levelNO" through getValue, with "" or 0 as the default when nothing
     * is stored, and setData reads "companyName" the same way.
     */
    private Sp sp = new Sp(this);
    /**
     * Gives the network check and network alert that guard each fetch, and the title setter used
     * by setData; like sp it is created with this activity before onCreate runs.
     */
    private UseFul useFul = new UseFul(this);

    /**
     * Reused by includeOnClick for whichever screen a tab opens; onBackPressed and
     * onOptionsItemSelected build their own local Intent instead.
     */
    Intent intent;

    /**
     * Bound in setLayout and null until then, so the fetch methods depend on onCreate having
     * already run setLayout.
     */
    ListView lv1 = null;
    /**
     * Replaced by a new instance after each successful parse in getCurrentSensorData; it stays
     * null until the first one, which is why the JSON error path checks it before notifying.
     */
    Adapter1 adapter1;

    /**
     * Rows from the second endpoint; cleared at the start of each fetch, and only index 0 is read
     * when filling the text views.
     */
    ArrayList<ArrayListParam15> alp15 = new ArrayList<ArrayListParam15>();
    /**
     * Rows from the first endpoint and the only data source of Adapter1, which reads this field on
     * every getCount and getView call.
     */
    ArrayList<ArrayListParam125> alp125 = new ArrayList<ArrayListParam125>();

    TextView ltitle1, ltitle2, ltitle3, ltitle4, ltitle5, ltitle6, ltitle7, ltitle8;
    /**
     * ltv1 to ltv7 receive values or status text from the second endpoint in
     * getCurrentOuterSensorData.
     */
    TextView ltv1, ltv2, ltv3, ltv4, ltv5, ltv6, ltv7, ltv8, ltv9;

    /**
     * Usage flags set by getOutSensorUseData. A value of 0 makes the matching ltv show "미사용"; any
     * other value shows data or "설정확인". As int fields they start at 0, so with no network or an
     * empty result every field reads as unused.
     */
    int outtempUse,
            outhumiUse,
            winddirectionUse,
            windspeedUse,
            rainUse,
            gamwooUse,
            insolationUse;

    /**
     * Screen title, passed to useTitle together with the stored company name.
     */
    String viewName = "";

    LinearLayout llOuter;
    /**
     * Three header tabs. Tab 1 is this screen and is styled as selected in setData; tabs 2 and 3
     * open the sibling screens through includeOnClick.
     */
    LinearLayout includeLl1, includeLl2, includeLl3;
    ImageView includeIv1, includeIv2, includeIv3;
    TextView includeTv1, includeTv2, includeTv3;
    View includeView1, includeView2, includeView3;

    /**
     * Created during activity construction on the main thread, so it is bound to the main looper
     * and runnables posted from the Timer thread run where views may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * A new Timer and TimerTask are made on every onResume and the Timer is cancelled in onPause,
     * so each resumed period has its own schedule.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Counts timer runs for logging; it is incremented on the Timer thread and read inside the
     * runnable posted to the main thread.
     */
    int timer_sec = 0;

    /**
     * The layout must be set before setLayout, whose findViewById calls resolve against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_currentsensorview);

        // setLayout ends by calling setData, which fetches the usage flags here, before onResume
        // starts the timer whose refreshes read them.
        setLayout();

    }

    /**
     * Only forwards to super; no views are rebound or refetched on a configuration change here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Schedules the task with no initial delay and a period of 300000 ms, which is 300 seconds.
     * The task body runs on the Timer's own thread, so it does no view work itself.
     */
    private void startTimerTask() {
        //Set the schedule function and rate
        timerTask = new TimerTask() {
            // Update only posts a runnable and returns at once, so timer_sec is incremented right
            // after the post, possibly before the posted fetch has run and logged it.
            public void run() {
                Log.i("Test", "Timer start");
                Update();
                timer_sec++;
            }
        };
        // A new Timer is needed on each resume because a cancelled java.util.Timer cannot be
        // scheduled again.
        timer = new Timer();
        timer.schedule(timerTask, 0, 300000); // 5분
    }

    /**
     * Wraps both fetches in one runnable. Posting it to the main-thread handler makes them run one
     * after the other, current data first and outer values second, on the thread that owns the
     * views.
     */
    protected void Update() {
        Runnable updater = new Runnable() {
            public void run() {
                Log.i("timer_sec",String.valueOf(timer_sec));

                getCurrentSensorData();
                getCurrentOuterSensorData();
            }
        };
        handler.post(updater);
    }

    /**
     * Because the first timer run has no delay, every return to this screen triggers an immediate
     * refresh.
     */
    @Override
    protected void onResume() {
        startTimerTask();
        Log.d("onResume", "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops future runs; a runnable that the timer already posted to the handler still runs
        // after this.
        timer.cancel();
        Log.d("onPause", "onPause");
        super.onPause();
    }

    /**
     * Loads the blink animation resource and starts it on the first tab's underline view; each
     * call starts it again from the beginning.
     */
    public void startBlinkingAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        includeView1.startAnimation(animation);
    }

    // 뒤로가기 버튼
    @Override
    public void onBackPressed() {

        // With CLEAR_TOP and SINGLE_TOP, an existing MainA in this task is brought forward with
        // the activities above it removed and receives the intent through onNewIntent, rather than
        // a second MainA being created.
        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        // super then performs the default back action, which finishes this activity.
        super.onBackPressed();
    }

    /**
     * The toolbar home item navigates to MainA with the same flags as back and returns true to
     * mark the event handled; any other item falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                Intent intent = new Intent(getApplicationContext(), MainA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds every view by id from the inflated layout, then calls setData. setData has to come
     * last because it styles includeIv1 to includeView3, which are still null before these
     * lookups.
     */
    public void setLayout() {

        lv1 = (ListView) findViewById(R.id.lv1);
        ltitle1 = (TextView) findViewById(R.id.list_title1);
        ltitle2 = (TextView) findViewById(R.id.list_title2);
        ltitle3 = (TextView) findViewById(R.id.list_title3);
        ltitle4 = (TextView) findViewById(R.id.list_title4);
        ltitle5 = (TextView) findViewById(R.id.list_title5);
        ltitle6 = (TextView) findViewById(R.id.list_title6);
        ltitle7 = (TextView) findViewById(R.id.list_title7);
        ltitle8 = (TextView) findViewById(R.id.list_title8);
        ltv1 = (TextView) findViewById(R.id.list_tv1);
        ltv2 = (TextView) findViewById(R.id.list_tv2);
        ltv3 = (TextView) findViewById(R.id.list_tv3);
        ltv4 = (TextView) findViewById(R.id.list_tv4);
        ltv5 = (TextView) findViewById(R.id.list_tv5);
        ltv6 = (TextView) findViewById(R.id.list_tv6);
        ltv7 = (TextView) findViewById(R.id.list_tv7);
        ltv8 = (TextView) findViewById(R.id.list_tv8);
        ltv9 = (TextView) findViewById(R.id.list_tv9);

        llOuter = (LinearLayout) findViewById(R.id.llOuter);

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

        setData();

    }

    /**
     * Opens the screen of the tapped tab by matching the clicked view's id against include_ll1 to
     * include_ll3. Each case uses CLEAR_TOP and SINGLE_TOP and a fade-in/fade-out transition.
     */
    public void includeOnClick(View v) {

        switch (v.getId()) {
            case R.id.include_ll1:
                // Tab 1 targets this same class. With SINGLE_TOP and this activity on top, the
                // existing instance receives the intent instead of a new copy being stacked.
                intent = new Intent(getApplicationContext(), CurrentSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.include_ll2:
                intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.include_ll3:
                intent = new Intent(getApplicationContext(), OuterSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Only the third tab finishes this activity after starting the next one; the
                // second tab leaves it in the task.
                finish();
                break;
        }
    }

    /**
     * Fetches the usage flags first, then styles the tabs and sets the title. getOutSensorUseData
     * completes here before returning, so the flags are set before any timer refresh reads them.
     */
    public void setData() {

        getOutSensorUseData();

        // The first tab gets the selected image and one shared color for its text and underline;
        // tabs 2 and 3 get their off images, a lighter text color and a lighter underline.
        includeIv1.setImageResource(R.drawable.sensorinfo_sub);
        includeTv1.setTextColor(Color.parseColor("#595959"));
        includeView1.setBackgroundColor(Color.parseColor("#595959"));

        includeIv2.setImageResource(R.drawable.inner_off);
        includeTv2.setTextColor(Color.parseColor("#a8a8a8"));
        includeView2.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv3.setImageResource(R.drawable.outer_off);
        includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
        includeView3.setBackgroundColor(Color.parseColor("#ececec"));

        viewName = "현재환경";

        // The title combines the stored company name, or "" if none was saved, with viewName.
        useFul.useTitle(sp.getValue("companyName", ""), viewName);

    }

    /**
     * Sends the stored user and level identifiers to the first endpoint, waits for the reply, and
     * rebuilds alp125 and the list adapter from its "result" array. Without a network it shows the
     * alert and leaves alp125 and the list untouched.
     */
    public void getCurrentSensorData() {
        if (useFul.isNetWork()) {

            // The first string differs per call (here "getCurrentSensorData"). The next four are
            // the stored id, name, basicNO and levelNO, with the ints turned into text, and the
            // five remaining slots are null.
            AsyncType2 task = new AsyncType2(
                    "getCurrentSensorData",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    null,
                    null,
                    null);
            // Cleared before the request so rows from the previous refresh never mix with new
            // ones; the clearing stands even if the request or the parse then fails.
            alp125.clear();
            try {
                String url = "http://app.sensorhub.example/currentSensorInfoTest2.jsp";
                // get() makes this call wait on the current thread for the task's result, and that
                // is the main thread when reached through Update. Its InterruptedException and
                // ExecutionException are caught at the bottom.
                String result1 = task.execute(url).get();
                Log.d("result1!!!!", result1);

                try {
                    // Expects an object whose "result" key holds an array. Text that is not an
                    // object, a missing key, or any missing or wrongly typed field below raises
                    // JSONException and jumps to the handler.
                    JSONObject json = new JSONObject(result1);
                    JSONArray jArr = json.getJSONArray("result");
                    // Produces one row per array element; an empty array leaves alp125 empty, so
                    // the new adapter reports zero rows.
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObject = jArr.getJSONObject(i);

                        // Fields are read as text or as int depending on the field. getInt accepts
                        // a number or numeric text and throws JSONException otherwise, which ends
                        // the loop with the rows added so far kept.
                        String data1 = jObject.getString("data1");
                        String data2 = jObject.getString("data2");
                        String data3 = jObject.getString("data3");
                        String data4 = jObject.getString("data4");
                        String data5 = jObject.getString("data5");
                        String data6 = jObject.getString("data6");
                        String data7 = jObject.getString("data7");
                        String data8 = jObject.getString("data8");
                        int data9 = jObject.getInt("data9");
                        String data10 = jObject.getString("data10");
                        String data11 = jObject.getString("data11");
                        String data12 = jObject.getString("data12");
                        String data13 = jObject.getString("data13");
                        String data14 = jObject.getString("data14");
                        String data15 = jObject.getString("data15");
                        String data16 = jObject.getString("data16");
                        String data17 = jObject.getString("data17");
                        int data18 = jObject.getInt("data18");
                        int data19 = jObject.getInt("data19");
                        int data20 = jObject.getInt("data20");
                        int data21 = jObject.getInt("data21");
                        int data22 = jObject.getInt("data22");
                        int data23 = jObject.getInt("data23");
                        int data24 = jObject.getInt("data24");
                        int data25 = jObject.getInt("data25");
                        int data26 = jObject.getInt("data26");
                        int data27 = jObject.getInt("data27");
                        int data28 = jObject.getInt("data28");
                        int data29 = jObject.getInt("data29");
                        int data30 = jObject.getInt("data30");
                        int data31 = jObject.getInt("data31");
                        String data32 = jObject.getString("data32");
                        String data33 = jObject.getString("data33");
                        int data34 = jObject.getInt("data34");
                        String data35 = jObject.getString("data35");
                        String data36 = jObject.getString("data36");
                        String data37 = jObject.getString("data37");
                        String data38 = jObject.getString("data38");
                        int data39 = jObject.getInt("data39");
                        String data40 = jObject.getString("data40");
                        String data41 = jObject.getString("data41");
                        String data42 = jObject.getString("data42");
                        String data43 = jObject.getString("data43");
                        int data44 = jObject.getInt("data44");
                        String data45 = jObject.getString("data45");
                        String data46 = jObject.getString("data46");
                        String data47 = jObject.getString("data47");
                        String data48 = jObject.getString("data48");
                        int data49 = jObject.getInt("data49");
                        String data50 = jObject.getString("data50");
                        String data51 = jObject.getString("data51");
                        String data52 = jObject.getString("data52");
                        String data53 = jObject.getString("data53");
                        int data54 = jObject.getInt("data54");
                        String data55 = jObject.getString("data55");
                        String data56 = jObject.getString("data56");
                        String data57 = jObject.getString("data57");
                        String data58 = jObject.getString("data58");
                        int data59 = jObject.getInt("data59");
                        String data60 = jObject.getString("data60");
                        String data61 = jObject.getString("data61");
                        String data62 = jObject.getString("data62");
                        String data63 = jObject.getString("data63");
                        int data64 = jObject.getInt("data64");
                        String data65 = jObject.getString("data65");
                        String data66 = jObject.getString("data66");
                        String data67 = jObject.getString("data67");
                        String data68 = jObject.getString("data68");
                        int data69 = jObject.getInt("data69");
                        String data70 = jObject.getString("data70");
                        String data71 = jObject.getString("data71");
                        String data72 = jObject.getString("data72");
                        String data73 = jObject.getString("data73");
                        int data74 = jObject.getInt("data74");
                        String data75 = jObject.getString("data75");
                        String data76 = jObject.getString("data76");
                        String data77 = jObject.getString("data77");
                        String data78 = jObject.getString("data78");
                        int data79 = jObject.getInt("data79");
                        String data80 = jObject.getString("data80");
                        String data81 = jObject.getString("data81");
                        String data82 = jObject.getString("data82");
                        String data83 = jObject.getString("data83");
                        int data84 = jObject.getInt("data84");
                        String data85 = jObject.getString("data85");
                        String data86 = jObject.getString("data86");
                        String data87 = jObject.getString("data87");
                        String data88 = jObject.getString("data88");
                        int data89 = jObject.getInt("data89");
                        String data90 = jObject.getString("data90");
                        String data91 = jObject.getString("data91");
                        String data92 = jObject.getString("data92");
                        String data93 = jObject.getString("data93");
                        int data94 = jObject.getInt("data94");
                        int data95 = jObject.getInt("data95");
                        int data96 = jObject.getInt("data96");
                        int data97 = jObject.getInt("data97");
                        String data98 = jObject.getString("data98");
                        String data99 = jObject.getString("data99");
                        String data100 = jObject.getString("data100");
                        String data101 = jObject.getString("data101");
                        int data102 = jObject.getInt("data102");
                        String data103 = jObject.getString("data103");
                        String data104 = jObject.getString("data104");
                        String data105 = jObject.getString("data105");
                        String data106 = jObject.getString("data106");
                        String data107 = jObject.getString("data107");

                        // 둘 중 하나라도 비어 있으면 둘 다 0으로
                        if (data32.equals("") || data32.equals("null") || data33.equals("") || data33.equals("null")) {
                            // getString returns a JSON null as the text "null", so both that and
                            // "" count as empty. For example, data32 "12" with data33 "" become
                            // "0" and "0"; the pair is always replaced together.
                            data32 = "0";
                            data33 = "0";
                        }

                        // The int fields go back to text with String.valueOf, so the constructor
                        // receives only strings and nulls. The arguments follow data1 to data107
                        // in order, followed by thirteen nulls for the remaining slots.
                        alp125.add(new ArrayListParam125(
                                data1, data2, data3, data4, data5, data6, data7, data8
                                , String.valueOf(data9), data10, data11, data12, data13, data14, data15, data16, data17
                                , String.valueOf(data18), String.valueOf(data19), String.valueOf(data20), String.valueOf(data21), String.valueOf(data22), String.valueOf(data23)
                                , String.valueOf(data24), String.valueOf(data25), String.valueOf(data26), String.valueOf(data27), String.valueOf(data28), String.valueOf(data29)
                                , String.valueOf(data30), String.valueOf(data31), data32, data33, String.valueOf(data34), data35, data36, data37, data38, String.valueOf(data39)
                                , data40, data41, data42, data43, String.valueOf(data44), data45, data46, data47, data48, String.valueOf(data49)
                                , data50, data51, data52, data53, String.valueOf(data54), data55, data56, data57, data58, String.valueOf(data59)
                                , data60, data61, data62, data63, String.valueOf(data64), data65, data66, data67, data68, String.valueOf(data69)
                                , data70, data71, data72, data73, String.valueOf(data74), data75, data76, data77, data78, String.valueOf(data79)
                                , data80, data81, data82, data83, String.valueOf(data84), data85, data86, data87, data88, String.valueOf(data89)
                                , data90, data91, data92, data93, String.valueOf(data94), String.valueOf(data95), String.valueOf(data96), String.valueOf(data97)
                                , data98, data99, data100, data101, String.valueOf(data102), data103, data104, data105, data106, data107
                                , null, null, null, null, null, null, null, null, null
                                , null, null, null, null
                        ));
                    }
                    // 스크롤 위치 유지
                    int index = lv1.getFirstVisiblePosition();
                    // Records the first visible row and its pixel offset below the list padding
                    // before setAdapter resets the scroll. For example, if row 4 is first visible
                    // with its top 10 px above the list top and padding 0, this gives index 4 and
                    // top -10. If the list has no child view yet, the offset is 0.
                    View v = lv1.getChildAt(0);
                    int top = (v == null) ? 0 : (v.getTop() - lv1.getPaddingTop());

                    // Creates a fresh adapter for each refresh; it reads the shared alp125, so it
                    // shows exactly the rows just parsed.
                    adapter1 = new CurrentSensorViewA.Adapter1(this, R.layout.a_currentsensorinfoview);
                    lv1.setAdapter(adapter1);

                    // Reapplies the recorded row and offset on the new adapter, so a refresh every
                    // 300 seconds does not jump the list back to the top.
                    lv1.setSelectionFromTop(index, top);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, alp125 holds only the rows added before the bad element,
                    // or none if the top level failed. Notifying the previous adapter, which reads
                    // the same list, redraws it with those rows. Before the first successful parse
                    // there is no adapter, so nothing is notified.
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }

                }

            } catch (InterruptedException e1) {
                // An interrupted wait or a failure inside the task is only logged; alp125 stays
                // cleared.
                e1.printStackTrace();
            } catch (ExecutionException e1) {
                e1.printStackTrace();
            }

        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Fetches the second endpoint the same way and writes values from its first row into ltv1 to
     * ltv7. For each field the flags from getOutSensorUseData decide between the value and status
     * text. Without a network it only shows the alert.
     */
    public void getCurrentOuterSensorData() {

        if (useFul.isNetWork()) {

            AsyncType2 task = new AsyncType2(
                    "OuterSensorValueTask",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    null,
                    null,
                    null);
            // Cleared before the request, so the size check below sees only this response's rows.
            alp15.clear();
            try {
                String url = "http://app.sensorhub.example/currentSensorInfoTestPlus.jsp";
                String result2 = task.execute(url).get();
                Log.d("result2!!!!", result2);

                try {
                    JSONObject json = new JSONObject(result2);
                    JSONArray jArr = json.getJSONArray("result");
                    // Each element supplies fourteen fields, all read with getString, so numeric
                    // fields arrive in their text form.
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObject = jArr.getJSONObject(i);

                        String data1 = jObject.getString("data1");
                        String data2 = jObject.getString("data2");
                        String data3 = jObject.getString("data3");
                        String data4 = jObject.getString("data4");
                        String data5 = jObject.getString("data5");
                        String data6 = jObject.getString("data6");
                        String data7 = jObject.getString("data7");
                        String data8 = jObject.getString("data8");
                        String data9 = jObject.getString("data9");
                        String data10 = jObject.getString("data10");
                        String data11 = jObject.getString("data11");
                        String data12 = jObject.getString("data12");
                        String data13 = jObject.getString("data13");
                        String data14 = jObject.getString("data14");

                        Log.d("windDir!!!!", data5);

                        // Arguments are passed in the order shown, with data11 placed after data12
                        // and data13 and a null as the last argument.
                        alp15.add(new ArrayListParam15(
                                data1, data2, data3, data4, data5, data6, data7, data8, data9,
                                data10, data12, data13, data11, data14, null));

                    }

                    // 수신 데이터가 없을 때
                    if (alp15.size() < 1) {
                        // With no row, each field shows "미사용" when its flag is 0 and "설정확인"
                        // otherwise. A field marked as used but absent from the response therefore
                        // gets that status text instead of keeping an old value.
                        if (outtempUse == 0) {
                            ltv1.setText("미사용");
                        } else {
                            ltv1.setText("설정확인");
                        }
                        if (outhumiUse == 0) {
                            ltv2.setText("미사용");
                        } else {
                            ltv2.setText("설정확인");
                        }
                        if (rainUse == 0) {
                            ltv3.setText("미사용");
                        } else {
                            ltv3.setText("설정확인");
                        }
                        if (winddirectionUse == 0) {
                            ltv4.setText("미사용");
                        } else {
                            ltv4.setText("설정확인");
                        }
                        if (windspeedUse == 0) {
                            ltv5.setText("미사용");
                        } else {
                            ltv5.setText("설정확인");
                        }
                        if (insolationUse == 0) {
                            ltv6.setText("미사용");
                        } else {
                            ltv6.setText("설정확인");
                        }
                        if (gamwooUse == 0) {
                            ltv7.setText("미사용");
                        } else {
                            ltv7.setText("설정확인");
                        }
                    } else {
                        // With at least one row, only alp15.get(0) is read and any further rows
                        // are ignored. ltv1 takes index 2, ltv2 index 3, ltv3 index 7, ltv4 index
                        // 4, ltv5 index 5, ltv6 index 10 and ltv7 index 11. Each is still replaced
                        // by "미사용" when its flag is 0.
                        if (outtempUse == 0) {
                            ltv1.setText("미사용");
                        } else {
                            ltv1.setText(alp15.get(0).getData(2));
                        }
                        if (outhumiUse == 0) {
                            ltv2.setText("미사용");
                        } else {
                            ltv2.setText(alp15.get(0).getData(3));
                        }
                        if (rainUse == 0) {
                            ltv3.setText("미사용");
                        } else {
                            ltv3.setText(alp15.get(0).getData(7));
                        }
                        if (winddirectionUse == 0) {
                            ltv4.setText("미사용");
                        } else {
                            ltv4.setText(alp15.get(0).getData(4));
                        }
                        if (windspeedUse == 0) {
                            ltv5.setText("미사용");
                        } else {
                            ltv5.setText(alp15.get(0).getData(5));
                        }
                        if (insolationUse == 0) {
                            ltv6.setText("미사용");
                        } else {
                            ltv6.setText(alp15.get(0).getData(10));
                        }
                        if (gamwooUse == 0) {
                            ltv7.setText("미사용");
                        } else {
                            ltv7.setText(alp15.get(0).getData(11));
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure stops before any text view is written, so ltv1 to ltv7 keep
                    // whatever the previous refresh set.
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


    // 외부 사용 정보들...
    public void getOutSensorUseData() {
        // Fetches the seven usage flags. Every element of "result" overwrites all seven, so with
        // several rows the last one wins, and an empty array leaves the earlier values, 0 at
        // first. data2 to data8 map in turn to outtempUse, outhumiUse, winddirectionUse,
        // windspeedUse, rainUse, gamwooUse and insolationUse.
        if (useFul.isNetWork()) {

            AsyncType2 task = new AsyncType2(
                    "getOutSensorUse",
                    sp.getValue("id", ""),
                    sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)),
                    String.valueOf(sp.getValue("levelNO", 0)),
                    null,
                    null,
                    null,
                    null,
                    null);

            // Waits for the reply just as the other fetches do; errors are only logged and the
            // flags keep their prior values.
            try {
                String url = "http://app.sensorhub.example/sensorUse.jsp";
                String result3 = task.execute(url).get();
                Log.d("result3!!!!", result3);

                try {
                    JSONObject json = new JSONObject(result3);
                    JSONArray jArr = json.getJSONArray("result");
                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jObject = jArr.getJSONObject(i);

                        // Flags are assigned one by one. If data5 is missing in a row, outtempUse,
                        // outhumiUse and winddirectionUse are already updated from that row when
                        // JSONException ends the loop, and the other four keep their earlier
                        // values.
                        outtempUse = jObject.getInt("data2");
                        outhumiUse = jObject.getInt("data3");
                        winddirectionUse = jObject.getInt("data4");
                        windspeedUse = jObject.getInt("data5");
                        rainUse = jObject.getInt("data6");
                        gamwooUse = jObject.getInt("data7");
                        insolationUse = jObject.getInt("data8");
                        Log.d("outtempUse", String.valueOf(outtempUse));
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


    /**
     * Lists alp125 with one item per row, inflated from layoutId. It keeps no copy of the data, so
     * every getCount and getView reflects the list's state at that moment.
     */
    class Adapter1 extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        int layoutId;

        public Adapter1(Context context, int layoutId) {
            this.context = context;
            // Gets the inflater from the given context's system service once, for use in every
            // getView call.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            return alp125.size();
        }

        @Override
        public Object getItem(int arg0) {
            // getItem returns the row's getData(0) text, not the row object, and getItemId is
            // simply the position.
            return alp125.get(arg0).getData(0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;


        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates only when no recycled view is offered. A recycled view still shows the
            // previous row's state, which is why every section below sets its visibility, color
            // and high value in both branches.
            if (convertView == null) {
                convertView = inflater.inflate(layoutId, parent, false);
            }
            // Views are looked up again on every call because no view holder is kept.
            HorizontalScrollView hsv1 = (HorizontalScrollView) convertView.findViewById(R.id.hsv1);
            HorizontalScrollView hsv2 = (HorizontalScrollView) convertView.findViewById(R.id.hsv2);

            LinearLayout rl1 = (LinearLayout) convertView.findViewById(R.id.rl1);
            LinearLayout rl2 = (LinearLayout) convertView.findViewById(R.id.rl2);
            LinearLayout rl3 = (LinearLayout) convertView.findViewById(R.id.rl3);
            LinearLayout rl4 = (LinearLayout) convertView.findViewById(R.id.rl4);
            LinearLayout rl5 = (LinearLayout) convertView.findViewById(R.id.rl5);
            LinearLayout rl8 = (LinearLayout) convertView.findViewById(R.id.rl8);
            LinearLayout rl9 = (LinearLayout) convertView.findViewById(R.id.rl9);

            LinearLayout rl6 = (LinearLayout) convertView.findViewById(R.id.rl6);
            LinearLayout rl7 = (LinearLayout) convertView.findViewById(R.id.rl7);

            LinearLayout rl1_2 = (LinearLayout) convertView.findViewById(R.id.rl1_2);
            LinearLayout rl2_2 = (LinearLayout) convertView.findViewById(R.id.rl2_2);
            LinearLayout rl3_2 = (LinearLayout) convertView.findViewById(R.id.rl3_2);
            LinearLayout rl4_2 = (LinearLayout) convertView.findViewById(R.id.rl4_2);
            LinearLayout rl5_2 = (LinearLayout) convertView.findViewById(R.id.rl5_2);

            TextView listTv0 = (TextView) convertView.findViewById(R.id.list_tv0);
            TextView listTv1 = (TextView) convertView.findViewById(R.id.list_tv1);
            TextView listTv2 = (TextView) convertView.findViewById(R.id.list_tv2);
            TextView listTv3 = (TextView) convertView.findViewById(R.id.list_tv3);
            TextView listTv4 = (TextView) convertView.findViewById(R.id.list_tv4);
            TextView listTv5 = (TextView) convertView.findViewById(R.id.list_tv5);
            TextView listTv8 = (TextView) convertView.findViewById(R.id.list_tv8);
            TextView listTv9 = (TextView) convertView.findViewById(R.id.list_tv9);

            TextView listTv6 = (TextView) convertView.findViewById(R.id.list_tv6);
            TextView listTv7 = (TextView) convertView.findViewById(R.id.list_tv7);

            TextView listTv1_2 = (TextView) convertView.findViewById(R.id.list_tv1_2);
            TextView listTv2_2 = (TextView) convertView.findViewById(R.id.list_tv2_2);
            TextView listTv3_2 = (TextView) convertView.findViewById(R.id.list_tv3_2);
            TextView listTv4_2 = (TextView) convertView.findViewById(R.id.list_tv4_2);
            TextView listTv5_2 = (TextView) convertView.findViewById(R.id.list_tv5_2);

            final ScArcGauge sc1 = (ScArcGauge) convertView.findViewById(R.id.sc1);
            final ImageView item1 = (ImageView) convertView.findViewById(R.id.item1);
            final ScArcGauge sc2 = (ScArcGauge) convertView.findViewById(R.id.sc2);
            final ImageView item2 = (ImageView) convertView.findViewById(R.id.item2);
            final ScArcGauge sc3 = (ScArcGauge) convertView.findViewById(R.id.sc3);
            final ImageView item3 = (ImageView) convertView.findViewById(R.id.item3);
            final ScArcGauge sc4 = (ScArcGauge) convertView.findViewById(R.id.sc4);
            final ImageView item4 = (ImageView) convertView.findViewById(R.id.item4);
            final ScArcGauge sc5 = (ScArcGauge) convertView.findViewById(R.id.sc5);
            final ImageView item5 = (ImageView) convertView.findViewById(R.id.item5);
            final ScArcGauge sc8 = (ScArcGauge) convertView.findViewById(R.id.sc8);
            final ImageView item8 = (ImageView) convertView.findViewById(R.id.item8);
            final ScArcGauge sc9 = (ScArcGauge) convertView.findViewById(R.id.sc9);
            final ImageView item9 = (ImageView) convertView.findViewById(R.id.item9);

            final ScArcGauge sc6 = (ScArcGauge) convertView.findViewById(R.id.sc6);
            final ImageView item6 = (ImageView) convertView.findViewById(R.id.item6);
            final ScArcGauge sc7 = (ScArcGauge) convertView.findViewById(R.id.sc7);
            final ImageView item7 = (ImageView) convertView.findViewById(R.id.item7);
            final ScArcGauge sc1_2 = (ScArcGauge) convertView.findViewById(R.id.sc1_2);
            final ImageView item1_2 = (ImageView) convertView.findViewById(R.id.item1_2);
            final ScArcGauge sc2_2 = (ScArcGauge) convertView.findViewById(R.id.sc2_2);
            final ImageView item2_2 = (ImageView) convertView.findViewById(R.id.item2_2);
            final ScArcGauge sc3_2 = (ScArcGauge) convertView.findViewById(R.id.sc3_2);
            final ImageView item3_2 = (ImageView) convertView.findViewById(R.id.item3_2);
            final ScArcGauge sc4_2 = (ScArcGauge) convertView.findViewById(R.id.sc4_2);
            final ImageView item4_2 = (ImageView) convertView.findViewById(R.id.item4_2);
            final ScArcGauge sc5_2 = (ScArcGauge) convertView.findViewById(R.id.sc5_2);
            final ImageView item5_2 = (ImageView) convertView.findViewById(R.id.item5_2);


            // Sets the fixed pivot, in pixels, around which setRotation turns each needle image.
            // All fourteen get it on every bind, whether or not their section ends up visible.
            item1.setPivotX(25f);
            item1.setPivotY(35f);
            item2.setPivotX(25f);
            item2.setPivotY(35f);
            item3.setPivotX(25f);
            item3.setPivotY(35f);
            item4.setPivotX(25f);
            item4.setPivotY(35f);
            item5.setPivotX(25f);
            item5.setPivotY(35f);
            item6.setPivotX(25f);
            item6.setPivotY(35f);
            item7.setPivotX(25f);
            item7.setPivotY(35f);
            item8.setPivotX(25f);
            item8.setPivotY(35f);
            item9.setPivotX(25f);
            item9.setPivotY(35f);
            item1_2.setPivotX(25f);
            item1_2.setPivotY(35f);
            item2_2.setPivotX(25f);
            item2_2.setPivotY(35f);
            item3_2.setPivotX(25f);
            item3_2.setPivotY(35f);
            item4_2.setPivotX(25f);
            item4_2.setPivotY(35f);
            item5_2.setPivotX(25f);
            item5_2.setPivotY(35f);

            // Every gauge starts each bind at a high value of 1, so a gauge whose section stays
            // hidden, or that belongs to the other area type, carries no value over from a
            // recycled row.
            sc1.setHighValue(1);
            sc2.setHighValue(1);
            sc3.setHighValue(1);
            sc4.setHighValue(1);
            sc5.setHighValue(1);
            sc6.setHighValue(1);
            sc7.setHighValue(1);
            sc8.setHighValue(1);
            sc9.setHighValue(1);
            sc1_2.setHighValue(1);
            sc2_2.setHighValue(1);
            sc3_2.setHighValue(1);
            sc4_2.setHighValue(1);
            sc5_2.setHighValue(1);

            // The row heading is the text at index 2.
            listTv0.setText(alp125.get(position).getData(2));

            // An areaType of 0 selects hsv1 and its nine sections; any other value selects hsv2
            // and its five. Integer.parseInt means indexes 93, 3, 31 and 32 must hold integer
            // text, or getView throws NumberFormatException.
            int areaType = Integer.parseInt(alp125.get(position).getData(93));

            int min = Integer.parseInt(alp125.get(position).getData(3));

            // min is compared against the half-open range from am_min to am_max. With am_min 6 and
            // am_max 18, a min of 6 or 17 keeps each gauge's first threshold pair, while 5 or 18
            // switches every gauge in the row to its second pair.
            int am_min = Integer.parseInt(alp125.get(position).getData(31));
            int am_max = Integer.parseInt(alp125.get(position).getData(32));

            // 각 게이지는 min 이 [am_min, am_max) 구간 밖이면 두 번째 기준값을 사용한다
            if (areaType == 0) {

                hsv1.setVisibility(View.VISIBLE);
                hsv2.setVisibility(View.GONE);

                // Section visibility flags; 0 hides a section and any other value shows it.
                int tempLayoutUse = Integer.parseInt(alp125.get(position).getData(17));
                int humiLayoutUse = Integer.parseInt(alp125.get(position).getData(18));
                int windDirectionLayoutUse = Integer.parseInt(alp125.get(position).getData(19));
                int windSpeedLayoutUse = Integer.parseInt(alp125.get(position).getData(20));
                int rainLayoutUse = Integer.parseInt(alp125.get(position).getData(21));
                int sunLightUse = Integer.parseInt(alp125.get(position).getData(94));
                int gamwooUse = Integer.parseInt(alp125.get(position).getData(95));
                int co2LayoutUse = Integer.parseInt(alp125.get(position).getData(22));
                int greenhouseStateUse = Integer.parseInt(alp125.get(position).getData(23));

                // Each gauge reads its value, a use flag and two threshold pairs, all parsed
                // before the visibility checks. Every one of these fields must be numeric even
                // when its section ends up hidden. Indexes: sc1 uses 4 with 33 to 37, sc2 5 with
                // 38 to 42, sc3 6 with 88 to 92, sc6 7 with 43 to 47, sc4 9 with 48 to 52, sc5 10
                // with 53 to 57, sc7 8 with 58 to 62, and sc8 106 with 96 to 100.
                float sc1value1 = Float.parseFloat(alp125.get(position).getData(4));
                int sc1use = Integer.parseInt(alp125.get(position).getData(33));
                float sc1_1min = Float.parseFloat(alp125.get(position).getData(34));
                float sc1_1max = Float.parseFloat(alp125.get(position).getData(35));
                float sc1_2min = Float.parseFloat(alp125.get(position).getData(36));
                float sc1_2max = Float.parseFloat(alp125.get(position).getData(37));

                float sc2value1 = Float.parseFloat(alp125.get(position).getData(5));
                int sc2use = Integer.parseInt(alp125.get(position).getData(38));
                float sc2_1min = Float.parseFloat(alp125.get(position).getData(39));
                float sc2_1max = Float.parseFloat(alp125.get(position).getData(40));
                float sc2_2min = Float.parseFloat(alp125.get(position).getData(41));
                float sc2_2max = Float.parseFloat(alp125.get(position).getData(42));

                float sc3value1 = Float.parseFloat(alp125.get(position).getData(6));
                int sc3use = Integer.parseInt(alp125.get(position).getData(88));
                float sc3_1min = Float.parseFloat(alp125.get(position).getData(89));
                float sc3_1max = Float.parseFloat(alp125.get(position).getData(90));
                float sc3_2min = Float.parseFloat(alp125.get(position).getData(91));
                float sc3_2max = Float.parseFloat(alp125.get(position).getData(92));

                float sc6value1 = Float.parseFloat(alp125.get(position).getData(7));
                int sc6use = Integer.parseInt(alp125.get(position).getData(43));
                float sc6_1min = Float.parseFloat(alp125.get(position).getData(44));
                float sc6_1max = Float.parseFloat(alp125.get(position).getData(45));
                float sc6_2min = Float.parseFloat(alp125.get(position).getData(46));
                float sc6_2max = Float.parseFloat(alp125.get(position).getData(47));

                float sc4value1 = Float.parseFloat(alp125.get(position).getData(9));
                int sc4use = Integer.parseInt(alp125.get(position).getData(48));
                float sc4_1min = Float.parseFloat(alp125.get(position).getData(49));
                float sc4_1max = Float.parseFloat(alp125.get(position).getData(50));
                float sc4_2min = Float.parseFloat(alp125.get(position).getData(51));
                float sc4_2max = Float.parseFloat(alp125.get(position).getData(52));

                float sc5value1 = Float.parseFloat(alp125.get(position).getData(10));
                int sc5use = Integer.parseInt(alp125.get(position).getData(53));
                float sc5_1min = Float.parseFloat(alp125.get(position).getData(54));
                float sc5_1max = Float.parseFloat(alp125.get(position).getData(55));
                float sc5_2min = Float.parseFloat(alp125.get(position).getData(56));
                float sc5_2max = Float.parseFloat(alp125.get(position).getData(57));

                float sc7value1 = Float.parseFloat(alp125.get(position).getData(8));
                int sc7use = Integer.parseInt(alp125.get(position).getData(58));
                float sc7_1min = Float.parseFloat(alp125.get(position).getData(59));
                float sc7_1max = Float.parseFloat(alp125.get(position).getData(60));
                float sc7_2min = Float.parseFloat(alp125.get(position).getData(61));
                float sc7_2max = Float.parseFloat(alp125.get(position).getData(62));

                float sc8value1 = Float.parseFloat(alp125.get(position).getData(106));
                int sc8use = Integer.parseInt(alp125.get(position).getData(96));
                float sc8_1min = Float.parseFloat(alp125.get(position).getData(97));
                float sc8_1max = Float.parseFloat(alp125.get(position).getData(98));
                float sc8_2min = Float.parseFloat(alp125.get(position).getData(99));
                float sc8_2max = Float.parseFloat(alp125.get(position).getData(100));

                // These are parsed along with the others, so indexes 101 to 105 must also hold
                // numeric text whenever areaType is 0.
                Integer greenhouseStateAuto = Integer.parseInt(alp125.get(position).getData(101));
                Float targetTemp = Float.parseFloat(alp125.get(position).getData(102));
                Float targetHumi = Float.parseFloat(alp125.get(position).getData(103));
                Float targetDivideEnergy = Float.parseFloat(alp125.get(position).getData(104));
                Float conclusionEnergy = Float.parseFloat(alp125.get(position).getData(105));


                // Shows the raw text at index 4 and colors sc1 from its parsed copy. With a use
                // flag of 1, a value below the low threshold gets "#0100FF", a value at or above
                // the high threshold "#FF0000", and anything between "#1DDB16". Any other use flag
                // gets "#F09056". With low 15 and high 25, a value of 14.9 gives the first color,
                // 25 the second, and 20 the third.
                if (tempLayoutUse == 0) {
                    rl1.setVisibility(View.GONE);
                } else {
                    rl1.setVisibility(View.VISIBLE);
                    listTv1.setText(alp125.get(position).getData(4));

                    if (sc1use == 1) {
                        // The local low and high are overwritten only for this bind, so the next
                        // row starts again from its own first pair.
                        if (min < am_min || min >= am_max) {
                            sc1_1min = sc1_2min;
                            sc1_1max = sc1_2max;
                        }

                        if (sc1value1 < sc1_1min) {
                            sc1.setStrokeColors(Color.parseColor("#0100FF"));
                            sc1.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc1value1 >= sc1_1max) {
                            sc1.setStrokeColors(Color.parseColor("#FF0000"));
                            sc1.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc1.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc1.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc1.setStrokeColors(Color.parseColor("#F09056"));
                        sc1.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    // The high value is the reading plus 20, so 23.5 becomes 43.5; sc4, sc1_2 and
                    // sc2_2 use the same offset.
                    sc1.setHighValue(sc1value1 + 20);

                    // Registered again on every bind so the needle follows this gauge.
                    // onValueChange passes the new value through percentageToAngle and rotates
                    // item1 to the resulting angle.
                    sc1.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item1.setRotation(sc1.percentageToAngle(newV));
                        }
                    });

                }

                // Uses the same coloring and pair switch as sc1, with text and value at index 5;
                // the high value is the reading unchanged.
                if (humiLayoutUse == 0) {
                    rl2.setVisibility(View.GONE);
                } else {
                    rl2.setVisibility(View.VISIBLE);
                    listTv2.setText(alp125.get(position).getData(5));

                    if (sc2use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc2_1min = sc2_2min;
                            sc2_1max = sc2_2max;
                        }

                        if (sc2value1 < sc2_1min) {
                            sc2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc2value1 >= sc2_1max) {
                            sc2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc2.setStrokeColors(Color.parseColor("#F09056"));
                        sc2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2.setHighValue(sc2value1);

                    sc2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item2.setRotation(sc2.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 6 and thresholds at 88 to 92;
                // the high value is the reading unchanged.
                if (windDirectionLayoutUse == 0) {
                    rl3.setVisibility(View.GONE);
                } else {
                    rl3.setVisibility(View.VISIBLE);
                    listTv3.setText(alp125.get(position).getData(6));

                    if (sc3use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc3_1min = sc3_2min;
                            sc3_1max = sc3_2max;
                        }

                        if (sc3value1 < sc3_1min) {
                            sc3.setStrokeColors(Color.parseColor("#0100FF"));
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc3value1 >= sc3_1max) {
                            sc3.setStrokeColors(Color.parseColor("#FF0000"));
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc3.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc3.setStrokeColors(Color.parseColor("#F09056"));
                        sc3.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc3.setHighValue(sc3value1);

                    sc3.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item3.setRotation(sc3.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 9; the high value is the
                // reading plus 20, so 3 becomes 23.
                if (windSpeedLayoutUse == 0) {
                    rl4.setVisibility(View.GONE);
                } else {
                    rl4.setVisibility(View.VISIBLE);
                    listTv4.setText(alp125.get(position).getData(9));

                    if (sc4use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc4_1min = sc4_2min;
                            sc4_1max = sc4_2max;
                        }

                        if (sc4value1 < sc4_1min) {
                            sc4.setStrokeColors(Color.parseColor("#0100FF"));
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc4value1 >= sc4_1max) {
                            sc4.setStrokeColors(Color.parseColor("#FF0000"));
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc4.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc4.setStrokeColors(Color.parseColor("#F09056"));
                        sc4.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc4.setHighValue(sc4value1 + 20);

                    sc4.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item4.setRotation(sc4.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 10; the high value is the
                // reading unchanged.
                if (rainLayoutUse == 0) {
                    rl5.setVisibility(View.GONE);
                } else {
                    rl5.setVisibility(View.VISIBLE);
                    listTv5.setText(alp125.get(position).getData(10));

                    if (sc5use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc5_1min = sc5_2min;
                            sc5_1max = sc5_2max;
                        }

                        if (sc5value1 < sc5_1min) {
                            sc5.setStrokeColors(Color.parseColor("#0100FF"));
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc5value1 >= sc5_1max) {
                            sc5.setStrokeColors(Color.parseColor("#FF0000"));
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc5.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc5.setStrokeColors(Color.parseColor("#F09056"));
                        sc5.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc5.setHighValue(sc5value1);

                    sc5.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item5.setRotation(sc5.percentageToAngle(newV));
                        }
                    });
                }

                // Uses index 106 for both the text and the gauge. The high value is the reading
                // times 10, so 4.2 becomes 42.
                if (sunLightUse == 0) {
                    rl8.setVisibility(View.GONE);
                } else {
                    rl8.setVisibility(View.VISIBLE);
                    listTv8.setText(alp125.get(position).getData(106));

                    if (sc8use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc8_1min = sc8_2min;
                            sc8_1max = sc8_2max;
                        }

                        if (sc8value1 < sc8_1min) {
                            sc8.setStrokeColors(Color.parseColor("#0100FF"));
                            sc8.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc8value1 >= sc8_1max) {
                            sc8.setStrokeColors(Color.parseColor("#FF0000"));
                            sc8.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc8.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc8.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc8.setStrokeColors(Color.parseColor("#F09056"));
                        sc8.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc8.setHighValue(sc8value1 * 10);


                    sc8.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item8.setRotation(sc8.percentageToAngle(newV));
                        }
                    });
                }

                // The rl9 section is only shown or hidden here; sc9 and item9 keep the pivot and
                // the high value of 1 set above.
                if (gamwooUse == 0) {
                    rl9.setVisibility(View.GONE);
                } else {
                    rl9.setVisibility(View.VISIBLE);
                }

                // Uses the same scheme with text and value at index 7. The high value is (reading
                // - 200) / 30, so 800 gives 20, and readings under 200 give a negative value.
                if (co2LayoutUse == 0) {
                    rl6.setVisibility(View.GONE);
                } else {
                    rl6.setVisibility(View.VISIBLE);
                    listTv6.setText(alp125.get(position).getData(7));

                    if (sc6use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc6_1min = sc6_2min;
                            sc6_1max = sc6_2max;
                        }

                        if (sc6value1 < sc6_1min) {
                            sc6.setStrokeColors(Color.parseColor("#0100FF"));
                            sc6.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc6value1 >= sc6_1max) {
                            sc6.setStrokeColors(Color.parseColor("#FF0000"));
                            sc6.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc6.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc6.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc6.setStrokeColors(Color.parseColor("#F09056"));
                        sc6.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc6.setHighValue((sc6value1 - 200) / 30);

                    sc6.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item6.setRotation(sc6.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 8. The high value is the
                // reading divided by 20, so 300 gives 15.
                if (greenhouseStateUse == 0) {
                    rl7.setVisibility(View.GONE);
                } else {
                    rl7.setVisibility(View.VISIBLE);
                    listTv7.setText(alp125.get(position).getData(8));

                    if (sc7use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc7_1min = sc7_2min;
                            sc7_1max = sc7_2max;
                        }

                        if (sc7value1 < sc7_1min) {
                            sc7.setStrokeColors(Color.parseColor("#0100FF"));
                            sc7.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc7value1 >= sc7_1max) {
                            sc7.setStrokeColors(Color.parseColor("#FF0000"));
                            sc7.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc7.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc7.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc7.setStrokeColors(Color.parseColor("#F09056"));
                        sc7.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc7.setHighValue(sc7value1 / 20);

                    sc7.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item7.setRotation(sc7.percentageToAngle(newV));
                        }
                    });
                }


            } else {
                // The second layout shows five sections whose visibility flags sit at indexes 25
                // to 29.
                hsv1.setVisibility(View.GONE);
                hsv2.setVisibility(View.VISIBLE);

                int ecLayoutUse = Integer.parseInt(alp125.get(position).getData(25));
                int phLayoutUse = Integer.parseInt(alp125.get(position).getData(26));
                int solutionLeftUse = Integer.parseInt(alp125.get(position).getData(27));
                int waterLeftUse = Integer.parseInt(alp125.get(position).getData(28));
                int waterTempUse = Integer.parseInt(alp125.get(position).getData(29));

                // These are parsed before the visibility checks just like the first branch.
                // Indexes: sc1_2 uses 11 with 63 to 67, sc2_2 12 with 68 to 72, sc3_2 13 with 73
                // to 77, sc4_2 14 with 78 to 82, and sc5_2 15 with 83 to 87.
                float sc1_value2 = Float.parseFloat(alp125.get(position).getData(11));
                int sc1_use = Integer.parseInt(alp125.get(position).getData(63));
                float sc1_min1 = Float.parseFloat(alp125.get(position).getData(64));
                float sc1_max1 = Float.parseFloat(alp125.get(position).getData(65));
                float sc1_min2 = Float.parseFloat(alp125.get(position).getData(66));
                float sc1_max2 = Float.parseFloat(alp125.get(position).getData(67));

                float sc2_value2 = Float.parseFloat(alp125.get(position).getData(12));
                int sc2_use = Integer.parseInt(alp125.get(position).getData(68));
                float sc2_min1 = Float.parseFloat(alp125.get(position).getData(69));
                float sc2_max1 = Float.parseFloat(alp125.get(position).getData(70));
                float sc2_min2 = Float.parseFloat(alp125.get(position).getData(71));
                float sc2_max2 = Float.parseFloat(alp125.get(position).getData(72));

                float sc3_value2 = Float.parseFloat(alp125.get(position).getData(13));
                int sc3_use = Integer.parseInt(alp125.get(position).getData(73));
                float sc3_min1 = Float.parseFloat(alp125.get(position).getData(74));
                float sc3_max1 = Float.parseFloat(alp125.get(position).getData(75));
                float sc3_min2 = Float.parseFloat(alp125.get(position).getData(76));
                float sc3_max2 = Float.parseFloat(alp125.get(position).getData(77));

                float sc4_value2 = Float.parseFloat(alp125.get(position).getData(14));
                int sc4_use = Integer.parseInt(alp125.get(position).getData(78));
                float sc4_min1 = Float.parseFloat(alp125.get(position).getData(79));
                float sc4_max1 = Float.parseFloat(alp125.get(position).getData(80));
                float sc4_min2 = Float.parseFloat(alp125.get(position).getData(81));
                float sc4_max2 = Float.parseFloat(alp125.get(position).getData(82));

                float sc5_value2 = Float.parseFloat(alp125.get(position).getData(15));
                int sc5_use = Integer.parseInt(alp125.get(position).getData(83));
                float sc5_min1 = Float.parseFloat(alp125.get(position).getData(84));
                float sc5_max1 = Float.parseFloat(alp125.get(position).getData(85));
                float sc5_min2 = Float.parseFloat(alp125.get(position).getData(86));
                float sc5_max2 = Float.parseFloat(alp125.get(position).getData(87));

                // Applies the same use-flag coloring and threshold-pair switch as the first
                // branch, to the text and value at index 11.
                if (ecLayoutUse == 0) {
                    rl1_2.setVisibility(View.GONE);
                } else {
                    rl1_2.setVisibility(View.VISIBLE);
                    listTv1_2.setText(alp125.get(position).getData(11));

                    if (sc1_use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc1_min1 = sc1_min2;
                            sc1_max1 = sc1_max2;
                        }

                        if (sc1_value2 < sc1_min1) {
                            sc1_2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc1_value2 >= sc1_max1) {
                            sc1_2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc1_2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc1_2.setStrokeColors(Color.parseColor("#F09056"));
                        sc1_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    // The high value is the reading plus 20, so 1.8 becomes 21.8.
                    sc1_2.setHighValue(sc1_value2 + 20);


                    sc1_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item1_2.setRotation(sc1_2.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 12; the high value is the
                // reading plus 20.
                if (phLayoutUse == 0) {
                    rl2_2.setVisibility(View.GONE);
                } else {
                    rl2_2.setVisibility(View.VISIBLE);
                    listTv2_2.setText(alp125.get(position).getData(12));

                    if (sc2_use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc2_min1 = sc2_min2;
                            sc2_max1 = sc2_max2;
                        }

                        if (sc2_value2 < sc2_min1) {
                            sc2_2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc2_value2 >= sc2_max1) {
                            sc2_2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc2_2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc2_2.setStrokeColors(Color.parseColor("#F09056"));
                        sc2_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }
                    sc2_2.setHighValue(sc2_value2 + 20);

                    sc2_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item2_2.setRotation(sc2_2.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 13; the high value is the
                // reading unchanged.
                if (solutionLeftUse == 0) {
                    rl3_2.setVisibility(View.GONE);
                } else {
                    rl3_2.setVisibility(View.VISIBLE);
                    listTv3_2.setText(alp125.get(position).getData(13));

                    if (sc3_use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc3_min1 = sc3_min2;
                            sc3_max1 = sc3_max2;
                        }

                        if (sc3_value2 < sc3_min1) {
                            sc3_2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc3_value2 >= sc3_max1) {
                            sc3_2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc3_2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc3_2.setStrokeColors(Color.parseColor("#F09056"));
                        sc3_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }

                    sc3_2.setHighValue(sc3_value2);

                    sc3_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item3_2.setRotation(sc3_2.percentageToAngle(newV));
                        }
                    });
                }

                // Uses the same scheme with text and value at index 14. The high value is the
                // reading times 2, so 35 becomes 70.
                if (waterLeftUse == 0) {
                    rl4_2.setVisibility(View.GONE);
                } else {
                    rl4_2.setVisibility(View.VISIBLE);
                    listTv4_2.setText(alp125.get(position).getData(14));

                    if (sc4_use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc4_min1 = sc4_min2;
                            sc4_max1 = sc4_max2;
                        }

                        if (sc4_value2 < sc4_min1) {
                            sc4_2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc4_value2 >= sc4_max1) {
                            sc4_2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc4_2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc4_2.setStrokeColors(Color.parseColor("#F09056"));
                        sc4_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }

                    sc4_2.setHighValue(sc4_value2 * 2);

                    sc4_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item4_2.setRotation(sc4_2.percentageToAngle(newV));
                        }
                    });

                }

                // Uses the same scheme with text and value at index 15. The high value is the
                // reading times 5, so 18 becomes 90.
                if (waterTempUse == 0) {
                    rl5_2.setVisibility(View.GONE);
                } else {
                    rl5_2.setVisibility(View.VISIBLE);
                    listTv5_2.setText(alp125.get(position).getData(15));

                    if (sc5_use == 1) {
                        if (min < am_min || min >= am_max) {
                            sc5_min1 = sc5_min2;
                            sc5_max1 = sc5_max2;
                        }

                        if (sc5_value2 < sc5_min1) {
                            sc5_2.setStrokeColors(Color.parseColor("#0100FF"));
                            sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else if (sc5_value2 >= sc5_max1) {
                            sc5_2.setStrokeColors(Color.parseColor("#FF0000"));
                            sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        } else {
                            sc5_2.setStrokeColors(Color.parseColor("#1DDB16"));
                            sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                        }
                    } else {
                        sc5_2.setStrokeColors(Color.parseColor("#F09056"));
                        sc5_2.setStrokeColorsMode(ScFeature.ColorsMode.SOLID);
                    }

                    sc5_2.setHighValue(sc5_value2 * 5);

                    sc5_2.setOnEventListener(new ScGauge.OnEventListener() {
                        @Override
                        public void onValueChange(float oldV, float newV) {
                            item5_2.setRotation(sc5_2.percentageToAngle(newV));
                        }
                    });
                }
            }

            // Returns the recycled or newly inflated view with every section of the chosen branch
            // set for this row.
            return convertView;
        }
    }

}
