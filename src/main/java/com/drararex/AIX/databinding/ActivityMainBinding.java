/*
 * Binds activity_main, whose root is a DrawerLayout holding an app bar include, a navigation view
 * and a header include. inflate builds the tree and bind resolves each required id in turn. It
 * wraps the two includes in AppBarMainBinding and NavHeaderViewBinding. The first id not found
 * stops bind with a NullPointerException that names that id.
 */
package com.drararex.AIX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import com.drararex.AIX.R;

/**
 * View binding for R.layout.activity_main, written in the form of the generated bindings beside it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final NavHeaderViewBinding userBlock;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBar, @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView, @NonNull NavHeaderViewBinding userBlock) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.userBlock = userBlock;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag needs a non-null parent. The root is added only after inflation, so bind still
    // receives the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      // The drawer is the root itself, so it is taken by a cast rather than looked up.
      // findChildViewById searches only below the root and would not find it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navView;
      // The assignment casts the found view to NavigationView. A view of another class under
      // navView throws ClassCastException and never reaches the missing-id message.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.userBlock;
      View userBlock = ViewBindings.findChildViewById(rootView, id);
      if (userBlock == null) {
        break missingId;
      }
      NavHeaderViewBinding binding_userBlock = NavHeaderViewBinding.bind(userBlock);

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBar, drawerLayout, navView, binding_userBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
