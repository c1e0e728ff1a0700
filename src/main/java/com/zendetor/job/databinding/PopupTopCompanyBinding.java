/*
 * Wraps popup_top_company, a LinearLayout root holding a Button, three LinearLayout containers,
 * four ImageViews and thirteen TextViews, all required. inflate builds the tree and passes it to
 * bind. bind searches the 21 child IDs one after another in a fixed order, stops at the first that
 * is absent and throws NullPointerException with its resource name. A successful bind therefore
 * guarantees every field is non-null.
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

public final class PopupTopCompanyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout cslDelegate;

  @NonNull
  public final LinearLayout cslPopupSuperTop;

  @NonNull
  public final LinearLayout cslPopupTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfoMore;

  @NonNull
  public final ImageView ivPopupSuperTop;

  @NonNull
  public final ImageView ivPopupTop;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvECoin;

  @NonNull
  public final TextView tvEnhanceTop;

  @NonNull
  public final TextView tvInfoDay;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvNeedNum;

  @NonNull
  public final TextView tvNeedText;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUsable;

  @NonNull
  public final TextView way;

  /**
   * The constructor is private, so instances come only from bind after all 21 lookups succeed.
   * Argument order must match the field assignments below, since many parameters share the
   * TextView type and a swap would still compile.
   */
  private PopupTopCompanyBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout cslDelegate, @NonNull LinearLayout cslPopupSuperTop,
      @NonNull LinearLayout cslPopupTop, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfoMore, @NonNull ImageView ivPopupSuperTop,
      @NonNull ImageView ivPopupTop, @NonNull TextView position, @NonNull TextView title,
      @NonNull TextView tvDays, @NonNull TextView tvECoin, @NonNull TextView tvEnhanceTop,
      @NonNull TextView tvInfoDay, @NonNull TextView tvJi, @NonNull TextView tvNeedNum,
      @NonNull TextView tvNeedText, @NonNull TextView tvTop, @NonNull TextView tvTopTitle,
      @NonNull TextView tvUsable, @NonNull TextView way) {
    this.rootView = rootView;
    this.button = button;
    this.cslDelegate = cslDelegate;
    this.cslPopupSuperTop = cslPopupSuperTop;
    this.cslPopupTop = cslPopupTop;
    this.ivClose = ivClose;
    this.ivInfoMore = ivInfoMore;
    this.ivPopupSuperTop = ivPopupSuperTop;
    this.ivPopupTop = ivPopupTop;
    this.position = position;
    this.title = title;
    this.tvDays = tvDays;
    this.tvECoin = tvECoin;
    this.tvEnhanceTop = tvEnhanceTop;
    this.tvInfoDay = tvInfoDay;
    this.tvJi = tvJi;
    this.tvNeedNum = tvNeedNum;
    this.tvNeedText = tvNeedText;
    this.tvTop = tvTop;
    this.tvTopTitle = tvTopTitle;
    this.tvUsable = tvUsable;
    this.way = way;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added manually only when attachToParent is true,
    // so a null parent with that flag set throws.
    View root = inflater.inflate(R.layout.popup_top_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopCompanyBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID. For example, if every lookup through tv_e_coin succeeds but
    // tv_enhance_top is absent, id holds R.id.tv_enhance_top at the break and the message ends
    // with id/tv_enhance_top.
    int id;
    missingId: {
      // The lookup order below only decides which ID is reported when several are absent; all must
      // be present to reach the constructor.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.csl_delegate;
      LinearLayout cslDelegate = rootView.findViewById(id);
      if (cslDelegate == null) {
        break missingId;
      }

      id = R.id.csl_popup_super_top;
      LinearLayout cslPopupSuperTop = rootView.findViewById(id);
      if (cslPopupSuperTop == null) {
        break missingId;
      }

      id = R.id.csl_popup_top;
      LinearLayout cslPopupTop = rootView.findViewById(id);
      if (cslPopupTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_info_more;
      ImageView ivInfoMore = rootView.findViewById(id);
      if (ivInfoMore == null) {
        break missingId;
      }

      id = R.id.iv_popup_super_top;
      ImageView ivPopupSuperTop = rootView.findViewById(id);
      if (ivPopupSuperTop == null) {
        break missingId;
      }

      id = R.id.iv_popup_top;
      ImageView ivPopupTop = rootView.findViewById(id);
      if (ivPopupTop == null) {
        break missingId;
      }

      // Short IDs such as position, title and way are searched across the whole subtree like the
      // others, so findViewById returns the first matching view it reaches if an ID repeats.
      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_e_coin;
      TextView tvECoin = rootView.findViewById(id);
      if (tvECoin == null) {
        break missingId;
      }

      id = R.id.tv_enhance_top;
      TextView tvEnhanceTop = rootView.findViewById(id);
      if (tvEnhanceTop == null) {
        break missingId;
      }

      id = R.id.tv_info_day;
      TextView tvInfoDay = rootView.findViewById(id);
      if (tvInfoDay == null) {
        break missingId;
      }

      id = R.id.tv_ji;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_need_num;
      TextView tvNeedNum = rootView.findViewById(id);
      if (tvNeedNum == null) {
        break missingId;
      }

      id = R.id.tv_need_text;
      TextView tvNeedText = rootView.findViewById(id);
      if (tvNeedText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_usable;
      TextView tvUsable = rootView.findViewById(id);
      if (tvUsable == null) {
        break missingId;
      }

      id = R.id.way;
      TextView way = rootView.findViewById(id);
      if (way == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout, even though all 21
      // children were found.
      return new PopupTopCompanyBinding((LinearLayout) rootView, button, cslDelegate,
          cslPopupSuperTop, cslPopupTop, ivClose, ivInfoMore, ivPopupSuperTop, ivPopupTop, position,
          title, tvDays, tvECoin, tvEnhanceTop, tvInfoDay, tvJi, tvNeedNum, tvNeedText, tvTop,
          tvTopTitle, tvUsable, way);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
