/*
 * A Robolectric test of CameraQuality, a screen that collects typed names and shows them in a list
 * dialog. Two names are added through the input and button, then the dialog is opened. A tap on a
 * row toasts its name, and a long press, simulated with raw touch events, removes that row.
 */
package com.ixlatix.monitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** CameraQuality: typed names in a list dialog; a tap toasts the name, a long press removes it (and only that). */
@RunWith(RobolectricTestRunner.class)
public class CameraQualityTest {

	@Test
	public void namesAreListedTappedAndRemoved() {
		// Each click of input_bt adds the current text of the input as one name.
		CameraQuality a = Robolectric.setupActivity(CameraQuality.class);
		EditText input = a.findViewById(R.id.listinput);
		for (String name : new String[] {"고화질", "저화질"}) {
			input.setText(name);
			a.findViewById(R.id.input_bt).performClick();
		}
		a.findViewById(R.id.listview_bt).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// The dialog's list creates its rows only after the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		// Row 1 is the second name added.
		list.getChildAt(1).performClick();
		assertEquals("선택한 이름:저화질", ShadowToast.getTextOfLatestToast());

		// A long press on the last row, as a finger does it: down, held, up.
		View row = list.getChildAt(1);
		// Both touch events use the same down time, as one gesture does.
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The one-second hold exceeds the long-press timeout, so the press counts as long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("저화질 삭제합니다.", ShadowToast.getTextOfLatestToast());
		// The adapter count drops from 2 to 1, so only the pressed name was removed.
		assertEquals(1, list.getAdapter().getCount());
	}
}
