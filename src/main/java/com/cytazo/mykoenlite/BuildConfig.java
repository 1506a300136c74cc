package com.cytazo.mykoenlite;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cytazo.mykoenlite";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "11.22 Lite";
    public static final int VERSION_CODE = 70;
}
