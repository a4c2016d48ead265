/*
 * Wraps the item_phrase_type_layout view, whose root is itself the single TextView, in a holder.
 * bind skips id lookup entirely: it casts the root and keeps the same object as rootView and
 * contentTv, so no missing-view exception can arise.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.mwz.R;

public final class ItemPhraseTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTv;

  private ItemPhraseTypeLayoutBinding(@NonNull TextView rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhraseTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; the explicit addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phrase_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhraseTypeLayoutBinding bind(@NonNull View rootView) {
    // With no child lookup, a null root and a root that is not a TextView are the only failures
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentTv and the root are one object, so getRoot and contentTv return the same view.
    TextView contentTv = (TextView) rootView;

    return new ItemPhraseTypeLayoutBinding((TextView) rootView, contentTv);
  }
}
