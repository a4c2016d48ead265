/*
 * Implements XUpdate's IUpdateHttpService on RxHttp, turning each call into an Observable and
 * passing its result or error to the given callback. GET and form POST send the params as string
 * fields sorted by key; with mIsPostJson set, POST sends the whole map as JSON in one form field
 * named content. download streams to path + fileName with progress on the main thread, and tags
 * the request with its url so cancelDownload can stop it by that tag.
 */
package com.briviza.mwz.utils;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.utils.GsonUtil;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final boolean mIsPostJson;

    public OKHttpUpdateHttpService() {
        this(false);
    }

    public OKHttpUpdateHttpService(boolean isPostJson) {
        this.mIsPostJson = isPostJson;
    }

    @Override
    public void asyncGet(@NonNull String url, Map<String, Object> params, @NonNull final Callback callBack) {
        RxHttp.get(url)
                .addAll(transform(params))
                .toObservableString()
                .subscribe(callBack::onSuccess, callBack::onError);
    }

    @Override
    public void asyncPost(@NonNull String url, Map<String, Object> params, @NonNull final Callback callBack) {

        Observable<String> observable;
        if (mIsPostJson) {
            observable = RxHttp.postForm(url)
                    .add("content", GsonUtil.toJson(params))
                    .toObservableString();
        } else {
            observable = RxHttp.postForm(url)
                    .addAll(transform(params))
                    .toObservableString();
        }
        observable.subscribe(callBack::onSuccess, callBack::onError);
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        callback.onStart();
        // Plain concatenation, so path must end with a separator.
        String target = path + fileName;
        RxHttp.get(url).tag(url)
                .toDownloadObservable(target)
                .onMainProgress(progress -> callback.onProgress(progress.getProgress() / 100f, progress.getTotalSize()))
                .timeout(300, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path1 -> callback.onSuccess(FileUtils.getFileByPath(path1)), callback::onError);
    }

    @Override
    public void cancelDownload(String url) {
        RxHttpPlugins.cancelAll(url);
    }

    /**
     * params and every value in it must be non-null, since each entry is read and each value
     * converted with toString.
     */
    private Map<String, String> transform(Map<String, Object> source) {
        TreeMap<String, String> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }

}
