/*
 * Holds typed references to the views of the seat selection booking layout, so callers can reach
 * each widget without looking it up themselves. An instance comes either from inflate, which
 * creates the layout from R.layout.activity_booking_seat_selection and then binds it, or from bind
 * on a tree that is already inflated. bind looks up every required child by id in a fixed order
 * and wraps four included sub-layouts in their own binding classes. If all are found it passes
 * them to the private constructor; the first id not found stops the work and is named in a
 * NullPointerException. After construction nothing changes: every field is final.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ActivityBookingSeatSelectionBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind stores the very view it was given, cast to
   * ConstraintLayout, so this is never null once an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final TextView TextView05;

  @NonNull
  public final TextView TextView06;

  @NonNull
  public final ConstraintLayout bottomFixedBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView bottomSeatList;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button buttonDone;

  /**
   * Not looked up by id. bind casts the root itself into this field, so containerSeats and
   * getRoot() return the same object, and a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout containerSeats;

  @NonNull
  public final ConstraintLayout flightDetail;

  @NonNull
  public final TextView flightNumber;

  /**
   * Holds the binding of an included sub-layout rather than a view, so the toolbar's children are
   * reached through that binding's own fields and its top view through its getRoot().
   */
  @NonNull
  public final CustomToolbarBinding guestToolBar;

  /**
   * Typed as plain View, so anything beyond generic View properties needs a cast.
   */
  @NonNull
  public final View highLighter;

  @NonNull
  public final ImageView icbaggage;

  @NonNull
  public final ImageView icpantry;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageViewPantry;

  @NonNull
  public final ImageView imageViewWashroom;

  @NonNull
  public final ImageView imgBelowExitA;

  @NonNull
  public final ImageView imgBelowExitl;

  @NonNull
  public final ImageView imgFareDropDown;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView labelFare;

  @NonNull
  public final ConstraintLayout llheader;

  /**
   * loaderSeats and seatLoader are two separate bindings of the same included loader layout, found
   * under different ids (loader_seats and seat_loader). Each wraps its own view.
   */
  @NonNull
  public final AppLoaderBinding loaderSeats;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ImageButton notiflyButton;

  /**
   * Binding for an included layout found under the notiflyLayout id. It is distinct from the
   * notiflyButton ImageButton field.
   */
  @NonNull
  public final FragmentNotiflyBinding notiflyLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout passengerNameLayout;

  @NonNull
  public final RecyclerView recyclerItemPassengerName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout seatCreationLl;

  @NonNull
  public final AppLoaderBinding seatLoader;

  @NonNull
  public final ConstraintLayout seatTool;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final TextView sourceDestination;

  @NonNull
  public final ConstraintLayout tableRow;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final TextView textTotalFare;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtBelowExitA;

  @NonNull
  public final TextView txtBelowExitl;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtSeatSelected;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ConstraintLayout view2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each argument is stored unchanged under the field of the same name.
   */
  private ActivityBookingSeatSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView04,
      @NonNull TextView TextView05, @NonNull TextView TextView06,
      @NonNull ConstraintLayout bottomFixedBar, @NonNull LinearLayout bottomLayout,
      @NonNull RecyclerView bottomSeatList, @NonNull Button btnSubmit, @NonNull Button buttonDone,
      @NonNull ConstraintLayout containerSeats, @NonNull ConstraintLayout flightDetail,
      @NonNull TextView flightNumber, @NonNull CustomToolbarBinding guestToolBar,
      @NonNull View highLighter, @NonNull ImageView icbaggage, @NonNull ImageView icpantry,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull ImageView imageViewPantry, @NonNull ImageView imageViewWashroom,
      @NonNull ImageView imgBelowExitA, @NonNull ImageView imgBelowExitl,
      @NonNull ImageView imgFareDropDown, @NonNull ImageView imgLeftArrow,
      @NonNull ImageView imgRightArrow, @NonNull TextView labelFare,
      @NonNull ConstraintLayout llheader, @NonNull AppLoaderBinding loaderSeats,
      @NonNull ConstraintLayout nameLayout, @NonNull ImageButton notiflyButton,
      @NonNull FragmentNotiflyBinding notiflyLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull ConstraintLayout passengerNameLayout,
      @NonNull RecyclerView recyclerItemPassengerName, @NonNull ScrollView scrollView,
      @NonNull LinearLayout seatCreationLl, @NonNull AppLoaderBinding seatLoader,
      @NonNull ConstraintLayout seatTool, @NonNull View separator, @NonNull View separator1,
      @NonNull TextView sourceDestination, @NonNull ConstraintLayout tableRow,
      @NonNull LinearLayout tableRow1, @NonNull TextView textTotalFare,
      @NonNull TextView textView1, @NonNull TextView txtBelowExitA,
      @NonNull TextView txtBelowExitl, @NonNull TextView txtNoRecord,
      @NonNull TextView txtSeatSelected, @NonNull ConstraintLayout view,
      @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView04 = TextView04;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.bottomFixedBar = bottomFixedBar;
    this.bottomLayout = bottomLayout;
    this.bottomSeatList = bottomSeatList;
    this.btnSubmit = btnSubmit;
    this.buttonDone = buttonDone;
    this.containerSeats = containerSeats;
    this.flightDetail = flightDetail;
    this.flightNumber = flightNumber;
    this.guestToolBar = guestToolBar;
    this.highLighter = highLighter;
    this.icbaggage = icbaggage;
    this.icpantry = icpantry;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageViewPantry = imageViewPantry;
    this.imageViewWashroom = imageViewWashroom;
    this.imgBelowExitA = imgBelowExitA;
    this.imgBelowExitl = imgBelowExitl;
    this.imgFareDropDown = imgFareDropDown;
    this.imgLeftArrow = imgLeftArrow;
    this.imgRightArrow = imgRightArrow;
    this.labelFare = labelFare;
    this.llheader = llheader;
    this.loaderSeats = loaderSeats;
    this.nameLayout = nameLayout;
    this.notiflyButton = notiflyButton;
    this.notiflyLayout = notiflyLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.passengerNameLayout = passengerNameLayout;
    this.recyclerItemPassengerName = recyclerItemPassengerName;
    this.scrollView = scrollView;
    this.seatCreationLl = seatCreationLl;
    this.seatLoader = seatLoader;
    this.seatTool = seatTool;
    this.separator = separator;
    this.separator1 = separator1;
    this.sourceDestination = sourceDestination;
    this.tableRow = tableRow;
    this.tableRow1 = tableRow1;
    this.textTotalFare = textTotalFare;
    this.textView1 = textView1;
    this.txtBelowExitA = txtBelowExitA;
    this.txtBelowExitl = txtBelowExitl;
    this.txtNoRecord = txtNoRecord;
    this.txtSeatSelected = txtSeatSelected;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Fulfils the ViewBinding contract by returning the layout's top-level view. This is the same
   * object bind received and the same object as containerSeats.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has nothing to build layout params from, and the
   * root's layout_ attributes are not turned into LayoutParams. Use the three-argument form when
   * the result goes into a known container.
   */
  @NonNull
  public static ActivityBookingSeatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When parent is given, the inflater uses it to build layout
   * params for the root even though attaching is always false in the inflate call.
   */
  @NonNull
  public static ActivityBookingSeatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below. Had the inflater attached the view, it would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_booking_seat_selection, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. So if a required view is missing, the exception is thrown
    // while the new root is already a child of parent.
    return bind(root);
  }

  /**
   * Maps an already inflated tree onto the fields. Each required id is looked up under rootView,
   * and the first one not found aborts the whole binding with an exception, so no partly filled
   * instance is returned. rootView must be a ConstraintLayout, since it is cast both for
   * containerSeats and for the constructor.
   */
  @NonNull
  public static ActivityBookingSeatSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. id is
    // declared outside the block so that, after the jump, it still holds the id that was just
    // searched for.
    missingId: {
      // Each step assigns id before searching, which is what makes the error message name the
      // right view. The order of steps decides which view is reported when several are absent: if
      // both flightNumber and txtNoRecord are missing, only flightNumber is named.
      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = ViewBindings.findChildViewById(rootView, id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      TextView TextView05 = ViewBindings.findChildViewById(rootView, id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      TextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomSeatList;
      RecyclerView bottomSeatList = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeatList == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Some resource ids differ in spelling from their fields (button_done, loader_seats,
      // seat_loader, txt_seat_selected), so search the layout by the id, not by the field name.
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // This cast is the first check on the root's type. If the ten lookups above succeed and
      // rootView is not a ConstraintLayout, a ClassCastException is thrown here instead of the
      // missing-view exception.
      ConstraintLayout containerSeats = (ConstraintLayout) rootView;

      id = R.id.flightDetail;
      ConstraintLayout flightDetail = ViewBindings.findChildViewById(rootView, id);
      if (flightDetail == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.guestToolBar;
      // Included layouts are first found as a plain View and checked for null like any other
      // child. The view is then handed to the nested binding's bind, and only that binding is
      // passed on to the constructor.
      View guestToolBar = ViewBindings.findChildViewById(rootView, id);
      if (guestToolBar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_guestToolBar = CustomToolbarBinding.bind(guestToolBar);

      id = R.id.highLighter;
      View highLighter = ViewBindings.findChildViewById(rootView, id);
      if (highLighter == null) {
        break missingId;
      }

      id = R.id.icbaggage;
      ImageView icbaggage = ViewBindings.findChildViewById(rootView, id);
      if (icbaggage == null) {
        break missingId;
      }

      id = R.id.icpantry;
      ImageView icpantry = ViewBindings.findChildViewById(rootView, id);
      if (icpantry == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageViewPantry;
      ImageView imageViewPantry = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPantry == null) {
        break missingId;
      }

      id = R.id.imageViewWashroom;
      ImageView imageViewWashroom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWashroom == null) {
        break missingId;
      }

      id = R.id.imgBelowExitA;
      ImageView imgBelowExitA = ViewBindings.findChildViewById(rootView, id);
      if (imgBelowExitA == null) {
        break missingId;
      }

      id = R.id.imgBelowExitl;
      ImageView imgBelowExitl = ViewBindings.findChildViewById(rootView, id);
      if (imgBelowExitl == null) {
        break missingId;
      }

      id = R.id.imgFareDropDown;
      ImageView imgFareDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgFareDropDown == null) {
        break missingId;
      }

      id = R.id.imgLeftArrow;
      ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.labelFare;
      TextView labelFare = ViewBindings.findChildViewById(rootView, id);
      if (labelFare == null) {
        break missingId;
      }

      id = R.id.llheader;
      ConstraintLayout llheader = ViewBindings.findChildViewById(rootView, id);
      if (llheader == null) {
        break missingId;
      }

      // Same include pattern as guestToolBar. This lookup and the seat_loader one below are bound
      // separately, giving two independent AppLoaderBinding objects.
      id = R.id.loader_seats;
      View loaderSeats = ViewBindings.findChildViewById(rootView, id);
      if (loaderSeats == null) {
        break missingId;
      }
      AppLoaderBinding binding_loaderSeats = AppLoaderBinding.bind(loaderSeats);

      id = R.id.nameLayout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.notiflyButton;
      ImageButton notiflyButton = ViewBindings.findChildViewById(rootView, id);
      if (notiflyButton == null) {
        break missingId;
      }

      id = R.id.notiflyLayout;
      View notiflyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notiflyLayout == null) {
        break missingId;
      }
      FragmentNotiflyBinding binding_notiflyLayout = FragmentNotiflyBinding.bind(notiflyLayout);

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.passengerNameLayout;
      ConstraintLayout passengerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerItemPassengerName;
      RecyclerView recyclerItemPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemPassengerName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seatCreationLl;
      LinearLayout seatCreationLl = ViewBindings.findChildViewById(rootView, id);
      if (seatCreationLl == null) {
        break missingId;
      }

      id = R.id.seat_loader;
      View seatLoader = ViewBindings.findChildViewById(rootView, id);
      if (seatLoader == null) {
        break missingId;
      }
      AppLoaderBinding binding_seatLoader = AppLoaderBinding.bind(seatLoader);

      id = R.id.seatTool;
      ConstraintLayout seatTool = ViewBindings.findChildViewById(rootView, id);
      if (seatTool == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.sourceDestination;
      TextView sourceDestination = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestination == null) {
        break missingId;
      }

      id = R.id.tableRow;
      ConstraintLayout tableRow = ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      LinearLayout tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.textTotalFare;
      TextView textTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (textTotalFare == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtBelowExitA;
      TextView txtBelowExitA = ViewBindings.findChildViewById(rootView, id);
      if (txtBelowExitA == null) {
        break missingId;
      }

      id = R.id.txtBelowExitl;
      TextView txtBelowExitl = ViewBindings.findChildViewById(rootView, id);
      if (txtBelowExitl == null) {
        break missingId;
      }

      id = R.id.txtNoRecord;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txt_seat_selected;
      TextView txtSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtSeatSelected == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again here for the
      // rootView field. Arguments must follow the constructor's parameter order, which the
      // compiler checks only by type, so swapping two TextViews would still compile.
      return new ActivityBookingSeatSelectionBinding((ConstraintLayout) rootView, TextView01,
          TextView02, TextView04, TextView05, TextView06, bottomFixedBar, bottomLayout,
          bottomSeatList, btnSubmit, buttonDone, containerSeats, flightDetail, flightNumber,
          binding_guestToolBar, highLighter, icbaggage, icpantry, imageView16, imageView17,
          imageViewPantry, imageViewWashroom, imgBelowExitA, imgBelowExitl, imgFareDropDown,
          imgLeftArrow, imgRightArrow, labelFare, llheader, binding_loaderSeats, nameLayout,
          notiflyButton, binding_notiflyLayout, npsFeedbackButton, passengerNameLayout,
          recyclerItemPassengerName, scrollView, seatCreationLl, binding_seatLoader, seatTool,
          separator, separator1, sourceDestination, tableRow, tableRow1, textTotalFare, textView1,
          txtBelowExitA, txtBelowExitl, txtNoRecord, txtSeatSelected, view, view2);
    }
    // Only the break statements lead here. getResourceName turns the numeric id into a full
    // resource name of the form package:id/entry; a missing flightNumber, for example, gives a
    // message ending in id/flightNumber. The local variable can share the label's name because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive an instance with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
