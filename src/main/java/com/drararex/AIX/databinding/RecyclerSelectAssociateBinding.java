/*
 * Binds the select-associate item layout: a root ConstraintLayout with one inner ConstraintLayout
 * and three TextViews. Both inflate overloads hand the new root to bind. bind looks up the four
 * children in order and reports the first missing id by resource name, or passes them all to the
 * private constructor.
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

public final class RecyclerSelectAssociateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectGuestLayout;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtSalutation;

  private RecyclerSelectAssociateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectGuestLayout, @NonNull TextView txtFirstName,
      @NonNull TextView txtLastName, @NonNull TextView txtSalutation) {
    this.rootView = rootView;
    this.selectGuestLayout = selectGuestLayout;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtSalutation = txtSalutation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes get no container for layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root for bind, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.recycler_select_associate, parent, false);
    // Requires a non-null parent when attachToParent is true; the add happens before bind, so the
    // view stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectAssociateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the first lookup that failed. Example: if txtFirstName is found but
    // txtLastName is not, the error names txtLastName and txtSalutation is never searched.
    missingId: {
      // The same R.id.selectGuestLayout constant is also looked up by the guest item binding. The
      // search is confined to rootView's subtree, so only this item's view is found.
      id = R.id.selectGuestLayout;
      ConstraintLayout selectGuestLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGuestLayout == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new RecyclerSelectAssociateBinding((ConstraintLayout) rootView, selectGuestLayout,
          txtFirstName, txtLastName, txtSalutation);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
