/*
 * Binds the recycler_others_offer_list_item layout, whose CardView root holds one required image.
 * inflate creates the tree and passes it to bind. bind resolves that single child, throwing with
 * its resource name when absent, and otherwise wraps the root.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerOthersOfferListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgOffer;

  private RecyclerOthersOfferListItemBinding(@NonNull CardView rootView,
      @NonNull ImageView imgOffer) {
    this.rootView = rootView;
    this.imgOffer = imgOffer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOthersOfferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent-built layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerOthersOfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the addView step below, which needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.recycler_others_offer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOthersOfferListItemBinding bind(@NonNull View rootView) {
    // With only one child to find, the id is used directly and no labeled block is needed to
    // remember which lookup failed.
    ImageView imgOffer = ViewBindings.findChildViewById(rootView, R.id.imgOffer);
    if (imgOffer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgOffer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView, or this cast throws ClassCastException after the image was
    // found.
    return new RecyclerOthersOfferListItemBinding((CardView) rootView, imgOffer);
  }
}
