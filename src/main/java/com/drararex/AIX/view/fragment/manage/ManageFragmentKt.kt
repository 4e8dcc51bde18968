/*
 * Declares private argument key strings and a file-wide nullable binding with a non-null getter.
 */
@file:JvmName("ManageFragmentArgsKt")

package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.databinding.FragmentManageBinding

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

private var _binding: FragmentManageBinding? = null

/**
 * Throws NullPointerException whenever _binding is null at the time of reading.
 */
private val binding get() = _binding!!
