/*
 * Holds typed references to the views of the popup_top_company_release layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which can also be called on a tree inflated elsewhere. bind finds each required child by
 * id in a fixed order and wraps the four day rows in nested ItemPopupTopCompanyReleaseBinding
 * objects. Only then does it call the private constructor. All fields are final, so one instance
 * stays tied to the one tree it was bound to.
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

public final class PopupTopCompanyReleaseBinding implements ViewBinding {
  /**
   * The layout's outer LinearLayout, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRelease;

  @NonNull
  public final Button btnReleaseTop;

  @NonNull
  public final LinearLayout cslPopupSuperTop;

  @NonNull
  public final LinearLayout cslPopupTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopupSuperTop;

  @NonNull
  public final ImageView ivPopupTop;

  /**
   * Each llDay field is a binding for one included row, so that row's children are reached through
   * it rather than through this class.
   */
  @NonNull
  public final ItemPopupTopCompanyReleaseBinding llDay1;

  @NonNull
  public final ItemPopupTopCompanyReleaseBinding llDay2;

  @NonNull
  public final ItemPopupTopCompanyReleaseBinding llDay3;

  @NonNull
  public final ItemPopupTopCompanyReleaseBinding llDay4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvECoin;

  @NonNull
  public final TextView tvEnhanceTop;

  @NonNull
  public final TextView tvJi;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvUsable;

  @NonNull
  public final TextView way;

  /**
   * Private, so an instance can only come from bind after every child view has been found.
   */
  private PopupTopCompanyReleaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnRelease,
      @NonNull Button btnReleaseTop, @NonNull LinearLayout cslPopupSuperTop,
      @NonNull LinearLayout cslPopupTop, @NonNull ImageView ivClose,
      @NonNull ImageView ivPopupSuperTop, @NonNull ImageView ivPopupTop,
      @NonNull ItemPopupTopCompanyReleaseBinding llDay1,
      @NonNull ItemPopupTopCompanyReleaseBinding llDay2,
      @NonNull ItemPopupTopCompanyReleaseBinding llDay3,
      @NonNull ItemPopupTopCompanyReleaseBinding llDay4, @NonNull TextView title,
      @NonNull TextView tvECoin, @NonNull TextView tvEnhanceTop, @NonNull TextView tvJi,
      @NonNull TextView tvTop, @NonNull TextView tvUsable, @NonNull TextView way) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.btnReleaseTop = btnReleaseTop;
    this.cslPopupSuperTop = cslPopupSuperTop;
    this.cslPopupTop = cslPopupTop;
    this.ivClose = ivClose;
    this.ivPopupSuperTop = ivPopupSuperTop;
    this.ivPopupTop = ivPopupTop;
    this.llDay1 = llDay1;
    this.llDay2 = llDay2;
    this.llDay3 = llDay3;
    this.llDay4 = llDay4;
    this.title = title;
    this.tvECoin = tvECoin;
    this.tvEnhanceTop = tvEnhanceTop;
    this.tvJi = tvJi;
    this.tvTop = tvTop;
    this.tvUsable = tvUsable;
    this.way = way;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into LayoutParams.
    // The root stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopCompanyReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams that suit it. Attachment is
    // always left false here and done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.popup_top_company_release, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static PopupTopCompanyReleaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so at any break it still holds the id that was not
      // found, which the code after the block turns into a name.
      id = R.id.btn_release;
      Button btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.btn_release_top;
      Button btnReleaseTop = rootView.findViewById(id);
      if (btnReleaseTop == null) {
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

      id = R.id.ll_day_1;
      // Looked up as a plain View, since only the included row's own binding needs its concrete
      // type; binding_llDay1 then resolves that row's children.
      View llDay1 = rootView.findViewById(id);
      if (llDay1 == null) {
        break missingId;
      }
      ItemPopupTopCompanyReleaseBinding binding_llDay1 = ItemPopupTopCompanyReleaseBinding.bind(llDay1);

      id = R.id.ll_day_2;
      View llDay2 = rootView.findViewById(id);
      if (llDay2 == null) {
        break missingId;
      }
      ItemPopupTopCompanyReleaseBinding binding_llDay2 = ItemPopupTopCompanyReleaseBinding.bind(llDay2);

      id = R.id.ll_day_3;
      View llDay3 = rootView.findViewById(id);
      if (llDay3 == null) {
        break missingId;
      }
      ItemPopupTopCompanyReleaseBinding binding_llDay3 = ItemPopupTopCompanyReleaseBinding.bind(llDay3);

      id = R.id.ll_day_4;
      View llDay4 = rootView.findViewById(id);
      if (llDay4 == null) {
        break missingId;
      }
      ItemPopupTopCompanyReleaseBinding binding_llDay4 = ItemPopupTopCompanyReleaseBinding.bind(llDay4);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tv_ji;
      TextView tvJi = rootView.findViewById(id);
      if (tvJi == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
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

      // The cast to LinearLayout runs only after every lookup succeeds, and throws
      // ClassCastException if the given tree has a root of another type.
      return new PopupTopCompanyReleaseBinding((LinearLayout) rootView, btnRelease, btnReleaseTop,
          cslPopupSuperTop, cslPopupTop, ivClose, ivPopupSuperTop, ivPopupTop, binding_llDay1,
          binding_llDay2, binding_llDay3, binding_llDay4, title, tvECoin, tvEnhanceTop, tvJi,
          tvTop, tvUsable, way);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing close icon
    // is reported by a name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull return contract: it never returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
