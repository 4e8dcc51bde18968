/*
 * Binds the fragment_gst_invoice_list layout, exposing its ImageButton and RecyclerView as final,
 * non-null fields. inflate builds the layout and forwards the root to bind, which finds both
 * children by ID, checks each against null and throws naming the first missing ID. The root must
 * be a ConstraintLayout, because bind casts it before constructing.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentGstInvoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  /**
   * Only the view reference is held here; no adapter or layout manager is set in this class, so
   * the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerGstList;

  private FragmentGstInvoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton npsFeedbackButton, @NonNull RecyclerView recyclerGstList) {
    this.rootView = rootView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerGstList = recyclerGstList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGstInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGstInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag alone decides whether addView runs, and true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_gst_invoice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGstInvoiceListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw below.
    missingId: {
      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerGstList;
      RecyclerView recyclerGstList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGstList == null) {
        break missingId;
      }

      return new FragmentGstInvoiceListBinding((ConstraintLayout) rootView, npsFeedbackButton,
          recyclerGstList);
    }
    // id still holds the ID of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
