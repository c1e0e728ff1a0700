/*
 * Wraps the views of the chat message notice float window layout so callers reach them through
 * typed fields instead of repeated lookups. Both inflate overloads create the layout and pass its
 * root to bind. bind can also take a view inflated elsewhere. It finds the four child views by ID
 * and either builds the binding or throws an exception naming the first ID it could not find. The
 * root LinearLayout doubles as clFloatWindow, so those two fields hold the same view.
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
import com.zendetor.job.ui.chat.chatdetails.liteav.trtccalling.ui.common.RoundCornerImageView;

/**
 * Chat message notice float window view binding
 */
public final class LayoutChatMessageNoticeFloatWindowBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; it is the same object as clFloatWindow.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clFloatWindow;

  @NonNull
  public final RoundCornerImageView imgHead;

  @NonNull
  public final ImageView ivDialing;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private LayoutChatMessageNoticeFloatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clFloatWindow, @NonNull RoundCornerImageView imgHead,
      @NonNull ImageView ivDialing, @NonNull ImageView ivHangup, @NonNull TextView tvMessage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clFloatWindow = clFloatWindow;
    this.imgHead = imgHead;
    this.ivDialing = ivDialing;
    this.ivHangup = ivHangup;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageNoticeFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageNoticeFloatWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the layout's own root; attaching is a separate addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_chat_message_notice_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageNoticeFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the failed ID; if img_head is
    // found but iv_dialing is not, the exception names iv_dialing.
    missingId: {
      // No lookup here: the root itself is the float window container, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout clFloatWindow = (LinearLayout) rootView;

      id = R.id.img_head;
      RoundCornerImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_dialing;
      ImageView ivDialing = rootView.findViewById(id);
      if (ivDialing == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = rootView.findViewById(id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutChatMessageNoticeFloatWindowBinding((LinearLayout) rootView, clFloatWindow,
          imgHead, ivDialing, ivHangup, tvMessage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
