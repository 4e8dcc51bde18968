package com.drararex.AIX.view.fragment

/**
 * Private to this file; these are the argument keys used in this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
