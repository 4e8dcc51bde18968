/*
 * Sets the emitted integer as the selected position in the relationship view.
 */
package com.drararex.AIX.view.fragment

import androidx.lifecycle.Observer

object RelationshipSelectionObserver : Observer<Int> {
    override fun onChanged(integer: Int) {
        binding.relationship.setSelection(integer)
    }
}
