// Stand-in for the Tencent IM SDK's element types (com.tencent TIM*).
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Face, Image, Sound, Video, File, Custom, GroupTips
}
