package com.drararex.AIX.view.fragment.addons

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Parameter keys for fragment initialization; this file never reads them.
 */
private const val ARG_PARAM2 = "param2"
