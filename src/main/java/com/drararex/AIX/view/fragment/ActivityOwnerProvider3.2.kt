/*
 * Returns an activity-level Koin owner for the fragment on every call, so the fragment must be
 * attached when invoked.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider3(
  
private val fragment: Fragment
) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner = ViewModelOwner.Companion.from(fragment.requireActivity())
}
