/*
 * Binds the select-guest item layout: a root ConstraintLayout with one inner ConstraintLayout and
 * eight TextViews. inflate produces the view tree and hands its root to bind. bind resolves the
 * nine children in order, throwing with the resource name of the first one missing, and otherwise
 * passes every view to the private constructor. The constructor is private and only bind calls it,
 * so every instance has all nine fields set.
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

public final class RecyclerSelectGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectGuestLayout;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtRelationship;

  @NonNull
  public final TextView txtSalutation;

  @NonNull
  public final TextView txtSerialNo;

  private RecyclerSelectGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectGuestLayout, @NonNull TextView txtEmail,
      @NonNull TextView txtFirstName, @NonNull TextView txtGender, @NonNull TextView txtLastName,
      @NonNull TextView txtPhone, @NonNull TextView txtRelationship,
      @NonNull TextView txtSalutation, @NonNull TextView txtSerialNo) {
    this.rootView = rootView;
    this.selectGuestLayout = selectGuestLayout;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtGender = txtGender;
    this.txtLastName = txtLastName;
    this.txtPhone = txtPhone;
    this.txtRelationship = txtRelationship;
    this.txtSalutation = txtSalutation;
    this.txtSerialNo = txtSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no container for layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the item root, which bind needs. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.recycler_select_guest, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind, so a
    // failing bind leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectGuestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break exits with id set to the first missing view. Example: with txtEmail through
    // txtLastName present but txtPhone absent, id is R.id.txtPhone and the last three lookups are
    // skipped.
    missingId: {
      // This id constant is shared with the associate item binding. The lookup only searches
      // rootView's subtree, so it finds this item's own layout.
      id = R.id.selectGuestLayout;
      ConstraintLayout selectGuestLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGuestLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the TextView cast happens on assignment; a view of
      // another type under this id throws ClassCastException, not the missing-view error.
      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtRelationship;
      TextView txtRelationship = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationship == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.id.txtSerialNo;
      TextView txtSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialNo == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RecyclerSelectGuestBinding((ConstraintLayout) rootView, selectGuestLayout,
          txtEmail, txtFirstName, txtGender, txtLastName, txtPhone, txtRelationship, txtSalutation,
          txtSerialNo);
    }
    // Reports only the first absent view, by its full resource name, for example one ending in
    // id/txtPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
