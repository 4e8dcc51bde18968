/*
 * Binds the views of the fragment_payment_success layout to typed final fields, so callers can
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an already inflated view straight to bind.
 * bind looks up twenty-eight views by id under the root, in a fixed order, and builds an instance
 * only when every one of them is found. An instance therefore never holds a null view, and a
 * missing view raises a NullPointerException naming the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds no state beyond the view references set once in the constructor, so an instance stays tied
 * to the one inflated view tree it was built from.
 */
public final class FragmentPaymentSuccessBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is the same object that was passed to
   * bind, cast to ConstraintLayout, so a layout whose top view is another type fails in bind with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found for one layout id. Every one is non-null on any
   * instance that exists, because bind only calls the constructor after all twenty-eight lookups
   * succeed.
   */
  @NonNull
  public final Button btnItinerary;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button4;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout constraintImgNeu;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout contLayout;

  @NonNull
  public final LinearLayout containerListAddons;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgNeuPass;

  @NonNull
  public final LinearLayout listPackItems;

  @NonNull
  public final TextView textAddonsTitle;

  @NonNull
  public final TextView textBannerDesc;

  @NonNull
  public final TextView textBannerMsg1;

  @NonNull
  public final TextView textBannerMsg2;

  @NonNull
  public final TextView textBannerTitle;

  @NonNull
  public final TextView textEmailMsg;

  @NonNull
  public final TextView textOfferDiscount;

  @NonNull
  public final TextView textOfferMsg;

  @NonNull
  public final TextView textOfferTitle;

  @NonNull
  public final TextView textPnr;

  @NonNull
  public final TextView textPrimaryEmail;

  @NonNull
  public final TextView textSaverpackTitle;

  @NonNull
  public final TextView txtNeuPass;

  /**
   * Private, so bind is the only way in. The arguments are positional and many share a type
   * (fourteen are TextView), so swapping two in the call from bind would compile and silently bind
   * the wrong views.
   */
  private FragmentPaymentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnItinerary, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button4, @NonNull ConstraintLayout buttonLayout,
      @NonNull ConstraintLayout constraintImgNeu, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout contLayout,
      @NonNull LinearLayout containerListAddons, @NonNull FloatingActionButton fab,
      @NonNull ImageView imageOffer, @NonNull ImageView imgBanner, @NonNull ImageView imgNeuPass,
      @NonNull LinearLayout listPackItems, @NonNull TextView textAddonsTitle,
      @NonNull TextView textBannerDesc, @NonNull TextView textBannerMsg1,
      @NonNull TextView textBannerMsg2, @NonNull TextView textBannerTitle,
      @NonNull TextView textEmailMsg, @NonNull TextView textOfferDiscount,
      @NonNull TextView textOfferMsg, @NonNull TextView textOfferTitle, @NonNull TextView textPnr,
      @NonNull TextView textPrimaryEmail, @NonNull TextView textSaverpackTitle,
      @NonNull TextView txtNeuPass) {
    this.rootView = rootView;
    this.btnItinerary = btnItinerary;
    this.button1 = button1;
    this.button2 = button2;
    this.button4 = button4;
    this.buttonLayout = buttonLayout;
    this.constraintImgNeu = constraintImgNeu;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.contLayout = contLayout;
    this.containerListAddons = containerListAddons;
    this.fab = fab;
    this.imageOffer = imageOffer;
    this.imgBanner = imgBanner;
    this.imgNeuPass = imgNeuPass;
    this.listPackItems = listPackItems;
    this.textAddonsTitle = textAddonsTitle;
    this.textBannerDesc = textBannerDesc;
    this.textBannerMsg1 = textBannerMsg1;
    this.textBannerMsg2 = textBannerMsg2;
    this.textBannerTitle = textBannerTitle;
    this.textEmailMsg = textEmailMsg;
    this.textOfferDiscount = textOfferDiscount;
    this.textOfferMsg = textOfferMsg;
    this.textOfferTitle = textOfferTitle;
    this.textPnr = textPnr;
    this.textPrimaryEmail = textPrimaryEmail;
    this.textSaverpackTitle = textSaverpackTitle;
    this.txtNeuPass = txtNeuPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, not a fresh lookup, so it is the view to hand back
    // from a fragment's view creation.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from, and the result is left detached for the caller to place.
   */
  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent is used only to build the root's LayoutParams during inflation. Attaching
   * is done separately, below, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent rather
    // than the inflated view when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_payment_success, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a failed lookup in bind throws with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, whether inflated here or elsewhere. On
   * success it returns a new instance on each call, and it never returns null.
   */
  @NonNull
  public static FragmentPaymentSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block, not a loop. Any break jumps past the return to the error path, and the
    // String declared after the block may share the label's name because labels live in their own
    // namespace.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that failed. This is why
      // every lookup reuses the one variable instead of passing R.id values inline.
      id = R.id.btnItinerary;
      // findChildViewById searches the views under rootView but not rootView itself, and returns
      // null rather than throwing when nothing matches, which the check below turns into a break.
      Button btnItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnItinerary == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.constraintImgNeu;
      ConstraintLayout constraintImgNeu = ViewBindings.findChildViewById(rootView, id);
      if (constraintImgNeu == null) {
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

      id = R.id.container_list_addons;
      LinearLayout containerListAddons = ViewBindings.findChildViewById(rootView, id);
      if (containerListAddons == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      id = R.id.imgNeuPass;
      ImageView imgNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (imgNeuPass == null) {
        break missingId;
      }

      id = R.id.list_pack_items;
      LinearLayout listPackItems = ViewBindings.findChildViewById(rootView, id);
      if (listPackItems == null) {
        break missingId;
      }

      id = R.id.text_addons_title;
      TextView textAddonsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddonsTitle == null) {
        break missingId;
      }

      id = R.id.text_banner_desc;
      TextView textBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (textBannerDesc == null) {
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

      id = R.id.text_email_msg;
      TextView textEmailMsg = ViewBindings.findChildViewById(rootView, id);
      if (textEmailMsg == null) {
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

      id = R.id.text_pnr;
      TextView textPnr = ViewBindings.findChildViewById(rootView, id);
      if (textPnr == null) {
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

      id = R.id.txtNeuPass;
      TextView txtNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (txtNeuPass == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null. The cast of rootView here is
      // what enforces a ConstraintLayout at the top of the layout.
      return new FragmentPaymentSuccessBinding((ConstraintLayout) rootView, btnItinerary, button1,
          button2, button4, buttonLayout, constraintImgNeu, constraintLayout4, constraintLayout5,
          contLayout, containerListAddons, fab, imageOffer, imgBanner, imgNeuPass, listPackItems,
          textAddonsTitle, textBannerDesc, textBannerMsg1, textBannerMsg2, textBannerTitle,
          textEmailMsg, textOfferDiscount, textOfferMsg, textOfferTitle, textPnr, textPrimaryEmail,
          textSaverpackTitle, txtNeuPass);
    }
    // Runs only after a break. For example, if button1 is found but button2 is missing, the break
    // happens with id equal to R.id.button2, so the message names button2's resource and not any
    // later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so callers see a null-style failure at bind time rather
    // than a later null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
