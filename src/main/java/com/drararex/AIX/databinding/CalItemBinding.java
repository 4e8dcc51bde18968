/*
 * Binds the views of the cal_item layout: a date icon, date and price text views, a currency label
 * and a line view, plus the root held again as linearLayout. bind finds each child by id, stops at
 * the first one absent, and throws with that id's name; otherwise it builds the binding through
 * the private constructor. The inflate overloads only create the tree and defer to bind.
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

public final class CalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView txtInitialPrice;

  @NonNull
  public final TextView txtStandardDiscountPrice;

  @NonNull
  public final TextView txtprice;

  @NonNull
  public final View viewLIne;

  /**
   * Called only from bind once every lookup has succeeded; it just stores the references.
   */
  private CalItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dateIcon,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView textDate,
      @NonNull TextView tvCurrency, @NonNull TextView txtInitialPrice,
      @NonNull TextView txtStandardDiscountPrice, @NonNull TextView txtprice,
      @NonNull View viewLIne) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.linearLayout = linearLayout;
    this.textDate = textDate;
    this.tvCurrency = tvCurrency;
    this.txtInitialPrice = txtInitialPrice;
    this.txtStandardDiscountPrice = txtStandardDiscountPrice;
    this.txtprice = txtprice;
    this.viewLIne = viewLIne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast. A root missing date_icon gets the missing-view
      // error even if it is not a ConstraintLayout, while a root that has date_icon but is of
      // another type fails at the cast below with ClassCastException.
      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      // The root is stored under the linearLayout name but typed ConstraintLayout; it is the same
      // object getRoot returns.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      // Layout ids with underscores (text_date, date_icon) map to camel-case fields, so the R.id
      // constant here must match the layout, not the field name.
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.txtInitialPrice;
      TextView txtInitialPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtInitialPrice == null) {
        break missingId;
      }

      id = R.id.txtStandardDiscountPrice;
      TextView txtStandardDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtStandardDiscountPrice == null) {
        break missingId;
      }

      id = R.id.txtprice;
      TextView txtprice = ViewBindings.findChildViewById(rootView, id);
      if (txtprice == null) {
        break missingId;
      }

      id = R.id.viewLIne;
      View viewLIne = ViewBindings.findChildViewById(rootView, id);
      if (viewLIne == null) {
        break missingId;
      }

      return new CalItemBinding((ConstraintLayout) rootView, dateIcon, linearLayout, textDate,
          tvCurrency, txtInitialPrice, txtStandardDiscountPrice, txtprice, viewLIne);
    }
    // Reached only through a break; for example, without viewLIne the message ends in id/viewLIne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
