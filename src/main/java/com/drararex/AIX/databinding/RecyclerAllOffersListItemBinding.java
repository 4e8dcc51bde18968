/*
 * Binds the offer list row layout to typed fields. The root is a LinearLayout that also serves as
 * the card, and ten more children (an image, two layouts and seven texts) are found by id. Both
 * inflate methods finish in bind, which checks each child in a fixed order and throws on the first
 * one that is absent. Because the root doubles as cardLayout, that field and getRoot return the
 * same object, so a change made through either one affects the same view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class RecyclerAllOffersListItemBinding implements ViewBinding {
    /**
     * Holds the same object as cardLayout once bind has built the instance.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind takes it straight from the root view, so it can never be reported
     * as missing.
     */
    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final ShapeableImageView imgOffer;

    @NonNull
    public final LinearLayout llApplyOffers;

    @NonNull
    public final TextView offerBtn;

    @NonNull
    public final RelativeLayout rlCardBottom;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView txtApplicable;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtOfferHeader;

    @NonNull
    public final TextView txtTCPInfo;

    @NonNull
    public final TextView txtViewDetails;

    /**
     * Private, so every instance passes through bind first; the arguments follow the declaration
     * order of the fields.
     */
    private RecyclerAllOffersListItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout cardLayout, @NonNull ShapeableImageView imgOffer,
                                             @NonNull LinearLayout llApplyOffers, @NonNull TextView offerBtn,
                                             @NonNull RelativeLayout rlCardBottom, @NonNull TextView tvApply,
                                             @NonNull TextView txtApplicable, @NonNull TextView txtInfo,
                                             @NonNull TextView txtOfferHeader, @NonNull TextView txtTCPInfo,
                                             @NonNull TextView txtViewDetails) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.imgOffer = imgOffer;
        this.llApplyOffers = llApplyOffers;
        this.offerBtn = offerBtn;
        this.rlCardBottom = rlCardBottom;
        this.tvApply = tvApply;
        this.txtApplicable = txtApplicable;
        this.txtInfo = txtInfo;
        this.txtOfferHeader = txtOfferHeader;
        this.txtTCPInfo = txtTCPInfo;
        this.txtViewDetails = txtViewDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument inflate with no parent and no attaching, so the caller must add the
     * returned root to a container.
     */
    @NonNull
    public static RecyclerAllOffersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so that the root gets matching layout params, while
     * attachToRoot stays false. Attaching is done separately by addView, which needs a non-null
     * parent whenever attachToParent is true.
     */
    @NonNull
    public static RecyclerAllOffersListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_all_offers_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout before any lookup, so a root of another type fails with
     * ClassCastException even when every child exists. After that, the nine children are searched
     * for under the root in the order shown, each cast to its field type. The first one absent,
     * such as imgOffer in a layout that lacks all of them, ends the search and is named in the
     * thrown NullPointerException.
     */
    @NonNull
    public static RecyclerAllOffersListItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that gets reported.
        int id;
        // A break out of this label skips the constructor call and leaves id set to the lookup
        // that returned null.
        missingId: {
            // This reuses the root itself rather than searching for a child, so cardLayout needs
            // no null check.
            LinearLayout cardLayout = (LinearLayout) rootView;

            id = R.id.imgOffer;
            ShapeableImageView imgOffer = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgOffer == null) {
                break missingId;
            }

            id = R.id.llApplyOffers;
            LinearLayout llApplyOffers = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llApplyOffers == null) {
                break missingId;
            }

            id = R.id.offerBtn;
            TextView offerBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offerBtn == null) {
                break missingId;
            }

            id = R.id.rlCardBottom;
            RelativeLayout rlCardBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCardBottom == null) {
                break missingId;
            }

            id = R.id.tvApply;
            TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.txtApplicable;
            TextView txtApplicable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtApplicable == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtOfferHeader;
            TextView txtOfferHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtOfferHeader == null) {
                break missingId;
            }

            id = R.id.txtTCPInfo;
            TextView txtTCPInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTCPInfo == null) {
                break missingId;
            }

            id = R.id.txtViewDetails;
            TextView txtViewDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtViewDetails == null) {
                break missingId;
            }

            // Casts the root again to the same type; both casts give one object, which becomes
            // both rootView and cardLayout.
            return new RecyclerAllOffersListItemBinding((LinearLayout) rootView, cardLayout, imgOffer,
                    llApplyOffers, offerBtn, rlCardBottom, tvApply, txtApplicable, txtInfo, txtOfferHeader,
                    txtTCPInfo, txtViewDetails);
        }
        // Reached only through a break, so id always holds a value set inside the block;
        // getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
