/*
 * Maps the custom_toolbar layout onto typed fields, so callers reach its twelve child views
 * without doing their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds each child by id in a fixed order and stops at the first one that is missing.
 * Only when all twelve are found does it build the object through the private constructor, so
 * every field of a returned binding is non-null and set once. getRoot returns the same root view
 * that bind was given.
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

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final ImageView imgNotifly;

  @NonNull
  public final ImageView imgToolbarCart;

  @NonNull
  public final ImageView imgToolbarCarts;

  @NonNull
  public final View imgToolbarDivider;

  @NonNull
  public final ImageView imgToolbarLeft;

  @NonNull
  public final ImageView imgToolbarLogo;

  @NonNull
  public final ImageView imgToolbarMenu;

  @NonNull
  public final ImageView imgToolbarUser;

  @NonNull
  public final ConstraintLayout relativeLayoutToolbar;

  @NonNull
  public final TextView txtHeaderName;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private CustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currencyTextView, @NonNull ImageView imgNotifly,
      @NonNull ImageView imgToolbarCart, @NonNull ImageView imgToolbarCarts,
      @NonNull View imgToolbarDivider, @NonNull ImageView imgToolbarLeft,
      @NonNull ImageView imgToolbarLogo, @NonNull ImageView imgToolbarMenu,
      @NonNull ImageView imgToolbarUser, @NonNull ConstraintLayout relativeLayoutToolbar,
      @NonNull TextView txtHeaderName, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.currencyTextView = currencyTextView;
    this.imgNotifly = imgNotifly;
    this.imgToolbarCart = imgToolbarCart;
    this.imgToolbarCarts = imgToolbarCarts;
    this.imgToolbarDivider = imgToolbarDivider;
    this.imgToolbarLeft = imgToolbarLeft;
    this.imgToolbarLogo = imgToolbarLogo;
    this.imgToolbarMenu = imgToolbarMenu;
    this.imgToolbarUser = imgToolbarUser;
    this.relativeLayoutToolbar = relativeLayoutToolbar;
    this.txtHeaderName = txtHeaderName;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always receives the layout's own root
    // rather than the parent, and parent only supplies layout params. The addView below does the
    // attaching, so attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // break missingId jumps past this block to the exception lines with id still set to the view
    // that failed. For example, if imgToolbarCart is absent, id is R.id.imgToolbarCart and the
    // lookups after it never run.
    missingId: {
      id = R.id.currencyTextView;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      TextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.imgNotifly;
      ImageView imgNotifly = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifly == null) {
        break missingId;
      }

      id = R.id.imgToolbarCart;
      ImageView imgToolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarCart == null) {
        break missingId;
      }

      id = R.id.imgToolbarCarts;
      ImageView imgToolbarCarts = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarCarts == null) {
        break missingId;
      }

      id = R.id.imgToolbarDivider;
      View imgToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarDivider == null) {
        break missingId;
      }

      id = R.id.imgToolbarLeft;
      ImageView imgToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLeft == null) {
        break missingId;
      }

      id = R.id.imgToolbarLogo;
      ImageView imgToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarLogo == null) {
        break missingId;
      }

      id = R.id.imgToolbarMenu;
      ImageView imgToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarMenu == null) {
        break missingId;
      }

      id = R.id.imgToolbarUser;
      ImageView imgToolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarUser == null) {
        break missingId;
      }

      id = R.id.relativeLayout_toolbar;
      ConstraintLayout relativeLayoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutToolbar == null) {
        break missingId;
      }

      id = R.id.txtHeaderName;
      TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderName == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CustomToolbarBinding((ConstraintLayout) rootView, currencyTextView, imgNotifly,
          imgToolbarCart, imgToolbarCarts, imgToolbarDivider, imgToolbarLeft, imgToolbarLogo,
          imgToolbarMenu, imgToolbarUser, relativeLayoutToolbar, txtHeaderName, txtUserName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
