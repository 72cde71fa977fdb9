package com.ixlatix.monitoring;

import android.os.Environment;
import android.util.Log;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_JPEGPARA;

import java.io.File;

public class OtherFunction {
	private static final String TAG = "OtherFunction";

	/**
	 * Captures a JPEG of the channel into DCIM on the external storage.
	 * Returns the file's path, or "" when the capture fails.
	 */
	public static String Test_CaptureJpegPicture(int iUserID, int iChan) {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		String path = new File(dir, "ch" + iChan + "_" + System.currentTimeMillis() + ".jpg").getPath();

		NET_DVR_JPEGPARA jpegPara = new NET_DVR_JPEGPARA();
		jpegPara.wPicSize = 0; // CIF
		jpegPara.wPicQuality = 0; // best
		if (!HCNetSDK.getInstance().NET_DVR_CaptureJPEGPicture(iUserID, iChan, jpegPara, path)) {
			Log.e(TAG, "NET_DVR_CaptureJPEGPicture is failed! Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
			return "";
		}
		return path;
	}
}
