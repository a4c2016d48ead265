// Plain stand-in for the GDT download-confirm answer (not served).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
