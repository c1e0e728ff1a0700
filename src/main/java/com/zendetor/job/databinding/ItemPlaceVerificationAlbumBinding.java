/*
 * Binds the item_place_verification_album layout, a CardView holding one ImageView. inflate
 * creates the layout and bind looks up the image by ID. A missing image ends in a
 * NullPointerException that carries its resource name.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemPlaceVerificationAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemPlaceVerification;

  private ItemPlaceVerificationAlbumBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemPlaceVerification) {
    this.rootView = rootView;
    this.ivItemPlaceVerification = ivItemPlaceVerification;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceVerificationAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceVerificationAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is measured against parent's layout params but returned unattached, then added to
    // parent only if asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_place_verification_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceVerificationAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // With a single lookup, the only name the error below can report is
      // iv_item_place_verification.
      id = R.id.iv_item_place_verification;
      ImageView ivItemPlaceVerification = rootView.findViewById(id);
      if (ivItemPlaceVerification == null) {
        break missingId;
      }

      // Casting to CardView ties this binding to a layout whose root is a card; another root type
      // throws ClassCastException instead of the missing-view error.
      return new ItemPlaceVerificationAlbumBinding((CardView) rootView, ivItemPlaceVerification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
