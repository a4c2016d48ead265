/*
 * Wraps the pay_entry layout, a bare FrameLayout root with no child views bound, in a holder whose
 * only content is the root returned by getRoot.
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

public final class PayEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PayEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayEntryBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root and a root that is not a FrameLayout, which fails
    // the cast below with ClassCastException, are the only failures.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayEntryBinding((FrameLayout) rootView);
  }
}
