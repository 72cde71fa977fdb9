// Stand-in for the camera recorder SDK class of the same name (com.hikvision.netsdk); the real one is a vendor jar with native libraries.
// It answers like one small recorder: login works for a non-empty address and user, the recorder has
// analog channels 1..4, and only those channels can be read, played or captured.
package com.hikvision.netsdk;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

public class HCNetSDK {
	public static final int NET_DVR_SYSHEAD = 1;

	public static final int NET_DVR_GET_SHOWSTRING_V30 = 1030;
	public static final int NET_DVR_SET_SHOWSTRING_V30 = 1031;
	public static final int NET_DVR_GET_COMPRESSCFG_V30 = 1040;
	public static final int NET_DVR_SET_COMPRESSCFG_V30 = 1041;

	public static final int ZOOM_IN = 11;
	public static final int ZOOM_OUT = 12;
	public static final int TILT_UP = 21;
	public static final int TILT_DOWN = 22;
	public static final int PAN_LEFT = 23;
	public static final int PAN_RIGHT = 24;
	public static final int UP_LEFT = 25;
	public static final int UP_RIGHT = 26;
	public static final int DOWN_LEFT = 27;
	public static final int DOWN_RIGHT = 28;
	public static final int RUN_CRUISE = 36;
	public static final int RUN_SEQ = 37;
	public static final int STOP_SEQ = 38;

	private static final int START_CHAN = 1;
	private static final int CHAN_NUM = 4;

	// error codes as the SDK numbers them: no connection, wrong channel, unknown user
	private static final int ERR_CONNECT = 7;
	private static final int ERR_CHANNEL = 4;
	private static final int ERR_USER = 47;

	// colour of each channel's captured picture
	private static final int[] CHAN_COLOR = { 0x3366CC, 0x33AA55, 0xCC9933, 0xAA3366 };

	private static HCNetSDK instance = null;

	private final Set<Integer> users = new HashSet<Integer>();
	private int nextUser = 0;
	private int nextHandle = 0;
	private int lastError = 0;

	public static synchronized HCNetSDK getInstance() {
		if (instance == null) {
			instance = new HCNetSDK();
		}
		return instance;
	}

	public boolean NET_DVR_Init() {
		return true;
	}

	public synchronized boolean NET_DVR_Cleanup() {
		users.clear();
		return true;
	}

	public boolean NET_DVR_SetLogToFile(int nLogLevel, String strLogDir, boolean bAutoDel) {
		return true;
	}

	public synchronized int NET_DVR_GetLastError() {
		return lastError;
	}

	public boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack cbf) {
		return true;
	}

	public synchronized int NET_DVR_Login_V30(String sDVRIP, int wDVRPort, String sUserName, String sPassword,
			NET_DVR_DEVICEINFO_V30 lpDeviceInfo) {
		if (sDVRIP == null || sDVRIP.length() == 0 || sUserName == null || sUserName.length() == 0) {
			lastError = ERR_CONNECT;
			return -1;
		}
		lpDeviceInfo.byChanNum = CHAN_NUM;
		lpDeviceInfo.byStartChan = START_CHAN;
		lpDeviceInfo.byIPChanNum = 0;
		lpDeviceInfo.byStartDChan = 0;
		lpDeviceInfo.byHighDChanNum = 0;
		int lUserID = nextUser++;
		users.add(lUserID);
		return lUserID;
	}

	public synchronized boolean NET_DVR_Logout_V30(int lUserID) {
		if (!users.remove(lUserID)) {
			lastError = ERR_USER;
			return false;
		}
		return true;
	}

	// true when the user is logged in and the channel exists; sets the error code otherwise
	private synchronized boolean hasChannel(int lUserID, int lChannel) {
		if (!users.contains(lUserID)) {
			lastError = ERR_USER;
			return false;
		}
		if (lChannel < START_CHAN || lChannel >= START_CHAN + CHAN_NUM) {
			lastError = ERR_CHANNEL;
			return false;
		}
		return true;
	}

	public boolean NET_DVR_GetDVRConfig(int lUserID, int dwCommand, int lChannel, NET_DVR_CONFIG lpOutBuffer) {
		return hasChannel(lUserID, lChannel);
	}

	public boolean NET_DVR_SetDVRConfig(int lUserID, int dwCommand, int lChannel, NET_DVR_CONFIG lpInBuffer) {
		return hasChannel(lUserID, lChannel);
	}

	// Hands out a play handle and, as a recorder does first, sends the stream's system header to the
	// callback (here at once, on the calling thread). No stream data follows.
	public int NET_DVR_RealPlay_V40(int lUserID, NET_DVR_PREVIEWINFO lpPreviewInfo, RealPlayCallBack fRealDataCallBack) {
		if (!hasChannel(lUserID, lpPreviewInfo.lChannel)) {
			return -1;
		}
		int lRealHandle;
		synchronized (this) {
			lRealHandle = nextHandle++;
		}
		if (fRealDataCallBack != null) {
			byte[] head = new byte[40];
			fRealDataCallBack.fRealDataCallBack(lRealHandle, NET_DVR_SYSHEAD, head, head.length);
		}
		return lRealHandle;
	}

	public boolean NET_DVR_StopRealPlay(int lRealHandle) {
		return true;
	}

	public boolean NET_DVR_PTZControl(int lRealHandle, int dwPTZCommand, int dwStop) {
		return true;
	}

	public boolean NET_DVR_PTZControlWithSpeed(int lRealHandle, int dwPTZCommand, int dwStop, int dwSpeed) {
		return true;
	}

	public boolean NET_DVR_PTZCruise(int lRealHandle, int dwPTZCruiseCmd, byte byCruiseRoute, byte byCruisePoint, short wInput) {
		return true;
	}

	public boolean NET_DVR_PTZTrack(int lRealHandle, int dwPTZTrackCmd) {
		return true;
	}

	// Writes a JPEG of the channel to sPicFileName: a CIF-sized (352x288) frame in one colour per channel.
	public boolean NET_DVR_CaptureJPEGPicture(int lUserID, int lChannel, NET_DVR_JPEGPARA lpJpegPara, String sPicFileName) {
		if (!hasChannel(lUserID, lChannel)) {
			return false;
		}
		BufferedImage image = new BufferedImage(352, 288, BufferedImage.TYPE_INT_RGB);
		int rgb = CHAN_COLOR[lChannel - START_CHAN];
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		try {
			return ImageIO.write(image, "jpg", new File(sPicFileName));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
