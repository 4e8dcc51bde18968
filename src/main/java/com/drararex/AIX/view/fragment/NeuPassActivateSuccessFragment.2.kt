package com.drararex.AIX.view.fragment

/**
 * These keys are file-private and cannot clash with the same names in other files.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
