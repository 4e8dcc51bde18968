/*
 * Returns the hosting activity as the Koin view-model owner, so resolved view models live in the
 * activity's store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class CheckInFareSummaryFragmentActivityOwner1(
    private val fragment: Fragment
) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner =
    ViewModelOwner.from(fragment.requireActivity())
}
