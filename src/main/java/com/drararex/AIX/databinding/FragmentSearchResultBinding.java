/*
 * Binds the views of the fragment_search_result layout: three text views, two buttons, eleven
 * checkboxes, one image button and three plain views. inflate builds the tree from that layout and
 * hands its root to bind. bind looks up all twenty children by id in a fixed order and either
 * returns a binding over them plus the ConstraintLayout root or throws with the name of the first
 * id it cannot find. All fields are final and set once in the private constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final AppCompatButton btnApplyFilters;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatCheckBox chkAfterSix;

  @NonNull
  public final AppCompatCheckBox chkAfterSixArrival;

  @NonNull
  public final AppCompatCheckBox chkBeforeSix;

  @NonNull
  public final AppCompatCheckBox chkBeforeSixArrival;

  @NonNull
  public final AppCompatCheckBox chkNonStop;

  @NonNull
  public final AppCompatCheckBox chkOneStop;

  @NonNull
  public final AppCompatCheckBox chkSixToTwelve;

  @NonNull
  public final AppCompatCheckBox chkSixToTwelveArrival;

  @NonNull
  public final AppCompatCheckBox chkTwelveToSix;

  @NonNull
  public final AppCompatCheckBox chkTwelveToSixArrival;

  @NonNull
  public final AppCompatCheckBox chkTwoStop;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtStops;

  /**
   * Typed only as View, so any view class under this id is accepted; the same holds for
   * viewArrival and viewLine.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewArrival;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind after all twenty lookups succeed; the arguments
   * follow the same order as the lookups and are stored unchanged.
   */
  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull AppCompatButton btnApplyFilters,
      @NonNull AppCompatButton btnReset, @NonNull AppCompatCheckBox chkAfterSix,
      @NonNull AppCompatCheckBox chkAfterSixArrival, @NonNull AppCompatCheckBox chkBeforeSix,
      @NonNull AppCompatCheckBox chkBeforeSixArrival, @NonNull AppCompatCheckBox chkNonStop,
      @NonNull AppCompatCheckBox chkOneStop, @NonNull AppCompatCheckBox chkSixToTwelve,
      @NonNull AppCompatCheckBox chkSixToTwelveArrival, @NonNull AppCompatCheckBox chkTwelveToSix,
      @NonNull AppCompatCheckBox chkTwelveToSixArrival, @NonNull AppCompatCheckBox chkTwoStop,
      @NonNull TextView departureTime, @NonNull ImageButton npsFeedbackButton,
      @NonNull TextView txtStops, @NonNull View view, @NonNull View viewArrival,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.btnApplyFilters = btnApplyFilters;
    this.btnReset = btnReset;
    this.chkAfterSix = chkAfterSix;
    this.chkAfterSixArrival = chkAfterSixArrival;
    this.chkBeforeSix = chkBeforeSix;
    this.chkBeforeSixArrival = chkBeforeSixArrival;
    this.chkNonStop = chkNonStop;
    this.chkOneStop = chkOneStop;
    this.chkSixToTwelve = chkSixToTwelve;
    this.chkSixToTwelveArrival = chkSixToTwelveArrival;
    this.chkTwelveToSix = chkTwelveToSix;
    this.chkTwelveToSixArrival = chkTwelveToSixArrival;
    this.chkTwoStop = chkTwoStop;
    this.departureTime = departureTime;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtStops = txtStops;
    this.view = view;
    this.viewArrival = viewArrival;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent,
    // while returning the root itself instead of the parent. addView then attaches it, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.arrivalTime;
      // Lookups run in the order written and search only below rootView; the first null ends the
      // block, so later views are never searched.
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.btnApplyFilters;
      // The result is cast to AppCompatButton at this assignment, so a view of another type under
      // this id throws ClassCastException instead of reaching the missing-view error.
      AppCompatButton btnApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.chkAfterSix;
      AppCompatCheckBox chkAfterSix = ViewBindings.findChildViewById(rootView, id);
      if (chkAfterSix == null) {
        break missingId;
      }

      id = R.id.chkAfterSixArrival;
      AppCompatCheckBox chkAfterSixArrival = ViewBindings.findChildViewById(rootView, id);
      if (chkAfterSixArrival == null) {
        break missingId;
      }

      id = R.id.chkBeforeSix;
      AppCompatCheckBox chkBeforeSix = ViewBindings.findChildViewById(rootView, id);
      if (chkBeforeSix == null) {
        break missingId;
      }

      id = R.id.chkBeforeSixArrival;
      AppCompatCheckBox chkBeforeSixArrival = ViewBindings.findChildViewById(rootView, id);
      if (chkBeforeSixArrival == null) {
        break missingId;
      }

      id = R.id.chkNonStop;
      AppCompatCheckBox chkNonStop = ViewBindings.findChildViewById(rootView, id);
      if (chkNonStop == null) {
        break missingId;
      }

      id = R.id.chkOneStop;
      AppCompatCheckBox chkOneStop = ViewBindings.findChildViewById(rootView, id);
      if (chkOneStop == null) {
        break missingId;
      }

      id = R.id.chkSixToTwelve;
      AppCompatCheckBox chkSixToTwelve = ViewBindings.findChildViewById(rootView, id);
      if (chkSixToTwelve == null) {
        break missingId;
      }

      id = R.id.chkSixToTwelveArrival;
      AppCompatCheckBox chkSixToTwelveArrival = ViewBindings.findChildViewById(rootView, id);
      if (chkSixToTwelveArrival == null) {
        break missingId;
      }

      id = R.id.chkTwelveToSix;
      AppCompatCheckBox chkTwelveToSix = ViewBindings.findChildViewById(rootView, id);
      if (chkTwelveToSix == null) {
        break missingId;
      }

      id = R.id.chkTwelveToSixArrival;
      AppCompatCheckBox chkTwelveToSixArrival = ViewBindings.findChildViewById(rootView, id);
      if (chkTwelveToSixArrival == null) {
        break missingId;
      }

      id = R.id.chkTwoStop;
      AppCompatCheckBox chkTwoStop = ViewBindings.findChildViewById(rootView, id);
      if (chkTwoStop == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtStops;
      TextView txtStops = ViewBindings.findChildViewById(rootView, id);
      if (txtStops == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so this step checks only that some view carries the id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewArrival;
      View viewArrival = ViewBindings.findChildViewById(rootView, id);
      if (viewArrival == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, arrivalTime,
          btnApplyFilters, btnReset, chkAfterSix, chkAfterSixArrival, chkBeforeSix,
          chkBeforeSixArrival, chkNonStop, chkOneStop, chkSixToTwelve, chkSixToTwelveArrival,
          chkTwelveToSix, chkTwelveToSixArrival, chkTwoStop, departureTime, npsFeedbackButton,
          txtStops, view, viewArrival, viewLine);
    }
    // id holds the failed lookup. For example, if every checkbox is found but departureTime is
    // absent, id is R.id.departureTime at the break and the message ends with that id's resource
    // name, while npsFeedbackButton through viewLine are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
