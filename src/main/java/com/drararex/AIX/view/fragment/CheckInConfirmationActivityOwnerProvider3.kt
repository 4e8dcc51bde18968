/*
 * Activity-scoped owner; invoking before attach or after detach throws from requireActivity.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class CheckInConfirmationActivityOwnerProvider3(private val fragment: Fragment) :
   Function0<ViewModelOwner> {
  override fun invoke(): ViewModelOwner = ViewModelOwner.from(this.fragment.requireActivity())
}
