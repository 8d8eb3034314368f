/*
 * Stand-in for the Umeng share SDK's list of share targets (com.umeng.socialize, not served).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("weixin", "微信"),
    WEIXIN_CIRCLE("weixin", "微信朋友圈"),
    SINA("sina", "新浪微博"),
    QQ("qq", "QQ");

    private final String keyName;
    private final String showWord;

    SHARE_MEDIA(String keyName, String showWord) {
        this.keyName = keyName;
        this.showWord = showWord;
    }

    /** Which PlatformConfig keys the platform needs. */
    public String keyName() {
        return keyName;
    }

    /** The platform's name on the share board. */
    public String showWord() {
        return showWord;
    }
}
