/*
 * Screen for sending one timed relay command. It reads the dong, relay and order numbers and the
 * relay name from the launching Intent. The user picks a duration from an 89-entry spinner, and
 * its listener stores the choice in seconds as controlTime. Confirming posts it as relayOrderTime.
 * A reply with cbState true returns result code 1 with the relay identifiers and closes the
 * screen. cbState false shows a connection-error dialog and keeps the screen open.
 */
package com.ixlatix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncTaskA;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class RelayTimer extends ActivityManagerAdd {
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    Intent intent = null;

    /**
     * Filled from Intent extras in onCreate; a missing int extra becomes 0.
     */
    int selectDongNO;
    String relayName;
    int relayOrder;
    int relayNameNo, relayNo;
    TextView relay_timer_tv_relay_name;

    /**
     * Seconds taken from the first column of the selected spinner entry.
     */
    int relayOrderTime;


    Button btn_cancel, btn_confirm;

    final int relay1MaximumTime = 70;
    /**
     * The duration actually sent. It is 0 until a selection is made, and position 0 sets it to
     * 65535 instead of that entry's 0.
     */
    int controlTime = 0;
    final String CONNECTION_ERROR_MESSAGE = "스마트제어기와의 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_relay_timer);

        intent = getIntent();
        selectDongNO = intent.getIntExtra("selectDongNO", 0);
        relayNameNo = intent.getIntExtra("relayNameNo", 0);
        relayNo = intent.getIntExtra("relayNo", 0);
        relayOrder = intent.getIntExtra("relayOrder", 0);
        relayName = intent.getStringExtra("relayName");

        Log.d("relayNameNo ", String.valueOf(relayNameNo));
        Log.d("relayNo ", String.valueOf(relayNo));
        Log.d("relayOrder ", String.valueOf(relayOrder));
        Log.d("relayName ", relayName);


        // setLayout must run first, because setData writes the relay name into the TextView that
        // setLayout looks up.
        setLayout();
        setData();

    }

    public void setLayout() {
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        relay_timer_tv_relay_name = (TextView) findViewById(R.id.relay_timer_tv_relay_name);


    }


    public void setData() {

        relay_timer_tv_relay_name.setText(relayName);

        // 0초~55초(5초 간격), 1분~59분(1분 간격), 1시간~18시간(1시간 간격)
        ArrayList<String[]> itemList = new ArrayList<String[]>();

        // second is not reset between the three ranges, so each range continues from where the
        // previous one ended.
        int second = 0, minute = 1, hour = 1;
        for (int i = 0; i < 89; i++) {
            // Entries 0–11 are 12 five-second steps, 0 to 55 seconds, leaving second at 60.
            if (i < 12) {
                itemList.add(new String[]{String.valueOf(second), second + "초"});
                second += 5;
            } else if (i > 11 && i < 71) {
                itemList.add(new String[]{String.valueOf(second), minute + "분"});
                second += 60;
                minute++;
            } else {
                itemList.add(new String[]{String.valueOf(second), hour + "시간"});
                second += 3600;
                hour++;
            }
        }
        AdapterSpinner asTime = new AdapterSpinner(getApplicationContext(), itemList);
        Spinner spTime = (Spinner) findViewById(R.id.spinner1);
        spTime.setAdapter(asTime);

        spTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parses the first column, the seconds value as a string, e.g. "120" at position
                // 13.
                relayOrderTime = Integer.parseInt(itemList.get(position)[0]);
                Log.d("itemList ", itemList.get(position)[0]);
                Log.d("itemList ", itemList.get(position)[1]);

                // The first entry's value of 0 is replaced by 65535. This matches the adapter,
                // which shows a special label at position 0 instead of "0초".
                if (position == 0) {
                    controlTime = 65535;
                } else {
                    controlTime = relayOrderTime;
                }
                Log.d("controlTime11 ", String.valueOf(controlTime));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Only does work when UseFul reports a network connection; otherwise it shows the network
     * alert and sends nothing.
     */
    public void sendRelayOrder() {

        // 네트워크의 연결이 되어 있는지 확인
        if (useFul.isNetWork()) {
            ArrayList<String[]> param = new ArrayList<String[]>();
            param.add(new String[]{"id", sp.getValue("id", "")});
            param.add(new String[]{"name", sp.getValue("name", "")});
            param.add(new String[]{"basicNO", String.valueOf(sp.getValue("basicNO", 0))});

            param.add(new String[]{"selectDongNO", String.valueOf(selectDongNO)});
            param.add(new String[]{"relayNo", String.valueOf(relayNo)});
            param.add(new String[]{"relayNameNo", String.valueOf(relayNameNo)});
            param.add(new String[]{"relayOrder", String.valueOf(relayOrder)});
            param.add(new String[]{"relayOrderTime", String.valueOf(controlTime)});
            param.add(new String[]{"relayName", String.valueOf(relayName)});

            // getEnclosingMethod on this anonymous class returns this method, so the task name
            // sent is "sendRelayOrder".
            String task = new Object() {
            }.getClass().getEnclosingMethod().getName();
            String url = "http://api.sample-host.example/relay_control_timer.jsp";
            AsyncTaskA ac = new AsyncTaskA(task, param);

            try {
                // get() waits for the background request to finish and returns its text. An
                // interruption or execution failure is printed, and the dialog and result steps
                // are skipped.
                String str = ac.execute(url).get();
                JSONObject json = null;

                try {
                    // A reply without a cbState key throws JSONException; it is printed and the
                    // screen stays open with no message.
                    json = new JSONObject(str);

                    boolean cbState = json.getBoolean("cbState");

                    if (cbState == false) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setMessage(CONNECTION_ERROR_MESSAGE);
                        builder.show();
                    } else { // cbState == true
                        // The launching Intent is reused as the result data, with the identifiers
                        // added under underscore-prefixed keys.
                        Intent reIntent = getIntent();
                        reIntent.putExtra("_cbState", cbState);
                        reIntent.putExtra("_relayNameNo", relayNameNo);
                        reIntent.putExtra("_relayNo", relayNo);
                        reIntent.putExtra("_relayOrder", relayOrder);

                        // Result code 1 tells the caller the relay accepted the command; finish
                        // returns control to it.
                        setResult(1, reIntent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else { // 네트워크 연결에 문제가 있음
            useFul.networkAlert();
        }

    }

    /**
     * Receives the two button taps. Cancel behaves like the back button, and confirm sends the
     * command.
     */
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                sendRelayOrder();
                break;
        }
    }

    /*용도 별 스피너에 들어간 아답타 부분*/
    public class AdapterSpinner extends BaseAdapter {
        /**
         * Each data row is {seconds, label}, and only the label is displayed.
         */
        Context context;
        ArrayList<String[]> data;
        LayoutInflater inflater;

        public AdapterSpinner(Context context, ArrayList<String[]> data) {
            this.context = context;
            this.data = data;
            // The inflater is fetched once here and reused for both the closed and the drop-down
            // views.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list yields an empty spinner instead of an exception.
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
            // Reuses the recycled view when one is passed in, and inflates the closed-spinner
            // layout only when none is available.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_normal_white, parent, false);
            }

            if (data != null) {
                String name;
                // Position 0 always shows a fixed label, matching the 65535 value the selection
                // listener sends for it.
                if (position == 0) {
                    name = "최대치";
                } else {
                    name = data.get(position)[1];
                }
                TextView tv = (TextView) view.findViewById(R.id.spinnerText);
                tv.setText(name);
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.spinner_dropdown_white, parent, false);
            }

            String name;
            if (position == 0) {
                name = "최대치";
            } else {
                name = data.get(position)[1];
            }
            TextView tv = (TextView) view.findViewById(R.id.spinnerDropdownText);
            tv.setText(name);
            return view;
        }
    }

}
