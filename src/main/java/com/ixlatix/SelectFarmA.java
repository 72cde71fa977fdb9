/*
 * Lets a user pick a farm and then loads that farm's camera connection settings before opening
 * MainA. On creation it registers the push token if one exists and asks for storage permissions on
 * newer Android versions. It then branches on the stored level number: levels 1 and 3 fetch a farm
 * list through ListBasicTask, and any other level goes straight to CameraInfoTask. ListBasicTask
 * fills the two parallel lists alp25 and tmpData, which Adapter1 renders. Tapping a row stores
 * that farm's basicNO and companyName in Sp and runs CameraInfoTask, which posts the stored
 * values, saves the returned camera fields back to Sp and starts MainA.
 */
package com.ixlatix;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam25;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListCameraInfo;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFarmA extends ActivityManagerAdd {
    private static final String TAG = "AppPermission";
    private String regId;
    /**
     * Preference store shared by every step: onCreate reads levelNO and companyName, both tasks
     * post id, name, basicNO and levelNO from it, a row click writes basicNO and companyName, and
     * CameraInfoTask writes the camera keys.
     */
    private Sp sp = new Sp(this);
    private UseFul useFul = new UseFul(this);
    /**
     * Request code that tags the storage permission request made in checkPermission.
     */
    private final int MY_PERMISSION_REQUEST_STORAGE = 100;

    Intent intent;

    TextView tv1;

    Adapter1 adapter1;

    /**
     * Company names, one per farm, in the same order as alp25; its size is the row count Adapter1
     * reports, so both lists must be appended together.
     */
    ArrayList<String> tmpData = new ArrayList<>();
    /**
     * Farm records parsed by ListBasicTask; Adapter1 reads them with getData, and on a row click
     * index 0 is parsed as basicNO and index 1 is stored as companyName.
     */
    ArrayList<ArrayListParam25> alp25 = new ArrayList<>();
    ArrayList<ListCameraInfo> listCameraInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("first", String.valueOf(sp.getValue("levelNO", 0)));

        Log.d("getToken   ", String.valueOf(FirebaseInstanceId.getInstance().getToken() != null));
        // Registration is skipped while no token is available, so a null token never reaches the
        // server.
        String regId = FirebaseInstanceId.getInstance().getToken();
        if(regId != null) {
            setDeviceToken(regId);
        }
        // Created here but attached to the ListView only after ListBasicTask has parsed the farm
        // list, so getCount starts from the filled tmpData.
        adapter1 = new Adapter1(this, R.layout.list_selectfarm);

        useFul.useTitle(sp.getValue("companyName", ""), " 농가선택");


        Log.d("vvvvvvv", String.valueOf(Build.VERSION.SDK_INT));
            // checkSelfPermission and requestPermissions exist only from API 23, so the check runs
            // only when SDK_INT is above 22.
            if(Build.VERSION.SDK_INT > 22) {
            checkPermission();
        }

        //레벨이 1 또는 3인경우 농가 목록 조회
        //그 외에는 바로 카메라 정보 가져오기
        if (sp.getValue("levelNO", 0) == 1) {
            if (useFul.isNetWork()) {
                // Posts the stored id, name, basicNO and levelNO; the reply is parsed in
                // ListBasicTask.onPostExecute.
                new ListBasicTask().execute("http://app.cropview.example/list_farm2.jsp");
            } else {
                // Without a network no task starts, so the list stays empty.
                useFul.networkAlert();
            }
        } else if (sp.getValue("levelNO", 0) == 3) {
            if (useFul.isNetWork()) {
                new ListBasicTask().execute("http://app.cropview.example/list_farm2.jsp");
            } else {
                useFul.networkAlert();
            }
        } else {
            if (useFul.isNetWork()) {
                // For other levels no farm is chosen on this screen; the camera request uses
                // whatever basicNO is already stored in Sp.
                new CameraInfoTask().execute("http://app.cropview.example/list_farm.jsp");
            } else {
                useFul.networkAlert();
            }
        }

        // setContentView must precede the findViewById(R.id.lv1) call in
        // ListBasicTask.onPostExecute; that callback runs on the main thread after onCreate
        // returns, so the layout is in place by then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_selectfarm);


    }
    //Permission 확인 및 퍼미션 요청대화상자
    private void checkPermission() {
        Log.i(TAG,"CheckPermission : " +checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE ));

        // A result of 0 is PackageManager.PERMISSION_GRANTED; both read and write must be granted
        // for the request to be skipped.
        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
            //Permission Granted
            Log.e(TAG, "permission deny");
        }
        else {
            //Permission not granted
            shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Asks for read and write together whenever either one is missing, tagged with
            // MY_PERMISSION_REQUEST_STORAGE.
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSION_REQUEST_STORAGE);
        }
    }


    @Override
    public void onBackPressed() {

        // Back is handled only when loginState is true; otherwise the press is consumed and the
        // screen stays, since super.onBackPressed is not called.
        if (sp.getValue("loginState", false)) {
            useFul.onBackPressed();
        }
    }

    /**
     * Sends the push token to the server with the stored id, name, basicNO and levelNO through
     * AsyncType2, whose first argument names the task; the trailing nulls fill its remaining
     * parameters.
     */
    public void setDeviceToken(String regId) {
        // 푸시 토큰 등록

        if (useFul.isNetWork()) {
            new AsyncType2(
                    "PushRegistrationTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO",0)),
                    String.valueOf((sp.getValue("levelNO",0))), regId,
                    null, null, null, null).execute("http://app.cropview.example/push.jsp");
        } else {
            useFul.networkAlert();
        }
    }

    /**
     * List adapter for the farm rows; it counts rows from tmpData but reads every shown field from
     * alp25 at the same position, so the two lists must stay the same length.
     */
    class Adapter1 extends BaseAdapter {
        Context con;
        LayoutInflater inflater;
        int layout;

        public Adapter1(Context con, int layout) {
            this.con = con;
            inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layout = layout;
        }

        public int getCount() {
            return tmpData.size();
        }

        public Object getItem(int position) {
            return tmpData.get(position);
        }

        /**
         * Rows have no stable id, so the position serves as one.
         */
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when the ListView supplies one, and the row layout is
            // inflated only otherwise; every text and visibility is set below, so no stale values
            // carry over.
            if (convertView == null) {
                convertView = inflater.inflate(layout, parent, false);
            }

            LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll1);

            TextView tv1 = (TextView) convertView.findViewById(R.id.list_tv1);
            TextView tv2 = (TextView) convertView.findViewById(R.id.list_tv2);
            TextView tv3 = (TextView) convertView.findViewById(R.id.list_tv3);
            TextView tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
            ImageView iv1 = (ImageView) convertView.findViewById(R.id.list_iv1);
            TextView tv5 = (TextView) convertView.findViewById(R.id.listtv_state);

            // Shows the name, then the number in brackets; for example companyName Farm and
            // basicNO 12 give "Farm (12)".
            tv1.setText(alp25.get(position).getData(1) + " (" + alp25.get(position).getData(0) + ")");
            tv2.setText(alp25.get(position).getData(5));
            tv3.setText(alp25.get(position).getData(2));

            // A missing phone arrives as the text "null" and is matched as a string, then replaced
            // by a no-phone label.
            if(alp25.get(position).getData(3).equals("null")){
                tv4.setText("전화번호없음");
            }else{
                tv4.setText(alp25.get(position).getData(3));
            }

            // Index 17 must parse as an integer or parseInt throws; 0 hides the image and shows
            // the state text, and any other value does the reverse.
            if (Integer.parseInt(alp25.get(position).getData(17)) == 0) {
                iv1.setVisibility(View.GONE);
                tv5.setVisibility(View.VISIBLE);
            } else {
                iv1.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind so that it captures the current position; on
            // a recycled view it replaces the old one.
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //선택한 농가 정보 저장 후 카메라 정보 가져오기
                    sp.put("basicNO", Integer.parseInt(alp25.get(position).getData(0)));
                    sp.put("companyName", alp25.get(position).getData(1));

                    // CameraInfoTask reads basicNO back from Sp, so the puts above must happen
                    // before the task starts.
                    if (useFul.isNetWork()) {
                        new CameraInfoTask().execute("http://app.cropview.example/list_farm.jsp");
                    } else {
                        useFul.networkAlert();
                    }
                }
            });
            return convertView;
        }
    }


    //회사기본번호로 각 농가 정보 가져오는 클래스
    private class ListBasicTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs off the main thread: it posts the form fields and returns the whole response body
         * with a newline after each line. It returns null on any exception, and an empty string
         * when the status is not 200.
         */
        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHtml = new StringBuilder();

            HttpURLConnection con = null;
            OutputStreamWriter wr = null;
            BufferedReader br = null;
            try {
                // 연결 url 설정
                URL url = new URL(urls[0]);
                // 커넥션 객체 생성
                con = (HttpURLConnection)url.openConnection();
                // 연결되었으면.
                if (con != null) {
                    con.setConnectTimeout(10000);
                    con.setUseCaches(false);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer params = new StringBuffer();
                    // getClass() here is the inner task class, so the task field is
                    // "ListBasicTask"; every pair ends with '&', so the body ends with one too.
                    params.append("task" + "=" + getClass().getSimpleName()+ "&");
                    // Only id and name are URL-encoded; basicNO and levelNO are integers and need
                    // no encoding.
                    params.append("id" + "=" + URLEncoder.encode(sp.getValue("id", ""), "UTF-8") + "&");
                    params.append("name" + "=" + URLEncoder.encode(sp.getValue("name", ""), "UTF-8") + "&");
                    params.append("basicNO" + "=" + sp.getValue("basicNO", 0) + "&");
                    params.append("levelNO" + "=" + sp.getValue("levelNO", 0) + "&");

                    // Request를 위한 POST 방식으로 데이타 전달 스트림
                    wr = new OutputStreamWriter(con.getOutputStream(),"UTF-8");
                    wr.write(params.toString());
                    wr.flush();
                    // Closing the writer ends the request body before the response code is read.
                    wr.close();

                    // 서버에서 보낸 값을 받는 부분
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        br
                                = new BufferedReader(
                                new InputStreamReader(con.getInputStream(),"UTF-8"));
                        String line = null;
                        while(true) {
                            line = br.readLine();
                            if (line == null)
                                break;
                            jsonHtml.append(line + "\n");
                        }
                        br.close();
                    }
                    con.disconnect();
                }
            } catch(Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                UseFul.closeQuietly(wr);
                UseFul.closeQuietly(br);
                if (con != null) {
                    con.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        /**
         * Runs on the main thread; a null result means the request threw, so the network alert is
         * shown instead of parsing.
         */
        protected void onPostExecute(String str) {
            if (str == null) {
                useFul.networkAlert();
                return;
            }
            Log.d("str ", str);

            String companyBasicNO;
            String companyName;
            String ceoName;
            String phone;
            String cell;
            String address;
            String regId;
            String regDate;
            String updId;
            String updDate;
            String sensorTime;
            String post;
            String domainCodeNO;
            String email;
            String outerSensorUse;
            String rainSensorType;
            String boardState;
            String connection;

            try {
                JSONObject root = new JSONObject(str);

                // Expects an object holding a "result" array. getString throws if any of the 18
                // keys is missing, which ends the loop early and leaves the ListView without an
                // adapter, while rows added before the error stay in both lists.
                JSONArray ja = root.getJSONArray("result");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject order = ja.getJSONObject(i);

                    companyBasicNO = order.getString("basicNO");
                    companyName = order.getString("companyName");
                    ceoName = order.getString("ceoName");
                    phone = order.getString("phone");
                    cell = order.getString("cell");
                    address = order.getString("address");
                    regId = order.getString("regId");
                    regDate = order.getString("regDate");
                    updId = order.getString("updId");
                    updDate = order.getString("updDate");
                    sensorTime = order.getString("sensorTime");
                    post = order.getString("post");
                    domainCodeNO = order.getString("domainCodeNO");
                    email = order.getString("email");
                    outerSensorUse = order.getString("outerSensorUse");
                    rainSensorType = order.getString("rainSensorType");
                    boardState = order.getString("boardState");
                    connection = order.getString("connection");

                    // The seven trailing nulls fill the rest of the 25 parameters; only the first
                    // 18 come from the response.
                    alp25.add(new ArrayListParam25(companyBasicNO,companyName,ceoName,phone,cell,address,regId,regDate,updId,updDate,sensorTime,post,domainCodeNO,email,outerSensorUse,rainSensorType,boardState,connection,null,null,null,null,null,null,null));
                    // Appended together with alp25, so index i refers to the same farm in both
                    // lists.
                    tmpData.add(companyName);
                }

                ListView lv = (ListView) findViewById(R.id.lv1);
                lv.setAdapter(adapter1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //농가 카메라 정보 가져오기
    private class CameraInfoTask extends AsyncTask<String, Integer, String> {

        /**
         * Same request as ListBasicTask, except that the task field is "CameraInfoTask". basicNO
         * comes from Sp, so it is either the farm just clicked or the one stored earlier.
         */
        @Override
        protected String doInBackground(String... urls) {
            StringBuilder jsonHtml = new StringBuilder();

            HttpURLConnection con = null;
            OutputStreamWriter wr = null;
            BufferedReader br = null;
            try{

                URL url = new URL(urls[0]);
                con = (HttpURLConnection)url.openConnection();

                if (con != null) {
                    con.setConnectTimeout(10000);
                    con.setUseCaches(false);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("content-type", "application/x-www-form-urlencoded");

                    StringBuffer params = new StringBuffer();
                    params.append("task" + "=" + getClass().getSimpleName()+ "&");
                    params.append("id" + "=" + URLEncoder.encode(sp.getValue("id", ""), "UTF-8") + "&");
                    params.append("name" + "=" + URLEncoder.encode(sp.getValue("name", ""), "UTF-8") + "&");
                    params.append("basicNO" + "=" + sp.getValue("basicNO", 0) + "&");
                    params.append("levelNO" + "=" + sp.getValue("levelNO", 0) + "&");

                    wr = new OutputStreamWriter(con.getOutputStream(),"UTF-8");
                    wr.write(params.toString());
                    // Unlike ListBasicTask, the writer is only flushed here and is closed in the
                    // finally block.
                    wr.flush();

                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        br
                                = new BufferedReader(
                                new InputStreamReader(con.getInputStream(),"UTF-8"));
                        String line = null;
                        while(true) {
                            line = br.readLine();
                            if (line == null)
                                break;
                            jsonHtml.append(line + "\n");
                        }
                        br.close();
                    }
                    con.disconnect();
                }
            } catch(Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                UseFul.closeQuietly(wr);
                UseFul.closeQuietly(br);
                if (con != null) {
                    con.disconnect();
                }
            }
            return jsonHtml.toString();
        }

        /**
         * A null result shows the network alert and skips all Sp writes and navigation.
         */
        protected void onPostExecute(String str) {
            if (str == null) {
                useFul.networkAlert();
                return;
            }
            // 응답에 카메라 비밀번호가 있으므로 길이만 기록
            Log.d("str ", String.valueOf(str.length()));
            String cameraNO;
            String basicNO;
            String cameraName;
            String description;
            // cameraIp, id and pwd start as null and the ports and agentType as 0, so an empty
            // result array stores these defaults.
            String cameraIp = null;
            String rtspPort;
            int port = 0;
            String id = null;
            String pwd = null;
            String company;
            String site;
            String multiFlag;
            String protocol;
            String regId;
            String regDate;
            String updId;
            String updDate;
            int devicePort = 0;
            int agentType = 0;
            try {
                JSONObject root = new JSONObject(str);

                JSONArray ja = root.getJSONArray("result");
                // Each element overwrites the same variables, so only the last camera in the array
                // is saved below.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject order = ja.getJSONObject(i);

                    cameraNO = order.getString("cameraNo");
                    basicNO = order.getString("basicNo");
                    cameraName = order.getString("cameraName");
                    description = order.getString("description");
                    cameraIp = order.getString("cameraIp");
                    rtspPort = order.getString("rtspPort");
                    // httpPort becomes 0 when it is empty or the text "null"; any other value must
                    // be numeric, since parseInt throws NumberFormatException otherwise. For
                    // example, "8080" gives 8080.
                    if ((order.getString("httpPort") != null) && !(order.getString("httpPort").equals("")) && !(order.getString("httpPort").equals("null"))) {
                        port = Integer.parseInt(order.getString("httpPort"));
                    } else {
                        port = 0;
                    }
                    id = order.getString("id");
                    pwd = order.getString("pwd");
                    company = order.getString("company");
                    site = order.getString("site");
                    multiFlag = order.getString("multiFlag");
                    protocol = order.getString("protocol");
                    regId = order.getString("regId");
                    regDate = order.getString("regDate");
                    updId = order.getString("updId");
                    updDate = order.getString("updDate");
                    // Same rule as httpPort: empty or "null" gives 0.
                    if ((order.getString("devicePort") != null) && !(order.getString("devicePort").equals("")) && !(order.getString("devicePort").equals("null"))) {
                        devicePort = Integer.parseInt(order.getString("devicePort"));
                    } else {
                        devicePort = 0;
                    }

                    // Same rule again; "null" or empty stores agentType 0.
                    if ((order.getString("agentType") != null) && !(order.getString("agentType").equals("")) && !(order.getString("agentType").equals("null"))) {
                        agentType = Integer.parseInt(order.getString("agentType"));
                    } else {
                        agentType = 0;
                    }
                }

                // These writes come before startActivity, so the values are already in Sp when
                // MainA opens.
                sp.put("cIp", cameraIp);
                sp.put("cPort", port);
                sp.put("cDevicePort", devicePort);
                sp.put("cId", id);
                sp.put("cPw", pwd);
                sp.put("agentType", agentType);

                Intent intent = new Intent(SelectFarmA.this, MainA.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainA in the task and finishes any
                // activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
