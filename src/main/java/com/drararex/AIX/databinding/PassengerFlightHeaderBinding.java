/*
 * Binds a flight header layout. inflate builds the view tree, and bind resolves one image and
 * three text views under its root. The holder exposes them together with the root.
 * containerHeaderTravelPass is not looked up by id; it is the cast root itself, so it and getRoot
 * return the same ConstraintLayout.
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

public final class PassengerFlightHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerHeaderTravelPass;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textOriginStn;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private PassengerFlightHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerHeaderTravelPass, @NonNull ImageView imageView11,
      @NonNull TextView textOriginStn, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.containerHeaderTravelPass = containerHeaderTravelPass;
    this.imageView11 = imageView11;
    this.textOriginStn = textOriginStn;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerFlightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. The root is then
   * added by hand when attachToParent is true, which requires a non-null parent. bind therefore
   * always receives the header's own root.
   */
  @NonNull
  public static PassengerFlightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.passenger_flight_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerFlightHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. Lookups run in
    // the order imageView11, text_origin_stn, textView6, textView7, and only the first absent one
    // is reported.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child can be reported. findChildViewById searches only below the root,
      // which is why the container is taken from the root directly.
      ConstraintLayout containerHeaderTravelPass = (ConstraintLayout) rootView;

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.text_origin_stn;
      TextView textOriginStn = ViewBindings.findChildViewById(rootView, id);
      if (textOriginStn == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new PassengerFlightHeaderBinding((ConstraintLayout) rootView,
          containerHeaderTravelPass, imageView11, textOriginStn, textView6, textView7);
    }
    // The numeric id is converted to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
