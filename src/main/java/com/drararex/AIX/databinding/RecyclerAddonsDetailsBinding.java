/*
 * Binds an add-ons detail item to its station and duration text views, a select control, two inner
 * ConstraintLayouts, a divider view and a nested RecyclerView. inflate builds the tree and passes
 * it to bind. bind finds all eight children below the root by id and builds the holder, or throws
 * naming the first missing one. getRoot returns the item's root.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerAddonsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The select control is held as a TextView, so the view with this id must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSelectAddOns;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  /**
   * Held as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Only the reference is stored; nothing shown sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView recyclerSelectAddons;

  @NonNull
  public final TextView txtDestStation;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSourceStation;

  private RecyclerAddonsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSelectAddOns, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull View line,
      @NonNull RecyclerView recyclerSelectAddons, @NonNull TextView txtDestStation,
      @NonNull TextView txtDuration, @NonNull TextView txtSourceStation) {
    this.rootView = rootView;
    this.btnSelectAddOns = btnSelectAddOns;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.line = line;
    this.recyclerSelectAddons = recyclerSelectAddons;
    this.txtDestStation = txtDestStation;
    this.txtDuration = txtDuration;
    this.txtSourceStation = txtSourceStation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAddonsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true the
   * root is added with addView, which needs a non-null parent, and bind always receives the item's
   * own root.
   */
  @NonNull
  public static RecyclerAddonsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_addons_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAddonsDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order from btnSelectAddOns to txtSourceStation, each setting id first.
    // If both layout2 and txtDuration are missing, the message names layout2, the earlier check.
    missingId: {
      id = R.id.btnSelectAddOns;
      TextView btnSelectAddOns = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAddOns == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_select_addons;
      RecyclerView recyclerSelectAddons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectAddons == null) {
        break missingId;
      }

      id = R.id.txtDestStation;
      TextView txtDestStation = ViewBindings.findChildViewById(rootView, id);
      if (txtDestStation == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtSourceStation;
      TextView txtSourceStation = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceStation == null) {
        break missingId;
      }

      // The root is cast only once all eight lookups succeed, so a non-ConstraintLayout root fails
      // with ClassCastException, not the missing-view message.
      return new RecyclerAddonsDetailsBinding((ConstraintLayout) rootView, btnSelectAddOns, layout1,
          layout2, line, recyclerSelectAddons, txtDestStation, txtDuration, txtSourceStation);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
