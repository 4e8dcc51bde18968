/*
 * Keeps the without-PNR layout binding in a file-level nullable slot, read through a non-null
 * accessor that throws when unset.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.databinding.FragmentManageWithoutPnrBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

internal var _withoutPnrBinding: FragmentManageWithoutPnrBinding? = null

internal val withoutPnrBinding: FragmentManageWithoutPnrBinding
    get() = _withoutPnrBinding!!
