/*
 * Gives typed, non-null access to the root ConstraintLayout of the fragment_check_in layout and to
 * 22 of its descendants, among them buttons, text fields, labels, images, nested layouts, a scroll
 * view and a RecyclerView. Callers get an instance through either inflate overload or, for a tree
 * that is already inflated, through bind. Because the constructor is private, bind is the only
 * place instances are made. bind resolves every view by id in a fixed order and throws as soon as
 * one is absent, so a returned binding never holds a null field. The references are final and
 * never change after bind.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentCheckInBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which overrides the ViewBinding method with the
   * narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetrieve;

  @NonNull
  public final ConstraintLayout constraintReadMore;

  /**
   * Field names are the camel-cased layout ids, so this one comes from container_scroll and
   * recyclerCountryCode from recycler_Country_code; renaming an id in the layout renames its
   * field.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editLastname;

  @NonNull
  public final EditText editTextPNR;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgSafeWithAirAsia;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout pnrLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtInstructions;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtReadMore;

  @NonNull
  public final TextView txtSafetyTitle;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtpnr;

  private FragmentCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetrieve,
      @NonNull ConstraintLayout constraintReadMore, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
      @NonNull EditText editLastname, @NonNull EditText editTextPNR, @NonNull ImageView imageView2,
      @NonNull ImageView imgSafeWithAirAsia, @NonNull ConstraintLayout inputLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout pnrLayout, @NonNull RecyclerView recyclerCountryCode,
      @NonNull TextView txtCountryCode, @NonNull TextView txtInstructions,
      @NonNull TextView txtLastName, @NonNull TextView txtPlus, @NonNull TextView txtReadMore,
      @NonNull TextView txtSafetyTitle, @NonNull TextView txtSearch, @NonNull TextView txtpnr) {
    this.rootView = rootView;
    this.btnRetrieve = btnRetrieve;
    this.constraintReadMore = constraintReadMore;
    this.containerScroll = containerScroll;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editLastname = editLastname;
    this.editTextPNR = editTextPNR;
    this.imageView2 = imageView2;
    this.imgSafeWithAirAsia = imgSafeWithAirAsia;
    this.inputLayout = inputLayout;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.pnrLayout = pnrLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.txtCountryCode = txtCountryCode;
    this.txtInstructions = txtInstructions;
    this.txtLastName = txtLastName;
    this.txtPlus = txtPlus;
    this.txtReadMore = txtReadMore;
    this.txtSafetyTitle = txtSafetyTitle;
    this.txtSearch = txtSearch;
    this.txtpnr = txtpnr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so no container supplies layout params for the root and the
   * view stays detached.
   */
  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens in the next
    // step, so bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from fragment_check_in as long as its root is a
   * ConstraintLayout; any other root type makes the cast in the return statement throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentCheckInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and each one reassigns id before searching, so after a break id
      // names the first missing view: if both editLastname and txtpnr were absent, the sixth
      // lookup breaks and the message names editLastname, never txtpnr.
      id = R.id.btnRetrieve;
      // findChildViewById returns null rather than throwing when no descendant carries the id, and
      // the null checks below rely on that.
      Button btnRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrieve == null) {
        break missingId;
      }

      id = R.id.constraintReadMore;
      ConstraintLayout constraintReadMore = ViewBindings.findChildViewById(rootView, id);
      if (constraintReadMore == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editLastname;
      EditText editLastname = ViewBindings.findChildViewById(rootView, id);
      if (editLastname == null) {
        break missingId;
      }

      id = R.id.editTextPNR;
      EditText editTextPNR = ViewBindings.findChildViewById(rootView, id);
      if (editTextPNR == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgSafeWithAirAsia;
      ImageView imgSafeWithAirAsia = ViewBindings.findChildViewById(rootView, id);
      if (imgSafeWithAirAsia == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.pnrLayout;
      ConstraintLayout pnrLayout = ViewBindings.findChildViewById(rootView, id);
      if (pnrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtInstructions;
      TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructions == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtReadMore;
      TextView txtReadMore = ViewBindings.findChildViewById(rootView, id);
      if (txtReadMore == null) {
        break missingId;
      }

      id = R.id.txtSafetyTitle;
      TextView txtSafetyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSafetyTitle == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txtpnr;
      TextView txtpnr = ViewBindings.findChildViewById(rootView, id);
      if (txtpnr == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The arguments must follow the constructor's
      // parameter order exactly, and several share a type, such as the eight TextViews or the five
      // ConstraintLayouts, so a swapped pair would still compile but bind the wrong view.
      return new FragmentCheckInBinding((ConstraintLayout) rootView, btnRetrieve, constraintReadMore,
          containerScroll, countryCode, countryIcon, editLastname, editTextPNR, imageView2,
          imgSafeWithAirAsia, inputLayout, nestedScrollView, npsFeedbackButton, pnrLayout,
          recyclerCountryCode, txtCountryCode, txtInstructions, txtLastName, txtPlus, txtReadMore,
          txtSafetyTitle, txtSearch, txtpnr);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, in the form
    // package:id/name, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a layout without a
    // required view, so callers that catch other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
