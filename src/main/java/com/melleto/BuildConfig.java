package com.melleto;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
