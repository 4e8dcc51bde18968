/*
 * Gives typed, non-null access to the views this class lists from the fragment_cancel_confirmation
 * layout, so callers read fields instead of calling findViewById. Control runs from either inflate
 * overload into bind. bind looks up each id below the root view and, only when every lookup
 * succeeds, passes the views to the private constructor, which stores them in final fields. If any
 * id is absent, bind throws a NullPointerException naming that id, and no binding object is
 * created. getRoot hands back the same root view that bind received, cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * Instances are immutable, because every field is final and set once. A binding therefore stays
 * tied to the one view tree it was built from. Each inflate or bind call constructs a new binding
 * rather than updating an existing one.
 */
public final class FragmentCancelConfirmationBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the view it receives to that
   * class. Callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set exactly once by the constructor and never null once bind
   * returns. bind constructs the object only after each lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout arrivalLayout;

  /**
   * Names that differ only by a trailing 1 map to separate resource ids. Each is looked up and
   * checked on its own, so both views must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout arrivalLayout1;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  /**
   * Declared as Button, so the view under this id must be a Button or a subclass. Any other class
   * fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final Button btnDone;

  /**
   * Bound from the resource id container_scroll, the one id whose spelling differs from its field
   * name. Renaming the layout id leaves bind referring to an R.id constant that no longer exists.
   */
  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout destinationLayout;

  @NonNull
  public final ConstraintLayout flightDetailsLayout;

  @NonNull
  public final ImageView imgArrivalFlight;

  @NonNull
  public final ImageView imgArrivalFlight1;

  @NonNull
  public final ImageView imgDepartureFlight;

  @NonNull
  public final ImageView imgDepartureFlight1;

  @NonNull
  public final ImageView imgPnr;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final ConstraintLayout lineLayout1;

  /**
   * lineLayoutOne and lineLayout1 are distinct ids despite the similar names, and bind requires
   * both.
   */
  @NonNull
  public final ConstraintLayout lineLayoutOne;

  @NonNull
  public final View lineOne;

  /**
   * Typed as the AndroidX NestedScrollView, so the layout must use that class or a subclass at
   * this id. A platform ScrollView is not a subclass and would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as ImageButton and kept separate from btnDone. bind checks it like every other view, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout onwardLayout;

  @NonNull
  public final ConstraintLayout originLayout;

  @NonNull
  public final ConstraintLayout returnLayout;

  @NonNull
  public final TextView txt13;

  @NonNull
  public final TextView txt14;

  @NonNull
  public final TextView txt15;

  @NonNull
  public final TextView txtArrivalDate;

  @NonNull
  public final TextView txtArrivalDate1;

  @NonNull
  public final TextView txtArrivalFlightNumber;

  @NonNull
  public final TextView txtArrivalFlightNumber1;

  @NonNull
  public final TextView txtArrivalStationCode;

  @NonNull
  public final TextView txtArrivalStationCode1;

  @NonNull
  public final TextView txtArrivalStationName;

  @NonNull
  public final TextView txtArrivalStationName1;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtArrivalTime1;

  @NonNull
  public final TextView txtDepartureDate;

  @NonNull
  public final TextView txtDepartureDate1;

  @NonNull
  public final TextView txtDepartureFlightNumber;

  @NonNull
  public final TextView txtDepartureFlightNumber1;

  @NonNull
  public final TextView txtDepartureStationCode;

  @NonNull
  public final TextView txtDepartureStationCode1;

  @NonNull
  public final TextView txtDepartureStationName;

  @NonNull
  public final TextView txtDepartureStationName1;

  @NonNull
  public final TextView txtDepartureTime;

  @NonNull
  public final TextView txtDepartureTime1;

  @NonNull
  public final TextView txtEight;

  @NonNull
  public final TextView txtEleven;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailLabel;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtFirstNameLabel;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtGuestCount;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtLastNameLabel;

  @NonNull
  public final TextView txtNine;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtOnward;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhoneLabel;

  @NonNull
  public final TextView txtPnr;

  @NonNull
  public final TextView txtPnrLabel;

  @NonNull
  public final TextView txtRefundCriteria;

  @NonNull
  public final TextView txtRefundCriteriaLabel;

  @NonNull
  public final TextView txtRefundLabel;

  @NonNull
  public final TextView txtRefundRequest;

  @NonNull
  public final TextView txtReturn;

  @NonNull
  public final TextView txtSeven;

  @NonNull
  public final TextView txtSix;

  @NonNull
  public final TextView txtTen;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTicketsFare;

  @NonNull
  public final TextView txtTicketsFareLabel;

  @NonNull
  public final TextView txtTripType;

  @NonNull
  public final TextView txtTwelve;

  /**
   * Last of the fields. Together with the others, it mirrors the constructor's parameter list one
   * to one and in the same order.
   */
  @NonNull
  public final TextView txtTwo;

  /**
   * Private and only called from bind once every view has been found, so it assigns without
   * checks. Many parameters share the TextView type, so the argument order in bind must match this
   * list exactly. A swapped pair would still compile but wire each field to the other's view.
   */
  private FragmentCancelConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout arrivalLayout, @NonNull ConstraintLayout arrivalLayout1,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnDone,
      @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout destinationLayout,
      @NonNull ConstraintLayout flightDetailsLayout, @NonNull ImageView imgArrivalFlight,
      @NonNull ImageView imgArrivalFlight1, @NonNull ImageView imgDepartureFlight,
      @NonNull ImageView imgDepartureFlight1, @NonNull ImageView imgPnr,
      @NonNull ConstraintLayout layout, @NonNull View line, @NonNull View line1,
      @NonNull ConstraintLayout lineLayout, @NonNull ConstraintLayout lineLayout1,
      @NonNull ConstraintLayout lineLayoutOne, @NonNull View lineOne,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout onwardLayout, @NonNull ConstraintLayout originLayout,
      @NonNull ConstraintLayout returnLayout, @NonNull TextView txt13, @NonNull TextView txt14,
      @NonNull TextView txt15, @NonNull TextView txtArrivalDate, @NonNull TextView txtArrivalDate1,
      @NonNull TextView txtArrivalFlightNumber, @NonNull TextView txtArrivalFlightNumber1,
      @NonNull TextView txtArrivalStationCode, @NonNull TextView txtArrivalStationCode1,
      @NonNull TextView txtArrivalStationName, @NonNull TextView txtArrivalStationName1,
      @NonNull TextView txtArrivalTime, @NonNull TextView txtArrivalTime1,
      @NonNull TextView txtDepartureDate, @NonNull TextView txtDepartureDate1,
      @NonNull TextView txtDepartureFlightNumber, @NonNull TextView txtDepartureFlightNumber1,
      @NonNull TextView txtDepartureStationCode, @NonNull TextView txtDepartureStationCode1,
      @NonNull TextView txtDepartureStationName, @NonNull TextView txtDepartureStationName1,
      @NonNull TextView txtDepartureTime, @NonNull TextView txtDepartureTime1,
      @NonNull TextView txtEight, @NonNull TextView txtEleven, @NonNull TextView txtEmail,
      @NonNull TextView txtEmailLabel, @NonNull TextView txtFirstName,
      @NonNull TextView txtFirstNameLabel, @NonNull TextView txtFive, @NonNull TextView txtFour,
      @NonNull TextView txtGuestCount, @NonNull TextView txtLastName,
      @NonNull TextView txtLastNameLabel, @NonNull TextView txtNine, @NonNull TextView txtOne,
      @NonNull TextView txtOnward, @NonNull TextView txtPhone, @NonNull TextView txtPhoneLabel,
      @NonNull TextView txtPnr, @NonNull TextView txtPnrLabel, @NonNull TextView txtRefundCriteria,
      @NonNull TextView txtRefundCriteriaLabel, @NonNull TextView txtRefundLabel,
      @NonNull TextView txtRefundRequest, @NonNull TextView txtReturn, @NonNull TextView txtSeven,
      @NonNull TextView txtSix, @NonNull TextView txtTen, @NonNull TextView txtThree,
      @NonNull TextView txtTicketsFare, @NonNull TextView txtTicketsFareLabel,
      @NonNull TextView txtTripType, @NonNull TextView txtTwelve, @NonNull TextView txtTwo) {
    // Stored apart from the public fields and served through getRoot, the one accessor the
    // ViewBinding interface requires.
    this.rootView = rootView;
    // Each field keeps the reference it is given. Later changes to a view's state, such as its
    // text or visibility, are seen through the field.
    this.arrivalLayout = arrivalLayout;
    this.arrivalLayout1 = arrivalLayout1;
    this.bottomFixedBar = bottomFixedBar;
    this.btnDone = btnDone;
    this.containerScroll = containerScroll;
    this.destinationLayout = destinationLayout;
    this.flightDetailsLayout = flightDetailsLayout;
    this.imgArrivalFlight = imgArrivalFlight;
    this.imgArrivalFlight1 = imgArrivalFlight1;
    this.imgDepartureFlight = imgDepartureFlight;
    this.imgDepartureFlight1 = imgDepartureFlight1;
    this.imgPnr = imgPnr;
    this.layout = layout;
    this.line = line;
    this.line1 = line1;
    this.lineLayout = lineLayout;
    this.lineLayout1 = lineLayout1;
    this.lineLayoutOne = lineLayoutOne;
    this.lineOne = lineOne;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.onwardLayout = onwardLayout;
    this.originLayout = originLayout;
    this.returnLayout = returnLayout;
    this.txt13 = txt13;
    this.txt14 = txt14;
    this.txt15 = txt15;
    this.txtArrivalDate = txtArrivalDate;
    this.txtArrivalDate1 = txtArrivalDate1;
    this.txtArrivalFlightNumber = txtArrivalFlightNumber;
    this.txtArrivalFlightNumber1 = txtArrivalFlightNumber1;
    this.txtArrivalStationCode = txtArrivalStationCode;
    this.txtArrivalStationCode1 = txtArrivalStationCode1;
    this.txtArrivalStationName = txtArrivalStationName;
    this.txtArrivalStationName1 = txtArrivalStationName1;
    this.txtArrivalTime = txtArrivalTime;
    this.txtArrivalTime1 = txtArrivalTime1;
    this.txtDepartureDate = txtDepartureDate;
    this.txtDepartureDate1 = txtDepartureDate1;
    this.txtDepartureFlightNumber = txtDepartureFlightNumber;
    this.txtDepartureFlightNumber1 = txtDepartureFlightNumber1;
    this.txtDepartureStationCode = txtDepartureStationCode;
    this.txtDepartureStationCode1 = txtDepartureStationCode1;
    this.txtDepartureStationName = txtDepartureStationName;
    this.txtDepartureStationName1 = txtDepartureStationName1;
    this.txtDepartureTime = txtDepartureTime;
    this.txtDepartureTime1 = txtDepartureTime1;
    this.txtEight = txtEight;
    this.txtEleven = txtEleven;
    this.txtEmail = txtEmail;
    this.txtEmailLabel = txtEmailLabel;
    this.txtFirstName = txtFirstName;
    this.txtFirstNameLabel = txtFirstNameLabel;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtGuestCount = txtGuestCount;
    this.txtLastName = txtLastName;
    this.txtLastNameLabel = txtLastNameLabel;
    this.txtNine = txtNine;
    this.txtOne = txtOne;
    this.txtOnward = txtOnward;
    this.txtPhone = txtPhone;
    this.txtPhoneLabel = txtPhoneLabel;
    this.txtPnr = txtPnr;
    this.txtPnrLabel = txtPnrLabel;
    this.txtRefundCriteria = txtRefundCriteria;
    this.txtRefundCriteriaLabel = txtRefundCriteriaLabel;
    this.txtRefundLabel = txtRefundLabel;
    this.txtRefundRequest = txtRefundRequest;
    this.txtReturn = txtReturn;
    this.txtSeven = txtSeven;
    this.txtSix = txtSix;
    this.txtTen = txtTen;
    this.txtThree = txtThree;
    this.txtTicketsFare = txtTicketsFare;
    this.txtTicketsFareLabel = txtTicketsFareLabel;
    this.txtTripType = txtTripType;
    this.txtTwelve = txtTwelve;
    this.txtTwo = txtTwo;
  }

  /**
   * Returns the same object on every call: the view passed to bind. When the binding came from
   * inflate, that is the freshly inflated root, already added to the parent if attachToParent was
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, the inflater has
   * no parent to build layout parameters for the root, so layout attributes on the layout's root
   * element are not turned into parameters. The caller decides how the returned root is attached.
   */
  @NonNull
  public static FragmentCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout parameters that suit it, but
    // attachToRoot is always false. With true, inflate would return the parent rather than the
    // layout's own root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_cancel_confirmation, parent, false);
    // Attaching happens here instead, after inflation, so root stays the layout's top view. A true
    // attachToParent needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If an id is missing, the view may already sit in the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView, in field declaration order, and builds the binding
   * only if all are found. It works on any view tree with these ids, not only one produced by
   * inflate, so an already inflated view can be passed here directly.
   */
  @NonNull
  public static FragmentCancelConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block used as a forward jump. Each break leaves the block with id still holding
    // the constant that failed and skips the return, so control falls through to the error path.
    // For example, if arrivalLayout is found but arrivalLayout1 is not, id equals
    // R.id.arrivalLayout1 when the break runs, and the message names that id.
    missingId: {
      id = R.id.arrivalLayout;
      // findChildViewById is generic, so assigning its result to a typed local casts it. A view of
      // the wrong class under this id throws ClassCastException here rather than producing null,
      // and every later lookup follows the same rule.
      ConstraintLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.arrivalLayout1;
      ConstraintLayout arrivalLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout1 == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      ConstraintLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.flightDetailsLayout;
      ConstraintLayout flightDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightDetailsLayout == null) {
        break missingId;
      }

      id = R.id.imgArrivalFlight;
      ImageView imgArrivalFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrivalFlight == null) {
        break missingId;
      }

      id = R.id.imgArrivalFlight1;
      ImageView imgArrivalFlight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrivalFlight1 == null) {
        break missingId;
      }

      id = R.id.imgDepartureFlight;
      ImageView imgDepartureFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgDepartureFlight == null) {
        break missingId;
      }

      id = R.id.imgDepartureFlight1;
      ImageView imgDepartureFlight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDepartureFlight1 == null) {
        break missingId;
      }

      id = R.id.imgPnr;
      ImageView imgPnr = ViewBindings.findChildViewById(rootView, id);
      if (imgPnr == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so this lookup only checks that some view has the id, with no
      // class constraint. The same holds for line1 and lineOne.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.lineLayout1;
      ConstraintLayout lineLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout1 == null) {
        break missingId;
      }

      id = R.id.lineLayoutOne;
      ConstraintLayout lineLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (lineLayoutOne == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      // Views placed inside this scroll container are still found by the later lookups. Each
      // search goes through findViewById, which covers a child's whole subtree, not only the top
      // level.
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

      id = R.id.onwardLayout;
      ConstraintLayout onwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (onwardLayout == null) {
        break missingId;
      }

      id = R.id.originLayout;
      ConstraintLayout originLayout = ViewBindings.findChildViewById(rootView, id);
      if (originLayout == null) {
        break missingId;
      }

      id = R.id.returnLayout;
      ConstraintLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.txt13;
      TextView txt13 = ViewBindings.findChildViewById(rootView, id);
      if (txt13 == null) {
        break missingId;
      }

      id = R.id.txt14;
      TextView txt14 = ViewBindings.findChildViewById(rootView, id);
      if (txt14 == null) {
        break missingId;
      }

      id = R.id.txt15;
      TextView txt15 = ViewBindings.findChildViewById(rootView, id);
      if (txt15 == null) {
        break missingId;
      }

      // If the layout held two views with one id, the lookup returns the first match it reaches,
      // and this field would bind to that one.
      id = R.id.txtArrivalDate;
      TextView txtArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalDate == null) {
        break missingId;
      }

      id = R.id.txtArrivalDate1;
      TextView txtArrivalDate1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalDate1 == null) {
        break missingId;
      }

      id = R.id.txtArrivalFlightNumber;
      TextView txtArrivalFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtArrivalFlightNumber1;
      TextView txtArrivalFlightNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalFlightNumber1 == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationCode;
      TextView txtArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationCode == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationCode1;
      TextView txtArrivalStationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationCode1 == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationName;
      TextView txtArrivalStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationName == null) {
        break missingId;
      }

      id = R.id.txtArrivalStationName1;
      TextView txtArrivalStationName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalStationName1 == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime;
      TextView txtArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txtArrivalTime1;
      TextView txtArrivalTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArrivalTime1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate;
      TextView txtDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate == null) {
        break missingId;
      }

      id = R.id.txtDepartureDate1;
      TextView txtDepartureDate1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureDate1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureFlightNumber;
      TextView txtDepartureFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureFlightNumber == null) {
        break missingId;
      }

      id = R.id.txtDepartureFlightNumber1;
      TextView txtDepartureFlightNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureFlightNumber1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationCode;
      TextView txtDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationCode == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationCode1;
      TextView txtDepartureStationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationCode1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationName;
      TextView txtDepartureStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationName == null) {
        break missingId;
      }

      id = R.id.txtDepartureStationName1;
      TextView txtDepartureStationName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureStationName1 == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime;
      TextView txtDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime == null) {
        break missingId;
      }

      id = R.id.txtDepartureTime1;
      TextView txtDepartureTime1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDepartureTime1 == null) {
        break missingId;
      }

      id = R.id.txtEight;
      TextView txtEight = ViewBindings.findChildViewById(rootView, id);
      if (txtEight == null) {
        break missingId;
      }

      id = R.id.txtEleven;
      TextView txtEleven = ViewBindings.findChildViewById(rootView, id);
      if (txtEleven == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailLabel;
      TextView txtEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      TextView txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtFirstNameLabel;
      TextView txtFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.txtFive;
      TextView txtFive = ViewBindings.findChildViewById(rootView, id);
      if (txtFive == null) {
        break missingId;
      }

      id = R.id.txtFour;
      TextView txtFour = ViewBindings.findChildViewById(rootView, id);
      if (txtFour == null) {
        break missingId;
      }

      id = R.id.txtGuestCount;
      TextView txtGuestCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestCount == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      TextView txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtLastNameLabel;
      TextView txtLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLastNameLabel == null) {
        break missingId;
      }

      id = R.id.txtNine;
      TextView txtNine = ViewBindings.findChildViewById(rootView, id);
      if (txtNine == null) {
        break missingId;
      }

      id = R.id.txtOne;
      TextView txtOne = ViewBindings.findChildViewById(rootView, id);
      if (txtOne == null) {
        break missingId;
      }

      id = R.id.txtOnward;
      TextView txtOnward = ViewBindings.findChildViewById(rootView, id);
      if (txtOnward == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneLabel;
      TextView txtPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneLabel == null) {
        break missingId;
      }

      id = R.id.txtPnr;
      TextView txtPnr = ViewBindings.findChildViewById(rootView, id);
      if (txtPnr == null) {
        break missingId;
      }

      id = R.id.txtPnrLabel;
      TextView txtPnrLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPnrLabel == null) {
        break missingId;
      }

      id = R.id.txtRefundCriteria;
      TextView txtRefundCriteria = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundCriteria == null) {
        break missingId;
      }

      id = R.id.txtRefundCriteriaLabel;
      TextView txtRefundCriteriaLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundCriteriaLabel == null) {
        break missingId;
      }

      id = R.id.txtRefundLabel;
      TextView txtRefundLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundLabel == null) {
        break missingId;
      }

      id = R.id.txtRefundRequest;
      TextView txtRefundRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundRequest == null) {
        break missingId;
      }

      id = R.id.txtReturn;
      TextView txtReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtReturn == null) {
        break missingId;
      }

      id = R.id.txtSeven;
      TextView txtSeven = ViewBindings.findChildViewById(rootView, id);
      if (txtSeven == null) {
        break missingId;
      }

      id = R.id.txtSix;
      TextView txtSix = ViewBindings.findChildViewById(rootView, id);
      if (txtSix == null) {
        break missingId;
      }

      id = R.id.txtTen;
      TextView txtTen = ViewBindings.findChildViewById(rootView, id);
      if (txtTen == null) {
        break missingId;
      }

      id = R.id.txtThree;
      TextView txtThree = ViewBindings.findChildViewById(rootView, id);
      if (txtThree == null) {
        break missingId;
      }

      id = R.id.txtTicketsFare;
      TextView txtTicketsFare = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketsFare == null) {
        break missingId;
      }

      id = R.id.txtTicketsFareLabel;
      TextView txtTicketsFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketsFareLabel == null) {
        break missingId;
      }

      id = R.id.txtTripType;
      TextView txtTripType = ViewBindings.findChildViewById(rootView, id);
      if (txtTripType == null) {
        break missingId;
      }

      id = R.id.txtTwelve;
      TextView txtTwelve = ViewBindings.findChildViewById(rootView, id);
      if (txtTwelve == null) {
        break missingId;
      }

      // The final lookup. Because ids are checked one at a time, when several views are missing
      // only the first in this sequence is reported, and the rest show up one by one as each is
      // restored.
      id = R.id.txtTwo;
      TextView txtTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtTwo == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null here.
      // The cast of rootView is the one step still able to fail: it throws ClassCastException if
      // the root is not a ConstraintLayout, after all the lookups have already run.
      return new FragmentCancelConfirmationBinding((ConstraintLayout) rootView, arrivalLayout,
          arrivalLayout1, bottomFixedBar, btnDone, containerScroll, destinationLayout,
          flightDetailsLayout, imgArrivalFlight, imgArrivalFlight1, imgDepartureFlight,
          imgDepartureFlight1, imgPnr, layout, line, line1, lineLayout, lineLayout1, lineLayoutOne,
          lineOne, nestedScrollView, npsFeedbackButton, onwardLayout, originLayout, returnLayout,
          txt13, txt14, txt15, txtArrivalDate, txtArrivalDate1, txtArrivalFlightNumber,
          txtArrivalFlightNumber1, txtArrivalStationCode, txtArrivalStationCode1,
          txtArrivalStationName, txtArrivalStationName1, txtArrivalTime, txtArrivalTime1,
          txtDepartureDate, txtDepartureDate1, txtDepartureFlightNumber, txtDepartureFlightNumber1,
          txtDepartureStationCode, txtDepartureStationCode1, txtDepartureStationName,
          txtDepartureStationName1, txtDepartureTime, txtDepartureTime1, txtEight, txtEleven,
          txtEmail, txtEmailLabel, txtFirstName, txtFirstNameLabel, txtFive, txtFour,
          txtGuestCount, txtLastName, txtLastNameLabel, txtNine, txtOne, txtOnward, txtPhone,
          txtPhoneLabel, txtPnr, txtPnrLabel, txtRefundCriteria, txtRefundCriteriaLabel,
          txtRefundLabel, txtRefundRequest, txtReturn, txtSeven, txtSix, txtTen, txtThree,
          txtTicketsFare, txtTicketsFareLabel, txtTripType, txtTwelve, txtTwo);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for example
    // ending in id/arrivalLayout1 for the case traced above. The message is then readable without
    // looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never hold a binding with a null
    // field. The exception type matches the non-null contract the fields declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
