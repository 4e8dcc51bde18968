package com.drararex.AIX.view.fragment

/**
 * Bundle keys for this fragment's two arguments; both are file-private.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
