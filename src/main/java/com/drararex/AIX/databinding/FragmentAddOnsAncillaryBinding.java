/*
 * Wraps one inflated screen layout and gives callers typed, final references to the views it
 * needs, so other code avoids repeated findViewById calls and casts. inflate(inflater) delegates
 * to inflate(inflater, parent, attach), which inflates the layout, optionally adds it to a parent
 * and passes the root to bind. bind resolves each view ID under that root in a fixed order, then
 * calls the private constructor. Four references are themselves bindings, built from an included
 * sub-layout's root. If a required ID is absent, bind stops at the first one and throws, so a
 * binding is either complete or never created.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The only way to get an instance is bind, directly or through inflate, because the constructor is
 * private. Every public field is final and set once, so a held binding always points at the same
 * views for its whole life.
 */
public final class FragmentAddOnsAncillaryBinding implements ViewBinding {
  /**
   * Private and kept apart from the child fields; callers reach it only through getRoot, which
   * returns it typed as ConstraintLayout, the class that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the leading capital of its view ID as it stands, since bind looks it up
   * as R.id.ExcessBaggageLayout; renaming the ID in the layout changes this field's name as well.
   */
  @NonNull
  public final ConstraintLayout ExcessBaggageLayout;

  @NonNull
  public final ConstraintLayout bannerLayout;

  /**
   * Holds a nested binding rather than a raw View: bind first finds the included root by ID, then
   * builds this object from it, so its own child views are reached through this field.
   */
  @NonNull
  public final BottomFixedBarBinding bottomFixedBar;

  @NonNull
  public final ImageView btnPrebookAdd;

  @NonNull
  public final ImageView btnPrebookRemove;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final CheckBox checkBoxBundle;

  @NonNull
  public final CheckBox checkBoxMeals;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final ConstraintLayout flightDetails;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgNextBaggage;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout ixPreBookTextLayout;

  /**
   * Typed as plain View, so bind accepts any view class under this ID, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout lineSeparator;

  @NonNull
  public final RecyclerView listLegs;

  /**
   * Another nested binding, made from the included root found under R.id.loader_addOns; the field
   * name and the ID name differ in spelling, so search for the ID when editing the layout.
   */
  @NonNull
  public final AppLoaderBinding loaderAddOns;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final ConstraintLayout onwardLayout;

  @NonNull
  public final ConstraintLayout passengerListLayout;

  @NonNull
  public final ConstraintLayout passengerNameLayout;

  @NonNull
  public final ConstraintLayout pkgOneLayout;

  /**
   * Nested binding for the view under R.id.porterBackCard, built by FlyPorterBackCardBinding.bind
   * during bind, before any later IDs are checked.
   */
  @NonNull
  public final FlyPorterBackCardBinding porterBackCard;

  @NonNull
  public final ConstraintLayout porterBackLayout;

  /**
   * Nested binding whose type is RecyclerPopularAddonsItemBinding, built from the view under
   * R.id.porterFrontCard; the layout included there must therefore carry the views that type's
   * bind expects.
   */
  @NonNull
  public final RecyclerPopularAddonsItemBinding porterFrontCard;

  @NonNull
  public final ConstraintLayout porterFrontLayout;

  @NonNull
  public final ConstraintLayout prebookConstraintLayout;

  @NonNull
  public final TextView prebookTitle;

  @NonNull
  public final RecyclerView recyclerBaggageItems;

  @NonNull
  public final RecyclerView recyclerPassengerName;

  @NonNull
  public final RecyclerView recyclerPopularAddons;

  @NonNull
  public final RecyclerView recyclerSuperPacks;

  @NonNull
  public final RecyclerView recyclerTemptingMeals;

  @NonNull
  public final RecyclerView recyclerTemptingMealsTweleve;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final ConstraintLayout superSaverPacksLayout;

  @NonNull
  public final ConstraintLayout temptingMealsLayout;

  @NonNull
  public final TextView textPrebook;

  @NonNull
  public final TextView textPrebookCount;

  /**
   * The five textViewNN fields mirror their IDs exactly as written, so changing one of those IDs
   * in the layout renames the field and breaks any code that reads it.
   */
  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView txtAddBagagge;

  @NonNull
  public final TextView txtDest;

  @NonNull
  public final TextView txtExcessBaggage;

  @NonNull
  public final TextView txtExcessBaggageDesc;

  @NonNull
  public final TextView txtExploreMore;

  @NonNull
  public final TextView txtOnward;

  @NonNull
  public final TextView txtPreBookingMeal;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtSuperSaverPacks;

  @NonNull
  public final TextView txtTemptingMeals;

  /**
   * bind assigns this lookup to a TextView variable, so the element with this ID must be a
   * TextView or a subclass; any other class fails there with a ClassCastException instead of
   * returning a binding.
   */
  @NonNull
  public final TextView verticalLineOneWay;

  /**
   * Both view1 and viewLine are typed as plain View, so any element class is accepted under these
   * IDs.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConstraintLayout wheelChairLayout;

  @NonNull
  public final ImageView wheelchairIcon;

  /**
   * Only stores what bind already resolved and checked; it does no lookups or null checks of its
   * own, so every argument is expected non-null, as bind guarantees before calling it.
   */
  private FragmentAddOnsAncillaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ExcessBaggageLayout, @NonNull ConstraintLayout bannerLayout,
      @NonNull BottomFixedBarBinding bottomFixedBar, @NonNull ImageView btnPrebookAdd,
      @NonNull ImageView btnPrebookRemove, @NonNull Button buttonAdd, @NonNull Button buttonEdit,
      @NonNull Button buttonRemove, @NonNull CheckBox checkBoxBundle,
      @NonNull CheckBox checkBoxMeals, @NonNull ConstraintLayout containerScroll,
      @NonNull ConstraintLayout flightDetails, @NonNull ImageView imgArrow,
      @NonNull ImageView imgInfo, @NonNull ImageView imgLeftArrow, @NonNull ImageView imgNextBaggage,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout ixPreBookTextLayout,
      @NonNull View line, @NonNull ConstraintLayout lineSeparator, @NonNull RecyclerView listLegs,
      @NonNull AppLoaderBinding loaderAddOns, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageButton npsFeedbackButton, @NonNull ConstraintLayout onwardLayout,
      @NonNull ConstraintLayout passengerListLayout, @NonNull ConstraintLayout passengerNameLayout,
      @NonNull ConstraintLayout pkgOneLayout, @NonNull FlyPorterBackCardBinding porterBackCard,
      @NonNull ConstraintLayout porterBackLayout,
      @NonNull RecyclerPopularAddonsItemBinding porterFrontCard,
      @NonNull ConstraintLayout porterFrontLayout,
      @NonNull ConstraintLayout prebookConstraintLayout, @NonNull TextView prebookTitle,
      @NonNull RecyclerView recyclerBaggageItems, @NonNull RecyclerView recyclerPassengerName,
      @NonNull RecyclerView recyclerPopularAddons, @NonNull RecyclerView recyclerSuperPacks,
      @NonNull RecyclerView recyclerTemptingMeals,
      @NonNull RecyclerView recyclerTemptingMealsTweleve,
      @NonNull ConstraintLayout rightLayout, @NonNull LinearLayout separator,
      @NonNull ConstraintLayout superSaverPacksLayout, @NonNull ConstraintLayout temptingMealsLayout,
      @NonNull TextView textPrebook, @NonNull TextView textPrebookCount,
      @NonNull TextView textView12, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView txtAddBagagge,
      @NonNull TextView txtDest, @NonNull TextView txtExcessBaggage,
      @NonNull TextView txtExcessBaggageDesc, @NonNull TextView txtExploreMore,
      @NonNull TextView txtOnward, @NonNull TextView txtPreBookingMeal, @NonNull TextView txtSource,
      @NonNull TextView txtSuperSaverPacks, @NonNull TextView txtTemptingMeals,
      @NonNull TextView verticalLineOneWay, @NonNull View view1, @NonNull View viewLine,
      @NonNull ConstraintLayout wheelChairLayout, @NonNull ImageView wheelchairIcon) {
    // Straight field assignments in declaration order; since each field is final, this is the only
    // place their values are ever set.
    this.rootView = rootView;
    this.ExcessBaggageLayout = ExcessBaggageLayout;
    this.bannerLayout = bannerLayout;
    this.bottomFixedBar = bottomFixedBar;
    this.btnPrebookAdd = btnPrebookAdd;
    this.btnPrebookRemove = btnPrebookRemove;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.buttonRemove = buttonRemove;
    this.checkBoxBundle = checkBoxBundle;
    this.checkBoxMeals = checkBoxMeals;
    this.containerScroll = containerScroll;
    this.flightDetails = flightDetails;
    this.imgArrow = imgArrow;
    this.imgInfo = imgInfo;
    this.imgLeftArrow = imgLeftArrow;
    this.imgNextBaggage = imgNextBaggage;
    this.imgRightArrow = imgRightArrow;
    this.ixPreBookTextLayout = ixPreBookTextLayout;
    this.line = line;
    this.lineSeparator = lineSeparator;
    this.listLegs = listLegs;
    this.loaderAddOns = loaderAddOns;
    this.nestedScrollView = nestedScrollView;
    this.npsFeedbackButton = npsFeedbackButton;
    this.onwardLayout = onwardLayout;
    this.passengerListLayout = passengerListLayout;
    this.passengerNameLayout = passengerNameLayout;
    this.pkgOneLayout = pkgOneLayout;
    this.porterBackCard = porterBackCard;
    this.porterBackLayout = porterBackLayout;
    this.porterFrontCard = porterFrontCard;
    this.porterFrontLayout = porterFrontLayout;
    this.prebookConstraintLayout = prebookConstraintLayout;
    this.prebookTitle = prebookTitle;
    this.recyclerBaggageItems = recyclerBaggageItems;
    this.recyclerPassengerName = recyclerPassengerName;
    this.recyclerPopularAddons = recyclerPopularAddons;
    this.recyclerSuperPacks = recyclerSuperPacks;
    this.recyclerTemptingMeals = recyclerTemptingMeals;
    this.recyclerTemptingMealsTweleve = recyclerTemptingMealsTweleve;
    this.rightLayout = rightLayout;
    this.separator = separator;
    this.superSaverPacksLayout = superSaverPacksLayout;
    this.temptingMealsLayout = temptingMealsLayout;
    this.textPrebook = textPrebook;
    this.textPrebookCount = textPrebookCount;
    this.textView12 = textView12;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.txtAddBagagge = txtAddBagagge;
    this.txtDest = txtDest;
    this.txtExcessBaggage = txtExcessBaggage;
    this.txtExcessBaggageDesc = txtExcessBaggageDesc;
    this.txtExploreMore = txtExploreMore;
    this.txtOnward = txtOnward;
    this.txtPreBookingMeal = txtPreBookingMeal;
    this.txtSource = txtSource;
    this.txtSuperSaverPacks = txtSuperSaverPacks;
    this.txtTemptingMeals = txtTemptingMeals;
    this.verticalLineOneWay = verticalLineOneWay;
    this.view1 = view1;
    this.viewLine = viewLine;
    this.wheelChairLayout = wheelChairLayout;
    this.wheelchairIcon = wheelchairIcon;
  }

  /**
   * Returns the same root object that bind received, cast to ConstraintLayout, so it is the view
   * to return from a fragment's view creation or to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: it passes null and false, so the inflated root gets no layout
   * params from a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentAddOnsAncillaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it directly; with false, parent may be null and is only handed to the
   * inflater.
   */
  @NonNull
  public static FragmentAddOnsAncillaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root, which bind needs; with true it would return parent instead. A
    // non-null parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_add_ons_ancillary, parent, false);
    // Attaching is done by hand after inflation, so the root is added to parent exactly once and
    // only when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind; if a required view is missing, the exception from bind
    // propagates out of inflate after any addView above has already run.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a ConstraintLayout, since the final
   * step casts it. Views are checked in the order written, and the first missing one decides the
   * message; a lookup's result must also match its variable's class, or that line throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentAddOnsAncillaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block used as an early exit: each break jumps past the return to the error code
    // below. The String local named missingId further down is a separate name, because labels and
    // variables do not clash in Java.
    missingId: {
      // id is reassigned before every lookup and never after a success, so when a break fires it
      // still holds the ID that failed, which the error message needs.
      id = R.id.ExcessBaggageLayout;
      // Searches the views under rootView for this ID and returns null when none is found, which
      // here means the layout no longer contains a required view.
      ConstraintLayout ExcessBaggageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ExcessBaggageLayout == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottomFixedBar;
      // Looked up as plain View because only its existence is checked here; the typed access comes
      // from the nested binding built just below.
      View bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }
      // Built right after its root is found, so any exception from this nested bind surfaces
      // before the remaining IDs are checked and replaces the missing-ID message below.
      BottomFixedBarBinding binding_bottomFixedBar = BottomFixedBarBinding.bind(bottomFixedBar);

      id = R.id.btn_prebook_add;
      ImageView btnPrebookAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPrebookAdd == null) {
        break missingId;
      }

      id = R.id.btn_prebook_remove;
      ImageView btnPrebookRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnPrebookRemove == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.checkBoxBundle;
      CheckBox checkBoxBundle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBundle == null) {
        break missingId;
      }

      id = R.id.checkBoxMeals;
      CheckBox checkBoxMeals = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeals == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.flightDetails;
      ConstraintLayout flightDetails = ViewBindings.findChildViewById(rootView, id);
      if (flightDetails == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLeftArrow;
      ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.imgNextBaggage;
      ImageView imgNextBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imgNextBaggage == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.ixPreBookTextLayout;
      LinearLayout ixPreBookTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (ixPreBookTextLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineSeparator;
      ConstraintLayout lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.list_legs;
      RecyclerView listLegs = ViewBindings.findChildViewById(rootView, id);
      if (listLegs == null) {
        break missingId;
      }

      id = R.id.loader_addOns;
      // Same pattern as bottomFixedBar: find the included root, stop if absent, then wrap it in
      // its own binding.
      View loaderAddOns = ViewBindings.findChildViewById(rootView, id);
      if (loaderAddOns == null) {
        break missingId;
      }
      // If this nested bind fails, later lookups such as nestedScrollView never run, so the first
      // reported problem may sit in the included layout rather than in this one.
      AppLoaderBinding binding_loaderAddOns = AppLoaderBinding.bind(loaderAddOns);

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

      id = R.id.passengerListLayout;
      ConstraintLayout passengerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerListLayout == null) {
        break missingId;
      }

      id = R.id.passengerNameLayout;
      ConstraintLayout passengerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameLayout == null) {
        break missingId;
      }

      id = R.id.pkgOneLayout;
      ConstraintLayout pkgOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkgOneLayout == null) {
        break missingId;
      }

      id = R.id.porterBackCard;
      View porterBackCard = ViewBindings.findChildViewById(rootView, id);
      if (porterBackCard == null) {
        break missingId;
      }
      // The back card's binding is created here, ahead of porterBackLayout and the views after it
      // in the lookup order.
      FlyPorterBackCardBinding binding_porterBackCard = FlyPorterBackCardBinding.bind(porterBackCard);

      id = R.id.porterBackLayout;
      ConstraintLayout porterBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (porterBackLayout == null) {
        break missingId;
      }

      id = R.id.porterFrontCard;
      View porterFrontCard = ViewBindings.findChildViewById(rootView, id);
      if (porterFrontCard == null) {
        break missingId;
      }
      // The front card's root is wrapped in RecyclerPopularAddonsItemBinding; this is the last of
      // the four nested bindings built in bind.
      RecyclerPopularAddonsItemBinding binding_porterFrontCard = RecyclerPopularAddonsItemBinding.bind(porterFrontCard);

      id = R.id.porterFrontLayout;
      ConstraintLayout porterFrontLayout = ViewBindings.findChildViewById(rootView, id);
      if (porterFrontLayout == null) {
        break missingId;
      }

      id = R.id.prebookConstraintLayout;
      ConstraintLayout prebookConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (prebookConstraintLayout == null) {
        break missingId;
      }

      id = R.id.prebook_title;
      TextView prebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (prebookTitle == null) {
        break missingId;
      }

      id = R.id.recyclerBaggageItems;
      RecyclerView recyclerBaggageItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBaggageItems == null) {
        break missingId;
      }

      id = R.id.recyclerPassengerName;
      RecyclerView recyclerPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassengerName == null) {
        break missingId;
      }

      id = R.id.recyclerPopularAddons;
      RecyclerView recyclerPopularAddons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPopularAddons == null) {
        break missingId;
      }

      id = R.id.recyclerSuperPacks;
      RecyclerView recyclerSuperPacks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuperPacks == null) {
        break missingId;
      }

      id = R.id.recyclerTemptingMeals;
      RecyclerView recyclerTemptingMeals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemptingMeals == null) {
        break missingId;
      }

      id = R.id.recyclerTemptingMealsTweleve;
      RecyclerView recyclerTemptingMealsTweleve = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemptingMealsTweleve == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.superSaverPacksLayout;
      ConstraintLayout superSaverPacksLayout = ViewBindings.findChildViewById(rootView, id);
      if (superSaverPacksLayout == null) {
        break missingId;
      }

      id = R.id.temptingMealsLayout;
      ConstraintLayout temptingMealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (temptingMealsLayout == null) {
        break missingId;
      }

      id = R.id.text_prebook;
      TextView textPrebook = ViewBindings.findChildViewById(rootView, id);
      if (textPrebook == null) {
        break missingId;
      }

      id = R.id.text_prebook_count;
      TextView textPrebookCount = ViewBindings.findChildViewById(rootView, id);
      if (textPrebookCount == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.txtAddBagagge;
      TextView txtAddBagagge = ViewBindings.findChildViewById(rootView, id);
      if (txtAddBagagge == null) {
        break missingId;
      }

      id = R.id.txtDest;
      TextView txtDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDest == null) {
        break missingId;
      }

      id = R.id.txtExcessBaggage;
      TextView txtExcessBaggage = ViewBindings.findChildViewById(rootView, id);
      if (txtExcessBaggage == null) {
        break missingId;
      }

      id = R.id.txtExcessBaggageDesc;
      TextView txtExcessBaggageDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtExcessBaggageDesc == null) {
        break missingId;
      }

      id = R.id.txtExploreMore;
      TextView txtExploreMore = ViewBindings.findChildViewById(rootView, id);
      if (txtExploreMore == null) {
        break missingId;
      }

      id = R.id.txtOnward;
      TextView txtOnward = ViewBindings.findChildViewById(rootView, id);
      if (txtOnward == null) {
        break missingId;
      }

      id = R.id.txtPreBookingMeal;
      TextView txtPreBookingMeal = ViewBindings.findChildViewById(rootView, id);
      if (txtPreBookingMeal == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtSuperSaverPacks;
      TextView txtSuperSaverPacks = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperSaverPacks == null) {
        break missingId;
      }

      id = R.id.txtTemptingMeals;
      TextView txtTemptingMeals = ViewBindings.findChildViewById(rootView, id);
      if (txtTemptingMeals == null) {
        break missingId;
      }

      id = R.id.verticalLineOneWay;
      TextView verticalLineOneWay = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineOneWay == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheelChairLayout;
      ConstraintLayout wheelChairLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelChairLayout == null) {
        break missingId;
      }

      id = R.id.wheelchairIcon;
      ImageView wheelchairIcon = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast assumes the layout's root
      // is a ConstraintLayout; if it is not, this line throws ClassCastException even though all
      // children were found.
      return new FragmentAddOnsAncillaryBinding((ConstraintLayout) rootView, ExcessBaggageLayout,
          bannerLayout, binding_bottomFixedBar, btnPrebookAdd, btnPrebookRemove, buttonAdd,
          buttonEdit, buttonRemove, checkBoxBundle, checkBoxMeals, containerScroll, flightDetails,
          imgArrow, imgInfo, imgLeftArrow, imgNextBaggage, imgRightArrow, ixPreBookTextLayout, line,
          lineSeparator, listLegs, binding_loaderAddOns, nestedScrollView, npsFeedbackButton,
          onwardLayout, passengerListLayout, passengerNameLayout, pkgOneLayout, binding_porterBackCard,
          porterBackLayout, binding_porterFrontCard, porterFrontLayout, prebookConstraintLayout,
          prebookTitle, recyclerBaggageItems, recyclerPassengerName, recyclerPopularAddons,
          recyclerSuperPacks, recyclerTemptingMeals, recyclerTemptingMealsTweleve, rightLayout,
          separator, superSaverPacksLayout, temptingMealsLayout, textPrebook, textPrebookCount,
          textView12, textView19, textView20, textView21, textView22, txtAddBagagge, txtDest,
          txtExcessBaggage, txtExcessBaggageDesc, txtExploreMore, txtOnward, txtPreBookingMeal,
          txtSource, txtSuperSaverPacks, txtTemptingMeals, verticalLineOneWay, view1, viewLine,
          wheelChairLayout, wheelchairIcon);
    }
    // Runs only after a break, turning the numeric ID into its full resource name in
    // package:type/entry form. For example, if only bannerLayout were missing, id would still
    // equal R.id.bannerLayout and the name would end in id/bannerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so a missing view fails at bind time with the ID named, instead
    // of later as an unexplained null when code first uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
