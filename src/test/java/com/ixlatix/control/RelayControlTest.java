/*
 * Walks each of the seven relay rule screens through the same jobs, using the parameterized
 * runner. The jobs are: opening on farm 3's first house and switching to the second, refusing a
 * save without priorities, and saving a rule to autoRule that a new screen shows again. They also
 * cover tabs that open sibling screens on the same house with back going to the main screen, a
 * farm without houses, and a save while the server is down. Each parameter row gives the screen,
 * its title suffix, the live values expected for houses 1 and 2, and its tab view and target
 * pairs.
 */
package com.ixlatix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The jobs every automatic-control rule screen shares, walked on each of the seven (farm 3 has a 감우 sensor). */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RelayControlTest extends FarmTest {

	/**
	 * The {0} name labels each run by its screen class.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// screen, title, live value of house 1 and 2 in tv2, tabs (view, screen it opens)
		return Arrays.asList(new Object[][] {
				{RelayControlHighTemp.class, "고온설정", "24.5", "19.0",
						new Object[] {R.id.include_ll2, RelayControlLowTemp.class, R.id.include_ll3, RelayControlRain.class}},
				{RelayControlLowTemp.class, "저온설정", "24.5", "19.0",
						new Object[] {R.id.include_ll1, RelayControlHighTemp.class, R.id.include_ll3, RelayControlRain.class}},
				{RelayControlRain.class, "우적설정", "비 오는 중", "비 오는 중",
						new Object[] {R.id.include_ll1, RelayControlHighTemp.class, R.id.include_ll2, RelayControlLowTemp.class}},
				{RelayControlWind.class, "풍속설정", "0.5", "0.5",
						new Object[] {R.id.include_ll1, RelayTimerControlHighTemp.class, R.id.include_ll2, RelayTimerControlLowTemp.class,
								R.id.include_ll3, RelayTimerControlRain.class}},
				{RelayTimerControlHighTemp.class, "고온설정", "24.5", "19.0",
						new Object[] {R.id.include_ll2, RelayTimerControlLowTemp.class, R.id.include_ll3, RelayTimerControlRain.class,
								R.id.include_ll4, RelayControlWind.class}},
				{RelayTimerControlLowTemp.class, "저온설정", "24.5", "19.0",
						new Object[] {R.id.include_ll1, RelayTimerControlHighTemp.class, R.id.include_ll3, RelayTimerControlRain.class,
								R.id.include_ll4, RelayControlWind.class}},
				{RelayTimerControlRain.class, "우적설정", "비 오는 중", "비 오는 중",
						new Object[] {R.id.include_ll1, RelayTimerControlHighTemp.class, R.id.include_ll2, RelayTimerControlLowTemp.class,
								R.id.include_ll4, RelayControlWind.class}},
		});
	}

	/**
	 * Class under test for this run; every test opens it through open.
	 */
	private final Class<? extends Activity> screen;
	private final String title, live1, live2;
	/**
	 * Alternating view id and the screen class that view opens. Its length also gives the expected
	 * number of priority choices.
	 */
	private final Object[] tabs;

	public RelayControlTest(Class<? extends Activity> screen, String title, String live1, String live2, Object[] tabs) {
		this.screen = screen;
		this.title = title;
		this.live1 = live1;
		this.live2 = live2;
		this.tabs = tabs;
	}

	@Before
	public void realSpinners() {
		realSpinnerSelection();
	}

	@Test
	public void opensOnTheFirstHouseAndPicksAnother() {
		login("farmer01", "김농부", 3, 4);
		Activity a = open(screen);
		// The live value differs by screen type: temperature, rain state or wind.
		waitFor(() -> text(a, R.id.tv2).equals(live1));
		// The title is made of the farm name, the automatic control section and this screen's
		// setting name.
		assertEquals("푸른농원 - 자동제어 - " + title, a.getTitle().toString());
		Spinner houses = a.findViewById(R.id.sp1);
		Spinner first = a.findViewById(R.id.include_sp1);
		assertEquals(2, houses.getCount());
		assertEquals("1동", houses.getSelectedItem());
		// One priority choice a tab: 선택, 온도, 감우 (, 풍속).
		assertEquals(tabs.length / 2 + 1, first.getCount());
		assertEquals("감우", first.getItemAtPosition(2));
		assertEquals("감우", text(a, R.id.include_tv3));
		assertEquals("측창1", text(a, R.id.dtv1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.d_ll7).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.d_ll8).getVisibility());

		// The second house has a different device layout: device 1 is named 측창, row 3 is hidden
		// and row 6 is a 환기팬.
		houses.setSelection(1);
		waitFor(() -> text(a, R.id.dtv1).equals("측창") && text(a, R.id.tv2).equals(live2));
		assertEquals(View.GONE, a.findViewById(R.id.d_ll3).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.d_ll6).getVisibility());
		assertEquals("환기팬", text(a, R.id.dtv6));
	}

	@Test
	public void setsTheRuleSavesItAndShowsItAgain() {
		login("farmer01", "김농부", 3, 4);
		Activity a = open(screen);
		waitFor(() -> text(a, R.id.dtv1).equals("측창1"));
		Spinner limit = a.findViewById(R.id.sp2);
		Spinner first = a.findViewById(R.id.include_sp1);
		Spinner second = a.findViewById(R.id.include_sp2);

		// No priorities yet: refused, with that one toast, and nothing kept.
		String kept = server.table("autoRule").toString();
		// Toasts are counted before the click, so it can be checked that the refusal shows exactly
		// one.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.btn1).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("자동제어 우선순위를 설정해주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(kept, server.table("autoRule").toString());

		// Threshold 35, the last priority choice first, then choice 1 second.
		limit.setSelection(35);
		int last = first.getCount() - 1;
		first.setSelection(last);
		second.setSelection(1);
		idle();
		// cb2_1 is clicked twice and ends unchecked. The saved states trace to state1 2, state2 0
		// and state7 3.
		click(a, R.id.rbtn1, R.id.cb1_2, R.id.cb2_1, R.id.cb2_1, R.id.cb7_2);
		EditText time = a.findViewById(R.id.et_time1);
		// Only some screens have the time field. The later checks on time1 are skipped where it is
		// absent.
		if (time != null) {
			time.setText("90");
		}
		a.findViewById(R.id.btn1).performClick();
		assertEquals("적용되었습니다.", ShadowToast.getTextOfLatestToast());

		// rbtn1 is what makes autoUse 1, which identifies the new row for house 1.
		Map<String, String> rule = server.first("autoRule", "basicNO", "3", "dongNO", "1", "autoUse", "1");
		// A 감우 sensor hides the threshold row (a hidden spinner picks nothing); see the 우적 case in RelayControlRulesTest.
		boolean threshold = limit.isShown();
		if (threshold) {
			// The stored value is the text of the spinner item at 35, and position is its index.
			assertEquals(limit.getItemAtPosition(35), rule.get("value"));
			assertEquals("35", rule.get("position"));
		}
		assertEquals(Arrays.asList("2", "0", "3"), Arrays.asList(rule.get("state1"), rule.get("state2"), rule.get("state7")));
		assertEquals(Arrays.asList(String.valueOf(last), "1"), Arrays.asList(rule.get("priority1"), rule.get("priority2")));

		// A new screen must rebuild every choice from the stored row.
		Activity b = open(screen);
		waitFor(() -> text(b, R.id.dtv1).equals("측창1"));
		assertTrue(((RadioButton) b.findViewById(R.id.rbtn1)).isChecked());
		if (threshold) {
			assertEquals(35, ((Spinner) b.findViewById(R.id.sp2)).getSelectedItemPosition());
		}
		assertEquals(last, ((Spinner) b.findViewById(R.id.include_sp1)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) b.findViewById(R.id.include_sp2)).getSelectedItemPosition());
		assertTrue(((CheckBox) b.findViewById(R.id.cb1_2)).isChecked());
		assertFalse(((CheckBox) b.findViewById(R.id.cb2_1)).isChecked());
		assertTrue(((CheckBox) b.findViewById(R.id.cb7_2)).isChecked());
		if (time != null) {
			assertEquals("90", rule.get("time1"));
			assertEquals("90", text(b, R.id.et_time1));
		}
	}

	@Test
	public void tabsOpenTheSiblingsOnTheSameHouseAndBackGoesToMain() {
		login("farmer01", "김농부", 3, 4);
		// dongPosition 1 opens the screen directly on the second house, as tabs do when they pass
		// it on.
		Activity a = open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("dongPosition", 1));
		waitFor(() -> text(a, R.id.dtv1).equals("측창"));
		assertEquals(1, ((Spinner) a.findViewById(R.id.sp1)).getSelectedItemPosition());
		// Each tab click must finish this screen and hand dongPosition 1 to its target.
		for (int i = 0; i < tabs.length; i += 2) {
			a.findViewById((int) tabs[i]).performClick();
			Intent next = next(a);
			assertEquals(((Class<?>) tabs[i + 1]).getName(), next.getComponent().getClassName());
			assertEquals(1, next.getIntExtra("dongPosition", 0));
			assertTrue(a.isFinishing());
		}
		a.onBackPressed();
		Intent back = next(a);
		assertEquals(MainA.class.getName(), back.getComponent().getClassName());
		// Back returns to the main screen with CLEAR_TOP set in the intent flags.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void withoutHousesOpensAndSavesNothing() throws InterruptedException {
		// Every house of farm 3 is removed before login, so the house list comes back empty.
		server.table("house").removeIf(house -> house.get("basicNO").equals("3"));
		login("farmer01", "김농부", 3, 4);
		Activity a = open(screen);
		// AsyncTasks run one at a time: once this one runs, the house list has answered.
		CountDownLatch answered = new CountDownLatch(1);
		// The latch task is queued behind the screen's house list task, so its countdown means
		// that request has run.
		AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
		assertTrue(answered.await(10, TimeUnit.SECONDS));
		idle();
		assertEquals(0, ((Spinner) a.findViewById(R.id.sp1)).getCount());
		String kept = server.table("autoRule").toString();
		// With no houses the click must leave autoRule exactly as it was.
		a.findViewById(R.id.btn1).performClick();
		assertEquals(kept, server.table("autoRule").toString());
	}

	@Test
	public void aSaveThatNeverReachedTheServerIsNotReportedApplied() {
		login("farmer01", "김농부", 3, 4);
		Activity a = open(screen);
		waitFor(() -> text(a, R.id.dtv1).equals("측창1"));
		((Spinner) a.findViewById(R.id.include_sp1)).setSelection(1);
		((Spinner) a.findViewById(R.id.include_sp2)).setSelection(2);
		idle();
		serverDown();
		a.findViewById(R.id.btn1).performClick();
		server.useAsProxy();
		// The save never reached the server, so the toast must report failure instead of success.
		assertEquals("적용에 실패했습니다.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks the views in the given order, so a repeated id toggles that view again.
	 */
	static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}
}
