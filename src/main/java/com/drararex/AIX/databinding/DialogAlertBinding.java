/*
 * Binds the dialog_alert layout's button, image, inner ConstraintLayout and two text views to
 * final fields. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up the five children by id in declaration order. It then either constructs the binding
 * with all of them or throws, naming the first one that is absent.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgSpoon;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtBookingStatus;

  @NonNull
  public final TextView txtDone;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgSpoon, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtBookingStatus, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.btnOk = btnOk;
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
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the layout's own root, and parent only
    // contributes layout params. The addView below attaches when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id. For
    // example, a missing txtBookingStatus leaves id at R.id.txtBookingStatus and skips the txtDone
    // lookup.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      // Reached only after all five lookups return non-null; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new DialogAlertBinding((ConstraintLayout) rootView, btnOk, imgSpoon, popupMsg,
          txtBookingStatus, txtDone);
    }
    // Converts the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
