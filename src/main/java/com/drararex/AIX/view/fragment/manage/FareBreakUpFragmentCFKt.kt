@file:JvmName("FareBreakUpFragmentCFKt")

package com.drararex.AIX.view.fragment.manage

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"

/**
 * Nothing in this file reads either key; they are plain "param" placeholder names.
 */
private const val ARG_PARAM2 = "param2"
