/*
 * Binds the views of the fragment_manage_without_pnr layout to typed, final fields. The inflate
 * overloads build the tree, and bind checks thirteen child ids in order before the private
 * constructor stores them. The first absent id stops bind with a NullPointerException carrying the
 * resource name, so a constructed binding always has every field set. editTxtFrom and editTxtTo
 * are bound as plain TextViews, while editTextDate and editTxtLastName are EditTexts, and the
 * layout's widgets must match those types.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * The class is final and its fields are final, so the set of bound views is fixed at construction
 * and cannot be reassigned afterward.
 */
public final class FragmentManageWithoutPnrBinding implements ViewBinding {
  /**
   * Private root; getRoot is its only accessor and returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetItinerary;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final EditText editTextDate;

  /**
   * Declared as TextView although the name begins editTxt, so only TextView methods are available
   * through this field without a cast.
   */
  @NonNull
  public final TextView editTxtFrom;

  @NonNull
  public final EditText editTxtLastName;

  @NonNull
  public final TextView editTxtTo;

  @NonNull
  public final ImageButton imgCalendar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtTo;

  /**
   * Only bind calls this, after every lookup has succeeded; the argument order must match the
   * field order used in bind's return statement.
   */
  private FragmentManageWithoutPnrBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetItinerary, @NonNull ConstraintLayout containerScroll,
      @NonNull EditText editTextDate, @NonNull TextView editTxtFrom,
      @NonNull EditText editTxtLastName, @NonNull TextView editTxtTo,
      @NonNull ImageButton imgCalendar, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull TextView txtDepartureDate,
      @NonNull TextView txtFrom, @NonNull TextView txtLastName, @NonNull TextView txtTo) {
    this.rootView = rootView;
    this.btnGetItinerary = btnGetItinerary;
    this.containerScroll = containerScroll;
    this.editTextDate = editTextDate;
    this.editTxtFrom = editTxtFrom;
    this.editTxtLastName = editTxtLastName;
    this.editTxtTo = editTxtTo;
    this.imgCalendar = imgCalendar;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtDepartureDate = txtDepartureDate;
    this.txtFrom = txtFrom;
    this.txtLastName = txtLastName;
    this.txtTo = txtTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent, so no container layout params, and the
   * root is not attached.
   */
  @NonNull
  public static FragmentManageWithoutPnrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageWithoutPnrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that inflate returns the layout root itself; when a parent is
    // given it still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_manage_without_pnr, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // pair true only with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageWithoutPnrBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out with its id.
    int id;
    // Any break leaves the block with id set to the failing lookup; falling through to the return
    // is the only success path.
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id identifies exactly the
      // view that was not found.
      id = R.id.btnGetItinerary;
      Button btnGetItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnGetItinerary == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTxtFrom;
      // The result is assigned to a TextView, so an EditText in the layout is accepted here too,
      // since EditText extends TextView.
      TextView editTxtFrom = ViewBindings.findChildViewById(rootView, id);
      if (editTxtFrom == null) {
        break missingId;
      }

      id = R.id.editTxtLastName;
      EditText editTxtLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtLastName == null) {
        break missingId;
      }

      id = R.id.editTxtTo;
      TextView editTxtTo = ViewBindings.findChildViewById(rootView, id);
      if (editTxtTo == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageButton imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate;
      TextView txtDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last, so a layout with a different root type
      // passes every lookup and then throws ClassCastException.
      return new FragmentManageWithoutPnrBinding((ConstraintLayout) rootView, btnGetItinerary,
          containerScroll, editTextDate, editTxtFrom, editTxtLastName, editTxtTo, imgCalendar,
          nestedScrollView, npsFeedbackButton, txtDepartureDate, txtFrom, txtLastName, txtTo);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds "Missing required view with ID: " followed by that name, for example
    // ending in ":id/txtTo" when txtTo is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
