/*
 * Binds the activity_buy_vip layout into one object holding nine child views: text views, two
 * images and two recyclers. inflate creates the tree and always ends in bind, which looks each
 * view up by ID in a fixed order. If any lookup fails, bind throws, naming the first view it could
 * not find. Otherwise it builds the binding around the root, which it casts to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

/**
 * A view binding for the activity_buy_vip.xml layout file.
 */
public final class ActivityBuyVipBinding implements ViewBinding {
  /**
   * The inflated root LinearLayout, which getRoot hands out for use as the activity's content
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of these public fields can be null, since the constructor is reached only after every
   * lookup has succeeded.
   */
  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerMeal;

  @NonNull
  public final RecyclerView recyclerRight;

  @NonNull
  public final TextView tipsTv;

  private ActivityBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementTv,
      @NonNull TextView buyTv, @NonNull TextView desTv, @NonNull ImageView headerIv,
      @NonNull ImageView ivBack, @NonNull TextView nameTv, @NonNull RecyclerView recyclerMeal,
      @NonNull RecyclerView recyclerRight, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.buyTv = buyTv;
    this.desTv = desTv;
    this.headerIv = headerIv;
    this.ivBack = ivBack;
    this.nameTv = nameTv;
    this.recyclerMeal = recyclerMeal;
    this.recyclerRight = recyclerRight;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same tree as
    // attaching in inflate. The parent may be null only when attachToParent is false, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup last tried. After a break, that is the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.buy_tv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Lookups run in the order written. For example, with both recyclers absent, the error names
      // recyclerMeal, and recyclerRight is never searched for.
      id = R.id.recyclerMeal;
      RecyclerView recyclerMeal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMeal == null) {
        break missingId;
      }

      id = R.id.recyclerRight;
      RecyclerView recyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRight == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. If the root is not a LinearLayout, the cast
      // fails with a ClassCastException.
      return new ActivityBuyVipBinding((LinearLayout) rootView, agreementTv, buyTv, desTv, headerIv,
          ivBack, nameTv, recyclerMeal, recyclerRight, tipsTv);
    }
    // The resource name of the failed ID makes the message point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
