// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.interfaces.listener

import android.view.View

class OnEditFocusChangeListenerBuilder {
    internal var onFocusChange: ((view: View?, hasFocus: Boolean) -> Unit)? = null

    fun onFocusChange(onFocusChange: (view: View?, hasFocus: Boolean) -> Unit) {
        this.onFocusChange = onFocusChange
    }
}

fun interface OnEditFocusChangeListenerConfig {
    fun configure(builder: OnEditFocusChangeListenerBuilder)
}
