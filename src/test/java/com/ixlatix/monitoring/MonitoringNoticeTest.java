/*
 * Opens MonitoringNotice with notice text passed in the intent and edits that text. It checks that
 * both btn2_notice and Back name MonitoringA as the next screen while the server's notice table
 * stays empty. After agentType 2 is put into Sp, btn2_notice names MonitoringT instead.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixlatix.FarmTest;
import com.ixlatix.R;
import com.ixlatix.common.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MonitoringNotice: btn2_notice and Back leave without saving, to the farm's monitoring screen (the save runs from MonitoringScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class MonitoringNoticeTest extends FarmTest {

	@Test
	public void backAndBtn2LeaveWithoutSaving() {
		login("admin01", "관리자", 3, 1);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), MonitoringNotice.class).putExtra("tv_notice", "공지");
		Activity n = open(MonitoringNotice.class, edit);
		EditText text = n.findViewById(R.id.et_notice);
		// The tv_notice extra fills et_notice when the screen opens.
		assertEquals("공지", text.getText().toString());
		// The text is changed so that any save would leave a notice row behind.
		text.setText("바뀐 공지");
		n.findViewById(R.id.btn2_notice).performClick();
		assertEquals(MonitoringA.class.getName(), next(n).getComponent().getClassName());
		n.onBackPressed();
		assertEquals(MonitoringA.class.getName(), next(n).getComponent().getClassName());
		assertTrue(server.table("notice").isEmpty());

		// a timer-controller farm's monitoring screen is MonitoringT
		new Sp(n).put("agentType", 2);
		n.findViewById(R.id.btn2_notice).performClick();
		assertEquals(MonitoringT.class.getName(), next(n).getComponent().getClassName());
	}
}
