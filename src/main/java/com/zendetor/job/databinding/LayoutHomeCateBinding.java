/*
 * Gives typed access to the home category layout: a ConstraintLayout root with a subscribe
 * section, a position label and a RecyclerView. bind checks the five child views in a fixed order.
 * It stops at the first one absent and throws an exception naming its resource; otherwise it
 * builds the binding with every field set. The root itself is exposed both as rootView and as
 * cslPosition.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutHomeCateBinding implements ViewBinding {
  /**
   * Same object as cslPosition; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslPosition;

  @NonNull
  public final ConstraintLayout cslSubscribe;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSubscribe;

  private LayoutHomeCateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslPosition, @NonNull ConstraintLayout cslSubscribe,
      @NonNull ImageView ivSubscribe, @NonNull RecyclerView rl, @NonNull TextView tvPosition,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.cslPosition = cslPosition;
    this.cslSubscribe = cslSubscribe;
    this.ivSubscribe = ivSubscribe;
    this.rl = rl;
    this.tvPosition = tvPosition;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, when asked, is a
    // separate addView on parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_home_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCateBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so a break leaves the failing ID in it; if csl_subscribe
    // and iv_subscribe resolve but rl does not, the message names rl.
    missingId: {
      // The root needs no lookup; the cast throws ClassCastException if it is not a
      // ConstraintLayout.
      ConstraintLayout cslPosition = (ConstraintLayout) rootView;

      id = R.id.csl_subscribe;
      ConstraintLayout cslSubscribe = rootView.findViewById(id);
      if (cslSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = rootView.findViewById(id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      return new LayoutHomeCateBinding((ConstraintLayout) rootView, cslPosition, cslSubscribe,
          ivSubscribe, rl, tvPosition, tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
