// Stand-in for the Tencent IM SDK's message (com.tencent TIM*): a list of elements with its sender
// and its time in seconds.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private String sender = TIMManager.getInstance().getLoginUser();
    private long timestamp = System.currentTimeMillis() / 1000;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public long getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return timestamp;
    }

    void sent(String sender) {
        this.sender = sender;
        timestamp = System.currentTimeMillis() / 1000;
    }
}
