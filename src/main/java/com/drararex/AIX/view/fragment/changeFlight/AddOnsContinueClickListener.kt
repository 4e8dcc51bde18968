/*
 * Handles the continue tap on the add-ons screen. It first asks the fragment for the payment
 * amount, then registers the selected bundles with the server through registerSSrsBundlesToServer
 * and handles the result on the main thread. A 401 code shows the session-timeout dialog. On
 * success it clears the fresh add-ons list, reloads the seat map, resets the pending baggage
 * values for the chosen passenger and pops back. Any other failure or exception re-enables the
 * continue button and opens the alert dialog.
 */
package com.drararex.AIX.view.fragment.changeFlight

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class AddOnsContinueClickListener(private val fragment: ChangeFlightAddOnsAncillaryFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.fetchPaymentAmount()
        // The work is tied to the fragment's view lifecycle and is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Failures are handled by the surrounding try/catch, which turns them into the alert
            // dialog path.
            supervisorScope {
                try {
                    val resource = fragment.registerSSrsBundlesToServer()

                    // The results touch views and navigation, so they are applied on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        // The 401 code is checked before the status, so an expired session shows
                        // the timeout dialog whatever the status says.
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(fragment.requireActivity())
                        } else {
                            when (resource.status) {
                                Status.SUCCESS -> {
                                    fragment.addonService.freshAddonsList.clear()
                                    fragment.fetchSeatMapResponse()



                                    // This finds the baggage entry for the selected journey. If
                                    // the selected journey is null, the lookup compares each
                                    // journeyKey against null.
                                    val updatedBaggage = fragment.checkInViewModel.changeFlightBaggageList.find { it.journeyKey == fragment.changeFlightAddOnsViewModel.selectedJourney.value?.journeyKey }
                                    val passengerInfo = updatedBaggage?.passInfo?.find { it.passengerKey == fragment.changeFlightAddOnsViewModel.selectedPassenger.passengerKey }
                                    // When no journey or passenger matches, no baggage value is
                                    // reset.
                                    passengerInfo?.let {
                                        it.updatedCabinBaggage = 0.0;
                                        it.updatedCheckInBaggage = 0.0;
                                    }

                                    fragment.findNavController().popBackStack()

                                }

                                else -> {
                                    if (resource.code == 401) {
                                        Utils.sessionTimeOutDialog(fragment.requireActivity())
                                    } else {
                                        // The button is enabled and made clickable again so the
                                        // user can retry after the alert.
                                        fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                                        fragment.binding.bottomFixedBar.btnContinue.isClickable =
                                            true
                                        fragment.findNavController()
                                            .navigate(R.id.dialogAlertManage)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The handler for thrown errors does the same button recovery and alert as a
                    // non-success status.
                    withContext(Dispatchers.Main) {
                        fragment.binding.bottomFixedBar.btnContinue.isEnabled = true
                        fragment.binding.bottomFixedBar.btnContinue.isClickable = true
                        fragment.findNavController().navigate(R.id.dialogAlertManage)
                    }
                }
            }
        }
    }
}
