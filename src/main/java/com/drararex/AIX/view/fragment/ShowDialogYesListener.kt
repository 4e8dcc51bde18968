/*
 * On click, checks the save-emergency-contact checkbox and then dismisses the dialog given at
 * construction.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

class ShowDialogYesListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        binding.checkSaveEmergencyContact.isChecked = true
        dialog.dismiss()
    }
}
