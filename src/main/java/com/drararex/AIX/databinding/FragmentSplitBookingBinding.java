/*
 * Collects the views of the fragment_split_booking layout into one object with a final typed field
 * for each, so callers skip repeated lookups. The inflate overloads inflate that layout and pass
 * the root to bind; bind can also be called alone on a root already inflated from it. bind checks
 * the required ids under the root in a fixed order and stops at the first one not found, throwing
 * with its resource name. It builds the instance only after all are found. The references are set
 * once in the constructor and never change.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
 * The root has no public field of its own; callers reach it only through getRoot.
 */
public final class FragmentSplitBookingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout only at the point of building
   * the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout expandedPriDetails;

  @NonNull
  public final TextView horizontalLine2OneWay;

  @NonNull
  public final TextView horizontalLineOneWay;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as ImageButton, so the view with this id must be an ImageButton or a subclass, or the
   * cast in bind fails.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout primaryLayout;

  /**
   * No adapter or layout manager is set in this class; the view starts with whatever the layout
   * XML declares.
   */
  @NonNull
  public final RecyclerView recyclerPassengerDetails;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDest;

  @NonNull
  public final TextView txtFlightType;

  @NonNull
  public final TextView txtMailId;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPNR;

  @NonNull
  public final TextView txtPNRNumber;

  @NonNull
  public final TextView txtPrimaryContacts;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtTotalGuest;

  @NonNull
  public final TextView verticalLine2OneWay;

  @NonNull
  public final TextView verticalLine3OneWay;

  @NonNull
  public final TextView warning;

  /**
   * Private, so bind is the only caller. Many adjacent parameters share a type (TextView,
   * ImageView, ConstraintLayout), so a reordering here or in bind still compiles but wires the
   * wrong views.
   */
  private FragmentSplitBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout expandedPriDetails,
      @NonNull TextView horizontalLine2OneWay, @NonNull TextView horizontalLineOneWay,
      @NonNull ImageView imgCall, @NonNull ImageView imgContact, @NonNull ImageView imgExpand,
      @NonNull ImageView imgMail, @NonNull ConstraintLayout layout1,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout primaryLayout, @NonNull RecyclerView recyclerPassengerDetails,
      @NonNull TextView txtCancel, @NonNull TextView txtDest, @NonNull TextView txtFlightType,
      @NonNull TextView txtMailId, @NonNull TextView txtMobileNo, @NonNull TextView txtName,
      @NonNull TextView txtPNR, @NonNull TextView txtPNRNumber, @NonNull TextView txtPrimaryContacts,
      @NonNull TextView txtSource, @NonNull TextView txtTotalGuest,
      @NonNull TextView verticalLine2OneWay, @NonNull TextView verticalLine3OneWay,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnContinue = btnContinue;
    this.containerScroll = containerScroll;
    this.expandedPriDetails = expandedPriDetails;
    this.horizontalLine2OneWay = horizontalLine2OneWay;
    this.horizontalLineOneWay = horizontalLineOneWay;
    this.imgCall = imgCall;
    this.imgContact = imgContact;
    this.imgExpand = imgExpand;
    this.imgMail = imgMail;
    this.layout1 = layout1;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.primaryLayout = primaryLayout;
    this.recyclerPassengerDetails = recyclerPassengerDetails;
    this.txtCancel = txtCancel;
    this.txtDest = txtDest;
    this.txtFlightType = txtFlightType;
    this.txtMailId = txtMailId;
    this.txtMobileNo = txtMobileNo;
    this.txtName = txtName;
    this.txtPNR = txtPNR;
    this.txtPNRNumber = txtPNRNumber;
    this.txtPrimaryContacts = txtPrimaryContacts;
    this.txtSource = txtSource;
    this.txtTotalGuest = txtTotalGuest;
    this.verticalLine2OneWay = verticalLine2OneWay;
    this.verticalLine3OneWay = verticalLine3OneWay;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same root instance; this is the view to attach, or to return as the fragment's
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentSplitBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built from the root's layout_ attributes in
    // the XML; use the three-argument overload with the intended container when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, if any, only builds layout params, and attaching is
    // done by hand below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_split_booking, parent, false);
    if (attachToParent) {
      // The root is added before bind checks ids, so a bind failure leaves the view already inside
      // parent.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they throw the same missing-id exception.
    return bind(root);
  }

  @NonNull
  public static FragmentSplitBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block to the throw; the return is reached only
    // after a full pass.
    missingId: {
      id = R.id.bottomFixedBar;
      // The order of checks decides which id is reported: with both bottomFixedBar and warning
      // missing, the break here happens first, so bottomFixedBar is named.
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Resource entry container_scroll maps to the field containerScroll; messages use the
      // resource name.
      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.expandedPriDetails;
      ConstraintLayout expandedPriDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandedPriDetails == null) {
        break missingId;
      }

      id = R.id.horizontalLine2OneWay;
      TextView horizontalLine2OneWay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.horizontalLineOneWay;
      TextView horizontalLineOneWay = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineOneWay == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgContact;
      ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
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

      id = R.id.primaryLayout;
      ConstraintLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryLayout == null) {
        break missingId;
      }

      id = R.id.recyclerPassengerDetails;
      RecyclerView recyclerPassengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassengerDetails == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // Resource entry txt_dest maps to the field txtDest.
      id = R.id.txt_dest;
      TextView txtDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDest == null) {
        break missingId;
      }

      id = R.id.txtFlightType;
      TextView txtFlightType = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightType == null) {
        break missingId;
      }

      id = R.id.txtMailId;
      TextView txtMailId = ViewBindings.findChildViewById(rootView, id);
      if (txtMailId == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPNR;
      TextView txtPNR = ViewBindings.findChildViewById(rootView, id);
      if (txtPNR == null) {
        break missingId;
      }

      id = R.id.txtPNRNumber;
      TextView txtPNRNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPNRNumber == null) {
        break missingId;
      }

      id = R.id.txtPrimaryContacts;
      TextView txtPrimaryContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryContacts == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtTotalGuest;
      TextView txtTotalGuest = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalGuest == null) {
        break missingId;
      }

      id = R.id.verticalLine2OneWay;
      TextView verticalLine2OneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine2OneWay == null) {
        break missingId;
      }

      id = R.id.verticalLine3OneWay;
      TextView verticalLine3OneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine3OneWay == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The root is cast to ConstraintLayout only here,
      // so a root of another type fails with ClassCastException after every id check has already
      // passed.
      return new FragmentSplitBookingBinding((ConstraintLayout) rootView, bottomFixedBar, btnContinue,
          containerScroll, expandedPriDetails, horizontalLine2OneWay, horizontalLineOneWay, imgCall,
          imgContact, imgExpand, imgMail, layout1, nestedScrollView, npsFeedbackButton, primaryLayout,
          recyclerPassengerDetails, txtCancel, txtDest, txtFlightType, txtMailId, txtMobileNo, txtName,
          txtPNR, txtPNRNumber, txtPrimaryContacts, txtSource, txtTotalGuest, verticalLine2OneWay,
          verticalLine3OneWay, warning);
    }
    // Worked case: if txtPNRNumber is absent, id still holds R.id.txtPNRNumber, and
    // getResourceName returns its package:type/entry name ending in id/txtPNRNumber, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that the NonNull contract of bind, inflate and every
    // field holds for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
