/*
 * Handles a tap on a bundle add-on for the selected leg. When that leg already holds exactly two
 * selected SSRs, the user is asked to undo them; otherwise the user is either blocked with a
 * dialog or taken to the bundle pack screen with the bundle's pssrCode. Undoing builds one DELETE
 * key per selected SSR, sends them through bookingViewModel.addOn and waits for the answer before
 * navigating. On success it prunes addonService's fresh lists and the passenger's leg selections,
 * then refreshes the meal adapter, so addonService state is shared by every path here.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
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
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.BaggageWeightAdapter
import kotlinx.coroutines.launch

class CheckInAddOnsAncillaryFragment : Fragment(), AddOnsBannerItemAdapter.OnItemClickListener,
    BaggageWeightAdapter.OnItemClickListeners,
    BaggageInternationalWeightsAdapter.OnItemClickListeners {

    /**
     * Must be assigned before bundleMainNavigator runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addonService: AddOnSelectionService

    private fun bundleMainNavigator(avilBundle: AvailBundle, isNavigable: Boolean) {

        val selectedAddon = addonService.selectedAddOns
        val selectedList = selectedAddon.legSsrsMap[addonService.selectedLegKey]

        // Only a size of exactly two opens the undo dialog: a leg list with 2 entries asks, while
        // 0, 1 or 3 entries, or no list for the leg, fall through to the navigation check.
        if (selectedList != null && selectedList.size == 2) {
            showAlertDialog(avilBundle, selectedList)
        } else {
            // A false isNavigable shows a non-cancelable dialog whose OK button only dismisses it,
            // so the user stays on this screen.
            if (!isNavigable) {
                AlertDialogUtil.alertDialogWithNeutralButton(
                    getString(R.string.cannot_degrade_addons),
                    getString(R.string.ok_text),
                    requireContext(),
                    bundleMainNavigatorOkListener,
                    false
                )
            } else {
                // The bundle pack screen receives the bundle's pssrCode as its argument.
                findNavController().navigate(
                    CheckInAddOnsAncillaryFragmentDirections
                        .actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
                            avilBundle.packCard.pssrCode
                        )
                )
            }

        }

    }

    private val bundleMainNavigatorOkListener =
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

    private fun showAlertDialog(
        avilBundle: AvailBundle,
        selectedList: MutableList<SelectedSsr>
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(
            "You have exceeded the maximum number of meals per guest.\nUndo previous selection?"
        )
            .setCancelable(false)
            .setPositiveButton(
                "Yes",
                showAlertDialogPositiveListener(
                    this@CheckInAddOnsAncillaryFragment,
                    selectedList,
                    avilBundle
                )
            )
            .setNegativeButton(
                "No",
                showAlertDialogNegativeListener
            )
        // Button colours are set after show() because AlertDialog creates its buttons only when
        // the dialog is shown; before that getButton returns null.
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        val nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        nbutton.setTextColor(Color.BLACK)
        val nbuttonn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        nbuttonn.setTextColor(Color.BLACK)
    }

    // Alert Dialog Listeners
    private fun showAlertDialogPositiveListener(
        context: CheckInAddOnsAncillaryFragment,
        selectedList: MutableList<SelectedSsr>,
        avilBundle: AvailBundle
    ) = DialogInterface.OnClickListener { dialog, _ ->
        lifecycleScope.launch {

            // Removal finishes before navigating to the bundle pack screen with the same
            // bundle's pssrCode.
            context.removeSelectedMeals(selectedList)
            // The dialog is dismissed only after removeSelectedMeals returns, so it stays up for
            // the whole request and can't be cancelled, since the builder set cancelable to false.
            dialog.dismiss()
            context.findNavController()
                .navigate(
                    CheckInAddOnsAncillaryFragmentDirections
                        .actionCheckInAddOnsAncillaryFragmentToCheckInBundlePackFragment(
                            avilBundle.packCard.pssrCode
                        )
                )

        }

    }

    private val showAlertDialogNegativeListener =
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

    /**
     * Runs the removal and suspends until it has finished. On success it clears local
     * selection state, and on failure it shows a timeout dialog or snackbar.
     */
    private suspend fun removeSelectedMeals(legKeySelectedSsrs: MutableList<SelectedSsr>) {
        run {
            // Suspends until the DELETE request has answered; everything below runs on its result.
            val response = removeSelectedMeal(legKeySelectedSsrs)
            if (response.status == Status.SUCCESS) {
                addonService.freshAddonsList.clear()
                // An exception thrown for one SSR stops the loop for the rest and is only printed;
                // the adapter is still refreshed afterwards.
                try {
                    legKeySelectedSsrs.forEach {
                        // The view may be gone by the time the answer arrives; the selections
                        // below are cleared all the same.
                        if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey] != null) {
                            if (addonService.availAddOns.mealSsrList[addonService.selectedLegKey]?.size == 0) {
                                _binding?.temptingMealsLayout?.visibility = View.GONE
                            } else {
                                _binding?.temptingMealsLayout?.visibility = View.VISIBLE
                            }
                        } else {
                            _binding?.temptingMealsLayout?.visibility = View.GONE
                        }
                        val passenger = addOnsViewModel.passengerDetails.value?.find {
                            it.passengerKey == addOnsViewModel.selectedPassengerKey.value
                        }
                        // Clears the passenger's entire list for this leg, not just the current
                        // SSR, so later iterations find it already empty.
                        passenger?.selectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)
                            ?.clear()
                        addonService.freshAddonsList.remove(it.ssrKey)
                        addonService.freshSelectionList.remove(it.ssrKey)
                        // A selection bundled with a complimentary drink also drops the drink's
                        // key, looked up from its ssrCode, from both fresh lists.
                        it.compDrinkSsr?.ssrCode?.let { ssrCode ->
                            val compDrinkSsrKey =
                                addonService.findCompDrinkSsrKey(ssrCode)
                            addonService.freshAddonsList.remove(compDrinkSsrKey)
                            addonService.freshSelectionList.remove(compDrinkSsrKey)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the loop whether or not it threw, so the meal list redraws from the
                // pruned selection state.
                addonsMealAdapter.updateSelections()

            } else if (response.code == 401) {
                // A 401 code opens the session timeout dialog whatever the status is, unless the
                // status was SUCCESS.
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                // For other errors the response message is shown in a snackbar.
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }

    // Sends a DELETE request for each of the given meal SSRs.
    private suspend fun removeSelectedMeal(legKeySelectedSsrs: MutableList<SelectedSsr>): Resource<AddOnResponse> {
        // One key is built per selected SSR, in the same order as the input list, each marked with
        // the DELETE action and the SSR's ssrKey.
        val keyList = mutableListOf<KeyX>()
        legKeySelectedSsrs.forEach {
            keyList.add(KeyX(1, "", "DELETE", it.ssrKey))
        }
        // The currency code is read from values stored through Utils under "CurrencyCode" and sent
        // with every removal request.
        val ssrs = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList)
        val addons = AddOn(ArrayList(), ssrs)
        // The token falls back to an empty string when there is no PNR data or its anonymousToken
        // is null.
        var anonymousToken = ""
        checkInViewModel.withPnrData.value?.data?.let {
            anonymousToken = it.anonymousToken ?: ""
        }

        // await suspends until the request's result is ready and returns the Resource that
        // removeSelectedMeals checks for status and code.
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                addon = addons,
                anonymousToken = anonymousToken
            )
        ).await()

    }
}
