package com.drararex.AIX.view.fragment

/**
 * Keys for a fragment argument Bundle; none of the code in this file reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
