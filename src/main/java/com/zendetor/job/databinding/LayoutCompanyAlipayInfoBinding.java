/*
 * Gives typed access to the company info layout: a root LinearLayout and six TextViews for
 * certificate number, charge name, creation time, location, name and registered capital. The
 * inflate overloads end in bind. bind looks up each TextView by ID in a fixed order and stops at
 * the first one missing, throwing an exception with that ID's resource name. The root view is
 * stored twice, as rootView and as llJobTagList.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutCompanyAlipayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJobTagList;

  @NonNull
  public final TextView tvCertNo;

  @NonNull
  public final TextView tvChargeName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisteredCapital;

  private LayoutCompanyAlipayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJobTagList, @NonNull TextView tvCertNo,
      @NonNull TextView tvChargeName, @NonNull TextView tvCreateTime,
      @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvRegisteredCapital) {
    this.rootView = rootView;
    this.llJobTagList = llJobTagList;
    this.tvCertNo = tvCertNo;
    this.tvChargeName = tvChargeName;
    this.tvCreateTime = tvCreateTime;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvRegisteredCapital = tvRegisteredCapital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyAlipayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyAlipayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view
    // equal to the layout root; attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_company_alipay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyAlipayInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view not found; with
    // tv_cert_no and tv_charge_name present but tv_create_time absent, the message carries
    // tv_create_time's resource name.
    missingId: {
      // The root doubles as llJobTagList without a lookup; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout llJobTagList = (LinearLayout) rootView;

      id = R.id.tv_cert_no;
      TextView tvCertNo = rootView.findViewById(id);
      if (tvCertNo == null) {
        break missingId;
      }

      id = R.id.tv_charge_name;
      TextView tvChargeName = rootView.findViewById(id);
      if (tvChargeName == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_registered_capital;
      TextView tvRegisteredCapital = rootView.findViewById(id);
      if (tvRegisteredCapital == null) {
        break missingId;
      }

      return new LayoutCompanyAlipayInfoBinding((LinearLayout) rootView, llJobTagList, tvCertNo,
          tvChargeName, tvCreateTime, tvLocation, tvName, tvRegisteredCapital);
    }
    // Reached only through break; getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
