/*
 * Binds the activity_ai_text layout. inflate creates the view tree, and bind looks up each
 * required child by id and hands the children to the private constructor, so every field is set
 * once and is non-null. inflateBinding in BaseActivity.kt calls the one-argument inflate
 * reflectively, which never attaches the view to a parent.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.briviza.mwz.views.KeyboardLayout;

/**
 * A view binding for the activity_ai_text.xml layout file.
 */
public final class ActivityAiTextBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText inputMsgEt;

  @NonNull
  public final KeyboardLayout keyboardLayout;

  @NonNull
  public final RecyclerView msgRv;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView sendMsgTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private: instances come only from bind, which has already checked that every view is present.
   */
  private ActivityAiTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView clearIv, @NonNull EditText inputMsgEt,
      @NonNull KeyboardLayout keyboardLayout, @NonNull RecyclerView msgRv,
      @NonNull SwipeRefreshLayout refreshView, @NonNull TextView sendMsgTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearIv = clearIv;
    this.inputMsgEt = inputMsgEt;
    this.keyboardLayout = keyboardLayout;
    this.msgRv = msgRv;
    this.refreshView = refreshView;
    this.sendMsgTv = sendMsgTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the view is added to the parent
    // afterwards, so root stays the layout's own top view, which bind needs. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTextBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the first view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on the first null result. Only when all eight
    // views are found does the block return a binding.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.inputMsgEt;
      EditText inputMsgEt = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgEt == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      KeyboardLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.msgRv;
      RecyclerView msgRv = ViewBindings.findChildViewById(rootView, id);
      if (msgRv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.sendMsgTv;
      TextView sendMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityAiTextBinding((LinearLayout) rootView, backIv, clearIv, inputMsgEt,
          keyboardLayout, msgRv, refreshView, sendMsgTv, titleTv);
    }
    // Turns the id into its full resource name, such as package:id/msgRv, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
