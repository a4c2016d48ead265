/*
 * A LinearLayout that inflates one layout into itself and switches it between a loading state, an
 * empty or error message, and hidden. Each show method first makes the whole view visible, then
 * hides the loading block and shows the tip text, or the reverse for loading. dismiss hides only
 * the outer view, so the children keep the visibility they were last given.
 */
package com.briviza.mwz.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mwz.R;

public class CustomEmptyView extends LinearLayout {

    ImageView ivLoadingIcon;
    TextView loadingTvTip;//提示通知
    LinearLayout loadingLl;

    public CustomEmptyView(Context context) {
        this(context, null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true adds the layout as children of this view, so the three
        // lookups below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_loading_view, this, true);
        ivLoadingIcon = view.findViewById(R.id.iv_loading_icon);
        loadingTvTip = view.findViewById(R.id.loading_tv_tip);
        loadingLl = view.findViewById(R.id.loading_ll);
    }

    /**
     * Leaves the icon's visibility unchanged, so after showLoadingView the icon stays hidden; only
     * the overload that takes a drawable resource shows it again.
     */
    public void showEmptyView() {
        this.setVisibility(VISIBLE);
        loadingLl.setVisibility(GONE);
        loadingTvTip.setVisibility(VISIBLE);
        loadingTvTip.setText(getResources().getString(R.string.empty_no_data));
    }

    public void showEmptyView(int res, String str) {
        this.setVisibility(VISIBLE);
        loadingLl.setVisibility(GONE);
        loadingTvTip.setVisibility(VISIBLE);
        loadingTvTip.setText(str);
        ivLoadingIcon.setImageResource(res);
        ivLoadingIcon.setVisibility(VISIBLE);
    }

    public void showEmptyView(String str) {
        this.setVisibility(VISIBLE);
        loadingLl.setVisibility(GONE);
        loadingTvTip.setVisibility(VISIBLE);
        loadingTvTip.setText(str);
    }

    /**
     * Same steps as the empty message, differing only in the text resource.
     */
    public void showErroView() {
        this.setVisibility(VISIBLE);
        loadingLl.setVisibility(GONE);
        loadingTvTip.setVisibility(VISIBLE);
        loadingTvTip.setText(getResources().getString(R.string.empty_network_error));
    }

    public void showErroView(String str) {
        this.setVisibility(VISIBLE);
        loadingLl.setVisibility(GONE);
        loadingTvTip.setVisibility(VISIBLE);
        loadingTvTip.setText(str);
    }


    public void showLoadingView() {
        this.setVisibility(VISIBLE);
        ivLoadingIcon.setVisibility(GONE);
        loadingTvTip.setVisibility(GONE);
        loadingLl.setVisibility(VISIBLE);
    }

    public void dismiss() {
        this.setVisibility(GONE);
    }
}
