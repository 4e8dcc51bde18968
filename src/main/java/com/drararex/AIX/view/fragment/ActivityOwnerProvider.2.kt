/*
 * Each call turns the fragment's host activity into a Koin view-model owner; requireActivity
 * throws if the fragment is detached.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityOwnerProvider(
  
private val fragment: Fragment
) : () -> ViewModelOwner {
  override fun invoke(): ViewModelOwner = ViewModelOwner.Companion.from(fragment.requireActivity())
}
