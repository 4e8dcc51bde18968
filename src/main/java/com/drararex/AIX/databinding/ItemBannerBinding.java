/*
 * Binds the item_banner layout, a ConstraintLayout root with a single bannerImageView. inflate
 * creates the tree and delegates to bind, which returns the binding, or throws a
 * NullPointerException with the resource name when bannerImageView is absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the image view is bound, and the class loads nothing into it, leaving the image source to
   * the caller.
   */
  @NonNull
  public final ImageView bannerImageView;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImageView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true and needs a non-null parent.
      // inflate(inflater) passes null and false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, R.id.bannerImageView);
      if (bannerImageView == null) {
        id = R.id.bannerImageView;
        break missingId;
      }
      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemBannerBinding((ConstraintLayout) rootView, bannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
