/*
 * Binds the dialog_emergency_contact layout's two buttons, image, inner ConstraintLayout and two
 * text views to final fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks the six children in order and builds the object only when every one is present.
 * Otherwise it throws with the name of the first missing id. Each binding's fields are final and
 * set once from a single inflated view tree.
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

public final class DialogEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgSpoon;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtBookingStatus;

  @NonNull
  public final TextView txtDone;

  private DialogEmergencyContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView imgSpoon, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtBookingStatus, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.imgSpoon = imgSpoon;
    this.popupMsg = popupMsg;
    this.txtBookingStatus = txtBookingStatus;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root, which is what bind
    // expects. Attaching happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing view's id. With
    // btnYes absent, id is R.id.btnYes and the four later lookups are skipped.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.imgSpoon;
      ImageView imgSpoon = ViewBindings.findChildViewById(rootView, id);
      if (imgSpoon == null) {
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

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // All six views are non-null here; the cast fails with ClassCastException if the root is
      // some other view type.
      return new DialogEmergencyContactBinding((ConstraintLayout) rootView, btnNo, btnYes, imgSpoon,
          popupMsg, txtBookingStatus, txtDone);
    }
    // The resource name gives a readable form of the id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
