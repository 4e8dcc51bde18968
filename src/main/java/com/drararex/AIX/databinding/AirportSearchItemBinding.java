/*
 * Binds the airport_search_item layout to typed references for its root ConstraintLayout and its
 * three TextViews. Callers either inflate the layout through an inflate overload, which then hands
 * the new tree to bind, or pass an existing view straight to bind. bind looks up each child by id
 * and builds the immutable binding only once all three are found; otherwise it throws a
 * NullPointerException naming the first id that was absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class AirportSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView cityName;

  private AirportSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportCode, @NonNull TextView airportName, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.airportCode = airportCode;
    this.airportName = airportName;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so it returns this item's own root rather
    // than the parent, while parent still supplies layout parameters; attaching is then done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.airport_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found, so
    // only the first missing view reaches the message.
    missingId: {
      id = R.id.airport_code;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new AirportSearchItemBinding((ConstraintLayout) rootView, airportCode, airportName,
          cityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
