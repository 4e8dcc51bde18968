package com.drararex.AIX.view.fragment.farebreakup

/**
 * Argument keys for the fragment's bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
