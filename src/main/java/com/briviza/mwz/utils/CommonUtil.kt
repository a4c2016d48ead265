/*
 * Collects stateless helpers for the app: paths to text config files under the app's files
 * directory, copying images into the shared gallery, reading text, clipboard and browser
 * shortcuts, one-way statistics posts, and sign-in state kept in Preferences. refreshUserInfo,
 * initUserInfo and clearUserInfo share that state: a successful refresh overwrites the stored
 * user, a rejected one clears it. initSDK is meant to run once with the Application; it installs
 * the OkHttp client that later RxHttp requests, including refreshUserInfo's, use, then starts the
 * ad, crash and update libraries. convertToFont turns input text into styled text from a
 * CodeBean's rules.
 */
package com.briviza.mwz.utils

import android.app.Application
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.qq.e.comm.managers.GDTAdSdk
import com.briviza.mwz.toast
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.UserBean
import com.tencent.bugly.crashreport.CrashReport
import com.xuexiang.xupdate.XUpdate

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import rxhttp.RxHttp
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.ParseException

object CommonUtil {

    /**
     * 更新媒体库
     */
    fun scanFile(context: Context, filePath: String) {
        // From Q on, the file is copied into MediaStore and not broadcast. The existence check is
        // only in the older branch; on Q and later a missing file surfaces as a
        // FileNotFoundException, which savePhotoToGallery catches and logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePhotoToGallery(context, File(filePath))
        } else {
            if (!File(filePath).exists()) {
                return
            }
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(filePath))
            context.sendBroadcast(intent)
        }
    }

    /**
     * Pairs with getConfigFilePath: this creates an empty file so a writer always gets a path. A
     * file created here but never written still has length 0, so the reader method treats it as
     * absent. An IOException from createNewFile reaches the caller.
     */
    fun getConfigFileSavePath(context: Context): String {
        val f = File(getConfigDir(context) + "/mwz_config.txt")
        if (!f.exists()) {
            f.createNewFile()
        }

        return f.absolutePath
    }

    /**
     * Returns null both when the file is missing and when it is empty, so callers cannot tell the
     * two apart.
     */
    fun getConfigFilePath(context: Context): String? {
        val f = File(getConfigDir(context) + "/mwz_config.txt")
        if (!f.exists()) {
            return null
        }
        if (f.length() < 1) {
            return null
        }
        return f.absolutePath
    }

    /**
     * Same rule as getConfigFilePath, for the nickname file.
     */
    fun getNickFilePath(context: Context): String? {
        val f = File(getConfigDir(context) + "/mwz_nick_config.txt")
        if (!f.exists()) {
            return null
        }
        if (f.length() < 1) {
            return null
        }
        return f.absolutePath
    }

    /**
     * Same as getConfigFileSavePath, for the nickname file.
     */
    fun getNickFileSavePath(context: Context): String {
        val f = File(getConfigDir(context) + "/mwz_nick_config.txt")
        if (!f.exists()) {
            f.createNewFile()
        }
        return f.absolutePath
    }

    /**
     * 配置文件目录
     */
    private fun getConfigDir(context: Context): String {
        // Creates only this one level, under filesDir, so all four path helpers share the mwz
        // folder.
        val f = File(context.filesDir, "mwz")
        if (!f.exists()) {
            f.mkdir()
        }
        return f.path
    }

    /**
     * 保存文件到公用目录
     * @param file 文件
     */
    fun savePhotoToGallery(mContext: Context, file: File) {
        val contentValues = ContentValues()
        val contentResolver = mContext.contentResolver
        val uri: Uri?
        val mediaCollection: Uri
        // RELATIVE_PATH places the copy under DCIM/mwz/ in shared storage; the source file is left
        // where it is.
        contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/mwz/")
        mediaCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        // The MediaStore date columns take seconds, so the millisecond clock is divided by 1000.
        val time = System.currentTimeMillis() / 1000
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, time)
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, time)
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, time)
        uri = contentResolver.insert(mediaCollection, contentValues)
        var os: OutputStream? = null
        var inputStream: BufferedInputStream? = null
        try {
            inputStream = BufferedInputStream(FileInputStream(file))
            // If insert returned null, os stays null and no bytes are copied; the method still
            // returns normally.
            os = uri?.let { contentResolver.openOutputStream(it) }
            if (os != null) {
                val buf = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                while (inputStream.read(buf).also { len = it } != -1) {
                    os.write(buf, 0, len)
                }
                os.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 读取资源文件返回文本
     */
    fun readRawFile(inputStream: InputStream): String {
        // Lines are rejoined with "\n", so "\r\n" line endings become "\n" and any text that has
        // lines gains a trailing newline. An empty stream gives "". An IOException partway through
        // returns the text read so far.
        val streamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val reader = BufferedReader(streamReader)
        val textBuilder = StringBuilder()
        try {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                textBuilder.append(line).append("\n")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return textBuilder.toString()
    }

    /**
     * 读取txt文件内容
     * @param strFilePath 文件路径
     */
    fun readTxtFile(strFilePath: String?): String? {
        // A null or blank path returns null. A directory, a missing file or a read error returns
        // "" instead, possibly partial after a read error, so null only means no usable path was
        // given.
        if (strFilePath.isNullOrBlank()) {
            return null
        }
        val sb = StringBuilder()
        val file = File(strFilePath)
        if (file.isDirectory) {
            Log.d("tag", "The File doesn't not exist.")
        } else {
            try {
                val instream = FileInputStream(file)
                val inputreader =
                    InputStreamReader(instream, StandardCharsets.UTF_8)
                val buffreader = BufferedReader(inputreader)
                var line: String?
                //分行读取
                while (buffreader.readLine().also { line = it } != null) {
                    sb.append(line).append("\n")
                }
                instream.close()
            } catch (e: FileNotFoundException) {
                Log.d("tag", "The File doesn't not exist.")
            } catch (e: IOException) {
                Log.d("tag", e.message ?: "")
            }
        }
        return sb.toString()
    }

    fun copyTextToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label "text" is fixed; only the content varies.
        val clip = android.content.ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 判断程序是否安装
     */
    private fun isPkgInstalled(context: Context, pkgName: String): Boolean {
        // Flags 0 only asks whether the package exists. NameNotFoundException is the not-installed
        // case and gives false.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun openExternalWeb(context: Context, url: String?, callback: ((result: Boolean) -> Unit)? = null) {
        // A blank URL only shows a toast and returns without calling the callback, so callers
        // waiting on it get no result in that case.
        if (url.isNullOrBlank()) {
            Toast.makeText(context, "跳转链接为空！", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The URL is trimmed first, so surrounding spaces don't end up in the parsed Uri.
            intent.data = Uri.parse(url.trim())
            context.startActivity(intent)
            callback?.invoke(true)
        } catch (e: Exception) {
            // Any exception from startActivity, such as no app able to view the Uri, shows its
            // message and reports false.
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
            callback?.invoke(false)
        }
    }

    /**
     * 统计点击字体详情次数
     */
    fun countClickFont(context: Context, id: String?) {
        // Every count method below follows this pattern: a null or blank id sends nothing;
        // otherwise the id is posted as "id" to a fixed path through HttpSdx.postString, and the
        // response is not used here.
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/fontStyle/click").add("id", id))
    }

    /**
     * 统计点击字体生成次数
     */
    fun countCopyFontMake(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/fontMake/copy").add("id", id))
    }

    /**
     * 统计点击昵称次数
     */
    fun countClickNick(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/nickName/click").add("id", id))
    }

    /**
     * 统计点击文案详情次数
     */
    fun countClickPhrase(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/sentence/click").add("id", id))
    }

    /**
     * 统计复制文案次数
     */
    fun countCopyPhrase(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/sentence/copy").add("id", id))
    }

    /**
     * 统计点击祝福详情次数
     */
    fun countClickBless(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/blessPattern/click").add("id", id))
    }

    /**
     * 统计复制祝福
     */
    fun countCopyBless(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/blessPattern/copy").add("id", id))
    }

    /**
     * 统计点击图案详情次数
     */
    fun countClickText(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/textArt/click").add("id", id))
    }

    /**
     * 统计复制图案
     */
    fun countCopyText(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/textArt/copy").add("id", id))
    }

    /**
     * 统计点击符号详情次数
     */
    fun countClickSymbol(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/symbol/click").add("id", id))
    }

    /**
     * 统计点击模板详情次数
     */
    fun countClickModel(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/template/click").add("id", id))
    }

    /**
     * 统计复制模板
     */
    fun countCopyModel(context: Context, id: String?) {
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/template/copy").add("id", id))
    }

    /**
     * 统计广告观看成功次数
     * @param id 广告id
     */
    fun countAdComplete(context: Context, id: String?) {
        // The id here is the ad's id, posted to the ad-count path.
        if (id.isNullOrBlank()) {
            return
        }
        HttpSdx.postString(ParamsString(context, "app/adCount/completeCallback").add("id", id))
    }

    // 更新设备信息
    fun refreshDevice(context: Context) {
        // Unlike the count methods, this has no guard and sends only what ParamsString adds
        // itself.
        HttpSdx.postString(ParamsString(context, "app/device/refresh"))
    }

    /**
     * 刷新用户等级信息
     * 请结合初始化标记为缓存数据
     */
    fun refreshUserInfo(context: Context, listener: ((success: Boolean) -> Unit)? = null) {
        val ps = ParamsString(context, "app/user/refresh")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(UserBean::class.java)
            .subscribe({
                // forceUpdate is true so the fresh server data replaces the stored user even when
                // already signed in; initUserInfo would otherwise return early.
                initUserInfo(context, it, true)
                listener?.invoke(true)
            }, {
                // Only the server's refusal (a non-200 state) logs the user out locally; a network
                // error or timeout keeps the stored login.
                if (it is ParseException) clearUserInfo(context)
                listener?.invoke(false)
            })
    }

    // 退出登录状态
    fun clearUserInfo(context: Context, forceUpdate: Boolean = false) {
        // Skips the writes when already signed out, unless forceUpdate asks for the reset anyway.
        if (!Preferences.isLogin(context) && !forceUpdate) {
            return
        }
        // All four values are reset together, so level, user JSON and token don't outlive the
        // login flag.
        Preferences.setIsLogin(context, false)
        Preferences.setUserLevel(context, 0)
        Preferences.setUserInfo(context, "")
        Preferences.setToken(context, "")
    }

    // 保存登录状态
    fun initUserInfo(context: Context, bean: UserBean?, forceUpdate: Boolean = false) {
        // A null bean changes nothing and leaves any existing login as it is.
        if (bean == null) {
            return
        }
        // An existing login is kept unless forceUpdate is set.
        if (!forceUpdate && Preferences.isLogin(context)) {
            return
        }
        // A null or blank device_id leaves the stored device id unchanged rather than clearing it.
        bean.device_id?.takeIf { it.isNotBlank() }?.apply {
            Preferences.setDeviceId(context, this)
        }
        // 保存用户信息到本地
        Preferences.setUserInfo(context, Gson().toJson(bean))
        // 记录token
        Preferences.setToken(context, bean.token)
        // 登录状态
        Preferences.setIsLogin(context, true)
        // A missing level is stored as 0, the same value clearUserInfo writes.
        Preferences.setUserLevel(context, bean.level ?: 0)
    }

    /**
     * ad计数情况
     */
    fun isNewADDay(context: Context): Boolean {
        val lastTime = Preferences.getViewAdLastTime(context)
        // A stored value of 0 means no ad has been recorded, which counts as a new day.
        if (lastTime == 0L) {
            return true
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Formatting and parsing back through "yyyy-MM-dd" truncates each time to local midnight;
        // a failed parse falls back to 0.
        val date1 = sdf.parse(sdf.format(Date(lastTime)))?.time ?: 0L
        val date2 = sdf.parse(sdf.format(Date()))?.time ?: 0L
        // Both values are local midnights, so this counts calendar-day boundaries, not elapsed
        // 24h: 23:59 yesterday to 00:01 today gives days = 1. Rounding keeps a 23h or 25h gap
        // across a daylight-saving change at one day.
        val days = Math.round((date2 - date1) / (1000.0 * 60 * 60 * 24))
        return days >= 1
    }

    /**
     * 根据code数据，生成新的字体
     */
    fun convertToFont(selectedItem: CodeBean?, inputStr: String): String {
        // A null item, a blank type or blank input each return the input unchanged.
        selectedItem ?: return inputStr
        val type = selectedItem.type
        val data = selectedItem.data
        if (type.isNullOrBlank()) {
            return inputStr
        }
        if (inputStr.isBlank()) {
            return inputStr
        }
        // "split" wraps the whole input: front "[" and behind "]" turn "ab" into "[ab]", and a
        // null front or behind adds nothing.
        return if (type == "split") {
            "${selectedItem.front ?: ""}${inputStr}${selectedItem.behind ?: ""}"
        } else if (type == "add") {
            // "add" works per character: a character found in data takes that value, otherwise it
            // goes through stringToUnicode. A result one character long is also passed through
            // stringToUnicode. The item's unicode is then appended when direction is "1" and put
            // in front otherwise, and the joined string goes through decodeUnicode.
            inputStr.map { char ->
                var temp = data?.get(char.toString())?.toString() ?: StringUtils.stringToUnicode(char.toString())
                if (temp.length == 1) {
                    temp = StringUtils.stringToUnicode(temp)
                }
                if (selectedItem.direction == "1") "$temp${selectedItem.unicode}" else "${selectedItem.unicode}$temp"
            }.reduce { acc, string -> acc + string }.let { StringUtils.decodeUnicode(it) }
        } else {
            // Any other type is a plain per-character lookup in data, and without data the input
            // comes back unchanged.
            if (data == null) {
                return inputStr
            }
            // Same lookup and one-character rule as "add", with nothing added around each piece.
            // The input is non-blank here, so reduce always has at least one element.
            inputStr.map { char ->
                var temp = data[char.toString()]?.toString() ?: StringUtils.stringToUnicode(char.toString())
                if (temp.length == 1) {
                    temp = StringUtils.stringToUnicode(temp)
                }
                temp
            }.reduce { acc, string -> acc + string }.let { StringUtils.decodeUnicode(it) }
        }
    }

    /**
     * 初始化东西
     */
    fun initSDK(context: Application) {
        // Connect, read and write each time out after 60 seconds for every RxHttp request made
        // after this call.
        RxHttpPlugins.init(
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS) // 超时
                .readTimeout(60, TimeUnit.SECONDS) // 超时
                .writeTimeout(60, TimeUnit.SECONDS) // 超时
                .build()
        )

        // initWithoutStart comes before start; both listener callbacks are empty, so the app goes
        // on the same way whether the ad SDK starts or fails.
        GDTAdSdk.initWithoutStart(context.applicationContext, "YOUR_GDT_APP_ID")
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {

            }

            override fun onStartFailed(exception: java.lang.Exception?) {

            }
        })

        // Uses the application context, so the crash reporter holds no reference to an Activity.
        CrashReport.initCrashReport(context.applicationContext, "YOUR_BUGLY_APP_ID", false)

        // The update library is set up last, after the HTTP client and the other SDKs.
        initUpdateConfig(context)
    }

    /**
     * 初始化配置更新
     */
    private fun initUpdateConfig(application: Application) {
        // debug(true) turns on the update library's debug output.
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false) //设置是否只在wifi下检查版本更新
            .isGet(false) //设置使用post请求检查版本
            .isAutoMode(false) //默认设置非自动模式，可根据具体使用配置
            .params(ParamsString(application.applicationContext).param.toMap()).setOnUpdateFailureListener { error ->
                Handler(Looper.getMainLooper()).post {
                    // Error code 2004 gets a fixed message; any other code shows the error's own
                    // message, or an empty toast when it has none.
                    if (error.code != 2004) {
                        application.applicationContext.toast(error.message ?: "")
                    } else {
                        application.applicationContext.toast("已是最新版本！")
                    }
                }
            }             //设置版本更新出错的监听
            .setIUpdateParser(CustomUpdateParse(application.applicationContext))
            .supportSilentInstall(false) //设置是否支持静默安装
            .setIUpdateHttpService(OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
            .init(application)                        //这个必须初始化
    }
}
