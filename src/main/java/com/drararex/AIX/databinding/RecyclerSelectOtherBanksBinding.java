/*
 * Binds the select-other-banks item layout: a root ConstraintLayout with an ImageView, an inner
 * ConstraintLayout, a LinearLayout and a TextView. inflate creates the views and passes the root
 * to bind. bind resolves the four children in order, throwing with the first missing id's resource
 * name, before the private constructor stores them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class RecyclerSelectOtherBanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgWallet;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final TextView txtBanksName;

  private RecyclerSelectOtherBanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgWallet, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout separator, @NonNull TextView txtBanksName) {
    this.rootView = rootView;
    this.imgWallet = imgWallet;
    this.layout = layout;
    this.separator = separator;
    this.txtBanksName = txtBanksName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSelectOtherBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes get no container for layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSelectOtherBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root for bind, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.recycler_select_other_banks, parent, false);
    // Needs a non-null parent when attachToParent is true; the add runs before bind, so the view
    // stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSelectOtherBanksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id at the first failed lookup. Example: if imgWallet and layout resolve but
    // separator does not, id is R.id.separator and txtBanksName is never searched.
    missingId: {
      id = R.id.imgWallet;
      ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtBanksName;
      TextView txtBanksName = ViewBindings.findChildViewById(rootView, id);
      if (txtBanksName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new RecyclerSelectOtherBanksBinding((ConstraintLayout) rootView, imgWallet, layout,
          separator, txtBanksName);
    }
    // Converts the failed id to its full resource name for the message, such as one ending in
    // id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
