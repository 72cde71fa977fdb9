/*
 * Drives the AutomaticRainA rule screen for farm 3 under Robolectric. The tests check what it
 * loads for house 1: the live rain value, the device name, the threshold position and the seeded
 * radio choices. Apply is refused while the first priority is unset. An accepted rule is written
 * to the automaticRain table and must be shown again by a new screen. A last test covers a farm
 * without houses and an apply during an outage through the helper shared with the high-temperature
 * tests.
 */
package com.ixlatix.control;

import static com.ixlatix.control.AutoHighTempTest.at;
import static com.ixlatix.control.AutoHighTempTest.outageOnApply;
import static com.ixlatix.control.AutoHighTempTest.tabsAndBack;
import static com.ixlatix.control.AutomaticScheduleTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AutomaticRainATest extends FarmTest {

	@Before
	public void farmer() {
		realSpinnerSelection();
		login("farmer01", "김농부", 3, 4);
	}

	@Test
	public void opensWithTheHouseRuleAndRainThenTabs() {
		AutomaticRainA a = open(AutomaticRainA.class);
		// tv2 is filled asynchronously, so the test waits for house 1's live rain value before
		// reading anything else.
		waitFor(() -> "0.5".equals(text(a, R.id.tv2)));
		assertEquals("측창1", text(a, R.id.dtv1));
		assertEquals(9, at(a, R.id.sp2));
		// The seeded rule shows as rbtn2 with the third option of device 1 and the second of
		// device 6.
		assertTrue(checked(a, R.id.rbtn2) && checked(a, R.id.rb1_3) && checked(a, R.id.rb6_2));
		tabsAndBack(a, R.id.include_ll1, AutoHighTemp.class, R.id.include_ll2, AutoLowTemp.class);
	}

	@Test
	public void savesOnlyWithPrioritiesAndTheNextOpenShowsIt() {
		AutomaticRainA a = open(AutomaticRainA.class);
		waitFor(() -> "0.5".equals(text(a, R.id.tv2)));
		// Priority position 0 is the unset choice, so the click is refused and no success toast
		// has ever been shown.
		pick(a.findViewById(R.id.include_sp1), 0);
		a.findViewById(R.id.btn1).performClick();
		assertEquals("자동제어 우선순위를 설정해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.showedToast("적용되었습니다."));

		// Priority position 1 is stored as priorityHighTemp 1.
		pick(a.findViewById(R.id.include_sp1), 1);
		pick(a.findViewById(R.id.sp2), 4);
		a.findViewById(R.id.rbtn1).performClick();
		// rb1_1 becomes deviceUse1 1 with deviceUse2 0, and rb6_1 becomes deviceUse11 1, as the
		// joined assertion below traces.
		a.findViewById(R.id.rb1_1).performClick();
		a.findViewById(R.id.rb6_1).performClick();
		a.findViewById(R.id.btn1).performClick();
		assertTrue(ShadowToast.showedToast("적용되었습니다."));
		Map<String, String> kept = server.first("automaticRain", "basicNO", "3", "dongNO", "1");
		assertEquals("0.5|1|1|0|1|1", String.join("|", kept.get("rainMaximum"), kept.get("autoUse"),
				kept.get("deviceUse1"), kept.get("deviceUse2"), kept.get("deviceUse11"), kept.get("priorityHighTemp")));

		// The reopened screen must take the threshold and radio choices from the stored row.
		AutomaticRainA b = open(AutomaticRainA.class);
		waitFor(() -> "0.5".equals(text(b, R.id.tv2)));
		assertEquals(4, at(b, R.id.sp2));
		assertTrue(checked(b, R.id.rbtn1) && checked(b, R.id.rb1_1) && checked(b, R.id.rb6_1));
	}

	@Test
	public void aFarmWithoutHousesOpensAndApplyOnAnOutageIsNotCalledApplied() throws Exception {
		AutomaticRainA empty = openWithoutHouses(AutomaticRainA.class);
		// With no houses the apply click only has to run without failing.
		empty.findViewById(R.id.btn1).performClick();

		// Reset so the outage check runs against the reset server rather than the houseless one.
		server.reset();
		outageOnApply(open(AutomaticRainA.class));
	}
}
