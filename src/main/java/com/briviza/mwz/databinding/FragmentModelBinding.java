/*
 * Gives typed access to the fragment_model layout: a CustomEmptyView, a MagicIndicator and a
 * ViewPager2 under a LinearLayout root. inflate creates the view tree and hands it to bind, which
 * resolves the three children in that order and builds a binding only when all are found.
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

public final class FragmentModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView emptyModel;

  @NonNull
  public final MagicIndicator indicatorModel;

  @NonNull
  public final ViewPager2 viewPagerModel;

  private FragmentModelBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView emptyModel, @NonNull MagicIndicator indicatorModel,
      @NonNull ViewPager2 viewPagerModel) {
    this.rootView = rootView;
    this.emptyModel = emptyModel;
    this.indicatorModel = indicatorModel;
    this.viewPagerModel = viewPagerModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done afterwards when requested,
    // and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search so that a break reports the first missing view; if
    // indicatorModel is absent, emptyModel succeeds, id stays at R.id.indicatorModel and
    // viewPagerModel is never searched.
    missingId: {
      id = R.id.emptyModel;
      CustomEmptyView emptyModel = ViewBindings.findChildViewById(rootView, id);
      if (emptyModel == null) {
        break missingId;
      }

      id = R.id.indicatorModel;
      MagicIndicator indicatorModel = ViewBindings.findChildViewById(rootView, id);
      if (indicatorModel == null) {
        break missingId;
      }

      id = R.id.viewPagerModel;
      ViewPager2 viewPagerModel = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerModel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException.
      return new FragmentModelBinding((LinearLayout) rootView, emptyModel, indicatorModel,
          viewPagerModel);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
