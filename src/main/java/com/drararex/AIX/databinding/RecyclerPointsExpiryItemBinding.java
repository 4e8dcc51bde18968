/*
 * Gives typed access to the views of one recycler_points_expiry_item tree: six descendants and the
 * root, found once in bind and stored in final fields. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind returns a full binding only when every id resolves;
 * otherwise it throws, naming the first missing one.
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

public final class RecyclerPointsExpiryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCalender;

  @NonNull
  public final ConstraintLayout ptsExpireLayout;

  @NonNull
  public final TextView txtExpiryDate;

  @NonNull
  public final TextView txtExpiryPoints;

  @NonNull
  public final TextView txtPtExpiryDate;

  @NonNull
  public final TextView txtPtExpiryOn;

  /**
   * Called only by bind after each lookup has returned non-null, so no field can be null.
   */
  private RecyclerPointsExpiryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCalender, @NonNull ConstraintLayout ptsExpireLayout,
      @NonNull TextView txtExpiryDate, @NonNull TextView txtExpiryPoints,
      @NonNull TextView txtPtExpiryDate, @NonNull TextView txtPtExpiryOn) {
    this.rootView = rootView;
    this.imgCalender = imgCalender;
    this.ptsExpireLayout = ptsExpireLayout;
    this.txtExpiryDate = txtExpiryDate;
    this.txtExpiryPoints = txtExpiryPoints;
    this.txtPtExpiryDate = txtPtExpiryDate;
    this.txtPtExpiryOn = txtPtExpiryOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPointsExpiryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params that would come from a container are unavailable, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPointsExpiryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view as this layout's root, so bind searches the
    // right tree; attachment follows in a separate step.
    View root = inflater.inflate(R.layout.recycler_points_expiry_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPointsExpiryItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups proceed in the listed order, and the first failure breaks out. If imgCalender and
      // ptsExpireLayout exist but txtExpiryDate does not, the exception names txtExpiryDate, and
      // the three later ids are not checked.
      id = R.id.imgCalender;
      ImageView imgCalender = ViewBindings.findChildViewById(rootView, id);
      if (imgCalender == null) {
        break missingId;
      }

      id = R.id.ptsExpireLayout;
      ConstraintLayout ptsExpireLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptsExpireLayout == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtExpiryPoints;
      TextView txtExpiryPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryPoints == null) {
        break missingId;
      }

      id = R.id.txtPtExpiryDate;
      TextView txtPtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtPtExpiryOn;
      TextView txtPtExpiryOn = ViewBindings.findChildViewById(rootView, id);
      if (txtPtExpiryOn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new RecyclerPointsExpiryItemBinding((ConstraintLayout) rootView, imgCalender,
          ptsExpireLayout, txtExpiryDate, txtExpiryPoints, txtPtExpiryDate, txtPtExpiryOn);
    }
    // Maps the numeric id to its resource name so the error message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
