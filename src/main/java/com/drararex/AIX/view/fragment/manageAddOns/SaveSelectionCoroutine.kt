/*
 * Sends the registration with an empty argument, then branches on the response on the main thread.
 * A 401 code shows the session time-out dialog. A SUCCESS status hides the loader, re-enables
 * continue and pops back. Any other status discards the choice and opens the alert destination. It
 * discards the choice by removing the leg's upgradable SSR entry and the journey's bundle pack,
 * clearing the local selection and refreshing the adapter.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal suspend fun ManageBundlePackFragment.saveSelectionCoroutine() {
    supervisorScope {

        try {
            val resBundleRegResponse =
                registerSSrsBundlesToServer("")

            withContext(Dispatchers.Main){
                // The 401 check comes before the status check, so an expired session shows the
                // time-out dialog whatever the status is.
                if (resBundleRegResponse.code != 401) {
                    if (resBundleRegResponse.status === Status.SUCCESS) {
                        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                        binding.btnContinue.isEnabled = true
                        binding.btnContinue.isEnabled = true
                        findNavController().popBackStack()
                    } else {
                        // A failed save discards the choice in the same order as
                        // deleteBundleSelection. It stays on the screen and navigates to the alert
                        // dialog instead of popping back.
                        addOnsService.selectedPassenger.selectedAddons.legUpgradableSsrsMap.remove(
                            addOnsService.selectedLegKey
                        )
                        binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                        binding.btnContinue.isEnabled = true
                        binding.btnContinue.isEnabled = true

                        virtualSelection.selectedUpgradableSsrMap.clear()
                        removeSelection()
                        packMealsAdapter.updateList()
                        addOnsService.selectedPassenger.selectedAddons.bundlePackMap.remove(
                            addOnsService.selectedJourneyKey
                        )
                        findNavController().navigate(R.id.dialogAlertManage)
                    }
                } else {
                    // This branch does not hide the loader or re-enable the button.
                    Utils.sessionTimeOutDialog(requireActivity())
                }
            }

        } catch (e: Exception) {
            // Exceptions are printed; while the screen is still shown the loader is hidden, the
            // button re-enabled and a message shown.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                if (view != null) {
                    binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                    binding.btnContinue.isEnabled = true
                    Toast.makeText(requireContext(), "Unable to save the pack. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

}
