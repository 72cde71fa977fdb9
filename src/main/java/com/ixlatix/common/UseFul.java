package com.ixlatix.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlatix.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * ::: 유용한 메소드들 :::
 */
public class UseFul {
	private Activity activity; // 각 액티비티로부터 받게될 액티비티를 참조하기 위한 변수
	private Toast toast;
	private long backKeyPressedTime = 0;
	ActivityManager am = ActivityManager.getInstance(); // 액티비티 관리 클래스 get

	public UseFul(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 숫자 세자리 콤마 리턴 ex) 10000>> 10,000
	 * */
	public String numberFormat(int number) {
		return String.format("%,d", number);
	}
	
	/**
	 * 콤마가 찍혀진 스트링을 리턴한다.
	 * @param edit : 콤마를 반영할 숫자 문자열
	 */
	public String makeStringComma(String edit) {
		if (edit.length() == 0) {
			return "";
		}

		long median = Long.parseLong(edit);
		DecimalFormat format = new DecimalFormat("###,###");

		return format.format(median);
	}

	// 네트워크 연결 상태를 체크한다.
	public Boolean isNetWork() {
		ConnectivityManager connect = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean wifi_available = mobileInfo != null && mobileInfo.isAvailable();
		boolean wifi_connect = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
		boolean mobile_available = wifiInfo != null && wifiInfo.isAvailable();
		boolean mobile_connect = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

		if ((mobile_available && mobile_connect) || (wifi_available && wifi_connect))
			return true;

		return false;
	}

	/**
	 * 네트워크연결이 원할하지 않을 때 사용자는 선택할 수 있다. 1. 다시시도(대화상자 닫기) 2. 종료(모든 액티비티
	 * 종료)
	 */	
	public AlertDialog networkAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("네트워크오류");
		builder.setMessage("네트워크상태가 원활하지 않습니다.").setCancelable(false).setPositiveButton("다시시도",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).setNegativeButton("종료", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				am.finishAllActivity();
				programShutdown(); // 프로그램 종료
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		return alert;
	}

	/** DB 접속정보 */
	public void dbConnection(StringBuffer sb, String dbName, String dbId, String passWord, String dbHost) {
		// db 접속정보
		sb.append("dbName");
		sb.append("=");
		sb.append(dbName);
		sb.append("&");
		sb.append("dbId");
		sb.append("=");
		sb.append(dbId);
		sb.append("&");
		sb.append("dbPass");
		sb.append("=");
		sb.append(passWord);
		sb.append("&");
		sb.append("serverGubun");
		sb.append("=");
		sb.append(dbHost);
		sb.append("&");
	}

	/**
	 * 백버튼을 두번 클릭하면 메시지가 출력되고 두번의 백버튼을 클릭는데의 간격이 2초 이면 시스템을 종료하도록 하는 메소드
	 * */
	public void onBackPressed() {
		// 기존 2초를 지나면 처음클릭 시간과 나중클릭 시간을 뺀 것은 2초이다.
		if (isAfter2Seconds()) { // 2초 이후에
			backKeyPressedTime = System.currentTimeMillis(); // 클릭시간 다시 체크
			toast = Toast.makeText(activity, "뒤로 가기를 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
			toast.show();

			return;
		}
		// 처음클릭과 두번쨋 클릭이 2초 안에 발생했다면
		// 나중클릭시간이 처음클릭2초+시간보다 작으면 시스템 종료
		if (isBefore2Seconds()) {
			programShutdown(); // 프로그램 종료
			toast.cancel();
		}
	}

	// 2초이후에
	private Boolean isAfter2Seconds() {
		if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
			return true;
		}
		return false;
	}

	// 처음클릭과 두번쨋 클릭이 2초 안에 발생했다면
	private Boolean isBefore2Seconds() {
		if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
			return true;
		}

		return false;
	}

	// 프로그램 종료
	public void programShutdown() {
		am.finishAllActivity(); // 생성된 모든 액티비티를 종료한다.
		activity.moveTaskToBack(true);
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	// 타이틀 설정을 한다.
	public void useTitle(String companyName, String titleName) {
		// 액션바 영역 설정
		activity.getActionBar().setHomeButtonEnabled(true);
		activity.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.argb(255, 244, 115, 32))); // 오렌지색
		activity.getActionBar().setIcon(R.drawable.actionbar_logo); // 액션바 아이콘 설정
		activity.setTitle(Html.fromHtml("<font color='#ffffff'>" + companyName + " - " + titleName + "</font>"));
	}
	
	// 날씨 이미지 셋팅
	// 1. 맑음
	// 2. 구름조금
	// 3. 구름많음
	// 4. 흐림
	// 5. 비
	// 6. 눈
	// 7. 비 또는 눈
	// 8. 눈 또는 비
	// 9. 천둥번개
	// 10. 안개
	// 11. 황사
	// 12. 소나기
	// 13. 가끔 비, 한때 비
	// 14. 가끔 눈, 한때 눈
	// 15. 가끔 비 또는 눈, 한때 비 또는 눈
	// 16. 가끔 눈 또는 비, 한때 눈 또는 비
	// 17. 연무
	// 18. 박무
	public void weatherSet(View gongtong, String weather, String temperature, String rain, String humidity, int hour) {
		ImageView iv1 = (ImageView)gongtong.findViewById(R.id.piv1);
		if (weather.equals("맑음")) {
			if (hour >= 18 ) {
				iv1.setImageResource(R.drawable.weather12);	
			} else {
				iv1.setImageResource(R.drawable.weather11);
			}
		} else if (weather.equals("구름 조금")) {
			if (hour >= 18 ) {
				iv1.setImageResource(R.drawable.weather8);	
			} else {
				iv1.setImageResource(R.drawable.weather7);
			}
		} else if (weather.equals("구름 많음")) {
			if (hour >= 18 ) {
				iv1.setImageResource(R.drawable.weather6);	
			} else {
				iv1.setImageResource(R.drawable.weather5);
			}
		} else if (weather.equals("흐림")) {
			iv1.setImageResource(R.drawable.weather20);	
		} else if (weather.equals("비")) {
			iv1.setImageResource(R.drawable.weather14);	
		} else if (weather.equals("눈")) {
			iv1.setImageResource(R.drawable.weather9);	
		} else if (weather.equals("비 또는 눈")) {
			iv1.setImageResource(R.drawable.weather10);	
		} else if (weather.equals("눈 또는 비")) {
			iv1.setImageResource(R.drawable.weather15);	
		} else if (weather.equals("천둥번개")) {
			iv1.setImageResource(R.drawable.weather18);	
		} else if (weather.equals("안개")) {
			iv1.setImageResource(R.drawable.weather17);	
		} else if (weather.equals("황사")) {
			iv1.setImageResource(R.drawable.weather19);	
		} else if (weather.equals("소나기")) {
			iv1.setImageResource(R.drawable.weather16);
		} else if (weather.equals("가끔 비, 한때 비")) {
			iv1.setImageResource(R.drawable.weather3);
		} else if (weather.equals("가끔 눈, 한때 눈")) {
			iv1.setImageResource(R.drawable.weather2);
		} else if (weather.equals("가끔 비 또는 눈, 한때 비 또는 눈")) {
			iv1.setImageResource(R.drawable.weather1);
		} else if (weather.equals("가끔 눈 또는 비, 한때 눈 또는 비")) {
			iv1.setImageResource(R.drawable.weather4);
		} else if (weather.equals("연무")) {
			iv1.setImageResource(R.drawable.weather21);
		} else if (weather.equals("박무")) {
			iv1.setImageResource(R.drawable.weather13);
		} 
		
		TextView tv1 = (TextView)gongtong.findViewById(R.id.ptv1);
		TextView tv2 = (TextView)gongtong.findViewById(R.id.ptv2);
		TextView tv3 = (TextView)gongtong.findViewById(R.id.ptv3);
		TextView tv4 = (TextView)gongtong.findViewById(R.id.ptv4);
		tv1.setText(weather);
		tv2.setText(Html.fromHtml("기온 <font color='#FF0000'>"+ temperature +"</font> ℃"));
		tv3.setText("강수 "+ rain + "%");
		tv4.setText("습도 "+ humidity + "%");
	}

	// 닫을 때 나는 오류는 기록만 한다 (null 이면 아무것도 안 한다).
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 폼 값에 들어갈 수 있는 &, =, + 등을 UTF-8 로 인코딩한다.
	public static String encode(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
