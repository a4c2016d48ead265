/*
 * Wraps the item_phrase_list_layout view, whose root is itself the single TextView, in a holder.
 * bind does no id lookup: it casts the root and stores the same object as both rootView and
 * contentTv, so there is no missing-view path.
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

public final class ItemPhraseListLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView contentTv;

  private ItemPhraseListLayoutBinding(@NonNull TextView rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhraseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_phrase_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhraseListLayoutBinding bind(@NonNull View rootView) {
    // Because no child lookup happens, a null root and a root that is not a TextView are the only
    // ways this method can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentTv is the root itself, so getRoot and contentTv return the same object.
    TextView contentTv = (TextView) rootView;

    return new ItemPhraseListLayoutBinding((TextView) rootView, contentTv);
  }
}
