/*
 * Binds the views of the fragment_safety_info layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds each required child by id and either
 * returns a binding holding them all or throws, naming the first one it could not find. The fields
 * are final and set once in the private constructor, so a binding exists only when every view was
 * found, and getRoot returns the same view that bind received.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSafetyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerSafetyInfo1;

  @NonNull
  public final RecyclerView recyclerSafetyInfo2;

  @NonNull
  public final TextView txtSubLabel3;

  @NonNull
  public final TextView txtlabel1;

  @NonNull
  public final TextView txtlabel2;

  @NonNull
  public final TextView txtlabel3;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references and does no checking of its own.
   */
  private FragmentSafetyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerSafetyInfo1,
      @NonNull RecyclerView recyclerSafetyInfo2, @NonNull TextView txtSubLabel3,
      @NonNull TextView txtlabel1, @NonNull TextView txtlabel2, @NonNull TextView txtlabel3) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerSafetyInfo1 = recyclerSafetyInfo1;
    this.recyclerSafetyInfo2 = recyclerSafetyInfo2;
    this.txtSubLabel3 = txtSubLabel3;
    this.txtlabel1 = txtlabel1;
    this.txtlabel2 = txtlabel2;
    this.txtlabel3 = txtlabel3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent while still returning the root itself, not the parent. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_safety_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id, which sends control to the error path.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerSafetyInfo1;
      RecyclerView recyclerSafetyInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSafetyInfo1 == null) {
        break missingId;
      }

      id = R.id.recyclerSafetyInfo2;
      RecyclerView recyclerSafetyInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSafetyInfo2 == null) {
        break missingId;
      }

      id = R.id.txtSubLabel3;
      TextView txtSubLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel3 == null) {
        break missingId;
      }

      id = R.id.txtlabel1;
      TextView txtlabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtlabel1 == null) {
        break missingId;
      }

      id = R.id.txtlabel2;
      TextView txtlabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtlabel2 == null) {
        break missingId;
      }

      id = R.id.txtlabel3;
      TextView txtlabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtlabel3 == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentSafetyInfoBinding((ConstraintLayout) rootView, nestedScrollView,
          recyclerSafetyInfo1, recyclerSafetyInfo2, txtSubLabel3, txtlabel1, txtlabel2, txtlabel3);
    }
    // id still holds the value set just before the failed lookup. For example, if only
    // recyclerSafetyInfo2 is absent, getResourceName yields a package:type/entry name ending in
    // id/recyclerSafetyInfo2, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
