/*
 * Binds pop_login_layout, a FrameLayout root with six required children: an agreement TextView, a
 * CheckBox, a LinearLayout and three FrameLayout containers. inflate builds the tree and hands it
 * to bind, which looks up each child by id in a fixed order and throws on the first one absent.
 * Callers receive either a binding with every field non-null or a NullPointerException naming the
 * resource.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * A view binding for the pop_login_layout.xml layout file.
 */
public final class PopLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final FrameLayout aliLoginLayout;

  @NonNull
  public final CheckBox loginCb;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final FrameLayout phoneLoginLayout;

  @NonNull
  public final FrameLayout wxLoginLayout;

  private PopLoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView agreementTv,
      @NonNull FrameLayout aliLoginLayout, @NonNull CheckBox loginCb,
      @NonNull LinearLayout loginLayout, @NonNull FrameLayout phoneLoginLayout,
      @NonNull FrameLayout wxLoginLayout) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.aliLoginLayout = aliLoginLayout;
    this.loginCb = loginCb;
    this.loginLayout = loginLayout;
    this.phoneLoginLayout = phoneLoginLayout;
    this.wxLoginLayout = wxLoginLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it at the first unfound view in the order
    // agreement_tv, ali_login_layout, login_cb, login_layout, phone_login_layout, wx_login_layout.
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.ali_login_layout;
      FrameLayout aliLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliLoginLayout == null) {
        break missingId;
      }

      id = R.id.login_cb;
      // findChildViewById is generic, so a view under login_cb that is not a CheckBox throws
      // ClassCastException at this assignment instead of being reported as missing.
      CheckBox loginCb = ViewBindings.findChildViewById(rootView, id);
      if (loginCb == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.phone_login_layout;
      FrameLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.wx_login_layout;
      FrameLayout wxLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginLayout == null) {
        break missingId;
      }

      return new PopLoginLayoutBinding((FrameLayout) rootView, agreementTv, aliLoginLayout, loginCb,
          loginLayout, phoneLoginLayout, wxLoginLayout);
    }
    // Only the first failure is reported: if login_cb and wx_login_layout are both absent, the
    // loop breaks at login_cb and the message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
