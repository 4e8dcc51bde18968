/*
 * Holds typed references to the views of the fragment_all_vouchers layout: a RecyclerView, four
 * text views and an inner ConstraintLayout. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by id and calls the private constructor only
 * when all six are found. Otherwise it throws an exception naming the first id it could not find.
 * The fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class FragmentAllVouchersBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ConstraintLayout rather than
   * the plain View the interface declares.
   */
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

  private FragmentAllVouchersBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAllVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind needs; attaching is done separately below. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_all_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllVouchersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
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

      return new FragmentAllVouchersBinding((ConstraintLayout) rootView, recyclerVoucherList,
          txtAmount, txtExpiry, txtNoVoucher, txtVouchers, voucherHeaderLayout);
    }
    // getResourceName gives the id's full name, in the form package:id/name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
