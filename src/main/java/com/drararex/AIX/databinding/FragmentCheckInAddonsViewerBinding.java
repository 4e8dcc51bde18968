/*
 * Binds the fragment_check_in_addons_viewer layout, whose root is a FrameLayout and which exposes
 * no child views, so binding needs no id lookups. inflate builds the tree unattached, adds it to
 * the parent on request and passes it to bind. bind only checks for a null root before wrapping
 * it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararex.AIX.R;

public final class FragmentCheckInAddonsViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCheckInAddonsViewerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInAddonsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInAddonsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_in_addons_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInAddonsViewerBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception naming the parameter; a non-null view that is not a
    // FrameLayout makes the cast below throw ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCheckInAddonsViewerBinding((FrameLayout) rootView);
  }
}
