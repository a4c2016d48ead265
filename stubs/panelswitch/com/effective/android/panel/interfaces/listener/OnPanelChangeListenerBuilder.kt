// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.interfaces.listener

import com.effective.android.panel.view.panel.IPanelView

class OnPanelChangeListenerBuilder {
    internal var onKeyboard: (() -> Unit)? = null
    internal var onNone: (() -> Unit)? = null
    internal var onPanel: ((IPanelView?) -> Unit)? = null

    fun onKeyboard(onKeyboard: () -> Unit) {
        this.onKeyboard = onKeyboard
    }

    fun onNone(onNone: () -> Unit) {
        this.onNone = onNone
    }

    fun onPanel(onPanel: (view: IPanelView?) -> Unit) {
        this.onPanel = onPanel
    }
}

/** Lets callers write `addPanelChangeListener { builder -> ... }` as well as the receiver form. */
fun interface OnPanelChangeListenerConfig {
    fun configure(builder: OnPanelChangeListenerBuilder)
}
