/*
 * Binds the home statistics layout, whose root holds an image and three included views that share
 * one item layout. bind looks each child up by id in order and wraps each included view in its own
 * ItemStatisticsBinding, giving three independent bindings of the same type for the compnay,
 * position and resume views. The root is exposed both through getRoot() and as cslStatistics.
 * inflate is a thin wrapper that builds the tree and calls bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutHomeStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate instance from position and resume, even though all three have the
   * ItemStatisticsBinding type.
   */
  @NonNull
  public final ItemStatisticsBinding compnay;

  @NonNull
  public final ConstraintLayout cslStatistics;

  @NonNull
  public final ImageView ivStatistics;

  @NonNull
  public final ItemStatisticsBinding position;

  @NonNull
  public final ItemStatisticsBinding resume;

  private LayoutHomeStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemStatisticsBinding compnay, @NonNull ConstraintLayout cslStatistics,
      @NonNull ImageView ivStatistics, @NonNull ItemStatisticsBinding position,
      @NonNull ItemStatisticsBinding resume) {
    this.rootView = rootView;
    this.compnay = compnay;
    this.cslStatistics = cslStatistics;
    this.ivStatistics = ivStatistics;
    this.position = position;
    this.resume = resume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned for bind; attachToParent true requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_home_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeStatisticsBinding bind(@NonNull View rootView) {
    // Records the current lookup so the failure path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.compnay;
      View compnay = rootView.findViewById(id);
      if (compnay == null) {
        break missingId;
      }
      // Wrapping comes right after the null check, so ItemStatisticsBinding.bind only ever
      // receives a found view.
      ItemStatisticsBinding binding_compnay = ItemStatisticsBinding.bind(compnay);

      // The root view itself, not a child; any other root type throws ClassCastException here.
      ConstraintLayout cslStatistics = (ConstraintLayout) rootView;

      id = R.id.iv_statistics;
      ImageView ivStatistics = rootView.findViewById(id);
      if (ivStatistics == null) {
        break missingId;
      }

      id = R.id.position;
      View position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }
      ItemStatisticsBinding binding_position = ItemStatisticsBinding.bind(position);

      id = R.id.resume;
      View resume = rootView.findViewById(id);
      if (resume == null) {
        break missingId;
      }
      ItemStatisticsBinding binding_resume = ItemStatisticsBinding.bind(resume);

      return new LayoutHomeStatisticsBinding((ConstraintLayout) rootView, binding_compnay,
          cslStatistics, ivStatistics, binding_position, binding_resume);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
