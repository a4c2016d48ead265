// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.effective.android.panel.view.appRef

/** The content area; `app:edit_view` names the EditText the keyboard types into. */
class LinearContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    internal val editViewId: Int = attrs.appRef("edit_view")
}
