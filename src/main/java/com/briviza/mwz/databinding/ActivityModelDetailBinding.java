/*
 * Gives typed, final references to the children of the activity_model_detail layout so callers
 * need no repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also be called directly on a view that already holds this layout. bind
 * searches twelve ids in a fixed order and calls the private constructor only when every one is
 * found, so a built instance never holds a null view. Otherwise no instance is made and a
 * NullPointerException naming the first missing id is thrown.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.briviza.mwz.R;

@SuppressWarnings("all")
public final class ActivityModelDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView collectTv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final TextView keyboardTv;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearContentContainer panelContentView;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final PanelView panelView;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityModelDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout bottomLayout, @NonNull TextView collectTv, @NonNull EditText contentEt,
      @NonNull TextView copyTv, @NonNull LinearLayout keyboardLayout,
      @NonNull TextView keyboardTv, @NonNull View maskView,
      @NonNull LinearContentContainer panelContentView,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull PanelView panelView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.collectTv = collectTv;
    this.contentEt = contentEt;
    this.copyTv = copyTv;
    this.keyboardLayout = keyboardLayout;
    this.keyboardTv = keyboardTv;
    this.maskView = maskView;
    this.panelContentView = panelContentView;
    this.panelSwitchLayout = panelSwitchLayout;
    this.panelView = panelView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is attached nowhere and the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the inflater would otherwise
    // return parent instead of the layout's own root, and bind needs that root; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_model_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the constructor call casts it; a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  public static ActivityModelDetailBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that could not be found.
    int id;
    // The first null lookup breaks out of this labeled block and skips the constructor, so later
    // ids are never searched. For example, if back_iv is found but bottom_layout is not, id still
    // equals R.id.bottom_layout when control reaches the throw.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTv == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_tv;
      TextView keyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTv == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.panel_content_view;
      LinearContentContainer panelContentView = ViewBindings.findChildViewById(rootView, id);
      if (panelContentView == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.panel_view;
      PanelView panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityModelDetailBinding((LinearLayout) rootView, backIv, bottomLayout,
          collectTv, contentEt, copyTv, keyboardLayout, keyboardTv, maskView, panelContentView,
          panelSwitchLayout, panelView, titleTv);
    }
    // getResourceName turns the integer id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails here, at bind time, not later when a field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
