/*
 * Wraps the layout_map_address_info_input view tree so callers reach its EditText, two TextViews
 * and a nested LineBinding through typed fields instead of repeated lookups. Callers either call
 * inflate, which builds the tree and delegates to bind, or call bind on an existing root. bind
 * resolves each child once and fails fast, naming the first one that is missing.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutMapAddressInfoInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMapInput;

  /**
   * This field holds a binding for the included view rather than a plain View, so that view's own
   * children are reached through this object.
   */
  @NonNull
  public final LineBinding ivMapInputLine;

  @NonNull
  public final TextView tvMapInputNeed;

  @NonNull
  public final TextView tvMapInputTitle;

  private LayoutMapAddressInfoInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMapInput, @NonNull LineBinding ivMapInputLine,
      @NonNull TextView tvMapInputNeed, @NonNull TextView tvMapInputTitle) {
    this.rootView = rootView;
    this.etMapInput = etMapInput;
    this.ivMapInputLine = ivMapInputLine;
    this.tvMapInputNeed = tvMapInputNeed;
    this.tvMapInputTitle = tvMapInputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapAddressInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapAddressInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the root gets layout params from the
    // parent while adding it stays under the attachToParent flag. The parent must be non-null when
    // that flag is true.
    View root = inflater.inflate(R.layout.layout_map_address_info_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapAddressInfoInputBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break out of the labeled block leaves the first missing
    // view's ID here. For example, a missing iv_map_input_line gives a message ending in
    // id/iv_map_input_line.
    int id;
    missingId: {
      id = R.id.et_map_input;
      EditText etMapInput = rootView.findViewById(id);
      if (etMapInput == null) {
        break missingId;
      }

      id = R.id.iv_map_input_line;
      View ivMapInputLine = rootView.findViewById(id);
      if (ivMapInputLine == null) {
        break missingId;
      }
      // The nested bind checks the included view's own children and can throw the same exception
      // for them.
      LineBinding binding_ivMapInputLine = LineBinding.bind(ivMapInputLine);

      id = R.id.tv_map_input_need;
      TextView tvMapInputNeed = rootView.findViewById(id);
      if (tvMapInputNeed == null) {
        break missingId;
      }

      id = R.id.tv_map_input_title;
      TextView tvMapInputTitle = rootView.findViewById(id);
      if (tvMapInputTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a LinearLayout.
      return new LayoutMapAddressInfoInputBinding((LinearLayout) rootView, etMapInput,
          binding_ivMapInputLine, tvMapInputNeed, tvMapInputTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
