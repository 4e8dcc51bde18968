/*
 * Binds the AppCompatCheckBox, three ConstraintLayout containers and two ImageViews of
 * R.layout.adapter_select_guest to final fields. Both inflate overloads load the layout and
 * delegate to bind. bind looks up each ID in turn and builds the binding only when all six
 * resolve. No state exists beyond these view references, which stay fixed once the constructor
 * sets them.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class AdapterSelectGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGuest;

  @NonNull
  public final ConstraintLayout constraintDownload;

  @NonNull
  public final ConstraintLayout constraintOnWard;

  @NonNull
  public final ConstraintLayout constraintReturn;

  @NonNull
  public final ImageView onWardDownload;

  @NonNull
  public final ImageView returnDownload;

  /**
   * Private, with bind as its only caller, so every field is non-null. Three parameters are
   * ConstraintLayout and two are ImageView, so this order must line up with the call in bind or
   * views would be silently swapped.
   */
  private AdapterSelectGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbGuest, @NonNull ConstraintLayout constraintDownload,
      @NonNull ConstraintLayout constraintOnWard, @NonNull ConstraintLayout constraintReturn,
      @NonNull ImageView onWardDownload, @NonNull ImageView returnDownload) {
    this.rootView = rootView;
    this.cbGuest = cbGuest;
    this.constraintDownload = constraintDownload;
    this.constraintOnWard = constraintOnWard;
    this.constraintReturn = constraintReturn;
    this.onWardDownload = onWardDownload;
    this.returnDownload = returnDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; attachToParent triggers a separate addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_select_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, control leaves this block and skips the rest, and id names the
    // view that was not found.
    missingId: {
      id = R.id.cbGuest;
      AppCompatCheckBox cbGuest = ViewBindings.findChildViewById(rootView, id);
      if (cbGuest == null) {
        break missingId;
      }

      id = R.id.constraintDownload;
      ConstraintLayout constraintDownload = ViewBindings.findChildViewById(rootView, id);
      if (constraintDownload == null) {
        break missingId;
      }

      id = R.id.constraintOnWard;
      ConstraintLayout constraintOnWard = ViewBindings.findChildViewById(rootView, id);
      if (constraintOnWard == null) {
        break missingId;
      }

      id = R.id.constraintReturn;
      ConstraintLayout constraintReturn = ViewBindings.findChildViewById(rootView, id);
      if (constraintReturn == null) {
        break missingId;
      }

      // onWardDownload and returnDownload both resolve to ImageView; if both were missing, the
      // earlier onWardDownload is the one reported.
      id = R.id.onWardDownload;
      ImageView onWardDownload = ViewBindings.findChildViewById(rootView, id);
      if (onWardDownload == null) {
        break missingId;
      }

      id = R.id.returnDownload;
      ImageView returnDownload = ViewBindings.findChildViewById(rootView, id);
      if (returnDownload == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of a different class fails here with
      // ClassCastException even when every child was found.
      return new AdapterSelectGuestBinding((ConstraintLayout) rootView, cbGuest, constraintDownload,
          constraintOnWard, constraintReturn, onWardDownload, returnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
