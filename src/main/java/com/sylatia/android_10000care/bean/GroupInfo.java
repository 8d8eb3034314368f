package com.sylatia.android_10000care.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of the IM groups, as the group list from the server gives them.
 */
public class GroupInfo {
    private static GroupInfo instance;
    private final Map<String, String> names = new HashMap<>();

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    /**
     * "" for a group whose name is not known.
     */
    public String getGroupName(String identify) {
        String name = names.get(identify);
        return name == null ? "" : name;
    }

    public void setGroupName(String identify, String name) {
        names.put(identify, name);
    }
}
