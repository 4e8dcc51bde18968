/*
 * Binds the fragment_trip_length layout to nine required child views: three images, three
 * ConstraintLayout containers and three Spinner widgets. inflate creates the tree and hands its
 * root to bind, which fetches every child by id. bind stops at the first missing child with a
 * NullPointerException naming it; otherwise it returns a binding of final references rooted in a
 * ConstraintLayout.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentTripLengthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed ConstraintLayout, as are spinner2 and spinner3; the Spinner widgets themselves are
   * tripDuration, tripDurationLength and tripDurationType.
   */
  @NonNull
  public final ConstraintLayout spinner1;

  @NonNull
  public final ConstraintLayout spinner2;

  @NonNull
  public final ConstraintLayout spinner3;

  /**
   * A Spinner shows nothing until callers give it an adapter; the binding only supplies the
   * reference.
   */
  @NonNull
  public final Spinner tripDuration;

  @NonNull
  public final Spinner tripDurationLength;

  @NonNull
  public final Spinner tripDurationType;

  /**
   * Private; reached only from bind after every argument has passed its null check.
   */
  private FragmentTripLengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout spinner1, @NonNull ConstraintLayout spinner2,
      @NonNull ConstraintLayout spinner3, @NonNull Spinner tripDuration,
      @NonNull Spinner tripDurationLength, @NonNull Spinner tripDurationType) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.tripDuration = tripDuration;
    this.tripDurationLength = tripDurationLength;
    this.tripDurationType = tripDurationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is invoked on it
   * directly.
   */
  @NonNull
  public static FragmentTripLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, so bind always
    // receives the view it expects.
    View root = inflater.inflate(R.layout.fragment_trip_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in declaration order: if imageView2 and tripDurationType are both missing, the
   * message names imageView2. A child of the wrong class under an id fails at its assignment with
   * ClassCastException.
   */
  @NonNull
  public static FragmentTripLengthBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.spinner1;
      ConstraintLayout spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      ConstraintLayout spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.spinner3;
      ConstraintLayout spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.tripDuration;
      Spinner tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.tripDurationLength;
      Spinner tripDurationLength = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationLength == null) {
        break missingId;
      }

      id = R.id.tripDurationType;
      Spinner tripDurationType = ViewBindings.findChildViewById(rootView, id);
      if (tripDurationType == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded; arguments must follow the constructor's
      // order, since fields of the same type would otherwise be silently swapped.
      return new FragmentTripLengthBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3, spinner1, spinner2, spinner3, tripDuration, tripDurationLength,
          tripDurationType);
    }
    // id still holds the lookup that failed when break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
