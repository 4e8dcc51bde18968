/*
 * Wraps the view tree of the dialog_tia_chat layout and exposes its header container, info image,
 * RippleView and two text views as typed final fields. Callers can inflate the layout through
 * either inflate overload, which hands the new root to bind. They can also pass an existing root
 * straight to bind. bind looks up each child by ID and builds the object only when all five are
 * found, so no field of a returned instance is null.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.model.utility.RippleView;

public final class DialogTiaChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final RippleView rvOk;

  @NonNull
  public final AppCompatTextView txtInfoHeader;

  @NonNull
  public final AppCompatTextView txtInfoSubHeader;

  private DialogTiaChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintHeader, @NonNull AppCompatImageView imgInfo,
      @NonNull RippleView rvOk, @NonNull AppCompatTextView txtInfoHeader,
      @NonNull AppCompatTextView txtInfoSubHeader) {
    this.rootView = rootView;
    this.constraintHeader = constraintHeader;
    this.imgInfo = imgInfo;
    this.rvOk = rvOk;
    this.txtInfoHeader = txtInfoHeader;
    this.txtInfoSubHeader = txtInfoSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiaChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiaChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and any attaching happens separately below.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_tia_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiaChatBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing view.
    int id;
    missingId: {
      id = R.id.constraintHeader;
      ConstraintLayout constraintHeader = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeader == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.rvOk;
      RippleView rvOk = ViewBindings.findChildViewById(rootView, id);
      if (rvOk == null) {
        break missingId;
      }

      id = R.id.txtInfoHeader;
      AppCompatTextView txtInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoHeader == null) {
        break missingId;
      }

      id = R.id.txtInfoSubHeader;
      AppCompatTextView txtInfoSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSubHeader == null) {
        break missingId;
      }

      return new DialogTiaChatBinding((ConstraintLayout) rootView, constraintHeader, imgInfo, rvOk,
          txtInfoHeader, txtInfoSubHeader);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a readable resource
    // name, so a missing rvOk is reported by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
