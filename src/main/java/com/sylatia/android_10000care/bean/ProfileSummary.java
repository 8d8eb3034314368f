/*
 * Contract for a listed profile: avatar by URL or resource, name, description, id, and click
 * handling.
 */
package com.sylatia.android_10000care.bean;

import android.content.Context;

/**
 * 个人信息概要
 */

public interface ProfileSummary {
    public String getAvatarUrl();
    public int getAvatarRes();
    public String getName();
    public String getDescription();
    public String getIdentify();
    public void onClick(Context context);
}
