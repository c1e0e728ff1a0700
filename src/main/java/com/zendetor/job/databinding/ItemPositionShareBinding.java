/*
 * Binds the item_position_share layout, a ConstraintLayout holding one image and one text view.
 * inflate builds the layout and passes it to bind, which looks up the image and then the text by
 * ID. The first ID not found is reported through a NullPointerException.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemPositionShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPositionShare;

  @NonNull
  public final TextView tvPositionShare;

  private ItemPositionShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPositionShare, @NonNull TextView tvPositionShare) {
    this.rootView = rootView;
    this.ivPositionShare = ivPositionShare;
    this.tvPositionShare = tvPositionShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params even though attaching is deferred, and the inflated
    // root comes back instead of parent. Attaching later with a null parent is not possible.
    View root = inflater.inflate(R.layout.item_position_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // The image is checked before the text, so when both are absent only iv_position_share is
      // named.
      id = R.id.iv_position_share;
      ImageView ivPositionShare = rootView.findViewById(id);
      if (ivPositionShare == null) {
        break missingId;
      }

      id = R.id.tv_position_share;
      TextView tvPositionShare = rootView.findViewById(id);
      if (tvPositionShare == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout root has another
      // type.
      return new ItemPositionShareBinding((ConstraintLayout) rootView, ivPositionShare,
          tvPositionShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
