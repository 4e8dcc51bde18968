/*
 * Gives typed access to the views of the guest-details layout, so a screen can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which then hand the root to bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by resource id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that resource. The private constructor runs
 * only after all lookups succeed, so every field of a returned instance refers to a real view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.drararex.AIX.view.customComponents.maskedEdittext.MaskedEditText;

public final class FragmentActivateNeupassGuestDetailsBinding implements ViewBinding {
  /**
   * Holds the layout root privately; getRoot exposes it, and every public field below is a view
   * found somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind never builds an instance
   * with a missing view, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView activeGuestDetailsText;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ConstraintLayout dateOfBirthLayout;

  @NonNull
  public final MaskedEditText editTextDateOfBirth;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ConstraintLayout guestDetailsLayout;

  @NonNull
  public final ImageButton imageButtonCalendar;

  @NonNull
  public final ImageButton imageNeuPass;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout neuPassBanneLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the reference is stored here; no adapter or layout manager is attached by this class, so
   * the owning screen must set them before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final TextView textByClicking;

  @NonNull
  public final TextView textDateOfBirth;

  @NonNull
  public final TextView textSubtext;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtNeuPassDiscreption;

  @NonNull
  public final TextView txtPlus;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It just stores each reference, and the parameter order must match the argument order used in
   * bind.
   */
  private FragmentActivateNeupassGuestDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeGuestDetailsText, @NonNull ConstraintLayout bottomFixedBar,
      @NonNull Button button, @NonNull ImageView cancelImg, @NonNull ConstraintLayout countryCode,
      @NonNull ImageView countryIcon, @NonNull ConstraintLayout dateOfBirthLayout,
      @NonNull MaskedEditText editTextDateOfBirth, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextMobileNumber, @NonNull ConstraintLayout guestDetailsLayout,
      @NonNull ImageButton imageButtonCalendar, @NonNull ImageButton imageNeuPass,
      @NonNull ImageView imgDropDown, @NonNull TextView nameText,
      @NonNull ConstraintLayout neuPassBanneLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerCountryCode, @NonNull TextView textByClicking,
      @NonNull TextView textDateOfBirth, @NonNull TextView textSubtext,
      @NonNull TextView txtCountryCode, @NonNull TextView txtEmail, @NonNull TextView txtMobile,
      @NonNull TextView txtNeuPassDiscreption, @NonNull TextView txtPlus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.activeGuestDetailsText = activeGuestDetailsText;
    this.bottomFixedBar = bottomFixedBar;
    this.button = button;
    this.cancelImg = cancelImg;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextMobileNumber = editTextMobileNumber;
    this.guestDetailsLayout = guestDetailsLayout;
    this.imageButtonCalendar = imageButtonCalendar;
    this.imageNeuPass = imageNeuPass;
    this.imgDropDown = imgDropDown;
    this.nameText = nameText;
    this.neuPassBanneLayout = neuPassBanneLayout;
    this.progressBar = progressBar;
    this.recyclerCountryCode = recyclerCountryCode;
    this.textByClicking = textByClicking;
    this.textDateOfBirth = textDateOfBirth;
    this.textSubtext = textSubtext;
    this.txtCountryCode = txtCountryCode;
    this.txtEmail = txtEmail;
    this.txtMobile = txtMobile;
    this.txtNeuPassDiscreption = txtNeuPassDiscreption;
    this.txtPlus = txtPlus;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same root object that bind received, narrowed to ConstraintLayout because bind
   * casts it before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateNeupassGuestDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The root is therefore inflated without
    // parent layout params and left detached, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateNeupassGuestDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. A non-null parent is still used
    // to generate matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_activate_neupass_guest_details, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, or this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentActivateNeupassGuestDetailsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error code,
    // with id still holding the last id tried. For example, if the layout lacks the button view,
    // id equals R.id.button when the break happens, and the message names that resource.
    missingId: {
      id = R.id.activeGuestDetailsText;
      // findChildViewById searches the children of rootView rather than rootView itself. If
      // rootView is not a ViewGroup, every lookup returns null, and the first id is the one
      // reported.
      TextView activeGuestDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (activeGuestDetailsText == null) {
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

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The resource id is spelled country_icon although the field is countryIcon, so a search of
      // the layout for the field name will not find it.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLayout;
      ConstraintLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.editTextDateOfBirth;
      // The lookup is typed as the custom MaskedEditText, so the layout element with this id must
      // be that class or a subclass; a plain EditText there would fail the implicit cast.
      MaskedEditText editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      EditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.guestDetailsLayout;
      ConstraintLayout guestDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestDetailsLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonCalendar;
      ImageButton imageButtonCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCalendar == null) {
        break missingId;
      }

      id = R.id.imageNeuPass;
      ImageButton imageNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (imageNeuPass == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.neuPassBanneLayout;
      ConstraintLayout neuPassBanneLayout = ViewBindings.findChildViewById(rootView, id);
      if (neuPassBanneLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The resource id is spelled recycler_Country_code, unlike the camel-case field name it
      // fills.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.textByClicking;
      TextView textByClicking = ViewBindings.findChildViewById(rootView, id);
      if (textByClicking == null) {
        break missingId;
      }

      id = R.id.textDateOfBirth;
      TextView textDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textSubtext;
      TextView textSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textSubtext == null) {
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

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtNeuPassDiscreption;
      TextView txtNeuPassDiscreption = ViewBindings.findChildViewById(rootView, id);
      if (txtNeuPassDiscreption == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // This is the last of 27 required lookups; a view added to the layout needs its own step
      // here and a matching constructor parameter before it can be bound.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have succeeded. The cast of rootView throws a
      // ClassCastException if the root is not a ConstraintLayout. Arguments of the same type that
      // are swapped here would still compile but bind the wrong views.
      return new FragmentActivateNeupassGuestDetailsBinding((ConstraintLayout) rootView,
          activeGuestDetailsText, bottomFixedBar, button, cancelImg, countryCode, countryIcon,
          dateOfBirthLayout, editTextDateOfBirth, editTextEmailAddress, editTextMobileNumber,
          guestDetailsLayout, imageButtonCalendar, imageNeuPass, imgDropDown, nameText,
          neuPassBanneLayout, progressBar, recyclerCountryCode, textByClicking, textDateOfBirth,
          textSubtext, txtCountryCode, txtEmail, txtMobile, txtNeuPassDiscreption, txtPlus,
          viewLine);
    }
    // Turns the numeric id into its full resource name so the message is readable. Only the first
    // missing id is reported, because later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately instead of returning a binding with null fields, so a mismatch between the
    // layout and this class shows up the first time the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
