/*
 * Wraps the view tree of the item_pack_success layout and exposes its required children as final
 * fields. inflate turns the layout into views and hands the root to bind. bind looks up each child
 * by ID under that root, wraps the three pack views in nested ItemPackInnerBinding objects, and
 * builds the instance through the private constructor. If any child is missing, bind throws a
 * NullPointerException naming its ID, so an instance exists only once every field has been found.
 * Fields are final and never change after construction.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemPackSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerCard;

  /**
   * pack1, pack2 and pack3 hold nested bindings rather than raw views, so their inner children are
   * reached through these objects.
   */
  @NonNull
  public final ItemPackInnerBinding pack1;

  @NonNull
  public final ItemPackInnerBinding pack2;

  @NonNull
  public final ItemPackInnerBinding pack3;

  @NonNull
  public final TextView textOffer;

  @NonNull
  public final TextView textTitlePack;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View view3;

  private ItemPackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCard, @NonNull ItemPackInnerBinding pack1,
      @NonNull ItemPackInnerBinding pack2, @NonNull ItemPackInnerBinding pack3,
      @NonNull TextView textOffer, @NonNull TextView textTitlePack, @NonNull TextView textView16,
      @NonNull TextView textView4, @NonNull View view3) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.pack1 = pack1;
    this.pack2 = pack2;
    this.pack3 = pack3;
    this.textOffer = textOffer;
    this.textTitlePack = textTitlePack;
    this.textView16 = textView16;
    this.textView4 = textView4;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not turned into LayoutParams, and the view
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root and not the
    // parent, which is what bind needs. The parent is still used to build matching LayoutParams,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_pack_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and only a full
    // success returns from inside it. Lookups run in a fixed order, so when several views are
    // missing only the first one is reported: container_card before pack1, pack1 before pack2, and
    // so on.
    missingId: {
      id = R.id.container_card;
      ConstraintLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.pack1;
      View pack1 = ViewBindings.findChildViewById(rootView, id);
      if (pack1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as pack1 is found, before the later lookups run, and
      // pack2 and pack3 follow the same pattern.
      ItemPackInnerBinding pack1Binding = ItemPackInnerBinding.bind(pack1);

      id = R.id.pack2;
      View pack2 = ViewBindings.findChildViewById(rootView, id);
      if (pack2 == null) {
        break missingId;
      }
      ItemPackInnerBinding pack2Binding = ItemPackInnerBinding.bind(pack2);

      id = R.id.pack3;
      View pack3 = ViewBindings.findChildViewById(rootView, id);
      if (pack3 == null) {
        break missingId;
      }
      ItemPackInnerBinding pack3Binding = ItemPackInnerBinding.bind(pack3);

      id = R.id.text_offer;
      TextView textOffer = ViewBindings.findChildViewById(rootView, id);
      if (textOffer == null) {
        break missingId;
      }

      id = R.id.text_title_pack;
      TextView textTitlePack = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePack == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemPackSuccessBinding((ConstraintLayout) rootView, containerCard, pack1Binding,
          pack2Binding, pack3Binding, textOffer, textTitlePack, textView16, textView4, view3);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, such as one
    // ending in id/text_offer when that view is absent, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
