/*
 * Holds typed references to every view of the fragment_other_contacts layout and builds them
 * either from a LayoutInflater or from a view tree that has already been inflated. Both inflate
 * overloads end in bind. bind looks up each child by its R.id in a fixed order, stops at the first
 * id that is not found, and throws a NullPointerException naming that id. When all ids are found,
 * bind passes every view to the private constructor. The bottomFixedBar child is wrapped in its
 * own BottomFixedBarBinding rather than kept as a raw view. After construction, the object only
 * hands out the same final references, so it keeps no state beyond the views it was built with.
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

public final class FragmentOtherContactsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top-level element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned exactly once in the constructor, from the matching
   * local that bind looked up.
   */
  @NonNull
  public final Button addFavGuests;

  @NonNull
  public final ImageView alertImg;

  /**
   * Not a View but the binding object that BottomFixedBarBinding.bind returned for the child with
   * id bottomFixedBar. Reach that bar's own views through this object.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView cancelImg;

  /**
   * checkSaveEmergencyContact and notifyCheckBox are the two CheckBox fields. Their checked state
   * lives in the widgets themselves, not in this binding.
   */
  @NonNull
  public final CheckBox checkSaveEmergencyContact;

  @NonNull
  public final ConstraintLayout companyDetailsLayout;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * countryCode and countryCodeOne are ConstraintLayout containers, not text. The similarly named
   * TextViews are txtCountryCode and txtCountryCodeOne, which are bound separately.
   */
  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ConstraintLayout countryCodeOne;

  /**
   * Bound from the snake_case id country_icon, and countryIconOne from country_icon_one. The Java
   * name alone does not tell you which layout id a field comes from, so check the lookup in bind.
   */
  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView countryIconOne;

  /**
   * The twelve EditText fields from editCompanyOne through editTextSurname1, plus gstInput further
   * down, are each bound from an R.id spelled exactly like the field. Renaming an id in the layout
   * therefore means renaming the field and every caller.
   */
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

  /**
   * Comes from R.id.emergency_recycler_Country_code, whose mixed case differs from the field name.
   * recyclerCountryCode pairs with R.id.recycler_Country_code in the same way.
   */
  @NonNull
  public final RecyclerView emergencyRecyclerCountryCode;

  @NonNull
  public final EditText gstInput;

  /**
   * Despite its name, guestSpinner is a TextView, not a Spinner, so it has no adapter or selection
   * API. guestSpinner1 is the same.
   */
  @NonNull
  public final TextView guestSpinner;

  @NonNull
  public final TextView guestSpinner1;

  /**
   * Bound from guest_spinner_drop; guestSpinnerDrop1 comes from guest_spinner_drop1.
   */
  @NonNull
  public final ImageView guestSpinnerDrop;

  @NonNull
  public final ImageView guestSpinnerDrop1;

  @NonNull
  public final ImageView imageDrop;

  @NonNull
  public final ImageView imageView;

  /**
   * imageView, imageView18, imageView3 and imageView5 come from ids of the same spelling. The
   * digits are part of each id, not indexes into any collection.
   */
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
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final ConstraintLayout internationalLayout;

  @NonNull
  public final TextView internationalTxt;

  /**
   * layout1, layout2 and layout3 are three distinct ConstraintLayout containers, each with its own
   * id.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout loyaltyBenefitsLayoutTwo;

  @NonNull
  public final ConstraintLayout loyaltyTatuNeuTextOne;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CheckBox notifyCheckBox;

  /**
   * Typed ImageButton rather than Button, so it is checked as that class when bind assigns it.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout primaryLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  /**
   * Bound from R.id.recycler_guest_details. It is a separate RecyclerView from the two
   * country-code lists.
   */
  @NonNull
  public final RecyclerView recyclerGuestDetails;

  /**
   * relationship is the actual Spinner widget. relationshipSpinner just below is a
   * ConstraintLayout bound from its own id, so adapter and selection calls belong on relationship.
   */
  @NonNull
  public final Spinner relationship;

  @NonNull
  public final ConstraintLayout relationshipSpinner;

  @NonNull
  public final ConstraintLayout spinnerLayout;

  @NonNull
  public final ConstraintLayout spinnerLayout1;

  /**
   * spinnerSalutation is bound from R.id.spinner_salutation, while spinnerSalutation1 is bound
   * from R.id.spinnerSalutation. The field named spinnerSalutation therefore does not hold the
   * view whose id is spinnerSalutation; keep that in mind when changing either id.
   */
  @NonNull
  public final ConstraintLayout spinnerSalutation;

  @NonNull
  public final ConstraintLayout spinnerSalutation1;

  /**
   * Bound from R.id.text_journey_date.
   */
  @NonNull
  public final TextView textJourneyDate;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textSalutation;

  @NonNull
  public final TextView textTitle;

  /**
   * title, title2 and titleView are the three Spinner widgets besides relationship. titleSpinner2,
   * listed among them, is a ConstraintLayout, not a Spinner.
   */
  @NonNull
  public final Spinner title;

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
  public final TextView txtCompanyEmail;

  @NonNull
  public final TextView txtCompanyGst;

  @NonNull
  public final TextView txtCompanyName;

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

  /**
   * txtPlus and txtPlusOne are separate TextViews bound from ids of the same spelling, one for
   * each country-code row.
   */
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

  @NonNull
  public final ConstraintLayout updateProfileNote;

  /**
   * Held as a plain View, so only View methods are available on it without a cast. It is bound
   * from R.id.view_guest_details.
   */
  @NonNull
  public final View viewGuestDetails;

  @NonNull
  public final ImageView wheelChairImg;

  @NonNull
  public final ConstraintLayout wheelChairLayout;

  @NonNull
  public final TextView wheelChairTxt;

  /**
   * Private, so bind is the only way in this file to obtain an instance. Several neighbouring
   * parameters share a type, so a swap in the argument list in bind would still compile but store
   * views in the wrong fields. Keep the two lists in step.
   */
  private FragmentOtherContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addFavGuests, @NonNull ImageView alertImg,
      @NonNull BottomFixedBarBinding bottomFixedBar, @NonNull ImageView cancelImage,
      @NonNull ImageView cancelImg, @NonNull CheckBox checkSaveEmergencyContact,
      @NonNull ConstraintLayout companyDetailsLayout, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout countryCode, @NonNull ConstraintLayout countryCodeOne,
      @NonNull ImageView countryIcon, @NonNull ImageView countryIconOne,
      @NonNull EditText editCompanyOne, @NonNull EditText editTextEmail,
      @NonNull EditText editTextEmailOne, @NonNull EditText editTextEmailTwo,
      @NonNull EditText editTextLastNameOthers, @NonNull EditText editTextName,
      @NonNull EditText editTextName1, @NonNull EditText editTextNameOthers,
      @NonNull EditText editTextPhone, @NonNull EditText editTextPhoneOne,
      @NonNull EditText editTextSurname, @NonNull EditText editTextSurname1,
      @NonNull ConstraintLayout emergencyLayout,
      @NonNull RecyclerView emergencyRecyclerCountryCode, @NonNull EditText gstInput,
      @NonNull TextView guestSpinner, @NonNull TextView guestSpinner1,
      @NonNull ImageView guestSpinnerDrop, @NonNull ImageView guestSpinnerDrop1,
      @NonNull ImageView imageDrop, @NonNull ImageView imageView, @NonNull ImageView imageView18,
      @NonNull ImageView imageView3, @NonNull ImageView imageView5, @NonNull ImageView imgDropDown,
      @NonNull ImageView imgDropDownOne, @NonNull ImageView imgOne, @NonNull ImageView imgThree,
      @NonNull ImageView imgTwo, @NonNull ImageView infoImage, @NonNull ImageView infoImg,
      @NonNull TextView infoText, @NonNull TextView infoTxt,
      @NonNull ConstraintLayout internationalLayout, @NonNull TextView internationalTxt,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout loyaltyBenefitsLayoutTwo,
      @NonNull ConstraintLayout loyaltyTatuNeuTextOne, @NonNull NestedScrollView nestedScrollView,
      @NonNull CheckBox notifyCheckBox, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout primaryLayout, @NonNull RecyclerView recyclerCountryCode,
      @NonNull RecyclerView recyclerGuestDetails, @NonNull Spinner relationship,
      @NonNull ConstraintLayout relationshipSpinner, @NonNull ConstraintLayout spinnerLayout,
      @NonNull ConstraintLayout spinnerLayout1, @NonNull ConstraintLayout spinnerSalutation,
      @NonNull ConstraintLayout spinnerSalutation1, @NonNull TextView textJourneyDate,
      @NonNull TextView textNote, @NonNull TextView textSalutation, @NonNull TextView textTitle,
      @NonNull Spinner title, @NonNull Spinner title2, @NonNull ConstraintLayout titleSpinner2,
      @NonNull Spinner titleView, @NonNull TextView txtAge, @NonNull TextView txtCompanyDetails,
      @NonNull TextView txtCompanyEmail, @NonNull TextView txtCompanyGst,
      @NonNull TextView txtCompanyName, @NonNull TextView txtCountryCode,
      @NonNull TextView txtCountryCodeOne, @NonNull TextView txtEmail,
      @NonNull TextView txtEmailEmergency, @NonNull TextView txtEmergencyContacts,
      @NonNull TextView txtFirstName, @NonNull TextView txtFirstNameEmergency,
      @NonNull TextView txtLastName, @NonNull TextView txtLastNameEmergency,
      @NonNull TextView txtMobile, @NonNull TextView txtMobileEmergency, @NonNull TextView txtPlus,
      @NonNull TextView txtPlusOne, @NonNull TextView txtPrimaryContacts,
      @NonNull TextView txtRelationEmergency, @NonNull TextView txtSelectGuest,
      @NonNull TextView txtSelectGuest1, @NonNull ConstraintLayout updateProfileNote,
      @NonNull View viewGuestDetails, @NonNull ImageView wheelChairImg,
      @NonNull ConstraintLayout wheelChairLayout, @NonNull TextView wheelChairTxt) {
    // Plain assignments with no checks. Each field's non-null guarantee comes from bind having
    // tested every lookup before making this call.
    this.rootView = rootView;
    this.addFavGuests = addFavGuests;
    this.alertImg = alertImg;
    this.bottomFixedBar = bottomFixedBar;
    this.cancelImage = cancelImage;
    this.cancelImg = cancelImg;
    this.checkSaveEmergencyContact = checkSaveEmergencyContact;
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
    this.emergencyRecyclerCountryCode = emergencyRecyclerCountryCode;
    this.gstInput = gstInput;
    this.guestSpinner = guestSpinner;
    this.guestSpinner1 = guestSpinner1;
    this.guestSpinnerDrop = guestSpinnerDrop;
    this.guestSpinnerDrop1 = guestSpinnerDrop1;
    this.imageDrop = imageDrop;
    this.imageView = imageView;
    this.imageView18 = imageView18;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imgDropDown = imgDropDown;
    this.imgDropDownOne = imgDropDownOne;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.infoImage = infoImage;
    this.infoImg = infoImg;
    this.infoText = infoText;
    this.infoTxt = infoTxt;
    this.internationalLayout = internationalLayout;
    this.internationalTxt = internationalTxt;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.loyaltyBenefitsLayoutTwo = loyaltyBenefitsLayoutTwo;
    this.loyaltyTatuNeuTextOne = loyaltyTatuNeuTextOne;
    this.nestedScrollView = nestedScrollView;
    this.notifyCheckBox = notifyCheckBox;
    this.npsFeedbackButton = npsFeedbackButton;
    this.primaryLayout = primaryLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.recyclerGuestDetails = recyclerGuestDetails;
    this.relationship = relationship;
    this.relationshipSpinner = relationshipSpinner;
    this.spinnerLayout = spinnerLayout;
    this.spinnerLayout1 = spinnerLayout1;
    this.spinnerSalutation = spinnerSalutation;
    this.spinnerSalutation1 = spinnerSalutation1;
    this.textJourneyDate = textJourneyDate;
    this.textNote = textNote;
    this.textSalutation = textSalutation;
    this.textTitle = textTitle;
    this.title = title;
    this.title2 = title2;
    this.titleSpinner2 = titleSpinner2;
    this.titleView = titleView;
    this.txtAge = txtAge;
    this.txtCompanyDetails = txtCompanyDetails;
    this.txtCompanyEmail = txtCompanyEmail;
    this.txtCompanyGst = txtCompanyGst;
    this.txtCompanyName = txtCompanyName;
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
    this.updateProfileNote = updateProfileNote;
    this.viewGuestDetails = viewGuestDetails;
    this.wheelChairImg = wheelChairImg;
    this.wheelChairLayout = wheelChairLayout;
    this.wheelChairTxt = wheelChairTxt;
  }

  /**
   * Implements ViewBinding. Every call returns the same ConstraintLayout, the top of the hierarchy
   * that all public fields live under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentOtherContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_other_contacts and binds it. parent may be null only when
   * attachToParent is false, because the attach step calls addView on it.
   */
  @NonNull
  public static FragmentOtherContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when the caller asked to attach. With a non-null parent
    // the inflater still uses it to generate the root's LayoutParams. The return value is then the
    // inflated root rather than the parent, which is the view bind must start from.
    View root = inflater.inflate(R.layout.fragment_other_contacts, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, after inflation and before bind. bind searches only below root,
      // so whether root is attached does not affect any lookup.
      parent.addView(root);
    }
    // If a required child is absent, bind throws, and a root added to parent just above stays
    // there.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. Ids are checked in a fixed order and the first
   * absent one aborts with an exception naming it. Later absences are therefore not reported until
   * the earlier one is resolved.
   */
  @NonNull
  public static FragmentOtherContactsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message after the block needs.
    int id;
    // A break from inside this labeled block skips construction and lands on the error path after
    // it. The block can only complete normally through its return statement.
    missingId: {
      // Example: if addFavGuests is present but alertImg is absent, id holds R.id.alertImg at the
      // second break, so the exception names alertImg rather than addFavGuests.
      id = R.id.addFavGuests;
      // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup or when no
      // child subtree carries the id; it does not match rootView itself. The generic result is
      // cast to Button on assignment, so a view of an unrelated class under this id throws
      // ClassCastException here instead of producing null.
      Button addFavGuests = ViewBindings.findChildViewById(rootView, id);
      if (addFavGuests == null) {
        break missingId;
      }

      id = R.id.alertImg;
      ImageView alertImg = ViewBindings.findChildViewById(rootView, id);
      if (alertImg == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      // Fetched as a plain View because it is the root of a nested layout. It is passed to
      // BottomFixedBarBinding.bind only after the null check, so that call never receives null.
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method directly and does not go
      // through the missingId message below.
      BottomFixedBarBinding binding_bottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.cancelImage;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.checkSaveEmergencyContact;
      CheckBox checkSaveEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (checkSaveEmergencyContact == null) {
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

      // The id here is country_icon, not countryIcon. Several later lookups also use snake_case or
      // mixed-case ids, so it is the R.id name in each lookup, not the variable, that must match
      // the layout.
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

      // The mixed-case id emergency_recycler_Country_code must be spelled exactly this way in R
      // for this line to compile.
      id = R.id.emergency_recycler_Country_code;
      RecyclerView emergencyRecyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (emergencyRecyclerCountryCode == null) {
        break missingId;
      }

      // gstInput is looked up as EditText, unlike the TextView label txtCompanyGst further down.
      // The layout must declare it as an editable field, or the cast fails.
      id = R.id.gstInput;
      EditText gstInput = ViewBindings.findChildViewById(rootView, id);
      if (gstInput == null) {
        break missingId;
      }

      // Declared TextView here and in the field, so the view with id guestSpinner must be a
      // TextView or a subclass of it, whatever its name suggests.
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

      // guest_spinner_drop and guest_spinner_drop1 are separate ids, and each must be present.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoTxt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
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

      id = R.id.loyaltyBenefitsLayoutTwo;
      ConstraintLayout loyaltyBenefitsLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBenefitsLayoutTwo == null) {
        break missingId;
      }

      id = R.id.loyaltyTatuNeuTextOne;
      ConstraintLayout loyaltyTatuNeuTextOne = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTatuNeuTextOne == null) {
        break missingId;
      }

      // Looked up as NestedScrollView, so the scrolling container must be that class, or a
      // subclass of it, for the assignment to succeed.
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

      // Requires an ImageButton. A plain ImageView under this id would fail the cast even though
      // it is found.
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

      // Same mixed-case pattern as the emergency list above, without the emergency_ prefix.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.recycler_guest_details;
      RecyclerView recyclerGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuestDetails == null) {
        break missingId;
      }

      // relationship must be a Spinner in the layout, while the relationshipSpinner lookup that
      // follows expects a ConstraintLayout.
      id = R.id.relationship;
      Spinner relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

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

      // The local spinnerSalutation takes R.id.spinner_salutation, and the next lookup stores
      // R.id.spinnerSalutation into spinnerSalutation1. Both ids must exist, and each must be a
      // ConstraintLayout.
      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.spinnerSalutation;
      ConstraintLayout spinnerSalutation1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation1 == null) {
        break missingId;
      }

      id = R.id.text_journey_date;
      TextView textJourneyDate = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyDate == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textSalutation;
      TextView textSalutation = ViewBindings.findChildViewById(rootView, id);
      if (textSalutation == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // title, title2 and titleView are looked up as Spinner, with titleSpinner2 between them
      // looked up as ConstraintLayout.
      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      Spinner title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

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

      id = R.id.txtCompanyEmail;
      TextView txtCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyEmail == null) {
        break missingId;
      }

      id = R.id.txtCompanyGst;
      TextView txtCompanyGst = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyGst == null) {
        break missingId;
      }

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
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

      // txtSelectGuest and txtSelectGuest1 are separate required TextViews.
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

      id = R.id.updateProfileNote;
      ConstraintLayout updateProfileNote = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileNote == null) {
        break missingId;
      }

      // Typed as View, so any widget class under view_guest_details passes this lookup. Only its
      // absence stops the bind.
      id = R.id.view_guest_details;
      View viewGuestDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewGuestDetails == null) {
        break missingId;
      }

      id = R.id.wheelChairImg;
      ImageView wheelChairImg = ViewBindings.findChildViewById(rootView, id);
      if (wheelChairImg == null) {
        break missingId;
      }

      id = R.id.wheelChairLayout;
      ConstraintLayout wheelChairLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelChairLayout == null) {
        break missingId;
      }

      // Last required lookup. Passing its check means every id in this method was found.
      id = R.id.wheelChairTxt;
      TextView wheelChairTxt = ViewBindings.findChildViewById(rootView, id);
      if (wheelChairTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs rootView to be a
      // ConstraintLayout; otherwise ClassCastException is thrown here even though all children
      // were found. Arguments follow the constructor's parameter order one for one, with
      // binding_bottomFixedBar in place of the raw bar view.
      return new FragmentOtherContactsBinding((ConstraintLayout) rootView, addFavGuests, alertImg,
          binding_bottomFixedBar, cancelImage, cancelImg, checkSaveEmergencyContact,
          companyDetailsLayout, constraintLayout6, countryCode, countryCodeOne, countryIcon,
          countryIconOne, editCompanyOne, editTextEmail, editTextEmailOne, editTextEmailTwo,
          editTextLastNameOthers, editTextName, editTextName1, editTextNameOthers, editTextPhone,
          editTextPhoneOne, editTextSurname, editTextSurname1, emergencyLayout,
          emergencyRecyclerCountryCode, gstInput, guestSpinner, guestSpinner1, guestSpinnerDrop,
          guestSpinnerDrop1, imageDrop, imageView, imageView18, imageView3, imageView5,
          imgDropDown, imgDropDownOne, imgOne, imgThree, imgTwo, infoImage, infoImg, infoText,
          infoTxt, internationalLayout, internationalTxt, layout1, layout2, layout3,
          loyaltyBenefitsLayoutTwo, loyaltyTatuNeuTextOne, nestedScrollView, notifyCheckBox,
          npsFeedbackButton, primaryLayout, recyclerCountryCode, recyclerGuestDetails, relationship,
          relationshipSpinner, spinnerLayout, spinnerLayout1, spinnerSalutation, spinnerSalutation1,
          textJourneyDate, textNote, textSalutation, textTitle, title, title2, titleSpinner2,
          titleView, txtAge, txtCompanyDetails, txtCompanyEmail, txtCompanyGst, txtCompanyName,
          txtCountryCode, txtCountryCodeOne, txtEmail, txtEmailEmergency, txtEmergencyContacts,
          txtFirstName, txtFirstNameEmergency, txtLastName, txtLastNameEmergency, txtMobile,
          txtMobileEmergency, txtPlus, txtPlusOne, txtPrimaryContacts, txtRelationEmergency,
          txtSelectGuest, txtSelectGuest1, updateProfileNote, viewGuestDetails, wheelChairImg,
          wheelChairLayout, wheelChairTxt);
    }
    // Reached only through a break. Resources.getResourceName turns the integer id into its full
    // name in the form package:type/entry, so a failing alertImg lookup yields a name ending in
    // id/alertImg rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces to callers as this NullPointerException. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
