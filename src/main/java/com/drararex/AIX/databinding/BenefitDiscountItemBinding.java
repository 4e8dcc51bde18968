/*
 * Binds the benefit_discount_item layout: a root LinearLayout and two TextViews, one for the
 * breakup title and one for the fare. Both inflate overloads pass the new tree to bind, which
 * finds both text views by id and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class BenefitDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBreakupFare;

  @NonNull
  public final TextView textBreakupTitle;

  private BenefitDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBreakupFare, @NonNull TextView textBreakupTitle) {
    this.rootView = rootView;
    this.textBreakupFare = textBreakupFare;
    this.textBreakupTitle = textBreakupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return this item's root; parent
    // still supplies layout parameters, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.benefit_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitDiscountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The fare is looked up before the title, so when both are missing the error names
      // text_breakup_fare.
      id = R.id.text_breakup_fare;
      TextView textBreakupFare = ViewBindings.findChildViewById(rootView, id);
      if (textBreakupFare == null) {
        break missingId;
      }

      id = R.id.text_breakup_title;
      TextView textBreakupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBreakupTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new BenefitDiscountItemBinding((LinearLayout) rootView, textBreakupFare,
          textBreakupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
