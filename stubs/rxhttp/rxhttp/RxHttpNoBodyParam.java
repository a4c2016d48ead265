// Stand-in for RxHttp (not served): a GET with query parameters.
package rxhttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RxHttpNoBodyParam extends BaseRxHttp {
    private final HttpUrl.Builder query;

    RxHttpNoBodyParam(String url) {
        super(url);
        query = HttpUrl.get(url).newBuilder();
    }

    public RxHttpNoBodyParam add(String key, Object value) {
        if (value != null) query.addQueryParameter(key, value.toString());
        return this;
    }

    public RxHttpNoBodyParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) add(e.getKey(), e.getValue());
        return this;
    }

    public RxHttpNoBodyParam tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected Request.Builder request() {
        return new Request.Builder().url(query.build()).get();
    }
}
