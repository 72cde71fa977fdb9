// Stand-in for ScArcGauge of the sc-gauges library (com.sccomponents.gauges), which is not on Maven Central.
// Draws an arc from the start angle over the high value's share of the sweep, in the first stroke colour.
package com.sccomponents.gauges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ScArcGauge extends ScGauge {
	private static final float ANGLE_START = 0;
	private static final float ANGLE_SWEEP = 360;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ScArcGauge(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public float percentageToAngle(float percentage) {
		return ANGLE_START + ANGLE_SWEEP * percentage / 100;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		paint.setStrokeWidth(stroke);
		paint.setColor(strokeColors[0]);
		oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
		float percentage = Math.max(0, Math.min(100, highValue));
		canvas.drawArc(oval, ANGLE_START, percentageToAngle(percentage) - ANGLE_START, false, paint);
	}
}
