// Plain stand-in for the GDT global settings (not served): the channel only tags ad requests, which
// this stand-in does not make.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
