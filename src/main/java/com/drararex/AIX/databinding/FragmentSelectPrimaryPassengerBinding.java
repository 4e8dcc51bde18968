/*
 * Binds the fragment_select_primary_passenger layout: a toolbar ConstraintLayout, a left image,
 * header, note, serial-number and others text views, an others section, a dialog container and a
 * RecyclerView. An instance comes from inflate, which builds the tree and calls bind, or from bind
 * on an existing tree. bind resolves all nine child ids in declaration order and exits through a
 * labeled block on the first null. Callers therefore get either a binding with every field set or
 * a NullPointerException naming the absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSelectPrimaryPassengerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final ImageView imgToolbarLeft;

  @NonNull
  public final ConstraintLayout othersLayout;

  @NonNull
  public final RecyclerView recyclerSelectGuest;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtHeaderName;

  @NonNull
  public final TextView txtSerialNo;

  @NonNull
  public final TextView txtothers;

  /**
   * Private, so instances exist only after bind has checked every view; all arguments come
   * straight from its lookups.
   */
  private FragmentSelectPrimaryPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull ImageView imgToolbarLeft,
      @NonNull ConstraintLayout othersLayout, @NonNull RecyclerView recyclerSelectGuest,
      @NonNull TextView textNote, @NonNull ConstraintLayout toolbar,
      @NonNull TextView txtHeaderName, @NonNull TextView txtSerialNo, @NonNull TextView txtothers) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.imgToolbarLeft = imgToolbarLeft;
    this.othersLayout = othersLayout;
    this.recyclerSelectGuest = recyclerSelectGuest;
    this.textNote = textNote;
    this.toolbar = toolbar;
    this.txtHeaderName = txtHeaderName;
    this.txtSerialNo = txtSerialNo;
    this.txtothers = txtothers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attach false, the inflater still uses the parent to build the root's
    // LayoutParams; a null parent leaves them unresolved.
    View root = inflater.inflate(R.layout.fragment_select_primary_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPrimaryPassengerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, when the block is left early, it names the view
    // that was not found; for example, if textNote is absent, the message names textNote and the
    // toolbar and later text lookups never run.
    missingId: {
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.imgToolbarLeft;
      ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.othersLayout;
      ConstraintLayout othersLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersLayout == null) {
        break missingId;
      }

      // The same id name appears in the company passenger layout; the lookup only searches under
      // this rootView, so the two layouts do not interfere.
      id = R.id.recycler_select_guest;
      RecyclerView recyclerSelectGuest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectGuest == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeaderName;
      TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderName == null) {
        break missingId;
      }

      id = R.id.txtSerialNo;
      TextView txtSerialNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSerialNo == null) {
        break missingId;
      }

      id = R.id.txtothers;
      TextView txtothers = ViewBindings.findChildViewById(rootView, id);
      if (txtothers == null) {
        break missingId;
      }

      return new FragmentSelectPrimaryPassengerBinding((ConstraintLayout) rootView, dialog,
          imgToolbarLeft, othersLayout, recyclerSelectGuest, textNote, toolbar, txtHeaderName,
          txtSerialNo, txtothers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
