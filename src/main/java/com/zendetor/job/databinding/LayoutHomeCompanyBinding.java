/*
 * Binds the home company layout, a LinearLayout root with one RecyclerView. Both inflate overloads
 * end in bind. bind returns the binding when the RecyclerView is found and otherwise throws an
 * exception naming its ID.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutHomeCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlCompany;

  private LayoutHomeCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlCompany) {
    this.rootView = rootView;
    this.rlCompany = rlCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; attaching happens
    // through addView only when requested.
    View root = inflater.inflate(R.layout.layout_home_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView rlCompany = rootView.findViewById(R.id.rl_company);
      if (rlCompany == null) {
        // id is set only when the lookup fails, since it is read only on the path to the throw.
        id = R.id.rl_company;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutHomeCompanyBinding((LinearLayout) rootView, rlCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
