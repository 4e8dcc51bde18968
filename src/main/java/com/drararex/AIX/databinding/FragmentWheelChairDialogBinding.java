/*
 * Inflates or wraps the fragment_wheel_chair_dialog layout and keeps typed references to its
 * buttons, radio buttons, images, text views and inner ConstraintLayouts. inflate creates the view
 * tree and passes it to bind. bind looks up each required id under the root in a fixed order,
 * stops at the first one not found, and throws with that id's resource name. Only when all lookups
 * succeed does the private constructor store the views, and getRoot returns the root given to
 * bind. Unlike the wallet binding, every field holds a plain view and none is a nested binding.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from; a new tree needs a new bind call.
 */
public final class FragmentWheelChairDialogBinding implements ViewBinding {
  /**
   * The top-level view, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonRemove;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final ConstraintLayout childLayout;

  @NonNull
  public final ConstraintLayout dialogMessage;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final TextView paraplegicHeader;

  @NonNull
  public final TextView paraplegicSubheader;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView quadriplegicHeader;

  @NonNull
  public final TextView quadriplegicSubheader;

  /**
   * The four radio buttons are stored as separate fields; this class does no grouping of them and
   * keeps no checked state.
   */
  @NonNull
  public final RadioButton radioParaplegic;

  @NonNull
  public final RadioButton radioQuadriplegic;

  @NonNull
  public final RadioButton radioUnableAcsend;

  @NonNull
  public final RadioButton radioUnableWalk;

  @NonNull
  public final TextView selectWheelChairText;

  @NonNull
  public final TextView txtWheelchairSuccessMsg;

  @NonNull
  public final TextView txtYep;

  @NonNull
  public final TextView unableAcsendHeader;

  @NonNull
  public final TextView unableAcsendSub;

  @NonNull
  public final TextView unableWalkSub;

  @NonNull
  public final TextView unablewalkHeader;

  @NonNull
  public final TextView wheelchairNote;

  /**
   * Called only from bind once every lookup has passed; it stores the arguments without checks.
   */
  private FragmentWheelChairDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Button buttonOk, @NonNull Button buttonRemove,
      @NonNull ImageView cancelImg, @NonNull ConstraintLayout childLayout,
      @NonNull ConstraintLayout dialogMessage, @NonNull ImageView imgSplit,
      @NonNull TextView paraplegicHeader, @NonNull TextView paraplegicSubheader,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView quadriplegicHeader,
      @NonNull TextView quadriplegicSubheader, @NonNull RadioButton radioParaplegic,
      @NonNull RadioButton radioQuadriplegic, @NonNull RadioButton radioUnableAcsend,
      @NonNull RadioButton radioUnableWalk, @NonNull TextView selectWheelChairText,
      @NonNull TextView txtWheelchairSuccessMsg, @NonNull TextView txtYep,
      @NonNull TextView unableAcsendHeader, @NonNull TextView unableAcsendSub,
      @NonNull TextView unableWalkSub, @NonNull TextView unablewalkHeader,
      @NonNull TextView wheelchairNote) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonOk = buttonOk;
    this.buttonRemove = buttonRemove;
    this.cancelImg = cancelImg;
    this.childLayout = childLayout;
    this.dialogMessage = dialogMessage;
    this.imgSplit = imgSplit;
    this.paraplegicHeader = paraplegicHeader;
    this.paraplegicSubheader = paraplegicSubheader;
    this.parentLayout = parentLayout;
    this.quadriplegicHeader = quadriplegicHeader;
    this.quadriplegicSubheader = quadriplegicSubheader;
    this.radioParaplegic = radioParaplegic;
    this.radioQuadriplegic = radioQuadriplegic;
    this.radioUnableAcsend = radioUnableAcsend;
    this.radioUnableWalk = radioUnableWalk;
    this.selectWheelChairText = selectWheelChairText;
    this.txtWheelchairSuccessMsg = txtWheelchairSuccessMsg;
    this.txtYep = txtYep;
    this.unableAcsendHeader = unableAcsendHeader;
    this.unableAcsendSub = unableAcsendSub;
    this.unableWalkSub = unableWalkSub;
    this.unablewalkHeader = unablewalkHeader;
    this.wheelchairNote = wheelchairNote;
  }

  /**
   * Satisfies ViewBinding by returning the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is neither attached nor given LayoutParams
   * from a container.
   */
  @NonNull
  public static FragmentWheelChairDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelChairDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root itself rather than the parent; a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_wheel_chair_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, as the cast in the return statement requires, and must
   * contain all twenty-four ids checked below.
   */
  @NonNull
  public static FragmentWheelChairDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it still holds the failing id when the block is left early.
    int id;
    // A failed lookup breaks out of this labeled block and skips straight to the throw. For
    // example, if buttonConfirm and buttonOk are found but buttonRemove is not, the break leaves
    // id equal to R.id.buttonRemove, the exception names it, and later ids are never looked up.
    // Because checks run in this order, only the first absent view is reported.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      Button buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.cancelImg;
      ImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.childLayout;
      ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      ConstraintLayout dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.imgSplit;
      ImageView imgSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit == null) {
        break missingId;
      }

      id = R.id.paraplegicHeader;
      TextView paraplegicHeader = ViewBindings.findChildViewById(rootView, id);
      if (paraplegicHeader == null) {
        break missingId;
      }

      id = R.id.paraplegicSubheader;
      TextView paraplegicSubheader = ViewBindings.findChildViewById(rootView, id);
      if (paraplegicSubheader == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.quadriplegicHeader;
      TextView quadriplegicHeader = ViewBindings.findChildViewById(rootView, id);
      if (quadriplegicHeader == null) {
        break missingId;
      }

      id = R.id.quadriplegicSubheader;
      TextView quadriplegicSubheader = ViewBindings.findChildViewById(rootView, id);
      if (quadriplegicSubheader == null) {
        break missingId;
      }

      id = R.id.radioParaplegic;
      RadioButton radioParaplegic = ViewBindings.findChildViewById(rootView, id);
      if (radioParaplegic == null) {
        break missingId;
      }

      id = R.id.radioQuadriplegic;
      RadioButton radioQuadriplegic = ViewBindings.findChildViewById(rootView, id);
      if (radioQuadriplegic == null) {
        break missingId;
      }

      id = R.id.radioUnableAcsend;
      RadioButton radioUnableAcsend = ViewBindings.findChildViewById(rootView, id);
      if (radioUnableAcsend == null) {
        break missingId;
      }

      id = R.id.radioUnableWalk;
      RadioButton radioUnableWalk = ViewBindings.findChildViewById(rootView, id);
      if (radioUnableWalk == null) {
        break missingId;
      }

      id = R.id.selectWheelChairText;
      TextView selectWheelChairText = ViewBindings.findChildViewById(rootView, id);
      if (selectWheelChairText == null) {
        break missingId;
      }

      id = R.id.txtWheelchairSuccessMsg;
      TextView txtWheelchairSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtWheelchairSuccessMsg == null) {
        break missingId;
      }

      id = R.id.txtYep;
      TextView txtYep = ViewBindings.findChildViewById(rootView, id);
      if (txtYep == null) {
        break missingId;
      }

      id = R.id.unableAcsendHeader;
      TextView unableAcsendHeader = ViewBindings.findChildViewById(rootView, id);
      if (unableAcsendHeader == null) {
        break missingId;
      }

      id = R.id.unableAcsendSub;
      TextView unableAcsendSub = ViewBindings.findChildViewById(rootView, id);
      if (unableAcsendSub == null) {
        break missingId;
      }

      id = R.id.unableWalkSub;
      TextView unableWalkSub = ViewBindings.findChildViewById(rootView, id);
      if (unableWalkSub == null) {
        break missingId;
      }

      id = R.id.unablewalkHeader;
      TextView unablewalkHeader = ViewBindings.findChildViewById(rootView, id);
      if (unablewalkHeader == null) {
        break missingId;
      }

      id = R.id.wheelchairNote;
      TextView wheelchairNote = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairNote == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new FragmentWheelChairDialogBinding((ConstraintLayout) rootView, buttonConfirm,
          buttonOk, buttonRemove, cancelImg, childLayout, dialogMessage, imgSplit, paraplegicHeader,
          paraplegicSubheader, parentLayout, quadriplegicHeader, quadriplegicSubheader,
          radioParaplegic, radioQuadriplegic, radioUnableAcsend, radioUnableWalk,
          selectWheelChairText, txtWheelchairSuccessMsg, txtYep, unableAcsendHeader, unableAcsendSub,
          unableWalkSub, unablewalkHeader, wheelchairNote);
    }
    // getResourceName gives the package:type/entry form, so the message names the view readably;
    // an id with no resource name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout missing a required view fails as soon as bind runs
    // rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
