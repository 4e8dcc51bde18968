/*
 * Ties the views of one inflated layout to typed final fields, including four separate
 * single-field text inputs, a progress bar, and several nested constraint layouts. Instances come
 * only from bind. The two inflate methods create the view tree and then delegate to it, and
 * callers holding a tree they inflated elsewhere call bind directly. bind looks up all twenty
 * children in a fixed order and throws at the first one that is absent, so a binding never exists
 * with a missing view. The root must be a ConstraintLayout, which bind casts without checking.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Holds one reference per required child plus the root; nothing is looked up again after
 * construction, so views replaced in the tree later are not reflected here.
 */
public final class FragmentNeuPassOtpVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are all descendants of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeGuestDetailsText;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView cancelImg;

  /**
   * The four OTP inputs are distinct views with their own ids; each is found and checked on its
   * own, so a layout with only three of them fails in bind at editTextOTP4.
   */
  @NonNull
  public final EditText editTextOTP1;

  @NonNull
  public final EditText editTextOTP2;

  @NonNull
  public final EditText editTextOTP3;

  @NonNull
  public final EditText editTextOTP4;

  /**
   * layout1 and layoutOne are separate views with separate ids, both required.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView msgConfirmTextView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView neuPolicyTextView;

  @NonNull
  public final TextView phoneNumTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView textSubtext;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every lookup returned non-null; the argument order must match the
   * field order used at the call in bind, since many parameters share a type and a swapped pair
   * would still compile.
   */
  private FragmentNeuPassOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeGuestDetailsText, @NonNull ConstraintLayout bottomFixedBar,
      @NonNull Button button, @NonNull ImageView cancelImg, @NonNull EditText editTextOTP1,
      @NonNull EditText editTextOTP2, @NonNull EditText editTextOTP3, @NonNull EditText editTextOTP4,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull TextView msgConfirmTextView,
      @NonNull TextView nameText, @NonNull TextView neuPolicyTextView,
      @NonNull TextView phoneNumTextView, @NonNull ProgressBar progressBar,
      @NonNull TextView resendTextView, @NonNull View separatorView, @NonNull TextView textSubtext,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.activeGuestDetailsText = activeGuestDetailsText;
    this.bottomFixedBar = bottomFixedBar;
    this.button = button;
    this.cancelImg = cancelImg;
    this.editTextOTP1 = editTextOTP1;
    this.editTextOTP2 = editTextOTP2;
    this.editTextOTP3 = editTextOTP3;
    this.editTextOTP4 = editTextOTP4;
    this.layout1 = layout1;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.msgConfirmTextView = msgConfirmTextView;
    this.nameText = nameText;
    this.neuPolicyTextView = neuPolicyTextView;
    this.phoneNumTextView = phoneNumTextView;
    this.progressBar = progressBar;
    this.resendTextView = resendTextView;
    this.separatorView = separatorView;
    this.textSubtext = textSubtext;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root given to bind; the binding does not own it beyond holding the reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's own layout params from the XML are not applied
   * until the caller adds it to a container.
   */
  @NonNull
  public static FragmentNeuPassOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeuPassOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call; when attachToParent is true the root is added by hand
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_neu_pass_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing-view exception leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNeuPassOtpVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error.
    int id;
    // Any break leaves this block and reaches the error path; the only normal exit is the return
    // at its end.
    missingId: {
      // The first failing lookup decides the message. For example, if the four OTP inputs exist
      // but layout1 does not, id is R.id.layout1 when the break fires, and later views are never
      // searched.
      id = R.id.activeGuestDetailsText;
      TextView activeGuestDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (activeGuestDetailsText == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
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

      id = R.id.msgConfirmTextView;
      TextView msgConfirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgConfirmTextView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.neuPolicyTextView;
      TextView neuPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (neuPolicyTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumTextView;
      TextView phoneNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTextView == null) {
        break missingId;
      }

      // ProgressBar is resolved like every other child; its visibility is not set here and stays
      // as inflated.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendTextView;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.textSubtext;
      TextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root with all children present
      // throws ClassCastException instead of the missing-view error.
      return new FragmentNeuPassOtpVerificationBinding((ConstraintLayout) rootView,
          activeGuestDetailsText, bottomFixedBar, button, cancelImg, editTextOTP1, editTextOTP2,
          editTextOTP3, editTextOTP4, layout1, layoutOne, layoutTwo, msgConfirmTextView, nameText,
          neuPolicyTextView, phoneNumTextView, progressBar, resendTextView, separatorView,
          textSubtext, viewLine);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
