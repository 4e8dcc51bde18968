/*
 * Holds typed references to the twelve child views of the undo_checkin_dialog layout plus its
 * ConstraintLayout root, so callers read fields instead of searching by id. Both inflate overloads
 * end in bind: they create the view tree, optionally attach it to a parent, and then pass the root
 * to bind. bind looks up each id in a fixed order and only then calls the private constructor. All
 * fields are final and set once, and no method changes them afterwards. A layout that lacks any
 * required id produces a NullPointerException naming that id instead of a half-filled binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * A view binding is a reference to its layout file that comes with hard
 * required references to every View in it. This class is automatically
 * generated and can be used to reference individual views or methods such as
 * inflate().
 */
public final class UndoCheckinDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root cannot be swapped. It is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null because bind checks each lookup against null before the
   * constructor can run.
   */
  @NonNull
  public final AppCompatTextView cautionDescTextView;

  @NonNull
  public final AppCompatTextView cautionTextView;

  @NonNull
  public final AppCompatTextView onwardReturnTextView;

  @NonNull
  public final AppCompatTextView onwardReturnValueTextView;

  @NonNull
  public final RecyclerView passengerRecyclerList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox selectAllPassengerCheckBox;

  @NonNull
  public final AppCompatButton undoCheckInBtnView;

  @NonNull
  public final AppCompatImageView undoCheckInImageView;

  @NonNull
  public final AppCompatImageView undoCheckInSuccessImageView;

  @NonNull
  public final AppCompatTextView undoCheckInSuccessTextView;

  @NonNull
  public final ConstraintLayout undoCheckInSuccessView;

  private UndoCheckinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cautionDescTextView, @NonNull AppCompatTextView cautionTextView,
      @NonNull AppCompatTextView onwardReturnTextView,
      @NonNull AppCompatTextView onwardReturnValueTextView,
      @NonNull RecyclerView passengerRecyclerList, @NonNull ProgressBar progressBar,
      @NonNull CheckBox selectAllPassengerCheckBox, @NonNull AppCompatButton undoCheckInBtnView,
      @NonNull AppCompatImageView undoCheckInImageView,
      @NonNull AppCompatImageView undoCheckInSuccessImageView,
      @NonNull AppCompatTextView undoCheckInSuccessTextView,
      @NonNull ConstraintLayout undoCheckInSuccessView) {
    this.rootView = rootView;
    this.cautionDescTextView = cautionDescTextView;
    this.cautionTextView = cautionTextView;
    this.onwardReturnTextView = onwardReturnTextView;
    this.onwardReturnValueTextView = onwardReturnValueTextView;
    this.passengerRecyclerList = passengerRecyclerList;
    this.progressBar = progressBar;
    this.selectAllPassengerCheckBox = selectAllPassengerCheckBox;
    this.undoCheckInBtnView = undoCheckInBtnView;
    this.undoCheckInImageView = undoCheckInImageView;
    this.undoCheckInSuccessImageView = undoCheckInSuccessImageView;
    this.undoCheckInSuccessTextView = undoCheckInSuccessTextView;
    this.undoCheckInSuccessView = undoCheckInSuccessView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level view, which is what a caller passes to setContentView or adds
    // to a dialog.
    return rootView;
  }

  @NonNull
  public static UndoCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root
    // keeps only what the layout file itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndoCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attachToRoot
    // stays false so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.undo_checkin_dialog, parent, false);
    // Attaching happens here instead, so a caller passing true must also pass a non-null parent,
    // or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the ids; bind is where a layout that lacks a required view
    // fails.
    return bind(root);
  }

  @NonNull
  public static UndoCheckinDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block below, leaving its id for the error.
    int id;
    // The labelled block lets every failed lookup share one error path. The constructor call at
    // its end is reached only if all twelve lookups succeed.
    missingId: {
      id = R.id.cautionDescTextView;
      // findChildViewById searches below rootView, not rootView itself, and its generic result is
      // cast at this assignment. A view found under this id that is not an AppCompatTextView
      // therefore fails with ClassCastException rather than the missing-view error.
      AppCompatTextView cautionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (cautionDescTextView == null) {
        break missingId;
      }

      id = R.id.cautionTextView;
      AppCompatTextView cautionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cautionTextView == null) {
        break missingId;
      }

      id = R.id.onwardReturnTextView;
      AppCompatTextView onwardReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (onwardReturnTextView == null) {
        break missingId;
      }

      id = R.id.onwardReturnValueTextView;
      AppCompatTextView onwardReturnValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (onwardReturnValueTextView == null) {
        break missingId;
      }

      id = R.id.passengerRecyclerList;
      RecyclerView passengerRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (passengerRecyclerList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectAllPassengerCheckBox;
      CheckBox selectAllPassengerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllPassengerCheckBox == null) {
        break missingId;
      }

      id = R.id.undoCheckInBtnView;
      AppCompatButton undoCheckInBtnView = ViewBindings.findChildViewById(rootView, id);
      if (undoCheckInBtnView == null) {
        break missingId;
      }

      id = R.id.undoCheckInImageView;
      AppCompatImageView undoCheckInImageView = ViewBindings.findChildViewById(rootView, id);
      if (undoCheckInImageView == null) {
        break missingId;
      }

      id = R.id.undoCheckInSuccessImageView;
      AppCompatImageView undoCheckInSuccessImageView = ViewBindings.findChildViewById(rootView, id);
      if (undoCheckInSuccessImageView == null) {
        break missingId;
      }

      id = R.id.undoCheckInSuccessTextView;
      AppCompatTextView undoCheckInSuccessTextView = ViewBindings.findChildViewById(rootView, id);
      if (undoCheckInSuccessTextView == null) {
        break missingId;
      }

      id = R.id.undoCheckInSuccessView;
      ConstraintLayout undoCheckInSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (undoCheckInSuccessView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new UndoCheckinDialogBinding((ConstraintLayout) rootView, cautionDescTextView,
          cautionTextView, onwardReturnTextView, onwardReturnValueTextView, passengerRecyclerList,
          progressBar, selectAllPassengerCheckBox, undoCheckInBtnView, undoCheckInImageView,
          undoCheckInSuccessImageView, undoCheckInSuccessTextView, undoCheckInSuccessView);
    }
    // id still holds the first id that failed, in lookup order. For example, if progressBar and
    // undoCheckInBtnView are both absent, only progressBar is reported, because the block is left
    // at the sixth lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:id/entry" form, so the message ends in something
    // like "id/progressBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
