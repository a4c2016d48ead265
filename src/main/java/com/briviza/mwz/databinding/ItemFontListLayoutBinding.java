/*
 * Binds the item_font_list_layout tree, a LinearLayout root with two TextViews and two ImageViews,
 * into an immutable holder. Both inflate overloads funnel into bind, which looks up content_tv,
 * fork_iv, lock_tv and state_iv in that order and constructs the holder only when every lookup
 * succeeds. The first absent view ends the search with an exception carrying its resource name.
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

public final class ItemFontListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView forkIv;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final ImageView stateIv;

  private ItemFontListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView forkIv, @NonNull TextView lockTv, @NonNull ImageView stateIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.forkIv = forkIv;
    this.lockTv = lockTv;
    this.stateIv = stateIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only contributes layout params; the addView
    // below is the sole attach step and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_font_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontListLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; for example, if lock_tv is missing, the break leaves id at
    // lock_tv, so the message names it and state_iv is never looked up.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.fork_iv;
      ImageView forkIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forkIv == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      TextView lockTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all four
      // children were found.
      return new ItemFontListLayoutBinding((LinearLayout) rootView, contentTv, forkIv, lockTv,
          stateIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
