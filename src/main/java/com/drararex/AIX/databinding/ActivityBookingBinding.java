/*
 * Links the booking screen layout to typed Java fields so callers can use its child views without
 * repeated id lookups. A caller either calls inflate, which builds the layout and hands the root
 * to bind, or calls bind directly on a root that was built elsewhere. bind looks up every required
 * child by id in a fixed order. Nested included layouts are wrapped in their own binding objects.
 * The first view it cannot find stops the search and raises a NullPointerException that names that
 * id. On success the private constructor stores each reference once, and getRoot returns the root
 * ConstraintLayout, which is also exposed as bookingActivity.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot. Every
 * field is final and is set only in the constructor.
 */
public final class ActivityBookingBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so the layout's top element must be one, or the
   * cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addOnsTab;

  /**
   * This is the same object as rootView, because bind uses the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout bookingActivity;

  @NonNull
  public final Group fragmentHostGroup;

  @NonNull
  public final Group groupHeader;

  @NonNull
  public final ConstraintLayout guestTab;

  /**
   * Holds a nested binding, created by passing the found child view to CustomToolbarBinding.bind.
   */
  @NonNull
  public final CustomToolbarBinding guestToolBar;

  @NonNull
  public final ImageView imgAddOns;

  @NonNull
  public final ImageView imgGuest;

  @NonNull
  public final ImageView imgSeat;

  @NonNull
  public final View line;

  /**
   * Both mainAppLoader and pasLoader use AppLoaderBinding, each bound to a different child id.
   */
  @NonNull
  public final AppLoaderBinding mainAppLoader;

  @NonNull
  public final ImageButton notiflyButton;

  @NonNull
  public final FragmentNotiflyBinding notiflyLayout;

  @NonNull
  public final AppLoaderBinding pasLoader;

  @NonNull
  public final ConstraintLayout paxInfoNavigation;

  @NonNull
  public final ConstraintLayout seatTab;

  @NonNull
  public final BookingLayoverBinding tabLayout;

  @NonNull
  public final TextView txtAddOns;

  @NonNull
  public final TextView txtGuest;

  @NonNull
  public final TextView txtSeat;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every lookup has
   * succeeded.
   */
  private ActivityBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addOnsTab, @NonNull ConstraintLayout bookingActivity,
      @NonNull Group fragmentHostGroup, @NonNull Group groupHeader,
      @NonNull ConstraintLayout guestTab, @NonNull CustomToolbarBinding guestToolBar,
      @NonNull ImageView imgAddOns, @NonNull ImageView imgGuest, @NonNull ImageView imgSeat,
      @NonNull View line, @NonNull AppLoaderBinding mainAppLoader,
      @NonNull ImageButton notiflyButton, @NonNull FragmentNotiflyBinding notiflyLayout,
      @NonNull AppLoaderBinding pasLoader, @NonNull ConstraintLayout paxInfoNavigation,
      @NonNull ConstraintLayout seatTab, @NonNull BookingLayoverBinding tabLayout,
      @NonNull TextView txtAddOns, @NonNull TextView txtGuest, @NonNull TextView txtSeat) {
    this.rootView = rootView;
    this.addOnsTab = addOnsTab;
    this.bookingActivity = bookingActivity;
    this.fragmentHostGroup = fragmentHostGroup;
    this.groupHeader = groupHeader;
    this.guestTab = guestTab;
    this.guestToolBar = guestToolBar;
    this.imgAddOns = imgAddOns;
    this.imgGuest = imgGuest;
    this.imgSeat = imgSeat;
    this.line = line;
    this.mainAppLoader = mainAppLoader;
    this.notiflyButton = notiflyButton;
    this.notiflyLayout = notiflyLayout;
    this.pasLoader = pasLoader;
    this.paxInfoNavigation = paxInfoNavigation;
    this.seatTab = seatTab;
    this.tabLayout = tabLayout;
    this.txtAddOns = txtAddOns;
    this.txtGuest = txtGuest;
    this.txtSeat = txtSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent container and no attaching.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent still supplies layout params,
    // and the call returns the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry the expected ids. Each lookup either yields a typed
   * view or ends the search.
   */
  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that just failed, and
    // no later lookups run.
    missingId: {
      id = R.id.addOnsTab;
      ConstraintLayout addOnsTab = ViewBindings.findChildViewById(rootView, id);
      if (addOnsTab == null) {
        break missingId;
      }

      // The root needs no lookup; it becomes bookingActivity directly.
      ConstraintLayout bookingActivity = (ConstraintLayout) rootView;

      id = R.id.fragmentHostGroup;
      Group fragmentHostGroup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHostGroup == null) {
        break missingId;
      }

      id = R.id.group_header;
      Group groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.guestTab;
      ConstraintLayout guestTab = ViewBindings.findChildViewById(rootView, id);
      if (guestTab == null) {
        break missingId;
      }

      id = R.id.guestToolBar;
      View guestToolBar = ViewBindings.findChildViewById(rootView, id);
      if (guestToolBar == null) {
        break missingId;
      }
      // A child binding is created as soon as its container view is found. If a later lookup
      // fails, these partial results are simply dropped.
      CustomToolbarBinding binding_guestToolBar = CustomToolbarBinding.bind(guestToolBar);

      id = R.id.imgAddOns;
      ImageView imgAddOns = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOns == null) {
        break missingId;
      }

      id = R.id.imgGuest;
      ImageView imgGuest = ViewBindings.findChildViewById(rootView, id);
      if (imgGuest == null) {
        break missingId;
      }

      id = R.id.imgSeat;
      ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgSeat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_app_loader;
      View mainAppLoader = ViewBindings.findChildViewById(rootView, id);
      if (mainAppLoader == null) {
        break missingId;
      }
      // This loader binding and pasLoader below share a type but wrap separate views.
      AppLoaderBinding binding_mainAppLoader = AppLoaderBinding.bind(mainAppLoader);

      id = R.id.notiflyButton;
      ImageButton notiflyButton = ViewBindings.findChildViewById(rootView, id);
      if (notiflyButton == null) {
        break missingId;
      }

      id = R.id.notiflyLayout;
      View notiflyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notiflyLayout == null) {
        break missingId;
      }
      // Wraps the notifly container in its own binding, like the toolbar and loaders.
      FragmentNotiflyBinding binding_notiflyLayout = FragmentNotiflyBinding.bind(notiflyLayout);

      id = R.id.pas_loader;
      View pasLoader = ViewBindings.findChildViewById(rootView, id);
      if (pasLoader == null) {
        break missingId;
      }
      AppLoaderBinding binding_pasLoader = AppLoaderBinding.bind(pasLoader);

      id = R.id.paxInfoNavigation;
      ConstraintLayout paxInfoNavigation = ViewBindings.findChildViewById(rootView, id);
      if (paxInfoNavigation == null) {
        break missingId;
      }

      id = R.id.seatTab;
      ConstraintLayout seatTab = ViewBindings.findChildViewById(rootView, id);
      if (seatTab == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // tabLayout is exposed as a BookingLayoverBinding, not as a plain view.
      BookingLayoverBinding binding_tabLayout = BookingLayoverBinding.bind(tabLayout);

      id = R.id.txtAddOns;
      TextView txtAddOns = ViewBindings.findChildViewById(rootView, id);
      if (txtAddOns == null) {
        break missingId;
      }

      id = R.id.txtGuest;
      TextView txtGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtGuest == null) {
        break missingId;
      }

      id = R.id.txtSeat;
      TextView txtSeat = ViewBindings.findChildViewById(rootView, id);
      if (txtSeat == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice: once as rootView and
      // once as bookingActivity.
      return new ActivityBookingBinding((ConstraintLayout) rootView, addOnsTab, bookingActivity,
          fragmentHostGroup, groupHeader, guestTab, binding_guestToolBar, imgAddOns, imgGuest,
          imgSeat, line, binding_mainAppLoader, notiflyButton, binding_notiflyLayout,
          binding_pasLoader, paxInfoNavigation, seatTab, binding_tabLayout, txtAddOns, txtGuest,
          txtSeat);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // such as a package:id/entry string, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the layout file and these lookups shows up here as a NullPointerException
    // naming the view, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
