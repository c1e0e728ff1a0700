/*
 * Binds the item_resume_delivery layout, whose ConstraintLayout root holds plain views alongside
 * five included sub-layouts. bind looks up each child in a fixed order. For an include it finds
 * the included root by ID and passes it to that layout's own binding class. Those nested bindings
 * are kept as fields, so their children are reached through them, as in auth followed by a field
 * of ItemLabelAuthBinding. A missing direct child ends in a NullPointerException naming its ID. A
 * missing child inside an include fails in the nested bind, not here.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;

public final class ItemResumeDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with ID auth, not the raw view. company, ivLine,
   * label, llVideoStatus and service follow the same pattern.
   */
  @NonNull
  public final ItemLabelAuthBinding auth;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ItemLabelCompanyBinding company;

  /**
   * Refers to the same object as getRoot(), since bind takes it from the root itself.
   */
  @NonNull
  public final ConstraintLayout cslPosition;

  @NonNull
  public final ConstraintLayout cslPositionInner;

  @NonNull
  public final LineBinding ivLine;

  @NonNull
  public final ImageView ivPositionDelete;

  @NonNull
  public final ItemPositionTopLabelBinding label;

  @NonNull
  public final LayoutResumeDeliveryTagBinding llVideoStatus;

  @NonNull
  public final LabelsView lvInfo;

  @NonNull
  public final ItemLabelServiceBinding service;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewState;

  private ItemResumeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLabelAuthBinding auth, @NonNull Barrier barrier,
      @NonNull ItemLabelCompanyBinding company, @NonNull ConstraintLayout cslPosition,
      @NonNull ConstraintLayout cslPositionInner, @NonNull LineBinding ivLine,
      @NonNull ImageView ivPositionDelete, @NonNull ItemPositionTopLabelBinding label,
      @NonNull LayoutResumeDeliveryTagBinding llVideoStatus, @NonNull LabelsView lvInfo,
      @NonNull ItemLabelServiceBinding service, @NonNull TextView tvCompany,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvViewState) {
    this.rootView = rootView;
    this.auth = auth;
    this.barrier = barrier;
    this.company = company;
    this.cslPosition = cslPosition;
    this.cslPositionInner = cslPositionInner;
    this.ivLine = ivLine;
    this.ivPositionDelete = ivPositionDelete;
    this.label = label;
    this.llVideoStatus = llVideoStatus;
    this.lvInfo = lvInfo;
    this.service = service;
    this.tvCompany = tvCompany;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewState = tvViewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater use parent for layout params and return the
    // item root. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_resume_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeDeliveryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      id = R.id.auth;
      // The view is fetched as a plain View because only the nested binding needs its concrete
      // type.
      View auth = rootView.findViewById(id);
      if (auth == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a fault inside the auth include is raised from
      // ItemLabelAuthBinding before later IDs here are checked.
      ItemLabelAuthBinding binding_auth = ItemLabelAuthBinding.bind(auth);

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.company;
      View company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }
      ItemLabelCompanyBinding binding_company = ItemLabelCompanyBinding.bind(company);

      // Needs no lookup or null check, so id is left unchanged. The next failure still names its
      // own ID.
      ConstraintLayout cslPosition = (ConstraintLayout) rootView;

      id = R.id.csl_position_inner;
      ConstraintLayout cslPositionInner = rootView.findViewById(id);
      if (cslPositionInner == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }
      LineBinding binding_ivLine = LineBinding.bind(ivLine);

      id = R.id.iv_position_delete;
      ImageView ivPositionDelete = rootView.findViewById(id);
      if (ivPositionDelete == null) {
        break missingId;
      }

      id = R.id.label;
      View label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }
      ItemPositionTopLabelBinding binding_label = ItemPositionTopLabelBinding.bind(label);

      id = R.id.ll_video_status;
      View llVideoStatus = rootView.findViewById(id);
      if (llVideoStatus == null) {
        break missingId;
      }
      // The included root found under ll_video_status becomes the root of the nested
      // LayoutResumeDeliveryTagBinding.
      LayoutResumeDeliveryTagBinding binding_llVideoStatus = LayoutResumeDeliveryTagBinding.bind(llVideoStatus);

      id = R.id.lv_info;
      // The type comes from a third-party labels library; findViewById casts to it, so a different
      // widget under this ID would throw ClassCastException.
      LabelsView lvInfo = rootView.findViewById(id);
      if (lvInfo == null) {
        break missingId;
      }

      id = R.id.service;
      View service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }
      ItemLabelServiceBinding binding_service = ItemLabelServiceBinding.bind(service);

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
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

      id = R.id.tv_view_state;
      TextView tvViewState = rootView.findViewById(id);
      if (tvViewState == null) {
        break missingId;
      }

      // Builds the binding only after all thirteen lookups succeed; any null leaves the block
      // earlier and skips this constructor.
      return new ItemResumeDeliveryBinding((ConstraintLayout) rootView, binding_auth, barrier,
          binding_company, cslPosition, cslPositionInner, binding_ivLine, ivPositionDelete,
          binding_label, binding_llVideoStatus, lvInfo, binding_service, tvCompany, tvTime, tvTitle,
          tvViewState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
