/*
 * Binds the fragment_status_data layout to typed fields through the same chain: an inflate
 * overload builds the root view, bind looks up each of the seven required children by id, and the
 * private constructor stores them next to the root. A binding is returned only when every child is
 * present, so its fields are never null. The first missing id instead ends bind with a
 * NullPointerException that names it. Several ids in the layout use underscores, while the fields
 * use camel case.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentStatusDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imgNoSearchResult;

  @NonNull
  public final ConstraintLayout noSearchResult;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final RecyclerView recyclerFlightStatus;

  /**
   * Typed as ProgressBar, the same class bind assigns to it, so callers use this field as a
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar txtNoData;

  @NonNull
  public final TextView txtNoSearchResult;

  private FragmentStatusDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imgNoSearchResult,
      @NonNull ConstraintLayout noSearchResult, @NonNull ImageButton npsFeedbackButton,
      @NonNull RecyclerView recyclerFlightStatus, @NonNull ProgressBar txtNoData,
      @NonNull TextView txtNoSearchResult) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.imgNoSearchResult = imgNoSearchResult;
    this.noSearchResult = noSearchResult;
    this.npsFeedbackButton = npsFeedbackButton;
    this.recyclerFlightStatus = recyclerFlightStatus;
    this.txtNoData = txtNoData;
    this.txtNoSearchResult = txtNoSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_status_data, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent id. For example, if horizontalScrollView is found but
      // img_no_search_result is not, id holds R.id.img_no_search_result when the block exits, and
      // that name is reported.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The resource id is img_no_search_result while the field is imgNoSearchResult, so renaming
      // the id in the layout means changing this reference too.
      id = R.id.img_no_search_result;
      ImageView imgNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (imgNoSearchResult == null) {
        break missingId;
      }

      id = R.id.no_search_result;
      ConstraintLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.recyclerFlightStatus;
      RecyclerView recyclerFlightStatus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlightStatus == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      // If the view under this id is not a ProgressBar, the assignment throws ClassCastException
      // instead of reaching the missing-view error.
      ProgressBar txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txt_no_search_result;
      TextView txtNoSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSearchResult == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast of rootView is the last
      // check and fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentStatusDataBinding((ConstraintLayout) rootView, horizontalScrollView,
          imgNoSearchResult, noSearchResult, npsFeedbackButton, recyclerFlightStatus, txtNoData,
          txtNoSearchResult);
    }
    // Runs only after a break; getResourceName converts the kept numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
