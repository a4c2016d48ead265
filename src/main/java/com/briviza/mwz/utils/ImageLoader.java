/*
 * Static helpers that load images into ImageViews through Glide, each bundling a fixed set of
 * request options: placeholder and error drawables, a crop or fit mode, rounded or circular
 * corners, a cross-fade, or a decode size. Almost every entry point first asks isDestroyed and
 * returns early, so no request starts for a missing, finishing or destroyed Activity. URLs that
 * must carry the shared Referer header are wrapped in GlideUrl with the headers field; other
 * models go to Glide unchanged. A few overloads attach listeners that resize the view, report
 * failure, fall back to a second URL, or hand back a downloaded file's path.
 */
package com.briviza.mwz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.briviza.mwz.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

    /**
     * Supplies the Referer header for every request built as new GlideUrl(url, headers); the
     * lambda builds a fresh map on each call, so no caller shares one map with another.
     */
    private static final Headers headers = () -> new HashMap<String, String>() {
        {
            put("Referer", "images.example");
        }
    };

    /**
     * Loads url with the caller's options and, once it is decoded, sizes the view's layout params
     * from the image's aspect ratio before Glide shows it. imageView must be an ImageView with
     * layout params already set, because both the cast and the size writes depend on it.
     */
    private static void applyToImageView(Context ctx, View imageView, Object url, RequestOptions requestOptions) {
        RequestBuilder<Drawable> drawable = Glide.with(ctx).asDrawable();
        drawable.load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                // Intrinsic sizes are the decoded drawable's own pixel size, so each rate below is
                // the longer side over the shorter one; the *100f on both sides cancels out.
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                int width, height;
                // A square image takes the else branch: rate 1 falls below 1.7, so it gets 150 dp
                // high and 150 dp wide.
                if (intrinsicWidth > intrinsicHeight) {
                    float rate = intrinsicWidth * 100f / (intrinsicHeight * 100f);
                    // Landscape cases: 400x100 gives rate 4, so a fixed 190 by 75 dp box; 300x150
                    // gives 2.0, so 75 dp high and twice that wide; 200x150 gives about 1.33, so
                    // 150 dp wide and that width divided by 1.33 high.
                    if (rate >= 2.5) {
                        height = ScreenUtils.dp2px(ctx, 75);
                        width = ScreenUtils.dp2px(ctx, 190);
                    } else if (rate >= 1.78) {
                        height = ScreenUtils.dp2px(ctx, 75);
                        width = (int) (height * rate);
                    } else {
                        width = ScreenUtils.dp2px(ctx, 150);
                        height = (int) (width / rate);
                    }
                    layoutParams.width = width;
                    layoutParams.height = height;
                } else {
                    // Portrait mirrors the landscape rules with a 1.7 threshold and a 186 dp cap:
                    // 100x300 gives rate 3, so 75 by 186 dp; 100x200 gives 2.0, so 75 dp wide and
                    // twice that high; 120x150 gives 1.25, so 150 dp high and that height divided
                    // by 1.25 wide.
                    float rate = intrinsicHeight * 100f / (intrinsicWidth * 100f);
                    if (rate >= 2.5) {
                        width = ScreenUtils.dp2px(ctx, 75);
                        height = ScreenUtils.dp2px(ctx, 186);
                    } else if (rate >= 1.7) {
                        width = ScreenUtils.dp2px(ctx, 75);
                        height = (int) (width * rate);
                    } else {
                        height = ScreenUtils.dp2px(ctx, 150);
                        width = (int) (height / rate);
                    }
                    layoutParams.width = width;
                    layoutParams.height = height;
                }
                // Returning false lets Glide put the drawable into the view as usual; the listener
                // only changes the view's size.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                // False leaves failure handling to Glide, which shows the error drawable from
                // requestOptions.
                return false;
            }
        }).into((ImageView) imageView);
    }

    /**
     * Requests centerInside with a radius-8 GlideRoundedCornersTransform and the shared
     * placeholder, and lets applyToImageView size the view to the image's aspect ratio.
     */
    public static void showImageCenterInside(Context context, View imageView, Object path) {
        if (isDestroyed(context)) {
            return;
        }
        applyToImageView(context, imageView, path, new RequestOptions()
                .centerInside()
                .placeholder(R.drawable.image_selector_placeholder)
                .error(R.drawable.image_selector_placeholder)
                .transform(new GlideRoundedCornersTransform(8)));
    }

    /**
     * Same path as showImageCenterInside, but with centerCrop and a radius of 2.
     */
    public static void showImageCenterCrop(Context context, View imageView, Object path) {
        if (isDestroyed(context)) {
            return;
        }
        applyToImageView(context, imageView, path, new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_selector_placeholder)
                .error(R.drawable.image_selector_placeholder)
                .transform(new GlideRoundedCornersTransform(2)));
    }

    /**
     * Takes the context from the view itself, so the destroyed check uses whatever context the
     * view was created with.
     */
    public static void showOriginImage(View imageView, String url) {
        showOriginImage(imageView.getContext(), imageView, url);
    }

    /**
     * A null or empty URL cancels the view's pending request, shows the placeholder at once and
     * starts no request.
     */
    public static void showOriginImage(Context context, View imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        if (url == null || url.isEmpty()) {
            Glide.with(context).clear(imageView);
            ((ImageView) imageView).setImageResource(R.drawable.image_selector_placeholder);
            return;
        }
        // The URL goes through GlideUrl so the Referer header is sent; one placeholder covers both
        // loading and failure.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        Glide.with(context).load(new GlideUrl(url, headers)).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Same request as the non-empty path of showOriginImage, but without its null or empty URL
     * check.
     */
    public static void showTestImage(Context context, View imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        Glide.with(context).load(new GlideUrl(url, headers)).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Loads the plain URL with no Referer header, scaled by fitCenter to fit within the view.
     */
    public static void showFitCenterImage(Context context, View imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        Glide.with(context).load(url).fitCenter().apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * True for a null context and for an Activity that is finishing or destroyed; any other
     * context, including one that only wraps an Activity, gives false and the load goes ahead.
     */
    public static boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * url is passed to Glide as is, so it can be any model Glide accepts, such as a file, URI or
     * resource id; no header is added.
     */
    public static void showLocalImage(Context context, View imageView, Object url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * The request is bound to the view, so its listener runs on the main thread and a later load
     * into the view replaces it; the drawable is set by hand in onResourceReady.
     */
    public static void showOriginImage(Context context, View imageView, Object url, OnLoadFailCallback callback) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        // callback must be non-null, as onLoadFailed calls it directly; returning false there
        // still lets Glide show the error drawable afterwards.
        Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                callback.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                ((ImageView) imageView).setImageDrawable(resource);
                // True tells Glide the resource was handled, so Glide neither sets it on the
                // target nor runs a transition.
                return true;
            }
        }).into((ImageView) imageView);
    }

    public static void showRoundCornerImage(Context context, View imageView, String url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        // transform(new CenterCrop(), ...) applies both in order: it crops to the view first, then
        // rounds the corners with radius 8.
        Glide.with(context).load(url).transform(new CenterCrop(), new GlideRoundedCornersTransform(8)).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Synchronized on the ImageLoader class, as is the overload below, so callers on different
     * threads start these requests one at a time.
     */
    public synchronized static void showOriginImage(View imageView, String url, String fallback) {
        showOriginImage(imageView.getContext(), imageView, url, fallback);
    }

    public synchronized static void showOriginImage(Context ctx, View imageView, String url, String fallback) {
        if (isDestroyed(ctx)) {
            return;
        }
        // No placeholder or error drawable is set here; if the first URL fails, fallback is loaded
        // through showRoundCornerImage, which has both.
        Glide.with(ctx).load(url).transform(new CenterCrop(), new GlideRoundedCornersTransform(8)).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                // The fallback load is posted instead of started inside the failing request's
                // callback, so it begins after Glide has finished with the first request; new
                // Handler() binds to the looper of the thread running this callback.
                new Handler().post(() -> showRoundCornerImage(ctx, imageView, fallback));
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into((ImageView) imageView);
    }

    public static void downloadImage(Context context, String url, OnLoadFileCallback callback) {
        if (isDestroyed(context)) {
            return;
        }
        // Fetches the image, with the Referer header, into Glide's disk cache without decoding it
        // and reports the cached file's absolute path; submit() needs no view. callback may be
        // null, and then results are dropped.
        Glide.with(context).downloadOnly().load(new GlideUrl(url, headers)).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<File> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFail();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(resource.getAbsolutePath());
                }
                return false;
            }
        }).submit();
    }

    public static void showGifImage(Context context, View imageView, Object url) {
        // asGif decodes the source as an animated GIF, and no placeholder or error drawable is
        // set.
        Glide.with(context).asGif().load(url).into((ImageView) imageView);
    }

    public static void showOriginImage(View imageView, Object url, int placeHolder) {
        showOriginImage(imageView.getContext(), imageView, url, placeHolder);
    }

    /**
     * placeHolder is a drawable resource id used while loading and on failure; url goes to Glide
     * unchanged, without the Referer header.
     */
    public static void showOriginImage(Context context, View imageView, Object url, int placeHolder) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder).error(placeHolder);
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * radius is handed to GlideRoundedCornersTransform; placeHolder serves for both loading and
     * failure.
     */
    public static void showRoundCornerImg(Context context, View imageView, Object url, int radius, int placeHolder) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(placeHolder).error(placeHolder);
        requestOptions = requestOptions.centerCrop().transform(new GlideRoundedCornersTransform(radius));
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Like the overload above, but with the shared placeholder and no crop option.
     */
    public static void showRoundCornerImg(Context context, View imageView, Object url, int radius) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        requestOptions = requestOptions.transform(new GlideRoundedCornersTransform(radius));
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    public static void showRoundCornerSizeImg(Context context, View imageView, Object url, int width, int height) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder).error(R.drawable.image_selector_placeholder);
        // override decodes to exactly width by height pixels instead of the view's measured size,
        // and the corners are rounded with a 16f radius.
        requestOptions = requestOptions.transform(new GlideRoundedCornersTransform(16f)).override(width, height);
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url, int resource) {
        if (isDestroyed(context)) {
            return;
        }
        // A null or empty URL cancels the view's pending request, shows the given resource and
        // starts no request.
        if (url == null || url.isEmpty()) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(resource);
            return;
        }
        // A non-empty url goes through GlideUrl and so carries the Referer header; resource serves
        // as both placeholder and error drawable.
        RequestOptions requestOptions = new RequestOptions().placeholder(resource).error(resource)
                .centerCrop()
                .circleCrop();
        Glide.with(context).load(new GlideUrl(url, headers)).apply(requestOptions).into(imageView);
    }

    public static void showCircleImage(Context context, ImageView imageView, String url) {
        // Uses the shared placeholder as the fallback resource.
        showCircleImage(context, imageView, url, R.drawable.image_selector_placeholder);
    }

    /**
     * Cross-fades from the placeholder to the loaded image, which is centre-cropped.
     */
    public static void showRecFadeImage(Context context, View imageView, Object url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder)
                .error(R.drawable.image_selector_placeholder)
                .centerCrop();
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Same as showRecFadeImage but with centerInside; it takes an ImageView, so no cast is needed.
     */
    public static void showRecFadeCenterInsideImage(Context context, ImageView imageView, Object url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder)
                .error(R.drawable.image_selector_placeholder)
                .centerInside();
        Glide.with(context).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions).into(imageView);
    }

    public static void showRectImage(Context context, View imageView, Object url) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_selector_placeholder)
                .error(R.drawable.image_selector_placeholder)
                .centerCrop();
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * url must be non-null and non-empty, because it goes straight into GlideUrl, which rejects
     * both.
     */
    public static void showRectImage(Context context, View imageView, String url, int resource) {
        if (isDestroyed(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(resource).error(resource)
                .centerCrop();
        Glide.with(context).load(new GlideUrl(url, headers)).apply(requestOptions).into((ImageView) imageView);
    }

    /**
     * Loads an avatar as a circle through showCircleImage, and shows resource for an empty URL,
     * while loading and on failure.
     */
    public static void showHeaderImage(Context context, ImageView imageView, String url, int resource) {
        showCircleImage(context, imageView, url, resource);
    }

    public static void showHeaderImage(ImageView imageView, String url, int resource) {
        showHeaderImage(imageView.getContext(), imageView, url, resource);
    }

    /**
     * Invoked by the listener overload of showOriginImage when its load fails.
     */
    public interface OnLoadFailCallback {
        public void onFail();
    }

    /**
     * Used by downloadImage: onSuccess receives the absolute path of the cached file, and onFail
     * runs when the load fails.
     */
    public interface OnLoadFileCallback {
        public void onSuccess(String filePath);

        public void onFail();
    }
}
