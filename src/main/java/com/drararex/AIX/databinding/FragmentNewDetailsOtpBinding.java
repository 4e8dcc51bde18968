/*
 * Ties the views of the fragment_new_details_otp layout to typed public fields so callers reach
 * them without their own lookups. Callers either use an inflate overload, which builds the view
 * tree and passes its root to bind, or call bind on a tree they already have. bind resolves every
 * required child id in a fixed order and calls the private constructor only after all are found,
 * so each field of a returned instance refers to a view under the root. A missing child ends
 * binding with a NullPointerException naming that id, and no instance is produced.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds one final reference per bound view; instances come only from bind because the constructor
 * is private.
 */
public final class FragmentNewDetailsOtpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText editTextOTP1;

  @NonNull
  public final EditText editTextOTP2;

  @NonNull
  public final EditText editTextOTP3;

  @NonNull
  public final EditText editTextOTP4;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView txtCountdownTimer;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtEmailId;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMsg1;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final TextView txtMsg3;

  @NonNull
  public final TextView txtMsg4;

  @NonNull
  public final TextView txtResendCode;

  private FragmentNewDetailsOtpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVerify,
      @NonNull EditText editTextOTP1, @NonNull EditText editTextOTP2, @NonNull EditText editTextOTP3,
      @NonNull EditText editTextOTP4, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull TextView txtCountdownTimer, @NonNull TextView txtEdit, @NonNull TextView txtEmailId,
      @NonNull TextView txtMobileNo, @NonNull TextView txtMsg1, @NonNull TextView txtMsg2,
      @NonNull TextView txtMsg3, @NonNull TextView txtMsg4, @NonNull TextView txtResendCode) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.editTextOTP1 = editTextOTP1;
    this.editTextOTP2 = editTextOTP2;
    this.editTextOTP3 = editTextOTP3;
    this.editTextOTP4 = editTextOTP4;
    this.layout1 = layout1;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.txtCountdownTimer = txtCountdownTimer;
    this.txtEdit = txtEdit;
    this.txtEmailId = txtEmailId;
    this.txtMobileNo = txtMobileNo;
    this.txtMsg1 = txtMsg1;
    this.txtMsg2 = txtMsg2;
    this.txtMsg3 = txtMsg3;
    this.txtMsg4 = txtMsg4;
    this.txtResendCode = txtResendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container and the view is attached nowhere.
   */
  @NonNull
  public static FragmentNewDetailsOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout parameters, and the
   * view is added by hand only when attachToParent is true; passing true with a null parent throws
   * NullPointerException at addView. The binding's root is the inflated view, not parent.
   */
  @NonNull
  public static FragmentNewDetailsOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_details_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewDetailsOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block sends every failed lookup to one shared error path; the success path
    // returns from inside it, so the lines after the block run only on a miss.
    missingId: {
      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.editTextOTP1;
      EditText editTextOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP1 == null) {
        break missingId;
      }

      // If this lookup returns null, id already holds R.id.editTextOTP2 at the break, so the
      // message names this view and no later view is searched.
      id = R.id.editTextOTP2;
      EditText editTextOTP2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP2 == null) {
        break missingId;
      }

      id = R.id.editTextOTP3;
      EditText editTextOTP3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP3 == null) {
        break missingId;
      }

      id = R.id.editTextOTP4;
      EditText editTextOTP4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP4 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.txtCountdownTimer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdownTimer == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtEmailId;
      TextView txtEmailId = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailId == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtMsg1;
      TextView txtMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg1 == null) {
        break missingId;
      }

      id = R.id.txtMsg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      id = R.id.txtMsg3;
      TextView txtMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg3 == null) {
        break missingId;
      }

      id = R.id.txtMsg4;
      TextView txtMsg4 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg4 == null) {
        break missingId;
      }

      id = R.id.txtResendCode;
      TextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other root type fails here with
      // ClassCastException after every child lookup has passed.
      return new FragmentNewDetailsOtpBinding((ConstraintLayout) rootView, btnVerify,
          editTextOTP1, editTextOTP2, editTextOTP3, editTextOTP4, layout1, layoutOne,
          layoutTwo, txtCountdownTimer, txtEdit, txtEmailId, txtMobileNo, txtMsg1, txtMsg2,
          txtMsg3, txtMsg4, txtResendCode);
    }
    // id is the last value assigned, which is the lookup that failed, and getResourceName renders
    // it as package:type/entry text so the message shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
