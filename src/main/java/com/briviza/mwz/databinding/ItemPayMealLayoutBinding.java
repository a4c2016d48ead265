/*
 * Binds the item_pay_meal_layout tree, a FrameLayout root containing a LinearLayout and four
 * TextViews, into an immutable holder. Inflation always routes through bind, which resolves
 * item_des_tv, item_price_tv, item_root_layout, item_title_tv and label_tv in that fixed order.
 * The holder is created only if all five are present; the first absent one ends the search with an
 * exception naming it.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemPayMealLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemDesTv;

  @NonNull
  public final TextView itemPriceTv;

  /**
   * A LinearLayout found by id under the root, distinct from the FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView labelTv;

  private ItemPayMealLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView itemDesTv,
      @NonNull TextView itemPriceTv, @NonNull LinearLayout itemRootLayout,
      @NonNull TextView itemTitleTv, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.itemDesTv = itemDesTv;
    this.itemPriceTv = itemPriceTv;
    this.itemRootLayout = itemRootLayout;
    this.itemTitleTv = itemTitleTv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; the addView below attaches
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_meal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMealLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; for example, if item_root_layout is missing, the first two
    // lookups succeed, the break leaves id at item_root_layout, and item_title_tv and label_tv are
    // never searched.
    int id;
    missingId: {
      id = R.id.item_des_tv;
      TextView itemDesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDesTv == null) {
        break missingId;
      }

      id = R.id.item_price_tv;
      TextView itemPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      id = R.id.item_root_layout;
      // Besides being absent, a view with this id that is not a LinearLayout makes the cast throw
      // ClassCastException instead of the missing-view exception.
      LinearLayout itemRootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemRootLayout == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the inflated root is not a FrameLayout.
      return new ItemPayMealLayoutBinding((FrameLayout) rootView, itemDesTv, itemPriceTv,
          itemRootLayout, itemTitleTv, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
