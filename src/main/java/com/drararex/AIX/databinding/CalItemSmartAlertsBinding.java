/*
 * Binds the cal_item_smart_alerts layout, whose only required child is a TextView with the
 * text_date id (the same id CalItemBinding uses). The ConstraintLayout root is exposed both as
 * linearLayout and through getRoot.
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

public final class CalItemSmartAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textDate;

  private CalItemSmartAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalItemSmartAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalItemSmartAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true it must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.cal_item_smart_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalItemSmartAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the single lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new CalItemSmartAlertsBinding((ConstraintLayout) rootView, linearLayout, textDate);
    }
    // With text_date absent, id is R.id.text_date and the NullPointerException message ends in
    // id/text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
