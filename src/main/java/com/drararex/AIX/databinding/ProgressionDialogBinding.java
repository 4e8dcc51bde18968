/*
 * Binds a progress dialog layout whose only exposed view is its FrameLayout root. No children are
 * looked up, so bind just wraps the root, and inflate builds the tree first.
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

public final class ProgressionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressionDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progression_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressionDialogBinding bind(@NonNull View rootView) {
    // A null argument becomes a NullPointerException labelled rootView. A non-null root that is
    // not a FrameLayout fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressionDialogBinding((FrameLayout) rootView);
  }
}
