/*
 * Binds the fragment_loyalty layout: the root ConstraintLayout plus seven required views, among
 * them a TabLayout, a ViewPager, an ImageButton and two TextViews. Inflation goes through inflate
 * and ends in bind, which looks up the views by ID in declaration order. bind either builds the
 * binding with every field set or throws a NullPointerException naming the first ID that was
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Material TabLayout. The binding only exposes it, and any pairing with viewPager is left to the
   * caller.
   */
  @NonNull
  public final TabLayout bookingTab;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ConstraintLayout maskLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtLoyaltyPoints;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLoyaltyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bookingTab, @NonNull ImageView imgBanner,
      @NonNull ConstraintLayout maskLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull TextView txtLoyaltyPoints, @NonNull TextView txtUserName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bookingTab = bookingTab;
    this.imgBanner = imgBanner;
    this.maskLayout = maskLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtLoyaltyPoints = txtLoyaltyPoints;
    this.txtUserName = txtUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachToRoot stays
    // false. Attaching with addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every search first records its ID in id, so the code after this block can tell which view
    // was missing. For instance, a layout without npsFeedbackButton passes the first three lookups
    // and throws for R.id.npsFeedbackButton.
    missingId: {
      id = R.id.bookingTab;
      TabLayout bookingTab = ViewBindings.findChildViewById(rootView, id);
      if (bookingTab == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.maskLayout;
      ConstraintLayout maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtLoyaltyPoints;
      TextView txtLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, even though all views were found.
      return new FragmentLoyaltyBinding((ConstraintLayout) rootView, bookingTab, imgBanner,
          maskLayout, npsFeedbackButton, txtLoyaltyPoints, txtUserName, viewPager);
    }
    // Turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
