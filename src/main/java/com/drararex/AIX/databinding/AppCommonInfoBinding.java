/*
 * Binds the app_common_info layout to typed references: a root ConstraintLayout, a nested header
 * ConstraintLayout, an image, two AppCompat text views and a RippleView. bind resolves the five
 * children in order, each by its id, and returns a binding only when all are present. Both inflate
 * overloads end in bind, so a layout that lacks a view fails the same way whether it was inflated
 * here or elsewhere.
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

public final class AppCommonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintHeader;

  @NonNull
  public final AppCompatImageView imgInfo;

  /**
   * bind assigns the found view to this RippleView type, so it fails with ClassCastException if
   * the view under rvOk is any other class.
   */
  @NonNull
  public final RippleView rvOk;

  @NonNull
  public final AppCompatTextView txtInfoHeader;

  @NonNull
  public final AppCompatTextView txtInfoSubHeader;

  private AppCommonInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static AppCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root; when attachToParent
    // is true, addView attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.app_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if txtInfoHeader is absent, the first three lookups pass, id is set to
    // txtInfoHeader's id, the break skips txtInfoSubHeader and construction, and the message names
    // txtInfoHeader.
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

      return new AppCommonInfoBinding((ConstraintLayout) rootView, constraintHeader, imgInfo, rvOk,
          txtInfoHeader, txtInfoSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
