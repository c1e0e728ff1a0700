/*
 * Binds the include_position_detail_platform_verification layout, rooted at a RelativeLayout, to
 * one image and four text children. The root is also exposed a second time as
 * rlPlatformVerificationRoot. Inflation leads to bind, which looks up the five children by id. For
 * the root field, bind reuses the given view itself instead of searching for it, so that field can
 * never be reported missing.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class IncludePositionDetailPlatformVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPassItem;

  /**
   * Same object as rootView and as getRoot(); bind takes it from the root itself rather than from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout rlPlatformVerificationRoot;

  @NonNull
  public final TextView tvCompanyVerification;

  @NonNull
  public final TextView tvOnSiteVerification;

  @NonNull
  public final TextView tvPositionDetailPlatformVerification;

  @NonNull
  public final TextView tvRealNameVerification;

  private IncludePositionDetailPlatformVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPassItem, @NonNull RelativeLayout rlPlatformVerificationRoot,
      @NonNull TextView tvCompanyVerification, @NonNull TextView tvOnSiteVerification,
      @NonNull TextView tvPositionDetailPlatformVerification,
      @NonNull TextView tvRealNameVerification) {
    this.rootView = rootView;
    this.ivPassItem = ivPassItem;
    this.rlPlatformVerificationRoot = rlPlatformVerificationRoot;
    this.tvCompanyVerification = tvCompanyVerification;
    this.tvOnSiteVerification = tvOnSiteVerification;
    this.tvPositionDetailPlatformVerification = tvPositionDetailPlatformVerification;
    this.tvRealNameVerification = tvRealNameVerification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree; the caller attaches getRoot() where needed.
   */
  @NonNull
  public static IncludePositionDetailPlatformVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePositionDetailPlatformVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so bind gets the layout's root view; the addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_position_detail_platform_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePositionDetailPlatformVerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_pass_item;
      ImageView ivPassItem = rootView.findViewById(id);
      if (ivPassItem == null) {
        break missingId;
      }

      // No lookup is made here, so id still names iv_pass_item. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise, before any later child is checked.
      RelativeLayout rlPlatformVerificationRoot = (RelativeLayout) rootView;

      id = R.id.tv_company_verification;
      TextView tvCompanyVerification = rootView.findViewById(id);
      if (tvCompanyVerification == null) {
        break missingId;
      }

      id = R.id.tv_on_site_verification;
      TextView tvOnSiteVerification = rootView.findViewById(id);
      if (tvOnSiteVerification == null) {
        break missingId;
      }

      id = R.id.tv_position_detail_platform_verification;
      TextView tvPositionDetailPlatformVerification = rootView.findViewById(id);
      if (tvPositionDetailPlatformVerification == null) {
        break missingId;
      }

      id = R.id.tv_real_name_verification;
      TextView tvRealNameVerification = rootView.findViewById(id);
      if (tvRealNameVerification == null) {
        break missingId;
      }

      // The first two RelativeLayout arguments are the same object, once as the binding's root and
      // once as rlPlatformVerificationRoot.
      return new IncludePositionDetailPlatformVerificationBinding((RelativeLayout) rootView,
          ivPassItem, rlPlatformVerificationRoot, tvCompanyVerification, tvOnSiteVerification,
          tvPositionDetailPlatformVerification, tvRealNameVerification);
    }
    // Only the four text views and iv_pass_item can lead here; for example, a missing
    // tv_on_site_verification means iv_pass_item and tv_company_verification were found and the
    // message names tv_on_site_verification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
