/*
 * Gives typed access to the views of the dangerous goods notice layout, so calling code can use
 * them without looking each one up again. An instance comes from inflate, which inflates
 * R.layout.fragment_dangerous_goods_notice and passes the root on to bind, or from bind called
 * directly on a root that is already inflated. bind looks up each id in a fixed order and stops at
 * the first one that is absent, then throws with that id's resource name. When every lookup
 * succeeds, it hands all the views to the private constructor, and the references stay fixed for
 * the life of the instance.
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
 * Implements ViewBinding so that generic code can reach the layout root through getRoot without
 * knowing this concrete type.
 */
public final class FragmentDangerousGoodsNoticeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; its ConstraintLayout type comes from the cast
     * in bind, so the layout root must be that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and can be treated as non-null, because bind refuses to build an
     * instance if any lookup returned null.
     */
    @NonNull
    public final TextView aggrementStatement;

    @NonNull
    public final ConstraintLayout bottomFixedBar;

    @NonNull
    public final Button btnContinue;

    /**
     * The id behind this field is container_scroll, so the field name does not match its id letter
     * for letter, unlike the other fields.
     */
    @NonNull
    public final ConstraintLayout containerScroll;

    @NonNull
    public final ConstraintLayout dangerousGoodsImages;

    @NonNull
    public final ConstraintLayout declarationFixedBar;

    /**
     * The image fields and the text fields below each hold the result of one lookup in bind, and
     * each field is named after the id it was found by.
     */
    @NonNull
    public final ImageView imgCorrosive;

    @NonNull
    public final ImageView imgDangerousGoods;

    @NonNull
    public final ImageView imgDryIce;

    @NonNull
    public final ImageView imgECigarette;

    @NonNull
    public final ImageView imgExplosive;

    @NonNull
    public final ImageView imgFlammableGases;

    @NonNull
    public final ImageView imgFlammableLiquids;

    @NonNull
    public final ImageView imgFlammableSolids;

    @NonNull
    public final ImageView imgInfectiousMatter;

    @NonNull
    public final ImageView imgOxidisingMaterials;

    @NonNull
    public final ImageView imgPoisonousMatter;

    @NonNull
    public final ImageView imgRadioactive;

    @NonNull
    public final ImageView imgToxicSub;

    @NonNull
    public final ImageView imgWeapons;

    /**
     * Typed as NestedScrollView, so the view under this id must be that class or one of its
     * subclasses for the cast in bind to succeed.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Typed as ImageButton rather than Button, so the widget behind this id must be an ImageButton
     * or a subclass.
     */
    @NonNull
    public final ImageButton npsFeedbackButton;

    @NonNull
    public final TextView txtCorrosive;

    @NonNull
    public final TextView txtDangerousGoods;

    @NonNull
    public final TextView txtDryIce;

    @NonNull
    public final TextView txtECigarette;

    @NonNull
    public final TextView txtExplosive;

    @NonNull
    public final TextView txtFlammableGases;

    @NonNull
    public final TextView txtFlammableLiquids;

    @NonNull
    public final TextView txtFlammableSolids;

    @NonNull
    public final TextView txtInfectiousMatter;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtOxidisingMaterialse;

    @NonNull
    public final TextView txtPoisonousMatter;

    @NonNull
    public final TextView txtRadioactive;

    @NonNull
    public final TextView txtToxicSub;

    @NonNull
    public final TextView txtWeapons;

    /**
     * Declared as plain View, so any widget type placed under these two ids is accepted by bind
     * without a cast failure.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    /**
     * Private, so bind is the only way to build an instance. Many parameters share a type, so
     * passing two TextViews in swapped order would still compile; the argument list in bind must
     * follow this parameter order exactly.
     */
    private FragmentDangerousGoodsNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aggrementStatement, @NonNull ConstraintLayout bottomFixedBar, @NonNull Button btnContinue, @NonNull ConstraintLayout containerScroll, @NonNull ConstraintLayout dangerousGoodsImages, @NonNull ConstraintLayout declarationFixedBar, @NonNull ImageView imgCorrosive, @NonNull ImageView imgDangerousGoods, @NonNull ImageView imgDryIce, @NonNull ImageView imgECigarette, @NonNull ImageView imgExplosive, @NonNull ImageView imgFlammableGases, @NonNull ImageView imgFlammableLiquids, @NonNull ImageView imgFlammableSolids, @NonNull ImageView imgInfectiousMatter, @NonNull ImageView imgOxidisingMaterials, @NonNull ImageView imgPoisonousMatter, @NonNull ImageView imgRadioactive, @NonNull ImageView imgToxicSub, @NonNull ImageView imgWeapons, @NonNull NestedScrollView nestedScrollView, @NonNull ImageButton npsFeedbackButton, @NonNull TextView txtCorrosive, @NonNull TextView txtDangerousGoods, @NonNull TextView txtDryIce, @NonNull TextView txtECigarette, @NonNull TextView txtExplosive, @NonNull TextView txtFlammableGases, @NonNull TextView txtFlammableLiquids, @NonNull TextView txtFlammableSolids, @NonNull TextView txtInfectiousMatter, @NonNull TextView txtInfo, @NonNull TextView txtOxidisingMaterialse, @NonNull TextView txtPoisonousMatter, @NonNull TextView txtRadioactive, @NonNull TextView txtToxicSub, @NonNull TextView txtWeapons, @NonNull View view, @NonNull View view1) {
        // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
        // rejected any missing view first.
        this.rootView = rootView;
        this.aggrementStatement = aggrementStatement;
        this.bottomFixedBar = bottomFixedBar;
        this.btnContinue = btnContinue;
        this.containerScroll = containerScroll;
        this.dangerousGoodsImages = dangerousGoodsImages;
        this.declarationFixedBar = declarationFixedBar;
        this.imgCorrosive = imgCorrosive;
        this.imgDangerousGoods = imgDangerousGoods;
        this.imgDryIce = imgDryIce;
        this.imgECigarette = imgECigarette;
        this.imgExplosive = imgExplosive;
        this.imgFlammableGases = imgFlammableGases;
        this.imgFlammableLiquids = imgFlammableLiquids;
        this.imgFlammableSolids = imgFlammableSolids;
        this.imgInfectiousMatter = imgInfectiousMatter;
        this.imgOxidisingMaterials = imgOxidisingMaterials;
        this.imgPoisonousMatter = imgPoisonousMatter;
        this.imgRadioactive = imgRadioactive;
        this.imgToxicSub = imgToxicSub;
        this.imgWeapons = imgWeapons;
        this.nestedScrollView = nestedScrollView;
        this.npsFeedbackButton = npsFeedbackButton;
        this.txtCorrosive = txtCorrosive;
        this.txtDangerousGoods = txtDangerousGoods;
        this.txtDryIce = txtDryIce;
        this.txtECigarette = txtECigarette;
        this.txtExplosive = txtExplosive;
        this.txtFlammableGases = txtFlammableGases;
        this.txtFlammableLiquids = txtFlammableLiquids;
        this.txtFlammableSolids = txtFlammableSolids;
        this.txtInfectiousMatter = txtInfectiousMatter;
        this.txtInfo = txtInfo;
        this.txtOxidisingMaterialse = txtOxidisingMaterialse;
        this.txtPoisonousMatter = txtPoisonousMatter;
        this.txtRadioactive = txtRadioactive;
        this.txtToxicSub = txtToxicSub;
        this.txtWeapons = txtWeapons;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static FragmentDangerousGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped; the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDangerousGoodsNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while giving false still lets the inflater build layout params suited
        // to that parent. Attaching separately matters because inflating with attach set to true
        // returns the parent rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.fragment_dangerous_goods_notice, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching, so the returned object always wraps the newly inflated
        // root, whether or not it was added.
        return bind(root);
    }

    /**
     * Preconditions: rootView must be a ConstraintLayout, and every id listed below must be found
     * beneath it. A missing id throws a NullPointerException naming that id; a wrong root class
     * throws a ClassCastException at the constructor call.
     */
    @NonNull
    public static FragmentDangerousGoodsNoticeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Falling out of this labeled block is the only path to the error below; a normal finish
        // leaves through the return at its end.
        missingId: {
            // id is always set before its lookup, so after a break it still names the view that
            // failed. For example, if aggrementStatement is found but bottomFixedBar is not, the
            // break happens with id equal to R.id.bottomFixedBar, and none of the later lookups
            // run.
            id = R.id.aggrementStatement;
            // findChildViewById searches the views under rootView and returns null when none has
            // this id; the generic return type is inferred from the variable, so a view of the
            // wrong class fails with a cast error rather than reaching the break.
            TextView aggrementStatement = ViewBindings.findChildViewById(rootView, id);
            if (aggrementStatement == null) {
                break missingId;
            }

            id = R.id.bottomFixedBar;
            ConstraintLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomFixedBar == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            // The id is R.id.container_scroll, not a camel-case name, so renaming the id in the
            // layout means changing this reference as well as the message seen on failure.
            id = R.id.container_scroll;
            ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
            if (containerScroll == null) {
                break missingId;
            }

            id = R.id.dangerousGoodsImages;
            ConstraintLayout dangerousGoodsImages = ViewBindings.findChildViewById(rootView, id);
            if (dangerousGoodsImages == null) {
                break missingId;
            }

            id = R.id.declarationFixedBar;
            ConstraintLayout declarationFixedBar = ViewBindings.findChildViewById(rootView, id);
            if (declarationFixedBar == null) {
                break missingId;
            }

            id = R.id.imgCorrosive;
            ImageView imgCorrosive = ViewBindings.findChildViewById(rootView, id);
            if (imgCorrosive == null) {
                break missingId;
            }

            id = R.id.imgDangerousGoods;
            ImageView imgDangerousGoods = ViewBindings.findChildViewById(rootView, id);
            if (imgDangerousGoods == null) {
                break missingId;
            }

            id = R.id.imgDryIce;
            ImageView imgDryIce = ViewBindings.findChildViewById(rootView, id);
            if (imgDryIce == null) {
                break missingId;
            }

            id = R.id.imgECigarette;
            ImageView imgECigarette = ViewBindings.findChildViewById(rootView, id);
            if (imgECigarette == null) {
                break missingId;
            }

            id = R.id.imgExplosive;
            ImageView imgExplosive = ViewBindings.findChildViewById(rootView, id);
            if (imgExplosive == null) {
                break missingId;
            }

            id = R.id.imgFlammableGases;
            ImageView imgFlammableGases = ViewBindings.findChildViewById(rootView, id);
            if (imgFlammableGases == null) {
                break missingId;
            }

            id = R.id.imgFlammableLiquids;
            ImageView imgFlammableLiquids = ViewBindings.findChildViewById(rootView, id);
            if (imgFlammableLiquids == null) {
                break missingId;
            }

            id = R.id.imgFlammableSolids;
            ImageView imgFlammableSolids = ViewBindings.findChildViewById(rootView, id);
            if (imgFlammableSolids == null) {
                break missingId;
            }

            id = R.id.imgInfectiousMatter;
            ImageView imgInfectiousMatter = ViewBindings.findChildViewById(rootView, id);
            if (imgInfectiousMatter == null) {
                break missingId;
            }

            id = R.id.imgOxidisingMaterials;
            ImageView imgOxidisingMaterials = ViewBindings.findChildViewById(rootView, id);
            if (imgOxidisingMaterials == null) {
                break missingId;
            }

            id = R.id.imgPoisonousMatter;
            ImageView imgPoisonousMatter = ViewBindings.findChildViewById(rootView, id);
            if (imgPoisonousMatter == null) {
                break missingId;
            }

            id = R.id.imgRadioactive;
            ImageView imgRadioactive = ViewBindings.findChildViewById(rootView, id);
            if (imgRadioactive == null) {
                break missingId;
            }

            id = R.id.imgToxicSub;
            ImageView imgToxicSub = ViewBindings.findChildViewById(rootView, id);
            if (imgToxicSub == null) {
                break missingId;
            }

            id = R.id.imgWeapons;
            ImageView imgWeapons = ViewBindings.findChildViewById(rootView, id);
            if (imgWeapons == null) {
                break missingId;
            }

            // If nestedScrollView is absent, the error names it even when later views such as
            // npsFeedbackButton are also missing, because only the first gap in this order is ever
            // reported.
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

            id = R.id.txtCorrosive;
            TextView txtCorrosive = ViewBindings.findChildViewById(rootView, id);
            if (txtCorrosive == null) {
                break missingId;
            }

            id = R.id.txtDangerousGoods;
            TextView txtDangerousGoods = ViewBindings.findChildViewById(rootView, id);
            if (txtDangerousGoods == null) {
                break missingId;
            }

            id = R.id.txtDryIce;
            TextView txtDryIce = ViewBindings.findChildViewById(rootView, id);
            if (txtDryIce == null) {
                break missingId;
            }

            id = R.id.txtECigarette;
            TextView txtECigarette = ViewBindings.findChildViewById(rootView, id);
            if (txtECigarette == null) {
                break missingId;
            }

            id = R.id.txtExplosive;
            TextView txtExplosive = ViewBindings.findChildViewById(rootView, id);
            if (txtExplosive == null) {
                break missingId;
            }

            id = R.id.txtFlammableGases;
            TextView txtFlammableGases = ViewBindings.findChildViewById(rootView, id);
            if (txtFlammableGases == null) {
                break missingId;
            }

            id = R.id.txtFlammableLiquids;
            TextView txtFlammableLiquids = ViewBindings.findChildViewById(rootView, id);
            if (txtFlammableLiquids == null) {
                break missingId;
            }

            id = R.id.txtFlammableSolids;
            TextView txtFlammableSolids = ViewBindings.findChildViewById(rootView, id);
            if (txtFlammableSolids == null) {
                break missingId;
            }

            id = R.id.txtInfectiousMatter;
            TextView txtInfectiousMatter = ViewBindings.findChildViewById(rootView, id);
            if (txtInfectiousMatter == null) {
                break missingId;
            }

            // The lookups follow the alphabetical order of the field names, not the order of the
            // views in the layout; adding a view means adding a step here, a constructor parameter
            // and a field, all in matching positions.
            id = R.id.txtInfo;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtOxidisingMaterialse;
            TextView txtOxidisingMaterialse = ViewBindings.findChildViewById(rootView, id);
            if (txtOxidisingMaterialse == null) {
                break missingId;
            }

            id = R.id.txtPoisonousMatter;
            TextView txtPoisonousMatter = ViewBindings.findChildViewById(rootView, id);
            if (txtPoisonousMatter == null) {
                break missingId;
            }

            id = R.id.txtRadioactive;
            TextView txtRadioactive = ViewBindings.findChildViewById(rootView, id);
            if (txtRadioactive == null) {
                break missingId;
            }

            id = R.id.txtToxicSub;
            TextView txtToxicSub = ViewBindings.findChildViewById(rootView, id);
            if (txtToxicSub == null) {
                break missingId;
            }

            id = R.id.txtWeapons;
            TextView txtWeapons = ViewBindings.findChildViewById(rootView, id);
            if (txtWeapons == null) {
                break missingId;
            }

            // Both view and view1 are looked up as plain View, so these two steps can only fail
            // because the id is absent, never because of a type mismatch.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all of the views were
            // found, so every constructor argument is non-null.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The cast applies only to rootView; the children were already typed by their lookups.
            // The arguments must stay in constructor parameter order, since a swap between two
            // values of the same type would compile without error.
            return new FragmentDangerousGoodsNoticeBinding((ConstraintLayout) rootView, aggrementStatement,
                    bottomFixedBar, btnContinue, containerScroll, dangerousGoodsImages, declarationFixedBar,
                    imgCorrosive, imgDangerousGoods, imgDryIce, imgECigarette, imgExplosive, imgFlammableGases,
                    imgFlammableLiquids, imgFlammableSolids, imgInfectiousMatter, imgOxidisingMaterials,
                    imgPoisonousMatter, imgRadioactive, imgToxicSub, imgWeapons, nestedScrollView, npsFeedbackButton,
                    txtCorrosive, txtDangerousGoods, txtDryIce, txtECigarette, txtExplosive, txtFlammableGases,
                    txtFlammableLiquids, txtFlammableSolids, txtInfectiousMatter, txtInfo, txtOxidisingMaterialse,
                    txtPoisonousMatter, txtRadioactive, txtToxicSub, txtWeapons, view, view1);
        }
        // Reached only through a break, with id holding the first id that was not found;
        // getResourceName turns that integer into its package:type/entry form so the message reads
        // as a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown so that a missing view fails at bind time, not later
        // when a field is first used. The message ends with the resource name of the missing view,
        // for example the id entry for btnContinue if that view was the first absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
