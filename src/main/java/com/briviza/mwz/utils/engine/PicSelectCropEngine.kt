/*
 * Plugs UCrop into the picture selector as its crop engine, so the item being picked opens in
 * UCrop's crop screen. onStartCrop turns the item's path into an input URI and picks a .jpg
 * destination in a Sandbox folder under the app's external Pictures directory. It also collects
 * the paths of the whole selection, so UCrop receives all of them. It applies the settings from
 * buildOptions and starts UCrop for the fragment with the caller's request code. The constructor's
 * ratio pair sets the crop aspect ratio, and the circle flag sets the dimmed overlay shape.
 */
package com.briviza.mwz.utils.engine

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.StyleUtils
import com.briviza.mwz.R
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * The defaults are 0f, 0f and false; the ratio pair is handed unchanged to withAspectRatio, and
 * circle to setCircleDimmedLayer.
 */
class PicSelectCropEngine(private val ratioX: Float = 0f, private val ratioY: Float = 0f, private val circle: Boolean = false) :
    CropEngine {

    /**
     * 启用自定义裁剪
     */
    override fun onStartCrop(
        fragment: Fragment?,
        currentLocalMedia: LocalMedia?,
        dataSource: ArrayList<LocalMedia?>?,
        requestCode: Int,
    ) {
        // With no current item there is nothing to crop, so the call returns and no crop screen
        // opens.
        if (currentLocalMedia == null) {
            return
        }
        // A null fragment, or one whose activity is null, ends the call here, because UCrop needs
        // a Context to start from.
        val context: Context = fragment?.activity ?: return
        if (!ActivityCompatHelper.assertValidRequest(context) || dataSource == null) {
            return
        }
        val currentCropPath = currentLocalMedia.availablePath
        val inputUri =
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(
                    currentCropPath
                )
            ) Uri.parse(currentCropPath) else Uri.fromFile(File(currentCropPath))
        // The output is always named with a .jpg extension, whatever the input format.
        val fileName = DateUtils.getCreateFileName("CROP_") + ".jpg"
        val sandboxPath =  getSandboxPath(context)
        // A null path means external storage is unavailable, so cropping is skipped.
        if (sandboxPath == null) {
            return
        }
        val destinationUri = Uri.fromFile(File(sandboxPath, fileName))
        // Every entry of dataSource adds its path in order, so UCrop receives the full selection,
        // not only the current item.
        val dataCropSource = ArrayList<String>()
        for (i in dataSource.indices) {
            val media: LocalMedia? = dataSource[i]
            dataCropSource.add(media!!.availablePath)
        }
        val uCrop =
            UCrop.of(inputUri, destinationUri, dataCropSource)
        uCrop.setImageEngine(CropImageEngine())
        // The sandbox path is both the folder for destinationUri and UCrop's crop output
        // directory, so all cropped files land in one place.
        uCrop.withOptions(buildOptions(context, sandboxPath, ratioX, ratioY))
        // UCrop returns its result to this fragment under requestCode.
        uCrop.start(context, fragment, requestCode)
    }

    /**
     * 获取沙盒路径
     *
     * @param context 上下文
     * @return 外部私有 Pictures 目录下的 Sandbox 目录路径，外部存储不可用时返回 null
     */
    private fun getSandboxPath(context: Context): String? {
        // getExternalFilesDir returns null when shared storage is not mounted, and that null is
        // passed on to the caller.
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: return null
        val customFile = File(
            externalFilesDir.absolutePath,
            "Sandbox"
        )
        // The folder is created once and reused by later crops; the result of mkdirs is not
        // checked.
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        // A trailing separator is added, giving a path such as ".../Pictures/Sandbox/".
        return customFile.absolutePath + File.separator
    }

    /**
     * 配制UCrop，根据需求定制
     */
    @Suppress("DEPRECATION")
    fun buildOptions(
        context: Context,
        outputCropPath: String?,
        ratioX: Float,
        ratioY: Float,
    ): UCrop.Options {
        val options = UCrop.Options()
        // Hidden bottom controls together with free-style cropping leave the crop frame's corners
        // as the user's way to adjust the crop.
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(true)
        options.setShowCropFrame(true) //显示裁剪框
        options.setShowCropGrid(true) //显示裁剪网格
        // circle comes from the constructor field, while the ratio comes from the parameters;
        // onStartCrop passes the fields, so the two agree.
        options.setCircleDimmedLayer(circle)
        options.withAspectRatio(ratioX, ratioY) // 设置裁剪比例
        options.setMaxScaleMultiplier(100f) // 控制滚动、缩放的最大比例
        options.setCropOutputPathDir(outputCropPath) // 设置裁剪后图片的输出路径
        options.isCropDragSmoothToCenter(false) // 裁剪框拖动时图片不自动跟随居中
        options.isForbidSkipMultipleCrop(false) // 多图模式下允许跳过裁剪

        // 设置裁剪状态栏样式
        if (PictureSelectionConfig.selectorStyle != null && PictureSelectionConfig.selectorStyle.selectMainStyle.statusBarColor != 0) {
            // Reached only when a selector style is set and its status bar color is non-zero;
            // otherwise the else branch applies the default colors.
            val selectMainStyle = PictureSelectionConfig.selectorStyle.selectMainStyle
            val isDarkStatusBarBlack = selectMainStyle.isDarkStatusBarBlack
            val statusBarColor = selectMainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBarBlack)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(context, R.color.gray_listLine))
                options.setToolbarColor(ContextCompat.getColor(context, R.color.gray_listLine))
            }
            val titleBarStyle = PictureSelectionConfig.selectorStyle.titleBarStyle
            // Toolbar widgets take the title text color when it is valid, otherwise white.
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
            }
        } else {
            // With no usable selector style the bars are gray_listLine with black widgets, unlike
            // the styled fallback above, which uses white widgets.
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.gray_listLine))
            options.setToolbarColor(ContextCompat.getColor(context, R.color.gray_listLine))
            options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.black))
        }
        return options
    }

}
