/*
 * Sends GestureTestA a synthetic down, move and up sequence along one vertical line, and checks
 * that the toast names the fling's direction.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** GestureTestA: a fling toasts its direction. */
@RunWith(RobolectricTestRunner.class)
public class GestureTestATest {

	@Test
	public void flingToastsItsDirection() {
		GestureTestA a = Robolectric.setupActivity(GestureTestA.class);
		long t = SystemClock.uptimeMillis();
		// All three events share down time t. Only y changes, from 600 to 500 to 400 over 40 ms: a
		// 200-pixel swipe toward the top, so the expected toast is the one for upward.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 500, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 400, 0));
		assertEquals("위로", ShadowToast.getTextOfLatestToast());
	}
}
