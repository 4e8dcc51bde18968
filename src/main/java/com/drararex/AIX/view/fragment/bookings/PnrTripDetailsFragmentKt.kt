package com.drararex.AIX.view.fragment.bookings

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * These keys are the bundle argument names; readers and writers have to use the same strings.
 */
private const val ARG_PARAM2 = "param2"
