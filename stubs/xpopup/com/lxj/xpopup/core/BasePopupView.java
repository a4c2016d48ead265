// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A full-screen layer added over the activity's content view; the popup's own view sits in it
 * and the area around it dims and dismisses on touch.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected View contentView;
    private boolean created;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated as the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the full-screen layer. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Builds the content view; by default inflates getImplLayoutId(). */
    protected View createPopupContent() {
        int id = getImplLayoutId();
        return id == 0 ? null : LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    /** Called once after the content is added, before onCreate(). */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /**
     * Appears at once with no animation, unlike XPopup, which animates popups in and out.
     */
    public BasePopupView show() {
        if (shown) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        root.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown = true;
        if (!created) {
            created = true;
            contentView = createPopupContent();
            if (contentView != null) {
                ViewGroup.LayoutParams p = contentView.getLayoutParams();
                FrameLayout.LayoutParams lp = p instanceof FrameLayout.LayoutParams
                        ? (FrameLayout.LayoutParams) p
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (lp.gravity == -1) lp.gravity = getContentGravity();
                addView(contentView, lp);
            }
            initPopupContent();
            onCreate();
        }
        if (shown) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        return this;
    }

    /**
     * Removes the view at once and calls onDismiss() before returning. In XPopup, onDismiss() runs
     * only after the dismiss animation has finished.
     */
    public void dismiss() {
        if (!shown) return;
        shown = false;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
        onDismiss();
    }

    public boolean isShow() {
        return shown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches never reach the views below; a tap outside the content may dismiss.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && popupInfo.dismissOnTouchOutside && !insideContent(event)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                    && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean insideContent(MotionEvent event) {
        if (contentView == null) return false;
        float x = event.getX() - contentView.getTranslationX();
        float y = event.getY() - contentView.getTranslationY();
        return x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom();
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
