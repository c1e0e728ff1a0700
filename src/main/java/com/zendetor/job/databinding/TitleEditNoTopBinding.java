/*
 * Binds the title_edit_no_top header, whose ConstraintLayout root also serves as the csl_title
 * view. inflate builds the tree and calls bind. bind casts the root, then finds the left icon and
 * four text views by id in order. It reports the first missing one through a NullPointerException
 * that names its resource.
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
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class TitleEditNoTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cslTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private TitleEditNoTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslTitle, @NonNull ImageView ivLeft, @NonNull TextView tvEdit,
      @NonNull TextView tvEditTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.cslTitle = cslTitle;
    this.ivLeft = ivLeft;
    this.tvEdit = tvEdit;
    this.tvEditTitle = tvEditTitle;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleEditNoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleEditNoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching waits for addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.title_edit_no_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleEditNoTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the title container, so it needs no lookup. This cast runs before any child
      // check, so a root of the wrong type fails with ClassCastException even when every child
      // exists.
      ConstraintLayout cslTitle = (ConstraintLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // If tv_edit and tv_title_desc are both absent, the block exits here at tv_edit, so only
      // tv_edit is named in the error.
      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvEditTitle = rootView.findViewById(id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = rootView.findViewById(id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      return new TitleEditNoTopBinding((ConstraintLayout) rootView, cslTitle, ivLeft, tvEdit,
          tvEditTitle, tvTitle, tvTitleDesc);
    }
    // Makes a readable resource name from the numeric id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
