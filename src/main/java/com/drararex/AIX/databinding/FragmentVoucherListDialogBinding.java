/*
 * Binds the fragment_voucher_list_dialog layout to a root ConstraintLayout and six child views
 * held in final fields. The inflate overloads inflate the layout and hand it to bind. bind checks
 * each id in turn and either returns a complete binding or throws a NullPointerException naming
 * the first id it could not resolve.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentVoucherListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerVoucherList;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtNoVoucher;

  @NonNull
  public final TextView txtVouchers;

  @NonNull
  public final ConstraintLayout voucherHeaderLayout;

  /**
   * Only bind calls this, after confirming that each view is non-null.
   */
  private FragmentVoucherListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerVoucherList, @NonNull TextView txtAmount,
      @NonNull TextView txtExpiry, @NonNull TextView txtNoVoucher, @NonNull TextView txtVouchers,
      @NonNull ConstraintLayout voucherHeaderLayout) {
    this.rootView = rootView;
    this.recyclerVoucherList = recyclerVoucherList;
    this.txtAmount = txtAmount;
    this.txtExpiry = txtExpiry;
    this.txtNoVoucher = txtNoVoucher;
    this.txtVouchers = txtVouchers;
    this.voucherHeaderLayout = voucherHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: the parent only supplies layout parameters, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_voucher_list_dialog, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor, so only a full pass of all six lookups reaches the
    // return.
    missingId: {
      // The layout id is recycler_voucher_list while the field is camel-cased, so the error
      // message for this view names recycler_voucher_list.
      id = R.id.recycler_voucher_list;
      RecyclerView recyclerVoucherList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoucherList == null) {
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

      id = R.id.txtNoVoucher;
      TextView txtNoVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtNoVoucher == null) {
        break missingId;
      }

      id = R.id.txtVouchers;
      TextView txtVouchers = ViewBindings.findChildViewById(rootView, id);
      if (txtVouchers == null) {
        break missingId;
      }

      id = R.id.voucherHeaderLayout;
      ConstraintLayout voucherHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherHeaderLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVoucherListDialogBinding((ConstraintLayout) rootView, recyclerVoucherList,
          txtAmount, txtExpiry, txtNoVoucher, txtVouchers, voucherHeaderLayout);
    }
    // If txtAmount and txtExpiry are found but txtNoVoucher is not, id holds R.id.txtNoVoucher and
    // getResourceName renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
