package com.ixlatix.consulting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.AsyncTypePush1;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;
import com.ixlatix.list.ListBoard;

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

public class ConsultingListA extends ActivityManagerAdd {
	private Sp sp = new Sp(this); 	// SharedPreferences
	private UseFul useFul = new UseFul(ConsultingListA.this);// 유용한 메소드 클래스 new
	ArrayList<ListBoard> listBoard = new ArrayList<ListBoard>();
	Adapter1 adapter1;
	Intent intent = null;
	LinearLayout layout1 = null;
	ListView listView = null;
	// 리스트 스크롤위치 기억하도록
	private Parcelable state;
	private Parcelable _state;
	// 긴급호출시 리시버 아이디 담는용
	private ArrayList<String>recipientRegId = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_consultinglist);// 화면 구성파일과 자바코드 연결

		// 전달받은 리스트뷰 스크롤 위치기억을 위한 _state 값을 받아온다.
		intent = getIntent();
		if (intent != null) {
			_state = intent.getParcelableExtra("_state");
		}

		Log.d("_state222", String.valueOf(_state));

		useFul.useTitle(sp.getValue("companyName", ""), "컨설팅 목록");// 타이틀
		adapter1 = new Adapter1(this, R.layout.list_board);

	}

	/**
	 * 백버튼 클릭시 - 이전단계 액티비티로
	 * */
	@Override
	public void onBackPressed() {
		intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // MainA 액티비티가 여러개 만들어짐을 방지, Clear_top
		startActivity(intent);
		super.onBackPressed();
	}

	// 액션바 홈버튼 클릭 이벤트
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * 데이터 재접속시
	 * */
	@Override
	protected void onResume() {
		// 네트워크 연결상태를 판단하여 자료를 가져온다.
		if (useFul.isNetWork()) {
			new ConsultingListTask().execute(new String[] { "http://app.agri-portal.example/consulting.jsp" });
		} else {
			useFul.networkAlert();
		}

		super.onResume();
	}

	// 버튼 클릭 했을 때의 이벤트
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1: // 상담글 작성 버튼
			intent = new Intent(this, ConsultingWriteA.class);
			startActivity(intent);
			break;
		case R.id.btn2: // 긴급호출 버튼
			if (useFul.isNetWork()) {
				// 긴급호출 수신 대상 조회
				AsyncType2 asyncType2 = new AsyncType2(
						"EmergencyCall", 							// data1 EmergencyCall
						sp.getValue("id", ""), 						// data2 로그인 아이디
						sp.getValue("name", ""), 					// data3 고객이름
						String.valueOf(sp.getValue("basicNO", 0)),	// data4 basicNO
						String.valueOf(sp.getValue("levelNO", 0)), 	// data5 levelNO
						null, null, null, null, null);

				try {
					String str = asyncType2.execute(new String[] { "http://app.agri-portal.example/push.jsp" }).get();
					Log.d("result", str);

					try {
						JSONObject json = new JSONObject(str);
						JSONArray jArr = json.getJSONArray("result");
						recipientRegId.clear();
						for (int i = 0; i < jArr.length(); i++) {
							JSONObject obj = jArr.getJSONObject(i);
							recipientRegId.add(obj.getString("data4")); // 푸시받을 멤버들의 등록 id값 배열에 담기
							Log.d("recipientRegId", recipientRegId.get(i));
						}
						String title = sp.getValue("companyName", "")+ " 긴급호출";
						String message = sp.getValue("name", "") 	+ "님께서 긴급호출을 요청하셨습니다.";

						// 푸쉬 등록
						new AsyncTypePush1("EmergencyCall",
								sp.getValue("id", ""), 						// 로그인 아이디
								sp.getValue("name", ""), 					// 고객이름
								String.valueOf(sp.getValue("basicNO", 0)),
								String.valueOf(sp.getValue("levelNO", 0)),
								"EmergencyCall", null, title, message,
								recipientRegId).execute(new String[] { "http://app.agri-portal.example/push.jsp" });
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}

			} else {// 네트워크 연결이 안 될 때
				useFul.networkAlert();
			}
			break;
		}
	}

	/**
	 * 컨설팅 리스트
	 * */
	private class ConsultingListTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... arg) {
			StringBuilder sb = new StringBuilder();
			StringBuffer sbParams = new StringBuffer();// 쓰레기 값을 주지 않기 위해 빈 값으로 초기화
			HttpURLConnection conn = null;
			OutputStreamWriter writer = null;// 값별로 보내기 위한 객체 생성
			BufferedReader reader = null;

			try {
				// URL 설정하고 접속하기
				URL url = new URL(arg[0]);
				conn = (HttpURLConnection) url.openConnection(); // 접속
				// --------------------------
				// 전송 모드 설정 - 기본적인 설정
				// --------------------------
				if (conn != null) {
					conn.setConnectTimeout(10000);// 타임아웃 설정
					conn.setUseCaches(false);// 캐시 사용 안함
					conn.setDoInput(true); // 안드로이드 입력
					conn.setDoOutput(true); // 안드로이드 출력
					conn.setRequestMethod("POST");// "POST" 주의
					conn.setRequestProperty("content-type","application/x-www-form-urlencoded");
					// --------------------------
					// 전송할 값을 입력하고준다. 버퍼에 쌓는다.
					// --------------------------
					sbParams.append("data1").append("=").append(this.getClass().getSimpleName()).append("&");  										// 호출 클래스명
					sbParams.append("data2").append("=").append(URLEncoder.encode(sp.getValue("id", ""), "UTF-8")).append("&");																// 로그인 아이디
					sbParams.append("data3").append("=").append(URLEncoder.encode(sp.getValue("name", ""), "UTF-8")).append("&");											// 회원이름
					sbParams.append("data4").append("=").append(sp.getValue("basicNO", 0)).append("&");  										// basicNO
					sbParams.append("data5").append("=").append(sp.getValue("levelNO", 0)).append("&");  										// levelNO
					sbParams.append("code").append("=").append("mk_consulting").append("&");
					
					Log.d("task", this.getClass().getSimpleName());

					// 버퍼에 쌓여있는 값을 스트림형식으로 바꿈
					writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");

					// 스트림 형식으로 바뀐 값을 보냄
					writer.write(sbParams.toString());
					writer.flush();

					// --------------------------
					// 서버로부터 데이터 받음
					// --------------------------
					reader = null;
					int HttpResult = conn.getResponseCode(); // 웹 서버에 데이터 전송을 요청을 한다.
					// 연결되었으면.
					if (HttpResult == HttpURLConnection.HTTP_OK) {
						reader = new BufferedReader(new InputStreamReader(
								conn.getInputStream(), "UTF-8"));

						// --------------------------
						// 버퍼를 문자열로 변환
						// --------------------------
						String line = null;
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						reader.close(); // 버퍼를 닫아준다.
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

			return sb.toString();
		}

		// doInBackground메소드가 끝나면 여기로 와서 값을 표시한다.
		@Override
		protected void onPostExecute(String str) {
			Log.d("str ", str);
			listBoard.clear();
			adapter1.notifyDataSetChanged();

			try {
				JSONObject json = new JSONObject(str);
				JSONArray jArr = json.getJSONArray("result");
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject obj = jArr.getJSONObject(i);
					String no = obj.getString("no"); // 일련번호 0
					String boardTabNo = obj.getString("boardTabNo"); // 테이블 컬럼 1
					String code = obj.getString("code"); // 테이블 컬럼 2
					String commentCnt = obj.getString("commentCnt"); // 테이블 컬럼 3
					String contents = obj.getString("contents"); // 테이블 컬럼 4
					String dFlag = obj.getString("dFlag"); // 테이블 컬럼 5
					String email = obj.getString("email"); // 테이블 컬럼 6
					String fId = obj.getString("fId"); // 테이블 컬럼 7
					String fileCnt = obj.getString("fileCnt"); // 테이블 컬럼 8
					String notice = obj.getString("notice"); // 테이블 컬럼 9
					String password = obj.getString("password"); // 테이블 컬럼 10
					String phone = obj.getString("phone"); // 테이블 컬럼 11
					String rId = obj.getString("rId"); // 테이블 컬럼 12
					String readNum = obj.getString("readNum"); // 테이블 컬럼 13
					String regDate = obj.getString("regDate"); // 테이블 컬럼 14
					String regIp = obj.getString("regIp"); // 테이블 컬럼 15
					String security = obj.getString("security"); // 테이블 컬럼 16
					String status = obj.getString("status"); // 테이블 컬럼 17
					String title = obj.getString("title"); // 테이블 컬럼 18
					String tmpField1 = obj.getString("tmpField1"); // 테이블 컬럼 19
					String tmpField2 = obj.getString("tmpField2"); // 테이블 컬럼 20
					String tmpField3 = obj.getString("tmpField3"); // 테이블 컬럼 21
					String tmpField4 = obj.getString("tmpField4"); // 테이블 컬럼 22
					String tmpField5 = obj.getString("tmpField5"); // 테이블 컬럼 23
					String tmpField6 = obj.getString("tmpField6"); // 테이블 컬럼 24
					String tmpField7 = obj.getString("tmpField7"); // 테이블 컬럼 25
					String tmpField8 = obj.getString("tmpField8"); // 테이블 컬럼 26
					String tmpField9 = obj.getString("tmpField9"); // 테이블 컬럼 27
					String tmpField10 = obj.getString("tmpField10"); // 테이블 컬럼 28
					String updDate = obj.getString("updDate"); // 테이블 컬럼 29
					String userId = obj.getString("userId"); // 테이블 컬럼 30
					String userName = obj.getString("userName"); // 테이블 컬럼 31

					listBoard.add(new ListBoard(no, boardTabNo, code, commentCnt,
							contents, dFlag, email, fId, fileCnt, notice,
							password, phone, rId, readNum, regDate, regIp,
							security, status, title, tmpField1, tmpField2,
							tmpField3, tmpField4, tmpField5, tmpField6,
							tmpField7, tmpField8, tmpField9, tmpField10,
							updDate, userId, userName	));
				}

				listView = (ListView) findViewById(R.id.lv1);// listview에 출력
				listView.setAdapter(adapter1);// 어댑터를 통해 출력

				// 리스트 스크롤위치 기억
				if (_state != null) {
					listView.requestFocus();
					listView.onRestoreInstanceState(_state);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 컨설팅 리스트 뽑아주기
	 * */
	class Adapter1 extends BaseAdapter {
		Context con;
		LayoutInflater inf;
		int layout;

		public Adapter1(Context context, int alayout) {
			con = context;
			inf = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = alayout;
		}

		@Override
		public int getCount() {
			return listBoard.size();
		}

		@Override
		public Object getItem(int position) {
			return listBoard.get(position).getData(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inf.inflate(layout, parent, false);
			TextView list_tv1 = (TextView) convertView.findViewById(R.id.list_tv1);// 상담글 제목
			TextView list_tv2 = (TextView) convertView.findViewById(R.id.list_tv2);// 상담글 작성자
			TextView list_tv3 = (TextView) convertView.findViewById(R.id.list_tv3);// 상담글 작성일자
			TextView list_tv4 = (TextView) convertView.findViewById(R.id.list_tv4);
			TextView list_tv5 = (TextView) convertView.findViewById(R.id.list_tv5);// 상담글 답변상태

			list_tv1.setText(listBoard.get(position).getData(18));
			list_tv2.setText(listBoard.get(position).getData(31));
			list_tv3.setText(listBoard.get(position).getData(14));

			// 불러온 자료 중 삭제유무 플래그 값이 1일 경우는 글자 회색으로 처리
			if (listBoard.get(position).getData(5).equals("1")) {
				list_tv1.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv2.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv3.setTextColor(Color.parseColor("#D5D5D5"));
				list_tv5.setTextColor(Color.parseColor("#D5D5D5"));

				list_tv1.setText(listBoard.get(position).getData(18));
				list_tv2.setText(listBoard.get(position).getData(31));
				list_tv3.setText(listBoard.get(position).getData(14));
			} else {
				list_tv1.setTextColor(Color.parseColor("#656565"));
				list_tv2.setTextColor(Color.parseColor("#656565"));
				list_tv3.setTextColor(Color.parseColor("#656565"));
				list_tv5.setTextColor(Color.parseColor("#656565"));

				list_tv1.setText(listBoard.get(position).getData(18));
				list_tv2.setText(listBoard.get(position).getData(31));
				list_tv3.setText(listBoard.get(position).getData(14));
			}

			// 답변 상태 셋팅
			if ("1".equals(listBoard.get(position).getData(17))) {// 1: 답변표시 숨김
				list_tv5.setVisibility(View.INVISIBLE);
				list_tv5.setText("");
			} else if ("4".equals(listBoard.get(position).getData(17))) {// 4(답변)
				list_tv5.setVisibility(View.VISIBLE);
				list_tv5.setText("답변");
			} else {
				list_tv5.setVisibility(View.INVISIBLE);
				list_tv5.setText("");
			}

			// 리스트 뷰 클릭시 이벤트
			layout1 = (LinearLayout) convertView.findViewById(R.id.list_ll1);
			layout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 현재의 리스트위치 기억 state변수에 담기
					state = listView.onSaveInstanceState();
					Log.d("state", String.valueOf(state));

					// 상세보기 화면으로 이동
					intent = new Intent(ConsultingListA.this, ConsultingViewA.class);
					intent.putExtra("_state", state);
					intent.putExtra("_no", listBoard.get(position).getData(0));
					intent.putExtra("_title", listBoard.get(position).getData(18));
					intent.putExtra("_contents",listBoard.get(position).getData(4));
					intent.putExtra("_userId", listBoard.get(position).getData(30));
					intent.putExtra("_userName",listBoard.get(position).getData(31));
					intent.putExtra("_regDate", listBoard.get(position).getData(14));
					intent.putExtra("_status", listBoard.get(position).getData(17));
					intent.putExtra("_fId", listBoard.get(position).getData(7));
					intent.putExtra("_rId", listBoard.get(position).getData(12));
					intent.putExtra("_dFlag", listBoard.get(position).getData(5));
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
