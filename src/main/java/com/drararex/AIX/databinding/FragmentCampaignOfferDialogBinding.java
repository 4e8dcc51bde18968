/*
 * Binds the fragment_campaign_offer_dialog layout to eight typed fields: two buttons, a scroll
 * view with its inner container, a banner image and three text views. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by ID and constructs the
 * binding only when all are present, otherwise throwing with the first absent ID's resource name.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCampaignOfferDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView offerBannerImage;

  @NonNull
  public final TextView promoMessage;

  @NonNull
  public final TextView promoMessageCaption;

  @NonNull
  public final TextView promoNotes;

  private FragmentCampaignOfferDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnRemove,
      @NonNull ConstraintLayout containerScroll, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView offerBannerImage, @NonNull TextView promoMessage,
      @NonNull TextView promoMessageCaption, @NonNull TextView promoNotes) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRemove = btnRemove;
    this.containerScroll = containerScroll;
    this.nestedScrollView = nestedScrollView;
    this.offerBannerImage = offerBannerImage;
    this.promoMessage = promoMessage;
    this.promoMessageCaption = promoMessageCaption;
    this.promoNotes = promoNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignOfferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignOfferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root and not parent. Attaching is
    // done below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_campaign_offer_dialog, parent, false);
    // A null parent together with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignOfferDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check below skips the constructor and falls through to the exception.
    // At that point id names the view whose lookup failed.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      // The scroll view and the container_scroll layout are looked up independently, both directly
      // beneath rootView, so their nesting in the layout does not affect these lookups.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offerBannerImage;
      ImageView offerBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerImage == null) {
        break missingId;
      }

      id = R.id.promoMessage;
      TextView promoMessage = ViewBindings.findChildViewById(rootView, id);
      if (promoMessage == null) {
        break missingId;
      }

      id = R.id.promoMessageCaption;
      TextView promoMessageCaption = ViewBindings.findChildViewById(rootView, id);
      if (promoMessageCaption == null) {
        break missingId;
      }

      id = R.id.promoNotes;
      TextView promoNotes = ViewBindings.findChildViewById(rootView, id);
      if (promoNotes == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentCampaignOfferDialogBinding((ConstraintLayout) rootView, btnAccept, btnRemove,
          containerScroll, nestedScrollView, offerBannerImage, promoMessage, promoMessageCaption,
          promoNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
