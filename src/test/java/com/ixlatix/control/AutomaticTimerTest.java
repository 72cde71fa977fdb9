package com.ixlatix.control;

import static com.ixlatix.control.AutomaticScheduleTest.pick;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixlatix.FarmTest;
import com.ixlatix.MainA;
import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutomaticTimerTest extends FarmTest {

	@Test
	public void buildsTheTimerStringFromTheRowsAndModes() {
		AutomaticTimer t = open(AutomaticTimer.class);
		pick(t.findViewById(R.id.sp2_1), 3); // 3월
		pick(t.findViewById(R.id.sp2_2), 1); // 부터
		pick(t.findViewById(R.id.sp2_3), 2); // 6월
		pick(t.findViewById(R.id.sp3_1), 10); // 10일
		pick(t.findViewById(R.id.sp3_2), 1); // 마다
		assertEquals(View.GONE, t.findViewById(R.id.ll4).getVisibility());
		assertEquals(View.GONE, t.findViewById(R.id.ll5).getVisibility());
		t.findViewById(R.id.btn1).performClick();
		assertEquals("?  3-6  0/10  0  0  0", text(t, R.id.btn1));

		pick(t.findViewById(R.id.sp3_2), 0); // 에
		pick(t.findViewById(R.id.sp4_1), 10); // 9시
		pick(t.findViewById(R.id.sp4_2), 1); // 마다
		assertEquals(View.VISIBLE, t.findViewById(R.id.ll4).getVisibility());
		assertEquals(View.GONE, t.findViewById(R.id.ll5).getVisibility());
		t.findViewById(R.id.btn1).performClick();
		assertEquals("?  3-6  10  0/9  0  0", text(t, R.id.btn1));

		pick(t.findViewById(R.id.sp4_2), 2); // 부터
		pick(t.findViewById(R.id.sp4_3), 8); // 18시
		pick(t.findViewById(R.id.sp5_1), 31); // 30분
		t.findViewById(R.id.btn1).performClick();
		assertEquals("?  3-6  10  9-18  30  0", text(t, R.id.btn1));

		t.onBackPressed();
		assertEquals(MainA.class.getName(), next(t).getComponent().getClassName());
	}

	/** Spinners answer on layout, as on a device: a range end or a row hidden by an earlier mode must not linger. */
	@Test
	public void rangeEndsAndHiddenRowsFollowTheModes() {
		realSpinnerSelection();
		AutomaticTimer t = open(AutomaticTimer.class);
		pick(t.findViewById(R.id.sp2_1), 3); // 3월
		pick(t.findViewById(R.id.sp2_2), 1); // 부터
		pick(t.findViewById(R.id.sp2_3), 2); // 6월
		pick(t.findViewById(R.id.sp2_2), 0); // 에
		pick(t.findViewById(R.id.sp2_2), 1); // 부터 again: still up to 6월
		pick(t.findViewById(R.id.sp3_1), 10); // 10일
		pick(t.findViewById(R.id.sp3_2), 1); // 마다: hour and minute rows hidden
		pick(t.findViewById(R.id.sp3_1), 0); // 매일
		assertEquals(View.VISIBLE, t.findViewById(R.id.ll4).getVisibility());
		pick(t.findViewById(R.id.sp4_1), 10); // 9시
		pick(t.findViewById(R.id.sp4_2), 1); // 마다: minute row hidden
		pick(t.findViewById(R.id.sp4_1), 0); // 매시간
		assertEquals(View.VISIBLE, t.findViewById(R.id.ll5).getVisibility());
		pick(t.findViewById(R.id.sp5_1), 60); // 59분
		pick(t.findViewById(R.id.sp5_2), 2); // 부터: no later minute
		t.findViewById(R.id.btn1).performClick();
		assertEquals("?  3-6  *  *  59  0", text(t, R.id.btn1));
	}
}
