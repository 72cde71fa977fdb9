// Stand-in for the camera recorder SDK class of the same name (com.hikvision.netsdk); the real one is a vendor jar with native libraries.
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_INFO_V30 {
	public byte byResolution;
	public int dwVideoBitrate;
	public int dwVideoFrameRate;
}
