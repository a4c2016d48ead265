/*
 * Binds the activity_symbol layout to final typed fields, including two RecyclerViews told apart
 * only by their ids. Both inflate overloads inflate the layout and send its root to bind. bind
 * checks five ids in a fixed order and constructs the instance only when all are found; otherwise
 * it throws a NullPointerException naming the first missing one.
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

@SuppressWarnings("all")
public final class ActivitySymbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CustomEmptyView emptyLayout;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, where each argument has passed a null check.
   */
  private ActivitySymbolBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull CustomEmptyView emptyLayout, @NonNull RecyclerView recyclerCategory,
      @NonNull RecyclerView recyclerContent, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.emptyLayout = emptyLayout;
    this.recyclerCategory = recyclerCategory;
    this.recyclerContent = recyclerContent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // LinearLayout; the following lines attach it when requested.
    View root = inflater.inflate(R.layout.activity_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySymbolBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that could not be found.
    int id;
    // Breaking out of the block skips the constructor. For example, if recyclerCategory is
    // missing, id is left at R.id.recyclerCategory, and recyclerContent and titleTv are not looked
    // up.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      CustomEmptyView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The category and content lists share a type, so swapping these two ids would bind without
      // error but put each list in the other's field.
      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.recyclerContent;
      RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivitySymbolBinding((LinearLayout) rootView, backIv, emptyLayout,
          recyclerCategory, recyclerContent, titleTv);
    }
    // getResourceName maps the id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
