package com.drararex.AIX.view.fragment.account

// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Only one of these keys is declared here, so nothing is read under them in this file.
 */
private const val ARG_PARAM2 = "param2"
