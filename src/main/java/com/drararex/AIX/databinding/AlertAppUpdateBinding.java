/*
 * Gives typed, non-null references into the alert_app_update layout: its root ConstraintLayout, a
 * cancel and an update button, an icon, a title and a description. Both inflate overloads build
 * the view tree and delegate to bind, which resolves the five children in a fixed order. A binding
 * is created only when all five exist, and its final fields keep pointing at those same views
 * afterwards.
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

/**
 * A view binding for layout alert_app_update.xml.
 * This class provides direct and null-safe references to all views in the layout.
 */
public final class AlertAppUpdateBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * References to all views in the layout.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private AlertAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonUpdate, @NonNull ImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters from the XML are not resolved against any
    // container, and the returned view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes be read for
    // that parent's type; addView below performs the attach only when asked.
    View root = inflater.inflate(R.layout.alert_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run as buttonCancel, buttonUpdate, iv_icon, tv_desc, tv_title; if both buttonUpdate
    // and tv_desc are missing, id still holds buttonUpdate when the break fires, so only that name
    // appears in the exception.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlertAppUpdateBinding((ConstraintLayout) rootView, buttonCancel, buttonUpdate,
          ivIcon, tvDesc, tvTitle);
    }
    // getResourceName turns the stored int id into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
