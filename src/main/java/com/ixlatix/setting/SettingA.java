/*
 * Settings screen that sends taps on layout rows to other setting screens, and also handles logout
 * and a controller reset. Rows are hidden for users whose stored level number is 2 or higher.
 * Values read from Sp (id, name, basicNO, levelNO, agentType) become AsyncType2 constructor
 * arguments for each server request. Click handlers share the intent field: each one fills it and
 * then starts it. Logout posts a login state of "0", clears Sp, calls ActivityManager's
 * finishAllActivity and opens Splash; the reset asks for confirmation before calling the server
 * and shows the reply in a dialog.
 */
package com.ixlatix.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlatix.MainA;
import com.ixlatix.R;
import com.ixlatix.common.ActivityManager;
import com.ixlatix.common.ActivityManagerAdd;
import com.ixlatix.common.AsyncType2;
import com.ixlatix.common.MarketVersionChecker;
import com.ixlatix.common.Sp;
import com.ixlatix.common.Splash;
import com.ixlatix.common.UseFul;
import com.ixlatix.farmingnote.FarmingNotedongA;

import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingA extends ActivityManagerAdd {

	/**
	 * Shared by onClick, testOnclick and the logout dialog; each handler assigns it before
	 * starting it, so it only ever holds the most recent target.
	 */
	Intent intent = null;
	private Sp sp = new Sp(this);	// Sp를 사용하기 위한 객체
	private UseFul useFul = new UseFul(this);	// UseFul를 사용하기 위한 객체

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_setting);

		// The title is the stored company name followed by the settings suffix; the name is empty
		// when Sp holds none.
		useFul.useTitle(sp.getValue("companyName", ""), " 설정");

		// The level defaults to 0 when unset, so such users see every row; only ll1, ll2, ll7,
		// ll8, ll10, ll12, ll13, ll14, ll22 and ll23 are hidden here, and the others, including
		// ll3 and ll6, keep their layout visibility.
		if(sp.getValue("levelNO", 0) >= 2){
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.ll1);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.ll2);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.ll6);
			LinearLayout ll7 = (LinearLayout) findViewById(R.id.ll7);
			LinearLayout ll8 = (LinearLayout) findViewById(R.id.ll8);
			LinearLayout ll10 = (LinearLayout) findViewById(R.id.ll10);
			LinearLayout ll12 = (LinearLayout) findViewById(R.id.ll12);
			LinearLayout ll13 = (LinearLayout) findViewById(R.id.ll13);
			LinearLayout ll14 = (LinearLayout) findViewById(R.id.ll14);
			LinearLayout ll22= (LinearLayout) findViewById(R.id.ll22);
			LinearLayout ll23= (LinearLayout) findViewById(R.id.ll23);

			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);

			ll7.setVisibility(View.GONE);
			ll8.setVisibility(View.GONE);
			ll10.setVisibility(View.GONE);
			ll12.setVisibility(View.GONE);
			ll13.setVisibility(View.GONE);
			ll14.setVisibility(View.GONE);
			ll22.setVisibility(View.GONE);
			ll23.setVisibility(View.GONE);
		}

		// Only wires the logout row's listener; the dialog and the server call happen when the row
		// is tapped.
		logout();
	}	

	@Override
	public void onBackPressed() {
		// CLEAR_TOP together with SINGLE_TOP returns to an existing MainA in the task instead of
		// stacking a new one, and then super closes this screen.
		Intent intent = new Intent(getApplicationContext(), MainA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id)
		{
		// The home arrow opens MainA the same way back does, but this screen is not finished here;
		// returning true marks the event as consumed.
		case android.R.id.home:
			Intent intent = new Intent(getApplicationContext(), MainA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Gives row ll5 a listener that opens a yes/no dialog, which can't be dismissed by tapping
	 * outside; it must run after setContentView because findViewById needs the inflated layout.
	 */
	public void logout() {
		LinearLayout ll5 = (LinearLayout) findViewById(R.id.ll5);
		ll5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(SettingA.this);
				builder.setTitle("로그아웃확인");
				builder.setMessage("로그아웃 하시겠습니까?")
				.setCancelable(false)
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// 로그아웃 실행시 로그인상태값을 업데이트한다.
						AsyncType2 asyncTask = new AsyncType2(
								"loginState", sp.getValue("id", ""), 
								sp.getValue("name", ""),
								String.valueOf(sp.getValue("basicNO", 0)), 
								String.valueOf(sp.getValue("levelNO", 0)), 
								sp.getValue("id", ""),  "0", null, null, null) {
							@Override
							protected void onPostExecute(String result) {
								// Only logs the server reply; the local logout goes ahead whatever
								// the request returns.
								Log.d("result", result);
							}
						};

						// The request runs in the background, so Sp is cleared straight after
						// execute; the id, name and numbers sent were already read into the
						// constructor arguments, so clearing does not change them.
						asyncTask.execute(new String[]{"http://app.agriservice.example/login.jsp"});

						sp.clear();

						// 모든 액티비티를 종료
						ActivityManager.getInstance().finishAllActivity();

						// Splash is started from this activity after finishAllActivity has been
						// called.
						intent = new Intent(SettingA.this, Splash.class);
						startActivity(intent);
					}
				})
				.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				AlertDialog alert = builder.create();
				alert.show();	
			}
		});


	}

	/**
	 * Most cases only choose a target class and break to the shared startActivity at the end; ll7
	 * returns early instead, because its screen is opened from the server callback.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		//카메라연결설정-> 카메라설정화면 이동
		case R.id.ll1:	
			intent = new Intent(this, SettingCameraA.class);
			break;

			// 디바이스 연동 설정 화면으로 이동
		case R.id.ll2:
			intent = new Intent(this, DeviceNetworkA.class);
			break;

			// 알림 설정 화면 이동
		case R.id.ll3:	
			intent = new Intent(this, NoticeSetA.class);
			break;

			// 사용자 정보 뷰 이동
		case R.id.ll4:
			intent = new Intent(this, UserInfoA.class);

			break;

			// 버튼명 설정 
		case R.id.ll6:
			// agentType이 2이면 타이머 버튼명 설정
			if(sp.getValue("agentType", 0) == 2){

				// agentType 2 selects the timer version of the button-name screen; any other
				// value, including the default 0, selects the plain one.
				intent = new Intent(this, ButtonNameTimerA.class);

			}
			else{

				intent = new Intent(this, ButtonNameA.class);

			}


			break;

		// Extras are first filled from Sp, with blank password, phone and email and status "1", so
		// the screen still opens with these defaults if the lookup fails or finds no match.
		case R.id.ll7:	
			intent = new Intent(this, UserModifyPopA.class);
			intent.putExtra("btnId", "ll7");
			// 사용자 정보 수정: 로그인한 사용자 (UserModifyPopA 가 읽는 data1..data8)
			intent.putExtra("data1", sp.getValue("id", ""));
			intent.putExtra("data2", "");
			intent.putExtra("data3", sp.getValue("name", ""));
			intent.putExtra("data4", "");
			intent.putExtra("data5", "");
			intent.putExtra("data6", "1");
			intent.putExtra("data7", String.valueOf(sp.getValue("levelNO", 0)));
			intent.putExtra("data8", String.valueOf(sp.getValue("basicNO", 0)));
			// 서버의 사용자 목록에서 로그인한 사용자의 행 (UserInfoA 의 목록 행과 같은 값), 받은 뒤 화면을 연다
			final Intent edit = intent;
			// Asks for the user list with "R" as an argument; the reply is read as a JSON object
			// whose "result" array holds rows with id, pwd, phone, email, status, levelNo and
			// basicNo.
			new AsyncType2("UserInfoTask", sp.getValue("id", ""), sp.getValue("name", ""), String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), "R", null, null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					try {
						// Every row whose id equals the stored id overwrites the extras, so with
						// duplicate ids the last one wins; a parse error keeps the values set so
						// far and still reaches startActivity.
						JSONArray users = new JSONObject(result).getJSONArray("result");
						for (int i = 0; i < users.length(); i++) {
							JSONObject user = users.getJSONObject(i);
							if (user.getString("id").equals(sp.getValue("id", ""))) {
								edit.putExtra("data2", user.getString("pwd"));
								edit.putExtra("data4", user.getString("phone"));
								edit.putExtra("data5", user.getString("email"));
								edit.putExtra("data6", user.getString("status"));
								edit.putExtra("data7", user.getString("levelNo"));
								edit.putExtra("data8", user.getString("basicNo"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					startActivity(edit);
				}
			}.execute("http://api.service.example/member.jsp");
			// Returning skips the trailing startActivity, which would otherwise open the edit
			// screen before the server data arrived.
			return;

			// 센서설정
		case R.id.ll8:
			intent = new Intent(this, SensorSettingA.class);
			break;

			// 농장 관리
		case R.id.ll10:
			intent = new Intent(this, FarmManagerListA.class);
			break;

		case R.id.ll12:
			intent = new Intent(this, SensorNotice.class);	
			break;

		case R.id.ll13:
			intent = new Intent(this, SensorCheck.class);	
			break;

		case R.id.ll14:
			intent = new Intent(this, SensorCorrection.class);	
			break;

			// 작물 적정범위 설정 페이지 이동
		case R.id.ll15:
			intent = new Intent(this, SettingProperValueA.class);
			break;

		case R.id.ll22:
			intent = new Intent(this, PushTest.class);
			break;

			// 센서 on/off
		case R.id.ll23:
			intent = new Intent(this, SensorUseSettingA.class);
			break;

		}
		startActivity(intent);
	}

	/**
	 * Fetches the store version for the package off the main thread and uses "0" when the checker
	 * returns null; onPostExecute logs it and reads the installed versionName.
	 */
	private class NewVersion extends AsyncTask<Void, Void, String> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(Void... arg0) {
			String newVersion = MarketVersionChecker.getMarketVersionFast("com.ixlatix");
			if(newVersion == null) {
				return "0";
			}
			return newVersion;
		}

		protected void onPostExecute(String newVersion) {
			Log.d("store_version", newVersion);

			try {
				String versionName = SettingA.this.getPackageManager().getPackageInfo(
						getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			super.onPostExecute(newVersion);
		}
	}

	// 제어기리셋
	public void asyncTask2() {
		AsyncType2 asyncTask = null;
		asyncTask = new AsyncType2("ControllerReset", sp.getValue("id", ""), sp.getValue("name", ""),
				String.valueOf(sp.getValue("basicNO", 0)), String.valueOf(sp.getValue("levelNO", 0)), null, null, null, null, null);

		try {
			// get() blocks the calling thread until the task ends, so the reply can be parsed
			// right here; if execution is interrupted or fails, the error is only printed and no
			// dialog appears.
			String result = asyncTask.execute(new String[]{"http://app.agriservice.example/controller_reset.jsp"}).get();
			try {
				JSONObject json = new JSONObject(result);

				// A result of 1 shows the success message and any other integer shows failure; a
				// reply with no integer "result" field throws JSONException, which is printed and
				// no dialog is shown.
				int result_data = json.getInt("result");

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				if(result_data == 1){

					builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
					builder.setMessage("Reset Success!!");
					builder.show();
				}
				else{

					builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
					builder.setMessage("Reset Failed..");
					builder.show();	   	

				}

				System.out.println("aaaaaaaaa  "+json.getInt("result"));

			} catch (JSONException e) {

				e.printStackTrace();
			}


		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

	// 센서 테스트 요청
	public void asyncTask1() {
		// Sends the stored basic number and "20" as task arguments; the reply is never read.
		AsyncType2 asyncType1 = new AsyncType2("gochang1", String.valueOf(sp.getValue("basicNO", 0)), "20", null, null, null, null, null, null, null);
		asyncType1.execute(new String[]{"http://app.agriservice.example/sensor_test.jsp"});
	}

	/**
	 * Opens the farming note screen through the shared intent field.
	 */
	public void testOnclick(View v){
		intent=new Intent(this, FarmingNotedongA.class);
		startActivity(intent);
	}


	/**
	 * Separate handler for the reset row: the reset request runs only after the user taps yes in a
	 * dialog that can't be dismissed by tapping outside.
	 */
	public void onClick2(View v) {
		switch (v.getId()) {
		case R.id.ll11:		//제어기 리셋

			AlertDialog.Builder builder2 = new AlertDialog.Builder(SettingA.this);

			builder2.setTitle("확인");
			builder2.setMessage("제어기를 리셋합니다.")
			.setCancelable(false)
			.setPositiveButton("예", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					asyncTask2();

				}
			})
			.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			AlertDialog alert2 = builder2.create();
			alert2.show();	

			break;
		}
	}
}
