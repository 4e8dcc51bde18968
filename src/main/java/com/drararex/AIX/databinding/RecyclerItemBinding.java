/*
 * Holds typed references to the views of the recycler_item layout so callers avoid repeated id
 * lookups. Both inflate methods build the view tree and pass its root to bind. bind looks up each
 * required child by id and either returns a filled instance or throws, naming the first id it
 * could not find. Fields are final, so an instance stays tied to the one view tree it was bound
 * to.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id: bind assigns the root itself here, so cardLayout and
   * getRoot() are the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ShapeableImageView imgbackg;

  @NonNull
  public final CardView info;

  @NonNull
  public final TextView tvdes;

  @NonNull
  public final TextView tvnews;

  private RecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull ShapeableImageView imgbackg,
      @NonNull CardView info, @NonNull TextView tvdes, @NonNull TextView tvnews) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imgbackg = imgbackg;
    this.info = info;
    this.tvdes = tvdes;
    this.tvnews = tvnews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build parent-specific layout params for the root, so
    // the returned view has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent to build the root's layout params
    // without adding it. The explicit addView below attaches only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before any child
      // is checked.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.imgbackg;
      ShapeableImageView imgbackg = ViewBindings.findChildViewById(rootView, id);
      if (imgbackg == null) {
        break missingId;
      }

      id = R.id.info;
      CardView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tvdes;
      TextView tvdes = ViewBindings.findChildViewById(rootView, id);
      if (tvdes == null) {
        break missingId;
      }

      id = R.id.tvnews;
      TextView tvnews = ViewBindings.findChildViewById(rootView, id);
      if (tvnews == null) {
        break missingId;
      }

      return new RecyclerItemBinding((LinearLayout) rootView, cardLayout, imgbackg, info, tvdes,
          tvnews);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
