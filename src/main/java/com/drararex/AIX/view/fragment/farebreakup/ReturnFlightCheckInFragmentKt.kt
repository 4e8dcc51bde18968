package com.drararex.AIX.view.fragment.farebreakup

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Both keys are private to this file, so these names do not clash.
 */
private const val ARG_PARAM2 = "param2"
