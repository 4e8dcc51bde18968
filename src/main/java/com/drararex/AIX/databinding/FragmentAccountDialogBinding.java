/*
 * Binds the seven child views of the fragment_account_dialog layout to final fields of one object:
 * three Buttons, an ImageView, a nested ConstraintLayout and two TextViews. inflate builds the
 * tree and delegates to bind. bind resolves each id in name order and either throws a
 * NullPointerException naming the first missing one or returns an instance whose getRoot is the
 * inflated root.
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

public final class FragmentAccountDialogBinding implements ViewBinding {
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

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtMsg;

  private FragmentAccountDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnOK, @NonNull Button btnYes, @NonNull ImageView imgSplit,
      @NonNull ConstraintLayout popupMsg, @NonNull TextView txtDone, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOK = btnOK;
    this.btnYes = btnYes;
    this.imgSplit = imgSplit;
    this.popupMsg = popupMsg;
    this.txtDone = txtDone;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root, not parent, comes back for bind.
    // Attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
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

      // Worked case: a layout without btnYes passes the btnNo and btnOK lookups, then stops here
      // with id set to R.id.btnYes, leaving imgSplit and the later views unchecked.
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

      // A view with this id but of another type throws ClassCastException on assignment instead of
      // being reported as missing.
      id = R.id.popupMsg;
      ConstraintLayout popupMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupMsg == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // Requires the dialog layout's top-level element to be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentAccountDialogBinding((ConstraintLayout) rootView, btnNo, btnOK, btnYes,
          imgSplit, popupMsg, txtDone, txtMsg);
    }
    // Reached only through a break, so id names the failed lookup and the message is the fixed
    // prefix followed by that view's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
