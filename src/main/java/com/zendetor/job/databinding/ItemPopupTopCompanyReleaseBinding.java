/*
 * Binds the item_popup_top_company_release layout, whose LinearLayout root holds three text views.
 * bind first takes the root as cslTitle, then looks up tv_eb, tv_eb_text and tv_top_day in that
 * order. getRoot() and cslTitle therefore return the same object. inflate is only a front end that
 * builds the layout and calls bind.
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

public final class ItemPopupTopCompanyReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cslTitle;

  @NonNull
  public final TextView tvEb;

  @NonNull
  public final TextView tvEbText;

  @NonNull
  public final TextView tvTopDay;

  private ItemPopupTopCompanyReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cslTitle, @NonNull TextView tvEb, @NonNull TextView tvEbText,
      @NonNull TextView tvTopDay) {
    this.rootView = rootView;
    this.cslTitle = cslTitle;
    this.tvEb = tvEb;
    this.tvEbText = tvEbText;
    this.tvTopDay = tvTopDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupTopCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the params the inflater gives a view without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupTopCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent is why false is passed here. Adding to parent
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_top_company_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupTopCompanyReleaseBinding bind(@NonNull View rootView) {
    // The root layout itself is the title container.
    LinearLayout cslTitle = (LinearLayout) rootView;

    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // If tv_eb is present but tv_top_day is absent, id equals R.id.tv_top_day at the break, and
      // that name is what the exception shows.
      id = R.id.tv_eb;
      TextView tvEb = rootView.findViewById(id);
      if (tvEb == null) {
        break missingId;
      }

      id = R.id.tv_eb_text;
      TextView tvEbText = rootView.findViewById(id);
      if (tvEbText == null) {
        break missingId;
      }

      id = R.id.tv_top_day;
      TextView tvTopDay = rootView.findViewById(id);
      if (tvTopDay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as cslTitle.
      return new ItemPopupTopCompanyReleaseBinding((LinearLayout) rootView, cslTitle, tvEb,
          tvEbText, tvTopDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
