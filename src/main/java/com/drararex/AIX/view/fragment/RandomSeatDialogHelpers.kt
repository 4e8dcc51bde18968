@file:JvmName("RandomSeatDialogKt")

package com.drararex.AIX.view.fragment

import com.drararex.AIX.databinding.RandomSeatDialogBinding

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"

/**
 * This binding is file-level, not per fragment, so it is shared across every dialog instance and
 * is not cleared here when the view is destroyed.
 */
internal var _binding: RandomSeatDialogBinding? = null
/**
 * Reading binding before onCreateView assigns _binding throws NullPointerException.
 */
internal val binding get() = _binding!!
