// Plain stand-in for the one-click login result listener (not served): JSON strings with code/msg/token.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
