/*
 * Holds the views of the expandable_header_view layout: an ImageView and three TextViews under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind fetches each view by
 * ID in declaration order and builds the binding only if all four exist; otherwise it reports the
 * first missing ID. Callers then read the public final fields instead of looking the views up
 * themselves.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ExpandableHeaderViewBinding implements ViewBinding {
  /**
   * getRoot returns this same reference on every call, so the binding and the view tree share one
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final TextView txtHeaderPrice;

  @NonNull
  public final TextView txtInfantName;

  @NonNull
  public final TextView txtPassengersName;

  private ExpandableHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull TextView txtHeaderPrice,
      @NonNull TextView txtInfantName, @NonNull TextView txtPassengersName) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.txtHeaderPrice = txtHeaderPrice;
    this.txtInfantName = txtInfantName;
    this.txtPassengersName = txtPassengersName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Adding to it happens only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.expandable_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.txtHeaderPrice;
      TextView txtHeaderPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderPrice == null) {
        break missingId;
      }

      id = R.id.txtInfantName;
      TextView txtInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantName == null) {
        break missingId;
      }

      id = R.id.txtPassengersName;
      TextView txtPassengersName = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengersName == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout. Any other root class
      // raises ClassCastException even when all four child IDs were found.
      return new ExpandableHeaderViewBinding((ConstraintLayout) rootView, imgExpand, txtHeaderPrice,
          txtInfantName, txtPassengersName);
    }
    // id names the last lookup attempted, which is the one that returned null. It is converted to
    // its resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
