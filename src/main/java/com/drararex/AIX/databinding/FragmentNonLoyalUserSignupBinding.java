/*
 * Connects the fragment_non_loyal_user_signup layout's button, a ConstraintLayout, a
 * NestedScrollView, a RecyclerView and a text view to typed fields. inflate builds the tree and
 * passes its root to bind, which looks up all five ids in order and constructs the binding only
 * when every one is present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentNonLoyalUserSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtnSignUp;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView txtTcpGrtBenefits;

  /**
   * Stores references without checks; bind has already verified that each one is non-null.
   */
  private FragmentNonLoyalUserSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button BtnSignUp, @NonNull ConstraintLayout benefitLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerBenefits,
      @NonNull TextView txtTcpGrtBenefits) {
    this.rootView = rootView;
    this.BtnSignUp = BtnSignUp;
    this.benefitLayout = benefitLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerBenefits = recyclerBenefits;
    this.txtTcpGrtBenefits = txtTcpGrtBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonLoyalUserSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentNonLoyalUserSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_non_loyal_user_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonLoyalUserSignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block to the error path; success returns from inside it.
    missingId: {
      id = R.id.BtnSignUp;
      Button BtnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (BtnSignUp == null) {
        break missingId;
      }

      id = R.id.benefitLayout;
      ConstraintLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerBenefits;
      // The RecyclerView is only located here; this class gives it no adapter or layout manager.
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.txtTcpGrtBenefits;
      TextView txtTcpGrtBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtTcpGrtBenefits == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // five children were found.
      return new FragmentNonLoyalUserSignupBinding((ConstraintLayout) rootView, BtnSignUp,
          benefitLayout, nestedScrollView, recyclerBenefits, txtTcpGrtBenefits);
    }
    // Example: with BtnSignUp present but benefitLayout absent, id is R.id.benefitLayout here, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
