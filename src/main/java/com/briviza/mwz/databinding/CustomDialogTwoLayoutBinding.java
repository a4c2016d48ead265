/*
 * Holds typed references to the views of the custom_dialog_two_layout layout: a root LinearLayout,
 * four TextViews and a Button. Both inflate methods end in bind, which looks up each required
 * child by id and builds a binding only when all five are found, otherwise it throws. The fields
 * are set once in the private constructor, so a binding keeps the views it was built from.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class CustomDialogTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  private CustomDialogTwoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle, @NonNull TextView versionTv,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.versionTv = versionTv;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout params; attaching
    // happens below when asked, and a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTwoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view; if tv_title is absent, cancel_tv and tv_msg succeed and the break fires with id equal
    // to R.id.tv_title.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      Button versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      return new CustomDialogTwoLayoutBinding((LinearLayout) rootView, cancelTv, tvMsg, tvTitle,
          versionTv, versionchecklibVersionDialogCommit);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
