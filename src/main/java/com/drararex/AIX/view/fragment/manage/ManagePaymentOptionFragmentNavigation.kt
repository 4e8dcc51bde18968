/*
 * Navigates the fragment's NavController to directions held in a Kotlin Ref wrapper.
 */
package com.drararex.AIX.view.fragment.manage

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref

/**
 * Reads action.element at call time, so later reassignments apply.
 */
internal fun ManagePaymentOptionFragment.navigateToAction(action: Ref.ObjectRef<NavDirections>) =
    findNavController().navigate(action.element)
