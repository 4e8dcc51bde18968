/*
 * Builds the view holder for one voucher row. inflate expands R.layout.recycler_voucher_data,
 * optionally adds it to a parent, then hands the root to bind. bind finds five required child
 * views by id and stores them with the root in final fields. The constructor is private, so every
 * instance comes from bind, and therefore only when all five views are present.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.recycler_voucher_data, written in the form of the generated bindings beside it.
 */
public final class RecyclerVoucherDataBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dynamicIcons;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtVouchers;

  private RecyclerVoucherDataBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dynamicIcons, @NonNull RadioButton radioBtn, @NonNull TextView txtAmount, @NonNull TextView txtExpiry, @NonNull TextView txtVouchers) {
    this.rootView = rootView;
    this.dynamicIcons = dynamicIcons;
    this.radioBtn = radioBtn;
    this.txtAmount = txtAmount;
    this.txtExpiry = txtExpiry;
    this.txtVouchers = txtVouchers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVoucherDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVoucherDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; attaching happens
    // below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recycler_voucher_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVoucherDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // id; later views are not searched.
    missingId: {
      id = R.id.dynamicIcons;
      LinearLayout dynamicIcons = ViewBindings.findChildViewById(rootView, id);
      if (dynamicIcons == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtExpiry;
      TextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.id.txtVouchers;
      TextView txtVouchers = ViewBindings.findChildViewById(rootView, id);
      if (txtVouchers == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new RecyclerVoucherDataBinding((ConstraintLayout) rootView, dynamicIcons, radioBtn, txtAmount, txtExpiry, txtVouchers);
    }
    // Turns the id into its resource name, such as one ending in id/txtExpiry when that view is
    // absent, to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
