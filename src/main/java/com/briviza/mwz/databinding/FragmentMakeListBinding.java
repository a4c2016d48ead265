/*
 * Wraps the fragment_make_list layout: a CustomEmptyView, a RecyclerView and a SwipeRefreshLayout
 * under a FrameLayout root. bind looks the three children up by id in that order and throws on the
 * first missing one; both inflate methods end in bind.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

public final class FragmentMakeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private FragmentMakeListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; addView below attaches when
    // asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_make_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it naming the view not found; with
    // refreshView absent, the first two succeed and id ends at R.id.refreshView.
    missingId: {
      id = R.id.emptyView;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted layouts above, this root is cast to FrameLayout; another
      // root type throws ClassCastException.
      return new FragmentMakeListBinding((FrameLayout) rootView, emptyView, recyclerView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
