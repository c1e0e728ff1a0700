/*
 * Wraps the item_buy_vip layout so callers reach its nine TextViews and three inner LinearLayouts
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each child by ID, fails on the first one absent, and only
 * then calls the private constructor, so every instance holds all twelve children plus the root.
 * getRoot returns the LinearLayout the binding was made from.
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

public final class ItemBuyVipBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the view it was
   * given to LinearLayout, so this is that very object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final LinearLayout llJobFair;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final LinearLayout llOption2;

  @NonNull
  public final TextView tvEbName;

  @NonNull
  public final TextView tvEbNum;

  @NonNull
  public final TextView tvJobFairNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReleaseNum;

  @NonNull
  public final TextView tvResumeNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * when it is set.
   */
  private ItemBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetails,
      @NonNull LinearLayout llJobFair, @NonNull LinearLayout llOption1,
      @NonNull LinearLayout llOption2, @NonNull TextView tvEbName, @NonNull TextView tvEbNum,
      @NonNull TextView tvJobFairNum, @NonNull TextView tvPrice, @NonNull TextView tvReleaseNum,
      @NonNull TextView tvResumeNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.llJobFair = llJobFair;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.tvEbName = tvEbName;
    this.tvEbNum = tvEbNum;
    this.tvJobFairNum = tvJobFairNum;
    this.tvPrice = tvPrice;
    this.tvReleaseNum = tvReleaseNum;
    this.tvResumeNum = tvResumeNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach; the root's layout_*
    // attributes then have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. parent is used only to
    // build the root's LayoutParams, and the root is added by hand below, so bind always gets the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_buy_vip, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so a break out of this labelled block
    // leaves id naming the first view, in the order below, that the tree lacks.
    missingId: {
      id = R.id.btn_details;
      TextView btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.ll_job_fair;
      LinearLayout llJobFair = rootView.findViewById(id);
      if (llJobFair == null) {
        break missingId;
      }

      id = R.id.ll_option_1;
      LinearLayout llOption1 = rootView.findViewById(id);
      if (llOption1 == null) {
        break missingId;
      }

      id = R.id.ll_option_2;
      LinearLayout llOption2 = rootView.findViewById(id);
      if (llOption2 == null) {
        break missingId;
      }

      id = R.id.tv_eb_name;
      TextView tvEbName = rootView.findViewById(id);
      if (tvEbName == null) {
        break missingId;
      }

      id = R.id.tv_eb_num;
      TextView tvEbNum = rootView.findViewById(id);
      if (tvEbNum == null) {
        break missingId;
      }

      id = R.id.tv_job_fair_num;
      TextView tvJobFairNum = rootView.findViewById(id);
      if (tvJobFairNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_release_num;
      TextView tvReleaseNum = rootView.findViewById(id);
      if (tvReleaseNum == null) {
        break missingId;
      }

      id = R.id.tv_resume_num;
      TextView tvResumeNum = rootView.findViewById(id);
      if (tvResumeNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new ItemBuyVipBinding((LinearLayout) rootView, btnDetails, llJobFair, llOption1,
          llOption2, tvEbName, tvEbNum, tvJobFairNum, tvPrice, tvReleaseNum, tvResumeNum, tvTime,
          tvTitle);
    }
    // Turns the failing ID into its full resource name (for a missing price view, one ending in
    // id/tv_price), which becomes the text of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
