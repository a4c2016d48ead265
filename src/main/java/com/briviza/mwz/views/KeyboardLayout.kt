package com.briviza.mwz.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * A LinearLayout that reports the soft keyboard showing / hiding: the part of the root view below
 * the window's visible frame is taken as the keyboard when it is over a quarter of the root.
 */
class KeyboardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ((keyboardVisible: Boolean, keyboardHeight: Int) -> Unit)? = null
    private var keyboardVisible = false
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        getWindowVisibleDisplayFrame(frame)
        val rootHeight = rootView.height
        // Example: root 2000, frame.bottom 1200 gives 800 covered, which is over 500, so the
        // keyboard is shown at 800. A 100 px bar stays below the quarter.
        val covered = rootHeight - frame.bottom
        // A root height of 0 before the first layout never counts as shown.
        val visible = rootHeight > 0 && covered > rootHeight / 4
        val height = if (visible) covered else 0
        // The listener hears only changes, not every layout pass.
        if (visible != keyboardVisible || height != keyboardHeight) {
            keyboardVisible = visible
            keyboardHeight = height
            listener?.invoke(visible, height)
        }
    }

    fun setKeyboardListener(listener: (keyboardVisible: Boolean, keyboardHeight: Int) -> Unit) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before super while the observer is still this window's.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
