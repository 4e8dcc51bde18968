/*
 * Inflates the fragment_signup_create_pwd layout and binds its root plus twenty-seven child views
 * into final public fields. The views include one Button, two EditTexts, two ImageViews, four
 * ConstraintLayouts and eighteen TextViews. Both inflate overloads delegate to bind. bind resolves
 * each id in alphabetical order of its name and constructs the object only after every lookup
 * returns a view. The first absent id aborts binding with a NullPointerException carrying that
 * id's resource name, so no partially filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSignupCreatePwdBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout confirmPwdLayout;

  /**
   * One of the two editable views bound here; the other is editTxtConfirmPwd.
   */
  @NonNull
  public final EditText editTextNewPwd;

  @NonNull
  public final EditText editTxtConfirmPwd;

  /**
   * Declared as TextView, so the layout must hold a TextView or subclass under this id. The same
   * holds for imgFour through imgTwo.
   */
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

  /**
   * imgVisibilityConfirm and imgVisibilityNew are the only ImageView fields in this binding.
   */
  @NonNull
  public final ImageView imgVisibilityConfirm;

  @NonNull
  public final ImageView imgVisibilityNew;

  /**
   * layout1, layout2, newPwdLayout and confirmPwdLayout are all bound as ConstraintLayout, so each
   * id must name that class in the layout.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout newPwdLayout;

  @NonNull
  public final TextView txtConfirmPwd;

  @NonNull
  public final TextView txtMin8Chars;

  @NonNull
  public final TextView txtNewPwd;

  @NonNull
  public final TextView txtNoSpace;

  @NonNull
  public final TextView txtNotSame;

  @NonNull
  public final TextView txtNumeric;

  @NonNull
  public final TextView txtOneLowerAlpha;

  @NonNull
  public final TextView txtOneSpecialChars;

  @NonNull
  public final TextView txtOneUpperAlpha;

  @NonNull
  public final TextView txtPwdNotMatching;

  @NonNull
  public final TextView txtSetLater;

  /**
   * Takes twenty-eight arguments in the same order as the fields. Eighteen are TextViews, so
   * swapping two of them would still compile; the call in bind must keep this positional order.
   */
  private FragmentSignupCreatePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout confirmPwdLayout,
      @NonNull EditText editTextNewPwd, @NonNull EditText editTxtConfirmPwd,
      @NonNull TextView imgFive, @NonNull TextView imgFour, @NonNull TextView imgOne,
      @NonNull TextView imgSeven, @NonNull TextView imgSix, @NonNull TextView imgThree,
      @NonNull TextView imgTwo, @NonNull ImageView imgVisibilityConfirm,
      @NonNull ImageView imgVisibilityNew, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout newPwdLayout,
      @NonNull TextView txtConfirmPwd, @NonNull TextView txtMin8Chars, @NonNull TextView txtNewPwd,
      @NonNull TextView txtNoSpace, @NonNull TextView txtNotSame, @NonNull TextView txtNumeric,
      @NonNull TextView txtOneLowerAlpha, @NonNull TextView txtOneSpecialChars,
      @NonNull TextView txtOneUpperAlpha, @NonNull TextView txtPwdNotMatching,
      @NonNull TextView txtSetLater) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.confirmPwdLayout = confirmPwdLayout;
    this.editTextNewPwd = editTextNewPwd;
    this.editTxtConfirmPwd = editTxtConfirmPwd;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgSeven = imgSeven;
    this.imgSix = imgSix;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.imgVisibilityConfirm = imgVisibilityConfirm;
    this.imgVisibilityNew = imgVisibilityNew;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.newPwdLayout = newPwdLayout;
    this.txtConfirmPwd = txtConfirmPwd;
    this.txtMin8Chars = txtMin8Chars;
    this.txtNewPwd = txtNewPwd;
    this.txtNoSpace = txtNoSpace;
    this.txtNotSame = txtNotSame;
    this.txtNumeric = txtNumeric;
    this.txtOneLowerAlpha = txtOneLowerAlpha;
    this.txtOneSpecialChars = txtOneSpecialChars;
    this.txtOneUpperAlpha = txtOneUpperAlpha;
    this.txtPwdNotMatching = txtPwdNotMatching;
    this.txtSetLater = txtSetLater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, attached or not.
    return rootView;
  }

  @NonNull
  public static FragmentSignupCreatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupCreatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned view the layout root rather than
    // parent. Parent is still passed for its layout params.
    View root = inflater.inflate(R.layout.fragment_signup_create_pwd, parent, false);
    // Manual attach requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws even though the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSignupCreatePwdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // A failed lookup breaks out of this block to the error path, skipping the remaining lookups
    // and the constructor call.
    missingId: {
      // The button is checked first because the order is alphabetical by id name. If btnContinue
      // and txtSetLater are both missing, only btnContinue's name is reported.
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.confirmPwdLayout;
      ConstraintLayout confirmPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.editTextNewPwd;
      EditText editTextNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPwd == null) {
        break missingId;
      }

      id = R.id.editTxtConfirmPwd;
      EditText editTxtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTxtConfirmPwd == null) {
        break missingId;
      }

      // Alphabetical order puts imgFive, imgFour, imgOne, imgSeven, imgSix, imgThree, imgTwo in
      // that sequence, so imgSeven is checked before imgTwo.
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

      id = R.id.imgVisibilityConfirm;
      ImageView imgVisibilityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibilityConfirm == null) {
        break missingId;
      }

      id = R.id.imgVisibilityNew;
      ImageView imgVisibilityNew = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibilityNew == null) {
        break missingId;
      }

      // These layouts are looked up after every img id, even when they come before those views in
      // the layout file.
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

      id = R.id.newPwdLayout;
      ConstraintLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.txtConfirmPwd;
      TextView txtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.txtMin8Chars;
      TextView txtMin8Chars = ViewBindings.findChildViewById(rootView, id);
      if (txtMin8Chars == null) {
        break missingId;
      }

      id = R.id.txtNewPwd;
      TextView txtNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPwd == null) {
        break missingId;
      }

      id = R.id.txtNoSpace;
      TextView txtNoSpace = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSpace == null) {
        break missingId;
      }

      id = R.id.txtNotSame;
      TextView txtNotSame = ViewBindings.findChildViewById(rootView, id);
      if (txtNotSame == null) {
        break missingId;
      }

      id = R.id.txtNumeric;
      TextView txtNumeric = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeric == null) {
        break missingId;
      }

      id = R.id.txtOneLowerAlpha;
      TextView txtOneLowerAlpha = ViewBindings.findChildViewById(rootView, id);
      if (txtOneLowerAlpha == null) {
        break missingId;
      }

      id = R.id.txtOneSpecialChars;
      TextView txtOneSpecialChars = ViewBindings.findChildViewById(rootView, id);
      if (txtOneSpecialChars == null) {
        break missingId;
      }

      id = R.id.txtOneUpperAlpha;
      TextView txtOneUpperAlpha = ViewBindings.findChildViewById(rootView, id);
      if (txtOneUpperAlpha == null) {
        break missingId;
      }

      id = R.id.txtPwdNotMatching;
      TextView txtPwdNotMatching = ViewBindings.findChildViewById(rootView, id);
      if (txtPwdNotMatching == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-seven views were found.
      id = R.id.txtSetLater;
      TextView txtSetLater = ViewBindings.findChildViewById(rootView, id);
      if (txtSetLater == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, so no
      // binding is created in that case.
      return new FragmentSignupCreatePwdBinding((ConstraintLayout) rootView, btnContinue,
          confirmPwdLayout, editTextNewPwd, editTxtConfirmPwd, imgFive, imgFour, imgOne, imgSeven,
          imgSix, imgThree, imgTwo, imgVisibilityConfirm, imgVisibilityNew, layout1, layout2,
          newPwdLayout, txtConfirmPwd, txtMin8Chars, txtNewPwd, txtNoSpace, txtNotSame, txtNumeric,
          txtOneLowerAlpha, txtOneSpecialChars, txtOneUpperAlpha, txtPwdNotMatching, txtSetLater);
    }
    // id still holds the resource id whose lookup returned null. getResourceName runs only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name, for example the prefix plus
    // editTextNewPwd's name when that field is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
