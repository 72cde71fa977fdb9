/*
 * Drives the automatic rain screen for farm 3 under Robolectric. The layout changes with the
 * farm's rainSensorType: the seeded rain detector shows only whether it is raining, and type 0
 * shows an amount that can be set. Tests switch the type by editing the farm row before opening a
 * new screen. Saving is refused until a priority is chosen. An accepted rule is written to the
 * autoRain table and must reappear on the next open. A final test covers a farm without houses and
 * an apply during an outage through the helper shared with the high-temperature tests.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutoHighTempTest.at;
import static com.ixlatix.control.AutoHighTempTest.outageOnApply;
import static com.ixlatix.control.AutoHighTempTest.tabsAndBack;
import static com.ixlatix.control.AutomaticScheduleTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoRainTest extends FarmTest {

	@Before
	public void farmer() {
		realSpinnerSelection();
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void opensForTheFarmsRainSensorThenTabs() {
		AutoRain a = open(AutoRain.class); // farm 3 has a rain detector (감우): no amount, raining or not
		waitFor(() -> "비 오는 중".equals(text(a, R.id.tv2)));
		// The sensor name in the priority include follows the farm's sensor type, here the
		// detector.
		assertEquals("감우", text(a, R.id.include_tv3));
		assertEquals(View.GONE, a.findViewById(R.id.ll_rainValue).getVisibility());
		tabsAndBack(a, R.id.include_ll1, AutoHighTemp.class, R.id.include_ll2, AutoLowTemp.class);

		server.first("farm", "basicNO", "3").put("rainSensorType", "0"); // rain drops (우적): the amount
		// A fresh screen is opened after editing the farm row, so the new sensor type is what gets
		// loaded.
		AutoRain b = open(AutoRain.class);
		waitFor(() -> "0.5".equals(text(b, R.id.tv2)));
		assertEquals("우적", text(b, R.id.include_tv3));
		assertEquals(View.VISIBLE, b.findViewById(R.id.ll_rainValue).getVisibility());
	}

	@Test
	public void savesOnlyWithPrioritiesAndTheNextOpenShowsIt() {
		server.first("farm", "basicNO", "3").put("rainSensorType", "0"); // 우적: the amount can be set
		AutoRain a = open(AutoRain.class);
		waitFor(() -> "0.5".equals(text(a, R.id.tv2)));
		// Position 0 of the priority spinner is the unset choice, so apply is refused. showedToast
		// also proves that no success toast appeared at any point.
		pick(a.findViewById(R.id.include_sp1), 0);
		a.findViewById(R.id.btn1).performClick();
		assertEquals("자동제어 우선순위를 설정해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("적용되었습니다."));

		// Priority position 2 is saved as priorityRain 1, and the reopened screen puts include_sp1
		// back at 2.
		pick(a.findViewById(R.id.include_sp1), 2);
		pick(a.findViewById(R.id.sp2), 4);
		a.findViewById(R.id.rbtn1).performClick();
		a.findViewById(R.id.cb6_1).performClick();
		a.findViewById(R.id.btn1).performClick();
		assertTrue(ShadowToast.showedToast("적용되었습니다."));
		// House 1 is dongNO 1. rainMaximum keeps the live 0.5 while rainPosition records spinner
		// index 4, and rbtn1 and cb6_1 become autoUse 1 and d6 1.
		Map<String, String> kept = server.first("autoRain", "basicNO", "3", "dongNO", "1");
		assertEquals("0.5|4|1|1|1", String.join("|", kept.get("rainMaximum"), kept.get("rainPosition"),
				kept.get("autoUse"), kept.get("d6"), kept.get("priorityRain")));

		// Opened without extras, the screen starts on the first house again, whose rule was just
		// saved.
		AutoRain b = open(AutoRain.class);
		waitFor(() -> "0.5".equals(text(b, R.id.tv2)));
		assertEquals(4, at(b, R.id.sp2));
		assertEquals(2, at(b, R.id.include_sp1));
		assertTrue(checked(b, R.id.rbtn1) && checked(b, R.id.cb6_1));
	}

	@Test
	public void aFarmWithoutHousesOpensAndApplyOnAnOutageIsNotCalledApplied() throws Exception {
		AutoRain empty = openWithoutHouses(AutoRain.class);
		// With no houses the apply click only has to run without failing.
		empty.findViewById(R.id.btn1).performClick();

		// Reset so the outage check opens a screen against the reset server instead of the
		// houseless one.
		server.reset();
		outageOnApply(open(AutoRain.class));
	}
}
