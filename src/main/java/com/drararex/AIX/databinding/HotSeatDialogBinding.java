/*
 * Binds the hot_seat_dialog layout: a ConstraintLayout root with two buttons, a guideline, a seat
 * image and seven text views, exposed as final fields. inflate builds the tree and passes it to
 * bind, which looks up the eleven child views one at a time in a fixed order. It constructs the
 * binding only when all are found. The first missing view stops the search and is reported by
 * resource name in a NullPointerException, so later gaps stay unreported until that one is
 * present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class HotSeatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSelectDifferentSeat;

  /**
   * A Guideline is a ConstraintLayout positioning helper with no visible content, yet it is bound
   * like the other children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgSeat;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtSix;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTwo;

  /**
   * Arguments follow the same order as the lookups in bind, sorted by id name rather than by
   * on-screen position. Keep the two in step when adding a view.
   */
  private HotSeatDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnSelectDifferentSeat, @NonNull Guideline guideline,
      @NonNull ImageView imgSeat, @NonNull TextView txtDesc, @NonNull TextView txtFive,
      @NonNull TextView txtFour, @NonNull TextView txtOne, @NonNull TextView txtSix,
      @NonNull TextView txtThree, @NonNull TextView txtTwo) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSelectDifferentSeat = btnSelectDifferentSeat;
    this.guideline = guideline;
    this.imgSeat = imgSeat;
    this.txtDesc = txtDesc;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtOne = txtOne;
    this.txtSix = txtSix;
    this.txtThree = txtThree;
    this.txtTwo = txtTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root. With attachToParent true, the root is
    // added by addView, and a null parent then fails.
    View root = inflater.inflate(R.layout.hot_seat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSeatDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // recording which view was missing.
    missingId: {
      Button btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
      if (btnConfirm == null) {
        id = R.id.btnConfirm;
        break missingId;
      }
      Button btnSelectDifferentSeat = ViewBindings.findChildViewById(rootView, R.id.btnSelectDifferentSeat);
      if (btnSelectDifferentSeat == null) {
        id = R.id.btnSelectDifferentSeat;
        break missingId;
      }
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, R.id.imgSeat);
      if (imgSeat == null) {
        id = R.id.imgSeat;
        break missingId;
      }
      TextView txtDesc = ViewBindings.findChildViewById(rootView, R.id.txtDesc);
      if (txtDesc == null) {
        id = R.id.txtDesc;
        break missingId;
      }
      // If both txtFive and txtOne were missing, this check fires first and the message names only
      // txtFive, since txtOne is checked later.
      TextView txtFive = ViewBindings.findChildViewById(rootView, R.id.txtFive);
      if (txtFive == null) {
        id = R.id.txtFive;
        break missingId;
      }
      TextView txtFour = ViewBindings.findChildViewById(rootView, R.id.txtFour);
      if (txtFour == null) {
        id = R.id.txtFour;
        break missingId;
      }
      TextView txtOne = ViewBindings.findChildViewById(rootView, R.id.txtOne);
      if (txtOne == null) {
        id = R.id.txtOne;
        break missingId;
      }
      TextView txtSix = ViewBindings.findChildViewById(rootView, R.id.txtSix);
      if (txtSix == null) {
        id = R.id.txtSix;
        break missingId;
      }
      TextView txtThree = ViewBindings.findChildViewById(rootView, R.id.txtThree);
      if (txtThree == null) {
        id = R.id.txtThree;
        break missingId;
      }
      TextView txtTwo = ViewBindings.findChildViewById(rootView, R.id.txtTwo);
      if (txtTwo == null) {
        id = R.id.txtTwo;
        break missingId;
      }
      // Reached only after all eleven lookups returned non-null, which is why every field can
      // carry @NonNull.
      return new HotSeatDialogBinding((ConstraintLayout) rootView, btnConfirm,
          btnSelectDifferentSeat, guideline, imgSeat, txtDesc, txtFive, txtFour, txtOne, txtSix,
          txtThree, txtTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
