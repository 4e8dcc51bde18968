package com.drararex.AIX.view.fragment

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Neither key is read in the shown code.
 */
private const val ARG_PARAM2 = "param2"
