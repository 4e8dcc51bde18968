/*
 * Binds the views of the fragment_update_contact_detail layout to typed final fields, so other
 * code can reach each widget without its own findViewById calls. inflate builds the view tree from
 * that layout resource and hands its top view to bind. bind looks up each field's id beneath that
 * top view in one fixed order and builds an instance through the private constructor only when all
 * of them are found. The first id that finds nothing stops the lookups and ends in a
 * NullPointerException naming that id's resource. A built instance holds fixed references: getRoot
 * returns the top ConstraintLayout, and the public fields point at views inside it.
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
 * Implementing ViewBinding lets code written against that interface get the top view through
 * getRoot without knowing this class; the widget fields are reachable only through this concrete
 * type.
 */
public final class FragmentUpdateContactDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the exact view it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImg;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout companyDetailsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ConstraintLayout countryCodeOne;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView countryIconOne;

  @NonNull
  public final EditText editCompanyOne;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextEmailOne;

  @NonNull
  public final EditText editTextEmailTwo;

  @NonNull
  public final EditText editTextLastNameOthers;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextName1;

  @NonNull
  public final EditText editTextNameOthers;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextPhoneOne;

  @NonNull
  public final EditText editTextSurname;

  @NonNull
  public final EditText editTextSurname1;

  @NonNull
  public final ConstraintLayout emergencyLayout;

  @NonNull
  public final EditText gstInput;

  /**
   * Typed TextView, not Spinner, so only TextView methods are reachable through it, and bind
   * throws ClassCastException if the view under R.id.guestSpinner is not a TextView.
   */
  @NonNull
  public final TextView guestSpinner;

  /**
   * Typed TextView like guestSpinner, with the same ClassCastException rule for the view under
   * R.id.guestSpinner1.
   */
  @NonNull
  public final TextView guestSpinner1;

  @NonNull
  public final ImageView guestSpinnerDrop;

  @NonNull
  public final ImageView guestSpinnerDrop1;

  @NonNull
  public final ImageView imageDrop;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final ImageView imgDropDownOne;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ConstraintLayout internationalLayout;

  @NonNull
  public final TextView internationalTxt;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed CheckBox, so isChecked and setChecked can be called on it directly without a cast.
   */
  @NonNull
  public final CheckBox notifyCheckBox;

  /**
   * Typed ImageButton; a plain ImageView under R.id.npsFeedbackButton would fail the cast in bind.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout primaryLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final RecyclerView recyclerCountryCodeOne;

  @NonNull
  public final RecyclerView recyclerGuestDetails;

  @NonNull
  public final RecyclerView recyclerInfantDetails;

  @NonNull
  public final RecyclerView recyclerInfantPass;

  /**
   * The Spinner found under R.id.relationship; relationshipSpinner below is a ConstraintLayout, so
   * Spinner calls such as setAdapter belong on this field.
   */
  @NonNull
  public final Spinner relationship;

  /**
   * A ConstraintLayout, not a Spinner, so it offers only layout and View methods.
   */
  @NonNull
  public final ConstraintLayout relationshipSpinner;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  @NonNull
  public final ConstraintLayout spinnerLayout1;

  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final TextView textJourneyDate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotalFare;

  /**
   * A Spinner, while titleSpinner2 is a ConstraintLayout; titleView is the other Spinner of this
   * kind in the class.
   */
  @NonNull
  public final Spinner title2;

  @NonNull
  public final ConstraintLayout titleSpinner2;

  @NonNull
  public final Spinner titleView;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCompanyDetails;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtCountryCodeOne;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailEmergency;

  @NonNull
  public final TextView txtEmergencyContacts;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtFirstNameEmergency;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtLastNameEmergency;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtMobileEmergency;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtPlusOne;

  @NonNull
  public final TextView txtPrimaryContacts;

  @NonNull
  public final TextView txtRelationEmergency;

  @NonNull
  public final TextView txtSelectGuest;

  @NonNull
  public final TextView txtSelectGuest1;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view_guest_details and callers
   * get only View methods from it.
   */
  @NonNull
  public final View viewGuestDetails;

  /**
   * Private, so instances come only from bind, either directly or through inflate; it does no
   * lookups or checks of its own and relies on bind to pass only found views.
   */
  private FragmentUpdateContactDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertImg, @NonNull ConstraintLayout bottomFixedBar,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout companyDetailsLayout,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout countryCode,
      @NonNull ConstraintLayout countryCodeOne, @NonNull ImageView countryIcon,
      @NonNull ImageView countryIconOne, @NonNull EditText editCompanyOne,
      @NonNull EditText editTextEmail, @NonNull EditText editTextEmailOne,
      @NonNull EditText editTextEmailTwo, @NonNull EditText editTextLastNameOthers,
      @NonNull EditText editTextName, @NonNull EditText editTextName1,
      @NonNull EditText editTextNameOthers, @NonNull EditText editTextPhone,
      @NonNull EditText editTextPhoneOne, @NonNull EditText editTextSurname,
      @NonNull EditText editTextSurname1, @NonNull ConstraintLayout emergencyLayout,
      @NonNull EditText gstInput, @NonNull TextView guestSpinner, @NonNull TextView guestSpinner1,
      @NonNull ImageView guestSpinnerDrop, @NonNull ImageView guestSpinnerDrop1,
      @NonNull ImageView imageDrop, @NonNull ImageView imageView18, @NonNull ImageView imageView3,
      @NonNull ImageView imageView5, @NonNull ImageView imgDropDown,
      @NonNull ImageView imgDropDownOne, @NonNull ImageView imgFareDropDown,
      @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull ConstraintLayout internationalLayout, @NonNull TextView internationalTxt,
      @NonNull TextView labelFare, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull NestedScrollView nestedScrollView, @NonNull CheckBox notifyCheckBox,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout primaryLayout,
      @NonNull RecyclerView recyclerCountryCode, @NonNull RecyclerView recyclerCountryCodeOne,
      @NonNull RecyclerView recyclerGuestDetails, @NonNull RecyclerView recyclerInfantDetails,
      @NonNull RecyclerView recyclerInfantPass, @NonNull Spinner relationship,
      @NonNull ConstraintLayout relationshipSpinner, @NonNull ConstraintLayout spinnerLayout,
      @NonNull ConstraintLayout spinnerLayout1, @NonNull ConstraintLayout spinnerSalutation,
      @NonNull TextView textJourneyDate, @NonNull TextView textTitle,
      @NonNull TextView textTotalFare, @NonNull Spinner title2,
      @NonNull ConstraintLayout titleSpinner2, @NonNull Spinner titleView, @NonNull TextView txtAge,
      @NonNull TextView txtCompanyDetails, @NonNull TextView txtCountryCode,
      @NonNull TextView txtCountryCodeOne, @NonNull TextView txtEmail,
      @NonNull TextView txtEmailEmergency, @NonNull TextView txtEmergencyContacts,
      @NonNull TextView txtFirstName, @NonNull TextView txtFirstNameEmergency,
      @NonNull TextView txtLastName, @NonNull TextView txtLastNameEmergency,
      @NonNull TextView txtMobile, @NonNull TextView txtMobileEmergency, @NonNull TextView txtPlus,
      @NonNull TextView txtPlusOne, @NonNull TextView txtPrimaryContacts,
      @NonNull TextView txtRelationEmergency, @NonNull TextView txtSelectGuest,
      @NonNull TextView txtSelectGuest1, @NonNull View viewGuestDetails) {
    // Each final field must be assigned exactly once here for the class to compile, so adding a
    // field also needs a new parameter, an assignment, and a matching argument in bind.
    this.rootView = rootView;
    this.alertImg = alertImg;
    this.bottomFixedBar = bottomFixedBar;
    this.btnSubmit = btnSubmit;
    this.companyDetailsLayout = companyDetailsLayout;
    this.constraintLayout6 = constraintLayout6;
    this.countryCode = countryCode;
    this.countryCodeOne = countryCodeOne;
    this.countryIcon = countryIcon;
    this.countryIconOne = countryIconOne;
    this.editCompanyOne = editCompanyOne;
    this.editTextEmail = editTextEmail;
    this.editTextEmailOne = editTextEmailOne;
    this.editTextEmailTwo = editTextEmailTwo;
    this.editTextLastNameOthers = editTextLastNameOthers;
    this.editTextName = editTextName;
    this.editTextName1 = editTextName1;
    this.editTextNameOthers = editTextNameOthers;
    this.editTextPhone = editTextPhone;
    this.editTextPhoneOne = editTextPhoneOne;
    this.editTextSurname = editTextSurname;
    this.editTextSurname1 = editTextSurname1;
    this.emergencyLayout = emergencyLayout;
    this.gstInput = gstInput;
    this.guestSpinner = guestSpinner;
    this.guestSpinner1 = guestSpinner1;
    this.guestSpinnerDrop = guestSpinnerDrop;
    this.guestSpinnerDrop1 = guestSpinnerDrop1;
    this.imageDrop = imageDrop;
    this.imageView18 = imageView18;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imgDropDown = imgDropDown;
    this.imgDropDownOne = imgDropDownOne;
    this.imgFareDropDown = imgFareDropDown;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.internationalLayout = internationalLayout;
    this.internationalTxt = internationalTxt;
    this.labelFare = labelFare;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.nestedScrollView = nestedScrollView;
    this.notifyCheckBox = notifyCheckBox;
    this.npsFeedbackButton = npsFeedbackButton;
    this.primaryLayout = primaryLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.recyclerCountryCodeOne = recyclerCountryCodeOne;
    this.recyclerGuestDetails = recyclerGuestDetails;
    this.recyclerInfantDetails = recyclerInfantDetails;
    this.recyclerInfantPass = recyclerInfantPass;
    this.relationship = relationship;
    this.relationshipSpinner = relationshipSpinner;
    this.spinnerLayout = spinnerLayout;
    this.spinnerLayout1 = spinnerLayout1;
    this.spinnerSalutation = spinnerSalutation;
    this.textJourneyDate = textJourneyDate;
    this.textTitle = textTitle;
    this.textTotalFare = textTotalFare;
    this.title2 = title2;
    this.titleSpinner2 = titleSpinner2;
    this.titleView = titleView;
    this.txtAge = txtAge;
    this.txtCompanyDetails = txtCompanyDetails;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryCodeOne = txtCountryCodeOne;
    this.txtEmail = txtEmail;
    this.txtEmailEmergency = txtEmailEmergency;
    this.txtEmergencyContacts = txtEmergencyContacts;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameEmergency = txtFirstNameEmergency;
    this.txtLastName = txtLastName;
    this.txtLastNameEmergency = txtLastNameEmergency;
    this.txtMobile = txtMobile;
    this.txtMobileEmergency = txtMobileEmergency;
    this.txtPlus = txtPlus;
    this.txtPlusOne = txtPlusOne;
    this.txtPrimaryContacts = txtPrimaryContacts;
    this.txtRelationEmergency = txtRelationEmergency;
    this.txtSelectGuest = txtSelectGuest;
    this.txtSelectGuest1 = txtSelectGuest1;
    this.viewGuestDetails = viewGuestDetails;
  }

  /**
   * Returns the same object on every call; after inflate it is the inflated top view, and after a
   * direct bind it is the view passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated tree has no parent and gets no layout params from one; the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false means the attach step is skipped, so this form
    // never reaches the parent.addView call.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies the layout params for the inflated top view; attachToParent set to
   * true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted: with true, LayoutInflater returns the parent
    // rather than the inflated view, and bind would then search the parent and cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_update_contact_detail, parent, false);
    if (attachToParent) {
      // Attaching separately keeps the binding's root the inflated view in both cases; addView
      // with no index puts it after the parent's existing children.
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout lacking any bound id fails here, after the view may
    // already have been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; it searches only beneath rootView through its
   * direct children, so the root's own id never matches. If rootView is not a ViewGroup, each
   * lookup returns null and the first one, alertImg, is reported missing.
   */
  @NonNull
  public static FragmentUpdateContactDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // Views are looked up in the same order as the fields. A wrong view class is not handled by
    // this block: each result is cast to its local's declared type on assignment, so a view of the
    // wrong class under a correct id throws ClassCastException instead of reaching the missing-id
    // report.
    missingId: {
      // id serves both as the lookup argument and as the record for the error message, so it is
      // set before each call; after a break it still holds the id that found nothing.
      id = R.id.alertImg;
      // Each direct child's subtree is searched in child order and the first match is returned, so
      // if two views share an id, the one under the earlier child is bound.
      ImageView alertImg = ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      // Example: if the layout had alertImg but no bottomFixedBar, this lookup returns null, the
      // break leaves id at R.id.bottomFixedBar, the message names that resource, and no later view
      // is looked up.
      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.companyDetailsLayout;
      ConstraintLayout companyDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyDetailsLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.countryCodeOne;
      ConstraintLayout countryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeOne == null) {
        break missingId;
      }

      // Snake-case ids such as country_icon are looked up under their own spelling and stored in
      // camel-cased locals; the R.id name here must match the layout, not the field.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_icon_one;
      ImageView countryIconOne = ViewBindings.findChildViewById(rootView, id);
      if (countryIconOne == null) {
        break missingId;
      }

      id = R.id.editCompanyOne;
      EditText editCompanyOne = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyOne == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextEmailOne;
      EditText editTextEmailOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailOne == null) {
        break missingId;
      }

      id = R.id.editTextEmailTwo;
      EditText editTextEmailTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailTwo == null) {
        break missingId;
      }

      id = R.id.editTextLastNameOthers;
      EditText editTextLastNameOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastNameOthers == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextName1;
      EditText editTextName1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextName1 == null) {
        break missingId;
      }

      id = R.id.editTextNameOthers;
      EditText editTextNameOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameOthers == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextPhoneOne;
      EditText editTextPhoneOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneOne == null) {
        break missingId;
      }

      id = R.id.editTextSurname;
      EditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname == null) {
        break missingId;
      }

      id = R.id.editTextSurname1;
      EditText editTextSurname1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname1 == null) {
        break missingId;
      }

      id = R.id.emergencyLayout;
      ConstraintLayout emergencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyLayout == null) {
        break missingId;
      }

      id = R.id.gstInput;
      EditText gstInput = ViewBindings.findChildViewById(rootView, id);
      if (gstInput == null) {
        break missingId;
      }

      id = R.id.guestSpinner;
      TextView guestSpinner = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinner == null) {
        break missingId;
      }

      id = R.id.guestSpinner1;
      TextView guestSpinner1 = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinner1 == null) {
        break missingId;
      }

      // Same mapping as above: the id guest_spinner_drop fills the guestSpinnerDrop field.
      id = R.id.guest_spinner_drop;
      ImageView guestSpinnerDrop = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinnerDrop == null) {
        break missingId;
      }

      id = R.id.guest_spinner_drop1;
      ImageView guestSpinnerDrop1 = ViewBindings.findChildViewById(rootView, id);
      if (guestSpinnerDrop1 == null) {
        break missingId;
      }

      id = R.id.imageDrop;
      ImageView imageDrop = ViewBindings.findChildViewById(rootView, id);
      if (imageDrop == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.imgDropDownOne;
      ImageView imgDropDownOne = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDownOne == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgOne;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.imgThree;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.imgTwo;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.internationalLayout;
      ConstraintLayout internationalLayout = ViewBindings.findChildViewById(rootView, id);
      if (internationalLayout == null) {
        break missingId;
      }

      id = R.id.internationalTxt;
      TextView internationalTxt = ViewBindings.findChildViewById(rootView, id);
      if (internationalTxt == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      // Views are found at any depth under the root, because findViewById on a child searches that
      // child's whole subtree; the views later in this list need not be direct children.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notifyCheckBox;
      CheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notifyCheckBox == null) {
        break missingId;
      }

      // Found views are kept only in locals until the end of the block; a failure at any step
      // discards all earlier lookups and builds no instance.
      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.primaryLayout;
      ConstraintLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so the capital C in recycler_Country_code must match
      // the layout id exactly.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.recycler_Country_code_one;
      RecyclerView recyclerCountryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCodeOne == null) {
        break missingId;
      }

      id = R.id.recycler_guest_details;
      RecyclerView recyclerGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuestDetails == null) {
        break missingId;
      }

      id = R.id.recycler_infant_details;
      RecyclerView recyclerInfantDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfantDetails == null) {
        break missingId;
      }

      id = R.id.recycler_infant_pass;
      RecyclerView recyclerInfantPass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfantPass == null) {
        break missingId;
      }

      id = R.id.relationship;
      Spinner relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      // Looked up by id only; whether the layout nests relationship inside this view is not
      // checked.
      id = R.id.relationshipSpinner;
      ConstraintLayout relationshipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      ConstraintLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.spinnerLayout1;
      ConstraintLayout spinnerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout1 == null) {
        break missingId;
      }

      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.text_journey_date;
      TextView textJourneyDate = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.title2;
      Spinner title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The ids title2, titleSpinner2 and titleView are separate lookups, and a missing one stops
      // the chain at that point.
      id = R.id.titleSpinner2;
      ConstraintLayout titleSpinner2 = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinner2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      Spinner titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtCompanyDetails;
      TextView txtCompanyDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyDetails == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCodeOne;
      TextView txtCountryCodeOne = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCodeOne == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailEmergency;
      TextView txtEmailEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailEmergency == null) {
        break missingId;
      }

      id = R.id.txtEmergencyContacts;
      TextView txtEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyContacts == null) {
        break missingId;
      }

      // Only the first absent view is reported: if both txtFirstName and txtLastName were missing,
      // the message would name txtFirstName alone.
      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstNameEmergency;
      TextView txtFirstNameEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameEmergency == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastNameEmergency;
      TextView txtLastNameEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameEmergency == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtMobileEmergency;
      TextView txtMobileEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileEmergency == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtPlusOne;
      TextView txtPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPlusOne == null) {
        break missingId;
      }

      id = R.id.txtPrimaryContacts;
      TextView txtPrimaryContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryContacts == null) {
        break missingId;
      }

      id = R.id.txtRelationEmergency;
      TextView txtRelationEmergency = ViewBindings.findChildViewById(rootView, id);
      if (txtRelationEmergency == null) {
        break missingId;
      }

      id = R.id.txtSelectGuest;
      TextView txtSelectGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGuest == null) {
        break missingId;
      }

      id = R.id.txtSelectGuest1;
      TextView txtSelectGuest1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGuest1 == null) {
        break missingId;
      }

      // Typed as View, so this lookup cannot fail on the view's class, only on a missing id; it is
      // the last check, so passing it means each field's view was found.
      id = R.id.view_guest_details;
      View viewGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewGuestDetails == null) {
        break missingId;
      }

      // The root cast is the final check: a root that is a ViewGroup but not a ConstraintLayout
      // passes all lookups and then throws ClassCastException here. Arguments follow the
      // constructor's parameter order, and swapping two of the same type would still compile but
      // bind the wrong widget.
      return new FragmentUpdateContactDetailBinding((ConstraintLayout) rootView, alertImg,
          bottomFixedBar, btnSubmit, companyDetailsLayout, constraintLayout6, countryCode,
          countryCodeOne, countryIcon, countryIconOne, editCompanyOne, editTextEmail,
          editTextEmailOne, editTextEmailTwo, editTextLastNameOthers, editTextName, editTextName1,
          editTextNameOthers, editTextPhone, editTextPhoneOne, editTextSurname, editTextSurname1,
          emergencyLayout, gstInput, guestSpinner, guestSpinner1, guestSpinnerDrop,
          guestSpinnerDrop1, imageDrop, imageView18, imageView3, imageView5, imgDropDown,
          imgDropDownOne, imgFareDropDown, imgOne, imgThree, imgTwo, internationalLayout,
          internationalTxt, labelFare, layout1, layout2, layout3, nestedScrollView, notifyCheckBox,
          npsFeedbackButton, primaryLayout, recyclerCountryCode, recyclerCountryCodeOne,
          recyclerGuestDetails, recyclerInfantDetails, recyclerInfantPass, relationship,
          relationshipSpinner, spinnerLayout, spinnerLayout1, spinnerSalutation, textJourneyDate,
          textTitle, textTotalFare, title2, titleSpinner2, titleView, txtAge, txtCompanyDetails,
          txtCountryCode, txtCountryCodeOne, txtEmail, txtEmailEmergency, txtEmergencyContacts,
          txtFirstName, txtFirstNameEmergency, txtLastName, txtLastNameEmergency, txtMobile,
          txtMobileEmergency, txtPlus, txtPlusOne, txtPrimaryContacts, txtRelationEmergency,
          txtSelectGuest, txtSelectGuest1, viewGuestDetails);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, ending in id/btnSubmit when that button is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the readable resource name, so a layout that lacks a required view
    // fails when bind runs rather than later, when a field is used; concat appends that name to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
