// Stand-in for the Tencent IM SDK's group manager (com.tencent TIM*): joining or leaving a group puts
// the service's notice of it into the group's messages.
package com.tencent;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        // The reason is ignored and the user joins at once here, whereas the SDK sends an
        // application that the group may have to approve.
        tip(groupId, TIMGroupTipsType.Join, callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        tip(groupId, TIMGroupTipsType.Quit, callBack);
    }

    private void tip(String groupId, TIMGroupTipsType tipsType, final TIMCallBack callBack) {
        final TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser().isEmpty()) {
            manager.post(new Runnable() {
                public void run() {
                    callBack.onError(6014, "not logged in");
                }
            });
            return;
        }
        TIMMessage message = new TIMMessage();
        message.addElement(new TIMGroupTipsElem(tipsType, manager.getLoginUser()));
        synchronized (manager) {
            manager.channel(TIMConversationType.Group, manager.getLoginUser(), groupId).add(message);
        }
        manager.post(new Runnable() {
            public void run() {
                callBack.onSuccess();
            }
        });
    }
}
