// Stand-in for the Tencent IM SDK's message element (com.tencent TIM*): the part of a message whose
// type decides how it is shown.
package com.tencent;

public abstract class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
