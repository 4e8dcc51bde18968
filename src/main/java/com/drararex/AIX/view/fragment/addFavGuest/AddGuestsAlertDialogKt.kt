package com.drararex.AIX.view.fragment.addFavGuest

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Keys shared by newInstance and onCreate; they must stay in step.
 */
private const val ARG_PARAM2 = "param2"
