// Stand-in for RxHttp (not served): the entry points this app calls; relative paths go to the
// app's @DefaultDomain (com.briviza.mwz.base.Url.baseUrl), as the annotation processor would generate.
package rxhttp;

import com.briviza.mwz.base.Url;

public final class RxHttp {
    private RxHttp() {
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(resolve(url, formatArgs));
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(resolve(url, formatArgs));
    }

    static String resolve(String url, Object... formatArgs) {
        String u = formatArgs.length == 0 ? url : String.format(url, formatArgs);
        // Joined as is; RxHttp puts exactly one slash between.
        return u.startsWith("http://") || u.startsWith("https://") ? u : Url.baseUrl + u;
    }
}
