// Stand-in for RxHttp (not served): a form-encoded POST.
package rxhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class RxHttpFormParam extends BaseRxHttp {
    private final Map<String, String> fields = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        super(url);
    }

    public RxHttpFormParam add(String key, Object value) {
        // Repeated keys overwrite here; RxHttp's form keeps every pair.
        if (value != null) fields.put(key, value.toString());
        return this;
    }

    public RxHttpFormParam addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) add(e.getKey(), e.getValue());
        return this;
    }

    @Override
    protected Request.Builder request() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) body.add(e.getKey(), e.getValue());
        return new Request.Builder().url(url).post(body.build());
    }
}
