/*
 * Binds the fragment_select_associate layout, whose root is a FrameLayout, to a ConstraintLayout
 * named dialog and a RecyclerView. inflate builds the tree and delegates to bind, which checks
 * both ids in turn and throws with the missing id's resource name if either is absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSelectAssociateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final RecyclerView recyclerSelectAssociate;

  private FragmentSelectAssociateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout dialog, @NonNull RecyclerView recyclerSelectAssociate) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.recyclerSelectAssociate = recyclerSelectAssociate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root but nothing is attached here; attaching
    // happens only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAssociateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.recycler_select_associate;
      RecyclerView recyclerSelectAssociate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectAssociate == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a FrameLayout; a tree with another root
      // type fails here with ClassCastException even when both children are found.
      return new FragmentSelectAssociateBinding((FrameLayout) rootView, dialog,
          recyclerSelectAssociate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
