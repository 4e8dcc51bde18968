package com.drararex.AIX.view.fragment.addons

/**
 * These keys are private to this file, so only code here can read or write them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
