// Stand-in for the Tencent live video SDK's player settings (com.tencent.rtmp): the app keeps the
// defaults.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
