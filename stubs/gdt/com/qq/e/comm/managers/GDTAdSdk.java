// Plain stand-in for the GDT SDK entry (not served): nothing to initialise; start succeeds at once.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {
    }

    /**
     * Calls onStartSuccess before start returns, on the caller's thread, and never reports
     * failure. The real SDK starts asynchronously.
     */
    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
