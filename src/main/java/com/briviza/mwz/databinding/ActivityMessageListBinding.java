/*
 * Binds the activity_message_list layout to a LinearLayout root and five required child views.
 * These include a SwipeRefreshLayout and a RecyclerView. inflate builds the views unattached, adds
 * the root to a parent only on request, and passes it to bind. bind resolves the children by id in
 * a fixed order and returns a complete binding, or throws a NullPointerException naming the first
 * missing view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * Bound to the recycle_view id, unlike ActivityFontDraftListBinding, which looks up
   * recycler_view. The two ids are distinct, so a layout must use the one its binding expects.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Found by id like the others. Since lookups search all descendants, refreshView and recycleView
   * are each resolved independently of how they are nested.
   */
  @NonNull
  public final SwipeRefreshLayout refreshView;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView clearTv, @NonNull CustomEmptyView emptyView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root rather than parent. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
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

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // This is the last of the five lookups, so its id is named only when all earlier views were
      // found.
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMessageListBinding((LinearLayout) rootView, backIv, clearTv, emptyView,
          recycleView, refreshView);
    }
    // If only clear_tv is absent, id holds R.id.clear_tv, and the message ends with its
    // package:id/clear_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
