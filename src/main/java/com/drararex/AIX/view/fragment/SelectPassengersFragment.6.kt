package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.checkIn.CheckInPassDetailAdapter

class SelectPassengersFragment : Fragment(), CheckInPassDetailAdapter.OnItemClickListener {
    private var count = 0

    // Reacts to navigation indicators, search state, check-in requirements and add-on
    // loading status, and updates the views accordingly.
    private fun setupViewModel() {
        getManageViewModel().navIndicator.observe(viewLifecycleOwner) {
            // Read once per emission; the hold text below formats this snapshot while the other
            // checks re-read the LiveData.
            val withPnrData = getCheckInViewModel().withPnrData.value
            if (it != null) {
                when (it) {
                    "FromManageBooking" -> {
                        getBinding().txtInfo.visibility = View.GONE
                        getBinding().layout1.visibility = View.VISIBLE
                        // A missing breakdown or balance is treated as 0.0, which hides the bottom
                        // fare bar; the fare text drops any fraction, e.g. 1499.75 shows as
                        // "1499".
                        if ((getCheckInViewModel().withPnrData.value?.data?.data?.breakdown?.balanceDue
                                ?: 0.0) > 0.0
                        ) {
                            getBinding().constraintBottomlayout.visibility = View.VISIBLE
                            getBinding().textTotalFare.text =
                                getCheckInViewModel().withPnrData.value?.data?.data?.breakdown?.balanceDue
                                    ?.toInt().toString()
                        } else {
                            getBinding().constraintBottomlayout.visibility = View.GONE
                        }
                        // The hold banner needs both a non-null expiration and a positive balance
                        // due in this flow; otherwise it is hidden.
                        if (getCheckInViewModel().withPnrData.value?.data?.data?.hold?.expiration != null) {
                            if ((getCheckInViewModel().withPnrData.value?.data?.data?.breakdown?.balanceDue
                                    ?: 0.0) > 0.0
                            ) {
                                getBinding().holdLayout.visibility = View.VISIBLE
                                // An empty expiration leaves the banner visible with whatever text
                                // it held before, since no formatting is attempted.
                                if (withPnrData?.data?.data?.hold?.expiration != "") {
                                    // A formatting failure is only logged, so the banner stays
                                    // visible without updated text rather than crashing the
                                    // observer.
                                    try {
                                        getBinding().holdTxt.text =
                                            "Your booking is held! To confirm, please complete the payment before ${
                                                formatDateHold(
                                                    withPnrData?.data?.data?.hold?.expiration
                                                        ?: ""
                                                )
                                            } ${
                                                formatTimeHold(
                                                    withPnrData?.data?.data?.hold?.expiration ?: ""
                                                )
                                            }"
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                    }
                                }
                            } else {
                                getBinding().holdLayout.visibility = View.GONE
                            }
                        } else {
                            getBinding().holdLayout.visibility = View.GONE
                        }
                        checkInPassDetailAdapter.updateNavIndicator(it)
                        // INVISIBLE rather than GONE keeps the bar's space in the layout while
                        // hiding it.
                        getBinding().bottomFixedBar.visibility = View.INVISIBLE
                        getBinding().checkFlightDetails.visibility = View.GONE
                        getBinding().txtFlightDetails.visibility = View.VISIBLE
                    }
                    "FromCheckIn" -> {
                        getBinding().txtInfo.visibility = View.VISIBLE
                        nicheCategoryText()
                        getBinding().layout1.visibility = View.GONE
                        checkInPassDetailAdapter.updateNavIndicator(it)
                        getBinding().bottomFixedBar.visibility = View.VISIBLE
                        if (getCheckInViewModel().withPnrData.value?.data?.idProduct == true) {
                            getBinding().idNinetyLayout.visibility = View.VISIBLE
                            getBinding().checkFlightDetails.isChecked = false
                        } else {
                            getBinding().idNinetyLayout.visibility = View.GONE
                            getBinding().checkFlightDetails.isChecked = true
                        }
                        // Unlike the manage flow, the check-in flow shows the hold banner whenever
                        // an expiration exists, whatever the balance due.
                        if (getCheckInViewModel().withPnrData.value?.data?.data?.hold?.expiration != null) {
                            getBinding().holdLayout.visibility = View.VISIBLE
                            if (withPnrData?.data?.data?.hold?.expiration != "") {
                                try {
                                    getBinding().holdTxt.text =
                                        "Your booking is held! To confirm, please complete the payment before ${
                                            formatDateHold(
                                                withPnrData?.data?.data?.hold?.expiration ?: ""
                                            )
                                        } ${
                                            formatTimeHold(
                                                withPnrData?.data?.data?.hold?.expiration ?: ""
                                            )
                                        }"
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                        } else {
                            getBinding().holdLayout.visibility = View.GONE
                        }
                        // Parsed as (size ?: 0) == 1, so a null passenger list counts as 0 and
                        // leaves the checkbox visible; only exactly one passenger hides it.
                        if (getCheckInViewModel().detailedPassengers.value?.size ?: 0 == 1) {
                            getBinding().checkFlightDetails.visibility = View.GONE
                        } else {
                            getBinding().checkFlightDetails.visibility = View.VISIBLE
                        }
                        // Runs after the checkbox was set from idProduct above, so while count is
                        // 0 it is always unchecked in the check-in flow, overriding the idProduct
                        // == false case.
                        if (count == 0) {
                            getBinding().checkFlightDetails.isChecked = false
                        }
                        getBinding().txtFlightDetails.visibility = View.VISIBLE
                    }
                }
            }
        }
        getCheckInViewModel().searchState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    CalendarSelectionState.ONWARD -> {
                        highlightOnward()
                        getBinding().txtFlightDetails.text = "Onward Flight Details"
                        checkInPassDetailAdapter.updateState(CalendarSelectionState.ONWARD)
                        updateOnwardDetails()
                        // The heading text is stored in the view model after being set, so it
                        // reflects the chosen leg.
                        getCheckInViewModel().setFlightDetailText(getBinding().txtFlightDetails.text.toString())
                        val flightDetails = getCheckInViewModel().onwardFlight
                        // The checkbox state is restored from the per-leg flag kept in the view
                        // model, so switching legs keeps each leg's choice.
                        getBinding().checkFlightDetails.isChecked = flightDetails
                        getCheckInRequirement()
                        handleOnwardClosedCheckIn()
                    }

                    else -> {
                        highlightReturn()
                        getBinding().txtFlightDetails.text = "Return Flight Details"
                        checkInPassDetailAdapter.updateState(CalendarSelectionState.RETURN)
                        updateReturnDetails()
                        getCheckInViewModel().setFlightDetailText(getBinding().txtFlightDetails.text.toString())
                        val flightDetails = getCheckInViewModel().returnFlight
                        getBinding().checkFlightDetails.isChecked = flightDetails
                        getCheckInRequirement()
                        handleReturnClosedCheckIn()
                    }
                }
            }
        }
        getCheckInViewModel().checkInReqData.observe(viewLifecycleOwner) {
            it?.let {
                // In the manage-booking flow check-in requirement results are ignored, so neither
                // errors nor a session timeout are shown from this observer.
                if (getManageViewModel().navIndicator.value == "FromManageBooking") {
                    // Do Nothing
                } else {
                    if (it.status == Status.SUCCESS) {
                        checkInPassDetailAdapter.notifyDataSetChanged()
                    } else if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (it.status == Status.ERROR) {
                        Utils.showSnackbar(requireActivity(), "Service Error")
                    }
                }
            }
        }
        getAddOnsViewModel().addOnsLoadingStatus.observe(viewLifecycleOwner) {
            // Loader changes are limited to the manage flow; in other flows the add-on status is
            // ignored here.
            if (getManageViewModel().flowNavIndicator.value == NavigationPath.MANAGE) {
                // Checked in this order, any LOADING entry in the status map keeps the loader up
                // even if other entries already succeeded or failed; it is hidden only once no
                // entry is loading.
                if (it.containsValue(Status.LOADING)) {
                    Utils.showLoader(requireActivity())
                } else if (it.containsValue(Status.SUCCESS)) {
                    Utils.hideLoader(requireActivity())
                } else if (it.containsValue(Status.ERROR)) {
                    Utils.hideLoader(requireActivity())
                }
            }
        }
    }
}
