/*
 * Binds the item_csl_custom_field layout: a ConstraintLayout root with two ImageViews and a
 * RecyclerView. Either inflate overload inflates the layout and calls bind. bind finds the three
 * children in order and, if one is absent, stops there and throws a NullPointerException carrying
 * its resource name; otherwise it builds the instance through the private constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemCslCustomFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLine2Rl;

  @NonNull
  public final ImageView ivLineRl;

  @NonNull
  public final RecyclerView rlCustom;

  private ItemCslCustomFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLine2Rl, @NonNull ImageView ivLineRl, @NonNull RecyclerView rlCustom) {
    this.rootView = rootView;
    this.ivLine2Rl = ivLine2Rl;
    this.ivLineRl = ivLineRl;
    this.rlCustom = rlCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCslCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCslCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, is done by addView on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_csl_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCslCustomFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it identifies the missing child for the
    // message below.
    missingId: {
      id = R.id.iv_line2_rl;
      ImageView ivLine2Rl = rootView.findViewById(id);
      if (ivLine2Rl == null) {
        break missingId;
      }

      id = R.id.iv_line_rl;
      ImageView ivLineRl = rootView.findViewById(id);
      if (ivLineRl == null) {
        break missingId;
      }

      id = R.id.rl_custom;
      RecyclerView rlCustom = rootView.findViewById(id);
      if (rlCustom == null) {
        break missingId;
      }

      // ClassCastException here if the root passed to bind is not a ConstraintLayout.
      return new ItemCslCustomFieldBinding((ConstraintLayout) rootView, ivLine2Rl, ivLineRl,
          rlCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
