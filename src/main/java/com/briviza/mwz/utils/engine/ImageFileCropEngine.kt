package com.briviza.mwz.utils.engine

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * PictureSelector crop step handing the picked image to UCrop with PicSelectCropEngine's options;
 * circle crops 1:1 under a round frame, otherwise the ratio is free.
 */
class ImageFileCropEngine(private val circle: Boolean) : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int,
    ) {
        // A fragment no longer attached has no activity, and the crop is then not started.
        val context = fragment.activity ?: return
        // The ratio is 1 by 1 for a square circle crop, and 0 by 0 for a free aspect.
        val ratio = if (circle) 1f else 0f
        // Null when the destination uri has no path.
        val outputDir = destinationUri.path?.let { File(it).parent }
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.setImageEngine(CropImageEngine())
        uCrop.withOptions(PicSelectCropEngine(ratio, ratio, circle).buildOptions(context, outputDir, ratio, ratio))
        uCrop.start(context, fragment, requestCode)
    }
}
