/*
 * Binds the activity_discover layout: six LinearLayout entries and a TitleBar under a LinearLayout
 * root. inflate creates the view tree and passes it to bind. bind looks up all seven children by
 * ID in order and stops at the first one missing by throwing with its resource name. When all are
 * present, it wraps them, with the root, in an immutable binding whose getRoot returns that root.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.views.TitleBar;

/**
 * A view binding for the activity_discover.xml layout file.
 */
public final class ActivityDiscoverBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot as the ViewBinding contract asks.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null, assigned once from a lookup that bind has already
   * checked.
   */
  @NonNull
  public final LinearLayout discoverAiLayout;

  @NonNull
  public final LinearLayout discoverArtLayout;

  @NonNull
  public final LinearLayout discoverBlessLayout;

  @NonNull
  public final LinearLayout discoverNicknameLayout;

  @NonNull
  public final LinearLayout discoverSymbolLayout;

  @NonNull
  public final LinearLayout discoverTextLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discoverAiLayout, @NonNull LinearLayout discoverArtLayout,
      @NonNull LinearLayout discoverBlessLayout, @NonNull LinearLayout discoverNicknameLayout,
      @NonNull LinearLayout discoverSymbolLayout, @NonNull LinearLayout discoverTextLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.discoverAiLayout = discoverAiLayout;
    this.discoverArtLayout = discoverArtLayout;
    this.discoverBlessLayout = discoverBlessLayout;
    this.discoverNicknameLayout = discoverNicknameLayout;
    this.discoverSymbolLayout = discoverSymbolLayout;
    this.discoverTextLayout = discoverTextLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout params are taken from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached inside inflate itself. When attachToParent is true it is added
    // with addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block knows which view was missing once a
    // break leaves it.
    missingId: {
      id = R.id.discover_ai_layout;
      LinearLayout discoverAiLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverAiLayout == null) {
        break missingId;
      }

      id = R.id.discover_art_layout;
      LinearLayout discoverArtLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverArtLayout == null) {
        break missingId;
      }

      id = R.id.discover_bless_layout;
      LinearLayout discoverBlessLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverBlessLayout == null) {
        break missingId;
      }

      id = R.id.discover_nickname_layout;
      LinearLayout discoverNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverNicknameLayout == null) {
        break missingId;
      }

      id = R.id.discover_symbol_layout;
      LinearLayout discoverSymbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverSymbolLayout == null) {
        break missingId;
      }

      id = R.id.discover_text_layout;
      LinearLayout discoverTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverTextLayout == null) {
        break missingId;
      }

      // The title bar is looked up last. If it and an entry layout are both absent, the error
      // names the entry layout that comes first in this order.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed. A root that is not a LinearLayout makes this
      // cast throw a ClassCastException.
      return new ActivityDiscoverBinding((LinearLayout) rootView, discoverAiLayout,
          discoverArtLayout, discoverBlessLayout, discoverNicknameLayout, discoverSymbolLayout,
          discoverTextLayout, titleBar);
    }
    // getResourceName maps the failed int ID to its name for the exception text. bind never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
