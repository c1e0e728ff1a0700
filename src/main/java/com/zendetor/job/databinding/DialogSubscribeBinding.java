/*
 * Binds the dialog_subscribe layout, whose root is a FrameLayout, to five typed children: an
 * image, three text views and a plain view. Inflation creates the tree and hands it to bind, which
 * checks each id in turn and builds the instance only if all are present. The resulting fields
 * never change after construction.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class DialogSubscribeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class, so a layout whose root
   * is another type cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSubscribePic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvSubscribeTitle;

  @NonNull
  public final View viewLine;

  private DialogSubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSubscribePic, @NonNull TextView tvDes, @NonNull TextView tvKnow,
      @NonNull TextView tvSubscribeTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivSubscribePic = ivSubscribePic;
    this.tvDes = tvDes;
    this.tvKnow = tvKnow;
    this.tvSubscribeTitle = tvSubscribeTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached tree whose root layout params are unresolved until some container adds
   * it.
   */
  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for the addView call below, so bind always receives the layout's root;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_subscribe_pic;
      ImageView ivSubscribePic = rootView.findViewById(id);
      if (ivSubscribePic == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_title;
      TextView tvSubscribeTitle = rootView.findViewById(id);
      if (tvSubscribeTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All five lookups succeeded; the FrameLayout cast is the last check that can fail.
      return new DialogSubscribeBinding((FrameLayout) rootView, ivSubscribePic, tvDes, tvKnow,
          tvSubscribeTitle, viewLine);
    }
    // Id holds the first lookup that returned null. For example, if view_line alone is absent,
    // four views were found before it and the message names view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
