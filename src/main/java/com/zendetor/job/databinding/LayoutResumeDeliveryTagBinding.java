/*
 * Wraps the layout_resume_delivery_tag view tree, exposing its ImageView, TextView and
 * LinearLayout root through typed fields. inflate builds the tree and hands it to bind. bind looks
 * up iv_video and tv_video in that order and throws NullPointerException naming the first one
 * absent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutResumeDeliveryTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * layout.
   */
  @NonNull
  public final LinearLayout llVideoStatus;

  @NonNull
  public final TextView tvVideo;

  private LayoutResumeDeliveryTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llVideoStatus, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.llVideoStatus = llVideoStatus;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResumeDeliveryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResumeDeliveryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by hand below, so the parent must be non-null if
    // attachToParent is true. Passing the parent still lets the root's layout params be resolved
    // against it.
    View root = inflater.inflate(R.layout.layout_resume_delivery_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResumeDeliveryTagBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up. A break leaves it set to the missing view's ID, which the
    // message below then names.
    int id;
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root layout itself is the video status container
      LinearLayout llVideoStatus = (LinearLayout) rootView;

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a LinearLayout.
      return new LayoutResumeDeliveryTagBinding((LinearLayout) rootView, ivVideo, llVideoStatus,
          tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
