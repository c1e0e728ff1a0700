/*
 * Binds the home ad layout, a FrameLayout root holding one AdView. The inflate overloads create
 * the layout and pass its root to bind. bind looks up the AdView by ID and throws an exception
 * naming that ID if it is absent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;
import com.zendetor.job.widget.ad.AdView;

public final class LayoutHomeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView ad;

  private LayoutHomeAdBinding(@NonNull FrameLayout rootView, @NonNull AdView ad) {
    this.rootView = rootView;
    this.ad = ad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; a given parent only supplies layout
    // params before the optional addView.
    View root = inflater.inflate(R.layout.layout_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, id is set only on the failure path, just before breaking out
      // to the throw.
      AdView ad = rootView.findViewById(R.id.ad);
      if (ad == null) {
        id = R.id.ad;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new LayoutHomeAdBinding((FrameLayout) rootView, ad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
