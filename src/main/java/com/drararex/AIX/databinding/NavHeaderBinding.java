/*
 * Inflates or wraps nav_header, a ConstraintLayout with two image views, a plain View named line,
 * a nested ConstraintLayout and two name text views, and exposes all six as typed final fields.
 * bind looks each child up in declaration order, from btnClose through txtLastName, and the first
 * absent id aborts with a NullPointerException naming it. Both inflate overloads share one path:
 * inflate detached, optionally add to the parent, then bind.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgUser;

  /**
   * Typed only as View, so any widget class with the id line satisfies bind; callers get no
   * subclass-specific methods through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  private NavHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView imgUser, @NonNull View line, @NonNull ConstraintLayout lineLayout,
      @NonNull TextView txtFirstName, @NonNull TextView txtLastName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgUser = imgUser;
    this.line = line;
    this.lineLayout = lineLayout;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      // The generic lookup returns whatever type it is assigned to, so a lineLayout that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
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

      // Reached only when all six lookups succeed; the root cast also requires a ConstraintLayout
      // at the top of nav_header.
      return new NavHeaderBinding((ConstraintLayout) rootView, btnClose, imgUser, line, lineLayout,
          txtFirstName, txtLastName);
    }
    // When several children are missing, only the earliest in lookup order is reported: absent
    // imgUser and txtLastName yield a message ending in id/imgUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
