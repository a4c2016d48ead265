/*
 * Binds the item_message_layout tree, a LinearLayout root with three TextViews and a plain View,
 * into an immutable holder. Inflation passes through bind, which resolves item_content_tv,
 * item_time_tv, item_title_tv and unread_view in that order and builds the holder only when all
 * four exist. The first missing one stops the search and is named in the thrown exception.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Typed as View rather than a widget subclass, so any kind of view carrying unread_view
   * satisfies the binding.
   */
  @NonNull
  public final View unreadView;

  private ItemMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentTv, @NonNull TextView itemTimeTv, @NonNull TextView itemTitleTv,
      @NonNull View unreadView) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemTimeTv = itemTimeTv;
    this.itemTitleTv = itemTitleTv;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps parent only for layout params; the addView below is the attach
    // step and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a failed one leaves its own id here; with item_time_tv
    // absent the message names item_time_tv and the later two are never searched.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.unread_view;
      // No cast is applied, so only absence can fail this step, never the view's type.
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemMessageLayoutBinding((LinearLayout) rootView, itemContentTv, itemTimeTv,
          itemTitleTv, unreadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
