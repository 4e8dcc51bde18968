/*
 * Wraps the travel certificate details layout and keeps a typed reference to each of its listed
 * child views, so callers reach them through fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and hand its root to bind. Bind looks up every required id under
 * that root in a fixed order. If all are found, it passes them to the private constructor; if one
 * is absent, it stops at the first gap and throws with that view's resource name. The root and all
 * view fields are final and set once, so a binding never changes which views it points to.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

/**
 * An instance exists only when bind has found every listed view, so each public field can be read
 * without a null check for as long as the binding is held.
 */
public final class ActivityTravelCertificateDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type matches the cast bind applies to the view
   * it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbReturn;

  @NonNull
  public final AppCompatCheckBox cbSelectDetails;

  @NonNull
  public final ConstraintLayout constraintOnWard;

  @NonNull
  public final ConstraintLayout constraintReturn;

  @NonNull
  public final ConstraintLayout constraintTotalAmount;

  @NonNull
  public final AppCompatEditText editTextPNR;

  @NonNull
  public final View line;

  @NonNull
  public final View lineAmount;

  @NonNull
  public final View lineEmail;

  @NonNull
  public final LinearLayout llSelectGuest;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ImageView onWardJourneyDownload;

  /**
   * The group and its two buttons below are looked up separately by id, so each button field is
   * its own reference rather than one reached through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoShow;

  @NonNull
  public final RadioButton radioTravel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView returnJourneyDownload;

  /**
   * RippleView is the app's own view class; the four fields of this type are found by id exactly
   * like the platform widgets.
   */
  @NonNull
  public final RippleView rippleGuest;

  @NonNull
  public final RippleView rippleOutward;

  @NonNull
  public final RippleView rvInfo;

  @NonNull
  public final RippleView rvProceedPay;

  @NonNull
  public final ConstraintLayout selectGuest;

  @NonNull
  public final ConstraintLayout selectGuestValue;

  @NonNull
  public final ConstraintLayout selectOutward;

  @NonNull
  public final ConstraintLayout standardContainer;

  @NonNull
  public final AppCompatTextView txtGuest;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtNameValue;

  @NonNull
  public final AppCompatTextView txtOnWardDateTime;

  @NonNull
  public final AppCompatTextView txtOnWardValue;

  @NonNull
  public final AppCompatTextView txtOutward;

  @NonNull
  public final AppCompatTextView txtPnrValue;

  @NonNull
  public final AppCompatTextView txtProceedPay;

  @NonNull
  public final AppCompatTextView txtReturnDateTime;

  @NonNull
  public final AppCompatTextView txtReturnValue;

  @NonNull
  public final AppCompatTextView txtSelectCertify;

  @NonNull
  public final AppCompatTextView txtStandard;

  @NonNull
  public final AppCompatTextView txtSubHader;

  @NonNull
  public final AppCompatTextView txtTotalAmt;

  @NonNull
  public final AppCompatTextView txtTotalAmtValue;

  @NonNull
  public final AppCompatTextView txtpnr;

  /**
   * Private so bind is the only path to an instance, which is what lets every field keep its
   * non-null promise; it takes the root plus one argument per field, in the same order as the
   * field declarations.
   */
  private ActivityTravelCertificateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbReturn, @NonNull AppCompatCheckBox cbSelectDetails,
      @NonNull ConstraintLayout constraintOnWard, @NonNull ConstraintLayout constraintReturn,
      @NonNull ConstraintLayout constraintTotalAmount, @NonNull AppCompatEditText editTextPNR,
      @NonNull View line, @NonNull View lineAmount, @NonNull View lineEmail,
      @NonNull LinearLayout llSelectGuest, @NonNull ImageButton npsFeedbackButton,
      @NonNull ImageView onWardJourneyDownload, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNoShow, @NonNull RadioButton radioTravel,
      @NonNull RecyclerView recyclerview, @NonNull ImageView returnJourneyDownload,
      @NonNull RippleView rippleGuest, @NonNull RippleView rippleOutward, @NonNull RippleView rvInfo,
      @NonNull RippleView rvProceedPay, @NonNull ConstraintLayout selectGuest,
      @NonNull ConstraintLayout selectGuestValue, @NonNull ConstraintLayout selectOutward,
      @NonNull ConstraintLayout standardContainer, @NonNull AppCompatTextView txtGuest,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtNameValue,
      @NonNull AppCompatTextView txtOnWardDateTime, @NonNull AppCompatTextView txtOnWardValue,
      @NonNull AppCompatTextView txtOutward, @NonNull AppCompatTextView txtPnrValue,
      @NonNull AppCompatTextView txtProceedPay, @NonNull AppCompatTextView txtReturnDateTime,
      @NonNull AppCompatTextView txtReturnValue, @NonNull AppCompatTextView txtSelectCertify,
      @NonNull AppCompatTextView txtStandard, @NonNull AppCompatTextView txtSubHader,
      @NonNull AppCompatTextView txtTotalAmt, @NonNull AppCompatTextView txtTotalAmtValue,
      @NonNull AppCompatTextView txtpnr) {
    // Each parameter is stored as it is; adding a view to this class means adding a field, a
    // parameter, an assignment here, and a matching lookup and constructor argument in bind.
    this.rootView = rootView;
    this.cbReturn = cbReturn;
    this.cbSelectDetails = cbSelectDetails;
    this.constraintOnWard = constraintOnWard;
    this.constraintReturn = constraintReturn;
    this.constraintTotalAmount = constraintTotalAmount;
    this.editTextPNR = editTextPNR;
    this.line = line;
    this.lineAmount = lineAmount;
    this.lineEmail = lineEmail;
    this.llSelectGuest = llSelectGuest;
    this.npsFeedbackButton = npsFeedbackButton;
    this.onWardJourneyDownload = onWardJourneyDownload;
    this.radioGroup = radioGroup;
    this.radioNoShow = radioNoShow;
    this.radioTravel = radioTravel;
    this.recyclerview = recyclerview;
    this.returnJourneyDownload = returnJourneyDownload;
    this.rippleGuest = rippleGuest;
    this.rippleOutward = rippleOutward;
    this.rvInfo = rvInfo;
    this.rvProceedPay = rvProceedPay;
    this.selectGuest = selectGuest;
    this.selectGuestValue = selectGuestValue;
    this.selectOutward = selectOutward;
    this.standardContainer = standardContainer;
    this.txtGuest = txtGuest;
    this.txtName = txtName;
    this.txtNameValue = txtNameValue;
    this.txtOnWardDateTime = txtOnWardDateTime;
    this.txtOnWardValue = txtOnWardValue;
    this.txtOutward = txtOutward;
    this.txtPnrValue = txtPnrValue;
    this.txtProceedPay = txtProceedPay;
    this.txtReturnDateTime = txtReturnDateTime;
    this.txtReturnValue = txtReturnValue;
    this.txtSelectCertify = txtSelectCertify;
    this.txtStandard = txtStandard;
    this.txtSubHader = txtSubHader;
    this.txtTotalAmt = txtTotalAmt;
    this.txtTotalAmtValue = txtTotalAmtValue;
    this.txtpnr = txtpnr;
  }

  /**
   * Returns the same root view bind was given, typed as a ConstraintLayout, so it can go straight
   * to setContentView or be added to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root stands alone. With no
   * parent, LayoutInflater has no container to build layout parameters from, so the root's layout_
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityTravelCertificateDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the root's layout_ attributes become layout parameters of the parent's
   * kind. Passing true for attachToParent needs a non-null parent, because the parent is then used
   * directly.
   */
  @NonNull
  public static ActivityTravelCertificateDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is asked for, so the returned
    // view is always the layout's own root and not the parent; that root is what bind needs to
    // find the children and cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_travel_certificate_details, parent, false);
    // Attaching is done by hand after inflating, which gives the same result as letting the
    // inflater attach while keeping root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation are left entirely to bind, so a layout missing any required view fails
    // here, at creation time.
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, and checks that every required id is
   * present beneath it. It returns a complete binding or throws; it never returns a partly filled
   * one.
   */
  @NonNull
  public static ActivityTravelCertificateDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, which the code after the block turns into a name.
    int id;
    // Each failed lookup breaks out of this block to the error path below; falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.cbReturn;
      // findChildViewById searches the views below rootView for the id, and its generic return
      // type lets the result be assigned to each declared widget type without an explicit cast.
      AppCompatCheckBox cbReturn = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, so only the first missing view is reported; if both cbReturn
      // and txtpnr were absent, the message would name cbReturn.
      if (cbReturn == null) {
        break missingId;
      }

      id = R.id.cbSelectDetails;
      AppCompatCheckBox cbSelectDetails = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectDetails == null) {
        break missingId;
      }

      id = R.id.constraintOnWard;
      ConstraintLayout constraintOnWard = ViewBindings.findChildViewById(rootView, id);
      if (constraintOnWard == null) {
        break missingId;
      }

      id = R.id.constraintReturn;
      ConstraintLayout constraintReturn = ViewBindings.findChildViewById(rootView, id);
      if (constraintReturn == null) {
        break missingId;
      }

      id = R.id.constraintTotalAmount;
      ConstraintLayout constraintTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (constraintTotalAmount == null) {
        break missingId;
      }

      id = R.id.editTextPNR;
      AppCompatEditText editTextPNR = ViewBindings.findChildViewById(rootView, id);
      if (editTextPNR == null) {
        break missingId;
      }

      // Declared as plain View, so any widget carrying this id passes the check; the same holds
      // for lineAmount and lineEmail.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineAmount;
      View lineAmount = ViewBindings.findChildViewById(rootView, id);
      if (lineAmount == null) {
        break missingId;
      }

      id = R.id.lineEmail;
      View lineEmail = ViewBindings.findChildViewById(rootView, id);
      if (lineEmail == null) {
        break missingId;
      }

      id = R.id.llSelectGuest;
      LinearLayout llSelectGuest = ViewBindings.findChildViewById(rootView, id);
      if (llSelectGuest == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.onWardJourneyDownload;
      ImageView onWardJourneyDownload = ViewBindings.findChildViewById(rootView, id);
      if (onWardJourneyDownload == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioNoShow;
      RadioButton radioNoShow = ViewBindings.findChildViewById(rootView, id);
      if (radioNoShow == null) {
        break missingId;
      }

      id = R.id.radioTravel;
      RadioButton radioTravel = ViewBindings.findChildViewById(rootView, id);
      if (radioTravel == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; its rows are not part of this tree and are not
      // looked up here.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.returnJourneyDownload;
      ImageView returnJourneyDownload = ViewBindings.findChildViewById(rootView, id);
      if (returnJourneyDownload == null) {
        break missingId;
      }

      id = R.id.rippleGuest;
      RippleView rippleGuest = ViewBindings.findChildViewById(rootView, id);
      if (rippleGuest == null) {
        break missingId;
      }

      id = R.id.rippleOutward;
      RippleView rippleOutward = ViewBindings.findChildViewById(rootView, id);
      if (rippleOutward == null) {
        break missingId;
      }

      // Like rvProceedPay below, this is a RippleView; a view of another class with this id would
      // fail at this assignment, not reach the null check.
      id = R.id.rvInfo;
      RippleView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rvProceedPay;
      RippleView rvProceedPay = ViewBindings.findChildViewById(rootView, id);
      if (rvProceedPay == null) {
        break missingId;
      }

      id = R.id.selectGuest;
      ConstraintLayout selectGuest = ViewBindings.findChildViewById(rootView, id);
      if (selectGuest == null) {
        break missingId;
      }

      id = R.id.selectGuestValue;
      ConstraintLayout selectGuestValue = ViewBindings.findChildViewById(rootView, id);
      if (selectGuestValue == null) {
        break missingId;
      }

      id = R.id.selectOutward;
      ConstraintLayout selectOutward = ViewBindings.findChildViewById(rootView, id);
      if (selectOutward == null) {
        break missingId;
      }

      id = R.id.standardContainer;
      ConstraintLayout standardContainer = ViewBindings.findChildViewById(rootView, id);
      if (standardContainer == null) {
        break missingId;
      }

      // From here on every lookup is an AppCompatTextView, and each one left out of the layout
      // would end the block at its own null check.
      id = R.id.txtGuest;
      AppCompatTextView txtGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtGuest == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameValue;
      AppCompatTextView txtNameValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNameValue == null) {
        break missingId;
      }

      id = R.id.txtOnWardDateTime;
      AppCompatTextView txtOnWardDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOnWardDateTime == null) {
        break missingId;
      }

      id = R.id.txtOnWardValue;
      AppCompatTextView txtOnWardValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOnWardValue == null) {
        break missingId;
      }

      id = R.id.txtOutward;
      AppCompatTextView txtOutward = ViewBindings.findChildViewById(rootView, id);
      if (txtOutward == null) {
        break missingId;
      }

      id = R.id.txtPnrValue;
      AppCompatTextView txtPnrValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrValue == null) {
        break missingId;
      }

      id = R.id.txtProceedPay;
      AppCompatTextView txtProceedPay = ViewBindings.findChildViewById(rootView, id);
      if (txtProceedPay == null) {
        break missingId;
      }

      id = R.id.txtReturnDateTime;
      AppCompatTextView txtReturnDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnDateTime == null) {
        break missingId;
      }

      id = R.id.txtReturnValue;
      AppCompatTextView txtReturnValue = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnValue == null) {
        break missingId;
      }

      id = R.id.txtSelectCertify;
      AppCompatTextView txtSelectCertify = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCertify == null) {
        break missingId;
      }

      id = R.id.txtStandard;
      AppCompatTextView txtStandard = ViewBindings.findChildViewById(rootView, id);
      if (txtStandard == null) {
        break missingId;
      }

      id = R.id.txtSubHader;
      AppCompatTextView txtSubHader = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHader == null) {
        break missingId;
      }

      id = R.id.txtTotalAmt;
      AppCompatTextView txtTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmt == null) {
        break missingId;
      }

      id = R.id.txtTotalAmtValue;
      AppCompatTextView txtTotalAmtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmtValue == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all required ids were found.
      id = R.id.txtpnr;
      AppCompatTextView txtpnr = ViewBindings.findChildViewById(rootView, id);
      if (txtpnr == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout causes a
      // ClassCastException instead of the missing-view error, even when every child was found.
      return new ActivityTravelCertificateDetailsBinding((ConstraintLayout) rootView, cbReturn,
          cbSelectDetails, constraintOnWard, constraintReturn, constraintTotalAmount, editTextPNR,
          line, lineAmount, lineEmail, llSelectGuest, npsFeedbackButton, onWardJourneyDownload,
          radioGroup, radioNoShow, radioTravel, recyclerview, returnJourneyDownload, rippleGuest,
          rippleOutward, rvInfo, rvProceedPay, selectGuest, selectGuestValue, selectOutward,
          standardContainer, txtGuest, txtName, txtNameValue, txtOnWardDateTime, txtOnWardValue,
          txtOutward, txtPnrValue, txtProceedPay, txtReturnDateTime, txtReturnValue,
          txtSelectCertify, txtStandard, txtSubHader, txtTotalAmt, txtTotalAmtValue, txtpnr);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName gives the
    // full package:type/entry form, for example an id named cbReturn in this package becomes
    // com.drararex.AIX:id/cbReturn.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the view's resource name, rather than later as an
    // unexplained null when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
