/*
 * Binds the home menu layout: a LinearLayout root with a PageIndicatorView and a RecyclerView.
 * bind looks up the indicator first and the RecyclerView second. It throws at the first one
 * missing, with that view's resource name. The inflate overloads only create the layout and pass
 * its root to bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;
import com.rd.PageIndicatorView;

public final class LayoutHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final RecyclerView rlMenu;

  private LayoutHomeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView indicator, @NonNull RecyclerView rlMenu) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rlMenu = rlMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      PageIndicatorView indicator = rootView.findViewById(R.id.indicator);
      // Each failure branch sets id itself before breaking; if the indicator is found but rl_menu
      // is not, the message names rl_menu.
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }

      RecyclerView rlMenu = rootView.findViewById(R.id.rl_menu);
      if (rlMenu == null) {
        id = R.id.rl_menu;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutHomeMenuBinding((LinearLayout) rootView, indicator, rlMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
