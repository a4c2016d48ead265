package com.qq.e.comm.compliance;

// Plain stand-in for the GDT download-confirm answer (not served).
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
