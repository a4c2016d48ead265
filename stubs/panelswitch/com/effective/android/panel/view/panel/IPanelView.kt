// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.view.panel

interface IPanelView {
    /** Id of the view whose taps open and close this panel. */
    fun getBindingTriggerViewId(): Int
}
