// Stand-in for RxHttp (not served): the call as an Observable; it runs on an io thread unless
// syncRequest() asks for the subscribing thread, and disposing it cancels the HTTP call quietly.
package rxhttp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;

public class ObservableCall<T> extends Observable<T> {
    private final CallFactory factory;
    private final Parser<T> parser;
    private boolean sync;
    private Consumer<Progress> progressConsumer;

    ObservableCall(CallFactory factory, Parser<T> parser) {
        this.factory = factory;
        this.parser = parser;
    }

    public ObservableCall<T> syncRequest() {
        sync = true;
        return this;
    }

    public ObservableCall<T> onMainProgress(Consumer<Progress> consumer) {
        progressConsumer = consumer;
        return this;
    }

    void progress(Progress p) {
        Consumer<Progress> c = progressConsumer;
        if (c != null) AndroidSchedulers.mainThread().scheduleDirect(() -> {
            try {
                c.accept(p);
            } catch (Throwable ignored) {
            }
        });
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable<T> call = Observable.create(emitter -> {
            Call c = factory.newCall();
            emitter.setCancellable(c::cancel);
            try (Response response = c.execute()) {
                T value = parser.onParse(response);
                emitter.onNext(value);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e); // a disposed (cancelled) call reports nothing
            }
        });
        (sync ? call : call.subscribeOn(Schedulers.io())).subscribe(observer);
    }
}
