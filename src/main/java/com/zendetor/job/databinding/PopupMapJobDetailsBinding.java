/*
 * Wraps popup_map_job_details, a FrameLayout holding an ImageView and two included layouts that
 * are exposed as their own bindings. inflate creates the tree and passes it to bind. bind first
 * binds bottom, then checks iv_close, then binds job_detail, so a problem in an earlier item is
 * reported before later ones are searched.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class PopupMapJobDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested bindings give typed access to the included layouts' children, whose views sit inside
   * this root's tree.
   */
  @NonNull
  public final LayoutJobDetailBottomBinding bottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ActivityJobDetailStyle1Binding jobDetail;

  private PopupMapJobDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutJobDetailBottomBinding bottom, @NonNull ImageView ivClose,
      @NonNull ActivityJobDetailStyle1Binding jobDetail) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivClose = ivClose;
    this.jobDetail = jobDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMapJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMapJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the root is added manually only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_map_job_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMapJobDetailsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the message after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }
      // This nested bind checks the included layout's own required children and may throw before
      // iv_close is even looked up.
      LayoutJobDetailBottomBinding binding_bottom = LayoutJobDetailBottomBinding.bind(bottom);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.job_detail;
      View jobDetail = rootView.findViewById(id);
      if (jobDetail == null) {
        break missingId;
      }
      ActivityJobDetailStyle1Binding binding_jobDetail = ActivityJobDetailStyle1Binding.bind(jobDetail);

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new PopupMapJobDetailsBinding((FrameLayout) rootView, binding_bottom, ivClose,
          binding_jobDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
