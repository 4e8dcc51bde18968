/*
 * Wraps the views of the fragment_about_us layout in one object, so callers reach them through
 * typed final fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up all seven child views by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns an instance whose
 * getRoot yields that same root.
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

public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final TextView txtAboutUs;

  @NonNull
  public final TextView txtAboutUsOne;

  @NonNull
  public final TextView txtAboutUsThree;

  @NonNull
  public final TextView txtAboutUsTwo;

  @NonNull
  public final TextView txtJourney;

  private FragmentAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout lineLayout, @NonNull TextView txtAboutUs,
      @NonNull TextView txtAboutUsOne, @NonNull TextView txtAboutUsThree,
      @NonNull TextView txtAboutUsTwo, @NonNull TextView txtJourney) {
    this.rootView = rootView;
    this.line = line;
    this.lineLayout = lineLayout;
    this.txtAboutUs = txtAboutUs;
    this.txtAboutUsOne = txtAboutUsOne;
    this.txtAboutUsThree = txtAboutUsThree;
    this.txtAboutUsTwo = txtAboutUsTwo;
    this.txtJourney = txtJourney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // which is what bind needs; parent is still passed so that its layout params apply to that
    // root.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, so the first
    // missing id ends the search and later ids are never checked. The block is only left normally
    // by returning.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.txtAboutUs;
      TextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUs == null) {
        break missingId;
      }

      id = R.id.txtAboutUsOne;
      TextView txtAboutUsOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUsOne == null) {
        break missingId;
      }

      id = R.id.txtAboutUsThree;
      TextView txtAboutUsThree = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUsThree == null) {
        break missingId;
      }

      id = R.id.txtAboutUsTwo;
      TextView txtAboutUsTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUsTwo == null) {
        break missingId;
      }

      id = R.id.txtJourney;
      TextView txtJourney = ViewBindings.findChildViewById(rootView, id);
      if (txtJourney == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new FragmentAboutUsBinding((ConstraintLayout) rootView, line, lineLayout, txtAboutUs,
          txtAboutUsOne, txtAboutUsThree, txtAboutUsTwo, txtJourney);
    }
    // getResourceName turns the numeric id of the failed lookup into a full name of the form
    // package:id/entry for the message. The local String may share the label's name because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
