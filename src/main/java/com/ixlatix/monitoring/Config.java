/*
 * Reads a device's on-screen text configuration through the Hikvision SDK and writes the same
 * structure back unchanged. showString returns true exactly when the read succeeds.
 */
package com.ixlatix.monitoring;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.INT_PTR;
import com.hikvision.netsdk.NET_DVR_SHOWSTRING_V30;

public class Config {
	private static final String TAG = Config.class.getSimpleName();
	private static final INT_PTR ptrINT = new INT_PTR();
	public static boolean showString(int lUserID, int cmdType) {

		boolean result = true;

		// The read fills this structure in place, and the write sends the same object back. The
		// write therefore depends on the read having filled it.
		final NET_DVR_SHOWSTRING_V30 strShowString = new NET_DVR_SHOWSTRING_V30();

		if (HCNetSDK.getInstance().NET_DVR_GetDVRConfig(lUserID, HCNetSDK.getInstance().NET_DVR_GET_SHOWSTRING_V30, cmdType, strShowString))
		{
			System.out.println("NET_DVR_GET_SHOWSTRING_V30 succ! ===== " + strShowString.struStringInfo);
		}
		else
		{
			// The last error is fetched right after the failed call, so the printed code belongs
			// to this read.
			System.out.println("NET_DVR_GET_SHOWSTRING_V30 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
			result = false;
		}

		// The write runs only when the read succeeded, and its outcome is only logged.
		if (!result) return result;
		if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(lUserID, HCNetSDK.getInstance().NET_DVR_SET_SHOWSTRING_V30, cmdType, strShowString))
		{
			System.out.println("NET_DVR_SET_SHOWSTRING_V30 faild! err: " + HCNetSDK.getInstance().NET_DVR_GetLastError());
		}
		else
		{
			System.out.println("NET_DVR_SET_SHOWSTRING_V30 succ! ===== " + strShowString.struStringInfo);
		}

		return result;
	}
}
