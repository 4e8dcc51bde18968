package com.drararex.AIX.view.fragment.changeFlight

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Bundle keys for fragment arguments; readers must use these same strings.
 */
private const val ARG_PARAM2 = "param2"
