// Stand-in for the camera recorder SDK class of the same name (com.hikvision.netsdk); the real one is a vendor jar with native libraries.
package com.hikvision.netsdk;

public class NET_DVR_DIGITAL_CHANNEL_STATE {
}
