// Stand-in for RxHttp (not served): the shared OkHttp client and cancel-by-tag.
package rxhttp;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();
    private static OkHttpClient client;

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return INSTANCE;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static void cancelAll(Object tag) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            // A null tag throws here; RxHttp's cancelAll just returns.
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
