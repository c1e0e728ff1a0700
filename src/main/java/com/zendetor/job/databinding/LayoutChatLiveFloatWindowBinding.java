/*
 * Binds the layout_chat_live_float_window layout. Its ConstraintLayout root holds close, full and
 * volume buttons and a RelativeLayout display container. bind looks up the three buttons and then
 * the container. In between, it takes the root itself as clFloatWindow, so that field and
 * getRoot() are the same object. inflate builds the layout and passes it to bind. The first
 * missing required ID is reported by a NullPointerException.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutChatLiveFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnFull;

  @NonNull
  public final Button btnVolume;

  /**
   * Set from the root view rather than found by ID, so it can never be the cause of a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout clFloatWindow;

  @NonNull
  public final RelativeLayout rlDisplayContainer;

  private LayoutChatLiveFloatWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnFull, @NonNull Button btnVolume,
      @NonNull ConstraintLayout clFloatWindow, @NonNull RelativeLayout rlDisplayContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFull = btnFull;
    this.btnVolume = btnVolume;
    this.clFloatWindow = clFloatWindow;
    this.rlDisplayContainer = rlDisplayContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLiveFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLiveFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the window layout itself instead of parent, while parent still supplies
    // layout params. Attaching happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_chat_live_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLiveFloatWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // The buttons are checked close, full, volume. If only btn_volume is missing, id holds
      // R.id.btn_volume at the break, and the message names it.
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_full;
      Button btnFull = rootView.findViewById(id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btn_volume;
      Button btnVolume = rootView.findViewById(id);
      if (btnVolume == null) {
        break missingId;
      }

      // A cast with no lookup leaves id at R.id.btn_volume. The next assignment resets it before
      // the container lookup, so a missing container is still named correctly.
      ConstraintLayout clFloatWindow = (ConstraintLayout) rootView;

      id = R.id.rl_display_container;
      RelativeLayout rlDisplayContainer = rootView.findViewById(id);
      if (rlDisplayContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clFloatWindow. The instance is built only
      // after all four lookups succeed.
      return new LayoutChatLiveFloatWindowBinding((ConstraintLayout) rootView, btnClose, btnFull,
          btnVolume, clFloatWindow, rlDisplayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
