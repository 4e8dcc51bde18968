/*
 * Binds the views of the fragment_manage_with_pnr layout to typed, final fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves thirteen child ids in a fixed order and calls the private
 * constructor only after every one is found. Any absent id ends bind with a NullPointerException
 * that names the resource, so no instance ever exists with a null field. The binding holds view
 * references only and keeps no other state.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so generic code can call getRoot; the root is typed ConstraintLayout
 * because bind casts the root view to that class.
 */
public final class FragmentManageWithPnrBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetItinerary;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editTextPnr;

  @NonNull
  public final EditText editTxtOther;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtpnr;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * parameter; the constructor just stores them.
   */
  private FragmentManageWithPnrBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetItinerary, @NonNull ConstraintLayout countryCode,
      @NonNull ImageView countryIcon, @NonNull EditText editTextPnr, @NonNull EditText editTxtOther,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout inputLayout,
      @NonNull ImageButton npsFeedbackButton, @NonNull RecyclerView recyclerCountryCode,
      @NonNull TextView txtCountryCode, @NonNull TextView txtLastName, @NonNull TextView txtPlus,
      @NonNull TextView txtpnr) {
    this.rootView = rootView;
    this.btnGetItinerary = btnGetItinerary;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextPnr = editTextPnr;
    this.editTxtOther = editTxtOther;
    this.imageView2 = imageView2;
    this.inputLayout = inputLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerCountryCode = recyclerCountryCode;
    this.txtCountryCode = txtCountryCode;
    this.txtLastName = txtLastName;
    this.txtPlus = txtPlus;
    this.txtpnr = txtpnr;
  }

  /**
   * Returns the same view object that bind received, so adding or removing it moves the whole
   * layout with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static FragmentManageWithPnrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageWithPnrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attach is always
    // false because LayoutInflater.inflate with attach true returns the parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_manage_with_pnr, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageWithPnrBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out with its id.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that failed, and
    // the code after the block turns it into an error; reaching the return means every view was
    // found.
    missingId: {
      // Lookups run in this order, so when several ids are missing, the first one in this order is
      // the one reported.
      id = R.id.btnGetItinerary;
      // findChildViewById is generic, so a view that exists with the wrong widget type fails here
      // as a ClassCastException at the assignment, not as the missing-view error.
      Button btnGetItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnGetItinerary == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editTextPnr;
      EditText editTextPnr = ViewBindings.findChildViewById(rootView, id);
      if (editTextPnr == null) {
        break missingId;
      }

      id = R.id.editTxtOther;
      EditText editTxtOther = ViewBindings.findChildViewById(rootView, id);
      if (editTxtOther == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtpnr;
      TextView txtpnr = ViewBindings.findChildViewById(rootView, id);
      if (txtpnr == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentManageWithPnrBinding((ConstraintLayout) rootView, btnGetItinerary,
          countryCode, countryIcon, editTextPnr, editTxtOther, imageView2, inputLayout,
          npsFeedbackButton, recyclerCountryCode, txtCountryCode, txtLastName, txtPlus, txtpnr);
    }
    // getResourceName yields the package-qualified form, for example "<package>:id/txtpnr" when
    // txtpnr is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
