package com.drararex.AIX.view.fragment.bookings

/**
 * Same keys as the bookings fragment, kept private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
