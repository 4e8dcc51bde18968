package com.drararex.AIX.view.fragment

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Unused placeholder keys; nothing in this file reads them.
 */
private const val ARG_PARAM2 = "param2"
