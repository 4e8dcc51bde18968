/*
 * Binds the views of the fragment_search_city layout. inflate builds the tree from that layout,
 * and bind looks up five children by id. bind then either returns a binding holding them with the
 * ConstraintLayout root or throws with the first id it did not find. A binding therefore exists
 * only when all five views are present, and its fields never change afterward.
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

public final class FragmentSearchCityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerCity;

  @NonNull
  public final EditText txtSearchHere;

  /**
   * Private so that instances come only from bind after every lookup has returned a view; it
   * stores references without checks.
   */
  private FragmentSearchCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cityLayout, @NonNull ConstraintLayout containerScroll,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerCity,
      @NonNull EditText txtSearchHere) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.containerScroll = containerScroll;
    this.nestedScrollView = nestedScrollView;
    this.recyclerCity = recyclerCity;
    this.txtSearchHere = txtSearchHere;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the root is attached by the
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cityLayout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      // Looked up third, so if cityLayout or container_scroll is also missing, the error names one
      // of those instead of this view.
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

      id = R.id.txtSearchHere;
      EditText txtSearchHere = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchHere == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all five lookups have succeeded.
      return new FragmentSearchCityBinding((ConstraintLayout) rootView, cityLayout, containerScroll,
          nestedScrollView, recyclerCity, txtSearchHere);
    }
    // id keeps the value of the lookup that returned null; getResourceName turns it into a
    // package:type/entry name such as one ending in id/recyclerCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
