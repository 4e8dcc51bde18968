/*
 * Binds a country-code list row whose ConstraintLayout root doubles as its container, holding an
 * image and three text views. inflate builds the row and calls bind, which casts the root first
 * and then looks up the four children in order, throwing on the first one absent. A built instance
 * exposes the root twice, as getRoot() and as containerView.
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

public final class RecyclerCountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through containerView show on getRoot()
   * too.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public final TextView txtPlus;

  /**
   * Receives the root twice, once as rootView and once as containerView; both arguments are the
   * same instance.
   */
  private RecyclerCountryCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView imgItem,
      @NonNull TextView txtCountryCode, @NonNull TextView txtCountryName,
      @NonNull TextView txtPlus) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.imgItem = imgItem;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryName = txtCountryName;
    this.txtPlus = txtPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCountryCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row is returned unattached, and the caller decides where it
    // goes. With true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recycler_country_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCountryCodeItemBinding bind(@NonNull View rootView) {
    // The root view itself is the container view.
    ConstraintLayout containerView = (ConstraintLayout) rootView;

    // id holds the first required view that is missing, for the error message.
    int id;
    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when all children exist, and no missing child is reported.
    missingId: {
      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      // Typed as TextView here, while RecyclerContactDetailsBinding binds the same id name to an
      // EditText.
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      // Casts rootView again; it is the object already held in containerView.
      return new RecyclerCountryCodeItemBinding((ConstraintLayout) rootView, containerView, imgItem,
          txtCountryCode, txtCountryName, txtPlus);
    }
    // Example: a row lacking only txtCountryName passes imgItem and txtCountryCode, breaks with id
    // equal to R.id.txtCountryName, and the message names id/txtCountryName; txtPlus is not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
