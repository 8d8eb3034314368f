/*
 * Stand-in for the Umeng share SDK's settings (com.umeng.socialize, not served).
 */
package com.umeng.socialize;

public class Config {

    /** When true, ShareAction logs each share it records. */
    public static boolean DEBUG = false;
}
