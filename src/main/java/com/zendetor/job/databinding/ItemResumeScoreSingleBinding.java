/*
 * Binds the item_resume_score_single layout, a LinearLayout holding a status image and two text
 * views. The fields keep the full prefixed ID names, such as itemResumeScoreSingleIvStatus.
 * inflate creates the layout and calls bind. bind checks the status image, then the content text,
 * then the score text. The first one missing is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemResumeScoreSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemResumeScoreSingleIvStatus;

  @NonNull
  public final TextView itemResumeScoreSingleTvContent;

  @NonNull
  public final TextView itemResumeScoreSingleTvScore;

  private ItemResumeScoreSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemResumeScoreSingleIvStatus,
      @NonNull TextView itemResumeScoreSingleTvContent,
      @NonNull TextView itemResumeScoreSingleTvScore) {
    this.rootView = rootView;
    this.itemResumeScoreSingleIvStatus = itemResumeScoreSingleIvStatus;
    this.itemResumeScoreSingleTvContent = itemResumeScoreSingleTvContent;
    this.itemResumeScoreSingleTvScore = itemResumeScoreSingleTvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeScoreSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and false, leaving the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeScoreSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root get layout params that match that container. Passing false keeps
    // the return value as the row itself, and the conditional add below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_resume_score_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeScoreSingleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // Order matters for the message: with status and content present but score absent, id ends
      // as R.id.item_resume_score_single_tv_score.
      id = R.id.item_resume_score_single_iv_status;
      ImageView itemResumeScoreSingleIvStatus = rootView.findViewById(id);
      if (itemResumeScoreSingleIvStatus == null) {
        break missingId;
      }

      id = R.id.item_resume_score_single_tv_content;
      TextView itemResumeScoreSingleTvContent = rootView.findViewById(id);
      if (itemResumeScoreSingleTvContent == null) {
        break missingId;
      }

      // A layout that also contains a second, nested view with this ID still binds, because
      // findViewById returns the first match it reaches.
      id = R.id.item_resume_score_single_tv_score;
      TextView itemResumeScoreSingleTvScore = rootView.findViewById(id);
      if (itemResumeScoreSingleTvScore == null) {
        break missingId;
      }

      // The binding is created only when all three lookups return non-null views, and it requires
      // a LinearLayout root.
      return new ItemResumeScoreSingleBinding((LinearLayout) rootView,
          itemResumeScoreSingleIvStatus, itemResumeScoreSingleTvContent,
          itemResumeScoreSingleTvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
