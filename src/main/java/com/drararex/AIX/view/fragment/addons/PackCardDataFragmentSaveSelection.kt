/*
 * Sends the current pack selection to the server and handles the result on the main thread. A 401
 * opens the session-timeout dialog, success closes the screen, and any other status rolls back the
 * leg and journey selections before showing an alert. A thrown error ends the loading state with a
 * short message.
 */
package com.drararex.AIX.view.fragment.addons

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

suspend fun PackCardDataFragment.saveSelectionScope() {
    // supervisorScope keeps a failure in a child coroutine from cancelling the caller's scope; an
    // exception is logged and, while the screen is shown, ends the loading with a message.
    supervisorScope {
        try {
            val response = registerSSrsBundlesToServer("")
            withContext(Dispatchers.Main) {
                // The HTTP code is checked before the status, so a 401 takes the timeout path
                // whatever status it carries.
                if(response.code == 401){
                    Utils.sessionTimeOutDialog(requireActivity())
                }else {
                    // Every status other than SUCCESS is treated as a failed save.
                    when (response.status) {
                        Status.SUCCESS -> {
                            binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                            binding.btnContinue.isEnabled = true
                            binding.btnContinue.isEnabled = true
                            findNavController().popBackStack()
                        }
                        else -> {
                            // A failed save undoes the local choice in the same order as
                            // deleteSelection. The passenger then keeps no upgradable SSRs for
                            // this leg and no bundle pack for this journey.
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
                            // The alert dialog is shown instead of popping back, so the user stays
                            // in the pack flow.
                            findNavController().navigate(R.id.dialogAlert)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // The request may finish after the view is destroyed. The loader reset and the
                // toast run only while a view exists, because binding and requireContext are
                // unusable otherwise.
                if (view != null) {
                    binding.loaderPackData.myLoadingLayout.visibility = View.GONE
                    binding.btnContinue.isEnabled = true
                    Toast.makeText(requireContext(), "Unable to save the pack. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
