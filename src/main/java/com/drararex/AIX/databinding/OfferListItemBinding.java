/*
 * Inflates or wraps offer_list_item and exposes its LinearLayout root plus ten child views as
 * final fields: a shaped image, a LinearLayout, a RelativeLayout and seven text views. bind first
 * takes cardLayout from the root itself, then looks up the remaining children in a fixed order,
 * returning a holder only if all are present. The first absent id aborts with a
 * NullPointerException naming it. The two inflate overloads reach bind the same way, after an
 * optional addView.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class OfferListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(); it is assigned from the root, so it is present whenever
   * bind succeeds.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ShapeableImageView imgOffer;

  @NonNull
  public final LinearLayout llApplyOffers;

  /**
   * Typed as TextView, so bind accepts any TextView subclass, including Button, under the id
   * offerBtn.
   */
  @NonNull
  public final TextView offerBtn;

  @NonNull
  public final RelativeLayout rlCardBottom;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView txtApplicable;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtOfferHeader;

  @NonNull
  public final TextView txtTCPInfo;

  @NonNull
  public final TextView txtViewDetails;

  private OfferListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
      @NonNull ShapeableImageView imgOffer, @NonNull LinearLayout llApplyOffers,
      @NonNull TextView offerBtn, @NonNull RelativeLayout rlCardBottom, @NonNull TextView tvApply,
      @NonNull TextView txtApplicable, @NonNull TextView txtInfo, @NonNull TextView txtOfferHeader,
      @NonNull TextView txtTCPInfo, @NonNull TextView txtViewDetails) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imgOffer = imgOffer;
    this.llApplyOffers = llApplyOffers;
    this.offerBtn = offerBtn;
    this.rlCardBottom = rlCardBottom;
    this.tvApply = tvApply;
    this.txtApplicable = txtApplicable;
    this.txtInfo = txtInfo;
    this.txtOfferHeader = txtOfferHeader;
    this.txtTCPInfo = txtTCPInfo;
    this.txtViewDetails = txtViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item's own LinearLayout rather than the parent, which bind
    // needs for its root cast; when attachment is requested, addView does it next.
    View root = inflater.inflate(R.layout.offer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Taken before any id is set, which satisfies Java's definite-assignment rule because every
      // break below follows an id assignment. This step cannot fail on a missing view, but it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.imgOffer;
      // imgOffer must be a ShapeableImageView from the Material library; a plain ImageView with
      // this id fails the assignment with ClassCastException rather than with the missing-view
      // message.
      ShapeableImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      id = R.id.llApplyOffers;
      LinearLayout llApplyOffers = ViewBindings.findChildViewById(rootView, id);
      if (llApplyOffers == null) {
        break missingId;
      }

      id = R.id.offerBtn;
      TextView offerBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.rlCardBottom;
      RelativeLayout rlCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBottom == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.txtApplicable;
      TextView txtApplicable = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicable == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtOfferHeader;
      TextView txtOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferHeader == null) {
        break missingId;
      }

      id = R.id.txtTCPInfo;
      TextView txtTCPInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtTCPInfo == null) {
        break missingId;
      }

      id = R.id.txtViewDetails;
      TextView txtViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetails == null) {
        break missingId;
      }

      return new OfferListItemBinding((LinearLayout) rootView, cardLayout, imgOffer, llApplyOffers,
          offerBtn, rlCardBottom, tvApply, txtApplicable, txtInfo, txtOfferHeader, txtTCPInfo,
          txtViewDetails);
    }
    // id names the failed lookup: an item lacking txtTCPInfo but with all earlier children present
    // produces a message ending in id/txtTCPInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
