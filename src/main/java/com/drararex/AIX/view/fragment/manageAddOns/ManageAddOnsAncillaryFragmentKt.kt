@file:JvmName("ManageAddOnsAncillaryFragmentKt")

package com.drararex.AIX.view.fragment.manageAddOns

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Neither key is read by any code in this file.
 */
private const val ARG_PARAM2 = "param2"
