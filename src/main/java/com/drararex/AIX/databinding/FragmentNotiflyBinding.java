/*
 * Binds the views of the fragment_notifly layout to typed, final fields so callers can reach them
 * without looking up ids themselves. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by id and only builds an instance when every one is found. If any child
 * is missing, no instance is created and an exception names the first id that failed.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotiflyBinding implements ViewBinding {
  /**
   * Holds the layout's top-level view exactly as it was handed to bind; getRoot returns this same
   * instance for the binding's whole lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind refuses to build
   * an instance while any of these lookups returns null; callers can use them without null checks.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonBack1;

  @NonNull
  public final Button buttonChangeDates;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonNext1;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final EditText editTextEmailAddress;

  /**
   * These ConstraintLayout fields are children found under the root, distinct from rootView
   * itself, which is held privately and exposed only through getRoot.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout screenEnd;

  @NonNull
  public final ConstraintLayout screenMid;

  @NonNull
  public final ConstraintLayout screenMid1;

  @NonNull
  public final ConstraintLayout screenStart;

  @NonNull
  public final TextView sourceName;

  @NonNull
  public final ConstraintLayout stationLayout;

  @NonNull
  public final ConstraintLayout successTextLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final TextView txtDeparting;

  @NonNull
  public final TextView txtDepartureMessage;

  @NonNull
  public final TextView txtDepartureMessage1;

  @NonNull
  public final TextView txtEmailHeader;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtSuccessHeader;

  @NonNull
  public final TextView txtSuccessMessage;

  @NonNull
  public final TextView txtUpdated;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPager1;

  /**
   * Private, so bind is the only way in; it assigns references without checking them because bind
   * has already confirmed every argument is non-null.
   */
  private FragmentNotiflyBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonBack1, @NonNull Button buttonChangeDates, @NonNull Button buttonNext,
      @NonNull Button buttonNext1, @NonNull Button buttonOk, @NonNull Button buttonSignUp,
      @NonNull EditText editTextEmailAddress, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout screenEnd, @NonNull ConstraintLayout screenMid,
      @NonNull ConstraintLayout screenMid1, @NonNull ConstraintLayout screenStart,
      @NonNull TextView sourceName, @NonNull ConstraintLayout stationLayout,
      @NonNull ConstraintLayout successTextLayout, @NonNull TabLayout tabLayout,
      @NonNull TabLayout tabLayout1, @NonNull TextView txtDeparting,
      @NonNull TextView txtDepartureMessage, @NonNull TextView txtDepartureMessage1,
      @NonNull TextView txtEmailHeader, @NonNull TextView txtNote, @NonNull TextView txtSuccessHeader,
      @NonNull TextView txtSuccessMessage, @NonNull TextView txtUpdated, @NonNull View viewLine,
      @NonNull ViewPager viewPager, @NonNull ViewPager viewPager1) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBack1 = buttonBack1;
    this.buttonChangeDates = buttonChangeDates;
    this.buttonNext = buttonNext;
    this.buttonNext1 = buttonNext1;
    this.buttonOk = buttonOk;
    this.buttonSignUp = buttonSignUp;
    this.editTextEmailAddress = editTextEmailAddress;
    this.parentLayout = parentLayout;
    this.screenEnd = screenEnd;
    this.screenMid = screenMid;
    this.screenMid1 = screenMid1;
    this.screenStart = screenStart;
    this.sourceName = sourceName;
    this.stationLayout = stationLayout;
    this.successTextLayout = successTextLayout;
    this.tabLayout = tabLayout;
    this.tabLayout1 = tabLayout1;
    this.txtDeparting = txtDeparting;
    this.txtDepartureMessage = txtDepartureMessage;
    this.txtDepartureMessage1 = txtDepartureMessage1;
    this.txtEmailHeader = txtEmailHeader;
    this.txtNote = txtNote;
    this.txtSuccessHeader = txtSuccessHeader;
    this.txtSuccessMessage = txtSuccessMessage;
    this.txtUpdated = txtUpdated;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.viewPager1 = viewPager1;
  }

  /**
   * Satisfies ViewBinding with a narrowed ConstraintLayout return type, which matches the cast
   * bind applies to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated view is attached nowhere and any layout
   * parameters declared on the layout's root element are not resolved against a parent.
   */
  @NonNull
  public static FragmentNotiflyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it directly;
   * with false, parent is used only by the inflater to resolve layout parameters.
   */
  @NonNull
  public static FragmentNotiflyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches manually below, so that root stays the layout's
    // own top view rather than the parent, which is what bind and the ConstraintLayout cast
    // expect.
    View root = inflater.inflate(R.layout.fragment_notifly, parent, false);
    if (attachToParent) {
      // The inflated view is added to the end of the parent's children, after inflation has
      // finished.
      parent.addView(root);
    }
    // Even a freshly inflated layout goes through bind's checks, so a layout file lacking one of
    // these ids fails here rather than later.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, for example one a fragment already created; rootView
   * must be a ConstraintLayout containing all thirty required ids beneath it.
   */
  @NonNull
  public static FragmentNotiflyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed check jumps out of the block, it still
    // holds the id that was not found.
    int id;
    // A labeled block stands in for early returns: each failed check breaks out to the shared
    // error path below, and only the path that passes every check reaches the return inside.
    missingId: {
      id = R.id.buttonBack;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root view itself, and returns null when nothing carries the id or the view type differs
      // from the variable's type at runtime.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        // Leaves at the first missing view, so later ids are never checked and only one missing
        // view is ever reported per call.
        break missingId;
      }

      id = R.id.buttonBack1;
      Button buttonBack1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack1 == null) {
        break missingId;
      }

      id = R.id.buttonChangeDates;
      Button buttonChangeDates = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeDates == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNext1;
      Button buttonNext1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext1 == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.screenEnd;
      ConstraintLayout screenEnd = ViewBindings.findChildViewById(rootView, id);
      if (screenEnd == null) {
        break missingId;
      }

      id = R.id.screenMid;
      ConstraintLayout screenMid = ViewBindings.findChildViewById(rootView, id);
      if (screenMid == null) {
        break missingId;
      }

      id = R.id.screenMid1;
      ConstraintLayout screenMid1 = ViewBindings.findChildViewById(rootView, id);
      if (screenMid1 == null) {
        break missingId;
      }

      id = R.id.screenStart;
      ConstraintLayout screenStart = ViewBindings.findChildViewById(rootView, id);
      if (screenStart == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      id = R.id.stationLayout;
      ConstraintLayout stationLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationLayout == null) {
        break missingId;
      }

      id = R.id.successTextLayout;
      ConstraintLayout successTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (successTextLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.txtDeparting;
      TextView txtDeparting = ViewBindings.findChildViewById(rootView, id);
      if (txtDeparting == null) {
        break missingId;
      }

      id = R.id.txtDepartureMessage;
      TextView txtDepartureMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureMessage == null) {
        break missingId;
      }

      id = R.id.txtDepartureMessage1;
      TextView txtDepartureMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureMessage1 == null) {
        break missingId;
      }

      id = R.id.txtEmailHeader;
      TextView txtEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailHeader == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtSuccessHeader;
      TextView txtSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessHeader == null) {
        break missingId;
      }

      id = R.id.txtSuccessMessage;
      TextView txtSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccessMessage == null) {
        break missingId;
      }

      id = R.id.txtUpdated;
      TextView txtUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdated == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local holds a non-null view of the
      // expected type.
      id = R.id.viewPager1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child lookup succeeded.
      return new FragmentNotiflyBinding((ConstraintLayout) rootView, buttonBack, buttonBack1,
          buttonChangeDates, buttonNext, buttonNext1, buttonOk, buttonSignUp, editTextEmailAddress,
          parentLayout, screenEnd, screenMid, screenMid1, screenStart, sourceName, stationLayout,
          successTextLayout, tabLayout, tabLayout1, txtDeparting, txtDepartureMessage,
          txtDepartureMessage1, txtEmailHeader, txtNote, txtSuccessHeader, txtSuccessMessage,
          txtUpdated, viewLine, viewPager, viewPager1);
    }
    // Reached only through a break, so id is the failing one; getResourceName returns the full
    // form, for example com.drararex.AIX:id/buttonBack1 when buttonBack is found but buttonBack1
    // is not.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads like Missing required view with ID:
    // com.drararex.AIX:id/buttonBack1, so the failing id can be read from the error without a
    // debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
