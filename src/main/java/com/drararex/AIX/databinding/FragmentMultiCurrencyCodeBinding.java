/*
 * Binds the views of the fragment_multi_currency_code layout to typed, final fields. The inflate
 * overloads build the tree and pass its root to bind. bind uses the root itself as body, then
 * looks up four child ids in order, and throws a NullPointerException naming the first one absent.
 * Because body is the root, body and getRoot() refer to the same view object, and changes to one
 * show on the other.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentMultiCurrencyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout body;

  /**
   * Typed as plain View, so any widget class in the layout satisfies this lookup.
   */
  @NonNull
  public final View currencyCodeSeparatorView;

  @NonNull
  public final RecyclerView currencyListRecyclerView;

  @NonNull
  public final AppCompatEditText inputSearchEditText;

  @NonNull
  public final AppCompatTextView selectedCurrencyCodeTextView;

  /**
   * Takes the root twice, once as rootView and once as body; bind passes the same object for both.
   */
  private FragmentMultiCurrencyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull View currencyCodeSeparatorView,
      @NonNull RecyclerView currencyListRecyclerView,
      @NonNull AppCompatEditText inputSearchEditText,
      @NonNull AppCompatTextView selectedCurrencyCodeTextView) {
    this.rootView = rootView;
    this.body = body;
    this.currencyCodeSeparatorView = currencyCodeSeparatorView;
    this.currencyListRecyclerView = currencyListRecyclerView;
    this.inputSearchEditText = inputSearchEditText;
    this.selectedCurrencyCodeTextView = selectedCurrencyCodeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiCurrencyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument only supplies layout params unless attachToParent is true, in which case
   * it must be non-null for addView.
   */
  @NonNull
  public static FragmentMultiCurrencyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_currency_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiCurrencyCodeBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast directly rather than searched, because findChildViewById searches the
      // root's children and would not match the root's own id; a non-ConstraintLayout root throws
      // ClassCastException here, before any lookup.
      ConstraintLayout body = (ConstraintLayout) rootView;

      // Lookups start here, so when both the separator and a later view are missing, the separator
      // id is the one reported.
      id = R.id.currencyCodeSeparatorView;
      View currencyCodeSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (currencyCodeSeparatorView == null) {
        break missingId;
      }

      id = R.id.currencyListRecyclerView;
      RecyclerView currencyListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currencyListRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputSearchEditText;
      // AppCompat types are required: a plain EditText or TextView in the layout fails at these
      // assignments with ClassCastException instead of the missing-view error.
      AppCompatEditText inputSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchEditText == null) {
        break missingId;
      }

      id = R.id.selectedCurrencyCodeTextView;
      AppCompatTextView selectedCurrencyCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCurrencyCodeTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the repeated cast gives the same object
      // already held in body.
      return new FragmentMultiCurrencyCodeBinding((ConstraintLayout) rootView, body,
          currencyCodeSeparatorView, currencyListRecyclerView, inputSearchEditText,
          selectedCurrencyCodeTextView);
    }
    // id holds whichever of the four lookups broke out; getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
