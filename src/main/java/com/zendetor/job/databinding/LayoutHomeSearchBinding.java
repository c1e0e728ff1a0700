/*
 * Wraps the home search layout so callers reach its city, change and search-title views through
 * typed fields instead of repeated lookups. inflate builds the view tree and passes it to bind,
 * and bind can also be called directly on an existing tree. bind resolves each child by id in a
 * fixed order and throws as soon as one is absent, so a returned instance has every field filled.
 * The nested search view is wrapped in its own TitleSearchBinding, so its children are reached
 * through that field rather than this class. Every field is final and set once by the private
 * constructor.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendetor.job.R;

public final class LayoutHomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslChange;

  @NonNull
  public final ConstraintLayout cslCity;

  /**
   * Same object as the root view: bind fills it by casting the root, not by an id lookup, so it
   * and getRoot() return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cslSearchTitle;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCityMore;

  /**
   * A binding for an included view, not a view itself; callers go through its own fields to reach
   * the search children.
   */
  @NonNull
  public final TitleSearchBinding search;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCity;

  private LayoutHomeSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cslChange,
      @NonNull ConstraintLayout cslCity, @NonNull ConstraintLayout cslSearchTitle,
      @NonNull ImageView ivChange, @NonNull ImageView ivCityMore, @NonNull TitleSearchBinding search,
      @NonNull TextView tvChange, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.cslChange = cslChange;
    this.cslCity = cslCity;
    this.cslSearchTitle = cslSearchTitle;
    this.ivChange = ivChange;
    this.ivCityMore = ivCityMore;
    this.search = search;
    this.tvChange = tvChange;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params; attachToParent true requires
    // a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labelled block it still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.csl_change;
      ConstraintLayout cslChange = rootView.findViewById(id);
      if (cslChange == null) {
        break missingId;
      }

      id = R.id.csl_city;
      ConstraintLayout cslCity = rootView.findViewById(id);
      if (cslCity == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no null check; a root of another type
      // throws ClassCastException here.
      ConstraintLayout cslSearchTitle = (ConstraintLayout) rootView;

      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_city_more;
      ImageView ivCityMore = rootView.findViewById(id);
      if (ivCityMore == null) {
        break missingId;
      }

      id = R.id.search;
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      // Reached only after the null check passed, so TitleSearchBinding.bind always receives a
      // found view.
      TitleSearchBinding binding_search = TitleSearchBinding.bind(search);

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new LayoutHomeSearchBinding((ConstraintLayout) rootView, cslChange, cslCity,
          cslSearchTitle, ivChange, ivCityMore, binding_search, tvChange, tvCity);
    }
    // Reached only by a break: the last id tried is turned into its resource name, so the message
    // names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
