/*
 * Binds the item_make_list_layout tree, whose root is a CardView, into a holder that exposes an
 * ImageView and three TextViews. Both inflate overloads end in bind, which looks up item_cover_iv,
 * item_intro_tv, item_title_tv and item_users_tv in order and builds the holder only if all are
 * present. The root card is stored twice, as the private rootView returned by getRoot and as the
 * public itemCardView.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;

public final class ItemMakeListLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the same card.
   */
  @NonNull
  public final CardView itemCardView;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemIntroTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView itemUsersTv;

  private ItemMakeListLayoutBinding(@NonNull CardView rootView, @NonNull CardView itemCardView,
      @NonNull ImageView itemCoverIv, @NonNull TextView itemIntroTv, @NonNull TextView itemTitleTv,
      @NonNull TextView itemUsersTv) {
    this.rootView = rootView;
    this.itemCardView = itemCardView;
    this.itemCoverIv = itemCoverIv;
    this.itemIntroTv = itemIntroTv;
    this.itemTitleTv = itemTitleTv;
    this.itemUsersTv = itemUsersTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_make_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card itself is exposed as itemCardView
      CardView itemCardView = (CardView) rootView;

      // The cast to CardView above runs before any lookup, so a root of another type fails with
      // ClassCastException before any missing-id check can report.
      id = R.id.item_cover_iv;
      ImageView itemCoverIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_intro_tv;
      TextView itemIntroTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemIntroTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // If only item_users_tv is missing, the three earlier lookups succeed and the exception
      // names item_users_tv, since id was set to it just before.
      id = R.id.item_users_tv;
      TextView itemUsersTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemUsersTv == null) {
        break missingId;
      }

      return new ItemMakeListLayoutBinding((CardView) rootView, itemCardView, itemCoverIv,
          itemIntroTv, itemTitleTv, itemUsersTv);
    }
    // Reached only through a break; id still holds the failing lookup's id, which becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
