/*
 * Binds the three views of the fragment_promo_code layout, whose root must be a LinearLayout,
 * along the same inflate-then-bind path. Lookups run in order, the first missing id stops them
 * with a NullPointerException, and only a complete set reaches the private constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApplyOffer;

  /**
   * Typed as EditText, so a view under R.id.txtOffer that is only a TextView makes bind fail with
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final EditText txtOffer;

  @NonNull
  public final TextView txtPromo;

  private FragmentPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvApplyOffer,
      @NonNull EditText txtOffer, @NonNull TextView txtPromo) {
    this.rootView = rootView;
    this.tvApplyOffer = tvApplyOffer;
    this.txtOffer = txtOffer;
    this.txtPromo = txtPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the one-argument form, the binding's root is the inflated layout; a true attachToParent
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvApplyOffer;
      TextView tvApplyOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyOffer == null) {
        break missingId;
      }

      id = R.id.txtOffer;
      EditText txtOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtOffer == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentPromoCodeBinding((LinearLayout) rootView, tvApplyOffer, txtOffer, txtPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
