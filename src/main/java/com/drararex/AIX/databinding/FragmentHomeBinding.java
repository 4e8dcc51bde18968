/*
 * Wraps one inflated fragment_home view tree and exposes its root ConstraintLayout plus 58
 * descendant views as final fields, so callers can reach those views without their own
 * findViewById calls. Control enters through either inflate overload, which inflates
 * R.layout.fragment_home and hands the root to bind, or through bind directly when a tree already
 * exists. bind looks up each required ID beneath the root in a fixed order. If all are present it
 * builds the binding through the private constructor; otherwise it throws on the first absent ID,
 * naming it by resource name. After construction the object holds only these references and never
 * reassigns them.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drararex.AIX.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot. It is typed as
     * ConstraintLayout because bind casts the root it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from R.id.add_alarm_action_text. Like every public field here, it is final, set
     * once by the constructor and, because bind checks each lookup, never null.
     */
    @NonNull
    public final TextView addAlarmActionText;

    /**
     * The three FloatingActionButton fields come from R.id.add_fab, R.id.add_tia and
     * R.id.add_whatsapp, which bind looks up in that order.
     */
    @NonNull
    public final FloatingActionButton addFab;

    @NonNull
    public final FloatingActionButton addTia;

    @NonNull
    public final FloatingActionButton addWhatsapp;

    /**
     * LinearLayout from R.id.bannerPageIndicator. The binding only holds it and adds or changes
     * none of its children.
     */
    @NonNull
    public final LinearLayout bannerPageIndicator;

    /**
     * ViewPager from R.id.bannerPager. It is a separate view from bannerPageIndicator above, so
     * any link between pager pages and indicator children is up to the code that uses this
     * binding.
     */
    @NonNull
    public final ViewPager bannerPager;

    @NonNull
    public final LinearLayout buttonGoLayout;

    @NonNull
    public final ImageView cancelImg;

    @NonNull
    public final LinearLayout cancelImgLayout;

    /**
     * constraintLayout7, linearLayout2 and nestedScrollView3 keep their numbered layout IDs
     * unchanged as field names.
     */
    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintOffersLayout;

    /**
     * Underscore IDs become camel case field names, so this field comes from R.id.container_cards.
     * Search the layout by the ID, not by the field name.
     */
    @NonNull
    public final ConstraintLayout containerCards;

    @NonNull
    public final ConstraintLayout containerDates;

    @NonNull
    public final ConstraintLayout containerFromDate;

    @NonNull
    public final LinearLayout containerFromDestination;

    /**
     * The only RelativeLayout field, from R.id.containerOriginDestination. Rules for its children
     * come from the layout XML, not from this class.
     */
    @NonNull
    public final RelativeLayout containerOriginDestination;

    @NonNull
    public final ConstraintLayout containerPassengerCount;

    @NonNull
    public final ConstraintLayout containerScroll;

    @NonNull
    public final ConstraintLayout containerToDate;

    @NonNull
    public final LinearLayout containerToDestination;

    @NonNull
    public final ConstraintLayout containerUpcomingTrips;

    /**
     * The only ExtendedFloatingActionButton field, resolved from R.id.fabMoveTop.
     */
    @NonNull
    public final ExtendedFloatingActionButton fabMoveTop;

    @NonNull
    public final ConstraintLayout firstRowLayout;

    @NonNull
    public final TextView flyFromText;

    /**
     * Resolved from R.id.from_cityName_text; the mixed underscore and camel casing of that ID is
     * flattened to fromCityNameText.
     */
    @NonNull
    public final TextView fromCityNameText;

    /**
     * ConstraintLayout found under R.id.home by searching beneath rootView. It is stored as its
     * own field, separate from the private root.
     */
    @NonNull
    public final ConstraintLayout home;

    @NonNull
    public final ImageView imageViewDestinationDate;

    @NonNull
    public final ImageView imageViewFlyFrom;

    @NonNull
    public final ImageView imageViewFlyTo;

    @NonNull
    public final ImageView imageViewOriginDate;

    @NonNull
    public final ImageView imgTripType;

    @NonNull
    public final TextView labelFlyTo;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * listCard (from R.id.list_card), recyclerOffers and recyclerUpcommingTrips are the three
     * RecyclerView fields. The binding sets nothing on them, so any adapter is attached by the
     * caller.
     */
    @NonNull
    public final RecyclerView listCard;

    @NonNull
    public final NestedScrollView nestedScrollView3;

    /**
     * ImageButton from R.id.npsFeedbackButton. No click listener is set on it here.
     */
    @NonNull
    public final ImageButton npsFeedbackButton;

    @NonNull
    public final ImageView offerImg;

    @NonNull
    public final ConstraintLayout offersLayout;

    /**
     * passengerCount is a TextView from R.id.passengerCount, not a number. Any count it shows is
     * text set by the caller.
     */
    @NonNull
    public final TextView passengerCount;

    @NonNull
    public final ImageView personImg;

    @NonNull
    public final RecyclerView recyclerOffers;

    /**
     * The field copies the ID's spelling exactly, as txtUpcommingTrips does. Renaming the ID in
     * the layout also changes the field name, and every reference to it must follow.
     */
    @NonNull
    public final RecyclerView recyclerUpcommingTrips;

    @NonNull
    public final TextView textCardCaption;

    @NonNull
    public final TextView textFromDate;

    @NonNull
    public final TextView textToCityName;

    @NonNull
    public final TextView textToDate;

    /**
     * TabLayout from R.id.tripsTab. Neither tabs nor listeners are added to it by this class.
     */
    @NonNull
    public final TabLayout tripsTab;

    @NonNull
    public final TextView tvSearchFlights;

    @NonNull
    public final TextView txtApplied;

    @NonNull
    public final TextView txtApplyOffers;

    @NonNull
    public final TextView txtExploreMore;

    @NonNull
    public final TextView txtOffers;

    @NonNull
    public final TextView txtSpecialFares;

    @NonNull
    public final TextView txtUpcommingTrips;

    @NonNull
    public final TextView txtViewAll;

    /**
     * upDownArrow is a LinearLayout from R.id.upDownArrow, not an ImageView, so image calls must
     * go to its children.
     */
    @NonNull
    public final LinearLayout upDownArrow;

    /**
     * viewLine and viewSeparator are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewSeparator;

    /**
     * Private, so instances come only from bind, which passes each view already checked for null.
     * The parameter order must match the argument order in bind's return statement exactly: many
     * parameters share a type, so a swap would still compile and bind the wrong view to a field.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addAlarmActionText, @NonNull FloatingActionButton addFab, @NonNull FloatingActionButton addTia, @NonNull FloatingActionButton addWhatsapp, @NonNull LinearLayout bannerPageIndicator, @NonNull ViewPager bannerPager, @NonNull LinearLayout buttonGoLayout, @NonNull ImageView cancelImg, @NonNull LinearLayout cancelImgLayout, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintOffersLayout, @NonNull ConstraintLayout containerCards, @NonNull ConstraintLayout containerDates, @NonNull ConstraintLayout containerFromDate, @NonNull LinearLayout containerFromDestination, @NonNull RelativeLayout containerOriginDestination, @NonNull ConstraintLayout containerPassengerCount, @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout containerToDate, @NonNull LinearLayout containerToDestination, @NonNull ConstraintLayout containerUpcomingTrips, @NonNull ExtendedFloatingActionButton fabMoveTop, @NonNull ConstraintLayout firstRowLayout, @NonNull TextView flyFromText, @NonNull TextView fromCityNameText, @NonNull ConstraintLayout home, @NonNull ImageView imageViewDestinationDate, @NonNull ImageView imageViewFlyFrom, @NonNull ImageView imageViewFlyTo, @NonNull ImageView imageViewOriginDate, @NonNull ImageView imgTripType, @NonNull TextView labelFlyTo, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView listCard, @NonNull NestedScrollView nestedScrollView3, @NonNull ImageButton npsFeedbackButton, @NonNull ImageView offerImg, @NonNull ConstraintLayout offersLayout, @NonNull TextView passengerCount, @NonNull ImageView personImg, @NonNull RecyclerView recyclerOffers, @NonNull RecyclerView recyclerUpcommingTrips, @NonNull TextView textCardCaption, @NonNull TextView textFromDate, @NonNull TextView textToCityName, @NonNull TextView textToDate, @NonNull TabLayout tripsTab, @NonNull TextView tvSearchFlights, @NonNull TextView txtApplied, @NonNull TextView txtApplyOffers, @NonNull TextView txtExploreMore, @NonNull TextView txtOffers, @NonNull TextView txtSpecialFares, @NonNull TextView txtUpcommingTrips, @NonNull TextView txtViewAll, @NonNull LinearLayout upDownArrow, @NonNull View viewLine, @NonNull View viewSeparator) {
        // Only stores references and changes no view, so creating a binding leaves the tree
        // exactly as it was inflated.
        this.rootView = rootView;
        this.addAlarmActionText = addAlarmActionText;
        this.addFab = addFab;
        this.addTia = addTia;
        this.addWhatsapp = addWhatsapp;
        this.bannerPageIndicator = bannerPageIndicator;
        this.bannerPager = bannerPager;
        this.buttonGoLayout = buttonGoLayout;
        this.cancelImg = cancelImg;
        this.cancelImgLayout = cancelImgLayout;
        this.constraintLayout7 = constraintLayout7;
        this.constraintOffersLayout = constraintOffersLayout;
        this.containerCards = containerCards;
        this.containerDates = containerDates;
        this.containerFromDate = containerFromDate;
        this.containerFromDestination = containerFromDestination;
        this.containerOriginDestination = containerOriginDestination;
        this.containerPassengerCount = containerPassengerCount;
        this.containerScroll = containerScroll;
        this.containerToDate = containerToDate;
        this.containerToDestination = containerToDestination;
        this.containerUpcomingTrips = containerUpcomingTrips;
        this.fabMoveTop = fabMoveTop;
        this.firstRowLayout = firstRowLayout;
        this.flyFromText = flyFromText;
        this.fromCityNameText = fromCityNameText;
        this.home = home;
        this.imageViewDestinationDate = imageViewDestinationDate;
        this.imageViewFlyFrom = imageViewFlyFrom;
        this.imageViewFlyTo = imageViewFlyTo;
        this.imageViewOriginDate = imageViewOriginDate;
        this.imgTripType = imgTripType;
        this.labelFlyTo = labelFlyTo;
        this.linearLayout2 = linearLayout2;
        this.listCard = listCard;
        this.nestedScrollView3 = nestedScrollView3;
        this.npsFeedbackButton = npsFeedbackButton;
        this.offerImg = offerImg;
        this.offersLayout = offersLayout;
        this.passengerCount = passengerCount;
        this.personImg = personImg;
        this.recyclerOffers = recyclerOffers;
        this.recyclerUpcommingTrips = recyclerUpcommingTrips;
        this.textCardCaption = textCardCaption;
        this.textFromDate = textFromDate;
        this.textToCityName = textToCityName;
        this.textToDate = textToDate;
        this.tripsTab = tripsTab;
        this.tvSearchFlights = tvSearchFlights;
        this.txtApplied = txtApplied;
        this.txtApplyOffers = txtApplyOffers;
        this.txtExploreMore = txtExploreMore;
        this.txtOffers = txtOffers;
        this.txtSpecialFares = txtSpecialFares;
        this.txtUpcommingTrips = txtUpcommingTrips;
        this.txtViewAll = txtViewAll;
        this.upDownArrow = upDownArrow;
        this.viewLine = viewLine;
        this.viewSeparator = viewSeparator;
    }

    /**
     * Returns the same ConstraintLayout that bind received, narrowing the interface's View return
     * type so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
     * into LayoutParams. The caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attachToParent is true and attaches manually
     * afterwards. With attachToRoot true the inflater would return the parent instead of the
     * inflated root, and bind needs the root. A non-null parent still lets the inflater build
     * LayoutParams from the root's layout attributes.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; with a null parent this step throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding, so if bind then throws, the root stays added to
        // parent.
        return bind(root);
    }

    /**
     * Resolves every required view from an existing tree, for example one inflated elsewhere.
     * rootView must be a ConstraintLayout, but that cast is checked only at the end, after all 58
     * lookups succeed.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is written before each lookup so that, after
        // a break, it still names the view that was not found.
        int id;
        // A labeled block used as a forward jump: any break missingId skips the constructor call
        // and lands on the error path below. Reaching the return therefore means every lookup
        // succeeded.
        missingId: {
            // Lookups run in field order and the first null ends the search, so only one missing
            // ID is reported even when several are absent. Example: if add_alarm_action_text and
            // add_fab are found but add_tia is not, id equals R.id.add_tia at the break. The
            // exception then names add_tia without add_whatsapp or any later ID being checked.
            id = R.id.add_alarm_action_text;
            // findChildViewById searches beneath rootView and returns null when nothing has this
            // ID. Its generic result takes the declared local type, so a view of an unrelated
            // class under this ID fails with ClassCastException at this assignment rather than
            // later at use.
            TextView addAlarmActionText = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmActionText == null) {
                break missingId;
            }

            id = R.id.add_fab;
            FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
            if (addFab == null) {
                break missingId;
            }

            id = R.id.add_tia;
            FloatingActionButton addTia = ViewBindings.findChildViewById(rootView, id);
            if (addTia == null) {
                break missingId;
            }

            id = R.id.add_whatsapp;
            FloatingActionButton addWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (addWhatsapp == null) {
                break missingId;
            }

            // The layout mixes ID styles: some are camel case, as here, and others use
            // underscores. Field names follow whichever style the ID uses, so both spellings
            // appear side by side.
            id = R.id.bannerPageIndicator;
            LinearLayout bannerPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerPageIndicator == null) {
                break missingId;
            }

            id = R.id.bannerPager;
            ViewPager bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = R.id.buttonGoLayout;
            LinearLayout buttonGoLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonGoLayout == null) {
                break missingId;
            }

            id = R.id.cancelImg;
            ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
            if (cancelImg == null) {
                break missingId;
            }

            id = R.id.cancelImgLayout;
            LinearLayout cancelImgLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelImgLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintOffersLayout;
            ConstraintLayout constraintOffersLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintOffersLayout == null) {
                break missingId;
            }

            id = R.id.container_cards;
            ConstraintLayout containerCards = ViewBindings.findChildViewById(rootView, id);
            if (containerCards == null) {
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

            id = R.id.container_from_destination;
            LinearLayout containerFromDestination = ViewBindings.findChildViewById(rootView, id);
            if (containerFromDestination == null) {
                break missingId;
            }

            id = R.id.containerOriginDestination;
            RelativeLayout containerOriginDestination = ViewBindings.findChildViewById(rootView, id);
            if (containerOriginDestination == null) {
                break missingId;
            }

            id = R.id.containerPassengerCount;
            ConstraintLayout containerPassengerCount = ViewBindings.findChildViewById(rootView, id);
            if (containerPassengerCount == null) {
                break missingId;
            }

            id = R.id.container_scroll;
            ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
            if (containerScroll == null) {
                break missingId;
            }

            id = R.id.containerToDate;
            ConstraintLayout containerToDate = ViewBindings.findChildViewById(rootView, id);
            if (containerToDate == null) {
                break missingId;
            }

            id = R.id.container_to_destination;
            LinearLayout containerToDestination = ViewBindings.findChildViewById(rootView, id);
            if (containerToDestination == null) {
                break missingId;
            }

            id = R.id.container_upcoming_trips;
            ConstraintLayout containerUpcomingTrips = ViewBindings.findChildViewById(rootView, id);
            if (containerUpcomingTrips == null) {
                break missingId;
            }

            // The view under R.id.fabMoveTop must be an ExtendedFloatingActionButton or a
            // subclass, enforced by the assignment's implicit cast.
            id = R.id.fabMoveTop;
            ExtendedFloatingActionButton fabMoveTop = ViewBindings.findChildViewById(rootView, id);
            if (fabMoveTop == null) {
                break missingId;
            }

            id = R.id.firstRowLayout;
            ConstraintLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRowLayout == null) {
                break missingId;
            }

            id = R.id.fly_from_text;
            TextView flyFromText = ViewBindings.findChildViewById(rootView, id);
            if (flyFromText == null) {
                break missingId;
            }

            id = R.id.from_cityName_text;
            TextView fromCityNameText = ViewBindings.findChildViewById(rootView, id);
            if (fromCityNameText == null) {
                break missingId;
            }

            id = R.id.home;
            ConstraintLayout home = ViewBindings.findChildViewById(rootView, id);
            if (home == null) {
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

            id = R.id.imgTripType;
            ImageView imgTripType = ViewBindings.findChildViewById(rootView, id);
            if (imgTripType == null) {
                break missingId;
            }

            id = R.id.label_flyTo;
            TextView labelFlyTo = ViewBindings.findChildViewById(rootView, id);
            if (labelFlyTo == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.list_card;
            RecyclerView listCard = ViewBindings.findChildViewById(rootView, id);
            if (listCard == null) {
                break missingId;
            }

            id = R.id.nestedScrollView3;
            NestedScrollView nestedScrollView3 = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView3 == null) {
                break missingId;
            }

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

            id = R.id.offersLayout;
            ConstraintLayout offersLayout = ViewBindings.findChildViewById(rootView, id);
            if (offersLayout == null) {
                break missingId;
            }

            id = R.id.passengerCount;
            TextView passengerCount = ViewBindings.findChildViewById(rootView, id);
            if (passengerCount == null) {
                break missingId;
            }

            id = R.id.personImg;
            ImageView personImg = ViewBindings.findChildViewById(rootView, id);
            if (personImg == null) {
                break missingId;
            }

            id = R.id.recyclerOffers;
            RecyclerView recyclerOffers = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOffers == null) {
                break missingId;
            }

            id = R.id.recyclerUpcommingTrips;
            RecyclerView recyclerUpcommingTrips = ViewBindings.findChildViewById(rootView, id);
            if (recyclerUpcommingTrips == null) {
                break missingId;
            }

            id = R.id.text_card_caption;
            TextView textCardCaption = ViewBindings.findChildViewById(rootView, id);
            if (textCardCaption == null) {
                break missingId;
            }

            id = R.id.text_from_date;
            TextView textFromDate = ViewBindings.findChildViewById(rootView, id);
            if (textFromDate == null) {
                break missingId;
            }

            id = R.id.textToCityName;
            TextView textToCityName = ViewBindings.findChildViewById(rootView, id);
            if (textToCityName == null) {
                break missingId;
            }

            id = R.id.text_to_date;
            TextView textToDate = ViewBindings.findChildViewById(rootView, id);
            if (textToDate == null) {
                break missingId;
            }

            // Only locates the TabLayout; neither this step nor inflate adds tabs to it.
            id = R.id.tripsTab;
            TabLayout tripsTab = ViewBindings.findChildViewById(rootView, id);
            if (tripsTab == null) {
                break missingId;
            }

            id = R.id.tvSearchFlights;
            TextView tvSearchFlights = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchFlights == null) {
                break missingId;
            }

            id = R.id.txtApplied;
            TextView txtApplied = ViewBindings.findChildViewById(rootView, id);
            if (txtApplied == null) {
                break missingId;
            }

            id = R.id.txtApplyOffers;
            TextView txtApplyOffers = ViewBindings.findChildViewById(rootView, id);
            if (txtApplyOffers == null) {
                break missingId;
            }

            id = R.id.txtExploreMore;
            TextView txtExploreMore = ViewBindings.findChildViewById(rootView, id);
            if (txtExploreMore == null) {
                break missingId;
            }

            id = R.id.txtOffers;
            TextView txtOffers = ViewBindings.findChildViewById(rootView, id);
            if (txtOffers == null) {
                break missingId;
            }

            id = R.id.txtSpecialFares;
            TextView txtSpecialFares = ViewBindings.findChildViewById(rootView, id);
            if (txtSpecialFares == null) {
                break missingId;
            }

            id = R.id.txtUpcommingTrips;
            TextView txtUpcommingTrips = ViewBindings.findChildViewById(rootView, id);
            if (txtUpcommingTrips == null) {
                break missingId;
            }

            id = R.id.txtViewAll;
            TextView txtViewAll = ViewBindings.findChildViewById(rootView, id);
            if (txtViewAll == null) {
                break missingId;
            }

            id = R.id.upDownArrow;
            LinearLayout upDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (upDownArrow == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // viewLine is declared as plain View, so any view class under R.id.viewLine passes
            // this step; only the null check applies.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // rootView is typed View until this cast, so a root that is not a ConstraintLayout
            // throws ClassCastException here even though every child was found. The arguments
            // follow the constructor's parameter order.
            return new FragmentHomeBinding((ConstraintLayout) rootView, addAlarmActionText,
                    addFab, addTia, addWhatsapp, bannerPageIndicator, bannerPager, buttonGoLayout,
                    cancelImg, cancelImgLayout, constraintLayout7, constraintOffersLayout,
                    containerCards, containerDates, containerFromDate, containerFromDestination,
                    containerOriginDestination, containerPassengerCount, containerScroll,
                    containerToDate, containerToDestination, containerUpcomingTrips, fabMoveTop,
                    firstRowLayout, flyFromText, fromCityNameText, home, imageViewDestinationDate,
                    imageViewFlyFrom, imageViewFlyTo, imageViewOriginDate, imgTripType, labelFlyTo,
                    linearLayout2, listCard, nestedScrollView3, npsFeedbackButton, offerImg,
                    offersLayout, passengerCount, personImg, recyclerOffers, recyclerUpcommingTrips,
                    textCardCaption, textFromDate, textToCityName, textToDate, tripsTab,
                    tvSearchFlights, txtApplied, txtApplyOffers, txtExploreMore, txtOffers,
                    txtSpecialFares, txtUpcommingTrips, txtViewAll, upDownArrow, viewLine,
                    viewSeparator);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, ending in id/add_tia for the example above, so the message
        // names the layout ID rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate overloads
        // never receive a partial binding, so the @NonNull return contract holds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
