/*
 * Wraps popup_select_interview_type: a TextView and two LinearLayout rows under a LinearLayout
 * root, found once and kept in typed fields. inflate builds the tree and delegates to bind. bind
 * searches btn_cancel, ll_offline_interview and ll_video_interview in that order and throws
 * NullPointerException naming the first missing one.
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

public final class PopupSelectInterviewTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's generic result is cast to this declared type, so a view of an incompatible type
   * at this ID throws ClassCastException.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llOfflineInterview;

  @NonNull
  public final LinearLayout llVideoInterview;

  private PopupSelectInterviewTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llOfflineInterview,
      @NonNull LinearLayout llVideoInterview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llOfflineInterview = llOfflineInterview;
    this.llVideoInterview = llVideoInterview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectInterviewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectInterviewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is added to only when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.popup_select_interview_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectInterviewTypeBinding bind(@NonNull View rootView) {
    // Left holding the failed ID when a lookup breaks out, so the error below names exactly that
    // view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_offline_interview;
      LinearLayout llOfflineInterview = rootView.findViewById(id);
      if (llOfflineInterview == null) {
        break missingId;
      }

      id = R.id.ll_video_interview;
      LinearLayout llVideoInterview = rootView.findViewById(id);
      if (llVideoInterview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
      return new PopupSelectInterviewTypeBinding((LinearLayout) rootView, btnCancel,
          llOfflineInterview, llVideoInterview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
