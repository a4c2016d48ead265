/*
 * Binds the activity_nick_list layout: bind finds five children by id in a fixed order and passes
 * them, with the root, to the private constructor, which stores them in final fields. The inflate
 * overloads only inflate the layout and hand its root to bind, so every route to an instance goes
 * through the same lookups. A missing id aborts the lookups and raises a NullPointerException
 * naming it.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mwz.R;
import com.briviza.mwz.utils.CustomEmptyView;

@SuppressWarnings("all")
public final class ActivityNickListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNickListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView clearIv, @NonNull CustomEmptyView emptyView, @NonNull EditText inputEt,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearIv = clearIv;
    this.emptyView = emptyView;
    this.inputEt = inputEt;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_nick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that could not be found.
    int id;
    // Lookups stop at the first null: if clear_iv is absent, id remains R.id.clear_iv, and
    // empty_view, inputEt and recyclerView are not searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // These ids must keep matching activity_nick_list; renaming one in the layout alone makes
      // bind throw.
      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityNickListBinding((LinearLayout) rootView, backIv, clearIv, emptyView,
          inputEt, recyclerView);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
