/*
 * Debug logging; String.valueOf turns a null message into the text null.
 */
package com.normevo.brownson.utils;

import android.util.Log;

public class Utilities {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
