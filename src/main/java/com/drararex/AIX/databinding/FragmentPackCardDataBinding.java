/*
 * Inflates or wraps the pack card layout and resolves its required child views into final fields,
 * so callers reach them through one object instead of repeated lookups. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each child by resource
 * ID in a fixed order, stops at the first one absent, and otherwise builds the binding through the
 * private constructor. The included loader view is wrapped in its own binding rather than kept as
 * a raw View. A missing child is reported as a NullPointerException naming its resource, and the
 * root must be a ConstraintLayout.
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
 * Each public field is final and non-null once an instance exists, because the only constructor is
 * private and is reached only after bind has found every view. The references stay tied to the one
 * view tree passed to bind, so a fresh tree needs a fresh inflate or bind.
 */
public final class FragmentPackCardDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomFixedBar;

    @NonNull
    public final ConstraintLayout breakJourneyLayout;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnContinue;

    /**
     * Resolved from the resource ID container_scroll. The field name is camel-cased, so searching
     * the layout for containerScroll would not find the view.
     */
    @NonNull
    public final ConstraintLayout containerScroll;

    @NonNull
    public final ConstraintLayout flightDetails;

    @NonNull
    public final RecyclerView gridViewTemptingMeals;

    @NonNull
    public final ImageView imgAddPack;

    @NonNull
    public final ImageView imgMeals;

    @NonNull
    public final ImageView imgPackOne;

    @NonNull
    public final ImageView imgPackThree;

    @NonNull
    public final ImageView imgPackTwo;

    @NonNull
    public final ImageView imgRedCarpet;

    @NonNull
    public final ImageView imgSeat;

    /**
     * Holds the nested binding built from the included loader view, not the View itself; the
     * loader's own children are reached through this object.
     */
    @NonNull
    public final AppLoaderBinding loaderPackData;

    @NonNull
    public final ConstraintLayout mealsLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ImageButton npsFeedbackButton;

    @NonNull
    public final ConstraintLayout packCard;

    @NonNull
    public final ConstraintLayout packTypeLayout;

    @NonNull
    public final RecyclerView recyclerLegDetails;

    @NonNull
    public final RecyclerView recyclerPackType;

    @NonNull
    public final ConstraintLayout redCarpet;

    /**
     * The view handed to bind, cast to ConstraintLayout; it is kept private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout seatSelection;
    @NonNull
    public final ConstraintLayout superSaverPacksCard;

    @NonNull
    public final ConstraintLayout temptingMeals;

    @NonNull
    public final TextView txtDesc;

    @NonNull
    public final TextView txtDiscount;

    @NonNull
    public final TextView txtEnjoy;

    @NonNull
    public final TextView txtGuest;

    /**
     * Typed as plain View despite its prefix, so only View methods are available on it without a
     * cast, and bind accepts any view class under this ID.
     */
    @NonNull
    public final View txtLine;

    @NonNull
    public final TextView txtOff;

    @NonNull
    public final TextView txtOnward;

    @NonNull
    public final TextView txtPackCost;

    @NonNull
    public final TextView txtPackFinalPrize;

    @NonNull
    public final TextView txtPackGuestPrize;

    @NonNull
    public final TextView txtPackOne;

    @NonNull
    public final TextView txtPackThree;

    @NonNull
    public final TextView txtPackTwo;

    @NonNull
    public final TextView txtPackType;

    @NonNull
    public final TextView txtRedCarpet;

    @NonNull
    public final TextView txtRedCarpetDesc;

    @NonNull
    public final TextView txtSeatDesc;

    @NonNull
    public final TextView txtSeatSelection;

    @NonNull
    public final TextView txtTemptingMeals;

    /**
     * Also typed as plain View, so any view class under the view1 ID satisfies bind.
     */
    @NonNull
    public final View view1;

    /**
     * Private, so bind is the only way to build an instance. Parameters are positional and many
     * share a type, so swapping two arguments in the call from bind still compiles but wires a
     * field to the wrong view; the argument order there must match this list.
     */
    private FragmentPackCardDataBinding(@NonNull final ConstraintLayout rootView,
                                        @NonNull final ConstraintLayout bottomFixedBar,
                                        @NonNull final ConstraintLayout breakJourneyLayout,
                                        @NonNull final Button btnCancel, @NonNull final Button btnContinue,
                                        @NonNull final ConstraintLayout containerScroll,
                                        @NonNull final ConstraintLayout flightDetails,
                                        @NonNull final RecyclerView gridViewTemptingMeals,
                                        @NonNull final ImageView imgAddPack,
                                        @NonNull final ImageView imgMeals,
                                        @NonNull final ImageView imgPackOne,
                                        @NonNull final ImageView imgPackThree,
                                        @NonNull final ImageView imgPackTwo,
                                        @NonNull final ImageView imgRedCarpet,
                                        @NonNull final ImageView imgSeat,
                                        @NonNull final AppLoaderBinding loaderPackData,
                                        @NonNull final ConstraintLayout mealsLayout,
                                        @NonNull final NestedScrollView nestedScrollView,
                                        @NonNull final ImageButton npsFeedbackButton,
                                        @NonNull final ConstraintLayout packCard,
                                        @NonNull final ConstraintLayout packTypeLayout,
                                        @NonNull final RecyclerView recyclerLegDetails,
                                        @NonNull final RecyclerView recyclerPackType,
                                        @NonNull final ConstraintLayout redCarpet,
                                        @NonNull final ConstraintLayout seatSelection,
                                        @NonNull final ConstraintLayout superSaverPacksCard,
                                        @NonNull final ConstraintLayout temptingMeals,
                                        @NonNull final TextView txtDesc,
                                        @NonNull final TextView txtDiscount,
                                        @NonNull final TextView txtEnjoy,
                                        @NonNull final TextView txtGuest,
                                        @NonNull final View txtLine,
                                        @NonNull final TextView txtOff,
                                        @NonNull final TextView txtOnward,
                                        @NonNull final TextView txtPackCost,
                                        @NonNull final TextView txtPackFinalPrize,
                                        @NonNull final TextView txtPackGuestPrize,
                                        @NonNull final TextView txtPackOne,
                                        @NonNull final TextView txtPackThree,
                                        @NonNull final TextView txtPackTwo,
                                        @NonNull final TextView txtPackType,
                                        @NonNull final TextView txtRedCarpet,
                                        @NonNull final TextView txtRedCarpetDesc,
                                        @NonNull final TextView txtSeatDesc,
                                        @NonNull final TextView txtSeatSelection,
                                        @NonNull final TextView txtTemptingMeals,
                                        @NonNull final View view1) {
        // Plain assignments with no checks: non-null values are guaranteed by the lookups in bind,
        // not by this constructor.
        this.rootView = rootView;
        this.bottomFixedBar = bottomFixedBar;
        this.breakJourneyLayout = breakJourneyLayout;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.containerScroll = containerScroll;
        this.flightDetails = flightDetails;
        this.gridViewTemptingMeals = gridViewTemptingMeals;
        this.imgAddPack = imgAddPack;
        this.imgMeals = imgMeals;
        this.imgPackOne = imgPackOne;
        this.imgPackThree = imgPackThree;
        this.imgPackTwo = imgPackTwo;
        this.imgRedCarpet = imgRedCarpet;
        this.imgSeat = imgSeat;
        this.loaderPackData = loaderPackData;
        this.mealsLayout = mealsLayout;
        this.nestedScrollView = nestedScrollView;
        this.npsFeedbackButton = npsFeedbackButton;
        this.packCard = packCard;
        this.packTypeLayout = packTypeLayout;
        this.recyclerLegDetails = recyclerLegDetails;
        this.recyclerPackType = recyclerPackType;
        this.redCarpet = redCarpet;
        this.seatSelection = seatSelection;
        this.superSaverPacksCard = superSaverPacksCard;
        this.temptingMeals = temptingMeals;
        this.txtDesc = txtDesc;
        this.txtDiscount = txtDiscount;
        this.txtEnjoy = txtEnjoy;
        this.txtGuest = txtGuest;
        this.txtLine = txtLine;
        this.txtOff = txtOff;
        this.txtOnward = txtOnward;
        this.txtPackCost = txtPackCost;
        this.txtPackFinalPrize = txtPackFinalPrize;
        this.txtPackGuestPrize = txtPackGuestPrize;
        this.txtPackOne = txtPackOne;
        this.txtPackThree = txtPackThree;
        this.txtPackTwo = txtPackTwo;
        this.txtPackType = txtPackType;
        this.txtRedCarpet = txtRedCarpet;
        this.txtRedCarpetDesc = txtRedCarpetDesc;
        this.txtSeatDesc = txtSeatDesc;
        this.txtSeatSelection = txtSeatSelection;
        this.txtTemptingMeals = txtTemptingMeals;
        this.view1 = view1;
    }

    /**
     * Returns the same view that was passed to bind, which on the inflate path is the freshly
     * inflated layout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent. Because inflating without a parent ignores the root's
     * layout_ attributes, the caller must supply layout params when it later adds the root to a
     * container.
     */
    @NonNull
    public static FragmentPackCardDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the attach branch below is never taken on
        // this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackCardDataBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams, and
        // attachToRoot is always false here. With false, inflate returns the layout root itself
        // instead of the parent, so bind always receives the layout root and its cast to
        // ConstraintLayout holds.
        View root = inflater.inflate(R.layout.fragment_pack_card_data, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The root is appended as the parent's last child before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that already contains this layout's IDs, not only one produced by
     * inflate.
     */
    @NonNull
    public static FragmentPackCardDataBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block and overwritten before each lookup, so when a
        // break leaves the block it still holds the ID of the view that was not found.
        int id;
        // Labelled block used as a forward jump: each failed lookup breaks to the error path after
        // the block, and only a run where every lookup succeeds reaches the return inside it.
        // Lookups run in this fixed order, so only the first missing ID is reported. For example,
        // if bottomFixedBar is found but breakJourneyLayout is not, btnCancel is never looked up
        // and the message names breakJourneyLayout.
        missingId: {
            id = R.id.bottomFixedBar;
            // findChildViewById searches the children of rootView (not rootView itself) and
            // returns null when none has the ID. Its generic result is cast to the declared local
            // type, so a view of a different class under this ID fails with ClassCastException
            // instead of reaching the missing-ID path.
            ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomFixedBar == null) {
                break missingId;
            }

            id = R.id.breakJourneyLayout;
            ConstraintLayout breakJourneyLayout = ViewBindings.findChildViewById(rootView, id);
            if (breakJourneyLayout == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            // The resource ID is container_scroll while the local and field are containerScroll;
            // renaming the ID in the layout requires this line to change with it.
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

            id = R.id.gridViewTemptingMeals;
            RecyclerView gridViewTemptingMeals = ViewBindings.findChildViewById(rootView, id);
            if (gridViewTemptingMeals == null) {
                break missingId;
            }

            id = R.id.imgAddPack;
            ImageView imgAddPack = ViewBindings.findChildViewById(rootView, id);
            if (imgAddPack == null) {
                break missingId;
            }

            id = R.id.imgMeals;
            ImageView imgMeals = ViewBindings.findChildViewById(rootView, id);
            if (imgMeals == null) {
                break missingId;
            }

            id = R.id.imgPackOne;
            ImageView imgPackOne = ViewBindings.findChildViewById(rootView, id);
            if (imgPackOne == null) {
                break missingId;
            }

            id = R.id.imgPackThree;
            ImageView imgPackThree = ViewBindings.findChildViewById(rootView, id);
            if (imgPackThree == null) {
                break missingId;
            }

            id = R.id.imgPackTwo;
            ImageView imgPackTwo = ViewBindings.findChildViewById(rootView, id);
            if (imgPackTwo == null) {
                break missingId;
            }

            id = R.id.imgRedCarpet;
            ImageView imgRedCarpet = ViewBindings.findChildViewById(rootView, id);
            if (imgRedCarpet == null) {
                break missingId;
            }

            id = R.id.imgSeat;
            ImageView imgSeat = ViewBindings.findChildViewById(rootView, id);
            if (imgSeat == null) {
                break missingId;
            }

            id = R.id.loaderPackData;
            // Looked up as a plain View because it is used only as the root passed to
            // AppLoaderBinding.bind below.
            View loaderPackData = ViewBindings.findChildViewById(rootView, id);
            if (loaderPackData == null) {
                break missingId;
            }
            // Runs only after the null check, so AppLoaderBinding.bind always receives a non-null
            // view. Any exception thrown inside it propagates out of this bind unchanged and skips
            // the missing-ID path.
            AppLoaderBinding binding_loaderPackData = AppLoaderBinding.bind(loaderPackData);

            id = R.id.mealsLayout;
            ConstraintLayout mealsLayout = ViewBindings.findChildViewById(rootView, id);
            if (mealsLayout == null) {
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

            id = R.id.packCard;
            ConstraintLayout packCard = ViewBindings.findChildViewById(rootView, id);
            if (packCard == null) {
                break missingId;
            }

            id = R.id.packTypeLayout;
            ConstraintLayout packTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (packTypeLayout == null) {
                break missingId;
            }

            // The resource ID uses underscores (recycler_leg_details), and the local and field
            // names are its camel-cased form.
            id = R.id.recycler_leg_details;
            RecyclerView recyclerLegDetails = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLegDetails == null) {
                break missingId;
            }

            id = R.id.recyclerPackType;
            RecyclerView recyclerPackType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPackType == null) {
                break missingId;
            }

            id = R.id.redCarpet;
            ConstraintLayout redCarpet = ViewBindings.findChildViewById(rootView, id);
            if (redCarpet == null) {
                break missingId;
            }

            id = R.id.seatSelection;
            ConstraintLayout seatSelection = ViewBindings.findChildViewById(rootView, id);
            if (seatSelection == null) {
                break missingId;
            }

            id = R.id.superSaverPacksCard;
            ConstraintLayout superSaverPacksCard = ViewBindings.findChildViewById(rootView, id);
            if (superSaverPacksCard == null) {
                break missingId;
            }

            id = R.id.temptingMeals;
            ConstraintLayout temptingMeals = ViewBindings.findChildViewById(rootView, id);
            if (temptingMeals == null) {
                break missingId;
            }

            id = R.id.txtDesc;
            TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtDesc == null) {
                break missingId;
            }

            id = R.id.txtDiscount;
            TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
            if (txtDiscount == null) {
                break missingId;
            }

            id = R.id.txtEnjoy;
            TextView txtEnjoy = ViewBindings.findChildViewById(rootView, id);
            if (txtEnjoy == null) {
                break missingId;
            }

            id = R.id.txtGuest;
            TextView txtGuest = ViewBindings.findChildViewById(rootView, id);
            if (txtGuest == null) {
                break missingId;
            }

            id = R.id.txtLine;
            // Declared as View, matching the field type, so no cast to a narrower class happens
            // for this ID.
            View txtLine = ViewBindings.findChildViewById(rootView, id);
            if (txtLine == null) {
                break missingId;
            }

            id = R.id.txtOff;
            TextView txtOff = ViewBindings.findChildViewById(rootView, id);
            if (txtOff == null) {
                break missingId;
            }

            id = R.id.txtOnward;
            TextView txtOnward = ViewBindings.findChildViewById(rootView, id);
            if (txtOnward == null) {
                break missingId;
            }

            id = R.id.txtPackCost;
            TextView txtPackCost = ViewBindings.findChildViewById(rootView, id);
            if (txtPackCost == null) {
                break missingId;
            }

            id = R.id.txtPackFinalPrize;
            TextView txtPackFinalPrize = ViewBindings.findChildViewById(rootView, id);
            if (txtPackFinalPrize == null) {
                break missingId;
            }

            id = R.id.txtPackGuestPrize;
            TextView txtPackGuestPrize = ViewBindings.findChildViewById(rootView, id);
            if (txtPackGuestPrize == null) {
                break missingId;
            }

            id = R.id.txtPackOne;
            TextView txtPackOne = ViewBindings.findChildViewById(rootView, id);
            if (txtPackOne == null) {
                break missingId;
            }

            id = R.id.txtPackThree;
            TextView txtPackThree = ViewBindings.findChildViewById(rootView, id);
            if (txtPackThree == null) {
                break missingId;
            }

            id = R.id.txtPackTwo;
            TextView txtPackTwo = ViewBindings.findChildViewById(rootView, id);
            if (txtPackTwo == null) {
                break missingId;
            }

            id = R.id.txtPackType;
            TextView txtPackType = ViewBindings.findChildViewById(rootView, id);
            if (txtPackType == null) {
                break missingId;
            }

            id = R.id.txtRedCarpet;
            TextView txtRedCarpet = ViewBindings.findChildViewById(rootView, id);
            if (txtRedCarpet == null) {
                break missingId;
            }

            id = R.id.txtRedCarpetDesc;
            TextView txtRedCarpetDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtRedCarpetDesc == null) {
                break missingId;
            }

            id = R.id.txtSeatDesc;
            TextView txtSeatDesc = ViewBindings.findChildViewById(rootView, id);
            if (txtSeatDesc == null) {
                break missingId;
            }

            id = R.id.txtSeatSelection;
            TextView txtSeatSelection = ViewBindings.findChildViewById(rootView, id);
            if (txtSeatSelection == null) {
                break missingId;
            }

            id = R.id.txtTemptingMeals;
            TextView txtTemptingMeals = ViewBindings.findChildViewById(rootView, id);
            if (txtTemptingMeals == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast to ConstraintLayout only
            // here, so a root of another class throws ClassCastException after all children were
            // found. The arguments must stay in the constructor's parameter order, and
            // binding_loaderPackData passes the nested binding, not the raw loader view.
            return new FragmentPackCardDataBinding((ConstraintLayout) rootView, bottomFixedBar,
                    breakJourneyLayout, btnCancel, btnContinue, containerScroll, flightDetails,
                    gridViewTemptingMeals, imgAddPack, imgMeals, imgPackOne, imgPackThree, imgPackTwo,
                    imgRedCarpet, imgSeat, binding_loaderPackData, mealsLayout, nestedScrollView,
                    npsFeedbackButton, packCard, packTypeLayout, recyclerLegDetails, recyclerPackType,
                    redCarpet, seatSelection, superSaverPacksCard, temptingMeals, txtDesc, txtDiscount,
                    txtEnjoy, txtGuest, txtLine, txtOff, txtOnward, txtPackCost, txtPackFinalPrize,
                    txtPackGuestPrize, txtPackOne, txtPackThree, txtPackTwo, txtPackType, txtRedCarpet,
                    txtRedCarpetDesc, txtSeatDesc, txtSeatSelection, txtTemptingMeals, view1);
        }
        // getResourceName turns the integer left in id back into its package:type/entry name, for
        // example package:id/btnContinue. If id has no resource name, this call throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than returning null, so callers never
        // receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
