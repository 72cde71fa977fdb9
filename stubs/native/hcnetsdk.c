/*
 * Stand-in for the camera recorder maker's native library libhcnetsdk, which is not on this machine.
 * HCNetSDKJNAInstance loads it through JNA; no member of HCNetSDKByJNA is called, so it is empty.
 * The build compiles it with gcc into target/native/libhcnetsdk.so (jna.library.path in the tests).
 */
