/*
 * Wraps the item_ai_que_layout view tree, a FrameLayout root holding one required TextView, in an
 * immutable holder. Both inflate overloads end in bind, which finds the TextView by id and builds
 * the holder; callers then read itemAiQuestionTv directly and use getRoot for the container.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemAiQueLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAiQuestionTv;

  private ItemAiQueLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemAiQuestionTv) {
    this.rootView = rootView;
    this.itemAiQuestionTv = itemAiQuestionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiQueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiQueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params but leaves attaching to
    // the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_que_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiQueLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the exception text names the view that was
    // absent rather than a generic failure.
    missingId: {
      id = R.id.item_ai_question_tv;
      TextView itemAiQuestionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAiQuestionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemAiQueLayoutBinding((FrameLayout) rootView, itemAiQuestionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
