/*
 * Binds the activity_login layout to a LinearLayout root and nine required child views. These
 * include a CheckBox and two AppCompatEditText inputs. inflate builds the views unattached, adds
 * the root to a parent only on request, then calls bind. bind checks each id in a fixed order and
 * builds the binding only when all nine resolve. A missing view ends it with a
 * NullPointerException carrying that view's resource name, so every public field of a returned
 * binding is non-null.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreePrivacyTv;

  @NonNull
  public final TextView agreeUserTv;

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView getCodeTv;

  /**
   * Both input fields are typed AppCompatEditText rather than plain EditText, so the views under
   * these ids must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText inputCodeEt;

  @NonNull
  public final AppCompatEditText inputPhoneEt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView loginWxTv;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreePrivacyTv,
      @NonNull TextView agreeUserTv, @NonNull CheckBox agreementCb, @NonNull TextView getCodeTv,
      @NonNull AppCompatEditText inputCodeEt, @NonNull AppCompatEditText inputPhoneEt,
      @NonNull ImageView ivClose, @NonNull TextView loginTv, @NonNull TextView loginWxTv) {
    this.rootView = rootView;
    this.agreePrivacyTv = agreePrivacyTv;
    this.agreeUserTv = agreeUserTv;
    this.agreementCb = agreementCb;
    this.getCodeTv = getCodeTv;
    this.inputCodeEt = inputCodeEt;
    this.inputPhoneEt = inputPhoneEt;
    this.ivClose = ivClose;
    this.loginTv = loginTv;
    this.loginWxTv = loginWxTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own LinearLayout instead of parent. A true attachToParent
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.agree_privacy_tv;
      TextView agreePrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyTv == null) {
        break missingId;
      }

      id = R.id.agree_user_tv;
      TextView agreeUserTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeUserTv == null) {
        break missingId;
      }

      id = R.id.agreement_cb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      // The lookup order only decides which id the exception names when several views are absent;
      // it has no effect on a successful bind.
      id = R.id.input_code_et;
      AppCompatEditText inputCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeEt == null) {
        break missingId;
      }

      id = R.id.input_phone_et;
      AppCompatEditText inputPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneEt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.login_wx_tv;
      TextView loginWxTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWxTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. Five TextView and two AppCompatEditText
      // parameters sit in this call, and swapping two of the same type would compile but bind the
      // wrong views.
      return new ActivityLoginBinding((LinearLayout) rootView, agreePrivacyTv, agreeUserTv,
          agreementCb, getCodeTv, inputCodeEt, inputPhoneEt, ivClose, loginTv, loginWxTv);
    }
    // If only login_wx_tv is absent, id holds R.id.login_wx_tv, and the message ends with its
    // package:id/login_wx_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
