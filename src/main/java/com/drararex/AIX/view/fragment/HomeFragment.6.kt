package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SourceResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.google.android.gms.location.LocationListener
import org.json.JSONObject
import java.text.SimpleDateFormat

class HomeFragment : Fragment(), LocationListener {
    private lateinit var binding: FragmentHomeBinding



    private lateinit var dateFormatter: SimpleDateFormat
    private var flag: Boolean? = null

    /*=============================================
			VARIABLES for set Icons On Origin and Destination
	===============================================*/
    private var firstSet=false
    private var isNeuPassPopupOpened: Boolean? = null
    private var fromOriginStationCode: String? = null
    private var fromOriginCityName: String? = null
    private var fromOriginCountryName: String? = null
    private var toDestinationStationCode: String? = null
    private var toDestinationCityName: String? = null
    private var toDestinationCountryName: String? = null

    // Wires the view models' live data to the screen.
    private fun setupViewModel() {

        val dialog = Dialog(requireActivity())
        homeViewModel.totalCount.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            updateOfferList()
            // The label reads the LiveData's current value rather than the emitted one, so a null
            // count shows as "null guest(s)".
            binding.passengerCount.text = homeViewModel.totalCount.value.toString() + " " +getString(R.string.guest_s)
        })
        loginSignupViewModel.fetchCustomerResponseV3()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                // The first emission after firstActivateNowFlag is raised is consumed only to
                // clear the flag. That emission gets no loader, navigation or snackbar.
                if (it != null && !loginSignupViewModel.firstActivateNowFlag) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            // The flag is cleared right after navigating, so a repeated SUCCESS
                            // emission cannot open the loyalty dialog twice.
                            if (loginSignupViewModel.activateNowPopupFlag) { // activate now popup's ...
                                findNavController().navigate(R.id.signUpNeuPassNonLoyalToLoyalDialogFragment)
                                loginSignupViewModel.activateNowPopupFlag = false
                            }
                            if (loginSignupViewModel.activateNowFlag) {
                                if (isNeuPassPopupOpened!!) {
                                    showNeupassActivateDialogue()
                                    isNeuPassPopupOpened = false
                                }
                            }

                        }

                        Status.LOADING -> {
                            Utils.showLoader(requireActivity())
                        }

                        Status.ERROR -> {
                            Utils.hideLoader(requireActivity())
                            // The error message is parsed as JSON, and a null message becomes an
                            // empty string. JSONObject throws on that empty string, and also on
                            // any non-JSON text, before the logged-in check is reached. The
                            // snackbar is shown only to logged-in users.
                            val getResponse = JSONObject(it.message ?: "")
                            if (Utils.isUserLoggedIn(requireActivity())) {
                                val error_message =
                                    getResponse.get("errorMessage").toString()
                                Utils.showSnackbar(requireActivity(), "$error_message")
                            }
                        }
                    } // end of when block
                } // end of if block
                else {
                    loginSignupViewModel.firstActivateNowFlag = false
                }
            })



        searchFlightViewModel.initiateCart.observe(viewLifecycleOwner) {
            // The value is read through getValue(), and the cart step runs only when it is
            // non-null. Each emission with a value starts waitingBlueOstrich with the same dialog
            // created above.
            if ((it?.getValue()) != null) {
                val data = it.getValue()!!
                waitingBlueOstrich(searchFlightViewModel, homeViewModel, data, dialog)
            }
        }
        searchFlightViewModel.origin.observe(viewLifecycleOwner) {
            // A station code holding the literal text "null" is treated as having no origin, so
            // the "flying from" placeholder is shown instead.
            if (it?.stationCode != null && it.stationCode != "null") {
                binding.flyFromText.visibility = View.GONE
                binding.fromCityNameText.visibility = View.VISIBLE
                fromOriginCityName = it?.stationName.toString()
                // AAIAppHelper.SOURCE is a shared global and always follows the latest valid
                // origin.
                AAIAppHelper.SOURCE = it?.stationCode.toString()
                fromOriginCountryName = it?.countryName.toString()
                fromOriginStationCode = it?.stationCode

                binding.fromCityNameText.text = it?.stationName.toString()
            } else {
                binding.flyFromText.visibility = View.VISIBLE
                binding.flyFromText.text = getString(R.string.flying_from)

                binding.fromCityNameText.visibility = View.GONE
            }
            // Both icon views are refreshed on every origin or destination change, because each
            // view depends on the pair.
            setOriginIconsView()
            setDestinationIconsView()
        }
        searchFlightViewModel.destination.observe(viewLifecycleOwner) {
            // The destination also rejects an empty code. Note that toDestinationCityName stores
            // the location code, not the city name.
            if (it?.travelLocationCode != null && it.travelLocationCode != "null" && it.travelLocationCode != "") {
                binding.labelFlyTo.visibility = View.GONE

                binding.textToCityName.visibility = View.VISIBLE
                binding.textToCityName.text = it.travelLocation
                toDestinationCityName = it.travelLocationCode
                toDestinationCountryName = it.countryName
                toDestinationStationCode = it.travelLocationCode
            } else {
                binding.labelFlyTo.visibility = View.VISIBLE

                binding.labelFlyTo.text = getString(R.string.flying_to)
                binding.textToCityName.visibility = View.GONE
            }

            setOriginIconsView()
            setDestinationIconsView()
        }

        searchFlightViewModel.availableFlights.observe(viewLifecycleOwner) {
            if (it.status == Status.SUCCESS) {
                searchFlightViewModel.flightSearchResultCount =
                    it.data?.data?.results?.size!!
            }
        }

        homeViewModel.nearestAirport.observe(viewLifecycleOwner) {
            // Both flag and isNeuPassPopupOpened start as null and are dereferenced with !!, so
            // each must be set before its observer fires or the fragment crashes. Once this block
            // runs, flag is set to false, so only the first successful nearest-airport result is
            // applied.
            if (flag!!) {
                when (it.status) {
                    Status.SUCCESS -> {

                        // Each lookup takes the first station whose code contains the reported
                        // code as a substring, not one that matches it exactly. An unknown code
                        // leaves the country, airport and station names empty, the AAB flag false
                        // and the AAI flag true.
                        val data = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val countryName = data?.countryName ?: ""

                        val data2 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val airportName = data2?.airportName ?: ""

                        val data3 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val stationName = data3?.stationName ?: ""

                        val data4 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val isAABFlight = data4?.aABFlight ?: false

                        val data5 = stationRepository.sourceStationList.find { extract ->
                            extract.stationCode!!.contains(
                                it.data?.stationCode.toString()
                            )
                        }
                        val isAAIFlight = data5?.aAIFlight ?: true

                        val countryCode = it.data?.locationDetails?.countryCode ?: ""

                        val stationCode = it.data?.stationCode.toString()

                     var lazyModelDestination=SourceResponse(isAABFlight,isAAIFlight,
                            airportName, countryCode, countryName,
                            stationCode,stationName)

                        // The located airport becomes the origin only when it differs from the
                        // current origin and no origin has been set this way before. firstSet
                        // stops a later location update from overwriting an origin the user has
                        // already chosen.
                        if(searchFlightViewModel.origin.value?.stationCode!=it.data?.stationCode&&!firstSet){
                            searchFlightViewModel.setOrigin(lazyModelDestination)
                            firstSet = true
                        }


                     flag= false

                    }

                }
            }
        }

        searchFlightViewModel.journeyType.observe(viewLifecycleOwner) {
            when (it) {
                JourneyType.ONE_WAY -> {
                    // The return-date container is made INVISIBLE rather than GONE, so the layout
                    // keeps its space for one-way trips.
                    binding.containerToDate.visibility = View.INVISIBLE

                }
                else -> {
                    binding.containerToDate.visibility = View.VISIBLE
                    // Every change to a non-one-way journey type resets the return date.
                    resetReturnDate()

                }
            }
        }

        searchFlightViewModel.startDate.observe(viewLifecycleOwner) {
            binding.textFromDate.text = dateFormatter.format(it.time)
        }
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) {
            binding.textToDate.text = dateFormatter.format(it.time)
        }

        searchFlightViewModel.selectedPassengers.observe(viewLifecycleOwner) {
            binding.passengerCount.text =
                it.totalCount.toString() + " " + getString(R.string.guest_s)
        }
    }

}
