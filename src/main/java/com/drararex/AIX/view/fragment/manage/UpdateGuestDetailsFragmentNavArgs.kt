package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the arguments bundle of a fragment.
 *
 * @property thisNavArgs The [Fragment] targeted
 */
class UpdateGuestDetailsFragmentNavArgs(private val thisNavArgs: Fragment): () -> Bundle {
    override fun invoke(): Bundle {
        // Fails fast instead of handing back an empty Bundle, so a fragment created without
        // arguments is reported here rather than by a confusing lookup of missing keys later.
        return thisNavArgs.arguments ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
