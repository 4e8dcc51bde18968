/*
 * Binds the views of the fragment_nationality layout to typed, final fields. The inflate overloads
 * build the tree and hand its root to bind. bind finds five child ids in a fixed order and builds
 * the binding only if all are present, otherwise it throws a NullPointerException naming the first
 * absent one. The class holds no state beyond these references.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Each field is non-null once constructed, because the constructor is reachable only through bind
 * after every lookup returns a view.
 */
public final class FragmentNationalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout nationalityLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerNationality;

  @NonNull
  public final EditText txtSearchHere;

  /**
   * The private constructor stores the views unchanged, in the same order as bind passes them.
   */
  private FragmentNationalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout nationalityLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerNationality,
      @NonNull EditText txtSearchHere) {
    this.rootView = rootView;
    this.containerScroll = containerScroll;
    this.nationalityLayout = nationalityLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerNationality = recyclerNationality;
    this.txtSearchHere = txtSearchHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true, LayoutInflater would
    // return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.fragment_nationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNationalityBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out with its id.
    int id;
    // A break here carries id out of the block; code after the block runs only on failure.
    missingId: {
      // Order matters for reporting: if both container_scroll and txtSearchHere are missing,
      // container_scroll is named.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.nationalityLayout;
      ConstraintLayout nationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerNationality;
      RecyclerView recyclerNationality = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNationality == null) {
        break missingId;
      }

      id = R.id.txtSearchHere;
      EditText txtSearchHere = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHere == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all five lookups, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new FragmentNationalityBinding((ConstraintLayout) rootView, containerScroll,
          nationalityLayout, nestedScrollView, recyclerNationality, txtSearchHere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without txtSearchHere produces "Missing required view with ID: "
    // followed by that id's package-qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
