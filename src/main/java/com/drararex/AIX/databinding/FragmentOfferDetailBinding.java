/*
 * Turns the fragment_offer_detail layout into an object that holds typed references to its root
 * ConstraintLayout and to thirty-one descendant views, so callers reach them through fields
 * instead of repeated lookups. Control enters through either inflate overload, which inflates the
 * layout and hands its root to bind, or through bind directly when the view tree already exists.
 * bind looks up every required id in a fixed order and calls the private constructor only when all
 * of them are found, so a built binding never holds a null field. If any view is absent, no
 * instance is made and a NullPointerException naming that id is thrown instead.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; every view field is public and final, so it keeps pointing at the same view for the
 * life of the binding.
 */
public final class FragmentOfferDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, already typed as ConstraintLayout because bind
   * casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aboutCardView;

  @NonNull
  public final ConstraintLayout aboutOfferLayout;

  @NonNull
  public final ConstraintLayout applyOfferCardView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final ImageView imgOfferBg;

  @NonNull
  public final ImageView imgToolbarLeft;

  @NonNull
  public final LinearLayout llOffersPannel;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button offerBtn;

  @NonNull
  public final ConstraintLayout offerCardView;

  @NonNull
  public final ConstraintLayout otherCardView;

  @NonNull
  public final RecyclerView recyclerOffers;

  @NonNull
  public final RecyclerView recyclerOtherOffers;

  @NonNull
  public final RelativeLayout rlOffersLayout;

  @NonNull
  public final ConstraintLayout termsCardView;

  @NonNull
  public final ConstraintLayout termsOfferLayout;

  @NonNull
  public final TextView tvApplied;

  @NonNull
  public final TextView tvApplyOffers;

  @NonNull
  public final TextView tvOffers;

  @NonNull
  public final TextView txtAboutOffer;

  @NonNull
  public final TextView txtAboutOfferHeader;

  @NonNull
  public final TextView txtApplicable;

  @NonNull
  public final TextView txtExpiry;

  @NonNull
  public final TextView txtExpiryInfo;

  @NonNull
  public final TextView txtKnowMore;

  @NonNull
  public final TextView txtOfferHeader;

  @NonNull
  public final TextView txtOtherOffers;

  @NonNull
  public final TextView txtTermsHeader;

  @NonNull
  public final TextView txtTermsOffer;

  /**
   * Private so that bind is the only way to build a binding; bind passes the views positionally in
   * this parameter order, so adding a view means changing the field list, this parameter list and
   * the call in bind together.
   */
  private FragmentOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutCardView, @NonNull ConstraintLayout aboutOfferLayout,
      @NonNull ConstraintLayout applyOfferCardView, @NonNull LinearLayout cardLayout,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout imgContainer,
      @NonNull ImageView imgOfferBg, @NonNull ImageView imgToolbarLeft,
      @NonNull LinearLayout llOffersPannel, @NonNull NestedScrollView nestedScrollView,
      @NonNull Button offerBtn, @NonNull ConstraintLayout offerCardView,
      @NonNull ConstraintLayout otherCardView, @NonNull RecyclerView recyclerOffers,
      @NonNull RecyclerView recyclerOtherOffers, @NonNull RelativeLayout rlOffersLayout,
      @NonNull ConstraintLayout termsCardView, @NonNull ConstraintLayout termsOfferLayout,
      @NonNull TextView tvApplied, @NonNull TextView tvApplyOffers, @NonNull TextView tvOffers,
      @NonNull TextView txtAboutOffer, @NonNull TextView txtAboutOfferHeader,
      @NonNull TextView txtApplicable, @NonNull TextView txtExpiry, @NonNull TextView txtExpiryInfo,
      @NonNull TextView txtKnowMore, @NonNull TextView txtOfferHeader,
      @NonNull TextView txtOtherOffers, @NonNull TextView txtTermsHeader,
      @NonNull TextView txtTermsOffer) {
    this.rootView = rootView;
    this.aboutCardView = aboutCardView;
    this.aboutOfferLayout = aboutOfferLayout;
    this.applyOfferCardView = applyOfferCardView;
    this.cardLayout = cardLayout;
    this.containerScroll = containerScroll;
    this.imgContainer = imgContainer;
    this.imgOfferBg = imgOfferBg;
    this.imgToolbarLeft = imgToolbarLeft;
    this.llOffersPannel = llOffersPannel;
    this.nestedScrollView = nestedScrollView;
    this.offerBtn = offerBtn;
    this.offerCardView = offerCardView;
    this.otherCardView = otherCardView;
    this.recyclerOffers = recyclerOffers;
    this.recyclerOtherOffers = recyclerOtherOffers;
    this.rlOffersLayout = rlOffersLayout;
    this.termsCardView = termsCardView;
    this.termsOfferLayout = termsOfferLayout;
    this.tvApplied = tvApplied;
    this.tvApplyOffers = tvApplyOffers;
    this.tvOffers = tvOffers;
    this.txtAboutOffer = txtAboutOffer;
    this.txtAboutOfferHeader = txtAboutOfferHeader;
    this.txtApplicable = txtApplicable;
    this.txtExpiry = txtExpiry;
    this.txtExpiryInfo = txtExpiryInfo;
    this.txtKnowMore = txtKnowMore;
    this.txtOfferHeader = txtOfferHeader;
    this.txtOtherOffers = txtOtherOffers;
    this.txtTermsHeader = txtTermsHeader;
    this.txtTermsOffer = txtTermsOffer;
  }

  /**
   * Returns the same root object that was passed to bind, so changes made through it show up in
   * the live view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into params for any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, parent.addView
   * is called on it directly, so a null parent there ends in a NullPointerException.
   */
  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so that it
    // returns the layout's own root rather than parent; parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_offer_detail, parent, false);
    // Attaching is done by hand here, before bind, so with attachToParent true the returned
    // binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists; rootView must be a ConstraintLayout, because the
   * success path casts it to that type.
   */
  @NonNull
  public static FragmentOfferDetailBinding bind(@NonNull View rootView) {
    // On the first view not found, breaks out with its id in "id".
    int id;
    // Each step stores the next resource id in id before looking it up, so a failed lookup leaves
    // id set to that view's id; views are checked in this fixed order and only the first missing
    // one is reported even when several are absent.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, so a view is found only
      // if it sits inside the root, not if it is the root itself.
      id = R.id.aboutCardView;
      ConstraintLayout aboutCardView = ViewBindings.findChildViewById(rootView, id);
      if (aboutCardView == null) {
        break missingId;
      }

      id = R.id.aboutOfferLayout;
      ConstraintLayout aboutOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutOfferLayout == null) {
        break missingId;
      }

      id = R.id.applyOfferCardView;
      ConstraintLayout applyOfferCardView = ViewBindings.findChildViewById(rootView, id);
      if (applyOfferCardView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The field is containerScroll but the resource id is container_scroll, so the layout file
      // has to be searched for the underscored name.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.imgOfferBg;
      ImageView imgOfferBg = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferBg == null) {
        break missingId;
      }

      id = R.id.imgToolbarLeft;
      ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.llOffersPannel;
      LinearLayout llOffersPannel = ViewBindings.findChildViewById(rootView, id);
      if (llOffersPannel == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offerBtn;
      Button offerBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.offerCardView;
      ConstraintLayout offerCardView = ViewBindings.findChildViewById(rootView, id);
      if (offerCardView == null) {
        break missingId;
      }

      id = R.id.otherCardView;
      ConstraintLayout otherCardView = ViewBindings.findChildViewById(rootView, id);
      if (otherCardView == null) {
        break missingId;
      }

      id = R.id.recyclerOffers;
      RecyclerView recyclerOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOffers == null) {
        break missingId;
      }

      id = R.id.recyclerOtherOffers;
      RecyclerView recyclerOtherOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOtherOffers == null) {
        break missingId;
      }

      id = R.id.rlOffersLayout;
      RelativeLayout rlOffersLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOffersLayout == null) {
        break missingId;
      }

      id = R.id.termsCardView;
      ConstraintLayout termsCardView = ViewBindings.findChildViewById(rootView, id);
      if (termsCardView == null) {
        break missingId;
      }

      id = R.id.termsOfferLayout;
      ConstraintLayout termsOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsOfferLayout == null) {
        break missingId;
      }

      id = R.id.tvApplied;
      TextView tvApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvApplied == null) {
        break missingId;
      }

      id = R.id.tvApplyOffers;
      TextView tvApplyOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyOffers == null) {
        break missingId;
      }

      id = R.id.tvOffers;
      TextView tvOffers = ViewBindings.findChildViewById(rootView, id);
      if (tvOffers == null) {
        break missingId;
      }

      id = R.id.txtAboutOffer;
      TextView txtAboutOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutOffer == null) {
        break missingId;
      }

      id = R.id.txtAboutOfferHeader;
      TextView txtAboutOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutOfferHeader == null) {
        break missingId;
      }

      id = R.id.txtApplicable;
      TextView txtApplicable = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicable == null) {
        break missingId;
      }

      id = R.id.txtExpiry;
      TextView txtExpiry = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiry == null) {
        break missingId;
      }

      id = R.id.txtExpiryInfo;
      TextView txtExpiryInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryInfo == null) {
        break missingId;
      }

      id = R.id.txtKnowMore;
      TextView txtKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtKnowMore == null) {
        break missingId;
      }

      id = R.id.txtOfferHeader;
      TextView txtOfferHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOfferHeader == null) {
        break missingId;
      }

      id = R.id.txtOtherOffers;
      TextView txtOtherOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherOffers == null) {
        break missingId;
      }

      id = R.id.txtTermsHeader;
      TextView txtTermsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsHeader == null) {
        break missingId;
      }

      id = R.id.txtTermsOffer;
      TextView txtTermsOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsOffer == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; if the layout's root is some other
      // view type, the cast to ConstraintLayout throws ClassCastException.
      return new FragmentOfferDetailBinding((ConstraintLayout) rootView, aboutCardView,
          aboutOfferLayout, applyOfferCardView, cardLayout, containerScroll, imgContainer,
          imgOfferBg, imgToolbarLeft, llOffersPannel, nestedScrollView, offerBtn, offerCardView,
          otherCardView, recyclerOffers, recyclerOtherOffers, rlOffersLayout, termsCardView,
          termsOfferLayout, tvApplied, tvApplyOffers, tvOffers, txtAboutOffer, txtAboutOfferHeader,
          txtApplicable, txtExpiry, txtExpiryInfo, txtKnowMore, txtOfferHeader, txtOtherOffers,
          txtTermsHeader, txtTermsOffer);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // gives it in package:type/entry form, so an absent aboutOfferLayout yields a name ending in
    // id/aboutOfferLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is fixed text followed by that resource name, so the failure names the view the
    // layout lacks at bind time instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
