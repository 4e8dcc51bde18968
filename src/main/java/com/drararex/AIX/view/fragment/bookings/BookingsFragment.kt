package com.drararex.AIX.view.fragment.bookings

/**
 * Argument keys for this fragment's bundle; both files declare them privately, so they never
 * clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
