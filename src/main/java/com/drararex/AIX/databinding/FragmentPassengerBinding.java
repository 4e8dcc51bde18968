/*
 * Wraps the passenger screen's inflated view tree and holds its fifteen required child views as
 * final fields, so callers reach them without repeated lookups. Either inflate overload loads
 * R.layout.fragment_passenger and hands the root to bind, or a caller passes an already inflated
 * root straight to bind. bind resolves each child by ID in a fixed order and builds the instance
 * only when every lookup succeeds. Otherwise it throws, naming the first missing ID. getRoot
 * returns the same root the children were found under.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentPassengerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomFixedBar;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ConstraintLayout containerScroll;

  @NonNull
  public final CheckBox defenceCheckBox;

  @NonNull
  public final ConstraintLayout defenceContainer;

  @NonNull
  public final RelativeLayout defenceLayout;

  @NonNull
  public final ImageView icDefence;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final TextView txtDefence;

  @NonNull
  public final TextView txtPassTypeDesc;

  /**
   * Private, so instances come only from bind, after every argument was found under rootView.
   */
  private FragmentPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomFixedBar, @NonNull Button btnCancel, @NonNull Button btnDone,
      @NonNull ConstraintLayout containerScroll, @NonNull CheckBox defenceCheckBox,
      @NonNull ConstraintLayout defenceContainer, @NonNull RelativeLayout defenceLayout,
      @NonNull ImageView icDefence, @NonNull ImageView imgInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView note,
      @NonNull ImageButton npsFeedbackButton, @NonNull RecyclerView recyclerCategory,
      @NonNull TextView txtDefence, @NonNull TextView txtPassTypeDesc) {
    this.rootView = rootView;
    this.bottomFixedBar = bottomFixedBar;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.containerScroll = containerScroll;
    this.defenceCheckBox = defenceCheckBox;
    this.defenceContainer = defenceContainer;
    this.defenceLayout = defenceLayout;
    this.icDefence = icDefence;
    this.imgInfo = imgInfo;
    this.nestedScrollView = nestedScrollView;
    this.note = note;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerCategory = recyclerCategory;
    this.txtDefence = txtDefence;
    this.txtPassTypeDesc = txtPassTypeDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout parameters from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters
    // suited to parent while still returning the layout root rather than parent. Attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_passenger, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child before bind runs, so the view stays attached even if
      // a lookup then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID being tried in id before the lookup, so a null result that breaks
    // out of this block leaves id naming the failed view. Lookups run in the listed order and the
    // first absent view decides the error. For example, if bottomFixedBar and btnCancel are found
    // but btnDone is not, id is R.id.btnDone when control leaves.
    missingId: {
      id = R.id.bottomFixedBar;
      LinearLayout bottomFixedBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomFixedBar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.defenceCheckBox;
      CheckBox defenceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (defenceCheckBox == null) {
        break missingId;
      }

      id = R.id.defence_container;
      ConstraintLayout defenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (defenceContainer == null) {
        break missingId;
      }

      id = R.id.defenceLayout;
      RelativeLayout defenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (defenceLayout == null) {
        break missingId;
      }

      id = R.id.ic_defence;
      ImageView icDefence = ViewBindings.findChildViewById(rootView, id);
      if (icDefence == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.txtDefence;
      TextView txtDefence = ViewBindings.findChildViewById(rootView, id);
      if (txtDefence == null) {
        break missingId;
      }

      id = R.id.txtPassTypeDesc;
      TextView txtPassTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPassTypeDesc == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast requires the layout's
      // root element to be a ConstraintLayout; any other type fails here with ClassCastException
      // rather than the missing-ID error.
      return new FragmentPassengerBinding((ConstraintLayout) rootView, bottomFixedBar, btnCancel,
          btnDone, containerScroll, defenceCheckBox, defenceContainer, defenceLayout, icDefence,
          imgInfo, nestedScrollView, note, npsFeedbackButton, recyclerCategory, txtDefence,
          txtPassTypeDesc);
    }
    // Turns the integer ID into its full resource name, of the form package:id/entry, so for the
    // case above the message ends in id/btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
