package com.drararex.AIX.view.fragment.manage

/**
 * These keys are private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
