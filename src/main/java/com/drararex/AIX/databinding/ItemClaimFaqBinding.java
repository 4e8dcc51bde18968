/*
 * Binds the item_claim_faq layout: a ConstraintLayout root containing an inner faqLayout
 * ConstraintLayout, the imgDropDown image and the txtFaq and txtFaqResponse text views. inflate
 * builds the tree and defers to bind, which resolves the four children in order. bind creates the
 * binding only when all exist, otherwise it throws a NullPointerException naming the first missing
 * id.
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

public final class ItemClaimFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout from the root: rootView is the layout's top element, while
   * faqLayout is a child found by id.
   */
  @NonNull
  public final ConstraintLayout faqLayout;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final TextView txtFaq;

  /**
   * Neither text view is given content or visibility here; callers update them through these
   * fields.
   */
  @NonNull
  public final TextView txtFaqResponse;

  private ItemClaimFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout faqLayout, @NonNull ImageView imgDropDown, @NonNull TextView txtFaq,
      @NonNull TextView txtFaqResponse) {
    this.rootView = rootView;
    this.faqLayout = faqLayout;
    this.imgDropDown = imgDropDown;
    this.txtFaq = txtFaq;
    this.txtFaqResponse = txtFaqResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClaimFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClaimFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_claim_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning to ConstraintLayout casts the found view, so a faqLayout element of another type
      // throws ClassCastException rather than taking the missing-view path.
      ConstraintLayout faqLayout = ViewBindings.findChildViewById(rootView, R.id.faqLayout);
      if (faqLayout == null) {
        id = R.id.faqLayout;
        break missingId;
      }
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, R.id.imgDropDown);
      if (imgDropDown == null) {
        id = R.id.imgDropDown;
        break missingId;
      }
      TextView txtFaq = ViewBindings.findChildViewById(rootView, R.id.txtFaq);
      if (txtFaq == null) {
        id = R.id.txtFaq;
        break missingId;
      }
      TextView txtFaqResponse = ViewBindings.findChildViewById(rootView, R.id.txtFaqResponse);
      if (txtFaqResponse == null) {
        id = R.id.txtFaqResponse;
        break missingId;
      }
      return new ItemClaimFaqBinding((ConstraintLayout) rootView, faqLayout, imgDropDown, txtFaq,
          txtFaqResponse);
    }
    // Reached only through a break, after id has been set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
