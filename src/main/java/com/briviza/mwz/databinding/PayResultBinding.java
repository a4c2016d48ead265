/*
 * Wraps an inflated pay_result view tree whose root is a FrameLayout and looks up no child views,
 * so inflate builds the tree and bind only checks and wraps the root.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.mwz.R;

/**
 * A view binding for the pay_result.xml layout file.
 */
public final class PayResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PayResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
      if(rootView == null){
          throw new NullPointerException("rootView");
      }
    // The cast throws ClassCastException unless the layout's root is a FrameLayout.
    return new PayResultBinding((FrameLayout) rootView);
  }
}
