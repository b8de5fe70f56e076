package com.brivavan.littlesoldiers2mm.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
