/*
 * Binds content_main: a bottom navigation view, a constraint Group, three header rows and their
 * image and text views. inflate builds the tree and hands the root to bind. bind resolves each id
 * with a typed lookup and stops at the first absent one with an exception that names it. Otherwise
 * it returns one binding that holds every view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.content_main, written in the form of the generated bindings beside it.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * groupHeader is a ConstraintLayout Group, a helper that is itself a View, so it is found by id
   * like the others. Setting its visibility changes the views it references.
   */
  @NonNull
  public final Group groupHeader;

  /**
   * The three header rows are bound as ConstraintLayouts. bind casts the views under headerAddons,
   * headerCheckIn and headerSeat to that type, so changing their tag in the layout means changing
   * these fields and lookups.
   */
  @NonNull
  public final ConstraintLayout headerAddons;

  @NonNull
  public final ConstraintLayout headerCheckIn;

  @NonNull
  public final ConstraintLayout headerSeat;

  @NonNull
  public final ImageView imageViewSeat;

  @NonNull
  public final ImageView ivAddOns;

  @NonNull
  public final TextView textViewAddon;

  @NonNull
  public final TextView textViewSeat;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigationView, @NonNull Group groupHeader, @NonNull ConstraintLayout headerAddons, @NonNull ConstraintLayout headerCheckIn, @NonNull ConstraintLayout headerSeat, @NonNull ImageView imageViewSeat, @NonNull ImageView ivAddOns, @NonNull TextView textViewAddon, @NonNull TextView textViewSeat) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.groupHeader = groupHeader;
    this.headerAddons = headerAddons;
    this.headerCheckIn = headerCheckIn;
    this.headerSeat = headerSeat;
    this.imageViewSeat = imageViewSeat;
    this.ivAddOns = ivAddOns;
    this.textViewAddon = textViewAddon;
    this.textViewSeat = textViewSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes are dropped. A caller that
    // will add the view to a known parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // With attach true, the parent must be non-null. Attaching after inflating keeps the layout
    // root, not the parent, as the view bind gets.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.group_header;
      // Lookups run in field order. If both group_header and headerSeat were absent, the message
      // would name only group_header, the one tried earlier.
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.headerAddons;
      ConstraintLayout headerAddons = ViewBindings.findChildViewById(rootView, id);
      if (headerAddons == null) {
        break missingId;
      }

      id = R.id.headerCheckIn;
      ConstraintLayout headerCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (headerCheckIn == null) {
        break missingId;
      }

      id = R.id.headerSeat;
      ConstraintLayout headerSeat = ViewBindings.findChildViewById(rootView, id);
      if (headerSeat == null) {
        break missingId;
      }

      id = R.id.imageViewSeat;
      ImageView imageViewSeat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeat == null) {
        break missingId;
      }

      id = R.id.ivAddOns;
      ImageView ivAddOns = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOns == null) {
        break missingId;
      }

      id = R.id.textViewAddon;
      TextView textViewAddon = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddon == null) {
        break missingId;
      }

      id = R.id.textViewSeat;
      TextView textViewSeat = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeat == null) {
        break missingId;
      }

      // The root is cast last. If content_main's top view is not a ConstraintLayout, bind fails
      // here with ClassCastException even though every child lookup succeeded.
      return new ContentMainBinding((ConstraintLayout) rootView, bottomNavigationView, groupHeader, headerAddons, headerCheckIn, headerSeat, imageViewSeat, ivAddOns, textViewAddon, textViewSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
