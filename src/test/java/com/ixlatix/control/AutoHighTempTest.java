/*
 * Checks the high-temperature rule screen. It loads the chosen house's rule and current
 * temperature from the server, and it refuses to save a maximum at or below the low-temperature
 * setting or a rule without a priority. It saves the rule with its options and priorities and
 * opens its sibling rule screens from the tabs. Spinners here report selections only after a
 * layout pass, as on a device, so the loaded values settle the way they would in use.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutomaticScheduleTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoHighTempTest extends FarmTest {

	@Before
	public void realSpinners() {
		realSpinnerSelection();
	}

	/**
	 * For sp2 the selected position is the stored value itself: position 32 stands for the saved
	 * 32, and 35 for 35.
	 */
	static int at(Activity a, int spinner) {
		return ((Spinner) a.findViewById(spinner)).getSelectedItemPosition();
	}

	/** Each tab opens its sibling for the chosen house; Back goes to MainA. */
	static void tabsAndBack(Activity a, int tab1, Class<?> sibling1, int tab2, Class<?> sibling2) {
		// House position 1 is chosen first, so the tab's Intent must carry dongPosition 1.
		pick(a.findViewById(R.id.sp1), 1);
		a.findViewById(tab1).performClick();
		Intent i = FarmTest.next(a);
		assertEquals(sibling1.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("dongPosition", 0));
		assertTrue(a.isFinishing());
		a.findViewById(tab2).performClick();
		assertEquals(sibling2.getName(), FarmTest.next(a).getComponent().getClassName());
		a.onBackPressed();
		assertEquals(MainA.class.getName(), FarmTest.next(a).getComponent().getClassName());
	}

	@Test
	public void opensWithTheHouseRuleAndTemperatureThenTabs() {
		login("farmer01", "김농부", 3, 4);
		AutoHighTemp a = open(AutoHighTemp.class);
		waitFor(() -> "24.5".equals(text(a, R.id.tv2)));
		assertEquals("감우", text(a, R.id.include_tv3));
		assertEquals(View.VISIBLE, a.findViewById(R.id.include_ll_priority).getVisibility());
		// The low-temperature setting of 8 is shown here and bounds the maximum on save.
		assertEquals("저온설정 : 8", text(a, R.id.tv1));
		assertEquals(32, at(a, R.id.sp2));
		assertEquals(1, at(a, R.id.include_sp1));
		assertEquals(2, at(a, R.id.include_sp2));
		assertTrue(checked(a, R.id.rbtn1) && checked(a, R.id.cb1_1) && checked(a, R.id.cb6_1));
		assertEquals(View.GONE, a.findViewById(R.id.d_ll8).getVisibility());
		tabsAndBack(a, R.id.include_ll2, AutoLowTemp.class, R.id.include_ll3, AutoRain.class);

		login("farmer01", "김농부", 5, 4); // a farm without a rain station: no rain tab, no priorities
		AutoHighTemp b = open(AutoHighTemp.class);
		assertEquals(View.GONE, b.findViewById(R.id.include_ll3).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.include_ll_priority).getVisibility());
	}

	@Test
	public void savesTheRuleWithTheRefusalsAndTheNextOpenShowsIt() {
		login("farmer01", "김농부", 3, 4);
		AutoHighTemp a = open(AutoHighTemp.class);
		waitFor(() -> "24.5".equals(text(a, R.id.tv2)));
		// Position 8 equals the low setting of 8, so Apply is refused and the server keeps its 32.
		pick(a.findViewById(R.id.sp2), 8);
		a.findViewById(R.id.btn1).performClick();
		assertEquals("최고온도가 최저온도와 같거나 낮습니다.\n최고온도를 다시 선택해주세요.", ShadowToast.getTextOfLatestToast());
		// Position 0 on the first priority counts as unset, so the save is refused.
		pick(a.findViewById(R.id.include_sp1), 0);
		a.findViewById(R.id.btn1).performClick();
		assertEquals("자동제어 우선순위를 설정해주세요.", ShadowToast.getTextOfLatestToast());
		assertEquals("32", server.first("autoHighTemp", "basicNO", "3", "dongNO", "1").get("tempMaximum"));

		pick(a.findViewById(R.id.include_sp1), 2);
		// Choosing 2 for the first priority moves the second from 2 to 1, so the two do not share
		// a rank.
		assertEquals(1, at(a, R.id.include_sp2));
		pick(a.findViewById(R.id.sp2), 35);
		a.findViewById(R.id.rbtn2).performClick();
		a.findViewById(R.id.cb1_2).performClick();
		a.findViewById(R.id.btn1).performClick();
		assertEquals("적용되었습니다.", ShadowToast.getTextOfLatestToast());
		Map<String, String> kept = server.first("autoHighTemp", "basicNO", "3", "dongNO", "1");
		// Saved as maximum 35 at position 35, autoUse 0 from rbtn2, d1 2 from cb1_2, and
		// priorities 2 and 1.
		assertEquals("35|35|0|2|2|1", String.join("|", kept.get("tempMaximum"), kept.get("tempPosition"),
				kept.get("autoUse"), kept.get("d1"), kept.get("priorityHighTemp"), kept.get("priorityRain")));

		AutoHighTemp b = open(AutoHighTemp.class);
		waitFor(() -> "24.5".equals(text(b, R.id.tv2)));
		assertEquals(35, at(b, R.id.sp2));
		assertEquals(2, at(b, R.id.include_sp1));
		assertTrue(checked(b, R.id.rbtn2) && checked(b, R.id.cb1_2));
	}

	@Test
	public void aFarmWithoutHousesOpensAndApplyOnAnOutageIsNotCalledApplied() throws Exception {
		login("farmer01", "김농부", 3, 4);
		AutoHighTemp empty = openWithoutHouses(AutoHighTemp.class);
		empty.findViewById(R.id.btn1).performClick();
		// With no houses there is no rule to apply, so Apply reports that the settings were not
		// loaded.
		assertEquals("설정값을 불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());

		// reset restores the server's tables, houses included, before the outage case.
		server.reset();
		outageOnApply(open(AutoHighTemp.class));
	}

	/** Apply once the rule is loaded, while the server is down: never "적용되었습니다.". */
	static void outageOnApply(Activity a) {
		// The wait needs both the house list and the temperature, so the rule has loaded before
		// the server goes down.
		waitFor(() -> ((Spinner) a.findViewById(R.id.sp1)).getCount() > 0 && text(a, R.id.tv2).length() > 0);
		serverDown();
		a.findViewById(R.id.btn1).performClick();
		// showedToast looks at every toast shown so far in this test, so any success message fails
		// the check.
		assertFalse(ShadowToast.showedToast("적용되었습니다."));
	}
}
