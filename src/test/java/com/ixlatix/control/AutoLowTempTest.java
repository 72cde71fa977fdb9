/*
 * Drives the low-temperature rule screen under Robolectric against the test server's farm 3. The
 * tests check what the screen loads for its first house, and that a minimum at or above the
 * house's high setting is refused. They also check that an accepted rule lands in the autoLowTemp
 * table and comes back when the screen is reopened on the same house, and that a farm without
 * houses and an outage are both survived. Each test logs in through the @Before method, and the
 * spinner, tab and outage helpers are shared with the high-temperature and schedule tests.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutoHighTempTest.at;
import static com.ixlatix.control.AutoHighTempTest.outageOnApply;
import static com.ixlatix.control.AutoHighTempTest.tabsAndBack;
import static com.ixlatix.control.AutomaticScheduleTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutoLowTempTest extends FarmTest {

	@Before
	public void farmer() {
		// Called before any screen opens, so spinner selections reach their listeners as they
		// would on a device; pick then idles the looper for them.
		realSpinnerSelection();
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void opensWithTheHouseRuleAndTemperatureThenTabs() {
		AutoLowTemp a = open(AutoLowTemp.class);
		// The live value arrives asynchronously, so nothing else is read until tv2 shows house 1's
		// temperature.
		waitFor(() -> "24.5".equals(text(a, R.id.tv2)));
		assertEquals("고온설정 : 32", text(a, R.id.tv1));
		assertEquals(22, at(a, R.id.sp2));
		assertTrue(checked(a, R.id.rbtn1) && checked(a, R.id.cb1_2) && checked(a, R.id.cb6_2));
		tabsAndBack(a, R.id.include_ll1, AutoHighTemp.class, R.id.include_ll3, AutoRain.class);
	}

	@Test
	public void savesTheRuleWithTheRefusalAndTheNextOpenShowsIt() {
		AutoLowTemp a = open(AutoLowTemp.class);
		waitFor(() -> "24.5".equals(text(a, R.id.tv2)));
		// Picking sp1 position 1 switches to the second house, which reloads both the live value
		// and the high setting shown in tv1.
		pick(a.findViewById(R.id.sp1), 1);
		waitFor(() -> "19.0".equals(text(a, R.id.tv2)));
		assertEquals("고온설정 : 30", text(a, R.id.tv1));
		// Position 0 is refused against the high setting of 30, while position 25, stored below as
		// tempMinimum 5, is accepted.
		pick(a.findViewById(R.id.sp2), 0);
		a.findViewById(R.id.btn1).performClick();
		assertEquals("최저온도가 최고온도와 같거나 높습니다.\n최저온도를 다시 선택해주세요.", ShadowToast.getTextOfLatestToast());

		pick(a.findViewById(R.id.sp2), 25);
		// After this click cb1_2 must end up checked: it is saved as d1 = 2 and is checked again
		// on reopen.
		a.findViewById(R.id.cb1_2).performClick();
		a.findViewById(R.id.btn1).performClick();
		assertEquals("적용되었습니다.", ShadowToast.getTextOfLatestToast());
		// sp1 position 1 maps to dongNO 2. The threshold value, its spinner position and the
		// device state are joined so that one assertion checks all three.
		Map<String, String> kept = server.first("autoLowTemp", "basicNO", "3", "dongNO", "2");
		assertEquals("5|25|2", String.join("|", kept.get("tempMinimum"), kept.get("tempPosition"), kept.get("d1")));

		// dongPosition 1 reopens on the same second house, so position 25 and cb1_2 can only come
		// back from the stored row.
		Intent again = new Intent(RuntimeEnvironment.getApplication(), AutoLowTemp.class).putExtra("dongPosition", 1);
		AutoLowTemp b = open(AutoLowTemp.class, again);
		waitFor(() -> "19.0".equals(text(b, R.id.tv2)));
		assertEquals(25, at(b, R.id.sp2));
		assertTrue(checked(b, R.id.cb1_2));
	}

	@Test
	public void aFarmWithoutHousesOpensAndApplyOnAnOutageIsNotCalledApplied() throws Exception {
		AutoLowTemp empty = openWithoutHouses(AutoLowTemp.class);
		// With no houses the apply click only has to run without failing; nothing is asserted
		// about it.
		empty.findViewById(R.id.btn1).performClick();

		// Reset between the two halves, so the second screen is opened against the reset server
		// rather than the houseless one.
		server.reset();
		outageOnApply(open(AutoLowTemp.class));
	}
}
