package com.ixlatix.hcnetsdk.jna;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** On the JVM: the recorder library (the native stand-in built into target/native) loads once. */
public class HCNetSDKJNAInstanceTest {
	@Test
	public void loadsTheLibraryOnceAndKeepsIt() {
		HCNetSDKByJNA first = HCNetSDKJNAInstance.getInstance();
		assertNotNull(first);
		assertSame(first, HCNetSDKJNAInstance.getInstance());
	}
}
