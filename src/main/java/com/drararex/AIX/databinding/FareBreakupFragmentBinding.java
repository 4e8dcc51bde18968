/*
 * Gives the fare_breakup_fragment screen typed access to its views: a bottom bar with a continue
 * button, wallet and balance rows, promo and fare labels, two included fare-breakup sections and a
 * loader. inflate builds the tree and passes its root to bind. bind finds each required id in a
 * fixed order, wraps the three includes in their own binding classes, and only then calls the
 * private constructor. The onward and return sections share one binding type, FareBreakupBinding,
 * and differ only in the include id each was found under. Any absent view aborts binding with a
 * NullPointerException that names the missing resource.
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

/**
 * Implements ViewBinding, whose getRoot gives generic code the root without knowing this concrete
 * type.
 */
public final class FareBreakupFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomDescLayout;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgPromo;

  /**
   * includeOnwardBreakup and includeReturnBreakup are both FareBreakupBinding objects bound over
   * separate include roots, so the same child ids inside them resolve to different views.
   */
  @NonNull
  public final FareBreakupBinding includeOnwardBreakup;

  @NonNull
  public final FareBreakupBinding includeReturnBreakup;

  @NonNull
  public final TextView labelFare;

  /**
   * Binding for the included loader, built from the include's root view by AppLoaderBinding.bind.
   */
  @NonNull
  public final AppLoaderBinding loaderBreakup;

  @NonNull
  public final ConstraintLayout payableBalanceLayout;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView txtBalancePayable;

  @NonNull
  public final TextView txtBalancePrice;

  @NonNull
  public final TextView txtBottomDesc1;

  @NonNull
  public final TextView txtBottomDesc2;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final TextView txtWalletPrice;

  /**
   * Only bind calls this, after confirming that every argument was found; the constructor itself
   * just stores the references.
   */
  private FareBreakupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomDescLayout, @NonNull ConstraintLayout bottomFixedBar,
      @NonNull Button btnContinue, @NonNull ConstraintLayout clWalletBalance,
      @NonNull ImageView imgFareDropDown, @NonNull ImageView imgPromo,
      @NonNull FareBreakupBinding includeOnwardBreakup,
      @NonNull FareBreakupBinding includeReturnBreakup, @NonNull TextView labelFare,
      @NonNull AppLoaderBinding loaderBreakup, @NonNull ConstraintLayout payableBalanceLayout,
      @NonNull TextView textPromo, @NonNull TextView textTotalFare,
      @NonNull TextView txtBalancePayable, @NonNull TextView txtBalancePrice,
      @NonNull TextView txtBottomDesc1, @NonNull TextView txtBottomDesc2,
      @NonNull TextView txtWalletBalance, @NonNull TextView txtWalletPrice) {
    this.rootView = rootView;
    this.bottomDescLayout = bottomDescLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.clWalletBalance = clWalletBalance;
    this.imgFareDropDown = imgFareDropDown;
    this.imgPromo = imgPromo;
    this.includeOnwardBreakup = includeOnwardBreakup;
    this.includeReturnBreakup = includeReturnBreakup;
    this.labelFare = labelFare;
    this.loaderBreakup = loaderBreakup;
    this.payableBalanceLayout = payableBalanceLayout;
    this.textPromo = textPromo;
    this.textTotalFare = textTotalFare;
    this.txtBalancePayable = txtBalancePayable;
    this.txtBalancePrice = txtBalancePrice;
    this.txtBottomDesc1 = txtBottomDesc1;
    this.txtBottomDesc2 = txtBottomDesc2;
    this.txtWalletBalance = txtWalletBalance;
    this.txtWalletPrice = txtWalletPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller attaches afterwards, so the returned
    // view is this layout's root and the parent only supplies its layout parameters.
    View root = inflater.inflate(R.layout.fare_breakup_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakupFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that failed. With
    // both includes missing, for instance, only include_onward_breakup is reported, because it is
    // tried first.
    missingId: {
      id = R.id.bottomDescLayout;
      ConstraintLayout bottomDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDescLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clWalletBalance;
      ConstraintLayout clWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (clWalletBalance == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.include_onward_breakup;
      View includeOnwardBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeOnwardBreakup == null) {
        break missingId;
      }
      // The include's root goes through FareBreakupBinding.bind only after it is known to be
      // non-null.
      FareBreakupBinding includeOnwardBreakup1 = FareBreakupBinding.bind(includeOnwardBreakup);

      id = R.id.include_return_breakup;
      View includeReturnBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeReturnBreakup == null) {
        break missingId;
      }
      FareBreakupBinding includeReturnBreakup1 = FareBreakupBinding.bind(includeReturnBreakup);

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.loader_breakup;
      View loaderBreakup = ViewBindings.findChildViewById(rootView, id);
      if (loaderBreakup == null) {
        break missingId;
      }
      AppLoaderBinding loaderBreakup1 = AppLoaderBinding.bind(loaderBreakup);

      id = R.id.payableBalanceLayout;
      ConstraintLayout payableBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableBalanceLayout == null) {
        break missingId;
      }

      id = R.id.textPromo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.txtBalancePayable;
      TextView txtBalancePayable = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePayable == null) {
        break missingId;
      }

      id = R.id.txtBalancePrice;
      TextView txtBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBalancePrice == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc1;
      TextView txtBottomDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc1 == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc2;
      TextView txtBottomDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.txtWalletBalance;
      TextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.txtWalletPrice;
      TextView txtWalletPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletPrice == null) {
        break missingId;
      }

      // No field here aliases the root, and the root is cast to ConstraintLayout only at this
      // point, so a different root type fails with a ClassCastException after all lookups have
      // passed.
      return new FareBreakupFragmentBinding((ConstraintLayout) rootView, bottomDescLayout,
          bottomFixedBar, btnContinue, clWalletBalance, imgFareDropDown, imgPromo,
          includeOnwardBreakup1, includeReturnBreakup1, labelFare, loaderBreakup1,
          payableBalanceLayout, textPromo, textTotalFare, txtBalancePayable, txtBalancePrice,
          txtBottomDesc1, txtBottomDesc2, txtWalletBalance, txtWalletPrice);
    }
    // Converts the stored id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
