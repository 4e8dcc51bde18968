/*
 * Binds the recycler_offer_highlight_item layout and keeps its background image and two text views
 * as final fields. inflate creates the tree and delegates to bind. bind looks up the three
 * children in order and either constructs the binding or throws naming the first id it could not
 * find.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerOfferHighlightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOfferBg;

  @NonNull
  public final TextView txtApplicable;

  @NonNull
  public final TextView txtViewDetails;

  /**
   * Only bind invokes this, after each child lookup returned non-null. txtApplicable and
   * txtViewDetails share a type, so swapping their order would still compile.
   */
  private RecyclerOfferHighlightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOfferBg, @NonNull TextView txtApplicable,
      @NonNull TextView txtViewDetails) {
    this.rootView = rootView;
    this.imgOfferBg = imgOfferBg;
    this.txtApplicable = txtApplicable;
    this.txtViewDetails = txtViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOfferHighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerOfferHighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_offer_highlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOfferHighlightItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so it is the id reported when it and a later view are both missing.
      id = R.id.imgOfferBg;
      ImageView imgOfferBg = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferBg == null) {
        break missingId;
      }

      id = R.id.txtApplicable;
      TextView txtApplicable = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicable == null) {
        break missingId;
      }

      id = R.id.txtViewDetails;
      TextView txtViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only once the three lookups
      // succeed.
      return new RecyclerOfferHighlightItemBinding((ConstraintLayout) rootView, imgOfferBg,
          txtApplicable, txtViewDetails);
    }
    // id holds the constant from the lookup that failed, which gives the message its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
