package com.sylatia.android_10000care.bean;

import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;

/**
 * The IM service's notice in a group; its summary says who joined or left.
 */
public class GroupTipMessage extends Message {

    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        return elem.getOpUser() + (elem.getTipsType() == TIMGroupTipsType.Join ? " 加入了群" : " 退出了群");
    }
}
