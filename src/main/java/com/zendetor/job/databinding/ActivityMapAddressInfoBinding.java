/*
 * Binds the map address-info screen: inflate builds R.layout.activity_map_address_info, and bind
 * collects a save button, two image views, a map view and two included input rows into final
 * fields. The two includes share one binding class, LayoutMapAddressInfoInputBinding, but each is
 * bound to its own root, so their children stay separate. As in the other bindings, the first
 * missing id stops bind with an exception that names it.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.zendetor.job.R;

public final class ActivityMapAddressInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include with id address_details; addressName below has the same type
   * but wraps a different include root.
   */
  @NonNull
  public final LayoutMapAddressInfoInputBinding addressDetails;

  @NonNull
  public final LayoutMapAddressInfoInputBinding addressName;

  @NonNull
  public final Button btnMapSave;

  @NonNull
  public final ImageView ivMapBack;

  @NonNull
  public final ImageView ivMapCenter;

  /**
   * The map view is only referenced here; this binding makes no calls on it, so anything it needs
   * from the screen's lifecycle is left to the code that owns the binding.
   */
  @NonNull
  public final MapView mapView;

  private ActivityMapAddressInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMapAddressInfoInputBinding addressDetails,
      @NonNull LayoutMapAddressInfoInputBinding addressName, @NonNull Button btnMapSave,
      @NonNull ImageView ivMapBack, @NonNull ImageView ivMapCenter, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressName = addressName;
    this.btnMapSave = btnMapSave;
    this.ivMapBack = ivMapBack;
    this.ivMapCenter = ivMapCenter;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_map_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAddressInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are missing: address_details is
    // checked first and mapView last.
    missingId: {
      id = R.id.address_details;
      View addressDetails = rootView.findViewById(id);
      if (addressDetails == null) {
        break missingId;
      }
      // Each include gets its own nested binding instance, even though both use the same class.
      LayoutMapAddressInfoInputBinding binding_addressDetails = LayoutMapAddressInfoInputBinding.bind(addressDetails);

      id = R.id.address_name;
      View addressName = rootView.findViewById(id);
      if (addressName == null) {
        break missingId;
      }
      LayoutMapAddressInfoInputBinding binding_addressName = LayoutMapAddressInfoInputBinding.bind(addressName);

      id = R.id.btn_map_save;
      Button btnMapSave = rootView.findViewById(id);
      if (btnMapSave == null) {
        break missingId;
      }

      id = R.id.iv_map_back;
      ImageView ivMapBack = rootView.findViewById(id);
      if (ivMapBack == null) {
        break missingId;
      }

      id = R.id.iv_map_center;
      ImageView ivMapCenter = rootView.findViewById(id);
      if (ivMapCenter == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is some type other than
      // LinearLayout.
      return new ActivityMapAddressInfoBinding((LinearLayout) rootView, binding_addressDetails,
          binding_addressName, btnMapSave, ivMapBack, ivMapCenter, mapView);
    }
    // id still holds the id of the failed lookup, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
