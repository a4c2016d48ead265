/*
 * Persists small pieces of app state in the default SharedPreferences of the given Context: flags,
 * counters, version numbers, the session token, the device ID, sets of IDs and Gson-serialized
 * beans. Each public getter/setter pair maps to one private key constant and delegates to a typed
 * private helper. The helper reads with a default, or writes through an editor with apply(). Beans
 * such as the login mode, user info and font drafts are stored as JSON strings and parsed back on
 * read; an empty or "null" string reads back as null. Set-valued entries are updated by reading
 * the whole set, changing it and writing the whole set back.
 */
package com.briviza.mwz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briviza.mwz.bean.FontDraftBean;
import com.briviza.mwz.bean.LoginModeBean;
import com.briviza.mwz.bean.UserBean;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class Preferences {


    /**
     * Keys under which each value is stored; changing a string here leaves values saved under the
     * old key unreachable.
     */
    private static final String FIRST_IN = "first_in";
    private static final String USER_LEVEL = "level";
    private static final String DEVICE_ID = "device_id";
    private static final String SCAN_MODE = "scan";
    private static final String TOKEN = "token";
    private static final String LOGIN_MODE = "login_mode";
    private static final String USER_INFO = "user_info";
    private static final String FONT_EMPTY_CONTENT = "font_content";
    private static final String NICK_EMPTY_CONTENT = "nick_content";
    private static final String VIEW_AD_LAST_TIME = "last_time_ad";
    private static final String VIEW_AD_TIMES = "view_ad_times";
    private static final String UNLOCK_MODEL_LIST = "unlock_model_list";
    private static final String UNLOCK_PHRASE_LIST = "unlock_phrase_list";
    //存放pop信息
    private static final String POP_DATA = "pop_data";
    //存放解锁list id
    private static final String UNLOCK_ID = "unlock_id";
    //存放解锁的id
    private static final String UNLOCK_LIST = "unlock_list";
    //存放fork的id
    private static final String FORKED_LIST = "forked_list";
    //存放历史制作字体列表
    private static final String HISTORY_FONT_MAKE = "font_make_history";
    //存放配置表版本号
    private static final String CONFIG_VERSION = "config_version";
    //存放昵称表版本号
    private static final String NICK_VERSION = "nick_version";
    //已读过的广告ID存放
    private static final String VIEWED_AD_IDS = "viewed_ids";
    //推送开关
    private static final String PUSH_ENABLE = "push_enable";
    //用户登陆状态
    private static final String LOGIN_STATE = "login_state";
    private static final String READ_PHONE_STATE = "read_phone_state";

    public static void setScanMode(Context context, boolean scan) {
        saveBoolean(context, SCAN_MODE, scan);
    }

    public static boolean isScanMode(Context context) {
        return getBoolean(context, SCAN_MODE, false);
    }

    /**
     * Replaces the whole stored set of viewed IDs; a null set leaves the key removed, as
     * saveStringSet shows.
     */
    public static void setViewedAdIds(Context context, Set<String> ids) {
        saveStringSet(context, VIEWED_AD_IDS, ids);
    }

    /**
     * Adds one ID by reading the full set, appending to it and writing it back; when the ID is
     * already present, nothing is written.
     */
    public static void setViewedAdIds(Context context, String id) {
        Set<String> viewed = getViewedAdIds(context);
        if (viewed.contains(id))
            return;
        viewed.add(id);
        setViewedAdIds(context, viewed);
    }

    public static Set<String> getViewedAdIds(Context context) {
        return getStringSet(context, VIEWED_AD_IDS, new HashSet<String>());
    }

    public static void setPushEnable(Context context, boolean enable) {
        saveBoolean(context, PUSH_ENABLE, enable);
    }

    public static boolean isPushEnable(Context context) {
        // Push defaults to enabled until a value has been stored.
        return getBoolean(context, PUSH_ENABLE, true);
    }

    public static void setReadPhonePermState(Context context, int state) {
        saveInt(context, READ_PHONE_STATE, state);
    }

    public static int getReadPhonePermState(Context context) {
        // Returns 404 when no state has been stored yet.
        return getInt(context, READ_PHONE_STATE, 404);
    }

    public static void setLoginMode(Context context, LoginModeBean loginMode) {
        // A null mode is stored as an empty string, which getLoginMode turns back into null.
        if (loginMode == null) {
            saveString(context, LOGIN_MODE, "");
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(loginMode);
        saveString(context, LOGIN_MODE, json);
    }

    public static LoginModeBean getLoginMode(Context context) {
        // An empty string or the literal "null" (per StringUtils.isEmpty) means no mode is saved;
        // otherwise the JSON written by setLoginMode is parsed back into a LoginModeBean.
        String json = getString(context, LOGIN_MODE, "");
        if (StringUtils.isEmpty(json))
            return null;
        Gson gson = new Gson();
        return gson.fromJson(json, LoginModeBean.class);
    }

    /**
     * 保存制作字体
     */
    public static void saveFontMakeDraft(Context context, FontDraftBean bean) {
        // All drafts live as one JSON array under a single key, so every save rewrites the full
        // collection.
        if (bean == null)
            return;
        Set<FontDraftBean> list = getFontMakeDraftSet(context);
        if (list == null) {
            list = new HashSet<>();
        }
        // HashSet.add keeps an existing equal element, so the old equal draft is removed first;
        // this makes the stored copy carry the new bean's state, with equality as FontDraftBean
        // defines it.
        list.remove(bean);
        list.add(bean);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        saveString(context, HISTORY_FONT_MAKE, json);
    }

    /**
     * 获取制作字体信息
     */
    public static Set<FontDraftBean> getFontMakeDraftSet(Context context) {
        // Returns null rather than an empty set when nothing is stored or the drafts were cleared,
        // so callers must null-check the result.
        String json = getString(context, HISTORY_FONT_MAKE, "");
        if (StringUtils.isEmpty(json))
            return null;
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds FontDraftBean objects
        // instead of generic maps.
        Type type = new TypeToken<HashSet<FontDraftBean>>() {
        }.getType();
        Set<FontDraftBean> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * 移除制作字体项
     */
    public static void removeFontMakeDraft(Context context, FontDraftBean bean) {
        if (bean == null)
            return;
        Set<FontDraftBean> list = getFontMakeDraftSet(context);
        // With nothing stored there is nothing to remove, so no write happens.
        if (list == null)
            return;
        list.remove(bean);
        Gson gson = new Gson();
        String json = gson.toJson(list);
        saveString(context, HISTORY_FONT_MAKE, json);
    }

    /**
     * 清除制作字体项
     */
    public static void clearFontMakeDraft(Context context) {
        // After this empty string is written, getFontMakeDraftSet returns null.
        saveString(context, HISTORY_FONT_MAKE, "");
    }

    public static void setUserInfo(Context context, String userInfo) {
        // Stored as the raw string given; getUserInfo expects it to be UserBean JSON.
        saveString(context, USER_INFO, userInfo);
    }

    public static String getUserInfoStr(Context context) {
        return getString(context, USER_INFO, "");
    }

    public static UserBean getUserInfo(Context context) {
        String userInfoStr = getUserInfoStr(context);
        // Missing, empty or "null" user info yields null without a parse attempt.
        if (StringUtils.isEmpty(userInfoStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(userInfoStr, UserBean.class);
    }

    public static void setFontEmptyContent(Context context, String content) {
        saveString(context, FONT_EMPTY_CONTENT, content);
    }

    public static String getFontEmptyContent(Context context) {
        return getString(context, FONT_EMPTY_CONTENT, "");
    }

    public static void setNickEmptyContent(Context context, String content) {
        saveString(context, NICK_EMPTY_CONTENT, content);
    }

    public static String getNickEmptyContent(Context context) {
        return getString(context, NICK_EMPTY_CONTENT, "");
    }

    public static void setViewAdLastTime(Context context, long time) {
        saveLong(context, VIEW_AD_LAST_TIME, time);
    }

    public static long getViewAdLastTime(Context context) {
        // 0 means no ad view time has been recorded.
        return getLong(context, VIEW_AD_LAST_TIME, 0l);
    }

    /**
     * Read-modify-write on the counter: starting from the default 0, three calls leave it at 3.
     */
    public static void addViewADTimes(Context context) {
        int times = getViewADTimes(context);
        setViewADTimes(context, times + 1);
    }

    public static void setViewADTimes(Context context, int times) {
        saveInt(context, VIEW_AD_TIMES, times);
    }

    public static int getViewADTimes(Context context) {
        return getInt(context, VIEW_AD_TIMES, 0);
    }


    /**
     * Adds one entry to the stored set and writes the whole set back; unlike the phrase variant,
     * next is not checked for emptiness.
     */
    public static void setUnlockModelList(Context context, String next) {
        Set<String> unlockModelList = getUnlockModelList(context);
        unlockModelList.add(next);
        setUnlockModelList(context, unlockModelList);
    }

    public static void setUnlockModelList(Context context, Set<String> unlockModelList) {
        saveStringSet(context, UNLOCK_MODEL_LIST, unlockModelList);
    }

    public static Set<String> getUnlockModelList(Context context) {
        return getStringSet(context, UNLOCK_MODEL_LIST, new HashSet<String>());
    }

    public static void setUnlockPhraseList(Context context, String unlockPhrase) {
        // Empty or "null" phrases are ignored, so they never enter the stored set.
        if (StringUtils.isEmpty(unlockPhrase))
            return;
        Set<String> unlockPhraseList = getUnlockPhraseList(context);
        unlockPhraseList.add(unlockPhrase);
        setUnlockPhraseList(context, unlockPhraseList);
    }

    public static void setUnlockPhraseList(Context context, Set<String> unlockPhraseList) {
        saveStringSet(context, UNLOCK_PHRASE_LIST, unlockPhraseList);
    }

    public static Set<String> getUnlockPhraseList(Context context) {
        return getStringSet(context, UNLOCK_PHRASE_LIST, new HashSet<String>());
    }

    public static void setPopData(Context context, String popData) {
        saveString(context, POP_DATA, popData);
    }

    public static String getPopData(Context context) {
        return getString(context, POP_DATA, "");
    }

    public static void setUnlockId(Context context, String unlockId) {
        saveString(context, UNLOCK_ID, unlockId);
    }

    public static String getUnlockId(Context context) {
        return getString(context, UNLOCK_ID, "");
    }

    //存放解锁的id
    public static void setUnlockList(Context context, Set<String> unlockList) {
        saveStringSet(context, UNLOCK_LIST, unlockList);
    }

    public static Set<String> getUnlockList(Context context) {
        return getStringSet(context, UNLOCK_LIST, new HashSet<String>());
    }

    //存放forked的id
    public static void setForkedList(Context context, Set<String> unlockList) {
        saveStringSet(context, FORKED_LIST, unlockList);
    }

    public static Set<String> getForkedList(Context context) {
        return getStringSet(context, FORKED_LIST, new HashSet<String>());
    }

    public static void setConfigVersion(Context context, int configVersion) {
        saveInt(context, CONFIG_VERSION, configVersion);
    }

    /**
     * Both version numbers read 0 until a version has been stored.
     */
    public static int getConfigVersion(Context context) {
        return getInt(context, CONFIG_VERSION, 0);
    }

    public static void setNickVersion(Context context, int nickVersion) {
        saveInt(context, NICK_VERSION, nickVersion);
    }

    public static int getNickVersion(Context context) {
        return getInt(context, NICK_VERSION, 0);
    }

    public static void setDeviceId(Context context, String deviceId) {
        saveString(context, DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Context context) {
        // Empty until StringUtils.getDeviceID generates and stores an ID on first use.
        return getString(context, DEVICE_ID, "");
    }

    public static void setFirstIn(Context context, boolean first) {
        saveBoolean(context, FIRST_IN, first);
    }

    public static boolean isFirstIn(Context context) {
        // Reads true until setFirstIn(false) is stored.
        return getBoolean(context, FIRST_IN, true);
    }

    public static void setUserLevel(Context context, int level) {
        saveInt(context, USER_LEVEL, level);
    }

    public static int getUserLevel(Context context) {
        return getInt(context, USER_LEVEL, 0);
    }

    public static void setToken(Context context, String token) {
        saveString(context, TOKEN, token);
    }

    public static String getToken(Context context) {
        return getString(context, TOKEN, "");
    }

    public static boolean isLogin(Context context) {
        // The login state is a stored flag kept apart from the token; it defaults to false.
        return getBoolean(context, LOGIN_STATE, false);
    }

    public static void setIsLogin(Context context, boolean state) {
        saveBoolean(context, LOGIN_STATE, state);
    }

    private static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    private static void saveBoolean(Context context, String key, boolean arg1) {
        // apply() updates the in-memory value at once, so later reads see it, while the disk write
        // is queued asynchronously.
        getPreferences(context).edit()
                .putBoolean(key, arg1)
                .apply();
    }

    private static int getInt(Context context, String key, int value) {
        return getPreferences(context).getInt(key, value);
    }

    private static void saveInt(Context context, String key, int value) {
        getPreferences(context).edit()
                .putInt(key, value)
                .apply();
    }

    private static long getLong(Context context, String key, long value) {
        return getPreferences(context).getLong(key, value);
    }

    private static void saveLong(Context context, String key, long arg1) {
        getPreferences(context).edit()
                .putLong(key, arg1)
                .apply();
    }

    private static String getString(Context context, String key, String value) {
        return getPreferences(context).getString(key, value);
    }

    private static void saveString(Context context, String key, String arg1) {
        getPreferences(context).edit()
                .putString(key, arg1)
                .apply();
    }


    private static Set<String> getStringSet(Context context, String key, Set<String> def) {
        // When the key is absent, the supplied default is returned; every caller in this class
        // passes a fresh HashSet, so they get a non-null set they can add to.
        return getPreferences(context).getStringSet(key, def);
    }

    private static void saveStringSet(Context context, String key, Set<String> arg1) {

        // Clearing the key first (a null set removes it) makes the following put count as a
        // change. This matters when arg1 is the same instance earlier returned by getStringSet and
        // modified in place, as the add-one helpers do.
        getPreferences(context).edit()
                .putStringSet(key, null)
                .apply();
        // A null set leaves the key removed, so later reads fall back to their default.
        if (arg1 == null) {
            return;
        }
        getPreferences(context).edit()
                .putStringSet(key, arg1)
                .apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Each call resolves the package-wide default preferences, so all keys in this class share
        // one namespace.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
