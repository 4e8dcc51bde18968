/*
 * Handles the continue tap on the add-ons screen by disabling the button first. If no fresh
 * add-ons are listed, the screen closes at once. Otherwise the add-ons are registered with the
 * server in the background, and the result is handled on the main thread.
 */
package com.drararex.AIX.view.fragment.addons

import android.app.Activity
import android.view.View

import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class SubmitClickListener(private val fragment: AddOnsAncillaryFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Repeated taps cannot start a second request until one of the branches below re-enables
        // the button.
        fragment.binding.bottomFixedBar.btnContinue.isEnabled = false
        fragment.binding.bottomFixedBar.btnContinue.isClickable = false
        // With an empty list there is nothing to send, so the button is restored and the screen
        // popped. The size check below is then false, so no request is made.
        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size == 0) {
            fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
            fragment.binding.bottomFixedBar.btnContinue.isClickable = true
            fragment.findNavController().popBackStack()
        }
        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size > 0) {
            // The server call runs off the main thread, and each UI change below is wrapped in
            // withContext(Dispatchers.Main).
            GlobalScope.launch {
                supervisorScope {
                    try {
                        val downloadRes = fragment.registerSSrsBundlesToServer()
                        withContext(Dispatchers.Main) {
                            if (downloadRes.status == Status.SUCCESS) {
                                // Clearing the sent add-ons means a later tap takes the empty-list
                                // path instead of registering them again.
                                fragment.addonService.freshAddonsList.clear()
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                fragment.findNavController().popBackStack()
                            } else if (downloadRes.code == 401) {
                                // A 401 response shows the session timeout dialog instead of the
                                // generic alert.
                                Utils.sessionTimeOutDialog(fragment.requireActivity() as Activity)

                            } else {
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                fragment.findNavController().navigate(R.id.dialogAlert)
                            }
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        withContext(Dispatchers.Main) {
                            // This skips UI work if the fragment left the screen while the request
                            // was running.
                            if (fragment.isAdded && fragment.view != null) {
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                                fragment.findNavController().navigate(R.id.dialogAlert)
                            }
                        }
                    }
                }
            }
        }
    }
}
