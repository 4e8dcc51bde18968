/*
 * Binds the six required child views of the family-and-friends layout to final fields. Either
 * inflate method inflates R.layout.fragment_family_and_friends without attaching it, adds it to
 * the parent only when asked, and passes the root to bind. bind checks each ID in order and
 * constructs the instance only when all are present; otherwise it throws NullPointerException
 * naming the first missing resource.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * The root is kept private and exposed only through getRoot, typed as ConstraintLayout.
 */
public final class FragmentFamilyAndFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddGuest;

  @NonNull
  public final ImageView imgAddBtn;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtAddGuest;

  @NonNull
  public final TextView txtMsg;

  private FragmentFamilyAndFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddGuest, @NonNull ImageView imgAddBtn,
      @NonNull ImageView imgFamily, @NonNull ImageButton npsFeedbackButton,
      @NonNull TextView txtAddGuest, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnAddGuest = btnAddGuest;
    this.imgAddBtn = imgAddBtn;
    this.imgFamily = imgFamily;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtAddGuest = txtAddGuest;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static FragmentFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false still lets the inflater build layout parameters for
   * that parent. With attachToParent true, a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_and_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyAndFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error report: if both imgFamily and txtMsg were missing, the
    // break at imgFamily fires first, and that ID is the one named.
    missingId: {
      id = R.id.btnAddGuest;
      ConstraintLayout btnAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGuest == null) {
        break missingId;
      }

      id = R.id.imgAddBtn;
      ImageView imgAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBtn == null) {
        break missingId;
      }

      id = R.id.imgFamily;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtAddGuest;
      TextView txtAddGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtAddGuest == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new FragmentFamilyAndFriendsBinding((ConstraintLayout) rootView, btnAddGuest, imgAddBtn,
          imgFamily, npsFeedbackButton, txtAddGuest, txtMsg);
    }
    // id still holds the ID from the lookup that broke out of the block, and getResourceName turns
    // it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
