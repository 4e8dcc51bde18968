package com.drararex.AIX.view.fragment.changeFlight

/**
 * Argument keys for this fragment's bundle; both must stay distinct.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
