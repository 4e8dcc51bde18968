/*
 * Binds the stop_details_item layout: either inflate method builds the tree and passes its root to
 * bind, which looks up four TextViews by ID and constructs the binding only when all are found,
 * otherwise throwing a NullPointerException naming the first missing ID.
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

/**
 * View binding for R.layout.stop_details_item, written in the form of the generated bindings beside it.
 */
public final class StopDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtJourneyTime;

  @NonNull
  public final TextView txtSourceAirportName;

  @NonNull
  public final TextView txtSourceStationCode;

  @NonNull
  public final TextView txtSourceStationName;

  private StopDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtJourneyTime, @NonNull TextView txtSourceAirportName, @NonNull TextView txtSourceStationCode, @NonNull TextView txtSourceStationName) {
    this.rootView = rootView;
    this.txtJourneyTime = txtJourneyTime;
    this.txtSourceAirportName = txtSourceAirportName;
    this.txtSourceStationCode = txtSourceStationCode;
    this.txtSourceStationName = txtSourceStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; a true attachToParent
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.stop_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the failing lookup's ID, which
    // the code after the block turns into a resource name.
    missingId: {
      id = R.id.txtJourneyTime;
      TextView txtJourneyTime = ViewBindings.findChildViewById(rootView, id);
      if (txtJourneyTime == null) {
        break missingId;
      }

      id = R.id.txtSourceAirportName;
      TextView txtSourceAirportName = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceAirportName == null) {
        break missingId;
      }

      id = R.id.txtSourceStationCode;
      TextView txtSourceStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStationCode == null) {
        break missingId;
      }

      id = R.id.txtSourceStationName;
      TextView txtSourceStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStationName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new StopDetailsItemBinding((ConstraintLayout) rootView, txtJourneyTime, txtSourceAirportName, txtSourceStationCode, txtSourceStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
