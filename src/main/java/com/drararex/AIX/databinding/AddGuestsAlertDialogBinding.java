/*
 * Binds the Button, ImageView and two TextViews of R.layout.add_guests_alert_dialog to final
 * fields, with the root kept as a ConstraintLayout. Callers either use the static inflate methods,
 * which end in bind, or call bind on an existing tree. The binding keeps no other state.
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

public final class AddGuestsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMsg;

  /**
   * Only bind calls this, after checking each view. txtHeader and txtMsg share the TextView type,
   * so their order must match the call in bind.
   */
  private AddGuestsAlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOK,
      @NonNull ImageView imgInfo, @NonNull TextView txtHeader, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imgInfo = imgInfo;
    this.txtHeader = txtHeader;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGuestsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGuestsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so parent only lends layout parameters; addView below attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_guests_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGuestsAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnOK, imgInfo, txtHeader, txtMsg and stop at the first missing
    // one. Its ID is then turned into a resource name for the thrown message.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new AddGuestsAlertDialogBinding((ConstraintLayout) rootView, btnOK, imgInfo,
          txtHeader, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
