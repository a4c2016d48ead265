// Stand-in for XPopup (not served): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** Shows its content above atView, or below it when there is no room above. */
public class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    /**
     * Only places the content next to atView. Unlike XPopup, it draws no bubble background and no
     * arrow pointing at atView.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo == null ? null : popupInfo.atView;
        if (atView == null || contentView == null) return;
        int[] at = new int[2];
        int[] me = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(me);
        float x = at[0] - me[0];
        if (popupInfo.isCenterHorizontal) x += (atView.getWidth() - contentView.getWidth()) / 2f;
        x = Math.max(0, Math.min(x, getWidth() - contentView.getWidth()));
        float y = at[1] - me[1] - contentView.getHeight();
        if (y < 0) y = at[1] - me[1] + atView.getHeight();
        contentView.setTranslationX(x - contentView.getLeft());
        contentView.setTranslationY(y - contentView.getTop());
    }
}
