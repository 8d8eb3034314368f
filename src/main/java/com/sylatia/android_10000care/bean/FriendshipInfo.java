package com.sylatia.android_10000care.bean;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profiles of the people the user chats with one to one, fetched from the IM service.
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;
    private final Map<String, FriendProfile> profiles = new HashMap<>();

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /**
     * Fetches the profiles of these users, then runs done.
     */
    public void refresh(List<String> identifiers, final Runnable done) {
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                done.run();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> result) {
                for (TIMUserProfile profile : result) {
                    profiles.put(profile.getIdentifier(), new FriendProfile(profile));
                }
                done.run();
            }
        });
    }

    /**
     * null until the user's profile was fetched.
     */
    public FriendProfile getProfile(String identify) {
        return profiles.get(identify);
    }

    public boolean isFriend(String identify) {
        return profiles.containsKey(identify);
    }
}
