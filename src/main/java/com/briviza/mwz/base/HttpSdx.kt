/*
 * Wraps RxHttp form POSTs in one-call helpers: each builds the request from a ParamsString's url
 * and param, parses the response into a String, a single T, a List<T> or a ListBean<T>, and hands
 * the result to callbacks. Overloads that take a FragmentActivity or View pass it to lifeOnMain,
 * which ties the subscription to that owner's lifecycle and delivers results on the main thread.
 * Overloads without an owner subscribe with no binding. Except create and post, which return the
 * request unsent, every helper subscribes at once, and a missing failure callback becomes an empty
 * error consumer.
 */
package com.briviza.mwz.base

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rxjava.rxlife.lifeOnMain
import rxhttp.RxHttp
import rxhttp.RxHttpFormParam

 /**
  * Holds no state between calls, so each helper builds and sends a fresh, independent request.
  */
 object HttpSdx {
    /** The form request for ps; the caller picks the parser and the lifecycle. */
    fun create(ps: ParamsString): RxHttpFormParam = RxHttp.postForm(ps.url).addAll(ps.param)

    /**
     * Only builds the request, like create; binding it to a lifecycle is left to the caller.
     */
    fun post(act: FragmentActivity, ps: ParamsString): RxHttpFormParam = create(ps)

    /**
     * The ParamsString is built from the activity and url, and the POST target is whatever url
     * that object then exposes.
     */
    fun post(act: FragmentActivity, url: String): RxHttpFormParam = create(ParamsString(act, url))

    fun postString(
        view:View, ps:ParamsString, successCallback: ((String) -> Unit)? = null,
        failCallback: ((Throwable) -> Unit)? = null,
    ){

        // Without `failCallback` a failure is dropped, so it never reaches `RxJavaPlugins.onError`
        // as an `OnErrorNotImplementedException`. Pass `failCallback` to report it.
        if(successCallback == null) {
            // With no success callback, both consumers are empty, so the parsed String and any
            // error are discarded and only the request's side effect remains.
            RxHttp.postForm(ps.url)
                .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(view).subscribe({}, {})
        }else{
            // With a success callback but no failure callback, the error consumer stays empty, so
            // failures are silently swallowed.
            if(failCallback==null){
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(view).subscribe({successCallback(it)}, {})
            }else{
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
            }
        }

    }
    /**
     * No lifeOnMain here, so the request is never disposed with a screen, and this code does not
     * move the callbacks to the main thread.
     */
    fun postString(ps:ParamsString, successCallback: ((String) -> Unit)? = null,
                   failCallback: ((Throwable) -> Unit)? = null,  ){
        if(successCallback == null) {
            RxHttp.postForm(ps.url)
                .addAll(ps.param).toObservableResponse(String::class.java).subscribe({}, {})
        }else{
            if(failCallback==null){
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).subscribe({successCallback(it)}, {})
            }else{
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).subscribe({successCallback(it)},{failCallback(it)})
            }
        }
    }

    /**
     * lifeOnMain(act) disposes the request when the activity's lifecycle ends, so neither callback
     * runs after that, and results arrive on the main thread.
     */
    fun postString(
        act: FragmentActivity, ps:ParamsString, successCallback: ((String) -> Unit)? = null,
        failCallback: ((Throwable) -> Unit)? = null,  ){
        if(successCallback == null) {
            RxHttp.postForm(ps.url)
                .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(act).subscribe({}, {})
        }else{
            if(failCallback==null){
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(act).subscribe({successCallback(it)}, {})
            }else{
                RxHttp.postForm(ps.url)
                    .addAll(ps.param).toObservableResponse(String::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
            }
        }

    }


    /**
     * Builds the ParamsString from the activity and url, then defers to the activity overload
     * above, keeping the same null-callback handling.
     */
    fun postString(act: FragmentActivity, url: String, successCallback: ((String) -> Unit)? = null,
                   failCallback: ((Throwable) -> Unit)? = null,  ){
        val value = ParamsString(act,url)
        postString(act,value,successCallback,failCallback)
    }

    /**
     * Uses view.context to build the ParamsString, while the subscription is still bound to the
     * view itself through the view overload.
     */
    fun postString(view:View, url: String, successCallback: ((String) -> Unit)? = null,
                   failCallback: ((Throwable) -> Unit)? = null,  ){
        val value = ParamsString(view.context,url)
        postString(view,value,successCallback,failCallback)
    }

    /**
     * Being reified lets T::class.java hand the runtime class to the parser. The callback must be
     * noinline because the subscriber lambda captures it, and failures are dropped here.
     */
    inline fun<reified T:Any>  postBean(act: FragmentActivity, ps:ParamsString, noinline successCallback: (T) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(act).subscribe({successCallback(it)}, {})
    }

    /**
     * The same `url` is the POST target and the argument to `ParamsString`.
     */
    inline fun<reified T:Any>  postBean(act: FragmentActivity,  url: String, noinline successCallback: (T) -> Unit ){
        RxHttp.postForm(url)
            .addAll(ParamsString(act,url).param).toObservableResponse(T::class.java).lifeOnMain(act).subscribe({successCallback(it)}, {})
    }

    /**
     * Has no lifecycle binding and no failure callback, so the callback can run after the caller
     * is gone, and errors vanish.
     */
    inline fun<reified T:Any>  postBean(ps:ParamsString, noinline successCallback: (T) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).subscribe({successCallback(it)}, {})
    }

    /**
     * The only ParamsString-based single-bean overload without an owner that also reports
     * failures.
     */
    inline fun<reified T:Any>  postBean(ps:ParamsString, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).subscribe({successCallback(it)},{failCallback(it)})
    }



    inline fun<reified T:Any>  postBean(view: View, ps:ParamsString, noinline successCallback: (T) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(view).subscribe({successCallback(it)}, {})
    }

    /**
     * The parsed T and any failure are discarded, so only the side effect of the request matters.
     */
    inline fun<reified T:Any>  postBean(ps:ParamsString  ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).subscribe({}, {})
    }

    /**
     * Binds to the activity, but the parsed T and any error are both ignored.
     */
    inline fun<reified T:Any>  postBean(act: FragmentActivity, ps:ParamsString ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(act).subscribe({}, {})
    }

    /**
     * Same fire-and-forget behaviour as the activity version, but disposal follows the view's
     * lifecycle instead.
     */
    inline fun<reified T:Any>  postBean(view: View, ps:ParamsString  ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(view).subscribe({}, {})
    }

    /**
     * The full form: lifecycle-bound to the activity, with the result sent to successCallback and
     * the Throwable to failCallback.
     */
    inline fun<reified T:Any>  postBean(act: FragmentActivity, ps:ParamsString, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
    }
    inline fun<reified T:Any>  postBean(view: View, ps:ParamsString, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
    }

    /**
     * url is both the POST target and the argument to ParamsString, which is built from the view's
     * context.
     */
    inline fun<reified T:Any>  postBean(view: View, url: String, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        RxHttp.postForm(url)
            .addAll(ParamsString(view.context,url).param).toObservableResponse(T::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
    }
    /**
     * Unlike the View version, the target comes from ps.url, that is, from the ParamsString built
     * for url, not from url directly.
     */
    inline fun<reified T:Any>  postBean(act: FragmentActivity, url: String, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        val ps = ParamsString(act,url)
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
    }


    /**
     * Applies syncRequest() to the call and adds no lifecycle binding, so thread and lifetime
     * depend on the calling code.
     */
    inline fun<reified T:Any>  postBeanSync(ps:ParamsString, noinline successCallback: (T) -> Unit ,noinline failCallback: (Throwable) -> Unit ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponse(T::class.java).syncRequest().subscribe({successCallback(it)},{failCallback(it)})
    }


    /**
     * T is the element type: toObservableResponseList receives T::class.java and delivers a
     * List<T> to successCallback.
     */
    inline fun <reified T:Any> postListBean(act: FragmentActivity, ps: ParamsString, noinline successCallback: (List<T>) -> Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponseList(T::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
    }

    /**
     * url serves as both the POST target and the ParamsString argument, as in the single-bean url
     * overloads.
     */
    inline fun <reified T:Any> postListBean(act: FragmentActivity, url:String, noinline successCallback: (List<T>) -> Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(url)
            .addAll(ParamsString(act,url).param).toObservableResponseList(T::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
    }


    /**
     * Has no owner binding, so the list callbacks are neither disposed with a screen nor moved to
     * the main thread by this code.
     */
    inline fun <reified T:Any> postListBean(ps: ParamsString, noinline successCallback: (List<T>) -> Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponseList(T::class.java).subscribe({successCallback(it)},{failCallback(it)})
    }

    inline fun <reified T:Any> postListBean(view: View,ps: ParamsString, noinline successCallback: (List<T>) -> Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableResponseList(T::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
    }


    /**
     * url is only the POST target, while the form parameters come from a ParamsString built from
     * view.context alone.
     */
    inline fun <reified T:Any> postListBean(view:View, url:String, noinline successCallback: (List<T>) -> Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(url)
            .addAll(ParamsString(view.context).param).toObservableResponseList(T::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
    }

    /**
     * T is the element type given to toObservableListBean, and the result arrives wrapped in
     * ListBean<T> rather than as a plain list.
     */
    inline fun <reified T:Any> postWrapBean(act: FragmentActivity, ps:ParamsString, noinline successCallback: (ListBean<T> )->Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableListBean(T::class.java).lifeOnMain(act).subscribe({successCallback(it)},{failCallback(it)})
    }

    /**
     * Same as the activity version, but the subscription is bound to the view's lifecycle.
     */
    inline fun <reified T:Any> postWrapBean(view: View, ps:ParamsString, noinline successCallback: (ListBean<T> )->Unit,
                         noinline failCallback: (Throwable) -> Unit, ){
        RxHttp.postForm(ps.url)
            .addAll(ps.param).toObservableListBean(T::class.java).lifeOnMain(view).subscribe({successCallback(it)},{failCallback(it)})
    }
}
