/*
 * Makes Koin view models scope to the host activity, looked up afresh on each invoke; the fragment
 * must be attached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider2(
  
private val fragment: Fragment
) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner = ViewModelOwner.Companion.from(fragment.requireActivity())
}
