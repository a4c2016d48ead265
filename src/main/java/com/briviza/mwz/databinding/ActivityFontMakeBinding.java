/*
 * Binds the activity_font_make layout to a LinearLayout root and nine required child views. Among
 * them are an EditText and three views from the com.effective.android.panel library: a
 * PanelSwitchLayout, a LinearContentContainer and a PanelView. inflate turns the layout into views
 * without attaching them, adds the root to a parent only on request, then calls bind. bind looks
 * up all nine ids in a fixed order and builds the instance only when every lookup succeeds;
 * otherwise it throws for the first missing id. The panel views are only collected here, and
 * nothing in this class wires them together.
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

public final class ActivityFontMakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final TextView keyboardTv;

  /**
   * The view under panel_content_view must be a LinearContentContainer or a subclass. The generic
   * result of findChildViewById is cast on assignment in bind, so any other class fails there with
   * ClassCastException.
   */
  @NonNull
  public final LinearContentContainer panelContentView;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final PanelView panelView;

  @NonNull
  public final TextView saveTv;

  private ActivityFontMakeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull EditText contentEt, @NonNull TextView copyTv, @NonNull ImageView historyIv,
      @NonNull TextView keyboardTv, @NonNull LinearContentContainer panelContentView,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull PanelView panelView,
      @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.contentEt = contentEt;
    this.copyTv = copyTv;
    this.historyIv = historyIv;
    this.keyboardTv = keyboardTv;
    this.panelContentView = panelContentView;
    this.panelSwitchLayout = panelSwitchLayout;
    this.panelView = panelView;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so root is the layout's own LinearLayout. With true,
    // inflate would return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_font_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontMakeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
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

      id = R.id.history_iv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.keyboard_tv;
      TextView keyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself, so each of the panel views may sit at any depth below the root.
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

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The arguments must follow the
      // parameter order: there are three TextView and two ImageView parameters, and swapping two
      // of the same type would compile but bind the wrong views.
      return new ActivityFontMakeBinding((LinearLayout) rootView, backIv, contentEt, copyTv,
          historyIv, keyboardTv, panelContentView, panelSwitchLayout, panelView, saveTv);
    }
    // getResourceName turns the int id into a readable package:id/name string, for example one
    // ending in :id/save_tv when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
