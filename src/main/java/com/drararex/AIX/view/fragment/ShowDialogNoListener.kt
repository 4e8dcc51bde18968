/*
 * On click, unchecks the save-emergency-contact checkbox and then dismisses the dialog given at
 * construction.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View

class ShowDialogNoListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        binding.checkSaveEmergencyContact.isChecked = false
        dialog.dismiss()
    }
}
