/*
 * Binds the item_perfect_resume_info layout, whose RelativeLayout root holds an EditText, an
 * ImageView and two TextViews. The inflate overloads inflate the layout, optionally add it to a
 * parent, and hand it to bind. bind finds four children in a fixed order and throws a
 * NullPointerException naming the first one absent. The itemPerfecResumeInfoRoot field is the root
 * itself, so it and getRoot() return one object.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemPerfectResumeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etItemPerfectResumeInfoInput;

  /**
   * Holds the same RelativeLayout as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout itemPerfecResumeInfoRoot;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvItemPerfectResumeInfoSign;

  @NonNull
  public final TextView tvItemPerfectResumeInfoTips;

  /**
   * Private: instances come only from bind, after the four lookups succeed.
   */
  private ItemPerfectResumeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etItemPerfectResumeInfoInput,
      @NonNull RelativeLayout itemPerfecResumeInfoRoot, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvItemPerfectResumeInfoSign,
      @NonNull TextView tvItemPerfectResumeInfoTips) {
    this.rootView = rootView;
    this.etItemPerfectResumeInfoInput = etItemPerfectResumeInfoInput;
    this.itemPerfecResumeInfoRoot = itemPerfecResumeInfoRoot;
    this.ivRightArrow = ivRightArrow;
    this.tvItemPerfectResumeInfoSign = tvItemPerfectResumeInfoSign;
    this.tvItemPerfectResumeInfoTips = tvItemPerfectResumeInfoTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectResumeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectResumeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_perfect_resume_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectResumeInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.et_item_perfect_resume_info_input;
      EditText etItemPerfectResumeInfoInput = rootView.findViewById(id);
      if (etItemPerfectResumeInfoInput == null) {
        break missingId;
      }

      // The root is cast here, before the last three lookups; a root that is not a RelativeLayout
      // throws ClassCastException before any of those children can be reported missing.
      RelativeLayout itemPerfecResumeInfoRoot = (RelativeLayout) rootView;

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_perfect_resume_info_sign;
      TextView tvItemPerfectResumeInfoSign = rootView.findViewById(id);
      if (tvItemPerfectResumeInfoSign == null) {
        break missingId;
      }

      id = R.id.tv_item_perfect_resume_info_tips;
      TextView tvItemPerfectResumeInfoTips = rootView.findViewById(id);
      if (tvItemPerfectResumeInfoTips == null) {
        break missingId;
      }

      return new ItemPerfectResumeInfoBinding((RelativeLayout) rootView,
          etItemPerfectResumeInfoInput, itemPerfecResumeInfoRoot, ivRightArrow,
          tvItemPerfectResumeInfoSign, tvItemPerfectResumeInfoTips);
    }
    // Converts the missing ID into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
