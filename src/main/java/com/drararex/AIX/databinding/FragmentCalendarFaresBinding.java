/*
 * Binds the fragment_calendar_fares layout to typed fields so that callers can reach its buttons,
 * text views, image views, containers and the nested calendar without repeated lookups. Both
 * inflate overloads inflate the layout and end in bind. A caller that already holds the inflated
 * root can call bind directly. bind resolves every view by ID in a fixed order and wraps the
 * calendar_custom view in its own CustomCalendarBinding. It builds the instance only when every
 * lookup succeeds, and otherwise throws with the resource name of the first ID it could not find.
 * Each field is final and is set once, in the private constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCalendarFaresBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It comes from the View passed to bind and is cast
   * there, so a binding only exists when that root really is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSearchFlight;

  /**
   * Stored as a nested binding rather than as a plain View, so callers reach the calendar's inner
   * views through that binding's own fields.
   */
  @NonNull
  public final CustomCalendarBinding calendarCustom;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ConstraintLayout containerCalendar;

  @NonNull
  public final ConstraintLayout containerOnward;

  @NonNull
  public final ConstraintLayout containerReturn;

  @NonNull
  public final ImageView iconOnward;

  @NonNull
  public final ImageView iconReturn;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final RelativeLayout offersAppliedLayout;

  @NonNull
  public final LinearLayout offersLayout;

  @NonNull
  public final TextView textGoingFrom;

  @NonNull
  public final TextView textGoingTo;

  @NonNull
  public final TextView textReturnFrom;

  @NonNull
  public final TextView textReturnTo;

  @NonNull
  public final TextView tvApplied;

  @NonNull
  public final TextView tvOfferCode;

  @NonNull
  public final TextView tvOnward;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView txtOfferCode;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked to
   * be non-null.
   */
  private FragmentCalendarFaresBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSearchFlight, @NonNull CustomCalendarBinding calendarCustom,
      @NonNull ImageView cancelImg, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ConstraintLayout containerCalendar,
      @NonNull ConstraintLayout containerOnward, @NonNull ConstraintLayout containerReturn,
      @NonNull ImageView iconOnward, @NonNull ImageView iconReturn, @NonNull ImageView offerImg,
      @NonNull RelativeLayout offersAppliedLayout, @NonNull LinearLayout offersLayout,
      @NonNull TextView textGoingFrom, @NonNull TextView textGoingTo,
      @NonNull TextView textReturnFrom, @NonNull TextView textReturnTo, @NonNull TextView tvApplied,
      @NonNull TextView tvOfferCode, @NonNull TextView tvOnward, @NonNull TextView tvReturn,
      @NonNull TextView txtOfferCode) {
    this.rootView = rootView;
    this.buttonSearchFlight = buttonSearchFlight;
    this.calendarCustom = calendarCustom;
    this.cancelImg = cancelImg;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.containerCalendar = containerCalendar;
    this.containerOnward = containerOnward;
    this.containerReturn = containerReturn;
    this.iconOnward = iconOnward;
    this.iconReturn = iconReturn;
    this.offerImg = offerImg;
    this.offersAppliedLayout = offersAppliedLayout;
    this.offersLayout = offersLayout;
    this.textGoingFrom = textGoingFrom;
    this.textGoingTo = textGoingTo;
    this.textReturnFrom = textReturnFrom;
    this.textReturnTo = textReturnTo;
    this.tvApplied = tvApplied;
    this.tvOfferCode = tvOfferCode;
    this.tvOnward = tvOnward;
    this.tvReturn = tvReturn;
    this.txtOfferCode = txtOfferCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentCalendarFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then returns the layout's own root rather
    // than the parent, which bind needs, while parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.fragment_calendar_fares, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarFaresBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path after it. Reaching the return
    // means all 22 child views were found.
    missingId: {
      id = R.id.button_search_flight;
      // findChildViewById searches beneath rootView. The order of these lookups decides which ID
      // is reported when several are absent: if both cancelImg and tvReturn are absent, the
      // message names cancelImg, because it is checked first.
      Button buttonSearchFlight = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchFlight == null) {
        break missingId;
      }

      id = R.id.calendar_custom;
      View calendarCustom = ViewBindings.findChildViewById(rootView, id);
      if (calendarCustom == null) {
        break missingId;
      }
      // Runs only after the null check, so CustomCalendarBinding.bind always gets a non-null view.
      // Any exception it throws escapes before the remaining IDs are checked.
      CustomCalendarBinding binding_calendarCustom = CustomCalendarBinding.bind(calendarCustom);

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.container_calendar;
      ConstraintLayout containerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendar == null) {
        break missingId;
      }

      id = R.id.container_onward;
      ConstraintLayout containerOnward = ViewBindings.findChildViewById(rootView, id);
      if (containerOnward == null) {
        break missingId;
      }

      id = R.id.container_return;
      ConstraintLayout containerReturn = ViewBindings.findChildViewById(rootView, id);
      if (containerReturn == null) {
        break missingId;
      }

      id = R.id.icon_onward;
      ImageView iconOnward = ViewBindings.findChildViewById(rootView, id);
      if (iconOnward == null) {
        break missingId;
      }

      id = R.id.icon_return;
      ImageView iconReturn = ViewBindings.findChildViewById(rootView, id);
      if (iconReturn == null) {
        break missingId;
      }

      id = R.id.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.offersAppliedLayout;
      RelativeLayout offersAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersAppliedLayout == null) {
        break missingId;
      }

      id = R.id.offersLayout;
      LinearLayout offersLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersLayout == null) {
        break missingId;
      }

      id = R.id.text_going_from;
      TextView textGoingFrom = ViewBindings.findChildViewById(rootView, id);
      if (textGoingFrom == null) {
        break missingId;
      }

      id = R.id.text_going_to;
      TextView textGoingTo = ViewBindings.findChildViewById(rootView, id);
      if (textGoingTo == null) {
        break missingId;
      }

      id = R.id.text_return_from;
      TextView textReturnFrom = ViewBindings.findChildViewById(rootView, id);
      if (textReturnFrom == null) {
        break missingId;
      }

      id = R.id.text_return_to;
      TextView textReturnTo = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTo == null) {
        break missingId;
      }

      id = R.id.tvApplied;
      TextView tvApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvApplied == null) {
        break missingId;
      }

      id = R.id.tvOfferCode;
      TextView tvOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferCode == null) {
        break missingId;
      }

      id = R.id.tvOnward;
      TextView tvOnward = ViewBindings.findChildViewById(rootView, id);
      if (tvOnward == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.txtOfferCode;
      TextView txtOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentCalendarFaresBinding((ConstraintLayout) rootView, buttonSearchFlight,
          binding_calendarCustom, cancelImg, constraintLayout8, constraintLayout9, containerCalendar,
          containerOnward, containerReturn, iconOnward, iconReturn, offerImg, offersAppliedLayout,
          offersLayout, textGoingFrom, textGoingTo, textReturnFrom, textReturnTo, tvApplied,
          tvOfferCode, tvOnward, tvReturn, txtOfferCode);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable. It throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
