// Stand-in for the camera SDK's stream player (org.MediaPlayer.PlayM4.Player); the real one is a vendor jar with
// native decoders. It hands out ports and accepts every call; it decodes and draws nothing.
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

public class Player {
	public static final int STREAM_REALTIME = 0;
	public static final int STREAM_FILE = 1;

	private static Player instance = null;

	private int nextPort = 0;

	public static synchronized Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	public synchronized int getPort() {
		return nextPort++;
	}

	public boolean freePort(int nPort) {
		return true;
	}

	public int getLastError(int nPort) {
		return 0;
	}

	public boolean setStreamOpenMode(int nPort, int nMode) {
		return true;
	}

	public boolean openStream(int nPort, byte[] pFileHeadBuf, int nSize, int nBufPoolSize) {
		return true;
	}

	public boolean closeStream(int nPort) {
		return true;
	}

	public boolean play(int nPort, SurfaceHolder holder) {
		return true;
	}

	public boolean stop(int nPort) {
		return true;
	}

	public boolean playSound(int nPort) {
		return true;
	}

	public boolean stopSound() {
		return true;
	}

	public boolean inputData(int nPort, byte[] pBuf, int nSize) {
		return true;
	}

	public boolean setVideoWindow(int nPort, int nRegionNum, SurfaceHolder holder) {
		return true;
	}
}
