/*
 * Binds the fragment_payment_webview layout, whose root is a ConstraintLayout holding a WebView,
 * to typed fields. Both inflate overloads inflate without attaching, attach by hand if asked, then
 * call bind. bind fails with a NullPointerException naming the webview_payment id when that view
 * is absent.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;

public final class FragmentPaymentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final WebView webviewPayment;

  private FragmentPaymentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constLayout, @NonNull WebView webviewPayment) {
    this.rootView = rootView;
    this.constLayout = constLayout;
    this.webviewPayment = webviewPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentWebviewBinding bind(@NonNull View rootView) {
    // The root itself is exposed as constLayout, so constLayout and rootView always refer to the
    // same object. Casting before the lookup means a wrong root type fails here with a
    // ClassCastException.
    ConstraintLayout constLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The only lookup, so when the block breaks, id is always R.id.webview_payment and the error
      // message can name no other view.
      id = R.id.webview_payment;
      WebView webviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (webviewPayment == null) {
        break missingId;
      }

      return new FragmentPaymentWebviewBinding((ConstraintLayout) rootView, constLayout,
          webviewPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
