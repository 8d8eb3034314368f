// Stand-in for the Tencent IM SDK's conversation types (com.tencent TIM*).
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
