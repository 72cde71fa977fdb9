/*
 * Shows ten device buttons for one building, labels them with names fetched from a server, and
 * opens a popup to rename the tapped button. onCreate binds the views, fetches the labels through
 * asyncTask1 and starts ListHouseTask to load the building list. When that list arrives, the
 * spinner is filled and its listener resets selectDongNO and fetches the labels again. The fields
 * selectDongNO, dong and buttonName1 to buttonName10 carry the current choice and labels between
 * the fetches and the popup intent built in onClick.
 */
package com.ixlatix.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam20;
import com.ixlatix.common.AsyncType2;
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

public class ButtonNameTimerA extends ActivityManagerAdd {
    UseFul useFul = new UseFul(this);
    Sp sp = new Sp(this);
    ArrayList<ArrayListParam20> alp20 = new ArrayList<>();
    Intent intent;
	boolean firstExecute=false;

    /**
     * Filled in step with list1, which holds only each houseName, so a spinner position indexes
     * the same entry in both lists.
     */
    private ArrayList<ListHouse> listHouse = new ArrayList<>();
    private ArrayList<String> list1 = new ArrayList<>();

	Spinner spinner1;
    AdapterSpinner1 adapterSpinner1;
    /**
     * Building number sent with the label request and to the popup; it stays 0 until ListHouseTask
     * has parsed a building list.
     */
    private int selectDongNO;
    /**
     * Spinner position last picked by the user, passed to the popup as "dong".
     */
    private int dong;
    /**
     * Spinner position to select first, read from the launching intent.
     */
    private int _dong;
	
	Button deviceBtn1,deviceBtn2,deviceBtn3,deviceBtn4,deviceBtn5,
	deviceBtn6,deviceBtn7,deviceBtn8,deviceBtn9,deviceBtn10;

	/**
	 * Copies of the button labels taken after each fetch; onClick hands the matching one to the
	 * popup.
	 */
	String buttonName1,buttonName2,buttonName3,buttonName4,buttonName5,buttonName6,buttonName7,buttonName8,buttonName9,buttonName10;

	private String _buttonName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_buttonnametimer);
		useFul.useTitle(sp.getValue("companyName", ""), " 제어장치 이름설정");

        intent = getIntent();
        // The default is Context.MODE_PRIVATE, whose value is 0, so a missing extra selects the
        // first spinner entry.
        _dong = intent.getIntExtra("_dong", Context.MODE_PRIVATE);
		Log.d("_dong", String.valueOf(_dong));
		setLayout();

        // Runs before the building list is loaded, so this first request sends selectDongNO as 0.
        if(useFul.isNetWork()) asyncTask1(); else useFul.networkAlert();
        if(useFul.isNetWork()){
            Log.d("ooooooo","ooooooo");
            // Runs on a background thread; its result is handled on the UI thread in
            // onPostExecute.
            new ListHouseTask().execute("http://app.service.example/production.jsp");
        }else useFul.networkAlert();
	}
    
    @Override  
    protected void onResume()
    {  
        // Android calls onResume after onCreate and again whenever the activity returns, for
        // example after the popup closes, so labels are fetched once more and a renamed button
        // shows its new name.
        intent = getIntent();
        _dong = intent.getIntExtra("_dong", Context.MODE_PRIVATE);
        if(useFul.isNetWork()) asyncTask1(); else useFul.networkAlert();
		Log.d("_dong", String.valueOf(_dong));
        super.onResume();  
  
    }  

	/**
	 * Must run before asyncTask1, which calls setText on these buttons and would fail on null
	 * references.
	 */
	public void setLayout(){
		deviceBtn1 = (Button)findViewById(R.id.deviceBtn1);
		deviceBtn2 = (Button)findViewById(R.id.deviceBtn2);
		deviceBtn3 = (Button)findViewById(R.id.deviceBtn3);
		deviceBtn4 = (Button)findViewById(R.id.deviceBtn4);
		deviceBtn5 = (Button)findViewById(R.id.deviceBtn5);
		deviceBtn6 = (Button)findViewById(R.id.deviceBtn6);
		deviceBtn7 = (Button)findViewById(R.id.deviceBtn7);
		deviceBtn8 = (Button)findViewById(R.id.deviceBtn8);
		deviceBtn9 = (Button)findViewById(R.id.deviceBtn9);
		deviceBtn10 = (Button)findViewById(R.id.deviceBtn10);
        spinner1 = (Spinner)findViewById(R.id.sp1);


		setData();
	}

	public void setData(){

			
		}

	/**
	 * Maps the tapped button to its 1-based number and cached label, e.g. deviceBtn3 sends number
	 * 3 and buttonName3; an id outside the ten cases sends only the building extras.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(this,ButtonNamePopA.class);
		
		switch(v.getId()){
        case R.id.deviceBtn1:
            intent.putExtra("number", 1);
            intent.putExtra("buttonName", buttonName1);
            break;
        case R.id.deviceBtn2:
        	 intent.putExtra("number", 2);
        	 intent.putExtra("buttonName", buttonName2);
             break;
        case R.id.deviceBtn3:
        	intent.putExtra("number", 3);
        	intent.putExtra("buttonName", buttonName3);
            break;
        case R.id.deviceBtn4:
        	intent.putExtra("number", 4);
        	intent.putExtra("buttonName", buttonName4);
            break;
        case R.id.deviceBtn5:
        	intent.putExtra("number", 5);
        	intent.putExtra("buttonName", buttonName5);
            break;
        case R.id.deviceBtn6:
        	intent.putExtra("number", 6);
        	intent.putExtra("buttonName", buttonName6);
            break;
        case R.id.deviceBtn7:
        	intent.putExtra("number", 7);
        	intent.putExtra("buttonName", buttonName7);
            break;
        case R.id.deviceBtn8:
        	intent.putExtra("number", 8);
        	intent.putExtra("buttonName", buttonName8);
            break;
        case R.id.deviceBtn9:
        	intent.putExtra("number", 9);
        	intent.putExtra("buttonName", buttonName9);
            break;
        case R.id.deviceBtn10:
        	intent.putExtra("number", 10);
        	intent.putExtra("buttonName", buttonName10);
            break;
		}
		intent.putExtra("selectDongNO", selectDongNO);
        intent.putExtra("dong", dong);
		// If ButtonNamePopA is already on top it is reused instead of stacked; if it is lower in
		// the task, the activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	/**
	 * Asks the server for the labels of building selectDongNO, using the user fields stored in Sp,
	 * and writes them onto the ten buttons.
	 */
	public void asyncTask1(){
		String result = "";
		
		AsyncType2 asyncType2 = new AsyncType2("DeviceName_Task1",
				sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)),
				String.valueOf(sp.getValue("levelNO", 0)),
				String.valueOf(selectDongNO), null, null, null, null);
	    try {
	        // get() blocks the calling thread, here the UI thread, until the request finishes;
	        // interruption or a failed task is only logged and the labels stay as they were.
	        result = asyncType2.execute("http://app.service.example/setting.jsp").get();
			Log.d("result", result);
	        try {
	            JSONObject root = new JSONObject(result);

	            JSONArray sno = root.getJSONArray("result");
	            
	            String data1 = "";
	            String data2 = "";
	            String data3 = "";
	            String data4 = "";
	            String data5 = "";
	            String data6 = "";
	            String data7 = "";
	            String data8 = "";
	            String data9 = "";
	            String data10 = "";
	            String data11 = "";
	            
				// Each pass overwrites data1 to data11, so only the last element of "result" is
				// used; an empty array leaves every label as "".
				for ( int i = 0 ; i < sno.length() ; i++ ) {
				    JSONObject json = sno.getJSONObject(i);
				    
				    data1 = json.getString("data1");
				    data2 = json.getString("data2");
				    data3 = json.getString("data3");
				    data4 = json.getString("data4");
				    data5 = json.getString("data5");
				    data6 = json.getString("data6");
				    data7 = json.getString("data7");
				    data8 = json.getString("data8");
				    data9 = json.getString("data9");
				    data10 = json.getString("data10");
				    data11 = json.getString("data11");
				}
				
				// Android's org.json getString turns a JSON null into the text "null", which is
				// replaced here by an empty label.
				if(data1.equals("null") ) data1="";
				if(data2.equals("null") ) data2="";
				if(data3.equals("null") ) data3="";
				if(data4.equals("null") ) data4="";
				if(data5.equals("null") ) data5="";
				if(data6.equals("null") ) data6="";
				if(data7.equals("null") ) data7="";
				if(data8.equals("null") ) data8="";
				if(data9.equals("null") ) data9="";
				if(data10.equals("null") ) data10="";
				if(data11.equals("null") ) data11="";
				
				//버튼명 초기화
				deviceBtn1.setText(data1);
				deviceBtn2.setText(data2);
				deviceBtn3.setText(data3);
				deviceBtn4.setText(data4);
				deviceBtn5.setText(data5);
				deviceBtn6.setText(data6);
				deviceBtn7.setText(data7);
				deviceBtn8.setText(data8);
				deviceBtn9.setText(data9);
				deviceBtn10.setText(data10);
				
				//버튼명 가져오기
				buttonName1 = deviceBtn1.getText().toString();
				buttonName2 = deviceBtn2.getText().toString();
				buttonName3 = deviceBtn3.getText().toString();
				buttonName4 = deviceBtn4.getText().toString();
				buttonName5 = deviceBtn5.getText().toString();
				buttonName6 = deviceBtn6.getText().toString();
				buttonName7 = deviceBtn7.getText().toString();
				buttonName8 = deviceBtn8.getText().toString();
				buttonName9 = deviceBtn9.getText().toString();
				buttonName10 = deviceBtn10.getText().toString();
				
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
			

	        } catch (InterruptedException e) {
	        e.printStackTrace();
	        } catch (ExecutionException e) {
	        e.printStackTrace();
    }
	};

    /**
     * Posts the user fields as a form and returns the response body as text, or an empty string
     * when the request fails.
     */
    private class ListHouseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... urls) {

            StringBuilder jsonHtml = new StringBuilder();

            HttpURLConnection conn = null;
            OutputStreamWriter outStream = null;
            BufferedReader reader = null;
            try{
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                conn = (HttpURLConnection)url.openConnection();
                // 연결되었으면.
                if(conn != null){

                    conn.setConnectTimeout(10000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    // 안드로이드 -> 서버 파라메터값 전달
                    StringBuffer buffer = new StringBuffer();
                    // getSimpleName() of this inner class is "ListHouseTask", which is sent as the
                    // task parameter.
                    buffer.append("task").append("=").append(getClass().getSimpleName()).append("&");
                    buffer.append("id").append("=").append(sp.getValue("id","")).append("&");
                    buffer.append("name").append("=").append(sp.getValue("name","")).append("&");
                    buffer.append("basicNO").append("=").append(sp.getValue("basicNO",0)).append("&");
                    buffer.append("levelNO").append("=").append(sp.getValue("levelNO",0)).append("&");

                    // The request body is encoded as euc-kr, while the response below is decoded
                    // as UTF-8.
                    outStream = new OutputStreamWriter(conn.getOutputStream(), "euc-kr");

                    outStream.write(buffer.toString());
                    outStream.flush();

                    // 연결의 결과 값이 java.net.HttpURLConnection.HTTP_OK(200) 이면
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                        while(true){
                            String line = reader.readLine();
                            if(line == null){
                                break;
                            }
                            jsonHtml.append(line + "\n");
                        }

                        reader.close();

                    }
                    // 연결 해체
                    conn.disconnect();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
            finally{
                // The finally block closes both streams and disconnects on every path, including
                // exceptions thrown before the disconnect in the try.
                UseFul.closeQuietly(outStream);
                UseFul.closeQuietly(reader);
                if(conn != null){
                    conn.disconnect();
                }
            }

            return jsonHtml.toString();
        }

        @Override
        protected void onPostExecute(String str){
            // Both lists are cleared before refilling so a repeated run does not add entries
            // twice; the adapter holds this same list1 instance.
            listHouse.clear();
            list1.clear();
            try {
                // JSON문자열을 파싱하기 위해 JSONObject 생성

                JSONObject root = new JSONObject(str);

                JSONArray sno = root.getJSONArray("result");
                String companyName = "";
                String ceoName = "";
                String houseName = "";
                String dongNO = "";
                String line = "";

                for (int i = 0; i < sno.length(); i++) {
                    JSONObject json = sno.getJSONObject(i);
                    companyName = json.getString("companyName");
                    ceoName = json.getString("ceoName");
                    houseName = json.getString("houseName");
                    dongNO = json.getString("dongNO");
                    line = json.getString("line");

                    listHouse.add(new ListHouse(companyName,ceoName,houseName,dongNO,line));
                    list1.add(houseName);
                }
                // Until the user picks, the first building's number is used; getData(3) must hold
                // an integer string or parseInt throws.
                if (!listHouse.isEmpty()) selectDongNO = Integer.parseInt(listHouse.get(0).getData(3));
                adapterSpinner1 = new AdapterSpinner1(ButtonNameTimerA.this, list1);

                spinner1.setPrompt("동을 선택하세요.");
                spinner1.setAdapter(adapterSpinner1);
                // _dong must be below the entry count. Android reports the initial selection to
                // the listener once the spinner is laid out, so with _dong 2 the listener runs
                // with pos 2, sets selectDongNO from listHouse.get(2) and fetches that building's
                // labels.
                spinner1.setSelection(_dong);
                spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                        // Shows the selected house name as a short toast.
                        Toast.makeText(ButtonNameTimerA.this, (String) spinner1.getSelectedItem(), Toast.LENGTH_SHORT).show();
                        dong=pos;
                        selectDongNO = Integer.parseInt(listHouse.get(pos).getData(3));
                        if (useFul.isNetWork()) asyncTask1();else useFul.networkAlert();
                        Log.d("selectDongNO", String.valueOf(selectDongNO));
                        Log.d("dong", String.valueOf(dong));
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

    /**
     * Supplies house names to the spinner, with one layout for the closed view and another for the
     * drop-down rows.
     */
    public class AdapterSpinner1 extends BaseAdapter {
        Context context;
        ArrayList<String> data;
        LayoutInflater inflater;
        public AdapterSpinner1(Context context, ArrayList<String> data) {
            this.context = context;
            this.data = data;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            // A null list counts as empty, so the spinner shows no entries instead of failing.
            return (data != null) ? data.size() : 0;
        }
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Positions serve as ids because the entries carry no ids of their own.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused; a new one is inflated with parent only for layout
            // parameters and is not attached.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_normal_channel, parent, false);
            }
            if (data != null) {
                String text = data.get(position);
                TextView tv = (TextView) convertView.findViewById(R.id.spinnerText);
                tv.setText(text);
            }
            return convertView;
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The drop-down rows use their own layout but the same spinnerText view for the house
            // name.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.spinner_dropdown_channel, parent, false);
            }
            String text = data.get(position);
            TextView tv = (TextView) convertView.findViewById(R.id.spinnerText);
            tv.setText(text);
            return convertView;
        }
    }


}
