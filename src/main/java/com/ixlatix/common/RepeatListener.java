/*
 * Turns a press into repeated clicks. ACTION_DOWN fires one click at once and schedules a runnable
 * on the main looper; that runnable reschedules itself every normalInterval until ACTION_UP or
 * ACTION_CANCEL removes it. With 400 and 100, clicks land at about 0, 400, 500 and 600 ms while
 * the view is held.
 */
package com.ixlatix.common;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * ::: 누르고 있는 동안 되풀이되는 클릭 :::
 * 누르면 바로 한 번 클릭하고, initialInterval 뒤부터 손을 뗄 때까지 normalInterval 마다 다시 클릭한다.
 */
public class RepeatListener implements View.OnTouchListener {
	private Handler handler = new Handler(Looper.getMainLooper());
	private int initialInterval;
	private int normalInterval;
	private View.OnClickListener clickListener;
	private View downView;

	private Runnable handlerRunnable = new Runnable() {
		@Override
		public void run() {
			// Rescheduling before the click measures the next delay from the start of this run, so
			// the time the click takes does not stretch the interval.
			handler.postDelayed(this, normalInterval);
			clickListener.onClick(downView);
		}
	};

	public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
		this.initialInterval = initialInterval;
		this.normalInterval = normalInterval;
		this.clickListener = clickListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Clearing first keeps a second down event from starting a parallel repeat chain.
			handler.removeCallbacks(handlerRunnable);
			handler.postDelayed(handlerRunnable, initialInterval);
			downView = view;
			downView.setPressed(true);
			clickListener.onClick(view);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(handlerRunnable);
			if (downView != null) {
				downView.setPressed(false);
				downView = null;
			}
			return true;
		}
		return false;
	}
}
