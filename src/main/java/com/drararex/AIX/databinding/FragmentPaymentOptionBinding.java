/*
 * Binds fragment_payment_option, a ConstraintLayout with many edit texts, radio buttons,
 * expandable ConstraintLayout sections, text rows, recycler lists, two fare-breakup includes and
 * two loader includes. inflate builds the tree and passes its root to bind. bind resolves every id
 * in field order and wraps the four include ids in nested bindings. It then returns one binding
 * holding every view, or throws at the first id it cannot find. The class sets no text, listener
 * or adapter; callers fill and read the views through the public fields.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.model.utility.RippleView;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.fragment_payment_option, written in the form of the generated bindings beside it.
 */
public final class FragmentPaymentOptionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, and bind never passes null, so a
   * binding that exists has all of these views. No field here needs a null check.
   */
  @NonNull
  public final EditText address1EditText;

  @NonNull
  public final EditText address2EditText;

  @NonNull
  public final ConstraintLayout addressCLayout;

  @NonNull
  public final ConstraintLayout aigLayout;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText cardEditText;

  @NonNull
  public final EditText cardExpiryEditText;

  @NonNull
  public final ConstraintLayout cardMessageLayout;

  @NonNull
  public final ConstraintLayout cardMessageLayoutTPM;

  @NonNull
  public final TextView cardMessageText;

  @NonNull
  public final TextView cardMessageTextTPM;

  /**
   * cardNumberEditText, cardEditText and editTextCard1 to editTextCard4 are separate EditTexts
   * with separate ids. bind requires all of them to be present, whichever ones the screen actually
   * shows.
   */
  @NonNull
  public final EditText cardNumberEditText;

  /**
   * cardNumberFocus is typed as a plain View, so any view class may sit under that id. Callers get
   * only View methods, such as requestFocus, without casting.
   */
  @NonNull
  public final View cardNumberFocus;

  @NonNull
  public final EditText cardTypeEditText;

  @NonNull
  public final EditText cityEditText;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  /**
   * countryCode is a ConstraintLayout, not a text view. The text sits in txtCountryCode, and the
   * two lists are the RecyclerView fields below.
   */
  @NonNull
  public final ConstraintLayout countryCode;

  /**
   * bind sets no adapter on either RecyclerView, so they show nothing until a caller gives them an
   * adapter.
   */
  @NonNull
  public final RecyclerView countryCodeRecyclerView;

  @NonNull
  public final RecyclerView countryListRecyclerView;

  @NonNull
  public final TextView countryListTextView;

  /**
   * The expandable sections are found and typed here only. bind leaves their visibility and size
   * as the layout declares them, so expanding or collapsing is up to callers.
   */
  @NonNull
  public final ConstraintLayout creditExpandableLayout;

  @NonNull
  public final ConstraintLayout creditShellLayout;

  @NonNull
  public final EditText editTextCard1;

  @NonNull
  public final EditText editTextCard2;

  @NonNull
  public final EditText editTextCard3;

  @NonNull
  public final EditText editTextCard4;

  @NonNull
  public final EditText editTextRedeemMoney;

  @NonNull
  public final EditText editTextVoucherNumber;

  @NonNull
  public final EditText editTxtCardName;

  @NonNull
  public final EditText editTxtCVV;

  /**
   * editTxtRedeemBalance and editTxtRedeemBalance3 are two distinct ids. The trailing digit is
   * part of the id, not an index, so there is no array to loop over and both must exist.
   */
  @NonNull
  public final EditText editTxtRedeemBalance;

  @NonNull
  public final EditText editTxtRedeemBalance3;

  @NonNull
  public final EditText editTxtValidMMYY;

  @NonNull
  public final EditText editTxtVPA;

  @NonNull
  public final EditText editTxtYY;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText firstNameEditText;

  /**
   * The image views are bound by id only. bind sets no drawable and no click listener, so any
   * image change or tap handling comes from the caller.
   */
  @NonNull
  public final ImageView imageViewApply;

  @NonNull
  public final ImageView imgAIG;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgMasterCard;

  @NonNull
  public final ImageView imgRedSelect2;

  @NonNull
  public final ImageView imgRupayCard;

  @NonNull
  public final ImageView imgVisaCard;

  /**
   * includeOnwardBreakup and includeReturnBreakup are nested binding objects, not Views. Their
   * inner views are reached through them, and their roots are the views found under
   * include_onward_breakup and include_return_breakup.
   */
  @NonNull
  public final UpdateFareBreakupBinding includeOnwardBreakup;

  @NonNull
  public final UpdateReturnFareBreakupBinding includeReturnBreakup;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final ConstraintLayout llAxis;

  @NonNull
  public final ConstraintLayout llhdfc;

  @NonNull
  public final ConstraintLayout llICICI;

  @NonNull
  public final ConstraintLayout llSB;

  /**
   * loaderBreakup and loaderPayments are two instances of AppLoaderBinding, one per include id.
   * Each wraps its own copy of the loader layout, so changing one does not touch the other.
   */
  @NonNull
  public final AppLoaderBinding loaderBreakup;

  @NonNull
  public final AppLoaderBinding loaderPayments;

  @NonNull
  public final ConstraintLayout loyaltyPtsLayout;

  @NonNull
  public final EditText mobileNumberEditText;

  @NonNull
  public final ConstraintLayout netBankingExpandableLayout;

  @NonNull
  public final EditText pinCodeEditText;

  /**
   * The five radio buttons are bound as separate fields, and bind does not link them. Whether
   * checking one clears the others depends on the layout and its callers, not on this class.
   */
  @NonNull
  public final RadioButton radioBtnCreditAndDebit;

  @NonNull
  public final RadioButton radioBtnNetBanking;

  @NonNull
  public final RadioButton radioBtnTP;

  @NonNull
  public final RadioButton radioBtnUPIPayment;

  @NonNull
  public final RadioButton radioBtnWallet;

  @NonNull
  public final RecyclerView recyclerWalletOptions;

  /**
   * rvContinue is typed as RippleView from model.utility. The view under that id must be that
   * class or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final RippleView rvContinue;

  @NonNull
  public final View separator12;

  @NonNull
  public final TextView textAIGPrice;

  @NonNull
  public final TextView textItemTitle;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final ConstraintLayout tpExpandableLayout;

  @NonNull
  public final TextView txtAvailBalance;

  /**
   * txtAvailBalance3 is a separate id from txtAvailBalance, not an element of a series; both are
   * required.
   */
  @NonNull
  public final TextView txtAvailBalance3;

  @NonNull
  public final TextView txtBalancePrice;

  @NonNull
  public final TextView txtBottomDesc1;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCreditShell;

  @NonNull
  public final TextView txtEnterCode;

  @NonNull
  public final TextView txtLoyaltyPts;

  @NonNull
  public final TextView txtMasterCard;

  /**
   * Declared as AppCompatTextView rather than TextView, so bind's cast needs an AppCompatTextView
   * or a subclass under txtNoOfCertify. txtNoOfGuest and txtTotalValue follow the same rule.
   */
  @NonNull
  public final AppCompatTextView txtNoOfCertify;

  @NonNull
  public final AppCompatTextView txtNoOfGuest;

  @NonNull
  public final TextView txtPointRedeemAmt;

  @NonNull
  public final TextView txtReedemBalance;

  @NonNull
  public final TextView txtSelectOtherBanks;

  @NonNull
  public final TextView txtShowAllVouchers;

  @NonNull
  public final TextView txtStateBank;

  @NonNull
  public final AppCompatTextView txtTotalValue;

  @NonNull
  public final TextView txtTPPointRedeemAmt;

  @NonNull
  public final TextView txtVouchers;

  @NonNull
  public final ConstraintLayout upiExpandableLayout;

  @NonNull
  public final EditText upiIdEditText;

  /**
   * view1 and view3, like separator12, are plain Views. bind checks only that they exist, whatever
   * their class.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  @NonNull
  public final ConstraintLayout voucherCodeLayout;

  @NonNull
  public final ConstraintLayout vouchersLayout;

  @NonNull
  public final ConstraintLayout walletExpandableLayout;

  /**
   * Private, so a binding is made only through bind. Arguments are positional and many share a
   * type, so the order here must match the call in bind exactly; otherwise views land in the wrong
   * fields without a compile error.
   */
  private FragmentPaymentOptionBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address1EditText, @NonNull EditText address2EditText, @NonNull ConstraintLayout addressCLayout, @NonNull ConstraintLayout aigLayout, @NonNull Button btnPay, @NonNull EditText cardEditText, @NonNull EditText cardExpiryEditText, @NonNull ConstraintLayout cardMessageLayout, @NonNull ConstraintLayout cardMessageLayoutTPM, @NonNull TextView cardMessageText, @NonNull TextView cardMessageTextTPM, @NonNull EditText cardNumberEditText, @NonNull View cardNumberFocus, @NonNull EditText cardTypeEditText, @NonNull EditText cityEditText, @NonNull ConstraintLayout clWalletBalance, @NonNull ConstraintLayout countryCode, @NonNull RecyclerView countryCodeRecyclerView, @NonNull RecyclerView countryListRecyclerView, @NonNull TextView countryListTextView, @NonNull ConstraintLayout creditExpandableLayout, @NonNull ConstraintLayout creditShellLayout, @NonNull EditText editTextCard1, @NonNull EditText editTextCard2, @NonNull EditText editTextCard3, @NonNull EditText editTextCard4, @NonNull EditText editTextRedeemMoney, @NonNull EditText editTextVoucherNumber, @NonNull EditText editTxtCardName, @NonNull EditText editTxtCVV, @NonNull EditText editTxtRedeemBalance, @NonNull EditText editTxtRedeemBalance3, @NonNull EditText editTxtValidMMYY, @NonNull EditText editTxtVPA, @NonNull EditText editTxtYY, @NonNull EditText emailEditText, @NonNull EditText firstNameEditText, @NonNull ImageView imageViewApply, @NonNull ImageView imgAIG, @NonNull ImageView imgClear, @NonNull ImageView imgFareDropDown, @NonNull ImageView imgMasterCard, @NonNull ImageView imgRedSelect2, @NonNull ImageView imgRupayCard, @NonNull ImageView imgVisaCard, @NonNull UpdateFareBreakupBinding includeOnwardBreakup, @NonNull UpdateReturnFareBreakupBinding includeReturnBreakup, @NonNull TextView labelFare, @NonNull EditText lastNameEditText, @NonNull ConstraintLayout llAxis, @NonNull ConstraintLayout llhdfc, @NonNull ConstraintLayout llICICI, @NonNull ConstraintLayout llSB, @NonNull AppLoaderBinding loaderBreakup, @NonNull AppLoaderBinding loaderPayments, @NonNull ConstraintLayout loyaltyPtsLayout, @NonNull EditText mobileNumberEditText, @NonNull ConstraintLayout netBankingExpandableLayout, @NonNull EditText pinCodeEditText, @NonNull RadioButton radioBtnCreditAndDebit, @NonNull RadioButton radioBtnNetBanking, @NonNull RadioButton radioBtnTP, @NonNull RadioButton radioBtnUPIPayment, @NonNull RadioButton radioBtnWallet, @NonNull RecyclerView recyclerWalletOptions, @NonNull RippleView rvContinue, @NonNull View separator12, @NonNull TextView textAIGPrice, @NonNull TextView textItemTitle, @NonNull TextView textPrice, @NonNull TextView textTotalFare, @NonNull ConstraintLayout tpExpandableLayout, @NonNull TextView txtAvailBalance, @NonNull TextView txtAvailBalance3, @NonNull TextView txtBalancePrice, @NonNull TextView txtBottomDesc1, @NonNull TextView txtCountryCode, @NonNull TextView txtCreditShell, @NonNull TextView txtEnterCode, @NonNull TextView txtLoyaltyPts, @NonNull TextView txtMasterCard, @NonNull AppCompatTextView txtNoOfCertify, @NonNull AppCompatTextView txtNoOfGuest, @NonNull TextView txtPointRedeemAmt, @NonNull TextView txtReedemBalance, @NonNull TextView txtSelectOtherBanks, @NonNull TextView txtShowAllVouchers, @NonNull TextView txtStateBank, @NonNull AppCompatTextView txtTotalValue, @NonNull TextView txtTPPointRedeemAmt, @NonNull TextView txtVouchers, @NonNull ConstraintLayout upiExpandableLayout, @NonNull EditText upiIdEditText, @NonNull View view1, @NonNull View view3, @NonNull ConstraintLayout voucherCodeLayout, @NonNull ConstraintLayout vouchersLayout, @NonNull ConstraintLayout walletExpandableLayout) {
    this.rootView = rootView;
    this.address1EditText = address1EditText;
    this.address2EditText = address2EditText;
    this.addressCLayout = addressCLayout;
    this.aigLayout = aigLayout;
    this.btnPay = btnPay;
    this.cardEditText = cardEditText;
    this.cardExpiryEditText = cardExpiryEditText;
    this.cardMessageLayout = cardMessageLayout;
    this.cardMessageLayoutTPM = cardMessageLayoutTPM;
    this.cardMessageText = cardMessageText;
    this.cardMessageTextTPM = cardMessageTextTPM;
    this.cardNumberEditText = cardNumberEditText;
    this.cardNumberFocus = cardNumberFocus;
    this.cardTypeEditText = cardTypeEditText;
    this.cityEditText = cityEditText;
    this.clWalletBalance = clWalletBalance;
    this.countryCode = countryCode;
    this.countryCodeRecyclerView = countryCodeRecyclerView;
    this.countryListRecyclerView = countryListRecyclerView;
    this.countryListTextView = countryListTextView;
    this.creditExpandableLayout = creditExpandableLayout;
    this.creditShellLayout = creditShellLayout;
    this.editTextCard1 = editTextCard1;
    this.editTextCard2 = editTextCard2;
    this.editTextCard3 = editTextCard3;
    this.editTextCard4 = editTextCard4;
    this.editTextRedeemMoney = editTextRedeemMoney;
    this.editTextVoucherNumber = editTextVoucherNumber;
    this.editTxtCardName = editTxtCardName;
    this.editTxtCVV = editTxtCVV;
    this.editTxtRedeemBalance = editTxtRedeemBalance;
    this.editTxtRedeemBalance3 = editTxtRedeemBalance3;
    this.editTxtValidMMYY = editTxtValidMMYY;
    this.editTxtVPA = editTxtVPA;
    this.editTxtYY = editTxtYY;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.imageViewApply = imageViewApply;
    this.imgAIG = imgAIG;
    this.imgClear = imgClear;
    this.imgFareDropDown = imgFareDropDown;
    this.imgMasterCard = imgMasterCard;
    this.imgRedSelect2 = imgRedSelect2;
    this.imgRupayCard = imgRupayCard;
    this.imgVisaCard = imgVisaCard;
    this.includeOnwardBreakup = includeOnwardBreakup;
    this.includeReturnBreakup = includeReturnBreakup;
    this.labelFare = labelFare;
    this.lastNameEditText = lastNameEditText;
    this.llAxis = llAxis;
    this.llhdfc = llhdfc;
    this.llICICI = llICICI;
    this.llSB = llSB;
    this.loaderBreakup = loaderBreakup;
    this.loaderPayments = loaderPayments;
    this.loyaltyPtsLayout = loyaltyPtsLayout;
    this.mobileNumberEditText = mobileNumberEditText;
    this.netBankingExpandableLayout = netBankingExpandableLayout;
    this.pinCodeEditText = pinCodeEditText;
    this.radioBtnCreditAndDebit = radioBtnCreditAndDebit;
    this.radioBtnNetBanking = radioBtnNetBanking;
    this.radioBtnTP = radioBtnTP;
    this.radioBtnUPIPayment = radioBtnUPIPayment;
    this.radioBtnWallet = radioBtnWallet;
    this.recyclerWalletOptions = recyclerWalletOptions;
    this.rvContinue = rvContinue;
    this.separator12 = separator12;
    this.textAIGPrice = textAIGPrice;
    this.textItemTitle = textItemTitle;
    this.textPrice = textPrice;
    this.textTotalFare = textTotalFare;
    this.tpExpandableLayout = tpExpandableLayout;
    this.txtAvailBalance = txtAvailBalance;
    this.txtAvailBalance3 = txtAvailBalance3;
    this.txtBalancePrice = txtBalancePrice;
    this.txtBottomDesc1 = txtBottomDesc1;
    this.txtCountryCode = txtCountryCode;
    this.txtCreditShell = txtCreditShell;
    this.txtEnterCode = txtEnterCode;
    this.txtLoyaltyPts = txtLoyaltyPts;
    this.txtMasterCard = txtMasterCard;
    this.txtNoOfCertify = txtNoOfCertify;
    this.txtNoOfGuest = txtNoOfGuest;
    this.txtPointRedeemAmt = txtPointRedeemAmt;
    this.txtReedemBalance = txtReedemBalance;
    this.txtSelectOtherBanks = txtSelectOtherBanks;
    this.txtShowAllVouchers = txtShowAllVouchers;
    this.txtStateBank = txtStateBank;
    this.txtTotalValue = txtTotalValue;
    this.txtTPPointRedeemAmt = txtTPPointRedeemAmt;
    this.txtVouchers = txtVouchers;
    this.upiExpandableLayout = upiExpandableLayout;
    this.upiIdEditText = upiIdEditText;
    this.view1 = view1;
    this.view3 = view3;
    this.voucherCodeLayout = voucherCodeLayout;
    this.vouchersLayout = vouchersLayout;
    this.walletExpandableLayout = walletExpandableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received. Every field's view was found beneath it, so they all live in
    // this one tree and are added or removed with it.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent. The root's layout_ width, height and margins from the
    // XML are not turned into layout params until a parent that creates params adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted. LayoutInflater returns the parent,
    // not the layout root, when it attaches, and bind must receive the ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_payment_option, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent. The root joins
      // the parent before any lookup runs, so a missing-id exception leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentOptionBinding bind(@NonNull View rootView) {
    // id is written before each lookup and left unchanged after a success, so on a break it holds
    // exactly the id that was missing.
    int id;
    // The labelled block replaces a chain of nested ifs. Each absent view breaks out to the throw
    // below, and only a full pass reaches the return.
    missingId: {
      id = R.id.address1EditText;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the variable's type, so a view of the wrong class under this id throws
      // ClassCastException instead of the missing-id message.
      EditText address1EditText = ViewBindings.findChildViewById(rootView, id);
      if (address1EditText == null) {
        break missingId;
      }

      id = R.id.address2EditText;
      EditText address2EditText = ViewBindings.findChildViewById(rootView, id);
      if (address2EditText == null) {
        break missingId;
      }

      id = R.id.addressCLayout;
      ConstraintLayout addressCLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressCLayout == null) {
        break missingId;
      }

      id = R.id.aigLayout;
      ConstraintLayout aigLayout = ViewBindings.findChildViewById(rootView, id);
      if (aigLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Lookups follow field order, not layout order. If both cardEditText and
      // walletExpandableLayout were absent, the error would name only cardEditText, the one tried
      // first.
      id = R.id.cardEditText;
      EditText cardEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardEditText == null) {
        break missingId;
      }

      id = R.id.cardExpiryEditText;
      EditText cardExpiryEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryEditText == null) {
        break missingId;
      }

      // Each check compares only with null. A view that exists but is GONE or INVISIBLE still
      // passes, so visibility is never a condition for binding.
      id = R.id.cardMessageLayout;
      ConstraintLayout cardMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageLayout == null) {
        break missingId;
      }

      id = R.id.cardMessageLayoutTPM;
      ConstraintLayout cardMessageLayoutTPM = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageLayoutTPM == null) {
        break missingId;
      }

      id = R.id.cardMessageText;
      TextView cardMessageText = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageText == null) {
        break missingId;
      }

      id = R.id.cardMessageTextTPM;
      TextView cardMessageTextTPM = ViewBindings.findChildViewById(rootView, id);
      if (cardMessageTextTPM == null) {
        break missingId;
      }

      id = R.id.cardNumberEditText;
      EditText cardNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberFocus;
      View cardNumberFocus = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberFocus == null) {
        break missingId;
      }

      id = R.id.cardTypeEditText;
      EditText cardTypeEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeEditText == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.clWalletBalance;
      ConstraintLayout clWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (clWalletBalance == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // bind only checks that the RecyclerView is present; it has no items until a caller sets an
      // adapter.
      id = R.id.countryCodeRecyclerView;
      RecyclerView countryCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeRecyclerView == null) {
        break missingId;
      }

      id = R.id.countryListRecyclerView;
      RecyclerView countryListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryListRecyclerView == null) {
        break missingId;
      }

      id = R.id.countryListTextView;
      TextView countryListTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryListTextView == null) {
        break missingId;
      }

      id = R.id.creditExpandableLayout;
      ConstraintLayout creditExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditExpandableLayout == null) {
        break missingId;
      }

      id = R.id.creditShellLayout;
      ConstraintLayout creditShellLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditShellLayout == null) {
        break missingId;
      }

      // editTextCard1 to editTextCard4 are each required. If only editTextCard3 were missing, the
      // first two lookups would pass and the third would break with id set to editTextCard3.
      id = R.id.editTextCard1;
      EditText editTextCard1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCard1 == null) {
        break missingId;
      }

      id = R.id.editTextCard2;
      EditText editTextCard2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCard2 == null) {
        break missingId;
      }

      id = R.id.editTextCard3;
      EditText editTextCard3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCard3 == null) {
        break missingId;
      }

      id = R.id.editTextCard4;
      EditText editTextCard4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextCard4 == null) {
        break missingId;
      }

      id = R.id.editTextRedeemMoney;
      EditText editTextRedeemMoney = ViewBindings.findChildViewById(rootView, id);
      if (editTextRedeemMoney == null) {
        break missingId;
      }

      id = R.id.editTextVoucherNumber;
      EditText editTextVoucherNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextVoucherNumber == null) {
        break missingId;
      }

      id = R.id.editTxtCardName;
      EditText editTxtCardName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtCardName == null) {
        break missingId;
      }

      id = R.id.editTxtCVV;
      EditText editTxtCVV = ViewBindings.findChildViewById(rootView, id);
      if (editTxtCVV == null) {
        break missingId;
      }

      id = R.id.editTxtRedeemBalance;
      EditText editTxtRedeemBalance = ViewBindings.findChildViewById(rootView, id);
      if (editTxtRedeemBalance == null) {
        break missingId;
      }

      id = R.id.editTxtRedeemBalance3;
      EditText editTxtRedeemBalance3 = ViewBindings.findChildViewById(rootView, id);
      if (editTxtRedeemBalance3 == null) {
        break missingId;
      }

      id = R.id.editTxtValidMMYY;
      EditText editTxtValidMMYY = ViewBindings.findChildViewById(rootView, id);
      if (editTxtValidMMYY == null) {
        break missingId;
      }

      id = R.id.editTxtVPA;
      EditText editTxtVPA = ViewBindings.findChildViewById(rootView, id);
      if (editTxtVPA == null) {
        break missingId;
      }

      id = R.id.editTxtYY;
      EditText editTxtYY = ViewBindings.findChildViewById(rootView, id);
      if (editTxtYY == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.imageViewApply;
      ImageView imageViewApply = ViewBindings.findChildViewById(rootView, id);
      if (imageViewApply == null) {
        break missingId;
      }

      id = R.id.imgAIG;
      ImageView imgAIG = ViewBindings.findChildViewById(rootView, id);
      if (imgAIG == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgMasterCard;
      ImageView imgMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (imgMasterCard == null) {
        break missingId;
      }

      id = R.id.imgRedSelect2;
      ImageView imgRedSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRedSelect2 == null) {
        break missingId;
      }

      id = R.id.imgRupayCard;
      ImageView imgRupayCard = ViewBindings.findChildViewById(rootView, id);
      if (imgRupayCard == null) {
        break missingId;
      }

      id = R.id.imgVisaCard;
      ImageView imgVisaCard = ViewBindings.findChildViewById(rootView, id);
      if (imgVisaCard == null) {
        break missingId;
      }

      // For an include, the id on the include tag becomes the id of the included layout's root.
      // The view found here is therefore that layout's root and is handed whole to the nested
      // binding.
      id = R.id.include_onward_breakup;
      View includeOnwardBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeOnwardBreakup == null) {
        break missingId;
      }
      // The nested bind runs only after the presence check, so a missing include is reported under
      // include_onward_breakup. Views inside the included layout are that class's concern.
      UpdateFareBreakupBinding binding_includeOnwardBreakup = UpdateFareBreakupBinding.bind(includeOnwardBreakup);

      id = R.id.include_return_breakup;
      View includeReturnBreakup = ViewBindings.findChildViewById(rootView, id);
      if (includeReturnBreakup == null) {
        break missingId;
      }
      // Bound with UpdateReturnFareBreakupBinding, not UpdateFareBreakupBinding. Changing the
      // include's layout means changing the class used here and the field type together.
      UpdateReturnFareBreakupBinding binding_includeReturnBreakup = UpdateReturnFareBreakupBinding.bind(includeReturnBreakup);

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.llAxis;
      ConstraintLayout llAxis = ViewBindings.findChildViewById(rootView, id);
      if (llAxis == null) {
        break missingId;
      }

      id = R.id.llhdfc;
      ConstraintLayout llhdfc = ViewBindings.findChildViewById(rootView, id);
      if (llhdfc == null) {
        break missingId;
      }

      id = R.id.llICICI;
      ConstraintLayout llICICI = ViewBindings.findChildViewById(rootView, id);
      if (llICICI == null) {
        break missingId;
      }

      id = R.id.llSB;
      ConstraintLayout llSB = ViewBindings.findChildViewById(rootView, id);
      if (llSB == null) {
        break missingId;
      }

      id = R.id.loader_breakup;
      View loaderBreakup = ViewBindings.findChildViewById(rootView, id);
      if (loaderBreakup == null) {
        break missingId;
      }
      // Each AppLoaderBinding.bind call gets its own view, so the two loaders end up with
      // independent binding objects.
      AppLoaderBinding binding_loaderBreakup = AppLoaderBinding.bind(loaderBreakup);

      id = R.id.loaderPayments;
      View loaderPayments = ViewBindings.findChildViewById(rootView, id);
      if (loaderPayments == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderPayments = AppLoaderBinding.bind(loaderPayments);

      id = R.id.loyaltyPtsLayout;
      ConstraintLayout loyaltyPtsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPtsLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumberEditText;
      EditText mobileNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditText == null) {
        break missingId;
      }

      id = R.id.netBankingExpandableLayout;
      ConstraintLayout netBankingExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (netBankingExpandableLayout == null) {
        break missingId;
      }

      id = R.id.pinCodeEditText;
      EditText pinCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEditText == null) {
        break missingId;
      }

      // The cast is to RadioButton exactly: a CheckBox under this id would fail, even though both
      // are compound buttons.
      id = R.id.radioBtnCreditAndDebit;
      RadioButton radioBtnCreditAndDebit = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCreditAndDebit == null) {
        break missingId;
      }

      id = R.id.radioBtnNetBanking;
      RadioButton radioBtnNetBanking = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnNetBanking == null) {
        break missingId;
      }

      id = R.id.radioBtnTP;
      RadioButton radioBtnTP = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTP == null) {
        break missingId;
      }

      id = R.id.radioBtnUPIPayment;
      RadioButton radioBtnUPIPayment = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnUPIPayment == null) {
        break missingId;
      }

      id = R.id.radioBtnWallet;
      RadioButton radioBtnWallet = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWallet == null) {
        break missingId;
      }

      id = R.id.recyclerWalletOptions;
      RecyclerView recyclerWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWalletOptions == null) {
        break missingId;
      }

      // The cast to RippleView happens in this assignment. The class lives in model.utility, so
      // moving or renaming it means updating the import, the field and this line.
      id = R.id.rvContinue;
      RippleView rvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rvContinue == null) {
        break missingId;
      }

      id = R.id.separator12;
      View separator12 = ViewBindings.findChildViewById(rootView, id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.textAIGPrice;
      TextView textAIGPrice = ViewBindings.findChildViewById(rootView, id);
      if (textAIGPrice == null) {
        break missingId;
      }

      // Ids here mix naming styles. text_item_title and text_price are snake_case while their
      // fields are camelCase, so searching the layout for the field name will not find the id.
      id = R.id.text_item_title;
      TextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.tpExpandableLayout;
      ConstraintLayout tpExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpExpandableLayout == null) {
        break missingId;
      }

      // A trailing digit in an id is part of the name; txtAvailBalance and txtAvailBalance3 are
      // looked up independently, and either one missing stops bind.
      id = R.id.txtAvailBalance;
      TextView txtAvailBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailBalance == null) {
        break missingId;
      }

      id = R.id.txtAvailBalance3;
      TextView txtAvailBalance3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailBalance3 == null) {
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

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCreditShell;
      TextView txtCreditShell = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditShell == null) {
        break missingId;
      }

      id = R.id.txtEnterCode;
      TextView txtEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterCode == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyPts;
      TextView txtLoyaltyPts = ViewBindings.findChildViewById(rootView, id);
      if (txtLoyaltyPts == null) {
        break missingId;
      }

      id = R.id.txtMasterCard;
      TextView txtMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (txtMasterCard == null) {
        break missingId;
      }

      // The variable's declared type, AppCompatTextView, drives the cast. A change to the field's
      // type must be matched here and in the constructor.
      id = R.id.txtNoOfCertify;
      AppCompatTextView txtNoOfCertify = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfCertify == null) {
        break missingId;
      }

      id = R.id.txtNoOfGuest;
      AppCompatTextView txtNoOfGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfGuest == null) {
        break missingId;
      }

      id = R.id.txtPointRedeemAmt;
      TextView txtPointRedeemAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtPointRedeemAmt == null) {
        break missingId;
      }

      id = R.id.txtReedemBalance;
      TextView txtReedemBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtReedemBalance == null) {
        break missingId;
      }

      id = R.id.txtSelectOtherBanks;
      TextView txtSelectOtherBanks = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOtherBanks == null) {
        break missingId;
      }

      id = R.id.txtShowAllVouchers;
      TextView txtShowAllVouchers = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAllVouchers == null) {
        break missingId;
      }

      id = R.id.txtStateBank;
      TextView txtStateBank = ViewBindings.findChildViewById(rootView, id);
      if (txtStateBank == null) {
        break missingId;
      }

      id = R.id.txtTotalValue;
      AppCompatTextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalValue == null) {
        break missingId;
      }

      id = R.id.txtTPPointRedeemAmt;
      TextView txtTPPointRedeemAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtTPPointRedeemAmt == null) {
        break missingId;
      }

      id = R.id.txtVouchers;
      TextView txtVouchers = ViewBindings.findChildViewById(rootView, id);
      if (txtVouchers == null) {
        break missingId;
      }

      id = R.id.upiExpandableLayout;
      ConstraintLayout upiExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (upiExpandableLayout == null) {
        break missingId;
      }

      // upiIdEditText and editTxtVPA are separate fields with separate ids. Nothing in this class
      // copies text between them.
      id = R.id.upiIdEditText;
      EditText upiIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (upiIdEditText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // voucherCodeLayout and vouchersLayout are separate ids, and bind requires both.
      id = R.id.voucherCodeLayout;
      ConstraintLayout voucherCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLayout == null) {
        break missingId;
      }

      id = R.id.vouchersLayout;
      ConstraintLayout vouchersLayout = ViewBindings.findChildViewById(rootView, id);
      if (vouchersLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every id above was found.
      id = R.id.walletExpandableLayout;
      ConstraintLayout walletExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletExpandableLayout == null) {
        break missingId;
      }

      // All lookups have passed. The root is cast last, so a root of the wrong class fails with
      // ClassCastException even though every child was found.
      return new FragmentPaymentOptionBinding((ConstraintLayout) rootView, address1EditText, address2EditText, addressCLayout, aigLayout, btnPay, cardEditText, cardExpiryEditText, cardMessageLayout, cardMessageLayoutTPM, cardMessageText, cardMessageTextTPM, cardNumberEditText, cardNumberFocus, cardTypeEditText, cityEditText, clWalletBalance, countryCode, countryCodeRecyclerView, countryListRecyclerView, countryListTextView, creditExpandableLayout, creditShellLayout, editTextCard1, editTextCard2, editTextCard3, editTextCard4, editTextRedeemMoney, editTextVoucherNumber, editTxtCardName, editTxtCVV, editTxtRedeemBalance, editTxtRedeemBalance3, editTxtValidMMYY, editTxtVPA, editTxtYY, emailEditText, firstNameEditText, imageViewApply, imgAIG, imgClear, imgFareDropDown, imgMasterCard, imgRedSelect2, imgRupayCard, imgVisaCard, binding_includeOnwardBreakup, binding_includeReturnBreakup, labelFare, lastNameEditText, llAxis, llhdfc, llICICI, llSB, binding_loaderBreakup, binding_loaderPayments, loyaltyPtsLayout, mobileNumberEditText, netBankingExpandableLayout, pinCodeEditText, radioBtnCreditAndDebit, radioBtnNetBanking, radioBtnTP, radioBtnUPIPayment, radioBtnWallet, recyclerWalletOptions, rvContinue, separator12, textAIGPrice, textItemTitle, textPrice, textTotalFare, tpExpandableLayout, txtAvailBalance, txtAvailBalance3, txtBalancePrice, txtBottomDesc1, txtCountryCode, txtCreditShell, txtEnterCode, txtLoyaltyPts, txtMasterCard, txtNoOfCertify, txtNoOfGuest, txtPointRedeemAmt, txtReedemBalance, txtSelectOtherBanks, txtShowAllVouchers, txtStateBank, txtTotalValue, txtTPPointRedeemAmt, txtVouchers, upiExpandableLayout, upiIdEditText, view1, view3, voucherCodeLayout, vouchersLayout, walletExpandableLayout);
    }
    // Reached only by a break. For example, a missing upiIdEditText gives "Missing required view
    // with ID: " followed by that id's package:id/upiIdEditText name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned in this case. Callers that want to recover from a layout lacking one of
    // these ids must catch NullPointerException around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
