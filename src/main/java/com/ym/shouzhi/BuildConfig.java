package com.ym.shouzhi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
