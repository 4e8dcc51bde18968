/*
 * Binds the fragment_select_company_passenger layout to its ConstraintLayout root, a
 * ConstraintLayout named dialog and the RecyclerView with id recycler_select_guest. Either inflate
 * overload funnels into bind, which resolves the ids in order and stops at the first one that is
 * missing.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSelectCompanyPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final RecyclerView recyclerSelectGuest;

  private FragmentSelectCompanyPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull RecyclerView recyclerSelectGuest) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.recyclerSelectGuest = recyclerSelectGuest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCompanyPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCompanyPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_company_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCompanyPassengerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names: if both views are absent, only dialog is
    // reported, since the block exits before recycler_select_guest is tried.
    missingId: {
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.recycler_select_guest;
      RecyclerView recyclerSelectGuest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectGuest == null) {
        break missingId;
      }

      return new FragmentSelectCompanyPassengerBinding((ConstraintLayout) rootView, dialog,
          recyclerSelectGuest);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and a
    // NullPointerException is raised instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
