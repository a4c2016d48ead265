/*
 * Binds the item_font_make_layout tree, a LinearLayout root with one ImageView and one TextView,
 * into an immutable holder. Inflation always routes through bind, which resolves item_choose_iv
 * and then item_content_tv by id and creates the holder only when both exist; otherwise it throws
 * naming the first one missing.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemFontMakeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChooseIv;

  @NonNull
  public final TextView itemContentTv;

  private ItemFontMakeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChooseIv, @NonNull TextView itemContentTv) {
    this.rootView = rootView;
    this.itemChooseIv = itemChooseIv;
    this.itemContentTv = itemContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontMakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontMakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent set layout params without attaching; the explicit addView below
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_font_make_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontMakeLayoutBinding bind(@NonNull View rootView) {
    // id holds the id being resolved, so after a break the exception reports that view, for
    // example item_choose_iv if the image is absent, without checking item_content_tv.
    int id;
    missingId: {
      id = R.id.item_choose_iv;
      ImageView itemChooseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemChooseIv == null) {
        break missingId;
      }

      id = R.id.item_content_tv;
      TextView itemContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemFontMakeLayoutBinding((LinearLayout) rootView, itemChooseIv, itemContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
