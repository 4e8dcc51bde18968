package com.drararex.AIX.view.fragment

import com.drararex.AIX.databinding.FragmentOtherContactsBinding

private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"

/**
 * File-level state shared by every use in this file, not per fragment instance.
 */
private var _binding: FragmentOtherContactsBinding? = null

/**
 * Throws if read while _binding is null, so callers must read it only after it is set.
 */
private val binding: FragmentOtherContactsBinding
  get() = _binding!!
