// Stand-in for the Tencent IM SDK's friendship manager (com.tencent TIM*): hands out the profiles of
// the users asked for; nobody here sets a nickname or remark, so they are empty.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final List<TIMUserProfile> profiles = new ArrayList<>();
        for (String identifier : identifiers) {
            profiles.add(new TIMUserProfile(identifier));
        }
        TIMManager.getInstance().post(new Runnable() {
            public void run() {
                callBack.onSuccess(profiles);
            }
        });
    }
}
