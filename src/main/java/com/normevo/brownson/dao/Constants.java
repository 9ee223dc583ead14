/*
 * Shared constant used as the log tag for back-office and preference errors.
 */
package com.normevo.brownson.dao;

public class Constants {
    public static final String KEY_PACKAGE = "com.normevo.brownson";
}
