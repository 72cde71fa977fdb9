// Stand-in for the camera recorder SDK class of the same name (com.hikvision.netsdk); the real one is a vendor jar with native libraries.
package com.hikvision.netsdk;

public interface RealPlayCallBack {
	void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
