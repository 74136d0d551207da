package com.belrimex.hhw.app;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
