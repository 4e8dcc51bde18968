/*
 * Gives typed access to the views of the seat information dialog layout, whose top-level view is a
 * MaterialCardView. inflate creates the layout from R.layout.activity_dialog_seat_info and passes
 * it to bind. bind looks up five required children by id in turn and stops at the first one not
 * found with a NullPointerException naming its resource. Otherwise it builds an instance whose
 * fields never change.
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
import com.google.android.material.card.MaterialCardView;

public final class ActivityDialogSeatInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView imgSpoon;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtHeaderName;

  @NonNull
  public final TextView txtShortName;

  private ActivityDialogSeatInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView imgSpoon, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtHeaderName, @NonNull TextView txtShortName) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imgSpoon = imgSpoon;
    this.popupMsg = popupMsg;
    this.txtHeaderName = txtHeaderName;
    this.txtShortName = txtShortName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogSeatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogSeatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind receives the card rather than parent. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_dialog_seat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogSeatInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last searched resource, so after a break the message names the first missing
    // view in the order closeBtn, imgSpoon, popupMsg, txtHeaderName, txtShortName.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imgSpoon;
      ImageView imgSpoon = ViewBindings.findChildViewById(rootView, id);
      if (imgSpoon == null) {
        break missingId;
      }

      id = R.id.popupMsg;
      ConstraintLayout popupMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupMsg == null) {
        break missingId;
      }

      id = R.id.txtHeaderName;
      TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderName == null) {
        break missingId;
      }

      id = R.id.txtShortName;
      TextView txtShortName = ViewBindings.findChildViewById(rootView, id);
      if (txtShortName == null) {
        break missingId;
      }

      return new ActivityDialogSeatInfoBinding((MaterialCardView) rootView, closeBtn, imgSpoon,
          popupMsg, txtHeaderName, txtShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
