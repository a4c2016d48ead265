/*
 * Maps the fragment_font layout to typed fields: a clear ImageView, a MagicIndicator, an EditText
 * and a ViewPager2 under a LinearLayout root. bind resolves the four children by id in that order
 * and throws on the first one absent; the inflate methods build the tree and always finish in
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mwz.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentFontBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearIv,
      @NonNull MagicIndicator indicator, @NonNull EditText inputEt, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.indicator = indicator;
    this.inputEt = inputEt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; when attachToParent is true the
    // view is added below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break reports the first missing view; with inputEt
    // absent, clear_iv and indicator succeed and id ends at R.id.inputEt.
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inputEt;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new FragmentFontBinding((LinearLayout) rootView, clearIv, indicator, inputEt,
          viewPager);
    }
    // getResourceName turns the id kept from the failing step into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
