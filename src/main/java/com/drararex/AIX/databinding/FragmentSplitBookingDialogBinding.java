/*
 * Binds the fragment_split_booking_dialog layout to typed fields along an inflate, bind and
 * constructor path: inflate builds the root, bind finds each required child by id, and the private
 * constructor stores them. Unlike a flat binding, the loader child is passed to
 * AppLoaderBinding.bind, so the loader field holds a nested binding instead of a view. Any missing
 * child stops bind with a NullPointerException that names the id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSplitBookingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgSplit;

  /**
   * Typed as AppLoaderBinding rather than a View, so callers reach the loader's inner views
   * through this nested binding.
   */
  @NonNull
  public final AppLoaderBinding loader;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtSplitBooking;

  private FragmentSplitBookingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNo, @NonNull Button btnOK, @NonNull Button btnYes,
      @NonNull ImageView imgSplit, @NonNull AppLoaderBinding loader,
      @NonNull ConstraintLayout popupMsg, @NonNull TextView txtMsg,
      @NonNull TextView txtSplitBooking) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOK = btnOK;
    this.btnYes = btnYes;
    this.imgSplit = imgSplit;
    this.loader = loader;
    this.popupMsg = popupMsg;
    this.txtMsg = txtMsg;
    this.txtSplitBooking = txtSplitBooking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitBookingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_split_booking_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitBookingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The eight ids are checked in this fixed order, and only the first missing one is reported;
      // if btnNo is absent, the message names it even when btnYes is also absent.
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.imgSplit;
      ImageView imgSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit == null) {
        break missingId;
      }

      id = R.id.loader;
      // Looked up as a plain View because its only use is as the argument to AppLoaderBinding.bind
      // on the line after the check.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Called only after the loader view was found, so it is never passed null; the binding it
      // returns, not the view, is what the constructor receives.
      AppLoaderBinding binding_loader = AppLoaderBinding.bind(loader);

      id = R.id.popupMsg;
      ConstraintLayout popupMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtSplitBooking;
      TextView txtSplitBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtSplitBooking == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentSplitBookingDialogBinding((ConstraintLayout) rootView, btnNo, btnOK, btnYes,
          imgSplit, binding_loader, popupMsg, txtMsg, txtSplitBooking);
    }
    // id still holds the value set just before the failed lookup, so the reported resource name is
    // that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
