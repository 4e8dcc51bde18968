/*
 * Binds the fragment_flight_search layout to typed references, so callers reach each child view
 * through a final field instead of repeating id lookups. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up every required child by id in a fixed order, wraps the
 * two included sections in their own binding objects, and only then calls the private constructor.
 * If any lookup returns null, bind stops there and throws a NullPointerException naming the
 * missing id, so any binding that exists has every field set. Instances hold nothing beyond these
 * references.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one inflated instance of the layout. Every field is final and set once by the private
 * constructor, so each new inflation needs a new binding, and references taken from an old binding
 * keep pointing at the old views.
 */
public final class FragmentFlightSearchBinding implements ViewBinding {
  /**
   * Private root of the inflated hierarchy, exposed only through getRoot. bind assigns the very
   * same object to bookLayout, so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the cast root rather than from an id
   * lookup. Changing its visibility or layout params therefore changes the whole screen, not one
   * inner section.
   */
  @NonNull
  public final ConstraintLayout bookLayout;

  /**
   * Holds a nested binding, not a view. bind finds the included view by id and passes it to
   * BottomFixedBarBinding.bind, so the children of that section are reached through this object's
   * own fields.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final AppCompatButton btnFilter;

  /**
   * Declared as a TextView even though its name reads like a button. Click listeners work on it as
   * on any view, but AppCompatButton API is only available on btnFilter.
   */
  @NonNull
  public final TextView btnPassenger;

  @NonNull
  public final ConstraintLayout buttonGoLayout;

  /**
   * cancelImage and cancelImg are two distinct views found under two separate ids, despite their
   * near-identical names; a change to one does not affect the other.
   */
  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ConstraintLayout clTripDate;

  @NonNull
  public final ConstraintLayout containerDates;

  @NonNull
  public final ConstraintLayout containerFromDate;

  @NonNull
  public final ConstraintLayout containerFromDestination;

  @NonNull
  public final LinearLayout containerOffers;

  @NonNull
  public final LinearLayout containerOriginDestination;

  @NonNull
  public final LinearLayout containerSelectPassengers;

  @NonNull
  public final ConstraintLayout containerSpecialFares;

  @NonNull
  public final ConstraintLayout containerToDate;

  @NonNull
  public final ConstraintLayout containerToDestination;

  @NonNull
  public final TextView endTripDate;

  @NonNull
  public final ConstraintLayout faresContainer;

  @NonNull
  public final LinearLayout faresLabel;

  @NonNull
  public final TextView flyFromText;

  @NonNull
  public final ImageView fromOnward;

  /**
   * A ConstraintLayout Group: visibility or elevation set on it is applied to every view it
   * references, so the views it covers can be shown or hidden together with one call.
   */
  @NonNull
  public final Group groupFromDestination;

  /**
   * Same mechanism as groupFromDestination, for the views this Group references. Visibility set
   * directly on one of those views can be overridden by the Group when it next updates, so toggle
   * the Group instead.
   */
  @NonNull
  public final Group groupToDestination;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageViewDestinationDate;

  @NonNull
  public final ImageView imageViewFlyFrom;

  @NonNull
  public final ImageView imageViewFlyTo;

  @NonNull
  public final ImageView imageViewOriginDate;

  @NonNull
  public final ImageView imgCompareFares;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgFlight;

  @NonNull
  public final ImageView imgOneWay;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgReturnTrip;

  @NonNull
  public final ImageView imgSortArrow;

  @NonNull
  public final ImageView imgSortArrowArrival;

  @NonNull
  public final ImageView imgSortArrowDeparture;

  @NonNull
  public final ImageView imgSortArrowDuration;

  @NonNull
  public final ImageView imgTripType;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView labelFlyTo;

  @NonNull
  public final ConstraintLayout loyaltyBenefitsLayoutText;

  @NonNull
  public final ConstraintLayout mainContainerOffers;

  @NonNull
  public final ConstraintLayout mainContainerSelectPassengers;

  @NonNull
  public final ImageView noFlightImg;

  /**
   * The button and the notiflyLayout section below come from separate ids, so either can be shown,
   * hidden or removed without the other being found or touched.
   */
  @NonNull
  public final ImageButton notiflyButton;

  /**
   * Nested binding for the included section found under the notiflyLayout id, built by
   * FragmentNotiflyBinding.bind; that section's children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final FragmentNotiflyBinding notiflyLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final LinearLayout offerLayout;

  @NonNull
  public final ConstraintLayout oneWayLayout;

  @NonNull
  public final ConstraintLayout passengerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout radioLayout;

  /**
   * Only the reference is held here; bind sets no adapter on it, so it shows no items until the
   * caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerFlightSearch;

  @NonNull
  public final ConstraintLayout returnTripLayout;

  @NonNull
  public final ConstraintLayout sortingLayout;

  @NonNull
  public final ImageView specialFaresImg;

  @NonNull
  public final TextView startTripDate;

  /**
   * Typed as a ConstraintLayout despite its name. The Material tab strip is tripsTab, so code that
   * needs tabs or a tab-selected listener must use that field instead.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView textArrivalAirportName;

  @NonNull
  public final TextView textArrivalCity;

  @NonNull
  public final TextView textArrivalDate;

  @NonNull
  public final TextView textArrivalStationCode;

  @NonNull
  public final TextView textDepartureAirportName;

  @NonNull
  public final TextView textDepartureCity;

  @NonNull
  public final TextView textDepartureDate;

  @NonNull
  public final TextView textDepartureStationCode;

  @NonNull
  public final TextView textDestination;

  @NonNull
  public final TextView textOneWayFrom;

  @NonNull
  public final TextView textOneWayTo;

  @NonNull
  public final TextView textReturnTripFrom;

  @NonNull
  public final TextView textReturnTripTo;

  @NonNull
  public final ImageView toOnward;

  /**
   * Typed only as View, so it offers no subtype API; the lookup in bind accepts any class of view
   * under that id.
   */
  @NonNull
  public final View transparentView;

  /**
   * The Material TabLayout; adding tabs, selecting a tab and listening for selection all go
   * through this field, not tabLayout.
   */
  @NonNull
  public final TabLayout tripsTab;

  @NonNull
  public final TextView txtApplyOffers;

  @NonNull
  public final TextView txtArrival;

  @NonNull
  public final TextView txtChangeFilters;

  @NonNull
  public final TextView txtDeparture;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEcoFlex;

  @NonNull
  public final TextView txtEcoLite;

  @NonNull
  public final TextView txtEconomy;

  @NonNull
  public final TextView txtInvalid;

  @NonNull
  public final TextView txtNoFlights;

  @NonNull
  public final TextView txtPremiumFlex;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSMEHead;

  @NonNull
  public final TextView txtSpecialFares;

  @NonNull
  public final TextView txtVistaVIP;

  /**
   * Named plainly view and typed as View. It is the child with the id view, and it is easy to
   * shadow with a local variable of the same name in caller code.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPersonLine;

  /**
   * Private, so bind is the only way to create an instance. It receives references already checked
   * for null and stores each one. Many parameters share a type, so the argument order in the call
   * at the end of bind must match this list exactly; a swap would still compile and silently put
   * one view into another's field.
   */
  private FragmentFlightSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookLayout, @NonNull BottomFixedBarBinding bottomFixedBar,
      @NonNull AppCompatButton btnFilter, @NonNull TextView btnPassenger,
      @NonNull ConstraintLayout buttonGoLayout, @NonNull ImageView cancelImage,
      @NonNull ImageView cancelImg, @NonNull ConstraintLayout clTripDate,
      @NonNull ConstraintLayout containerDates, @NonNull ConstraintLayout containerFromDate,
      @NonNull ConstraintLayout containerFromDestination, @NonNull LinearLayout containerOffers,
      @NonNull LinearLayout containerOriginDestination,
      @NonNull LinearLayout containerSelectPassengers,
      @NonNull ConstraintLayout containerSpecialFares, @NonNull ConstraintLayout containerToDate,
      @NonNull ConstraintLayout containerToDestination, @NonNull TextView endTripDate,
      @NonNull ConstraintLayout faresContainer, @NonNull LinearLayout faresLabel,
      @NonNull TextView flyFromText, @NonNull ImageView fromOnward,
      @NonNull Group groupFromDestination, @NonNull Group groupToDestination,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView13,
      @NonNull ImageView imageViewDestinationDate, @NonNull ImageView imageViewFlyFrom,
      @NonNull ImageView imageViewFlyTo, @NonNull ImageView imageViewOriginDate,
      @NonNull ImageView imgCompareFares, @NonNull ImageView imgEdit, @NonNull ImageView imgFlight,
      @NonNull ImageView imgOneWay, @NonNull ImageView imgPerson, @NonNull ImageView imgReturnTrip,
      @NonNull ImageView imgSortArrow, @NonNull ImageView imgSortArrowArrival,
      @NonNull ImageView imgSortArrowDeparture, @NonNull ImageView imgSortArrowDuration,
      @NonNull ImageView imgTripType, @NonNull ImageView infoImage, @NonNull TextView infoText,
      @NonNull TextView labelFlyTo, @NonNull ConstraintLayout loyaltyBenefitsLayoutText,
      @NonNull ConstraintLayout mainContainerOffers,
      @NonNull ConstraintLayout mainContainerSelectPassengers, @NonNull ImageView noFlightImg,
      @NonNull ImageButton notiflyButton, @NonNull FragmentNotiflyBinding notiflyLayout,
      @NonNull ImageButton npsFeedbackButton, @NonNull ImageView offerImg,
      @NonNull LinearLayout offerLayout, @NonNull ConstraintLayout oneWayLayout,
      @NonNull ConstraintLayout passengerLayout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout radioLayout, @NonNull RecyclerView recyclerFlightSearch,
      @NonNull ConstraintLayout returnTripLayout, @NonNull ConstraintLayout sortingLayout,
      @NonNull ImageView specialFaresImg, @NonNull TextView startTripDate,
      @NonNull ConstraintLayout tabLayout, @NonNull TextView textArrivalAirportName,
      @NonNull TextView textArrivalCity, @NonNull TextView textArrivalDate,
      @NonNull TextView textArrivalStationCode, @NonNull TextView textDepartureAirportName,
      @NonNull TextView textDepartureCity, @NonNull TextView textDepartureDate,
      @NonNull TextView textDepartureStationCode, @NonNull TextView textDestination,
      @NonNull TextView textOneWayFrom, @NonNull TextView textOneWayTo,
      @NonNull TextView textReturnTripFrom, @NonNull TextView textReturnTripTo,
      @NonNull ImageView toOnward, @NonNull View transparentView, @NonNull TabLayout tripsTab,
      @NonNull TextView txtApplyOffers, @NonNull TextView txtArrival,
      @NonNull TextView txtChangeFilters, @NonNull TextView txtDeparture,
      @NonNull TextView txtDuration, @NonNull TextView txtEcoFlex, @NonNull TextView txtEcoLite,
      @NonNull TextView txtEconomy, @NonNull TextView txtInvalid, @NonNull TextView txtNoFlights,
      @NonNull TextView txtPremiumFlex, @NonNull TextView txtPrice, @NonNull TextView txtSMEHead,
      @NonNull TextView txtSpecialFares, @NonNull TextView txtVistaVIP, @NonNull View view,
      @NonNull View viewLine, @NonNull View viewPersonLine) {
    // Plain assignments with no calls, so building the object has no side effects on the view
    // hierarchy.
    this.rootView = rootView;
    this.bookLayout = bookLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnFilter = btnFilter;
    this.btnPassenger = btnPassenger;
    this.buttonGoLayout = buttonGoLayout;
    this.cancelImage = cancelImage;
    this.cancelImg = cancelImg;
    this.clTripDate = clTripDate;
    this.containerDates = containerDates;
    this.containerFromDate = containerFromDate;
    this.containerFromDestination = containerFromDestination;
    this.containerOffers = containerOffers;
    this.containerOriginDestination = containerOriginDestination;
    this.containerSelectPassengers = containerSelectPassengers;
    this.containerSpecialFares = containerSpecialFares;
    this.containerToDate = containerToDate;
    this.containerToDestination = containerToDestination;
    this.endTripDate = endTripDate;
    this.faresContainer = faresContainer;
    this.faresLabel = faresLabel;
    this.flyFromText = flyFromText;
    this.fromOnward = fromOnward;
    this.groupFromDestination = groupFromDestination;
    this.groupToDestination = groupToDestination;
    this.headerLayout = headerLayout;
    this.imageView13 = imageView13;
    this.imageViewDestinationDate = imageViewDestinationDate;
    this.imageViewFlyFrom = imageViewFlyFrom;
    this.imageViewFlyTo = imageViewFlyTo;
    this.imageViewOriginDate = imageViewOriginDate;
    this.imgCompareFares = imgCompareFares;
    this.imgEdit = imgEdit;
    this.imgFlight = imgFlight;
    this.imgOneWay = imgOneWay;
    this.imgPerson = imgPerson;
    this.imgReturnTrip = imgReturnTrip;
    this.imgSortArrow = imgSortArrow;
    this.imgSortArrowArrival = imgSortArrowArrival;
    this.imgSortArrowDeparture = imgSortArrowDeparture;
    this.imgSortArrowDuration = imgSortArrowDuration;
    this.imgTripType = imgTripType;
    this.infoImage = infoImage;
    this.infoText = infoText;
    this.labelFlyTo = labelFlyTo;
    this.loyaltyBenefitsLayoutText = loyaltyBenefitsLayoutText;
    this.mainContainerOffers = mainContainerOffers;
    this.mainContainerSelectPassengers = mainContainerSelectPassengers;
    this.noFlightImg = noFlightImg;
    this.notiflyButton = notiflyButton;
    // Stores the nested binding object rather than the raw included view that bind found.
    this.notiflyLayout = notiflyLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.offerImg = offerImg;
    this.offerLayout = offerLayout;
    this.oneWayLayout = oneWayLayout;
    this.passengerLayout = passengerLayout;
    this.progressBar = progressBar;
    this.radioLayout = radioLayout;
    this.recyclerFlightSearch = recyclerFlightSearch;
    this.returnTripLayout = returnTripLayout;
    this.sortingLayout = sortingLayout;
    this.specialFaresImg = specialFaresImg;
    this.startTripDate = startTripDate;
    this.tabLayout = tabLayout;
    this.textArrivalAirportName = textArrivalAirportName;
    this.textArrivalCity = textArrivalCity;
    this.textArrivalDate = textArrivalDate;
    this.textArrivalStationCode = textArrivalStationCode;
    this.textDepartureAirportName = textDepartureAirportName;
    this.textDepartureCity = textDepartureCity;
    this.textDepartureDate = textDepartureDate;
    this.textDepartureStationCode = textDepartureStationCode;
    this.textDestination = textDestination;
    this.textOneWayFrom = textOneWayFrom;
    this.textOneWayTo = textOneWayTo;
    this.textReturnTripFrom = textReturnTripFrom;
    this.textReturnTripTo = textReturnTripTo;
    this.toOnward = toOnward;
    this.transparentView = transparentView;
    this.tripsTab = tripsTab;
    this.txtApplyOffers = txtApplyOffers;
    this.txtArrival = txtArrival;
    this.txtChangeFilters = txtChangeFilters;
    this.txtDeparture = txtDeparture;
    this.txtDuration = txtDuration;
    this.txtEcoFlex = txtEcoFlex;
    this.txtEcoLite = txtEcoLite;
    this.txtEconomy = txtEconomy;
    this.txtInvalid = txtInvalid;
    this.txtNoFlights = txtNoFlights;
    this.txtPremiumFlex = txtPremiumFlex;
    this.txtPrice = txtPrice;
    this.txtSMEHead = txtSMEHead;
    this.txtSpecialFares = txtSpecialFares;
    this.txtVistaVIP = txtVistaVIP;
    this.view = view;
    this.viewLine = viewLine;
    this.viewPersonLine = viewPersonLine;
  }

  /**
   * Fulfils the ViewBinding contract. It performs no lookup and returns the view that was passed
   * to bind, the same object as bookLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent LayoutInflater has nothing to build
   * layout params from, so the root's layout attributes take effect only once it is added to a
   * container with params.
   */
  @NonNull
  public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent instead
    // of the inflated root when it attaches, and bind needs this layout's root. The parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_flight_search, parent, false);
    if (attachToParent) {
      // Adding by hand after inflating has the same effect as letting the inflater attach, while
      // root keeps pointing at this layout rather than at parent.
      parent.addView(root);
    }
    // Binding runs after any attaching, so the same lookups run whether or not the root has been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere. The root must
   * be a ConstraintLayout, or the cast for bookLayout throws ClassCastException before any lookup
   * runs.
   */
  @NonNull
  public static FragmentFlightSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step sets it before searching, so after a break
    // it names exactly the view that was not found, and the error message below is built from it.
    int id;
    // The labeled block lets every failed check jump with break to one shared error path. The only
    // normal exit is the return at its end, so the code after the block runs only when a view is
    // missing.
    missingId: {
      // Taken from the cast root, not looked up, so it can never be missing; this is also why
      // bookLayout and rootView end up as the same object.
      ConstraintLayout bookLayout = (ConstraintLayout) rootView;

      id = R.id.bottomFixedBar;
      // findChildViewById searches under rootView by id and returns null when nothing matches. The
      // result is kept as a plain View because it is the root of an included section and is
      // wrapped on the next step.
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        // Stops at the first missing view, and later ids are never checked, so the message names
        // only one view even when several are absent. For example, if both btnFilter and txtPrice
        // were missing, the message would name btnFilter, since it is searched first.
        break missingId;
      }
      // Wraps the included view so its children are reached through bindingBottomFixedBar; the
      // wrapper, not the view, is what the constructor receives.
      BottomFixedBarBinding bindingBottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.btnFilter;
      // The lookup is generic, so its result is cast to the declared type on assignment. If the
      // layout changes this view to an unrelated class, this line throws ClassCastException
      // instead of taking the missing-id path.
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnPassenger;
      TextView btnPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnPassenger == null) {
        break missingId;
      }

      id = R.id.buttonGoLayout;
      ConstraintLayout buttonGoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoLayout == null) {
        break missingId;
      }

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

      id = R.id.clTripDate;
      ConstraintLayout clTripDate = ViewBindings.findChildViewById(rootView, id);
      if (clTripDate == null) {
        break missingId;
      }

      id = R.id.containerDates;
      ConstraintLayout containerDates = ViewBindings.findChildViewById(rootView, id);
      if (containerDates == null) {
        break missingId;
      }

      id = R.id.containerFromDate;
      ConstraintLayout containerFromDate = ViewBindings.findChildViewById(rootView, id);
      if (containerFromDate == null) {
        break missingId;
      }

      // The id uses underscores while the field uses camel case. The lookup must use the exact id
      // name from the layout; if that id is renamed there, this search returns null and bind
      // throws.
      id = R.id.container_from_destination;
      ConstraintLayout containerFromDestination = ViewBindings.findChildViewById(rootView, id);
      if (containerFromDestination == null) {
        break missingId;
      }

      id = R.id.containerOffers;
      LinearLayout containerOffers = ViewBindings.findChildViewById(rootView, id);
      if (containerOffers == null) {
        break missingId;
      }

      id = R.id.containerOriginDestination;
      LinearLayout containerOriginDestination = ViewBindings.findChildViewById(rootView, id);
      if (containerOriginDestination == null) {
        break missingId;
      }

      id = R.id.containerSelectPassengers;
      LinearLayout containerSelectPassengers = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectPassengers == null) {
        break missingId;
      }

      id = R.id.containerSpecialFares;
      ConstraintLayout containerSpecialFares = ViewBindings.findChildViewById(rootView, id);
      if (containerSpecialFares == null) {
        break missingId;
      }

      id = R.id.containerToDate;
      ConstraintLayout containerToDate = ViewBindings.findChildViewById(rootView, id);
      if (containerToDate == null) {
        break missingId;
      }

      id = R.id.container_to_destination;
      ConstraintLayout containerToDestination = ViewBindings.findChildViewById(rootView, id);
      if (containerToDestination == null) {
        break missingId;
      }

      id = R.id.endTripDate;
      TextView endTripDate = ViewBindings.findChildViewById(rootView, id);
      if (endTripDate == null) {
        break missingId;
      }

      id = R.id.faresContainer;
      ConstraintLayout faresContainer = ViewBindings.findChildViewById(rootView, id);
      if (faresContainer == null) {
        break missingId;
      }

      id = R.id.faresLabel;
      LinearLayout faresLabel = ViewBindings.findChildViewById(rootView, id);
      if (faresLabel == null) {
        break missingId;
      }

      id = R.id.fly_from_text;
      // Another id written with underscores, fly_from_text; the field name differs from it in form
      // only, and the lookup still depends on the exact id.
      TextView flyFromText = ViewBindings.findChildViewById(rootView, id);
      if (flyFromText == null) {
        break missingId;
      }

      id = R.id.fromOnward;
      ImageView fromOnward = ViewBindings.findChildViewById(rootView, id);
      if (fromOnward == null) {
        break missingId;
      }

      id = R.id.group_from_destination;
      // A Group is found like any other child. A missing Group stops binding exactly as a missing
      // visible view would, even though a Group draws nothing itself.
      Group groupFromDestination = ViewBindings.findChildViewById(rootView, id);
      if (groupFromDestination == null) {
        break missingId;
      }

      id = R.id.group_to_destination;
      Group groupToDestination = ViewBindings.findChildViewById(rootView, id);
      if (groupToDestination == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageViewDestinationDate;
      ImageView imageViewDestinationDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDestinationDate == null) {
        break missingId;
      }

      id = R.id.imageViewFlyFrom;
      ImageView imageViewFlyFrom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlyFrom == null) {
        break missingId;
      }

      id = R.id.imageViewFlyTo;
      ImageView imageViewFlyTo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlyTo == null) {
        break missingId;
      }

      id = R.id.imageViewOriginDate;
      ImageView imageViewOriginDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOriginDate == null) {
        break missingId;
      }

      id = R.id.imgCompareFares;
      ImageView imgCompareFares = ViewBindings.findChildViewById(rootView, id);
      if (imgCompareFares == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgFlight;
      ImageView imgFlight = ViewBindings.findChildViewById(rootView, id);
      if (imgFlight == null) {
        break missingId;
      }

      id = R.id.imgOneWay;
      ImageView imgOneWay = ViewBindings.findChildViewById(rootView, id);
      if (imgOneWay == null) {
        break missingId;
      }

      id = R.id.imgPerson;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.imgReturnTrip;
      ImageView imgReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgReturnTrip == null) {
        break missingId;
      }

      id = R.id.imgSortArrow;
      ImageView imgSortArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrow == null) {
        break missingId;
      }

      id = R.id.imgSortArrowArrival;
      ImageView imgSortArrowArrival = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrowArrival == null) {
        break missingId;
      }

      id = R.id.imgSortArrowDeparture;
      ImageView imgSortArrowDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrowDeparture == null) {
        break missingId;
      }

      id = R.id.imgSortArrowDuration;
      ImageView imgSortArrowDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgSortArrowDuration == null) {
        break missingId;
      }

      id = R.id.imgTripType;
      ImageView imgTripType = ViewBindings.findChildViewById(rootView, id);
      if (imgTripType == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.label_flyTo;
      // The id label_flyTo mixes an underscore with camel case; it must match the layout letter
      // for letter for this search to succeed.
      TextView labelFlyTo = ViewBindings.findChildViewById(rootView, id);
      if (labelFlyTo == null) {
        break missingId;
      }

      id = R.id.loyaltyBenefitsLayoutText;
      ConstraintLayout loyaltyBenefitsLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBenefitsLayoutText == null) {
        break missingId;
      }

      id = R.id.mainContainerOffers;
      ConstraintLayout mainContainerOffers = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerOffers == null) {
        break missingId;
      }

      id = R.id.mainContainerSelectPassengers;
      ConstraintLayout mainContainerSelectPassengers = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerSelectPassengers == null) {
        break missingId;
      }

      id = R.id.noFlightImg;
      ImageView noFlightImg = ViewBindings.findChildViewById(rootView, id);
      if (noFlightImg == null) {
        break missingId;
      }

      id = R.id.notiflyButton;
      ImageButton notiflyButton = ViewBindings.findChildViewById(rootView, id);
      if (notiflyButton == null) {
        break missingId;
      }

      id = R.id.notiflyLayout;
      // Kept as a plain View and wrapped on the next step, the same pattern used for
      // bottomFixedBar.
      View notiflyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notiflyLayout == null) {
        break missingId;
      }
      // FragmentNotiflyBinding.bind receives the included root, and the resulting binding takes
      // the included view's place in the constructor call.
      FragmentNotiflyBinding bindingNotiflyLayout = FragmentNotiflyBinding.bind(notiflyLayout);

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.oneWayLayout;
      ConstraintLayout oneWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneWayLayout == null) {
        break missingId;
      }

      id = R.id.passengerLayout;
      ConstraintLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioLayout;
      ConstraintLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.recyclerFlightSearch;
      // Only presence is checked; the RecyclerView is stored as found, with no adapter attached
      // here.
      RecyclerView recyclerFlightSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlightSearch == null) {
        break missingId;
      }

      id = R.id.returnTripLayout;
      ConstraintLayout returnTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnTripLayout == null) {
        break missingId;
      }

      id = R.id.sortingLayout;
      ConstraintLayout sortingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingLayout == null) {
        break missingId;
      }

      id = R.id.specialFaresImg;
      ImageView specialFaresImg = ViewBindings.findChildViewById(rootView, id);
      if (specialFaresImg == null) {
        break missingId;
      }

      id = R.id.startTripDate;
      TextView startTripDate = ViewBindings.findChildViewById(rootView, id);
      if (startTripDate == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The view with id tabLayout is cast to ConstraintLayout here. The actual TabLayout is taken
      // from the tripsTab id further down.
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textArrivalAirportName;
      TextView textArrivalAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalAirportName == null) {
        break missingId;
      }

      id = R.id.textArrivalCity;
      TextView textArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalCity == null) {
        break missingId;
      }

      id = R.id.textArrivalDate;
      TextView textArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalDate == null) {
        break missingId;
      }

      id = R.id.textArrivalStationCode;
      TextView textArrivalStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalStationCode == null) {
        break missingId;
      }

      id = R.id.textDepartureAirportName;
      TextView textDepartureAirportName = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureAirportName == null) {
        break missingId;
      }

      id = R.id.textDepartureCity;
      TextView textDepartureCity = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureCity == null) {
        break missingId;
      }

      id = R.id.textDepartureDate;
      TextView textDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureDate == null) {
        break missingId;
      }

      id = R.id.textDepartureStationCode;
      TextView textDepartureStationCode = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureStationCode == null) {
        break missingId;
      }

      id = R.id.textDestination;
      TextView textDestination = ViewBindings.findChildViewById(rootView, id);
      if (textDestination == null) {
        break missingId;
      }

      id = R.id.textOneWayFrom;
      TextView textOneWayFrom = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayFrom == null) {
        break missingId;
      }

      id = R.id.textOneWayTo;
      TextView textOneWayTo = ViewBindings.findChildViewById(rootView, id);
      if (textOneWayTo == null) {
        break missingId;
      }

      id = R.id.textReturnTripFrom;
      TextView textReturnTripFrom = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripFrom == null) {
        break missingId;
      }

      id = R.id.textReturnTripTo;
      TextView textReturnTripTo = ViewBindings.findChildViewById(rootView, id);
      if (textReturnTripTo == null) {
        break missingId;
      }

      id = R.id.toOnward;
      ImageView toOnward = ViewBindings.findChildViewById(rootView, id);
      if (toOnward == null) {
        break missingId;
      }

      id = R.id.transparentView;
      // The declared type is View, so any class of view satisfies this lookup; only a missing id
      // can make it fail.
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.tripsTab;
      // The assignment casts to the Material TabLayout, so a different view class under tripsTab
      // fails here with ClassCastException rather than through the missing-id path.
      TabLayout tripsTab = ViewBindings.findChildViewById(rootView, id);
      if (tripsTab == null) {
        break missingId;
      }

      id = R.id.txtApplyOffers;
      TextView txtApplyOffers = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyOffers == null) {
        break missingId;
      }

      id = R.id.txtArrival;
      TextView txtArrival = ViewBindings.findChildViewById(rootView, id);
      if (txtArrival == null) {
        break missingId;
      }

      id = R.id.txtChangeFilters;
      TextView txtChangeFilters = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeFilters == null) {
        break missingId;
      }

      id = R.id.txtDeparture;
      TextView txtDeparture = ViewBindings.findChildViewById(rootView, id);
      if (txtDeparture == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtEcoFlex;
      TextView txtEcoFlex = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoFlex == null) {
        break missingId;
      }

      id = R.id.txtEcoLite;
      TextView txtEcoLite = ViewBindings.findChildViewById(rootView, id);
      if (txtEcoLite == null) {
        break missingId;
      }

      id = R.id.txtEconomy;
      TextView txtEconomy = ViewBindings.findChildViewById(rootView, id);
      if (txtEconomy == null) {
        break missingId;
      }

      id = R.id.txt_invalid;
      // Found under txt_invalid while the field is txtInvalid; as with the other underscored ids,
      // only the exact layout id works.
      TextView txtInvalid = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalid == null) {
        break missingId;
      }

      id = R.id.txtNoFlights;
      TextView txtNoFlights = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFlights == null) {
        break missingId;
      }

      id = R.id.txtPremiumFlex;
      TextView txtPremiumFlex = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumFlex == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSMEHead;
      TextView txtSMEHead = ViewBindings.findChildViewById(rootView, id);
      if (txtSMEHead == null) {
        break missingId;
      }

      id = R.id.txtSpecialFares;
      TextView txtSpecialFares = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialFares == null) {
        break missingId;
      }

      id = R.id.txtVistaVIP;
      TextView txtVistaVIP = ViewBindings.findChildViewById(rootView, id);
      if (txtVistaVIP == null) {
        break missingId;
      }

      id = R.id.view;
      // As with transparentView, the View type matches any class, so only a missing id can fail
      // this lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPersonLine;
      // Last lookup. Reaching the return below means every required child was found, and both
      // nested bindings were built.
      View viewPersonLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast again for the first
      // argument, while bookLayout, the same object, goes second, and the two nested bindings take
      // the places of their included views.
      return new FragmentFlightSearchBinding((ConstraintLayout) rootView, bookLayout,
          bindingBottomFixedBar, btnFilter, btnPassenger, buttonGoLayout, cancelImage, cancelImg,
          clTripDate, containerDates, containerFromDate, containerFromDestination, containerOffers,
          containerOriginDestination, containerSelectPassengers, containerSpecialFares,
          containerToDate, containerToDestination, endTripDate, faresContainer, faresLabel,
          flyFromText, fromOnward, groupFromDestination, groupToDestination, headerLayout,
          imageView13, imageViewDestinationDate, imageViewFlyFrom, imageViewFlyTo,
          imageViewOriginDate, imgCompareFares, imgEdit, imgFlight, imgOneWay, imgPerson,
          imgReturnTrip, imgSortArrow, imgSortArrowArrival, imgSortArrowDeparture,
          imgSortArrowDuration, imgTripType, infoImage, infoText, labelFlyTo,
          loyaltyBenefitsLayoutText, mainContainerOffers, mainContainerSelectPassengers, noFlightImg,
          notiflyButton, bindingNotiflyLayout, npsFeedbackButton, offerImg, offerLayout,
          oneWayLayout, passengerLayout, progressBar, radioLayout, recyclerFlightSearch,
          returnTripLayout, sortingLayout, specialFaresImg, startTripDate, tabLayout,
          textArrivalAirportName, textArrivalCity, textArrivalDate, textArrivalStationCode,
          textDepartureAirportName, textDepartureCity, textDepartureDate, textDepartureStationCode,
          textDestination, textOneWayFrom, textOneWayTo, textReturnTripFrom, textReturnTripTo,
          toOnward, transparentView, tripsTab, txtApplyOffers, txtArrival, txtChangeFilters,
          txtDeparture, txtDuration, txtEcoFlex, txtEcoLite, txtEconomy, txtInvalid, txtNoFlights,
          txtPremiumFlex, txtPrice, txtSMEHead, txtSpecialFares, txtVistaVIP, view, viewLine,
          viewPersonLine);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name of the form package:type/entry; for example, if the txtPrice lookup failed, the name
    // ends in id/txtPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partial binding. The message
    // is the fixed prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
