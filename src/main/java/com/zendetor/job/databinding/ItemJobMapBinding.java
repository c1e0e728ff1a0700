/*
 * Binds the item_job_map layout, a FrameLayout whose only bound child is the view with the body
 * ID. That child is exposed not as a view but as an ItemPosition2Binding built over it. inflate
 * inflates the layout and delegates to bind, which throws a NullPointerException naming body if
 * that view is absent.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemJobMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemPosition2Binding body;

  private ItemJobMapBinding(@NonNull FrameLayout rootView, @NonNull ItemPosition2Binding body) {
    this.rootView = rootView;
    this.body = body;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_job_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.body;
      // Looked up as a plain View because it is handed to ItemPosition2Binding.bind rather than
      // stored directly.
      View body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      // The nested bind runs only after body was found, so a missing body is reported by name here
      // before any check of its children.
      ItemPosition2Binding binding_body = ItemPosition2Binding.bind(body);

      return new ItemJobMapBinding((FrameLayout) rootView, binding_body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
