// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.effective.android.panel.view.appRef

/**
 * A panel shown in place of the keyboard: inflates `app:panel_layout` into itself, starts hidden,
 * and is toggled by the view `app:panel_trigger`.
 */
class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPanelView {
    /**
     * app:panel_toggle, which the library reads, is ignored here.
     */
    private val triggerViewId: Int = attrs.appRef("panel_trigger")

    init {
        val layout = attrs.appRef("panel_layout")
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true)
        visibility = GONE
    }

    override fun getBindingTriggerViewId(): Int = triggerViewId
}
