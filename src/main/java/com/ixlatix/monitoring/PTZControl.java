/*
 * Turns one-shot calls into camera moves: each public static method takes the handle the caller
 * supplies and issues commands through the shared HCNetSDK instance. Pan, tilt, diagonal and zoom
 * methods send a command with flag 0, wait, then resend it with flag 1. The cruise method instead
 * pairs RUN_SEQ with STOP_SEQ, and the track method sends a single command. No method returns a
 * result or keeps state; outcomes appear only as lines printed to standard output. Since every
 * wait is a Thread.sleep, the caller is held for the whole move.
 */
package com.ixlatix.monitoring;

import com.hikvision.netsdk.HCNetSDK;

/**
 * Static helpers that drive a camera through HCNetSDK. lRealHandle is passed unchanged to every call.
 * Most moves send a start command with last flag 0, sleep, then send the same command with flag 1
 * to stop. The sleep length therefore sets how long the camera keeps moving. Every sleep blocks
 * the calling thread for its whole length.
 */
public class PTZControl {
    //===========================================================
    // PTZ Control with speed
    public static void PTZControlWithSpeed(int lRealHandle, boolean bLowSpdPan) {
        // Move right with speed 4, then stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(lRealHandle, HCNetSDK.PAN_RIGHT, 0, 4)) {
            // On failure the message includes the SDK's last error code. Neither branch returns
            // early, so the sleep and the stop call below still run even when the start command
            // failed.
            System.out.println("PTZControlWithSpeed  PAN_RIGHT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControlWithSpeed  PAN_RIGHT 0 succ");
        }
        try {
            // The 10000 ms wait here is the longest in the class: at speed 4 the pan runs about
            // ten seconds before the stop goes out. If the thread is interrupted, the wait ends
            // early and only a stack trace is printed, so the stop is still sent.
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // This resends the same command and speed with flag 1 to end the pan started above.
        if (!HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(lRealHandle, HCNetSDK.PAN_RIGHT, 1, 4)) {
            System.out.println("PTZControlWithSpeed  PAN_RIGHT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControlWithSpeed  PAN_RIGHT 1 succ");
        }
    }

    //===========================================================
    // PTZ cruise
    public static void PTZCruise(int lRealHandle) {
        // Run Seq 1, then stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZCruise(lRealHandle, HCNetSDK.RUN_SEQ, (byte) 1, (byte) 1, (short) 1)) {
            // A failed start is only logged; the stop below is attempted regardless.
            System.out.println("PTZCruise  RUN_SEQ faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZCruise  RUN_SEQ succ");
        }

        try {
            // The sequence runs for 2000 ms, twenty times the 100 ms direction steps, before it is
            // stopped.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The stop uses STOP_SEQ rather than a flag value and repeats the start call's trailing
        // arguments unchanged.
        if (!HCNetSDK.getInstance().NET_DVR_PTZCruise(lRealHandle, HCNetSDK.STOP_SEQ, (byte) 1, (byte) 1, (short) 1)) {
            System.out.println("PTZCruise  STOP_SEQ faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZCruise  STOP_SEQ succ");
        }
    }



    //===========================================================
    // PTZ track
    public static void PTZTrack(int lRealHandle){
        // This is one command with no sleep and no follow-up stop, so the method returns as soon
        // as the SDK call does.
        if (!HCNetSDK.getInstance().NET_DVR_PTZTrack(lRealHandle, HCNetSDK.RUN_CRUISE)) {
            System.out.println("NET_DVR_PTZTrack  RUN_CRUISE faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("NET_DVR_PTZTrack  RUN_CRUISE succ");
        }
    }


    //===========================================================
    // PTZ Control
    public static void PTZControlUpLeft(int lRealHandle) {

        // Flag 0 starts the diagonal move. The matching flag 1 call after the sleep is what halts
        // it.
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.UP_LEFT, 0)) {
            System.out.println("PTZControl  UP_LEFT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  UP_LEFT 0 succ");
        }

        try {
            // A 100 ms window is used by every pan, tilt and diagonal method in this class.
            // Changing it changes how far each tap moves the camera.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.UP_LEFT, 1)) {
            // The stop must name the same direction as the start, UP_LEFT here, to end the move
            // begun above.
            System.out.println("PTZControl  UP_LEFT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  UP_LEFT 1 succ");
        }
    }

    /**
     * This follows the same start, 100 ms wait, stop pattern as the up-left move, using UP_RIGHT
     * in both calls.
     */
    public static void PTZControlUpRight(int lRealHandle) {

        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.UP_RIGHT, 0)) {
            System.out.println("PTZControl  UP_RIGHT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  UP_RIGHT 0 succ");
        }

        try {
            // If interrupted, the wait is cut short but the stop still follows, so the move only
            // gets shorter.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.UP_RIGHT, 1)) {
            System.out.println("PTZControl  UP_RIGHT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  UP_RIGHT 1 succ");
        }
    }

    /**
     * This mirrors the other diagonals, using DOWN_LEFT for both the start and the stop.
     */
    public static void PTZControlDownLeft(int lRealHandle) {

        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.DOWN_LEFT, 0)) {
            System.out.println("PTZControl  DOWN_LEFT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  DOWN_LEFT 0 succ");
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.DOWN_LEFT, 1)) {
            // Each stop result is printed separately from the start result, so one move can log a
            // failed start and a successful stop.
            System.out.println("PTZControl  DOWN_LEFT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  DOWN_LEFT 1 succ");
        }
    }

    /**
     * This is the same pattern with DOWN_RIGHT; it blocks for about 100 ms plus the time of the
     * two SDK calls.
     */
    public static void PTZControlDownRight(int lRealHandle) {

        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.DOWN_RIGHT, 0)) {
            System.out.println("PTZControl  DOWN_RIGHT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  DOWN_RIGHT 0 succ");
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.DOWN_RIGHT, 1)) {
            System.out.println("PTZControl  DOWN_RIGHT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  DOWN_RIGHT 1 succ");
        }
    }

    /**
     * This pans left for one 100 ms step using PAN_LEFT with flags 0 then 1.
     */
    public static void PTZControlLeft(int lRealHandle) {
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.PAN_LEFT, 0)) {
            System.out.println("PTZControl  PAN_LEFT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  PAN_LEFT 0 succ");
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.PAN_LEFT, 1)) {
            System.out.println("PTZControl  PAN_LEFT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  PAN_LEFT 1 succ");
        }
    }

    /**
     * This pans right for one 100 ms step. It sends PAN_RIGHT with flag 0, waits, then sends
     * PAN_RIGHT with flag 1.
     */
    public static void PTZControlRight(int lRealHandle) {
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.PAN_RIGHT, 0)) {
            System.out.println("PTZControl  PAN_LEFT 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  PAN_LEFT 0 succ");
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.PAN_RIGHT, 1)) {
            System.out.println("PTZControl  PAN_LEFT 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  PAN_LEFT 1 succ");
        }
    }

    //===========================================================
    // PTZ Zoom
    public static void PTZSelZoomIn(int lRealHandle) {
        // Zooming uses the same NET_DVR_PTZControl call as the moves, with ZOOM_IN as the command.
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.ZOOM_IN, 0)) {
            System.out.println("NET_DVR_PTZSelZoomIn! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("NET_DVR_PTZSelZoomIn 0 succ");
        }
        try {
            // The zoom is held for 200 ms, twice a direction step, so each call changes the zoom
            // by a larger amount per press.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Flag 1 ends the zoom. Without this call the lens would keep zooming after the method
        // returned.
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.ZOOM_IN, 1)) {
            System.out.println("NET_DVR_PTZSelZoomIn 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("NET_DVR_PTZSelZoomIn 1 succ");
        }
    }

    /**
     * This mirrors the zoom-in method with ZOOM_OUT and the same 200 ms hold.
     */
    public static void PTZSelZoomOut(int lRealHandle) {
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.ZOOM_OUT, 0)) {
            System.out.println("NET_DVR_PTZSelZoomOut! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("NET_DVR_PTZSelZoomOut 0 succ");
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.ZOOM_OUT, 1)) {
            System.out.println("NET_DVR_PTZSelZoomOut 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("NET_DVR_PTZSelZoomOut 1 succ");
        }
    }




    /**
     * This tilts up for one 100 ms step using TILT_UP with flags 0 then 1.
     */
    public static void PTZControlUp(int lRealHandle) {
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.TILT_UP, 0)) {
            System.out.println("PTZControl  TILT_UP 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  TILT_UP 0 succ");
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.TILT_UP, 1)) {
            System.out.println("PTZControl  TILT_UP 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  TILT_UP 1 succ");
        }
    }

    /**
     * This tilts down for one 100 ms step. Like every timed method here, it sends the stop even
     * after a failed start or an interrupted sleep.
     */
    public static void PTZControlDown(int lRealHandle) {
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.TILT_DOWN, 0)) {
            System.out.println("PTZControl  TILT_DOWN 0 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  TILT_DOWN 0 succ");
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // PTZ control stop
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl(lRealHandle, HCNetSDK.TILT_DOWN, 1)) {
            System.out.println("PTZControl  TILT_DOWN 1 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            System.out.println("PTZControl  TILT_DOWN 1 succ");
        }
    }
}
