// Stand-in for the Tencent IM SDK's conversation types (com.tencent TIM*).
package com.tencent;

public enum TIMConversationType {
    C2C, Group
}
