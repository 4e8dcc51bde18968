/*
 * Gives typed access to the six views of the fragment_remove_meal_dialog layout: yes and no
 * buttons, a spoon image, a popup container and two text views. inflate reads the layout and
 * passes its root to bind, which checks every child ID in turn and builds the binding only when
 * all six are present. Otherwise bind throws, naming the first ID that was not found. getRoot
 * returns the root that bind cast to ConstraintLayout.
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

public final class FragmentRemoveMealDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgSpoon;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtBookingStatus;

  @NonNull
  public final TextView txtDone;

  private FragmentRemoveMealDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView imgSpoon, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtBookingStatus, @NonNull TextView txtDone) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.imgSpoon = imgSpoon;
    this.popupMsg = popupMsg;
    this.txtBookingStatus = txtBookingStatus;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveMealDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveMealDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A non-null parent only supplies layout params here,
    // and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remove_meal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveMealDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each null lookup jumps past the return to the throw. If popupMsg is missing, btnNo, btnYes
    // and imgSpoon were found, id holds R.id.popupMsg, and the two text views are not searched.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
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

      id = R.id.txtBookingStatus;
      TextView txtBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBookingStatus == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentRemoveMealDialogBinding((ConstraintLayout) rootView, btnNo, btnYes,
          imgSpoon, popupMsg, txtBookingStatus, txtDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
