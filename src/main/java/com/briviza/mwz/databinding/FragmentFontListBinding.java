/*
 * Binds the fragment_font_list layout: a CustomEmptyView and a RecyclerView under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which needs both children and throws naming
 * the first one it cannot find.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

public final class FragmentFontListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView emptyContent;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentFontListBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView emptyContent, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when asked, happens below, and a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyContent then recycle_view; id is set before each so a break carries the
    // failing id, for example R.id.recycle_view when only the list is missing.
    missingId: {
      id = R.id.emptyContent;
      CustomEmptyView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentFontListBinding((LinearLayout) rootView, emptyContent, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
