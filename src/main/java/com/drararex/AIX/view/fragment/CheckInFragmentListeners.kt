package com.drararex.AIX.view.fragment

import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.checkIn.PnrPassenger
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.CoroutineScope

/**
 * Retrieve button of the check-in screen: checks the PNR and the last name / email / mobile field,
 * stores them as the view model's request and fetches the booking; the withPnrData observer of
 * CheckInFragment takes the answer.
 */
internal fun btnRetrieveListener(fragment: CheckInFragment) = View.OnClickListener {
    Utils.hideSoftKeyboard(fragment.activity)
    if (!fragment.validateMandatoryDetails()) {
        Utils.showSnackbar(fragment.requireActivity(), fragment.msg)
        return@OnClickListener
    }
    val pnr = fragment.binding.editTextPNR.text.toString().trim().uppercase()
    val detail = fragment.binding.editLastname.text.toString().trim()
    fragment.checkInViewModel.setWithPnrRequestData(WithPnrRequestEntity(detail, pnr))
    fragment.showDialog()
    fragment.withPnrCheckInData()
}

/** NPS feedback button: opens the feedback sheet of the check-in graph. */
internal fun npsFeedbackListener(fragment: CheckInFragment) = View.OnClickListener {
    try {
        fragment.findNavController().navigate(R.id.feedbackBottomSheetFragment)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

/**
 * Validates one guest of the retrieved booking against the loyalty profile and copies the tier and
 * NeuPass details onto the matching checked-in passenger.
 */
internal fun fetchValidateProfileBlock(
    request: ValidateProfileRequest, passenger: PnrPassenger, fragment: CheckInFragment
): suspend CoroutineScope.() -> Unit = {
    val res = fragment.bookingViewModel.validateProfileDetailsAsync(ValidateProfileRequestWrapper(request)).await()
    if (res.status == Status.SUCCESS) {
        fragment.checkInViewModel.checkedInPassengers.value
            ?.find { it.passengerKey == passenger.passengerKey }?.let { guest ->
                if ((res.data?.loyaltyInfo?.size ?: 0) > 0) {
                    guest.loyaltySlabName = res.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                    guest.loyaltyTierSNo = res.data?.loyaltyInfo?.get(0)?.slabSNo
                }
                guest.neuStatus = res.data?.neuPassInfo?.status ?: ""
                guest.neuPlanName = res.data?.neuPassInfo?.planName ?: ""
            }
    }
}

/**
 * Loads the bundle and SSR availability of the retrieved booking, then hides the loader and opens
 * the guest selection (in the drawer's travel-certificate mode, the certificate details); a 401
 * shows the session time-out dialog instead.
 */
internal fun fetchAndSyncAddonsDataBlock(fragment: CheckInFragment): suspend CoroutineScope.() -> Unit = {
    var code = 0
    var failed = false
    try {
        code = fragment.getBundleAvailabilityOnward().await().code
        if (code != 401) code = fragment.getSsrsAvailability().await().code
    } catch (e: Exception) {
        e.printStackTrace()
        failed = true
    }
    if (fragment.isAdded) {
        fragment.hideDialog()
        if (code == 401) {
            Utils.sessionTimeOutDialog(fragment.requireActivity())
        } else if (!failed) {
            fragment.findNavController().navigate(if (fragment.option == "Travel") R.id.travelCertificateDetail else R.id.action_checkInFragment_to_selectPassengersFragment)
        }
    }
}

/** The check-in tab is a root of the bottom navigation: back is not intercepted here. */
internal fun setupViewCallback(enabled: Boolean): OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}

/** Consumes the back key while the check-in screen has focus. */
internal val onResumeKeyListener = View.OnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

/** NPS feedback button of the guest selection: opens the feedback sheet of the check-in graph. */
internal val npsListener = View.OnClickListener { view ->
    try {
        androidx.navigation.Navigation.findNavController(view).navigate(R.id.feedbackBottomSheetFragment)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
