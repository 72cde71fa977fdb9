package com.ixlatix.hcnetsdk.jna;

import com.sun.jna.Library;

/**
 * Stands in for the camera network SDK's JNA binding of the native "hcnetsdk" library (loaded by
 * HCNetSDKJNAInstance). Nothing calls its members, so it declares none.
 */
public interface HCNetSDKByJNA extends Library {
}
