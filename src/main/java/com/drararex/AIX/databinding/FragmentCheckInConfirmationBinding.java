/*
 * Binds the views of the check-in confirmation layout to typed, final fields so callers can reach
 * them without their own lookups. Control enters through either inflate overload, which inflates
 * R.layout.fragment_check_in_confirmation and hands the resulting root to bind; bind can also be
 * called directly on a view inflated elsewhere. bind resolves thirty-five child views by id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name, and
 * otherwise passes every view to the private constructor. So an instance exists only when all of
 * those views were found, and it holds no other state.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and assigned once in the private constructor, and bind is the only place
 * that constructs an instance, so code holding a binding can use each field without a null check.
 */
public final class FragmentCheckInConfirmationBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts the view it receives
   * to ConstraintLayout only after all child lookups, so a root of another type fails with a
   * ClassCastException only when every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boardingPassHeader;

  @NonNull
  public final ConstraintLayout boardingPassLayout;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button button4;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout contLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView horizontalLineOneWay;

  @NonNull
  public final TextView horizontalLineReturn;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final LinearLayout listPackItems;

  @NonNull
  public final RecyclerView recyclerContactDetails;

  @NonNull
  public final TextView textBannerMsg1;

  @NonNull
  public final TextView textBannerMsg2;

  @NonNull
  public final TextView textBannerTitle;

  @NonNull
  public final TextView textOfferDiscount;

  @NonNull
  public final TextView textOfferMsg;

  @NonNull
  public final TextView textOfferTitle;

  @NonNull
  public final TextView textPrimaryEmail;

  @NonNull
  public final TextView textSaverpackTitle;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView txtDownloadBoardingPass;

  @NonNull
  public final TextView txtOneWayDest;

  @NonNull
  public final TextView txtOneWaySource;

  @NonNull
  public final TextView txtReturnDest;

  @NonNull
  public final TextView txtReturnSource;

  @NonNull
  public final TextView txtWhatsapp;

  /**
   * Only bind calls this constructor, after every lookup succeeded. The argument order must match
   * the call at the end of bind: nineteen parameters are TextViews, so swapping two of them still
   * compiles but wires views to the wrong fields.
   */
  private FragmentCheckInConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boardingPassHeader, @NonNull ConstraintLayout boardingPassLayout,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnDownload,
      @NonNull Button btnSubmit, @NonNull Button button4, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout contLayout,
      @NonNull FloatingActionButton fab, @NonNull TextView horizontalLineOneWay,
      @NonNull TextView horizontalLineReturn, @NonNull ImageView imageOffer,
      @NonNull ImageView imgBanner, @NonNull ImageView imgFareDropDown, @NonNull ImageView imgShare,
      @NonNull TextView labelFare, @NonNull LinearLayout listPackItems,
      @NonNull RecyclerView recyclerContactDetails, @NonNull TextView textBannerMsg1,
      @NonNull TextView textBannerMsg2, @NonNull TextView textBannerTitle,
      @NonNull TextView textOfferDiscount, @NonNull TextView textOfferMsg,
      @NonNull TextView textOfferTitle, @NonNull TextView textPrimaryEmail,
      @NonNull TextView textSaverpackTitle, @NonNull TextView textTotalFare,
      @NonNull TextView tvShare, @NonNull TextView txtDownloadBoardingPass,
      @NonNull TextView txtOneWayDest, @NonNull TextView txtOneWaySource,
      @NonNull TextView txtReturnDest, @NonNull TextView txtReturnSource,
      @NonNull TextView txtWhatsapp) {
    this.rootView = rootView;
    this.boardingPassHeader = boardingPassHeader;
    this.boardingPassLayout = boardingPassLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnDownload = btnDownload;
    this.btnSubmit = btnSubmit;
    this.button4 = button4;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.contLayout = contLayout;
    this.fab = fab;
    this.horizontalLineOneWay = horizontalLineOneWay;
    this.horizontalLineReturn = horizontalLineReturn;
    this.imageOffer = imageOffer;
    this.imgBanner = imgBanner;
    this.imgFareDropDown = imgFareDropDown;
    this.imgShare = imgShare;
    this.labelFare = labelFare;
    this.listPackItems = listPackItems;
    this.recyclerContactDetails = recyclerContactDetails;
    this.textBannerMsg1 = textBannerMsg1;
    this.textBannerMsg2 = textBannerMsg2;
    this.textBannerTitle = textBannerTitle;
    this.textOfferDiscount = textOfferDiscount;
    this.textOfferMsg = textOfferMsg;
    this.textOfferTitle = textOfferTitle;
    this.textPrimaryEmail = textPrimaryEmail;
    this.textSaverpackTitle = textSaverpackTitle;
    this.textTotalFare = textTotalFare;
    this.tvShare = tvShare;
    this.txtDownloadBoardingPass = txtDownloadBoardingPass;
    this.txtOneWayDest = txtOneWayDest;
    this.txtOneWaySource = txtOneWaySource;
    this.txtReturnDest = txtReturnDest;
    this.txtReturnSource = txtReturnSource;
    this.txtWhatsapp = txtWhatsapp;
  }

  /**
   * Returns the view bind received, already cast, so the whole inflated hierarchy is reachable
   * through one typed reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * layout parameters taken from a container.
   */
  @NonNull
  public static FragmentCheckInConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // parameters, but leaves adding to the explicit step below, so the root is attached at most
    // once.
    View root = inflater.inflate(R.layout.fragment_check_in_confirmation, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the child lookups for both overloads, so a missing view surfaces from inflate as
    // the same NullPointerException bind throws; if attachToParent was true, the root is already
    // inside parent by then.
    return bind(root);
  }

  /**
   * Works on any root with the same structure: bind never checks which layout the view came from,
   * only that each id is present among its children and that the root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentCheckInConfirmationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block is left either by the return at its end or by a break; after a break, id
    // still holds the last id assigned, which is exactly the one whose lookup returned null.
    missingId: {
      // Lookup order decides the error message: if both boardingPassHeader and txtWhatsapp were
      // absent, the break happens here first and the message names only boardingPassHeader.
      id = R.id.boardingPassHeader;
      // findChildViewById searches the views inside rootView, not rootView itself, and returns
      // null when nothing matches; the result is cast to the declared variable type, so a view of
      // another class under this id fails with a ClassCastException instead of the missing-view
      // error.
      ConstraintLayout boardingPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassHeader == null) {
        break missingId;
      }

      id = R.id.boardingPassLayout;
      ConstraintLayout boardingPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.contLayout;
      ConstraintLayout contLayout = ViewBindings.findChildViewById(rootView, id);
      if (contLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.horizontalLineOneWay;
      TextView horizontalLineOneWay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineOneWay == null) {
        break missingId;
      }

      id = R.id.horizontalLineReturn;
      TextView horizontalLineReturn = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineReturn == null) {
        break missingId;
      }

      id = R.id.image_offer;
      ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.list_pack_items;
      LinearLayout listPackItems = ViewBindings.findChildViewById(rootView, id);
      if (listPackItems == null) {
        break missingId;
      }

      id = R.id.recyclerContactDetails;
      RecyclerView recyclerContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactDetails == null) {
        break missingId;
      }

      id = R.id.text_banner_msg1;
      TextView textBannerMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (textBannerMsg1 == null) {
        break missingId;
      }

      id = R.id.text_banner_msg2;
      TextView textBannerMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (textBannerMsg2 == null) {
        break missingId;
      }

      id = R.id.text_banner_title;
      TextView textBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerTitle == null) {
        break missingId;
      }

      id = R.id.text_offer_discount;
      TextView textOfferDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDiscount == null) {
        break missingId;
      }

      id = R.id.text_offer_msg;
      TextView textOfferMsg = ViewBindings.findChildViewById(rootView, id);
      if (textOfferMsg == null) {
        break missingId;
      }

      id = R.id.text_offer_title;
      TextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTitle == null) {
        break missingId;
      }

      id = R.id.text_primary_email;
      TextView textPrimaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (textPrimaryEmail == null) {
        break missingId;
      }

      id = R.id.text_saverpack_title;
      TextView textSaverpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSaverpackTitle == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.txt_download_boarding_pass;
      TextView txtDownloadBoardingPass = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadBoardingPass == null) {
        break missingId;
      }

      id = R.id.txtOneWayDest;
      TextView txtOneWayDest = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWayDest == null) {
        break missingId;
      }

      id = R.id.txtOneWaySource;
      TextView txtOneWaySource = ViewBindings.findChildViewById(rootView, id);
      if (txtOneWaySource == null) {
        break missingId;
      }

      id = R.id.txtReturnDest;
      TextView txtReturnDest = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnDest == null) {
        break missingId;
      }

      id = R.id.txtReturnSource;
      TextView txtReturnSource = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnSource == null) {
        break missingId;
      }

      id = R.id.txtWhatsapp;
      TextView txtWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsapp == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null; the root is cast here, after
      // the lookups, so a wrong root type is reported only when every child was found.
      return new FragmentCheckInConfirmationBinding((ConstraintLayout) rootView,
          boardingPassHeader, boardingPassLayout, bottomFixedBar, btnDownload, btnSubmit, button4,
          constraintLayout4, constraintLayout5, contLayout, fab, horizontalLineOneWay,
          horizontalLineReturn, imageOffer, imgBanner, imgFareDropDown, imgShare, labelFare,
          listPackItems, recyclerContactDetails, textBannerMsg1, textBannerMsg2, textBannerTitle,
          textOfferDiscount, textOfferMsg, textOfferTitle, textPrimaryEmail, textSaverpackTitle,
          textTotalFare, tvShare, txtDownloadBoardingPass, txtOneWayDest, txtOneWaySource,
          txtReturnDest, txtReturnSource, txtWhatsapp);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so a caller can never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
