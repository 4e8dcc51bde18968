/*
 * Holds typed references to the views of the emergency-contact layout that carry the IDs below,
 * found once so callers need no repeated lookups. A caller gets an instance from one of the
 * inflate methods, which inflate R.layout.fragment_emergency_contact and pass its root to bind, or
 * by calling bind directly on a view already inflated from that layout. bind looks up each
 * required child by ID in a fixed order. It then either builds the instance through the private
 * constructor or throws NullPointerException naming the first ID it could not find. After
 * construction the instance only holds the references it was given and keeps no other state.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Implements ViewBinding so getRoot hands back the top-level ConstraintLayout. Every public field
 * is final and set once by the constructor, so an instance always refers to views of the single
 * hierarchy it was bound to.
 */
public final class FragmentEmergencyContactBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as parentLayout, since bind
   * passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTxtEmailID;

  @NonNull
  public final EditText editTxtFirstName;

  @NonNull
  public final EditText editTxtLastName;

  @NonNull
  public final ImageView floatingEdit;

  @NonNull
  public final ImageView floatingSubmit;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout layoutEmergencyDetails;

  @NonNull
  public final ImageButton npsFeedbackButton;

  /**
   * Not found by an ID lookup: bind stores the root itself here, because
   * ViewBindings.findChildViewById searches only below the view it is given and would never return
   * the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final Spinner relationship;

  @NonNull
  public final ConstraintLayout spinnerGender;

  @NonNull
  public final ConstraintLayout spinnerRelationship;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final TextView textSalutation;

  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtEmailID;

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
  public final TextView txtMobileNoError;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtRelationship;

  @NonNull
  public final TextView txtRelationshipError;

  @NonNull
  public final TextView txtTitleError;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the call in bind exactly: many neighbouring parameters
   * share a type, so swapping two TextViews would still compile but wire the wrong views.
   */
  private FragmentEmergencyContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
      @NonNull EditText editTextMobileNumber, @NonNull EditText editTxtEmailID,
      @NonNull EditText editTxtFirstName, @NonNull EditText editTxtLastName,
      @NonNull ImageView floatingEdit, @NonNull ImageView floatingSubmit, @NonNull Spinner gender,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout layoutEmergencyDetails,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView recyclerCountryCode, @NonNull Spinner relationship,
      @NonNull ConstraintLayout spinnerGender, @NonNull ConstraintLayout spinnerRelationship,
      @NonNull ConstraintLayout spinnerSalutation, @NonNull TextView textSalutation,
      @NonNull Spinner title, @NonNull TextView txtCountryCode, @NonNull TextView txtEmailError,
      @NonNull TextView txtEmailID, @NonNull TextView txtFirstName,
      @NonNull TextView txtFirstNameError, @NonNull TextView txtGender,
      @NonNull TextView txtGenderError, @NonNull TextView txtLastName,
      @NonNull TextView txtLastNameError, @NonNull TextView txtMobileNo,
      @NonNull TextView txtMobileNoError, @NonNull TextView txtPlus,
      @NonNull TextView txtRelationship, @NonNull TextView txtRelationshipError,
      @NonNull TextView txtTitleError) {
    // Plain assignments with no checks; the non-null guarantee on each field comes from bind, not
    // from here.
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTxtEmailID = editTxtEmailID;
    this.editTxtFirstName = editTxtFirstName;
    this.editTxtLastName = editTxtLastName;
    this.floatingEdit = floatingEdit;
    this.floatingSubmit = floatingSubmit;
    this.gender = gender;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.inputLayout = inputLayout;
    this.layoutEmergencyDetails = layoutEmergencyDetails;
    this.npsFeedbackButton = npsFeedbackButton;
    this.parentLayout = parentLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.relationship = relationship;
    this.spinnerGender = spinnerGender;
    this.spinnerRelationship = spinnerRelationship;
    this.spinnerSalutation = spinnerSalutation;
    this.textSalutation = textSalutation;
    this.title = title;
    this.txtCountryCode = txtCountryCode;
    this.txtEmailError = txtEmailError;
    this.txtEmailID = txtEmailID;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameError = txtFirstNameError;
    this.txtGender = txtGender;
    this.txtGenderError = txtGenderError;
    this.txtLastName = txtLastName;
    this.txtLastNameError = txtLastNameError;
    this.txtMobileNo = txtMobileNo;
    this.txtMobileNoError = txtMobileNoError;
    this.txtPlus = txtPlus;
    this.txtRelationship = txtRelationship;
    this.txtRelationshipError = txtRelationshipError;
    this.txtTitleError = txtTitleError;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout's root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root gets no layout parameters from a container and is not
   * attached anywhere, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. The parent, when given, only supplies layout parameters during
   * inflation. The root is attached afterwards by addView, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. With true, bind would receive the parent, and both the root cast and the child
    // lookups would target the wrong view.
    View root = inflater.inflate(R.layout.fragment_emergency_contact, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true reaches this call and throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts the root of a hierarchy inflated from this layout. The root must be a ConstraintLayout
   * or the casts below throw ClassCastException. Each found view must also have its field's type,
   * or its assignment fails the same way.
   */
  @NonNull
  public static FragmentEmergencyContactBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each lookup that returns null breaks out of this block to the error path below. Reaching the
    // return at the end of the block means every required view was found.
    missingId: {
      // Lookups run in this fixed order and the first null stops the search. If several views are
      // absent, only the earliest one in this order is reported.
      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The resource ID here is country_icon while the field is countryIcon. Renaming the ID in
      // the layout requires changing this reference as well.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.editTxtEmailID;
      EditText editTxtEmailID = ViewBindings.findChildViewById(rootView, id);
      if (editTxtEmailID == null) {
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
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layoutEmergencyDetails;
      ConstraintLayout layoutEmergencyDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyDetails == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and it needs no null check because rootView is
      // required to be non-null. id is not updated here, so an error can never name the root.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // The ID spelling recycler_Country_code differs from the field name, so both this line and
      // the layout must change together.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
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

      // spinner_salutation is another ID whose spelling differs from its field, spinnerSalutation.
      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.textSalutation;
      TextView textSalutation = ViewBindings.findChildViewById(rootView, id);
      if (textSalutation == null) {
        break missingId;
      }

      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      TextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      id = R.id.txtEmailID;
      TextView txtEmailID = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailID == null) {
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

      id = R.id.txtMobileNoError;
      TextView txtMobileNoError = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNoError == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtRelationship;
      TextView txtRelationship = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationship == null) {
        break missingId;
      }

      id = R.id.txtRelationshipError;
      TextView txtRelationshipError = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationshipError == null) {
        break missingId;
      }

      id = R.id.txtTitleError;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, and the arguments follow the constructor's parameter order.
      return new FragmentEmergencyContactBinding((ConstraintLayout) rootView, countryCode,
          countryIcon, editTextMobileNumber, editTxtEmailID, editTxtFirstName, editTxtLastName,
          floatingEdit, floatingSubmit, gender, imageView, imageView1, imageView2, inputLayout,
          layoutEmergencyDetails, npsFeedbackButton, parentLayout, recyclerCountryCode, relationship,
          spinnerGender, spinnerRelationship, spinnerSalutation, textSalutation, title,
          txtCountryCode, txtEmailError, txtEmailID, txtFirstName, txtFirstNameError, txtGender,
          txtGenderError, txtLastName, txtLastNameError, txtMobileNo, txtMobileNoError, txtPlus,
          txtRelationship, txtRelationshipError, txtTitleError);
    }
    // Reached only through a break, with id still holding the missing view's ID. getResourceName
    // turns it into a name of the form package:id/entry; for example, a layout without the gender
    // spinner yields a name ending in id/gender.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message. A layout that has lost or renamed a view
    // therefore fails here at bind time instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
