package com.ixlatix.hcnetsdk.jna;

import com.sun.jna.Native;

public enum HCNetSDKJNAInstance {
	CLASS;
	private static volatile HCNetSDKByJNA netSdk = null;
	public static HCNetSDKByJNA getInstance()
	{
		// If not loaded, load the library.
		if (netSdk == null)
		{
			synchronized(HCNetSDKByJNA.class){
				if (netSdk == null)
					netSdk = Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
            }
		}
		
		// return net sdk
		return netSdk;
	}
}
