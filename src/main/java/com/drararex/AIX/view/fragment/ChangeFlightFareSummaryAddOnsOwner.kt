/*
 * Yields a ViewModelOwner for the fragment's host activity, so view models are shared at activity
 * scope. It throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

public class ChangeFlightFareSummaryAddOnsOwner(
    private val fragment: Fragment,
) : Function0<ViewModelOwner> {
  public override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment.requireActivity())
}
