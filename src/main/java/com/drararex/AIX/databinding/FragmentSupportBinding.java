/*
 * Binds the fragment_support layout to typed view references. Both inflate overloads build the
 * tree from that layout and hand its root to bind. bind looks up fifteen required child views by
 * id and stores them with the root in one binding whose fields never change. Calling bind directly
 * on a tree inflated elsewhere runs the same checks. In every path, a missing id ends in a
 * NullPointerException that names the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor from lookups that bind has already null-checked, so this and every
   * other child field is non-null for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clCall;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clTwitter;

  @NonNull
  public final ConstraintLayout clWhatsApp;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgTwitter;

  @NonNull
  public final ImageView imgWhatsApp;

  @NonNull
  public final ImageButton npsFeedbackButton;

  @NonNull
  public final TextView tvCallOne;

  @NonNull
  public final TextView tvCallTwo;

  @NonNull
  public final TextView tvContactChannels;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvWhatsApp;

  /**
   * Private, so the only way to get an instance is bind, which validates every argument first.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCall,
      @NonNull ConstraintLayout clFacebook, @NonNull ConstraintLayout clTwitter,
      @NonNull ConstraintLayout clWhatsApp, @NonNull ImageView imgCall,
      @NonNull ImageView imgFacebook, @NonNull ImageView imgTwitter, @NonNull ImageView imgWhatsApp,
      @NonNull ImageButton npsFeedbackButton, @NonNull TextView tvCallOne, @NonNull TextView tvCallTwo,
      @NonNull TextView tvContactChannels, @NonNull TextView tvFacebook, @NonNull TextView tvTwitter,
      @NonNull TextView tvWhatsApp) {
    this.rootView = rootView;
    this.clCall = clCall;
    this.clFacebook = clFacebook;
    this.clTwitter = clTwitter;
    this.clWhatsApp = clWhatsApp;
    this.imgCall = imgCall;
    this.imgFacebook = imgFacebook;
    this.imgTwitter = imgTwitter;
    this.imgWhatsApp = imgWhatsApp;
    this.npsFeedbackButton = npsFeedbackButton;
    this.tvCallOne = tvCallOne;
    this.tvCallTwo = tvCallTwo;
    this.tvContactChannels = tvContactChannels;
    this.tvFacebook = tvFacebook;
    this.tvTwitter = tvTwitter;
    this.tvWhatsApp = tvWhatsApp;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * itself.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root rather than the parent,
    // which is the view bind must receive; a non-null parent still supplies matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order and stop at the first null, so with both clCall and tvWhatsApp
   * absent the error names clCall.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.clCall;
      ConstraintLayout clCall = ViewBindings.findChildViewById(rootView, id);
      if (clCall == null) {
        break missingId;
      }

      id = R.id.clFacebook;
      ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.clTwitter;
      ConstraintLayout clTwitter = ViewBindings.findChildViewById(rootView, id);
      if (clTwitter == null) {
        break missingId;
      }

      id = R.id.clWhatsApp;
      ConstraintLayout clWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (clWhatsApp == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgTwitter;
      ImageView imgTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgTwitter == null) {
        break missingId;
      }

      id = R.id.imgWhatsApp;
      ImageView imgWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsApp == null) {
        break missingId;
      }

      id = R.id.npsFeedbackButton;
      ImageButton npsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (npsFeedbackButton == null) {
        break missingId;
      }

      id = R.id.tvCallOne;
      TextView tvCallOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOne == null) {
        break missingId;
      }

      id = R.id.tvCallTwo;
      TextView tvCallTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTwo == null) {
        break missingId;
      }

      id = R.id.tvContactChannels;
      TextView tvContactChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvContactChannels == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvTwitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tvWhatsApp;
      TextView tvWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type, so a swapped
      // pair would still compile but bind the wrong views.
      return new FragmentSupportBinding((ConstraintLayout) rootView, clCall, clFacebook, clTwitter,
          clWhatsApp, imgCall, imgFacebook, imgTwitter, imgWhatsApp, npsFeedbackButton, tvCallOne,
          tvCallTwo, tvContactChannels, tvFacebook, tvTwitter, tvWhatsApp);
    }
    // Reached only by break, so id still holds the lookup that returned null; getResourceName
    // gives the package-qualified entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
