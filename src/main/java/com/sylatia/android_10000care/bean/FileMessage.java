package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

/**
 * A file message; the app does not open it, its summary names its kind.
 */
public class FileMessage extends Message {

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[文件]";
    }
}
