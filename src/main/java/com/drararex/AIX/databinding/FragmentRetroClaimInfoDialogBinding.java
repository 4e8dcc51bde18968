/*
 * Gives typed access to the three views of the fragment_retro_claim_info_dialog layout: a close
 * image, a second image and a header text view. inflate reads the layout and hands its root to
 * bind. bind finds each view by ID and builds the binding only if all three exist; otherwise it
 * throws with the missing ID's resource name.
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

public final class FragmentRetroClaimInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgClaimInfoDialog;

  @NonNull
  public final TextView txtPnrHeader;

  private FragmentRetroClaimInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView imgClaimInfoDialog,
      @NonNull TextView txtPnrHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgClaimInfoDialog = imgClaimInfoDialog;
    this.txtPnrHeader = txtPnrHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetroClaimInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller must then attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetroClaimInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the layout root itself, hence attachToRoot false. Attaching, when asked, uses
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_retro_claim_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetroClaimInfoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A null lookup skips the return. With only txtPnrHeader absent, id ends as R.id.txtPnrHeader
    // and the throw names it.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgClaimInfoDialog;
      ImageView imgClaimInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgClaimInfoDialog == null) {
        break missingId;
      }

      id = R.id.txtPnrHeader;
      TextView txtPnrHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new FragmentRetroClaimInfoDialogBinding((ConstraintLayout) rootView, btnClose,
          imgClaimInfoDialog, txtPnrHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
