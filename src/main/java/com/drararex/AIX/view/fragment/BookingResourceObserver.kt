/*
 * Reacts to each status of a guest-details save Resource by driving OtherContactsFragment. SUCCESS
 * sends WCHR data, confirms the save, resets the booking flags, logs analytics and navigates to
 * the add-on screen. ERROR and CODE hide the loader and show the session-timeout dialog on a 401.
 */
package com.drararex.AIX.view.fragment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel

class BookingResourceObserver(private val model: BookingViewModel, private val fragment: OtherContactsFragment) : Observer<Resource<String>> {
    override fun onChanged(resource: Resource<String>?) {
        // A null emission is ignored, so the loader and the flags stay as they were.
        if (resource == null) return
        when (resource.status) {
            Status.SUCCESS -> {
                fragment.addWCHRToServer()
                Utils.hideLoader(fragment.requireActivity())
                Utils.showSnackbar(fragment.requireActivity(), "Guest Details saved successfully", -1)
                // Marks the passengers as saved and clears both shopping-cart flags on the
                // fragment's booking view model before leaving the screen.
                fragment.bookingViewModel.pasSaved = true
                fragment.bookingViewModel.shoppingCartEdit = false
                AnalyticsUtils.prepareAnalyticsParams(fragment.requireActivity(), AAIAppHelper.fb_proceed_to_addOns_section, AnalyticsUtils.fetchAnalyticsBundle(fragment.requireActivity(), model::class.java, 1))
                fragment.bookingViewModel.shoppingCartClicked = false
                fragment.findNavController().navigate(R.id.addOnFragment)
            }
            Status.LOADING -> {
                Utils.showSnackbar(fragment.requireActivity(), "Saving Details")
            }
            Status.ERROR -> {
                Utils.hideLoader(fragment.requireActivity())
                // This check is false when code is null, so an error without a code shows only the
                // failure snackbar, while a 401 shows both the dialog and the snackbar.
                if (resource.code?.equals(401) == true){
                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                }
                Utils.showSnackbar(fragment.requireActivity(), "Guest Details not saved")
            }
            // CODE differs from ERROR only in showing no snackbar.
            Status.CODE -> {
                Utils.hideLoader(fragment.requireActivity())
                if (resource.code?.equals(401) == true){
                    Utils.sessionTimeOutDialog(fragment.requireActivity())
                }
            }
            else -> {}
        }
    }
}
