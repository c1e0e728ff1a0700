/*
 * Binds the item_home_company layout, whose CardView root holds an ImageView and three TextViews,
 * exposing them as final fields. The inflate overloads inflate the layout, optionally add its root
 * to a parent, and pass it to bind. bind looks up the four children in a fixed order and throws a
 * NullPointerException with the resource name of the first one absent; otherwise it wraps the root
 * and the children in a new instance.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemHomeCompanyBinding implements ViewBinding {
  /**
   * The CardView cast from bind's argument; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final TextView tvCompanyJobCount;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyWelfare;

  /**
   * Private, so each instance comes from bind with all four children present.
   */
  private ItemHomeCompanyBinding(@NonNull CardView rootView, @NonNull ImageView ivCompanyLogo,
      @NonNull TextView tvCompanyJobCount, @NonNull TextView tvCompanyName,
      @NonNull TextView tvCompanyWelfare) {
    this.rootView = rootView;
    this.ivCompanyLogo = ivCompanyLogo;
    this.tvCompanyJobCount = tvCompanyJobCount;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyWelfare = tvCompanyWelfare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated CardView rather than parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_home_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before the lookup; breaking out on null leaves that ID for
    // the error message.
    missingId: {
      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = rootView.findViewById(id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.tv_company_job_count;
      TextView tvCompanyJobCount = rootView.findViewById(id);
      if (tvCompanyJobCount == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_welfare;
      TextView tvCompanyWelfare = rootView.findViewById(id);
      if (tvCompanyWelfare == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast throws ClassCastException if the root
      // is not a CardView.
      return new ItemHomeCompanyBinding((CardView) rootView, ivCompanyLogo, tvCompanyJobCount,
          tvCompanyName, tvCompanyWelfare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
