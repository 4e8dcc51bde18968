/*
 * Binds the header_menu_layout layout, whose root is a LinearLayout holding the textMenuHeader
 * TextView. The inflate overloads create the tree and delegate to bind. bind also works on an
 * already-inflated view and rejects it with a NullPointerException when textMenuHeader is absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class HeaderMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMenuHeader;

  private HeaderMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textMenuHeader) {
    this.rootView = rootView;
    this.textMenuHeader = textMenuHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the layout's own root rather than the parent,
    // which is what bind needs. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.header_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      TextView textMenuHeader = ViewBindings.findChildViewById(rootView, R.id.textMenuHeader);
      if (textMenuHeader == null) {
        id = R.id.textMenuHeader;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new HeaderMenuLayoutBinding((LinearLayout) rootView, textMenuHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
