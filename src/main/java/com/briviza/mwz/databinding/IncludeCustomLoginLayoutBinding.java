/*
 * Binds the include_custom_login_layout layout, a LinearLayout root with one required ImageView,
 * wxLoginIv. inflate builds the tree and passes the root to bind, which looks up that single child
 * and throws if it is absent.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * Custom Login Layout
 * /include_custom_login_layout
 */
public final class IncludeCustomLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wxLoginIv;

  private IncludeCustomLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wxLoginIv) {
    this.rootView = rootView;
    this.wxLoginIv = wxLoginIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCustomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes layout params. addView below
    // attaches only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.include_custom_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCustomLoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single lookup, the break can only come from here, so a failure always names
      // wx_login_iv.
      id = R.id.wx_login_iv;
      ImageView wxLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginIv == null) {
        break missingId;
      }

      return new IncludeCustomLoginLayoutBinding((LinearLayout) rootView, wxLoginIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
