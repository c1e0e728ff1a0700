/*
 * Wraps a layout whose only bound view is its LinearLayout root. bind checks rootView for null and
 * casts it without looking up any children, and inflate builds the tree then calls bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutJobTagMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, since this layout has no id-bound children.
   */
  @NonNull
  public final LinearLayout llJobTagMap;

  private LayoutJobTagMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJobTagMap) {
    this.rootView = rootView;
    this.llJobTagMap = llJobTagMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobTagMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobTagMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout's own root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_job_tag_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobTagMapBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of the
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llJobTagMap = (LinearLayout) rootView;

    return new LayoutJobTagMapBinding((LinearLayout) rootView, llJobTagMap);
  }
}
