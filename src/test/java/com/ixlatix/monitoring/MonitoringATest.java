/*
 * Runs the checks inherited from MonitoringScreenTest against MonitoringA, naming its activity,
 * its full-screen activity and agent type 1, and adds two relay tests. One confirms relay buttons,
 * reads the resulting backgrounds and server row, then opens a second instance to see the state
 * read back. The other uses farm 5 and expects an alert both when the server answers and when it
 * is down, with nothing written to the relay table.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MonitoringA (the 11-relay controller): the shared jobs and its relay buttons. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringATest extends MonitoringScreenTest {

	@Override
	protected Class<? extends Activity> screen() {
		return MonitoringA.class;
	}

	@Override
	protected Class<? extends Activity> fullSingle() {
		return MonitorFullSingleA.class;
	}

	@Override
	protected int agentType() {
		return 1;
	}

	// A confirmed relay button sends ControlTask; the row and the next state read show it.
	@Test
	public void relayButtonSendsControlTaskAndTheStateShowsIt() {
		member(3, 1);
		Activity a = start();
		// Once rb1_2 is confirmed it shows the close image, and house 0's server row then holds r1
		// = 2. So the second button of a row sends 2, where the first sends 1.
		a.findViewById(R.id.rb1_2).performClick();
		answer("예");
		waitFor(() -> background(a, R.id.rb1_2) == R.drawable.dbtn_close);
		a.findViewById(R.id.rb7_1).performClick();
		answer("예");
		waitFor(() -> background(a, R.id.rb7_1) == R.drawable.dbtn_on);
		assertEquals("2", server.first("relay", "basicNO", "3", "dong", "0").get("r1"));

		// A fresh instance shows the stored state read back: rb1_2 closed, rb1_3 off, rb7_1 on and
		// rb6_2 stopped.
		Activity again = start();
		waitFor(() -> background(again, R.id.rb1_2) == R.drawable.dbtn_close);
		assertEquals(R.drawable.dbtn_off, background(again, R.id.rb1_3));
		assertEquals(R.drawable.dbtn_on, background(again, R.id.rb7_1));
		assertEquals(R.drawable.dbtn_stop, background(again, R.id.rb6_2));
	}

	@Test
	public void relayButtonWithoutControllerAlerts() {
		member(5, 1);
		Activity a = start();
		a.findViewById(R.id.rb1_1).performClick();
		answer("예");
		// For farm 5 the relay request produces the communication alert and no relay row.
		waitFor(() -> dialogMessage().startsWith("그린링크제어기와의 통신이 원활하지 않습니다."));
		assertTrue(server.table("relay").isEmpty());

		// no answer at all (the server out of reach) alerts too
		answer("확인");
		serverDown();
		a.findViewById(R.id.rb1_2).performClick();
		answer("예");
		waitFor(() -> dialogMessage().startsWith("그린링크제어기와의 통신이 원활하지 않습니다."));
	}
}
