package com.drararex.AIX.view.fragment

/**
 * Bundle keys for fragment arguments; writer and reader must use identical strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
