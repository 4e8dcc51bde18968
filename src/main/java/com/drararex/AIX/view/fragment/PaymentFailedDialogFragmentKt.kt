package com.drararex.AIX.view.fragment

/**
 * File-private, so these keys are separate from the same-named ones in other files.
 */
private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"
