/*
 * Binds the fragment_loyalty_enrollment layout, exposing its root ConstraintLayout and six
 * required views: a Button, a nested ConstraintLayout, a NestedScrollView, a RecyclerView and two
 * TextViews. The inflate overloads build the tree and hand it to bind, which searches for each
 * view by ID. bind stops at the first missing view with a NullPointerException that names it, and
 * otherwise passes all the views to the private constructor.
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

public final class FragmentLoyaltyEnrollmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named exactly like its layout ID BtnWithLoyalty, capital letter included.
   */
  @NonNull
  public final Button BtnWithLoyalty;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final TextView txtTcpGrtBenefits;

  @NonNull
  public final TextView txtWithoutLoyalty;

  /**
   * Stores the found views unchanged. The constructor is private, so instances come only from
   * bind.
   */
  private FragmentLoyaltyEnrollmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button BtnWithLoyalty, @NonNull ConstraintLayout benefitLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerBenefits,
      @NonNull TextView txtTcpGrtBenefits, @NonNull TextView txtWithoutLoyalty) {
    this.rootView = rootView;
    this.BtnWithLoyalty = BtnWithLoyalty;
    this.benefitLayout = benefitLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerBenefits = recyclerBenefits;
    this.txtTcpGrtBenefits = txtTcpGrtBenefits;
    this.txtWithoutLoyalty = txtWithoutLoyalty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false even when attachToParent is true, so the returned view
    // is the layout root. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyEnrollmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each writes id first. If nestedScrollView were missing, the
    // block would exit after two successful lookups with id still holding R.id.nestedScrollView.
    missingId: {
      id = R.id.BtnWithLoyalty;
      Button BtnWithLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (BtnWithLoyalty == null) {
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
      RecyclerView recyclerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = R.id.txtTcpGrtBenefits;
      TextView txtTcpGrtBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtTcpGrtBenefits == null) {
        break missingId;
      }

      id = R.id.txtWithoutLoyalty;
      TextView txtWithoutLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (txtWithoutLoyalty == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentLoyaltyEnrollmentBinding((ConstraintLayout) rootView, BtnWithLoyalty,
          benefitLayout, nestedScrollView, recyclerBenefits, txtTcpGrtBenefits, txtWithoutLoyalty);
    }
    // Reached only by a break. The message uses the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
