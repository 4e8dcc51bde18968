/*
 * Binds the check-in search layout, a ConstraintLayout root with a text input and a RecyclerView.
 * The body field is not looked up by id: bind takes it to be the root itself, so body and getRoot
 * return the same object. The two child views are looked up in order, and the first missing one
 * ends bind with a NullPointerException naming its id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCheckinSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final RecyclerView listSearchItems;

  private FragmentCheckinSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull EditText inputSearch,
      @NonNull RecyclerView listSearchItems) {
    this.rootView = rootView;
    this.body = body;
    this.inputSearch = inputSearch;
    this.listSearchItems = listSearchItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast here, before any lookup, so a root that is not a ConstraintLayout fails
      // with a ClassCastException even when both children are present; the later cast in the
      // constructor call then cannot fail.
      ConstraintLayout body = (ConstraintLayout) rootView;

      id = R.id.input_search;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      // Checked after input_search, so when both views are missing the message names input_search.
      id = R.id.list_search_items;
      RecyclerView listSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (listSearchItems == null) {
        break missingId;
      }

      return new FragmentCheckinSearchBinding((ConstraintLayout) rootView, body, inputSearch,
          listSearchItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
