package com.qq.e.comm.compliance;

import android.app.Activity;

// Plain stand-in for the GDT download-confirm hook (not served).
public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
