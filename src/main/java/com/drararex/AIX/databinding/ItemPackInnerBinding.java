/*
 * Binds the item_pack_inner layout, whose root is a ConstraintLayout, to an icon ImageView and a
 * title TextView. inflate builds the tree and passes it to bind. bind finds both children and
 * throws if either is missing, so a returned binding always holds non-null views.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemPackInnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconPack;

    @NonNull
    public final TextView textIconTitle;

    private ItemPackInnerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPack,
            @NonNull TextView textIconTitle) {
        this.rootView = rootView;
        this.iconPack = iconPack;
        this.textIconTitle = textIconTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPackInnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the root detached and without parent layout params, so the caller must add it to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPackInnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build layout params. Attachment happens once, below, and only
        // when requested.
        View root = inflater.inflate(R.layout.item_pack_inner, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPackInnerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon_pack;
            // The icon is looked up first. If both views are absent, the error names icon_pack,
            // and text_icon_title is never checked.
            ImageView iconPack = ViewBindings.findChildViewById(rootView, id);
            if (iconPack == null) {
                break missingId;
            }

            id = R.id.text_icon_title;
            TextView textIconTitle = ViewBindings.findChildViewById(rootView, id);
            if (textIconTitle == null) {
                break missingId;
            }

            // Reached only when both children exist. The root cast throws ClassCastException if
            // the view is not a ConstraintLayout.
            return new ItemPackInnerBinding((ConstraintLayout) rootView, iconPack, textIconTitle);
        }
        // Resolves the failing id to its package:id/entry name, for example one ending in
        // :id/text_icon_title when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
