/*
 * Binds the item_price_component layout, holding an ImageView and two TextViews, text_header and
 * text_label_icon, under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind. bind finds each child by ID and returns the binding, or throws a NullPointerException
 * naming the first ID it could not find.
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

public final class ItemPriceComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textLabelIcon;

  private ItemPriceComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView textHeader,
      @NonNull TextView textLabelIcon) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textHeader = textHeader;
    this.textLabelIcon = textLabelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself. Attaching to the parent,
    // when requested, happens explicitly afterward.
    View root = inflater.inflate(R.layout.item_price_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The label marks one exit for all failed lookups; the throw after the block runs only on a
    // break.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_label_icon;
      TextView textLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (textLabelIcon == null) {
        break missingId;
      }

      // The root view passed to bind must be a ConstraintLayout for this cast to succeed.
      return new ItemPriceComponentBinding((ConstraintLayout) rootView, imageView2, textHeader,
          textLabelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the ID that failed, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
