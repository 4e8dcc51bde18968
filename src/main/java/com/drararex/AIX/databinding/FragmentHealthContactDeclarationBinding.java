/*
 * Holds typed references to the views of the fragment_health_contact_declaration layout, including
 * two RecyclerViews, a NestedScrollView, an email EditText and two check boxes. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each of fourteen required
 * child views by ID and passes them, with the root, to the private constructor. The first failed
 * lookup makes bind throw with that view's resource name, so a returned binding never has a null
 * field. All fields are final and set once.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * The constructor is private, so instances come only from bind, which guarantees every field below
 * is non-null.
 */
public final class FragmentHealthContactDeclarationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bordingPassEmailLayout;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox checkBoardingPassEmail;

  @NonNull
  public final CheckBox checkBoxCopy;

  @NonNull
  public final ConstraintLayout contactLayout;

  /**
   * Field name is the camelCase form of the layout ID container_scroll.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout manadatory;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerContactDetails;

  @NonNull
  public final RecyclerView recyclerInfantDetails;

  @NonNull
  public final TextView textBordingPass;

  @NonNull
  public final EditText txtEmail;

  /**
   * Assigns each reference without checking it; null safety rests entirely on the lookups in bind.
   */
  private FragmentHealthContactDeclarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bordingPassEmailLayout,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull CheckBox checkBoardingPassEmail, @NonNull CheckBox checkBoxCopy,
      @NonNull ConstraintLayout contactLayout, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout manadatory, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull RecyclerView recyclerContactDetails,
      @NonNull RecyclerView recyclerInfantDetails, @NonNull TextView textBordingPass,
      @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.bordingPassEmailLayout = bordingPassEmailLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.checkBoardingPassEmail = checkBoardingPassEmail;
    this.checkBoxCopy = checkBoxCopy;
    this.contactLayout = contactLayout;
    this.containerScroll = containerScroll;
    this.manadatory = manadatory;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerContactDetails = recyclerContactDetails;
    this.recyclerInfantDetails = recyclerInfantDetails;
    this.textBordingPass = textBordingPass;
    this.txtEmail = txtEmail;
  }

  /**
   * Returns the same ConstraintLayout that bind cast and stored, typed narrower than ViewBinding's
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthContactDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and the caller must add it to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthContactDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent; parent, when
    // non-null, still supplies the root's layout params, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_health_contact_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthContactDeclarationBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so the code after the block can name whichever view was
    // missing.
    int id;
    // A break from any check jumps past the return to the throw at the end; checks run in field
    // order, so only the first missing view is reported.
    missingId: {
      id = R.id.bordingPassEmailLayout;
      // ViewBindings.findChildViewById returns null when no view under rootView carries this ID,
      // which triggers the break.
      ConstraintLayout bordingPassEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bordingPassEmailLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoardingPassEmail;
      CheckBox checkBoardingPassEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkBoardingPassEmail == null) {
        break missingId;
      }

      id = R.id.checkBoxCopy;
      CheckBox checkBoxCopy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCopy == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      // The layout ID container_scroll differs in form from the field name containerScroll.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.manadatory;
      ConstraintLayout manadatory = ViewBindings.findChildViewById(rootView, id);
      if (manadatory == null) {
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

      id = R.id.recyclerContactDetails;
      RecyclerView recyclerContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContactDetails == null) {
        break missingId;
      }

      id = R.id.recyclerInfantDetails;
      RecyclerView recyclerInfantDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfantDetails == null) {
        break missingId;
      }

      id = R.id.textBordingPass;
      TextView textBordingPass = ViewBindings.findChildViewById(rootView, id);
      if (textBordingPass == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentHealthContactDeclarationBinding((ConstraintLayout) rootView,
          bordingPassEmailLayout, bottomFixedBar, btnContinue, checkBoardingPassEmail, checkBoxCopy,
          contactLayout, containerScroll, manadatory, nestedScrollView, npsFeedbackButton,
          recyclerContactDetails, recyclerInfantDetails, textBordingPass, txtEmail);
    }
    // Example: if every lookup before txtEmail succeeds but txtEmail fails, id still equals
    // R.id.txtEmail, and getResourceName yields a package:type/entry name ending in txtEmail for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
