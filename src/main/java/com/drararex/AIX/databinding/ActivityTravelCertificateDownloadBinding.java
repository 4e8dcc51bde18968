/*
 * Holds typed references to every view that bind requires in the
 * activity_travel_certificate_download layout, so callers can reach them without their own
 * lookups. Callers either use inflate, which builds the view tree and hands it to bind, or call
 * bind on a tree they already have. bind finds each required view by id, stops at the first one
 * that is absent and throws, and otherwise passes all of them to the private constructor. The
 * resulting object keeps only final references, so the set of views it points at never changes
 * after construction.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

public final class ActivityTravelCertificateDownloadBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; it is typed as ConstraintLayout because
   * bind casts the passed root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a non-null lookup
   * in bind, so callers can use it without a null check for the life of this object.
   */
  @NonNull
  public final AppCompatCheckBox cbReturn;

  @NonNull
  public final CheckBox cbSelectDetails;

  @NonNull
  public final ConstraintLayout constraintPay;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ConstraintLayout constraintTotalAmount;

  @NonNull
  public final AppCompatEditText editTextPNR;

  /**
   * line, lineAmount and lineEmail are typed as plain View, so only View methods are available on
   * them without a cast.
   */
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

  /**
   * The group and its two buttons are separate fields, each found by its own id, so code can check
   * the group's selection or reach either button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoShow;

  @NonNull
  public final RadioButton radioTravel;

  /**
   * The RippleView fields are found the same way as the framework views; bind only checks that a
   * view with the id exists.
   */
  @NonNull
  public final RippleView rippleGuest;

  @NonNull
  public final RippleView rippleOutward;

  @NonNull
  public final RippleView rvBack;

  @NonNull
  public final RippleView rvInDownload;

  @NonNull
  public final RippleView rvInfo;

  @NonNull
  public final RippleView rvOutDownload;

  @NonNull
  public final RippleView rvPay;

  @NonNull
  public final ConstraintLayout selectGuest;

  @NonNull
  public final ConstraintLayout selectGuestValue;

  @NonNull
  public final ConstraintLayout selectOutward;

  @NonNull
  public final ConstraintLayout standardContainer;

  /**
   * The AppCompatTextView fields run from txtGuest to txtpnr in the same order that bind looks
   * them up and passes them to the constructor.
   */
  @NonNull
  public final AppCompatTextView txtGuest;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtNameValue;

  @NonNull
  public final AppCompatTextView txtOnWardValue;

  @NonNull
  public final AppCompatTextView txtOutward;

  @NonNull
  public final AppCompatTextView txtPnrValue;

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
   * Private, so bind is the only way to build an instance; that is what guarantees every argument
   * is non-null. Arguments are matched by position, so their order here must match the call in
   * bind exactly.
   */
  private ActivityTravelCertificateDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbReturn, @NonNull CheckBox cbSelectDetails,
      @NonNull ConstraintLayout constraintPay, @NonNull ConstraintLayout constraintRoot,
      @NonNull ConstraintLayout constraintTotalAmount, @NonNull AppCompatEditText editTextPNR,
      @NonNull View line, @NonNull View lineAmount, @NonNull View lineEmail,
      @NonNull LinearLayout llSelectGuest, @NonNull ImageButton npsFeedbackButton,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNoShow,
      @NonNull RadioButton radioTravel, @NonNull RippleView rippleGuest,
      @NonNull RippleView rippleOutward, @NonNull RippleView rvBack,
      @NonNull RippleView rvInDownload, @NonNull RippleView rvInfo,
      @NonNull RippleView rvOutDownload, @NonNull RippleView rvPay,
      @NonNull ConstraintLayout selectGuest, @NonNull ConstraintLayout selectGuestValue,
      @NonNull ConstraintLayout selectOutward, @NonNull ConstraintLayout standardContainer,
      @NonNull AppCompatTextView txtGuest, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtNameValue, @NonNull AppCompatTextView txtOnWardValue,
      @NonNull AppCompatTextView txtOutward, @NonNull AppCompatTextView txtPnrValue,
      @NonNull AppCompatTextView txtReturnValue, @NonNull AppCompatTextView txtSelectCertify,
      @NonNull AppCompatTextView txtStandard, @NonNull AppCompatTextView txtSubHader,
      @NonNull AppCompatTextView txtTotalAmt, @NonNull AppCompatTextView txtTotalAmtValue,
      @NonNull AppCompatTextView txtpnr) {
    // Plain field assignments with no copying or checks; the object stores the same view instances
    // that live in the tree under rootView.
    this.rootView = rootView;
    this.cbReturn = cbReturn;
    this.cbSelectDetails = cbSelectDetails;
    this.constraintPay = constraintPay;
    this.constraintRoot = constraintRoot;
    this.constraintTotalAmount = constraintTotalAmount;
    this.editTextPNR = editTextPNR;
    this.line = line;
    this.lineAmount = lineAmount;
    this.lineEmail = lineEmail;
    this.llSelectGuest = llSelectGuest;
    this.npsFeedbackButton = npsFeedbackButton;
    this.radioGroup = radioGroup;
    this.radioNoShow = radioNoShow;
    this.radioTravel = radioTravel;
    this.rippleGuest = rippleGuest;
    this.rippleOutward = rippleOutward;
    this.rvBack = rvBack;
    this.rvInDownload = rvInDownload;
    this.rvInfo = rvInfo;
    this.rvOutDownload = rvOutDownload;
    this.rvPay = rvPay;
    this.selectGuest = selectGuest;
    this.selectGuestValue = selectGuestValue;
    this.selectOutward = selectOutward;
    this.standardContainer = standardContainer;
    this.txtGuest = txtGuest;
    this.txtName = txtName;
    this.txtNameValue = txtNameValue;
    this.txtOnWardValue = txtOnWardValue;
    this.txtOutward = txtOutward;
    this.txtPnrValue = txtPnrValue;
    this.txtReturnValue = txtReturnValue;
    this.txtSelectCertify = txtSelectCertify;
    this.txtStandard = txtStandard;
    this.txtSubHader = txtSubHader;
    this.txtTotalAmt = txtTotalAmt;
    this.txtTotalAmtValue = txtTotalAmtValue;
    this.txtpnr = txtpnr;
  }

  /**
   * Returns the same root object on every call; this is the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root is detached and has no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityTravelCertificateDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityTravelCertificateDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, even when the caller asked to attach.
    // The parent is still passed so the inflater can build layout params from it, and inflate then
    // returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_travel_certificate_download, parent, false);
    // Attaching is done here by hand after inflation, so the root joins the parent with the layout
    // params it got at inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all the required ids, whether it
   * came from inflate or from elsewhere; a root of another class fails at the cast in the final
   * return.
   */
  @NonNull
  public static ActivityTravelCertificateDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below runs inside this labeled block. A null result breaks out of it, skipping
    // the constructor call and falling through to the throw.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Moving an assignment after its lookup would make the error report the previous id.
      id = R.id.cbReturn;
      // findChildViewById searches the tree under rootView for the id and returns null when
      // nothing matches, which is the only case the checks below handle.
      AppCompatCheckBox cbReturn = ViewBindings.findChildViewById(rootView, id);
      if (cbReturn == null) {
        break missingId;
      }

      id = R.id.cbSelectDetails;
      CheckBox cbSelectDetails = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectDetails == null) {
        break missingId;
      }

      id = R.id.constraintPay;
      ConstraintLayout constraintPay = ViewBindings.findChildViewById(rootView, id);
      if (constraintPay == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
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

      // Plain View ids go through the same check, so any view kind with this id satisfies the
      // lookup as long as the id is present.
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

      // The group and the two buttons are each required separately, so removing a button from the
      // layout fails the binding even if the group is still there.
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

      id = R.id.rvBack;
      RippleView rvBack = ViewBindings.findChildViewById(rootView, id);
      if (rvBack == null) {
        break missingId;
      }

      id = R.id.rvInDownload;
      RippleView rvInDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvInDownload == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RippleView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rvOutDownload;
      RippleView rvOutDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvOutDownload == null) {
        break missingId;
      }

      id = R.id.rvPay;
      RippleView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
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

      // Last required lookup; once it succeeds, every local passed to the constructor below is
      // known to be non-null.
      id = R.id.txtpnr;
      AppCompatTextView txtpnr = ViewBindings.findChildViewById(rootView, id);
      if (txtpnr == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a ConstraintLayout;
      // any other class throws ClassCastException here, not the NullPointerException below.
      return new ActivityTravelCertificateDownloadBinding((ConstraintLayout) rootView, cbReturn,
          cbSelectDetails, constraintPay, constraintRoot, constraintTotalAmount, editTextPNR, line,
          lineAmount, lineEmail, llSelectGuest, npsFeedbackButton, radioGroup, radioNoShow,
          radioTravel, rippleGuest, rippleOutward, rvBack, rvInDownload, rvInfo, rvOutDownload,
          rvPay, selectGuest, selectGuestValue, selectOutward, standardContainer, txtGuest, txtName,
          txtNameValue, txtOnWardValue, txtOutward, txtPnrValue, txtReturnValue, txtSelectCertify,
          txtStandard, txtSubHader, txtTotalAmt, txtTotalAmtValue, txtpnr);
    }
    // Turns the failed id into its full resource name for the message. For example, if cbReturn
    // and cbSelectDetails are found but constraintPay is not, id still holds R.id.constraintPay
    // and the name reported is that of constraintPay.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null, so a
    // layout lacking several ids shows one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
