/*
 * Binds a payment dialog layout to an OK button, an image and two text views. container is the
 * root itself, so container and getRoot return the same ConstraintLayout. inflate builds the tree
 * and bind resolves each child by id, throwing with the first missing id's resource name if a
 * lookup fails.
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

public final class PaymentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  private PaymentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOk,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView12,
      @NonNull TextView textView10, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.container = container;
    this.imageView12 = imageView12;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters during inflation. Attaching is done afterwards with
   * addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run as button_ok, imageView12, textView10, textView11, each assigning id first, so a
    // break reports only the earliest missing view.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // This cast sits between lookups but involves no search. It succeeds or throws
      // ClassCastException at once, and only after button_ok has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      return new PaymentDialogBinding((ConstraintLayout) rootView, buttonOk, container, imageView12,
          textView10, textView11);
    }
    // getResourceName supplies the full name of the id held at the break, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
