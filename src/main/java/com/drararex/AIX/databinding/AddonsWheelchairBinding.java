/*
 * Binds the three Buttons, two ImageViews, two nested ConstraintLayouts and two TextViews of
 * R.layout.addons_wheelchair to final fields. The static inflate overloads create the tree and
 * pass it to bind. bind checks each of the nine IDs in order and calls the private constructor
 * only if all are present. The binding keeps no state beyond these references, so each instance
 * refers to exactly one tree.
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

public final class AddonsWheelchairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPackage;

  @NonNull
  public final ConstraintLayout pkgOneLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txtBannerTitle;

  /**
   * The three Button parameters come first and the two TextView ones last. Because many parameters
   * share types, the argument order here and in bind must agree, or fields would point at the
   * wrong views without any compile error.
   */
  private AddonsWheelchairBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAdd,
      @NonNull Button buttonEdit, @NonNull Button buttonRemove, @NonNull ImageView imgInfo,
      @NonNull ImageView imgPackage, @NonNull ConstraintLayout pkgOneLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView textView21,
      @NonNull TextView txtBannerTitle) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.buttonRemove = buttonRemove;
    this.imgInfo = imgInfo;
    this.imgPackage = imgPackage;
    this.pkgOneLayout = pkgOneLayout;
    this.rightLayout = rightLayout;
    this.textView21 = textView21;
    this.txtBannerTitle = txtBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsWheelchairBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsWheelchairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself; attaching then happens only
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.addons_wheelchair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsWheelchairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null breaks to the code after this block. Because id is set before
    // each search, it names exactly the first absent view; for example, buttonEdit is reported
    // when buttonEdit and imgInfo are both missing.
    missingId: {
      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgPackage;
      ImageView imgPackage = ViewBindings.findChildViewById(rootView, id);
      if (imgPackage == null) {
        break missingId;
      }

      id = R.id.pkgOneLayout;
      ConstraintLayout pkgOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkgOneLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txtBannerTitle;
      TextView txtBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the root must itself be a
      // ConstraintLayout or the cast throws.
      return new AddonsWheelchairBinding((ConstraintLayout) rootView, buttonAdd, buttonEdit,
          buttonRemove, imgInfo, imgPackage, pkgOneLayout, rightLayout, textView21, txtBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
