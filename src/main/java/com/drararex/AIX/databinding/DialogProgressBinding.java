/*
 * Wraps the dialog_progress layout, whose root is a LinearLayout. bind does no child lookups; it
 * checks the root and casts it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararex.AIX.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llDialog is the root itself, so llDialog and getRoot refer to the same LinearLayout. The
    // cast throws ClassCastException if the layout's root is another type.
    LinearLayout llDialog = (LinearLayout) rootView;

    return new DialogProgressBinding((LinearLayout) rootView, llDialog);
  }
}
