/*
 * Binds custom_calendar: a ConstraintLayout with a header section, three image buttons, a GridView
 * and several text views. bind looks up each id under the root and casts it to the field's type.
 * It stops at the first missing id and throws with its name; otherwise it returns a binding
 * holding all of them. Callers supply any adapter or text.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.custom_calendar, written in the form of the generated bindings beside it.
 */
public final class CustomCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gvCalendar;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Field names keep the ids' exact case, IbNext and TextView01 to TextView06 included. They must
   * match the R.id names used in bind, so renaming an id in the layout means renaming the field
   * too.
   */
  @NonNull
  public final ImageButton IbNext;

  @NonNull
  public final ImageButton ibPrev;

  /**
   * ibPrevDisable is a separate required ImageButton from ibPrev. Both ids must exist in the
   * layout, and neither is optional.
   */
  @NonNull
  public final ImageButton ibPrevDisable;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  /**
   * textView1 and TextView01 are distinct ids that differ in case and digits; bind resolves each
   * one separately.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvMonth;

  private CustomCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gvCalendar, @NonNull ConstraintLayout header, @NonNull ImageButton IbNext, @NonNull ImageButton ibPrev, @NonNull ImageButton ibPrevDisable, @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView03, @NonNull TextView TextView04, @NonNull TextView TextView05, @NonNull TextView TextView06, @NonNull TextView textView1, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.gvCalendar = gvCalendar;
    this.header = header;
    this.IbNext = IbNext;
    this.ibPrev = ibPrev;
    this.ibPrevDisable = ibPrevDisable;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.textView1 = textView1;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the calendar root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_calendar, parent, false);
    // attachToParent true needs a parent. Inflating with false first ensures bind receives the
    // calendar root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gvCalendar;
      // The generic lookup returns whatever type the variable asks for. A view of another class
      // under gvCalendar fails the cast with ClassCastException instead of reaching the missing-id
      // message.
      GridView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendar == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.IbNext;
      ImageButton IbNext = ViewBindings.findChildViewById(rootView, id);
      if (IbNext == null) {
        break missingId;
      }

      id = R.id.ibPrev;
      ImageButton ibPrev = ViewBindings.findChildViewById(rootView, id);
      if (ibPrev == null) {
        break missingId;
      }

      id = R.id.ibPrevDisable;
      ImageButton ibPrevDisable = ViewBindings.findChildViewById(rootView, id);
      if (ibPrevDisable == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = ViewBindings.findChildViewById(rootView, id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = ViewBindings.findChildViewById(rootView, id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = ViewBindings.findChildViewById(rootView, id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView type. Swapping two of them would
      // still compile and would bind the wrong views to the fields.
      return new CustomCalendarBinding((ConstraintLayout) rootView, gvCalendar, header, IbNext, ibPrev, ibPrevDisable, TextView01, TextView02, TextView03, TextView04, TextView05, TextView06, textView1, tvMonth);
    }
    // Reached only through a break. id then holds the id that was not found, which getResourceName
    // turns into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
