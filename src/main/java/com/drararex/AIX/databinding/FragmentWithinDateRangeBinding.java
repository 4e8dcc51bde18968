/*
 * Binds the fragment_within_date_range layout: its root ConstraintLayout plus a nested binding for
 * the calendar_custom child, so callers reach views through fields rather than by id. Both inflate
 * overloads build the tree and hand it to bind. bind looks up the child and wraps it with
 * CustomCalendarBinding.bind, or throws a NullPointerException naming the id if the child is
 * absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentWithinDateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCalendarBinding calendarCustom;

  private FragmentWithinDateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCalendarBinding calendarCustom) {
    this.rootView = rootView;
    this.calendarCustom = calendarCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithinDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithinDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it, and
    // attaching is done separately below. With attachToParent true, a null parent therefore fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_within_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithinDateRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      View calendarCustom = ViewBindings.findChildViewById(rootView, R.id.calendar_custom);
      if (calendarCustom == null) {
        id = R.id.calendar_custom;
        break missingId;
      }
      CustomCalendarBinding binding_calendarCustom = CustomCalendarBinding.bind(calendarCustom);

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentWithinDateRangeBinding((ConstraintLayout) rootView, binding_calendarCustom
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
