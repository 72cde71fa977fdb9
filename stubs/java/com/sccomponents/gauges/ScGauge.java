// Stand-in for ScGauge of the sc-gauges library (com.sccomponents.gauges), which is not on Maven Central.
// It keeps the high value (a percentage of the arc) and the stroke colours, and tells its listener of a
// new value on the next turn of the UI loop, as the library's value animation does, so a listener set
// right after setHighValue still hears of it.
package com.sccomponents.gauges;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public abstract class ScGauge extends View {
	public interface OnEventListener {
		void onValueChange(float lowValue, float highValue);
	}

	protected float highValue = 0;
	protected int[] strokeColors = { Color.BLACK };
	private OnEventListener listener = null;
	private boolean notifyPosted = false;

	public ScGauge(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHighValue(float percentage) {
		if (percentage == highValue) {
			return;
		}
		highValue = percentage;
		invalidate();
		if (notifyPosted) {
			return;
		}
		notifyPosted = true;
		post(new Runnable() {
			@Override
			public void run() {
				notifyPosted = false;
				if (listener != null) {
					listener.onValueChange(0, highValue);
				}
			}
		});
	}

	public void setStrokeColors(int... colors) {
		strokeColors = colors;
		invalidate();
	}

	public void setStrokeColorsMode(ScFeature.ColorsMode mode) {
		invalidate();
	}

	public void setOnEventListener(OnEventListener listener) {
		this.listener = listener;
	}
}
