/*
 * Binds the fragment_copywriter layout: a MagicIndicator and a ViewPager2 inside a LinearLayout
 * root. inflate produces the view tree and hands it to bind, which requires both children and
 * throws naming the first one missing.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCopywriterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicatorCopywriter;

  @NonNull
  public final ViewPager2 pagerCopywriter;

  private FragmentCopywriterBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicatorCopywriter, @NonNull ViewPager2 pagerCopywriter) {
    this.rootView = rootView;
    this.indicatorCopywriter = indicatorCopywriter;
    this.pagerCopywriter = pagerCopywriter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopywriterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopywriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only provides layout params; a true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_copywriter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopywriterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indicator first, then pager; id is set before each, so if only the pager is
    // missing the break leaves id at R.id.pagerCopywriter.
    missingId: {
      id = R.id.indicatorCopywriter;
      MagicIndicator indicatorCopywriter = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCopywriter == null) {
        break missingId;
      }

      id = R.id.pagerCopywriter;
      ViewPager2 pagerCopywriter = ViewBindings.findChildViewById(rootView, id);
      if (pagerCopywriter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCopywriterBinding((LinearLayout) rootView, indicatorCopywriter,
          pagerCopywriter);
    }
    // getResourceName maps the id kept from the failing step to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
