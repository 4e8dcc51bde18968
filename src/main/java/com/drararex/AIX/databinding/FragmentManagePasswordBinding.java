/*
 * Binds the fragment_manage_password layout to 35 public view fields of seven types: Button,
 * ConstraintLayout, EditText, TextView, ImageView, NestedScrollView and ImageButton. inflate
 * builds the tree from the layout and passes its root to bind. bind runs 35 lookups in a fixed
 * order and throws a NullPointerException naming the first id it can't find. An instance is built
 * only when every lookup succeeds, so no field is ever null. The class only holds references: it
 * sets no text, listener or visibility, and checks no password.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentManagePasswordBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangePwd;

  /**
   * One of five ConstraintLayout fields besides the root: confirmPwdLayout, layout1, newPwdLayout,
   * oldPwdLayout and pwdInstructionsLayout. Each id must resolve to a ConstraintLayout or
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout confirmPwdLayout;

  /**
   * The three EditText fields are typed as plain EditText, so any EditText subclass in the layout
   * binds here, but callers reach it only through the EditText API.
   */
  @NonNull
  public final EditText editTextNewPwd;

  @NonNull
  public final EditText editTextOldPwd;

  @NonNull
  public final EditText editTxtConfirmPwd;

  /**
   * The seven img-named fields from imgOne to imgSeven are typed TextView, not ImageView, so the
   * layout must hold TextViews or subclasses under these ids.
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
   * The three imgVisibility fields are ImageViews; nothing in this class sets an image, state or
   * listener on them.
   */
  @NonNull
  public final ImageView imgVisibilityConfirm;

  @NonNull
  public final ImageView imgVisibilityNew;

  @NonNull
  public final ImageView imgVisibilityOld;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout newPwdLayout;

  /**
   * Typed ImageButton rather than Button, so this id must resolve to an ImageButton or subclass.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout oldPwdLayout;

  @NonNull
  public final ConstraintLayout pwdInstructionsLayout;

  @NonNull
  public final TextView txtConfirmPwd;

  /**
   * The error TextViews are required like every other field: bind fails if one is absent from the
   * layout, even though a view with visibility GONE is still found.
   */
  @NonNull
  public final TextView txtConfirmPwdError;

  /**
   * The rule TextViews (txtMin8Chars, txtNoSpace, txtNotMatchWithPrevPwd, txtOneLowerChar,
   * txtOneNumber, txtOneSpecialChar, txtOneUpperChar) carry no logic here; this class only hands
   * out the views.
   */
  @NonNull
  public final TextView txtMin8Chars;

  @NonNull
  public final TextView txtNewPwd;

  @NonNull
  public final TextView txtNewPwdError;

  @NonNull
  public final TextView txtNoSpace;

  @NonNull
  public final TextView txtNotMatchWithPrevPwd;

  @NonNull
  public final TextView txtOldPwd;

  @NonNull
  public final TextView txtOldPwdError;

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

  /**
   * Stores the 36 arguments as given. It is private, so instances come only from bind, which
   * passes views already checked non-null.
   */
  private FragmentManagePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangePwd, @NonNull ConstraintLayout confirmPwdLayout,
      @NonNull EditText editTextNewPwd, @NonNull EditText editTextOldPwd,
      @NonNull EditText editTxtConfirmPwd, @NonNull TextView imgFive, @NonNull TextView imgFour,
      @NonNull TextView imgOne, @NonNull TextView imgSeven, @NonNull TextView imgSix,
      @NonNull TextView imgThree, @NonNull TextView imgTwo, @NonNull ImageView imgVisibilityConfirm,
      @NonNull ImageView imgVisibilityNew, @NonNull ImageView imgVisibilityOld,
      @NonNull ConstraintLayout layout1, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout newPwdLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout oldPwdLayout, @NonNull ConstraintLayout pwdInstructionsLayout,
      @NonNull TextView txtConfirmPwd, @NonNull TextView txtConfirmPwdError,
      @NonNull TextView txtMin8Chars, @NonNull TextView txtNewPwd, @NonNull TextView txtNewPwdError,
      @NonNull TextView txtNoSpace, @NonNull TextView txtNotMatchWithPrevPwd,
      @NonNull TextView txtOldPwd, @NonNull TextView txtOldPwdError,
      @NonNull TextView txtOneLowerChar, @NonNull TextView txtOneNumber,
      @NonNull TextView txtOneSpecialChar, @NonNull TextView txtOneUpperChar,
      @NonNull TextView txtPwdMust) {
    this.rootView = rootView;
    this.btnChangePwd = btnChangePwd;
    this.confirmPwdLayout = confirmPwdLayout;
    this.editTextNewPwd = editTextNewPwd;
    this.editTextOldPwd = editTextOldPwd;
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
    this.imgVisibilityOld = imgVisibilityOld;
    this.layout1 = layout1;
    this.nestedScrollView = nestedScrollView;
    this.newPwdLayout = newPwdLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.oldPwdLayout = oldPwdLayout;
    this.pwdInstructionsLayout = pwdInstructionsLayout;
    this.txtConfirmPwd = txtConfirmPwd;
    this.txtConfirmPwdError = txtConfirmPwdError;
    this.txtMin8Chars = txtMin8Chars;
    this.txtNewPwd = txtNewPwd;
    this.txtNewPwdError = txtNewPwdError;
    this.txtNoSpace = txtNoSpace;
    this.txtNotMatchWithPrevPwd = txtNotMatchWithPrevPwd;
    this.txtOldPwd = txtOldPwd;
    this.txtOldPwdError = txtOldPwdError;
    this.txtOneLowerChar = txtOneLowerChar;
    this.txtOneNumber = txtOneNumber;
    this.txtOneSpecialChar = txtOneSpecialChar;
    this.txtOneUpperChar = txtOneUpperChar;
    this.txtPwdMust = txtPwdMust;
  }

  /**
   * Returns the bound root typed as ConstraintLayout, narrowing the View return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentManagePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root, while a given parent still supplies layout
    // params. Attachment happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Lookups run in the same order as the constructor arguments. Each null breaks out of this
    // block to the throw, so on a missing view no instance is built and later ids are not
    // searched. findChildViewById searches every descendant of the root but not the root itself,
    // so how deep a view sits within the root does not matter.
    missingId: {
      id = R.id.btnChangePwd;
      // Each assignment to a typed local throws ClassCastException if the found view is not of
      // that type, so a wrong type fails here rather than where the field is used.
      Button btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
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

      id = R.id.editTextOldPwd;
      EditText editTextOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextOldPwd == null) {
        break missingId;
      }

      id = R.id.editTxtConfirmPwd;
      EditText editTxtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTxtConfirmPwd == null) {
        break missingId;
      }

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

      id = R.id.imgVisibilityOld;
      ImageView imgVisibilityOld = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibilityOld == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      // Views placed inside this scroll container are still found from rootView, since the search
      // covers all descendants.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newPwdLayout;
      ConstraintLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.oldPwdLayout;
      ConstraintLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      id = R.id.pwdInstructionsLayout;
      ConstraintLayout pwdInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.txtConfirmPwd;
      TextView txtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.txtConfirmPwdError;
      TextView txtConfirmPwdError = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPwdError == null) {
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

      id = R.id.txtNewPwdError;
      TextView txtNewPwdError = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPwdError == null) {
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

      id = R.id.txtOldPwd;
      TextView txtOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPwd == null) {
        break missingId;
      }

      id = R.id.txtOldPwdError;
      TextView txtOldPwdError = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPwdError == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The argument
      // order must match the constructor's parameter order: many arguments share a type, so a swap
      // would compile but put views in the wrong fields.
      return new FragmentManagePasswordBinding((ConstraintLayout) rootView, btnChangePwd,
          confirmPwdLayout, editTextNewPwd, editTextOldPwd, editTxtConfirmPwd, imgFive, imgFour,
          imgOne, imgSeven, imgSix, imgThree, imgTwo, imgVisibilityConfirm, imgVisibilityNew,
          imgVisibilityOld, layout1, nestedScrollView, newPwdLayout, npsFeedbackButton, oldPwdLayout,
          pwdInstructionsLayout, txtConfirmPwd, txtConfirmPwdError, txtMin8Chars, txtNewPwd,
          txtNewPwdError, txtNoSpace, txtNotMatchWithPrevPwd, txtOldPwd, txtOldPwdError,
          txtOneLowerChar, txtOneNumber, txtOneSpecialChar, txtOneUpperChar, txtPwdMust);
    }
    // Example: if txtNoSpace is absent, id holds its value, every view before it in the order was
    // found, and the message ends with a name of the form package:id/txtNoSpace. getResourceName
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
