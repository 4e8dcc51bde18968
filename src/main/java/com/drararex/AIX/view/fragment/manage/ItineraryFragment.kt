package com.drararex.AIX.view.fragment.manage

/**
 * No code shown here reads these keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
