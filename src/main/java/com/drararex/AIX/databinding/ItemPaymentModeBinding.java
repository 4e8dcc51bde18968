/*
 * Binds the item_payment_mode layout: one ImageView and three TextViews for the payment mode, the
 * debited price and the refunded price, all under a ConstraintLayout root. inflate builds the tree
 * and delegates to bind. bind looks up the four children in declared order and constructs the
 * binding, or throws a NullPointerException naming the first missing view.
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

public final class ItemPaymentModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPaymentMode;

  @NonNull
  public final TextView txtDebitedPrice;

  @NonNull
  public final TextView txtPaymentMode;

  @NonNull
  public final TextView txtRefundedPrice;

  private ItemPaymentModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPaymentMode, @NonNull TextView txtDebitedPrice,
      @NonNull TextView txtPaymentMode, @NonNull TextView txtRefundedPrice) {
    this.rootView = rootView;
    this.imgPaymentMode = imgPaymentMode;
    this.txtDebitedPrice = txtDebitedPrice;
    this.txtPaymentMode = txtPaymentMode;
    this.txtRefundedPrice = txtRefundedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the result, and the parent
    // supplies only LayoutParams.
    View root = inflater.inflate(R.layout.item_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks to the shared error path below. The checks go in order:
    // imgPaymentMode, txtDebitedPrice, txtPaymentMode, txtRefundedPrice.
    missingId: {
      id = R.id.imgPaymentMode;
      ImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      id = R.id.txtDebitedPrice;
      TextView txtDebitedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDebitedPrice == null) {
        break missingId;
      }

      id = R.id.txtPaymentMode;
      TextView txtPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMode == null) {
        break missingId;
      }

      id = R.id.txtRefundedPrice;
      TextView txtRefundedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundedPrice == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast, so it must be a
      // ConstraintLayout.
      return new ItemPaymentModeBinding((ConstraintLayout) rootView, imgPaymentMode, txtDebitedPrice,
          txtPaymentMode, txtRefundedPrice);
    }
    // For example, if only txtRefundedPrice is absent, id still holds that ID from its lookup, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
