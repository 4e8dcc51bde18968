/*
 * Binds the item_menu_layout layout, whose root is a LinearLayout, to a single header TextView.
 * inflate creates the tree and calls bind, which checks for that one child and throws if it is
 * absent. getRoot returns the LinearLayout.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class ItemMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textItemMenuHeader;

    private ItemMenuLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textItemMenuHeader) {
        this.rootView = rootView;
        this.textItemMenuHeader = textItemMenuHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without parent layout params, for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. The false flag leaves attachment to the check
        // below.
        View root = inflater.inflate(R.layout.item_menu_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMenuLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.textItemMenuHeader;
            // This is the only required child, so a missing header is the only way bind can fail,
            // apart from the cast below.
            TextView textItemMenuHeader = ViewBindings.findChildViewById(rootView, id);
            if (textItemMenuHeader == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
            return new ItemMenuLayoutBinding((LinearLayout) rootView, textItemMenuHeader);
        }
        // Here id can only be R.id.textItemMenuHeader, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
