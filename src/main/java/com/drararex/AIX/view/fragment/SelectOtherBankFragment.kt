package com.drararex.AIX.view.fragment

// Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Neither key is used by the code shown here.
 */
private const val ARG_PARAM2 = "param2"
