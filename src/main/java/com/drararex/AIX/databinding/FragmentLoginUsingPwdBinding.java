/*
 * Binds the fragment_login_using_pwd layout: a ConstraintLayout root holding thirteen required
 * views, namely a Button, two EditTexts, an ImageView, two nested ConstraintLayouts and seven
 * TextViews. Both inflate overloads lead into bind. bind finds each view by ID in a fixed order
 * and fills the final public fields through the private constructor. If a view is missing, it
 * throws a NullPointerException naming the first ID it cannot find. Callers read views straight
 * from the fields and use getRoot for the whole tree.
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

public final class FragmentLoginUsingPwdBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot. Unlike the signup binding, no public field
   * repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editTextEnterPwd;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final ImageView imgVisibility;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout pwdLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtForgotPwd;

  @NonNull
  public final TextView txtIncorrectPwd;

  @NonNull
  public final TextView txtLoginWithOtp;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final TextView txtpwd;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentLoginUsingPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText editTextEnterPwd, @NonNull EditText editTextMobile,
      @NonNull ImageView imgVisibility, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout pwdLayout, @NonNull TextView txtDesc, @NonNull TextView txtForgotPwd,
      @NonNull TextView txtIncorrectPwd, @NonNull TextView txtLoginWithOtp,
      @NonNull TextView txtMobileNo, @NonNull TextView txtWelcome, @NonNull TextView txtpwd) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editTextEnterPwd = editTextEnterPwd;
    this.editTextMobile = editTextMobile;
    this.imgVisibility = imgVisibility;
    this.layout1 = layout1;
    this.pwdLayout = pwdLayout;
    this.txtDesc = txtDesc;
    this.txtForgotPwd = txtForgotPwd;
    this.txtIncorrectPwd = txtIncorrectPwd;
    this.txtLoginWithOtp = txtLoginWithOtp;
    this.txtMobileNo = txtMobileNo;
    this.txtWelcome = txtWelcome;
    this.txtpwd = txtpwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent container: the root gets no layout params from a parent and is
   * not attached.
   */
  @NonNull
  public static FragmentLoginUsingPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginUsingPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_login_using_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a ConstraintLayout, because the constructor call casts it. The views are
   * searched for below it.
   */
  @NonNull
  public static FragmentLoginUsingPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned right before every search, so after a break it holds the ID of the view
    // that was not found. For example, a layout that lacks txtForgotPwd but has the seven views
    // before it exits at that step and reports R.id.txtForgotPwd.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editTextEnterPwd;
      EditText editTextEnterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editTextEnterPwd == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.imgVisibility;
      ImageView imgVisibility = ViewBindings.findChildViewById(rootView, id);
      if (imgVisibility == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      ConstraintLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtForgotPwd;
      TextView txtForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPwd == null) {
        break missingId;
      }

      id = R.id.txtIncorrectPwd;
      TextView txtIncorrectPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtIncorrectPwd == null) {
        break missingId;
      }

      id = R.id.txtLoginWithOtp;
      TextView txtLoginWithOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginWithOtp == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Last lookup. txtpwd is an ID separate from pwdLayout and editTextEnterPwd, and all three
      // must exist.
      id = R.id.txtpwd;
      TextView txtpwd = ViewBindings.findChildViewById(rootView, id);
      if (txtpwd == null) {
        break missingId;
      }

      return new FragmentLoginUsingPwdBinding((ConstraintLayout) rootView, btnSubmit,
          editTextEnterPwd, editTextMobile, imgVisibility, layout1, pwdLayout, txtDesc, txtForgotPwd,
          txtIncorrectPwd, txtLoginWithOtp, txtMobileNo, txtWelcome, txtpwd);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    // getResourceName renders it as package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
