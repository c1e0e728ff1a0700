/*
 * Gives typed access to the home notice layout: a LinearLayout root holding a Banner, two
 * ImageViews and a "more" TextView. bind resolves the Banner first, then takes the root, then
 * looks up the remaining three views. It stops at the first missing ID and throws an exception
 * that names it. The root view is exposed both as rootView and as cslInfo.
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
import com.youth.banner.Banner;

public final class LayoutHomeNoticeBinding implements ViewBinding {
  /**
   * Same object as cslInfo; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout cslInfo;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvMore;

  private LayoutHomeNoticeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout cslInfo, @NonNull ImageView ivInfo, @NonNull ImageView ivLine,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.banner = banner;
    this.cslInfo = cslInfo;
    this.ivInfo = ivInfo;
    this.ivLine = ivLine;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the result equal to the layout root; a given parent provides layout
    // params and receives addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Banner banner = rootView.findViewById(R.id.banner);
      // For the Banner, id is set inside the failure branch, while the later lookups set it first;
      // both ways leave the missing ID in id at the break, so a missing iv_line yields iv_line's
      // resource name.
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }

      // No lookup for cslInfo: the root itself is used, and the cast throws ClassCastException if
      // it is not a LinearLayout.
      LinearLayout cslInfo = (LinearLayout) rootView;

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutHomeNoticeBinding((LinearLayout) rootView, banner, cslInfo, ivInfo, ivLine,
          tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
