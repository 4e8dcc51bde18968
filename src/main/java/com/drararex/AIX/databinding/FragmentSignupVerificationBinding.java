/*
 * Wraps the views of the fragment_signup_verification layout in one object with a final typed
 * field per view, so callers reach them without their own lookups. Callers either use one of the
 * inflate methods, which inflate the layout and then hand the root to bind, or call bind directly
 * on a root already inflated from that layout. bind checks each required id under the root in a
 * fixed order and builds the instance only when all are found. Otherwise it throws, naming the
 * first missing id. Instances hold no state beyond these references, which never change after
 * construction.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the public fields are
 * the per-view handles and are assigned once in the constructor.
 */
public final class FragmentSignupVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTextOTP1;

  @NonNull
  public final EditText editTextOTP2;

  @NonNull
  public final EditText editTextOTP3;

  @NonNull
  public final EditText editTextOTP4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  /**
   * Not looked up by id: bind assigns the root itself here, so parentLayout and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final ConstraintLayout termsAndConditionLayout;

  @NonNull
  public final TextView txtCountdownTimer;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtLoginWithPwd;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  /**
   * Private, so bind is the only way to build an instance. It stores the references without checks
   * and relies on bind having rejected nulls. Many parameters share a type, so the argument order
   * must match the call in bind exactly or the wrong views are wired without a compile error.
   */
  private FragmentSignupVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout countryCode,
      @NonNull ImageView countryIcon, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextMobileNumber, @NonNull EditText editTextOTP1,
      @NonNull EditText editTextOTP2, @NonNull EditText editTextOTP3,
      @NonNull EditText editTextOTP4, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerCountryCode,
      @NonNull ConstraintLayout termsAndConditionLayout, @NonNull TextView txtCountdownTimer,
      @NonNull TextView txtCountryCode, @NonNull TextView txtFive, @NonNull TextView txtFour,
      @NonNull TextView txtLoginWithPwd, @NonNull TextView txtMobileNo, @NonNull TextView txtMsg2,
      @NonNull TextView txtOne, @NonNull TextView txtPlus, @NonNull TextView txtResendCode,
      @NonNull TextView txtThree, @NonNull TextView txtTwo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextOTP1 = editTextOTP1;
    this.editTextOTP2 = editTextOTP2;
    this.editTextOTP3 = editTextOTP3;
    this.editTextOTP4 = editTextOTP4;
    this.imageView2 = imageView2;
    this.inputLayout = inputLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.parentLayout = parentLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.termsAndConditionLayout = termsAndConditionLayout;
    this.txtCountdownTimer = txtCountdownTimer;
    this.txtCountryCode = txtCountryCode;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtLoginWithPwd = txtLoginWithPwd;
    this.txtMobileNo = txtMobileNo;
    this.txtMsg2 = txtMsg2;
    this.txtOne = txtOne;
    this.txtPlus = txtPlus;
    this.txtResendCode = txtResendCode;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on each call; this is the view to place on screen as the fragment's
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentSignupVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes from the XML are not applied; pass a parent through the
    // three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; attaching,
    // when asked, is done by the addView below. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_signup_verification, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing id the root stays
      // attached to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id makes inflate throw
    // too.
    return bind(root);
  }

  @NonNull
  public static FragmentSignupVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; only a full pass with
    // every view found reaches the return.
    missingId: {
      id = R.id.btnContinue;
      // The result type comes from the variable, so a view with this id that is not a Button fails
      // with a ClassCastException rather than the missing-id exception.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The resource entry is country_icon while the field is countryIcon; error messages show the
      // resource name, not the field name.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      // The four OTP boxes are checked in order 1 to 4, so with several missing the
      // lowest-numbered one is reported.
      id = R.id.editTextOTP1;
      EditText editTextOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextOTP1 == null) {
        break missingId;
      }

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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      // Cast rather than lookup: if the root is not a ConstraintLayout this throws
      // ClassCastException here, after the fifteen lookups above have already passed.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Resource entry recycler_Country_code maps to the field recyclerCountryCode.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.termsAndConditionLayout;
      ConstraintLayout termsAndConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionLayout == null) {
        break missingId;
      }

      id = R.id.txtCountdownTimer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdownTimer == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtFive;
      TextView txtFive = ViewBindings.findChildViewById(rootView, id);
      if (txtFive == null) {
        break missingId;
      }

      id = R.id.txtFour;
      TextView txtFour = ViewBindings.findChildViewById(rootView, id);
      if (txtFour == null) {
        break missingId;
      }

      id = R.id.txtLoginWithPwd;
      TextView txtLoginWithPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginWithPwd == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtMsg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtResendCode;
      TextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      id = R.id.txtThree;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again here for the
      // rootView field, the same object given to parentLayout.
      return new FragmentSignupVerificationBinding((ConstraintLayout) rootView, btnContinue,
          countryCode, countryIcon, editTextEmailAddress, editTextMobileNumber, editTextOTP1,
          editTextOTP2, editTextOTP3, editTextOTP4, imageView2, inputLayout, layout1, layout2,
          layoutOne, layoutTwo, parentLayout, recyclerCountryCode, termsAndConditionLayout,
          txtCountdownTimer, txtCountryCode, txtFive, txtFour, txtLoginWithPwd, txtMobileNo,
          txtMsg2, txtOne, txtPlus, txtResendCode, txtThree, txtTwo);
    }
    // Worked case: if editTextOTP3 is absent, the block breaks with id equal to R.id.editTextOTP3,
    // and getResourceName returns the full name in package:type/entry form, ending in
    // id/editTextOTP3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so callers of bind and inflate can treat the result and all
    // its fields as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
