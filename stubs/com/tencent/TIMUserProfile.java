// Stand-in for the Tencent IM SDK's user profile (com.tencent TIM*).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Always empty in this stub; the SDK returns the stored nickname.
     */
    public String getNickName() {
        return "";
    }

    public String getRemark() {
        return "";
    }

    public List<String> getFriendGroups() {
        return new ArrayList<>();
    }
}
