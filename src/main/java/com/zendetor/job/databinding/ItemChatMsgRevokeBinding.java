/*
 * Binds the item_chat_msg_revoke layout, whose FrameLayout root must contain one TextView with the
 * item_tv_revoke ID. The inflate overloads build the tree and pass it to bind. bind finds that
 * view, throws a NullPointerException naming the ID if it is absent, and otherwise wraps the root
 * and the view in a new instance.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ItemChatMsgRevokeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTvRevoke;

  private ItemChatMsgRevokeBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTvRevoke) {
    this.rootView = rootView;
    this.itemTvRevoke = itemTvRevoke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; the root is added to parent separately, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_msg_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgRevokeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_tv_revoke;
      TextView itemTvRevoke = rootView.findViewById(id);
      if (itemTvRevoke == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if bind was given a root of another
      // type.
      return new ItemChatMsgRevokeBinding((FrameLayout) rootView, itemTvRevoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
