/*
 * Binds item_ai_ans_wait_layout, a FrameLayout root holding one required LottieAnimationView.
 * inflate builds the tree and hands its root to bind, which finds the animation view once and
 * throws naming it if the layout lacks it.
 */
package com.briviza.mwz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.briviza.mwz.R;

/**
 * AI answer waiting animation
 * /item_ai_ans_wait_layout
 */
public final class ItemAiAnsWaitLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimView;

  private ItemAiAnsWaitLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingAnimView) {
    this.rootView = rootView;
    this.loadingAnimView = loadingAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAnsWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiAnsWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The parent, when given, supplies layout params, and
    // the branch below adds the view only on request, throwing if parent is null.
    View root = inflater.inflate(R.layout.item_ai_ans_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAnsWaitLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // There is only one lookup, so any break comes from here and the message always names
      // loading_anim_view.
      id = R.id.loading_anim_view;
      LottieAnimationView loadingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another type throws ClassCastException.
      return new ItemAiAnsWaitLayoutBinding((FrameLayout) rootView, loadingAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
