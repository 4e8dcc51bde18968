/*
 * Binds the dialog_redirection layout's button, image button, image and two text views to final
 * fields. The inflate overloads create the view tree and pass its root to bind. bind resolves the
 * five children by id in a fixed order and builds the binding only when all are present. Otherwise
 * it throws with the name of the first missing id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class DialogRedirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRedirect;

  @NonNull
  public final ImageButton closeIconImageBtn;

  @NonNull
  public final ImageView infoIconImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private DialogRedirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRedirect, @NonNull ImageButton closeIconImageBtn,
      @NonNull ImageView infoIconImage, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonRedirect = buttonRedirect;
    this.closeIconImageBtn = closeIconImageBtn;
    this.infoIconImage = infoIconImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's root. addView attaches afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_redirection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedirectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup, so a break reports the failing view. For example, if
    // infoIconImage is absent, id is R.id.infoIconImage and the text view lookups are skipped.
    missingId: {
      id = R.id.buttonRedirect;
      Button buttonRedirect = ViewBindings.findChildViewById(rootView, id);
      if (buttonRedirect == null) {
        break missingId;
      }

      id = R.id.closeIconImageBtn;
      ImageButton closeIconImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeIconImageBtn == null) {
        break missingId;
      }

      id = R.id.infoIconImage;
      ImageView infoIconImage = ViewBindings.findChildViewById(rootView, id);
      if (infoIconImage == null) {
        break missingId;
      }

      // The snake_case ids tv_desc and tv_title feed the camel-case fields tvDesc and tvTitle.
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

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new DialogRedirectionBinding((ConstraintLayout) rootView, buttonRedirect,
          closeIconImageBtn, infoIconImage, tvDesc, tvTitle);
    }
    // getResourceName gives the readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
