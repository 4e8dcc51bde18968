/*
 * Binds the single RecyclerView of the fragment_all_offers layout, found by id recyclerOffers, and
 * exposes the layout root through getRoot; bind throws a NullPointerException naming
 * recyclerOffers when it is absent.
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

public final class FragmentAllOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerOffers;

  private FragmentAllOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerOffers) {
    this.rootView = rootView;
    this.recyclerOffers = recyclerOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no layout parameters from a container and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; if attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_all_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerOffers;
      // Searches only the views below rootView; a root that itself carries the id does not count.
      RecyclerView recyclerOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOffers == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root for the cast.
      return new FragmentAllOffersBinding((ConstraintLayout) rootView, recyclerOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
