/*
 * Binds the fragment_login_or_signup layout. inflate builds the view tree, and bind looks up
 * twenty views by ID and stores them with the root in final public fields, so callers read the
 * fields instead of calling findViewById. All lookups happen once, in bind, in a fixed order. The
 * first lookup that finds nothing stops the whole binding with a NullPointerException naming that
 * ID. parentLayout is not searched for: it is the root view itself, so it and getRoot refer to the
 * same object.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentLoginOrSignupBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ConstraintLayout countryCode;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final EditText editTextEmailAddress;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMobile;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtOr;

  @NonNull
  public final TextView txtPlus;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Private, so bind is the only way to get an instance. Every field is final, so the arguments
   * are stored as given and never reassigned.
   */
  private FragmentLoginOrSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull ConstraintLayout countryCode,
      @NonNull ImageView countryIcon, @NonNull EditText editTextEmailAddress,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageView2,
      @NonNull ImageView imgMail, @NonNull ImageView imgMobile,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull View line1, @NonNull View line2,
      @NonNull ConstraintLayout parentLayout, @NonNull RecyclerView recyclerCountryCode,
      @NonNull TextView txtCountryCode, @NonNull TextView txtDesc, @NonNull TextView txtDesc2,
      @NonNull TextView txtOr, @NonNull TextView txtPlus, @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.countryCode = countryCode;
    this.countryIcon = countryIcon;
    this.editTextEmailAddress = editTextEmailAddress;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageView2 = imageView2;
    this.imgMail = imgMail;
    this.imgMobile = imgMobile;
    this.inputLayout = inputLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.line1 = line1;
    this.line2 = line2;
    this.parentLayout = parentLayout;
    this.recyclerCountryCode = recyclerCountryCode;
    this.txtCountryCode = txtCountryCode;
    this.txtDesc = txtDesc;
    this.txtDesc2 = txtDesc2;
    this.txtOr = txtOr;
    this.txtPlus = txtPlus;
    this.txtWelcome = txtWelcome;
  }

  /**
   * Returns the root of the bound tree, which is the same instance as parentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLoginOrSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOrSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching, when asked for, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_or_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view among the children of rootView. rootView must be a
   * ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentLoginOrSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so when a lookup returns null and breaks out
    // of this block, id still names the missing view. Example: if both imgMail and txtOr are
    // absent, the search stops at imgMail and the error names R.id.imgMail.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.countryCode;
      ConstraintLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      // The resource ID is country_icon while the field is countryIcon, so renaming the ID in the
      // layout means changing this line.
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.imgMobile;
      ImageView imgMobile = ViewBindings.findChildViewById(rootView, id);
      if (imgMobile == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // This step has no lookup and no id assignment: the root itself fills parentLayout, so it
      // can never trigger the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // The resource ID here is recycler_Country_code, spelled differently from the field name
      // recyclerCountryCode.
      id = R.id.recycler_Country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      id = R.id.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtDesc2;
      TextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.txtOr;
      TextView txtOr = ViewBindings.findChildViewById(rootView, id);
      if (txtOr == null) {
        break missingId;
      }

      id = R.id.txtPlus;
      TextView txtPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtPlus == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every field of the binding is
      // non-null.
      return new FragmentLoginOrSignupBinding((ConstraintLayout) rootView, btnContinue, countryCode,
          countryIcon, editTextEmailAddress, editTextMobileNumber, imageView2, imgMail, imgMobile,
          inputLayout, layout1, layout2, line1, line2, parentLayout, recyclerCountryCode,
          txtCountryCode, txtDesc, txtDesc2, txtOr, txtPlus, txtWelcome);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message, which
    // makes the failing view readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
