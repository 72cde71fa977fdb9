/*
 * Walks the app's start path against the test server. Splash checks the network and the version
 * and then starts LoginA. LoginA checks its fields and the password and stores the member in Sp.
 * SelectFarmA lists farms by member level and stores the chosen farm's camera settings. MainA
 * titles the farm and opens each part from its tiles. Delayed steps in Splash are reached by
 * advancing the main looper's clock, while server answers are awaited with waitFor because they
 * arrive from background threads.
 */
package com.ixlatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixlatix.common.Splash;
import com.ixlatix.common.Sp;
import com.ixlatix.control.AutomaticSchedule;
import com.ixlatix.control.RelayControlHighTemp;
import com.ixlatix.control.RelayTimerControlHighTemp;
import com.ixlatix.historyinfo.ControlLogViewA;
import com.ixlatix.monitoring.MonitoringA;
import com.ixlatix.monitoring.MonitoringT;
import com.ixlatix.sensor.CurrentSensorViewA;
import com.ixlatix.setting.SettingA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends FarmTest {

	/** The README's start command: launch as the launcher does and print each screen up to the login. */
	@Test
	public void launcherShowsSplashThenLogin() {
		// Resolving the launcher intent from the package checks that the manifest's launcher entry
		// is Splash, not only that Splash works when it is opened directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ixlatix");
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Splash splash = open(Splash.class, launch);
		print(splash);
		// Advancing the clock by one second runs the tasks Splash posted for that span, and after
		// them the next screen must have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = next(splash);
		assertEquals(LoginA.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		print(open(LoginA.class, next));
	}

	@Test
	public void newerVersionAsksForUpdateAndNoClosesAll() {
		// Raising the server's version row to 11.0 makes the check find a newer version, so Splash
		// asks for an update instead of moving on.
		server.table("version").get(0).put("version", "11.0");
		Splash splash = open(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(null, next(splash));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutANetworkTheRetryChecksAgain() {
		Splash splash = open(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network info is kept before both types are cleared, so the retry can be given
		// a network again.
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("네트워크상태가 원활하지 않습니다.", shadowOf(dialog).getMessage().toString());
		// Restoring mobile before the retry is pressed is what lets the second check pass and
		// start LoginA.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LoginA.class.getName(), next(splash).getComponent().getClassName());
	}

	@Test
	public void versionCheckWithoutAnAnswerSaysSoAndCloses() {
		Splash splash = open(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		// The server is cut after Splash opens but before its delayed check runs, so the version
		// request gets no answer.
		serverDown();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("서버 응답을 확인할 수 없습니다.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loginChecksFieldsAndPassword() {
		LoginA login = open(LoginA.class);
		EditText id = login.findViewById(R.id.et1);
		EditText pw = login.findViewById(R.id.et2);
		View btn = login.findViewById(R.id.btn1);

		// The three empty-field cases answer at once with their own toasts, so no waitFor is
		// needed before each assert.
		btn.performClick();
		assertEquals("아이디와 비밀번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
		id.setText("farmer01");
		btn.performClick();
		assertEquals("비밀번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
		id.setText("");
		pw.setText("x");
		btn.performClick();
		assertEquals("아이디를 입력해주세요.", ShadowToast.getTextOfLatestToast());

		id.setText("farmer01");
		pw.setText("wrong");
		btn.performClick();
		// A wrong password is judged by the server, so its toast arrives only after the background
		// request answers.
		waitFor(() -> "아이디 또는 비밀번호가 맞지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));

		pw.setText("farmer1234!");
		btn.performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Sp must now hold the member row the server returned for this login: basic number 3 and
		// level 4.
		assertEquals(SelectFarmA.class.getName(), next(login).getComponent().getClassName());
		Sp sp = new Sp(login);
		assertEquals("farmer01", sp.getValue("id", ""));
		assertEquals("김농부", sp.getValue("name", ""));
		assertEquals(3, sp.getValue("basicNO", 0));
		assertEquals(4, sp.getValue("levelNO", 0));
		assertTrue(sp.getValue("loginState", false));
		// The login state is also written to the server's member row; this is awaited because it
		// may land after the screen change.
		waitFor(() -> "1".equals(server.first("member", "id", "farmer01").get("loginState")));

		// A stored login goes straight on.
		LoginA again = Robolectric.buildActivity(LoginA.class).create().get();
		assertEquals(SelectFarmA.class.getName(), next(again).getComponent().getClassName());
	}

	@Test
	public void selectFarmListsFarmsAndATapOpensMain() {
		// Level 1 is shown every farm on the server, two here; the level 3 member below sees only
		// the farms listed for that manager in farmManager.
		login("admin01", "관리자", 3, 1);
		SelectFarmA select = open(SelectFarmA.class);
		ListView list = select.findViewById(R.id.lv1);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		waitFor(() -> server.first("pushToken", "id", "admin01") != null);
		assertEquals(FirebaseInstanceId.getInstance().getToken(), server.first("pushToken", "id", "admin01").get("token"));

		View row = list.getAdapter().getView(1, null, list);
		// Row 1 is the farm with basic number 5, shown as its name followed by the number in
		// parentheses.
		assertEquals("햇살농장 (5)", ((TextView) row.findViewById(R.id.list_tv1)).getText().toString());
		assertEquals("전화번호없음", ((TextView) row.findViewById(R.id.list_tv4)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.listtv_state).getVisibility());

		// The tap goes to ll1 inside row 0 as the adapter draws it, not through the ListView's
		// item click.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ll1).performClick();
		// The wait is on cIp in Sp because the chosen farm's settings come back from the server
		// before MainA starts.
		waitFor(() -> !new Sp(select).getValue("cIp", "").isEmpty());
		assertEquals(MainA.class.getName(), next(select).getComponent().getClassName());
		Sp sp = new Sp(select);
		assertEquals(3, sp.getValue("basicNO", 0));
		assertEquals("푸른농원", sp.getValue("companyName", ""));
		assertEquals("127.0.0.1", sp.getValue("cIp", ""));
		assertEquals(8000, sp.getValue("cDevicePort", 0));
		assertEquals("cam", sp.getValue("cId", ""));

		// a farm manager (level 3) sees only the farms kept for him
		server.row("farmManager", "basicNO", "5", "managerId", "manager01");
		login("manager01", "이관리", 5, 3);
		ListView managed = open(SelectFarmA.class).findViewById(R.id.lv1);
		waitFor(() -> managed.getAdapter() != null);
		assertEquals(1, managed.getAdapter().getCount());
		assertEquals("햇살농장 (5)", ((TextView) managed.getAdapter().getView(0, null, managed).findViewById(R.id.list_tv1)).getText().toString());
	}

	@Test
	public void otherLevelsGoStraightToMainWithTheirFarmsCamera() {
		login("farmer01", "김농부", 3, 4);
		SelectFarmA select = open(SelectFarmA.class);
		waitFor(() -> !new Sp(select).getValue("cIp", "").isEmpty());
		assertEquals(MainA.class.getName(), next(select).getComponent().getClassName());
		assertEquals("cam1234", new Sp(select).getValue("cPw", ""));
	}

	@Test
	public void mainTitlesTheFarmAndItsTilesOpenEachPart() {
		Sp sp = login("farmer01", "김농부", 3, 4);
		// companyName is blanked so that the title can only come from the server's answer for
		// basic number 3.
		sp.put("companyName", "");
		MainA main = open(MainA.class);
		waitFor(() -> main.getTitle().toString().contains("푸른농원"));
		assertEquals("푸른농원 - 메뉴", main.getTitle().toString());
		waitFor(() -> server.first("defaults", "basicNO", "3") != null);

		int[] tiles = {R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll1, R.id.ll6};
		Class<?>[] opened = {SettingA.class, CurrentSensorViewA.class, ControlLogViewA.class,
				AutomaticSchedule.class, MonitoringA.class, RelayControlHighTemp.class};
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			assertEquals(opened[i].getName(), next(main).getComponent().getClassName());
		}
		// agentType 2 in Sp makes the ll1 and ll6 tiles open their alternative screens instead of
		// the ones checked above.
		sp.put("agentType", 2);
		main.findViewById(R.id.ll1).performClick();
		assertEquals(MonitoringT.class.getName(), next(main).getComponent().getClassName());
		main.findViewById(R.id.ll6).performClick();
		assertEquals(RelayTimerControlHighTemp.class.getName(), next(main).getComponent().getClassName());

		// Calling onOptionsItemSelected with a RoboMenuItem exercises the item1 handler without
		// showing the options menu.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.item1));
		assertEquals(SelectFarmA.class.getName(), next(main).getComponent().getClassName());
	}

	/** Prints a screen: its Activity and the texts it shows. */
	static void print(Activity a) {
		// The title goes in brackets first, then each shown non-empty text in view-tree order, all
		// on one printed line.
		StringBuilder sb = new StringBuilder("screen " + a.getClass().getSimpleName() + " [" + a.getTitle() + "]");
		texts(a.getWindow().getDecorView(), sb);
		System.out.println(sb);
	}

	static void texts(View v, StringBuilder sb) {
		// Buttons and EditTexts are TextViews too, so their labels and contents are printed;
		// hidden or empty views are skipped.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
			sb.append(" | ").append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
