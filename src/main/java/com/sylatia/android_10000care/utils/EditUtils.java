package com.sylatia.android_10000care.utils;

import android.os.Environment;

import java.io.File;

/**
 * 存储与文件辅助类.
 */
public class EditUtils {

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes the file; false when it is null, missing or cannot be deleted.
     */
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
