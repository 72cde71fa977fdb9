/*
 * Tests RelayTimer opened for house 1, relay 2, order 3 and name "천창1". Choosing a run time and
 * confirming writes the order to the fake server's relayTimer table, then finishes with result
 * code 1 and the _cbState, _relayNo and _relayOrder extras. For basicNO 5 confirming alerts and
 * writes nothing, and cancel still finishes.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.RelayTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** RelayTimer: a run time, then sendRelayOrder; the result MonitoringT.onActivityResult reads. */
@RunWith(RobolectricTestRunner.class)
public class RelayTimerTest extends FarmTest {

	Activity open(int basicNO) {
		login("admin01", "관리자", basicNO, 1);
		// Passes the relay's house, name number, relay number, order and name as extras, which
		// confirm copies into the relayTimer row.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RelayTimer.class).putExtra("selectDongNO", 1)
				.putExtra("relayNameNo", 2).putExtra("relayNo", 2).putExtra("relayOrder", 3).putExtra("relayName", "천창1");
		return open(RelayTimer.class, i);
	}

	@Test
	public void confirmSendsTheOrderAndReturnsTheResult() {
		Activity a = open(3);
		((Spinner) a.findViewById(R.id.spinner1)).setSelection(13);
		idle();
		a.findViewById(R.id.btn_confirm).performClick();
		Map<String, String> row = server.first("relayTimer", "basicNO", "3", "relayNo", "2");
		assertEquals("3", row.get("relayOrder"));
		assertEquals("120", row.get("relayOrderTime"));
		assertTrue(a.isFinishing());
		// Result code 1 together with the result extras is what the calling screen's
		// onActivityResult reads.
		assertEquals(1, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertTrue(result.getBooleanExtra("_cbState", false));
		assertEquals(2, result.getIntExtra("_relayNo", 0));
		assertEquals(3, result.getIntExtra("_relayOrder", 0));
	}

	@Test
	public void withoutControllerAlertsAndCancelLeaves() {
		Activity a = open(5);
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(MonitoringScreenTest.dialogMessage().startsWith("스마트제어기와의 통신이 원활하지 않습니다."));
		assertTrue(server.table("relayTimer").isEmpty());
		// Cancel finishes the screen even after a failed send.
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
	}
}
