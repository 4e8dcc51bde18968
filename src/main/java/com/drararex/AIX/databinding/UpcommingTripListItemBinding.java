/*
 * Holds typed references to thirty child views of the upcomming_trip_list_item layout plus its
 * ConstraintLayout root. Each inflate overload builds the tree, may attach it to a parent, and
 * delegates to bind. bind looks up every id in a fixed order, stops at the first one that is
 * absent and reports it, and otherwise passes all thirty-one views to the private constructor. The
 * binding never changes after construction, so a caller can hold it alongside its root view and
 * read the fields whenever that view is reused.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

/**
 * A view binding is a reference to its layout file that comes with hard
 * required references to every View in it. This class is automatically
 * generated and can be used to reference individual views or methods such as
 * inflate().
 */
public final class UpcommingTripListItemBinding implements ViewBinding {
  /**
   * Private and only reachable through getRoot; it is the same view bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields below are final and non-null: bind reaches the constructor only after each
   * lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Typed as CardView while cardLayout above is a ConstraintLayout; each field's type is fixed by
   * its own lookup in bind, not by the neighbouring names.
   */
  @NonNull
  public final CardView cardLayoutView;

  @NonNull
  public final ConstraintLayout firstRowLayout;

  @NonNull
  public final ImageView imageFight;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imgUpcommingTrip;

  @NonNull
  public final ConstraintLayout secondRowLayout;

  /**
   * textView, textView2 and textView3 are three separate ids, each looked up and checked on its
   * own, so the number suffix carries no order or grouping in the code.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCheckin;

  @NonNull
  public final TextView textViewCityCode;

  /**
   * textViewCityCode and textViewCityCode1 are distinct ids, as are the other name/name1 pairs
   * below; bind finds each one independently anywhere under the root.
   */
  @NonNull
  public final TextView textViewCityCode1;

  @NonNull
  public final TextView textViewCityName;

  @NonNull
  public final TextView textViewCityName1;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDate1;

  @NonNull
  public final TextView textViewFlightStatus;

  @NonNull
  public final TextView textViewManage;

  @NonNull
  public final TextView textViewTemp;

  @NonNull
  public final TextView textViewTemp1;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTime1;

  @NonNull
  public final TextView textViewYetToDepart;

  @NonNull
  public final ConstraintLayout thirdRowLayout;

  @NonNull
  public final TextView txtBannerTitle;

  @NonNull
  public final TextView txtExplore;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; it is the only kind of
   * field here with no narrower type check.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Private, and called only from bind with thirty-one arguments in the same order as the fields;
   * adding a view means keeping the lookup, the argument list and this assignment list aligned.
   */
  private UpcommingTripListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout cardLayout,
      @NonNull CardView cardLayoutView, @NonNull ConstraintLayout firstRowLayout,
      @NonNull ImageView imageFight, @NonNull ConstraintLayout imageLayout,
      @NonNull ImageView imgUpcommingTrip, @NonNull ConstraintLayout secondRowLayout,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textViewCheckin, @NonNull TextView textViewCityCode,
      @NonNull TextView textViewCityCode1, @NonNull TextView textViewCityName,
      @NonNull TextView textViewCityName1, @NonNull TextView textViewDate,
      @NonNull TextView textViewDate1, @NonNull TextView textViewFlightStatus,
      @NonNull TextView textViewManage, @NonNull TextView textViewTemp,
      @NonNull TextView textViewTemp1, @NonNull TextView textViewTime,
      @NonNull TextView textViewTime1, @NonNull TextView textViewYetToDepart,
      @NonNull ConstraintLayout thirdRowLayout, @NonNull TextView txtBannerTitle,
      @NonNull TextView txtExplore, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardLayout = cardLayout;
    this.cardLayoutView = cardLayoutView;
    this.firstRowLayout = firstRowLayout;
    this.imageFight = imageFight;
    this.imageLayout = imageLayout;
    this.imgUpcommingTrip = imgUpcommingTrip;
    this.secondRowLayout = secondRowLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewCheckin = textViewCheckin;
    this.textViewCityCode = textViewCityCode;
    this.textViewCityCode1 = textViewCityCode1;
    this.textViewCityName = textViewCityName;
    this.textViewCityName1 = textViewCityName1;
    this.textViewDate = textViewDate;
    this.textViewDate1 = textViewDate1;
    this.textViewFlightStatus = textViewFlightStatus;
    this.textViewManage = textViewManage;
    this.textViewTemp = textViewTemp;
    this.textViewTemp1 = textViewTemp1;
    this.textViewTime = textViewTime;
    this.textViewTime1 = textViewTime1;
    this.textViewYetToDepart = textViewYetToDepart;
    this.thirdRowLayout = thirdRowLayout;
    this.txtBannerTitle = txtBannerTitle;
    this.txtExplore = txtExplore;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received; callers such as list adapters use it as the item view.
    return rootView;
  }

  @NonNull
  public static UpcommingTripListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container,
    // which matters when the item is later placed in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcommingTripListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachToRoot is false so this call returns the
    // item's own root instead of the parent.
    View root = inflater.inflate(R.layout.upcomming_trip_list_item, parent, false);
    // A caller asking to attach must supply a parent; with a null parent and true, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated tree is detected only in bind, after inflation and
    // any attach have already happened.
    return bind(root);
  }

  @NonNull
  public static UpcommingTripListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block below, leaving its id for the error.
    int id;
    // All thirty lookups share one failure exit. For example, if textViewDate1 is absent, the
    // seventeen earlier lookups succeed, the eighteenth breaks out, and the twelve after it are
    // never tried.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches the children of rootView and their descendants, and its generic
      // result is cast at this assignment. A view of the wrong class under this id therefore
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardLayoutView;
      CardView cardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutView == null) {
        break missingId;
      }

      id = R.id.firstRowLayout;
      ConstraintLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = R.id.imageFight;
      ImageView imageFight = ViewBindings.findChildViewById(rootView, id);
      if (imageFight == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgUpcommingTrip;
      ImageView imgUpcommingTrip = ViewBindings.findChildViewById(rootView, id);
      if (imgUpcommingTrip == null) {
        break missingId;
      }

      id = R.id.secondRowLayout;
      ConstraintLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewCheckin;
      TextView textViewCheckin = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckin == null) {
        break missingId;
      }

      id = R.id.textViewCityCode;
      TextView textViewCityCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCityCode == null) {
        break missingId;
      }

      id = R.id.textViewCityCode1;
      TextView textViewCityCode1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCityCode1 == null) {
        break missingId;
      }

      id = R.id.textViewCityName;
      TextView textViewCityName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCityName == null) {
        break missingId;
      }

      id = R.id.textViewCityName1;
      TextView textViewCityName1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewCityName1 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDate1;
      TextView textViewDate1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate1 == null) {
        break missingId;
      }

      id = R.id.textViewFlightStatus;
      TextView textViewFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlightStatus == null) {
        break missingId;
      }

      id = R.id.textViewManage;
      TextView textViewManage = ViewBindings.findChildViewById(rootView, id);
      if (textViewManage == null) {
        break missingId;
      }

      id = R.id.textViewTemp;
      TextView textViewTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemp == null) {
        break missingId;
      }

      id = R.id.textViewTemp1;
      TextView textViewTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemp1 == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTime1;
      TextView textViewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime1 == null) {
        break missingId;
      }

      id = R.id.textViewYetToDepart;
      TextView textViewYetToDepart = ViewBindings.findChildViewById(rootView, id);
      if (textViewYetToDepart == null) {
        break missingId;
      }

      id = R.id.thirdRowLayout;
      ConstraintLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowLayout == null) {
        break missingId;
      }

      id = R.id.txtBannerTitle;
      TextView txtBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerTitle == null) {
        break missingId;
      }

      id = R.id.txtExplore;
      TextView txtExplore = ViewBindings.findChildViewById(rootView, id);
      if (txtExplore == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Unlike the other lookups, this one accepts any view class, so only a missing id, never a
      // type mismatch, can stop it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; a different root type
      // throws ClassCastException here after all lookups have passed.
      return new UpcommingTripListItemBinding((ConstraintLayout) rootView, bottomLayout, cardLayout,
          cardLayoutView, firstRowLayout, imageFight, imageLayout, imgUpcommingTrip,
          secondRowLayout, textView, textView2, textView3, textViewCheckin, textViewCityCode,
          textViewCityCode1, textViewCityName, textViewCityName1, textViewDate, textViewDate1,
          textViewFlightStatus, textViewManage, textViewTemp, textViewTemp1, textViewTime,
          textViewTime1, textViewYetToDepart, thirdRowLayout, txtBannerTitle, txtExplore, viewLine,
          viewLine1);
    }
    // id still holds the first id that failed in lookup order, and getResourceName turns it into
    // the "package:id/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type as a null
    // dereference, but the message names the layout id that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
