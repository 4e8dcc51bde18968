/*
 * Builds two identical lookup tables, indexed by Status ordinal, that map LOADING to 1, SUCCESS to
 * 2, CODE to 3 and ERROR to 4.
 */
package com.drararex.AIX.view.fragment.manage

import com.drararex.AIX.model.utility.Status

/**
 * Maps [Status] ordinals to the branch indices of the status switches.
 */
class UpdateGuestDetailsFragmentWhenMappings {
    companion object {
        /**
         * The array is sized by Status.values(), so any other Status constant keeps the IntArray
         * default of 0.
         */
        @JvmField
        val enumSwitchMapping0 = IntArray(Status.values().size).apply {
            this[Status.LOADING.ordinal] = 1
            this[Status.SUCCESS.ordinal] = 2
            this[Status.CODE.ordinal] = 3
            this[Status.ERROR.ordinal] = 4
        }

        @JvmField
        val enumSwitchMapping1 = IntArray(Status.values().size).apply {
            this[Status.LOADING.ordinal] = 1
            this[Status.SUCCESS.ordinal] = 2
            this[Status.CODE.ordinal] = 3
            this[Status.ERROR.ordinal] = 4
        }
    }
}
