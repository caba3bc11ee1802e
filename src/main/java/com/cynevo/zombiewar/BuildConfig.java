package com.cynevo.zombiewar;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
