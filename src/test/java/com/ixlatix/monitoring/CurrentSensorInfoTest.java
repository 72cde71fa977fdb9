/*
 * Logs in as an administrator of farm 3 and opens CurrentSensorInfo. It then waits for the last
 * reading and checks the title and the inner, soil and outer readings. Finally it presses Back
 * twice with different agentType values to see which monitoring screen the next intent names.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.common.Sp;
import com.ixlatix.sensor.CurrentSensorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CurrentSensorInfo: the inner and outer readings from /currentSensorInfo.jsp; Back goes to the farm's monitoring screen. */
@RunWith(RobolectricTestRunner.class)
public class CurrentSensorInfoTest extends FarmTest {

	@Test
	public void showsInnerAndOuterReadingsAndBackGoesToMonitoring() {
		login("admin01", "관리자", 3, 1);
		CurrentSensorInfo a = open(CurrentSensorInfo.class);
		// tv_sensor6 is the only field waited on, so the assertions below rely on every other
		// reading being filled by the time it shows 2.4.
		waitFor(() -> text(a, R.id.tv_sensor6).equals("2.4"));
		assertEquals("푸른농원 - 환경정보", a.getTitle().toString());
		assertEquals("24.5 61.0 18.4 33.0", text(a, R.id.tv_temp_1) + " " + text(a, R.id.tv_humi_1) + " "
				+ text(a, R.id.tv_soiltemp_1) + " " + text(a, R.id.tv_soilhumi_1));
		assertEquals("19.0 70.5 17.0 38.0", text(a, R.id.tv_temp_2) + " " + text(a, R.id.tv_humi_2) + " "
				+ text(a, R.id.tv_soiltemp_2) + " " + text(a, R.id.tv_soilhumi_2));
		assertEquals("8.5 55.0 320 0.5 북서", text(a, R.id.tv_sensor1) + " " + text(a, R.id.tv_sensor2) + " "
				+ text(a, R.id.tv_sensor3) + " " + text(a, R.id.tv_sensor4) + " " + text(a, R.id.tv_sensor5));
		// With the agentType the login left in place, Back names MonitoringA.
		a.onBackPressed();
		assertEquals(MonitoringA.class.getName(), next(a).getComponent().getClassName());
		// Writing agentType 4 changes where the same Back leads, so the screen must read it at the
		// time Back is pressed.
		new Sp(a).put("agentType", 4);
		a.onBackPressed();
		assertEquals(MonitoringT.class.getName(), next(a).getComponent().getClassName());
	}
}
