/*
 * Asks for camera and image permissions, then opens a PictureSelector image gallery and turns its
 * selection into one file path. pickPhoto and pickCirclePhoto run the same permission check. If a
 * permission is missing, they show a confirm popup first and request permissions only after the
 * user confirms. Both then hand off to a private execute method that builds the selector, so the
 * result comes back to the activity under requestCode. The caller passes the returned Intent to
 * getPickPhotoPath.
 */
package com.briviza.mwz.utils

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import com.lxj.xpopup.XPopup
import com.briviza.mwz.toast
import com.briviza.mwz.utils.engine.GlideEngine
import com.briviza.mwz.utils.engine.ImageCompressEngine
import com.briviza.mwz.utils.engine.ImageFileCropEngine
import com.tbruyelle.rxpermissions3.RxPermissions

object PickPhotoUtils {

    //上传图像的统一方案
    fun pickPhoto(context:FragmentActivity, maxNum:Int = 1, requestCode: Int = PictureConfig.CHOOSE_REQUEST){
        val rxPermission = RxPermissions(context)
        // On API 33 and above, READ_MEDIA_IMAGES is checked. Below that, WRITE_EXTERNAL_STORAGE is
        // checked. CAMERA is checked in both cases.
        if(Build.VERSION.SDK_INT>=33){
            // One missing permission is enough to show the popup. If the user closes the popup
            // without confirming, nothing is requested and no toast appears.
            if(!rxPermission.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                || !rxPermission.isGranted(Manifest.permission.CAMERA)){
                XPopup.Builder(context)
                    .asConfirm("温馨提示", "请同意获取读取相册权限和拍照权限，以用来选择照片或者拍照上传图片。"){
                        // RxPermissions emits a single true for this request only when every
                        // listed permission is granted.
                        rxPermission
                            .request(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.CAMERA)
                            .subscribe { granted ->
                                if (granted) {
                                    executePickPhoto(context,maxNum,requestCode)
                                } else {
                                    // Any denial ends the flow here with a toast, and the gallery
                                    // is not opened.
                                    context.toast("请允许获取拍照和读取相册权限以上传照片！")
                                }
                            }
                    }
                    .show()
            }else{
                //拥有权限
                executePickPhoto(context,maxNum,requestCode)
            }
        }else{
            // Same gating as the API 33 branch, but it checks storage write access instead of
            // media read access.
            if(!rxPermission.isGranted(Manifest.permission.CAMERA)
                || !rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                XPopup.Builder(context)
                    .asConfirm("温馨提示", "请同意获取存储权限和拍照权限，以用来上传图片。"){
                        rxPermission
                            .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                            .subscribe { granted ->
                                if (granted) {
                                    executePickPhoto(context,maxNum,requestCode)
                                } else {
                                    context.toast("请允许获取拍照和存储权限以上传照片！")
                                }
                            }
                    }
                    .show()
            }else{
                //拥有权限
                executePickPhoto(context,maxNum,requestCode)
            }
        }
    }

    /**
     * maxNum decides the mode. A value of 1 gives single selection, and with isDirectReturnSingle
     * a tap returns at once. A value of 3 gives multiple selection capped at three. The compress
     * engine means compressPath may be filled on the result.
     */
    private fun executePickPhoto(context: FragmentActivity, maxNum: Int = 1, requestCode: Int = PictureConfig.CHOOSE_REQUEST){
        // isPageStrategy is turned on only when the device runs below Android 11 (R).
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(maxNum)
            .isWithSelectVideoImage(false)
            .setSelectionMode(if (maxNum == 1) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageCompressEngine())
            .isDisplayCamera(true)
            .isPageStrategy(Build.VERSION.SDK_INT<Build.VERSION_CODES.R)
            .forResult(requestCode)
    }

    /**
     * Repeats pickPhoto's permission and popup flow exactly, but it ends in the crop-enabled
     * single-image picker.
     */
    fun pickCirclePhoto(context: FragmentActivity, requestCode: Int = PictureConfig.CHOOSE_REQUEST){
        val rxPermission = RxPermissions(context)
        if(Build.VERSION.SDK_INT>=33){
            if(!rxPermission.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                || !rxPermission.isGranted(Manifest.permission.CAMERA)){
                XPopup.Builder(context)
                    .asConfirm("温馨提示", "请同意获取读取相册权限和拍照权限，以用来选择照片或者拍照上传图片。"){
                        rxPermission
                            .request(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.CAMERA)
                            .subscribe { granted ->
                                if (granted) {
                                    executePickCirclePhoto(context,requestCode)
                                } else {
                                    context.toast("请允许获取拍照和读取相册权限以上传照片！")
                                }
                            }
                    }
                    .show()
            }else{
                //拥有权限
                executePickCirclePhoto(context,requestCode)
            }
        }else{
            if(!rxPermission.isGranted(Manifest.permission.CAMERA)
                || !rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                XPopup.Builder(context)
                    .asConfirm("温馨提示", "请同意获取存储权限和拍照权限，以用来上传图片。"){
                        rxPermission
                            .request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                            .subscribe { granted ->
                                if (granted) {
                                    executePickCirclePhoto(context,requestCode)
                                } else {
                                    context.toast("请允许获取拍照和存储权限以上传照片！")
                                }
                            }
                    }
                    .show()
            }else{
                //拥有权限
                executePickCirclePhoto(context,requestCode)
            }
        }
    }

    /**
     * Selection is fixed to one image and a crop engine is attached, so the result usually carries
     * cutPath as well as compressPath.
     */
    private fun executePickCirclePhoto(context: FragmentActivity, requestCode: Int = PictureConfig.CHOOSE_REQUEST){
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .setSelectorUIStyle(PictureSelectorStyle())
            .setMaxSelectNum(1)
            .isWithSelectVideoImage(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isDirectReturnSingle(true)
            .setCropEngine(ImageFileCropEngine(true))
            .setCompressEngine(ImageCompressEngine())
            .isDisplayCamera(true)
            .isPageStrategy(Build.VERSION.SDK_INT<Build.VERSION_CODES.R)
            .forResult(requestCode)
    }

    /**
     * Picks the most processed path that is present. The order is cropped, then compressed, then
     * real path, then path before Android 10 (Q), then availablePath.
     */
    fun getPickPhotoPath(media: LocalMedia?): String?{
        // A null media item yields null, not an empty string.
        if(media==null) return null

        // Each check uses isNullOrBlank, so a blank cutPath falls through to compressPath. For
        // example, cutPath "" with compressPath "/c/a.jpg" returns "/c/a.jpg".
        return when{
            !media.cutPath.isNullOrBlank() -> media.cutPath
            !media.compressPath.isNullOrBlank() -> media.compressPath
            !media.realPath.isNullOrBlank() -> media.realPath ?: ""
            // Only reached when the cut, compress and real paths are all blank. A null path here
            // becomes "", so the function can return an empty string.
            Build.VERSION.SDK_INT<Build.VERSION_CODES.Q -> media.path ?: ""
            else -> media.availablePath ?: ""
        }.let {
            // Any chosen path ending in ".0" is rejected as null. For example, "/x/img.0" gives
            // null, while "/x/img.jpg" passes through unchanged.
            if(it.endsWith(".0")){
                null
            }else it
        }
    }

    /**
     * Only the first selected item is used, even when the picker allowed several.
     */
    fun getPickPhotoPath(data: Intent?): String?{
        val selectList = PictureSelector.obtainSelectorList(data)
        // An empty or missing selection returns "", while a missing or rejected path returns null.
        // Callers must treat both as no result.
        return if(selectList.isNullOrEmpty()) ""
        else getPickPhotoPath(selectList.firstOrNull())
    }
}
