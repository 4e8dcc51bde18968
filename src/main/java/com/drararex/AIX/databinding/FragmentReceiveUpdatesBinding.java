/*
 * Gives typed access to the eight views of the fragment_receive_updates layout: a close image, a
 * submit button, two checkboxes, a dialog container, two text inputs and a heading. Both inflate
 * overloads read the layout and pass its root to bind. bind looks up every child by ID in a fixed
 * order and only then calls the private constructor, so each child field is set once and is never
 * null. If any ID is absent, bind throws rather than return a partial object.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentReceiveUpdatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkByEmail;

  @NonNull
  public final CheckBox checkByMessage;

  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final TextView txtReceiveUpdates;

  private FragmentReceiveUpdatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnSubmit, @NonNull CheckBox checkByEmail,
      @NonNull CheckBox checkByMessage, @NonNull ConstraintLayout dialog,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMessage,
      @NonNull TextView txtReceiveUpdates) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.checkByEmail = checkByEmail;
    this.checkByMessage = checkByMessage;
    this.dialog = dialog;
    this.editTextEmail = editTextEmail;
    this.editTextMessage = editTextMessage;
    this.txtReceiveUpdates = txtReceiveUpdates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no layout params from
    // a parent; the caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_receive_updates, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveUpdatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return. For example, if
    // checkByEmail is absent, id holds R.id.checkByEmail, the five later views are never searched,
    // and control falls to the throw.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkByEmail;
      CheckBox checkByEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkByEmail == null) {
        break missingId;
      }

      id = R.id.checkByMessage;
      CheckBox checkByMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkByMessage == null) {
        break missingId;
      }

      id = R.id.dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.txtReceiveUpdates;
      TextView txtReceiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveUpdates == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentReceiveUpdatesBinding((ConstraintLayout) rootView, btnClose, btnSubmit,
          checkByEmail, checkByMessage, dialog, editTextEmail, editTextMessage, txtReceiveUpdates);
    }
    // getResourceName turns the numeric ID into a package:id/name string, so a missing email field
    // yields a message ending in :id/editTextEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
