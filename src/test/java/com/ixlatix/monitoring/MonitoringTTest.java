/*
 * Runs every shared monitoring-screen test against MonitoringT, with MonitorFullSingleT as the
 * full-screen view and agent type 2. It adds tests for the relay buttons: each press goes through
 * a confirm or a run-time list and is checked against the fake server's relayTimer row and the
 * button backgrounds.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** MonitoringT (the timer controller): the shared jobs and its relay buttons with a run time. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTTest extends MonitoringScreenTest {

	@Override
	protected Class<? extends Activity> screen() {
		return MonitoringT.class;
	}

	@Override
	protected Class<? extends Activity> fullSingle() {
		return MonitorFullSingleT.class;
	}

	@Override
	protected int agentType() {
		return 2;
	}

	// Stop after a confirm; open after picking a run time; the next state read shows the order.
	@Test
	public void relayButtonSendsOrderWithRunTimeAndTheStateShowsIt() {
		member(3, 1);
		Activity a = start();
		// Confirming rb2_3 writes relayOrder 1 with time 0 for relay 1, and the button shows the
		// stop background.
		a.findViewById(R.id.rb2_3).performClick();
		answer("예");
		Map<String, String> row = server.first("relayTimer", "basicNO", "3", "relayNo", "1");
		assertEquals("1", row.get("relayOrder"));
		assertEquals("0", row.get("relayOrderTime"));
		assertEquals(R.drawable.dbtn_stop, background(a, R.id.rb2_3));

		a.findViewById(R.id.rb2_1).performClick();
		AlertDialog times = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 12 of the run-time list reads "1분". Picking it and pressing "시작" stores relayOrder
		// 3 with relayOrderTime 60, the minute in seconds.
		assertEquals("1분", times.getListView().getAdapter().getItem(12));
		times.getListView().performItemClick(null, 12, 12);
		answer("시작");
		assertEquals("3", row.get("relayOrder"));
		assertEquals("60", row.get("relayOrderTime"));
		assertEquals(R.drawable.dbtn_on, background(a, R.id.rb2_1));

		// A fresh start reads the relay states back: rb2_1 is on and rb2_3 is off.
		Activity again = start();
		waitFor(() -> background(again, R.id.rb2_1) == R.drawable.dbtn_on);
		assertEquals(R.drawable.dbtn_off, background(again, R.id.rb2_3));
	}

	@Test
	public void relayButtonWithoutControllerAlerts() {
		// For basicNO 5 the confirm leads to the communication alert, and nothing is written to
		// relayTimer.
		member(5, 1);
		Activity a = start();
		a.findViewById(R.id.rb1_3).performClick();
		answer("예");
		assertTrue(dialogMessage().startsWith("스마트제어기와의 통신이 원할하지 않습니다."));
		assertTrue(server.table("relayTimer").isEmpty());
	}
}
