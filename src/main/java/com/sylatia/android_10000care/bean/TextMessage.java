/*
 * Holds a message made of text elements. It either wraps a received one or builds one from a
 * string or a draft. The summary joins all of the message's text.
 */
package com.sylatia.android_10000care.bean;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

/**
 * A text message; its summary is its text.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * A message made of a draft's elements, to show the draft's text.
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        // Every element of the draft is added, text or not. Only the text elements count in
        // getSummary.
        for (TIMElem elem : draft.getElems()) {
            message.addElement(elem);
        }
    }

    @Override
    public String getSummary() {
        StringBuilder result = new StringBuilder();
        // Text elements are joined in order with nothing between them, and other elements are
        // skipped. For example, text "a", an image, then text "b" gives "ab".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                result.append(((TIMTextElem) elem).getText());
            }
        }
        return result.toString();
    }
}
