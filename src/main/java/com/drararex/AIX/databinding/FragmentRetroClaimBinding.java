/*
 * Gives typed access to the thirteen views of the fragment_retro_claim layout. They include a
 * submit button, a ConstraintLayout named countryCode, three EditTexts (mobile, PNR and
 * txtCountryCode), two images, a NestedScrollView, an image button, a TabLayout, a ViewPager2 and
 * two text views. inflate reads the layout and passes its root to bind, which looks up every child
 * by ID in field order and only then calls the private constructor. The first absent ID makes bind
 * throw with that ID's resource name. The binding sets no adapter, listener or text on any view;
 * it only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRetroClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextPNR;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TabLayout retroTabs;

  @NonNull
  public final TextView txtClaimDesc;

  @NonNull
  public final EditText txtCountryCode;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRetroClaimBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout countryCode, @NonNull EditText editTextMobile,
      @NonNull EditText editTextPNR, @NonNull ImageView imgDropDown, @NonNull ImageView imgInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull TabLayout retroTabs, @NonNull TextView txtClaimDesc,
      @NonNull EditText txtCountryCode, @NonNull TextView txtHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.countryCode = countryCode;
    this.editTextMobile = editTextMobile;
    this.editTextPNR = editTextPNR;
    this.imgDropDown = imgDropDown;
    this.imgInfo = imgInfo;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.retroTabs = retroTabs;
    this.txtClaimDesc = txtClaimDesc;
    this.txtCountryCode = txtCountryCode;
    this.txtHeader = txtHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetroClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetroClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes bind get the layout root itself rather than the parent;
    // a non-null parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_retro_claim, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetroClaimBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A null lookup breaks out of this labelled block. For example, if the layout lacks retroTabs,
    // the eight views before it were found, id holds R.id.retroTabs, txtClaimDesc through
    // viewPager are skipped, and the throw below reports retroTabs.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextPNR;
      EditText editTextPNR = ViewBindings.findChildViewById(rootView, id);
      if (editTextPNR == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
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

      id = R.id.retroTabs;
      TabLayout retroTabs = ViewBindings.findChildViewById(rootView, id);
      if (retroTabs == null) {
        break missingId;
      }

      id = R.id.txtClaimDesc;
      TextView txtClaimDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtClaimDesc == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      // The target type comes from the assignment, so txtCountryCode must be an EditText in the
      // layout. A view of another type throws ClassCastException here rather than yielding null.
      EditText txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the views are passed in the
      // constructor's parameter order.
      return new FragmentRetroClaimBinding((ConstraintLayout) rootView, btnSubmit, countryCode,
          editTextMobile, editTextPNR, imgDropDown, imgInfo, nestedScrollView, npsFeedbackButton,
          retroTabs, txtClaimDesc, txtCountryCode, txtHeader, viewPager);
    }
    // getResourceName gives a package:id/name string, so in the case above the message ends in
    // :id/retroTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
