/*
 * Exposes the fragment_discover layout as typed fields: a CustomEmptyView, a MagicIndicator and a
 * ViewPager2 under a LinearLayout root. Both inflate methods end in bind, which resolves the three
 * children in that order and returns a binding only when all are present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView makeEmptyView;

  @NonNull
  public final MagicIndicator makeIndicator;

  @NonNull
  public final ViewPager2 makeViewPager;

  private FragmentDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView makeEmptyView, @NonNull MagicIndicator makeIndicator,
      @NonNull ViewPager2 makeViewPager) {
    this.rootView = rootView;
    this.makeEmptyView = makeEmptyView;
    this.makeIndicator = makeIndicator;
    this.makeViewPager = makeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root has no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; the optional attach is done
    // afterwards by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break leaves it naming the missing view; with
    // makeIndicator absent, makeEmptyView is found first, id ends at R.id.makeIndicator, and
    // makeViewPager is never looked up.
    missingId: {
      id = R.id.makeEmptyView;
      CustomEmptyView makeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (makeEmptyView == null) {
        break missingId;
      }

      id = R.id.makeIndicator;
      MagicIndicator makeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (makeIndicator == null) {
        break missingId;
      }

      id = R.id.makeViewPager;
      ViewPager2 makeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (makeViewPager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new FragmentDiscoverBinding((LinearLayout) rootView, makeEmptyView, makeIndicator,
          makeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
