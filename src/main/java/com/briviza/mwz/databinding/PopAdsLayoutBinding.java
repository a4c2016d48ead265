/*
 * Binds the pop_ads_layout view tree: inflate creates it from the layout resource and hands it to
 * bind, which looks up three required children by id beneath the root. bind throws on the first id
 * it cannot find, so a binding exists only when every public field is non-null.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mwz.R;

/**
 * A view binding for the pop_ads_layout.xml layout file.
 */
public final class PopAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final LinearLayout popupAnima;

  private PopAdsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancelIv,
      @NonNull RoundedImageView coverIv, @NonNull LinearLayout popupAnima) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.coverIv = coverIv;
    this.popupAnima = popupAnima;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; a true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view not found,
    // in the order cancel_iv, cover_iv, popup_anima.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.popup_anima;
      LinearLayout popupAnima = ViewBindings.findChildViewById(rootView, id);
      if (popupAnima == null) {
        break missingId;
      }

      return new PopAdsLayoutBinding((FrameLayout) rootView, cancelIv, coverIv, popupAnima);
    }
    // Reached only through a break. For example, if cover_iv is absent the message names
    // cover_iv's full resource name, and popup_anima is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
