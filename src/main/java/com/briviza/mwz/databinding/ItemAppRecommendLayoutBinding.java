/*
 * Binds the item_app_recommend_layout tree, a LinearLayout root with a RoundedImageView and two
 * TextViews, into one holder of public final fields. Inflation always passes through bind, which
 * resolves each child by id in a fixed order and builds the holder only after all three are found.
 * The first missing child stops the lookup with an exception that names it.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mwz.R;

public final class ItemAppRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView appIconIv;

  @NonNull
  public final TextView appIntroTv;

  @NonNull
  public final TextView appNameTv;

  private ItemAppRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView appIconIv, @NonNull TextView appIntroTv,
      @NonNull TextView appNameTv) {
    this.rootView = rootView;
    this.appIconIv = appIconIv;
    this.appIntroTv = appIntroTv;
    this.appNameTv = appNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here still lets parent provide layout params; attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppRecommendLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so a null result leaves it pointing at that view: if
    // app_intro_tv is absent, the message names app_intro_tv even though app_icon_iv was already
    // found, and app_name_tv is never checked.
    int id;
    missingId: {
      id = R.id.app_icon_iv;
      RoundedImageView appIconIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIconIv == null) {
        break missingId;
      }

      id = R.id.app_intro_tv;
      TextView appIntroTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appIntroTv == null) {
        break missingId;
      }

      id = R.id.app_name_tv;
      TextView appNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemAppRecommendLayoutBinding((LinearLayout) rootView, appIconIv, appIntroTv,
          appNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
