/*
 * Inflates or wraps multi_currency_code_list_item, a ConstraintLayout row with two text views and
 * two image views, and exposes them as typed final fields. bind resolves the four children in a
 * fixed order: country text, code text, flag image, selected image. The first absent one aborts
 * with a NullPointerException naming its id. multiCurrencyItemBody is the root view itself, so
 * getRoot() and that field refer to one object. The inflate overloads differ only in whether a
 * parent supplies layout parameters and receives the view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class MultiCurrencyCodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countryCurrencyTextView;

  @NonNull
  public final AppCompatTextView currencyCodeTextView;

  @NonNull
  public final AppCompatImageView currencyFlagImageView;

  @NonNull
  public final AppCompatImageView currencySelectedImageView;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup,
   * so it is present whenever bind succeeds.
   */
  @NonNull
  public final ConstraintLayout multiCurrencyItemBody;

  private MultiCurrencyCodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView countryCurrencyTextView,
      @NonNull AppCompatTextView currencyCodeTextView,
      @NonNull AppCompatImageView currencyFlagImageView,
      @NonNull AppCompatImageView currencySelectedImageView,
      @NonNull ConstraintLayout multiCurrencyItemBody) {
    this.rootView = rootView;
    this.countryCurrencyTextView = countryCurrencyTextView;
    this.currencyCodeTextView = currencyCodeTextView;
    this.currencyFlagImageView = currencyFlagImageView;
    this.currencySelectedImageView = currencySelectedImageView;
    this.multiCurrencyItemBody = multiCurrencyItemBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCurrencyCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCurrencyCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the row's root instead of the parent. When
    // attachToParent is true, the view is added afterwards, and bind works on the row either way.
    View root = inflater.inflate(R.layout.multi_currency_code_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCurrencyCodeListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.countryCurrencyTextView;
      AppCompatTextView countryCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.currencyCodeTextView;
      AppCompatTextView currencyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyCodeTextView == null) {
        break missingId;
      }

      id = R.id.currencyFlagImageView;
      AppCompatImageView currencyFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlagImageView == null) {
        break missingId;
      }

      id = R.id.currencySelectedImageView;
      AppCompatImageView currencySelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencySelectedImageView == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a ConstraintLayout throws
      // ClassCastException here, after the four children have already been found.
      ConstraintLayout multiCurrencyItemBody = (ConstraintLayout) rootView;

      return new MultiCurrencyCodeListItemBinding((ConstraintLayout) rootView,
          countryCurrencyTextView, currencyCodeTextView, currencyFlagImageView,
          currencySelectedImageView, multiCurrencyItemBody);
    }
    // id still holds the failed lookup; for example, a row lacking its selected-image view reports
    // a name ending in id/currencySelectedImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
