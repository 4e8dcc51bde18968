/*
 * Binds component_journey_indicator, a ConstraintLayout holding an image, three text views and a
 * plain view. bind checks the ids in field order and stops at the first absent one, so a binding
 * either holds every view or is never made. The inflate methods differ only in whether a parent
 * supplies layout params and receives the root.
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

/**
 * View binding for R.layout.component_journey_indicator, written in the form of the generated bindings beside it.
 */
public final class ComponentJourneyIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView textDest;

  @NonNull
  public final TextView textJourneyDate;

  @NonNull
  public final TextView textOrigin;

  /**
   * viewLine is typed as a plain View, so bind accepts any view class under that id. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View viewLine;

  private ComponentJourneyIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView12, @NonNull TextView textDest, @NonNull TextView textJourneyDate, @NonNull TextView textOrigin, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.textDest = textDest;
    this.textJourneyDate = textJourneyDate;
    this.textOrigin = textOrigin;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentJourneyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params. Use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentJourneyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_journey_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentJourneyIndicatorBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the labelled block, the
    // message below names exactly that id.
    int id;
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textDest;
      TextView textDest = ViewBindings.findChildViewById(rootView, id);
      if (textDest == null) {
        break missingId;
      }

      // The id is text_journey_date while the field is textJourneyDate. Renaming either one means
      // changing this line too.
      id = R.id.text_journey_date;
      TextView textJourneyDate = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDate == null) {
        break missingId;
      }

      id = R.id.textOrigin;
      TextView textOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textOrigin == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ComponentJourneyIndicatorBinding((ConstraintLayout) rootView, imageView12, textDest, textJourneyDate, textOrigin, viewLine);
    }
    // getResourceName gives the package:type/entry form, so a missing textDest yields "Missing
    // required view with ID: " followed by the package and id/textDest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
