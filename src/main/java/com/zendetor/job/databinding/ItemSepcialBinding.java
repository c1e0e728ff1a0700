/*
 * Binds the item_sepcial layout, a FrameLayout root that contains a CardView and an ImageView.
 * bind uses the root itself as cslSpecial, then looks up cv_special and iv_special. getRoot() and
 * cslSpecial therefore return the same object. inflate builds the layout and forwards its root to
 * bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemSepcialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cslSpecial;

  @NonNull
  public final CardView cvSpecial;

  @NonNull
  public final ImageView ivSpecial;

  private ItemSepcialBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cslSpecial,
      @NonNull CardView cvSpecial, @NonNull ImageView ivSpecial) {
    this.rootView = rootView;
    this.cslSpecial = cslSpecial;
    this.cvSpecial = cvSpecial;
    this.ivSpecial = ivSpecial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSepcialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSepcialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is added to by hand afterwards, so the
    // method returns the item root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sepcial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSepcialBinding bind(@NonNull View rootView) {
    // The root layout itself is the special container.
    FrameLayout cslSpecial = (FrameLayout) rootView;

    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      id = R.id.cv_special;
      CardView cvSpecial = rootView.findViewById(id);
      if (cvSpecial == null) {
        break missingId;
      }

      // Reached only when cv_special exists. When both views are absent, the message names
      // cv_special.
      id = R.id.iv_special;
      ImageView ivSpecial = rootView.findViewById(id);
      if (ivSpecial == null) {
        break missingId;
      }

      // rootView fills both the root and the cslSpecial slots.
      return new ItemSepcialBinding((FrameLayout) rootView, cslSpecial, cvSpecial, ivSpecial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
