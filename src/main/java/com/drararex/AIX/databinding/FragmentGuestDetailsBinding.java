/*
 * Holds typed references to the views of the fragment_guest_details layout, so callers reach them
 * without repeated ID lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each of nineteen required child views by ID and passes them, with the root,
 * into the private constructor. If any lookup fails, bind throws instead of returning a partly
 * filled object, so every field of a returned instance is non-null. All state is final and set
 * once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Callers cannot construct this class directly because the constructor is private, so every
 * instance comes from bind.
 */
public final class FragmentGuestDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout guestDetailsLayout;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgPromo;

  @NonNull
  public final TextView labelFare;

  /**
   * Field name is the camelCase form of the layout ID recycler_guest_details.
   */
  @NonNull
  public final RecyclerView recyclerGuestDetails;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView txtAddDetailsAdultOne;

  @NonNull
  public final TextView txtAddDetailsAdultTwo;

  @NonNull
  public final TextView txtAddDetailsChildOne;

  @NonNull
  public final TextView txtAddDetailsChildTwo;

  @NonNull
  public final TextView txtAddDetailsInfantOne;

  @NonNull
  public final TextView txtAdultOne;

  @NonNull
  public final TextView txtAdultTwo;

  @NonNull
  public final TextView txtChildOne;

  @NonNull
  public final TextView txtChildTwo;

  @NonNull
  public final TextView txtInfantOne;

  /**
   * Stores the references as given with no checks of its own; bind is what guarantees none of them
   * is null.
   */
  private FragmentGuestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull ConstraintLayout guestDetailsLayout, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgPromo, @NonNull TextView labelFare,
      @NonNull RecyclerView recyclerGuestDetails, @NonNull TextView textPromo,
      @NonNull TextView textTotalFare, @NonNull TextView txtAddDetailsAdultOne,
      @NonNull TextView txtAddDetailsAdultTwo, @NonNull TextView txtAddDetailsChildOne,
      @NonNull TextView txtAddDetailsChildTwo, @NonNull TextView txtAddDetailsInfantOne,
      @NonNull TextView txtAdultOne, @NonNull TextView txtAdultTwo, @NonNull TextView txtChildOne,
      @NonNull TextView txtChildTwo, @NonNull TextView txtInfantOne) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.guestDetailsLayout = guestDetailsLayout;
    this.imgFareDropDown = imgFareDropDown;
    this.imgPromo = imgPromo;
    this.labelFare = labelFare;
    this.recyclerGuestDetails = recyclerGuestDetails;
    this.textPromo = textPromo;
    this.textTotalFare = textTotalFare;
    this.txtAddDetailsAdultOne = txtAddDetailsAdultOne;
    this.txtAddDetailsAdultTwo = txtAddDetailsAdultTwo;
    this.txtAddDetailsChildOne = txtAddDetailsChildOne;
    this.txtAddDetailsChildTwo = txtAddDetailsChildTwo;
    this.txtAddDetailsInfantOne = txtAddDetailsInfantOne;
    this.txtAdultOne = txtAdultOne;
    this.txtAdultTwo = txtAdultTwo;
    this.txtChildOne = txtChildOne;
    this.txtChildTwo = txtChildTwo;
    this.txtInfantOne = txtInfantOne;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static FragmentGuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentGuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root rather
    // than the parent, which bind needs; parent, if given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.fragment_guest_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this labeled block, skipping the return and falling through to the throw
    // below; lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.bottomFixedBar;
      // ViewBindings.findChildViewById searches under rootView and returns null when no view with
      // this ID is present.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guestDetailsLayout;
      ConstraintLayout guestDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsLayout == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgPromo;
      ImageView imgPromo = ViewBindings.findChildViewById(rootView, id);
      if (imgPromo == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.recycler_guest_details;
      RecyclerView recyclerGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuestDetails == null) {
        break missingId;
      }

      id = R.id.textPromo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsAdultOne;
      TextView txtAddDetailsAdultOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsAdultOne == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsAdultTwo;
      TextView txtAddDetailsAdultTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsAdultTwo == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsChildOne;
      TextView txtAddDetailsChildOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsChildOne == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsChildTwo;
      TextView txtAddDetailsChildTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsChildTwo == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsInfantOne;
      TextView txtAddDetailsInfantOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsInfantOne == null) {
        break missingId;
      }

      id = R.id.txtAdultOne;
      TextView txtAdultOne = ViewBindings.findChildViewById(rootView, id);
      if (txtAdultOne == null) {
        break missingId;
      }

      id = R.id.txtAdultTwo;
      TextView txtAdultTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdultTwo == null) {
        break missingId;
      }

      id = R.id.txtChildOne;
      TextView txtChildOne = ViewBindings.findChildViewById(rootView, id);
      if (txtChildOne == null) {
        break missingId;
      }

      id = R.id.txtChildTwo;
      TextView txtChildTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtChildTwo == null) {
        break missingId;
      }

      id = R.id.txtInfantOne;
      TextView txtInfantOne = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantOne == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentGuestDetailsBinding((ConstraintLayout) rootView, bottomFixedBar, btnContinue,
          guestDetailsLayout, imgFareDropDown, imgPromo, labelFare, recyclerGuestDetails, textPromo,
          textTotalFare, txtAddDetailsAdultOne, txtAddDetailsAdultTwo, txtAddDetailsChildOne,
          txtAddDetailsChildTwo, txtAddDetailsInfantOne, txtAdultOne, txtAdultTwo, txtChildOne,
          txtChildTwo, txtInfantOne);
    }
    // Example: if bottomFixedBar is found but btnContinue is not, id is still R.id.btnContinue,
    // and getResourceName turns it into a package:type/entry name ending in btnContinue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
