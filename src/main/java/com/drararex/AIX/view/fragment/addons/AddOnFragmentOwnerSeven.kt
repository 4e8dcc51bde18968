/*
 * Supplies the hosting activity as Koin ViewModelOwner, sharing view models activity-wide;
 * requireActivity throws when detached.
 */
package com.drararex.AIX.view.fragment.addons

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class AddOnFragmentOwnerSeven(
  private val fragment: Fragment,
) : () -> ViewModelOwner {
  override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
