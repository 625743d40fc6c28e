package com.caldevel.android.utils;

public class JavaUtils {

    /**
     * Turns a possibly null string into one that can be shown or used as a key: null becomes "".
     */
    public static String ensureNonNull(String value) {
        return value == null ? "" : value;
    }
}
