/*
 * Shows the farming notes for one chosen date, with swipeable short-term weather cards above them.
 * onCreate starts a background download of weather XML, which is parsed into shortWeathers; when
 * it finishes, PagerView binds the ViewPager. setLayout binds the views and then calls setData.
 * setData sets today's date and, only on first start, makes two server requests. The first fills
 * arrayListParam10, which Adapter1 reads directly, with the note list. The second sets the four
 * total labels and fills the parallel house-name and dong-number lists used by the house spinner.
 * The same two requests run again after a date is picked and on every later onResume. The write
 * button sends the date, selHour, selDongNo and contents, then reloads the note list.
 */
package com.ixlatix.farmingnote;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.ArrayListParam10;
import com.ixlatix.common.ArrayListParam5;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.ShortWeather;
import com.ixlatix.common.Sp;
import com.ixlatix.common.UseFul;

import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class FarmingNotedongA extends ActivityManagerAdd {
	/**
	 * Read on every server request for id, name, basicNO and levelNO; companyName is used for the
	 * title.
	 */
	private Sp sp = new Sp(this);//설정값들 가져오기 위한 클래스
	private UseFul useFul = new UseFul(this);//계속 사용하는 역할이 겹치는 메소드들을 뺀 클래스 객체참조 변수 useFul생성
	private int year, month, day, doh; //달력설정을 위한 변수생성
	/**
	 * date holds only "yyyy-MM-dd" and is the date sent to the server. selHour holds the hour
	 * digits without "시". selDongNo is taken from spinnerDongNo at the selected house's position.
	 * contents is captured when write is clicked and read later in the dialog callback.
	 */
	private String weekDay,selDongNo,selHour, currentYear,date,contents; //요일표시와 날짜변수들, 동선택,시간선택,텍스트내용,서버로 보내기전 복사본내용
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1, since Sunday is 1. Each entry is 3 characters, so with
	 * its leading space a weekday suffix is always 4 characters long.
	 */
	private final String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};	
	private TextView tv1,tv2,tv3,tv4,tv5;//날씨 제목,배지,오염,생산,판매를 나타내는 변수 tv1,tv2,tv3,tv4,tv5 객체참조 변수 선언
	Button btn,btn1,btn2;//날짜,쓰기,닫기(확인) 3부분을 나타내는 변수  객체참조 변수  선언
	private EditText et1;//하고 싶은 말 또는 특이사항을 쓰는 부분을 나타내는 변수 et1 객체참조 변수  선언 
	private ListView lv1;//내가 모은 특이사항 데이터를 보여주는 리스트뷰 변수  객체참조 변수  선언
	/**
	 * Parallel to spinnerHouseName: index i of one belongs to index i of the other, and both are
	 * cleared and refilled together.
	 */
	private ArrayList<String> spinnerDongNo = new ArrayList<String>();//하우스별 동 번호 목록
	private ArrayList<String> spinnerHouseName = new ArrayList<String>();
	/**
	 * Filled by parseXML on the download thread and read by the pager adapter once the download
	 * has finished.
	 */
	ArrayList<ShortWeather> shortWeathers = new ArrayList<ShortWeather>();//단기 날씨 목록
	ArrayList<ArrayListParam5> arrayListParam5 = new ArrayList<ArrayListParam5>();
	/**
	 * Row list behind Adapter1; each entry holds fields 0..7 from the server keys data1..data8,
	 * and fields 8 and 9 are null.
	 */
	ArrayList<ArrayListParam10> arrayListParam10 = new ArrayList<ArrayListParam10>();//영농일지 목록
	private ArrayList<String> spinnerHour = new ArrayList<String>();//시간 선택 스피너에 쓰이는 시간 목록
	private Intent intent; //다음화면 호출을 위한 인탠트 변수 객체참조 변수  선언
	PagerView pagerViewTask;//날씨 페이지뷰 객체참조 변수  선언
	private ViewPager mPager;//날씨 페이지 객체참조 변수  선언
	private LinearLayout mPageMark;//페이지 표시 영역 객체참조 변수  선언
	/**
	 * Stays false until the first onResume ends. setData loads only while it is false and onResume
	 * loads only while it is true, so the data is fetched once when the activity opens, not twice.
	 */
	private boolean firstExecute = false;//처음 onResume에서는 다시 불러오지 않기 위한 부울 변수 선언
	
	/**
	 * Adapter1 has no copy of its own and reads arrayListParam10 directly. Calling setAdapter
	 * again after a refill makes the list redraw from the new contents.
	 */
	Adapter1 listAdapter;
	InputMethodManager imm = null;//키보드를 내리기 위한 imm변수 선언
	/**
	 * The weather download starts before setLayout. Its onPostExecute runs on the main thread only
	 * after onCreate returns, so tv1 is already bound when the weather title is written.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_farmingnotedong);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		useFul.useTitle(sp.getValue("companyName", ""), " 영농일지");
        new ReceiveShortWeather().execute();//단기날씨 다운
        setLayout();//setLayout메소드 호출
	}
	/**
	 * Reloads the notes and totals for the current date whenever the screen comes back, for
	 * example from the note popup. The first call is skipped because setData has just loaded the
	 * same data.
	 */
	@Override
	protected void onResume() {
		if(firstExecute) {
			if (useFul.isNetWork()) {
				//영농일지 목록 불러오기
				arrayListParam10.clear();
				String id = sp.getValue("id", "");
				String name = sp.getValue("name", "");
				String basicNo = String.valueOf(sp.getValue("basicNO", 0));
				String levelNo = String.valueOf(sp.getValue("levelNO", 0));
				String setDate = date;

				AsyncType2 asyncType2 = new AsyncType2("FarmingNoteViewTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
				String url = "http://app.notes-server.example/farming_note.jsp";
				try {
					// get() returns the result string of the AsyncType2 request, so the parsing
					// below works on the whole response. Interrupted or failed waits are only
					// logged, which leaves the list cleared.
					String result = asyncType2.execute(url).get();
					Log.d("result", result);
					try {
						// Expects {"result":[{data1..data8}, ...]}. A missing key throws
						// JSONException partway through the loop: rows added so far stay, the
						// adapter is still rebound and a toast is shown.
						JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String no = jsonObject.getString("data1");
							String levelName = jsonObject.getString("data2");
							String hour = jsonObject.getString("data3");
							String content = jsonObject.getString("data4");
							String bold = jsonObject.getString("data5");
							String date = jsonObject.getString("data6");
							String houseName = jsonObject.getString("data7");
							String houseNo = jsonObject.getString("data8");
							arrayListParam10.add(new ArrayListParam10(no, levelName, hour, content, bold, date, houseName, houseNo, null, null));
						}
						lv1.setAdapter(listAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
						lv1.setAdapter(listAdapter);
						Toast.makeText(this, "영농일지를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else {
				useFul.networkAlert();
			}
			//배지,오염,생산,판매 합계와 하우스 목록 불러오기
			if (useFul.isNetWork()) {
				spinnerHouseName.clear();
				spinnerDongNo.clear();

				String id = sp.getValue("id", "");
				String name = sp.getValue("name", "");
				String basicNo = String.valueOf(sp.getValue("basicNO", 0));
				String levelNo = String.valueOf(sp.getValue("levelNO", 0));
				String setDate = date;

				AsyncType2 asyncType2 = new AsyncType2("FarmingNoteTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
				String url = "http://app.notes-server.example/farming_note.jsp";
				try {
					String result = asyncType2.execute(url).get();
					Log.d("result", result);
					try {
						// Totals come from top-level keys data3..data6 and go to tv2..tv5. Houses
						// come from the "result" array as data1 (name) and data2 (dong number). If
						// parsing fails partway, the labels already set keep their new text.
						JSONObject jsonObject1 = new JSONObject(result);
						JSONArray jsonArray = jsonObject1.getJSONArray("result");
						String disease = jsonObject1.getString("data3");
						tv2.setText("배지: " + disease);
						String pest = jsonObject1.getString("data4");
						tv3.setText("오염: " + pest);
						String sell = jsonObject1.getString("data5");
						tv4.setText("생산: " + sell + "kg");
						String bad = jsonObject1.getString("data6");
						tv5.setText("판매: " + bad + "kg");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String houseName = jsonObject.getString("data1");
							spinnerHouseName.add(houseName);
							String dongNo = jsonObject.getString("data2");
							spinnerDongNo.add(dongNo);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}  else {
				useFul.networkAlert();
			}
		}
		// Set after the check, so the onResume that directly follows onCreate is the one that is
		// skipped.
		firstExecute = true;
		super.onResume();
	}

	public void setLayout(){ //레이아웃과 연결 & 기본적 setting
		// Created before setData runs, because setData binds lv1 to this adapter.
		listAdapter = new Adapter1(this, R.layout.list_farmingnote);//리스트뷰 어댑터 클래스 Adapter1 생성자 호출-context, listLayout Resource연결
		tv1 = findViewById(R.id.tv1);//날씨 제목 부분 
		tv2 = findViewById(R.id.tv2);//배지 부분 
		tv2 = findViewById(R.id.tv2);
		tv3 = findViewById(R.id.tv3);//오염 부분 
		tv4 = findViewById(R.id.tv4);//생산 부분 
		tv5 = findViewById(R.id.tv5);//판매 부분 
		et1 = findViewById(R.id.et1);//특이사항, 하고자 하는 말 쓰는곳
		lv1 = findViewById(R.id.lv1);//내가 쓴 특이사항 보여주는 리스트 부분
		btn = findViewById(R.id.btn);//date버튼 기능 부분
		btn1 = findViewById(R.id.btn1);//쓰기 기능 부분
		btn2 = findViewById(R.id.btn2);//확인 기능 부분
		// Must run after the views above are bound, since setData writes to btn, lv1 and tv2..tv5.
		setData(); //setData 함수 호출
	}
	
	/**
	 * Order matters here: the date label is built first, date is then derived from it, and the
	 * requests use date. The hour spinner and house spinner are set up afterwards.
	 */
	public void setData(){//기본 세팅, 초기 날짜, 요일, 시간 설정
		GregorianCalendar calendar = new GregorianCalendar();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		doh = calendar.get(Calendar.HOUR_OF_DAY);
		// DAY_OF_WEEK runs 1..7 starting on Sunday, so Sunday maps to week[0] = "(일)".
		weekDay = week[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		Date cDate = new Date();//현재 날짜를 가진 클래스  cDate 변수에 저장
		currentYear = new SimpleDateFormat("yyyy-MM-dd").format(cDate);//현재 날짜를 yyyy-MM-dd로 바꿈
		btn.setText(currentYear+" "+weekDay); //날짜와 요일을 버튼에 표시
		// The label is "yyyy-MM-dd" plus " (x)": 10 + 4 = 14 characters. Cutting length-4 leaves
		// the first 10, the bare date.
		date = btn.getText().toString(); //현재 날짜를 변수 date에 저장
		date = date.substring(0, date.length()-4);  //뒤의 요일 부분을 잘라내고 date에 다시 저장
		// Only true on the first pass; onResume does these same two loads on every later return.
		if (!firstExecute) {
		if (useFul.isNetWork()) { //네트워크 연결 여부 판단
			//영농일지 목록 불러오기
			arrayListParam10.clear();

			String id = sp.getValue("id", ""); //내부에 저장된 id 불러오기
			String name = sp.getValue("name", ""); //내부에 저장된 name 불러오기
			String basicNo = String.valueOf(sp.getValue("basicNO", 0)); //내부에 저장된 basicNO 가져오기
			String levelNo = String.valueOf(sp.getValue("levelNO", 0)); //내부에 저장된 levelNO 가져오기
			String setDate = date;

			AsyncType2 asyncType2 = new AsyncType2("FarmingNoteViewTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
			String url = "http://app.notes-server.example/farming_note.jsp";
			try {//불러오기에 실패하는 경우 해당 오류를 출력
				String result = asyncType2.execute(url).get();
				Log.d("result", result);
				try {
					// Same response shape and failure handling as the note-list load in onResume.
					JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String no = jsonObject.getString("data1");
						String levelName = jsonObject.getString("data2");
						String hour = jsonObject.getString("data3");
						String content = jsonObject.getString("data4");
						String bold = jsonObject.getString("data5");
						String date = jsonObject.getString("data6");
						String houseName = jsonObject.getString("data7");
						String houseNo = jsonObject.getString("data8");
						arrayListParam10.add(new ArrayListParam10(no, levelName, hour, content, bold, date, houseName, houseNo, null, null));
					}
					lv1.setAdapter(listAdapter);
				} catch (JSONException e) {
					e.printStackTrace();
					lv1.setAdapter(listAdapter);
					Toast.makeText(this, "영농일지를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		} else {
			useFul.networkAlert();
		}
		//배지,오염,생산,판매 합계와 하우스 목록 불러오기
		if (useFul.isNetWork()) {
			spinnerHouseName.clear();
			spinnerDongNo.clear();

			String id = sp.getValue("id", ""); //내부에 저장된 id 불러오기
			String name = sp.getValue("name", ""); //내부에 저장된 name 불러오기
			String basicNo = String.valueOf(sp.getValue("basicNO", 0)); //내부에 저장된 basicNO 가져오기
			String levelNo = String.valueOf(sp.getValue("levelNO", 0)); //내부에 저장된 levelNO 가져오기
			String setDate = date;

			AsyncType2 asyncType2 = new AsyncType2("FarmingNoteTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
			String url = "http://app.notes-server.example/farming_note.jsp";
			try { //실패하는 경우 해당 오류를 출력, 성공시 변수 result에 그 값을 저장
				String result = asyncType2.execute(url).get();
				Log.d("result", result);
				try {
					// Same totals and house-list parsing as in onResume; the house spinner created
					// below wraps spinnerHouseName as filled here.
					JSONObject jsonObject1 = new JSONObject(result);
					JSONArray jsonArray = jsonObject1.getJSONArray("result");
					String disease = jsonObject1.getString("data3");
					tv2.setText("배지: " + disease);
					String pest = jsonObject1.getString("data4");
					tv3.setText("오염: " + pest);
					String sell = jsonObject1.getString("data5");
					tv4.setText("생산: " + sell + "kg");
					String bad= jsonObject1.getString("data6");
					tv5.setText("판매: " + bad + "kg");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						String houseName = jsonObject.getString("data1");
						spinnerHouseName.add(houseName);
						String dongNo = jsonObject.getString("data2");
						spinnerDongNo.add(dongNo);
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
		// Index i holds hour i+1, so the list runs "1시" at index 0 up to "24시" at index 23.
		for (int z = 1; 24 >= z; z++) {  //1시부터 24시까지 시간 목록 생성
			spinnerHour.add(String.valueOf(z) + "시"); //ArrayList 1부터 24까지 돌려서 모든 시간 담음
		}
		SpinnerAdapter adapterSpinner = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, spinnerHour);  //시간선택 spinner 어댑터
		Spinner spinner = findViewById(R.id.sp1); //레이아웃 id값 가져옴
		spinner.setAdapter(adapterSpinner);
		// Maps the current hour to its index, with hour 0 shown as 24. Hour 9 gives (9+23)%24 = 8,
		// which is "9시". Hour 0 gives 23, which is "24시".
		spinner.setSelection((doh + 23) % 24); //0시는 24시
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinner also reports its initial selection, so selHour is set before any write.
				// Dropping the last character turns "9시" into "9".
				selHour = spinnerHour.get(position);
				selHour = selHour.substring(0, spinnerHour.get(position).length() - 1);
				Log.d("selHour", selHour);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Shows house names, while the selected position indexes spinnerDongNo; this relies on the
		// two lists staying parallel.
		SpinnerAdapter adapterSpinner1 = new SpinnerAdapter(this, android.R.layout.simple_spinner_item, spinnerHouseName);  //하우스선택 spinner 어댑터
		Spinner spinner1 = findViewById(R.id.sp2); //레이아웃 id값 가져옴
		spinner1.setAdapter(adapterSpinner1);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selDongNo = spinnerDongNo.get(position);
				Log.d("selDongNo",selDongNo);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}


	

	/**
	 * The date case parses the button text. The write case confirms and then posts a note. The
	 * close case finishes the activity.
	 */
	public void onClick(View v) { //버튼 이밴트
		switch (v.getId()) {
		
		case R.id.btn: //버튼에 표시된 날짜로 날짜 선택창을 띄움
			// Fixed positions in the label: year at 0-3, month at 5-6, day at 8-9. This works only
			// because both setData and onDateSet write a zero-padded "yyyy-MM-dd" at the start.
			// The month is lowered by 1 because DatePickerDialog months start at 0.
			int dtYear = Integer.parseInt(btn.getText().toString().substring(0, 4)); //텍스트 버튼의 해당 부분 불러와 바꿈
			int dtMonth = Integer.parseInt(btn.getText().toString().substring(5, 7)) - 1;
			int dtDay = Integer.parseInt(btn.getText().toString().substring(8, 10));
			new DatePickerDialog(this, dateSetListener, dtYear, dtMonth, dtDay).show(); //각각의 변수를 인자 값으로 하여 메소드 호출
		break;
		
		case R.id.btn1: //쓰기 버튼 이벤트 케이스
			// Copied into the field because the dialog callback below runs later and reads
			// contents from there.
			contents = et1.getText().toString();//EditText에 적힌 글자를 String으로 형변환 후 contents에 복사
			// Whitespace-only text is rejected, but accepted text is sent untrimmed.
			if(contents.trim().equals("")) { //contents가 공백뿐인지 trim 함수를 이용하여 체크하고 만약 그런 경우 if 구문 실행
				Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show(); //아무것도 적지 않은 경우 내용 적으라는 토스트를 보여줌
			} else {
				AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);//등록 확인 알림창
				aBuilder.setTitle("등록확인"); //메시지의 타이틀 설정
				// The confirm action is attached to the negative-button slot and the cancel action
				// to the positive slot, so the labels, not the slots, carry the meaning.
				aBuilder.setMessage("영농일지를 등록 합니다.").setCancelable(false)//메시지 내용과 설정
					.setNegativeButton("예", new DialogInterface.OnClickListener() {//메시지 "예"가 클릭 되었을 때 
						public void onClick(DialogInterface dialog, int id) {
							if (useFul.isNetWork()) {//인터넷 연결 상태 판단 
								//영농일지 등록 요청
								AsyncType2 asyncType2 = new AsyncType2("FarmingNoteWriteTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)),date,selHour,selDongNo,contents,null);
								String url = "http://app.notes-server.example/farming_note.jsp";
								asyncType2.execute(url);

								if (useFul.isNetWork()) {//인터넷 연결 상태 판단 
									// Same reload and parse as the other note-list loads. This one
									// runs inside the dialog callback, so the toast needs the
									// outer activity as its context.
									arrayListParam10.clear();
									AsyncType2 asyncType3 = new AsyncType2("FarmingNoteViewTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), date, null, null, null, null);
									String url1 = "http://app.notes-server.example/farming_note.jsp";
									try {
										String result = asyncType3.execute(url1).get();
										Log.d("result", result);
										try {
											JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject jsonObject = jsonArray.getJSONObject(i);
												String no = jsonObject.getString("data1");
												String levelName = jsonObject.getString("data2");
												String hour = jsonObject.getString("data3");
												String content = jsonObject.getString("data4");
												String bold = jsonObject.getString("data5");
												String date = jsonObject.getString("data6");
												String houseName = jsonObject.getString("data7");
												String houseNo = jsonObject.getString("data8");
												arrayListParam10.add(new ArrayListParam10(no, levelName, hour, content, bold, date, houseName, houseNo, null, null));
											}
											lv1.setAdapter(listAdapter);
										} catch (JSONException e) {
											e.printStackTrace();
											lv1.setAdapter(listAdapter);
											Toast.makeText(FarmingNotedongA.this, "영농일지를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									} catch (ExecutionException e) {
										e.printStackTrace();
									}
								} else {
									useFul.networkAlert();
								}
							} else {
								useFul.networkAlert();
							}
							// Runs after either branch: the keyboard is hidden, the text is
							// cleared, and touch focus is turned off, so the field stays
							// uneditable by touch until something turns it back on.
							imm.hideSoftInputFromWindow(et1.getWindowToken(), 0); //버튼을 클릭 했을 경우 키보드를 내림
							et1.setText("");  //버튼을 클릭 했을 경우 EditText에 적혀있는 값을 삭제
							et1.setFocusableInTouchMode(false); //버튼을 클릭 했을 경우 EditText의 포커스를 해제하고 글자 쓰는걸 막음
						}
					}).setPositiveButton("아니오", new DialogInterface.OnClickListener() {//메시지 "아니오"가 클릭 되었을 때 
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();//취소이기 때문에 dialog를 종료
						}
					});
				AlertDialog adialog = aBuilder.create();//알림창 생성 함
				adialog.show();//알림창 보여줌
			}
		break;
			
		case R.id.btn2: //확인 눌렀을때
			finish();//취소 또는 확인을 눌렀을때 종료
		break;
		}
	}
	/**
	 * Rebuilds the date label from the picked date, recomputes date from it, and then runs both
	 * server loads again without the firstExecute check.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() { //날짜 선택시 호출되는 이벤트
		public void onDateSet(DatePicker arg0, int year, int month, int day) {

			String dateString, Month, Day;
			// The picker month starts at 0, so month 2 becomes "03". Day 5 becomes "05". The
			// padding keeps the label at the fixed width that the date-button parsing needs.
			if ((month + 1) < 10) {
				Month = "0" + (month + 1);
				Month = String.valueOf(Month);
			} else {
				Month = String.valueOf(month + 1);
			}
			if (day < 10) {
				Day = "0" + day;
				Day = String.valueOf(Day);
			} else {
				Day = String.valueOf(day);
			}
			// A Calendar set to the picked date supplies the weekday. DAY_OF_WEEK 1 (Sunday)
			// selects week[0].
			Calendar cal = Calendar.getInstance();//날짜바에서 선택하는 날짜를 가진 클래스 cal 선언
			cal.set(Calendar.YEAR, year);//날짜바에서 선택하는 연을 Calendar의 year 에 저장
			cal.set(Calendar.MONTH, month);//날짜바에서 선택하는 월을 Calendar의 month 에 저장
			cal.set(Calendar.DAY_OF_MONTH, day);//날짜바에서 선택하는 일을 Calendar의 day 에 저장
			int dayNum = cal.get(Calendar.DAY_OF_WEEK);//선택하는 날의 요일을 정수 형태로 dayNum 정수에 기록
			// Uses the same layout as setData, "yyyy-MM-dd (x)", so the substring below and the
			// parsing in onClick keep working.
			dateString = year + "-" + Month + "-" + Day + " " + week[dayNum-1];
			btn.setText(dateString);
			currentYear = year + "-" + Month + "-" + Day; //날짜바에서 선택하는 날짜를 currentYear로 복사 담음

			date = btn.getText().toString();//선택한 날짜를 텍스트 형태로 date에 저장
     		// Removes the 4-character weekday suffix, leaving the 10-character date that is sent
     		// as setDate.
     		date = date.substring(0, date.length()-4); //뒤의 요일 부분을 잘라냄
			if (useFul.isNetWork()) { //네트워크 연결 여부 판단
				//영농일지 목록 불러오기
				arrayListParam10.clear();

				String id = sp.getValue("id", ""); //내부에 저장된 id 불러오기
				String name = sp.getValue("name", ""); //내부에 저장된 name 불러오기
				String basicNo = String.valueOf(sp.getValue("basicNO", 0)); //내부에 저장된 basicNO 가져오기
				String levelNo = String.valueOf(sp.getValue("levelNO", 0)); //내부에 저장된 levelNO 가져오기
				String setDate = date;

				AsyncType2 asyncType2 = new AsyncType2("FarmingNoteViewTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
				String url = "http://app.notes-server.example/farming_note.jsp";
				try {//불러오기에 실패하는 경우 해당 오류를 출력
					String result = asyncType2.execute(url).get();
					Log.d("result", result);
					try {
						JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String no = jsonObject.getString("data1");
							String levelName = jsonObject.getString("data2");
							String hour = jsonObject.getString("data3");
							String content = jsonObject.getString("data4");
							String bold = jsonObject.getString("data5");
							String date = jsonObject.getString("data6");
							String houseName = jsonObject.getString("data7");
							String houseNo = jsonObject.getString("data8");
							arrayListParam10.add(new ArrayListParam10(no, levelName, hour, content, bold, date, houseName, houseNo, null, null));
						}
						lv1.setAdapter(listAdapter);
					} catch (JSONException e) {
						e.printStackTrace();
						lv1.setAdapter(listAdapter);
						Toast.makeText(FarmingNotedongA.this, "영농일지를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			} else {
				useFul.networkAlert();
			}
			// Totals and house lists are refetched for the new date, into the same lists the house
			// spinner already wraps.
			if (useFul.isNetWork()) {
				spinnerHouseName.clear();
				spinnerDongNo.clear();

				String id = sp.getValue("id", ""); //내부에 저장된 id 불러오기
				String name = sp.getValue("name", ""); //내부에 저장된 name 불러오기
				String basicNo = String.valueOf(sp.getValue("basicNO", 0)); //내부에 저장된 basicNO 가져오기
				String levelNo = String.valueOf(sp.getValue("levelNO", 0)); //내부에 저장된 levelNO 가져오기
				String setDate = date;

				AsyncType2 asyncType2 = new AsyncType2("FarmingNoteTask", id, name, basicNo, levelNo, setDate, null, null, null, null);
				String url = "http://app.notes-server.example/farming_note.jsp";
				try { //실패하는 경우 해당 오류를 출력, 성공시 변수 result에 그 값을 저장
					String result = asyncType2.execute(url).get();
					Log.d("result", result);
					try {
						JSONObject jsonObject1 = new JSONObject(result);
						JSONArray jsonArray = jsonObject1.getJSONArray("result");
						String disease = jsonObject1.getString("data3");
						tv2.setText("배지: " + disease);
						String pest = jsonObject1.getString("data4");
						tv3.setText("오염: " + pest);
						String sell = jsonObject1.getString("data5");
						tv4.setText("생산: " + sell + "kg");
						String bad= jsonObject1.getString("data6");
						tv5.setText("판매: " + bad + "kg");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String houseName = jsonObject.getString("data1");
							spinnerHouseName.add(houseName);
							String dongNo = jsonObject.getString("data2");
							spinnerDongNo.add(dongNo);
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
	};
	//-------------------------------------------------ListView ----------------------------------------
		class Adapter1 extends BaseAdapter{//listView Adapter
			/**
			 * Each row is drawn from arrayListParam10 at its position, and a click on a row opens
			 * the detail popup.
			 */
			Context con;
			LayoutInflater inflater;
			int layout;
			public Adapter1(Context con,int layout){//생성자
				this.con = con;
				inflater=(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				this.layout = layout;
			}
			@Override//getCount 메소드 오버라이딩, 추가된 아이템 수만큼 개수 세어 반환
			public int getCount() {
				return arrayListParam10.size();
			}
			@Override//추가된 아이템의 첫번째 값을 반환해주는 메소드 오버라이딩
			public Object getItem(int position) {
				// Returns field 0 of the row, the value the server sent as data1.
				return arrayListParam10.get(position).getData(0);
			}
			@Override //추가된 아이템의 아이디를 가져와 반환해주는 메소드 오버라이딩
			public long getItemId(int position) {
				return position;
			}
			@Override //리스트 항목에 시간, 하우스, 내용을 채워 반환하는 메소드 오버라이딩
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A recycled row view is reused when one is given; otherwise a row is inflated
				// from the layout passed to the constructor.
				if(convertView==null){
					convertView=inflater.inflate(layout, parent, false);
				}
				TextView tv1 = convertView.findViewById(R.id.list_tv1);
				TextView tv2 = convertView.findViewById(R.id.list_tv2);
				// Title is field 2 + "시", then field 7, then field 4, joined by two spaces; the
				// body line is field 3. For example, field 2 = "9" gives a title that starts "9시
				// ".
				tv1.setText(arrayListParam10.get(position).getData(2)+"시"+"  "+arrayListParam10.get(position).getData(7)+"  "+arrayListParam10.get(position).getData(4));
				tv2.setText(arrayListParam10.get(position).getData(3));

				LinearLayout list_ll1 = convertView.findViewById(R.id.list_ll1);
				// position is final and captured, so the click reads the list as it stands at
				// click time, not when the row was drawn.
				list_ll1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes fields 0-4 as data1-data5 and field 7 as data6, so the popup's
						// data6 is not field 5.
						intent = new Intent(FarmingNotedongA.this, FarmingNotePopA.class);
						intent.putExtra("data1",arrayListParam10.get(position).getData(0));
						intent.putExtra("data2",arrayListParam10.get(position).getData(1));
						intent.putExtra("data3",arrayListParam10.get(position).getData(2));
						intent.putExtra("data4",arrayListParam10.get(position).getData(3));
						intent.putExtra("data5",arrayListParam10.get(position).getData(4));
						intent.putExtra("data6",arrayListParam10.get(position).getData(7));
						startActivity(intent);
					}
				});
				return convertView;
			}
		}
		//----------------------------Spinner Adapter---------------------------------------------
		public class SpinnerAdapter extends ArrayAdapter<String> {
			/**
			 * Keeps the same list object that it hands to super, so changes to that list show up
			 * the next time rows are drawn.
			 */
			Context context;
			ArrayList<String> arraylist1 = new ArrayList<String>();
			public SpinnerAdapter(Context context, int resourceId,ArrayList<String> objects) {//생성자
				super(context, resourceId, objects);
				this.arraylist1 =objects;
				this.context = context;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			}
				// Dropdown rows show the list entry centered in blue at 15sp. The closed spinner
				// view below differs only in using the default color.
				TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
				tv.setText(arraylist1.get(position));
				tv.setTextColor(Color.BLUE);
				tv.setTextSize(15);
				tv.setGravity(Gravity.CENTER);
				int paddingDp = 20;
				float density = getResources().getDisplayMetrics().density;
				int paddingPixel = Math.round(paddingDp * density);
			return convertView;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
			}
				TextView tv = convertView.findViewById(android.R.id.text1);
				tv.setText(arraylist1.get(position));
				int paddingDp = 20;
				float density = getResources().getDisplayMetrics().density;
				int paddingPixel = Math.round(paddingDp * density);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(15);
			return convertView;
			}
		}
		
	//------------------------날씨 스크롤 클래스-------------------------
	private class PagerAdapterClass extends PagerAdapter { //날씨 싸이트에서 받아온 페이지 수와 각각의 정보 처리 과정
		private LayoutInflater mInflater;
		public PagerAdapterClass(Context c) {//생성자
			super();
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			// At most 7 pages. Fewer appear if the download or the parse produced fewer entries,
			// and zero if none were produced.
			return Math.min(7, shortWeathers.size());//최대 7장의 페이지
		}

		/**
		 * getDay "0", "1" and "2" map to today, tomorrow and the day after; any other value leaves
		 * the day word empty. Integer.parseInt throws if the hour text is not numeric.
		 */
		@Override
		public Object instantiateItem(View pager, int position) {//각각의 포지션을 판별하여 저장된 데이터 처리
			View v = null;
			LayoutInflater inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			String setDay = "";
			if (shortWeathers.get(position).getDay().equals("0")) {
				setDay = "오늘";
		    } else if (shortWeathers.get(position).getDay().equals("1")) {
				setDay = "내일";
			} else if (shortWeathers.get(position).getDay().equals("2")) {
				setDay = "모레";
			}
			// Only page 0 sets the title here, because onPageSelected does not fire for the page
			// shown first.
			if (position == 0) {
				tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 1) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 2) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 3) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 4) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 5) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			} else if (position == 6) {
				v = mInflater.inflate(R.layout.a_weather, null);
				useFul.weatherSet(v, shortWeathers.get(position).getWfKor(),
						shortWeathers.get(position).getTemp(),
						shortWeathers.get(position).getPop(),
						shortWeathers.get(position).getReh(),
						Integer.parseInt(shortWeathers.get(position).getHour()));
			}
			((ViewPager) pager).addView(v, 0);
			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj) {
			return pager == obj;
		}

		/**
		 * No pager state is saved or restored, so after recreation the pages are simply built
		 * again from shortWeathers.
		 */
		@Override public void restoreState(Parcelable arg0, ClassLoader arg1) {}
		@Override public Parcelable saveState() { return null; }
		@Override public void startUpdate(View arg0) {}
		@Override public void finishUpdate(View arg0) {}
	}

	/**
	 * doInBackground does nothing. The work is in onPostExecute, which binds the pager on the main
	 * thread after the weather list is filled.
	 */
	private class PagerView extends AsyncTask<Void, Integer, Void> {//날씨스크롤(pager) 중에서 안드로이드 스레드로 처리
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mPageMark = (LinearLayout) findViewById(R.id.ll1);//페이지 표시 영역 설정
			mPager = (ViewPager) findViewById(R.id.pager);//pager 설정
			// On each page change the title is rebuilt from that page's entry. Pages 0-6 all share
			// the same format, so the title reads as the day word, the hour + "시" and " 날씨".
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {//날짜와 시간 출력
					public void onPageScrollStateChanged(int arg0) {}
					public void onPageScrolled(int arg0, float arg1, int arg2) {}
					public void onPageSelected(int position) {
						String setDay = "";
						if (shortWeathers.get(position).getDay().equals("0")) {
							setDay = "오늘";}
						else if (shortWeathers.get(position).getDay().equals("1")) {
							setDay = "내일";}
						else if (shortWeathers.get(position).getDay().equals("2")) {
							setDay = "모레";}
						
						if (position == 0) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 1) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 2) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 3) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 4) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 5) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						} else if (position == 6) {
							tv1.setText(setDay + " " + shortWeathers.get(position).getHour()+"시"+" 날씨");
						}
					}
			});
			// The adapter is set after the listener, and it reads shortWeathers as it stands at
			// this point.
			mPager.setAdapter(new PagerAdapterClass(FarmingNotedongA.this));//날씨 페이지 어댑터 설정
		}
	}
	
	//--------------------------------------단기 날씨----------------------------------------------------------
		public class ReceiveShortWeather extends AsyncTask<URL, Integer, Long> {//안드로이드 스레드로 날씨 데이터 다운
			@Override
			protected Long doInBackground(URL... arg0) {//날씨싸이트에서 XML 형식으로 온 데이터값을 String으로 물어오고 메소드를 통해 처리
				OkHttpClient client = new OkHttpClient();
				Request request = new Request.Builder().url("http://www.kma.go.kr/wid/queryDFSRSS.jsp?zone=4572037000").build();
				try {
					Response response = client.newCall(request).execute();
					// The whole body is read as one string before parsing begins.
					String xml = response.body().string();
					parseXML(xml);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Long result) {
				pagerViewTask = new PagerView();
				pagerViewTask.execute();
			}
			//불러온 모든 XML 값을 처리
			void parseXML(String xml) {
				// One ShortWeather is added per <data> element, and text events fill the entry at
				// index counter. counter moves on only at the first end event after an <s06> start
				// tag, so the list and counter stay in step only when each data element holds an
				// s06.
				try {
					final int none = 0;
					final int data = 1;
					String tagName = "";
					int state = none;
					int counter = 0;
					// tagName keeps the last start tag's name even after its end tag. The dataN
					// flags keep only the first text of each field, so whitespace text after
					// </hour> cannot overwrite the hour. s06Closed likewise stops later end tags
					// from advancing counter twice.
					boolean s06Closed = false;//현재 data 항목의 s06 종료 처리 여부
					boolean data1 = false;
					boolean data2 = false;
					boolean data3 = false;
					boolean data4 = false;
					boolean data5 = false;
					boolean data6 = false;

					XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
					XmlPullParser xpp = factory.newPullParser();
					xpp.setInput(new StringReader(xml));
					int eventType = xpp.getEventType();

					while (eventType != XmlPullParser.END_DOCUMENT) {
						if (eventType == XmlPullParser.START_TAG) {
							tagName = xpp.getName();
							if (tagName.equals("data")) {
								// The new entry starts empty and is filled by the text events that
								// follow; its fields stay unset if their tags never appear.
								shortWeathers.add(new ShortWeather());
								state = data;
								s06Closed = false;
							}
						} else if (eventType == XmlPullParser.TEXT && state == data) {
							if (tagName.equals("hour") && !data1) {
								shortWeathers.get(counter).setHour(xpp.getText());
								data1 = true;
							}
							if (tagName.equals("day") && !data2) {
								shortWeathers.get(counter).setDay(xpp.getText());
								data2 = true;
							}
							if (tagName.equals("temp") && !data3) {
								shortWeathers.get(counter).setTemp(xpp.getText());
								data3 = true;
							}
							if (tagName.equals("wfKor") && !data4) {
								shortWeathers.get(counter).setWfKor(xpp.getText());
								data4 = true;
							}
							if (tagName.equals("pop") && !data5) {
								shortWeathers.get(counter).setPop(xpp.getText());
								data5 = true;
							}
							if (tagName.equals("reh") && !data6) {
								shortWeathers.get(counter).setReh(xpp.getText());
								data6 = true;
							}
						} else if (eventType == XmlPullParser.END_TAG && tagName.equals("s06") && !s06Closed) {
							counter++;
							state = none;
							s06Closed = true;
							data1 = false;
							data2 = false;
							data3 = false;
							data4 = false;
							data5 = false;
							data6 = false;
						}
						eventType = xpp.next();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}  
	}
