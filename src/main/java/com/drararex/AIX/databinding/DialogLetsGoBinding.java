/*
 * Binds the dialog_lets_go layout's button, inner ConstraintLayout, two images and two text views
 * to final fields. inflate creates the view tree from the layout and forwards its root to bind,
 * which resolves the six children by id in a fixed order. The private constructor runs only once
 * all of them are found, so no field of a returned binding is null. A missing child ends binding
 * with an exception that names its id.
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

public final class DialogLetsGoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLetsDo;

  @NonNull
  public final ConstraintLayout constraintShoppingCart;

  @NonNull
  public final ImageView imgAbd;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final TextView txtAbandonedCart;

  @NonNull
  public final TextView txtAbandonedCartFlight;

  private DialogLetsGoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLetsDo,
      @NonNull ConstraintLayout constraintShoppingCart, @NonNull ImageView imgAbd,
      @NonNull ImageView imgCross, @NonNull TextView txtAbandonedCart,
      @NonNull TextView txtAbandonedCartFlight) {
    this.rootView = rootView;
    this.btnLetsDo = btnLetsDo;
    this.constraintShoppingCart = constraintShoppingCart;
    this.imgAbd = imgAbd;
    this.imgCross = imgCross;
    this.txtAbandonedCart = txtAbandonedCart;
    this.txtAbandonedCartFlight = txtAbandonedCartFlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetsGoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLetsGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's root. Attaching is done by addView after
    // inflation, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_lets_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetsGoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null result breaks out with id still set to that lookup. For example, if imgCross is
    // absent, id is R.id.imgCross and the two text view lookups never run.
    missingId: {
      id = R.id.btnLetsDo;
      Button btnLetsDo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsDo == null) {
        break missingId;
      }

      id = R.id.constraintShoppingCart;
      ConstraintLayout constraintShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (constraintShoppingCart == null) {
        break missingId;
      }

      id = R.id.imgAbd;
      ImageView imgAbd = ViewBindings.findChildViewById(rootView, id);
      if (imgAbd == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.txtAbandonedCart;
      TextView txtAbandonedCart = ViewBindings.findChildViewById(rootView, id);
      if (txtAbandonedCart == null) {
        break missingId;
      }

      id = R.id.txtAbandonedCartFlight;
      TextView txtAbandonedCartFlight = ViewBindings.findChildViewById(rootView, id);
      if (txtAbandonedCartFlight == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new DialogLetsGoBinding((ConstraintLayout) rootView, btnLetsDo,
          constraintShoppingCart, imgAbd, imgCross, txtAbandonedCart, txtAbandonedCartFlight);
    }
    // The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
