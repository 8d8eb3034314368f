/*
 * Static factory that wraps a TIM SDK message in the matching app Message subclass; the private
 * constructor blocks instances.
 */
package com.sylatia.android_10000care.bean;

import com.tencent.TIMMessage;

public class MessageFactory {

    private MessageFactory(){ }

    public static Message getMessage(TIMMessage message){
        // Only the first element's type decides the wrapper; Text and Face both yield TextMessage,
        // and unlisted types return null, which callers must handle.
        switch (message.getElement(0).getType()){
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Video:
                return new VideoMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return null;
        }
    }
}
