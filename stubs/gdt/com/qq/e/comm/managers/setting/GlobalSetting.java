package com.qq.e.comm.managers.setting;

// Plain stand-in for the GDT global settings (not served): the channel only tags ad requests, which
// this stand-in does not make.
public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
