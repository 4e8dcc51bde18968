package com.drararex.AIX.view.fragment.manage

/**
 * Bundle keys for fragment arguments; reading one under another key returns nothing.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
