/*
 * Binds the inflate_seat_layout layout: a LinearLayout root holding a seat image and a label,
 * exposed as imgHotSeat1 and textHotSeat1. inflate creates the views and hands the root to bind.
 * bind checks the image first and then the text, constructing the binding only when both exist.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class InflateSeatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased forms of the layout ids img_hot_seat1 and text_hot_seat1 looked up
   * in bind.
   */
  @NonNull
  public final ImageView imgHotSeat1;

  @NonNull
  public final TextView textHotSeat1;

  private InflateSeatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHotSeat1, @NonNull TextView textHotSeat1) {
    this.rootView = rootView;
    this.imgHotSeat1 = imgHotSeat1;
    this.textHotSeat1 = textHotSeat1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the inflater told not to attach, it returns this layout's root, which is what bind
    // expects; the optional attachment happens through addView.
    View root = inflater.inflate(R.layout.inflate_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSeatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If both views are missing, only img_hot_seat1 is reported, because it is checked first.
      ImageView imgHotSeat1 = ViewBindings.findChildViewById(rootView, R.id.img_hot_seat1);
      if (imgHotSeat1 == null) {
        id = R.id.img_hot_seat1;
        break missingId;
      }
      TextView textHotSeat1 = ViewBindings.findChildViewById(rootView, R.id.text_hot_seat1);
      if (textHotSeat1 == null) {
        id = R.id.text_hot_seat1;
        break missingId;
      }
      return new InflateSeatLayoutBinding((LinearLayout) rootView, imgHotSeat1, textHotSeat1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
