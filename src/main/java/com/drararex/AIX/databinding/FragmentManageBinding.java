/*
 * Binds the fragment_manage layout, a ConstraintLayout root holding a TabLayout, a ViewPager and
 * four TextViews, to typed fields. inflate builds the tree and passes its root to bind. bind looks
 * up six ids in a fixed order and throws a NullPointerException naming the first one absent. Only
 * when all six are present does it build an instance, so every public field is non-null. The class
 * holds references only and sets up no listeners or adapters.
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
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout manageTab;

  @NonNull
  public final TextView txtInfoManageOne;

  @NonNull
  public final TextView txtInfoManageTwo;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtRetrieveItinerary;

  @NonNull
  public final ViewPager viewPager;

  private FragmentManageBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout manageTab,
      @NonNull TextView txtInfoManageOne, @NonNull TextView txtInfoManageTwo,
      @NonNull TextView txtLogin, @NonNull TextView txtRetrieveItinerary,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.manageTab = manageTab;
    this.txtInfoManageOne = txtInfoManageOne;
    this.txtInfoManageTwo = txtInfoManageTwo;
    this.txtLogin = txtLogin;
    this.txtRetrieveItinerary = txtRetrieveItinerary;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, so no container layout params and no attachment.
   */
  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the call returns the layout root rather than the parent. Attachment is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Any null lookup breaks out of this block to the throw. The return inside is the only way out
    // on success.
    missingId: {
      id = R.id.manageTab;
      // Assigning to a TabLayout local throws ClassCastException if the view with this id is
      // another type, so a wrong type fails at bind time.
      TabLayout manageTab = ViewBindings.findChildViewById(rootView, id);
      if (manageTab == null) {
        break missingId;
      }

      id = R.id.txtInfoManageOne;
      TextView txtInfoManageOne = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoManageOne == null) {
        break missingId;
      }

      id = R.id.txtInfoManageTwo;
      TextView txtInfoManageTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoManageTwo == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtRetrieveItinerary;
      TextView txtRetrieveItinerary = ViewBindings.findChildViewById(rootView, id);
      if (txtRetrieveItinerary == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentManageBinding((ConstraintLayout) rootView, manageTab, txtInfoManageOne,
          txtInfoManageTwo, txtLogin, txtRetrieveItinerary, viewPager);
    }
    // Names the first missing id, for example a resource name of the form package:id/manageTab
    // when the tab view is absent. Views after it in the order were not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
