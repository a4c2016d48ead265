// Plain stand-in for Aliyun one-click phone login (not served). This device's number is the JVM
// system property "gatewayauth.phone". Without it one-click login is unavailable (600008); with it
// the environment check succeeds (600024) and getLoginToken returns (600000) the token
// "gw-" + Base64(URL-safe, no padding, UTF-8) of the number, which the stub server decodes for
// app/aly/getMobile. No auth page is shown. Callbacks are posted on the main looper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void quitLoginPage() {
    }

    public void checkEnvAvailable(int type) {
        if (phone() == null) fail();
        else success("{\"code\":\"600024\",\"msg\":\"终端环境检查成功\"}");
    }

    /**
     * The timeout is ignored and the result is posted at once. The real helper opens its login
     * page and gives up after that many milliseconds.
     */
    public void getLoginToken(Context context, int timeout) {
        String phone = phone();
        if (phone == null) {
            fail();
            return;
        }
        String token = "gw-" + Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        success("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"" + token + "\"}");
    }

    private static String phone() {
        String phone = System.getProperty("gatewayauth.phone");
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }

    private void fail() {
        main.post(() -> {
            if (listener != null) listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"一键登录不可用\"}");
        });
    }

    private void success(String json) {
        main.post(() -> {
            if (listener != null) listener.onTokenSuccess(json);
        });
    }
}
