// Stand-in for the Tencent IM SDK's group settings (com.tencent TIM*): the app keeps the defaults.
package com.tencent;

public class TIMGroupSettings {
}
