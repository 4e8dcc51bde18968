@file:JvmName("CheckInAddOnsAncillaryFragmentKt")

package com.drararex.AIX.view.fragment.checkinAddons

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
