/*
 * Binds the include_font_panel_view layout, whose root is itself a RecyclerView. Both the root and
 * the recyclerView field point to the same object, so bind performs no child lookups.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briviza.mwz.R;

/**
 * Font panel
 * /include_font_panel_view
 */
public final class IncludeFontPanelViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludeFontPanelViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFontPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFontPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching. Attaching is
    // done below only on request.
    View root = inflater.inflate(R.layout.include_font_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFontPanelViewBinding bind(@NonNull View rootView) {
    // bind has no lookup that would fail on null first, so the null root is rejected here. The
    // cast below throws ClassCastException if the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;
    return new IncludeFontPanelViewBinding((RecyclerView) rootView, recyclerView);
  }
}
