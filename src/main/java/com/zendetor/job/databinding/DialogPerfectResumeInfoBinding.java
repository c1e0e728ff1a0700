/*
 * Binds the dialog_perfect_resume_info layout to typed references, so callers reach its eleven
 * child views without doing their own lookups. Either inflate overload builds the view tree and
 * passes it to bind. Bind resolves each required child by id and hands them all to the private
 * constructor. Bind can also be called directly on a tree inflated elsewhere. The object holds
 * only these final references, and a tree that lacks any required id fails at bind time rather
 * than at first use.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class DialogPerfectResumeInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree: bind casts the view it is given to LinearLayout to fill this field, so
   * getRoot returns that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icAddPic;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout llSelectAvatar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvPerfectResumeInfo;

  @NonNull
  public final TextView tvDialogPerfectResumeInfoSave;

  @NonNull
  public final TextView tvTopDescription;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewDialogPerfectResumeInfoTransparentHalf;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogPerfectResumeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icAddPic, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivUserAvatar, @NonNull RelativeLayout llSelectAvatar,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPerfectResumeInfo,
      @NonNull TextView tvDialogPerfectResumeInfoSave, @NonNull TextView tvTopDescription,
      @NonNull TextView tvTopTip, @NonNull View viewBottom,
      @NonNull View viewDialogPerfectResumeInfoTransparentHalf) {
    this.rootView = rootView;
    this.icAddPic = icAddPic;
    this.ivCloseDialog = ivCloseDialog;
    this.ivUserAvatar = ivUserAvatar;
    this.llSelectAvatar = llSelectAvatar;
    this.rlTop = rlTop;
    this.rvPerfectResumeInfo = rvPerfectResumeInfo;
    this.tvDialogPerfectResumeInfoSave = tvDialogPerfectResumeInfoSave;
    this.tvTopDescription = tvTopDescription;
    this.tvTopTip = tvTopTip;
    this.viewBottom = viewBottom;
    this.viewDialogPerfectResumeInfoTransparentHalf = viewDialogPerfectResumeInfoTransparentHalf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_* attributes are not resolved against any container, and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogPerfectResumeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerfectResumeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested. Parent then only
    // supplies layout params, addView below does the attaching, and bind receives the layout's
    // root rather than parent.
    View root = inflater.inflate(R.layout.dialog_perfect_resume_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerfectResumeInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ic_add_pic;
      ImageView icAddPic = rootView.findViewById(id);
      if (icAddPic == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_select_avatar;
      RelativeLayout llSelectAvatar = rootView.findViewById(id);
      if (llSelectAvatar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_perfect_resume_info;
      RecyclerView rvPerfectResumeInfo = rootView.findViewById(id);
      if (rvPerfectResumeInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_perfect_resume_info_save;
      TextView tvDialogPerfectResumeInfoSave = rootView.findViewById(id);
      if (tvDialogPerfectResumeInfoSave == null) {
        break missingId;
      }

      id = R.id.tv_top_description;
      TextView tvTopDescription = rootView.findViewById(id);
      if (tvTopDescription == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_dialog_perfect_resume_info_transparent_half;
      View viewDialogPerfectResumeInfoTransparentHalf = rootView.findViewById(id);
      if (viewDialogPerfectResumeInfoTransparentHalf == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here instead of the
      // NullPointerException below.
      return new DialogPerfectResumeInfoBinding((LinearLayout) rootView, icAddPic, ivCloseDialog,
          ivUserAvatar, llSelectAvatar, rlTop, rvPerfectResumeInfo, tvDialogPerfectResumeInfoSave,
          tvTopDescription, tvTopTip, viewBottom, viewDialogPerfectResumeInfoTransparentHalf);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tv_top_tip is absent, the eight earlier views were found and the message names tv_top_tip's
    // resource, while the two later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
