/*
 * Wraps a CardView-rooted layout holding one required Button. bind looks the button up by id and
 * exposes the root twice, as getRoot() and as cv, and inflate builds the tree and delegates to
 * bind.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutJobDetailBottomBtnBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btn;

  /**
   * Same object as the root: bind fills it by casting rather than by an id lookup.
   */
  @NonNull
  public final CardView cv;

  private LayoutJobDetailBottomBtnBinding(@NonNull CardView rootView, @NonNull Button btn,
      @NonNull CardView cv) {
    this.rootView = rootView;
    this.btn = btn;
    this.cv = cv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobDetailBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobDetailBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's own root; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_job_detail_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobDetailBottomBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself; a root that is not a CardView
      // throws ClassCastException.
      CardView cv = (CardView) rootView;

      return new LayoutJobDetailBottomBtnBinding((CardView) rootView, btn, cv);
    }
    // Only reached when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
