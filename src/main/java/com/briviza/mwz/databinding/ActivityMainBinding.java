/*
 * Binds the activity_main layout to its LinearLayout root, a FrameLayout, a RadioGroup and four
 * RadioButtons, all found by id. inflate creates the view tree, attaches it to a parent only when
 * asked, and passes the root to bind. bind checks the six ids in a fixed order and either returns
 * a complete binding or throws for the first one it cannot find. The class only holds the views;
 * it sets no listeners or checked state.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * mainTabRg and the four RadioButtons are held separately. Lookups search all descendants of the
   * root, so each button is found wherever it sits in the tree.
   */
  @NonNull
  public final RadioGroup mainTabRg;

  @NonNull
  public final RadioButton tabDiscoverRb;

  @NonNull
  public final RadioButton tabFontRb;

  @NonNull
  public final RadioButton tabModelRb;

  @NonNull
  public final RadioButton tabSettingRb;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull RadioGroup mainTabRg, @NonNull RadioButton tabDiscoverRb,
      @NonNull RadioButton tabFontRb, @NonNull RadioButton tabModelRb,
      @NonNull RadioButton tabSettingRb) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.mainTabRg = mainTabRg;
    this.tabDiscoverRb = tabDiscoverRb;
    this.tabFontRb = tabFontRb;
    this.tabModelRb = tabModelRb;
    this.tabSettingRb = tabSettingRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs to cast to
    // LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The ids in this layout are camelCase, such as contentLayout, and the field names match
      // them directly.
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainTabRg;
      RadioGroup mainTabRg = ViewBindings.findChildViewById(rootView, id);
      if (mainTabRg == null) {
        break missingId;
      }

      id = R.id.tabDiscoverRb;
      RadioButton tabDiscoverRb = ViewBindings.findChildViewById(rootView, id);
      if (tabDiscoverRb == null) {
        break missingId;
      }

      id = R.id.tabFontRb;
      RadioButton tabFontRb = ViewBindings.findChildViewById(rootView, id);
      if (tabFontRb == null) {
        break missingId;
      }

      id = R.id.tabModelRb;
      RadioButton tabModelRb = ViewBindings.findChildViewById(rootView, id);
      if (tabModelRb == null) {
        break missingId;
      }

      id = R.id.tabSettingRb;
      RadioButton tabSettingRb = ViewBindings.findChildViewById(rootView, id);
      if (tabSettingRb == null) {
        break missingId;
      }

      // Four RadioButton parameters sit side by side here; swapping two would compile but bind the
      // wrong tabs.
      return new ActivityMainBinding((LinearLayout) rootView, contentLayout, mainTabRg,
          tabDiscoverRb, tabFontRb, tabModelRb, tabSettingRb);
    }
    // If only tabSettingRb is absent, id holds R.id.tabSettingRb, and the message ends with its
    // package:id/tabSettingRb name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
