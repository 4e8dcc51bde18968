/*
 * Wraps the payment-failed dialog's view tree from R.layout.fragment_payment_failed_dialog: an OK
 * button, an image, two texts and the root itself. inflate loads the layout and passes it to bind.
 * bind finds the four child views by ID and throws, naming the first absent one. container needs
 * no lookup because it is the root.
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

public final class FragmentPaymentFailedDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; container refers to this same object.
   */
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

  /**
   * Only bind calls this, and only after all four lookups succeed.
   */
  private FragmentPaymentFailedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView12, @NonNull TextView textView10, @NonNull TextView textView11) {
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
  public static FragmentPaymentFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_failed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentFailedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The root is taken as container directly rather than searched for, so this step never
      // breaks out and id is left unchanged. The cast throws ClassCastException if the root
      // element is another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If imageView12 is absent, id already holds R.id.imageView12 when the break leaves the
      // block, so the message names it rather than button_ok.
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

      return new FragmentPaymentFailedDialogBinding((ConstraintLayout) rootView, buttonOk,
          container, imageView12, textView10, textView11);
    }
    // Names the last ID tried. For example, the message ends in id/textView10 when that lookup
    // fails after button_ok and imageView12 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
