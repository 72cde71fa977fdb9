/*
 * Shows one greenhouse's inner sensor readings for a date range, lets the user pick a house (dong)
 * and dates, fetches the rows from server endpoints and can export them to an .xls file. Startup
 * runs setLayout, then setData, which fills the date buttons with today and starts ListHouseTask.
 * That task's result fills the house spinner, and the spinner's selection callback picks
 * getSensorData or getIxlatixSensor by dong number. Both fetchers refill the shared alp20 list
 * that the list adapters read, and getSensorData also fills alp20excel, which saveExcel reverses
 * into a workbook. The shared fields date1, date2 and selectDongNO are the request parameters; a
 * separate picker loads one day's maximum and minimum values through getInnerSensorData.
 */
package com.ixlatix.sensor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam20;
import com.ixlatix.common.AsyncProgressType2;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListHouse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellReference;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every view reference as a field assigned once in setLayout; all handlers and fetchers
 * below dereference these fields directly, so they assume setLayout has already run.
 */
public class InnerSensorViewA extends ActivityManagerAdd {

    LinearLayout includeLl1, includeLl2, includeLl3;
    ImageView includeIv1, includeIv2, includeIv3;
    TextView includeTv1, includeTv2, includeTv3;
    View includeView1, includeView2, includeView3;
    /**
     * tv1_1 through tv8_2 are the value and time cells of the max/min panel and are filled only by
     * getInnerSensorData; tv8 alone is the CO2/insolation column label set by getSensorData.
     */
    TextView tv1_1, tv1_2, tv2_1, tv2_2, tv3_1, tv3_2, tv4_1, tv4_2, tv5_1, tv5_2, tv6_1, tv6_2, tv7_1, tv7_2, tv8_1, tv8_2, tv8; // 내부환경센서
    private TextView tv6;
    Button btn_excel;
    /**
     * sp supplies id, name, basicNO and levelNO for every request and also stores the picked start
     * date under the key date1.
     */
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    LinearLayout ll_farmtalksensor, ll, ll1, ll2, ll3, ll8, ll9;
    AdapterIxlatixSensor adapterIxlatixSensor;
    Adapter1 adapter1;
    ProgressDialog asyncDialog;
    Intent intent;
    ListView lv1 = null;
    /**
     * Rows currently shown in lv1; both list adapters read it by position at draw time, so it is
     * changed on the UI thread and followed by notifyDataSetChanged, as the fetchers do.
     */
    ArrayList<ArrayListParam20> alp20 = new ArrayList<>();
    /**
     * Export rows, filled only by getSensorData; rows of langNO 88 are filtered by their time
     * digits, all other rows are copied as they are.
     */
    ArrayList<ArrayListParam20> alp20excel = new ArrayList<>();
    int soilSensorType;
    /**
     * selectDongNO is the server-side dong number sent with each request; dong is the spinner
     * position, which saveExcel uses to pick the house for the sheet title.
     */
    private int selectDongNO, dong;
    private int day, month, year;
    String viewName = "";
    /**
     * date1 and date2 are the range start and end as yyyyMMdd, taken from the button texts; date3
     * is the single day for the max/min query; dateMaximumMinimum seeds that day's picker;
     * currentTime stamps the export file name.
     */
    private String currentYear, currentTime, weekDay, date1, date2, date3, dateMaximumMinimum;
    private Button btn1 = null, btn2 = null, btn3 = null;
    Spinner spinner1;
    AdapterSpinner1 adapterSpinner1;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday),
     * so Sunday maps to index 0, "(일)", and Saturday to index 6.
     */
    private final String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
    /**
     * listHouse and list1 are filled together in ListHouseTask, so spinner label i always belongs
     * to listHouse entry i.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>(); // 동 리스트
    private ArrayList<String> list1 = new ArrayList<>();
    ImageView iv8;
    private int _dong;

    /**
     * Start-date picker callback: formats the chosen day, stores it in sp under date1, rebuilds
     * the date1 field and reloads the list for the current dong.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String monthString, dayString;

            // DatePicker months are 0-based, so 1 is added for display and subtracted again when
            // building the Calendar; months and days below 10 get a leading zero, which keeps the
            // text at a fixed width for the substring parsing elsewhere.
            month = (month + 1);
            if (month < 10) {
                monthString = String.valueOf("0" + month);
            } else {
                monthString = String.valueOf(month);
            }
            if (dayOfMonth < 10) {
                dayString = String.valueOf("0" + dayOfMonth);
            } else {
                dayString = String.valueOf(dayOfMonth);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Calendar.getInstance starts from the current moment; only year, month and day are
            // replaced, which is enough to read the weekday of the chosen date.
            int i = calendar.get(Calendar.DAY_OF_WEEK);

            // The button text is read back from sp rather than set directly, so the stored value
            // and the label stay identical.
            sp.put("date1", year + "-" + monthString + "-" + dayString + " " + week[i - 1]);
            btn1.setText(sp.getValue("date1", ""));

            currentYear = year + "-" + monthString + "-" + dayString;
            // The button text is always yyyy-MM-dd, a space and a three-character weekday, 14
            // characters in all; 14 - 6 = 8, and once the two dashes are removed the first 8
            // characters are exactly yyyyMMdd.
            date1 = btn1.getText().toString();
            // 길이는 "-" 제거 전 문자열 기준
            date1 = date1.replace("-", "").substring(0, date1.length() - 6);
            if (useFul.isNetWork()) {//인터넷 연결
                // Dong numbers 220 and 221 use getIxlatixSensor with the ll_farmtalksensor layout,
                // and every other dong uses getSensorData with ll. The same split appears in
                // dateSetListener2 and the spinner callback, so all three places must change
                // together.
                if (selectDongNO != 220 && selectDongNO != 221) {
                    getSensorData();
                    ll.setVisibility(View.VISIBLE);
                    ll_farmtalksensor.setVisibility(View.GONE);
                } else {
                    getIxlatixSensor();
                    ll.setVisibility(View.GONE);
                    ll_farmtalksensor.setVisibility(View.VISIBLE);
                }
            } else {
                useFul.networkAlert();
            }
        }
    };

    /**
     * End-date picker callback; it formats and reloads the same way as dateSetListener1, but puts
     * the text straight onto btn2 without storing it in sp.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String monthString, dayString;

            month = (month + 1);

            if (month < 10) {
                monthString = String.valueOf("0" + month);
            } else {
                monthString = String.valueOf(month);
            }

            if (dayOfMonth < 10) {
                dayString = String.valueOf("0" + dayOfMonth);
            } else {
                dayString = String.valueOf(dayOfMonth);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int i = calendar.get(Calendar.DAY_OF_WEEK);

            btn2.setText(year + "-" + monthString + "-" + dayString + " " + week[i - 1]);

            currentYear = year + "-" + monthString + "-" + dayString;
            date2 = btn2.getText().toString();
            // Same length rule as for date1: 14 - 6 = 8 characters of the dash-free text leave
            // yyyyMMdd for the end date.
            date2 = date2.replace("-", "").substring(0, date2.length() - 6);
            if (useFul.isNetWork()) {//인터넷 연결
                if (selectDongNO != 220 && selectDongNO != 221) {
                    getSensorData();
                    ll.setVisibility(View.VISIBLE);
                    ll_farmtalksensor.setVisibility(View.GONE);
                } else {
                    getIxlatixSensor();
                    ll.setVisibility(View.GONE);
                    ll_farmtalksensor.setVisibility(View.VISIBLE);
                }
            } else {
                useFul.networkAlert();
            }
        }
    };

    /**
     * Callback for the max/min picker: it only sets date3 and requests that day's extremes,
     * leaving alp20 and the list untouched.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener3 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String monthString, dayString;

            month = (month + 1);
            if (month < 10) {
                monthString = String.valueOf("0" + month);
            } else {
                monthString = String.valueOf(month);
            }
            if (dayOfMonth < 10) {
                dayString = String.valueOf("0" + dayOfMonth);
            } else {
                dayString = String.valueOf(dayOfMonth);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int i = calendar.get(Calendar.DAY_OF_WEEK);

            btn3.setText(year + "-" + monthString + "-" + dayString + " " + week[i - 1]);

            currentYear = year + "-" + monthString + "-" + dayString;

            // The same 14 - 6 = 8 character cut turns btn3's new label into the yyyyMMdd value for
            // date3.
            date3 = btn3.getText().toString();
            date3 = date3.replace("-", "").substring(0, date3.length() - 6);
            // A fresh ProgressDialog is created before each request and passed to
            // AsyncProgressType2 in getInnerSensorData, so this step must stay ahead of that call.
            asyncDialog = new ProgressDialog(InnerSensorViewA.this);
            LinearLayout ll7 = (LinearLayout) findViewById(R.id.ll7);
            // ll7, the max/min panel, is shown before the request and no code in this class hides
            // it again.
            ll7.setVisibility(View.VISIBLE);
            getInnerSensorData();
        }
    };

    /**
     * Inflates the layout and hands off to setLayout, which binds the views and then runs setData;
     * no data is loaded here directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_innersensorview);

        setLayout();

    }

    /**
     * Loads blink_animation and starts it on includeView1 only; the other two tab underlines are
     * not animated.
     */
    public void startBlinkingAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_animation);
        includeView1.startAnimation(animation);
    }

    /**
     * Back opens MainA with SINGLE_TOP and CLEAR_TOP, so an existing MainA lower in the task is
     * brought forward rather than stacked, and then super finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * The toolbar home arrow opens MainA with the same flags as onBackPressed but returns without
     * calling super.onBackPressed or finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 이전으로 돌아가기 구현 코드
            case android.R.id.home:
                Intent intent = new Intent(getApplicationContext(), MainA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handler for the two range buttons. It parses the year, month and day from fixed character
     * positions 0-4, 5-7 and 8-10 of the button text, so that text must keep the yyyy-MM-dd prefix
     * written by setData and the listeners; the month is made 0-based for DatePickerDialog.
     */
    public void onClick(View v) { // 센서 달력 버튼
        switch (v.getId()) {
            case R.id.btn1:
                int year = Integer.parseInt(btn1.getText().toString().substring(0, 4));
                int month = Integer.parseInt(btn1.getText().toString().substring(5, 7)) - 1;
                int date = Integer.parseInt(btn1.getText().toString().substring(8, 10));
                new DatePickerDialog(this, dateSetListener1, year, month, date).show();
                // The dialog does not block, so this logs the date1 value from before the user
                // picks a new date.
                Log.d("data1", date1);
                break;
            case R.id.btn2:
                int year2 = Integer.parseInt(btn2.getText().toString().substring(0, 4));
                int month2 = Integer.parseInt(btn2.getText().toString().substring(5, 7)) - 1;
                int day2 = Integer.parseInt(btn2.getText().toString().substring(8, 10));
                new DatePickerDialog(this, dateSetListener2, year2, month2, day2).show();
                Log.d("data2", date2);
                break;
        }
    }

    /**
     * Binds every view field, then calls setData; setData has to run after these lookups because
     * it uses the buttons, the include views and the spinner.
     */
    public void setLayout() {

        ll = (LinearLayout) findViewById(R.id.ll);
        ll_farmtalksensor = (LinearLayout) findViewById(R.id.ll_farmtalksensor);
        btn_excel = (Button) findViewById(R.id.btn_excel);
        tv6 = (TextView) findViewById(R.id.tv6);
        lv1 = (ListView) findViewById(R.id.lv1);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll8 = (LinearLayout) findViewById(R.id.ll8);
        ll9 = (LinearLayout) findViewById(R.id.ll9);
        iv8 = (ImageView) findViewById(R.id.iv8);
        tv8 = (TextView) findViewById(R.id.tv8);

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

        tv1_1 = (TextView) findViewById(R.id.tv1_1);
        tv1_2 = (TextView) findViewById(R.id.tv1_2);
        tv2_1 = (TextView) findViewById(R.id.tv2_1);
        tv2_2 = (TextView) findViewById(R.id.tv2_2);
        tv3_1 = (TextView) findViewById(R.id.tv3_1);
        tv3_2 = (TextView) findViewById(R.id.tv3_2);
        tv4_1 = (TextView) findViewById(R.id.tv4_1);
        tv4_2 = (TextView) findViewById(R.id.tv4_2);
        tv5_1 = (TextView) findViewById(R.id.tv5_1);
        tv5_2 = (TextView) findViewById(R.id.tv5_2);
        tv6_1 = (TextView) findViewById(R.id.tv6_1);
        tv6_2 = (TextView) findViewById(R.id.tv6_2);
        tv7_1 = (TextView) findViewById(R.id.tv7_1);
        tv7_2 = (TextView) findViewById(R.id.tv7_2);
        tv8_1 = (TextView) findViewById(R.id.tv8_1);
        tv8_2 = (TextView) findViewById(R.id.tv8_2);
        spinner1 = (Spinner) findViewById(R.id.sp1);

        setData();
    }

    /**
     * Tab-bar handler: each tab opens its sensor screen with SINGLE_TOP, CLEAR_TOP and a fade, and
     * only the outer-sensor tab also finishes this activity.
     */
    public void includeOnClick(View v) {

        switch (v.getId()) {
            case R.id.include_ll1: // 환경센서
                intent = new Intent(getApplicationContext(), CurrentSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            // Targets this same class; with SINGLE_TOP, if this activity is already on top,
            // Android delivers the intent to it instead of creating a new instance.
            case R.id.include_ll2: // 내부환경
                intent = new Intent(getApplicationContext(), InnerSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.include_ll3: // 외부환경
                intent = new Intent(getApplicationContext(), OuterSensorViewA.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }

    /**
     * Styles the tab bar with the inner tab active, sets the title, sets the date fields to today,
     * starts the house-list download and wires the confirmation dialogs for btn3 and btn_excel.
     */
    public void setData() { // include 선택
        includeIv1.setImageResource(R.drawable.sensorinfo_sub);
        includeTv1.setTextColor(Color.parseColor("#a8a8a8"));
        includeView1.setBackgroundColor(Color.parseColor("#ececec"));

        includeIv2.setImageResource(R.drawable.inner_on);
        includeTv2.setTextColor(Color.parseColor("#595959"));
        includeView2.setBackgroundColor(Color.parseColor("#595959"));

        includeIv3.setImageResource(R.drawable.outer_off);
        includeTv3.setTextColor(Color.parseColor("#a8a8a8"));
        includeView3.setBackgroundColor(Color.parseColor("#ececec"));

        viewName = "내부환경센서"; // "title"
        useFul.useTitle(sp.getValue("companyName", ""), viewName);

        GregorianCalendar calendar;
        calendar = new GregorianCalendar();

        // year, month and day hold today, with the month 0-based from Calendar, but the date
        // buttons are set from the formatted currentYear string instead.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        weekDay = week[dayOfWeek - 1];
        Date getDate = new Date();
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
        currentYear = formatDate.format(getDate);

        btn1.setText(currentYear + " " + weekDay);
        btn2.setText(currentYear + " " + weekDay);
        btn3.setText("최고/최저값 보기");
        // dateMaximumMinimum is assigned only here, so the max/min picker always opens on the day
        // the screen was created, whatever day was picked before.
        dateMaximumMinimum = currentYear + " " + weekDay;
        date1 = btn1.getText().toString();
        date2 = btn2.getText().toString();
        // Same length rule as in the listeners: 14 - 6 = 8 characters of the dash-free text give
        // yyyyMMdd, so both ends of the range start as today.
        date1 = date1.replace("-", "").substring(0, date1.length() - 6);

        date2 = date2.replace("-", "").substring(0, date2.length() - 6);

        // Without a network no house list is fetched, so the spinner stays empty and no sensor
        // request starts from this screen's setup.
        if (useFul.isNetWork()) {//인터넷 연결
            Log.d("ooooooo", "ooooooo");
            // Runs asynchronously; sensor data is loaded only after onPostExecute fills the
            // spinner and a selection is reported.
            new ListHouseTask().execute("http://app.example/production.jsp");
        } else {
            useFul.networkAlert();
        }

        // btn3 first asks for confirmation and warns that a large amount of data can take long to
        // load; only the confirm choice opens the day picker.
        btn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(InnerSensorViewA.this);
                builder.setTitle("최고/최저 센서데이터보기");
                builder.setMessage("선택날짜의 최고/최저 센서값을 불러옵니다.\n데이터가 많을 경우 로딩시간이 길어질 수 있습니다.")
                        .setCancelable(false)
                        .setNegativeButton("예", new DialogInterface.OnClickListener() {
                            // "예" is attached to the negative-button slot and "아니오" to the
                            // positive slot; the handler runs by slot, not by label.
                            public void onClick(final DialogInterface dialog, int id) {

                                // Parses the same fixed positions as onClick: characters 0-4 give
                                // the year, 5-7 the month, made 0-based, and 8-10 the day.
                                int year = Integer.parseInt(dateMaximumMinimum.substring(0, 4));
                                int month = Integer.parseInt(dateMaximumMinimum.substring(5, 7)) - 1;
                                int date = Integer.parseInt(dateMaximumMinimum.substring(8, 10));
                                new DatePickerDialog(InnerSensorViewA.this, dateSetListener3, year, month, date).show();
                            }
                        })
                        .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Export flow: ask for confirmation, stamp currentTime, then build and write the workbook.
        btn_excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(InnerSensorViewA.this);
                builder.setTitle("엑셀 내려받기");
                builder.setMessage("데이터를 엑셀로 내려받으시겠습니까?").setCancelable(false)
                        .setNegativeButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {

                                // currentTime has to be set before saveExcel, which puts it into
                                // the file name; with the yyyyMMddHHmmss pattern, exports made in
                                // different seconds get different files.
                                Date getDate = new Date ( );
                                SimpleDateFormat formatDate = new SimpleDateFormat ( "yyyyMMddHHmmss" );
                                currentTime = formatDate.format ( getDate );
                                saveExcel();
                            }
                        })
                        .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Loads rows for dong 220 or 221 from device_sensor.jsp for the date1 to date2 range and shows
     * them through AdapterIxlatixSensor. execute(...).get() waits for the AsyncTask's result, so
     * parsing and the view updates happen in this same call.
     */
    public void getIxlatixSensor() {

        if (useFul.isNetWork()) {//인터넷 연결
            AsyncType2 at = new AsyncType2("getIxlatixSensor", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), date1, date2
                    , String.valueOf(selectDongNO), null, null);

            // alp20 is emptied before the request; if the request or the JSON parsing throws, the
            // list stays empty and the refresh at the end redraws it with no rows and without the
            // no-data message.
            alp20.clear(); // 초기화

            try {
                String result = at.execute("http://app.example/device_sensor.jsp").get();

                JSONArray data;
                try {
                    JSONObject jo = new JSONObject(result); // result
                    data = jo.getJSONArray("result");
                    String productionNo, langNO, dongNO, regDate, data5, data6, data7, data8, data9, data10, useQr;
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject jobj = data.getJSONObject(i);
                        productionNo = jobj.getString("data1");
                        langNO = jobj.getString("data2");
                        dongNO = jobj.getString("data3");
                        data5 = jobj.getString("data4"); // 온도
                        data6 = jobj.getString("data5"); // 습도
                        regDate = jobj.getString("data6");
                        data7 = jobj.getString("data7");
                        data8 = jobj.getString("data8");
                        data9 = jobj.getString("data9");
                        data10 = jobj.getString("data10");
                        useQr = jobj.getString("data11");

                        // Slot order: 3 temperature, 4 humidity, 5 the data6 timestamp, and 6 to
                        // 10 the keys data7 to data11. alp20excel is not touched here, so an
                        // export still holds whatever getSensorData last loaded.
                        alp20.add(new ArrayListParam20(productionNo, langNO, dongNO, data5, data6, regDate, data7, data8, data9, data10, useQr, null, null, null, null, null, null, null,
                                null, null));

                        Log.d("alp20 temp/humi   ", alp20.get(i).getData(3) + "   " + alp20.get(i).getData(4));
                    }

                    if (alp20.size() < 1) { // 해당날짜에 센서 데이터가 없을 때

                        lv1.setVisibility(View.GONE);
                        tv6.setVisibility(View.VISIBLE);
                        tv6.setText(btn1.getText().toString() + " ~ " + btn2.getText().toString() + "\n\n등록된 데이터가 없습니다.");
                    } else {
                        tv6.setVisibility(View.GONE);
                        lv1.setVisibility(View.VISIBLE);
                        // A new adapter is built on each non-empty load and replaces whichever
                        // adapter was attached, including an Adapter1 from another dong.
                        adapterIxlatixSensor = new AdapterIxlatixSensor(this, R.layout.list_farmtalksensor); // 리스트
                        lv1.setAdapter(adapterIxlatixSensor);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Refreshes whichever adapter is attached, which also covers the failure paths where
            // no new adapter was set.
            if (lv1.getAdapter() != null) ((BaseAdapter) lv1.getAdapter()).notifyDataSetChanged();
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Loads rows for every other dong from inner_sensor.jsp, fills alp20 for the list and
     * alp20excel for export, then chooses the visible column groups from the sensor flags.
     */
    public void getSensorData() {
        if (useFul.isNetWork()) {//인터넷 연결
            AsyncType2 at = new AsyncType2("InnerSensorValueTask", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), date1, date2,
                    String.valueOf(selectDongNO), null, null);

            alp20.clear();
            alp20excel.clear();

            try {
                String result = at.execute("http://app.example/inner_sensor.jsp").get();

                Log.d("result", result);

                JSONArray data;
                try {
                    JSONObject jo = new JSONObject(result); // result
                    data = jo.getJSONArray("result");

                    String productionNo, langNO, dongNO, inner_temp, humi, soil_moisture, drain_nutrient, regDate, soil_temp, soil_humi,
                            regDate2, co2, ec, ecUse;
                    // sensorType and co2SensorType are overwritten by each row, so after the loop
                    // they hold the last row's flags; with no rows both stay 0.
                    int sensorType = 0; // 토양센서 사용 유무
                    int co2SensorType = 0; // 1: CO2, 2: 일사량
                    int insolation;
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject jobj = data.getJSONObject(i);
                        productionNo = jobj.getString("data1");
                        langNO = jobj.getString("data2");
                        dongNO = jobj.getString("data3");
                        inner_temp = jobj.getString("data4"); // 내부환경 온도
                        humi = jobj.getString("data5"); // 내부환경 습도
                        soil_moisture = jobj.getString("data6");
                        drain_nutrient = jobj.getString("data7");
                        regDate = jobj.getString("data8");
                        soil_temp = jobj.getString("data9");
                        soil_humi = jobj.getString("data10");
                        sensorType = jobj.getInt("data11");
                        jobj.getString("data12");
                        regDate2 = jobj.getString("data13");
                        co2 = jobj.getString("data14");
                        co2SensorType = jobj.getInt("data15");
                        insolation = jobj.getInt("data16");
                        ec = jobj.getString("data17");
                        ecUse = jobj.getString("data18");

                        Log.d("regDate ", regDate);
                        Log.d("regDate2 ", regDate2);
                        // Slot positions matter: 8 gets soil humidity (data10) and 9 soil
                        // temperature (data9), the reverse of their JSON keys; 10 holds
                        // sensorType, 11 regDate2, 12 co2, 13 co2SensorType, 14 insolation, 15 ec
                        // and 16 ecUse. Adapter1 and saveExcel read these positions.
                        alp20.add(new ArrayListParam20(productionNo, langNO, dongNO, inner_temp, humi, soil_moisture, drain_nutrient, regDate, soil_humi,
                                soil_temp, String.valueOf(sensorType), regDate2, co2, String.valueOf(co2SensorType), String.valueOf(insolation), ec, ecUse, null, null, null));

                        // Parses the two characters at index 9 and 10 of regDate2 as an integer;
                        // the value is used only for the langNO 88 filter below.
                        int time = Integer.parseInt(regDate2.substring(9, 11));

                        // For langNO 88 only rows whose value is 0 or 30 reach the export list, so
                        // digits "30" are kept and "15" are skipped; rows of any other langNO are
                        // exported without filtering.
                        if (Integer.parseInt(langNO) == 88) {

                            if (time == 0 || time == 30) { // 00, 30 데이터만 엑셀에 추가

                                alp20excel.add(new ArrayListParam20(productionNo, langNO, dongNO, inner_temp, humi, soil_moisture, drain_nutrient, regDate, soil_humi,
                                        soil_temp, String.valueOf(sensorType), regDate2, co2, String.valueOf(co2SensorType), String.valueOf(insolation), ec, ecUse, null, null, null));
                            }
                        } else {
                            alp20excel.add(new ArrayListParam20(productionNo, langNO, dongNO, inner_temp, humi, soil_moisture, drain_nutrient, regDate, soil_humi,
                                    soil_temp, String.valueOf(sensorType), regDate2, co2, String.valueOf(co2SensorType), String.valueOf(insolation), ec, ecUse, null, null, null));

                        }
                    }

                    // With soil sensors, basicNO 73 still gets the plain ll1/ll2 layout, while any
                    // other basicNO swaps to ll3/ll9; without soil sensors ll1/ll2 show.
                    if (sensorType == 1) { // 1:토양센서 있을 때
                        if (sp.getValue("basicNO", 0) == 73) {
                            ll1.setVisibility(View.VISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            ll3.setVisibility(View.GONE);
                            ll9.setVisibility(View.GONE);
                        } else {
                            ll1.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.VISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll1.setVisibility(View.VISIBLE);
                        ll2.setVisibility(View.VISIBLE);
                        ll3.setVisibility(View.GONE);
                        ll9.setVisibility(View.GONE);
                    }

                    // co2SensorType 0 hides ll8; 1 labels it CO2 and 2 insolation; any other value
                    // shows ll8 with whatever icon and label it already had.
                    if (co2SensorType == 0) {
                        ll8.setVisibility(View.GONE);
                    } else {
                        ll8.setVisibility(View.VISIBLE);
                        if (co2SensorType == 1) {
                            iv8.setImageResource(R.drawable.co2);
                            tv8.setText("CO2");
                        } else if (co2SensorType == 2) {
                            iv8.setImageResource(R.drawable.insolation);
                            tv8.setText("일사량");
                        }
                    }

                    // An empty result replaces the list with a message that names the range from
                    // the two button labels.
                    if (alp20.size() < 1) { // 해당날짜에 센서 데이터가 없을 때

                        lv1.setVisibility(View.GONE);
                        tv6.setVisibility(View.VISIBLE);
                        tv6.setText(btn1.getText().toString() + " ~ " + btn2.getText().toString() + "\n\n등록된 데이터가 없습니다.");
                    } else {
                        tv6.setVisibility(View.GONE);
                        lv1.setVisibility(View.VISIBLE);
                        adapter1 = new Adapter1(this, R.layout.list_innersensor); // 리스트
                        lv1.setAdapter(adapter1);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (lv1.getAdapter() != null) ((BaseAdapter) lv1.getAdapter()).notifyDataSetChanged();
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * Requests the day's maximum and minimum values for selectDongNO and date3, with a progress
     * dialog, and writes them into the cells from tv1_1 to tv8_2.
     */
    public void getInnerSensorData() {
        if (useFul.isNetWork()) {//인터넷 연결
            // The argument order differs from getSensorData: the dong number comes before the date
            // here.
            AsyncProgressType2 at = new AsyncProgressType2(asyncDialog, "InnerSensorExtraction", sp.getValue("id", ""), sp.getValue("name", ""),
                    String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),
                    String.valueOf(selectDongNO), date3, null, null, null);

            try {
                String result = at.execute("http://app.example/inner_sensor.jsp").get();

                JSONArray data;
                try {
                    JSONObject jo = new JSONObject(result); // result
                    data = jo.getJSONArray("result");

                    String inner_temp_max = null, inner_temp_min = null,
                            inner_temp_max_time = null, inner_temp_min_time = null,
                            humi_max = null, humi_min = null, drain_temp_max = null,
                            drain_temp_min = null, drain_nutrient_max = null, drain_nutrient_min = null,
                            humi_max_time = null, humi_min_time = null, drain_temp_max_time = null,
                            drain_temp_min_time = null, drain_nutrient_max_time = null, drain_nutrient_min_time = null,
                            drain_amt_max = null, drain_amt_min = null, drain_amt_max_time = null, drain_amt_min_time = null;
                    int SensorType = 0;

                    // Each row overwrites the locals, so only the last row's values reach the
                    // views; an empty array leaves them null, and the cells are then set to empty
                    // text.
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject jobj = data.getJSONObject(i);
                        SensorType = jobj.getInt("data");
                        inner_temp_max = jobj.getString("data1");
                        inner_temp_min = jobj.getString("data2");
                        inner_temp_max_time = jobj.getString("data3");
                        inner_temp_min_time = jobj.getString("data4");
                        humi_max = jobj.getString("data5");
                        humi_min = jobj.getString("data6");
                        humi_max_time = jobj.getString("data7");
                        humi_min_time = jobj.getString("data8");
                        drain_temp_max = jobj.getString("data9");
                        drain_temp_min = jobj.getString("data10");
                        drain_temp_max_time = jobj.getString("data11");
                        drain_temp_min_time = jobj.getString("data12");

                        // Nutrient and drain-amount fields are read only when the row's type is 1;
                        // otherwise they stay null.
                        if(SensorType == 1){
                            drain_nutrient_max = jobj.getString("data13");
                            drain_nutrient_min = jobj.getString("data14");
                            drain_nutrient_max_time = jobj.getString("data15");
                            drain_nutrient_min_time = jobj.getString("data16");
                            drain_amt_max = jobj.getString("data17");
                            drain_amt_min = jobj.getString("data18");
                            drain_amt_max_time = jobj.getString("data19");
                            drain_amt_min_time = jobj.getString("data20");
                        }


                    }

                    tv1_1.setText(inner_temp_max);
                    tv1_2.setText(inner_temp_min);
                    tv2_1.setText(inner_temp_max_time);
                    tv2_2.setText(inner_temp_min_time);
                    tv3_1.setText(humi_max);
                    tv3_2.setText(humi_min);
                    tv4_1.setText(humi_max_time);
                    tv4_2.setText(humi_min_time);

                    LinearLayout soilTemp_ll = (LinearLayout) findViewById(R.id.soil_temp_ll);

                    // Type 0 hides soil_temp_ll and puts drain temperature into tv7/tv8; any other
                    // type shows that panel, fills tv5/tv6 with nutrient values and tv7/tv8 with
                    // drain amount, so drain temperature is then not displayed.
                    if (SensorType == 0) {
                        soilTemp_ll.setVisibility(View.GONE);
                        tv7_1.setText(drain_temp_max);
                        tv7_2.setText(drain_temp_min);
                        tv8_1.setText(drain_temp_max_time);
                        tv8_2.setText(drain_temp_min_time);
                    } else {
                        soilTemp_ll.setVisibility(View.VISIBLE);
                        tv5_1.setText(drain_nutrient_max);
                        tv5_2.setText(drain_nutrient_min);
                        tv6_1.setText(drain_nutrient_max_time);
                        tv6_2.setText(drain_nutrient_min_time);
                        tv7_1.setText(drain_amt_max);
                        tv7_2.setText(drain_amt_min);
                        tv8_1.setText(drain_amt_max_time);
                        tv8_2.setText(drain_amt_min_time);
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

    private void saveExcel() {

        ArrayList<ArrayListParam20> alp20excel = new ArrayList<>(this.alp20excel); // 보이는 목록은 두고 사본을 뒤집는다
        Collections.reverse(alp20excel);
        // The empty check runs on the copy, so an empty export only shows a toast and writes no
        // file.
        if (alp20excel.isEmpty()) {
            Toast.makeText(getApplicationContext(), "등록된 데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // dong must be a valid listHouse index; it is the last spinner position reported, 0 until
        // a selection arrives.
        Log.d("saveExcel ", dong + "     " + listHouse.get(dong).getData(2));

        // The sheet layout is chosen from the first row after the reversal, which is the last row
        // received; positions 10, 13 and 16 hold the flags written by getSensorData.
        int soilType = Integer.parseInt(alp20excel.get(0).getData(10)); // 0:토양센서 미사용, 1:토양센서 사용
        int co2Type = Integer.parseInt(alp20excel.get(0).getData(13)); // 1:CO2, 2:일사량
        int ecType = Integer.parseInt(alp20excel.get(0).getData(16));  // 0:EC센서 미사용, 1:EC센서 사용

        Log.d("ecUse ", String.valueOf(ecType));

        // 새워크 북 생성 및 새 sheet생성
        Workbook wb = new HSSFWorkbook();
        // HSSFWorkbook writes the binary .xls format, matching the file extension used below.
        Sheet sheet1 = wb.createSheet();

        //워크시트에서 사용할 테두리 스타일 객체 생성
        CellStyle borderStyle = wb.createCellStyle();
        // Data cells are centered with thin borders. The PALE_BLUE colour is set here without a
        // fill pattern, so only boldStyle, which adds SOLID_FOREGROUND, shows it as a filled
        // background.
        borderStyle.setAlignment(CellStyle.ALIGN_CENTER);
        borderStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        borderStyle.setBorderRight(CellStyle.BORDER_THIN);
        borderStyle.setBorderLeft(CellStyle.BORDER_THIN);
        borderStyle.setBorderTop(CellStyle.BORDER_THIN);
        borderStyle.setBorderBottom(CellStyle.BORDER_THIN);
        borderStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());

        //레이블용 스타일 (배경색 채움)
        CellStyle boldStyle = wb.createCellStyle();
        boldStyle.setAlignment(CellStyle.ALIGN_CENTER);
        boldStyle.setVerticalAlignment(CellStyle.VERTICAL_CENTER);
        boldStyle.setFillForegroundColor(IndexedColors.PALE_BLUE.getIndex());
        boldStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
        boldStyle.setBorderRight(CellStyle.BORDER_THIN);
        boldStyle.setBorderLeft(CellStyle.BORDER_THIN);
        boldStyle.setBorderTop(CellStyle.BORDER_THIN);
        boldStyle.setBorderBottom(CellStyle.BORDER_THIN);

        //제목행 생성
        Row superTitle = sheet1.createRow(0);
        Cell supCell = null;

        Cell titleCell = null;
        // Column widths are counted in 1/256 of a character, so 500 * 6 = 3000 gives about 11.7
        // characters for the time column.
        sheet1.setColumnWidth(0, (500 * 6));

        //셀병합
        sheet1.addMergedRegion(new CellRangeAddress(superTitle.getRowNum(), superTitle.getRowNum(), 0, 6));

        // Row 0 is merged across columns 0 to 6 (A1:G1) and holds the title: field 0 of the first
        // house, field 2 of the selected house and viewName.
        supCell = superTitle.createCell(0);
        supCell.setCellValue(listHouse.get(0).getData(0) + " " + listHouse.get(dong).getData(2) + " " + viewName); // 제목

        //데이터 부분 생성
        if (ecType == 1 && soilType == 1) { // EC + 토양센서

            //래이블 행 생성
            Row titleRow1 = sheet1.createRow(1);
            // Row 1 holds the labels and data start at row 2 (i + 2). EC with soil gives time
            // (slot 11), soil temperature (9), soil humidity (8) and EC (15); this branch is
            // tested first, so it wins over the plain soil branch.
            titleCell = titleRow1.createCell(0);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("시간");
            titleCell = titleRow1.createCell(1);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지온");
            titleCell = titleRow1.createCell(2);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지습");
            titleCell = titleRow1.createCell(3);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("EC");

            for (int i = 0; i < alp20excel.size(); i++) {

                Row row1 = sheet1.createRow(i + 2);

                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(11)); // reg_date2

                cell1 = row1.createCell(1);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(9)); // 지온

                cell1 = row1.createCell(2);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(8)); // 지습

                cell1 = row1.createCell(3);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(15)); // EC
            }
        } else if (soilType == 1) { // 토양센서 사용

            //래이블 행 생성
            Row titleRow1 = sheet1.createRow(1);
            // Soil without EC: time, temperature (slot 3), humidity (4), soil temperature (9) and
            // soil humidity (8). A soil flag takes precedence over any CO2 type.
            titleCell = titleRow1.createCell(0);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("시간");
            titleCell = titleRow1.createCell(1);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("온도");
            titleCell = titleRow1.createCell(2);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("습도");
            titleCell = titleRow1.createCell(3);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지온");
            titleCell = titleRow1.createCell(4);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지습");

            for (int i = 0; i < alp20excel.size(); i++) {

                Row row1 = sheet1.createRow(i + 2);

                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(11)); // reg_date2

                cell1 = row1.createCell(1);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(3)); // temp

                cell1 = row1.createCell(2);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(4)); // humi

                cell1 = row1.createCell(3);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(9)); // 지온

                cell1 = row1.createCell(4);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(8)); // 지습
                cell1.setCellStyle(borderStyle);
            }
        } else if (co2Type == 1) { // CO2 센서 사용

            //래이블 행 생성
            Row titleRow1 = sheet1.createRow(1);
            // CO2 type 1: time, temperature and humidity, then slot 5 under the 지습 label and CO2
            // from slot 12.
            titleCell = titleRow1.createCell(0);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("시간");
            titleCell = titleRow1.createCell(1);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("온도");
            titleCell = titleRow1.createCell(2);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("습도");
            titleCell = titleRow1.createCell(3);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지습");
            titleCell = titleRow1.createCell(4);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("CO2");

            for (int i = 0; i < alp20excel.size(); i++) {

                Row row1 = sheet1.createRow(i + 2);
                //cell 스타일 적용

                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(11)); // reg_date2

                cell1 = row1.createCell(1);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(3)); // temp

                cell1 = row1.createCell(2);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(4)); // humi

                cell1 = row1.createCell(3);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(5)); // 지습

                cell1 = row1.createCell(4);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(12)); // CO2
                cell1.setCellStyle(borderStyle);
            }
        } else if (co2Type == 2) { // 일사량 센서 사용


            //래이블 행 생성
            Row titleRow1 = sheet1.createRow(1);
            // Insolation type 2: the same first four columns, with slot 14 in column 4.
            titleCell = titleRow1.createCell(0);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("시간");
            titleCell = titleRow1.createCell(1);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("온도");
            titleCell = titleRow1.createCell(2);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("습도");
            titleCell = titleRow1.createCell(3);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지습");
            titleCell = titleRow1.createCell(4);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("일사량");

            for (int i = 0; i < alp20excel.size(); i++) {

                Row row1 = sheet1.createRow(i + 2);
                //cell 스타일 적용

                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(11)); // reg_date2

                cell1 = row1.createCell(1);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(3)); // temp

                cell1 = row1.createCell(2);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(4)); // humi

                cell1 = row1.createCell(3);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(5)); // 지습

                cell1 = row1.createCell(4);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(14)); // 일사량
                cell1.setCellStyle(borderStyle);
            }
        } else { // 기본값

            //래이블 행 생성
            Row titleRow1 = sheet1.createRow(1);
            // Any other combination exports only time, temperature, humidity and slot 5.
            titleCell = titleRow1.createCell(0);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("시간");
            titleCell = titleRow1.createCell(1);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("온도");
            titleCell = titleRow1.createCell(2);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("습도");
            titleCell = titleRow1.createCell(3);
            titleCell.setCellStyle(boldStyle);
            titleCell.setCellValue("지습");

            for (int i = 0; i < alp20excel.size(); i++) {

                Row row1 = sheet1.createRow(i + 2);
                //cell 스타일 적용

                Cell cell1 = row1.createCell(0);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(11)); // reg_date2

                cell1 = row1.createCell(1);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(3)); // temp

                cell1 = row1.createCell(2);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(4)); // humi

                cell1 = row1.createCell(3);
                cell1.setCellStyle(borderStyle);
                cell1.setCellValue(alp20excel.get(i).getData(5)); // 지습
            }
        }

        // Writes to the Download folder at the root of external storage and creates it if missing.
        File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download");
        downloadDir.mkdirs();
        // The name joins basicNO and currentTime; with basicNO 5 it becomes in_sensordata5_
        // followed by the 14-digit stamp and .xls.
        final File xlsFile = new File(downloadDir, "in_sensordata" + sp.getValue("basicNO", 0) + "_" + currentTime + ".xls");

        //FileOutputStream에 파일이름을 매개변수로 지정하여 WorkBook내용 쓰기
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(xlsFile);
            //OutputStream을 통해 Workbook을 File로 내보냅니다.
            wb.write(os);

            // The share prompt appears only after wb.write succeeds; an IOException skips it and
            // shows the 저장실패 toast instead.
            AlertDialog.Builder builder = new AlertDialog.Builder(InnerSensorViewA.this);
            builder.setTitle("엑셀 내보내기 선택");
            builder.setMessage(xlsFile.getAbsolutePath() + "에 저장되었습니다\n엑셀파일을 내보내시겠습니까?")
                    .setCancelable(false)
                    .setNegativeButton("예", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            int id) {
                            // getUriForFile needs the com.ixlatix.fileprovider authority to match
                            // a FileProvider declared for the app, with a path that covers the
                            // Download folder, or it throws.
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.ixlatix.fileprovider", xlsFile);
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("application/excel");
                            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(sendIntent, "엑셀 내보내기"));
                        }
                    })
                    .setPositiveButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "저장실패", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            // Runs on both the success and failure paths; os is still null if the stream could not
            // be opened.
            UseFul.closeQuietly(os);
        }
    }

    /**
     * Merges the rectangle between two cells and centers the first one. Each CellReference is
     * turned into A1-style text with any $ removed; cells at row 0, column 0 and row 0, column 6
     * give the range A1:G1.
     */
    public static void mergeAndAlignCenter(Cell cellStart, Cell cellEnd, Workbook workbook) {
        CellReference cellRefStart = new CellReference(cellStart.getRowIndex(), cellStart.getColumnIndex());
        CellReference cellRefEnd = new CellReference(cellEnd.getRowIndex(), cellEnd.getColumnIndex());
        CellRangeAddress rangeAddress = CellRangeAddress.valueOf((cellRefStart.formatAsString() + ":" + cellRefEnd.formatAsString()).replace("$", ""));
        cellStart.getRow().getSheet().addMergedRegion(rangeAddress);
        CellUtil.setAlignment(cellStart, workbook, CellStyle.ALIGN_CENTER);
    }

    /**
     * Absolute difference of two ints: abs(3, 7) computes -4 and returns 7 - 3 = 4, and abs(5, 5)
     * returns 0 through the else branch.
     */
    private static int abs(int a, int b) {
        int temp = a - b;
        if( temp > 0) {
            return temp;
        } else {
            return b-a; }
    }

    /**
     * List adapter for dong 220/221 rows; it reads alp20 live, so its count and contents follow
     * each refill once notifyDataSetChanged is called.
     */
    class AdapterIxlatixSensor extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        int layout;

        public AdapterIxlatixSensor(Context con, int layout) {
            this.con = con;
            this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layout = layout;
        }

        @Override
        public int getCount() {
            return alp20.size();
        }

        @Override
        public Object getItem(int position) {
            return alp20.get(position).getData(0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            // Row views are recycled: a null convertView is inflated once and then reused, so
            // every text field is set again on each call.
            if (view == null) {
                view = inflater.inflate(layout, parent, false);
            }

            TextView tv1 = (TextView) view.findViewById(R.id.list_tv1); // 온도
            TextView tv2 = (TextView) view.findViewById(R.id.list_tv2); // 습도
            TextView tv3 = (TextView) view.findViewById(R.id.list_tv3);
            TextView tv4 = (TextView) view.findViewById(R.id.list_tv4);
            TextView tv5 = (TextView) view.findViewById(R.id.list_tv5);
            TextView tv6 = (TextView) view.findViewById(R.id.list_tv6);

            // Screen order differs from slot order: tv3 shows slot 6, tv4 slot 8, tv5 slot 7 and
            // tv6 slot 9.
            String value1 = alp20.get(position).getData(3);
            String value2 = alp20.get(position).getData(4);
            alp20.get(position).getData(5);
            String value4 = alp20.get(position).getData(6);
            String value5 = alp20.get(position).getData(8);
            String value6 = alp20.get(position).getData(9);
            String value7 = alp20.get(position).getData(7);

            tv1.setText(value1);
            tv2.setText(value2);
            tv3.setText(value4);
            tv4.setText(value5);
            tv5.setText(value7);
            tv6.setText(value6);

            return view;
        }
    }

    /**
     * List adapter for getSensorData rows; visibility is decided per row from slots 10 and 13, the
     * same flags getSensorData uses for the column headers.
     */
    class Adapter1 extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        int layout;

        public Adapter1(Context con, int layout) {
            this.con = con;
            this.inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layout = layout;
        }

        @Override
        public int getCount() {
            return alp20.size();
        }

        @Override
        public Object getItem(int position) {
            return alp20.get(position).getData(0);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;

            if (view == null) {
                view = inflater.inflate(layout, parent, false);
            }

            TextView tv1 = (TextView) view.findViewById(R.id.list_tv1); // 내부환경 온도
            TextView tv2 = (TextView) view.findViewById(R.id.list_tv2); // 내부환경 습도
            TextView tv3 = (TextView) view.findViewById(R.id.list_tv3); // 지온
            TextView tv4 = (TextView) view.findViewById(R.id.list_tv4); // 지습
            TextView tv5 = (TextView) view.findViewById(R.id.list_tv5);
            TextView tv6 = (TextView) view.findViewById(R.id.list_tv6); // CO2 또는 일사량
            TextView tv7 = (TextView) view.findViewById(R.id.list_tv7); // EC


            // Both flags go through Integer.parseInt, so these slots must hold the numeric strings
            // written by getSensorData.
            int flag = Integer.parseInt(alp20.get(position).getData(10)); // 0:토양센서 미사용, 1:토양센서 사용
            int co2flag = Integer.parseInt(alp20.get(position).getData(13)); // 1:CO2, 2:일사량

            String value1 = alp20.get(position).getData(5); // 지습
            String value2 = alp20.get(position).getData(8); // 토양센서 지습
            String value3 = alp20.get(position).getData(9); // 토양센서 지온
            String value4 = alp20.get(position).getData(15); // ec


            // Soil rows with basicNO 73 keep the temperature and humidity columns and hide soil
            // temperature and EC; other soil rows do the reverse. tv4 gets slot 8 for soil rows
            // and slot 5 otherwise.
            if (flag == 1) { // 토양센서
                if (sp.getValue("basicNO", 0) == 73) {
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.GONE); // 지온
                    tv7.setVisibility(View.GONE); // EC
                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv3.setVisibility(View.VISIBLE); // 지온
                    tv7.setVisibility(View.VISIBLE); // EC

                    tv3.setText(value3);
                    tv7.setText(value4);
                }
                tv4.setText(value2);

            } else {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE); // 지온
                tv7.setVisibility(View.GONE); // EC

                tv4.setText(value1);
            }

            // tv6 shows CO2 from slot 12 or insolation from slot 14, and is hidden for any other
            // type.
            if (co2flag == 1) { // CO2
                tv6.setVisibility(View.VISIBLE);
                tv6.setText(alp20.get(position).getData(12));
            } else if (co2flag == 2) { // 일사량
                tv6.setVisibility(View.VISIBLE);
                tv6.setText(alp20.get(position).getData(14));
            } else {
                tv6.setVisibility(View.GONE);
            }

            // tv1 and tv2 are set on every row even when hidden, so a recycled view never keeps an
            // old value; tv5 shows slot 7, the regDate.
            tv1.setText(alp20.get(position).getData(3));
            tv2.setText(alp20.get(position).getData(4));
            tv5.setText(alp20.get(position).getData(7));

            return view;
        }
    }

    /**
     * Spinner adapter over the house names; getView uses the white closed-state layout and
     * getDropDownView the dropdown layout.
     */
    public class AdapterSpinner1 extends BaseAdapter { // 동 선택 스피너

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
            // A null list counts as empty, so the spinner shows no rows instead of failing.
            if (data != null) {
                return this.data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_normal_channel_white, parent, false);
            }

            if (data != null) {
                String text = this.data.get(position);
                TextView tv = (TextView) view.findViewById(R.id.spinnerText);
                tv.setText(text);
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }

            String text = data.get(position);
            TextView tv = (TextView) view.findViewById(R.id.spinnerText);
            tv.setText(text);

            return view;
        }
    }

    /**
     * Fetches the house list on a background thread, then fills listHouse and the spinner on the
     * UI thread.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

        /**
         * Posts a form body of task, id, name, basicNO and levelNO, where task is this class's
         * simple name, ListHouseTask. An exception before reading, or a non-200 response, returns
         * an empty string.
         */
        @Override
        protected String doInBackground(String... strings) {
            StringBuilder value = new StringBuilder();

            HttpURLConnection conn = null;
            OutputStreamWriter writer = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(strings[0]);
                conn = (HttpURLConnection) url.openConnection();
                if (conn != null) {
                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer buffer = new StringBuffer();
                    buffer.append("task").append("=").append(this.getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id", "")).append("&");
                    buffer.append("name").append("=").append(sp.getValue("name", "")).append("&");
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO", 0)).append("&");
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO", 0)).append("&");

                    // The request body is encoded as EUC-KR, while the response is read as UTF-8.
                    writer = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");

                    writer.write(buffer.toString());
                    writer.flush();
                    writer.close();

                    int responseCode = conn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStreamReader tmp = new InputStreamReader(conn.getInputStream(), "UTF-8");
                        reader = new BufferedReader(tmp);
                        String str;
                        while ((str = reader.readLine()) != null) {
                            value.append(str + "\n");
                        }
                        reader.close();
                    }
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                UseFul.closeQuietly(writer);
                UseFul.closeQuietly(reader);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Each response line gets a trailing newline, which the JSON parser accepts as
            // whitespace.
            return value.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            listHouse.clear();
            list1.clear();

            try {
                // An empty or malformed response throws JSONException here, so the spinner gets no
                // adapter and no sensor data is loaded.
                JSONObject jo = new JSONObject(s);
                JSONArray data = jo.getJSONArray("result");

                String companyName, ceoName, houseName, dongNO, line;

                for (int i = 0; i < data.length(); i++) {

                    JSONObject jobj = data.getJSONObject(i);

                    companyName = jobj.getString("companyName");
                    ceoName = jobj.getString("ceoName");
                    houseName = jobj.getString("houseName");
                    dongNO = jobj.getString("dongNO");
                    line = jobj.getString("line");

                    listHouse.add(new ListHouse(companyName, ceoName, houseName, dongNO, line));

                    list1.add(houseName);
                }

                // selectDongNO defaults to the first house's dong number before any selection is
                // reported.
                if (!listHouse.isEmpty()) selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));

                adapterSpinner1 = new AdapterSpinner1(InnerSensorViewA.this, list1);
                spinner1.setPrompt("동을 선택하세요.");
                spinner1.setAdapter(adapterSpinner1);
                // _dong is private and assigned nowhere in the class, so this selects position 0.
                spinner1.setSelection(_dong);

                // Android reports the initial selection once the spinner is laid out, so this
                // listener also runs the first sensor load; each later pick reloads the data for
                // the new house.
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Toast.makeText(InnerSensorViewA.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
                        // dong keeps the position for saveExcel's title; selectDongNO comes from
                        // slot 3 of the chosen house and decides the endpoint below.
                        dong = position;
                        selectDongNO = Integer.parseInt(listHouse.get(position).getData(3)); // dongNO

                        if (useFul.isNetWork()) {//인터넷 연결
                            if (selectDongNO != 220 && selectDongNO != 221) {
                                getSensorData();
                                ll.setVisibility(View.VISIBLE);
                                ll_farmtalksensor.setVisibility(View.GONE);
                            } else {
                                getIxlatixSensor();
                                ll.setVisibility(View.GONE);
                                ll_farmtalksensor.setVisibility(View.VISIBLE);
                            }
                        } else {
                            useFul.networkAlert();
                        }
                        Log.d("selectDongNO", selectDongNO + "");
                        Log.d("dong", dong + "");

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
}
