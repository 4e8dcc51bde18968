/*
 * Binds the fragment_select_other_bank layout: a RecyclerView, two TextViews, an inner
 * ConstraintLayout, and the included loader wrapped in its own AppLoaderBinding. inflate builds
 * the tree and passes it to bind, which resolves each id in a fixed order and throws naming the
 * first one that is absent, so a constructed instance never holds a null field.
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

public final class FragmentSelectOtherBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included loader, built from the view found under loader_payments_other.
   */
  @NonNull
  public final AppLoaderBinding loaderPaymentsOther;

  @NonNull
  public final ConstraintLayout passengerNameLayout;

  @NonNull
  public final RecyclerView recyclerOtherBanks;

  @NonNull
  public final TextView txtWalletDesc;

  @NonNull
  public final TextView txtWalletProcessingFee;

  private FragmentSelectOtherBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoaderBinding loaderPaymentsOther,
      @NonNull ConstraintLayout passengerNameLayout, @NonNull RecyclerView recyclerOtherBanks,
      @NonNull TextView txtWalletDesc, @NonNull TextView txtWalletProcessingFee) {
    this.rootView = rootView;
    this.loaderPaymentsOther = loaderPaymentsOther;
    this.passengerNameLayout = passengerNameLayout;
    this.recyclerOtherBanks = recyclerOtherBanks;
    this.txtWalletDesc = txtWalletDesc;
    this.txtWalletProcessingFee = txtWalletProcessingFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOtherBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOtherBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent by hand below,
    // and only after inflation is complete.
    View root = inflater.inflate(R.layout.fragment_select_other_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOtherBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader_payments_other;
      // Looked up as a plain View because the id marks an included layout; the typed views inside
      // it come from AppLoaderBinding.bind in the next step.
      View loaderPaymentsOther = ViewBindings.findChildViewById(rootView, id);
      if (loaderPaymentsOther == null) {
        break missingId;
      }
      // The loader is bound before the remaining lookups, so a failure inside
      // AppLoaderBinding.bind surfaces ahead of any missing id later in this block.
      AppLoaderBinding binding_loaderPaymentsOther = AppLoaderBinding.bind(loaderPaymentsOther);

      id = R.id.passengerNameLayout;
      ConstraintLayout passengerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerOtherBanks;
      RecyclerView recyclerOtherBanks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherBanks == null) {
        break missingId;
      }

      id = R.id.txtWalletDesc;
      TextView txtWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletDesc == null) {
        break missingId;
      }

      id = R.id.txtWalletProcessingFee;
      TextView txtWalletProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletProcessingFee == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here after every lookup has succeeded.
      return new FragmentSelectOtherBankBinding((ConstraintLayout) rootView,
          binding_loaderPaymentsOther, passengerNameLayout, recyclerOtherBanks, txtWalletDesc,
          txtWalletProcessingFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
