/*
 * Binds pop_attach_copy_layout, a FrameLayout root with one required TextView; inflate creates the
 * tree and bind finds copy_tv beneath the root, throwing if it is absent.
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

/**
 * A view binding for the pop_attach_copy_layout.xml layout file.
 */
public final class PopAttachCopyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView copyTv;

  private PopAttachCopyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView copyTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAttachCopyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAttachCopyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the view the parent's layout params;
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_attach_copy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAttachCopyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means copy_tv was not found, so the error always names that
    // id.
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new PopAttachCopyLayoutBinding((FrameLayout) rootView, copyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
