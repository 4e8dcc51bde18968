package com.drararex.AIX.view.fragment.manageAddOns

import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.addons.AddOn
import com.drararex.AIX.model.entity.addons.AddOnRequestWrapper
import com.drararex.AIX.model.entity.addons.AddOnResponse
import com.drararex.AIX.model.entity.addons.AvailBundle
import com.drararex.AIX.model.entity.addons.KeyX
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.addons.Ssrs
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import kotlinx.coroutines.launch

class ManageAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    private lateinit var addonService: AddOnSelectionService

    private fun bundleMainNavigator(item: AvailBundle, isNavigable: Boolean) {
        val selectedMealList: MutableList<SelectedSsr>? = addonService.selectedPassenger.selectedAddons.legSsrsMap.get(addonService.selectedLegKey)

        // A list of exactly two meals on the selected leg is taken as the per-guest limit, so the
        // guest is asked to undo those meals before a bundle can be opened; other sizes skip the
        // prompt.
        if (selectedMealList != null && selectedMealList.size == 2) {
            showAlertDialog(item, selectedMealList)
        } else {
            //DIfferent flow of card
            if (isNavigable) {
                val directions = ManageAddOnsAncillaryFragmentDirections.actionManageAddOnsAncillaryFragmentToManageBundlePackFragment(
                    item.packCard.pssrCode
                )
                findNavController().navigate(directions)
            } else {
                val message = getString(R.string.cannot_degrade_addons)
                val okText = getString(R.string.ok_text)
                AlertDialogUtil.alertDialogWithNeutralButton(
                    message,
                    okText,
                    requireContext(),
                    { dialog, which ->
                        // Respond to neutral button press if needed
                    },
                    false // Set to true if you want the dialog to be cancellable
                )
            }
        }
    }

    private fun showAlertDialog(
        item: AvailBundle,
        selectedMealList: List<SelectedSsr>
    ) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ ->
                // Launch a coroutine in the lifecycleScope to call the suspend function
                lifecycleScope.launch {
                    // This returns once the inner launch is queued, not after the delete finishes,
                    // so the navigation below can run before the meals are removed.
                    removeSelectedMeals(selectedMealList)
                    try {
                        // Retried with isNavigable true so a non-navigable card still opens once
                        // the guest agrees to undo the meals; if the list still holds two meals,
                        // the prompt is shown again.
                        bundleMainNavigator(item, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            .setNegativeButton("No") { dialog, id ->
                // Dismiss the dialog
                dialog.dismiss()
            }

        // The buttons exist only after show(), so getButton must come after it or it returns null.
        val alert = builder.create()
        alert.show()

        // Set color for positive button
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)

        // Set color for negative button
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }

    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        // Runs in the fragment's lifecycle scope, so the request is dropped if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            val result = removeSelectedMeal(selectedMealList)

            when {
                // Local state is changed only after the server confirms the delete; on failure the
                // selections stay as they were.
                result.status == Status.SUCCESS -> {
                    addonService.freshAddonsList.clear()
                    try {
                        // The leg's SSR list is cleared for every meal, and clearing an empty list
                        // again changes nothing.
                        selectedMealList.forEach { meal ->
                            // Safely get the selected passenger details
                            val passengerDetails = getAddOnsViewModel().passengerDetails.value
                                ?.firstOrNull { it.passengerKey == getAddOnsViewModel().selectedPassengerKey.value }
                            // Clear the SSR map if found
                            passengerDetails?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()

                            addonService.freshAddonsList.remove(meal.ssrKey)
                            addonService.freshSelectionList.remove(meal.ssrKey)

                            // A meal may carry a free drink, whose key is looked up by code and
                            // removed with the meal so no orphan drink stays selected.
                            val compDrinkSsr = meal.compDrinkSsr
                            compDrinkSsr?.ssrCode?.let { ssrCode ->
                                val compDrinkSsrKey = addonService.findCompDrinkSsrKey(ssrCode)
                                addonService.freshAddonsList.remove(compDrinkSsrKey)
                                addonService.freshSelectionList.remove(compDrinkSsrKey)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    addonsMealAdapter.updateSelections()
                }

                // Checked before the generic error branch, so a 401 shows the session timeout
                // dialog without a snackbar.
                result.code == 401 -> {
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                result.status == Status.ERROR -> {
                    if (result.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(requireActivity(), result.message.toString())
                }
            }
        }
    }

    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        // One DELETE key per meal, so all selected meals go in a single request; an empty list
        // sends an empty key list.
        val keyList = mutableListOf<KeyX>()
        selectedMealList.forEach { ssr ->
            // Add the current SSR's key to the key list
            val key = KeyX(uniqueId = 1, type = "", action = "DELETE",key = ssr.ssrKey)
            keyList.add(key)
        }
        // The currency comes from stored preferences; a missing value becomes the text "null"
        // through toString().
        val selectedMealPostData = AddOn(ArrayList(), Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList))

        val addOnRequestWrapper = AddOnRequestWrapper(selectedMealPostData, getAddOnsViewModel().navToken)
        // Suspends until the booking call completes and hands its Resource straight to the caller.
        return getBookingViewModel().addOn(addOnRequestWrapper).await()

    }

   private fun mealDescDialogNavigator(){
        val directions = AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()

        findNavController().navigate(R.id.manageMealsDialogFragment)

    }

    private fun fetchPaymentAmount(){
        // A null resource gives the token text "null" rather than skipping the fetch.
        val data=getCheckInViewModel().withPnrData.value as Resource<RecordLocatorResponse>?
        val anonymousToken:String=(data?.data?.anonymousToken).toString()
        getCheckInViewModel().fetchPaymentAmount(anonymousToken)
    }


}
