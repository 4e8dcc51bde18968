/*
 * Binds the views of the fragment_search layout. inflate builds the tree from that layout and
 * passes its root to bind, which looks up twelve children by id in a fixed order. bind returns a
 * binding only when every one of them is found; otherwise it throws with the first missing id. The
 * root is stored twice, as rootView behind getRoot and as the public searchFragmentHolder field,
 * so both refer to one object. All fields are final and set once by the private constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object as searchFragmentHolder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView airportSearchList;

  @NonNull
  public final ConstraintLayout containerPopularSearch;

  @NonNull
  public final ConstraintLayout containerRecentSearch;

  @NonNull
  public final EditText flightSearchText;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView popularDestinationList;

  @NonNull
  public final RecyclerView recentDestinationList;

  @NonNull
  public final RelativeLayout rlSearchEdt;

  @NonNull
  public final TextView rvPopularCities;

  @NonNull
  public final TextView rvRecentSearch;

  @NonNull
  public final ConstraintLayout scrollContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field is always identical
   * to getRoot().
   */
  @NonNull
  public final ConstraintLayout searchFragmentHolder;

  /**
   * Private so that the only way to get an instance is through bind, which calls it after all
   * twelve lookups succeed; it only stores references.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView airportSearchList, @NonNull ConstraintLayout containerPopularSearch,
      @NonNull ConstraintLayout containerRecentSearch, @NonNull EditText flightSearchText,
      @NonNull ImageView imgClear, @NonNull ImageButton npsFeedbackButton,
      @NonNull RecyclerView popularDestinationList, @NonNull RecyclerView recentDestinationList,
      @NonNull RelativeLayout rlSearchEdt, @NonNull TextView rvPopularCities,
      @NonNull TextView rvRecentSearch, @NonNull ConstraintLayout scrollContainer,
      @NonNull ConstraintLayout searchFragmentHolder) {
    this.rootView = rootView;
    this.airportSearchList = airportSearchList;
    this.containerPopularSearch = containerPopularSearch;
    this.containerRecentSearch = containerRecentSearch;
    this.flightSearchText = flightSearchText;
    this.imgClear = imgClear;
    this.npsFeedbackButton = npsFeedbackButton;
    this.popularDestinationList = popularDestinationList;
    this.recentDestinationList = recentDestinationList;
    this.rlSearchEdt = rlSearchEdt;
    this.rvPopularCities = rvPopularCities;
    this.rvRecentSearch = rvRecentSearch;
    this.scrollContainer = scrollContainer;
    this.searchFragmentHolder = searchFragmentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, while returning the root rather than the parent. The separate addView then attaches
    // it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.airport_search_list;
      // Each lookup searches the views below rootView; a null result jumps straight to the error
      // and skips the remaining lookups, so later views are never searched.
      RecyclerView airportSearchList = ViewBindings.findChildViewById(rootView, id);
      if (airportSearchList == null) {
        break missingId;
      }

      id = R.id.container_popular_search;
      ConstraintLayout containerPopularSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerPopularSearch == null) {
        break missingId;
      }

      id = R.id.container_recent_search;
      ConstraintLayout containerRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (containerRecentSearch == null) {
        break missingId;
      }

      id = R.id.flight_search_text;
      // The result is cast to EditText at this assignment, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      EditText flightSearchText = ViewBindings.findChildViewById(rootView, id);
      if (flightSearchText == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.popular_destination_list;
      RecyclerView popularDestinationList = ViewBindings.findChildViewById(rootView, id);
      if (popularDestinationList == null) {
        break missingId;
      }

      id = R.id.recent_destination_list;
      RecyclerView recentDestinationList = ViewBindings.findChildViewById(rootView, id);
      if (recentDestinationList == null) {
        break missingId;
      }

      id = R.id.rlSearchEdt;
      RelativeLayout rlSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEdt == null) {
        break missingId;
      }

      id = R.id.rvPopularCities;
      TextView rvPopularCities = ViewBindings.findChildViewById(rootView, id);
      if (rvPopularCities == null) {
        break missingId;
      }

      id = R.id.rvRecentSearch;
      TextView rvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearch == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Taken from the root instead of found by a lookup, so it can never be missing. The cast
      // needs the root to be a ConstraintLayout, and the constructor call below repeats the same
      // cast for rootView.
      ConstraintLayout searchFragmentHolder = (ConstraintLayout) rootView;

      return new FragmentSearchBinding((ConstraintLayout) rootView, airportSearchList,
          containerPopularSearch, containerRecentSearch, flightSearchText, imgClear,
          npsFeedbackButton, popularDestinationList, recentDestinationList, rlSearchEdt,
          rvPopularCities, rvRecentSearch, scrollContainer, searchFragmentHolder);
    }
    // id holds the lookup that failed. For example, with airport_search_list and
    // container_popular_search found but container_recent_search absent, id is
    // R.id.container_recent_search at the break, and the message ends with that view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
