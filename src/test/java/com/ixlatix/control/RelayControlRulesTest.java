/*
 * Tests the branches where the relay rule screens differ instead of repeating the shared walk.
 * High and low temperature screens, in both the plain and timer families, refuse a threshold that
 * crosses the other's and show each other's stored value. A farm without an outer sensor fixes the
 * priorities and hides them, and a rain-drop sensor type shows an amount. The two copied rows for
 * farm 7 make the rain screen's tabs open the timer screens. loaded waits for a screen's rule and
 * live value, and save picks a threshold and priorities and returns the resulting toast.
 */
package com.ixlatix.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The branches the rule screens differ on: high above low, no rain sensor / 우적 sensor, farm 7's rain tabs. */
@RunWith(RobolectricTestRunner.class)
public class RelayControlRulesTest extends FarmTest {

	@Before
	public void realSpinners() {
		// Every test here sets spinners and expects their listeners to run on the next layout, as
		// on a device.
		realSpinnerSelection();
	}

	@Test
	public void highAndLowShowAndGuardEachOthersThreshold() {
		login("farmer01", "김농부", 3, 4);
		String lowFirst = "최저온도가 최고온도와 같거나 높습니다.\n최저온도를 다시 선택해주세요.";
		String highFirst = "최고온도가 최저온도와 같거나 낮습니다.\n최고온도를 다시 선택해주세요.";
		// Each family is a high screen followed by its low screen. The low checks depend on the
		// value the high save has just stored.
		List<List<Class<? extends Activity>>> families = List.of(List.of(RelayControlHighTemp.class, RelayControlLowTemp.class),
				List.of(RelayTimerControlHighTemp.class, RelayTimerControlLowTemp.class));
		for (List<Class<? extends Activity>> family : families) {
			Activity high = loaded(family.get(0));
			// The house's stored low is 10, so the high screen's minimum is 10.
			assertEquals("저온설정 : 10", text(high, R.id.tv1));
			assertEquals(highFirst, save(high, 10)); // 10 is not above 10
			// High position 20 stores 20, which the low screen then shows as its maximum.
			assertEquals("적용되었습니다.", save(high, 20));

			Activity low = loaded(family.get(1));
			assertEquals("고온설정 : 20", text(low, R.id.tv1));
			assertEquals(lowFirst, save(low, 10)); // position 10 is 20
			// On the low spinner each step down is one degree lower: position 10 is 20 and
			// position 11 is 19. Saving 19 is then shown on the high screen.
			assertEquals("적용되었습니다.", save(low, 11));
			// A fresh high screen is loaded, because the low value is only read on load.
			assertEquals("저온설정 : 19", text(loaded(family.get(0)), R.id.tv1));
		}
	}

	@Test
	public void noRainSensorFixesThePrioritiesAndARainDropSensorShowsRainPerHour() {
		// Both farm fields are changed before login, so every screen opened afterwards reads them.
		server.first("farm", "basicNO", "3").put("outerSensorUse", "0");
		server.first("farm", "basicNO", "3").put("rainSensorType", "0");
		login("farmer01", "김농부", 3, 4);
		for (Class<? extends Activity> screen : List.of(RelayControlHighTemp.class, RelayControlLowTemp.class,
				RelayTimerControlHighTemp.class, RelayTimerControlLowTemp.class)) {
			Activity a = loaded(screen);
			// Without an outer sensor the rain tab and the priority row are hidden, and apply
			// succeeds without priorities being picked.
			assertEquals(View.GONE, a.findViewById(R.id.include_ll3).getVisibility());
			assertEquals(View.GONE, a.findViewById(R.id.include_ll_priority).getVisibility());
			a.findViewById(R.id.btn1).performClick();
			assertEquals("적용되었습니다.", ShadowToast.getTextOfLatestToast());
		}
		// 온도 first, rain second, kept on each of the four rules.
		assertEquals(4, server.rows("autoRule", "priority1", "1", "priority2", "2").size());

		// These three screens show the rain-drop sensor. Its name is both the tab label and
		// priority choice 2.
		for (Class<? extends Activity> screen : List.of(RelayControlRain.class, RelayControlWind.class, RelayTimerControlRain.class)) {
			Activity a = loaded(screen);
			assertEquals("우적", text(a, R.id.include_tv3));
			assertEquals("우적", ((Spinner) a.findViewById(R.id.include_sp1)).getItemAtPosition(2));
			assertEquals(View.VISIBLE, a.findViewById(R.id.ll_rainValue).getVisibility());
			waitFor(() -> text(a, R.id.tv2).equals("0.5"));
			// Position 24 is stored as value 2.5 on each of the three screens, which the row count
			// below confirms.
			assertEquals("적용되었습니다.", save(a, 24));
		}
		assertEquals(3, server.rows("autoRule", "position", "24", "value", "2.5").size());
	}

	@Test
	public void rainTabsOfFarm7OpenTheTimerScreens() {
		// Copies are made into new maps, so the farm 3 rows stay as they were while farm 7 gets
		// the same farm and house data.
		Map<String, String> farm = new LinkedHashMap<>(server.first("farm", "basicNO", "3"));
		farm.put("basicNO", "7");
		server.table("farm").add(farm);
		Map<String, String> house = new LinkedHashMap<>(server.first("house", "basicNO", "3"));
		house.put("basicNO", "7");
		server.table("house").add(house);
		login("farmer01", "김농부", 7, 4);
		Activity rain = open(RelayControlRain.class);
		waitFor(() -> text(rain, R.id.tv2).length() > 0);
		// On farm 7 the rain screen's temperature tabs lead to the timer screens, not the plain
		// ones the shared walk expects for farm 3.
		rain.findViewById(R.id.include_ll1).performClick();
		assertEquals(RelayTimerControlHighTemp.class.getName(), next(rain).getComponent().getClassName());
		rain.findViewById(R.id.include_ll2).performClick();
		assertEquals(RelayTimerControlLowTemp.class.getName(), next(rain).getComponent().getClassName());
	}

	/** Opens a screen on house 1 and waits until its rule and live value have loaded. */
	private <T extends Activity> T loaded(Class<T> screen) {
		T a = open(screen);
		// Both the device name and the live value load asynchronously. Waiting on both keeps a
		// later read from seeing a half-loaded screen.
		waitFor(() -> text(a, R.id.dtv1).equals("측창1") && text(a, R.id.tv2).length() > 0);
		return a;
	}

	/** Picks the threshold at a position and the priorities 온도, rain, saves, and returns the toast. */
	private static String save(Activity a, int position) {
		((Spinner) a.findViewById(R.id.sp2)).setSelection(position);
		((Spinner) a.findViewById(R.id.include_sp1)).setSelection(1);
		((Spinner) a.findViewById(R.id.include_sp2)).setSelection(2);
		// Idling lets the three spinner listeners run before the click reads their selections.
		idle();
		a.findViewById(R.id.btn1).performClick();
		return ShadowToast.getTextOfLatestToast();
	}
}
