// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.interfaces.listener

class OnKeyboardStateListenerBuilder {
    internal var onKeyboardChange: ((visible: Boolean, height: Int) -> Unit)? = null

    fun onKeyboardChange(onKeyboardChange: (visible: Boolean, height: Int) -> Unit) {
        this.onKeyboardChange = onKeyboardChange
    }
}

fun interface OnKeyboardStateListenerConfig {
    fun configure(builder: OnKeyboardStateListenerBuilder)
}
