/*
 * Binds the fragment_setting layout: a LinearLayout root holding sixteen required child views,
 * which are text views, a RoundedImageView, a RecyclerView and several LinearLayout and
 * FrameLayout containers. inflate builds the tree and passes the root to bind. bind resolves the
 * sixteen children in a fixed order and either returns an instance holding all of them or throws
 * naming the first one it could not find. Every field is final, so a binding always reflects the
 * single view tree it was made from, and a new tree needs a new binding.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mwz.R;

/**
 * Fragment setting fragment view
 * /fragment_setting
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desTv;

  /**
   * Typed as RoundedImageView, so callers can use that class's methods without casting.
   */
  @NonNull
  public final RoundedImageView headerIv;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final TextView setCollectTv;

  @NonNull
  public final TextView setDiscoverTv;

  @NonNull
  public final TextView setFeedbackTv;

  @NonNull
  public final LinearLayout setMessageLayout;

  @NonNull
  public final TextView setMsgNumTv;

  @NonNull
  public final TextView setSettingTv;

  @NonNull
  public final TextView setShareTv;

  @NonNull
  public final TextView setVipBuyTv;

  @NonNull
  public final TextView setVipDesTv;

  @NonNull
  public final FrameLayout setVipLayout;

  /**
   * Private, so instances come only from bind, which passes no null argument. The argument order
   * matches the field order.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView desTv,
      @NonNull RoundedImageView headerIv, @NonNull LinearLayout loginLayout,
      @NonNull TextView nameTv, @NonNull LinearLayout recommendLayout,
      @NonNull RecyclerView recyclerRecommend, @NonNull TextView setCollectTv,
      @NonNull TextView setDiscoverTv, @NonNull TextView setFeedbackTv,
      @NonNull LinearLayout setMessageLayout, @NonNull TextView setMsgNumTv,
      @NonNull TextView setSettingTv, @NonNull TextView setShareTv, @NonNull TextView setVipBuyTv,
      @NonNull TextView setVipDesTv, @NonNull FrameLayout setVipLayout) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.headerIv = headerIv;
    this.loginLayout = loginLayout;
    this.nameTv = nameTv;
    this.recommendLayout = recommendLayout;
    this.recyclerRecommend = recyclerRecommend;
    this.setCollectTv = setCollectTv;
    this.setDiscoverTv = setDiscoverTv;
    this.setFeedbackTv = setFeedbackTv;
    this.setMessageLayout = setMessageLayout;
    this.setMsgNumTv = setMsgNumTv;
    this.setSettingTv = setSettingTv;
    this.setShareTv = setShareTv;
    this.setVipBuyTv = setVipBuyTv;
    this.setVipDesTv = setVipDesTv;
    this.setVipLayout = setVipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than the
    // parent. The parent, when given, only supplies layout params, and the branch below attaches
    // the root on request. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup overwrites id first, so when a later lookup breaks out, id holds that view's
      // id. For example, if des_tv through recyclerRecommend are found but set_collect_tv is not,
      // the thrown message names set_collect_tv and no further views are searched.
      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      RoundedImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      // Containers such as login_layout are found the same way as leaf views. A type mismatch in
      // the layout surfaces as a ClassCastException at this assignment rather than as a null.
      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recyclerRecommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.set_collect_tv;
      TextView setCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (setCollectTv == null) {
        break missingId;
      }

      id = R.id.set_discover_tv;
      TextView setDiscoverTv = ViewBindings.findChildViewById(rootView, id);
      if (setDiscoverTv == null) {
        break missingId;
      }

      id = R.id.set_feedback_tv;
      TextView setFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (setFeedbackTv == null) {
        break missingId;
      }

      id = R.id.set_message_layout;
      LinearLayout setMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (setMessageLayout == null) {
        break missingId;
      }

      id = R.id.set_msg_num_tv;
      TextView setMsgNumTv = ViewBindings.findChildViewById(rootView, id);
      if (setMsgNumTv == null) {
        break missingId;
      }

      id = R.id.set_setting_tv;
      TextView setSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (setSettingTv == null) {
        break missingId;
      }

      id = R.id.set_share_tv;
      TextView setShareTv = ViewBindings.findChildViewById(rootView, id);
      if (setShareTv == null) {
        break missingId;
      }

      id = R.id.set_vip_buy_tv;
      TextView setVipBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (setVipBuyTv == null) {
        break missingId;
      }

      id = R.id.set_vip_des_tv;
      TextView setVipDesTv = ViewBindings.findChildViewById(rootView, id);
      if (setVipDesTv == null) {
        break missingId;
      }

      id = R.id.set_vip_layout;
      FrameLayout setVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (setVipLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast assumes the layout root is
      // a LinearLayout and throws ClassCastException otherwise.
      return new FragmentSettingBinding((LinearLayout) rootView, desTv, headerIv, loginLayout,
          nameTv, recommendLayout, recyclerRecommend, setCollectTv, setDiscoverTv, setFeedbackTv,
          setMessageLayout, setMsgNumTv, setSettingTv, setShareTv, setVipBuyTv, setVipDesTv,
          setVipLayout);
    }
    // Only reached through a break, when id holds the missing view's id. getResourceName converts
    // that id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
