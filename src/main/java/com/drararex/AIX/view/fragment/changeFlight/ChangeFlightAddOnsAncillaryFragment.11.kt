package com.drararex.AIX.view.fragment.changeFlight

import android.content.DialogInterface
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
import com.drararex.AIX.model.services.AddOnSelectionService
import com.drararex.AIX.model.utility.AlertDialogUtil
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.addOnsImprovised.AddOnsBannerItemAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageInternationalWeightsAdapter
import com.drararex.AIX.view.adapters.addOnsImprovised.ChangeFlightBaggageWeightsAdapter
import com.drararex.AIX.view.fragment.addons.AddOnsAncillaryFragmentDirections
import kotlinx.coroutines.launch

class ChangeFlightAddOnsAncillaryFragment : Fragment(),
    AddOnsBannerItemAdapter.OnItemClickListener,
    ChangeFlightBaggageWeightsAdapter.OnItemClickListeners,
    ChangeFlightBaggageInternationalWeightsAdapter.OnItemClickListeners {
    lateinit var addonService: AddOnSelectionService

    // bundle flow
    private fun bundleMainNavigator(avilBundle: AvailBundle, isNavigable: Boolean) {

        // This throws if no passenger is selected; the meal map is keyed by leg key.
        val map=addonService.selectedPassenger!!.modifiedSelectedAddons.legSsrsMap
        val selectedMeals = map[addonService.selectedLegKey]

        // Exactly two meals already on the selected leg means the guest is at the meal limit, so
        // the undo prompt replaces navigation. This check runs before the isNavigable check.
        if(selectedMeals!=null&&selectedMeals.size==2) {
            showAlertDialog(avilBundle,selectedMeals)
            return
        }

        // A bundle that isn't navigable only shows an informational dialog and leaves the user on
        // this screen.
        if(!isNavigable){
            val message = getString(R.string.cannot_degrade_addons)
            val buttonContent = getString(R.string.ok_text)
            AlertDialogUtil.alertDialogWithNeutralButton(message , buttonContent, requireContext(), DialogInterface.OnClickListener { _, _ ->

            }, false )
            return
        }
        // Navigation failures are printed and swallowed, so the user simply stays here.
        try {
            val action = ChangeFlightAddOnsAncillaryFragmentDirections.actionChangeFlightAddOnsAncillaryFragmentToChangeFlightBundlePackFragment(avilBundle.packCard.pssrCode)
            findNavController().navigate(action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAlertDialog(avilBundle: AvailBundle, selectedMeals:List<SelectedSsr>) {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())

        alertDialogBuilder?.run {
            setMessage("You have exceeded the maximum number of meals per guest.\nUndo previous selection?")
                .setCancelable(false)
                .setPositiveButton("Yes"){dialog, id ->
                    lifecycleScope.launch {
                        removeSelectedMeals(selectedMeals)
                    }
                }
                .setNegativeButton("No"){dialog, id ->

                }
            val alert = create()
            alert.show()

            // AlertDialog buttons can only be fetched once the dialog has been created, so they
            // are coloured after show().
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
    }

    /**
     * This starts its own coroutine in lifecycleScope, so the work is cancelled when the
     * fragment's lifecycle ends.
     */
    suspend fun removeSelectedMeals(selectedMealList: List<SelectedSsr>) {
        lifecycleScope.launch {

            val response = removeSelectedMeal(selectedMealList)
            // Local selections are changed only after the server confirms the deletion.
            if (response.status == Status.SUCCESS) {
                addonService.freshAddonsList.clear()
                try {
                     for(selectedMeal in selectedMealList){
                         // This clears the whole leg entry for the current passenger, not just
                         // this meal.
                         changeFlightAddOnsViewModel.passengerDetails.value?.find{it.passengerKey==changeFlightAddOnsViewModel.selectedPassengerKey.value}?.modifiedSelectedAddons?.legSsrsMap?.get(addonService.selectedLegKey)?.clear()
                         addonService.freshAddonsList.remove(selectedMeal.ssrKey)
                         addonService.freshSelectionList.remove(selectedMeal.ssrKey)

                         // A complimentary drink tied to the meal is removed together with it,
                         // looked up by its SSR code.
                         val ssrCode = selectedMeal.compDrinkSsr?.ssrCode
                         if(ssrCode!=null){
                             val key = addonService.findCompDrinkSsrKey(ssrCode)
                             addonService.freshAddonsList.remove(key)
                             addonService.freshSelectionList.remove(key)
                         }
                     }
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
                // The adapter is refreshed even if the loop above threw, so it reflects whatever
                // was removed.
                addonsMealAdapter.updateSelections()

            } else if (response.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status == Status.ERROR) {
                if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                Utils.showSnackbar(requireActivity(), response.message.toString())
            }
        }
    }

    /**
     * This sends one DELETE key per meal in a single request; an empty list sends an empty key
     * list.
     */
    suspend fun removeSelectedMeal(selectedMealList: List<SelectedSsr>): Resource<AddOnResponse> {
        val keyList: MutableList<KeyX> = ArrayList()
        for(selectedMeal in selectedMealList){
            keyList.add(
                KeyX(
                    type = 1,
                    ssrValue = "",
                    ssrAction = "DELETE",
                    key = selectedMeal.ssrKey
                )
            )
        }
        val request = AddOn(
            ArrayList(),
            Ssrs(
                Utils.getString(requireContext(), "CurrencyCode").toString(),
                false ,
                keyList)
        )
        // await() suspends until the add-on call completes.
        return bookingViewModel.addOn(
            AddOnRequestWrapper(
                request,
                checkInViewModel.navToken
            )
        ).await()
    }

    private fun mealDescDialogNavigator() {
        val action =
            AddOnsAncillaryFragmentDirections.actionAddOnsAncillaryFragmentToMealsDialogFragment()
        findNavController().navigate(R.id.changeFlightMealsDialogFragment)
    }

    fun fetchPaymentAmount() {
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
        // A missing token is passed on as the text "null", because toString() on a null value
        // returns that text.
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

}
