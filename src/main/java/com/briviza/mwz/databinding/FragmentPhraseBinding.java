/*
 * Holds direct references to the views of the fragment_phrase layout: a LinearLayout root with an
 * empty-state view, a MagicIndicator and a ViewPager2. Either inflate overload builds the tree and
 * hands its root to bind. bind finds each child once and throws as soon as one is absent.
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

/**
 * Fragment phrase fragment view
 * /fragment_phrase
 */
public final class FragmentPhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView emptyPhrase;

  @NonNull
  public final MagicIndicator indicatorPhrase;

  @NonNull
  public final ViewPager2 pagerPhrase;

  private FragmentPhraseBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView emptyPhrase, @NonNull MagicIndicator indicatorPhrase,
      @NonNull ViewPager2 pagerPhrase) {
    this.rootView = rootView;
    this.emptyPhrase = emptyPhrase;
    this.indicatorPhrase = indicatorPhrase;
    this.pagerPhrase = pagerPhrase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhraseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes the root's layout
    // params. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhraseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. Because id was just set, a missing
      // indicatorPhrase yields an exception naming indicatorPhrase, not emptyPhrase.
      id = R.id.emptyPhrase;
      CustomEmptyView emptyPhrase = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhrase == null) {
        break missingId;
      }

      id = R.id.indicatorPhrase;
      MagicIndicator indicatorPhrase = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPhrase == null) {
        break missingId;
      }

      id = R.id.pagerPhrase;
      ViewPager2 pagerPhrase = ViewBindings.findChildViewById(rootView, id);
      if (pagerPhrase == null) {
        break missingId;
      }

      return new FragmentPhraseBinding((LinearLayout) rootView, emptyPhrase, indicatorPhrase,
          pagerPhrase);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
