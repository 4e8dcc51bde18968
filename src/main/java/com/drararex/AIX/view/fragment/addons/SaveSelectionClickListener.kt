/*
 * Handles the save click by branching on PackCardDataFragment's shared selectedCount and
 * removedCount. With exactly one selection, it calls saveSelection. With no selection and at least
 * one removal, it shows the loader, calls removeBundlePack, disables Continue, and then runs
 * removeBundlePackBody in a coroutine. Any other count combination does nothing.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class SaveSelectionClickListener(private val fragment: PackCardDataFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        if (PackCardDataFragment.selectedCount == 1) {
            println("selectedCount == 1")
            fragment.saveSelection()
        } else if (PackCardDataFragment.selectedCount == 0 && PackCardDataFragment.removedCount > 0) {
            println("selectedCount == 0")
            fragment.binding.loaderPackData.myLoadingLayout.visibility = View.VISIBLE
            fragment.addOnsService.removeBundlePack()
            fragment.binding.btnContinue.isEnabled = false
            fragment.binding.btnContinue.isEnabled = false
            // GlobalScope is not tied to the fragment's lifecycle. supervisorScope keeps a failing
            // child from cancelling its siblings and passes itself as the scope.
            GlobalScope.launch {
                supervisorScope {
                    removeBundlePackBody(this, fragment)
                }
            }
        }
    }
}
