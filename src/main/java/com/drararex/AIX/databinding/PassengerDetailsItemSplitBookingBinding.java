/*
 * Wraps one inflated passenger-details row in typed references to its ten child views, so callers
 * can fill them without repeated id lookups. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required child under the root and either builds the holder or
 * throws, naming the first id it could not find. getRoot returns the same root instance that bind
 * received.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * The constructor is private, so instances come only from bind, whether it is called directly or
 * through inflate.
 */
public final class PassengerDetailsItemSplitBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final TextView txtBirthDate;

  @NonNull
  public final TextView txtInfantName;

  @NonNull
  public final TextView txtMailId;

  @NonNull
  public final TextView txtMobileNo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPassType;

  /**
   * Stores the views exactly as bind found them and checks nothing, so every argument must already
   * be non-null.
   */
  private PassengerDetailsItemSplitBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imgCake, @NonNull ImageView imgCall,
      @NonNull ImageView imgMail, @NonNull TextView txtBirthDate, @NonNull TextView txtInfantName,
      @NonNull TextView txtMailId, @NonNull TextView txtMobileNo, @NonNull TextView txtName,
      @NonNull TextView txtPassType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgCake = imgCake;
    this.imgCall = imgCall;
    this.imgMail = imgMail;
    this.txtBirthDate = txtBirthDate;
    this.txtInfantName = txtInfantName;
    this.txtMailId = txtMailId;
    this.txtMobileNo = txtMobileNo;
    this.txtName = txtName;
    this.txtPassType = txtPassType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerDetailsItemSplitBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static PassengerDetailsItemSplitBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters for the
    // new root without attaching it.
    View root = inflater.inflate(R.layout.passenger_details_item_split_booking, parent, false);
    // Attaching here rather than inside LayoutInflater.inflate keeps root pointing at the row
    // itself, since an attaching inflate would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengerDetailsItemSplitBookingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step assigns id before searching, so breaking out of this block leaves id naming the
    // view that was missing. Checks run in field order and only the first absent view is reported:
    // if both imgCake and txtName are absent, the message names imgCake.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imgCake;
      ImageView imgCake = ViewBindings.findChildViewById(rootView, id);
      if (imgCake == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.txtBirthDate;
      TextView txtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txtInfantName;
      TextView txtInfantName = ViewBindings.findChildViewById(rootView, id);
      if (txtInfantName == null) {
        break missingId;
      }

      id = R.id.txtMailId;
      TextView txtMailId = ViewBindings.findChildViewById(rootView, id);
      if (txtMailId == null) {
        break missingId;
      }

      id = R.id.txtMobileNo;
      TextView txtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPassType;
      TextView txtPassType = ViewBindings.findChildViewById(rootView, id);
      if (txtPassType == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new PassengerDetailsItemSplitBookingBinding((ConstraintLayout) rootView, checkBox,
          imgCake, imgCall, imgMail, txtBirthDate, txtInfantName, txtMailId, txtMobileNo, txtName,
          txtPassType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
