/*
 * Binds the fragment_new_password layout's button, two text fields, a nested ConstraintLayout and
 * many text views to public final fields. Either inflate overload builds the view tree and hands
 * its root to bind, and bind can also be called on an existing tree. bind resolves the nineteen
 * child ids one by one in a fixed order and builds the instance only when all are found, so
 * callers never hold a binding with a null view. The first missing id ends the call with a
 * NullPointerException carrying that id's resource name.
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
 * Instances exist only through bind because the constructor is private; every field is final and
 * set once there.
 */
public final class FragmentNewPasswordBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed as ConstraintLayout because bind casts the root it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreatePwd;

  @NonNull
  public final EditText editTextConfirmPwd;

  @NonNull
  public final EditText editTextNewPwd;

  @NonNull
  public final TextView imgFive;

  @NonNull
  public final TextView imgFour;

  @NonNull
  public final TextView imgOne;

  @NonNull
  public final TextView imgSeven;

  @NonNull
  public final TextView imgSix;

  @NonNull
  public final TextView imgThree;

  @NonNull
  public final TextView imgTwo;

  @NonNull
  public final ConstraintLayout pwdInstructionsLayout;

  @NonNull
  public final TextView txtMin8Chars;

  @NonNull
  public final TextView txtNoSpace;

  @NonNull
  public final TextView txtNotMatchWithPrevPwd;

  @NonNull
  public final TextView txtOneLowerChar;

  @NonNull
  public final TextView txtOneNumber;

  @NonNull
  public final TextView txtOneSpecialChar;

  @NonNull
  public final TextView txtOneUpperChar;

  @NonNull
  public final TextView txtPwdMust;

  private FragmentNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreatePwd, @NonNull EditText editTextConfirmPwd,
      @NonNull EditText editTextNewPwd, @NonNull TextView imgFive, @NonNull TextView imgFour,
      @NonNull TextView imgOne, @NonNull TextView imgSeven, @NonNull TextView imgSix,
      @NonNull TextView imgThree, @NonNull TextView imgTwo,
      @NonNull ConstraintLayout pwdInstructionsLayout, @NonNull TextView txtMin8Chars,
      @NonNull TextView txtNoSpace, @NonNull TextView txtNotMatchWithPrevPwd,
      @NonNull TextView txtOneLowerChar, @NonNull TextView txtOneNumber,
      @NonNull TextView txtOneSpecialChar, @NonNull TextView txtOneUpperChar,
      @NonNull TextView txtPwdMust) {
    this.rootView = rootView;
    this.btnCreatePwd = btnCreatePwd;
    this.editTextConfirmPwd = editTextConfirmPwd;
    this.editTextNewPwd = editTextNewPwd;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgSeven = imgSeven;
    this.imgSix = imgSix;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.pwdInstructionsLayout = pwdInstructionsLayout;
    this.txtMin8Chars = txtMin8Chars;
    this.txtNoSpace = txtNoSpace;
    this.txtNotMatchWithPrevPwd = txtNotMatchWithPrevPwd;
    this.txtOneLowerChar = txtOneLowerChar;
    this.txtOneNumber = txtOneNumber;
    this.txtOneSpecialChar = txtOneSpecialChar;
    this.txtOneUpperChar = txtOneUpperChar;
    this.txtPwdMust = txtPwdMust;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach, so the root is inflated
   * without layout parameters from any container.
   */
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent, when given, only supplies layout parameters, and
   * addView runs only if attachToParent is true. A true flag with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each miss breaks out of this labeled block to the shared error path below; if all lookups
    // succeed, the method returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.btnCreatePwd;
      Button btnCreatePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePwd == null) {
        break missingId;
      }

      id = R.id.editTextConfirmPwd;
      EditText editTextConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPwd == null) {
        break missingId;
      }

      id = R.id.editTextNewPwd;
      EditText editTextNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPwd == null) {
        break missingId;
      }

      // Lookups follow this written order, not the order the names suggest: if imgOne and imgFive
      // are both absent, the break happens at imgFive first, so the message names imgFive.
      id = R.id.imgFive;
      TextView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.imgFour;
      TextView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.imgOne;
      TextView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.imgSeven;
      TextView imgSeven = ViewBindings.findChildViewById(rootView, id);
      if (imgSeven == null) {
        break missingId;
      }

      id = R.id.imgSix;
      TextView imgSix = ViewBindings.findChildViewById(rootView, id);
      if (imgSix == null) {
        break missingId;
      }

      id = R.id.imgThree;
      TextView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.imgTwo;
      TextView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      // The lookup result is cast to ConstraintLayout on assignment, so a view with this id but of
      // another type fails with ClassCastException instead of the missing-view message.
      id = R.id.pwdInstructionsLayout;
      ConstraintLayout pwdInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.txtMin8Chars;
      TextView txtMin8Chars = ViewBindings.findChildViewById(rootView, id);
      if (txtMin8Chars == null) {
        break missingId;
      }

      id = R.id.txtNoSpace;
      TextView txtNoSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSpace == null) {
        break missingId;
      }

      id = R.id.txtNotMatchWithPrevPwd;
      TextView txtNotMatchWithPrevPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtNotMatchWithPrevPwd == null) {
        break missingId;
      }

      id = R.id.txtOneLowerChar;
      TextView txtOneLowerChar = ViewBindings.findChildViewById(rootView, id);
      if (txtOneLowerChar == null) {
        break missingId;
      }

      id = R.id.txtOneNumber;
      TextView txtOneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtOneNumber == null) {
        break missingId;
      }

      id = R.id.txtOneSpecialChar;
      TextView txtOneSpecialChar = ViewBindings.findChildViewById(rootView, id);
      if (txtOneSpecialChar == null) {
        break missingId;
      }

      id = R.id.txtOneUpperChar;
      TextView txtOneUpperChar = ViewBindings.findChildViewById(rootView, id);
      if (txtOneUpperChar == null) {
        break missingId;
      }

      id = R.id.txtPwdMust;
      TextView txtPwdMust = ViewBindings.findChildViewById(rootView, id);
      if (txtPwdMust == null) {
        break missingId;
      }

      // Casting rootView here means a tree whose root is not a ConstraintLayout passes all
      // nineteen lookups and then fails with ClassCastException.
      return new FragmentNewPasswordBinding((ConstraintLayout) rootView, btnCreatePwd,
          editTextConfirmPwd, editTextNewPwd, imgFive, imgFour, imgOne, imgSeven, imgSix,
          imgThree, imgTwo, pwdInstructionsLayout, txtMin8Chars, txtNoSpace, txtNotMatchWithPrevPwd,
          txtOneLowerChar, txtOneNumber, txtOneSpecialChar, txtOneUpperChar, txtPwdMust);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
