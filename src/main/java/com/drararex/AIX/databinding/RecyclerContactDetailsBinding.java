/*
 * Binds a large form layout whose ConstraintLayout root holds 38 required children: edit fields,
 * spinners, image buttons, nested layouts, a RecyclerView and many text views. Callers get an
 * instance from an inflate overload or from bind on an already inflated view. bind queries the ids
 * one after another and stops at the first that is absent, naming it in a NullPointerException.
 * Because the private constructor is reached only after every lookup succeeds, each public field
 * of a built instance refers to a real view in that layout. The binding sets no listeners,
 * adapters or text, so all behavior comes from the code that uses the fields.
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
import com.drararex.AIX.view.customComponents.maskedEdittext.MaskedEditText;

/**
 * Every child field is public, final and non-null once built, and none can be replaced afterwards.
 * A caller needing views from a new inflation must bind again rather than reuse an instance.
 */
public final class RecyclerContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, not the root itself, because findChildViewById only
   * searches descendants.
   */
  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editDateOfBirth;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final EditText editTextPassportNumber;

  /**
   * The only field of the project's own MaskedEditText type. If the layout declares et_expiry_date
   * as another class, bind fails with ClassCastException at that lookup rather than reporting a
   * missing view.
   */
  @NonNull
  public final MaskedEditText etExpiryDate;

  /**
   * expiryDateCalendar and imgBtnBirthDate are the two ImageButton fields. This class attaches no
   * click handling to them.
   */
  @NonNull
  public final ImageButton expiryDateCalendar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageButton imgBtnBirthDate;

  @NonNull
  public final ImageView imgPassenger;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout issuingCountrySpinner;

  @NonNull
  public final ConstraintLayout passportDetailLayout;

  /**
   * A nested RecyclerView. This binding only keeps the reference and sets neither adapter nor
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final ConstraintLayout resCountryLayout;

  @NonNull
  public final TextView residencyCountryTxt;

  /**
   * The three Spinner fields get no adapter or selection listener from this class.
   */
  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final Spinner spinnerIssuingCountryCode;

  @NonNull
  public final Spinner spinnerResCountryCode;

  @NonNull
  public final TextView textDateOfBirth;

  @NonNull
  public final TextView textMobileNumber;

  @NonNull
  public final TextView textTravellingWith;

  @NonNull
  public final TextView tvIssuingCountry;

  @NonNull
  public final TextView tvWrongExpiry;

  @NonNull
  public final TextView txtBirthDate;

  /**
   * An EditText, while txtCountryCode1 is a TextView. They are separate ids with different types,
   * so swapping them in the layout breaks the cast at whichever is looked up first.
   */
  @NonNull
  public final EditText txtCountryCode;

  @NonNull
  public final TextView txtCountryCode1;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtEmailID;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final EditText txtMobile;

  @NonNull
  public final TextView txtPassAddressKey;

  @NonNull
  public final TextView txtPassExpiryDate;

  @NonNull
  public final TextView txtPassportNumber;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtSalutation;

  /**
   * Typed as TextView, so a plain View with this id in the layout fails the cast in bind.
   */
  @NonNull
  public final TextView verticalLineOne;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found.
   * Parameters follow the alphabetical field order and must match the call in bind exactly,
   * because many share a type and a misordered argument would still compile.
   */
  private RecyclerContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countryCode, @NonNull ImageView countryIcon,
      @NonNull EditText editDateOfBirth, @NonNull EditText editTextMobileNumber,
      @NonNull EditText editTextPassportNumber, @NonNull MaskedEditText etExpiryDate,
      @NonNull ImageButton expiryDateCalendar, @NonNull ImageView imageView2,
      @NonNull ImageButton imgBtnBirthDate, @NonNull ImageView imgPassenger,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout issuingCountrySpinner,
      @NonNull ConstraintLayout passportDetailLayout, @NonNull RecyclerView recyclerCountryCode,
      @NonNull ConstraintLayout resCountryLayout, @NonNull TextView residencyCountryTxt,
      @NonNull Spinner spinnerCountryCode, @NonNull Spinner spinnerIssuingCountryCode,
      @NonNull Spinner spinnerResCountryCode, @NonNull TextView textDateOfBirth,
      @NonNull TextView textMobileNumber, @NonNull TextView textTravellingWith,
      @NonNull TextView tvIssuingCountry, @NonNull TextView tvWrongExpiry,
      @NonNull TextView txtBirthDate, @NonNull EditText txtCountryCode,
      @NonNull TextView txtCountryCode1, @NonNull EditText txtEmail, @NonNull TextView txtEmailID,
      @NonNull TextView txtFirstName, @NonNull TextView txtLastName, @NonNull EditText txtMobile,
      @NonNull TextView txtPassAddressKey, @NonNull TextView txtPassExpiryDate,
      @NonNull TextView txtPassportNumber, @NonNull TextView txtPlus,
      @NonNull TextView txtSalutation, @NonNull TextView verticalLineOne) {
    // rootView is kept apart from the public fields and is reached only through getRoot.
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editDateOfBirth = editDateOfBirth;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editTextPassportNumber = editTextPassportNumber;
    this.etExpiryDate = etExpiryDate;
    this.expiryDateCalendar = expiryDateCalendar;
    this.imageView2 = imageView2;
    this.imgBtnBirthDate = imgBtnBirthDate;
    this.imgPassenger = imgPassenger;
    this.inputLayout = inputLayout;
    this.issuingCountrySpinner = issuingCountrySpinner;
    this.passportDetailLayout = passportDetailLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.resCountryLayout = resCountryLayout;
    this.residencyCountryTxt = residencyCountryTxt;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerIssuingCountryCode = spinnerIssuingCountryCode;
    this.spinnerResCountryCode = spinnerResCountryCode;
    this.textDateOfBirth = textDateOfBirth;
    this.textMobileNumber = textMobileNumber;
    this.textTravellingWith = textTravellingWith;
    this.tvIssuingCountry = tvIssuingCountry;
    this.tvWrongExpiry = tvWrongExpiry;
    this.txtBirthDate = txtBirthDate;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryCode1 = txtCountryCode1;
    this.txtEmail = txtEmail;
    this.txtEmailID = txtEmailID;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtMobile = txtMobile;
    this.txtPassAddressKey = txtPassAddressKey;
    this.txtPassExpiryDate = txtPassExpiryDate;
    this.txtPassportNumber = txtPassportNumber;
    this.txtPlus = txtPlus;
    this.txtSalutation = txtSalutation;
    this.verticalLineOne = verticalLineOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind; the child fields all live
    // somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static RecyclerContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // own layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_contact_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContactDetailsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The labeled block lets each failed check jump straight past the return to the throw, with id
    // still naming the view that failed. The block cannot fall through, because it ends in return.
    missingId: {
      // Lookups follow the alphabetical order of the field names, so when several views are absent
      // the error names the first one in that order. For example, with both txtPlus and
      // countryCode gone it reports countryCode. A root that is not a ViewGroup has no
      // descendants, so this first check already fails.
      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // Several ids are snake_case while fields are camelCase, so an error here shows
      // country_icon, not countryIcon. Search the layout by the id name.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.editDateOfBirth;
      EditText editDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editDateOfBirth == null) {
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
      // The lookup casts to MaskedEditText at this assignment, so a wrong view type surfaces as
      // ClassCastException, not as the missing-view message.
      MaskedEditText etExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateCalendar;
      ImageButton expiryDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateCalendar == null) {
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

      id = R.id.imgPassenger;
      ImageView imgPassenger = ViewBindings.findChildViewById(rootView, id);
      if (imgPassenger == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.issuing_country_spinner;
      ConstraintLayout issuingCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (issuingCountrySpinner == null) {
        break missingId;
      }

      id = R.id.passport_detail_layout;
      ConstraintLayout passportDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportDetailLayout == null) {
        break missingId;
      }

      // recycler_Country_code and res_country_Layout keep their mixed case in R.id, and the layout
      // ids must match that spelling exactly.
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

      id = R.id.spinnerCountryCode;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinnerIssuingCountryCode;
      Spinner spinnerIssuingCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIssuingCountryCode == null) {
        break missingId;
      }

      id = R.id.spinnerResCountryCode;
      Spinner spinnerResCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerResCountryCode == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      TextView textDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textMobileNumber;
      TextView textMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMobileNumber == null) {
        break missingId;
      }

      id = R.id.textTravellingWith;
      TextView textTravellingWith = ViewBindings.findChildViewById(rootView, id);
      if (textTravellingWith == null) {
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

      id = R.id.txtBirthDate;
      TextView txtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      // Same id name as in RecyclerCountryCodeItemBinding, where it is a TextView; here the layout
      // must give it an EditText.
      EditText txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCode1;
      TextView txtCountryCode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode1 == null) {
        break missingId;
      }

      // txtEmail must be an EditText while txtEmailID must be a TextView; a layout that swaps them
      // fails at the txtEmail cast.
      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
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

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      EditText txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtPassAddressKey;
      TextView txtPassAddressKey = ViewBindings.findChildViewById(rootView, id);
      if (txtPassAddressKey == null) {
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

      id = R.id.txtSalutation;
      TextView txtSalutation = ViewBindings.findChildViewById(rootView, id);
      if (txtSalutation == null) {
        break missingId;
      }

      id = R.id.verticalLineOne;
      TextView verticalLineOne = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineOne == null) {
        break missingId;
      }

      // Reached only after all 38 lookups succeed. The root cast comes last, so a wrong root type
      // surfaces only for an otherwise complete layout, as ClassCastException.
      return new RecyclerContactDetailsBinding((ConstraintLayout) rootView, countryCode, countryIcon,
          editDateOfBirth, editTextMobileNumber, editTextPassportNumber, etExpiryDate,
          expiryDateCalendar, imageView2, imgBtnBirthDate, imgPassenger, inputLayout,
          issuingCountrySpinner, passportDetailLayout, recyclerCountryCode, resCountryLayout,
          residencyCountryTxt, spinnerCountryCode, spinnerIssuingCountryCode, spinnerResCountryCode,
          textDateOfBirth, textMobileNumber, textTravellingWith, tvIssuingCountry, tvWrongExpiry,
          txtBirthDate, txtCountryCode, txtCountryCode1, txtEmail, txtEmailID, txtFirstName,
          txtLastName, txtMobile, txtPassAddressKey, txtPassExpiryDate, txtPassportNumber, txtPlus,
          txtSalutation, verticalLineOne);
    }
    // getResourceName turns the int id into a package:id/name string. A missing tv_wrong_expiry
    // therefore yields a message ending in id/tv_wrong_expiry.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is signalled as a NullPointerException, so code that catches it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
