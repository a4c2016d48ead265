/*
 * Binds pop_share_layout, a LinearLayout root with five required TextViews. inflate builds the
 * view tree from the layout resource and passes it to bind, which searches under the root for each
 * id in turn. The first id not found stops the search and becomes the subject of a
 * NullPointerException; otherwise all five views and the root are stored in the returned binding.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * A view binding for the pop_share_layout.xml layout file.
 */
public final class PopShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView shareSessionTv;

  @NonNull
  public final TextView shareTimelineTv;

  @NonNull
  public final TextView titleTv;

  private PopShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull TextView shareSessionTv,
      @NonNull TextView shareTimelineTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.shareSessionTv = shareSessionTv;
    this.shareTimelineTv = shareTimelineTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params without the view being added; addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel_tv, content_tv, share_session_tv, share_timeline_tv, title_tv, and id
    // is set before each search so a break keeps the failing one.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.share_session_tv;
      TextView shareSessionTv = ViewBindings.findChildViewById(rootView, id);
      if (shareSessionTv == null) {
        break missingId;
      }

      id = R.id.share_timeline_tv;
      TextView shareTimelineTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTimelineTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child was found.
      return new PopShareLayoutBinding((LinearLayout) rootView, cancelTv, contentTv,
          shareSessionTv, shareTimelineTv, titleTv);
    }
    // For example, if only title_tv is absent, the first four lookups succeed, id ends at
    // title_tv, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
