/*
 * Binds item_ai_history_tip_layout, a LinearLayout root that exposes no child fields, so bind only
 * checks and casts the root.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.mwz.R;

/**
 * History Tip
 * /item_ai_history_tip_layout
 */
public final class ItemAiHistoryTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAiHistoryTipLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHistoryTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHistoryTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens below only when
    // attachToParent is true, and throws if parent is null.
    View root = inflater.inflate(R.layout.item_ai_history_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHistoryTipLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only guard. A root that is not a LinearLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAiHistoryTipLayoutBinding((LinearLayout) rootView);
  }
}
