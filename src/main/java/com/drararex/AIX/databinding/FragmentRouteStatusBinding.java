/*
 * Gives typed access to the twelve views of the fragment_route_status layout: a find-flight
 * button, an image button, two ConstraintLayouts and eight TextViews, among them editTextFrom and
 * editTextTo. inflate reads the layout and passes its root to bind. bind looks up each child by ID
 * in field order and calls the private constructor only when all twelve are present. The first ID
 * not found makes bind throw with its resource name, so no binding with a null child field is ever
 * returned. The binding sets no text or listener on any view.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentRouteStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFindFlight;

  @NonNull
  public final TextView editTextFrom;

  @NonNull
  public final TextView editTextTo;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView space1;

  @NonNull
  public final TextView textToCityName;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtTo;

  @NonNull
  public final TextView txtfromcity;

  private FragmentRouteStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFindFlight, @NonNull TextView editTextFrom, @NonNull TextView editTextTo,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ImageButton npsFeedbackButton, @NonNull TextView space, @NonNull TextView space1,
      @NonNull TextView textToCityName, @NonNull TextView txtFrom, @NonNull TextView txtTo,
      @NonNull TextView txtfromcity) {
    this.rootView = rootView;
    this.btnFindFlight = btnFindFlight;
    this.editTextFrom = editTextFrom;
    this.editTextTo = editTextTo;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.npsFeedbackButton = npsFeedbackButton;
    this.space = space;
    this.space1 = space1;
    this.textToCityName = textToCityName;
    this.txtFrom = txtFrom;
    this.txtTo = txtTo;
    this.txtfromcity = txtfromcity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, reaches bind; a non-null parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_route_status, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A null lookup breaks out of this labelled block past the return. For example, if space1 is
    // missing, the seven views before it were found, id holds R.id.space1, and the four text views
    // after it are never searched.
    missingId: {
      id = R.id.btnFindFlight;
      Button btnFindFlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFindFlight == null) {
        break missingId;
      }

      id = R.id.editTextFrom;
      // editTextFrom and editTextTo are bound as TextView, so any TextView subclass in the layout
      // satisfies the cast that the assignment implies.
      TextView editTextFrom = ViewBindings.findChildViewById(rootView, id);
      if (editTextFrom == null) {
        break missingId;
      }

      id = R.id.editTextTo;
      TextView editTextTo = ViewBindings.findChildViewById(rootView, id);
      if (editTextTo == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.space;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      TextView space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.textToCityName;
      TextView textToCityName = ViewBindings.findChildViewById(rootView, id);
      if (textToCityName == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtTo;
      TextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      id = R.id.txtfromcity;
      TextView txtfromcity = ViewBindings.findChildViewById(rootView, id);
      if (txtfromcity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentRouteStatusBinding((ConstraintLayout) rootView, btnFindFlight,
          editTextFrom, editTextTo, layout1, layout2, npsFeedbackButton, space, space1,
          textToCityName, txtFrom, txtTo, txtfromcity);
    }
    // getResourceName turns the ID into a package:id/name string, so in the case above the message
    // ends with :id/space1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
