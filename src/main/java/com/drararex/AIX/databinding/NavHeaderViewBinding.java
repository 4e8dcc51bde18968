/*
 * Inflates or wraps nav_header_view and exposes twelve of its children as typed final fields on a
 * ConstraintLayout root: two buttons, an image, a LinearLayout, two ConstraintLayout blocks and
 * six text views. bind resolves them one by one in alphabetical field order and returns a holder
 * only when every lookup succeeds. The first absent id ends the search and is reported in a
 * NullPointerException. The holder has no setters, so every field keeps the view found at bind
 * time.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class NavHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivateNowM;

  @NonNull
  public final Button btnLoginNow;

  /**
   * Bound from the resource id iv_neupass; the field name is the camel-case form, so searching the
   * layout for ivNeupass finds nothing.
   */
  @NonNull
  public final ImageView ivNeupass;

  /**
   * Looked up by the underscore id login_block, while sibling ids such as neuCoinBlock are
   * camel-case; the id in the layout must stay login_block for bind to find it.
   */
  @NonNull
  public final LinearLayout loginBlock;

  @NonNull
  public final ConstraintLayout neuCoinBlock;

  /**
   * Its layout id is pass_active_block, and bind stops at this step if that id is absent.
   */
  @NonNull
  public final ConstraintLayout passActiveBlock;

  @NonNull
  public final TextView txtActivateNow;

  @NonNull
  public final TextView txtClickNeuPass;

  @NonNull
  public final TextView txtNeuPass;

  @NonNull
  public final TextView txtPassengerName;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtPointsCount;

  private NavHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActivateNowM, @NonNull Button btnLoginNow, @NonNull ImageView ivNeupass,
      @NonNull LinearLayout loginBlock, @NonNull ConstraintLayout neuCoinBlock,
      @NonNull ConstraintLayout passActiveBlock, @NonNull TextView txtActivateNow,
      @NonNull TextView txtClickNeuPass, @NonNull TextView txtNeuPass,
      @NonNull TextView txtPassengerName, @NonNull TextView txtPoint,
      @NonNull TextView txtPointsCount) {
    this.rootView = rootView;
    this.btnActivateNowM = btnActivateNowM;
    this.btnLoginNow = btnLoginNow;
    this.ivNeupass = ivNeupass;
    this.loginBlock = loginBlock;
    this.neuCoinBlock = neuCoinBlock;
    this.passActiveBlock = passActiveBlock;
    this.txtActivateNow = txtActivateNow;
    this.txtClickNeuPass = txtClickNeuPass;
    this.txtNeuPass = txtNeuPass;
    this.txtPassengerName = txtPassengerName;
    this.txtPoint = txtPoint;
    this.txtPointsCount = txtPointsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this header's root and not the parent. The
    // optional addView below performs the attachment, so bind gets the same input in both cases.
    View root = inflater.inflate(R.layout.nav_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnActivateNowM;
      Button btnActivateNowM = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateNowM == null) {
        break missingId;
      }

      id = R.id.btnLoginNow;
      Button btnLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNow == null) {
        break missingId;
      }

      // Ids from here on may be in snake case. id records each one so that a failure reports the
      // resource name, for example id/iv_neupass rather than the field name.
      id = R.id.iv_neupass;
      ImageView ivNeupass = ViewBindings.findChildViewById(rootView, id);
      if (ivNeupass == null) {
        break missingId;
      }

      id = R.id.login_block;
      LinearLayout loginBlock = ViewBindings.findChildViewById(rootView, id);
      if (loginBlock == null) {
        break missingId;
      }

      id = R.id.neuCoinBlock;
      ConstraintLayout neuCoinBlock = ViewBindings.findChildViewById(rootView, id);
      if (neuCoinBlock == null) {
        break missingId;
      }

      id = R.id.pass_active_block;
      ConstraintLayout passActiveBlock = ViewBindings.findChildViewById(rootView, id);
      if (passActiveBlock == null) {
        break missingId;
      }

      id = R.id.txtActivateNow;
      TextView txtActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (txtActivateNow == null) {
        break missingId;
      }

      id = R.id.txtClickNeuPass;
      TextView txtClickNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (txtClickNeuPass == null) {
        break missingId;
      }

      id = R.id.txtNeuPass;
      TextView txtNeuPass = ViewBindings.findChildViewById(rootView, id);
      if (txtNeuPass == null) {
        break missingId;
      }

      id = R.id.txtPassengerName;
      TextView txtPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (txtPassengerName == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtPointsCount;
      TextView txtPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsCount == null) {
        break missingId;
      }

      // All twelve lookups have passed by now, and the root cast requires a ConstraintLayout at
      // the top of the layout.
      return new NavHeaderViewBinding((ConstraintLayout) rootView, btnActivateNowM, btnLoginNow,
          ivNeupass, loginBlock, neuCoinBlock, passActiveBlock, txtActivateNow, txtClickNeuPass,
          txtNeuPass, txtPassengerName, txtPoint, txtPointsCount);
    }
    // With both buttons and the image present but login_block missing, id was last set at the
    // login_block step, so the message ends in id/login_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
