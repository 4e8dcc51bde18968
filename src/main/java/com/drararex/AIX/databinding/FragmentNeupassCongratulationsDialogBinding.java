/*
 * Binds the five child views of a small dialog layout, a button, an image and three text views, to
 * final fields reachable from one object. The inflate methods build the view tree and pass it to
 * bind. bind finds each child by id, in the same order as the fields, and constructs the binding
 * only if none is missing; otherwise it throws with the first missing id's name. The root is cast
 * to ConstraintLayout, so the layout's top element must be one.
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

public final class FragmentNeupassCongratulationsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGreat;

  @NonNull
  public final ImageView neuPassCongBanner;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtHeader1;

  @NonNull
  public final TextView txtHeader2;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentNeupassCongratulationsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGreat, @NonNull ImageView neuPassCongBanner, @NonNull TextView txtHeader,
      @NonNull TextView txtHeader1, @NonNull TextView txtHeader2) {
    this.rootView = rootView;
    this.btnGreat = btnGreat;
    this.neuPassCongBanner = neuPassCongBanner;
    this.txtHeader = txtHeader;
    this.txtHeader1 = txtHeader1;
    this.txtHeader2 = txtHeader2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentNeupassCongratulationsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeupassCongratulationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; addView below attaches when asked, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_neupass_congratulations_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeupassCongratulationsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error.
    int id;
    missingId: {
      // If btnGreat exists but txtHeader1 does not, the break fires with id set to
      // R.id.txtHeader1, and txtHeader2 is never looked up.
      id = R.id.btnGreat;
      Button btnGreat = ViewBindings.findChildViewById(rootView, id);
      if (btnGreat == null) {
        break missingId;
      }

      id = R.id.neuPassCongBanner;
      ImageView neuPassCongBanner = ViewBindings.findChildViewById(rootView, id);
      if (neuPassCongBanner == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtHeader1;
      TextView txtHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader1 == null) {
        break missingId;
      }

      id = R.id.txtHeader2;
      TextView txtHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader2 == null) {
        break missingId;
      }

      // The cast runs only after all five children were found.
      return new FragmentNeupassCongratulationsDialogBinding((ConstraintLayout) rootView,
          btnGreat, neuPassCongBanner, txtHeader, txtHeader1, txtHeader2);
    }
    // Names the missing view in the message from the id captured at the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
