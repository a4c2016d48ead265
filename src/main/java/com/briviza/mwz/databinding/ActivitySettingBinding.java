/*
 * Binds the activity_setting layout, giving final typed fields for its eight required children,
 * among them a CheckBox and several TextViews. bind looks each id up in a fixed order and builds
 * the instance through the private constructor only when every lookup is non-null. The inflate
 * overloads inflate the layout and pass the root to bind, attaching it to a parent afterwards when
 * asked. A missing id ends the lookups and throws a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

@SuppressWarnings("all")
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; the constructor receives it already cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView exitLoginTv;

  @NonNull
  public final TextView setAgreementTv;

  @NonNull
  public final TextView setContactTv;

  @NonNull
  public final CheckBox setNotifyCb;

  @NonNull
  public final TextView setNotifyLabelTv;

  @NonNull
  public final TextView setPolicyTv;

  @NonNull
  public final TextView setVersionTv;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView exitLoginTv, @NonNull TextView setAgreementTv,
      @NonNull TextView setContactTv, @NonNull CheckBox setNotifyCb,
      @NonNull TextView setNotifyLabelTv, @NonNull TextView setPolicyTv,
      @NonNull TextView setVersionTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.exitLoginTv = exitLoginTv;
    this.setAgreementTv = setAgreementTv;
    this.setContactTv = setContactTv;
    this.setNotifyCb = setNotifyCb;
    this.setNotifyLabelTv = setNotifyLabelTv;
    this.setPolicyTv = setPolicyTv;
    this.setVersionTv = setVersionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is left detached and carries no container layout params.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that could not be found.
    int id;
    // The first missing view breaks out before the constructor. For example, if set_contact_tv is
    // absent, id stays R.id.set_contact_tv and the four ids after it are never looked up.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.exit_login_tv;
      TextView exitLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (exitLoginTv == null) {
        break missingId;
      }

      id = R.id.set_agreement_tv;
      TextView setAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (setAgreementTv == null) {
        break missingId;
      }

      id = R.id.set_contact_tv;
      TextView setContactTv = ViewBindings.findChildViewById(rootView, id);
      if (setContactTv == null) {
        break missingId;
      }

      id = R.id.set_notify_cb;
      // findChildViewById returns the view cast to the declared type, so a view with this id that
      // is not a CheckBox fails with ClassCastException here rather than breaking out.
      CheckBox setNotifyCb = ViewBindings.findChildViewById(rootView, id);
      if (setNotifyCb == null) {
        break missingId;
      }

      id = R.id.set_notify_label_tv;
      TextView setNotifyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (setNotifyLabelTv == null) {
        break missingId;
      }

      id = R.id.set_policy_tv;
      TextView setPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (setPolicyTv == null) {
        break missingId;
      }

      id = R.id.set_version_tv;
      TextView setVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (setVersionTv == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, backIv, exitLoginTv,
          setAgreementTv, setContactTv, setNotifyCb, setNotifyLabelTv, setPolicyTv, setVersionTv);
    }
    // getResourceName gives the id's full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
