/*
 * Keeps the with-PNR layout binding in a file-level nullable slot behind a non-null accessor.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.databinding.FragmentManageWithPnrBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

internal var _pnrBinding: FragmentManageWithPnrBinding? = null

/**
 * Throws when read while the slot is null.
 */
internal val pnrBinding : FragmentManageWithPnrBinding
    get() = _pnrBinding!!
