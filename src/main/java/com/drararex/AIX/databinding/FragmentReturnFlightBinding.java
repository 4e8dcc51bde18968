/*
 * Wraps the fragment_return_flight layout, whose root is a FrameLayout with no child views bound,
 * so the binding holds only that root.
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

public final class FragmentReturnFlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentReturnFlightBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_return_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnFlightBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and its message names
    // the rootView parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a FrameLayout.
    return new FragmentReturnFlightBinding((FrameLayout) rootView);
  }
}
