/*
 * Binds the buy-VIP screen's layout to typed view references. The inflate methods build the view
 * tree from the layout resource and pass it to bind. bind looks up the three required child views
 * by id and wraps them together with the root. If any child is missing, bind throws and names the
 * resource that failed instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKefu;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rl;

  private ActivityBuyVipBinding(@NonNull LinearLayout rootView, @NonNull Button btnKefu,
      @NonNull ImageView ivLeft, @NonNull RecyclerView rl) {
    this.rootView = rootView;
    this.btnKefu = btnKefu;
    this.ivLeft = ivLeft;
    this.rl = rl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the root is built before any
    // parent sees it; attaching is done separately by the next step.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that
    // failed. Reaching the return means all three views were found.
    missingId: {
      id = R.id.btn_kefu;
      Button btnKefu = rootView.findViewById(id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBuyVipBinding((LinearLayout) rootView, btnKefu, ivLeft, rl);
    }
    // Example: if btn_kefu is found but iv_left is not, id still equals R.id.iv_left here, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
