/*
 * Gives typed access to the views of the flight_fare_item layout, whose root is a LinearLayout.
 * inflate turns the layout into views, optionally adds the root to a parent, then passes it to
 * bind. bind looks up each view by id in a fixed order and either fills every final field through
 * the private constructor or throws with the name of the first id it did not find. The root's type
 * is checked only at the end, when the object is built. Callers get either a complete object or an
 * exception.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances exist only through bind or inflate. The public fields are final and set once, so each
 * object is tied to a single inflated view tree.
 */
public final class FlightFareItemBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot. None of the public fields is the root
   * itself: every public field is looked up among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ecoFlexItemLayout;

  @NonNull
  public final LinearLayout ecoFlexLayout;

  @NonNull
  public final LinearLayout ecoLiteItemLayout;

  @NonNull
  public final LinearLayout ecoLiteLayout;

  @NonNull
  public final LinearLayout economyItemLayout;

  @NonNull
  public final LinearLayout economyLayout;

  /**
   * A TextView with id heading. It sits alongside headingLayout and iconHeading, whose ids are
   * heading_layout and icon_heading in the layout; the underscores are dropped in the field names.
   */
  @NonNull
  public final TextView heading;

  /**
   * Typed as RelativeLayout, the only field of that type here. A view with this id of another type
   * fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final ImageView iconHeading;

  @NonNull
  public final LinearLayout itemNameLayout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout premiumItemLayout;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final LinearLayout smeFlexItemLayout;

  @NonNull
  public final LinearLayout smeLayout;

  /**
   * Despite its name, this is a LinearLayout container, not a TextView. Code that sets text has to
   * go through its children, such as txtItemTitle.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView txtCategoryDesc;

  @NonNull
  public final TextView txtEcoFlex;

  @NonNull
  public final TextView txtEcoFlexItem;

  @NonNull
  public final TextView txtEcoLite;

  @NonNull
  public final TextView txtEcoLiteItem;

  @NonNull
  public final TextView txtEconomy;

  @NonNull
  public final TextView txtEconomyItem;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemTitle;

  @NonNull
  public final TextView txtPreItem;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtSME;

  @NonNull
  public final TextView txtSMEFlexItem;

  @NonNull
  public final TextView txtVIPItem;

  @NonNull
  public final TextView txtVistaVIP;

  @NonNull
  public final LinearLayout vistaVIPItemLayout;

  @NonNull
  public final LinearLayout vistaVIPLayout;

  /**
   * The parameter order matches the field order and the order bind passes its locals. Adding a
   * view means a field, a parameter, an assignment and a lookup, all kept in step.
   */
  private FlightFareItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ecoFlexItemLayout, @NonNull LinearLayout ecoFlexLayout,
      @NonNull LinearLayout ecoLiteItemLayout, @NonNull LinearLayout ecoLiteLayout,
      @NonNull LinearLayout economyItemLayout, @NonNull LinearLayout economyLayout,
      @NonNull TextView heading, @NonNull RelativeLayout headingLayout,
      @NonNull ImageView iconHeading, @NonNull LinearLayout itemNameLayout,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout premiumItemLayout,
      @NonNull LinearLayout premiumLayout, @NonNull LinearLayout smeFlexItemLayout,
      @NonNull LinearLayout smeLayout, @NonNull LinearLayout title,
      @NonNull TextView txtCategoryDesc, @NonNull TextView txtEcoFlex,
      @NonNull TextView txtEcoFlexItem, @NonNull TextView txtEcoLite,
      @NonNull TextView txtEcoLiteItem, @NonNull TextView txtEconomy,
      @NonNull TextView txtEconomyItem, @NonNull TextView txtItemName,
      @NonNull TextView txtItemTitle, @NonNull TextView txtPreItem, @NonNull TextView txtPremium,
      @NonNull TextView txtSME, @NonNull TextView txtSMEFlexItem, @NonNull TextView txtVIPItem,
      @NonNull TextView txtVistaVIP, @NonNull LinearLayout vistaVIPItemLayout,
      @NonNull LinearLayout vistaVIPLayout) {
    this.rootView = rootView;
    this.ecoFlexItemLayout = ecoFlexItemLayout;
    this.ecoFlexLayout = ecoFlexLayout;
    this.ecoLiteItemLayout = ecoLiteItemLayout;
    this.ecoLiteLayout = ecoLiteLayout;
    this.economyItemLayout = economyItemLayout;
    this.economyLayout = economyLayout;
    this.heading = heading;
    this.headingLayout = headingLayout;
    this.iconHeading = iconHeading;
    this.itemNameLayout = itemNameLayout;
    this.llTitle = llTitle;
    this.premiumItemLayout = premiumItemLayout;
    this.premiumLayout = premiumLayout;
    this.smeFlexItemLayout = smeFlexItemLayout;
    this.smeLayout = smeLayout;
    this.title = title;
    this.txtCategoryDesc = txtCategoryDesc;
    this.txtEcoFlex = txtEcoFlex;
    this.txtEcoFlexItem = txtEcoFlexItem;
    this.txtEcoLite = txtEcoLite;
    this.txtEcoLiteItem = txtEcoLiteItem;
    this.txtEconomy = txtEconomy;
    this.txtEconomyItem = txtEconomyItem;
    this.txtItemName = txtItemName;
    this.txtItemTitle = txtItemTitle;
    this.txtPreItem = txtPreItem;
    this.txtPremium = txtPremium;
    this.txtSME = txtSME;
    this.txtSMEFlexItem = txtSMEFlexItem;
    this.txtVIPItem = txtVIPItem;
    this.txtVistaVIP = txtVistaVIP;
    this.vistaVIPItemLayout = vistaVIPItemLayout;
    this.vistaVIPLayout = vistaVIPLayout;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout, narrower than the interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params until
   * the root is added to a container elsewhere.
   */
  @NonNull
  public static FlightFareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightFareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root proper layout params from that parent
    // without attaching it. LayoutInflater then returns the root itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.flight_fare_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightFareItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order written and stop at the first null. If ecoFlexLayout and
    // vistaVIPLayout are both missing, only ecoFlexLayout is named.
    missingId: {
      id = R.id.ecoFlexItemLayout;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. The generic result is cast to LinearLayout when assigned.
      LinearLayout ecoFlexItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoFlexItemLayout == null) {
        break missingId;
      }

      id = R.id.ecoFlexLayout;
      LinearLayout ecoFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoFlexLayout == null) {
        break missingId;
      }

      id = R.id.ecoLiteItemLayout;
      LinearLayout ecoLiteItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoLiteItemLayout == null) {
        break missingId;
      }

      id = R.id.ecoLiteLayout;
      LinearLayout ecoLiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecoLiteLayout == null) {
        break missingId;
      }

      id = R.id.economyItemLayout;
      LinearLayout economyItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (economyItemLayout == null) {
        break missingId;
      }

      id = R.id.economyLayout;
      LinearLayout economyLayout = ViewBindings.findChildViewById(rootView, id);
      if (economyLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The id here, heading_layout, differs in spelling from the field it fills. A renamed layout
      // id has to be changed here, not only in the field.
      id = R.id.heading_layout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.icon_heading;
      ImageView iconHeading = ViewBindings.findChildViewById(rootView, id);
      if (iconHeading == null) {
        break missingId;
      }

      id = R.id.itemNameLayout;
      LinearLayout itemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemNameLayout == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.premiumItemLayout;
      LinearLayout premiumItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumItemLayout == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.smeFlexItemLayout;
      LinearLayout smeFlexItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (smeFlexItemLayout == null) {
        break missingId;
      }

      id = R.id.smeLayout;
      LinearLayout smeLayout = ViewBindings.findChildViewById(rootView, id);
      if (smeLayout == null) {
        break missingId;
      }

      // R.id.title is looked up as a LinearLayout. A TextView with this id would fail with a
      // ClassCastException instead of the missing view error.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCategoryDesc;
      TextView txtCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryDesc == null) {
        break missingId;
      }

      id = R.id.txtEcoFlex;
      TextView txtEcoFlex = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlex == null) {
        break missingId;
      }

      id = R.id.txtEcoFlexItem;
      TextView txtEcoFlexItem = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlexItem == null) {
        break missingId;
      }

      id = R.id.txtEcoLite;
      TextView txtEcoLite = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLite == null) {
        break missingId;
      }

      id = R.id.txtEcoLiteItem;
      TextView txtEcoLiteItem = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLiteItem == null) {
        break missingId;
      }

      id = R.id.txtEconomy;
      TextView txtEconomy = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomy == null) {
        break missingId;
      }

      id = R.id.txtEconomyItem;
      TextView txtEconomyItem = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomyItem == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txtItemTitle;
      TextView txtItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtItemTitle == null) {
        break missingId;
      }

      id = R.id.txtPreItem;
      TextView txtPreItem = ViewBindings.findChildViewById(rootView, id);
      if (txtPreItem == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtSME;
      TextView txtSME = ViewBindings.findChildViewById(rootView, id);
      if (txtSME == null) {
        break missingId;
      }

      id = R.id.txtSMEFlexItem;
      TextView txtSMEFlexItem = ViewBindings.findChildViewById(rootView, id);
      if (txtSMEFlexItem == null) {
        break missingId;
      }

      id = R.id.txtVIPItem;
      TextView txtVIPItem = ViewBindings.findChildViewById(rootView, id);
      if (txtVIPItem == null) {
        break missingId;
      }

      id = R.id.txtVistaVIP;
      TextView txtVistaVIP = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaVIP == null) {
        break missingId;
      }

      id = R.id.vistaVIPItemLayout;
      LinearLayout vistaVIPItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (vistaVIPItemLayout == null) {
        break missingId;
      }

      // Final lookup. Once it passes, every local is non-null, matching the @NonNull fields the
      // constructor fills.
      id = R.id.vistaVIPLayout;
      LinearLayout vistaVIPLayout = ViewBindings.findChildViewById(rootView, id);
      if (vistaVIPLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has passed. So a root
      // of another type with all ids present fails at this line with a ClassCastException. If an
      // id is also missing, the missing view error comes first.
      return new FlightFareItemBinding((LinearLayout) rootView, ecoFlexItemLayout, ecoFlexLayout,
          ecoLiteItemLayout, ecoLiteLayout, economyItemLayout, economyLayout, heading,
          headingLayout, iconHeading, itemNameLayout, llTitle, premiumItemLayout, premiumLayout,
          smeFlexItemLayout, smeLayout, title, txtCategoryDesc, txtEcoFlex, txtEcoFlexItem,
          txtEcoLite, txtEcoLiteItem, txtEconomy, txtEconomyItem, txtItemName, txtItemTitle,
          txtPreItem, txtPremium, txtSME, txtSMEFlexItem, txtVIPItem, txtVistaVIP,
          vistaVIPItemLayout, vistaVIPLayout);
    }
    // id still holds the last value set before the failed lookup. getResourceName returns its
    // package:type/entry form, so a missing txtVistaVIP yields a message ending in id/txtVistaVIP.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException with that name, never a null or partly filled
    // binding. Callers of inflate see the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
