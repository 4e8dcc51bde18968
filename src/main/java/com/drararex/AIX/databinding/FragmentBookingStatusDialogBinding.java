/*
 * Binds the views of the fragment_booking_status_dialog layout: a button, an image, an inner
 * ConstraintLayout and five text views. Callers reach them through the final public fields after
 * inflate or bind. inflate inflates the layout detached, optionally adds it to a parent, and then
 * defers to bind. bind fetches each child by id in a fixed order and either returns a complete
 * binding or throws NullPointerException naming the first id it could not find.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentBookingStatusDialogBinding implements ViewBinding {
  /**
   * Private because getRoot returns it; the narrower ConstraintLayout return type lets callers use
   * it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgDone;

  /**
   * popupMsg is a child ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtBookingStatus;

  @NonNull
  public final TextView txtConfirmation;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtPNR;

  @NonNull
  public final TextView txtPNRNumber;

  private FragmentBookingStatusDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView imgDone, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtBookingStatus, @NonNull TextView txtConfirmation,
      @NonNull TextView txtDone, @NonNull TextView txtPNR, @NonNull TextView txtPNRNumber) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgDone = imgDone;
    this.popupMsg = popupMsg;
    this.txtBookingStatus = txtBookingStatus;
    this.txtConfirmation = txtConfirmation;
    this.txtDone = txtDone;
    this.txtPNR = txtPNR;
    this.txtPNRNumber = txtPNRNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is unattached, and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned View as the layout
    // root, even when the caller asks for attachment.
    View root = inflater.inflate(R.layout.fragment_booking_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingStatusDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnOk;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, which is what makes the break-out checks work.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.popupMsg;
      ConstraintLayout popupMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupMsg == null) {
        break missingId;
      }

      id = R.id.txtBookingStatus;
      TextView txtBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingStatus == null) {
        break missingId;
      }

      id = R.id.txtConfirmation;
      TextView txtConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmation == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtPNR;
      TextView txtPNR = ViewBindings.findChildViewById(rootView, id);
      if (txtPNR == null) {
        break missingId;
      }

      id = R.id.txtPNRNumber;
      TextView txtPNRNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPNRNumber == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentBookingStatusDialogBinding((ConstraintLayout) rootView, btnOk, imgDone,
          popupMsg, txtBookingStatus, txtConfirmation, txtDone, txtPNR, txtPNRNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
