/*
 * Binds the item_pay_power_layout tree, a FrameLayout root with one ImageView and two TextViews,
 * into an immutable holder. Both inflate overloads funnel into bind, which resolves item_icon_iv,
 * item_intro_tv and item_title_tv in order and builds the holder only when all three are found. A
 * missing child stops the lookup and is named in the thrown exception.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemPayPowerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemIntroTv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemPayPowerLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemIntroTv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemIntroTv = itemIntroTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; the addView below is the only
    // attach step and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_power_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it at the failing view: with
    // item_intro_tv absent the message names item_intro_tv and item_title_tv is skipped.
    int id;
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_intro_tv;
      TextView itemIntroTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemIntroTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemPayPowerLayoutBinding((FrameLayout) rootView, itemIconIv, itemIntroTv,
          itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
