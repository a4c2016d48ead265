/*
 * Binds the activity_edit_user layout: back and header images, a delete text, two row layouts and
 * a name text under a LinearLayout root. inflate creates the tree and hands it to bind. bind finds
 * each of the six views by ID, in the order written. It throws, naming the first one that is
 * missing, or builds the binding from them and the cast root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * A view binding for the activity_edit_user.xml layout file.
 */
public final class ActivityEditUserBinding implements ViewBinding {
  /**
   * The root view that getRoot returns. It is the same object bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are non-null, since the constructor only runs after every lookup has found
   * its view.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView deleteUserTv;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  private ActivityEditUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView deleteUserTv, @NonNull ImageView headerIv,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout nameLayout,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.deleteUserTv = deleteUserTv;
    this.headerIv = headerIv;
    this.headerLayout = headerLayout;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params. Attaching happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break out of this labeled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.delete_user_tv;
      TextView deleteUserTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The cast to LinearLayout throws if the layout's root
      // is some other view type.
      return new ActivityEditUserBinding((LinearLayout) rootView, backIv, deleteUserTv, headerIv,
          headerLayout, nameLayout, nameTv);
    }
    // The missing view's resource name becomes part of the exception message, so a layout lacking,
    // say, name_tv fails with that name at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
