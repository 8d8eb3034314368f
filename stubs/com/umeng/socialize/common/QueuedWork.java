/*
 * Stand-in for the Umeng share SDK's work queue setting (com.umeng.socialize, not served). The
 * stand-in has no outside work to queue: a share is recorded at once on the calling thread.
 */
package com.umeng.socialize.common;

public class QueuedWork {

    public static boolean isUseThreadPool = true;
}
