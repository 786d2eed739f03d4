package com.QuariRen.ParkourLWP;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
