/*
 * Holds typed references to the views of the fragment_select_all_guest_meal_overidden_dialog
 * layout: two buttons, an image, two text views, an inner ConstraintLayout and a nested
 * AppLoaderBinding for the included loader. Callers get an instance from either inflate overload,
 * which builds the view tree and hands it to bind, or by calling bind directly on a tree that
 * already exists. bind looks up each required id and throws before construction if any is absent,
 * so every public field is non-null once an instance exists.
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

public final class FragmentSelectAllGuestMealOveriddenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgSpoon;

  /**
   * Wraps the included loader layout, so its inner views are reached through this nested binding
   * rather than as a plain View.
   */
  @NonNull
  public final AppLoaderBinding loaderPackData;

  @NonNull
  public final ConstraintLayout popupMsg;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsg2;

  private FragmentSelectAllGuestMealOveriddenDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull ImageView imgSpoon,
      @NonNull AppLoaderBinding loaderPackData, @NonNull ConstraintLayout popupMsg,
      @NonNull TextView txtMsg, @NonNull TextView txtMsg2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imgSpoon = imgSpoon;
    this.loaderPackData = loaderPackData;
    this.popupMsg = popupMsg;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAllGuestMealOveriddenDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root are not resolved against any
    // container until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAllGuestMealOveriddenDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root, and attach is forced false;
    // attaching is done separately below, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_select_all_guest_meal_overidden_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAllGuestMealOveriddenDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the identifier that was not found.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgSpoon;
      ImageView imgSpoon = ViewBindings.findChildViewById(rootView, id);
      if (imgSpoon == null) {
        break missingId;
      }

      id = R.id.loaderPackData;
      View loaderPackData = ViewBindings.findChildViewById(rootView, id);
      if (loaderPackData == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderPackData = AppLoaderBinding.bind(loaderPackData);

      id = R.id.popupMsg;
      ConstraintLayout popupMsg = ViewBindings.findChildViewById(rootView, id);
      if (popupMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtMsg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      return new FragmentSelectAllGuestMealOveriddenDialogBinding((ConstraintLayout) rootView,
          btnCancel, btnOk, imgSpoon, binding_loaderPackData, popupMsg, txtMsg, txtMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
