// Stand-in for PanelSwitchHelper (not served): only the members this app calls.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerConfig
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerConfig
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerConfig
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.PanelView

/**
 * Switches the activity's PanelSwitchLayout between none, keyboard and panel: the panel's trigger
 * toggles panel/keyboard, back closes whichever is open. Only keyboard changes made here are
 * reported (the soft keyboard itself is not measured, so the height is 0).
 */
class PanelSwitchHelper private constructor(builder: Builder, showKeyboard: Boolean) {
    private enum class State { NONE, KEYBOARD, PANEL }

    private val panelListeners = builder.panelListeners.toList()
    private val keyboardListeners = builder.keyboardListeners.toList()
    private val imm = builder.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val panelView: PanelView?
    private val editView: View?
    private var state = State.NONE
    private var keyboardShown = false

    init {
        val activity = builder.activity
        val switchLayout = findView(activity.window.decorView, PanelSwitchLayout::class.java)
        panelView = switchLayout?.let { findView(it, PanelView::class.java) }
        val editId = switchLayout?.let { findView(it, LinearContentContainer::class.java) }?.editViewId ?: 0
        editView = if (editId != 0) activity.findViewById(editId) else null
        val triggerId = panelView?.getBindingTriggerViewId() ?: 0
        val trigger: View? = if (triggerId != 0) activity.findViewById(triggerId) else null
        trigger?.setOnClickListener {
            if (state == State.PANEL) toKeyboardState() else toPanelState()
        }
        // Tapping the text field while the panel is open goes back to the keyboard.
        editView?.setOnClickListener { if (state != State.KEYBOARD) toKeyboardState() }
        val focusListeners = builder.focusListeners.toList()
        if (focusListeners.isNotEmpty()) {
            editView?.setOnFocusChangeListener { v, hasFocus ->
                focusListeners.forEach { it.onFocusChange?.invoke(v, hasFocus) }
            }
        }
        if (showKeyboard) editView?.post { toKeyboardState() }
    }

    fun toKeyboardState() {
        panelView?.visibility = View.GONE
        editView?.requestFocus()
        editView?.let { imm.showSoftInput(it, 0) }
        state = State.KEYBOARD
        panelListeners.forEach { it.onKeyboard?.invoke() }
        setKeyboardShown(true)
    }

    private fun toPanelState() {
        hideSoftInput()
        panelView?.visibility = View.VISIBLE
        state = State.PANEL
        panelListeners.forEach { it.onPanel?.invoke(panelView) }
    }

    /** Closes an open panel or keyboard and returns true; false when nothing was open. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state == State.NONE) return false
        hideSoftInput()
        panelView?.visibility = View.GONE
        state = State.NONE
        panelListeners.forEach { it.onNone?.invoke() }
        return true
    }

    private fun hideSoftInput() {
        editView?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
        setKeyboardShown(false)
    }

    private fun setKeyboardShown(shown: Boolean) {
        if (keyboardShown == shown) return
        keyboardShown = shown
        keyboardListeners.forEach { it.onKeyboardChange?.invoke(shown, 0) }
    }

    private fun <T : View> findView(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findView(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }

    class Builder(internal val activity: Activity) {
        internal val panelListeners = mutableListOf<OnPanelChangeListenerBuilder>()
        internal val keyboardListeners = mutableListOf<OnKeyboardStateListenerBuilder>()
        internal val focusListeners = mutableListOf<OnEditFocusChangeListenerBuilder>()

        fun addPanelChangeListener(function: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners += OnPanelChangeListenerBuilder().apply(function)
            return this
        }

        fun addPanelChangeListener(config: OnPanelChangeListenerConfig): Builder =
            addPanelChangeListener { config.configure(this) }

        fun addKeyboardStateListener(function: OnKeyboardStateListenerBuilder.() -> Unit): Builder {
            keyboardListeners += OnKeyboardStateListenerBuilder().apply(function)
            return this
        }

        fun addKeyboardStateListener(config: OnKeyboardStateListenerConfig): Builder =
            addKeyboardStateListener { config.configure(this) }

        fun addEditTextFocusChangeListener(function: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            focusListeners += OnEditFocusChangeListenerBuilder().apply(function)
            return this
        }

        fun addEditTextFocusChangeListener(config: OnEditFocusChangeListenerConfig): Builder =
            addEditTextFocusChangeListener { config.configure(this) }

        /** Accepted for the caller; the content never scrolls with the keyboard here. */
        fun contentScrollOutsideEnable(enable: Boolean): Builder = this

        fun build(showKeyboard: Boolean = false): PanelSwitchHelper = PanelSwitchHelper(this, showKeyboard)
    }
}
