// Stand-in for RxHttp (not served): the request terminals this app calls, with the parser-named
// methods RxHttp's annotation processor generates from the app's parsers in com.briviza.mwz.base.
package rxhttp;

import com.briviza.mwz.base.ListBean;
import com.briviza.mwz.base.ResponseListParser;
import com.briviza.mwz.base.ResponseParser;
import com.briviza.mwz.base.ResponseWrapParse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.ResponseBody;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.utils.ConverterKt;

public abstract class BaseRxHttp implements CallFactory {
    protected final String url;
    protected Object tag;

    protected BaseRxHttp(String url) {
        this.url = url;
    }

    protected abstract Request.Builder request();

    @Override
    public Call newCall() {
        // Only the built request and its tag go out here; RxHttp first runs its RxHttpPlugins
        // param-assembly hook.
        return RxHttpPlugins.getOkHttpClient().newCall(request().tag(tag).build());
    }

    public static <T> Parser<T> wrapResponseParser(Type type) {
        return new ResponseParser<>(type);
    }

    public <T> ObservableCall<T> toObservable(Parser<T> parser) {
        return new ObservableCall<>(this, parser);
    }

    /** The whole body read as JSON of the given type, with no envelope; a non-success status fails. */
    public <T> ObservableCall<T> toObservable(Type type) {
        return toObservable(response -> ConverterKt.<T>convert(response, type));
    }

    public <T> ObservableCall<T> toObservable(Class<T> type) {
        return toObservable((Type) type);
    }

    public ObservableCall<String> toObservableString() {
        return toObservable(response -> {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            return response.body().string();
        });
    }

    public <T> ObservableCall<T> toObservableResponse(Type type) {
        return toObservable(wrapResponseParser(type));
    }

    public <T> ObservableCall<T> toObservableResponse(Class<T> type) {
        return toObservableResponse((Type) type);
    }

    @SuppressWarnings("unchecked")
    public <T> ObservableCall<List<T>> toObservableResponseList(Class<T> type) {
        return toObservable((Parser<List<T>>) (Parser<?>) new ResponseListParser<T>(type));
    }

    public <T> ObservableCall<ListBean<T>> toObservableListBean(Type type) {
        return toObservable(new ResponseWrapParse<>(type));
    }

    public <T> ObservableCall<ListBean<T>> toObservableListBean(Class<T> type) {
        return toObservableListBean((Type) type);
    }

    /** Writes the body to destPath, reporting progress, and emits destPath. */
    public ObservableCall<String> toDownloadObservable(String destPath) {
        ObservableCall<String>[] self = new ObservableCall[1];
        self[0] = toObservable(response -> {
            ResponseBody body = response.body();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            long total = body.contentLength();
            File file = new File(destPath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    self[0].progress(new Progress(done, total));
                }
            }
            return destPath;
        });
        return self[0];
    }

    public <T> T executeClass(Type type) throws IOException {
        return this.<T>toObservable(type).syncRequest().blockingFirst();
    }
}
