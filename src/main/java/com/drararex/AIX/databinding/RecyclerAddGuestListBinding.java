/*
 * Binds one guest-list row to its inner guestView container, three image buttons and two text
 * views. Either inflate overload builds the row and calls bind. bind resolves every child under
 * the root by id and builds the holder, or throws with the resource name of the first id it could
 * not find. getRoot returns the row's root.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerAddGuestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * guestView is found by id below the root, so it is a descendant ConstraintLayout distinct from
   * the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout guestView;

  @NonNull
  public final ImageButton imgAdder;

  @NonNull
  public final ImageButton imgEdit;

  @NonNull
  public final ImageButton imgRemover;

  @NonNull
  public final TextView txtGuestName;

  @NonNull
  public final TextView txtSerialNo;

  private RecyclerAddGuestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guestView, @NonNull ImageButton imgAdder,
      @NonNull ImageButton imgEdit, @NonNull ImageButton imgRemover,
      @NonNull TextView txtGuestName, @NonNull TextView txtSerialNo) {
    this.rootView = rootView;
    this.guestView = guestView;
    this.imgAdder = imgAdder;
    this.imgEdit = imgEdit;
    this.imgRemover = imgRemover;
    this.txtGuestName = txtGuestName;
    this.txtSerialNo = txtSerialNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link RecyclerAddGuestListBinding} for current layout configuration.
   */
  @NonNull
  public static RecyclerAddGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout parameters. When attachToParent is true the root is
   * added afterwards with addView, so the parent must be non-null, and bind still receives the
   * row's own root.
   */
  @NonNull
  public static RecyclerAddGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_add_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link RecyclerAddGuestListBinding}.
   *
   * @throws NullPointerException if a required view is not found in provided {@code rootView}.
   */
  @NonNull
  public static RecyclerAddGuestListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run as guestView, imgAdder, imgEdit, imgRemover, txtGuestName, txtSerialNo, each
    // setting id first. If both imgEdit and txtSerialNo are absent, the message names imgEdit,
    // because it is checked earlier.
    missingId: {
      id = R.id.guestView;
      ConstraintLayout guestView = ViewBindings.findChildViewById(rootView, id);
      if (guestView == null) {
        break missingId;
      }

      id = R.id.imgAdder;
      ImageButton imgAdder = ViewBindings.findChildViewById(rootView, id);
      if (imgAdder == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageButton imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgRemover;
      ImageButton imgRemover = ViewBindings.findChildViewById(rootView, id);
      if (imgRemover == null) {
        break missingId;
      }

      id = R.id.txtGuestName;
      TextView txtGuestName = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestName == null) {
        break missingId;
      }

      id = R.id.txtSerialNo;
      TextView txtSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialNo == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new RecyclerAddGuestListBinding((ConstraintLayout) rootView, guestView, imgAdder,
          imgEdit, imgRemover, txtGuestName, txtSerialNo);
    }
    // The id left at the break is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
