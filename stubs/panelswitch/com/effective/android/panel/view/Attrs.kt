// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel.view

import android.util.AttributeSet

private const val APP_NS = "http://schemas.android.com/apk/res-auto"

/** Reads an `app:` reference attribute, or 0 when absent. */
internal fun AttributeSet?.appRef(name: String): Int {
    if (this == null) return 0
    val value = getAttributeResourceValue(APP_NS, name, 0)
    if (value != 0) return value
    // The compiled XML may carry the app's package namespace instead of res-auto.
    for (i in 0 until attributeCount) {
        if (getAttributeName(i) == name) return getAttributeResourceValue(i, 0)
    }
    return 0
}
