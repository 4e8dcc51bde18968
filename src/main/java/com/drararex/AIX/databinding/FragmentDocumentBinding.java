/*
 * Binds the views of the fragment_document layout to typed final fields: text inputs with their
 * labels and error texts, a declaration checkbox, image buttons and image views. Both inflate
 * methods end in bind, and bind can also be called on an already inflated root. bind looks up each
 * child view by id in a fixed order and reaches the private constructor only when every lookup
 * succeeds, so a constructed binding never holds a null field. The first id that is not found ends
 * the lookups and is reported as a NullPointerException carrying that resource's name.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Every public field is final and fixed at construction, so binding a re-inflated layout means
 * calling bind or inflate again for a new instance.
 */
public final class FragmentDocumentBinding implements ViewBinding {
  /**
   * The layout root, private and exposed through getRoot; bind has already cast it to
   * ConstraintLayout by the time it is stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkDeclaration;

  @NonNull
  public final ConstraintLayout declarationFixedBar;

  @NonNull
  public final EditText editTxtCompany;

  @NonNull
  public final EditText editTxtExpiryDate;

  @NonNull
  public final EditText editTxtIssuingCountry;

  @NonNull
  public final EditText editTxtPanNo;

  @NonNull
  public final EditText editTxtPassportNo;

  @NonNull
  public final ImageView floatingEdit;

  @NonNull
  public final ImageView floatingSubmit;

  @NonNull
  public final ImageButton imgBtnExpiryDate;

  @NonNull
  public final ConstraintLayout layoutDocument;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtCountryError;

  @NonNull
  public final TextView txtExpiryDate;

  @NonNull
  public final TextView txtExpiryError;

  @NonNull
  public final TextView txtIssuingCountry;

  @NonNull
  public final TextView txtPanNo;

  @NonNull
  public final TextView txtPassportError;

  @NonNull
  public final TextView txtPassportNo;

  /**
   * Only bind calls this, and only after all lookups returned non-null. Several arguments share a
   * type, such as the five EditTexts and the eight TextViews, so swapping two of them would
   * compile but point a field at the wrong view.
   */
  private FragmentDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkDeclaration, @NonNull ConstraintLayout declarationFixedBar,
      @NonNull EditText editTxtCompany, @NonNull EditText editTxtExpiryDate,
      @NonNull EditText editTxtIssuingCountry, @NonNull EditText editTxtPanNo,
      @NonNull EditText editTxtPassportNo, @NonNull ImageView floatingEdit,
      @NonNull ImageView floatingSubmit, @NonNull ImageButton imgBtnExpiryDate,
      @NonNull ConstraintLayout layoutDocument, @NonNull ImageButton npsFeedbackButton,
      @NonNull TextView txtCompany, @NonNull TextView txtCountryError, @NonNull TextView txtExpiryDate,
      @NonNull TextView txtExpiryError, @NonNull TextView txtIssuingCountry, @NonNull TextView txtPanNo,
      @NonNull TextView txtPassportError, @NonNull TextView txtPassportNo) {
    this.rootView = rootView;
    this.checkDeclaration = checkDeclaration;
    this.declarationFixedBar = declarationFixedBar;
    this.editTxtCompany = editTxtCompany;
    this.editTxtExpiryDate = editTxtExpiryDate;
    this.editTxtIssuingCountry = editTxtIssuingCountry;
    this.editTxtPanNo = editTxtPanNo;
    this.editTxtPassportNo = editTxtPassportNo;
    this.floatingEdit = floatingEdit;
    this.floatingSubmit = floatingSubmit;
    this.imgBtnExpiryDate = imgBtnExpiryDate;
    this.layoutDocument = layoutDocument;
    this.npsFeedbackButton = npsFeedbackButton;
    this.txtCompany = txtCompany;
    this.txtCountryError = txtCountryError;
    this.txtExpiryDate = txtExpiryDate;
    this.txtExpiryError = txtExpiryError;
    this.txtIssuingCountry = txtIssuingCountry;
    this.txtPanNo = txtPanNo;
    this.txtPassportError = txtPassportError;
    this.txtPassportNo = txtPassportNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params derived from a
   * container.
   */
  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout root, which bind needs; any
    // attaching happens just below instead.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already containing this layout. The root must be a ConstraintLayout,
   * and each id looked up below must be present beneath it.
   */
  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the code after the
    // block uses that id to build the error.
    missingId: {
      // The order here decides which id is reported when several are missing: only the first one
      // checked appears in the message.
      id = R.id.checkDeclaration;
      CheckBox checkDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (checkDeclaration == null) {
        break missingId;
      }

      id = R.id.declarationFixedBar;
      ConstraintLayout declarationFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (declarationFixedBar == null) {
        break missingId;
      }

      id = R.id.editTxtCompany;
      EditText editTxtCompany = ViewBindings.findChildViewById(rootView, id);
      if (editTxtCompany == null) {
        break missingId;
      }

      id = R.id.editTxtExpiryDate;
      EditText editTxtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (editTxtExpiryDate == null) {
        break missingId;
      }

      id = R.id.editTxtIssuingCountry;
      EditText editTxtIssuingCountry = ViewBindings.findChildViewById(rootView, id);
      if (editTxtIssuingCountry == null) {
        break missingId;
      }

      id = R.id.editTxtPanNo;
      EditText editTxtPanNo = ViewBindings.findChildViewById(rootView, id);
      if (editTxtPanNo == null) {
        break missingId;
      }

      id = R.id.editTxtPassportNo;
      EditText editTxtPassportNo = ViewBindings.findChildViewById(rootView, id);
      if (editTxtPassportNo == null) {
        break missingId;
      }

      // floatingEdit and floatingSubmit are typed as ImageView, so only ImageView members are
      // available on them without a cast.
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

      id = R.id.imgBtnExpiryDate;
      ImageButton imgBtnExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnExpiryDate == null) {
        break missingId;
      }

      id = R.id.layoutDocument;
      ConstraintLayout layoutDocument = ViewBindings.findChildViewById(rootView, id);
      if (layoutDocument == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.txtCompany;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtCountryError;
      TextView txtCountryError = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryError == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtExpiryError;
      TextView txtExpiryError = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryError == null) {
        break missingId;
      }

      id = R.id.txtIssuingCountry;
      TextView txtIssuingCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuingCountry == null) {
        break missingId;
      }

      id = R.id.txtPanNo;
      TextView txtPanNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPanNo == null) {
        break missingId;
      }

      id = R.id.txtPassportError;
      TextView txtPassportError = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportError == null) {
        break missingId;
      }

      id = R.id.txtPassportNo;
      TextView txtPassportNo = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportNo == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new FragmentDocumentBinding((ConstraintLayout) rootView, checkDeclaration,
          declarationFixedBar, editTxtCompany, editTxtExpiryDate, editTxtIssuingCountry,
          editTxtPanNo, editTxtPassportNo, floatingEdit, floatingSubmit, imgBtnExpiryDate,
          layoutDocument, npsFeedbackButton, txtCompany, txtCountryError, txtExpiryDate,
          txtExpiryError, txtIssuingCountry, txtPanNo, txtPassportError, txtPassportNo);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, and neither does either inflate method, since
    // both return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
