/*
 * Binds item_ai_ans_layout, whose root is a single TextView. itemAiAnswerTv and the root are the
 * same object, so bind only casts and needs no child lookup.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.mwz.R;

/**
 * Item of AI Answer
 * /item_ai_ans_layout
 */
public final class ItemAiAnsLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemAiAnswerTv;

  private ItemAiAnsLayoutBinding(@NonNull TextView rootView, @NonNull TextView itemAiAnswerTv) {
    this.rootView = rootView;
    this.itemAiAnswerTv = itemAiAnswerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAnsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAnsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params. The view is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_ans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAnsLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView before the cast. A root
    // that is not a TextView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemAiAnswerTv = (TextView) rootView;
    return new ItemAiAnsLayoutBinding((TextView) rootView, itemAiAnswerTv);
  }
}
