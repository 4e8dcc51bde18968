/*
 * Inflates or wraps the fragment_wallet layout and holds typed references to its child views, so
 * callers reach each view through a field rather than a lookup. Both inflate overloads end in
 * bind. bind looks up every required id under the root in a fixed order, stops at the first one it
 * cannot find, and throws an exception that names that id. On success the private constructor
 * stores the root and every found view, and getRoot returns that root. The bottomFixedBar entry
 * differs from the rest: its view is wrapped in a BottomFixedBarBinding before being stored.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * All fields are final and set once by the private constructor, so an instance can only come from
 * inflate or bind, and those reach the constructor only after every lookup has succeeded.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; it is kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final TextView availableBalanceTitle;

  @NonNull
  public final TextView availableBalanceTitleLP;

  @NonNull
  public final TextView availableBalanceTitleVouchers;

  @NonNull
  public final TextView availableBalanceV;

  @NonNull
  public final TextView availableBalanceVoucher;

  @NonNull
  public final TextView availableLoyaltyPoints;

  /**
   * Holds a nested binding rather than a View, because bind wraps the included view with
   * BottomFixedBarBinding.bind; its children are reached through this object.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final ConstraintLayout clCreditShell;

  @NonNull
  public final ConstraintLayout clLoyaltyPoints;

  @NonNull
  public final ConstraintLayout clVoucher;

  @NonNull
  public final ConstraintLayout clVoucherRedeem;

  @NonNull
  public final TextView creditShellTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText etEnterCode;

  @NonNull
  public final ImageView imgCorrectCS;

  @NonNull
  public final ImageView imgCorrectLP;

  @NonNull
  public final ImageView imgCorrectV;

  @NonNull
  public final TextView loyaltyPointsTitle;

  @NonNull
  public final TextView neuCoinUsed;

  @NonNull
  public final ConstraintLayout neuSummary;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final EditText redeemBalanceCS;

  @NonNull
  public final TextView redeemBalanceLoyaltyPoints;

  @NonNull
  public final EditText redeemBalanceV;

  @NonNull
  public final TextView soAllVouchers;

  @NonNull
  public final TextView txtVoucher;

  @NonNull
  public final View viewCS;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final View viewVoucher;

  @NonNull
  public final TextView walletSummaryTitle;

  /**
   * Called only from bind, after all lookups have passed; it only assigns and does no checks of
   * its own.
   */
  private FragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableBalance, @NonNull TextView availableBalanceTitle,
      @NonNull TextView availableBalanceTitleLP, @NonNull TextView availableBalanceTitleVouchers,
      @NonNull TextView availableBalanceV, @NonNull TextView availableBalanceVoucher,
      @NonNull TextView availableLoyaltyPoints, @NonNull BottomFixedBarBinding bottomFixedBar,
      @NonNull ConstraintLayout clCreditShell, @NonNull ConstraintLayout clLoyaltyPoints,
      @NonNull ConstraintLayout clVoucher, @NonNull ConstraintLayout clVoucherRedeem,
      @NonNull TextView creditShellTitle, @NonNull TextView description, @NonNull EditText etEnterCode,
      @NonNull ImageView imgCorrectCS, @NonNull ImageView imgCorrectLP,
      @NonNull ImageView imgCorrectV, @NonNull TextView loyaltyPointsTitle,
      @NonNull TextView neuCoinUsed, @NonNull ConstraintLayout neuSummary,
      @NonNull TextView pointsValue, @NonNull EditText redeemBalanceCS,
      @NonNull TextView redeemBalanceLoyaltyPoints, @NonNull EditText redeemBalanceV,
      @NonNull TextView soAllVouchers, @NonNull TextView txtVoucher, @NonNull View viewCS,
      @NonNull View viewHeader, @NonNull View viewVoucher, @NonNull TextView walletSummaryTitle) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.availableBalanceTitle = availableBalanceTitle;
    this.availableBalanceTitleLP = availableBalanceTitleLP;
    this.availableBalanceTitleVouchers = availableBalanceTitleVouchers;
    this.availableBalanceV = availableBalanceV;
    this.availableBalanceVoucher = availableBalanceVoucher;
    this.availableLoyaltyPoints = availableLoyaltyPoints;
    this.bottomFixedBar = bottomFixedBar;
    this.clCreditShell = clCreditShell;
    this.clLoyaltyPoints = clLoyaltyPoints;
    this.clVoucher = clVoucher;
    this.clVoucherRedeem = clVoucherRedeem;
    this.creditShellTitle = creditShellTitle;
    this.description = description;
    this.etEnterCode = etEnterCode;
    this.imgCorrectCS = imgCorrectCS;
    this.imgCorrectLP = imgCorrectLP;
    this.imgCorrectV = imgCorrectV;
    this.loyaltyPointsTitle = loyaltyPointsTitle;
    this.neuCoinUsed = neuCoinUsed;
    this.neuSummary = neuSummary;
    this.pointsValue = pointsValue;
    this.redeemBalanceCS = redeemBalanceCS;
    this.redeemBalanceLoyaltyPoints = redeemBalanceLoyaltyPoints;
    this.redeemBalanceV = redeemBalanceV;
    this.soAllVouchers = soAllVouchers;
    this.txtVoucher = txtVoucher;
    this.viewCS = viewCS;
    this.viewHeader = viewHeader;
    this.viewVoucher = viewVoucher;
    this.walletSummaryTitle = walletSummaryTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the new root itself rather
    // than the parent, while a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; rootView must be a ConstraintLayout, or the cast at
   * the end throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below. Lookups run in the order of the field list, so when
    // several views are absent only the first is reported. For example, if availableBalance is
    // found but availableBalanceTitle is not, id still equals R.id.availableBalanceTitle when the
    // block exits, and no later id is looked up.
    missingId: {
      id = R.id.availableBalance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.availableBalanceTitle;
      TextView availableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitle == null) {
        break missingId;
      }

      id = R.id.availableBalanceTitleLP;
      TextView availableBalanceTitleLP = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitleLP == null) {
        break missingId;
      }

      id = R.id.availableBalanceTitleVouchers;
      TextView availableBalanceTitleVouchers = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceTitleVouchers == null) {
        break missingId;
      }

      id = R.id.availableBalanceV;
      TextView availableBalanceV = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceV == null) {
        break missingId;
      }

      id = R.id.availableBalanceVoucher;
      TextView availableBalanceVoucher = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceVoucher == null) {
        break missingId;
      }

      id = R.id.availableLoyaltyPoints;
      TextView availableLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (availableLoyaltyPoints == null) {
        break missingId;
      }

      // The included bar is fetched as a plain View and passed to BottomFixedBarBinding.bind only
      // after its null check, so that call never receives null.
      id = R.id.bottomFixedBar;
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }
      BottomFixedBarBinding bindingBottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.clCreditShell;
      ConstraintLayout clCreditShell = ViewBindings.findChildViewById(rootView, id);
      if (clCreditShell == null) {
        break missingId;
      }

      id = R.id.clLoyaltyPoints;
      ConstraintLayout clLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (clLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.clVoucher;
      ConstraintLayout clVoucher = ViewBindings.findChildViewById(rootView, id);
      if (clVoucher == null) {
        break missingId;
      }

      id = R.id.clVoucherRedeem;
      ConstraintLayout clVoucherRedeem = ViewBindings.findChildViewById(rootView, id);
      if (clVoucherRedeem == null) {
        break missingId;
      }

      id = R.id.creditShellTitle;
      TextView creditShellTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditShellTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.etEnterCode;
      EditText etEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCode == null) {
        break missingId;
      }

      id = R.id.imgCorrectCS;
      ImageView imgCorrectCS = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrectCS == null) {
        break missingId;
      }

      id = R.id.imgCorrectLP;
      ImageView imgCorrectLP = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrectLP == null) {
        break missingId;
      }

      id = R.id.imgCorrectV;
      ImageView imgCorrectV = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrectV == null) {
        break missingId;
      }

      id = R.id.loyaltyPointsTitle;
      TextView loyaltyPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsTitle == null) {
        break missingId;
      }

      id = R.id.neuCoinUsed;
      TextView neuCoinUsed = ViewBindings.findChildViewById(rootView, id);
      if (neuCoinUsed == null) {
        break missingId;
      }

      id = R.id.neuSummary;
      ConstraintLayout neuSummary = ViewBindings.findChildViewById(rootView, id);
      if (neuSummary == null) {
        break missingId;
      }

      id = R.id.pointsValue;
      TextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.redeemBalanceCS;
      EditText redeemBalanceCS = ViewBindings.findChildViewById(rootView, id);
      if (redeemBalanceCS == null) {
        break missingId;
      }

      id = R.id.redeemBalanceLoyaltyPoints;
      TextView redeemBalanceLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (redeemBalanceLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.redeemBalanceV;
      EditText redeemBalanceV = ViewBindings.findChildViewById(rootView, id);
      if (redeemBalanceV == null) {
        break missingId;
      }

      id = R.id.soAllVouchers;
      TextView soAllVouchers = ViewBindings.findChildViewById(rootView, id);
      if (soAllVouchers == null) {
        break missingId;
      }

      id = R.id.txtVoucher;
      TextView txtVoucher = ViewBindings.findChildViewById(rootView, id);
      if (txtVoucher == null) {
        break missingId;
      }

      id = R.id.viewCS;
      View viewCS = ViewBindings.findChildViewById(rootView, id);
      if (viewCS == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.viewVoucher;
      View viewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (viewVoucher == null) {
        break missingId;
      }

      id = R.id.walletSummaryTitle;
      TextView walletSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletSummaryTitle == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bottom bar binding, has returned.
      return new FragmentWalletBinding((ConstraintLayout) rootView, availableBalance,
          availableBalanceTitle, availableBalanceTitleLP, availableBalanceTitleVouchers,
          availableBalanceV, availableBalanceVoucher, availableLoyaltyPoints, bindingBottomFixedBar,
          clCreditShell, clLoyaltyPoints, clVoucher, clVoucherRedeem, creditShellTitle, description,
          etEnterCode, imgCorrectCS, imgCorrectLP, imgCorrectV, loyaltyPointsTitle, neuCoinUsed,
          neuSummary, pointsValue, redeemBalanceCS, redeemBalanceLoyaltyPoints, redeemBalanceV,
          soAllVouchers, txtVoucher, viewCS, viewHeader, viewVoucher, walletSummaryTitle);
    }
    // getResourceName yields the full name in package:type/entry form, so the message shows a
    // readable name instead of a raw integer; it throws Resources.NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a view fails at bind time instead of leaving
    // a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
