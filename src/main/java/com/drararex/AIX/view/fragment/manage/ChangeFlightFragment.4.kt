package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic

class ChangeFlightFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = ChangeFlightFragment().apply {
            arguments = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
        }
    }


    private val dateFormatter = SimpleDateFormat("MMM dd YYY")
    /**
     * Both formatters are used from LiveData observers, which run on the main thread, so one
     * shared instance of each is enough.
     */
    private val requestDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private var destStation: String? = null
    private var isSMEFare: Boolean = false
    private var originStation: String? = null
    private var selectedPassengers: SelectedPassengers? = null


    private fun setupViewModel() {

        getSearchFlightViewModel().fetchGstResponse().observe(viewLifecycleOwner, Observer {
            when {
                it.status == Status.SUCCESS -> {
                    // A null response body counts as zero GST records.
                    val sizeOfGst = it.data?.data?.size ?: 0
                    if (sizeOfGst > 0) {
                        val gstData = it?.data?.data?.get(0)
                        if (gstData?.gstNumber != null) {
                            // isSMEFare has to be settled before the product loop below, because
                            // the SME and VistaVIP branches read it. A GST list whose first entry
                            // has a null gstNumber leaves the flag as it was.
                            isSMEFare = true
                        }
                        try {
                            var ecoLiteCount = 0
                            var econonyCount = 0
                            var ecoFlexCount = 0
                            var smeHeadCount = 0
                            var premiumFlexCount = 0
                            var vistaVipCount = 0
                            // Each fare code owns a fixed fareType slot: 0 EcoLite, 1 Economy, 2
                            // EcoFlex, 3 SME, 4 Premium, 5 VistaVIP. SME is shown only with a GST
                            // number and VistaVIP only without one. The hidden one gets "" in its
                            // slot.
                            getCmsRepository().aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems
                                .forEach {
                                    if (it.code == AAIAppHelper.ECOLITE) {
                                        fareType[0] = AAIAppHelper.ECOLITE
                                        binding.txtEcoLite.visibility = View.VISIBLE
                                        binding.txtEcoLite.text = it.product
                                        ecoLiteCount++
                                    } else if (it.code == AAIAppHelper.ECONOMY) {
                                        fareType[1] = AAIAppHelper.ECONOMY
                                        binding.txtEconomy.visibility = View.VISIBLE
                                        binding.txtEconomy.text = it.product
                                        econonyCount++
                                    } else if (it.code == AAIAppHelper.ECOFLEX) {
                                        fareType[2] = AAIAppHelper.ECOFLEX
                                        binding.txtEcoFlex.visibility = View.VISIBLE
                                        binding.txtEcoFlex.text = it.product
                                        ecoFlexCount++
                                    } else if (it.code == AAIAppHelper.SME) {
                                        // SME counts toward the colour table only when it is
                                        // actually shown.
                                        if (isSMEFare) {
                                            fareType[3] = AAIAppHelper.SME
                                            binding.txtSMEHead.visibility = View.VISIBLE
                                            binding.txtSMEHead.text = it.product
                                            smeHeadCount++
                                        } else {
                                            fareType[3] = ""
                                            binding.txtSMEHead.visibility = View.GONE
                                        }
                                    } else if (it.code == AAIAppHelper.PREMIUM) {
                                        fareType[4] = AAIAppHelper.PREMIUM
                                        binding.txtPremiumFlex.visibility = View.VISIBLE
                                        binding.txtPremiumFlex.text = it.product
                                        premiumFlexCount++

                                    }  else if (it.code == AAIAppHelper.VISTAVIP) {
                                        // VistaVIP is the opposite of SME: it is shown and counted
                                        // only when no GST number was found.
                                        if (!isSMEFare) {
                                            fareType[5] = AAIAppHelper.VISTAVIP
                                            binding.txtVistaVIP.visibility = View.VISIBLE
                                            binding.txtVistaVIP.text = it.product
                                            vistaVipCount++
                                        } else {
                                            fareType[5] = ""
                                            binding.txtVistaVIP.visibility = View.GONE
                                        }
                                    }
                                }

                            // Background colours of the fare headers depend on which fares are shown
                            if (ecoLiteCount == 1 && econonyCount == 0 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )

                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 0 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )

                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 0) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                // When EcoFlex, SME or VistaVIP sits between the others,
                                // PremiumFlex is set to white here rather than grey.
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtSMEHead.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                            }  else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 0 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 0 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtSMEHead.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.white
                                    )
                                )
                                binding.txtVistaVIP.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 0) {

                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            } else if (ecoLiteCount == 1 && econonyCount == 1 && ecoFlexCount == 1 && smeHeadCount == 1 && premiumFlexCount == 1 && vistaVipCount == 1) {
                                binding.txtEcoLite.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtEcoFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                                binding.txtPremiumFlex.setBackgroundColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.lightGreyBg
                                    )
                                )
                            }
                            // searchState.value!! throws if no state has been set yet. The catch
                            // below then swallows it, so the adapter is not updated for this
                            // emission. Any exception in the CMS path above skips this call in the
                            // same way.
                            flightSearchAdapter.updateState(
                                getSearchFlightViewModel().searchState.value!!,
                                isSMEFare
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    } else {
                        try {
                            getCmsRepository().aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems.forEach {
                                if (it.code == AAIAppHelper.ECOLITE) {
                                    binding.txtEcoLite.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.ECONOMY) {
                                    binding.txtEconomy.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.ECOFLEX) {
                                    binding.txtEcoFlex.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.SME) {
                                    binding.txtSMEHead.visibility = View.GONE
                                } else if (it.code == AAIAppHelper.PREMIUM) {
                                    binding.txtPremiumFlex.visibility = View.VISIBLE
                                } else if (it.code == AAIAppHelper.VISTAVIP) {
                                    binding.txtVistaVIP.visibility = View.VISIBLE
                                }
                            }
                            flightSearchAdapter.updateState(
                                getSearchFlightViewModel().searchState.value!!,
                                isSMEFare
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    }


                }
                // This branch is tested before the ERROR branch, so an ERROR response with code
                // 401 lands here. It shows the session dialog only, and the fallback header setup
                // in the ERROR branch is skipped for it.
                it.code == 401 -> {
                    Utils.sessionTimeOutDialog(requireActivity())
                }
                it.status == Status.ERROR -> {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    // On error the headers fall back to the no-GST layout: SME hidden and the
                    // others shown. This path leaves fareType and the header texts untouched.
                    try {
                        getCmsRepository().aemFlightSearch.items.root.items.responsivegrid.items.flight_search_availa.productItems.forEach {
                            if (it.code == AAIAppHelper.ECOLITE) {
                                binding.txtEcoLite.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.ECONOMY) {
                                binding.txtEconomy.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.ECOFLEX) {
                                binding.txtEcoFlex.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.SME) {
                                binding.txtSMEHead.visibility = View.GONE
                            } else if (it.code == AAIAppHelper.PREMIUM) {
                                binding.txtPremiumFlex.visibility = View.VISIBLE
                            } else if (it.code == AAIAppHelper.VISTAVIP) {
                                binding.txtVistaVIP.visibility = View.VISIBLE
                            }
                        }
                        flightSearchAdapter.updateState(
                            getSearchFlightViewModel().searchState.value!!,
                            isSMEFare
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // This runs after every emission, including LOADING and any other status that matches
            // no branch of the when above.
            setFareBackgroundColors(binding)

        })

        getBookingViewModel().availPassengerKeys.observe(
            viewLifecycleOwner,
            Observer {
                // Null emissions are ignored.
                it ?: return@Observer
                when (it.status) {
                    Status.SUCCESS -> {
                        // The loader is hidden before navigating, so it does not stay over the
                        // add-ons screen.
                        Utils.hideLoader(requireActivity())
                        // Add-ons are flagged for loading and the navigation flow is set to
                        // CHANGE_ADD_ONS before moving to the add-ons fragment.
                        getSearchFlightViewModel().setLoadAddOns(true)
                        AppState.navFlow = NavigationFlow.CHANGE_ADD_ONS
                        findNavController().navigate(R.id.changeFlightAddonFragment)

                    }
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        Utils.showSnackbar(
                            requireActivity(),
                            "Service Error"
                        )
                    }
                    Status.CODE -> {
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        )

        // ---------------- CANCEL JOURNEY ---------------- //

        try {

            // LiveData.observe throws IllegalArgumentException when an observer is already
            // attached under a different lifecycle owner. The catch logs it so the observers
            // registered after this one are still set up.
            getManageViewModel().cancelJourneyStatus.observe(viewLifecycleOwner,
                Observer {
                    it ?: return@Observer
                    when (it.status) {
                        Status.LOADING -> {

                            // While cancellation is in progress, a "Loading" snackbar is shown
                            // rather than the loader.
                            Utils.showSnackbar(requireActivity(), "Loading")
                        }
                        Status.SUCCESS -> {

                        }
                        Status.ERROR -> {
                            if (it.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                            // The service-error snackbar appears only while
                            // SelectCancelJourneyFragment.firstVisit is true. A 401 still shows
                            // the session dialog either way.
                            if (SelectCancelJourneyFragment.firstVisit == true) {
                                Utils.showSnackbar(requireActivity(), "Service Error")
                            }
                        }
                        Status.CODE -> {
                            if (it.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }

                        }
                    }
                })
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }


        val viewModel = getSearchFlightViewModel()
        viewModel.departureTime.observe(viewLifecycleOwner, Observer {
            // The filter icon shows as selected when any of departure time, arrival time or stops
            // is set. "" and an empty stop list mean "not set". Each of the three observers checks
            // its new value against the two stored ones.
            if (it == "" && getArrivalTime() == "" && getStopLists().size <= 0) {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            // Each of the four known labels maps to itself, and anything else is stored as "". A
            // null value becomes "null" through toString, matches no label, and so also ends up as
            // "".
            setDepartureTime(when (it.toString()) {
                getString(R.string.before_six_text) -> getString(R.string.before_six_text)
                getString(R.string.six_twelve_text) -> getString(R.string.six_twelve_text)
                getString(R.string.twelve_six_text) -> getString(R.string.twelve_six_text)
                getString(R.string.after_six_text) -> getString(R.string.after_six_text)
                else -> ""
            })
        })
        viewModel.arrivalTime.observe(viewLifecycleOwner, Observer {
            if (it == "" && getDepartureTime() == "" && getStopLists().size <= 0) {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            setArrivalTime(when (it.toString()) {
                getString(R.string.before_six_text) -> getString(R.string.before_six_text)
                getString(R.string.six_twelve_text) -> getString(R.string.six_twelve_text)
                getString(R.string.twelve_six_text) -> getString(R.string.twelve_six_text)
                getString(R.string.after_six_text) -> getString(R.string.after_six_text)
                else -> ""
            })
        })
        viewModel.stopsFilter.observe(viewLifecycleOwner, Observer {
            // This mirrors the departure and arrival checks, with an empty list counting as no
            // stops filter.
            if (it.size <= 0 && getArrivalTime() == "" && getDepartureTime() == "") {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter
                    )
                )
            } else {
                binding.btnFilter.setBackground(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_filter_selected
                    )
                )
            }
            setStopLists(it)
        })
        viewModel.startDate.observe(viewLifecycleOwner) {
            // The label uses dateFormatter, while the value kept for requests uses the yyyy-MM-dd
            // pattern.
            binding.textDepartureDate.text = dateFormatter.format(it.time)
            setDepCalender(requestDateFormat.format(it.time))

        }
        viewModel.returnDate.observe(viewLifecycleOwner) {
            binding.textArrivalDate.text = dateFormatter.format(it.time)
            setArrivalCalender(requestDateFormat.format(it.time))

        }

        viewModel.origin.observe(viewLifecycleOwner) {
            binding.textDepartureStationCode.text = it.stationCode
            // The trailing comma is part of the city label, and the country name follows in its
            // own view. A null country name shows as "".
            binding.textDepartureCity.text = it.stationName + ","
            binding.textDepartureAirportName.text = it.countryName ?: ""
            binding.textOneWayFrom.text = it.stationCode

            val recordsView = (getCheckInViewModel().withPnrData.value)
            val returnFlight = recordsView?.data?.data?.journeys?.size ?: 0
            // Only a booking with exactly two journeys fills the return-trip label, taking the
            // destination of the second journey. Any other count leaves the label untouched.
            if (returnFlight == 2) {
                binding.textReturnTripTo.text =
                    recordsView?.data?.data?.journeys?.get(1)?.designator?.destination ?: ""
            }

            // A new search runs only when the origin actually changes after a first value has been
            // seen. The first emission just records the station code.
            if (originStation != null && originStation != it.stationCode) {
                getFlightResults()
            }
            originStation = it.stationCode
        }

        viewModel.destination.observe(viewLifecycleOwner) {
            // A null destination is ignored. Once a destination arrives, the "fly to" label gives
            // way to the destination group.
            it?.let { destination ->
                binding.groupToDestination.visibility = View.VISIBLE
                binding.labelFlyTo.visibility = View.GONE
                binding.textArrivalStationCode.text = destination.travelLocationCode
                // The comma is kept in the same format as the departure city label.
                binding.textArrivalCity.text = "${destination.travelLocation},"
                binding.textArrivalAirportName.text = destination.countryName ?: ""
                binding.textOneWayTo.text = destination.travelLocationCode

                val recordsView = (getCheckInViewModel().withPnrData.value)
                val returnFlight = recordsView?.data?.data?.journeys?.size ?: 0
                if (returnFlight == 2) {
                    binding.textReturnTripFrom.text =
                        recordsView?.data?.data?.journeys?.get(1)?.designator?.origin ?: ""
                }


                // As with origin, the first destination is recorded without a search, and only
                // later changes trigger getFlightResults.
                if (destStation != null && destStation != destination.travelLocationCode) {
                    getFlightResults()
                }
                destStation = destination.travelLocationCode
            }
        }
        // Journey type, available flights and the selected onward and return flights are handled
        // by dedicated observer classes that receive the view model.
        viewModel.journeyType.observe(viewLifecycleOwner, JourneyTypeObserver(viewModel, this))

        viewModel.selectedPassengers.observe(viewLifecycleOwner, Observer {
            // The passenger selection is compared with equals. The first value is recorded without
            // a search, and only a different later selection triggers one.
            if (selectedPassengers != null && selectedPassengers != it) {
                getFlightResults()
            }
            selectedPassengers = it
        })

        viewModel.availableFlights.observe(viewLifecycleOwner,
            AvailableFlightsObserver(viewModel, this))

        viewModel.searchState.observe(viewLifecycleOwner, {
            when (it) {
                // Any state other than ONWARD, null included, is handled as the return leg.
                CalendarSelectionState.ONWARD -> {
                    highlightOnward()
                    flightSearchAdapter.updateState(CalendarSelectionState.ONWARD, isSMEFare)
                }
                else -> {
                    highlightReturn()
                    // The flight data is rebuilt from the current availableFlights before the
                    // adapter switches to the return state. Without loaded data, only the
                    // highlight and the adapter state change.
                    if (getSearchFlightViewModel().availableFlights.value?.data != null) {
                        prepareFlightSearchData(getSearchFlightViewModel().availableFlights.value?.data!!)
                    }
                    flightSearchAdapter.updateState(CalendarSelectionState.RETURN, isSMEFare)
                }
            }
        })

        // This is a second observer on selectedPassengers. It only refreshes the guest count on
        // the button, while the search trigger lives in the one above.
        viewModel.selectedPassengers.observe(viewLifecycleOwner) {
            binding.btnPassenger.text =
                "${it.totalCount} ${getString(R.string.guests)}"
        }

        viewModel.ascendingSort.observe(viewLifecycleOwner) {
            // Ascending order shows the down-arrow icon, and descending shows the up arrow. The
            // duration, departure and arrival sort arrows below follow the same rule.
            if (it) {
                binding.imgSortArrow.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrow.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Duration ------------ //

        viewModel.ascendingDurationSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowDuration.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowDuration.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Departure ----------- //

        viewModel.ascendingDepartureSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowDeparture.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowDeparture.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        // ---------------- Flight Arrival ----------- //

        viewModel.ascendingArrivalSort.observe(viewLifecycleOwner) {
            if (it) {
                binding.imgSortArrowArrival.setBackgroundResource(R.drawable.ic_down_arrow)
            } else {
                binding.imgSortArrowArrival.setBackgroundResource(R.drawable.ic_up_arrow)
            }
        }

        viewModel.onwardSelectedFlight.observe(
            viewLifecycleOwner,
            OnwardSelectedFlightObserver(viewModel)
        )

        viewModel.returnSelectedFlight.observe(
            viewLifecycleOwner,
            ReturnSelectedFlightObserver(viewModel)
        )


    }

}
