/*
 * Inflates or wraps the logout_layout view tree and exposes its LinearLayout root and the
 * txtPolicyAndTerms text view as typed fields. Both inflate overloads end in bind, which performs
 * the single id lookup and builds a holder whose fields are final; a missing view ends in a
 * NullPointerException naming the id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class LogoutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPolicyAndTerms;

  private LogoutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPolicyAndTerms) {
    this.rootView = rootView;
    this.txtPolicyAndTerms = txtPolicyAndTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. The parent is still passed so the root's layout parameters are
    // generated for it, and the adding happens separately below.
    View root = inflater.inflate(R.layout.logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.txtPolicyAndTerms;
      TextView txtPolicyAndTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyAndTerms == null) {
        break missingId;
      }

      return new LogoutLayoutBinding((LinearLayout) rootView, txtPolicyAndTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
