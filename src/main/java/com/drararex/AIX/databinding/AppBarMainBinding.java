/*
 * Binds the app_bar_main layout, whose root is a RelativeLayout holding an AppBarLayout and three
 * included layouts. For each include, bind finds the include's root view by id and passes it to
 * that layout's own binding class, so the result nests CustomToolbarBinding, ContentMainBinding
 * and AppLoaderBinding objects through which their child views are reached. Lookups and nested
 * binds run in field order, and the first absent id stops construction with a NullPointerException
 * naming it.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drararex.AIX.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding for layout app_bar_main.xml.
 * This class provides direct and null-safe references to all views in the layout.
 */
public final class AppBarMainBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * References to all views in the layout.
   */
  @NonNull
  public final AppBarLayout appBarCustom;

  /**
   * Holds a nested binding rather than a view; its root is the view found under calendar_custom.
   */
  @NonNull
  public final CustomToolbarBinding calendarCustom;

  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final AppLoaderBinding mainAppLoader;

  private AppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarCustom,
      @NonNull CustomToolbarBinding calendarCustom, @NonNull ContentMainBinding content,
      @NonNull AppLoaderBinding mainAppLoader) {
    this.rootView = rootView;
    this.appBarCustom = appBarCustom;
    this.calendarCustom = calendarCustom;
    this.content = content;
    this.mainAppLoader = mainAppLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar_custom;
      AppBarLayout appBarCustom = ViewBindings.findChildViewById(rootView, id);
      if (appBarCustom == null) {
        break missingId;
      }

      id = R.id.calendar_custom;
      View calendarCustom = ViewBindings.findChildViewById(rootView, id);
      if (calendarCustom == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws propagates from here
      // uncaught, before content or main_app_loader are even checked.
      CustomToolbarBinding binding_calendarCustom = CustomToolbarBinding.bind(calendarCustom);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      id = R.id.main_app_loader;
      View mainAppLoader = ViewBindings.findChildViewById(rootView, id);
      if (mainAppLoader == null) {
        break missingId;
      }
      // AppLoaderBinding.bind casts this view to LinearLayout and uses it both as its root and as
      // myLoadingLayout, so the view under main_app_loader must be a LinearLayout.
      AppLoaderBinding binding_mainAppLoader = AppLoaderBinding.bind(mainAppLoader);

      // Reached only when all four ids resolved; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new AppBarMainBinding((RelativeLayout) rootView, appBarCustom,
          binding_calendarCustom, binding_content, binding_mainAppLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
