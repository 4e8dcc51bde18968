/*
 * Gathers the views of the add-guest-details form layout into one object of final, typed fields,
 * so callers can reach each input, spinner, label and error text without repeated lookups. Control
 * runs from the one-argument inflate to the three-argument inflate and then into bind. bind
 * resolves every child id in a fixed order and hands all the views to the private constructor, and
 * getRoot returns the top ConstraintLayout for display. The object keeps no state beyond these
 * references. bind either returns a fully populated instance or throws, so no field is ever left
 * null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentAddGuestDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind also stores this same object in
   * parentLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout container, distinct from the TextView txtCountryCode and the
   * RecyclerView recyclerCountryCode.
   */
  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTxtBirthDate;

  @NonNull
  public final EditText editTxtEmail;

  @NonNull
  public final EditText editTxtFirstName;

  @NonNull
  public final EditText editTxtLastName;

  @NonNull
  public final ImageView floatingSubmit;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageButton imgBtnBirthDate;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout layoutGuestDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view as
   * rootView and as getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  /**
   * Typed as a ConstraintLayout, as is spinnerSalutation; the actual Spinner widgets are the
   * fields gender and title.
   */
  @NonNull
  public final ConstraintLayout spinnerGender;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView txtBirthDateError;

  @NonNull
  public final TextView txtBirthDay;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailError;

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
  public final TextView txtMobileError;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtSalutation;

  @NonNull
  public final TextView txtTitleError;

  /**
   * Only assigns references and makes no checks of its own; being private, its one caller is bind,
   * which has already confirmed that each view is present.
   */
  private FragmentAddGuestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
      @NonNull EditText editTextMobileNumber, @NonNull EditText editTxtBirthDate,
      @NonNull EditText editTxtEmail, @NonNull EditText editTxtFirstName,
      @NonNull EditText editTxtLastName, @NonNull ImageView floatingSubmit, @NonNull Spinner gender,
      @NonNull ImageView imageView2, @NonNull ImageButton imgBtnBirthDate,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout layoutGuestDetails,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView recyclerCountryCode,
      @NonNull ConstraintLayout spinnerGender, @NonNull ConstraintLayout spinnerSalutation,
      @NonNull Spinner title, @NonNull TextView txtBirthDateError, @NonNull TextView txtBirthDay,
      @NonNull TextView txtCountryCode, @NonNull TextView txtEmail, @NonNull TextView txtEmailError,
      @NonNull TextView txtFirstName, @NonNull TextView txtFirstNameError,
      @NonNull TextView txtGender, @NonNull TextView txtGenderError, @NonNull TextView txtLastName,
      @NonNull TextView txtLastNameError, @NonNull TextView txtMobileError,
      @NonNull TextView txtMobileNo, @NonNull TextView txtPlus, @NonNull TextView txtSalutation,
      @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTxtBirthDate = editTxtBirthDate;
    this.editTxtEmail = editTxtEmail;
    this.editTxtFirstName = editTxtFirstName;
    this.editTxtLastName = editTxtLastName;
    this.floatingSubmit = floatingSubmit;
    this.gender = gender;
    this.imageView2 = imageView2;
    this.imgBtnBirthDate = imgBtnBirthDate;
    this.inputLayout = inputLayout;
    this.layoutGuestDetails = layoutGuestDetails;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.parentLayout = parentLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.spinnerGender = spinnerGender;
    this.spinnerSalutation = spinnerSalutation;
    this.title = title;
    this.txtBirthDateError = txtBirthDateError;
    this.txtBirthDay = txtBirthDay;
    this.txtCountryCode = txtCountryCode;
    this.txtEmail = txtEmail;
    this.txtEmailError = txtEmailError;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameError = txtFirstNameError;
    this.txtGender = txtGender;
    this.txtGenderError = txtGenderError;
    this.txtLastName = txtLastName;
    this.txtLastNameError = txtLastNameError;
    this.txtMobileError = txtMobileError;
    this.txtMobileNo = txtMobileNo;
    this.txtPlus = txtPlus;
    this.txtSalutation = txtSalutation;
    this.txtTitleError = txtTitleError;
  }

  /**
   * Implements ViewBinding so generic code can show the layout without knowing this class; the
   * result is the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is attached nowhere, so the caller must add getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentAddGuestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGuestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives LayoutParams suited to that container;
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind looks up ids under the right view.
    View root = inflater.inflate(R.layout.fragment_add_guest_details, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order; the first lookup that returns null
   * ends the labelled block with id still set to it. rootView must be a ConstraintLayout, because
   * it is cast to one for both the root and parentLayout.
   */
  @NonNull
  public static FragmentAddGuestDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path;
    // Java keeps label names apart from variable names, so the String declared after the block
    // reuses the name without clash.
    missingId: {
      // id is assigned before each lookup so that, when a check breaks out, it identifies exactly
      // the view that was not found.
      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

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

      id = R.id.editTxtBirthDate;
      EditText editTxtBirthDate = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgBtnBirthDate;
      ImageButton imgBtnBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBirthDate == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layoutGuestDetails;
      ConstraintLayout layoutGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestDetails == null) {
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

      // The root view itself fills this field, with no lookup. id is not updated here, so a root
      // of another class fails with a ClassCastException rather than with the missing-view
      // message.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      ConstraintLayout spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerSalutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      TextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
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

      id = R.id.txtMobileError;
      TextView txtMobileError = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileError == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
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

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter list, which places parentLayout between npsFeedbackButton and
      // recyclerCountryCode; the root thus reaches the object twice, once as the cast rootView and
      // once through parentLayout.
      return new FragmentAddGuestDetailsBinding((ConstraintLayout) rootView, countryCode,
          countryIcon, editTextMobileNumber, editTxtBirthDate, editTxtEmail, editTxtFirstName,
          editTxtLastName, floatingSubmit, gender, imageView2, imgBtnBirthDate, inputLayout,
          layoutGuestDetails, nestedScrollView, npsFeedbackButton, parentLayout, recyclerCountryCode,
          spinnerGender, spinnerSalutation, title, txtBirthDateError, txtBirthDay, txtCountryCode,
          txtEmail, txtEmailError, txtFirstName, txtFirstNameError, txtGender, txtGenderError,
          txtLastName, txtLastNameError, txtMobileError, txtMobileNo, txtPlus, txtSalutation,
          txtTitleError);
    }
    // Reached only through a break. For example, if every earlier view exists but txtEmail is
    // absent, id holds R.id.txtEmail and the message becomes the fixed prefix followed by a name
    // of the form package:id/txtEmail. getResourceName throws Resources.NotFoundException if the
    // id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind; a caller that can
    // cope with an incomplete layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
