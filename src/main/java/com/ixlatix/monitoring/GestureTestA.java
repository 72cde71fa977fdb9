/*
 * Shows a direction toast for each fling on the activity. Touch events that reach the activity go
 * to a GestureDetector. Its listener compares a fling's start and end points against a minimum
 * pixel distance and its velocity against a minimum speed. Horizontal directions are tested before
 * vertical ones, so a diagonal fling that passes both tests is reported as left or right.
 */
package com.ixlatix.monitoring;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;

public class GestureTestA extends ActivityManagerAdd {
    /**
     * Compared against differences of MotionEvent coordinates, which are in pixels.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;       // 최소 거리
    /**
     * Compared against the absolute fling velocity that GestureDetector reports, in pixels per
     * second.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;  //최소 속도
    private GestureDetector ges;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_gesturetest);
        ges = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("e1x-e2x", String.valueOf(Math.abs(e1.getX() - e2.getX())));
                Log.d("e1y-e2y", String.valueOf(Math.abs(e1.getY() - e2.getY())));

                // Example: a start x of 400, an end x of 250 and a velocityX of -800 give 150 >
                // 120 and 800 > 200, so the leftward toast is shown.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Toast.makeText(getApplicationContext(), "왼쪽으로", Toast.LENGTH_SHORT).show();
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    Toast.makeText(getApplicationContext(), "오른쪽으로", Toast.LENGTH_SHORT).show();
                } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    Toast.makeText(getApplicationContext(), "위로", Toast.LENGTH_SHORT).show();
                } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    Toast.makeText(getApplicationContext(), "아래로", Toast.LENGTH_SHORT).show();
                }
                // The fling is reported as handled even when no direction matched.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only touches that no child view consumed reach the activity's onTouchEvent, so only
        // those can form a fling here.
        return ges.onTouchEvent(event);
    }
}
