package com.drararex.AIX.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.databinding.FragmentHomeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DestinationResponse
import com.drararex.AIX.model.entity.flightSearch.Codes
import com.drararex.AIX.model.entity.flightSearch.Filters
import com.drararex.AIX.model.entity.flightSearch.Passengers
import com.drararex.AIX.model.entity.flightSearch.SearchAvailabilityRequest
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.LOCATION_PERMISSIONS_REQUEST_CODE
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), LocationListener {
    @Inject
    lateinit var binding: FragmentHomeBinding


    var mLocationCallback: LocationCallback? = null
    private var timer: Timer? = null
    private var offerID: String = ""
    private var loyalCustomer: String = ""
    private var slabNumber: String = ""
    private var fromOriginStationCode: String? = ""
    private var fromOriginCityName: String? = ""
    private var fromOriginCountryName: String? = ""
    private var toDestinationStationCode: String? = ""


    private fun selectOfferItemListener(offerID: String) {
        // This navigates only when an offer with this id exists and its id is non-empty.
        val offer = updateOfferList().find { it.offerId_aai == offerID }
        if (offer?.offerId_aai.isNullOrEmpty())
        else selectItemListener(offerID)
    }

    private fun selectItemListener(index: Int) {
        findNavController().navigate(R.id.action_homeFragment_to_multiCardUrlFragment)
    }

    /**
     * Opens the offer with the given id.
     * @param offerID
     */
    private fun selectItemListener(offerID: String) {
        // GlobalScope is not tied to this fragment, so navigation can still run after the fragment
        // is gone.
        GlobalScope.launch {
            navigateToSelectedOffer(offerID)
        }
    }

    private fun selectButtonListener(offerID: String, redirectionUrl: String) {
        // An empty offer id marks a link-only offer. It opens the redirect URL in a web view
        // instead of applying a code.
        if (offerID == "") {
            homeViewModel.setWebUrl(redirectionUrl)
            homeViewModel.setWebViewTitle(getString(R.string.offers))
            findNavController().navigate(R.id.action_homeFragment_to_multiCardUrlFragment)

        } else {
            this.offerID = offerID
            binding.txtApplyOffers.text = offerID
            binding.txtApplyOffers.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            CalendarFaresFragment.offerCode = offerID
            searchFlightViewModel.setDynamicOfferID(this.offerID)
        }
        // This is written in both branches, so a link-only offer leaves OFFER_CODE empty.
        AAIAppHelper.OFFER_CODE = offerID
        // The label still reading "Offers" means no code was applied, so the applied badge and
        // cancel button are hidden.
        if (binding.txtApplyOffers.text == "Offers") {
            binding.cancelImgLayout.visibility = View.GONE
            binding.txtApplied.visibility = View.GONE
        } else {
            binding.cancelImgLayout.visibility = View.VISIBLE
            binding.txtApplied.visibility = View.VISIBLE
        }
    }



    private fun originDestinationSwap() {
        val toCity = binding.textToCityName.text

        // A swap needs a chosen destination. With an empty destination, nothing changes.
        if (toCity.isNotEmpty()) {
            // Both stations are looked up before setOrigin changes the view model. This ensures
            // the lookups see the pre-swap codes.
            val oldOriginStation =
                stationRepository.getSourceStationList()
                    .find {  it.stationCode.equals(fromOriginStationCode) }
            val newOriginStation =
                stationRepository.getSourceStationList()
                    .find {  it.stationCode.equals(toDestinationStationCode) }

            lifecycleScope.launch {
                swapOriginDestinationStations(newOriginStation)
            }
            // Keep the old origin values before the new origin is set
            val oldOriginStationCode = fromOriginStationCode
            val oldOriginCityName = fromOriginCityName
            val oldOriginCountryName = fromOriginCountryName
            newOriginStation?.let { searchFlightViewModel.setOrigin(it) }
            // The old origin becomes the new destination. It is built from the looked-up station
            // plus the city, country and code captured above.
            val oldOrigin = DestinationResponse(
                oldOriginStation?.aABFlight!!,
                oldOriginStation?.aAIFlight!!,
                oldOriginStation?.countryCode.toString(),
                oldOriginStation?.countryName.toString(),
                oldOriginStation?.stationName.toString(),
                oldOriginStation?.airportName.toString(),
                oldOriginStation?.stationCode.toString(),
                oldOriginCityName.toString(),
                oldOriginCountryName.toString(),
                oldOriginStationCode.toString(),
                ""
            )
            searchFlightViewModel.setDestination(oldOrigin)
        }
    }


    private fun openWhatsAppConversationUsingUri(context: Context, numberWithCountryCode: String, message: String) {

        // The phone number and message are placed as the phone and text query parameters of the
        // WhatsApp send link.
        val uri = Uri.parse("https://api.whatsapp.com/send?phone=$numberWithCountryCode&text=$message")

        context.startActivity(Intent(Intent.ACTION_VIEW, uri))

    }


    /**
     * Clean up. Cancel the timer, clear all views from the banner page indicator and stop location updates
     */
    override fun onDestroy() {
        // The timer is cancelled so it stops firing after the fragment is destroyed.
        super.onDestroy()
        // Cancel the timer
        timer?.cancel()
        // Clear the banner page indicator views
        try {
            binding.bannerPageIndicator.removeAllViews()
            // The callback exists only if getLocation ran with permission. Without that, there is
            // nothing to unregister.
            if (mLocationCallback != null) {
                LocationServices.getFusedLocationProviderClient(requireActivity())
                    .removeLocationUpdates(mLocationCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLocation() {
        var locationRequest: LocationRequest?

        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Nothing is requested unless fine or coarse permission is already granted. Otherwise
            // this method does nothing.
            locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Both intervals are 1000 * 30 = 30 000 ms. Only the first result is used anyway,
            // because the callback unregisters itself.
            locationRequest.interval = (1000 * 30).toLong()
            locationRequest.fastestInterval = (1000 * 30).toLong()

            mLocationCallback = object : LocationCallback() {
                @SuppressLint("LongLogTag")
                override fun onLocationResult(locationResult: LocationResult) {

                    val location = locationResult.lastLocation
                    onLocationChanged(location)
                    // Updates are removed after the first result, so each getLocation call
                    // delivers a single fix rather than a stream every 30 seconds.
                    try {
                        LocationServices.getFusedLocationProviderClient(requireActivity())
                            .removeLocationUpdates(mLocationCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Results arrive on the main looper, so onLocationChanged and the lookups it starts
            // begin on the main thread.
            LocationServices.getFusedLocationProviderClient(requireActivity())
                .requestLocationUpdates(
                    locationRequest,
                    mLocationCallback,
                    Looper.getMainLooper()
                )
        }
    }

    override fun onLocationChanged(location: Location) {
        getAddress(location.latitude, location.longitude)
        getNearestAirport(location.latitude, location.longitude)
    }

    private fun getAddress(lat: Double, lng: Double): Job {
        // The address lookup runs on the IO dispatcher in lifecycleScope, so it is cancelled when
        // the fragment's lifecycle is destroyed.
        return lifecycleScope.launch(Dispatchers.IO) {
            loadAddress(lat, lng)
        }
    }

    private fun requestLocationPermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            LOCATION_PERMISSIONS_REQUEST_CODE
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            LOCATION_PERMISSIONS_REQUEST_CODE -> {
                // Only the first entry, fine location, is checked. An empty array means the
                // request was interrupted and is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation()
                } else {
                    Utils.showSnackbar(
                        this.requireActivity(),
                        getString(R.string.loc_permission_denied)
                    )
                }
            }
        }
    }


    private fun getFlightResults() {
        // The tier is "T" only for a logged-in user whose loyalCustomer flag is exactly "Y". In
        // every other case it stays empty.
        var tier = ""
        if (AAIAppHelper.isLoggedInEnabled) {
            if (loyalCustomer == "Y") {
                tier = "T"
            }
        }
        val session = SetSessionType.sessionType.toString()

        activity?.let {
            if (isAdded()) {
                Utils.hideSoftKeyboard(it)
            }
        }
        searchFlightViewModel.resetAvailFlightResults()

        try {
            val startDate = searchFlightViewModel.startDate.value
            // The tier is prefixed to the slab: tier "T" with slab "2" gives "T2", and no tier
            // gives "2". An empty slab always gives "", whatever the tier.
            val rLevel = if(slabNumber.isNullOrEmpty()) "" else "$tier$slabNumber"
            val filters = Filters(productClasses = listOf(
                "EC", "EP", "HF", "LT", "FM", "NT", "OF", "SM",
                "BT", "FS", "XE", "F2", "F3", "F4", "V2", "V3", "V4", "P2", "P3", "P4", "VV"))
            val selectedPassengers = searchFlightViewModel.selectedPassengers.value
            if(selectedPassengers != null) {
                if (selectedPassengers.defense) {
                    filters.productClasses.toMutableList().add("DF")
                }
            }

            searchFlightViewModel.setFirstAdult(true)

            val fday = Utils.formatRequestDate(startDate!!)

            val endDate = getEndDate()
            val searchOrigin = searchFlightViewModel.origin.value
            // A missing origin or destination falls back to "". The check before sending the
            // request relies on this.
            val origin = searchOrigin?.stationCode ?: ""
            val searchDestination = searchFlightViewModel.destination.value
            val destination = searchDestination?.travelLocationCode ?: ""
            val currencyCode =
                Utils.getString(requireContext(),
                    "CurrencyCode").toString()
            val searchCodes = Codes(currencyCode,AAIAppHelper.OFFER_STATIC_CODE)
            val adultCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val sdCount = searchFlightViewModel.selectedPassengers.value?.totalCount!!
            val searchPassengers = Passengers(adultCount,sdCount,
                searchFlightViewModel.computeFlightPassengerTypes(rLevel))
            // Only a journey named ROUND_TRIP becomes "ROUND TRIP". Every other type is sent as
            // "One Way".
            val tripType = if (searchFlightViewModel.journeyType.value?.name == "ROUND_TRIP"){
                "ROUND TRIP"
            }else{
                "One Way"
            }
            var searchRes = SearchAvailabilityRequest(fday, searchCodes, destination, endDate, filters,
                  0, origin, searchPassengers, false, false, tripType, session
            )
            // The availability search is sent only when both station codes are non-empty.
            // Otherwise the results stay reset from earlier in this method.
            if (searchRes.origin != "" && searchRes.destination != ""
            ) {
                searchFlightViewModel.getAvailableFlights(searchRes)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getEndDate(): String {
        // A one-way trip sends an empty end date. Any other journey type formats the return date,
        // which must already be set.
        return if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
            ""
        } else {
            Utils.formatRequestDate(searchFlightViewModel.returnDate.value!!)
        }
    }

    fun clearOffer() {
        // Only the first offer matching OFFER_ID has its click flag cleared. The loop returns
        // right after that.
        for (i in 0..(cmsRepository.getAemOffers()?.size!! - 1)) {
            if (cmsRepository.getAemOffers()?.get(i)?.offerId_aai == AAIAppHelper.OFFER_ID){
         cmsRepository.getAemOffers()?.get(i)?.offerClick = false
                return
            }
        }
    }

}
