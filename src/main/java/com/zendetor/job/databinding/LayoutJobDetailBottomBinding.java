/*
 * Binds the job-detail bottom bar layout, exposing its buttons, icons, texts and a nested line
 * view through final fields. Lookups in bind run in a fixed order and stop at the first missing
 * id, which the thrown message names; the binding is constructed only after all of them succeed,
 * so a returned instance has every field filled. The layout carries several parallel containers
 * (style1, style2, style3, styleCustom, and the chat and dial groups), and all are bound together,
 * so each must exist in the layout even if a caller uses only one.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutJobDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btJobBottom;

  @NonNull
  public final Button btJobBottomDial2;

  @NonNull
  public final Button btJobBottomDial3;

  @NonNull
  public final Button btJobBottomSend2;

  @NonNull
  public final Button btJobBottomSend3;

  @NonNull
  public final Button btJobChat;

  /**
   * Not a child: bind fills it with the root view itself, so csl and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout csl;

  @NonNull
  public final LinearLayout cslChat;

  @NonNull
  public final LinearLayout cslChat2;

  @NonNull
  public final LinearLayout cslChat3;

  @NonNull
  public final LinearLayout cslDial;

  @NonNull
  public final ImageView ivJobBottomCall;

  @NonNull
  public final ImageView ivJobBottomChat;

  /**
   * Despite the iv prefix this is a LineBinding for an included view, not an ImageView; its
   * contents are reached through that binding.
   */
  @NonNull
  public final LineBinding ivJobBottomLine;

  /**
   * style1 through style3 and styleCustom are each required; removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout style1;

  @NonNull
  public final LinearLayout style2;

  @NonNull
  public final LinearLayout style3;

  @NonNull
  public final LinearLayout styleCustom;

  @NonNull
  public final TextView tvJobBottomCall;

  @NonNull
  public final TextView tvJobBottomChat;

  @NonNull
  public final TextView tvJobBottomChat3;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private LayoutJobDetailBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btJobBottom,
      @NonNull Button btJobBottomDial2, @NonNull Button btJobBottomDial3,
      @NonNull Button btJobBottomSend2, @NonNull Button btJobBottomSend3,
      @NonNull Button btJobChat, @NonNull LinearLayout csl, @NonNull LinearLayout cslChat,
      @NonNull LinearLayout cslChat2, @NonNull LinearLayout cslChat3, @NonNull LinearLayout cslDial,
      @NonNull ImageView ivJobBottomCall, @NonNull ImageView ivJobBottomChat,
      @NonNull LineBinding ivJobBottomLine, @NonNull LinearLayout style1,
      @NonNull LinearLayout style2, @NonNull LinearLayout style3,
      @NonNull LinearLayout styleCustom, @NonNull TextView tvJobBottomCall,
      @NonNull TextView tvJobBottomChat, @NonNull TextView tvJobBottomChat3) {
    this.rootView = rootView;
    this.btJobBottom = btJobBottom;
    this.btJobBottomDial2 = btJobBottomDial2;
    this.btJobBottomDial3 = btJobBottomDial3;
    this.btJobBottomSend2 = btJobBottomSend2;
    this.btJobBottomSend3 = btJobBottomSend3;
    this.btJobChat = btJobChat;
    this.csl = csl;
    this.cslChat = cslChat;
    this.cslChat2 = cslChat2;
    this.cslChat3 = cslChat3;
    this.cslDial = cslDial;
    this.ivJobBottomCall = ivJobBottomCall;
    this.ivJobBottomChat = ivJobBottomChat;
    this.ivJobBottomLine = ivJobBottomLine;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
    this.styleCustom = styleCustom;
    this.tvJobBottomCall = tvJobBottomCall;
    this.tvJobBottomChat = tvJobBottomChat;
    this.tvJobBottomChat3 = tvJobBottomChat3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's own root rather than the parent, while the
    // parent still supplies layout params; attachToParent true requires a non-null parent since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_job_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobDetailBottomBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; when a check breaks out of the labelled block, this value
    // names the missing view.
    int id;
    missingId: {
      id = R.id.bt_job_bottom;
      Button btJobBottom = rootView.findViewById(id);
      if (btJobBottom == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_dial2;
      Button btJobBottomDial2 = rootView.findViewById(id);
      if (btJobBottomDial2 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_dial3;
      Button btJobBottomDial3 = rootView.findViewById(id);
      if (btJobBottomDial3 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_send2;
      Button btJobBottomSend2 = rootView.findViewById(id);
      if (btJobBottomSend2 == null) {
        break missingId;
      }

      id = R.id.bt_job_bottom_send3;
      Button btJobBottomSend3 = rootView.findViewById(id);
      if (btJobBottomSend3 == null) {
        break missingId;
      }

      id = R.id.bt_job_chat;
      Button btJobChat = rootView.findViewById(id);
      if (btJobChat == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by id, so it needs no null check; a root of
      // another type throws ClassCastException here.
      LinearLayout csl = (LinearLayout) rootView;

      id = R.id.csl_chat;
      LinearLayout cslChat = rootView.findViewById(id);
      if (cslChat == null) {
        break missingId;
      }

      id = R.id.csl_chat2;
      LinearLayout cslChat2 = rootView.findViewById(id);
      if (cslChat2 == null) {
        break missingId;
      }

      id = R.id.csl_chat3;
      LinearLayout cslChat3 = rootView.findViewById(id);
      if (cslChat3 == null) {
        break missingId;
      }

      id = R.id.csl_dial;
      LinearLayout cslDial = rootView.findViewById(id);
      if (cslDial == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_call;
      ImageView ivJobBottomCall = rootView.findViewById(id);
      if (ivJobBottomCall == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_chat;
      ImageView ivJobBottomChat = rootView.findViewById(id);
      if (ivJobBottomChat == null) {
        break missingId;
      }

      id = R.id.iv_job_bottom_line;
      // Held as a plain View and handed to LineBinding.bind, which builds the nested binding from
      // it.
      View ivJobBottomLine = rootView.findViewById(id);
      if (ivJobBottomLine == null) {
        break missingId;
      }
      LineBinding binding_ivJobBottomLine = LineBinding.bind(ivJobBottomLine);

      id = R.id.style1;
      LinearLayout style1 = rootView.findViewById(id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.style2;
      LinearLayout style2 = rootView.findViewById(id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.style3;
      LinearLayout style3 = rootView.findViewById(id);
      if (style3 == null) {
        break missingId;
      }

      id = R.id.style_custom;
      LinearLayout styleCustom = rootView.findViewById(id);
      if (styleCustom == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_call;
      TextView tvJobBottomCall = rootView.findViewById(id);
      if (tvJobBottomCall == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_chat;
      TextView tvJobBottomChat = rootView.findViewById(id);
      if (tvJobBottomChat == null) {
        break missingId;
      }

      id = R.id.tv_job_bottom_chat3;
      TextView tvJobBottomChat3 = rootView.findViewById(id);
      if (tvJobBottomChat3 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as csl.
      return new LayoutJobDetailBottomBinding((LinearLayout) rootView, btJobBottom,
          btJobBottomDial2, btJobBottomDial3, btJobBottomSend2, btJobBottomSend3, btJobChat, csl,
          cslChat, cslChat2, cslChat3, cslDial, ivJobBottomCall, ivJobBottomChat,
          binding_ivJobBottomLine, style1, style2, style3, styleCustom, tvJobBottomCall,
          tvJobBottomChat, tvJobBottomChat3);
    }
    // Example: if csl_chat2 is absent, the six button lookups and csl_chat succeed, id holds
    // R.id.csl_chat2 when its check breaks, and the message ends with the resource name for
    // id/csl_chat2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
