/*
 * Plugs Glide into UCrop's image loading. It decodes the given Uri as a bitmap at the crop's
 * maximum size and passes the bitmap, or null on failure, to UCrop's callback.
 */
package com.briviza.mwz.utils.engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.yalantis.ucrop.UCropImageEngine

/**
 * Loads the image to crop for UCrop through Glide; a failed load hands null to the callback.
 */
class CropImageEngine : UCropImageEngine {
    override fun loadImage(
        context: Context,
        url: Uri,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>,
    ) {
        // When the context is not valid for a request, nothing is loaded and the callback is never
        // called.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override asks Glide to decode at maxWidth by maxHeight instead of the target's own size.
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    call.onCall(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    call.onCall(null)
                }

                // No placeholder is handled, so clearing the load does nothing here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
