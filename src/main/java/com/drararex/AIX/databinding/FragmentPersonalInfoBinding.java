/*
 * Turns the personal-info form layout into one object that holds a typed, non-null reference to
 * each of its 37 views, so a caller never looks views up by id again. The flow runs from either
 * inflate overload, through bind, to the private constructor. Each step hands a finished view tree
 * to the next. bind checks that every expected id is found under the root before any binding
 * object exists, so a caller gets either a fully populated binding or an exception naming the
 * first absent id. The class keeps no state beyond the final fields, which are set once in the
 * constructor.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. All fields are final and are filled once, so a binding always reflects the view tree it
 * was built from.
 */
public final class FragmentPersonalInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout countryCode;

  /**
   * Declared as a TextView, not an EditText, because bind looks this id up with that type and the
   * constructor takes that type.
   */
  @NonNull
  public final TextView editTextDateOfBirth;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMobile;

  /**
   * The gender and title fields are Spinners, while spinnerGender and spinnerSalutation below are
   * ConstraintLayouts. Each name maps to its own id and type, so keep that pairing when editing
   * the layout.
   */
  @NonNull
  public final Spinner gender;

  @NonNull
  public final ImageButton imageButtonCalendar;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final ConstraintLayout spinnerGender;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final TextView textDateOfBirth;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView txtAlmostThere;

  @NonNull
  public final TextView txtBirthDateError;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtFirstNameError;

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
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleError;

  /**
   * Takes one argument per view, in the same order bind passes them, and stores each unchanged.
   * Adding a view to the layout means adding a parameter, a field and a lookup in bind, all in
   * matching order.
   */
  private FragmentPersonalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull ConstraintLayout countryCode, @NonNull TextView editTextDateOfBirth,
      @NonNull EditText editTextEmailAddress, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextLastName, @NonNull EditText editTextMobile, @NonNull Spinner gender,
      @NonNull ImageButton imageButtonCalendar, @NonNull ImageView imageView3,
      @NonNull ImageView imgDropDown, @NonNull ConstraintLayout inputLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RadioButton radioButtonFemale,
      @NonNull RadioButton radioButtonMale, @NonNull RadioGroup radioGender,
      @NonNull RecyclerView recyclerCountryCode, @NonNull ConstraintLayout spinnerGender,
      @NonNull ConstraintLayout spinnerSalutation, @NonNull TextView textDateOfBirth,
      @NonNull TextView textEmail, @NonNull TextView textGender, @NonNull Spinner title,
      @NonNull TextView txtAlmostThere, @NonNull TextView txtBirthDateError,
      @NonNull TextView txtCountryCode, @NonNull TextView txtEmailError,
      @NonNull TextView txtFirstName, @NonNull TextView txtFirstNameError,
      @NonNull TextView txtLastName, @NonNull TextView txtLastNameError,
      @NonNull TextView txtMobileError, @NonNull TextView txtMobileNo, @NonNull TextView txtPlus,
      @NonNull TextView txtTitle, @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.countryCode = countryCode;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMobile = editTextMobile;
    this.gender = gender;
    this.imageButtonCalendar = imageButtonCalendar;
    this.imageView3 = imageView3;
    this.imgDropDown = imgDropDown;
    this.inputLayout = inputLayout;
    this.nestedScrollView = nestedScrollView;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioGender = radioGender;
    this.recyclerCountryCode = recyclerCountryCode;
    this.spinnerGender = spinnerGender;
    this.spinnerSalutation = spinnerSalutation;
    this.textDateOfBirth = textDateOfBirth;
    this.textEmail = textEmail;
    this.textGender = textGender;
    this.title = title;
    this.txtAlmostThere = txtAlmostThere;
    this.txtBirthDateError = txtBirthDateError;
    this.txtCountryCode = txtCountryCode;
    this.txtEmailError = txtEmailError;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameError = txtFirstNameError;
    this.txtLastName = txtLastName;
    this.txtLastNameError = txtLastNameError;
    this.txtMobileError = txtMobileError;
    this.txtMobileNo = txtMobileNo;
    this.txtPlus = txtPlus;
    this.txtTitle = txtTitle;
    this.txtTitleError = txtTitleError;
  }

  /**
   * Returns the top of the bound tree, which is what a caller adds to a window or returns as a
   * fragment's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout parameters from the root element therefore
   * get no parent to resolve against.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and then binds the result. When
   * attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the inflated root itself rather than parent. bind
    // needs that root, and the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    // The view is added to parent only after inflation, so parent's layout params still guide
    // inflation even when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the exception thrown by bind, after the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order, stopping at the first one that is absent. On success
   * it builds the binding; on failure it falls out of the labeled block and reports that id.
   */
  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from anywhere inside this block skips the return statement and lands on the error
    // path below. At that point id still holds the id whose lookup failed.
    missingId: {
      // id is assigned before each lookup so that, if the lookup returns null, the error message
      // names exactly this id and not the one checked before it.
      id = R.id.btnContinue;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The result is typed by the local variable, so a view whose class doesn't match fails
      // at this assignment.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // For example, if btnContinue is found but countryCode is not, the break happens here with
      // id equal to R.id.countryCode, and the message names countryCode.
      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.editTextDateOfBirth;
      TextView editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.gender;
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.imageButtonCalendar;
      ImageButton imageButtonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCalendar == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioButtonFemale;
      RadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radioButtonMale;
      RadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      // The resource id uses radio_gender while the field is radioGender. The same applies to
      // recycler_Country_code, spinner_gender and spinner_salutation just below, so search the
      // layout by the id spelling, not by the field name.
      id = R.id.radio_gender;
      RadioGroup radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      ConstraintLayout spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      TextView textDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textGender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      // title is an id like the others, looked up here as a Spinner and stored in the title field.
      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAlmostThere;
      TextView txtAlmostThere = ViewBindings.findChildViewById(rootView, id);
      if (txtAlmostThere == null) {
        break missingId;
      }

      id = R.id.txtBirthDateError;
      TextView txtBirthDateError = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDateError == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every one of the ids above was
      // found.
      id = R.id.txtTitleError;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a ConstraintLayout. A different
      // root type throws ClassCastException here, even though every child id was found.
      return new FragmentPersonalInfoBinding((ConstraintLayout) rootView, btnContinue, countryCode,
          editTextDateOfBirth, editTextEmailAddress, editTextFirstName, editTextLastName,
          editTextMobile, gender, imageButtonCalendar, imageView3, imgDropDown, inputLayout,
          nestedScrollView, radioButtonFemale, radioButtonMale, radioGender, recyclerCountryCode,
          spinnerGender, spinnerSalutation, textDateOfBirth, textEmail, textGender, title,
          txtAlmostThere, txtBirthDateError, txtCountryCode, txtEmailError, txtFirstName,
          txtFirstNameError, txtLastName, txtLastNameError, txtMobileError, txtMobileNo, txtPlus,
          txtTitle, txtTitleError);
    }
    // getResourceName returns the full resource name, in the form package:type/entry. For
    // R.id.txtPlus that gives an entry of txtPlus under the id type, which pinpoints the absent
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returning null. Callers of
    // bind and inflate therefore never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
