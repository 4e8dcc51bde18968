/*
 * Binds the fragment_cancel_booking layout to typed fields for its amount rows, payment-mode row,
 * buttons, a divider view, a progress indicator and numbered text views. Callers either inflate
 * the layout through inflate, which delegates to bind, or pass an existing root to bind. bind
 * resolves each child in declaration order and stops at the first absent one, throwing an
 * exception that carries that ID's resource name. On success, the private constructor stores the
 * views in final fields that stay fixed for the binding's lifetime.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCancelBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout amountDetailsLayout;

  @NonNull
  public final Button btnCancelBooking;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final ImageView imgPaymentMode;

  @NonNull
  public final ImageView imgRupee;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed only as View, so just the View API is available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lineLayout;

  /**
   * An ImageButton, not a Button, so it has no text API such as setText through this field.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout paymentModeLayout;

  @NonNull
  public final TextView txtAmountDebited;

  @NonNull
  public final TextView txtAmountRefunded;

  @NonNull
  public final TextView txtBalanceAmount;

  @NonNull
  public final TextView txtBalancePrice;

  @NonNull
  public final TextView txtDebitedPrice;

  /**
   * Despite its name, this is a ProgressBar, so TextView methods such as setText cannot be called
   * on it.
   */
  @NonNull
  public final ProgressBar txtNoData;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtPaymentMode;

  @NonNull
  public final TextView txtRefundedPrice;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  /**
   * Reachable only through bind, which guarantees that no argument is null.
   */
  private FragmentCancelBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout amountDetailsLayout, @NonNull Button btnCancelBooking,
      @NonNull Button btnNo, @NonNull ImageView imgPaymentMode, @NonNull ImageView imgRupee,
      @NonNull ConstraintLayout layout, @NonNull View line, @NonNull ConstraintLayout lineLayout,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout paymentModeLayout,
      @NonNull TextView txtAmountDebited, @NonNull TextView txtAmountRefunded,
      @NonNull TextView txtBalanceAmount, @NonNull TextView txtBalancePrice,
      @NonNull TextView txtDebitedPrice, @NonNull ProgressBar txtNoData, @NonNull TextView txtOne,
      @NonNull TextView txtPaymentMode, @NonNull TextView txtRefundedPrice,
      @NonNull TextView txtThree, @NonNull TextView txtTwo) {
    this.rootView = rootView;
    this.amountDetailsLayout = amountDetailsLayout;
    this.btnCancelBooking = btnCancelBooking;
    this.btnNo = btnNo;
    this.imgPaymentMode = imgPaymentMode;
    this.imgRupee = imgRupee;
    this.layout = layout;
    this.line = line;
    this.lineLayout = lineLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.paymentModeLayout = paymentModeLayout;
    this.txtAmountDebited = txtAmountDebited;
    this.txtAmountRefunded = txtAmountRefunded;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalancePrice = txtBalancePrice;
    this.txtDebitedPrice = txtDebitedPrice;
    this.txtNoData = txtNoData;
    this.txtOne = txtOne;
    this.txtPaymentMode = txtPaymentMode;
    this.txtRefundedPrice = txtRefundedPrice;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is neither given container layout parameters nor attached.
   */
  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot keeps the return value equal to the layout root, so bind
    // receives the view whose children it must find.
    View root = inflater.inflate(R.layout.fragment_cancel_booking, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelBookingBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path can report exactly which child was
    // absent.
    int id;
    // Labeled block used as an early exit: each null check jumps past the return straight to the
    // exception.
    missingId: {
      id = R.id.amountDetailsLayout;
      ConstraintLayout amountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountDetailsLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelBooking;
      Button btnCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBooking == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.imgPaymentMode;
      ImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      id = R.id.imgRupee;
      ImageView imgRupee = ViewBindings.findChildViewById(rootView, id);
      if (imgRupee == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so any view type with this ID satisfies the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.payment_mode_layout;
      ConstraintLayout paymentModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLayout == null) {
        break missingId;
      }

      id = R.id.txtAmountDebited;
      TextView txtAmountDebited = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountDebited == null) {
        break missingId;
      }

      id = R.id.txtAmountRefunded;
      TextView txtAmountRefunded = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountRefunded == null) {
        break missingId;
      }

      id = R.id.txtBalanceAmount;
      TextView txtBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtBalancePrice;
      TextView txtBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePrice == null) {
        break missingId;
      }

      id = R.id.txtDebitedPrice;
      TextView txtDebitedPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtDebitedPrice == null) {
        break missingId;
      }

      // The lookup's generic type is taken from the ProgressBar variable. If the view with this ID
      // has a different type, the failure is a ClassCastException rather than the missing-ID
      // message.
      id = R.id.txtNoData;
      ProgressBar txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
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

      id = R.id.txtThree;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException for any other root type,
      // even after every child lookup has passed.
      return new FragmentCancelBookingBinding((ConstraintLayout) rootView, amountDetailsLayout,
          btnCancelBooking, btnNo, imgPaymentMode, imgRupee, layout, line, lineLayout,
          npsFeedbackButton, paymentModeLayout, txtAmountDebited, txtAmountRefunded,
          txtBalanceAmount, txtBalancePrice, txtDebitedPrice, txtNoData, txtOne, txtPaymentMode,
          txtRefundedPrice, txtThree, txtTwo);
    }
    // The resource name replaces the raw integer ID in the message, making it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
