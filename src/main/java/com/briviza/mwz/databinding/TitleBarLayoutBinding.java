/*
 * Binds title_bar_layout, a RelativeLayout root holding two ImageViews and three TextViews found
 * by id. inflate builds the tree and passes it to bind, which runs the lookups in a fixed order
 * and throws naming the first id not found. One field, rootTitleBarRl, is not looked up at all but
 * takes the root view itself.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * Holds the title bar root and its five child views; rootTitleBarRl and getRoot() refer to the
 * same RelativeLayout.
 */
public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleEnd;

  @NonNull
  public final RelativeLayout rootTitleBarRl;

  @NonNull
  public final TextView titleNumTv;

  @NonNull
  public final TextView tvTitleEnd;

  @NonNull
  public final TextView tvTitleText;

  private TitleBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitleEnd, @NonNull RelativeLayout rootTitleBarRl,
      @NonNull TextView titleNumTv, @NonNull TextView tvTitleEnd, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTitleEnd = ivTitleEnd;
    this.rootTitleBarRl = rootTitleBarRl;
    this.titleNumTv = titleNumTv;
    this.tvTitleEnd = tvTitleEnd;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params to the inflated view; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_back, iv_title_end, then title_num_tv, tv_title_end, tv_title_text, with id
    // holding whichever lookup failed when the block is left by break.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_end;
      ImageView ivTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEnd == null) {
        break missingId;
      }

      // The root is cast rather than searched, so there is no missing-id check for this field; a
      // root that is not a RelativeLayout throws ClassCastException here, before the three
      // TextView lookups run.
      RelativeLayout rootTitleBarRl = (RelativeLayout) rootView;

      id = R.id.title_num_tv;
      TextView titleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNumTv == null) {
        break missingId;
      }

      id = R.id.tv_title_end;
      TextView tvTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnd == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((RelativeLayout) rootView, ivBack, ivTitleEnd,
          rootTitleBarRl, titleNumTv, tvTitleEnd, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
