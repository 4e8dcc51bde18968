/*
 * Binds the views of R.layout.activity_travel_certify_success to typed fields, so callers reach
 * them without repeated ID lookups. A caller either lets inflate build the view tree, or passes an
 * existing tree to bind. Both paths end in bind, which resolves twenty-three child IDs in a fixed
 * order and hands them to the private constructor. The object holds only final references and
 * keeps no other state, so each instance stays tied to one view tree. If any ID cannot be found,
 * no binding is produced and a NullPointerException naming that ID is thrown.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

public final class ActivityTravelCertifySuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llGuestName;

  /**
   * rvDownloadOutward and rvOutWardDownload are two separate required views with distinct IDs;
   * bind looks up rvDownloadOutward first, so if both are absent the error names that one.
   */
  @NonNull
  public final RippleView rvDownloadOutward;

  @NonNull
  public final RippleView rvOutWardDownload;

  @NonNull
  public final Spinner spOutward;

  @NonNull
  public final Spinner spReturnward;

  @NonNull
  public final ConstraintLayout spinnerConstrintOutward;

  @NonNull
  public final ConstraintLayout spinnerOutward;

  @NonNull
  public final AppCompatTextView txtCertificateName;

  @NonNull
  public final AppCompatTextView txtCertificateValue;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtGuest;

  @NonNull
  public final AppCompatTextView txtNameValue;

  @NonNull
  public final AppCompatTextView txtOutWard;

  @NonNull
  public final AppCompatTextView txtOutwardDateTimeValue;

  @NonNull
  public final AppCompatTextView txtOutwardValue;

  @NonNull
  public final AppCompatTextView txtPnrValue;

  @NonNull
  public final AppCompatTextView txtReturn;

  @NonNull
  public final AppCompatTextView txtReturnDateTimeValue;

  @NonNull
  public final AppCompatTextView txtReturnValue;

  @NonNull
  public final AppCompatTextView txtSubHader;

  @NonNull
  public final AppCompatTextView txtpnr;

  private ActivityTravelCertifySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintHeader, @NonNull View line,
      @NonNull LinearLayout llGuestName, @NonNull RippleView rvDownloadOutward,
      @NonNull RippleView rvOutWardDownload, @NonNull Spinner spOutward,
      @NonNull Spinner spReturnward, @NonNull ConstraintLayout spinnerConstrintOutward,
      @NonNull ConstraintLayout spinnerOutward, @NonNull AppCompatTextView txtCertificateName,
      @NonNull AppCompatTextView txtCertificateValue, @NonNull AppCompatTextView txtEmail,
      @NonNull AppCompatTextView txtGuest, @NonNull AppCompatTextView txtNameValue,
      @NonNull AppCompatTextView txtOutWard, @NonNull AppCompatTextView txtOutwardDateTimeValue,
      @NonNull AppCompatTextView txtOutwardValue, @NonNull AppCompatTextView txtPnrValue,
      @NonNull AppCompatTextView txtReturn, @NonNull AppCompatTextView txtReturnDateTimeValue,
      @NonNull AppCompatTextView txtReturnValue, @NonNull AppCompatTextView txtSubHader,
      @NonNull AppCompatTextView txtpnr) {
    this.rootView = rootView;
    this.constraintHeader = constraintHeader;
    this.line = line;
    this.llGuestName = llGuestName;
    this.rvDownloadOutward = rvDownloadOutward;
    this.rvOutWardDownload = rvOutWardDownload;
    this.spOutward = spOutward;
    this.spReturnward = spReturnward;
    this.spinnerConstrintOutward = spinnerConstrintOutward;
    this.spinnerOutward = spinnerOutward;
    this.txtCertificateName = txtCertificateName;
    this.txtCertificateValue = txtCertificateValue;
    this.txtEmail = txtEmail;
    this.txtGuest = txtGuest;
    this.txtNameValue = txtNameValue;
    this.txtOutWard = txtOutWard;
    this.txtOutwardDateTimeValue = txtOutwardDateTimeValue;
    this.txtOutwardValue = txtOutwardValue;
    this.txtPnrValue = txtPnrValue;
    this.txtReturn = txtReturn;
    this.txtReturnDateTimeValue = txtReturnDateTimeValue;
    this.txtReturnValue = txtReturnValue;
    this.txtSubHader = txtSubHader;
    this.txtpnr = txtpnr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityTravelCertifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelCertifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attachToParent is true, lets parent supply layout parameters
    // during inflation while attaching is done separately below. As a result, inflate always
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_travel_certify_success, parent, false);
    // An attachToParent of true needs a non-null parent; the one-argument inflate always passes
    // false, so addView is never reached from there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds the required IDs beneath rootView, whether built by inflate or
   * elsewhere, as long as rootView itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityTravelCertifySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping the remaining
    // lookups and the constructor call. Control then falls to the error path after the block, with
    // id still holding the ID that failed.
    missingId: {
      // id is assigned before every lookup, not after, so it already names the view being searched
      // for when a break happens.
      id = R.id.constraintHeader;
      // findChildViewById searches beneath rootView and returns null when no view has the ID. A
      // view of another class under this ID fails with a ClassCastException at this assignment
      // instead.
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llGuestName;
      LinearLayout llGuestName = ViewBindings.findChildViewById(rootView, id);
      if (llGuestName == null) {
        break missingId;
      }

      id = R.id.rvDownloadOutward;
      RippleView rvDownloadOutward = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadOutward == null) {
        break missingId;
      }

      id = R.id.rvOutWardDownload;
      RippleView rvOutWardDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvOutWardDownload == null) {
        break missingId;
      }

      id = R.id.spOutward;
      Spinner spOutward = ViewBindings.findChildViewById(rootView, id);
      if (spOutward == null) {
        break missingId;
      }

      id = R.id.spReturnward;
      Spinner spReturnward = ViewBindings.findChildViewById(rootView, id);
      if (spReturnward == null) {
        break missingId;
      }

      id = R.id.spinnerConstrintOutward;
      ConstraintLayout spinnerConstrintOutward = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConstrintOutward == null) {
        break missingId;
      }

      id = R.id.spinnerOutward;
      ConstraintLayout spinnerOutward = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOutward == null) {
        break missingId;
      }

      id = R.id.txtCertificateName;
      AppCompatTextView txtCertificateName = ViewBindings.findChildViewById(rootView, id);
      if (txtCertificateName == null) {
        break missingId;
      }

      id = R.id.txtCertificateValue;
      AppCompatTextView txtCertificateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCertificateValue == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if txtEmail and txtGuest were both missing, the
      // break happens at txtEmail and the message names it, never txtGuest.
      id = R.id.txtEmail;
      AppCompatTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtGuest;
      AppCompatTextView txtGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtGuest == null) {
        break missingId;
      }

      id = R.id.txtNameValue;
      AppCompatTextView txtNameValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNameValue == null) {
        break missingId;
      }

      id = R.id.txtOutWard;
      AppCompatTextView txtOutWard = ViewBindings.findChildViewById(rootView, id);
      if (txtOutWard == null) {
        break missingId;
      }

      id = R.id.txtOutwardDateTimeValue;
      AppCompatTextView txtOutwardDateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOutwardDateTimeValue == null) {
        break missingId;
      }

      id = R.id.txtOutwardValue;
      AppCompatTextView txtOutwardValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOutwardValue == null) {
        break missingId;
      }

      id = R.id.txtPnrValue;
      AppCompatTextView txtPnrValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrValue == null) {
        break missingId;
      }

      id = R.id.txtReturn;
      AppCompatTextView txtReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtReturn == null) {
        break missingId;
      }

      id = R.id.txtReturnDateTimeValue;
      AppCompatTextView txtReturnDateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnDateTimeValue == null) {
        break missingId;
      }

      id = R.id.txtReturnValue;
      AppCompatTextView txtReturnValue = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnValue == null) {
        break missingId;
      }

      id = R.id.txtSubHader;
      AppCompatTextView txtSubHader = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHader == null) {
        break missingId;
      }

      id = R.id.txtpnr;
      AppCompatTextView txtpnr = ViewBindings.findChildViewById(rootView, id);
      if (txtpnr == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if the root passed in is not a ConstraintLayout.
      return new ActivityTravelCertifySuccessBinding((ConstraintLayout) rootView, constraintHeader,
          line, llGuestName, rvDownloadOutward, rvOutWardDownload, spOutward, spReturnward,
          spinnerConstrintOutward, spinnerOutward, txtCertificateName, txtCertificateValue,
          txtEmail, txtGuest, txtNameValue, txtOutWard, txtOutwardDateTimeValue, txtOutwardValue,
          txtPnrValue, txtReturn, txtReturnDateTimeValue, txtReturnValue, txtSubHader, txtpnr);
    }
    // getResourceName turns the integer ID into its full resource name in package:type/entry form,
    // so a missing txtpnr is reported with a name ending in :id/txtpnr.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly filled binding; handlers
    // written only for resource exceptions will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
