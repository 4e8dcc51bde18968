/*
 * Holds typed references to the views of the fragment_signup_mobile_verification layout: one
 * Button, four EditTexts, five ConstraintLayouts and twelve TextViews, plus the root
 * ConstraintLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up every required id under that root and only then calls the private constructor, so a
 * missing id ends in a NullPointerException rather than a half-filled object. All fields are
 * final, so a binding keeps pointing at the one view tree it was built from.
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

public final class FragmentSignupMobileVerificationBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * editTextOTP1 to editTextOTP4 are four separate input fields. This class does not link them, so
   * moving focus between them or joining their text has to happen where they are used.
   */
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
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout termsAndConditionLayout;

  @NonNull
  public final TextView txtChange;

  /**
   * txtCountdownTimer and txtResendCode are plain TextViews. Any timing or click behaviour is
   * attached outside this class.
   */
  @NonNull
  public final TextView txtCountdownTimer;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtLoginWithPwd;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  /**
   * Private, so bind (called directly or through inflate) is the only way to get an instance, and
   * bind passes a non-null view for every argument.
   */
  private FragmentSignupMobileVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText editTextOTP1, @NonNull EditText editTextOTP2,
      @NonNull EditText editTextOTP3, @NonNull EditText editTextOTP4,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull ConstraintLayout termsAndConditionLayout, @NonNull TextView txtChange,
      @NonNull TextView txtCountdownTimer, @NonNull TextView txtFive, @NonNull TextView txtFour,
      @NonNull TextView txtLoginWithPwd, @NonNull TextView txtMobileNo, @NonNull TextView txtMsg,
      @NonNull TextView txtMsg2, @NonNull TextView txtOne, @NonNull TextView txtResendCode,
      @NonNull TextView txtThree, @NonNull TextView txtTwo) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editTextOTP1 = editTextOTP1;
    this.editTextOTP2 = editTextOTP2;
    this.editTextOTP3 = editTextOTP3;
    this.editTextOTP4 = editTextOTP4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.termsAndConditionLayout = termsAndConditionLayout;
    this.txtChange = txtChange;
    this.txtCountdownTimer = txtCountdownTimer;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtLoginWithPwd = txtLoginWithPwd;
    this.txtMobileNo = txtMobileNo;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
    this.txtOne = txtOne;
    this.txtResendCode = txtResendCode;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
  }

  /**
   * Returns the same root that bind received. Callers attach or return this view, not one of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupMobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is
    // always false here, because inflating with true returns parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_signup_mobile_verification, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a failed lookup throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignupMobileVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the exact id
    // that was not found. The checks run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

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

      id = R.id.termsAndConditionLayout;
      ConstraintLayout termsAndConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks txtChange, the ten lookups above succeed and id is set to
      // R.id.txtChange. The search then returns null, and the break skips every later lookup, so
      // txtCountdownTimer and the views after it are never searched.
      id = R.id.txtChange;
      TextView txtChange = ViewBindings.findChildViewById(rootView, id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txtCountdownTimer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdownTimer == null) {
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

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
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

      // Reached only when all 22 lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentSignupMobileVerificationBinding((ConstraintLayout) rootView, btnContinue,
          editTextOTP1, editTextOTP2, editTextOTP3, editTextOTP4, layout1, layout2, layoutOne,
          layoutTwo, termsAndConditionLayout, txtChange, txtCountdownTimer, txtFive, txtFour,
          txtLoginWithPwd, txtMobileNo, txtMsg, txtMsg2, txtOne, txtResendCode, txtThree, txtTwo);
    }
    // getResourceName turns the saved int id into a readable name of the form package:id/entry.
    // For example, the message for the txtChange case ends in id/txtChange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
