/*
 * Binds the payment type list item to a logo ImageView and an option TextView under a
 * ConstraintLayout root. inflate builds R.layout.list_item_payment_type and calls bind, which
 * returns a binding only when both children are found.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ListItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPaymentLogo;

  @NonNull
  public final TextView textPaymentOption;

  private ListItemPaymentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPaymentLogo, @NonNull TextView textPaymentOption) {
    this.rootView = rootView;
    this.imgPaymentLogo = imgPaymentLogo;
    this.textPaymentOption = textPaymentOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request. Passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups. If img_payment_logo is absent, the block exits before
    // text_payment_option is checked, so that second ID is never reported.
    missingId: {
      id = R.id.img_payment_logo;
      ImageView imgPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentLogo == null) {
        break missingId;
      }

      id = R.id.text_payment_option;
      TextView textPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentOption == null) {
        break missingId;
      }

      return new ListItemPaymentTypeBinding((ConstraintLayout) rootView, imgPaymentLogo,
          textPaymentOption);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
