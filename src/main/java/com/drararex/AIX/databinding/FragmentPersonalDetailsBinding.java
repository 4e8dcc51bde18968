/*
 * Collects the personal-details layout's views into one object of typed, final references. Either
 * inflate overload inflates R.layout.fragment_personal_details and hands the root to bind. bind
 * looks up each required child by id in a fixed order, and only when every lookup succeeds does it
 * pass them all to the private constructor. Each field then points into the single tree whose root
 * getRoot returns. Callers must supply a tree whose root is a ConstraintLayout and which holds
 * every listed id, or bind throws.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every reference is
 * final and set once, so a binding never mixes views from two inflations.
 */
public final class FragmentPersonalDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed ConstraintLayout because bind casts
   * the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkDeclaration;

  @NonNull
  public final ConstraintLayout declarationFixedBar;

  /**
   * Despite the editTxt prefix, this field and editTxtBirthDate are typed TextView, so callers get
   * only the TextView API on them; the other four editTxt fields are EditText.
   */
  @NonNull
  public final TextView editTxtAnniversary;

  @NonNull
  public final TextView editTxtBirthDate;

  @NonNull
  public final EditText editTxtEmail;

  @NonNull
  public final EditText editTxtFirstName;

  @NonNull
  public final EditText editTxtLastName;

  @NonNull
  public final EditText editTxtMobileNo;

  @NonNull
  public final ImageView floatingEdit;

  @NonNull
  public final ImageView floatingSubmit;

  /**
   * The Spinner widget itself; the ConstraintLayout named spinnerGender is a separate field bound
   * to a different id.
   */
  @NonNull
  public final Spinner gender;

  @NonNull
  public final ImageButton imgBtnAnniversaryDate;

  @NonNull
  public final ImageButton imgBtnBirthDate;

  /**
   * imgEdit and imgEdit1 are two distinct ImageButtons bound to two distinct ids, so changing one
   * does not affect the other.
   */
  @NonNull
  public final ImageButton imgEdit;

  @NonNull
  public final ImageButton imgEdit1;

  @NonNull
  public final ConstraintLayout layoutPersonalDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final Spinner relationship;

  /**
   * This field and the other two spinner-prefixed fields are ConstraintLayout containers, not
   * Spinners; the Spinner widgets are gender, relationship and title.
   */
  @NonNull
  public final ConstraintLayout spinnerGender;

  @NonNull
  public final ConstraintLayout spinnerRelationship;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView txtAnniversary;

  /**
   * The fields ending in Error are plain TextViews, separate from the inputs they sit beside;
   * nothing here links an error view to its input.
   */
  @NonNull
  public final TextView txtBirthDateError;

  @NonNull
  public final TextView txtBirthDay;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtFirstNameError;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtGenderError;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtLastNameError;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtRelationshipStatus;

  @NonNull
  public final TextView txtSalutation;

  @NonNull
  public final TextView txtTitleError;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup in bind, and
   * callers get only View-level methods.
   */
  @NonNull
  public final View view;

  /**
   * Private so that bind is the only creator, and bind calls it only after every lookup has
   * returned non-null, which is what makes the NonNull annotations hold.
   */
  private FragmentPersonalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkDeclaration, @NonNull ConstraintLayout declarationFixedBar,
      @NonNull TextView editTxtAnniversary, @NonNull TextView editTxtBirthDate,
      @NonNull EditText editTxtEmail, @NonNull EditText editTxtFirstName,
      @NonNull EditText editTxtLastName, @NonNull EditText editTxtMobileNo,
      @NonNull ImageView floatingEdit, @NonNull ImageView floatingSubmit, @NonNull Spinner gender,
      @NonNull ImageButton imgBtnAnniversaryDate, @NonNull ImageButton imgBtnBirthDate,
      @NonNull ImageButton imgEdit, @NonNull ImageButton imgEdit1,
      @NonNull ConstraintLayout layoutPersonalDetails, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull Spinner relationship,
      @NonNull ConstraintLayout spinnerGender, @NonNull ConstraintLayout spinnerRelationship,
      @NonNull ConstraintLayout spinnerSalutation, @NonNull Spinner title,
      @NonNull TextView txtAnniversary, @NonNull TextView txtBirthDateError,
      @NonNull TextView txtBirthDay, @NonNull TextView txtEmail, @NonNull TextView txtFirstName,
      @NonNull TextView txtFirstNameError, @NonNull TextView txtGender,
      @NonNull TextView txtGenderError, @NonNull TextView txtLastName,
      @NonNull TextView txtLastNameError, @NonNull TextView txtMobileNo,
      @NonNull TextView txtRelationshipStatus, @NonNull TextView txtSalutation,
      @NonNull TextView txtTitleError, @NonNull View view) {
    // Plain one-to-one assignments; the argument order must match the call in bind exactly, since
    // several neighbouring parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.checkDeclaration = checkDeclaration;
    this.declarationFixedBar = declarationFixedBar;
    this.editTxtAnniversary = editTxtAnniversary;
    this.editTxtBirthDate = editTxtBirthDate;
    this.editTxtEmail = editTxtEmail;
    this.editTxtFirstName = editTxtFirstName;
    this.editTxtLastName = editTxtLastName;
    this.editTxtMobileNo = editTxtMobileNo;
    this.floatingEdit = floatingEdit;
    this.floatingSubmit = floatingSubmit;
    this.gender = gender;
    this.imgBtnAnniversaryDate = imgBtnAnniversaryDate;
    this.imgBtnBirthDate = imgBtnBirthDate;
    this.imgEdit = imgEdit;
    this.imgEdit1 = imgEdit1;
    this.layoutPersonalDetails = layoutPersonalDetails;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.relationship = relationship;
    this.spinnerGender = spinnerGender;
    this.spinnerRelationship = spinnerRelationship;
    this.spinnerSalutation = spinnerSalutation;
    this.title = title;
    this.txtAnniversary = txtAnniversary;
    this.txtBirthDateError = txtBirthDateError;
    this.txtBirthDay = txtBirthDay;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameError = txtFirstNameError;
    this.txtGender = txtGender;
    this.txtGenderError = txtGenderError;
    this.txtLastName = txtLastName;
    this.txtLastNameError = txtLastNameError;
    this.txtMobileNo = txtMobileNo;
    this.txtRelationshipStatus = txtRelationshipStatus;
    this.txtSalutation = txtSalutation;
    this.txtTitleError = txtTitleError;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the one bind received.
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no parent LayoutParams are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever the caller asked, yet still supplies parent so the inflater can build
    // LayoutParams for the root from it; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_personal_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the root before the binding is returned, so a missing view surfaces here even
    // when the root was already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too, provided it holds every id below and is itself a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error path with id still holding the failing resource.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if both txtEmail and view were absent, the message names txtEmail because it is
      // checked earlier.
      id = R.id.checkDeclaration;
      // findChildViewById is generic, so the result is cast to the local's declared type at this
      // assignment; a view of the wrong class under this id throws ClassCastException instead of
      // reaching the null check.
      CheckBox checkDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (checkDeclaration == null) {
        break missingId;
      }

      id = R.id.declarationFixedBar;
      ConstraintLayout declarationFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (declarationFixedBar == null) {
        break missingId;
      }

      id = R.id.editTxtAnniversary;
      TextView editTxtAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (editTxtAnniversary == null) {
        break missingId;
      }

      id = R.id.editTxtBirthDate;
      TextView editTxtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (editTxtBirthDate == null) {
        break missingId;
      }

      id = R.id.editTxtEmail;
      EditText editTxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTxtEmail == null) {
        break missingId;
      }

      id = R.id.editTxtFirstName;
      EditText editTxtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtFirstName == null) {
        break missingId;
      }

      id = R.id.editTxtLastName;
      EditText editTxtLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtLastName == null) {
        break missingId;
      }

      id = R.id.editTxtMobileNo;
      EditText editTxtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editTxtMobileNo == null) {
        break missingId;
      }

      id = R.id.floatingEdit;
      ImageView floatingEdit = ViewBindings.findChildViewById(rootView, id);
      if (floatingEdit == null) {
        break missingId;
      }

      id = R.id.floatingSubmit;
      ImageView floatingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (floatingSubmit == null) {
        break missingId;
      }

      id = R.id.gender;
      // Same pattern as every other lookup: a miss here means none of the later ids, from
      // imgBtnAnniversaryDate onward, are even searched.
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.imgBtnAnniversaryDate;
      ImageButton imgBtnAnniversaryDate = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAnniversaryDate == null) {
        break missingId;
      }

      id = R.id.imgBtnBirthDate;
      ImageButton imgBtnBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBirthDate == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageButton imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgEdit1;
      ImageButton imgEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit1 == null) {
        break missingId;
      }

      id = R.id.layoutPersonalDetails;
      ConstraintLayout layoutPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalDetails == null) {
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

      id = R.id.relationship;
      Spinner relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      ConstraintLayout spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerRelationship;
      ConstraintLayout spinnerRelationship = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRelationship == null) {
        break missingId;
      }

      id = R.id.spinnerSalutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.title;
      // The salutation choice is held by this Spinner named title, while the ConstraintLayout
      // around it is spinnerSalutation.
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAnniversary;
      TextView txtAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (txtAnniversary == null) {
        break missingId;
      }

      id = R.id.txtBirthDateError;
      TextView txtBirthDateError = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDateError == null) {
        break missingId;
      }

      id = R.id.txtBirthDay;
      TextView txtBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDay == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstNameError;
      TextView txtFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameError == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtGenderError;
      TextView txtGenderError = ViewBindings.findChildViewById(rootView, id);
      if (txtGenderError == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastNameError;
      TextView txtLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameError == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtRelationshipStatus;
      TextView txtRelationshipStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationshipStatus == null) {
        break missingId;
      }

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.id.txtTitleError;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      id = R.id.view;
      // The final lookup; because the local is a plain View, no class check can fail here, only
      // absence of the id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException even though every child was found.
      return new FragmentPersonalDetailsBinding((ConstraintLayout) rootView, checkDeclaration,
          declarationFixedBar, editTxtAnniversary, editTxtBirthDate, editTxtEmail, editTxtFirstName,
          editTxtLastName, editTxtMobileNo, floatingEdit, floatingSubmit, gender,
          imgBtnAnniversaryDate, imgBtnBirthDate, imgEdit, imgEdit1, layoutPersonalDetails,
          nestedScrollView, npsFeedbackButton, relationship, spinnerGender, spinnerRelationship,
          spinnerSalutation, title, txtAnniversary, txtBirthDateError, txtBirthDay, txtEmail,
          txtFirstName, txtFirstNameError, txtGender, txtGenderError, txtLastName, txtLastNameError,
          txtMobileNo, txtRelationshipStatus, txtSalutation, txtTitleError, view);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // the package:id/name form, which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a checked exception, so callers of bind and of
    // both inflate overloads get no compile-time warning and must expect it at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
