/*
 * Wraps a layout whose only bound view is its LinearLayout root. bind does no child lookups: it
 * checks rootView for null and casts it, and inflate builds the tree then calls bind.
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

public final class LayoutJobTagListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, since this layout has no id-bound children.
   */
  @NonNull
  public final LinearLayout llJobTagList;

  private LayoutJobTagListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJobTagList) {
    this.rootView = rootView;
    this.llJobTagList = llJobTagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout's own root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_job_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobTagListBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of the
    // non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llJobTagList = (LinearLayout) rootView;

    return new LayoutJobTagListBinding((LinearLayout) rootView, llJobTagList);
  }
}
