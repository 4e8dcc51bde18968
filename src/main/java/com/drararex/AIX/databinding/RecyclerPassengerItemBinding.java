/*
 * Holds direct references to fourteen views of one recycler_passenger_item tree plus its root, all
 * found once in bind and then kept in final fields. The field names are camel-case forms of the
 * layout ids; R.id.text_index backs textIndex, and R.id.btn_addDetails backs btnAddDetails.
 * Renaming an id in the layout therefore changes the lookup in bind. inflate creates the tree and
 * delegates to bind, and bind either returns a complete binding or throws, so partially filled
 * instances never exist.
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

public final class RecyclerPassengerItemBinding implements ViewBinding {
  /**
   * The inflated or supplied root; getRoot hands it out for the caller to attach or display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddDetails;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ConstraintLayout guestDetailsLayout;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgEclipse;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHandicap;

  @NonNull
  public final ConstraintLayout loyaltyBenefitsLayout;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView textPas;

  @NonNull
  public final TextView txtAddDetailsAdult;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView unmatchedText;

  /**
   * Reached only from bind once all fourteen lookups have succeeded, which is why every parameter
   * can be marked non-null.
   */
  private RecyclerPassengerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddDetails, @NonNull ConstraintLayout editLayout,
      @NonNull ConstraintLayout guestDetailsLayout, @NonNull ImageView imgClear,
      @NonNull ImageView imgEclipse, @NonNull ImageView imgEdit, @NonNull ImageView imgHandicap,
      @NonNull ConstraintLayout loyaltyBenefitsLayout, @NonNull TextView textIndex,
      @NonNull TextView textPas, @NonNull TextView txtAddDetailsAdult, @NonNull TextView txtAge,
      @NonNull TextView txtGender, @NonNull TextView unmatchedText) {
    this.rootView = rootView;
    this.btnAddDetails = btnAddDetails;
    this.editLayout = editLayout;
    this.guestDetailsLayout = guestDetailsLayout;
    this.imgClear = imgClear;
    this.imgEclipse = imgEclipse;
    this.imgEdit = imgEdit;
    this.imgHandicap = imgHandicap;
    this.loyaltyBenefitsLayout = loyaltyBenefitsLayout;
    this.textIndex = textIndex;
    this.textPas = textPas;
    this.txtAddDetailsAdult = txtAddDetailsAdult;
    this.txtAge = txtAge;
    this.txtGender = txtGender;
    this.unmatchedText = unmatchedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPassengerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPassengerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to produce layout params here; it is not attached
    // yet, so the value passed to bind is this layout's own root.
    View root = inflater.inflate(R.layout.recycler_passenger_item, parent, false);
    // addView dereferences parent, so callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as it contains every id below and its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static RecyclerPassengerItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that at a break it still names the view that failed.
    int id;
    // The lookups run in the order listed, and the first missing view breaks out. If
    // btn_addDetails and editLayout exist but guestDetailsLayout does not, id is
    // R.id.guestDetailsLayout at the break, and the later views are never searched.
    missingId: {
      id = R.id.btn_addDetails;
      // findChildViewById returns its generic type unchecked, so the view under btn_addDetails
      // must be a TextView or a subclass, or a ClassCastException occurs at this assignment.
      TextView btnAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDetails == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.guestDetailsLayout;
      ConstraintLayout guestDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsLayout == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgEclipse;
      ImageView imgEclipse = ViewBindings.findChildViewById(rootView, id);
      if (imgEclipse == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgHandicap;
      ImageView imgHandicap = ViewBindings.findChildViewById(rootView, id);
      if (imgHandicap == null) {
        break missingId;
      }

      id = R.id.loyaltyBenefitsLayout;
      ConstraintLayout loyaltyBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.text_pas;
      TextView textPas = ViewBindings.findChildViewById(rootView, id);
      if (textPas == null) {
        break missingId;
      }

      id = R.id.txtAddDetailsAdult;
      TextView txtAddDetailsAdult = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDetailsAdult == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.unmatchedText;
      TextView unmatchedText = ViewBindings.findChildViewById(rootView, id);
      if (unmatchedText == null) {
        break missingId;
      }

      return new RecyclerPassengerItemBinding((ConstraintLayout) rootView, btnAddDetails,
          editLayout, guestDetailsLayout, imgClear, imgEclipse, imgEdit, imgHandicap,
          loyaltyBenefitsLayout, textIndex, textPas, txtAddDetailsAdult, txtAge, txtGender,
          unmatchedText);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
