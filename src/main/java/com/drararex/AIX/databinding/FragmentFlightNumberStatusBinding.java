/*
 * Connects the views of the fragment_flight_number_status layout to typed, final fields, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called directly on a tree that was inflated
 * some other way. bind resolves fourteen child ids in a fixed order and calls the private
 * constructor only after all of them are found. The first id that cannot be found stops the
 * lookups and becomes a NullPointerException naming that id, so a returned instance has every
 * field set.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentFlightNumberStatusBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed only through getRoot. It is the same object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor. The constructor is private
   * and bind reaches it only after every lookup has succeeded, so no field is null in a returned
   * binding.
   */
  @NonNull
  public final Button btnFindFlight;

  @NonNull
  public final EditText editTextFlightNumber;

  @NonNull
  public final Spinner flightType;

  @NonNull
  public final ConstraintLayout flightTypeLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout invalidFlightDesc;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final TextView txtInvalidDesc1;

  @NonNull
  public final TextView txtInvalidDesc2;

  @NonNull
  public final TextView txtInvalidDesc3;

  @NonNull
  public final TextView txtInvalidDesc4;

  @NonNull
  public final TextView txtInvalidDesc5;

  @NonNull
  public final TextView txtflightnumber;

  /**
   * Private, so bind is the only way to create an instance. It only stores each argument in the
   * field of the same name and does no checks of its own.
   */
  private FragmentFlightNumberStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFindFlight, @NonNull EditText editTextFlightNumber,
      @NonNull Spinner flightType, @NonNull ConstraintLayout flightTypeLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout invalidFlightDesc,
      @NonNull ImageButton npsFeedbackButton, @NonNull TextView toastMessage,
      @NonNull TextView txtInvalidDesc1, @NonNull TextView txtInvalidDesc2,
      @NonNull TextView txtInvalidDesc3, @NonNull TextView txtInvalidDesc4,
      @NonNull TextView txtInvalidDesc5, @NonNull TextView txtflightnumber) {
    this.rootView = rootView;
    this.btnFindFlight = btnFindFlight;
    this.editTextFlightNumber = editTextFlightNumber;
    this.flightType = flightType;
    this.flightTypeLayout = flightTypeLayout;
    this.inputLayout = inputLayout;
    this.invalidFlightDesc = invalidFlightDesc;
    this.npsFeedbackButton = npsFeedbackButton;
    this.toastMessage = toastMessage;
    this.txtInvalidDesc1 = txtInvalidDesc1;
    this.txtInvalidDesc2 = txtInvalidDesc2;
    this.txtInvalidDesc3 = txtInvalidDesc3;
    this.txtInvalidDesc4 = txtInvalidDesc4;
    this.txtInvalidDesc5 = txtInvalidDesc5;
    this.txtflightnumber = txtflightnumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentFlightNumberStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightNumberStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the root, while a non-null parent still
    // supplies matching layout params. Attaching then depends only on attachToParent.
    View root = inflater.inflate(R.layout.fragment_flight_number_status, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before bind runs, so the lookups see the
      // same subtree whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself. The
   * order of the checks decides which id is reported. For example, if btnFindFlight and
   * editTextFlightNumber are found but flightType is not, id still holds R.id.flightType at the
   * break and the exception names that entry.
   */
  @NonNull
  public static FragmentFlightNumberStatusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnFindFlight;
      Button btnFindFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFindFlight == null) {
        break missingId;
      }

      id = R.id.editTextFlightNumber;
      EditText editTextFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextFlightNumber == null) {
        break missingId;
      }

      id = R.id.flightType;
      Spinner flightType = ViewBindings.findChildViewById(rootView, id);
      if (flightType == null) {
        break missingId;
      }

      id = R.id.flightTypeLayout;
      ConstraintLayout flightTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightTypeLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.invalidFlightDesc;
      ConstraintLayout invalidFlightDesc = ViewBindings.findChildViewById(rootView, id);
      if (invalidFlightDesc == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.toastMessage;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      // The five txtInvalidDesc views are checked one after another. The first one missing is the
      // one reported, even if later ones are also absent.
      id = R.id.txtInvalidDesc1;
      TextView txtInvalidDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc1 == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc2;
      TextView txtInvalidDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc2 == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc3;
      TextView txtInvalidDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc3 == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc4;
      TextView txtInvalidDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc4 == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc5;
      TextView txtInvalidDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc5 == null) {
        break missingId;
      }

      id = R.id.txtflightnumber;
      TextView txtflightnumber = ViewBindings.findChildViewById(rootView, id);
      if (txtflightnumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      // That can happen only after all fourteen children have been found.
      return new FragmentFlightNumberStatusBinding((ConstraintLayout) rootView, btnFindFlight,
          editTextFlightNumber, flightType, flightTypeLayout, inputLayout, invalidFlightDesc,
          npsFeedbackButton, toastMessage, txtInvalidDesc1, txtInvalidDesc2, txtInvalidDesc3,
          txtInvalidDesc4, txtInvalidDesc5, txtflightnumber);
    }
    // Reached only through a break, with id set to the first missing view. getResourceName gives
    // the full package:type/entry name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
