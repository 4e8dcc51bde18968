/*
 * Binds the views of the fragment_search_states layout to typed fields so callers skip repeated id
 * lookups. A caller either inflates the layout through one of the two inflate methods, which both
 * end in bind, or hands an already inflated root to bind directly. bind looks up nine child views
 * by id in a fixed order and, if all are found, passes them with the root to the private
 * constructor. The first view not found stops the build with a NullPointerException naming its id.
 * The resulting object holds only final references, so it keeps pointing at the tree it was built
 * from and never queries it again.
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

public final class FragmentSearchStatesBinding implements ViewBinding {
  /**
   * The root passed to bind, after the ConstraintLayout cast; getRoot returns exactly this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cityLayout;

  /**
   * Bound to the id container_scroll, not to an id spelled like the field.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout nationalityLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerCity;

  @NonNull
  public final RecyclerView recyclerNationality;

  @NonNull
  public final RecyclerView recyclerStates;

  @NonNull
  public final ConstraintLayout statesLayout;

  @NonNull
  public final EditText txtSearchHere;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind has already
   * checked every looked-up view for null.
   */
  private FragmentSearchStatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cityLayout, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout nationalityLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerCity, @NonNull RecyclerView recyclerNationality,
      @NonNull RecyclerView recyclerStates, @NonNull ConstraintLayout statesLayout,
      @NonNull EditText txtSearchHere) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.containerScroll = containerScroll;
    this.nationalityLayout = nationalityLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerCity = recyclerCity;
    this.recyclerNationality = recyclerNationality;
    this.recyclerStates = recyclerStates;
    this.statesLayout = statesLayout;
    this.txtSearchHere = txtSearchHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchStatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it; attachToRoot stays
    // false, so inflate returns the layout root itself and bind receives that rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_states, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate; attachToParent true with a null parent
      // fails at this addView with a NullPointerException, so the two must be paired.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchStatesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still holding the id of the lookup that failed; the
    // return at the end is the only successful exit.
    missingId: {
      id = R.id.cityLayout;
      // The search covers only views under rootView, and a null result skips every later lookup.
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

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

      id = R.id.recyclerCity;
      RecyclerView recyclerCity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCity == null) {
        break missingId;
      }

      id = R.id.recyclerNationality;
      RecyclerView recyclerNationality = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNationality == null) {
        break missingId;
      }

      id = R.id.recyclerStates;
      RecyclerView recyclerStates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStates == null) {
        break missingId;
      }

      id = R.id.statesLayout;
      ConstraintLayout statesLayout = ViewBindings.findChildViewById(rootView, id);
      if (statesLayout == null) {
        break missingId;
      }

      id = R.id.txtSearchHere;
      EditText txtSearchHere = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHere == null) {
        break missingId;
      }

      // Three RecyclerView and several ConstraintLayout parameters sit side by side, so swapping
      // two of them still compiles but binds the wrong views. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSearchStatesBinding((ConstraintLayout) rootView, cityLayout,
          containerScroll, nationalityLayout, nestedScrollView, recyclerCity, recyclerNationality,
          recyclerStates, statesLayout, txtSearchHere);
    }
    // Reached only through a break, so id names the first missing view in lookup order. If both
    // recyclerCity and recyclerStates are absent, the message names recyclerCity alone.
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
