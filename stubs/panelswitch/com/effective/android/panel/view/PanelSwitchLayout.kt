// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Holds the content container and the panel; PanelSwitchHelper finds it in the activity. */
class PanelSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
