/*
 * Binds the journey leg header layout to typed references: a plain View named highLighter, a
 * return-arrow image, a TextView named seprator, and return source and destination TextViews.
 * inflate builds the tree from R.layout.journey_leg_header and calls bind, which resolves five
 * children by ID. returnLayout is not searched for. It is the root ConstraintLayout itself, so
 * getRoot and returnLayout always give the same object.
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

public final class JourneyLegHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View highLighter;

  @NonNull
  public final ImageView imgReturnArrow;

  @NonNull
  public final ConstraintLayout returnLayout;

  @NonNull
  public final TextView seprator;

  @NonNull
  public final TextView txtReturnDest;

  @NonNull
  public final TextView txtReturnSource;

  private JourneyLegHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View highLighter,
      @NonNull ImageView imgReturnArrow, @NonNull ConstraintLayout returnLayout,
      @NonNull TextView seprator, @NonNull TextView txtReturnDest,
      @NonNull TextView txtReturnSource) {
    this.rootView = rootView;
    this.highLighter = highLighter;
    this.imgReturnArrow = imgReturnArrow;
    this.returnLayout = returnLayout;
    this.seprator = seprator;
    this.txtReturnDest = txtReturnDest;
    this.txtReturnSource = txtReturnSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyLegHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyLegHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent only when attachToParent is
    // true. A null parent in that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.journey_leg_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyLegHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.highLighter;
      View highLighter = ViewBindings.findChildViewById(rootView, id);
      if (highLighter == null) {
        break missingId;
      }

      id = R.id.imgReturnArrow;
      ImageView imgReturnArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnArrow == null) {
        break missingId;
      }

      // Taken from rootView directly instead of searched among its children. This step cannot
      // fail, so id is left holding the previous, successful lookup until seprator overwrites it.
      // A root that is not a ConstraintLayout throws ClassCastException here, before any later
      // lookup can report a missing view.
      ConstraintLayout returnLayout = (ConstraintLayout) rootView;

      id = R.id.seprator;
      TextView seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.txtReturnDest;
      TextView txtReturnDest = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnDest == null) {
        break missingId;
      }

      id = R.id.txtReturnSource;
      TextView txtReturnSource = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnSource == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as returnLayout, so both fields refer
      // to one view.
      return new JourneyLegHeaderBinding((ConstraintLayout) rootView, highLighter, imgReturnArrow,
          returnLayout, seprator, txtReturnDest, txtReturnSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
