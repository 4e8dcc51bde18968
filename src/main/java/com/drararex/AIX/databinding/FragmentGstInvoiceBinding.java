/*
 * Holds typed references to the views of the fragment_gst_invoice layout so callers can reach them
 * without findViewById. A caller either calls inflate, which builds the layout and passes its root
 * to bind, or calls bind directly on a root it already has. bind looks up nineteen child views by
 * ID in a fixed order and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object. Every
 * field is final, so a binding never changes after construction, and getRoot gives back the root
 * for the caller to display.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentGstInvoiceBinding implements ViewBinding {
  /**
   * Root of the hierarchy; bind casts the passed view to ConstraintLayout before constructing, so
   * any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText editTextPnr;

  @NonNull
  public final ConstraintLayout editTxtOrigin;

  @NonNull
  public final ConstraintLayout gstInvoiceDesc;

  @NonNull
  public final ImageView imgFindFlight;

  @NonNull
  public final ImageView imgInvalidSearch;

  @NonNull
  public final ConstraintLayout invalidFlightDesc;

  @NonNull
  public final ImageButton npsFeedbackButton;

  /**
   * Found through ID spinner_salutation and typed as a ConstraintLayout; the Spinner widget in
   * this layout is the title field.
   */
  @NonNull
  public final ConstraintLayout spinnerSalutation;

  /**
   * The layout's Spinner, looked up with ID title.
   */
  @NonNull
  public final Spinner title;

  @NonNull
  public final TextView txtAirport;

  @NonNull
  public final TextView txtBottomDesc1;

  @NonNull
  public final TextView txtBottomDesc2;

  @NonNull
  public final TextView txtClickHere;

  @NonNull
  public final TextView txtInvalidDesc1;

  @NonNull
  public final TextView txtInvalidDesc2;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtSelectAirLine;

  @NonNull
  public final TextView txtfromcity;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentGstInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSearch,
      @NonNull EditText editTextPnr, @NonNull ConstraintLayout editTxtOrigin,
      @NonNull ConstraintLayout gstInvoiceDesc, @NonNull ImageView imgFindFlight,
      @NonNull ImageView imgInvalidSearch, @NonNull ConstraintLayout invalidFlightDesc,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout spinnerSalutation,
      @NonNull Spinner title, @NonNull TextView txtAirport, @NonNull TextView txtBottomDesc1,
      @NonNull TextView txtBottomDesc2, @NonNull TextView txtClickHere,
      @NonNull TextView txtInvalidDesc1, @NonNull TextView txtInvalidDesc2,
      @NonNull TextView txtPnr, @NonNull TextView txtSelectAirLine, @NonNull TextView txtfromcity) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editTextPnr = editTextPnr;
    this.editTxtOrigin = editTxtOrigin;
    this.gstInvoiceDesc = gstInvoiceDesc;
    this.imgFindFlight = imgFindFlight;
    this.imgInvalidSearch = imgInvalidSearch;
    this.invalidFlightDesc = invalidFlightDesc;
    this.npsFeedbackButton = npsFeedbackButton;
    this.spinnerSalutation = spinnerSalutation;
    this.title = title;
    this.txtAirport = txtAirport;
    this.txtBottomDesc1 = txtBottomDesc1;
    this.txtBottomDesc2 = txtBottomDesc2;
    this.txtClickHere = txtClickHere;
    this.txtInvalidDesc1 = txtInvalidDesc1;
    this.txtInvalidDesc2 = txtInvalidDesc2;
    this.txtPnr = txtPnr;
    this.txtSelectAirLine = txtSelectAirLine;
    this.txtfromcity = txtfromcity;
  }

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
  public static FragmentGstInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGstInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it; the add happens only in the branch below, so the root is
    // added once at most.
    View root = inflater.inflate(R.layout.fragment_gst_invoice, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGstInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it and skips the return, so
    // reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in declaration order and stop at the first miss; if both txtPnr and
      // txtfromcity are absent, the message names txtPnr only.
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editTextPnr;
      EditText editTextPnr = ViewBindings.findChildViewById(rootView, id);
      if (editTextPnr == null) {
        break missingId;
      }

      id = R.id.editTxtOrigin;
      ConstraintLayout editTxtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (editTxtOrigin == null) {
        break missingId;
      }

      id = R.id.gstInvoiceDesc;
      ConstraintLayout gstInvoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (gstInvoiceDesc == null) {
        break missingId;
      }

      id = R.id.imgFindFlight;
      ImageView imgFindFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgFindFlight == null) {
        break missingId;
      }

      id = R.id.imgInvalidSearch;
      ImageView imgInvalidSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgInvalidSearch == null) {
        break missingId;
      }

      id = R.id.invalidFlightDesc;
      ConstraintLayout invalidFlightDesc = ViewBindings.findChildViewById(rootView, id);
      if (invalidFlightDesc == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      // The ID name uses an underscore while the field is spinnerSalutation; the lookup uses the
      // ID as written.
      id = R.id.spinner_salutation;
      ConstraintLayout spinnerSalutation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSalutation == null) {
        break missingId;
      }

      id = R.id.title;
      Spinner title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtAirport;
      TextView txtAirport = ViewBindings.findChildViewById(rootView, id);
      if (txtAirport == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc1;
      TextView txtBottomDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc1 == null) {
        break missingId;
      }

      id = R.id.txtBottomDesc2;
      TextView txtBottomDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDesc2 == null) {
        break missingId;
      }

      id = R.id.txtClickHere;
      TextView txtClickHere = ViewBindings.findChildViewById(rootView, id);
      if (txtClickHere == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc1;
      TextView txtInvalidDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc1 == null) {
        break missingId;
      }

      id = R.id.txtInvalidDesc2;
      TextView txtInvalidDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidDesc2 == null) {
        break missingId;
      }

      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtSelectAirLine;
      TextView txtSelectAirLine = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAirLine == null) {
        break missingId;
      }

      id = R.id.txtfromcity;
      TextView txtfromcity = ViewBindings.findChildViewById(rootView, id);
      if (txtfromcity == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if every
      // child was found.
      return new FragmentGstInvoiceBinding((ConstraintLayout) rootView, btnSearch, editTextPnr,
          editTxtOrigin, gstInvoiceDesc, imgFindFlight, imgInvalidSearch, invalidFlightDesc,
          npsFeedbackButton, spinnerSalutation, title, txtAirport, txtBottomDesc1, txtBottomDesc2,
          txtClickHere, txtInvalidDesc1, txtInvalidDesc2, txtPnr, txtSelectAirLine, txtfromcity);
    }
    // getResourceName turns the int ID kept in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends bind with NullPointerException; the caller gets no binding, not
    // one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
