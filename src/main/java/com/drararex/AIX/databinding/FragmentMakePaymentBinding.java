/*
 * Binds the fragment_make_payment layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up eight child views by id and, once all are
 * found, stores them with the root in a new instance. The first id that bind can't find stops the
 * lookups and raises a NullPointerException naming that id, so an instance exists only with every
 * field non-null. The root must be a ConstraintLayout, since bind casts it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

public final class FragmentMakePaymentBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's RippleView, so the view under this id must be that class or a subclass, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RippleView btnMakePayment;

  @NonNull
  public final AppCompatTextView txtFirstName;

  @NonNull
  public final AppCompatTextView txtFirstNameHeader;

  @NonNull
  public final AppCompatTextView txtPNR;

  @NonNull
  public final AppCompatTextView txtPNRHeader;

  @NonNull
  public final AppCompatTextView txtPaymentDue;

  @NonNull
  public final AppCompatTextView txtPaymentDueHeader;

  @NonNull
  public final AppCompatTextView txtTitle;

  private FragmentMakePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleView btnMakePayment, @NonNull AppCompatTextView txtFirstName,
      @NonNull AppCompatTextView txtFirstNameHeader, @NonNull AppCompatTextView txtPNR,
      @NonNull AppCompatTextView txtPNRHeader, @NonNull AppCompatTextView txtPaymentDue,
      @NonNull AppCompatTextView txtPaymentDueHeader, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnMakePayment = btnMakePayment;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameHeader = txtFirstNameHeader;
    this.txtPNR = txtPNR;
    this.txtPNRHeader = txtPNRHeader;
    this.txtPaymentDue = txtPaymentDue;
    this.txtPaymentDueHeader = txtPaymentDueHeader;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With a parent given, the inflater still builds
    // layout params from it, and the call returns the layout root rather than the parent, which is
    // what bind needs. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, while success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btnMakePayment;
      RippleView btnMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePayment == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      AppCompatTextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstNameHeader;
      AppCompatTextView txtFirstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameHeader == null) {
        break missingId;
      }

      id = R.id.txtPNR;
      AppCompatTextView txtPNR = ViewBindings.findChildViewById(rootView, id);
      if (txtPNR == null) {
        break missingId;
      }

      id = R.id.txtPNRHeader;
      AppCompatTextView txtPNRHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPNRHeader == null) {
        break missingId;
      }

      id = R.id.txtPaymentDue;
      AppCompatTextView txtPaymentDue = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentDue == null) {
        break missingId;
      }

      id = R.id.txtPaymentDueHeader;
      AppCompatTextView txtPaymentDueHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentDueHeader == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree isn't a ConstraintLayout.
      return new FragmentMakePaymentBinding((ConstraintLayout) rootView, btnMakePayment,
          txtFirstName, txtFirstNameHeader, txtPNR, txtPNRHeader, txtPaymentDue,
          txtPaymentDueHeader, txtTitle);
    }
    // id still holds the first id not found, and views later in the order were never looked up.
    // For example, a missing txtPNR yields a resource name of the form package:id/txtPNR in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
