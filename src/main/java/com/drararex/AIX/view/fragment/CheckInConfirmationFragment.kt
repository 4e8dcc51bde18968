package com.drararex.AIX.view.fragment

/**
 * Bundle keys for the fragment's two arguments; readers must use the same strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
