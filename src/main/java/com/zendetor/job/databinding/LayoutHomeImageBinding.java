/*
 * Binds the home image layout, a FrameLayout root with one RecyclerView. bind looks the
 * RecyclerView up by ID and either builds the binding or throws an exception naming that ID's
 * resource.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutHomeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rlImage;

  private LayoutHomeImageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rlImage) {
    this.rootView = rootView;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a given parent supplies
    // layout params and then receives addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rlImage = rootView.findViewById(R.id.rl_image);
      if (rlImage == null) {
        // id is assigned only here, on the failure path, because the throw below is its only
        // reader.
        id = R.id.rl_image;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new LayoutHomeImageBinding((FrameLayout) rootView, rlImage);
    }
    // Reached only through break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
