/*
 * Gives typed access to the 41 child views of the fragment_account layout: ten ConstraintLayouts,
 * ten ImageViews, eleven plain Views named line1 to line11 and ten TextViews. Both inflate
 * overloads create the tree and pass its root to bind, which resolves every id in one fixed
 * sequence. bind stops at the first absent id with a NullPointerException naming it; otherwise it
 * passes all 41 views plus the root to the private constructor. An instance is therefore only
 * built complete, and its fields and getRoot refer to views of that single inflated tree.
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

/**
 * Implements ViewBinding only through getRoot; everything else is reached through the public final
 * fields, which cannot be reassigned after construction.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires; it is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Capitalized unlike its siblings, so in the name-ordered sequence used by bind and the
   * constructor it comes before casesLayout, because uppercase letters sort before lowercase ones
   * in character order.
   */
  @NonNull
  public final ConstraintLayout GstModuleLayout;

  @NonNull
  public final ConstraintLayout casesLayout;

  @NonNull
  public final ConstraintLayout contactDetailsLayout;

  @NonNull
  public final ConstraintLayout creditAccountLayout;

  @NonNull
  public final ConstraintLayout documentLayout;

  @NonNull
  public final ConstraintLayout emergencyContactLayout;

  @NonNull
  public final ConstraintLayout familyNFriendsLayout;

  @NonNull
  public final ImageView imgArrow1;

  /**
   * imgArrow10 sits between imgArrow1 and imgArrow2 because names are compared character by
   * character: after "imgArrow1", the "0" sorts before the end of "imgArrow2". line10 and line11
   * come before line2 for the same reason.
   */
  @NonNull
  public final ImageView imgArrow10;

  @NonNull
  public final ImageView imgArrow2;

  @NonNull
  public final ImageView imgArrow3;

  @NonNull
  public final ImageView imgArrow4;

  @NonNull
  public final ImageView imgArrow5;

  @NonNull
  public final ImageView imgArrow6;

  @NonNull
  public final ImageView imgArrow7;

  @NonNull
  public final ImageView imgArrow8;

  @NonNull
  public final ImageView imgArrow9;

  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final ConstraintLayout managePwdLayout;

  @NonNull
  public final ConstraintLayout personalDetailsLayout;

  @NonNull
  public final ConstraintLayout rewardsLayout;

  @NonNull
  public final TextView txtCases;

  @NonNull
  public final TextView txtCompanyGst;

  @NonNull
  public final TextView txtContactDetails;

  @NonNull
  public final TextView txtCreditAccount;

  @NonNull
  public final TextView txtDocument;

  @NonNull
  public final TextView txtEmergencyContact;

  @NonNull
  public final TextView txtFamilyNFriends;

  @NonNull
  public final TextView txtLoyalty;

  @NonNull
  public final TextView txtManagePwd;

  @NonNull
  public final TextView txtPersonalDetails;

  /**
   * Takes 42 arguments in field order. Eleven of them are View and ten each share
   * ConstraintLayout, ImageView and TextView, so swapping two same-typed arguments would still
   * compile and silently bind the wrong view; the call in bind must keep this order exactly.
   */
  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout GstModuleLayout, @NonNull ConstraintLayout casesLayout,
      @NonNull ConstraintLayout contactDetailsLayout,
      @NonNull ConstraintLayout creditAccountLayout, @NonNull ConstraintLayout documentLayout,
      @NonNull ConstraintLayout emergencyContactLayout,
      @NonNull ConstraintLayout familyNFriendsLayout, @NonNull ImageView imgArrow1,
      @NonNull ImageView imgArrow10, @NonNull ImageView imgArrow2, @NonNull ImageView imgArrow3,
      @NonNull ImageView imgArrow4, @NonNull ImageView imgArrow5, @NonNull ImageView imgArrow6,
      @NonNull ImageView imgArrow7, @NonNull ImageView imgArrow8, @NonNull ImageView imgArrow9,
      @NonNull View line1, @NonNull View line10, @NonNull View line11, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull View line9,
      @NonNull ConstraintLayout managePwdLayout, @NonNull ConstraintLayout personalDetailsLayout,
      @NonNull ConstraintLayout rewardsLayout, @NonNull TextView txtCases,
      @NonNull TextView txtCompanyGst, @NonNull TextView txtContactDetails,
      @NonNull TextView txtCreditAccount, @NonNull TextView txtDocument,
      @NonNull TextView txtEmergencyContact, @NonNull TextView txtFamilyNFriends,
      @NonNull TextView txtLoyalty, @NonNull TextView txtManagePwd,
      @NonNull TextView txtPersonalDetails) {
    // Plain assignments with no null checks: the @NonNull annotations are only lint hints, so the
    // non-null guarantee rests entirely on bind having checked each view.
    this.rootView = rootView;
    this.GstModuleLayout = GstModuleLayout;
    this.casesLayout = casesLayout;
    this.contactDetailsLayout = contactDetailsLayout;
    this.creditAccountLayout = creditAccountLayout;
    this.documentLayout = documentLayout;
    this.emergencyContactLayout = emergencyContactLayout;
    this.familyNFriendsLayout = familyNFriendsLayout;
    this.imgArrow1 = imgArrow1;
    this.imgArrow10 = imgArrow10;
    this.imgArrow2 = imgArrow2;
    this.imgArrow3 = imgArrow3;
    this.imgArrow4 = imgArrow4;
    this.imgArrow5 = imgArrow5;
    this.imgArrow6 = imgArrow6;
    this.imgArrow7 = imgArrow7;
    this.imgArrow8 = imgArrow8;
    this.imgArrow9 = imgArrow9;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.managePwdLayout = managePwdLayout;
    this.personalDetailsLayout = personalDetailsLayout;
    this.rewardsLayout = rewardsLayout;
    this.txtCases = txtCases;
    this.txtCompanyGst = txtCompanyGst;
    this.txtContactDetails = txtContactDetails;
    this.txtCreditAccount = txtCreditAccount;
    this.txtDocument = txtDocument;
    this.txtEmergencyContact = txtEmergencyContact;
    this.txtFamilyNFriends = txtFamilyNFriends;
    this.txtLoyalty = txtLoyalty;
    this.txtManagePwd = txtManagePwd;
    this.txtPersonalDetails = txtPersonalDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself. parent,
    // when given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past it to the error code. The block
    // only finishes by returning, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.GstModuleLayout;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view with this id that is not a ConstraintLayout throws ClassCastException here rather
      // than taking the missing-view path.
      ConstraintLayout GstModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (GstModuleLayout == null) {
        break missingId;
      }

      id = R.id.casesLayout;
      ConstraintLayout casesLayout = ViewBindings.findChildViewById(rootView, id);
      if (casesLayout == null) {
        break missingId;
      }

      id = R.id.contactDetailsLayout;
      ConstraintLayout contactDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsLayout == null) {
        break missingId;
      }

      id = R.id.creditAccountLayout;
      ConstraintLayout creditAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditAccountLayout == null) {
        break missingId;
      }

      id = R.id.documentLayout;
      ConstraintLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.emergencyContactLayout;
      ConstraintLayout emergencyContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyContactLayout == null) {
        break missingId;
      }

      id = R.id.familyNFriendsLayout;
      ConstraintLayout familyNFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyNFriendsLayout == null) {
        break missingId;
      }

      id = R.id.imgArrow1;
      ImageView imgArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow1 == null) {
        break missingId;
      }

      // Worked case: if the layout lacks imgArrow10, the seven layouts and imgArrow1 are found and
      // this lookup returns null, leaving id at R.id.imgArrow10 so the message names imgArrow10.
      // imgArrow2 onward are never looked up, so a second missing id would only surface once this
      // one is restored.
      id = R.id.imgArrow10;
      ImageView imgArrow10 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow10 == null) {
        break missingId;
      }

      id = R.id.imgArrow2;
      ImageView imgArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow2 == null) {
        break missingId;
      }

      id = R.id.imgArrow3;
      ImageView imgArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow3 == null) {
        break missingId;
      }

      id = R.id.imgArrow4;
      ImageView imgArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow4 == null) {
        break missingId;
      }

      id = R.id.imgArrow5;
      ImageView imgArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow5 == null) {
        break missingId;
      }

      id = R.id.imgArrow6;
      ImageView imgArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow6 == null) {
        break missingId;
      }

      id = R.id.imgArrow7;
      ImageView imgArrow7 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow7 == null) {
        break missingId;
      }

      id = R.id.imgArrow8;
      ImageView imgArrow8 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow8 == null) {
        break missingId;
      }

      id = R.id.imgArrow9;
      ImageView imgArrow9 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow9 == null) {
        break missingId;
      }

      // The line lookups demand no subclass; the View variables accept whatever view type the
      // layout defines under these ids.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      // Adding a view means inserting one lookup block in this sequence, plus a field, a
      // constructor parameter and an argument in the return below, all at matching positions.
      id = R.id.managePwdLayout;
      ConstraintLayout managePwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (managePwdLayout == null) {
        break missingId;
      }

      id = R.id.personalDetailsLayout;
      ConstraintLayout personalDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsLayout == null) {
        break missingId;
      }

      id = R.id.rewardsLayout;
      ConstraintLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLayout == null) {
        break missingId;
      }

      id = R.id.txtCases;
      TextView txtCases = ViewBindings.findChildViewById(rootView, id);
      if (txtCases == null) {
        break missingId;
      }

      id = R.id.txtCompanyGst;
      TextView txtCompanyGst = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyGst == null) {
        break missingId;
      }

      id = R.id.txtContactDetails;
      TextView txtContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtContactDetails == null) {
        break missingId;
      }

      id = R.id.txtCreditAccount;
      TextView txtCreditAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditAccount == null) {
        break missingId;
      }

      id = R.id.txtDocument;
      TextView txtDocument = ViewBindings.findChildViewById(rootView, id);
      if (txtDocument == null) {
        break missingId;
      }

      id = R.id.txtEmergencyContact;
      TextView txtEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyContact == null) {
        break missingId;
      }

      id = R.id.txtFamilyNFriends;
      TextView txtFamilyNFriends = ViewBindings.findChildViewById(rootView, id);
      if (txtFamilyNFriends == null) {
        break missingId;
      }

      id = R.id.txtLoyalty;
      TextView txtLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (txtLoyalty == null) {
        break missingId;
      }

      id = R.id.txtManagePwd;
      TextView txtManagePwd = ViewBindings.findChildViewById(rootView, id);
      if (txtManagePwd == null) {
        break missingId;
      }

      // This is the last lookup: once it succeeds, all 41 locals are non-null, which is what the
      // constructor's @NonNull parameters assume.
      id = R.id.txtPersonalDetails;
      TextView txtPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonalDetails == null) {
        break missingId;
      }

      // The root cast assumes fragment_account's top-level element is a ConstraintLayout;
      // otherwise ClassCastException is thrown even though every child was found.
      return new FragmentAccountBinding((ConstraintLayout) rootView, GstModuleLayout, casesLayout,
          contactDetailsLayout, creditAccountLayout, documentLayout, emergencyContactLayout,
          familyNFriendsLayout, imgArrow1, imgArrow10, imgArrow2, imgArrow3, imgArrow4, imgArrow5,
          imgArrow6, imgArrow7, imgArrow8, imgArrow9, line1, line10, line11, line2, line3, line4,
          line5, line6, line7, line8, line9, managePwdLayout, personalDetailsLayout, rewardsLayout,
          txtCases, txtCompanyGst, txtContactDetails, txtCreditAccount, txtDocument,
          txtEmergencyContact, txtFamilyNFriends, txtLoyalty, txtManagePwd, txtPersonalDetails);
    }
    // id still holds the value of the failed lookup, so getResourceName yields that view's full
    // resource name for the exception message, for example one ending in id/txtLoyalty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
