package com.ixlatix;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixlatix";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "10.21121401";
    public static final int VERSION_CODE = 125;
}
