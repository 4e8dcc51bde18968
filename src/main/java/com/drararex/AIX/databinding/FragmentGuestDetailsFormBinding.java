/*
 * Holds typed references to the views of the fragment_guest_details_form layout, so callers reach
 * its inputs, spinners, checkboxes and labels as fields instead of looking them up by id. Both
 * inflate overloads inflate that layout and pass its root to bind, which is also the entry point
 * when the view already exists. bind looks up each required child id in a fixed order and, only
 * when all are found, hands them to the private constructor, which stores them in final fields.
 * The first missing child ends the lookup and raises a NullPointerException naming that id, so a
 * binding that was built has no null field.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.view.customComponents.maskedEdittext.MaskedEditText;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot; every field is final,
 * so a binding never points at different views after construction.
 */
public final class FragmentGuestDetailsFormBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reachable only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, from a view that bind has
   * already checked for null; code holding a binding can use any of them without a null check.
   * Each field's type is the type bind asked for in its lookup, not something inferred from the
   * field's name.
   */
  @NonNull
  public final LinearLayout addPassportDetailsLayout;

  @NonNull
  public final CheckBox addToFavCheckbox;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkAddDisabled;

  @NonNull
  public final ConstraintLayout checkboxLayout;

  /**
   * A ConstraintLayout, not a text view; the country code text itself is in txtCountryCode.
   */
  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  /**
   * Declared as the MaskedEditText type from the project's customComponents package, not a plain
   * EditText; any masking behaviour comes from that class.
   */
  @NonNull
  public final MaskedEditText editTextDateOfBirth;

  @NonNull
  public final ConstraintLayout editTextDateOfBirthLayout;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMiddleName;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTextPassportNumber;

  /**
   * Same MaskedEditText type as editTextDateOfBirth, looked up under R.id.et_expiry_date.
   */
  @NonNull
  public final MaskedEditText etExpiryDate;

  @NonNull
  public final ImageButton expiryDateCalendar;

  @NonNull
  public final ConstraintLayout expiryDateLayout;

  /**
   * This Spinner is looked up under R.id.gender; spinnerGender further down is a ConstraintLayout
   * under a different id.
   */
  @NonNull
  public final Spinner gender;

  /**
   * Despite its name this is a TextView, so Spinner methods cannot be called on it.
   */
  @NonNull
  public final TextView guestSpinner;

  @NonNull
  public final ImageView guestSpinnerDrop;

  @NonNull
  public final ImageButton imageButtonCalendar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgHandicap;

  /**
   * A ConstraintLayout; the Spinner with the issuing country entries is spinnerIssuingCountryCode.
   */
  @NonNull
  public final ConstraintLayout issuingCountrySpinner;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout passportDetailLayout;

  @NonNull
  public final RadioButton radioButtonFemale;

  @NonNull
  public final RadioButton radioButtonMale;

  @NonNull
  public final RadioGroup radioGender;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final ConstraintLayout resCountryLayout;

  @NonNull
  public final TextView residencyCountryTxt;

  /**
   * Typed as ConstraintLayout, so casting it to Spinner would throw a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout spinnerGender;

  @NonNull
  public final Spinner spinnerIssuingCountryCode;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  @NonNull
  public final Spinner spinnerResCountryCode;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final SwitchCompat switchPassportDetails;

  @NonNull
  public final TextView textDateOfBirth;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textPassportDetails;

  @NonNull
  public final TextView textView8;

  /**
   * A Spinner looked up under R.id.title, unrelated to any activity or window title.
   */
  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView tvIssuingCountry;

  @NonNull
  public final TextView tvWrongExpiry;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtMiddleName;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtPassExpiryDate;

  @NonNull
  public final TextView txtPassportNumber;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtTravel;

  /**
   * Private, so instances come only from bind, directly or through inflate. Many parameters share
   * a type, such as the run of TextViews at the end, so passing two of them in swapped order would
   * still compile and silently bind the wrong views.
   */
  private FragmentGuestDetailsFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPassportDetailsLayout, @NonNull CheckBox addToFavCheckbox,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button button,
      @NonNull CheckBox checkAddDisabled, @NonNull ConstraintLayout checkboxLayout,
      @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
      @NonNull MaskedEditText editTextDateOfBirth,
      @NonNull ConstraintLayout editTextDateOfBirthLayout, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull EditText editTextMiddleName, @NonNull EditText editTextMobileNumber,
      @NonNull EditText editTextPassportNumber, @NonNull MaskedEditText etExpiryDate,
      @NonNull ImageButton expiryDateCalendar, @NonNull ConstraintLayout expiryDateLayout,
      @NonNull Spinner gender, @NonNull TextView guestSpinner, @NonNull ImageView guestSpinnerDrop,
      @NonNull ImageButton imageButtonCalendar, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imgDropDown, @NonNull ImageView imgHandicap,
      @NonNull ConstraintLayout issuingCountrySpinner, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout passportDetailLayout,
      @NonNull RadioButton radioButtonFemale, @NonNull RadioButton radioButtonMale,
      @NonNull RadioGroup radioGender, @NonNull RecyclerView recyclerCountryCode,
      @NonNull ConstraintLayout resCountryLayout, @NonNull TextView residencyCountryTxt,
      @NonNull ConstraintLayout spinnerGender, @NonNull Spinner spinnerIssuingCountryCode,
      @NonNull ConstraintLayout spinnerLayout, @NonNull Spinner spinnerResCountryCode,
      @NonNull ConstraintLayout spinnerSalutation, @NonNull SwitchCompat switchPassportDetails,
      @NonNull TextView textDateOfBirth, @NonNull TextView textGender,
      @NonNull TextView textPassportDetails, @NonNull TextView textView8, @NonNull Spinner title,
      @NonNull TextView tvIssuingCountry, @NonNull TextView tvWrongExpiry,
      @NonNull TextView txtCountryCode, @NonNull TextView txtEmail, @NonNull TextView txtFirstName,
      @NonNull TextView txtLastName, @NonNull TextView txtMiddleName, @NonNull TextView txtMobile,
      @NonNull TextView txtPassExpiryDate, @NonNull TextView txtPassportNumber,
      @NonNull TextView txtPlus, @NonNull TextView txtTravel) {
    // Adding a view to this binding means changing four places that must agree: the field, this
    // parameter list, these assignments and the constructor call at the end of bind.
    this.rootView = rootView;
    this.addPassportDetailsLayout = addPassportDetailsLayout;
    this.addToFavCheckbox = addToFavCheckbox;
    this.bottomFixedBar = bottomFixedBar;
    this.button = button;
    this.checkAddDisabled = checkAddDisabled;
    this.checkboxLayout = checkboxLayout;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.editTextDateOfBirthLayout = editTextDateOfBirthLayout;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMiddleName = editTextMiddleName;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextPassportNumber = editTextPassportNumber;
    this.etExpiryDate = etExpiryDate;
    this.expiryDateCalendar = expiryDateCalendar;
    this.expiryDateLayout = expiryDateLayout;
    this.gender = gender;
    this.guestSpinner = guestSpinner;
    this.guestSpinnerDrop = guestSpinnerDrop;
    this.imageButtonCalendar = imageButtonCalendar;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgDropDown = imgDropDown;
    this.imgHandicap = imgHandicap;
    this.issuingCountrySpinner = issuingCountrySpinner;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.passportDetailLayout = passportDetailLayout;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioGender = radioGender;
    this.recyclerCountryCode = recyclerCountryCode;
    this.resCountryLayout = resCountryLayout;
    this.residencyCountryTxt = residencyCountryTxt;
    this.spinnerGender = spinnerGender;
    this.spinnerIssuingCountryCode = spinnerIssuingCountryCode;
    this.spinnerLayout = spinnerLayout;
    this.spinnerResCountryCode = spinnerResCountryCode;
    this.spinnerSalutation = spinnerSalutation;
    this.switchPassportDetails = switchPassportDetails;
    this.textDateOfBirth = textDateOfBirth;
    this.textGender = textGender;
    this.textPassportDetails = textPassportDetails;
    this.textView8 = textView8;
    this.title = title;
    this.tvIssuingCountry = tvIssuingCountry;
    this.tvWrongExpiry = tvWrongExpiry;
    this.txtCountryCode = txtCountryCode;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtMiddleName = txtMiddleName;
    this.txtMobile = txtMobile;
    this.txtPassExpiryDate = txtPassExpiryDate;
    this.txtPassportNumber = txtPassportNumber;
    this.txtPlus = txtPlus;
    this.txtTravel = txtTravel;
  }

  /**
   * Returns the same ConstraintLayout that bind received. After inflate with attachToParent true
   * this is still the inflated layout root, not the parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentGuestDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not create layout params from the layout's root
    // attributes, so those attributes take effect only once the root is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater create layout params for the root from the parent's type
   * even when the view is not attached.
   */
  @NonNull
  public static FragmentGuestDetailsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the inflated layout, and bind needs the layout root to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_guest_details_form, parent, false);
    // The view is added only after inflation, by hand. With attachToParent true, parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding for a view that already holds this layout, such as one inflated elsewhere.
   * Returns normally only when every required id is found; otherwise it throws and no binding is
   * created.
   */
  @NonNull
  public static FragmentGuestDetailsFormBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block: each break jumps past it to the lines that report the failure, while the
    // return at its end means a full pass never reaches them.
    missingId: {
      // id is assigned before each lookup, so at a break it holds the id that just failed. For
      // example, if the first three lookups succeed but button is absent, id is R.id.button when
      // the block is left, and checkAddDisabled and every id after it are never searched.
      id = R.id.add_passport_details_layout;
      // findChildViewById is generic, so assigning its result inserts a cast. A view that exists
      // under this id but has another type throws a ClassCastException here instead of taking the
      // missing-id path.
      LinearLayout addPassportDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPassportDetailsLayout == null) {
        break missingId;
      }

      id = R.id.addToFavCheckbox;
      CheckBox addToFavCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addToFavCheckbox == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkAddDisabled;
      CheckBox checkAddDisabled = ViewBindings.findChildViewById(rootView, id);
      if (checkAddDisabled == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      ConstraintLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // Looked up under R.id.country_icon; the field name and the layout id differ only in naming
      // style.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editTextDateOfBirth;
      MaskedEditText editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editTextDateOfBirthLayout;
      ConstraintLayout editTextDateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirthLayout == null) {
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

      id = R.id.editTextMiddleName;
      EditText editTextMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMiddleName == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.editTextPassportNumber;
      EditText editTextPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassportNumber == null) {
        break missingId;
      }

      id = R.id.et_expiry_date;
      MaskedEditText etExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateCalendar;
      ImageButton expiryDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateCalendar == null) {
        break missingId;
      }

      id = R.id.expiryDateLayout;
      ConstraintLayout expiryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLayout == null) {
        break missingId;
      }

      // Only lookup for R.id.gender; a null result stops the search before guestSpinner and every
      // later id.
      id = R.id.gender;
      Spinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.guestSpinner;
      TextView guestSpinner = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinner == null) {
        break missingId;
      }

      id = R.id.guest_spinner_drop;
      ImageView guestSpinnerDrop = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinnerDrop == null) {
        break missingId;
      }

      id = R.id.imageButtonCalendar;
      ImageButton imageButtonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCalendar == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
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

      id = R.id.imgHandicap;
      ImageView imgHandicap = ViewBindings.findChildViewById(rootView, id);
      if (imgHandicap == null) {
        break missingId;
      }

      id = R.id.issuing_country_spinner;
      ConstraintLayout issuingCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (issuingCountrySpinner == null) {
        break missingId;
      }

      // A required child like the others: a layout without a view of this id fails here even
      // though the other lookups would succeed.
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

      id = R.id.passport_detail_layout;
      ConstraintLayout passportDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportDetailLayout == null) {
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

      id = R.id.radio_gender;
      RadioGroup radioGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGender == null) {
        break missingId;
      }

      // The id spelling recycler_Country_code, with its capital letter, must match the layout
      // exactly, because ids are compared by their generated R values.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.res_country_Layout;
      ConstraintLayout resCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (resCountryLayout == null) {
        break missingId;
      }

      id = R.id.residency_country_txt;
      TextView residencyCountryTxt = ViewBindings.findChildViewById(rootView, id);
      if (residencyCountryTxt == null) {
        break missingId;
      }

      // Requested as ConstraintLayout; the same layout must therefore declare spinner_gender as a
      // ConstraintLayout or a subclass of it, or the cast inserted at this assignment fails.
      id = R.id.spinner_gender;
      ConstraintLayout spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerIssuingCountryCode;
      Spinner spinnerIssuingCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssuingCountryCode == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      ConstraintLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerResCountryCode;
      Spinner spinnerResCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.switch_passport_details;
      SwitchCompat switchPassportDetails = ViewBindings.findChildViewById(rootView, id);
      if (switchPassportDetails == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      TextView textDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textGender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_passport_details;
      TextView textPassportDetails = ViewBindings.findChildViewById(rootView, id);
      if (textPassportDetails == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // A null result here leaves tv_issuing_country and every later text view unchecked, so a
      // failure names only the first gap in this order.
      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_issuing_country;
      TextView tvIssuingCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuingCountry == null) {
        break missingId;
      }

      id = R.id.tv_wrong_expiry;
      TextView tvWrongExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongExpiry == null) {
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

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtMiddleName;
      TextView txtMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddleName == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txt_pass_expiry_date;
      TextView txtPassExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPassExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtPassportNumber;
      TextView txtPassportNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportNumber == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      // Last required lookup; once it passes, every local passed to the constructor is known to be
      // non-null.
      id = R.id.txtTravel;
      TextView txtTravel = ViewBindings.findChildViewById(rootView, id);
      if (txtTravel == null) {
        break missingId;
      }

      // Casts the incoming root to ConstraintLayout only after all children are found, so a layout
      // missing a child reports that id before any cast of the root is tried.
      return new FragmentGuestDetailsFormBinding((ConstraintLayout) rootView,
          addPassportDetailsLayout, addToFavCheckbox, bottomFixedBar, button, checkAddDisabled,
          checkboxLayout, countryCode, countryIcon, editTextDateOfBirth, editTextDateOfBirthLayout,
          editTextEmailAddress, editTextFirstName, editTextLastName, editTextMiddleName,
          editTextMobileNumber, editTextPassportNumber, etExpiryDate, expiryDateCalendar,
          expiryDateLayout, gender, guestSpinner, guestSpinnerDrop, imageButtonCalendar, imageView2,
          imageView3, imgDropDown, imgHandicap, issuingCountrySpinner, nestedScrollView,
          npsFeedbackButton, passportDetailLayout, radioButtonFemale, radioButtonMale, radioGender,
          recyclerCountryCode, resCountryLayout, residencyCountryTxt, spinnerGender,
          spinnerIssuingCountryCode, spinnerLayout, spinnerResCountryCode, spinnerSalutation,
          switchPassportDetails, textDateOfBirth, textGender, textPassportDetails, textView8, title,
          tvIssuingCountry, tvWrongExpiry, txtCountryCode, txtEmail, txtFirstName, txtLastName,
          txtMiddleName, txtMobile, txtPassExpiryDate, txtPassportNumber, txtPlus, txtTravel);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, which is easier to trace in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // For the missing-button example above, the message ends with the package name followed by
    // :id/button. The exception is a NullPointerException, so callers that catch it cannot tell it
    // from other null errors by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
