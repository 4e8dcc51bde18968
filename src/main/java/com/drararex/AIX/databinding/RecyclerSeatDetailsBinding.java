/*
 * Binds the seat-details item layout: a root ConstraintLayout holding five TextViews, two inner
 * ConstraintLayouts, a plain View and a nested RecyclerView. inflate builds the view tree and
 * hands its root to bind. bind resolves all nine children by id, throwing with the resource name
 * of the first one absent, before the private constructor stores them. Nothing here sets the
 * nested RecyclerView's adapter or layout manager, so it shows no rows until code elsewhere does.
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

public final class RecyclerSeatDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCopySeat;

  @NonNull
  public final TextView btnSelectSeat;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  /**
   * Declared as a plain View, so any view type carrying this id passes the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Typed as RecyclerView, so the view under this id must be a RecyclerView or a subclass,
   * otherwise bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final RecyclerView recyclerSelectSeat;

  @NonNull
  public final TextView txtDestStation;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSourceStation;

  private RecyclerSeatDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCopySeat, @NonNull TextView btnSelectSeat,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2, @NonNull View line,
      @NonNull RecyclerView recyclerSelectSeat, @NonNull TextView txtDestStation,
      @NonNull TextView txtDuration, @NonNull TextView txtSourceStation) {
    this.rootView = rootView;
    this.btnCopySeat = btnCopySeat;
    this.btnSelectSeat = btnSelectSeat;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.line = line;
    this.recyclerSelectSeat = recyclerSelectSeat;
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
  public static RecyclerSeatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes get no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the item root, not parent, while parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.recycler_seat_details, parent, false);
    // parent must be non-null when attachToParent is true. The add happens before bind, so a
    // failing bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSeatDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break carries the first missing id out of the block. Example: if layout1 and layout2
    // resolve but line does not, id is R.id.line and txtDestStation and the views after it are
    // never looked up.
    missingId: {
      id = R.id.btnCopySeat;
      TextView btnCopySeat = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySeat == null) {
        break missingId;
      }

      id = R.id.btnSelectSeat;
      TextView btnSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSeat == null) {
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

      // The lookup uses the layout's own id name, recycler_select_seat, which differs in form from
      // the field name. Renaming the id in the layout means changing this constant, not the field.
      id = R.id.recycler_select_seat;
      RecyclerView recyclerSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectSeat == null) {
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

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new RecyclerSeatDetailsBinding((ConstraintLayout) rootView, btnCopySeat, btnSelectSeat,
          layout1, layout2, line, recyclerSelectSeat, txtDestStation, txtDuration, txtSourceStation);
    }
    // Builds the message from the full resource name of the id that failed, such as one ending in
    // id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
