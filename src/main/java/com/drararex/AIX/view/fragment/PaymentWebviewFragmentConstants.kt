@file:JvmName("PaymentWebviewFragmentKt")

package com.drararex.AIX.view.fragment

/**
 * These are private to this file, so they cannot collide with the internal ones in
 * RandomSeatDialogHelpers.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
