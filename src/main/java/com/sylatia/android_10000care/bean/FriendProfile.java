/*
 * Presents a TIMUserProfile as a ProfileSummary entry in friend lists. The display name falls back
 * from remark to nickname to identifier. The avatar is always a local resource with no URL. A
 * click opens the profile screen only when FriendshipInfo reports the identifier as a friend.
 */
package com.sylatia.android_10000care.bean;

import android.content.Context;

import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.app.App;
import com.sylatia.android_10000care.ui.im.friend.ProfileActivity;
import com.tencent.TIMUserProfile;

public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    /**
     * Selection state lives only in this wrapper and starts false; it is never written back to the
     * profile.
     */
    private boolean isSelected;

    public FriendProfile(TIMUserProfile timUserProfile) {
        this.profile = timUserProfile;
    }

    @Override
    public int getAvatarRes() {
        return R.mipmap.ic_my_avatar;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        // Empty-string checks pick the name: remark "Ann" gives "Ann"; remark "" with nickname
        // "Bo" gives "Bo"; both "" gives the identifier. equals is called on both values, so
        // remark and nickname must be non-null.
        return !profile.getRemark().equals("") ?
                profile.getRemark() : !profile.getNickName().equals("") ?
                profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        // A click on a profile that is not a friend does nothing.
        if (FriendshipInfo.getInstance().isFriend(profile.getIdentifier())) {
            ProfileActivity.navToProfile(context, profile.getIdentifier());
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    public String getRemark() {
        return profile.getRemark();
    }

    public String getGroupName() {
        // Returns the first friend group, or the localized default group name when there are none;
        // this relies on App.onCreate having set the instance.
        return profile.getFriendGroups().size() == 0 ? App.getApp().getString(R.string.default_group_name) :
                profile.getFriendGroups().get(0);
    }
}
