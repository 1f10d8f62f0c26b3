package com.norlerel.lgct.luck;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
