/*
 * Binds item_ai_pre_list_layout, a FrameLayout root with one required TextView, itemPreContentTv.
 * inflate builds the tree and passes the root to bind, which finds that child once and throws
 * naming it if it is absent.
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
 * ItemAI prebuilt problem
 * /item_ai_pre_list_layout
 */
public final class ItemAiPreListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemPreContentTv;

  private ItemAiPreListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemPreContentTv) {
    this.rootView = rootView;
    this.itemPreContentTv = itemPreContentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater. The branch below adds the view to parent
    // only on request, failing if parent is null.
    View root = inflater.inflate(R.layout.item_ai_pre_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPreListLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the single lookup, so a failure always reports item_pre_content_tv. A found view
      // of the wrong type throws ClassCastException at this assignment instead.
      id = R.id.item_pre_content_tv;
      TextView itemPreContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPreContentTv == null) {
        break missingId;
      }

      return new ItemAiPreListLayoutBinding((FrameLayout) rootView, itemPreContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
