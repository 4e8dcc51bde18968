/*
 * Binds the fare breakup list item to three TextViews for a title, a fare and a count, under a
 * LinearLayout root. inflate builds the tree from R.layout.list_fare_breakup_item and hands it to
 * bind. bind finds each child by ID and throws if one is absent.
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

public final class ListFareBreakupItemBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type, and bind casts to it rather
   * than to ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBreakupFare;

  @NonNull
  public final TextView textBreakupTitle;

  @NonNull
  public final TextView textCount;

  private ListFareBreakupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBreakupFare, @NonNull TextView textBreakupTitle,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.textBreakupFare = textBreakupFare;
    this.textBreakupTitle = textBreakupTitle;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFareBreakupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFareBreakupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is always the item root. attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_fare_breakup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFareBreakupItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fare, title, count, and id is updated before each one. If both title and
    // count are absent, the exception names only text_breakup_title.
    missingId: {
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

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      return new ListFareBreakupItemBinding((LinearLayout) rootView, textBreakupFare,
          textBreakupTitle, textCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
