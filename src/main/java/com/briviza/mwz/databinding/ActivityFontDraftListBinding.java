/*
 * Binds the activity_font_draft_list layout to typed fields for its LinearLayout root and four
 * required child views. inflate builds the view tree unattached, adds it to a parent only on
 * request, and passes the root to bind. bind resolves the children by id one after another. It
 * either returns a fully populated instance or throws for the first id it cannot find.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

public final class ActivityFontDraftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * After bind, both emptyView and recyclerView are non-null; this class sets no visibility on
   * either, so choosing which one shows is up to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFontDraftListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView clearTv, @NonNull CustomEmptyView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's own layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build LayoutParams from it without
    // adding the view. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_font_draft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontDraftListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Lookups run in the order back_iv, clear_tv, empty_view, recycler_view, so when several
      // views are missing the exception names the earliest one in this order.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFontDraftListBinding((LinearLayout) rootView, backIv, clearTv, emptyView,
          recyclerView);
    }
    // id still holds the value of the failed lookup, because each assignment comes just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
