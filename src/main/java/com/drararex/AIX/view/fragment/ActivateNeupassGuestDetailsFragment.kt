package com.drararex.AIX.view.fragment

/**
 * Bundle keys for this fragment's arguments; changing them breaks any reader using the old keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
