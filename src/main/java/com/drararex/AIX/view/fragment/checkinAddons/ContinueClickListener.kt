/*
 * Handles the Continue tap on the check-in add-ons screen by either closing it at once or first
 * sending the pending add-ons to the server. The button is disabled at the start of each tap and
 * re-enabled on each later path except a null list or a 401 response. Before closing, the selected
 * passenger's updated baggage for the selected journey is reset to zero. The server call runs in a
 * coroutine, and the UI work after it is switched to the main thread.
 */
package com.drararex.AIX.view.fragment.checkinAddons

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

class ContinueClickListener(private val fragment: CheckInAddOnsAncillaryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Disabling both flags first keeps a second tap from starting another registration while
        // one is running.
        fragment.binding.bottomFixedBar.btnContinue.isEnabled = false
        fragment.binding.bottomFixedBar.btnContinue.isClickable = false

        // With an empty list there is nothing to register, so the button is restored and the
        // screen pops with no network call.
        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size == 0) {
            fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
            fragment.binding.bottomFixedBar.btnContinue.isClickable = true

            // Finds the entry for the selected journey, then the selected passenger in it; if
            // either is absent, nothing is reset.
            fragment.checkInViewModel.updatedBaggageList.find { it.journeyKey == fragment.addOnsViewModel.selectedJourney.value?.journeyKey }
                ?.passInfo?.find { it.passengerKey == fragment.addOnsViewModel.selectedPassenger.passengerKey }?.let { info ->
                    info.updatedCabinBaggage = 0.0
                    info.updatedCheckInBaggage = 0.0
                }
            fragment.findNavController().popBackStack()
        }

        if (fragment.addonService.freshAddonsList != null && fragment.addonService.freshAddonsList.size > 0) {
            GlobalScope.launch {
                supervisorScope {
                    try {
                        // Suspends until the server answers; the result's status picks success,
                        // and its code separates a 401 from other failures.
                        val resource = fragment.registerSSrsBundlesToServer()
                        withContext(Dispatchers.Main) {
                            if (resource.status == Status.SUCCESS) {

                                // Clearing the list on success means a later tap takes the
                                // empty-list path instead of sending the same items again.
                                fragment.addonService.freshAddonsList.clear()
                                fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                fragment.binding.bottomFixedBar.btnContinue.isClickable = true

                                fragment.checkInViewModel.updatedBaggageList.find { it.journeyKey == fragment.addOnsViewModel.selectedJourney.value?.journeyKey }
                                    ?.passInfo?.find { it.passengerKey == fragment.addOnsViewModel.selectedPassenger.passengerKey }?.let { info ->
                                        info.updatedCabinBaggage = 0.0
                                        info.updatedCheckInBaggage = 0.0
                                    }
                                fragment.findNavController().popBackStack()
                            } else {
                                // A 401 shows the session-timeout dialog and leaves the button
                                // disabled.
                                if (resource.code == 401) {
                                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                                } else {

                                    fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                    fragment.binding.bottomFixedBar.btnContinue.isClickable = true

                                    if (resource.code == 401) {
                                        Utils.sessionTimeOutDialog(fragment.requireActivity())
                                    }

                                    // Any other failure re-enables the button and opens the alert
                                    // dialog so the user can retry.
                                    fragment.findNavController().navigate(R.id.dialogAlert)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception here re-enables the button and shows the alert, so the user can retry.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            // The fragment may have lost its view while the call ran, so the
                            // button and navigation are left alone then.
                            if (fragment.view == null) return@withContext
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
