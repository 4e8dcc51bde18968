package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drararex.AIX.R;

/**
 * A view binding for layout app_loader.xml.
 * This class provides direct and null-safe references to all views in the layout.
 */
public final class AppLoaderBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * References to all views in the layout.
   */
  @NonNull
  public final LinearLayout myLoadingLayout;

  /**
   * The root and myLoadingLayout are the same LinearLayout, as bind below shows.
   */
  private AppLoaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout myLoadingLayout) {
    this.rootView = rootView;
    this.myLoadingLayout = myLoadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.app_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLoaderBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup here would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is myLoadingLayout itself, so no child lookup is needed and nothing
    // can be missing.
    LinearLayout myLoadingLayout = (LinearLayout) rootView;

    return new AppLoaderBinding((LinearLayout) rootView, myLoadingLayout);
  }
}
