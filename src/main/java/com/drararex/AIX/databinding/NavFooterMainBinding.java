/*
 * Inflates or wraps nav_footer_main, a ConstraintLayout whose only bound child is the
 * txtPolicyAndTerms text view. Both inflate overloads call bind after inflation, and bind returns
 * a holder with final fields or throws a NullPointerException naming the absent id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class NavFooterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPolicyAndTerms;

  private NavFooterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtPolicyAndTerms) {
    this.rootView = rootView;
    this.txtPolicyAndTerms = txtPolicyAndTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavFooterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is wanted here, hence attachToRoot false; passing parent
    // still lets the root's layout attributes be resolved for it.
    View root = inflater.inflate(R.layout.nav_footer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavFooterMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.txtPolicyAndTerms;
      TextView txtPolicyAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyAndTerms == null) {
        break missingId;
      }

      // The root here must be a ConstraintLayout, unlike the LinearLayout of logout_layout; any
      // other root type fails this cast with ClassCastException.
      return new NavFooterMainBinding((ConstraintLayout) rootView, txtPolicyAndTerms);
    }
    // For example, a footer without its text view gives a resource name ending in
    // id/txtPolicyAndTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
