/*
 * Holds typed references to the views of the add-guest-list layout: a RecyclerView, a
 * NestedScrollView, two ConstraintLayout containers, three ImageViews, an ImageButton and two
 * TextViews. inflate leads to bind, which finds each child id in turn and passes them all to the
 * private constructor, or throws naming the first id it could not find. getRoot hands back the
 * ConstraintLayout root, and no field besides rootView refers to it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentAddGuestListBinding implements ViewBinding {
  /**
   * The root, cast from the view given to bind; getRoot returns it, and it is the only field not
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout familyContentLayout;

  @NonNull
  public final ImageView floatingEdit;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout noFamilyContentLayout;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerGuestList;

  @NonNull
  public final ImageView saveFloatingBtn;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNote;

  /**
   * Private and unchecked; bind is its only caller and supplies views it has already confirmed are
   * non-null.
   */
  private FragmentAddGuestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout familyContentLayout, @NonNull ImageView floatingEdit,
      @NonNull ImageView imgFamily, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout noFamilyContentLayout, @NonNull ImageButton npsFeedbackButton,
      @NonNull RecyclerView recyclerGuestList, @NonNull ImageView saveFloatingBtn,
      @NonNull TextView txtMsg, @NonNull TextView txtNote) {
    this.rootView = rootView;
    this.familyContentLayout = familyContentLayout;
    this.floatingEdit = floatingEdit;
    this.imgFamily = imgFamily;
    this.nestedScrollView = nestedScrollView;
    this.noFamilyContentLayout = noFamilyContentLayout;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerGuestList = recyclerGuestList;
    this.saveFloatingBtn = saveFloatingBtn;
    this.txtMsg = txtMsg;
    this.txtNote = txtNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams only; attachToRoot stays false so bind receives the layout root,
   * and parent must be non-null when attachToParent is true because addView is then called on it.
   */
  @NonNull
  public static FragmentAddGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in turn, and a null lookup breaks out with id still naming that view.
   * rootView must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentAddGuestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup is what lets the error path below report the exact view
      // that was missing.
      id = R.id.familyContentLayout;
      ConstraintLayout familyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyContentLayout == null) {
        break missingId;
      }

      id = R.id.floatingEdit;
      ImageView floatingEdit = ViewBindings.findChildViewById(rootView, id);
      if (floatingEdit == null) {
        break missingId;
      }

      id = R.id.imgFamily;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noFamilyContentLayout;
      ConstraintLayout noFamilyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFamilyContentLayout == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerGuestList;
      RecyclerView recyclerGuestList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGuestList == null) {
        break missingId;
      }

      id = R.id.save_floating_btn;
      ImageView saveFloatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveFloatingBtn == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      return new FragmentAddGuestListBinding((ConstraintLayout) rootView, familyContentLayout,
          floatingEdit, imgFamily, nestedScrollView, noFamilyContentLayout, npsFeedbackButton,
          recyclerGuestList, saveFloatingBtn, txtMsg, txtNote);
    }
    // Example: with txtNote absent from the layout, every earlier lookup succeeds, the break
    // leaves id equal to R.id.txtNote, and the thrown message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
