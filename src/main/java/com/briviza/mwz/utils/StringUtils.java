/*
 * Holds static string helpers and builds the encrypted request envelope. getAesEncodeStr wraps the
 * caller's content with the version code, a persisted device ID, the channel name, the language,
 * an OS string and the saved token from Preferences. It serializes that with Gson, encrypts it
 * through AESCipher and returns it in a two-entry map. getWebParamsStr turns an envelope with
 * empty content into a URL query suffix. The remaining methods are standalone text utilities:
 * blank/empty checks, Unicode escaping, trimming decimal zeros and random strings.
 */
package com.briviza.mwz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briviza.mwz.base.RequestBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class StringUtils {

    private StringUtils() {
        // Throwing here stops even reflective instantiation of this static-only class.
        throw new AssertionError();
    }

    /**
     * 判断字符串是否是null或全空白字符
     *
     * @param string 待校验字符串
     * @return {@code true}: null或全空白字符<br> {@code false}: 不为null且不全空白字符
     */
    public static boolean isBlank(String string) {
        return (string == null || string.trim().length() == 0);
    }

    /**
     * Checks if a CharSequence is empty (""), null or "null".
     * null true
     * "" true
     *
     * @param cs CharSequence.
     * @return true if the CharSequence is null, empty or "null", false otherwise.
     */
    public static boolean isEmpty(final CharSequence cs) {
        // A String equal to "null" also counts as empty, so text produced by String.valueOf(null)
        // is treated as missing.
        return cs == null || cs.length() == 0 || cs.equals("null");
    }

    /**
     * 获取一个CharSequence的长度
     *
     * @param cs a CharSequence(can be {@code null})
     * @return 如果是null，则返回0，否则返回它的长度
     */
    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * Unicode 转换成汉字，解析失败时返回原字符串
     */
    public static String decodeUnicode(String unicodeStr) {
        String arrStr[] = unicodeStr.split("\\\\");

        String result = unicodeStr;

        StringBuilder sb = new StringBuilder();
        try {
            for (String str : arrStr) {
                if (str.startsWith("u")) {
                    //按16进制解析

                    int len = str.length();


                    sb.append((char) Integer.parseInt(str.substring(1, Math.min(5, len)), 16));

                    if (len > 5) {

                        sb.append(str.substring(5));

                    }

                } else {

                    sb.append(str);

                }
            }
            result = sb.toString();
        } catch (Exception e) {
        }

        // Any parse failure, such as non-hex digits after u, discards the partial result and
        // returns the input unchanged.
        return result;

    }

    /**
     * 汉字转Unicode
     */
    public static String stringToUnicode(String string) {

        StringBuilder sb = new StringBuilder();

        if (string.isEmpty()) {
            return "";
        }

        char[] c = string.toCharArray();

        for (int i = 0; i < c.length; i++) {
            sb.append("\\u" + Integer.toHexString(c[i]));
        }

        return sb.toString();

    }

    public static boolean containNumberOrEnglish(String str) {
        // matches() requires the whole string to match, hence the .* before and after each
        // character class.
        boolean containEnglish = str.matches(".*[a-zA-Z].*");
        boolean containNum = str.matches(".*[0-9].*");
        return containEnglish || containNum;
    }

    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5"
        // and "3.00" becomes "3" once the dot is dropped, while "100" and ".50" stay unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public static Map<String, String> getAesEncodeStr(Context context, Map<String, ?> content) {
        RequestBean requestBean = new RequestBean();
        requestBean.setAndroid_version(packageCode(context));
        requestBean.setDevice_id(getDeviceID(context));
        requestBean.setAndroid_channel(getChannelName(context));
        requestBean.setLanguage(getLanguage(context));
        requestBean.setOs(String.format("android-%s-%s-%s", Build.VERSION.SDK_INT, Build.BRAND, Build.MODEL));
        // The token field is set only when a non-empty token is saved; otherwise it is left unset.
        if (!isEmpty(Preferences.getToken(context))) {
            requestBean.setToken(Preferences.getToken(context));
        }
        requestBean.setContent(content);

        String str = new GsonBuilder().create().toJson(requestBean);

        String sStr = "";


        try {
            // On any encryption exception, the stack trace is printed and v stays an empty string,
            // so callers still receive a map.
            sStr = AESCipher.aesEncryptString(str);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidAlgorithmParameterException | IllegalBlockSizeException |
                UnsupportedEncodingException | BadPaddingException e) {
            e.printStackTrace();
        }


        // The returned map holds exactly two keys: v with the ciphertext and t with the fixed
        // value "2".
        Map<String, String> result = new HashMap<>();
        result.put("v", sStr);
        result.put("t", "2");
        return result;
    }

    public static String getDeviceID(Context context) {
        String deviceID = Preferences.getDeviceId(context);
        if (isEmpty(deviceID)) {
            // The first call builds six random alphanumerics followed by the current epoch
            // milliseconds and persists the result, so later calls return the same ID until
            // preferences are cleared.
            deviceID = StringUtils.getRandomString(6) + System.currentTimeMillis();
            Preferences.setDeviceId(context, deviceID);
        }
        return deviceID;
    }

    public static String getWebParamsStr(Context context) {
        Map<String, String> requestData = StringUtils.getAesEncodeStr(context, new HashMap());

        Gson gson = new Gson();
        try {
            // The JSON of the v/t map is URL-encoded with the GBK charset and prefixed with
            // "?key="; if that charset is unsupported, an empty string is returned.
            String s = "?key=" + URLEncoder.encode(gson.toJson(requestData), "GBK");
            return s;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 版本号
     *
     * @return 当前应用的版本号
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // The code stays 0 if the package lookup fails.
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The version stays an empty string if the package lookup fails.
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取当前语言
     */
    public static String getLanguage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, the first locale of the configured list is used; older versions read
            // the single locale field.
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            return context.getResources().getConfiguration().locale.getLanguage();
        }
    }

    /**
     * 获取渠道名称
     *
     * @param ctx 任意Context
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                //渠道meta-data在application标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf turns a missing entry into the text "null", which isEmpty
                        // treats as empty. Null is returned only when the context is null, no
                        // application metadata could be read, or the lookup throws.
                        channelName = String.valueOf(applicationInfo.metaData.get("JPUSH_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return channelName;
    }

    /**
     * 获取n位长度的随机字符串
     */
    public static String getRandomString(int length) {
        //随机字符串的随机字符库
        String KeyString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        int len = KeyString.length();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits using
            // java.util.Random; a length of 0 or less gives an empty string.
            sb.append(KeyString.charAt(random.nextInt(len)));
        }
        return sb.toString();
    }
}
