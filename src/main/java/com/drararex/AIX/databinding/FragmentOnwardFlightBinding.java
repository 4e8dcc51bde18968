/*
 * Turns the fragment_onward_flight layout into an object holding typed references to its root
 * ConstraintLayout and thirteen descendant views. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up each id in a fixed order and calls the private constructor
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so every field of a built binding is non-null.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentOnwardFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so if the view under this id in the layout is some other type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView fareRuleTextView;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  /**
   * Typed only as View, unlike line1 to line3, so only View members are reachable on it without a
   * cast.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final TextView txtArrvTime;

  @NonNull
  public final TextView txtDepTime;

  @NonNull
  public final TextView txtDest;

  @NonNull
  public final TextView txtFlightDate;

  @NonNull
  public final TextView txtFlightNo;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtSourceToDest;

  private FragmentOnwardFlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView fareRuleTextView, @NonNull ConstraintLayout layout1,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull View line4, @NonNull TextView txtArrvTime, @NonNull TextView txtDepTime,
      @NonNull TextView txtDest, @NonNull TextView txtFlightDate, @NonNull TextView txtFlightNo,
      @NonNull TextView txtSource, @NonNull TextView txtSourceToDest) {
    this.rootView = rootView;
    this.fareRuleTextView = fareRuleTextView;
    this.layout1 = layout1;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.txtArrvTime = txtArrvTime;
    this.txtDepTime = txtDepTime;
    this.txtDest = txtDest;
    this.txtFlightDate = txtFlightDate;
    this.txtFlightNo = txtFlightNo;
    this.txtSource = txtSource;
    this.txtSourceToDest = txtSourceToDest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnwardFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnwardFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root comes back; attaching to parent, which
    // must be non-null when attachToParent is true, is done by hand before bind runs.
    View root = inflater.inflate(R.layout.fragment_onward_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnwardFlightBinding bind(@NonNull View rootView) {
    // On the first view not found, breaks out with its id in "id".
    int id;
    // Thirteen lookups run in order and stop at the first absent view, leaving its id in id for
    // the exception below.
    missingId: {
      id = R.id.fareRuleTextView;
      AppCompatTextView fareRuleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fareRuleTextView == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.txtArrvTime;
      TextView txtArrvTime = ViewBindings.findChildViewById(rootView, id);
      if (txtArrvTime == null) {
        break missingId;
      }

      id = R.id.txtDepTime;
      TextView txtDepTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDepTime == null) {
        break missingId;
      }

      // The resource id is txt_dest while the field is txtDest, so the layout has to be searched
      // for the underscored name.
      id = R.id.txt_dest;
      TextView txtDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDest == null) {
        break missingId;
      }

      id = R.id.txtFlightDate;
      TextView txtFlightDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightDate == null) {
        break missingId;
      }

      id = R.id.txtFlightNo;
      TextView txtFlightNo = ViewBindings.findChildViewById(rootView, id);
      if (txtFlightNo == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtSourceToDest;
      TextView txtSourceToDest = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceToDest == null) {
        break missingId;
      }

      // Only reached when all thirteen views were found; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentOnwardFlightBinding((ConstraintLayout) rootView, fareRuleTextView, layout1,
          line1, line2, line3, line4, txtArrvTime, txtDepTime, txtDest, txtFlightDate, txtFlightNo,
          txtSource, txtSourceToDest);
    }
    // For example, if line3 is absent the lookups stop there with id equal to R.id.line3, the
    // message ends in id/line3, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
