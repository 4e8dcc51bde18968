package com.drararex.AIX.view.fragment.flightStatus

import com.drararex.AIX.databinding.FragmentReceiveUpdatesBinding

/**
 * Throws NullPointerException if read while _binding is null, that is before onCreateView assigns
 * it.
 */
internal val binding: FragmentReceiveUpdatesBinding
    get() = _binding!!

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"

/**
 * Declared at file level, so every instance of the fragment shares this one slot.
 */
internal var _binding: FragmentReceiveUpdatesBinding? = null
