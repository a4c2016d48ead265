/*
 * Binds item_ai_pre_layout, a LinearLayout root holding a title TextView and a nested
 * RecyclerView. inflate builds the tree and passes the root to bind. bind resolves both children
 * in order and either returns them together or throws naming the first missing one.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * ItemAI prebuilt problem
 * /item_ai_pre_layout
 */
public final class ItemAiPreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemPreListRv;

  @NonNull
  public final TextView itemPreTitleTv;

  private ItemAiPreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemPreListRv, @NonNull TextView itemPreTitleTv) {
    this.rootView = rootView;
    this.itemPreListRv = itemPreListRv;
    this.itemPreTitleTv = itemPreTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root. Attachment is done
    // below only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.item_ai_pre_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The list is looked up before the title. If both are missing, id still holds
      // item_pre_list_rv at the break, so only that name is reported.
      id = R.id.item_pre_list_rv;
      RecyclerView itemPreListRv = ViewBindings.findChildViewById(rootView, id);
      if (itemPreListRv == null) {
        break missingId;
      }

      id = R.id.item_pre_title_tv;
      TextView itemPreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPreTitleTv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemAiPreLayoutBinding((LinearLayout) rootView, itemPreListRv, itemPreTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
