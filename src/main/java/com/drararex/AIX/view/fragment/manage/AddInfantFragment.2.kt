package com.drararex.AIX.view.fragment.manage

/**
 * Neither key is read in this file; each is private to its own file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
