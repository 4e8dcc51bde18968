/*
 * Binds fragment_neu_pass_congralutions, whose ConstraintLayout root has one required button,
 * btnContinue. inflate builds the tree, and bind either returns the binding or throws with the
 * missing id's name.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.fragment_neu_pass_congralutions, written in the form of the generated bindings beside it.
 */
public final class FragmentNeuPassCongralutionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  private FragmentNeuPassCongralutionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeuPassCongralutionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. To keep them, pass a
    // container to the three-argument form with false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeuPassCongralutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_neu_pass_congralutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeuPassCongralutionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      // A view under btnContinue that is not a Button fails the implicit cast with
      // ClassCastException.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new FragmentNeuPassCongralutionsBinding((ConstraintLayout) rootView, btnContinue);
    }
    // With a single lookup, id here is always btnContinue, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
