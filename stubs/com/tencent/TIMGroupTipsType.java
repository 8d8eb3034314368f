// Stand-in for the Tencent IM SDK's group tips types (com.tencent TIM*).
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit
}
