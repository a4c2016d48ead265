// Plain stand-in for the one-click login page's view hook (not served). The stand-in shows no auth
// page, so onViewCreated is never called and there are no views to find.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
