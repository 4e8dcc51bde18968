/*
 * Binds the claim FAQs layout, exposing its ConstraintLayout root and one RecyclerView. inflate
 * passes the inflated root to bind, which looks up that single child by id, throws a
 * NullPointerException with the child's resource name if it is absent, and otherwise constructs
 * the binding.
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

public final class FragmentClaimFaqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerClaimFaqs;

  private FragmentClaimFaqsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerClaimFaqs) {
    this.rootView = rootView;
    this.recyclerClaimFaqs = recyclerClaimFaqs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_claim_faqs, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimFaqsBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, this breaks out with its id.
    int id;
    // With a single lookup, id is assigned before the only break, so it is always set when the
    // resource name is resolved below.
    missingId: {
      id = R.id.recyclerClaimFaqs;
      RecyclerView recyclerClaimFaqs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClaimFaqs == null) {
        break missingId;
      }

      // The cast comes after the lookup: a root that holds the RecyclerView but is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentClaimFaqsBinding((ConstraintLayout) rootView, recyclerClaimFaqs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
