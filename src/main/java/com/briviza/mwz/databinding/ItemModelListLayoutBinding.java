/*
 * Wraps the item_model_list_layout tree, a LinearLayout root holding one required TextView, in an
 * immutable holder. Both inflate overloads end in bind, which finds item_content_tv by id and
 * builds the holder, or throws naming the id when the TextView is absent.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemModelListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  private ItemModelListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentTv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; attaching happens only in the addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_model_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelListLayoutBinding bind(@NonNull View rootView) {
    // id carries the id of the lookup in progress so the exception after the block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.item_content_tv;
      TextView itemContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemModelListLayoutBinding((LinearLayout) rootView, itemContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
