/*
 * Binds the address-selection screen built from R.layout.activity_map_address_select: a back
 * button, title and tip texts, an add-address row made of a ConstraintLayout with its icon and
 * label, and a RecyclerView named rl. inflate creates the tree and hands it to bind, which looks
 * up the eight ids in order and builds the binding only when all of them are present. There are no
 * included layouts here, so every field is a direct view reference, and the outermost LinearLayout
 * is what getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ActivityMapAddressSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslReleaseAddressAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReleaseAddressAdd;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are not set here and are
   * left to the code using this binding.
   */
  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TextView tvAddressTips;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressUsedTitle;

  @NonNull
  public final TextView tvReleaseAddressAdd;

  /**
   * Private, so instances come only from bind, after all eight views have been found non-null.
   */
  private ActivityMapAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslReleaseAddressAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivReleaseAddressAdd, @NonNull RecyclerView rl,
      @NonNull TextView tvAddressTips, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvAddressUsedTitle, @NonNull TextView tvReleaseAddressAdd) {
    this.rootView = rootView;
    this.cslReleaseAddressAdd = cslReleaseAddressAdd;
    this.ivBack = ivBack;
    this.ivReleaseAddressAdd = ivReleaseAddressAdd;
    this.rl = rl;
    this.tvAddressTips = tvAddressTips;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressUsedTitle = tvAddressUsedTitle;
    this.tvReleaseAddressAdd = tvReleaseAddressAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout params until
   * the caller places it.
   */
  @NonNull
  public static ActivityMapAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_address_select, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it; the add
    // happens before bind, so a missing view still throws after the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAddressSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below; finishing the
    // block returns the binding.
    missingId: {
      id = R.id.csl_release_address_add;
      ConstraintLayout cslReleaseAddressAdd = rootView.findViewById(id);
      if (cslReleaseAddressAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_release_address_add;
      ImageView ivReleaseAddressAdd = rootView.findViewById(id);
      if (ivReleaseAddressAdd == null) {
        break missingId;
      }

      id = R.id.rl;
      // Example: if the first three views are found but rl is not, id equals R.id.rl at the break,
      // and the exception names rl while the text views after it go unchecked.
      RecyclerView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_address_tips;
      TextView tvAddressTips = rootView.findViewById(id);
      if (tvAddressTips == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_used_title;
      TextView tvAddressUsedTitle = rootView.findViewById(id);
      if (tvAddressUsedTitle == null) {
        break missingId;
      }

      id = R.id.tv_release_address_add;
      TextView tvReleaseAddressAdd = rootView.findViewById(id);
      if (tvReleaseAddressAdd == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout and throws ClassCastException
      // for any other root type.
      return new ActivityMapAddressSelectBinding((LinearLayout) rootView, cslReleaseAddressAdd,
          ivBack, ivReleaseAddressAdd, rl, tvAddressTips, tvAddressTitle, tvAddressUsedTitle,
          tvReleaseAddressAdd);
    }
    // Uses the resources of the root's context to turn the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
