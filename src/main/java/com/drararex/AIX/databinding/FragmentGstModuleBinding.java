/*
 * Binds the fragment_gst_module layout, giving final, non-null references to its three EditText
 * inputs, their TextView labels, two ImageViews, an info TextView and an ImageButton. inflate
 * builds the layout and passes the root to bind, which finds each child by ID in declaration
 * order. The first lookup that comes back null ends bind with an exception naming that ID, so a
 * binding either holds every view or is never made. The root is cast to ConstraintLayout, which
 * getRoot then returns.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentGstModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editGstEmail;

  @NonNull
  public final EditText editGstNo;

  @NonNull
  public final EditText editTxtCompanyName;

  /**
   * An ImageView, not a button type, so any click handling is set by the caller on this view.
   */
  @NonNull
  public final ImageView floatingEdit;

  /**
   * Also an ImageView, looked up right after floatingEdit.
   */
  @NonNull
  public final ImageView floatingSubmit;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtGstEmail;

  @NonNull
  public final TextView txtGstNo;

  /**
   * Private, so only bind can create instances, after it has checked each argument against null.
   */
  private FragmentGstModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editGstEmail, @NonNull EditText editGstNo,
      @NonNull EditText editTxtCompanyName, @NonNull ImageView floatingEdit,
      @NonNull ImageView floatingSubmit, @NonNull TextView infoText,
      @NonNull ImageButton npsFeedbackButton, @NonNull TextView txtCompanyName,
      @NonNull TextView txtGstEmail, @NonNull TextView txtGstNo) {
    this.rootView = rootView;
    this.editGstEmail = editGstEmail;
    this.editGstNo = editGstNo;
    this.editTxtCompanyName = editTxtCompanyName;
    this.floatingEdit = floatingEdit;
    this.floatingSubmit = floatingSubmit;
    this.infoText = infoText;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtCompanyName = txtCompanyName;
    this.txtGstEmail = txtGstEmail;
    this.txtGstNo = txtGstNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, leaving the root without container layout params.
   */
  @NonNull
  public static FragmentGstModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGstModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the root; the add happens below only when asked for, so the root is added
    // once at most.
    View root = inflater.inflate(R.layout.fragment_gst_module, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGstModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw, skipping the return.
    missingId: {
      // Order matters for errors only: if editGstNo and txtGstNo are both absent, the message
      // names editGstNo, which is checked first.
      id = R.id.editGstEmail;
      EditText editGstEmail = ViewBindings.findChildViewById(rootView, id);
      if (editGstEmail == null) {
        break missingId;
      }

      id = R.id.editGstNo;
      EditText editGstNo = ViewBindings.findChildViewById(rootView, id);
      if (editGstNo == null) {
        break missingId;
      }

      id = R.id.editTxtCompanyName;
      EditText editTxtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editTxtCompanyName == null) {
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

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Uses the same ID name as in the other fragment bindings; the lookup only searches under
      // this root, so it finds this layout's view.
      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtGstEmail;
      TextView txtGstEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtGstEmail == null) {
        break missingId;
      }

      id = R.id.txtGstNo;
      TextView txtGstNo = ViewBindings.findChildViewById(rootView, id);
      if (txtGstNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new FragmentGstModuleBinding((ConstraintLayout) rootView, editGstEmail, editGstNo,
          editTxtCompanyName, floatingEdit, floatingSubmit, infoText, npsFeedbackButton,
          txtCompanyName, txtGstEmail, txtGstNo);
    }
    // id holds the failing lookup's ID, turned here into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
