/*
 * Binds the RecyclerView with id recyclerTier from the fragment_all_tiers_loyalty layout. inflate
 * creates the layout and passes its root to bind. bind either returns a binding holding that list
 * and the ConstraintLayout root, or throws a NullPointerException naming recyclerTier.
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

/**
 * Fields are final and set once in the private constructor, which is reached only through bind.
 */
public final class FragmentAllTiersLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTier;

  private FragmentAllTiersLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTier) {
    this.rootView = rootView;
    this.recyclerTier = recyclerTier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTiersLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTiersLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters; attaching is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_tiers_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTiersLoyaltyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerTier;
      RecyclerView recyclerTier = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTier == null) {
        break missingId;
      }

      return new FragmentAllTiersLoyaltyBinding((ConstraintLayout) rootView, recyclerTier);
    }
    // With only one lookup, id here is always R.id.recyclerTier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
