/*
 * Binds the booking_confirm_addon_card layout to typed references for its root ConstraintLayout,
 * two ImageViews and two TextViews. Both inflate overloads build the tree and pass it to bind,
 * which resolves image_addon_logo, imageView15, text_addon_desc and text_addon_title in that
 * order. The binding is built only when all four are found, and its final fields stay fixed to the
 * views present at bind time.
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

public final class BookingConfirmAddonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAddonLogo;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView textAddonDesc;

  @NonNull
  public final TextView textAddonTitle;

  private BookingConfirmAddonCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAddonLogo, @NonNull ImageView imageView15,
      @NonNull TextView textAddonDesc, @NonNull TextView textAddonTitle) {
    this.rootView = rootView;
    this.imageAddonLogo = imageAddonLogo;
    this.imageView15 = imageView15;
    this.textAddonDesc = textAddonDesc;
    this.textAddonTitle = textAddonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmAddonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout parameters are not resolved against a container, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmAddonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.booking_confirm_addon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmAddonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with only text_addon_title missing, the first three lookups succeed, id ends on
    // text_addon_title's id, and the break skips construction so the message names that view.
    missingId: {
      id = R.id.image_addon_logo;
      ImageView imageAddonLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageAddonLogo == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.text_addon_desc;
      TextView textAddonDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAddonDesc == null) {
        break missingId;
      }

      id = R.id.text_addon_title;
      TextView textAddonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddonTitle == null) {
        break missingId;
      }

      return new BookingConfirmAddonCardBinding((ConstraintLayout) rootView, imageAddonLogo,
          imageView15, textAddonDesc, textAddonTitle);
    }
    // getResourceName converts the last stored id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
