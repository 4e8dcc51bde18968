/*
 * Binds the views of the fragment_search_trip layout to typed fields: retrieve buttons, radio
 * choices, text inputs and labels, a recycler and several layout containers. inflate inflates the
 * layout without letting the inflater attach it, optionally adds the root to the parent itself,
 * then calls bind. bind resolves twenty-six child views one by one in a fixed order. If every one
 * is present, it hands them with the root to the private constructor; the first one missing ends
 * the build with a NullPointerException that names that id. After construction, the fields are
 * final references into that single inflated tree.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSearchTripBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetrieveWithPnr;

  @NonNull
  public final Button btnRetrieveWithoutPnr;

  @NonNull
  public final EditText editTextDate;

  @NonNull
  public final EditText editTextPnr;

  /**
   * Typed as TextView, so only TextView methods are reachable through it even though the name
   * begins with editTxt; editTxtTo is the same.
   */
  @NonNull
  public final TextView editTxtFrom;

  @NonNull
  public final EditText editTxtLastName;

  @NonNull
  public final EditText editTxtOther;

  @NonNull
  public final TextView editTxtTo;

  @NonNull
  public final ImageButton imgCalendar;

  /**
   * Bound to the id nestedScrollView1, spelled with its trailing digit.
   */
  @NonNull
  public final NestedScrollView nestedScrollView1;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RadioGroup radioLayout;

  @NonNull
  public final RadioButton radioWithPnr;

  @NonNull
  public final RadioButton radioWithoutPnr;

  @NonNull
  public final RecyclerView recyclerUpcomingTrips;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final ConstraintLayout searchPnrList;

  @NonNull
  public final ConstraintLayout selectedLayout;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtFrom;

  /**
   * A separate view from txtLastname below; the two ids differ only in letter case, so the layout
   * must contain both.
   */
  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtLastname;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtTo;

  @NonNull
  public final ConstraintLayout withPnrSelected;

  @NonNull
  public final ConstraintLayout withoutPnrSelected;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check. Five TextView parameters run together near the end, so a reordered argument list
   * still compiles but wires labels to the wrong fields.
   */
  private FragmentSearchTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetrieveWithPnr, @NonNull Button btnRetrieveWithoutPnr,
      @NonNull EditText editTextDate, @NonNull EditText editTextPnr,
      @NonNull TextView editTxtFrom, @NonNull EditText editTxtLastName,
      @NonNull EditText editTxtOther, @NonNull TextView editTxtTo,
      @NonNull ImageButton imgCalendar, @NonNull NestedScrollView nestedScrollView1,
      @NonNull ImageButton npsFeedbackButton, @NonNull RadioGroup radioLayout,
      @NonNull RadioButton radioWithPnr, @NonNull RadioButton radioWithoutPnr,
      @NonNull RecyclerView recyclerUpcomingTrips, @NonNull ConstraintLayout scrollLayout,
      @NonNull ConstraintLayout searchPnrList, @NonNull ConstraintLayout selectedLayout,
      @NonNull TextView txtDepartureDate, @NonNull TextView txtFrom, @NonNull TextView txtLastName,
      @NonNull TextView txtLastname, @NonNull TextView txtPnr, @NonNull TextView txtTo,
      @NonNull ConstraintLayout withPnrSelected, @NonNull ConstraintLayout withoutPnrSelected) {
    this.rootView = rootView;
    this.btnRetrieveWithPnr = btnRetrieveWithPnr;
    this.btnRetrieveWithoutPnr = btnRetrieveWithoutPnr;
    this.editTextDate = editTextDate;
    this.editTextPnr = editTextPnr;
    this.editTxtFrom = editTxtFrom;
    this.editTxtLastName = editTxtLastName;
    this.editTxtOther = editTxtOther;
    this.editTxtTo = editTxtTo;
    this.imgCalendar = imgCalendar;
    this.nestedScrollView1 = nestedScrollView1;
    this.npsFeedbackButton = npsFeedbackButton;
    this.radioLayout = radioLayout;
    this.radioWithPnr = radioWithPnr;
    this.radioWithoutPnr = radioWithoutPnr;
    this.recyclerUpcomingTrips = recyclerUpcomingTrips;
    this.scrollLayout = scrollLayout;
    this.searchPnrList = searchPnrList;
    this.selectedLayout = selectedLayout;
    this.txtDepartureDate = txtDepartureDate;
    this.txtFrom = txtFrom;
    this.txtLastName = txtLastName;
    this.txtLastname = txtLastname;
    this.txtPnr = txtPnr;
    this.txtTo = txtTo;
    this.withPnrSelected = withPnrSelected;
    this.withoutPnrSelected = withoutPnrSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while attachToRoot false
    // makes inflate return the layout root rather than the parent. That root is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_search_trip, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so callers
      // that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to its own id; only the final return leaves
    // this block normally.
    missingId: {
      id = R.id.btnRetrieveWithPnr;
      // findChildViewById returns its generic type without a check, so if this id belonged to a
      // view that is not a Button, the assignment would throw ClassCastException instead of the
      // missing-view message.
      Button btnRetrieveWithPnr = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieveWithPnr == null) {
        break missingId;
      }

      id = R.id.btnRetrieveWithoutPnr;
      Button btnRetrieveWithoutPnr = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieveWithoutPnr == null) {
        break missingId;
      }

      id = R.id.editTextDate;
      EditText editTextDate = ViewBindings.findChildViewById(rootView, id);
      if (editTextDate == null) {
        break missingId;
      }

      id = R.id.editTextPnr;
      EditText editTextPnr = ViewBindings.findChildViewById(rootView, id);
      if (editTextPnr == null) {
        break missingId;
      }

      id = R.id.editTxtFrom;
      // Looked up as a TextView; an EditText under this id would also fit, since EditText extends
      // TextView.
      TextView editTxtFrom = ViewBindings.findChildViewById(rootView, id);
      if (editTxtFrom == null) {
        break missingId;
      }

      id = R.id.editTxtLastName;
      EditText editTxtLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtLastName == null) {
        break missingId;
      }

      id = R.id.editTxtOther;
      EditText editTxtOther = ViewBindings.findChildViewById(rootView, id);
      if (editTxtOther == null) {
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

      id = R.id.nestedScrollView1;
      NestedScrollView nestedScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView1 == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.radioLayout;
      // radioLayout, radioWithPnr and radioWithoutPnr are each searched from rootView, not from
      // one another.
      RadioGroup radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.radioWithPnr;
      RadioButton radioWithPnr = ViewBindings.findChildViewById(rootView, id);
      if (radioWithPnr == null) {
        break missingId;
      }

      id = R.id.radioWithoutPnr;
      RadioButton radioWithoutPnr = ViewBindings.findChildViewById(rootView, id);
      if (radioWithoutPnr == null) {
        break missingId;
      }

      id = R.id.recyclerUpcomingTrips;
      RecyclerView recyclerUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUpcomingTrips == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ConstraintLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.searchPnrList;
      ConstraintLayout searchPnrList = ViewBindings.findChildViewById(rootView, id);
      if (searchPnrList == null) {
        break missingId;
      }

      id = R.id.selectedLayout;
      ConstraintLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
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
      // Capital N here; txtLastname in the next lookup is a different id.
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastname;
      // Lowercase n; if only this view is missing, the message names txtLastname, which tells it
      // apart from txtLastName.
      TextView txtLastname = ViewBindings.findChildViewById(rootView, id);
      if (txtLastname == null) {
        break missingId;
      }

      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = R.id.withPnrSelected;
      ConstraintLayout withPnrSelected = ViewBindings.findChildViewById(rootView, id);
      if (withPnrSelected == null) {
        break missingId;
      }

      id = R.id.withoutPnrSelected;
      ConstraintLayout withoutPnrSelected = ViewBindings.findChildViewById(rootView, id);
      if (withoutPnrSelected == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, because many neighbouring
      // parameters share a type and the compiler cannot catch a swap.
      return new FragmentSearchTripBinding((ConstraintLayout) rootView, btnRetrieveWithPnr,
          btnRetrieveWithoutPnr, editTextDate, editTextPnr, editTxtFrom, editTxtLastName,
          editTxtOther, editTxtTo, imgCalendar, nestedScrollView1, npsFeedbackButton, radioLayout,
          radioWithPnr, radioWithoutPnr, recyclerUpcomingTrips, scrollLayout, searchPnrList,
          selectedLayout, txtDepartureDate, txtFrom, txtLastName, txtLastname, txtPnr, txtTo,
          withPnrSelected, withoutPnrSelected);
    }
    // Only reached through a break, so id is the first missing view in lookup order. For example,
    // if editTextPnr and txtTo are both absent, only editTextPnr is reported, because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
