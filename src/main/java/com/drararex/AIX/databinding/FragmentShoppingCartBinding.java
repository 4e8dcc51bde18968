/*
 * Inflates the fragment_shopping_cart layout and keeps direct references to the root and seventeen
 * of its child views, so callers read fields instead of searching the tree. Both inflate overloads
 * end in bind. bind resolves every id in a fixed order and calls the private constructor only
 * after all lookups succeed, so an instance never holds a null view. A failed lookup ends binding
 * at once and surfaces as a NullPointerException that names the resource of the absent id. Every
 * field is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is reachable only through getRoot and is typed ConstraintLayout
   * because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAddOn;

  @NonNull
  public final ConstraintLayout containerDate;

  @NonNull
  public final ConstraintLayout containerSpecialFares;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final ImageView dashedLineTwo;

  @NonNull
  public final ImageView imgCaution;

  @NonNull
  public final ImageView imgFlightDeparture;

  @NonNull
  public final ImageView imgShoppingEdit;

  @NonNull
  public final LinearLayout llContainerDate;

  @NonNull
  public final TextView totalFare;

  /**
   * Declared as the Material TabLayout, so the view carrying this id in the layout must be that
   * class or a subclass for binding to succeed.
   */
  @NonNull
  public final TabLayout tripsTab;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtSpecialFares;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final View viewAddOn;

  @NonNull
  public final View viewPersonLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it here.
   */
  private FragmentShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintAddOn, @NonNull ConstraintLayout containerDate,
      @NonNull ConstraintLayout containerSpecialFares, @NonNull ImageView dashedLine,
      @NonNull ImageView dashedLineTwo, @NonNull ImageView imgCaution,
      @NonNull ImageView imgFlightDeparture, @NonNull ImageView imgShoppingEdit,
      @NonNull LinearLayout llContainerDate, @NonNull TextView totalFare,
      @NonNull TabLayout tripsTab, @NonNull TextView txtDestination, @NonNull TextView txtOrigin,
      @NonNull TextView txtSpecialFares, @NonNull TextView txtStartDate, @NonNull View viewAddOn,
      @NonNull View viewPersonLine) {
    this.rootView = rootView;
    this.constraintAddOn = constraintAddOn;
    this.containerDate = containerDate;
    this.containerSpecialFares = containerSpecialFares;
    this.dashedLine = dashedLine;
    this.dashedLineTwo = dashedLineTwo;
    this.imgCaution = imgCaution;
    this.imgFlightDeparture = imgFlightDeparture;
    this.imgShoppingEdit = imgShoppingEdit;
    this.llContainerDate = llContainerDate;
    this.totalFare = totalFare;
    this.tripsTab = tripsTab;
    this.txtDestination = txtDestination;
    this.txtOrigin = txtOrigin;
    this.txtSpecialFares = txtSpecialFares;
    this.txtStartDate = txtStartDate;
    this.viewAddOn = viewAddOn;
    this.viewPersonLine = viewPersonLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root's layout attributes are not resolved against a
    // container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so that layout params suited to it are created.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    // Attaching by hand keeps the returned view the layout root. When attachToParent is true,
    // parent must be non-null or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way for both overloads, so a missing view fails here even after the
    // root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each failed lookup jumps past the constructor call to the error path below, with id still
    // holding the failing resource id. Every later lookup is skipped.
    missingId: {
      // Lookups run in alphabetical order of id name, not layout order. If containerDate and
      // totalFare are both absent, the error cites containerDate because it is checked first.
      id = R.id.constraintAddOn;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this id.
      ConstraintLayout constraintAddOn = ViewBindings.findChildViewById(rootView, id);
      if (constraintAddOn == null) {
        break missingId;
      }

      id = R.id.containerDate;
      ConstraintLayout containerDate = ViewBindings.findChildViewById(rootView, id);
      if (containerDate == null) {
        break missingId;
      }

      id = R.id.containerSpecialFares;
      ConstraintLayout containerSpecialFares = ViewBindings.findChildViewById(rootView, id);
      if (containerSpecialFares == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dashedLineTwo;
      ImageView dashedLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (dashedLineTwo == null) {
        break missingId;
      }

      id = R.id.imgCaution;
      ImageView imgCaution = ViewBindings.findChildViewById(rootView, id);
      if (imgCaution == null) {
        break missingId;
      }

      id = R.id.imgFlightDeparture;
      ImageView imgFlightDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imgFlightDeparture == null) {
        break missingId;
      }

      id = R.id.imgShoppingEdit;
      ImageView imgShoppingEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgShoppingEdit == null) {
        break missingId;
      }

      id = R.id.llContainerDate;
      LinearLayout llContainerDate = ViewBindings.findChildViewById(rootView, id);
      if (llContainerDate == null) {
        break missingId;
      }

      id = R.id.totalFare;
      TextView totalFare = ViewBindings.findChildViewById(rootView, id);
      if (totalFare == null) {
        break missingId;
      }

      id = R.id.tripsTab;
      TabLayout tripsTab = ViewBindings.findChildViewById(rootView, id);
      if (tripsTab == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      id = R.id.txtSpecialFares;
      TextView txtSpecialFares = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialFares == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.viewAddOn;
      View viewAddOn = ViewBindings.findChildViewById(rootView, id);
      if (viewAddOn == null) {
        break missingId;
      }

      id = R.id.viewPersonLine;
      View viewPersonLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The cast requires the layout root
      // to be a ConstraintLayout; otherwise a ClassCastException is thrown before any binding
      // exists.
      return new FragmentShoppingCartBinding((ConstraintLayout) rootView, constraintAddOn,
          containerDate, containerSpecialFares, dashedLine, dashedLineTwo, imgCaution,
          imgFlightDeparture, imgShoppingEdit, llContainerDate, totalFare, tripsTab,
          txtDestination, txtOrigin, txtSpecialFares, txtStartDate, viewAddOn, viewPersonLine);
    }
    // Converts the numeric id into its full resource name so the message is readable. This runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, for example the prefix plus
    // the name of txtOrigin's id when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
