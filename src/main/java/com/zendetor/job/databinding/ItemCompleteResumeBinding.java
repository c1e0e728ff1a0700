/*
 * Binds the item_complete_resume layout, a ConstraintLayout tree holding containers, a
 * ProgressBar, a RecyclerView, TextViews and a WddStepView, into final fields. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up twelve children by ID in a
 * fixed order and throws a NullPointerException naming the first one absent; only when every
 * lookup succeeds does it call the private constructor. One field, itemCompleteResumeRoot, is not
 * looked up at all: it is the root itself, so it and getRoot() return the same ConstraintLayout.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;
import com.zendetor.job.widget.WddStepView;

public final class ItemCompleteResumeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as itemCompleteResumeRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constMainView;

  @NonNull
  public final FrameLayout flMainView;

  @NonNull
  public final LinearLayout itemCompleteResumeLlMiddleContent;

  @NonNull
  public final LinearLayout itemCompleteResumeLlTopTitle;

  @NonNull
  public final ProgressBar itemCompleteResumeProgressbarScoreTotal;

  /**
   * Set to the root view itself, not found by a child lookup, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final ConstraintLayout itemCompleteResumeRoot;

  @NonNull
  public final RecyclerView itemCompleteResumeRv;

  @NonNull
  public final TextView itemCompleteResumeTvCompleteBtn;

  @NonNull
  public final TextView itemCompleteResumeTvDes;

  @NonNull
  public final TextView itemCompleteResumeTvResumeScoreTotal;

  @NonNull
  public final LinearLayout llCollapseResumeScore;

  @NonNull
  public final LinearLayout llCollapsedResume;

  /**
   * WddStepView is a view type from this app's widget package; bind looks it up last, so a missing
   * step_view is reported only when every other child exists.
   */
  @NonNull
  public final WddStepView stepView;

  /**
   * Private: only bind creates instances, after every required child has been found.
   */
  private ItemCompleteResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constMainView, @NonNull FrameLayout flMainView,
      @NonNull LinearLayout itemCompleteResumeLlMiddleContent,
      @NonNull LinearLayout itemCompleteResumeLlTopTitle,
      @NonNull ProgressBar itemCompleteResumeProgressbarScoreTotal,
      @NonNull ConstraintLayout itemCompleteResumeRoot, @NonNull RecyclerView itemCompleteResumeRv,
      @NonNull TextView itemCompleteResumeTvCompleteBtn,
      @NonNull TextView itemCompleteResumeTvDes,
      @NonNull TextView itemCompleteResumeTvResumeScoreTotal,
      @NonNull LinearLayout llCollapseResumeScore, @NonNull LinearLayout llCollapsedResume,
      @NonNull WddStepView stepView) {
    this.rootView = rootView;
    this.constMainView = constMainView;
    this.flMainView = flMainView;
    this.itemCompleteResumeLlMiddleContent = itemCompleteResumeLlMiddleContent;
    this.itemCompleteResumeLlTopTitle = itemCompleteResumeLlTopTitle;
    this.itemCompleteResumeProgressbarScoreTotal = itemCompleteResumeProgressbarScoreTotal;
    this.itemCompleteResumeRoot = itemCompleteResumeRoot;
    this.itemCompleteResumeRv = itemCompleteResumeRv;
    this.itemCompleteResumeTvCompleteBtn = itemCompleteResumeTvCompleteBtn;
    this.itemCompleteResumeTvDes = itemCompleteResumeTvDes;
    this.itemCompleteResumeTvResumeScoreTotal = itemCompleteResumeTvResumeScoreTotal;
    this.llCollapseResumeScore = llCollapseResumeScore;
    this.llCollapsedResume = llCollapsedResume;
    this.stepView = stepView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompleteResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompleteResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies LayoutParams; the root is attached below when
    // asked, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_complete_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompleteResumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every findViewById, so after a break it still holds the ID that was
    // not found; the error path below relies on this.
    missingId: {
      id = R.id.const_main_view;
      ConstraintLayout constMainView = rootView.findViewById(id);
      if (constMainView == null) {
        break missingId;
      }

      id = R.id.fl_main_view;
      FrameLayout flMainView = rootView.findViewById(id);
      if (flMainView == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_ll_middle_content;
      LinearLayout itemCompleteResumeLlMiddleContent = rootView.findViewById(id);
      if (itemCompleteResumeLlMiddleContent == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_ll_top_title;
      LinearLayout itemCompleteResumeLlTopTitle = rootView.findViewById(id);
      if (itemCompleteResumeLlTopTitle == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_progressbar_score_total;
      ProgressBar itemCompleteResumeProgressbarScoreTotal = rootView.findViewById(id);
      if (itemCompleteResumeProgressbarScoreTotal == null) {
        break missingId;
      }

      // No lookup and no id update: the root doubles as this field. Because the cast runs here, a
      // root that is not a ConstraintLayout throws ClassCastException before the remaining seven
      // lookups, so a missing later child is never reported in that case.
      ConstraintLayout itemCompleteResumeRoot = (ConstraintLayout) rootView;

      id = R.id.item_complete_resume_rv;
      RecyclerView itemCompleteResumeRv = rootView.findViewById(id);
      if (itemCompleteResumeRv == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_tv_complete_btn;
      TextView itemCompleteResumeTvCompleteBtn = rootView.findViewById(id);
      if (itemCompleteResumeTvCompleteBtn == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_tv_des;
      TextView itemCompleteResumeTvDes = rootView.findViewById(id);
      if (itemCompleteResumeTvDes == null) {
        break missingId;
      }

      id = R.id.item_complete_resume_tv_resume_score_total;
      TextView itemCompleteResumeTvResumeScoreTotal = rootView.findViewById(id);
      if (itemCompleteResumeTvResumeScoreTotal == null) {
        break missingId;
      }

      id = R.id.ll_collapse_resume_score;
      LinearLayout llCollapseResumeScore = rootView.findViewById(id);
      if (llCollapseResumeScore == null) {
        break missingId;
      }

      id = R.id.ll_collapsed_resume;
      LinearLayout llCollapsedResume = rootView.findViewById(id);
      if (llCollapsedResume == null) {
        break missingId;
      }

      id = R.id.step_view;
      WddStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as itemCompleteResumeRoot, so
      // both root arguments refer to one view.
      return new ItemCompleteResumeBinding((ConstraintLayout) rootView, constMainView, flMainView,
          itemCompleteResumeLlMiddleContent, itemCompleteResumeLlTopTitle,
          itemCompleteResumeProgressbarScoreTotal, itemCompleteResumeRoot, itemCompleteResumeRv,
          itemCompleteResumeTvCompleteBtn, itemCompleteResumeTvDes,
          itemCompleteResumeTvResumeScoreTotal, llCollapseResumeScore, llCollapsedResume,
          stepView);
    }
    // getResourceName gives the full package:id/entry name of the missing ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
